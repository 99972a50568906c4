/*
 * Turns values observed from the history top screen's view model into view updates, screen
 * launches, dialogs and toasts on HistoryTopFragment. One instance is made per observed value, and
 * the integer given at construction picks the branch of invoke that handles it. Most branches cast
 * the incoming value to the type they expect, so pairing a caseIndex with the wrong kind of value
 * fails with a ClassCastException. Branch 8 registers another instance with case 19 on the
 * inspection menu's taps. Case 19 writes generated history entries, deletions or a preference
 * through the view model and then refreshes its items.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.history

import android.app.Application
import android.view.View
import androidx.fragment.app.FragmentActivity
import java.util.Date
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.HistoryTopFragmentBinding
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.legacy.activity.history.adapter.HistoryTopAdapter
import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiBookmarkDao
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiBookmarkDao
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.HistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanButtonsView
import jp.co.solnevan.android.suumo.legacy.util.HistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.legacy.util.RidUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.Value
import jp.co.solnevan.android.suumo.legacy.viewmodel.history.HistoryTopViewModel
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity

/**
 * Observer callbacks of [HistoryTopFragment]; [caseIndex] selects which observed value is handled.
 */
class HistoryTopCallback(val fragment: HistoryTopFragment, val caseIndex: Int) : Function1<Any?, Unit> {
    /**
     * Called once for each emitted value. Any caseIndex that no branch names reaches the else
     * branch, which treats the value as a string resource id.
     */
    override fun invoke(arg: Any?) {
        when (caseIndex) {
            0 -> { val b = arg as Boolean; fragment.headerBinding.setHeaderVisible(b) }
            1 -> { val booleanValue = arg as Boolean
                fragment.headerBinding.setBulkVisible(booleanValue)
                // The header is removed first and added back only when bulk mode is off. This
                // keeps it attached at most once however many false values arrive, because
                // ListView's removeHeaderView does nothing when the view is not attached.
                fragment.listView.removeHeaderView(fragment.historyHeader)
                if (!booleanValue) { fragment.listView.addHeaderView(fragment.historyHeader) }
            }
            2 -> { val list = arg as List<Any>
                val adapter: HistoryTopAdapter = fragment.adapter
                // The list is replaced as a whole: it is cleared and refilled with only the
                // ItemVariable elements, so elements of any other type are dropped without notice.
                adapter.clear()
                adapter.addAll(list.filterIsInstance<HistoryTopFragment.ItemVariable>())
                // Check boxes are hidden only when getHistoryKind returns 3; every other kind
                // shows them.
                adapter.checkBoxHidden = fragment.viewModel.getHistoryKind() == 3
                val isLoggedIn = RidUtil.isLoggedIn(adapter.context)
                // Bookmark codes are read again each time a list arrives, filtered by login state.
                // They are copied into HashSets so the adapter can test each row's code by
                // membership.
                adapter.rentMylistCodes = HashSet(ChintaiBookmarkDao(adapter.context).listBukkenCds(isLoggedIn))
                adapter.buyMylistCodes = HashSet(BaibaiBookmarkDao(adapter.context).findProjectCodes(isLoggedIn))
                adapter.notifyDataSetChanged()
                fragment.adapter.notifyDataSetChanged()
                // The active history is reloaded when none is held yet or when the new list has
                // entries. An empty list keeps the previous historyDto if one exists.
                if (fragment.historyDto == null || list.isNotEmpty()) {
                    fragment.historyDto = fragment.viewModel.findActiveHistory()
                }
            }
            3 -> { val s = arg as String
                // The title changes only when the emitted key is found in browsingOrderOptions; an
                // unknown key leaves the previous title in place.
                val value = PropertyListConditionConstants.browsingOrderOptions[s] as Value?
                if (value != null) { fragment.headerBinding.setTitle(value.text) }
            }
            // The emitted value is not read here; the branch only shows the inquiry limit dialog.
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // to an activity.
            4 -> { val string1: String = fragment.getString(R.string.msg_common_property_inquiry_limit_dialog_body)
                val manager: AlertDialogFragmentX.Manager =
                    AlertDialogFragmentX.Manager("alert", "", string1)
                val activity: FragmentActivity = fragment.requireActivity()
                manager.show(activity)
            }
            5 -> { val data = arg as TransitionData<*>
                // The paramDto carried by the TransitionData goes to the rent inquiry screen as a
                // parcelable extra.
                val intent = IntentUtil.createParcelableIntent(fragment.context,
                    RentInquiryInputActivity::class.java,
                    data.paramDto)
                // The rent and buy inquiry screens get the beacon flow cleared on their intent.
                // The case for RalvoVelInputActivity does not do this.
                BeaconFlowManager.putClearData(intent, data.flow)
                fragment.startActivity(intent)
            }
            6 ->  { val data = arg as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(fragment.context,
                    RalvoVelInputActivity::class.java,
                    data.paramDto)
                fragment.startActivity(intent)
            }
            7 -> { val data = arg as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(fragment.context,
                    BuyInquiryInputActivity::class.java, data.paramDto)
                BeaconFlowManager.putClearData(intent, data.flow)
                fragment.startActivity(intent)
            }
            8 -> { val booleanValue = arg as Boolean
                val binding: HistoryTopFragmentBinding = fragment.binding
                // Menu items are filled and a case-19 tap observer is registered only when the
                // value is false, which is also the case that makes the menu visible.
                if (!booleanValue) {
                    binding.inspectionView.populateItems(fragment.viewModel.getInspectionLabels())
                    binding.inspectionView.onTapItem.observeLiveData(fragment,
                        HistoryTopCallback(fragment,19))
                }
                binding.inspectionView.visibility = if(booleanValue) View.GONE else View.VISIBLE
            }
            9 -> { val booleanValue = arg as Boolean
                // true shows the progress view and false hides it; no other state is touched.
                if (booleanValue) {
                    fragment.showProgressView()
                } else {
                    fragment.hideProgressView()
                } 
            }
            10 -> { val b = arg as Boolean; fragment.binding.setBottomVisible(b) }
            11 -> { val b = arg as Boolean; fragment.binding.setListVisible(b) }
            12 -> { val b = arg as Boolean; fragment.binding.setErrorVisible(b) }
            13 -> { val b = arg as Boolean; fragment.binding.setOdanTopVisible(b) }
            14 -> { val booleanValue = arg as Boolean
                val binding: HistoryTopFragmentBinding = fragment.binding
                // The top and bottom button rows get the same enabled state so the two stay in
                // step.
                binding.odanButtonsBottom.setButtonEnabled(OdanButtonsView.Tag.inquiryTag,3, booleanValue)
                binding.odanButtons.setButtonEnabled(OdanButtonsView.Tag.inquiryTag,3, booleanValue)
            }
            15 -> { val intValue = arg as Int
                val binding = fragment.binding
                // The emitted Int is passed unchanged as the visibility of the inquiry button in
                // both button rows.
                binding.odanButtonsBottom.setButtonVisibility(OdanButtonsView.Tag.inquiryTag, intValue)
                binding.odanButtons.setButtonVisibility(OdanButtonsView.Tag.inquiryTag, intValue)
            }
            16 -> { val booleanValue = arg as Boolean
                fragment.updateEmptyState(booleanValue)
            }
            17 -> { val b = arg as Boolean; fragment.binding.setFooterVisible(b) }
            18 -> { val booleanValue = arg as Boolean
                val errorLayout: View = fragment.binding.errorLayout
                // The toast appears only when the error layout is being shown, not when it is
                // hidden.
                errorLayout.visibility = (if(booleanValue) View.VISIBLE else View.GONE)
                if (booleanValue) { SuumoViewUtil.showToast(fragment.context, 0, fragment.getString(R.string.msg_common_network_error_dialog_body)) }
            }
            // Item tapped in the inspection menu: dispatches on the tapped label.
            19 -> { val intValue = arg as Int
                // In the day-based labels further down, each range passes the negative of its
                // first day. For example, 4to7days gives -4 and 15days_to1month gives -15, while
                // the 1month label gives -32. The ended labels use the same offsets through
                // addEndedHistoryByDays.
                val model: HistoryTopViewModel = fragment.viewModel
                // The tapped index is looked up in the current label list and compared against
                // each resource string in turn. The first equal label runs, and a label matching
                // none does nothing. An index outside the list throws.
                val s = model.getInspectionLabels()[intValue] as String
                // The rent, ms and kr labels each pair a count of 50 or 11 with the code written
                // in that call.
                if (s == model.getViewModelString(R.string.label_mylist_inspection_add_rent_50)) { model.addHistoryByType(50, "040") }
                else if (s == model.getViewModelString(R.string.label_mylist_inspection_add_rent_11)) { model.addHistoryByType(11, "040") }
                else if (s == model.getViewModelString(R.string.label_mylist_inspection_add_ms_50)) { model.addHistoryByType(50,"010") }
                else if (s == model.getViewModelString(R.string.label_mylist_inspection_add_ms_11)) { model.addHistoryByType(11,"010") }
                else if (s == model.getViewModelString(R.string.label_mylist_inspection_add_kr_50)) { model.addHistoryByType(50,"020") }
                else if (s == model.getViewModelString(R.string.label_mylist_inspection_add_kr_11)) { model.addHistoryByType(11,"020") }
                else if (s == model.getViewModelString(R.string.label_mylist_inspection_add_rent_publish_end)) {
                    // The code is the millisecond timestamp with its last digit dropped; for
                    // example, 1234567890123 becomes 123456789012. Taps made at different times
                    // therefore get different bukkenCd values.
                    val bukkenCd = Date().time.toString().substring(0, 12)
                    val dto = PropertyListDetailResponseDto()
                    // Every field other than bukkenCd is a fixed literal, so repeated taps differ
                    // only in their code.
                    dto.bukkenNm = "掲載終了物件"
                    dto.bukkenCd = bukkenCd
                    dto.kanigazo = "簡易画像"
                    dto.getsugaku = "5万円"
                    dto.todofuken = "東京都"
                    dto.shigunku = "千代田区"
                    dto.choson = "有楽町"
                    dto.kanrihi = "管理費"
                    dto.shikikin = "敷金"
                    dto.reikin = "礼金"
                    dto.madori = "間取り"
                    dto.menseki = "面積"
                    dto.kaishaNm = "会社名"
                    dto.madoCd = "madoCd"
                    dto.kaishaCd = "kaishaCd"
                    dto.shikugunKukuri1Cd = "shikugunKukuri1Cd"
                    dto.shikugunKukuri3Cd = "shikugunKukuri3Cd"
                    dto.ekiCd1 = "ekiCd1"
                    dto.chintaiBukkenNm = "掲載終了物件"
                    val repository = model.historyRepository
                    // The record is saved before markContracted runs with the same code, so the
                    // entry already exists when it is marked. refreshItems then reloads the list.
                    repository.saveHistory(dto, false, false)
                    repository.markContracted(bukkenCd)
                    model.refreshItems()
                }
                else if (s == model.getViewModelString(R.string.label_mylist_inspection_add_ms_publish_end)) {
                    val dto = PropertyListDetailResponseDto()
                    dto.bukkenNm = "掲載終了物件"
                    // bukkenCd and projectCd are the same fixed literal, so every tap of this
                    // label works on one code, unlike the rent branch.
                    dto.bukkenCd = "projectCd"
                    dto.projectCd = "projectCd"
                    dto.shubetsu = "020"
                    dto.todofuken = "東京都"
                    dto.shigunku = "千代田区"
                    dto.choson = "有楽町"
                    dto.madori = "間取り"
                    dto.menseki = "面積"
                    dto.hanbaiki = "販売期"
                    dto.kakaku = "2000万円"
                    dto.kotsu = "交通"
                    dto.areaCd = "020"
                    dto.kKubun = "6"
                    dto.category = "新築一戸建て"
                    dto.chikunen = "0"
                    dto.flgNew = "0"
                    dto.sJoho = "sJoho"
                    val repository = model.buyHistoryRepository
                    // The record is written through HistoryUtil with the Application, while the
                    // contracted mark goes through buyHistoryRepository. projectCd was assigned
                    // just above, so the !! finds a value.
                    HistoryUtil.recordBaibaiHistory(model.getApplication(), dto)
                    val projectCd = dto.projectCd!!
                    repository.markContracted(projectCd)
                    model.refreshItems()
                }
                else if (s == model.getViewModelString(R.string.label_history_historytop_inspection_reset_tutorial)) {
                    val application: Application = model.getApplication()
                    // Writes 0 under the tutorial status key; this tap changes only the stored
                    // value and does not refresh the list.
                    PreferenceUtil.putInt(application, 0, "history_top_tutorial_status")
                }
                else if (s == model.getViewModelString(R.string.label_history_historytop_inspection_add_history_1day_before)) { model.addHistoryByDays(-1) }
                else if (s == model.getViewModelString(R.string.label_history_historytop_inspection_add_history_2days_before)) { model.addHistoryByDays(-2) }
                else if (s == model.getViewModelString(R.string.label_history_historytop_inspection_add_history_3days_before)) { model.addHistoryByDays(-3) }
                else if (s == model.getViewModelString(R.string.label_history_historytop_inspection_add_history_4to7days_before)) { model.addHistoryByDays(-4) }
                else if (s == model.getViewModelString(R.string.label_history_historytop_inspection_add_history_8to14days_before)) { model.addHistoryByDays(-8) }
                else if (s == model.getViewModelString(R.string.label_history_historytop_inspection_add_history_15days_to1month_before)) { model.addHistoryByDays(-15) }
                else if (s == model.getViewModelString(R.string.label_history_historytop_inspection_add_history_1month_before)) { model.addHistoryByDays(-32) }
                else if (s == model.getViewModelString(R.string.label_history_historytop_inspection_add_history_ended_1day_before)) { model.addEndedHistoryByDays(-1) }
                else if (s == model.getViewModelString(R.string.label_history_historytop_inspection_add_history_ended_2days_before)) { model.addEndedHistoryByDays(-2) }
                else if (s == model.getViewModelString(R.string.label_history_historytop_inspection_add_history_ended_3days_before)) { model.addEndedHistoryByDays(-3) }
                else if (s == model.getViewModelString(R.string.label_history_historytop_inspection_add_history_ended_4to7days_before)) { model.addEndedHistoryByDays(-4) }
                else if (s == model.getViewModelString(R.string.label_history_historytop_inspection_add_history_ended_8to14days_before)) { model.addEndedHistoryByDays(-8) }
                else if (s == model.getViewModelString(R.string.label_history_historytop_inspection_add_history_ended_15days_to1month_before)) { model.addEndedHistoryByDays(-15) }
                else if (s == model.getViewModelString(R.string.label_history_historytop_inspection_add_history_ended_1month_before)) { model.addEndedHistoryByDays(-32) }
                else if (s == model.getViewModelString(R.string.label_mylist_inspection_all_delete)) {
                    // Each ChintaiHistoryDto is deleted by bukkenCd from historyRepository, and
                    // each BaibaiHistoryDto by projectCd from buyHistoryRepository; other subtypes
                    // are skipped. A null code makes !! throw, which ends the loop before
                    // refreshItems runs.
                    for (dto in model.historyRepository.getHistories3(17) as ArrayList<HistoryDto>) {
                        if (dto is ChintaiHistoryDto) {
                            val bukkenCd2 = dto.bukkenCd!!
                            model.historyRepository.deleteHistory(bukkenCd2)
                        } else if (dto is BaibaiHistoryDto) {
                            val projectCd = dto.projectCd!!
                            model.buyHistoryRepository.deleteHistory(projectCd)
                        }
                    }
                    model.refreshItems()
                }
                else if (s == model.getViewModelString(R.string.label_mylist_inspection_remove_menu)) {
                    // This only sets urlWarning to true; whatever observes that value decides what
                    // happens next.
                    model.urlWarning.setValue(true)
                }
            }
            else -> { val intValue = arg as Int
                // The Int is used as a string resource id. getString throws
                // Resources.NotFoundException for an id that does not exist, and requireContext
                // throws if the fragment is detached.
                SuumoViewUtil.showToast(fragment.requireContext(), 0, fragment.getString(intValue))
            }
        }
    }
}
