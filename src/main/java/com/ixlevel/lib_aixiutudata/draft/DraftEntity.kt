package com.ixlevel.lib_aixiutudata.draft

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * A saved draft: its name, time, cover image path, kind (27 cut-same, 28 one-key puzzle) and the
 * template JSON it reopens from. An id of 0 gets a new row on insert.
 */
@Entity
class DraftEntity(
    @PrimaryKey(autoGenerate = true) var id: Int,
    var draftName: String,
    var createTime: Long,
    var cover: String,
    var type: Int,
    var jsonData: String,
) : Serializable
