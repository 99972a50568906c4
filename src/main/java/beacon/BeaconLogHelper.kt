package beacon

import android.content.Intent
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.util.Event

/**
 * Small steps that screens and repositories repeat around beacons and their results.
 */
object BeaconLogHelper {

    /** Adds the pair key=value to the beacon's params. */
    fun addParam(key: String, value: String?, data: BeaconData) {
        data.addParam(Param(key, value))
    }

    /** Adds the pair key=value to a list of params that is added to a beacon later. */
    fun addParamToList(key: String, value: String?, params: MutableList<in Param>) {
        params.add(Param(key, value))
    }

    /** Posts an error result with the given code. */
    fun postError(code: Int, liveData: MutableLiveData<in Result.Error>) {
        liveData.postValue(Result.Error(code))
    }

    /** Posts the data as a one-time event, from any thread. */
    fun <T> postEvent(data: T, liveData: MutableLiveData<in Event<T>>) {
        liveData.postValue(Event(data))
    }

    /** Sets the data as a one-time event; called on the main thread. */
    fun <T> setLiveDataValue(data: T, liveData: MutableLiveData<in Event<T>>) {
        liveData.value = Event(data)
    }

    /** The parameter DTO that the screen was started with (the extra under its class's canonical name). */
    fun <T : Parcelable> getParamDto(intent: Intent, clazz: Class<T>): T =
        intent.getParcelableExtraCompat(clazz)!!
}
