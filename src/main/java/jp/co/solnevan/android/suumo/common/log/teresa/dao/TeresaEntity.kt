/*
 * One stored log row; inserting with id 0 lets the database assign the next id.
 */
package jp.co.solnevan.android.suumo.common.log.teresa.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class TeresaEntity (
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val actionType: String,
    val title: String,
    val pageId: String,
    val time: Long,
    val parameters: String
)
