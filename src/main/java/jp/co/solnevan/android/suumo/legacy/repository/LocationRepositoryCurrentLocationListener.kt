package jp.co.solnevan.android.suumo.legacy.repository

import jp.co.solnevan.android.suumo.legacy.util.SuumoLocationClient
import kotlin.coroutines.Continuation

/**
 * Adapts the location client's callbacks to the waiting continuation. Found coordinates map to
 * Result.Success and error codes map to Result.Error.
 */
class LocationRepositoryCurrentLocationListener(private val continuation: Continuation<LocationRepository.Result>) : SuumoLocationClient.OnLocationResultListener {
    override fun onLocationFound(latitude: Double, longitude: Double) {
        continuation.resumeWith(kotlin.Result.success(LocationRepository.Result.Success(latitude, longitude)))
    }

    override fun onLocationError(errorCode: Int) {
        continuation.resumeWith(kotlin.Result.success(LocationRepository.Result.Error(errorCode)))
    }
    override fun onLocationFinished() {}
}
