/*
 * Turns a chosen search history entry into a screen transition: each value received is cast to
 * TransitionData, and the mode fixed at construction picks the target activity and whether a
 * result is expected. Modes 0, 3 and 5 call startActivity. Modes 1, 2 and 4, and any other mode,
 * call startActivityForResult with request codes 100, 101, 102 and 103, so results come back to
 * view.activity under those codes. Every branch passes its intent and transitionData.flow to
 * BeaconFlowManager.putClearData before starting. Every branch but mode 0 carries
 * transitionData.paramDto through IntentUtil.createParcelableIntent.
 */
package jp.co.solnevan.android.suumo.legacy.ui

import android.content.Intent
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyConditionsActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyListActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrConditionsActivity
import jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity
import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity
import jp.co.solnevan.android.suumo.rent.screen.conditions.RentConditionsActivity
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListActivity

/**
 * Implementing Function1 lets an instance be passed wherever an (Any?) -> Unit callback is
 * expected. view supplies the activity that starts every transition, and mode stays fixed for the
 * instance's life.
 */
class SearchHistoryNavigator(
    private val view: PersonalizeSearchHistoryView,
    private val mode: Int
) : Function1<Any?, Unit> {
    /**
     * Any value that is not a TransitionData, null included, makes the cast below throw, so no
     * activity is started.
     */
    override fun invoke(value: Any?) {
        // Every history live data carries a TransitionData.
        val transitionData = value as TransitionData<*>
        when (mode) {
            // Mode 0 opens HomeActivity with the extra TabTransition set to 0 and does not use
            // paramDto.
            0 -> {
                view.activity.startActivity(
                    Intent(view.activity, HomeActivity::class.java)
                        .putExtra(
                            "TabTransition",
                            0
                        )
                        .apply {
                            BeaconFlowManager.putClearData(this, transitionData.flow)
                        }
                )
            }
            // Mode 1 hands paramDto unchanged to RentConditionsActivity and waits for a result
            // under request code 100.
            1 -> {
                val intent = IntentUtil.createParcelableIntent(
                    view.activity,
                    RentConditionsActivity::class.java,
                    transitionData.paramDto
                ).apply {
                    BeaconFlowManager.putClearData(this, transitionData.flow)
                }
                view.activity.startActivityForResult(intent, 100)
            }
            2 -> {
                // Mode 2 needs paramDto to be a BuyListParamDto, and the cast throws otherwise.
                val intent = (transitionData.paramDto as BuyListParamDto).let {
                    // A bulk search, or a first type of exactly 010, always opens
                    // BuyConditionsActivity. Otherwise only the remote string DEFAULT keeps
                    // BuyConditionsActivity, and any other value opens KrConditionsActivity. A
                    // null request DTO or type list makes the comparison see null, which differs
                    // from 010, so a non-bulk search with no type still reaches the remote switch.
                    if (!it.isBulkSearch
                        && "010" != it.propertyListRequestDto?.type?.get(0)) {
                        // 一括検索でなく種別が010以外の場合はリモート設定で遷移先を切り替える
                        if ("DEFAULT" != RemoteConfig.getRemoteString("KR_CONDITION_RENEWAL")) {
                            // 新しい希望条件画面へ遷移
                            IntentUtil.createParcelableIntent(
                                view.activity,
                                KrConditionsActivity::class.java,
                                it
                            )
                        } else {
                            // 古い希望条件画面へ遷移
                            IntentUtil.createParcelableIntent(
                                view.activity,
                                BuyConditionsActivity::class.java,
                                it
                            )
                        }
                    } else {
                        IntentUtil.createParcelableIntent(
                            view.activity,
                            BuyConditionsActivity::class.java,
                            it
                        )
                    }
                }.apply {
                    // fromList is added after the target is chosen, so whichever conditions screen
                    // was picked receives it.
                    putExtra("fromList", true)
                    BeaconFlowManager.putClearData(this, transitionData.flow)
                }
                view.activity.startActivityForResult(intent, 101)
            }
            // Modes 3 and 4 build the same RentPropertyListActivity intent. They differ only in
            // that mode 4 waits for a result under request code 102.
            3 -> {
                val intent = IntentUtil.createParcelableIntent(
                    view.activity,
                    RentPropertyListActivity::class.java,
                    transitionData.paramDto
                ).apply {
                    BeaconFlowManager.putClearData(this, transitionData.flow)
                }
                view.activity.startActivity(intent)
            }
            4 -> {
                val intent = IntentUtil.createParcelableIntent(
                    view.activity,
                    RentPropertyListActivity::class.java,
                    transitionData.paramDto
                ).apply {
                    BeaconFlowManager.putClearData(this, transitionData.flow)
                }
                view.activity.startActivityForResult(intent, 102)
            }
            5 -> {
                // This test is the inverse of mode 2's: only a non-bulk search whose first type is
                // exactly 010 opens MsPropertyListActivity. A null request DTO or type list
                // compares as null rather than 010, so it falls to BuyPropertyListActivity.
                val intent = (transitionData.paramDto as BuyListParamDto).let {
                    if (!it.isBulkSearch
                        && it.propertyListRequestDto?.type?.get(0) == "010") {
                        // 一括検索でなく種別が010の場合はMs物件リストへ遷移
                        IntentUtil.createParcelableIntent(
                            view.activity,
                            MsPropertyListActivity::class.java,
                            it
                        )
                    } else {
                        IntentUtil.createParcelableIntent(
                            view.activity,
                            BuyPropertyListActivity::class.java,
                            it
                        )
                    }
                }.apply {
                    BeaconFlowManager.putClearData(this, transitionData.flow)
                }
                view.activity.startActivity(intent)
            }
            else -> {
                // A mode above 5 repeats mode 5's routing and differs only in waiting for a result
                // under request code 103.
                val intent = (transitionData.paramDto as BuyListParamDto).let {
                    if (!it.isBulkSearch
                        && it.propertyListRequestDto?.type?.get(0) == "010") {
                        // 一括検索でなく種別が010の場合はMs物件リストへ遷移
                        IntentUtil.createParcelableIntent(
                            view.activity,
                            MsPropertyListActivity::class.java,
                            it
                        )
                    } else {
                        IntentUtil.createParcelableIntent(
                            view.activity,
                            BuyPropertyListActivity::class.java,
                            it
                        )
                    }
                }.apply {
                    BeaconFlowManager.putClearData(this, transitionData.flow)
                }
                view.activity.startActivityForResult(intent, 103)
            }
        }
    }
}
