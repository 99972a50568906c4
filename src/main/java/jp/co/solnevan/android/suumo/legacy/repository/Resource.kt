/*
 * Pairs a payload with an integer status limited by IntDef to SUCCESS. ofData always marks
 * SUCCESS, while ofStatus carries only a status and null data.
 */
package jp.co.solnevan.android.suumo.legacy.repository

import androidx.annotation.IntDef

class Resource<T>(@Status val status: Int,
                  val data: T?) {

    companion object {
        fun <T> ofStatus(@Status status: Int): Resource<T> = Resource(status, null)
        fun <T> ofData(data: T): Resource<T> = Resource(Status.SUCCESS, data)
    }

    @IntDef(Status.SUCCESS)
    annotation class Status {
        companion object {
            const val SUCCESS = 1
        }
    }
}
