/*
 * Handles taps on a buy-side project row in the favorites list, and the constructor's action code
 * chooses what happens. Each branch reaches the view model through adapter.listener.activity.
 * Every branch except action 0 first looks up the stored bookmark by item.projectCd and does
 * nothing if none exists. The bookmark's isMs and shubetsu fields then choose the beacon to send
 * and the navigation target. That target is posted as an Event wrapping a TransitionData, either
 * on a view model navigation channel or through the shared transition helper.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter

import android.view.View
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsQuickVisitParamDto

/**
 * 売買物件（新築・中古）クリックリスナー
 */
class BuyProjectClickListener(
    val adapter: MylistAdapter,
    val item: MylistActivity.BuyProjectItemVariable,
    val action: Int
) : View.OnClickListener {

    /**
     * action 0 opens the photo gallery, 1 opens details, 2 confirms or removes, 3 opens the inquiry
     * screen, and any other value opens visit booking.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val activity = adapter.listener.activity
                val viewModel = activity.viewModel
                // Only the project code is passed on, and no bookmark lookup happens here. This
                // branch therefore still acts for projects that have no stored bookmark.
                viewModel.loadProjectDetail(item.projectCd)
            }

            1 -> { // 詳細画面への遷移
                val viewModel = adapter.listener.activity.viewModel
                // findBaibaiBookmark may return null, and the let below then skips both the beacon
                // and the navigation, so the tap has no effect.
                val bookmarkDto = viewModel.mylistPropertyRepository.findBaibaiBookmark(item.projectCd)

                bookmarkDto?.let { dto ->
                    val pageType = dto.shubetsu
                    // The same detail parameter object feeds all three routes below; only the
                    // channel and the beacon flow data differ.
                    val paramDto = BuyDetailParamDto().apply {
                        fromMylist = true
                        type = pageType
                        projectCd = item.projectCd
                    }

                    // isMs is tested before shubetsu, so an MS bookmark whose shubetsu is "010"
                    // goes to buyDetailNavigation, not domainNavigation.
                    if (dto.isMs) {
                        val msProjectCd = dto.projectCd
                        // msProjectCd is the bookmark's own code rather than item.projectCd, and
                        // the !! requires it to be non-null for MS bookmarks.
                        val updateInfo = viewModel.getKoshinjoho(msProjectCd!!)
                        // The cassette tap is tracked only when the project has update info.
                        updateInfo?.let { viewModel.sendTapCassetteBeacon(it) }

                        // Of the three detail routes, only this one adds an NcParam with the
                        // project code to the beacon flow data.
                        viewModel.buyDetailNavigation.setValue(Event(
                            TransitionData(paramDto, BeaconFlowData().apply {
                                this.pageType = pageType
                                screenId = BeaconUtil.normalizeCategoryCode(pageType)
                                this.ncParam = NcParam(item.projectCd)
                            })
                        ))
                    } else if (pageType == "010") {
                        // This route sends no tap-cassette beacon, unlike the MS route and the
                        // fallback route.
                        viewModel.domainNavigation.setValue(Event(
                            TransitionData(paramDto, BeaconFlowData().apply {
                                this.pageType = pageType
                                screenId = BeaconUtil.normalizeCategoryCode(pageType)
                            })
                        ))
                    } else {
                        // The beacon goes out with an empty argument because a non-MS bookmark has
                        // no update info to pass.
                        viewModel.sendTapCassetteBeacon("")
                        viewModel.otherNavigation.setValue(Event(
                            TransitionData(paramDto, BeaconFlowData().apply {
                                this.pageType = pageType
                                screenId = BeaconUtil.normalizeCategoryCode(pageType)
                            })
                        ))
                    }
                }
            }

            2 -> { // contractFlg が "1" 以外なら確認イベント、"1" ならお気に入りから削除
                val activity = adapter.listener.activity
                val viewModel = activity.viewModel
                val repository = viewModel.mylistPropertyRepository
                val bookmarkDto = repository.findBaibaiBookmark(item.projectCd)

                bookmarkDto?.let { dto ->
                    if (dto.contractFlg != "1") {
                        viewModel.bookmarkConfirmNavigation.setValue(Event(Unit))
                        viewModel.pendingProjectCd = item.projectCd
                    } else {
                        // Removal has three steps: delete the stored bookmark, mark the item as
                        // not selected, then rebuild the list from the updated state.
                        MylistUtil.removeBaibaiBookmark(repository.context, item.projectCd)
                        viewModel.toggleItemSelection(item.projectCd, false)
                        viewModel.rebuildList(false)
                    }
                }
            }

            3 -> { // 問い合わせ入力画面への遷移
                val viewModel = adapter.listener.activity.viewModel
                val bookmarkDto = viewModel.mylistPropertyRepository.findBaibaiBookmark(item.projectCd)

                bookmarkDto?.let { dto ->
                    val pageType = dto.shubetsu
                    // The label from getVisitCountLabel is sent here as the beacon mode, and the
                    // visit branch sends the same label as pv_type.
                    val mode = viewModel.getVisitCountLabel(dto)
                    // The beacon type follows shubetsu, while the screen chosen below follows
                    // isMs. For example, an MS bookmark with another shubetsu sends the kr beacon
                    // but opens the MS inquiry screen. A null projectCd is sent as "".
                    if (pageType == "010") {
                        viewModel.sendHankyoBeacon(
                            "hankyo_cassettein_ms",
                            mode,
                            projectCode = dto.projectCd ?: ""
                        )
                    } else {
                        viewModel.sendHankyoBeacon(
                            "hankyo_cassettein_kr",
                            mode,
                            projectCode = dto.projectCd ?: ""
                        )
                    }

                    if (dto.isMs) {
                        // The MS inquiry parameters carry fromCd 3 and no beacon flow data; the
                        // non-MS path sets screenId from shubetsu instead.
                        val paramDto = RalvoVelInputParamDto().apply {
                            projectCds = listOf(item.projectCd)
                            fromCd = 3
                        }

                        com.salesforce.marketingcloud.SharedHelpers.sendTransitionEvent(
                            TransitionData(paramDto),
                            viewModel.navigationEvent
                        )
                    } else {
                        val paramDto = BuyInquiryInputParamDto().apply {
                            projectCds = listOf(item.projectCd)
                        }

                        com.salesforce.marketingcloud.SharedHelpers.sendTransitionEvent(
                            TransitionData(paramDto, BeaconFlowData().apply {
                                screenId = BeaconUtil.normalizeCategoryCode(pageType)
                            }),
                            viewModel.navigationEvent
                        )
                    }
                }
            }

            else -> { // 見学予約への遷移
                val viewModel = adapter.listener.activity.viewModel
                val bookmarkDto = viewModel.mylistPropertyRepository.findBaibaiBookmark(item.projectCd)

                bookmarkDto?.let { dto ->
                    val pvType = viewModel.getVisitCountLabel(dto)
                    // ビーコン送信
                    val beaconData = BeaconData(viewModel::class.java)
                    // hankyo_type is set to the ms value whatever the bookmark's shubetsu or isMs.
                    beaconData.addParam(Param("hankyo_type", "kengaku_cassettein_ms"))
                    beaconData.addParam(Param("pv_type", pvType))
                    viewModel.bkRepository.trackEventBeacon("Kengaku", beaconData)

                    val type = dto.shubetsu
                    // A non-null entry for the bookmark's projectCd opens the quick-visit screen
                    // with that URL. A missing key or a null value falls back to standard visit
                    // booking.
                    val visitUrl = viewModel.projectStatusMap[dto.projectCd]

                    if (visitUrl != null) {
                        val paramDto = MsQuickVisitParamDto().apply {
                            projectCd = item.projectCd
                            this.type = type
                            url = visitUrl
                        }
                        com.salesforce.marketingcloud.SharedHelpers.sendTransitionEvent(
                            TransitionData(paramDto),
                            viewModel.navigationEvent
                        )
                    } else {
                        // The fallback booking passes from 7 with the type, and its flow data
                        // carries pageType plus an NcParam for the project.
                        val paramDto = BuyVisitParamDto().apply {
                            projectCd = item.projectCd
                            from = 7
                            this.type = type
                        }
                        com.salesforce.marketingcloud.SharedHelpers.sendTransitionEvent(
                            TransitionData(paramDto, BeaconFlowData().apply {
                                pageType = type
                                ncParam = NcParam(item.projectCd)
                            }),
                            viewModel.navigationEvent
                        )
                    }
                }
            }
        }
    }
}
