/*
 * Handles a tap on one recommendation cassette item and picks one of five handlers from an integer
 * action code. Each handler reads the item's code and type from itemVariable and reaches the
 * shared view model through adapter.listener.view. It sends beacons through the view model's
 * bkRepository. It then starts navigation or a list refresh by posting Event- or
 * TransitionData-wrapped values to one of the view model's LiveData fields. Handlers return
 * quietly when the listener, code or type is null, and the history and mylist repositories decide
 * which beacons are sent.
 */
package jp.co.solnevan.android.suumo.legacy.ui.adapter

import android.view.View
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.constants.PropertyType
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeRecommendView
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto

/**
 * One instance is bound to a single item and action, and it keeps no mutable state of its own.
 */
internal class PersonalizeRecommendClickListener(
        val adapter: PersonalizeRecommendViewAdapter,
        val itemVariable: PersonalizeRecommendView.RecommendItemVariable,
        val action: Int
) : View.OnClickListener {

    /**
     * Takes the same three values in a different order, so callers can pass the item first.
     */
    constructor(
            itemVariable: PersonalizeRecommendView.RecommendItemVariable,
            adapter: PersonalizeRecommendViewAdapter,
            action: Int
    ) : this(adapter, itemVariable, action)

    override fun onClick(v: View?) {
        // The View argument is ignored. Codes 0 to 3 map to their own handlers, and every other
        // value, negatives included, falls through to onMsHankyoClick.
        when (action) {
            0 -> onPropertyClick()
            1 -> onMylistClick()
            2 -> onMsLaUhUmPropertyClick()
            3 -> onMsLaUhUmHankyoClick()
            else -> onMsHankyoClick()
        }
    }

    private fun onPropertyClick() {
        // These checks run before any beacon or navigation, so tapping an item with no listener,
        // type or code does nothing.
        val listener = adapter.listener ?: return
        val type = itemVariable.type ?: return
        val code = itemVariable.propertyCd ?: return
        val view = listener.view
        val viewModel = view.viewModel
        val data = view.buildBeaconData(listener.params)
        val cassetteType = view.cassetteType

        // Type code "040" selects the rent path. Rent builds its detail navigation here with the
        // recommend rule id, picture id and stored "prefecture_cd" search type. All other types
        // hand off to viewModel.onPropertyClick.
        val isRent = type == "040"
        val pictId = itemVariable.pictId

        if (isRent) {
            val transitionParam = RentDetailParamDto.fromPropertyCd(code).apply {
                recommendRuleId = viewModel.recommendData.ruleId
                recommendPictId = pictId
            }
            val flowData = BeaconFlowData().apply {
                searchType = PreferenceUtil.getString(viewModel.getApplication<android.app.Application>(), "prefecture_cd")
            }
            viewModel.headerLiveData.setValue(Event(TransitionData(transitionParam, flowData)))
        } else {
            viewModel.onPropertyClick(type, pictId, code)
        }

        // The property code goes under key "bc" for rent and "nc" otherwise. It joins the listener
        // params already in data.
        data.addParam(Param(if (isRent) "bc" else "nc", code))

        // The cassette type selects the event name. withDefault makes getValue return "" instead
        // of throwing if a cassette type is not in the map.
        viewModel.bkRepository.trackEvent(
                mapOf(
                        PersonalizeRecommendView.CassetteType.RENT to "TabHome_TapRentRecommendCassette",
                        PersonalizeRecommendView.CassetteType.NH to "TabHome_TapNHRecommendCassette",
                        PersonalizeRecommendView.CassetteType.LA to "TabHome_TapLARecommendCassette",
                        PersonalizeRecommendView.CassetteType.UH to "TabHome_TapUHRecommendCassette",
                        PersonalizeRecommendView.CassetteType.UM to "TabHome_TapUMRecommendCassette",
                        PersonalizeRecommendView.CassetteType.NEW to "TabHome_TapNewArrivalRecommendCassette"
                ).withDefault { "" }.getValue(cassetteType),
                data,
                BkRepository.Target.BEACON_KINESIS
        )

        //閲覧履歴にない物件のタップは未読タップとして送信
        val history = viewModel.historyRepository

        // Rent compares against bukkenCd from history list 1, and other types compare against
        // projectCd from list 16. Each cast throws ClassCastException if the repository returns a
        // different DTO type.
        val loadedList = if (isRent) {
            history.getHistories3(1).map { it as ChintaiHistoryDto }.map { it.bukkenCd }
        } else {
            history.getHistories3(16).map { it as BaibaiHistoryDto }.map { it.projectCd }
        }

        // The NoreadTap beacon reuses data, so it carries the bc/nc code and listener params
        // again, plus action_type. For example, an NH cassette tap on a code missing from history
        // sends action_type "NH".
        if (!loadedList.contains(code)) {
            val key = when(cassetteType) {
                PersonalizeRecommendView.CassetteType.NH -> "NH"
                PersonalizeRecommendView.CassetteType.UH -> "UH"
                PersonalizeRecommendView.CassetteType.LA -> "LA"
                PersonalizeRecommendView.CassetteType.UM -> "UM"
                PersonalizeRecommendView.CassetteType.RENT -> "Rent"
                PersonalizeRecommendView.CassetteType.NEW -> "New"
            }
            SharedHelpers.addBeaconParam("action_type", key, data)
            viewModel.bkRepository.trackEventBeacon("NoreadTap", data)
        }
    }

    /**
     * Toggles the item's mylist state, adding it when the code is absent and removing it when
     * present.
     */
    private fun onMylistClick() {
        val listener = adapter.listener ?: return
        val type = itemVariable.type ?: return
        val code = itemVariable.propertyCd ?: return
        val view = listener.view
        val viewModel = view.viewModel
        // Unlike onPropertyClick, the beacon data here starts empty, keyed by the activity class,
        // without the listener params.
        val data = BeaconData(view.activity.javaClass)
        val cassetteType = view.cassetteType
        val isRent = type == "040"
        // isShin only matters in the add path, where it decides whether a non-rent beacon carries
        // the code and whether its key is "nc".
        val isShin = PropertyType.fromValue(type).isKr()

        val mylistRepository = viewModel.buyMylistRepository
        val rentMylistRepository = viewModel.mylistRepository

        val myList: List<String?> = if (isRent) {
            rentMylistRepository.listMylists(1).map { it as ChintaiBookmarkDto }.map { it.bukkenCd }
        } else {
            mylistRepository.getBaibaiMylists().map { it as BaibaiBookmarkDto }.map { it.projectCd }
        }

        val alreadyMylist = myList.contains(code)

        if (alreadyMylist) {
            // Only a rent removal sends a RemoveMylist beacon. Its mylist_type is "" for every
            // cassette except RENT and NEW, and a non-rent removal sends no beacon at all.
            if (isRent) {
                rentMylistRepository.removeChintai(code)
                val key = when(cassetteType) {
                    PersonalizeRecommendView.CassetteType.RENT -> "RentRecommend"
                    PersonalizeRecommendView.CassetteType.NEW -> "NewArrivalRecommend"
                    else -> ""
                }
                data.params.add(Param("mylist_type", key))
                data.addParam(Param("bc", code))
                viewModel.bkRepository.trackEventBeacon("RemoveMylist", data)
            } else {
                mylistRepository.removeMylist(code)
            }
            // After removal, the recommend items are rebuilt from recommendData and republished so
            // the list shows the new mylist state. updateMylist is called after that.
            val result = viewModel.buildRecommendItems(viewModel.recommendData)
            viewModel.resultLiveData.setValue(Result.Success(result))
            viewModel.updateMylist()
        } else {
            // Assigned only in the status 0 branch.
            var beaconCode: String?

            val status = if (isRent) {
                //マイリスト追加結果
                viewModel.recommendData.items.first { it.bukkenCd == code }
                        .let { rentMylistRepository.addChintaiItem(it) }
            } else {
                //マイリスト追加結果
                viewModel.recommendData.items.first { it.projectCd == code }
                        .let { mylistRepository.getItemMylistStatus(it) }
            }

            // The first calls above throw NoSuchElementException if the code is not in
            // recommendData.items. Status 2 posts a Unit event to listLiveData, and any other
            // status returns without a beacon.
            when (status) {
                0 -> {
                    //マイリスト追加成功
                    val result = viewModel.buildRecommendItems(viewModel.recommendData)
                    viewModel.resultLiveData.setValue(Result.Success(result))
                    viewModel.updateMylist()

                    beaconCode = null

                    // beaconCode stays null for non-rent types that are not kr, so their AddMylist
                    // beacon is sent without a property code.
                    if (isRent) {
                        //賃貸マイリスト追加
                        beaconCode = code
                    } else if (isShin) {
                        //kr物件マイリスト追加
                        beaconCode = code
                    }

                    // The mylist_type value covers all six cassette types, and the add beacon also
                    // carries the code when beaconCode is set.
                    SharedHelpers.addBeaconParam(
                            "mylist_type",
                            when(cassetteType) {
                                PersonalizeRecommendView.CassetteType.RENT -> "RentRecommend"
                                    PersonalizeRecommendView.CassetteType.NH -> "NHRecommend"
                                    PersonalizeRecommendView.CassetteType.LA -> "LARecommend"
                                    PersonalizeRecommendView.CassetteType.NEW -> "NewArrivalRecommend"
                                    PersonalizeRecommendView.CassetteType.UH -> "UHRecommend"
                                    PersonalizeRecommendView.CassetteType.UM -> "UMRecommend"
                                    },
                            data
                    )

                    //beaconパラメータ追加
                    beaconCode?.let { data.addParam(Param(if (isShin) "nc" else "bc", it)) }

                    viewModel.bkRepository.trackEventBeacon("AddMylist", data)
                }
                2 ->

                    viewModel.listLiveData.setValue(Event(Unit))

                else -> return
            }

        }
    }

    /**
     * Looks the item up in recommendData.properties rather than items, and takes the type from
     * that property instead of itemVariable. A code that is not found ends the tap with no beacon.
     */
    private fun onMsLaUhUmPropertyClick() {
        //物件ID
        val code = itemVariable.propertyCd ?: return
        val listener = adapter.listener ?: return
        val view: PersonalizeRecommendView = listener.view
        val viewModel = view.viewModel

        var property = viewModel.recommendData.properties.firstOrNull { it.propertyCd == code } ?: return
        val type = property.type ?: return

        // The cassette comes from viewModel.cassetteType here, not from the view. Every cassette
        // except UH and UM, including LA, NH and RENT, maps to "NewArrivalRecommendCassette".
        val cassetteJs = when(viewModel.cassetteType) {
            PersonalizeRecommendView.CassetteType.UH -> "UHRecommendCassette"
            PersonalizeRecommendView.CassetteType.UM -> "UMRecommendCassette"
            else -> "NewArrivalRecommendCassette"
        }
        val typeJS = if(type == "010") "ms" else "kr"
        // For example, a UH cassette with type "010" gives "action_UHRecommendCassette_ms", and
        // any type other than "010" ends in "_kr".
        val actionType = "action_${cassetteJs}_${typeJS}"

        val data = BeaconData(viewModel.javaClass)
        data.addParam(Param("action_type", actionType))

        // The TapDetail beacon is sent before navigation is triggered.
        viewModel.bkRepository.trackEvent("TapDetail", data, BkRepository.Target.BEACON_KINESIS)


        viewModel.onPropertyClick(type, property.pictId, code)
    }

    /**
     * Sends a hankyo beacon and opens an inquiry screen, rent or buy, for the tapped item.
     */
    private fun onMsLaUhUmHankyoClick() {

        val code = itemVariable.propertyCd ?: return
        val type = itemVariable.type ?: return

        val listener = adapter.listener ?: return

        val view: PersonalizeRecommendView = listener.view
        val viewModel = view.viewModel

        val isRent = type == "040"

        if (isRent) {
            // If the code has no matching rent item, the handler returns before any beacon is
            // sent.
            val item = viewModel.recommendData.items.firstOrNull { it.bukkenCd == code } ?: return
            viewModel.sendHankyoBeacon("fr", code)

            viewModel.beaconLiveData.setValue(
                    Event(TransitionData(
                            paramDto = RentInquiryInputParamDto(
                                    propertyCds = listOf(code),
                                    buttonPreset = "hankyo_cassettein"
                            ),
                            flow = BeaconFlowData().also {
                                // kissCd comes from the first juko entry whose bukkenCd matches
                                // the code. It is null when the list is missing or nothing
                                // matches.
                                it.kissParam = KissParam(code, item.jukoInfoList?.firstOrNull { juko -> juko.bukkenCd == code }?.kissCd)
                                it.searchType = viewModel.preferenceConfig.getString("prefecture_cd", "")
                            }
                    ))
            )

        } else {

            // Non-rent items are matched by projectCd, and a missing match ends the tap silently.
            val item = viewModel.recommendData.items.find { it.projectCd == code } ?: return

            // The beacon label depends on shubetsu "010", while the inquiry screen is chosen
            // separately by isMs().
            if(item.shubetsu == "010")
                viewModel.sendHankyoBeacon("ms", code)
            else viewModel.sendHankyoBeacon("kr", code)

            // MS items go to RalvoVelInputParamDto through emptyStateLiveData. Other items go to
            // BuyInquiryInputParamDto, with a normalized screenId, through errorLiveData.
            if (item.isMs()) {
                //マンション問い合わせ
                SharedHelpers.sendTransitionEvent(
                        TransitionData(RalvoVelInputParamDto().also {
                            it.projectCds = listOf(code)
                            it.fromCd = 3
                        }),
                        viewModel.emptyStateLiveData
                )
            } else {
                //中古新築問い合わせ
                SharedHelpers.sendTransitionEvent(
                        TransitionData(
                                paramDto = BuyInquiryInputParamDto().also {
                                    it.projectCds = listOf(code)
                                },
                                flow = BeaconFlowData().also { flow ->
                                    flow.screenId = BeaconUtil.normalizeCategoryCode(type)

                                }
                        ),
                        viewModel.errorLiveData
                )
            }
        }
    }

    /**
     * Reached for every action code other than 0 to 3. It sends a Kengaku beacon, then opens
     * either a quick visit or a regular visit screen.
     */
    private fun onMsHankyoClick() {
        val propertyCd = itemVariable.propertyCd ?: return
        val listener = adapter.listener ?: return

        val view = listener.view
        val viewModel = view.viewModel

        //見学ビーコン作成
        val beaconData = BeaconData(viewModel.javaClass)
        // The hankyo_type is fixed to the ms new-arrival value, whatever the item's type or
        // cassette.
        beaconData.addParam(Param("hankyo_type", "kengaku_NewArrivalRecommendCassette_ms"))
        beaconData.addParam(Param("nc", propertyCd))

        //BK送信(NC)
        viewModel.bkRepository.trackEvent("Kengaku", beaconData, BkRepository.Target.BEACON_KINESIS)

        // The result is null when no property matches or when it has no quick visit URL. Both
        // cases take the BuyVisitParamDto path.
        val quickVisitUrl = viewModel.recommendData.properties
                .find { it.propertyCd == propertyCd }?.quickVisitUrl

        // A URL sends MsQuickVisitParamDto through updateLiveData. Without one, BuyVisitParamDto
        // with an NcParam flow goes through loadingLiveData.
        if (quickVisitUrl != null) {
            //URLがある場合
            SharedHelpers.sendTransitionEvent(
                    TransitionData(
                            paramDto = MsQuickVisitParamDto().also {
                                it.projectCd = propertyCd
                                it.type = "010"
                                it.url = quickVisitUrl
                            }
                    ),
                    viewModel.updateLiveData
            )
        } else {
            //URLがない場合
            SharedHelpers.sendTransitionEvent(
                    TransitionData(
                            paramDto = BuyVisitParamDto().also {
                                it.projectCd = propertyCd
                                it.from = 7
                                it.type = "010"
                            },
                            flow = BeaconFlowData().also {
                                it.pageType = "010"
                                it.ncParam = NcParam(propertyCd)
                            }
                    ),
                    viewModel.loadingLiveData
            )
        }
    }
}
