/*
 * A one-argument callback whose kind decides how the value it is given is read and used. Kinds
 * 0–11 cast it to TransitionData and start a screen with its paramDto, and most of them also
 * attach the beacon flow to the intent. Kinds 12 and 16 inflate full-screen tutorial overlays, and
 * 13 opens a web URL. Kind 14 shows or hides the inspection view, and 17–19 forward taps and list
 * updates. Any other kind reads the value as the title count. The callback reads and writes
 * activity state that MylistTutorialClickListener also changes, such as bulkSelectHeaderView and
 * isPendingRefresh, and kind 14 registers a kind-17 instance to observe inspection taps.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.VerticalPhotoActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.MylistMapParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoDisplayUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistViewModel
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.ms.screen.visit.quick.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity

/**
 * MylistActivityのCallback
 */
class MylistActivityCallback2(val activity: MylistActivity, val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when(this.kind){
            // p1 must be a TransitionData for kinds 0–11, or the cast throws ClassCastException;
            // putClearData puts the flow into the intent before it is launched.
            0 -> (p1 as TransitionData).apply {
                activity.startActivity(
                        IntentUtil.createParcelableIntent(activity, MsPropertyDetailActivity::class.java, paramDto)
                                .apply { BeaconFlowManager.putClearData(this, flow) }
                )
            }
            1 -> (p1 as TransitionData).apply {
                activity.startActivity(
                        IntentUtil.createParcelableIntent(activity, BuyPropertyDetailActivity::class.java, paramDto)
                                .apply { BeaconFlowManager.putClearData(this, flow) }
                )
            }
            2 -> (p1 as TransitionData).apply {
                activity.startActivity(
                        IntentUtil.createParcelableIntent(activity, KrPropertyDetailActivity::class.java, paramDto)
                                .apply { BeaconFlowManager.putClearData(this, flow) }
                )
            }
            3 -> (p1 as TransitionData).apply {
                activity.startActivity(
                        IntentUtil.createParcelableIntent(activity, RentInquiryInputActivity::class.java, paramDto)
                                .apply { BeaconFlowManager.putClearData(this, flow) }
                )
            }
            // Unlike most other transitions, kinds 4 and 7 start their screen without attaching
            // flow data.
            4 -> (p1 as TransitionData).apply { activity.startActivity(IntentUtil.createParcelableIntent(activity, RalvoVelInputActivity::class.java, paramDto)) }
            5 -> (p1 as TransitionData).apply {
                activity.startActivity(
                        IntentUtil.createParcelableIntent(activity, BuyInquiryInputActivity::class.java, paramDto)
                                .apply { BeaconFlowManager.putClearData(this, flow) }
                )
            }
            6 -> (p1 as TransitionData).apply {
                activity.startActivity(
                        IntentUtil.createParcelableIntent(activity, BuyVisitActivity::class.java, paramDto)
                                .apply { BeaconFlowManager.putClearData(this, flow) }
                )
            }
            7 -> (p1 as TransitionData).apply { activity.startActivity(IntentUtil.createParcelableIntent(activity, MsQuickVisitActivity::class.java, paramDto)) }
            8 -> (p1 as TransitionData).apply {
                activity.startActivity(
                        IntentUtil.createParcelableIntent(activity, MylistRentGalleryActivity::class.java, paramDto)
                                .apply { BeaconFlowManager.putClearData(this, flow) }
                )
            }
            9 -> (p1 as TransitionData).apply {
                activity.startActivity(
                        IntentUtil.createParcelableIntent(activity, VerticalPhotoActivity::class.java, paramDto)
                                .apply { BeaconFlowManager.putClearData(this, flow) }
                )
            }
            // Kind 10 builds exactly the same intent as kind 9.
            10 -> (p1 as TransitionData).apply {
                activity.startActivity(
                        IntentUtil.createParcelableIntent(activity, VerticalPhotoActivity::class.java, paramDto)
                                .apply { BeaconFlowManager.putClearData(this, flow) }
                )
            }
            11 -> (p1 as TransitionData).apply {
                activity.startActivity(
                        IntentUtil.createParcelableIntent(activity, ComparisonActivity::class.java, paramDto)
                                .apply { BeaconFlowManager.putClearData(this, flow) }
                )
            }
            // Kind 12 ignores p1 and builds the comparison tutorial from the stored bookmarks.
            12 -> {
                // 閲覧種目取得
                val browsingInterest = MylistViewModel.detectBookmarkKind(activity.viewModel.mylistPropertyRepository.loadBookmarks())
                // A kind of 1 or 2 selects the bulk-enabled layout and its start margin, and any
                // other value selects the disabled layout and its end margin.
                val isContainReOrKr = browsingInterest == 1 || browsingInterest == 2
                // チュートリアル表示インフレート
                activity.bulkSelectHeaderView = activity.layoutInflater.inflate(if (isContainReOrKr) R.layout.mylist_comparison_tutorial_bulk_enable else R.layout.mylist_comparison_tutorial_bulk_disable, null)
                activity.bulkSelectHeaderView?.apply {
                    // クリックリスナ設定
                    findViewById<FrameLayout>(R.id.mylist_footer_comparison_layout)?.setOnClickListener(MylistTutorialClickListener(activity, this))
                    // The margin is changed only on tablets, and the tutorial image is expected to
                    // be there, because its lookup has no null check.
                    if (SuumoDisplayUtil.isTablet(activity.applicationContext)) {
                        // マージン設定
                        (findViewById<FrameLayout>(R.id.mylist_comparison_tutorial_image).layoutParams as ViewGroup.MarginLayoutParams)
                                .apply {
                                    if (isContainReOrKr) {
                                        setMargins(activity.resources.getDimensionPixelSize(R.dimen.mylist_mylist_comparison_tutorial_start_margin), 0, 0, 0)
                                    } else {
                                        setMargins(0, 0, activity.resources.getDimensionPixelSize(R.dimen.mylist_mylist_comparison_tutorial_end_margin), 0)
                                    }
                                }
                    }
                    // クリックリスナ設定
                    findViewById<LinearLayout>(R.id.mylist_comparison_tutorial_parent)?.setOnClickListener(MylistTutorialClickListener(this, activity))
                    activity.addContentView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                    // 初回表示フラグを更新
                    activity.viewModel.preferenceConfig.markDone("my_list_comparison_tutorial_status")
                    // 一括選択設定
                    activity.updateBulkSelectState(true)
                    // 表示中の物件を先頭から最大10件まで選択する
                    val model = activity.viewModel
                    // The earlier state is saved before clearing so that onSelectionChanged can
                    // compare it with the new selection.
                    val hadSelection = model.selectedCodes.isNotEmpty()
                    model.selectedCodes.clear()
                    // Items are selected in display order, skipping anything that is neither rent
                    // nor buy and any code already chosen; for example, 12 distinct rent items
                    // select the first 10, and if two of those share a code, the 11th item is
                    // taken instead.
                    for (variable in model.itemVariables) {
                        when (variable) {
                            is MylistActivity.RentPropertyItemVariable -> if (!model.selectedCodes.contains(variable.bukkenCd)) model.selectedCodes.add(variable.bukkenCd)
                            is MylistActivity.BuyProjectItemVariable -> if (!model.selectedCodes.contains(variable.projectCd)) model.selectedCodes.add(variable.projectCd)
                            else -> continue
                        }
                        if (model.selectedCodes.size >= 10) break
                    }
                    model.onSelectionChanged(hadSelection, false)
                    // The bulk-select refresh comes after the selection is final, so it sees the
                    // up-to-ten codes.
                    activity.viewModel.refreshBulkSelect(true)
                }
                // ビーコン送出
                val model = activity.viewModel
                // The impression beacon is sent each time kind 12 runs.
                BkRepository.trackEventBeacon(model.bkRepository, "CompareTutrialImp", BeaconData(model.javaClass))
            }
            // p1 is the URL string handed to the web intent.
            13 -> (p1 as String).apply { activity.startActivity(IntentUtil.createWebIntent(this)) }
            14 -> (p1 as Boolean).also {
                // The items are rebound only when the view is being shown (p1 false).
                if (!it) {
                    activity.binding.inspectionView.bind(activity.viewModel.createInspectionItems())
                    // Old observers are removed before the kind-17 observer is added, so repeated
                    // showings do not stack up several handlers for one tap.
                    activity.binding.inspectionView.onTapItem.removeObservers(activity)
                    activity.binding.inspectionView.onTapItem.observeLiveData(activity, MylistActivityCallback2(activity, 17))
                }
                activity.binding.inspectionView.visibility = if (it) View.GONE else View.VISIBLE
            }
            15 -> {
                // Kind 15 ignores p1 and unlocks only while the sort is locked.
                if (activity.isSortLocked) activity.viewModel.unlockSort()
            }
            16 -> {
                // The map tutorial overlay is kept in bulkSelectFooterView, and its two click
                // targets get MylistClickListener kinds 11 and 12.
                activity.bulkSelectFooterView = activity.layoutInflater.inflate(R.layout.mylist_map_tutorial, null)
                activity.bulkSelectFooterView?.apply {
                    findViewById<View>(R.id.mylist_map_tutorial_spotview)?.setOnClickListener(MylistClickListener(activity, 11))
                    findViewById<LinearLayout>(R.id.mylist_map_tutorial_parent)?.setOnClickListener(MylistClickListener(activity, 12))
                }
                // The header is made visible before the overlay is added on top of the content.
                activity.setHeaderVisible(true, false)
                activity.addContentView(activity.bulkSelectFooterView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                // ビーコン送出
                val model = activity.viewModel
                BkRepository.trackEventBeacon(model.bkRepository, "ImpMapTutorial", BeaconData(model.javaClass))
            }
            17 -> {
                // p1 must be an Int here, and the view model interprets it.
                activity.viewModel.onInspectionItemTap(p1 as Int)
            }
            18 -> {
                activity.apply {
                    @Suppress("UNCHECKED_CAST")
                    adapter.submitList(p1 as List<MylistActivity.ItemVariable>)
                    adapter.notifyDataSetChanged()
                    if (isSortLocked && (p1.isNotEmpty())) {
                        viewModel.unlockSort()
                    }
                    // Bulk selection starts only while the sort is still locked, the list has
                    // items, no comparison tutorial overlay is attached, and no tutorial close has
                    // set a pending refresh.
                    if (isSortLocked && !(p1.isEmpty()) && bulkSelectHeaderView == null && !isPendingRefresh) {
                        viewModel.startBulkSelect()
                    }
                    // The pending flag applies to a single update: after a mode-0 tutorial close
                    // sets it, the next update skips startBulkSelect and clears it.
                    isPendingRefresh = false
                    // mapCarouselの更新
                    val carouselViewItemVariables = viewModel.createMapItems()
                    // The first update sets up the carousel; later ones change it only when
                    // isSortVisible is exactly false, so a null value skips the carousel step.
                    if (!isHeaderShown) {
                        isHeaderShown = true
                        binding.mapCarouselView.setUp(MylistMapParamDto(carouselViewItemVariables), this)
                    } else if (binding.isSortVisible == false) {
                        if (carouselViewItemVariables.isEmpty()) {
                            resetAnimationState()
                            viewModel.mapEmptyEvent.setValue(true)
                        } else if (viewModel.initialLoaded && viewModel.listStatus == 2) {
                            binding.mapCarouselView.replaceItems(carouselViewItemVariables)
                            viewModel.listStatus = 0
                        }
                    }
                }
            }
            19 -> {
                activity.apply {
                    @Suppress("UNCHECKED_CAST")
                    adapter.submitList(p1 as List<MylistActivity.ItemVariable>)
                    adapter.notifyDataSetChanged()
                }
            }
            else -> activity.updateTitleCount(p1 as Int)
        }
    }

}
