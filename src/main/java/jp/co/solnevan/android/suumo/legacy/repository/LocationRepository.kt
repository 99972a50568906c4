/*
 * Models the outcome of a location lookup: Double coordinates on success, or an integer code on
 * error.
 */
package jp.co.solnevan.android.suumo.legacy.repository

class LocationRepository {

    sealed class Result {
        data class Success(
            val latitude: Double,
            val longitude: Double
        ) : Result()

        data class Error(
            val errorCode: Int
        ) : Result()
    }

}
