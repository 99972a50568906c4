package jp.co.solnevan.android.suumo.common.log.teresa.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/**
 * TeresaDAO
 */
@Dao
interface TeresaDao {

    @Insert
    suspend fun insert(data: TeresaEntity)

    /**
     * Ascending id returns rows in insertion order.
     */
    @Query("SELECT * FROM teresaEntity ORDER BY id ASC")
    fun get(): List<TeresaEntity>

    /**
     * Deletes only rows whose id is listed, and returns how many were deleted.
     */
    @Query("DELETE FROM teresaEntity WHERE id in (:ids)")
    suspend fun deleteByIds(ids: ArrayList<Long>): Int
}
