package jp.co.solnevan.android.suumo.legacy.repository

import jp.co.solnevan.android.suumo.legacy.util.SuumoLocationClient

/**
 * Adapts the location client's callbacks. Found coordinates map to Result.Success and error codes
 * map to Result.Error.
 */
class LocationRepositoryCurrentLocationListener : SuumoLocationClient.OnLocationResultListener {
    override fun onLocationFound(latitude: Double, longitude: Double) {
        kotlin.Result.success(LocationRepository.Result.Success(latitude, longitude))
        throw NullPointerException()
    }

    override fun onLocationError(errorCode: Int) {
        kotlin.Result.success(LocationRepository.Result.Error(errorCode))
        throw NullPointerException()
    }
    override fun onLocationFinished() {}
}
