package com.ixlevel.lib_aixiutudata.draft

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy

@Dao
interface DraftDao {
    /**
     * Adds the draft, or replaces the row with its id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(draftEntity: DraftEntity)
}
