/*
 * Adapts list-loading results into screen state for one of two view models, chosen by a mode code
 * fixed at construction. In mode 0 it forwards a search result to
 * MsPropertyListViewModel.handleResult, unless a reload arrives while more items are still
 * loading. In mode 1 it tops up the view model's recommendItem to at most 50 properties and sends
 * a cassette-created beacon once per cassette id. It then maps every item into a display row,
 * inserts numbered border rows before each block of ten after the first, and rewrites cassetteList
 * entry by entry to match. Mode 1 always ends by posting an event on eventLiveData, whether or not
 * recommendItem existed.
 */
package jp.co.solnevan.android.suumo.ms.screen.list

import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.shortenSquareMeters
import jp.co.solnevan.android.suumo.legacy.ui.PictsView
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.ParseUtil
import jp.co.solnevan.android.suumo.legacy.util.PriceTextUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.BuyDateFormatUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.legacy.constants.PropertyType
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.odan.data.KrPersonalizeTopApiCommonData
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopActivity
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopActivity.CassetteTypeEnum
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopAnalytics
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopViewModel
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopOneFeedRecommendBoarderItemView
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopOneFeedRecommendPropertyItemView

/**
 * Holds the mode code, target view model, request or cassette entity and reload flag. The primary
 * constructor is private, so the mode is set only through the two typed secondary constructors
 * below. This keeps the code consistent with the casts in invoke.
 */
class CassetteListCallback private constructor(
    private val code: Int,
    private val viewModel: BaseViewModel,
    private val entity: Any,
    private val reload: Boolean
) : (Any?) -> Unit {

    /**
     * Receives the loader's output, which is a Result in mode 0 or a list of property items in
     * mode 1. Each branch casts p1 and entity to the types its constructor supplied.
     */
    override fun invoke(p1: Any?) {
        when (code) {
            0 -> {
                // MS物件一覧
                val vMail = viewModel as MsPropertyListViewModel
                val result = p1 as Result?
                if (reload && vMail.isLoadingMore){
                    // A reload that lands while isLoadingMore is set only clears the flag and
                    // discards this result. Otherwise the result, which must be non-null, goes to
                    // handleResult together with the original request.
                    vMail.isLoadingMore=false
                }else {
                    vMail.handleResult(entity as PropertyListRequestDto, result!!, reload)
                }
            }
            else -> {
                val vMail = viewModel as KrPersonalizeTopViewModel
                val propertyList = p1 as List<PropertyListResponseDto.Item>?
                var recommendItem = vMail.recommendItem
                // Nothing below runs without recommendItem, but the event at the end of this
                // branch is still posted.
                if(recommendItem != null){
                    if(recommendItem.items.size < 50){
                        // Caps the list at 50: with 45 items and 10 incoming, take(5) brings it to
                        // exactly 50, and at 50 or more nothing is appended. propertyList must be
                        // non-null whenever recommendItem is set.
                        recommendItem.items = recommendItem.items + propertyList!!.take(50 - recommendItem.items.size)
                    }
                    // The beacon lists the nc value of at most the first 50 cassette properties,
                    // matching the 50-item cap.
                    var beaconList = (entity as KrPersonalizeTopApiCommonData.Cassette).cassetteBukkens.take(50).map {
                        it.nc
                    }
                    if(propertyList!!.isNotEmpty()) {
                        var sentCassetteIds = vMail.sentCassetteIds
                        var krPersonalTopAnalytics = vMail.analytics
                        // sentCassetteIds limits the beacon to one send per oneFeedParam value for
                        // as long as that set keeps its entries. An empty incoming page sends
                        // nothing.
                        if(!sentCassetteIds.contains(krPersonalTopAnalytics.oneFeedParam.value)) {
                            val krPersonalizeAnalytics = vMail.analytics

                            val cassetteId = krPersonalizeAnalytics.oneFeedParam.value
                            var page_load_id=vMail.pageLoadId
                            // Builds the beacon from the one-feed param and a fixed cassette_type.
                            // It adds page_load_id only when one is known, then one nc entry per
                            // property in cassette order.
                            val beaconData = BeaconData(KrPersonalizeTopAnalytics::class.java).apply {
                                addParam(krPersonalizeAnalytics.oneFeedParam)
                                addParam(Param("cassette_type", "OneFeedCassette"))
                                page_load_id?.let {
                                    com.salesforce.marketingcloud.SharedHelpers.addBeaconParam("page_load_id", it, this)
                                }
                                beaconList.forEach {
                                    com.salesforce.marketingcloud.SharedHelpers.addBeaconParam("nc", it, this)
                                }
                            }

                            BkRepository.trackEventBeacon(krPersonalizeAnalytics.bkRepository, "TabHome_CassetteCreated", beaconData)

                            // Recorded after tracking, so a later callback for the same cassette
                            // skips the beacon.
                            sentCassetteIds.add(cassetteId)
                        }
                    }
                    vMail.apply {

                        // oneFeedItems is rebuilt from scratch each time from the full capped
                        // recommendItem.items, so earlier rows and borders never carry over.
                        oneFeedItems.clear()
                        oneFeedItems.addAll(recommendItem.items.mapIndexed { index, item ->
                            val bookmark = bookmarkRepository.findBookmark(item.projectCd)
                            val shubetsu = orDash(item.shubetsu)
                            val todofuken = item.todofuken ?: ""
                            val shigunku = item.shigunku ?: ""
                            val choson = item.choson ?: ""
                            // Null address parts become empty strings, so a missing part just
                            // shortens the joined address.
                            val address = todofuken + shigunku + choson
                            val shubetuName = PropertyType.fromShubetsu(item.shubetsu).typeName
                            val isBookmarked = bookmark!=null
                            // An item counts as viewed when its projectCd appears in the remote
                            // config list fetched under "020". Viewed takes precedence over new
                            // when both hold.
                            val listRemoteConfig = remoteConfig.getProjectCdList("020")
                            val isViewed = listRemoteConfig.contains(item.projectCd)
                            // newUpdateFlg is compared with the type code plus a suffix. For type
                            // code "X", "X001" marks the item new here, and "X002" sets
                            // isNewAverageTsuboTanka below.
                            val isNew = item.newUpdateFlg ==orDash(item.shubetsu)+ "001"
                            val newOrViewedDrawableRes = if (isViewed) {
                                R.drawable.odan_label_viewed
                            } else if (isNew) {
                                R.drawable.odan_label_new
                            } else {
                                null
                            }
                            val bukken=orDash(item.bukkenNm)
                            // An empty image list becomes a single empty string, so the row always
                            // has one image slot.
                            val gazoList = item.sGazoList.ifEmpty {
                                listOf("")
                            }

                            val kakakuRaw = item.kakaku
                            val kakaku = orDash(kakakuRaw)
                            val builder = SpannableStringBuilder()

                            // Both "未定" and "価格未定" render as the same gray "価格未定" text.
                            if (kakaku == "未定" || kakaku == "価格未定") {
                                SuumoViewUtil.appendBoldMonospaceColored(
                                    builder,
                                    "価格未定",
                                    ContextCompat.getColor(app, R.color.gl_gray7)
                                )
                            } else {
                                // Otherwise the price text is split into sections and appended in
                                // its original order into one SpannableStringBuilder. Numeric
                                // sections are bold monospace red, and the rest use the price-unit
                                // text appearance.
                                val sections = PriceTextUtil.tokenizePriceText(kakaku)
                                for (section in sections) {
                                    if (section.second == PriceTextUtil.SectionType.NUMERIC) {
                                        SuumoViewUtil.appendBoldMonospaceColored(
                                            builder,
                                            section.first,
                                            ContextCompat.getColor(
                                                app,
                                                R.color.color_red_1
                                            )
                                        )
                                    } else {
                                        SuumoViewUtil.appendTextAppearance(
                                            app,
                                            builder,
                                            section.first,
                                            R.style.ui_matchingpropertylist_price_unit_textview
                                        )
                                    }
                                }
                            }
                            // New houses show only the layout. Every other type appends " / " and
                            // the building age derived from chikunen, with each part dashed when
                            // missing.
                            val madori =
                                if (PropertyType.fromShubetsu(item.shubetsu) == PropertyType.NewHouse) {
                                    "${orDash(item.madori)}"
                                } else {
                                    "${orDash(item.madori)} / ${
                                        orDash(BuyDateFormatUtil.getBuildingAge(item.chikunen))
                                    }"
                                }

                            val houseMenseki=orDash(shortenSquareMeters(item.menseki))
                            val landMenseki=orDash(shortenSquareMeters(item.tochiMenseki))
                            // Joins the address and the trimmed kotsu with " / ", dropping null or
                            // empty parts: with no address and kotsu "A", line is just "A".
                            val line=listOf(
                                address,
                                item.kotsu?.trim()
                            ).filter { !it.isNullOrEmpty() }.joinToString(" / ")
                            val isNewAverageTsuboTanka = item.newUpdateFlg == orDash(item.shubetsu)+ "002"
                            // True only for land whose kenchikujokenFlg is "1".
                            val isLandAndHasTsuboTanka = PropertyType.fromShubetsu(item.shubetsu) == PropertyType.Land && item.kenchikujokenFlg == "1"
                            val sJoho=item.sJoho
                            val raihouyoyakuDispFlg=item.raihouyoyakuDispFlg
                            // sJoho is split into three-character codes. Each specific code
                            // present, and raihouyoyakuDispFlg "1", adds one labeled pict, in a
                            // fixed order.
                            val tokiJohoList = ParseUtil.splitIntoChunksOfThree(sJoho)
                            val pictList = ArrayList<PictsView.PictX>()
                            if (tokiJohoList.contains("071")) {
                                val text = app.getString(R.string.label_common_property_feature_pict_3d_view)
                                pictList.add(PictsView.PictX(text, PictsView.Pict.PURPLE))
                            }
                            if (tokiJohoList.contains("061")) {
                                val text = app.getString(R.string.label_common_property_feature_pict_movie)
                                pictList.add(PictsView.PictX(text, PictsView.Pict.BLUE))
                            }
                            if (raihouyoyakuDispFlg == "1") {
                                val text = app.getString(R.string.label_common_property_feature_pict_visit)
                                pictList.add(PictsView.PictX(text, PictsView.Pict.ORANGE))
                            }
                            // Only the last property row of the capped list gets a bottom border.
                            val shouldShowBottomBorder = index == recommendItem.items.size - 1
                            KrPersonalizeTopOneFeedRecommendPropertyItemView.PropertyItemVariable(
                                index,
                                item.projectCd,
                                shubetsu,
                                shubetuName,
                                isBookmarked,
                                newOrViewedDrawableRes,
                                bukken,
                                gazoList,
                                builder,
                                madori,
                                houseMenseki,
                                landMenseki,
                                line,
                                isNewAverageTsuboTanka,
                                isLandAndHasTsuboTanka,
                                pictList,
                                shouldShowBottomBorder
                            )


                        })

                        // Works on a copy of the current cassette list. If cassetteList has no
                        // value yet, no entries are changed and the null copy is still passed on
                        // below.
                        var recommendListVariables =  cassetteList.value?.toMutableList()
                        if (recommendListVariables != null) {
                            // All one-feed entries are stripped so they can be re-added to match
                            // the rebuilt rows, which avoids duplicates across callbacks.
                            recommendListVariables.removeIf { it == CassetteTypeEnum.RECOMMEND_CASSETTE_ONE_FEED_TITLE|| it == CassetteTypeEnum.RECOMMEND_CASSETTE_ONE_FEED_BOARDER ||it == CassetteTypeEnum.RECOMMEND_CASSETTE_ONE_FEED_PROPERTY }
                            // The title entry is added only on a non-reload call with at least one
                            // row.
                            if (reload != true && oneFeedItems.isNotEmpty()) {
                                recommendListVariables.add(CassetteTypeEnum.RECOMMEND_CASSETTE_ONE_FEED_TITLE)
                            }
                            oneFeedItems.removeAll { it is KrPersonalizeTopOneFeedRecommendBoarderItemView.BorderItemVariable }
                            // Above ten rows, windowed(10, 10, true) yields blocks of ten plus a
                            // partial tail, and each block after the first is preceded by a border
                            // showing its range. For example, 23 rows give blocks of 10, 10 and 3,
                            // with borders reading "11件目～20件目" and "21件目～23件目". Ten or fewer rows
                            // get no borders.
                            var newList = if (oneFeedItems.isNotEmpty() && oneFeedItems.size > 10) {
                                var matchingItemVariables: MutableList<KrPersonalizeTopActivity.RecommendItemVariable> = mutableListOf()
                                oneFeedItems.windowed(10, 10, true).withIndex().forEach { (iindex, pairs) ->
                                    if (iindex != 0) {
                                        matchingItemVariables.add(
                                            KrPersonalizeTopOneFeedRecommendBoarderItemView.BorderItemVariable().apply{
                                                itemCountText = "${iindex * 10 + 1}件目～${iindex * 10 + pairs.size}件目"
                                            }
                                        )
                                        matchingItemVariables.addAll(pairs)
                                    } else {

                                        matchingItemVariables.addAll(pairs)
                                    }

                                }
                                matchingItemVariables

                            } else {
                                oneFeedItems
                            }
                            // The bordered list replaces oneFeedItems, so row positions line up
                            // with the cassette entries added next.
                            oneFeedItems = newList
                            // Appends one cassette entry per row, property or border, in the same
                            // order as oneFeedItems.
                            newList.forEachIndexed { index, visitableMatchingPropertySummaryVariable ->
                                when (visitableMatchingPropertySummaryVariable) {
                                    is KrPersonalizeTopOneFeedRecommendPropertyItemView.PropertyItemVariable -> {
                                        recommendListVariables.add(CassetteTypeEnum.RECOMMEND_CASSETTE_ONE_FEED_PROPERTY)
                                    }

                                    is KrPersonalizeTopOneFeedRecommendBoarderItemView.BorderItemVariable -> {
                                        recommendListVariables.add(CassetteTypeEnum.RECOMMEND_CASSETTE_ONE_FEED_BOARDER)
                                    }
                                }
                            }
                        }


                        cassetteList.m(recommendListVariables)





                        // The adjustments below run only when rows exist and lastSearch holds a
                        // list.
                        if(oneFeedItems.isNotEmpty()){
                            if(lastSearch!=null) {
                                var lastSearchList = lastSearch?.second
                                if (lastSearchList != null) {
                                    // Takes a fresh copy of cassetteList.value after the m call
                                    // above.
                                    var recommendListVariables = cassetteList.value?.toMutableList()
                                    if (recommendListVariables != null) {
                                        // While more than one lastSearch entry remains and there
                                        // are fewer than 50 property rows, the confirm-condition
                                        // entry is removed. Otherwise it is added once, and only
                                        // for a home condition. Because each callback drops the
                                        // first entry below, two entries and 30 rows remove it,
                                        // and on the next callback, with one entry left, it can be
                                        // added.
                                        if (lastSearchList.size > 1 && oneFeedItems.count { it is KrPersonalizeTopOneFeedRecommendPropertyItemView.PropertyItemVariable } < 50) {
                                            recommendListVariables.removeIf {
                                                it == CassetteTypeEnum.CONFIRM_CONDITION
                                            }
                                        } else {
                                            // すでに追加されていなければ追加
                                            if (!recommendListVariables.contains(CassetteTypeEnum.CONFIRM_CONDITION) && sessionState.condition.isHomeCondition()) {
                                                recommendListVariables.add(CassetteTypeEnum.CONFIRM_CONDITION)
                                            }
                                        }
                                        // Counts property entries in cassetteList.value, not in
                                        // the local copy. With at most one, the filter entry is
                                        // removed and isRecommendVisible is cleared.
                                        val countProperty =
                                            cassetteList.value?.count{ it == CassetteTypeEnum.RECOMMEND_CASSETTE_ONE_FEED_PROPERTY } ?: 0
                                        if (countProperty <= 1) {
                                            recommendListVariables.removeIf { it == CassetteTypeEnum.RECOMMEND_CASSETTE_FILTER }
                                            isRecommendVisible = false

                                        }
                                    }
                                    cassetteList.m(recommendListVariables)
                                }
                            }
                            // Consumes one lastSearch entry per callback that produced rows.
                            lastSearch?.second?.removeFirstOrNull()

                        }
                    }
                }

                // Posted on every mode-1 call, including when recommendItem is null.
                vMail.eventLiveData.postValue(Event(Unit))

            }
        }
    }

    /**
     * Mode 1 constructor for the personalized top screen and its cassette entity.
     */
    constructor(
        vm: KrPersonalizeTopViewModel, entity: KrPersonalizeTopApiCommonData.Cassette, reload: Boolean
    ) : this(1,vm, entity,reload)
    /**
     * Mode 0 constructor. reload comes first, which keeps its parameter order distinct from the
     * mode-1 constructor.
     */
    constructor(
        reload: Boolean, vm: MsPropertyListViewModel, entity: PropertyListRequestDto,
    ) : this(0,vm, entity,reload)


}
