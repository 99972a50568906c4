/*
 * Turns taps from the property list's adapter into screen changes, bookmark toggles, checkbox
 * selection and reloads for the list activity. Most callbacks find the tapped item in
 * `activity.viewModel.loadedItems` by project code and build a parameter DTO. They then hand it,
 * wrapped in `TransitionData`, to a view-model LiveData or event, either through `postEvent` or
 * through `setValue(Event(...))`. Several callbacks also send beacon logs first. The listener
 * keeps no state of its own: loaded items, quick-visit data, checked projects and bookmarks all
 * live in the activity's view model, which is read fresh on every call.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import androidx.core.view.isVisible
import com.google.gson.GsonBuilder
import common.postEvent
import jp.co.solnevan.android.suumo.legacy.activity.buy.adapter.MsPropertyListAdapter
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.MsPropertyListGalleryParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsPropertyListMenuView
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.MsPropertyListViewModel

internal class MsPropertyListActionListener(
    val activity: MsPropertyListActivity
) : MsPropertyListAdapter.ActionListener {
    /**
     * Chooses between two visit screens: if `quickVisitDataMap` has an entry for the project, the
     * quick-visit screen opens with its URL; otherwise the regular visit screen opens. The log
     * label sent first ("soku" or "kengaku") matches the branch taken.
     */
    override fun onConditionClick(projectCd: String) {
        // `singleOrNull` returns null when no item matches and also when more than one item
        // matches, so a duplicated project code ends the call as well.
        val target = activity.viewModel.loadedItems.singleOrNull { it.projectCd == projectCd }
            ?: return
        val shubetsu = target.shubetsu
        val quickVisitData = activity.viewModel.quickVisitDataMap[projectCd]
        val viewModel = activity.viewModel
        if (quickVisitData != null) {
            viewModel.sendKengakuLog("soku")
            val param = MsQuickVisitParamDto().also {
                it.projectCd = projectCd
                it.type = shubetsu
                it.url = quickVisitData.quickVisitUrl
            }
            // The quick-visit branch posts to `refreshEvent` and sends no beacon flow data, while
            // the other branch posts to `sortEvent` with flow data.
            postEvent(TransitionData(param), viewModel.refreshEvent)
        } else {
            viewModel.sendKengakuLog("kengaku")
            val param = BuyVisitParamDto().also {
                it.projectCd = projectCd
                it.type = shubetsu
            }
            val beaconFlowData = BeaconFlowData().propertyType(shubetsu).nc(projectCd)
            postEvent(TransitionData(param, beaconFlowData), viewModel.sortEvent)
        }
    }

    /**
     * Opens the input screen for this one project with `fromCd` 1, after sending the "_cassette"
     * log.
     */
    override fun onMenuItemClick(projectCd: String) {
        val param = RalvoVelInputParamDto().also {
            it.projectCds = listOf(projectCd)
            it.fromCd = 1
        }
        activity.viewModel.sendHankyoLog("_cassette", null)
        postEvent(TransitionData(param), activity.viewModel.campaignState)
    }

    /**
     * Toggles the project's bookmark and returns true only when a new bookmark was added with
     * result code 0; every other path returns false.
     */
    override fun shouldOpenUrl(projectCd: String): Boolean {
        val vm = activity.viewModel

        // A non-null result from `getBookmark` means the project is already bookmarked, so the
        // `else` branch removes it.
        return when (val mylistStatus = activity.viewModel.buyMylistRepository.getBookmark(projectCd)) {
            null -> {
                val item = activity.viewModel.loadedItems.singleOrNull { it.projectCd == projectCd }
                    ?: return false

                // Result codes from `addBookmark`: 0 selects the project, sends the "AddMylist"
                // beacon and returns true. 1 removes the bookmark again and returns false. 2 fires
                // `mylistErrorEvent` and returns false. Any other value returns false with no side
                // effect. For example, an unbookmarked project whose add returns 2 stays
                // unbookmarked and raises the error event.
                return when (activity.viewModel.buyMylistRepository.addBookmark(item)) {
                    0 -> {
                        vm.updateSelectedProject(projectCd)
                        val bkData = BeaconData(vm.javaClass).apply {
                            setPageIdDomain(vm.getPageInfo().pageIdDomain)
                            // The beacon carries the page id domain plus the parameters
                            // `createKrSnetParam` builds from the item.
                            addParam(BeaconUtil.createKrSnetParam(item))
                        }
                        vm.bkRepository.sendBeacon("AddMylist", bkData)
                        true
                    }
                    1 -> {
                        activity.viewModel.buyMylistRepository.removeBookmark(projectCd)
                        activity.viewModel.updateSelectedProject(projectCd)
                        false
                    }

                    2 -> {
                        activity.viewModel.mylistErrorEvent.setValue(Event(Unit))

                        false
                    }

                    else -> false
                }
            }

            else -> {
                // already in the list: remove it
                activity.viewModel.buyMylistRepository.removeBookmark(projectCd)
                // Both removal paths refresh the selected project after the repository changes.
                activity.viewModel.updateSelectedProject(projectCd)
                return false
            }
        }
    }

    /**
     * Builds the gallery parameter: the whole item is serialised to JSON with a new Gson instance,
     * and the two flags are true only for the string "1". Without quick-visit data,
     * `isVisitShared` is false, the URL is "" and `balloonResourceId` is 0.
     */
    override fun onUrlClick(projectCd: String) {
        val item = activity.viewModel.loadedItems.singleOrNull { it.projectCd == projectCd }
            ?: return
        val shubetsu = item.shubetsu
        val quickVisitData = activity.viewModel.quickVisitDataMap[projectCd]

        val beaconFlowData = BeaconFlowData()
            .propertyType(shubetsu)

        val param = MsPropertyListGalleryParamDto(
            projectCd,
            GsonBuilder().create().toJson(item),
            isFloorPlanNoCopyright = item.shiryoSanFlg == "1",
            isHouseLetterYoyakuDispFlg = item.raihouyoyakuDispFlg == "1",
            isVisitShared = quickVisitData != null,
            quickVisitUrl = quickVisitData?.quickVisitUrl ?: "",
            balloonResourceId = quickVisitData?.balloonResourceId ?: 0
        )
        // `LiveData.setValue` must run on the main thread, so this callback has to be invoked from
        // the UI thread.
        activity.viewModel.balloonState.setValue(Event(TransitionData(param, beaconFlowData)))
    }

    /**
     * Opens the detail screen with no plan code or content kind. The LiveData used depends on the
     * item: `isMs()` goes to `inquiryState` with the project code in the beacon, type "010" goes
     * to `searchHistoryState`, and anything else goes to `bookmarkState`.
     */
    override fun onTextSelected(projectCd: String) {
        val target = activity.viewModel.loadedItems
            .singleOrNull { it.projectCd == projectCd }
            ?: return

        val type = target.shubetsu
        val param = BuyDetailParamDto().also {
            it.type = type
            it.projectCd = projectCd
            it.planCd = null
            it.contentKbn = null
        }

        // `isMs()` is tested first, so an item that also has type "010" still goes to
        // `inquiryState`.
        if (target.isMs()) {
            val bflParam = BeaconFlowData().propertyType(type).nc(projectCd)
            val transitionData = TransitionData(param, bflParam)
            activity.viewModel.inquiryState.setValue(Event(transitionData))
        } else if (type == "010") {
            val bflParam = BeaconFlowData().propertyType(type)
            val transitionData = TransitionData(param, bflParam)
            activity.viewModel.searchHistoryState.setValue(Event(transitionData))
        } else {

            val bflParam = BeaconFlowData().propertyType(type)
            val transitionData = TransitionData(param, bflParam)

            activity.viewModel.bookmarkState.setValue(Event(transitionData))
        }
    }

    /**
     * Retry after a failed page load: the state becomes LOADMORE before `loadItems` starts. The
     * cast and `!!` throw if the param DTO is not a `BuyListParamDto` or has no request DTO.
     */
    override fun onRepeatClick() {
        val vm = activity.viewModel
        activity.viewModel.stateLiveData.setValue(MsPropertyListViewModel.State.LOADMORE)
        val dto = (activity.viewModel.getParamDto() as BuyListParamDto).propertyListRequestDto!!
        vm.loadItems(dto, showRefreshAnimation = false)
    }

    override fun onRepeatDismiss() {
        val vm = activity.viewModel
        vm.updateItemVariables(repeatListLastGap = null)
    }

    /**
     * Sends the "ConditionCell" beacon, then passes the activity's whole param DTO to
     * `visitReservation`.
     */
    override fun onFooterClick() {
        val vm = activity.viewModel
        activity.viewModel.bkRepository.sendBeacon(
            "ConditionCell",
            BeaconData(vm.javaClass).also { it.setPageIdDomain(activity.viewModel.getPageInfo().pageIdDomain) })

        activity.viewModel.visitReservation.setValue(Event(TransitionData(activity.viewModel.getParamDto())))
    }

    override fun onLinkClick(projectCd: String) {
        val vm = activity.viewModel
        // The "TapReport" beacon goes out before the item lookup, so it is sent even when no item
        // or plan qualifies.
        vm.bkRepository.sendBeacon(
            "TapReport",
            BeaconData(vm.javaClass).also { it.setPageIdDomain(activity.viewModel.getPageInfo().pageIdDomain) })
        val target = activity.viewModel.loadedItems
            .singleOrNull { it.projectCd == projectCd }
            ?: return
        val type = target.shubetsu

        val planNCodes = target.prmDetailInfo
        // Takes the first detail entry whose `premiumFreeContentKbn` is not "1"; if the list is
        // empty or every entry is "1", nothing opens.
        val planCode = planNCodes.firstOrNull { it.premiumFreeContentKbn != "1" } ?: return
        val param = BuyDetailParamDto().also {
            it.type = type
            it.projectCd = projectCd
            it.planCd = planCode.kkkKoseiCd
            it.contentKbn = planCode.premiumFreeContentKbn
        }
        val transitionData = TransitionData(
            param,
            BeaconFlowData().propertyType(type).nc(projectCd))
        activity.viewModel.inquiryState.setValue(Event(transitionData))
    }

    /**
     * Toggles a checkbox and returns its new checked state. `checkedProjects` is keyed by checkbox
     * view id and holds at most 10 entries. Removing the last entry posts `footerEvent(true)` and
     * adding the first posts `footerEvent(false)`. For example, with 10 entries a tap on an
     * unchecked box fires `mapStatus` and returns false.
     */
    override fun onItemTagSelected(checkBoxViewId: Int, projectCd: String): Boolean {
        val vm = activity.viewModel
        val set = vm.checkedProjects
        val shouldCheckBoxBeChecked = if (set.containsKey(checkBoxViewId)) {
            set.remove(checkBoxViewId)
            vm.updateCheckedStates()
            if (set.isEmpty()) {
                vm.footerEvent.setValue(Event(true))
            }
            false
        } else if (set.size >= 10) {
            vm.mapStatus.setValue(Event(Unit))
            false
        } else {
            set.put(checkBoxViewId, projectCd)
            vm.updateCheckedStates()
            if (set.size == 1) {
                activity.viewModel.footerEvent.setValue(Event(false))
            }
            true
        }

        return shouldCheckBoxBeChecked
    }

    override fun onBulkInquiryClick() {
        activity.viewModel.repeatGone()
    }

    /**
     * Registers the menu view model's LiveData observers with the activity as lifecycle owner, so
     * LiveData drops them when the activity is destroyed. Each call adds a new set of observers.
     */
    override fun onMenuShown(menuView: MsPropertyListMenuView?) {
        // A null menu view or a null view model on it means nothing is registered.
        val vm = menuView?.viewModel ?: return
        val activity = activity

        vm.refreshLiveData.observe(activity, EventObserver {
            // A refresh reloads both the list and the menu view, whereas `reloadLiveData` reloads
            // only the list.
            activity.viewModel.reload()
            activity.viewModel.menuViewReload()
        })
        vm.loadingLiveData.observe(activity, EventObserver { visibility ->
            activity.binding.loadingSpinner.isVisible = visibility
        })
        vm.saveSuccessLiveData.observe(activity, EventObserver {
            activity.viewModel.showSnackbar(isMylist = false)
        })
        vm.errorMessageLiveData.observe(activity, EventObserver {
            activity.showMessage(it)
        })
        vm.transitionLiveData.observe(activity, EventObserver {
            activity.gotoNextPage(it)
        })
        vm.reloadLiveData.observe(activity, EventObserver {
            activity.viewModel.reload()
        })
        vm.toastLiveData.observe(activity, EventObserver {
            activity.showToast(it)
        })
    }
}
