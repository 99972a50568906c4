/*
 * Reacts to a tap on a recommended rent property, and the mode given at construction picks what
 * happens: open the property detail, save it, or open the inquiry form. The inquiry path also
 * builds beacon data and attaches it to the intent before the form starts.
 */
package jp.co.solnevan.android.suumo.legacy.activity.recommend.adapter

import android.view.View
import androidx.preference.PreferenceManager
import jp.co.solnevan.android.suumo.legacy.activity.recommend.RecommendListActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto

class RecommendItemClickListener2(
        val adapter: RecommendListAdapter,
        val item: RecommendListActivity.RentPropertyItemVariable,
        val mode: Int) : View.OnClickListener {

    // mode: 0 = 物件詳細, 1 = マイリスト, その他 = 問い合わせ
    override fun onClick(view: View) = when (mode) {
        // Passes null as the second argument, so the detail screen opens with only the property
        // code.
        0 -> adapter.listener.openPropertyDetail(item.propertyCd, null)
        1 -> adapter.listener.onSaveClick(item.propertyCd)
        else -> {
            val activity = adapter.listener
            val cd = item.propertyCd
            val kisscd = item.kissCd
            // The inquiry form gets a one-element property list and a fixed response type for this
            // cassette entry point.
            val intent = IntentUtil.createParcelableIntent(activity, RentInquiryInputActivity::class.java, RentInquiryInputParamDto(
                    propertyCds = listOf(cd),
                    hankyoType = "hankyo_cassettein"))
            val param = KissParam()
            param.add(KissParam.Entry(cd, kisscd))
            val beaconData = BeaconFlowData()
            beaconData.kissParam = param
            val pref = PreferenceManager.getDefaultSharedPreferences(activity)
            // Uses the stored prefecture code as the search type, or an empty string when none is
            // saved.
            beaconData.searchType = pref.getString("prefecture_cd", "")
            // The beacon data is attached to the intent before startActivity, so the form receives
            // it.
            BeaconFlowManager.putClearData(intent, beaconData)
            activity.startActivity(intent)
            activity.sendHankyoBeacon("hankyo_recommend_fr", cd)
        }
    }
}
