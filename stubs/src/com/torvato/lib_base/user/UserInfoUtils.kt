// Stand-in for the sign-in service, which is not rebuilt here: the user is never signed in.
package com.torvato.lib_base.user

import android.content.Context

class UserInfoUtils private constructor() {

    /**
     * The signed-in user's record; with no sign-in its fields stay empty.
     */
    class UserInfoEntity {
        val id = ""
        val phone = ""
    }

    private var refreshUserListener: ((UserInfoEntity?, Boolean) -> Unit)? = null

    fun setRefreshUserListener(listener: (UserInfoEntity?, Boolean) -> Unit) {
        refreshUserListener = listener
    }

    /**
     * Asks the service for the user's state: the listener hears that no one is signed in.
     */
    fun refreshUserInfo(context: Context, flag: Boolean) {
        refreshUserListener?.invoke(null, false)
    }

    fun isLogin(): Boolean = false

    fun getUserInfoEntity(): UserInfoEntity = UserInfoEntity()

    companion object {
        private val instance = UserInfoUtils()

        @JvmStatic
        fun getInstance(): UserInfoUtils = instance
    }
}
