/*
 * Turns callbacks from the property list adapter into state changes on the activity's view model.
 * Each handler gets the view model from activity.msViewModel() and usually finds the tapped
 * property in loadedItems by projectCd. It then posts a one-shot Event, often wrapping
 * TransitionData with beacon flow data, to a LiveData the activity observes for navigation.
 * Several handlers first send a beacon through bkRepository. Selection state lives in the view
 * model's projectFlags map, keyed by adapter position, and bookmark state lives in
 * buyMylistRepository.
 */
package jp.co.solnevan.android.suumo.activity.buy

import com.google.gson.GsonBuilder
import h5.MsPropertyListAdapter
import jp.co.solnevan.android.suumo.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.MsPropertyListGalleryParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.ui.buy.MsPropertyListMenuView
import jp.co.solnevan.android.suumo.viewmodel.buy.MsPropertyListViewModel
import n9.Event
import n9.EventObserver
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import s7.BeaconParamFactory
import w8.TransitionData

class MsPropertyListListener(private val activity: MsPropertyListActivity) : MsPropertyListAdapter.Listener {

    override fun onDefaultSort() {
        activity.msViewModel().run {
            // The load state is set back to Idle before the list is reloaded with the default
            // sort.
            stateLiveData.value = MsPropertyListViewModel.LoadState.Idle
            // The cast assumes the current parameter is a BuyListParamDto; any other type throws
            // ClassCastException.
            val propertyListRequestDto = (currentParam() as BuyListParamDto).propertyListRequestDto
            // The request object is shared through currentParam(), so the default-sort flag is set
            // only around this loadItems call and cleared after it returns. Later loads that reuse
            // the same request therefore run without it.
            propertyListRequestDto.msDefaultSortEnabled = true
            loadItems(propertyListRequestDto, false)
            propertyListRequestDto.msDefaultSortEnabled = false
        }
    }

    /**
     * Returns true only when the status check reports 0, the case that sends the AddMylist beacon.
     * Every other path, including removal, returns false.
     */
    override fun onBookmarkToggle(projectCd: String): Boolean {
        activity.msViewModel().run {
            // A bookmark that is found takes the else branch, which removes it and marks the
            // project.
            val build = buyMylistRepository.findBookmark(projectCd)
            if (build == null) {
                // singleOrNull yields null both when no loaded item matches and when several do,
                // so duplicates also leave the bookmark unchanged.
                val property = loadedItems.singleOrNull { it.projectCd == projectCd } ?: return false
                // Status 0 marks the project and tracks AddMylist with the property's parameter.
                // Status 1 removes the mylist entry and marks the project. Status 2 only raises
                // dialogEvent. Any other status does nothing.
                when(buyMylistRepository.checkMylistStatus(property)) {
                    0 -> {
                        markProjectSelected(projectCd)

                        bkRepository.trackEvent(
                                "AddMylist",
                                BeaconData(javaClass).apply {
                                    setIdDomain(flowData().domain)
                                    params.add(BeaconParamFactory.getKrSnetParam(property))
                                },
                                BkRepository.Target.BEACON)

                        return true
                    }
                    1 -> {
                        buyMylistRepository.removeMylist(projectCd)
                        markProjectSelected(projectCd)

                        return false
                    }
                    2 -> {
                        dialogEvent.value = Event(Unit)

                        return false
                    }
                    else -> {
                        return false
                    }
                }

            } else {
                buyMylistRepository.removeMylist(projectCd)
                markProjectSelected(projectCd)
            }

            return false
        }
    }

    override fun onInquiry(projectCd: String) {
        activity.msViewModel().run {
            // The beacon is sent with no entity before the inquiry transition is posted.
            sendHankyoBeacon(entity = null, sid = "_cassette")

            //問い合わせ入力に遷移する
            inquiryEvent.value = RalvoVelInputParamDto().apply {
                // Wraps the single code in a one-element list, because the inquiry screen takes a
                // list of project codes.
                projectCds = projectCd.run(::listOf)
                fromCd = 1
            }.let { Event(TransitionData(it)) }
        }
    }

    override fun onGalleryClick(projectCd: String) {
        activity.msViewModel().run {
            val property = loadedItems.singleOrNull { it.projectCd == projectCd } ?: return
            val shubetsu = property.shubetsu
            val quickVisit = quickVisitDataMap[projectCd]
            // The whole property is serialised to a JSON string with Gson. The two flags are true
            // only for the exact string "1". When no quick-visit data exists, the DTO gets false,
            // an empty URL and resource id 0.
            galleryEvent.value = MsPropertyListGalleryParamDto(
                    projectCd,
                    GsonBuilder().create().toJson(property),
                    property.shiryoSanFlg == "1",
                    property.raihouyoyakuDispFlg == "1",
                    quickVisit != null,
                    quickVisit?.quickVisitUrl ?: "",
                    quickVisit?.balloonResourceId ?: 0
            ).let {
                TransitionData(it, BeaconFlowData().propertyType(shubetsu))
            }.let { Event(it) }
        }
    }

    override fun onDetailClick(projectCd: String) {
        activity.msViewModel().run {
            val property = loadedItems.singleOrNull { it.projectCd == projectCd } ?: return
            val shubetsu = property.shubetsu
            val dto = BuyDetailParamDto().apply {
                type = shubetsu
                this.projectCd = projectCd
                planCd = null
                contentKbn = null
            }
            when {
                property.isMs -> {
                    msDetailEvent.value = Event(TransitionData(dto,
                            BeaconFlowData()
                                    .propertyType(shubetsu)
                                    .nc(NcParam(projectCd))))
                }
                shubetsu == "010" -> {
                    type010DetailEvent.value = Event(TransitionData(dto,
                            BeaconFlowData()
                                    .propertyType(shubetsu)))
                }
                else -> {
                    otherDetailEvent.value = Event(TransitionData(dto,
                            BeaconFlowData()
                                    .propertyType(shubetsu)))
                }
            }
        }
    }

    override fun onItemClick(projectCd: String) {
        activity.msViewModel().run {
            // This beacon is sent before the lookup, so it fires even when projectCd matches no
            // loaded item.
            bkRepository.trackEvent(
                    "TapReport",
                    BeaconData(javaClass).apply {
                        setIdDomain(flowData().domain)
                    },
                    BkRepository.Target.BEACON)

            val property = loadedItems.singleOrNull { it.projectCd == projectCd } ?: return
            val shubetsu = property.shubetsu
            // Uses the first premium entry whose content kind is not "1". For kinds ["1", "2"],
            // the second entry supplies planCd and contentKbn. If every entry is "1" or the list
            // is empty, nothing is posted.
            property.prmDetailInfo.find { it.premiumFreeContentKbn != "1" }?.let {
                msDetailEvent.value = BuyDetailParamDto().apply {
                    type = shubetsu
                    this.projectCd = projectCd
                    planCd = it.kkkKoseiCd
                    contentKbn = it.premiumFreeContentKbn
                }
                        .let { dto ->
                            TransitionData(dto, BeaconFlowData()
                                    .propertyType(shubetsu)
                                    .nc(NcParam(projectCd)))
                        }.let { Event(it) }
            }
        }
    }

    /**
     * Returns whether the position is selected after the call. Selection is keyed by adapter
     * position, so the projectCd is stored but is not used to detect duplicates.
     */
    override fun toggleSelection(position: Int, projectCd: String): Boolean {
        activity.msViewModel().run {
            return when {
                // Deselecting recomputes the favorite flags. When the last selection goes,
                // refreshEvent carries true.
                projectFlags.containsKey(position) -> {
                    projectFlags.remove(position)
                    applyFavoriteFlags()
                    if (projectFlags.isEmpty()) {
                        refreshEvent.value = Event(true)
                    }
                    false
                }
                // Allows at most 10 selections. Going from 0 to 1 posts refreshEvent(false), so
                // the refresh fires only on the transitions between empty and non-empty.
                projectFlags.size < 10 -> {
                    projectFlags.put(position, projectCd)
                    applyFavoriteFlags()
                    if (projectFlags.size == 1) {
                        refreshEvent.value = Event(false)
                    }
                    true
                }
                else -> {
                    navigateEvent.value = Event(Unit)
                    false
                }
            }
        }
    }

    override fun onVisitRequest(projectCd: String) {
        activity.msViewModel().run {
            val property = loadedItems.singleOrNull { it.projectCd == projectCd } ?: return
            val shubetsu = property.shubetsu

            // The presence of quick-visit data for this project picks the path. The "soku" beacon
            // goes with the quick-visit URL transition, and "kengaku" goes with the ordinary visit
            // request.
            val quickVisit = quickVisitDataMap[projectCd]
            if(quickVisit != null){
                sendKengakuBeacon("soku")

                quickVisitEvent.value = MsQuickVisitParamDto().apply {
                    this.projectCd = projectCd
                    type = shubetsu
                    url = quickVisit.quickVisitUrl
                }.let { Event(TransitionData(it)) }
            }else{
                sendKengakuBeacon("kengaku")

                visitEvent.value = BuyVisitParamDto().apply {
                    this.projectCd = projectCd
                    type = shubetsu
                }
                        .run {
                            TransitionData(this, BeaconFlowData()
                                    .propertyType(shubetsu)
                                    .nc(NcParam(projectCd)))
                        }.let { Event(it) }
            }
        }
    }

    override fun onConditionClick() {
        activity.msViewModel().run {
            bkRepository.trackEvent(
                    "ConditionCell",
                    BeaconData(javaClass).apply {
                        setIdDomain(flowData().domain)
                    },
                    BkRepository.Target.BEACON)

            // Opens the condition screen with the current search parameter unchanged.
            conditionEvent.value = Event(TransitionData(currentParam()))
        }
    }

    override fun onSetupListMenu(header: MsPropertyListMenuView?) {
        // With no header, or a header without a view model, no observers are registered and the
        // menu events go unhandled.
        if (header == null) return
        val viewModel = header.viewModel ?: return
        viewModel.run {
            // Observers are bound to the activity's lifecycle. EventObserver delivers each menu
            // event once, forwarding it to the matching activity method together with the header's
            // view model.
            showEvent.observe(activity, EventObserver {
                activity.showMenu(viewModel)
            })
            loadingEvent.observe(activity, EventObserver {
                activity.setLoading(it)
            })
            errorEvent.observe(activity, EventObserver {
                activity.showError(viewModel)
            })
            messageEvent.observe(activity, EventObserver {
                activity.showMessage(it)
            })
            urlEvent.observe(activity, EventObserver {
                activity.applySort(viewModel, it)
            })
            navigationEvent.observe(activity, EventObserver {
                activity.navigate(it)
            })
        }
    }

    override fun reload() {
        // Rebuilds the header cells with no sort applied, whereas search() only updates the
        // existing cells.
        activity.msViewModel().resetHeaderCells(sort = null)
    }

    override fun search() {
        activity.msViewModel().updateHeaderCells()
    }
}
