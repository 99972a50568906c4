/*
 * Builds the URL for the price-mail permission page. loadPermissionUrl initializes the base view
 * model with the parameter DTO and takes its url and projectCd. It appends a fixed set of query
 * parameters, including the beacon user's UUID, and posts the result once through urlEvent for the
 * activity to load.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricemailpermission

import android.app.Application
import android.net.Uri
import android.os.Parcelable

import androidx.lifecycle.MutableLiveData

import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.ms.data.param.MsPriceMailPermissionParamDto

@OpenForTesting
open class MsPriceMailPermissionViewModel (
        application: Application,
        private val beaconRepository: BeaconRepository
) : BaseViewModel<MsPriceMailPermissionParamDto>(application) {

    val urlEvent = MutableLiveData<Event<String>>()

    /**
     * Direct calls to initialize always throw, so setup has to go through loadPermissionUrl, which
     * runs the base implementation via super.
     */
    override fun initialize(activity: BaseActivity?, parcelable: MsPriceMailPermissionParamDto?) {
        throw NullPointerException()
    }

    fun loadPermissionUrl(activity: MsPriceMailPermissionActivity, param: MsPriceMailPermissionParamDto?) {
        super.initialize(activity, param)
        // Both values are required: a null paramDto, url or projectCd throws NullPointerException
        // here.
        val url = paramDto?.url!!
        val ncValue = paramDto?.projectCd!!

        val beaconUserData = BeaconManagerX.getUserData(beaconRepository.mContext)
        // Without beacon user data, the uuid parameter is still appended, with an empty value.
        val parameterKeyValue = mapOf<String, String>(
                "bs" to "010",
                "nc" to ncValue,
                "deviceKbn" to "3",
                "ryunyuShu" to "2",
                "uuid" to (beaconUserData?.beaconUserUuid ?: ""),
                "platformKbn" to "2"
        )

        // URLにパラメータを付与する
        val builder = Uri.parse(url).buildUpon()
        parameterKeyValue.forEach {
            builder.appendQueryParameter(it.key, it.value)
        }
        val finalUrl = builder.build().toString()

        urlEvent.setValue(Event(finalUrl))
    }

}
