/*
 * Turns a click on a recommended-property cassette into an action chosen by the `action` code
 * given at construction. Codes 0 to 3 hand the cassette's `projectCd` (and, for 0, 1 and 3, also
 * `kKubun`) to callbacks on the `RecommendListActivity` held as `adapter.listener`. Any other code
 * opens a visit screen, then sends a "Kengaku" beacon event. `RecommendListAdapter` builds one
 * instance per clickable area when it binds an MS cassette.
 */
package jp.co.solnevan.android.suumo.legacy.activity.recommend.adapter

import android.view.View
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.legacy.activity.recommend.RecommendListActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.ms.data.param.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.ms.screen.visit.quick.MsQuickVisitActivity

/**
 * MSカセットのクリックイベントを受け取るリスナー.
 *
 * @property adapter [RecommendListAdapter]
 * @property variable [RecommendListActivity.MsPropertyItemVariable]
 *
 * @property action 遷移するアクションの種類
 */
internal class MsItemClickListener(private val adapter: RecommendListAdapter,
                                   private val variable: RecommendListActivity.MsPropertyItemVariable,
                                   private val action: Int) : View.OnClickListener {

    /**
     * クリック時のイベントをハンドリングします.
     * アクションの種類に基づいて適している遷移方法を採用します。
     * @param view 該当のクリックされたView.
     */
    override fun onClick(view: View?) {
        // Codes 0 to 3 only forward to the activity. The adapter passes 4 for the zoom icon, which
        // lands in the else branch.
        when (action) {
            // 物件詳細の表示を要求
            0 -> {
                adapter.listener.requestPropertyDetail(variable.projectCd, variable.kKubun)
            }
            // 物件詳細を開く
            1 -> adapter.listener.openPropertyDetail(variable.projectCd, variable.kKubun)
            // マイリスト登録・解除
            2 -> adapter.listener.onSaveClick(variable.projectCd)
            // 問合せフォームへの遷移
            3 -> adapter.listener.openInquiryInput(variable.projectCd, variable.kKubun)
            else -> {
                // This flag makes the two paths below exclusive, so exactly one screen is started
                // per click.
                var useQuickVisit = false
                // クイック見学用のURLがあればクイック見学画面へ遷移
                val projectCd = variable.projectCd
                // The quick visit screen is used only when the activity's `quickVisitMap` has an
                // entry for this `projectCd`. That entry's value becomes the screen's url.
                if (adapter.listener.quickVisitMap.containsKey(projectCd)) {
                    val paramDto = MsQuickVisitParamDto()
                    paramDto.projectCd = projectCd
                    paramDto.url = adapter.listener.quickVisitMap[projectCd]
                    paramDto.type = "010"
                    // The activity serves as the context both for building the parcelable intent
                    // and for starting it.
                    adapter.listener.startActivity(IntentUtil.createParcelableIntent(adapter.listener, MsQuickVisitActivity::class.java, paramDto))
                    useQuickVisit = true
                }

                // This is the fallback when there is no quick visit entry: the regular visit
                // screen, built from `BuyVisitParamDto`.
                if (!useQuickVisit) {
                    val paramDto = BuyVisitParamDto()
                    paramDto.from = 8
                    paramDto.projectCd = projectCd
                    paramDto.type = "010"

                    val intent = IntentUtil.createParcelableIntent(adapter.listener, BuyVisitActivity::class.java, paramDto)
                    val data = BeaconFlowData()
                    data.pageType = "010"
                    data.ncParam = NcParam(projectCd)
                    // Beacon flow data goes only on this intent. The quick visit intent above gets
                    // none.
                    BeaconFlowManager.putClearData(intent, data)
                    adapter.listener.startActivity(intent)
                }
                // 見学ビーコンの送信
                val beaconData = BeaconData(RecommendListActivity::class.java)
                // The beacon is sent after either screen is started, using the activity's page
                // name and screen id.
                beaconData.pageName = adapter.listener.getBeaconPageName()
                beaconData.pageId = adapter.listener.getBeaconScreenId()
                // `projectCd` is added as the "nc" parameter so the event names the property.
                SharedHelpers.addBeaconParam("nc", projectCd, beaconData)
                BeaconTracker.trackEvent(adapter.listener, "Kengaku", beaconData, 0)
            }
        }
    }

}
