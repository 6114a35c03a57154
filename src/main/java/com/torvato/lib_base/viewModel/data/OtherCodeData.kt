package com.torvato.lib_base.viewModel.data

/**
 * Payload of BaseViewModel2.otherStatusData (other status codes); nothing posts one yet.
 */
class OtherCodeData
