package com.ixlevel.lib_aixiutudata.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ixlevel.lib_aixiutudata.draft.DraftDao
import com.ixlevel.lib_aixiutudata.draft.DraftEntity
import com.torvato.lib_base.BaseApplication

/**
 * The app's database, opened once.
 */
@Database(entities = [DraftEntity::class], version = 1, exportSchema = false)
abstract class RoomDataBaseUtil : RoomDatabase() {
    abstract fun draftDao(): DraftDao

    companion object {
        @Volatile
        private var instance: RoomDataBaseUtil? = null

        @JvmStatic
        fun getInstance(): RoomDataBaseUtil = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(
                BaseApplication.getApplication(), RoomDataBaseUtil::class.java, "aixiutu.db"
            ).build().also { instance = it }
        }
    }
}
