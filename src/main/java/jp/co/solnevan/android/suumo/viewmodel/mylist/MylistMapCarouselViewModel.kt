/*
 * Builds the card data for a map carousel from the param DTO's list of saved properties, and
 * tracks which property codes the user has checked for a bulk inquiry. setMylistData replaces that
 * list, and updateItems maps each entry into a MylistMapItemVariable, marking it checked when its
 * code is in selectedPropertyCds. It posts the result through itemsData. toggleSelection edits
 * selectedPropertyCds, caps it at 10 codes, and feeds hasSelection and limitExceededEvent. The
 * send*Log methods build BeaconData and pass it to bkRepository.trackEvent. Of the many LiveData
 * fields declared for the view, this class itself sets only itemsData, hasSelection and
 * limitExceededEvent.
 */
package jp.co.solnevan.android.suumo.viewmodel.mylist

import android.app.Application
import android.text.SpannableStringBuilder
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import d5.DialogUtils
import g0.ColorCompat
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.app.mylist.MylistMapDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.dto.param.mylist.MylistMapParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentDetailParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.ui.mylist.MylistMapCarouselView
import jp.co.solnevan.android.suumo.util.PriceTextUtil
import n9.Event
import n9.ToastHelper
import o8.BuyMylistRepository
import p9.BaseViewModel
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import s8.MylistRepository
import l6.PreferenceConfig
import w8.TransitionData

/**
 * 統合地図画面ViewModel
 */
open class MylistMapCarouselViewModel(
    application: Application,
    val mylistRepository: MylistRepository,
    val buyMylistRepository: BuyMylistRepository,
    val bkRepository: BkRepository,
    val preferenceConfig: PreferenceConfig
) : BaseViewModel<MylistMapParamDto>(application), LifecycleObserver {

    /**
     * Payload of itemsData: the built card list plus the two flags that updateItems receives,
     * passed on unchanged. isSelectedPage is mutable, unlike the other two fields.
     */
    data class ItemsData(
        val list: List<MylistMapCarouselView.MylistMapItemVariable>,
        var isSelectedPage: Boolean,
        val isZoomAdjustment: Boolean
    )

    // カルーセルに表示用data
    var itemsData: MutableLiveData<ItemsData> = MutableLiveData()

    // 処理実行可否
    var isButtonEnabled: MutableLiveData<Boolean> = MutableLiveData()

    // 表示上限数エラーイベント
    var limitExceededEvent: MutableLiveData<Event<Unit>> = MutableLiveData()

    // 賃貸ソートorSortBoxのイベント発行
    var sortEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    // 賃貸ソートorSortBoxでの選択中のソート種別
    var selectedSortKey: String = ""

    // 賃貸詳細のイベント発行
    var rentDetailEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    // 賃貸詳細タップされた物件のcd
    var selectedPropertyCd: String = ""

    // 賃貸詳細のイベント発行（送客なし）
    var rentDetailParamEvent: MutableLiveData<Event<TransitionData<RentDetailParamDto>>> = MutableLiveData()

    // 新築・中古詳細のイベント発行
    var buyDetailEvent: MutableLiveData<Event<TransitionData<BuyDetailParamDto>>> = MutableLiveData()
    // 新築・中古詳細のイベント発行(サブ)
    var buyDetailSubEvent: MutableLiveData<Event<TransitionData<BuyDetailParamDto>>> = MutableLiveData()
    // 新築・中古詳細(他社物件)のイベント発行
    var buyDetailOtherEvent: MutableLiveData<Event<TransitionData<BuyDetailParamDto>>> = MutableLiveData()

    // 賃貸の資料請求のイベント発行
    var rentInquiryEvent: MutableLiveData<Event<TransitionData<RentInquiryInputParamDto>>> = MutableLiveData()

    // マンションストックのお問合せのイベント発行
    var ralvoVelEvent: MutableLiveData<Event<TransitionData<RalvoVelInputParamDto>>> = MutableLiveData()

    // 新築・中古の資料請求のイベント発行
    var buyInquiryEvent: MutableLiveData<Event<TransitionData<BuyInquiryInputParamDto>>> = MutableLiveData()

    // 新築・中古の来場申込のイベント発行
    var buyVisitEvent: MutableLiveData<Event<TransitionData<BuyVisitParamDto>>> = MutableLiveData()

    // マンションストックの即算のイベント発行
    var msQuickVisitEvent: MutableLiveData<Event<TransitionData<MsQuickVisitParamDto>>> = MutableLiveData()

    // 資料請求用の選択物件コード
    var selectedPropertyCds: MutableList<String> = mutableListOf()

    // チェック有無で資料請求ボタンの背景を変更するためのフラグ
    var hasSelection = MutableLiveData<Boolean>()


    /**
     * 価格を数値部分と単位部分に分けて描画する
     * @param spannableStringBuilder SpannableStringBuilder
     * @param priceText 価格文字列
     */
    fun appendPrice(spannableStringBuilder: SpannableStringBuilder, priceText: String?) {
        // tokenizePriceText yields pairs of text and section type, which are appended in order, so
        // the output keeps the original text sequence with only the styling varying.
        val list = PriceTextUtil.tokenizePriceText(priceText)
        list.forEach {
            when (it.second) {
                // Numeric and wavy-line pieces are appended as plain text. Every other piece falls
                // to the else branch and gets the unit text style, so a number and its unit render
                // differently.
                PriceTextUtil.SectionType.NUMERIC,
                PriceTextUtil.SectionType.WAVY_LINE -> {
                    ToastHelper.appendText(spannableStringBuilder, it.first)
                }
                else -> {
                    ToastHelper.appendStyledText(
                        application,
                        spannableStringBuilder,
                        it.first,
                        R.style.ui_historytopcardview_price_unit_textview
                    )
                }
            }
        }
    }


    /**
     * 物件のチェック有無を管理する
     * @param checked Boolean
     * @param propertyCd String
     * @param needsRefresh Boolean
     * @return Boolean チェック後のステータス
     */
    fun toggleSelection(
        checked: Boolean,
        propertyCd: String,
        needsRefresh: Boolean = true
    ): Boolean {
        // A checked call works as a toggle. A code already held is removed and gives false. A new
        // code is added and gives true only while fewer than 10 are held. An unchecked call only
        // removes the code if it is present, and always gives false.
        val result = when {
            checked -> {
                if (selectedPropertyCds.contains(propertyCd)) {
                    selectedPropertyCds.remove(propertyCd)
                    false
                } else {
                    // The size < 10 test caps the selection at 10 codes. Example: with 10 codes
                    // held, an 11th distinct code is not added, limitExceededEvent fires, and the
                    // method returns false.
                    if (selectedPropertyCds.size < 10) {
                        selectedPropertyCds.add(propertyCd)
                        true
                    } else {
                        // 上限数に達した場合は追加せず、上限数超過エラーのイベントを発行する
                        limitExceededEvent.value = Event(Unit)
                        false
                    }
                }
            }
            else -> {
                if (selectedPropertyCds.contains(propertyCd)) {
                    selectedPropertyCds.remove(propertyCd)
                }
                false
            }
        }

        // With needsRefresh false, hasSelection is not updated, so it can disagree with
        // selectedPropertyCds until a later call passes true.
        if (needsRefresh) {
            hasSelection.value = selectedPropertyCds.isNotEmpty()
        }

        // In every branch the result equals whether propertyCd is in selectedPropertyCds after the
        // call.
        return result
    }

    /**
     * 反響ログ送信
     * @param taka 反響種別
     */
    fun sendHankyoLog(taka: String?){
        // 統合地図
        val logData = BeaconData(javaClass)
        // taka is nullable and is passed to Param unchanged. The event is named Hankyo and is sent
        // with Target.BEACON.
        logData.addParam(Param("hankyo_type", taka))
        bkRepository.trackEvent("Hankyo", logData, BkRepository.Target.BEACON)
    }

    /**
     * 反響数ログ送信
     * @param count マーカーのチェック数
     * @param hankyoType 反響種別
     */
    fun sendHankyoCountLog(count: Long, hankyoType: String){
        // count is sent as its decimal string, so 3 becomes "3". check_count is added before
        // hankyo_type, and the event goes to Target.BEACON under the name HankyoCount.
        val logData = BeaconData(javaClass)
        val paramTaka = Param("hankyo_type", hankyoType)
        val paramCount = Param("check_count", count.toString())
        logData.addParam(paramCount)
        logData.addParam(paramTaka)
        bkRepository.trackEvent("HankyoCount", logData, BkRepository.Target.BEACON)
    }

    /**
     * カセットエリアを開くログ送信
     * @param isDrag ドラッグでカセットを開いたかどうか
     */
    fun sendCassetteAreaLog(isDrag: Boolean){
        val logData = BeaconData(javaClass)
        // The value is cassetteDrag when isDrag is true and cassetteTap otherwise. Unlike the
        // hankyo logs, trackEvent is called here without a Target argument.
        logData.addParam(Param("cassetteOpen", if(isDrag) "cassetteDrag" else "cassetteTap"))
        bkRepository.trackEvent("OpenCassetteArea", logData)
    }

    /**
     * カセットタップログ送信
     * @param type 物件種別コード
     */
    fun sendCassetteTapLog(type: String){
        val logData = BeaconData(javaClass)
        // Only 040 maps to rent and only 010 maps to ms. Every other code, including 011, 020,
        // 021, 030 and unknown codes, is logged as kr.
        val cassetteType = if (type == "040") {
            "rent"
        } else if (type == "010") {
            "ms"
        } else {
            "kr"
        }
        logData.addParam(Param("cassette_type", cassetteType))
        bkRepository.trackEvent("TapCassette", logData)
    }

    /**
     * 表示中のカルーセルを更新する
     */
    fun updateItems(isSelectedPage: Boolean, isZoomAdjustment : Boolean = false) {
        // Rebuilds the whole card list from getParamDto().mylistMapData on each call, so
        // setMylistData must run first for new data to appear. An empty source list posts an
        // ItemsData with an empty list.
        val itemsVariable = mutableListOf<MylistMapCarouselView.MylistMapItemVariable>()
        getParamDto()
            .mylistMapData
            .forEach {
                // このループ内での物件種類
                val type = when (it.type) {
                    "010" -> {
                        // Each of the six known type codes maps to its own string resource. Any
                        // other code gives an empty label, but its card is still built.
                        DialogUtils.getString(this,R.string.label_mylist_mylist_new_mansion)
                    }
                    "020" -> {
                        DialogUtils.getString(this,R.string.label_mylist_mylist_new_house)
                    }
                    "021" -> {
                        DialogUtils.getString(this,R.string.label_mylist_mylist_used_house)
                    }
                    "030" -> {
                        DialogUtils.getString(this,R.string.label_mylist_mylist_land)
                    }
                    "040" -> {
                        DialogUtils.getString(this,R.string.label_mylist_mylist_rent)
                    }
                    "011" -> {
                        DialogUtils.getString(this,R.string.label_mylist_mylist_used_mansion)
                    }
                    else -> {
                        ""
                    }
                }
                // このループで対象に含まれていれば真
                val isCheck = selectedPropertyCds.contains(it.propertyCd)
                val propertyCd = it.propertyCd
                val propertyName = it.propertyName
                val thumbnailUrl = it.propertyImageUrl
                val deposit = it.deposit
                val keymoney = it.keyMoney
                // A fresh builder is made for each item and is filled differently below for rent
                // and non-rent entries.
                val price = SpannableStringBuilder()
                val salePeriod : String?
                // 賃貸物件の場合
                if(it.type == "040") {
                    // 家賃
                    val _price = DialogUtils.toDisplayString(it.price)
                    val kanrihi = DialogUtils.toDisplayString(it.kanrihi)
                    // For rent (040), both the rent and the management fee go through
                    // toDisplayString. The rent gets number and unit styling, and the fee label is
                    // then appended after it in its own style.
                    appendPrice(price,_price)
                    // 管理費
                    val kanrihiLabel = String.format(DialogUtils.getString(this, R.string.label_common_rent_list_administrative_expense), kanrihi)
                    ToastHelper.appendStyledText(
                        application,
                        price,
                        kanrihiLabel,
                        R.style.ui_historytopcardview_rent_management_expense_textview
                    )
                    salePeriod = it.salePeriod
                }
                // 賃貸物件以外の場合
                else {
                    // The non-rent price is used raw, without toDisplayString. Only an exact match
                    // of the undecided-price text is drawn whole in gray; any other value goes
                    // through appendPrice.
                    val _price = it.price
                    // 価格未定の場合はグレーで表示する
                    if(_price == "価格未定") {
                        ToastHelper.appendColoredText(
                            price,
                            _price,
                            ColorCompat.getColor(application, R.color.color_gray_3)
                        )
                    } else {
                        appendPrice(price, _price)
                    }
                    salePeriod = it.salePeriod
                }
                // それ以外の情報
                val occupiedArea = it.occupiedArea
                val madoriText = DialogUtils.toDisplayString(it.roomLayout)
                // The unit text 平米 is replaced with ㎡ and the layout is joined to the area with "
                // / ". Example: if the display strings are 2LDK and 55.3平米, the text is "2LDK /
                // 55.3㎡".
                val occupiedAreaText = DialogUtils.toDisplayString(it.occupiedArea).replace("平米","㎡")
                val roomLayoutAndOccupiedArea = "$madoriText / $occupiedAreaText"
                val landArea = it.landArea
                val buildingAge = it.buildingAge
                val buttonType = it.buttonType
                val access = it.access
                val quicklyMountUrl = it.quickVisitUrl
                val kissCd = it.kissCd
                val longitude = it.longitude
                val latitude = it.latitude
                val ms = it.isMs
                val frk = it.isFrk
                val obi = it.isObi
                val conditional = it.isConditionalLand
                // isAccessGone is true when access is null, empty or only whitespace.
                val isAccessGone = access.isNullOrBlank()
                // The constructor takes these values by position, so this order must match
                // MylistMapItemVariable's parameter order exactly.
                itemsVariable.add(
                    MylistMapCarouselView.MylistMapItemVariable(
                        isCheck,
                        it.type,
                        type,
                        propertyCd,
                        propertyName,
                        thumbnailUrl,
                        deposit,
                        keymoney,
                        price,
                        salePeriod,
                        occupiedArea,
                        roomLayoutAndOccupiedArea,
                        landArea,
                        buildingAge,
                        buttonType,
                        access,
                        quicklyMountUrl,
                        kissCd,
                        longitude,
                        latitude,
                        ms,
                        frk,
                        obi,
                        conditional,
                        isAccessGone
                    )
                )
            }

        // itemを渡す
        itemsData.value = ItemsData(itemsVariable, isSelectedPage, isZoomAdjustment)
    }

    /**
     * マイリストのデータをセットする
     * @param mylist MylistMapDtoのリスト
     */
    fun setMylistData(mylist: List<MylistMapDto>) {
        // The old list is emptied before its reference is replaced, so any other holder of that
        // list also sees it empty. The new list is a mutable copy, so later changes to mylist do
        // not reach it.
        getParamDto().mylistMapData.clear()
        getParamDto().mylistMapData = mylist.toMutableList()
    }

}
