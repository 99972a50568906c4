/*
 * Turns the mylist map entries held in paramDto into carousel items and keeps the set of property
 * codes the user has checked. clearAndSetMylistMapData replaces the entries, and publishItems
 * converts each one into a MylistMapItemVariable, marked checked when its code is in
 * selectedPropertyCds, and posts them as one ItemsData. toggleSelection and
 * addInitialSelectedItems edit that selection, keeping it to at most 10 codes. showBookmarkInquiry
 * and showChintaiInquiry read the selection to pick buy or rent bookmarks and post an inquiry
 * transition. The log methods send named event beacons through BkRepository.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.mylist

import android.app.Application
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.R
import com.google.android.gms.maps.model.LatLng
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity
import jp.co.solnevan.android.suumo.legacy.dto.app.mylist.MylistMapDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.ms.data.param.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.MylistMapParamDto
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistPropertyRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistMapCarouselView.MylistMapItemVariable
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.PriceTextUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel

/**
 * State shared across methods: selectedPropertyCds is read by publishItems,
 * addInitialSelectedItems and both inquiry methods, and paramDto.mylistMapData is replaced by
 * clearAndSetMylistMapData, edited in place by clearDeleteHiddenFlags and read by publishItems.
 */
@OpenForTesting
open class MylistMapCarouselViewModel(
    application: Application,
    val mylistPropertyRepository: MylistPropertyRepository,
    val buyMylistRepository: BuyMylistRepository,
    val bkRepository: BkRepository,
    val preferenceConfig: PreferenceConfig
) : BaseViewModel<MylistMapParamDto>(application), LifecycleObserver {
    /**
     * Posted only by publishItems, each time with a newly built ItemsData holding the whole
     * carousel list.
     */
    val itemsData = MutableLiveData<ItemsData>()
    /** true hides the whole carousel */
    val loadingState = MutableLiveData<Boolean>()
    /**
     * Fired by toggleSelection when a new code is refused because 10 are already selected.
     */
    val selectionLimitEvent = MutableLiveData<Event<Unit>>()
    /** Asks to confirm removing the rent bookmark [searchKeyword] from the mylist */
    val cassetteEvent = MutableLiveData<Event<Unit>>()
    var searchKeyword: String = ""
    /** Asks to confirm removing the buy bookmark [sortOrder] from the mylist */
    val errorMessage = MutableLiveData<Event<Unit>>()
    var sortOrder: String = ""
    /** Rent detail of a tapped cassette */
    val selectedItemPosition = MutableLiveData<Event<TransitionData<RentDetailParamDto>>>()
    /** New-condo (MS) detail of a tapped cassette */
    val mapCenter = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()
    /** Buy detail of a tapped "010" cassette that is not MS */
    val zoomLevel = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()
    /** Buy detail of any other tapped buy cassette */
    val cameraMoveEvent = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()
    /** Rent inquiry form */
    val detailNavigationEvent = MutableLiveData<Event<TransitionData<RentInquiryInputParamDto>>>()
    /** New-condo (MS) inquiry form */
    val inquiryEvent = MutableLiveData<Event<TransitionData<RalvoVelInputParamDto>>>()
    /** Buy inquiry form */
    val visitEvent = MutableLiveData<Event<TransitionData<BuyInquiryInputParamDto>>>()
    /** Buy visit reservation */
    val toastEvent = MutableLiveData<Event<TransitionData<BuyVisitParamDto>>>()
    /** New-condo quick visit */
    val bookmarkState = MutableLiveData<Event<TransitionData<MsQuickVisitParamDto>>>()
    /** The carousel's current property and where it stands, for the map to center on */
    val centerRequest = MutableLiveData<Event<Pair<String, LatLng>>>()
    /**
     * Codes of checked properties: rent property codes and buy project codes share this list.
     * toggleSelection and addInitialSelectedItems check contains before adding and stop at 10, so
     * these two never add a duplicate or an eleventh code.
     */
    var selectedPropertyCds: MutableList<String> = ArrayList()
    /**
     * True while at least one code is selected, but updated only when toggleSelection runs with
     * isRefresh true, so it can lag behind the list after other changes.
     */
    val hasSelection = MutableLiveData<Boolean>()

    /**
     * Appends the tokens from PriceTextUtil in their order to the end of spannable without
     * clearing it. Earlier content stays in front, and publishItems adds the rent expense text
     * after the price this way.
     */
    fun appendPriceText(spannable: SpannableStringBuilder, text: String?) {
        val parsedText = PriceTextUtil.tokenizePriceText(text)
        for (section in parsedText) {
            val sectionType = section.second
            val sectionText = section.first
            val type = PriceTextUtil.SectionType.NUMERIC
            // Numeric parts and ranges are styled apart from unit text
            if (sectionType != type && sectionType != PriceTextUtil.SectionType.WAVY_LINE) {
                SuumoViewUtil.appendTextAppearance(getApplication(), spannable, sectionText, R.style.ui_historytopcardview_price_unit_textview)
            } else {
                SuumoViewUtil.appendBoldMonospace(spannable, sectionText)
            }
        }
    }

    /**
     * With isSelected true the call toggles: a code already present is removed, and a new code is
     * added only while fewer than 10 are held. With isSelected false the call only removes.
     * Returns true only when a code was added. For example, 10 codes plus a new one adds nothing,
     * fires selectionLimitEvent and returns false, and removing a present code also returns false.
     */
    fun toggleSelection(propertyCd: String, isSelected: Boolean, isRefresh: Boolean): Boolean {
        var isCountIncreased = false
        if (isSelected) {
            if (selectedPropertyCds.contains(propertyCd)) {
                selectedPropertyCds.remove(propertyCd)
            } else {
                if (selectedPropertyCds.size >= 10) {
                    isCountIncreased = false
                    selectionLimitEvent.value = Event(Unit)
                } else {
                    isCountIncreased = true
                    selectedPropertyCds.add(propertyCd)
                }
            }
        } else {
            if (selectedPropertyCds.contains(propertyCd)) {
                selectedPropertyCds.remove(propertyCd)
            }
        }
        // Without isRefresh the list still changes, but hasSelection keeps its previous value.
        if (isRefresh) {
            hasSelection.value = !selectedPropertyCds.isEmpty()
        }
        return isCountIncreased
    }

    fun logHankyoType(hankyoType: String?) {
        val beaconData = BeaconData(javaClass)
        beaconData.addParam(Param("hankyo_type", hankyoType))
        bkRepository.trackEventBeacon("Hankyo", beaconData)
    }

    /**
     * Sends the "HankyoCount" beacon, adding check_count before hankyo_type.
     */
    fun logHankyoCount(checkCount: Long, hankyoType: String) {
        val beaconData = BeaconData(javaClass)
        val hankyoTypeParam = Param("hankyo_type", hankyoType)
        beaconData.addParam(Param("check_count", checkCount.toString()))
        beaconData.addParam(hankyoTypeParam)
        bkRepository.trackEventBeacon("HankyoCount", beaconData)
    }

    fun logCassetteOpen(isDrag: Boolean) {
        val beaconData = BeaconData(javaClass)
        beaconData.addParam(Param("cassetteOpen", if (isDrag) "cassetteDrag" else "cassetteTap"))
        bkRepository.trackEventBeacon("OpenCassetteArea", beaconData)
    }

    fun logCassetteTap(type: String) {
        val beaconData = BeaconData(javaClass)
        // "040" becomes rent and "010" becomes ms. Every other code, including "011" to "030" and
        // null-like values, is logged as kr.
        val cassetteType = if (type == "040") {
            "rent"
        } else if (type == "010") {
            "ms"
        } else {
            "kr"
        }
        beaconData.addParam(Param("cassette_type", cassetteType))
        bkRepository.trackEventBeacon("TapCassette", beaconData)
    }

    fun logCloseCassetteArea() {
        bkRepository.trackEventBeacon("CloseCassetteArea", BeaconData(javaClass))
    }

    fun logCheckBoxOn() {
        bkRepository.trackEventBeacon("CheckBoxOn", BeaconData(javaClass))
    }

    fun logCheckBoxOff() {
        bkRepository.trackEventBeacon("CheckBoxOff", BeaconData(javaClass))
    }

    fun logRemoveMylist(propertyCd: String) {
        val beaconData = BeaconData(javaClass)
        beaconData.addParam(Param("bc", propertyCd))
        bkRepository.trackEventBeacon("RemoveMylist", beaconData)
    }

    fun centerPropertyRequest(propertyCd: String, latLng: LatLng) {
        // Each call wraps the pair in a new Event, even when the same property is requested twice.
        centerRequest.value = Event(propertyCd to latLng)
    }

    /**
     * Replaces the map entries; publishItems shows them.
     */
    fun clearAndSetMylistMapData(mylist: List<MylistMapDto>) {
        // toMutableList builds a new list, but the MylistMapDto objects are shared with the
        // caller, so clearDeleteHiddenFlags also changes the caller's entries.
        paramDto.mylistMapData = mylist.toMutableList()
    }

    /**
     * Selects the bulk-selected rows up to the limit of 10. When the selection is already full,
     * or already holds as many codes as there are rows, it is cleared instead.
     */
    fun addInitialSelectedItems(bulkItems: List<MylistActivity.ItemVariable>) {
        // Acts as select-all with a toggle-off. The sizes are compared, not the codes: with 3 rows
        // and any 3 codes already selected, the selection is cleared, and with 10 codes it is
        // cleared whatever the rows are.
        if (selectedPropertyCds.size == 10 || selectedPropertyCds.size == bulkItems.size) {
            selectedPropertyCds.clear()
            return
        }
        for (item in bulkItems) {
            // Only rent property rows and buy project rows supply a code; any other row type is
            // skipped.
            val code = when (item) {
                is MylistActivity.RentPropertyItemVariable -> item.propertyCd
                is MylistActivity.BuyProjectItemVariable -> item.projectCd
                else -> continue
            }
            if (!selectedPropertyCds.contains(code)) selectedPropertyCds.add(code)
            // Stops as soon as the cap is reached. For example, with 4 codes selected and 15 new
            // rows, only the first 6 new codes are added.
            if (selectedPropertyCds.size >= 10) return
        }
    }

    /**
     * Inquiry for the selected, not contracted buy bookmarks: MS only goes to the MS form, any
     * other mix to the buy form.
     */
    fun showBookmarkInquiry() {
        // Takes the buy bookmarks whose non-blank project code is selected, drops those with
        // contractFlg "1", and keeps one bookmark per project code.
        val bookmarks = buyMylistRepository.getBaibaiMylists().filterIsInstance<BaibaiBookmarkDto>()
            .filter { !it.projectCd.isNullOrBlank() && selectedPropertyCds.contains(it.projectCd) }
            .filterNot { it.contractFlg == "1" }
            .distinctBy { it.projectCd }
        // Nothing selected, or every match contracted, means no beacon and no event.
        if (bookmarks.isEmpty()) return
        logHankyoType("hankyo_mylist_btm")
        val projectCds = bookmarks.map { it.projectCd }
        // all() runs on a non-empty list here, so the MS form is used only when every bookmark is
        // MS. A single non-MS bookmark sends the whole list to the buy form.
        if (bookmarks.all { it.isMs() }) {
            logHankyoCount(bookmarks.size.toLong(), "hankyo_cassettein_ms")
            inquiryEvent.value = Event(TransitionData(RalvoVelInputParamDto().also {
                it.projectCds = projectCds
                it.fromCd = 3
            }))
        } else {
            logHankyoCount(bookmarks.size.toLong(), "hankyo_cassettein_kr")
            // screenId comes from the first remaining bookmark's shubetsu only, even when the
            // selection mixes property kinds.
            visitEvent.value = Event(TransitionData(BuyInquiryInputParamDto().also { it.projectCds = projectCds },
                BeaconFlowData().also { it.screenId = BeaconUtil.normalizeCategoryCode(bookmarks[0].shubetsu) }))
        }
    }

    /**
     * Inquiry for the selected, not contracted rent bookmarks.
     */
    fun showChintaiInquiry() {
        // Same filtering as showBookmarkInquiry, applied to rent bookmarks keyed by bukkenCd.
        val bookmarks = mylistPropertyRepository.getAllBookmarks().filterIsInstance<ChintaiBookmarkDto>()
            .filter { !it.bukkenCd.isNullOrBlank() && selectedPropertyCds.contains(it.bukkenCd) }
            .filterNot { it.contractFlg == "1" }
            .distinctBy { it.bukkenCd }
        if (bookmarks.isEmpty()) return
        logHankyoType("hankyo_mylist_btm")
        logHankyoCount(bookmarks.size.toLong(), "hankyo_cassettein")
        // The rent inquiry form is posted on detailNavigationEvent with every remaining bukkenCd.
        // kissParam is built from all bookmarks, and searchType is the stored "prefecture_cd"
        // preference, or an empty string when it is unset.
        detailNavigationEvent.value = Event(TransitionData(
            RentInquiryInputParamDto(bookmarks.map { it.bukkenCd }, hankyoType = "hankyo_cassettein"),
            BeaconFlowData().also {
                it.kissParam = BeaconUtil.buildKissParamFromBookmarks(bookmarks)
                it.searchType = preferenceConfig.getString("prefecture_cd", "")
            }))
    }

    /**
     * Builds one item per map entry in list order, checking each entry against the current
     * selection. The two flags are passed unchanged into ItemsData.
     */
    fun publishItems(isSelectedPage: Boolean, isZoomAdjustment: Boolean) {
        val items = ArrayList<MylistMapItemVariable>()
        for (mapDto in paramDto.mylistMapData) {
            val contains = selectedPropertyCds.contains(mapDto.propertyCd)
            val type = mapDto.type
            // Maps a type code to its label; any code outside "010" to "040" gets an empty label.
            val typeName = when (type) {
                "010" -> getViewModelString(R.string.label_mylist_mylist_new_mansion)
                "011" -> getViewModelString(R.string.label_mylist_mylist_used_mansion)
                "020" -> getViewModelString(R.string.label_mylist_mylist_new_house)
                "021" -> getViewModelString(R.string.label_mylist_mylist_used_house)
                "030" -> getViewModelString(R.string.label_mylist_mylist_land)
                "040" -> getViewModelString(R.string.label_mylist_mylist_rent)
                else -> ""
            }

            val propertyCd = mapDto.propertyCd
            val propertyName = mapDto.propertyName
            val propertyImageUrl = mapDto.propertyImageUrl
            val deposit = mapDto.deposit
            val keyMoney = mapDto.keyMoney
            val price = mapDto.price
            val priceText = SpannableStringBuilder()
            // Rent: the tokenized price, then the administrative-expense format string filled with
            // kanrihi, appended in the expense style.
            if (mapDto.type == "040") {
                val kanrihi = mapDto.kanrihi
                appendPriceText(priceText, orDash(price))
                val application = getApplication<Application>()
                val expenseFormat = getViewModelString(R.string.label_common_rent_list_administrative_expense)
                val expenseStyle = R.style.ui_historytopcardview_rent_management_expense_textview
                val format = String.format(expenseFormat, orDash(kanrihi))
                SuumoViewUtil.appendTextAppearance(application, priceText, format, expenseStyle)
            } else if (price == "価格未定") {
                SuumoViewUtil.appendBoldMonospaceColored(
                    priceText,
                    price,
                    ContextCompat.getColor(getApplication(), R.color.color_gray_3)
                )
            } else {
                // Other buy prices are tokenized the same way as the rent price but get no expense
                // line.
                appendPriceText(priceText, price)
            }

            val salePeriod = mapDto.salePeriod
            val occupiedArea = mapDto.occupiedArea
            // Joins layout and area with " / " and rewrites the area unit "平米" as "㎡", so "3LDK"
            // and "70平米" become "3LDK / 70㎡". The unconverted area is still stored separately in
            // occupiedArea.
            val roomLayoutAndOccupiedArea = orDash(mapDto.roomLayout) + " / " + orDash(mapDto.occupiedArea).replace("平米", "㎡")
            val landArea = mapDto.landArea
            val buildingAge = mapDto.buildingAge
            val buttonType = mapDto.buttonType
            val access = mapDto.access
            val quickVisitUrl = mapDto.quickVisitUrl
            val kissCd = mapDto.kissCd
            val longitude = mapDto.longitude
            val latitude = mapDto.latitude
            val isMs = mapDto.isMs
            val isObi = mapDto.isObi
            val isConditionalLand = mapDto.isConditionalLand
            // True when access is null, empty or only whitespace.
            var isAccessGone = mapDto.access.isNullOrBlank()
            var isDeleteHidden = mapDto.isDeleteHidden
            val item = MylistMapItemVariable(type = type, typeName = typeName, propertyCd = propertyCd,
                    propertyName = propertyName, buttonType = buttonType)
            item.isChecked = contains
            item.type = type
            item.typeName = typeName
            item.propertyCd = propertyCd
            item.propertyName = propertyName
            item.propertyImageUrl = propertyImageUrl
            item.deposit = deposit
            item.keyMoney = keyMoney
            // price holds the styled spannable built above, not the raw price string.
            item.price = priceText
            item.salePeriod = salePeriod
            item.occupiedArea = occupiedArea
            item.roomLayoutAndOccupiedArea = roomLayoutAndOccupiedArea
            item.landArea = landArea
            item.buildingAge = buildingAge
            item.buttonType = buttonType
            item.access = access
            item.quickVisitUrl = quickVisitUrl
            item.kissCd = kissCd
            item.longitude = longitude
            item.latitude = latitude
            item.isMs = isMs
            item.isObi = isObi
            item.isConditionalLand = isConditionalLand
            item.isAccessGone = isAccessGone
            item.isDeleteHidden = isDeleteHidden
            items.add(item)
        }

        // ItemsData compares by value, so an identical rebuild is equal to the previous post.
        itemsData.value = ItemsData(items, isSelectedPage, isZoomAdjustment)
    }

    /**
     * Counts logged-in (isLogin == 1) rent and buy bookmarks; other bookmark types are not
     * counted. Below 50, every map entry gets isDeleteHidden false: 49 resets the flags, while 50
     * leaves them as they were. The change appears only after publishItems runs again.
     */
    fun clearDeleteHiddenFlags() {
        val bookmarkList = mylistPropertyRepository.getAllBookmarks()
        var count = 0
        for (bookmarkDto in bookmarkList) {
            if (bookmarkDto is ChintaiBookmarkDto) {
                if (bookmarkDto.isLogin == 1) {
                    count++
                }
            } else if (bookmarkDto is BaibaiBookmarkDto) {
                if (bookmarkDto.isLogin == 1) {
                    count++
                }
            }
        }
        // Delete buttons are shown again while logged-in bookmarks stay below 50
        if (count < 50) {
            val iterator = paramDto.mylistMapData.iterator()
            while (iterator.hasNext()) {
                iterator.next().isDeleteHidden = false
            }
        }
    }

    /**
     * Value-style holder: equals, hashCode and toString all cover the same three fields.
     * isSelectedPage is a var, so changing it after the object is hashed changes its hash code.
     */
    class ItemsData(
        val list: ArrayList<MylistMapItemVariable>,
        var isSelectedPage: Boolean,
        val isZoomAdjustment: Boolean
    ) {
        override fun equals(other: Any?): Boolean {
            return this === other || (other is ItemsData && list == other.list && isSelectedPage == other.isSelectedPage && isZoomAdjustment == other.isZoomAdjustment)
        }

        override fun hashCode(): Int {
            // Combines the three field hashes in declaration order with the multiplier 31.
            return (list.hashCode() * 31 + isSelectedPage.hashCode()) * 31 + isZoomAdjustment.hashCode()
        }

        override fun toString(): String {
            val sb = StringBuilder()
            sb.append("ItemsData(list=")
            sb.append(list)
            sb.append(", isSelectedPage=")
            sb.append(isSelectedPage)
            sb.append(", isZoomAdjustment=")
            sb.append(isZoomAdjustment)
            sb.append(")")
            return sb.toString()
        }
    }
}
