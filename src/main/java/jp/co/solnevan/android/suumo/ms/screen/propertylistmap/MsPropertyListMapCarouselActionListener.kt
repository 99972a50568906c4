/*
 * Routes carousel gestures on the property map screen into view-model state changes, analytics
 * calls and transition requests. Every handler reads or writes through the activity's viewModel
 * and mapView, so it shares favoriteProjects, loadedResponses and the state LiveData with the map
 * listener and the observers. Most transitions leave through BeaconLogHelper.postEvent with a
 * TransitionData wrapping a parameter DTO, while the detail request pushes an Event onto a
 * view-model LiveData. Paging starts only from onLastItemReached or onBackgroundTap, and both set
 * state to LOADMORE before calling loadItems.
 */
package jp.co.solnevan.android.suumo.ms.screen.propertylistmap

import beacon.BeaconLogHelper
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.ms.screen.propertylistmap.data.MsPropertyListMapVariables
import jp.co.solnevan.android.suumo.ms.screen.propertylistmap.ui.view.MsPropertyListMapCarouselView
import kotlin.collections.listOf

class MsPropertyListMapCarouselActionListener(
    private val activity: MsPropertyListMapActivity
) : MsPropertyListMapCarouselView.ActionListener {
    /**
     * Builds one request from every loaded item whose project code is among the favourites. The
     * bottom view is tracked first, so it is counted even when more than ten matching items stop
     * the flow at the balloon event with no transition posted.
     */
    override fun onCarouselClosed() {
        // favoriteProjects maps carousel position to project code; only the codes are used here,
        // for membership tests.
        val favoriteCds = activity.viewModel.favoriteProjects.toSortedMap().values
        val favoriteItems = activity.viewModel.loadedResponses.filter { item ->
            item.projectCd in favoriteCds
        }

        activity.viewModel.analytics.trackHankyoView("_bottom")

        val isOverLimit = favoriteItems.size > 10
        if (isOverLimit) {
            activity.viewModel.balloonData.value = Event(Unit)
            return
        }

        // Codes come out in loadedResponses order, and toSet keeps the first occurrence, so items
        // A, B, A and one with a blank code give [A, B].
        val orderedProjectCds = favoriteItems.map { item -> item.projectCd!! }.toSet().asSequence()
            .filter { projectCd -> projectCd.isNotBlank() }.toList()

        // Becomes true if at least one matching item reports isMs() false.
        var hasNonMsItem = false
        favoriteItems.forEach { item ->
            if (!item.isMs()) {
                hasNonMsItem = true
                return@forEach
            }
        }

        val isEmptyItems = favoriteItems.isEmpty()
        // An empty favourite list, or one made only of MS items, goes to the RalvoVel input with
        // fromCd 1; a list with any non-MS item goes to the buy inquiry input.
        if (isEmptyItems || !hasNonMsItem) {
            val dto = RalvoVelInputParamDto().apply {
                projectCds = orderedProjectCds
                fromCd = 1
            }
            val trackingData = activity.viewModel.scrollPosition
            BeaconLogHelper.postEvent(TransitionData(dto), trackingData)

            return
        }

        val dto = BuyInquiryInputParamDto().apply {
            projectCds = orderedProjectCds
        }
        val trackingData = activity.viewModel.filterState
        BeaconLogHelper.postEvent(TransitionData(dto), trackingData)
    }

    /**
     * Opens the RalvoVel input for this one project with the same fromCd as onCarouselClosed,
     * after tracking the cassette view.
     */
    override fun onProjectDetail(projectCd: String) {
        activity.viewModel.analytics.trackHankyoView("_cassette")

        val inquiryDto = RalvoVelInputParamDto().apply {
            this@apply.projectCds = listOf(projectCd)
            this@apply.fromCd = 1
        }
        val trackingData = activity.viewModel.scrollPosition
        BeaconLogHelper.postEvent(TransitionData(inquiryDto), trackingData)
    }

    /**
     * Does nothing when loadedResponses holds no item or more than one item with this code, since
     * singleOrNull returns null in both cases.
     */
    override fun onProjectSelected(projectCd: String) {
        val item =
            activity.viewModel.loadedResponses.singleOrNull { item -> item.projectCd == projectCd } ?: return
        val shubetsu = item.shubetsu

        val isQuickVisit =
            activity.viewModel.quickVisitData.containsKey(projectCd)
        val quickVisitData =
            activity.viewModel.quickVisitData[projectCd]
        // The entry must both exist and be non-null; a key mapped to null falls through to the
        // ordinary visit, which is why the !! below cannot throw.
        val isPossibleQuickVisit =
            (isQuickVisit && quickVisitData != null)
        if (isPossibleQuickVisit) {
            activity.viewModel.analytics.trackKengakuCassette("soku")

            val dto = MsQuickVisitParamDto().apply {
                this.projectCd = projectCd
                this.type = shubetsu
                this.url = quickVisitData!!.url
            }
            val trackingData =
                activity.viewModel.quickVisitEvent
            BeaconLogHelper.postEvent(TransitionData(dto), trackingData)

            return
        }

        // Ordinary visit: unlike the quick path, it attaches BeaconFlowData carrying the property
        // type and an NcParam built from the code.
        activity.viewModel.analytics.trackKengakuCassette("kengaku")

        val visitDto =
            BuyVisitParamDto().apply {
                this.projectCd = projectCd
                this.type = shubetsu
            }
        val trackingData =
            activity.viewModel.sortState
        BeaconLogHelper.postEvent(
            TransitionData(
                visitDto,
                BeaconFlowData().apply {
                    this.propertyType = shubetsu
                    ncParam = NcParam(projectCd)
                }
            ),
            trackingData
        )
    }

    /**
     * Keeps the map in step with the carousel by selecting the swiped-to project's marker with the
     * caller's animation flag, then scrolling to it after a delay; a missing marker is passed on
     * as null.
     */
    override fun onProjectPageChanged(projectCd: String, animated: Boolean) {
        val marker =
            activity.mapView.value.markers[projectCd]
        activity.mapView.value.selectMarker(marker, animated)
        activity.mapView.value.scrollToMarkerDelayed(marker, true)
    }

    /**
     * Toggles the project in the buy mylist repository. When it is absent, the item must be in
     * loadedResponses to be added, and the result of add picks the branch: 0 refreshes favourites
     * and tracks the add, 1 removes the entry again and refreshes, 2 raises the error event, and
     * any other value does nothing. When it is present, it is removed and favourites are
     * refreshed.
     */
    override fun onProjectActionClick(projectCd: String) {
        if (activity.viewModel.buyMylistRepository.find(projectCd) == null) {
            val item =
                activity.viewModel.loadedResponses.singleOrNull { item -> item.projectCd == projectCd } ?: return
            when (val action =
                activity.viewModel.buyMylistRepository.add(item)) {
                0 -> {
                    activity.viewModel.refreshFavorites()
                    activity.viewModel.analytics.trackAddMylist()
                }

                1 -> {
                    activity.viewModel.buyMylistRepository.remove(projectCd)
                    activity.viewModel.refreshFavorites()
                }

                2 -> activity.viewModel.errorState.value = Event(Unit)
            }
            return
        }

        activity.viewModel.buyMylistRepository.remove(projectCd)
        activity.viewModel.refreshFavorites()
    }

    /**
     * Toggles the carousel position in favoriteProjects, capped at ten entries, and returns true
     * only when the position was added. Example: with ten positions held, a long press on a new
     * position fires the balloon event, calls selectMarker with false and returns false. Because
     * the containsKey check comes first, a press on a held position removes it whatever the count.
     */
    override fun onProjectLongClick(
        position: Int,
        projectCd: String
    ): Boolean {
        return with(activity) {
            val favoriteProjects = viewModel.favoriteProjects

            when {
                favoriteProjects.containsKey(position) -> {
                    favoriteProjects.remove(position)

                    viewModel.refreshBookmarkFlags()
                    // loadingEvent gets true when the last favourite is removed and false when the
                    // first is added, so it follows the change between empty and non-empty.
                    if (favoriteProjects.isEmpty()) {
                        viewModel.loadingEvent.value = Event(true)
                    }

                    val marker =
                        mapView.value.markers[projectCd]
                    mapView.value.selectMarker(marker, false)
                    false
                }

                favoriteProjects.size >= 10 -> {
                    viewModel.balloonData.value = Event(Unit)
                    val marker =
                        mapView.value.markers[projectCd]
                    mapView.value.selectMarker(marker, false)
                    false
                }

                else -> {
                    favoriteProjects.put(position, projectCd)

                    viewModel.refreshBookmarkFlags()
                    if (favoriteProjects.size == 1) {
                        viewModel.loadingEvent.value = Event(false)
                    }

                    val marker =
                        mapView.value.markers[projectCd]
                    mapView.value.selectMarker(marker, true)
                    true
                }
            }
        }
    }

    /**
     * Loads the next page only when state is SUCCESS and that page is not the last one.
     */
    override fun onLastItemReached() {
        val stateLiveData = activity.viewModel.state
        val state = stateLiveData.value
        val isSuccess = state is MsPropertyListMapVariables.State.SUCCESS
        val isCanLoadMore = isSuccess && !(state as MsPropertyListMapVariables.State.SUCCESS).isLastPage
        if (!isCanLoadMore) {
            return
        }

        // Switching to LOADMORE before loadItems makes a repeated call fail the SUCCESS check and
        // return while state stays LOADMORE.
        stateLiveData.value = MsPropertyListMapVariables.State.LOADMORE
        val param =
            activity.viewModel.getParam() as BuyListParamDto
        // Requires getParam to be a BuyListParamDto with a non-null propertyListRequestDto;
        // otherwise the cast or the !! throws.
        val dto = param.propertyListRequestDto!!
        activity.viewModel.loadItems(dto)
    }

    /**
     * Requests the detail screen for a loaded item, sending the same BuyDetailParamDto, with
     * planCd and contentKbn cleared, down one of three channels. MS items go to cameraMoves with
     * an NcParam in the flow data, a shubetsu of "010" goes to navigationEvent, and any other type
     * goes to dialogEvent, the last two without an NcParam.
     */
    override fun onProjectExpandRequest(projectCd: String) {
        val item =
            activity.viewModel.loadedResponses.singleOrNull { item -> item.projectCd == projectCd } ?: return
        val shubetsu = item.shubetsu

        val msDto =
            BuyDetailParamDto().apply {
                this.type = shubetsu
                this.projectCd = projectCd
                this.planCd = null
                this.contentKbn = null
            }
        when {
            item.isMs() -> {
                val trackingData =
                    activity.viewModel.cameraMoves
                val transitionData = TransitionData(
                    msDto,
                    BeaconFlowData().apply {
                        this.propertyType = shubetsu
                        this.ncParam = NcParam(projectCd)
                    }
                )
                trackingData.value = Event(transitionData)
            }

            shubetsu == "010" -> {
                val navigationEvents =
                    activity.viewModel.navigationEvent
                navigationEvents.value = Event(
                    TransitionData(
                        msDto,
                        BeaconFlowData().apply {
                            this.propertyType = shubetsu
                        }
                    )
                )
            }

            else -> {
                val dialogEvents =
                    activity.viewModel.dialogEvent
                dialogEvents.value = Event(
                    TransitionData(
                        msDto,
                        BeaconFlowData().apply {
                            this.propertyType = shubetsu
                        }
                    )
                )
            }
        }
    }

    /**
     * Unlike onLastItemReached, this reloads without checking state or isLastPage, under the same
     * getParam precondition.
     */
    override fun onBackgroundTap() {
        activity.viewModel.state.value = MsPropertyListMapVariables.State.LOADMORE
        val param =
            activity.viewModel.getParam() as BuyListParamDto
        activity.viewModel.loadItems(param.propertyListRequestDto!!)
    }
}
