/*
 * Holds the state and navigation for a multi-page questionnaire that builds a home-search
 * condition: property types, prefectures with their cities or stations, a price range derived from
 * a monthly repayment, and household size. setup fills the shared MatchingConditionDto from a
 * saved answer, from values passed in by a property screen, or as a blank answer. Page handlers
 * then change that dto in place and post it through dtoData, while pageIndex and pageIndexData
 * drive which page is shown. A separate map keeps whether a whole prefecture is chosen, and it is
 * pruned when the user leaves the prefecture page. Beacons are sent through the analytics
 * repository at each user step.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.io.Serializable
import java.util.Collections
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.EnsenEkiMasterDto
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.odan.data.MatchingConditionDto
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionPageType
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionParamDto
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionParamDto.AnswerStatus
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionParamDto.FromScreenName
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionPropertyType
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionPropertyTypeItem
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.ModifyCheckLiveData
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.OdanConditionsOptions
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.Option
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.RangedSelection
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.data.MatchingConditionEnsenItem
import jp.co.solnevan.android.suumo.odan.screen.tutorial.AcceptPermissionActivity
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.round
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Screen view model; setup must run before any other method, because dto, router and the base
 * paramDto are only filled there.
 */
open class MatchingConditionViewModel(
    application: Application,
    val useCase: MatchingConditionUseCase,
    val analytics: MatchingConditionAnalytics,
    remoteConfig: RemoteConfig
) : BaseViewModel<MatchingConditionParamDto>(application) {

    /**
     * The answer being built, shared by every page; reading it before setup throws, as it is
     * lateinit.
     */
    lateinit var dto: MatchingConditionDto

    lateinit var router: MatchingConditionRouter

    /**
     * Zero-based current page; pageViewNext adds one and goBack subtracts one, and each change is
     * posted through pageIndexData.
     */
    var pageIndex = 0

    /**
     * ページ移動
     */
    val pageIndexData = MutableLiveData<Event<Int>>()

    /**
     * 入力内容更新通知
     */
    val dtoData = MutableLiveData<Event<MatchingConditionDto>>()

    /**
     * 都道府県のチェックまたは市区町村・駅の選択があるかの通知
     */
    val hasSelectionData = MutableLiveData<Event<Boolean>>()

    /**
     * ダイアログ表示通知
     *
     * 未回答時、または編集内容がある場合に条件の画面を閉じる際に表示するダイアログ
     */
    val answerStatusData = MutableLiveData<Event<AnswerStatus>>()

    val pendingData = MutableLiveData<Event<Any?>>()

    /**
     * Number of questionnaire steps: 3, lowered to 2 by setup when an existing answer is edited.
     */
    var stepCount: Int = 3

    val modifyCheckData = ModifyCheckLiveData<Any>()

    /**
     * 都道府県コードごとのチェック状態
     */
    private val prefectureChecked = mutableMapOf<String, Boolean>()

    enum class SelectedTab {
        City,
        Station
    }

    /**
     * リファラビーコンを送信済みのページ
     */
    val pageShown = mutableMapOf<MatchingConditionPageType, Boolean>()

    val options = Options

    var selectedTab = SelectedTab.City

    val selectedTabData = MutableLiveData<Event<SelectedTab>>()

    object Options {
        val priceOptions = OdanConditionsOptions.options
    }

    /**
     * Picks one of three ways to fill dto, then registers the modify-check observer against the
     * activity's lifecycle and posts the starting page index.
     */
    open fun setup(activity: BaseActivity, paramDto: MatchingConditionParamDto?) {
        super.initialize(activity, paramDto)
        router = MatchingConditionRouter(activity)

        when {
            // Editing a saved answer: a saved prefecture with no cities and no stations can only
            // mean the whole prefecture was chosen, so it is marked checked again.
            paramDto?.answerStatus == AnswerStatus.Edit -> {
                dto = useCase.loadLocalBySaveV2()

                // 都道府県チェックON
                dto.prefectures
                    .filter { prefecture ->
                        prefecture.cities.isNullOrEmpty() && prefecture.stations.isNullOrEmpty()
                    }
                    .forEach { prefecture ->
                        prefectureChecked[prefecture.code] = true
                    }

                stepCount -= 1
            }
            // Opened from one of the four property screens: the answer is prefilled from the
            // passed property type, prefectures, prices and people counts.
            paramDto?.fromScreenName == FromScreenName.NewHouse ||
                    paramDto?.fromScreenName == FromScreenName.UsedHouse ||
                    paramDto?.fromScreenName == FromScreenName.Land ||
                    paramDto?.fromScreenName == FromScreenName.UsedMansion -> {
                dto = MatchingConditionDto(
                    mutableListOf(this.paramDto.propertyType).filterNotNull(),
                    "",
                    ArrayList(),
                    null,
                    null,
                    0,
                    0
                )

                paramDto!!.propertyType?.let {
                    dto.types = mutableListOf(it)
                }

                // The area code comes only from the first passed prefecture and falls back to ""
                // when no area is found for it.
                paramDto.prefectures?.let { prefectures ->
                    prefectures.firstOrNull()?.let {
                        // 先頭の都道府県からエリアコードを求める
                        dto.areaCode = (useCase.findAreaCodeByTodofukenCd(it.code)) ?: ""
                    }
                    for (prefecture in prefectures) {
                        dto.prefectures = dto.prefectures + MatchingConditionDto.Prefecture(
                            prefecture.code,
                            prefecture.cities,
                            prefecture.stations
                        )
                    }
                }

                // A passed price of 0 means no bound and is stored as null, so 0 never reaches
                // dto.priceLow or dto.priceHigh.
                paramDto.priceLow.let { dto.priceLow = if (it != 0) it else null }
                paramDto.priceHigh.let { dto.priceHigh = if (it != 0) it else null }
                dto.peopleOtona = paramDto.peopleOtona
                dto.peopleKodomo = paramDto.peopleKodomo
            }
            else -> {
                dto = MatchingConditionDto(
                    mutableListOf(this.paramDto.propertyType).filterNotNull(),
                    "",
                    ArrayList(),
                    null,
                    null,
                    null,
                    0,
                    0
                )
            }
        }

        // The asking-price slider's selection (option indexes) is written into the answer's prices.
        modifyCheckData.observe(activity) { MatchingConditionEventHandler(this, 5)(it) }

        // The field is set without posting selectedTabData, so observers are not notified of this
        // starting tab.
        selectedTab = SelectedTab.Station
        pageIndexData.value = Event(pageIndex)
    }

    /**
     * 都道府県のチェックまたは市区町村・駅の選択があるかを通知する
     */
    fun publishPrefectureSelection(prefectureIndex: Int) {
        // True when the prefecture is checked as a whole, or when it has at least one city or one
        // station; a null list counts as zero.
        var isCheckedOrSelected = prefectureChecked[dto.prefectures[prefectureIndex].code] ?: false

        // 駅か市区町村が選択されているか
        isCheckedOrSelected =
            isCheckedOrSelected || ((dto.prefectures[prefectureIndex].cities?.size
                ?: 0) > 0) || ((dto.prefectures[prefectureIndex].stations?.size ?: 0) > 0)

        hasSelectionData.value = Event(isCheckedOrSelected)
    }

    /**
     * 路線選択: 路線の駅をすべて選択し、選択有無を通知する
     * insertPosition is the number of selected stations before the line, so the keys keep the
     * list's order (as a single station tap inserts its key).
     */
    fun publishPrefectureSelection(prefectureIndex: Int, ensen: MatchingConditionEnsenItem, insertPosition: Int) {
        // Station keys have the form "lineCode:stationCode", the same form loadStationItems looks
        // for. Keys already present are skipped, so a line never adds duplicates. The position is
        // clamped to the list size, so with two stored keys and insertPosition 5 the new keys are
        // appended.
        val prefecture = dto.prefectures[prefectureIndex]
        val stations = ArrayList(prefecture.stations ?: listOf())
        val keys = ensen.stations.map { it.ensenCode + ":" + it.stationCode }.filterNot { stations.contains(it) }
        stations.addAll(insertPosition.coerceIn(0, stations.size), keys)
        prefecture.stations = stations
        // The station items passed in are flagged directly, so any list that holds these same
        // items sees the new checked state.
        ensen.stations.forEach { it.isChecked = true }
        dtoData.value = Event(dto)
        publishPrefectureSelection(prefectureIndex)
    }

    /**
     * 路線選択解除: 路線の駅をすべて外し、選択有無を通知する
     */
    fun setRemoveEnsenPublishPrefectureSelection(prefectureIndex: Int, ensen: MatchingConditionEnsenItem) {
        val prefecture = dto.prefectures[prefectureIndex]
        val keys = ensen.stations.map { it.ensenCode + ":" + it.stationCode }
        // No stations is null, never an empty list.
        prefecture.stations = (prefecture.stations ?: listOf()).filterNot { keys.contains(it) }.ifEmpty { null }
        ensen.stations.forEach { it.isChecked = false }
        dtoData.value = Event(dto)
        publishPrefectureSelection(prefectureIndex)
    }

    /**
     * 全域選択: 都道府県全体のチェックを切り替え、選択有無を通知する
     * A checked prefecture holds no cities or stations (as setup reads a saved condition).
     */
    fun publishKomawariSelection(prefectureIndex: Int, checked: Boolean) {
        // Checking clears the prefecture's cities and stations; unchecking leaves them as they
        // are.
        val prefecture = dto.prefectures[prefectureIndex]
        prefectureChecked[prefecture.code] = checked
        if (checked) {
            prefecture.cities = null
            prefecture.stations = null
        }
        dtoData.value = Event(dto)
        publishPrefectureSelection(prefectureIndex)
    }

    fun trackStationSelectedCountLimitDialogShow(position: Int) {
        BkRepository.trackEventBeacon(
            analytics.repository,
            "StationSelectedCountLimitDialogShow",
            MatchingConditionAnalytics.createBeaconData(MatchingConditionPageType.City(position))
        )
    }

    /**
     * 戻る
     */
    fun onBackPressed(pagePosition: Int, currentPageType: MatchingConditionPageType) {
        // Only the first page can leave the screen: an edit leaves at once when nothing changed
        // and asks for confirmation otherwise, an unanswered condition always asks, and a first
        // response just goes back. Every later page steps back one page.
        if (pagePosition == 0) {
            val answerStatus = paramDto.answerStatus
            when (answerStatus) {
                AnswerStatus.Edit -> {
                    if (useCase.isUnchanged(dto)) {
                        router.finishScreen()
                    } else {
                        // 変更破棄を確認するダイアログを表示
                        analytics.trackConditionCancel(currentPageType)
                        answerStatusData.value = Event(answerStatus)
                    }
                }
                AnswerStatus.Unanswered -> {
                    // ダイアログを出す
                    analytics.trackConditionCancel(currentPageType)
                    answerStatusData.value = Event(answerStatus)
                }
                AnswerStatus.FirstResponse -> {
                    // 最初のページの場合は遷移元の画面に戻る
                    analytics.trackTapBack(currentPageType)
                    router.finishScreen()
                }
            }
        } else {
            // ひとつ前のページにもどる
            goBack(currentPageType)
        }
    }

    /**
     * [onBackPressed] で出ているダイアログでキャンセルしない
     */
    fun onCancelNo(currentPageType: MatchingConditionPageType) {
        BkRepository.trackEventBeacon(
            analytics.repository,
            "ConditionCancelNo",
            MatchingConditionAnalytics.createBeaconData(currentPageType)
        )
    }

    /**
     * [onBackPressed] で出ているダイアログで破棄して戻る
     */
    fun onCancelYes(currentPageType: MatchingConditionPageType) {
        BkRepository.trackEventBeacon(
            analytics.repository,
            "ConditionCancelYes",
            MatchingConditionAnalytics.createBeaconData(currentPageType)
        )
        router.finishScreen()
    }

    /**
     * Unlike onBackPressed, the position is checked only for a first response; for Unanswered and
     * Edit the same dialog or finish logic runs on any page.
     */
    fun onPageChanged(position: Int, currentPageType: MatchingConditionPageType) {
        val answerStatus = paramDto.answerStatus
        when (answerStatus) {
            AnswerStatus.FirstResponse -> {
                if (position == 0) {
                    analytics.trackTapBack(currentPageType)
                    router.finishScreen()
                    return
                }
                goBack(currentPageType)
            }
            AnswerStatus.Unanswered -> {
                // 変更破棄を確認するダイアログを表示
                analytics.trackConditionCancel(currentPageType)
                answerStatusData.value = Event(answerStatus)
            }
            AnswerStatus.Edit -> {
                if (useCase.isUnchanged(dto)) {
                    router.finishScreen()
                } else {
                    // 変更破棄を確認するダイアログを表示
                    analytics.trackConditionCancel(currentPageType)
                    answerStatusData.value = Event(answerStatus)
                }
            }
        }
    }

    /**
     * The TapNext beacon is sent before any branch, so it goes out even when the screen is left
     * for the permission screen.
     */
    fun onTapNext(currentPageType: MatchingConditionPageType) {
        val beaconData = MatchingConditionAnalytics.fillBeaconData(currentPageType, dto)
        BkRepository.trackEventBeacon(
            analytics.repository,
            "TapNext",
            beaconData
        )
        if (currentPageType == MatchingConditionPageType.PropertyType &&
            dto.types.contains("010")
        ) {
            // 種別コード"010"が選ばれた場合は許可画面へ進む

            if (dto.types.size == 1) {
                // The onboarding preferences are written only when "010" is the sole selected
                // type; with other types also selected, the screen still moves to the permission
                // screen without them.
                val context = useCase.context
                PreferenceUtil.putInt(context, 2, "onboarding_property_type")
                PreferenceUtil.putBoolean(context, "skip_welcome_flg", true)
            }

            // The result is set before finish, so the caller receives RESULT_OK with no data.
            router.activity.setResult(Activity.RESULT_OK, null)

            router.activity.run {
                startActivity(Intent(this, AcceptPermissionActivity::class.java))
                finish()
            }

            return
        } else if (currentPageType == MatchingConditionPageType.Prefecture) {
            // 選択から外れた都道府県のチェック状態を削除する

            // 元々選択されていたもののキー
            val suuikidoKeySet = prefectureChecked.keys
            // 現在選択されているもののキー
            val currentKeySet = dto.prefectures.map { it.code }.toSet()
            // 消えたもの
            val removeKeySet = suuikidoKeySet - currentKeySet

            // removeKeySet is a new set built by the subtraction, so removing from
            // prefectureChecked while looping over it does not change the set being iterated.
            for (removeKey in removeKeySet) {
                prefectureChecked.remove(removeKey)
            }
        }

        pageViewNext()
    }

    private fun pageViewNext() {
        pageIndex += 1
        pageIndexData.value = Event(pageIndex)
    }

    fun trackPageView(pageType: MatchingConditionPageType) {
        // City pages also republish whether their prefecture has a selection, so the view is
        // refreshed each time the page is shown.
        if (pageType is MatchingConditionPageType.City) publishPrefectureSelection(pageType.prefectureIndex)

        if (pageShown[pageType] != true) {
            // 各ページで一度だけ通る
            analytics.sendReferrerBeacon(pageType, paramDto)
            pageShown[pageType] = true
        }
    }

    /**
     * The action id follows selectedTab as it stands when this runs: "TapCityTab" while the City
     * tab is the current one.
     */
    fun onTabTapped(index: Int) {
        val eventActionId =
            if (selectedTab == SelectedTab.City) "TapCityTab" else "TapStationTab"

        BkRepository.trackEventBeacon(
            analytics.repository,
            eventActionId,
            MatchingConditionAnalytics.createBeaconData(MatchingConditionPageType.City(index))
        )
    }

    fun goBack(type: MatchingConditionPageType) {
        analytics.trackTapBack(type)
        pageIndex -= 1
        pageIndexData.value = Event(pageIndex)
    }

    /**
     * Turns the typed monthly repayment into a loan amount and a price range. It returns the
     * amount, the rounded text and option indexes for the range, or null when the text is not a
     * number within MRA_INPUT_RANGE.
     */
    fun onPriceInput(text: String): Triple<Int, String, RangedSelection>? {
        val mra = text.toFloatOrNull()?.let {
            if (MRA_INPUT_RANGE.contains(it)) it else null
        }

        mra?.run {
            // MRAを小数第1位に丸める
            val mraf = round(this * 10) / 10
            // 上限の算出
            val r = 0.9f / 100 / 12
            // Present-value factor of a 35-year loan at 0.9% a year, paid monthly: with r =
            // 0.00075 over 420 months the factor is about 360. A repayment of 10.0 gives an amount
            // of about 3601, capped at 12000.
            val num = (1 + r).pow(12 * 35f)
            val x = floor(mraf * 10000 * (num - 1) / (r * num) / 10000)
            val yokuryotoOver = 12000F < x
            val iyokuryoto = x.coerceAtMost(12000f)
            // 上限
            val yokuryotoMaxValue: Float = options.priceOptions
                .map { it.code.toFloat() / 10000f }
                .firstOrNull { iyokuryoto == it }
                ?: run {
                    // When the amount is not an option value, it moves up to the next step
                    // boundary (500 below 8000, 1000 above): 3601 becomes 3601 + 500 - 101 = 4000,
                    // and an amount already on a boundary, such as 4000, becomes 4500.
                    val step = if (iyokuryoto < 8000f) 500f else 1000f
                    iyokuryoto + step - iyokuryoto % step
                }
            // Above the 12000 cap there is no upper bound, but the capped value still sets the
            // lower bound.
            val yokuryotoMax: Float? = if (yokuryotoOver) null else yokuryotoMaxValue
            // 下限(上限の半分、最低500)
            val half = maxOf(yokuryotoMaxValue / 2, 500f)
            val yokuryotoMin: Float? = (Options.priceOptions
                .map { it.code.toFloat() / 10000f }
                .firstOrNull { half == it }
                ?: (half - half % 500))
                .let { if (500f < yokuryotoMaxValue) it else null }
            // Bounds in 万円 are turned into the option code unit by multiplying by 10000, so 4000
            // becomes 40000000.
            val priceHigh = yokuryotoMax?.let { it.toInt() * 10000 }
            val priceLow = yokuryotoMin?.let {
                it.toInt() * 10000
            }
            // 以前の入力値と異なる場合のみ上限下限を変更する
            if (dto.priceMra != mraf) {
                dto.priceHigh = priceHigh
                dto.priceLow = priceLow
                dto.priceMra = mraf
                dtoData.value = Event(dto)

                analytics.trackSetMra(
                    priceMra = mraf,
                    availableAmount = iyokuryoto.toInt(),
                    priceReputableHigh = priceHigh,
                    priceReputableLow = priceLow
                )
            }

            return Triple(
                iyokuryoto.toInt(),
                mraf.toString(),
                RangedSelection(
                    min = indexOfOption(Options.priceOptions, priceLow?.toString()),
                    max = indexOfOption(Options.priceOptions, priceHigh?.toString()),
                )
            )
        }

        // Invalid text clears the stored repayment only when the field is empty. Out-of-range text
        // keeps it, and the beacon reports the current bounds in both cases.
        if (dto.priceMra != null && text.isEmpty()) {
            dto.priceMra = null
            dtoData.value = Event(dto)
        }
        analytics.trackSetMra(null, null, dto.priceHigh, dto.priceLow)

        return null
    }

    /**
     * position is added to the current count, so the caller passes the change, not the new total.
     */
    fun changePeopleCount(position: Int, isOtona: Boolean) {
        val dto = dto
        if (isOtona) {
            dto.peopleOtona += position
        } else {
            dto.peopleKodomo += position
        }
        dtoData.value = Event(dto)
    }

    fun setSelectTab(selectTab: SelectedTab, isScrolling: Boolean) {
        selectedTab = selectTab

        // The field changes at once, but while scrolling the notification waits 200 ms. The
        // coroutine reads selectedTab when it posts, so a second call within the delay makes both
        // posts carry the latest tab.
        viewModelScope.launch {
            if (isScrolling) {
                delay(timeMillis = 200)
            }
            selectedTabData.value = Event(selectedTab)
        }
    }

    fun trackResetShow(position: Int, selectedTabIsCity: Boolean) {
        // The action id names the opposite tab: a City tab selection reports "ResetStationShow".
        val actionId = if (selectedTabIsCity) "ResetStationShow" else "ResetCityShow"
        BkRepository.trackEventBeacon(
            analytics.repository,
            actionId,
            MatchingConditionAnalytics.createBeaconData(MatchingConditionPageType.City(position))
        )
    }

    /**
     * 物件種別の選択肢
     */
    fun getPropertyTypeItems(): List<MatchingConditionPropertyTypeItem> {
        // The new-mansion choice is offered only on a first response that came from the RentBuy
        // screen; every other item is always listed, each checked when its code is in dto.types.
        val isFirstResponseFromRentBuy = paramDto.answerStatus == AnswerStatus.FirstResponse && paramDto.fromScreenName == FromScreenName.RentBuy
        val types = dto.types

        return listOfNotNull(
            MatchingConditionPropertyTypeItem(MatchingConditionPropertyType.NEW_HOUSE, types.contains(MatchingConditionPropertyType.NEW_HOUSE.propertyType)),
            MatchingConditionPropertyTypeItem(MatchingConditionPropertyType.USED_HOUSE, types.contains(MatchingConditionPropertyType.USED_HOUSE.propertyType)),
            when (isFirstResponseFromRentBuy) {
                true -> MatchingConditionPropertyTypeItem(MatchingConditionPropertyType.NEW_MANSION, types.contains(MatchingConditionPropertyType.NEW_MANSION.propertyType))
                false -> null
            },
            MatchingConditionPropertyTypeItem(MatchingConditionPropertyType.USED_MANSION, types.contains(MatchingConditionPropertyType.USED_MANSION.propertyType)),
            MatchingConditionPropertyTypeItem(MatchingConditionPropertyType.LAND, types.contains(MatchingConditionPropertyType.LAND.propertyType))
        )
    }

    fun hasCities() = (dto.prefectures ?: listOf()).any {
        !(it.cities ?: listOf()).isEmpty()
    }

    fun hasStations() = (dto.prefectures ?: listOf()).any {
        !(it.stations ?: listOf()).isEmpty()
    }

    fun hasTypes() = dto.types.isNotEmpty()

    /**
     * 物件種別の選択・解除
     */
    fun addPropertyType(propertyType: String) {
        // The list is replaced, not changed in place, and adding a type already present adds it
        // again.
        dto.types = dto.types + propertyType
        dtoData.value = Event(dto)
    }

    fun removePropertyType(propertyType: String) {
        dto.types = dto.types - propertyType
        dtoData.value = Event(dto)
    }

    fun hasPrefectures() = dto.prefectures.isNotEmpty()

    /**
     * True when the prefecture has no stations and no cities, counting null lists as empty; the
     * whole-prefecture check is not considered.
     */
    fun isPrefectureEmpty(prefectureIndex: Int): Boolean = (dto.prefectures[prefectureIndex].stations?.size
        ?: 0) + (dto.prefectures[prefectureIndex].cities?.size ?: 0) == 0

    fun isPrefectureChecked(prefectureIndex: Int): Boolean {
        val code: String? = dto.prefectures[prefectureIndex].code
        return prefectureChecked[code] ?: false
    }

    /**
     * Clears cities and stations of every prefecture and unchecks all of them; prefectureIndex
     * only chooses which prefecture's selection is republished afterwards.
     */
    fun clearPrefectureSelection(prefectureIndex: Int) {
        // 都道府県下の選択情報を削除する
        dto.prefectures.forEach {
            it.cities = null
            it.stations = null
        }

        prefectureChecked.entries.forEach {
            it.setValue(false)
        }

        dtoData.value = Event(dto)

        // チェック状態が変わるため選択有無を通知する
        publishPrefectureSelection(prefectureIndex)
    }

    fun getPeopleOtona2() = dto.peopleOtona

    fun getPeopleKodomo2() = dto.peopleKodomo

    // 沿線ごとに駅のリストを作成する
    fun loadStationItems(i: Int): ArrayList<MatchingConditionEnsenItem> {
        val todofukenCd = dto.prefectures[i].code

        val list: ArrayList<MatchingConditionEnsenItem> = ArrayList()
        var tetsudoKaishaCd: String? = null
        var ensenCd: String? = null
        var tetsudoKaishaNm: String? = null

        var item: MatchingConditionEnsenItem? = null
        for (entity: EnsenEkiMasterDto in useCase.findByTodofukenCd(todofukenCd)) {
            if (item == null
                || entity.tetsudoKaishaCd != tetsudoKaishaCd
                || entity.ensenNm != ensenCd
            ) {
                tetsudoKaishaCd = entity.tetsudoKaishaCd
                ensenCd = entity.ensenNm
                tetsudoKaishaNm = entity.tetsudoKaishaNm
                val ensenNm = entity.ensenNm
                item = MatchingConditionEnsenItem(tetsudoKaishaNm, "", ensenNm, "", emptyList(), true)
                list.add(item)
            }

            // 駅
            val station = MatchingConditionEnsenItem.MatchingConditionStationItem(
                entity.ensHomenCd.substring(1).toString(),
                entity.ensenCd,
                entity.ekiCd,
                entity.ekiNm,
                entity.tetsudoKaishaDispSeq,
                entity.ensenDispSeq,
                entity.ekiDispSeq,
                ((dto.prefectures[i].stations ?: listOf())
                    .contains(entity.ensenCd + ":" + entity.ekiCd))
            )

            item.stations = item.stations + station
            item.companyDispSeq = entity.tetsudoKaishaDispSeq
            item.lineDispSeq = entity.ensenDispSeq
        }

        // 会社順序→沿線順序の昇順にソートする
        Collections.sort(list, MatchingConditionViewModel.LineComparator())

        return list
    }

    /**
     * Orders line items by company display order, then by line display order, both ascending;
     * equal pairs return 0, so the sort in loadStationItems keeps their relative order.
     */
    class LineComparator : Comparator<MatchingConditionEnsenItem>, Serializable {
        override fun compare(
            o1: MatchingConditionEnsenItem,
            o2: MatchingConditionEnsenItem
        ): Int {
            val companyDispSeq1 = o1.companyDispSeq.toInt()
            val companyDispSeq2 = o2.companyDispSeq.toInt()

            if (companyDispSeq1 == companyDispSeq2) {
                val lineDispSeq1 = o1.lineDispSeq.toInt()
                val lineDispSeq2 = o2.lineDispSeq.toInt()
                if (lineDispSeq1 == lineDispSeq2) {
                    return 0
                } else {
                    return if (lineDispSeq1 <= lineDispSeq2) -1 else 1
                }
            } else {
                return if (companyDispSeq1 <= companyDispSeq2) -1 else 1
            }
        }
    }

    companion object {

        /**
         * The monthly repayment (万円, one decimal) that the asking-price page takes.
         */
        val MRA_INPUT_RANGE = 0.1f..99.9f

        /**
         * Returns the index of the first option whose code equals the given code, or null when
         * none matches.
         */
        fun indexOfOption(categories: List<Option>, code: String?): Int? {
            return categories.indexOfFirst { code == it.code }
                .takeIf { 0 <= it }
        }

        /**
         * 指定した駅より前にある選択済みの駅の数を返す
         */
        fun countSelectedStations(ensenList: List<MatchingConditionEnsenItem>, ensenIndex: Int, stationIndex: Int): Int {

            val stationList = mutableListOf<MatchingConditionEnsenItem.MatchingConditionStationItem>()
            // 全沿線の駅リストを生成
            ensenList.forEach {
                stationList.addAll(it.stations)
            }

            // 何駅目が選択されたかを算出
            var stationCount = 0
            for (i in 0 until ensenIndex) {
                stationCount += ensenList[i].stations.size
            }
            stationCount += stationIndex

            // 選択されている駅の取得
            val selectedStationList = mutableListOf<MatchingConditionEnsenItem.MatchingConditionStationItem>()
            stationList.forEachIndexed { index, item ->
                if (item.isChecked) {
                    if (index < stationCount) {
                        selectedStationList.add(item)
                    }
                }
            }

            return selectedStationList.size
        }

    }

}
