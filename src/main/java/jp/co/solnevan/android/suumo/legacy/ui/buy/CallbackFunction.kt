/*
 * Acts as a one-argument callback whose behaviour is chosen by kind. With kind 0 it records one
 * Int per index on a BuyKrRecommendsView and, once every item has a result, passes them in index
 * order to the listener held in extra. Any other kind treats the value as an ActivityResult and,
 * on success, opens BuyPropertyListActivity with the search request returned in the result intent.
 * target, index and extra mean different things per kind and are cast unchecked, so a mismatched
 * type throws ClassCastException.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

import android.app.Activity
import androidx.activity.result.ActivityResult
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyListActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopRouter

internal class CallbackFunction (
    private val target: Any?,
    private val index: Int,
    private val extra: Any?,
    val kind: Int
) : kotlin.Function1<Any?, kotlin.Unit> {

    override fun invoke(value: Any?) {
        // kind 0: BuyKrRecommendsView の値を集計, それ以外: 検索結果から物件一覧へ遷移
        when (kind) {
            0 -> {
                (target as BuyKrRecommendsView).let { self ->
                    self.pendingBindings.put(this.index, value as Int)
                    // Completion is judged by size, so a repeated index overwrites its entry
                    // instead of counting twice; toSortedMap orders by index, so results arriving
                    // for 2, 0, 1 are delivered as 0, 1, 2.
                    if (self.items?.size == self.pendingBindings.size) {
                        (this.extra as BuyKrRecommendsView.RecommendsViewEventListener?)?.onItemsChanged(
                            self.pendingBindings.toSortedMap().values.toList()
                        )
                    }
                }
            }
            else -> {
                (value as ActivityResult?)?.let {

                    // A result that is not RESULT_OK, a null value or a null data intent starts
                    // nothing.
                    if (it.resultCode != Activity.RESULT_OK) {
                        return
                    }

                    it.data?.let { intent ->

                        // 物件リスト画面へ
                        val dto = BuyListParamDto().apply {
                            // In this branch index serves as the search type.
                            this.searchType = this@CallbackFunction.index
                            this.propertyListRequestDto =
                                intent.getParcelableExtraCompat(
                                    PropertyListRequestDto::class.java
                                )
                            // More than one property type in the returned request marks a bulk
                            // search.
                            this.isBulkSearch = this.propertyListRequestDto.type.size > 1
                        }
                        val activity = (this.target as KrPersonalizeTopRouter).activity

                        // 遷移先に送る
                        val nextIntent =
                            IntentUtil.createParcelableIntent(activity, BuyPropertyListActivity::class.java, dto)

                        val data = BeaconFlowData().apply {
                            // ビーコン用一覧画面ID
                            this.screenId =
                                BeaconUtil.normalizeCategoryCodes(dto.propertyListRequestDto.type)

                            // Here extra must be a String used as the beacon source ID; in kind 0
                            // it holds the listener instead.
                            this.sourceId = extra as String
                        }
                        BeaconFlowManager.putClearData(nextIntent, data)

                        activity.startActivity(nextIntent)

                    }
                }
            }
        }
    }

}
