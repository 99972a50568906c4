/*
 * Answers the list adapter's questions about the current rows and turns row taps into view-model
 * updates, beacons and transition events. Every method works through the activity's view model.
 * The get methods scan the current itemsLiveData value and return null while it holds no list. The
 * do methods change view-model state, such as bookmarkedProjects, or set Event values on its
 * LiveData fields. The enableKiyaku flag marks a tap on a recommended row: it is passed to the
 * item lookups and selects "_recommend-cassette" beacon positions instead of "_cassette".
 */
package jp.co.solnevan.android.suumo.ms.screen.list

import com.google.gson.GsonBuilder
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsPropertyListGalleryParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.ms.screen.list.ui.adapter.MsPropertyListAdapter

class MsPropertyListAdapterActionListener(
    override val activity: MsPropertyListActivity,
) : MsPropertyListAdapter.ActionListener {

    /**
     * indexOfFirst gives -1 when the list has no inquired row and null when the list itself is not
     * yet set, so callers must handle both.
     */
    override fun getInquiredIndex(): Int? {
        return activity.viewModel.itemsLiveData.value?.indexOfFirst { it is MsPropertyListActivity.InquiredPropertyItemVariable }
    }

    override fun getHasInquiredProperty(): Boolean? {
        return activity.viewModel.itemsLiveData.value?.any { it is MsPropertyListActivity.InquiredPropertyItemVariable }
    }

    override fun getHasRecommendHeaderItem(): Boolean? {
        return activity.viewModel.itemsLiveData.value?.any { it is MsPropertyListActivity.RecommendHeaderItemVariable }
    }

    override fun getHasRepeatItem(): Boolean? {
        return activity.viewModel.itemsLiveData.value?.any { it is MsPropertyListActivity.RepeatItemVariable }
    }

    override fun getHasZeroItem(): Boolean? {
        return activity.viewModel.itemsLiveData.value?.any { it is MsPropertyListActivity.ZeroItemVariable }
    }

    /**
     * Toggles the row at position in bookmarkedProjects, keyed by adapter position, not by project
     * code, and returns true only when the row became selected.
     */
    override fun doInquiry(position: Int, projectCd: String): Boolean {
        val viewModel = activity.viewModel
        val bookmarks = viewModel.bookmarkedProjects
        val exists = bookmarks.containsKey(position)
        val refreshEvent = viewModel.refreshEvent
        if (exists) {
            bookmarks.remove(position)

            viewModel.updateFavoriteFlags()

            // refreshEvent fires only when the map changes between empty and non-empty:
            // Event(true) when the last entry is removed here, Event(false) below when the first
            // is added.
            if (bookmarks.isEmpty()) {
                refreshEvent.value = Event(true)
            }
            return false
        } else {
            // At most 10 rows can be selected: with 10 entries, an 11th tap posts navigateEvent,
            // leaves the map and flags unchanged and returns false.
            if (bookmarks.size >= 10) {
                viewModel.navigateEvent.value = Event(Unit)
                return false
            }
            bookmarks[position] = projectCd

            viewModel.updateFavoriteFlags()

            if (bookmarks.size == 1) {
                refreshEvent.value = Event(false)
            }
            return true
        }
    }

    /**
     * When doBook is true, the inquiry is completed before the state is read.
     */
    override fun doAfterInquiry(doBook: Boolean) {
        val viewModel = activity.viewModel

        if (doBook) {
            viewModel.inquiredPropertyComplete()
        }
        val state = viewModel.stateLiveData.value
        // && binds tighter than ||. Recommendations load after a SUCCESS with fewer than 11
        // results (for example 10, but not 11) or after an ERROR on page "1". The BuyListParamDto
        // cast is evaluated only in the ERROR case.
        if (state is MsPropertyListViewModel.State.SUCCESS && state.count < 11 ||
            state is MsPropertyListViewModel.State.ERROR &&
            (viewModel.paramDto as BuyListParamDto).propertyListRequestDto.page == "1"
        ) {
            viewModel.loadRecommendItems()
        }
    }

    /**
     * Recommended rows send the beacon with their project code as recIds. Plain rows send only the
     * position.
     */
    override fun doInquiryInput(projectCd: String, enableKiyaku: Boolean) {
        val viewModel = activity.viewModel

        if (enableKiyaku) {
            viewModel.sendHankyoBeacon(
                position = "_recommend-cassette",
                recIds = listOf(projectCd),
            )
        } else {
            viewModel.sendHankyoBeacon(
                position = "_cassette",
            )
        }

        // Opens the input screen for this single project, with fromCd 1, through filterEvent.
        SharedHelpers.sendTransitionEvent(TransitionData(
            RalvoVelInputParamDto().apply {
                projectCds = listOf(projectCd)
                fromCd = 1
            },
        ), viewModel.filterEvent)
    }

    override fun doProjectDetail(projectCd: String, enableKiyaku: Boolean) {
        val viewModel = activity.viewModel

        // The RecommendTap beacon is sent before the item lookup, so it is logged even when the
        // lookup below finds no row and the method returns.
        if (enableKiyaku) {
            val batoLoadedCode = viewModel.lastLoadedProjectCd
            // リコメンドのタップ測定
            viewModel.bkRepository.trackEventBeacon(
                event = "RecommendTap",
                beaconData = BeaconData(viewModel.javaClass).apply {
                    replacePageIdSegment(viewModel.flowData.screenId)
                    params.add(NcParam(projectCd))
                    params.add(Param("recid", batoLoadedCode))
                },
            )
        }

        val recommendItemVariable = viewModel.findItemByProjectCd(projectCd, enableKiyaku) ?: return

        val pageType = recommendItemVariable.shubetsu
        val paramDto = BuyDetailParamDto().apply {
            type = pageType
            this.projectCd = projectCd
            planCd = null
            contentKbn = null
        }

        when {
            // isMs is checked first, so an MS item goes to selectedEvent whatever its shubetsu.
            // Only this branch carries an NcParam. Of the remaining items, shubetsu "010" goes to
            // bookmarkEvent and every other type to inquiryEvent.
            recommendItemVariable.isMs() -> viewModel.selectedEvent.value = Event(TransitionData(
                paramDto,
                BeaconFlowData().apply {
                    this.pageType = pageType
                    ncParam = NcParam(projectCd)
                },
            ))
            pageType == "010" -> viewModel.bookmarkEvent.value = Event(TransitionData(
                paramDto,
                BeaconFlowData().apply {
                    this.pageType = pageType
                },
            ))
            else -> viewModel.inquiryEvent.value = Event(TransitionData(
                paramDto,
                BeaconFlowData().apply {
                    this.pageType = pageType
                },
            ))
        }
    }

    /**
     * Returns true only when the project ends up on the mylist, so the row can show the new state.
     */
    override fun doMylist(projectCd: String, enableKiyaku: Boolean): Boolean {
        val viewModel = activity.viewModel
        val repo = viewModel.buyMylistRepository

        val bookmark = repo.findBookmarkByCode(projectCd)
        // A project found by code is removed straight away, without the item lookup or the status
        // check.
        if (bookmark != null) {
            repo.removeMylist(projectCd)
            viewModel.updateBookmarkedProjects(projectCd)
            return false
        } else {
            val item = viewModel.findItemByProjectCd(projectCd, enableKiyaku)
            if (item != null) {
                // Status 0 records the project and logs AddMylist. Status 1 removes it. Status 2
                // posts errorEvent. Any other status, or a missing item, falls through and returns
                // false.
                when (repo.getItemMylistStatus(item)) {
                    0 -> {
                        viewModel.updateBookmarkedProjects(projectCd)
                        // Beacon測定
                        viewModel.bkRepository.trackEventBeacon(
                            event = "AddMylist",
                            beaconData = BeaconData(viewModel.javaClass).apply {
                                replacePageIdSegment(viewModel.flowData.screenId)
                                params.add(BeaconUtil.buildKrSnetParamFromItem(item))
                            },
                        )

                        return true
                    }
                    1 -> {
                        repo.removeMylist(projectCd)
                        viewModel.updateBookmarkedProjects(projectCd)
                        return false
                    }
                    2 -> {
                        viewModel.errorEvent.value = Event(Unit)
                        return false
                    }
                }
            }
        }
        return false
    }

    /**
     * Returns without posting an event when no row matches the project code.
     */
    override fun doGallery(projectCd: String, enableKiyaku: Boolean) {
        val viewModel = activity.viewModel

        val item = viewModel.findItemByProjectCd(projectCd, enableKiyaku) ?: return
        val pageType = item.shubetsu

        val quickVisitItem = viewModel.getQuickVisitData(projectCd, enableKiyaku)

        val paramDto = MsPropertyListGalleryParamDto(
            projectCd = projectCd,
            propertyListResponseDtoItemString = GsonBuilder().create().toJson(item),
            canInquiry = item.shiryoSanFlg == "1",
            canVisit = item.raihouyoyakuDispFlg == "1",
            canQuickVisit = quickVisitItem != null,
            quickVisitUrl = quickVisitItem?.quickVisitUrl.orEmpty(),
            quickBalloonResourceId = quickVisitItem?.balloonResourceId ?: 0,
        )

        viewModel.mapEvent.value = Event(TransitionData(
            paramDto,
            BeaconFlowData().apply {
                this.pageType = pageType
                @Suppress("SpellCheckingInspection")
                sortType = "06-HON-010-OTHX-0034"
                transition = "MS一覧ギャラリー"
            },
        ))
    }

    override fun doHiddenAdItem() {
        val viewModel = activity.viewModel
        // Called while the list binds the repeat row: the list is changed after that layout pass.
        activity.binding.recyclerView.post { viewModel.repeatGone() }
    }

    /**
     * Returns without sending a beacon when no row matches the project code.
     */
    override fun doQuickVisit(projectCd: String, enableKiyaku: Boolean) {
        val viewModel = activity.viewModel

        val item = viewModel.findItemByProjectCd(projectCd, enableKiyaku) ?: return
        val pageType = item.shubetsu
        val quickVisitItem = viewModel.getQuickVisitData(projectCd, enableKiyaku)

        // With quick-visit data, the tap sends a "soku" beacon and opens the quick-visit URL
        // through footerEvent. Otherwise it sends a "kengaku" beacon and opens the visit screen
        // through layoutEvent. Only recommended rows pass their project code to the beacon.
        if (quickVisitItem != null) {
            if (enableKiyaku) {
                viewModel.sendKengakuBeacon("soku", "_recommend-cassette", projectCd)
            } else {
                viewModel.sendKengakuBeacon("soku", "_cassette", null)
            }
            SharedHelpers.sendTransitionEvent(TransitionData(
                MsQuickVisitParamDto().apply {
                    this.projectCd = projectCd
                    type = pageType
                    url = quickVisitItem.quickVisitUrl
                },
            ), viewModel.footerEvent)

        } else {
            if (enableKiyaku) {
                viewModel.sendKengakuBeacon("kengaku", "_recommend-cassette", projectCd)
            } else {
                viewModel.sendKengakuBeacon("kengaku", "_cassette", null)
            }

            SharedHelpers.sendTransitionEvent(TransitionData(
                BuyVisitParamDto().apply {
                    this.projectCd = projectCd
                    type = pageType
                },
                BeaconFlowData().apply {
                    this.pageType = pageType
                    ncParam = NcParam(projectCd)
                },
            ), viewModel.layoutEvent)
        }
    }
}
