/*
 * Builds the URL that the screen is given: it takes url from the screen parameter, appends a fixed
 * set of query parameters, the project code and the beacon user uuid, and sends the result once
 * through urlLiveData. All of this runs inside init right after super.init, so it relies on the
 * base class having stored param before getParam() is read.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.buy.detail

import android.app.Application
import android.net.Uri

import androidx.lifecycle.MutableLiveData

import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.ms.data.param.MsPriceMailPermissionParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel

/**
 * 価格メール許諾画面のViewModel
 */
@OpenForTesting
open class MsPriceMailPermissionViewModel(
    application: Application,
    val beaconRepository: BeaconRepository
) : BaseViewModel<MsPriceMailPermissionParamDto>(application) {

    /**
     * Gets one new Event holding the full URL each time init runs.
     */
    val urlLiveData: MutableLiveData<Event<String>> = MutableLiveData()

    override fun init(baseActivity: BaseActivity?, param: MsPriceMailPermissionParamDto?) {
        super.init(baseActivity, param)

        val url = getParam().url
        val nc = getParam().projectCd

        // 挿入順にクエリパラメータを付与する
        val beaconParams = LinkedHashMap<String, String>().apply {
            put("bs", "010")
            put("nc", nc)
            put("deviceKbn", "3")
            put("ryunyuShu", "2")
            // When no beacon user data is found, the uuid key is still appended, with an empty
            // value.
            put("uuid", BeaconManagerX.getUserData(beaconRepository.context)?.beaconUserUuid ?: "")
            put("platformKbn", "2")
        }

        val uriBuilder = Uri.parse(url).buildUpon()

        // appendQueryParameter encodes each key and value and adds it after any query already in
        // url, so existing parameters are kept and the LinkedHashMap fixes the order.
        beaconParams.entries.forEach {
            uriBuilder.appendQueryParameter(it.key, it.value)
        }

        urlLiveData.value = Event(uriBuilder.build().toString())
    }
}
