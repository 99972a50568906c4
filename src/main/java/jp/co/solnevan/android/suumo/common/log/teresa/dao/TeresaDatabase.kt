/*
 * Provides one shared Room database holding the TeresaEntity table, created on the first
 * getInstance call and reused after that.
 */
package jp.co.solnevan.android.suumo.common.log.teresa.dao

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [TeresaEntity::class],
    version = 1,
)
abstract class TeresaDatabase : RoomDatabase() {
    abstract fun teresaDao(): TeresaDao

    companion object {
        @Volatile
        private var instance: TeresaDatabase? = null

        /**
         * The unlocked read is the fast path, and the second check inside synchronized keeps two
         * threads from building two databases. The application context is used so the shared
         * instance keeps no shorter-lived Context.
         */
        fun getInstance(context: Context): TeresaDatabase {
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    TeresaDatabase::class.java,
                    "teresa_database"
                )
                    .build().also { instance = it }
            }
        }
    }
}
