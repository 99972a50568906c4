/*
 * Loads the stored rent and buy histories, checks them against the property list API and turns
 * them into row objects, date labels and section headers, which it publishes through LiveData for
 * HistoryTopFragment. requestPropertyList is the main path: it runs up to two API requests on the
 * main-thread coroutine scope, marks histories missing from the responses as contracted, saves the
 * returned data and then calls refreshItems. refreshItems rebuilds the rows through buildItems,
 * buildSectionItems, buildRentItem and buildBuyItem, then emits a State. sortOrder, propertyCodes
 * and the last response item lists are shared state that those builders read, so rows reflect new
 * API data only once a request has finished. Inspection helpers add generated histories, and the
 * log methods send beacons through bkRepository.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.history

import android.app.Application
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.salesforce.marketingcloud.SharedHelpers
import app.observer.DispatchingObserver
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiHistoryDao
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.constants.PropertyType
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.HistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.history.HistoryTopFragment
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.repository.history.BuyHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryPropertyRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.HistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.PictsViewUtil
import jp.co.solnevan.android.suumo.legacy.util.PriceTextUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.BuyDateFormatUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The view model is its own CoroutineScope, tied to job below, and its LiveData fields carry the
 * screen state and the one-shot events for the fragment.
 */
@OpenForTesting
class HistoryTopViewModel(
    application: Application,
    val historyPropertyRepository: HistoryPropertyRepository,
    val historyRepository: HistoryRepository,
    val buyHistoryRepository: BuyHistoryRepository,
    val mylistRepository: MylistRepository,
    val bkRepository: BkRepository,
    val preferenceConfig: PreferenceConfig
) : BaseViewModel<Parcelable>(application),
    LifecycleObserver, CoroutineScope {

    val firstLoadFlag = MutableLiveData<Boolean>()
    val buyActionVisible = MutableLiveData<Boolean>()
    val rentHeaderVisible = MutableLiveData<Boolean>()
    val listRefreshing = MutableLiveData<Boolean>()
    val emptyMessageVisible = MutableLiveData<Boolean>()
    val hasProperties = MutableLiveData<Boolean>()
    val historyEmptyVisible = MutableLiveData<Boolean>()
    val buyButtonVisible = MutableLiveData<Boolean>()
    val rentButtonVisible = MutableLiveData<Boolean>()
    val contentVisibility = MutableLiveData<Int>()
    val tutorialVisible = MutableLiveData<Event<Boolean>>()
    val loadMoreVisible = MutableLiveData<Boolean>()
    val deleteEnabled = MutableLiveData<Event<Boolean>>()
    val selectMode = MutableLiveData<Event<Boolean>>()
    val editEnabled = MutableLiveData<Event<Boolean>>()
    /**
     * LOADING is set by requestPropertyList before any work. ERROR is set when either API call
     * fails. SUCCESS is set by every refreshItems call.
     */
    val state = MutableLiveData<State>()
    val progressShown = MutableLiveData<Event<Boolean>>()
    val sortEnabled = MutableLiveData<Event<Boolean>>()
    // The list rows of a loaded state and the sort order they are shown in
    val historyItems = MutableLiveData<List<Any>>()
    val sortOrderLiveData = MutableLiveData<String>()
    val reloadEvent = MutableLiveData<Event<Boolean>>()
    val urlWarning = MutableLiveData<Boolean>()
    val errorEvent = MutableLiveData<Event<Int>>()
    // Inquiries of the selected histories: rent, new condominium and the other buy types
    val rentInquiryTransition = MutableLiveData<Event<TransitionData<*>>>()
    val ralvoVelTransition = MutableLiveData<Event<TransitionData<*>>>()
    val buyInquiryTransition = MutableLiveData<Event<TransitionData<*>>>()

    /**
     * SUCCESS carries the full row list, active rows first and then ended rows, with headers and
     * date items mixed in. headerGone is true when there are no active rows.
     */
    @VisibleForTesting
    sealed class State {
        data class SUCCESS(val items: List<Any>, val headerGone: Boolean) : State()
        object ERROR : State()
        object LOADING : State()
    }

    @VisibleForTesting
    class InquiryType

    /**
     * Codes of the checked rows. Row builders read it to set each row's checked flag, and
     * refreshItems drops codes that no longer belong to an active history.
     */
    var propertyCodes: MutableList<String> = ArrayList()
    /**
     * The active rows from the last refresh that had any active history; it is kept unchanged
     * while the history kind is 0, and canLoadMore compares against its size.
     */
    val previousItems = ArrayList<Any>()
    /**
     * Items from the last successful rent (and, below, buy) response. They fix the row order in
     * the split sections and supply the occupancy and brochure flags. They keep their old value
     * when a response has no item list or no request is made.
     */
    var chintaiResponseItems: List<PropertyListResponseDto.Item> = emptyList()
    var baibaiResponseItems: List<PropertyListResponseDto.Item> = emptyList()
    /**
     * A SupervisorJob, so one failing child coroutine does not cancel the others. Cancelling it
     * through cancelJobs stops any launch still running in this scope.
     */
    val job: CompletableJob = SupervisorJob()
    /**
     * Set and cleared within refreshItems, which makes hasProperties update on every call.
     */
    var dirty = false

    /**
     * "0" gives one mixed, date-grouped section. Any other value is sent as the API sort and
     * splits the rows into rent and buy sections. It only changes after a requestPropertyList call
     * that succeeds.
     */
    var sortOrder: String = "0"
    /**
     * Set to true the first time the active-section header is added; nothing here resets it.
     */
    var publishNowShown = false
    /**
     * Project codes looked up by key only: a key here counts like raihouyoyakuDispFlg "1" when
     * buildBuyItem picks the publish type.
     */
    var reservedProjects = LinkedHashMap<String, Any>()

    /**
     * Coroutines launched here start on the main thread, so the LiveData writes with value =
     * inside them are allowed.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun cancelJobs() {
        job.cancel()
    }

    /**
     * The parcelable is not passed on; super always receives null.
     */
    override fun initialize(activity: BaseActivity?, parcelable: Parcelable?) {
        super.initialize(activity, null)

        // postValue is used, so these first values reach observers on a later main-thread pass,
        // not at once.
        historyEmptyVisible.postValue(true)
        hasProperties.postValue(false)
        listRefreshing.postValue(true)
        // The state LiveData is observed for as long as it lives, with no removal here.
        state.observeForever(DispatchingObserver(this, 4))

        // urlWarning is posted only when there is an activity and the inquiry URL check fails.
        // Otherwise it keeps whatever value it had.
        if (activity != null && !UrlCheckUtil.isInquiryUrlSame(activity)) {
            urlWarning.postValue(false)
        }
    }

    /**
     * Turns the repository's LiveData into a suspending call. It observes the returned LiveData
     * and resumes the coroutine with the first non-null Result, so a null emission keeps the
     * caller waiting.
     */
    private suspend fun suspendLoadProperties(dto: PropertyListRequestDto): Result<PropertyListResponseDto> {
        return suspendCoroutine {
            val data = historyPropertyRepository.loadProperties(dto)
            data.observeForever { result ->
                if (result != null) {
                    it.resume(result)
                }
            }
        }
    }

    /**
     * The sort argument, when given, is sent to the API and becomes sortOrder only if both
     * requests succeed. Passing null reuses the current sortOrder.
     */
    fun requestPropertyList(sort: String?) {

        //賃貸
        val chintaiList = historyRepository.getHistories3(1).map { (it as ChintaiHistoryDto).bukkenCd }
        // The rent request goes out only when there are rent histories. It asks for up to 50
        // items, page 1, of type "040", which is also the code getHistoryKind gives rent
        // histories.
        val chintaiRequestDto = if (chintaiList.isNotEmpty()) {
            PropertyListRequestDto().apply {
                type.add("040")
                propertyCd.addAll(chintaiList)
                count = "50"
                page = "1"
                nayoseKbn = "0"
                gik = "1"
                this.sort = sort ?: this@HistoryTopViewModel.sortOrder
            }
        } else {
            null
        }

        //売買
        val baibaiList = buyHistoryRepository.getHistories2().map { (it as BaibaiHistoryDto).projectCd }
        // The buy request uses the five type codes that buildBuyItem maps to category labels. It
        // asks for up to 50 items, page 1, selected by project code.
        val baibaiRequestDto = if (baibaiList.isNotEmpty()) {
            PropertyListRequestDto().apply {
                type.addAll(listOf("010", "011", "020", "021", "030"))
                projectCd.addAll(baibaiList)
                count = "50"
                page = "1"
                gik = "1"
                this.sort = sort ?: this@HistoryTopViewModel.sortOrder
            }
        } else {
            null
        }

        state.value = State.LOADING

        // With no codes to send, the list is rebuilt from stored data straight away, on the
        // caller's thread, and no coroutine is started.
        if ((chintaiRequestDto?.propertyCd?.size ?: 0) + (baibaiRequestDto?.projectCd?.size
                ?: 0) == 0) {
            refreshItems()
            return
        }

        // Both requests are started with async before either is awaited, so they run at the same
        // time. A missing request leaves its result null.
        launch {
            val result = chintaiRequestDto?.let {
                async {
                    suspendLoadProperties(it)
                }
            }
            val result2 = baibaiRequestDto?.let {
                async {
                    suspendLoadProperties(it)
                }
            }
            val result3 = result?.await()
            val result4 = result2?.await()

            // One failed request is enough to show ERROR. In that case sortOrder, the contracted
            // flags and the stored histories all stay as they were, and refreshItems is not
            // called.
            if (result3 is Result.Error || result4 is Result.Error) {
                state.value = State.ERROR
                return@launch
            }

            if (sort != null) {
                sortOrder = sort
            }

            //非掲載フラグ処理
            if (chintaiRequestDto != null && result3 is Result.Success) {
                val data = result3.data as PropertyListResponseDto
                if (data.item != null) {
                    val rentCodes = chintaiRequestDto.propertyCd
                    val outLines = rentCodes.toSet() - data.item.map { it.bukkenCd }.filterNotNull().toSet()
                    outLines.forEach {
                        historyRepository.markContracted(it)
                    }
                    chintaiResponseItems = data.item
                }
            }

            // The same handling for buy histories, matched by project code.
            if (baibaiRequestDto != null && result4 != null && result4 is Result.Success) {
                val data = result4.data as PropertyListResponseDto
                if (data.item != null) {
                    val buyCodes = baibaiRequestDto.projectCd
                    val outLines = buyCodes.toSet() - data.item.map { it.projectCd }.filterNotNull().toSet()
                    outLines.forEach {
                        buyHistoryRepository.markContracted(it)
                    }
                    baibaiResponseItems = data.item
                }
            }

            // Refresh the stored histories with the latest API data, oldest display date first
            listOf(chintaiResponseItems.map { it to historyRepository.getHistory(1, it.bukkenCd)?.displayDate }, baibaiResponseItems.map { it to historyRepository.getHistory(16, it.projectCd)?.displayDate })
                    .flatten()
                    .sortedBy { it.second }
                    .forEach {
                        // Rent items go through saveHistory with both flags false. All other types
                        // update the existing buy row directly.
                        if (PropertyType.fromValue(it.first.shubetsu).isRent()) {
                            historyRepository.saveHistory(HistoryUtil.toChintaiHistory(it.first), false, false)
                        } else {
                            BaibaiHistoryDao(getApplication()).update(HistoryUtil.toBaibaiHistory(it.first))
                        }
                    }

            refreshItems()
        }
    }

    fun refreshItems() {
        // Active rows, with contractFlg "0", built in the current sortOrder layout.
        val contracted = buildItems(false).toMutableList()

        // Codes of every active history, rent and buy, used to prune the selection.
        val codes = historyRepository.getHistories3(17)
                .filter { "0" == it.contractFlg }
                .map {
                    when (it) {
                        is ChintaiHistoryDto -> {
                            it.bukkenCd
                        }
                        is BaibaiHistoryDto -> {
                            it.projectCd
                        }
                        else -> {
                            null
                        }
                    }
                }
                .filterNotNull()

        val bl = propertyCodes.isNotEmpty()
        // Selected codes that are no longer active, for example ones just marked contracted or
        // deleted, are dropped. The selection is a new list each time.
        propertyCodes = propertyCodes.filter { codes.contains(it) }.toMutableList()
        dirty = true
        val bl2 = propertyCodes.isNotEmpty()
        if (bl2 != bl || dirty) {
            hasProperties.value = bl2
            dirty = false
        }

        // 0: none, 1: rent only, 2: buy only, 3: both
        val historyKind = getHistoryKind()
        // Kind 1 hides the buy button and kind 2 hides the rent button. Kind 3 hides the content
        // but shows the rent header. Kind 0 shows the buy action and leaves contentVisibility
        // unchanged.
        when (historyKind) {
            1, 2 -> {
                historyEmptyVisible.value = false
                buyButtonVisible.value = historyKind != 1
                rentButtonVisible.value = historyKind != 2
                buyActionVisible.value = false
                contentVisibility.value = View.VISIBLE
                rentHeaderVisible.value = false
                listRefreshing.value = false
                emptyMessageVisible.value = true
            }
            3 -> {
                historyEmptyVisible.value = true
                buyButtonVisible.value = true
                rentButtonVisible.value = true
                buyActionVisible.value = false
                contentVisibility.value = View.GONE
                rentHeaderVisible.value = true
                listRefreshing.value = false
                emptyMessageVisible.value = true
            }
            else -> {
                historyEmptyVisible.value = true
                buyButtonVisible.value = true
                rentButtonVisible.value = true
                buyActionVisible.value = true
                listRefreshing.value = true
                emptyMessageVisible.value = false
            }
        }

        // Kind 0 means no active history, and the previous rows are left untouched in that case.
        if (historyKind != 0) {
            previousItems.clear()
            previousItems.addAll(contracted)
        }

        // Ended rows, with contractFlg "1", built with the same layout as the active rows.
        val ended = buildItems(true).toMutableList()
        val hasEnded = ended.isNotEmpty()

        // The ended section always gets its header when it has rows. Its third argument tells
        // whether active rows sit above it.
        if (hasEnded) {
            ended.add(0, HistoryTopFragment.PublishHeaderItemVariable(getViewModelString(R.string.label_history_historytop_publication_end), false, contracted.isNotEmpty(), sortOrder == "0"))
        }

        // The active section gets a header only when both sections have rows, so a list with only
        // active rows has no header.
        if (contracted.isNotEmpty() && hasEnded) {
            contracted.add(0, HistoryTopFragment.PublishHeaderItemVariable(getViewModelString(R.string.label_history_historytop_publication_now), true, false, sortOrder == "0"))
            publishNowShown = true
        }

        val emptyEnded = contracted.isEmpty() && ended.isNotEmpty()
        val allEmpty = contracted.isEmpty() && ended.isEmpty()

        // Load-more is hidden whenever there are no active rows. Otherwise canLoadMore decides.
        loadMoreVisible.postValue(if (emptyEnded || allEmpty) false else canLoadMore())

        state.value = State.SUCCESS(contracted + ended, emptyEnded || allEmpty)
    }

    /**
     * An inspection helper. With 50 or more stored histories it reports the over-limit error and
     * adds nothing. A negative days value dates the new history in the past.
     */
    fun addHistoryByDays(days: Int) {
        if (49 < historyRepository.getHistories3(17).size) {
            errorEvent.value = Event(R.string.label_mylist_inspection_error_mylist_over)
            return
        }
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, days)
        // The page number is the rent history count plus one, with one item per page, so each call
        // fetches the next property. For example, 3 stored rent histories request page 4.
        val count = historyRepository.getHistories3(1).size + 1
        val queue = PropertyListRequestDto().apply {
            this.count = "1"
            this.page = count.toString()
            this.type.add("040")
            this.city = tokyoWardCodes
        }

        // The progress event is posted before the request and cleared only on a Success result.
        progressShown.postValue(Event(true))
        HistoryRepository.loadInspectionProperties(historyRepository, queue)
                .observeForever {
                    if (it is Result.Success) {
                        progressShown.value = Event(false)
                        (it.data as PropertyListResponseDto).item
                                ?.map { HistoryUtil.toChintaiHistory(it).apply { contractFlg = "0" } }
                                ?.forEach { historyDto ->
                                    if (historyRepository.saveHistory(historyDto, true, true)) {
                                        // Only a history that saveHistory reports as saved gets
                                        // its dates moved to the offset time.
                                        historyRepository.chintaiHistoryDao.findByBukkenCd(historyDto.bukkenCd)?.let { history ->
                                            historyRepository.chintaiHistoryDao.updateDatesAt(history, calendar.timeInMillis)
                                        }
                                    }
                                }

                        refreshItems()
                    }
                }
    }


    /**
     * An inspection helper that stores a generated rent history and then marks it ended, with its
     * dates shifted by days. It is subject to the same 50-history limit as addHistoryByDays.
     */
    fun addEndedHistoryByDays(days: Int) {
        if (49 < historyRepository.getHistories3(17).size) {
            errorEvent.value = Event(R.string.label_mylist_inspection_error_mylist_over)
            return
        }
        // The code is the first 12 digits of the current epoch milliseconds, so calls less than 10
        // ms apart produce the same code.
        val bukkenCd = Date().time.toString().substring(0, 12)
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, days)
        val data = PropertyListDetailResponseDto().apply {
            this.bukkenNm = "掲載終了物件"
            this.bukkenCd = bukkenCd
            this.kanigazo = "簡易画像"
            this.getsugaku = "5万円"
            this.todofuken = "東京都"
            this.shigunku = "千代田区"
            this.choson = "有楽町"
            this.kanrihi = "管理費"
            this.shikikin = "敷金"
            this.reikin = "礼金"
            this.madori = "間取り"
            this.menseki = "面積"
            this.kaishaNm = "会社名"
            this.madoCd = "madoCd"
            this.kaishaCd = "kaishaCd"
            this.shikugunKukuri1Cd = "shikugunKukuri1Cd"
            this.shikugunKukuri3Cd = "shikugunKukuri3Cd"
            this.ekiCd1 = "ekiCd1"
            this.chintaiBukkenNm = "掲載終了物件"
        }

        // It is saved first so the row exists, then loaded back to set contractFlg "1" and the
        // dates.
        historyRepository.saveHistory(data, false, false)

        val calendarTime = calendar.timeInMillis

        val chintaiHistoryDao = historyRepository.chintaiHistoryDao
        val history = chintaiHistoryDao.findByBukkenCd(bukkenCd)

        if (history != null) {
            history.contractFlg = "1"
            chintaiHistoryDao.updateDatesAt(history, calendarTime)
        }

        refreshItems()
    }

    /**
     * True only when the preference is still 0 and the first active history is not in the mylist
     * of its type. With no active history, the null falls back to true, which is negated, so the
     * tutorial is not shown. A history of any other class also gives false.
     */
    fun shouldShowTutorial(): Boolean {
        return preferenceConfig.preferences.getInt("history_top_tutorial_status", 0) == 0 &&
                !(historyRepository.getHistories3(17)
                        .find { "0" == it.contractFlg }
                        ?.let {
                            when (it) {
                                is ChintaiHistoryDto -> {
                                    mylistRepository.listMylists(1)
                                            .filterIsInstance<ChintaiBookmarkDto>()
                                            .map { it.bukkenCd }.contains(it.bukkenCd)
                                }
                                is BaibaiHistoryDto -> {
                                    mylistRepository.listMylists(2)
                                            .filterIsInstance<BaibaiBookmarkDto>()
                                            .map { it.projectCd }.contains(it.projectCd)
                                }
                                else -> true
                            }
                        } ?: true)
    }

    /**
     * The limit leaves room for nums new rows. For example, with nums 11, 39 stored histories pass
     * (reaching 50) but 40 give the error.
     */
    fun addHistoryByType(nums: Int, type: String?) {
        if (50 - nums < historyRepository.getHistories3(17).size) {
            errorEvent.value = Event(R.string.label_mylist_inspection_error_mylist_over)
            return
        }
        val queue = PropertyListRequestDto().apply {
            count = nums.toString()
            page = "1"
            this.type.add(type)
            city = tokyoWardCodes
        }
        progressShown.postValue(Event(true))
        HistoryRepository.loadInspectionProperties(historyRepository, queue)
                .observeForever {
                    if (it is Result.Success) {
                        progressShown.value = Event(false)
                        // Type "040" histories go through saveHistory. Every other type is
                        // inserted as a new buy row.
                        if (type == "040") {
                            (it.data as PropertyListResponseDto).item
                                    .takeIf { it != null }
                                    ?.map { HistoryUtil.toChintaiHistory(it) }
                                    ?.forEach {
                                        historyRepository.saveHistory(it, true, true)
                                    }
                        } else {
                            (it.data as PropertyListResponseDto).item
                                    .takeIf { it != null }
                                    ?.map { HistoryUtil.toBaibaiHistory(it) }
                                    ?.forEach {
                                        // A new row, dated now like a newly viewed property
                                        val now = System.currentTimeMillis()
                                        it.registDate = now
                                        it.updateDate = now
                                        it.displayDate = now
                                        DaoUtil.insert2(BaibaiHistoryDao(getApplication()).buildQueryParam(), it.toContentValues())
                                    }
                        }

                        refreshItems()
                    }
                }
    }

    /**
     * PriceTextUtil splits the text into typed sections. Numeric and wavy-line sections are bold
     * monospace, and all other sections use the price unit style.
     */
    fun appendPriceText(spannableStringBuilder: SpannableStringBuilder, priceText: String?) {
        PriceTextUtil.tokenizePriceText(priceText)
                .forEach {
                    val text = it.first
                    when (it.second) {
                        PriceTextUtil.SectionType.NUMERIC, PriceTextUtil.SectionType.WAVY_LINE -> {
                            SuumoViewUtil.appendBoldMonospace(spannableStringBuilder, text)
                        }
                        else -> SuumoViewUtil.appendTextAppearance(getApplication(), spannableStringBuilder, text, R.style.ui_historytopcardview_price_unit_textview)
                    }
                }
    }

    /**
     * Builds one buy row from the stored history, the stored visit count and the matching item of
     * the last buy response, when there is one.
     */
    fun buildBuyItem(historyDto: BaibaiHistoryDto): HistoryTopFragment.BuyProjectItemVariable {
        // An undecided price gets its own text and is drawn in gray instead of being split into
        // price sections.
        val priceText = if (historyDto.kakaku == "未定")
            "価格未定"
        else
            historyDto.kakaku.orDash()

        val existingHistory = buyHistoryRepository.getHistories2().firstOrNull {
            it is BaibaiHistoryDto && it.projectCd == historyDto.projectCd
        }

        // The visit count comes from the stored history with the same project code, and is 0 when
        // there is none.
        val visiCount = existingHistory?.let { (it as BaibaiHistoryDto).visitCount } ?: 0
        val responseItem = baibaiResponseItems.firstOrNull { it.projectCd == historyDto.projectCd }
        val contractFlg = historyDto.contractFlg
        val checked = propertyCodes.contains(historyDto.projectCd)
        val shubetsu = historyDto.shubetsu
        // An unknown type code gets an empty category label.
        val category = when (historyDto.shubetsu) {
            "010" -> {
                getViewModelString(R.string.label_history_historytop_new_mansion)
            }
            "011" -> {
                getViewModelString(R.string.label_history_historytop_used_mansion)
            }
            "020" -> {
                getViewModelString(R.string.label_history_historytop_new_house)
            }
            "021" -> {
                getViewModelString(R.string.label_history_historytop_used_house)
            }
            "030" -> {
                getViewModelString(R.string.label_history_historytop_land)
            }
            else -> ""
        }

        val frk = historyDto.isFrk
        val obi = historyDto.isObi
        val projectCd = historyDto.projectCd
        val bukkenNm = historyDto.bukkenNm
        val kanigazo = historyDto.kanigazo
        val price = SpannableStringBuilder().apply {
            if (priceText == "価格未定") {
                SuumoViewUtil.appendBoldMonospaceColored(this, priceText,
                        ContextCompat.getColor(getApplication(), R.color.color_gray_3))
            } else {
                appendPriceText(this@apply, priceText)
            }
        }
        val whereBukken = ((historyDto.todofuken ?: "") + (historyDto.shigunku ?: "") + (historyDto.choson ?: "")).orDash()
        val trans = historyDto.kotsu ?: ""
        val salesPeriod = historyDto.hanbaiki.orDash().trim()
        val occupied = responseItem?.nyukyojiki.orDash()
        // The area unit text is replaced by the ㎡ sign here and for the land area.
        val menseki = historyDto.menseki.orDash().replace("平米", "㎡")
        val madori = historyDto.madori.orDash()
        val manAge = BuyDateFormatUtil.getBuildingAge(historyDto.chikunen.orDash())
        val land = historyDto.tochiMenseki.orDash().replace("平米", "㎡")
        // 0: none, 1: brochure, 2: visit reservation, 3: both
        val publishType = if (historyDto.contractFlg == "1" || historyDto.isObi) {
            0
        } else if (responseItem?.shiryoSanFlg == "1" && historyDto.isMs && (historyDto.raihouyoyakuDispFlg == "1" || reservedProjects.containsKey(historyDto.projectCd))) {
            3
        } else if (responseItem?.shiryoSanFlg == "1") {
            1
        } else if (historyDto.isMs && (historyDto.raihouyoyakuDispFlg == "1" || reservedProjects.containsKey(historyDto.projectCd))) {
            2
        } else {
            0
        }

        val pictList = PictsViewUtil.createPictList(getApplication(), historyDto.shubetsu, historyDto.sJoho, historyDto.raihouyoyakuDispFlg, historyDto.dogaRptCd)

        // Only histories with isMs get the read-more option.
        val readMore = historyDto.isMs

        return HistoryTopFragment.BuyProjectItemVariable(contractFlg, checked, shubetsu, category, frk, obi,
                projectCd, bukkenNm, kanigazo, price, whereBukken, trans, salesPeriod, occupied, menseki, madori,
                manAge, land, publishType, pictList, visiCount, readMore)
    }

    /**
     * Rent rows always use the rent category label and picture type "040". The monthly rent text
     * is followed by the administrative expense in its own style.
     */
    fun buildRentItem(historyDto: ChintaiHistoryDto): HistoryTopFragment.RentPropertyItemVariable {
        val contractFlg = historyDto.contractFlg
        val checked = propertyCodes.contains(historyDto.bukkenCd)
        val category = getViewModelString(R.string.label_history_historytop_rent)
        val bukkenCd = historyDto.bukkenCd
        val bukkenNm = historyDto.bukkenNm
        val kanigazo = historyDto.kanigazo
        val getsugaku = SpannableStringBuilder().apply {
            appendPriceText(this, historyDto.getsugaku.orDash())
            SuumoViewUtil.appendTextAppearance(getApplication(), this, String.format(getViewModelString(R.string.label_common_rent_list_administrative_expense), historyDto.kanrihi.orDash()), R.style.ui_historytopcardview_rent_management_expense_textview)
        }
        val shikikin = historyDto.shikikin.orDash()
        val reikin = historyDto.reikin.orDash()
        // The floor plan and area are joined with " / ", and a missing value shows as a dash.
        val info = historyDto.madori.orDash() + " / " + historyDto.menseki.orDash().replace("平米", "㎡")
        val whereBukken = ((historyDto.todofuken ?: "") + (historyDto.shigunku ?: "") + (historyDto.choson ?: "")).orDash()
        val pictList = PictsViewUtil.createPictList(getApplication(), "040", historyDto.sJoho, historyDto.raihouyoyakuDispFlg, null)
        return HistoryTopFragment.RentPropertyItemVariable(contractFlg, checked, category, bukkenCd, bukkenNm,
                kanigazo, getsugaku, shikikin, reikin, info, whereBukken, pictList)
    }

    /**
     * Deletes the first stored history whose rent or project code matches, through the repository
     * of its kind. The list is rebuilt even when no history matched.
     */
    fun removeHistory(code: String) {
        for (historyDto in historyRepository.getHistories3(17)) {
            if (historyDto is ChintaiHistoryDto && historyDto.bukkenCd == code) {
                historyRepository.deleteHistory(historyDto.bukkenCd)
                break
            }
            if (historyDto is BaibaiHistoryDto && historyDto.projectCd == code) {
                buyHistoryRepository.deleteHistory(historyDto.projectCd)
                break
            }
        }
        refreshItems()
    }

    /**
     * pv_type comes from formatDisplayCount, so a count of 0 adds the parameter with a null value.
     */
    fun logHankyoPageView(count: Int, hankyoType: String) {
        val pvType = Param("pv_type", formatDisplayCount(count))
        val beComm = BeaconData(this.javaClass)
        val params = beComm.params
        val hankyoTypeParam = Param("hankyo_type", hankyoType)
        params.add(hankyoTypeParam)
        params.add(pvType)
        bkRepository.trackEventBeacon("Hankyo", beComm)
    }

    /**
     * The hankyo_type value is always "hankyo_history_btm".
     */
    fun logHankyoTap(type: String?) {
        val beComm = BeaconData(this.javaClass)
        SharedHelpers.addBeaconParam("hankyo_type", "hankyo_history_btm", beComm)
        bkRepository.trackEventBeacon("Hankyo", beComm)
    }

    /**
     * check_count is the number of checked rows sent as decimal text.
     */
    fun logHankyoCount(checkCount: Long, hankyoType: String) {
        val beComm = BeaconData(this.javaClass)
        val param = Param("hankyo_type", hankyoType)
        beComm.addParam(Param("check_count", java.lang.Long.toString(checkCount)))
        beComm.addParam(param)
        bkRepository.trackEventBeacon("HankyoCount", beComm)
    }

    /** The delete button of a history row was tapped. */
    fun logTapHistoryDelete() {
        bkRepository.trackEventBeacon("TapHistoryDelete", BeaconData(javaClass))
    }

    /** A rent history was taken off the mylist from its row. */
    fun logRemoveMylistFromHistory(propertyCd: String) {
        val beaconData = BeaconData(javaClass)
        beaconData.addParam(Param("mylist_type", "History"))
        beaconData.addParam(Param("bc", propertyCd))
        bkRepository.trackEventBeacon("RemoveMylist", beaconData)
    }

    /**
     * A history was added to the mylist from its row; [count] is the buy history's view count
     * (0 for rent) and [bc] the code logged with it, when there is one.
     */
    fun logAddMylistFromHistory(count: Int, type: String?, bc: String?) {
        val beaconData = BeaconData(javaClass)
        beaconData.addParam(Param("mylist_type", "History"))
        beaconData.addParam(Param("pv_type", formatDisplayCount(count)))
        // When a type is given, its normalized category code replaces part of the page id.
        type?.let { beaconData.replacePageIdSegment(BeaconUtil.normalizeCategoryCode(it)) }
        bc?.let { beaconData.addParam(Param("bc", it)) }
        bkRepository.trackEventBeacon("AddMylist", beaconData)
    }

    /** The rent inquiry button of a history row was tapped. */
    fun logHankyoFromHistory(propertyCd: String, deposit: String, keyMoney: String) {
        val beaconData = BeaconData(javaClass)
        beaconData.addParam(Param("hankyo_type", "hankyo_cassettein"))
        beaconData.addParam(Param("bc", propertyCd))
        // The cost parameter records only whether deposit and key money are present. See
        // createCostParam.
        beaconData.addParam(createCostParam(deposit, keyMoney))
        bkRepository.trackEventBeacon("Hankyo", beaconData)
    }

    /** A history row was checked for the bulk actions. */
    fun logHistoryCheckOn() {
        bkRepository.trackEventBeacon("HistoryCheckOn", BeaconData(javaClass))
    }

    /** A history row was unchecked. */
    fun logHistoryCheckOff() {
        bkRepository.trackEventBeacon("HistoryCheckOff", BeaconData(javaClass))
    }

    /**
     * The same pattern as logHankyoPageView, with a fixed hankyo_type.
     */
    fun logKengakuPageView(count: Int) {
        val pvType = Param("pv_type", formatDisplayCount(count))
        val beaconData = BeaconData(this.javaClass)
        val params = beaconData.params
        val hankyoTypeParam = Param("hankyo_type", "kengaku_cassettein_ms")
        params.add(hankyoTypeParam)
        params.add(pvType)
        bkRepository.trackEventBeacon("Kengaku", beaconData)
    }

    // The sort order the list was in when the screen last resumed
    private var shownSortOrder: String? = null

    /** True when the sort order changed since the screen last resumed, so the list starts at its top. */
    fun shouldScrollToTop(): Boolean {
        // The first call only records the order and returns false.
        val changed = shownSortOrder != null && shownSortOrder != sortOrder
        shownSortOrder = sortOrder
        return changed
    }

    /**
     * The first history of kind 17 that is still active, or null.
     */
    fun findActiveHistory(): HistoryDto? = historyRepository.getHistories3(17).firstOrNull { "0" == it.contractFlg }

    /**
     * Collects the type codes of the active histories, with rent counted as "040" and buy as its
     * own type code. More than one distinct code gives 3, even two buy types such as "010" and
     * "030" with no rent. A single "040" gives 1, and a single buy type gives 2.
     */
    fun getHistoryKind(): Int {
        val types = mutableSetOf<String>()
        historyRepository.getHistories3(17).forEach {
            if ("1" == it.contractFlg) {
                return@forEach
            }
            when (it) {
                is ChintaiHistoryDto -> {
                    types.add("040")
                }
                is BaibaiHistoryDto -> {
                    types.add(it.shubetsu)
                }
                else -> {
                }
            }
        }
        return if (types.size == 0) 0 else if (types.size > 1) 3 else if ("040" == types.iterator().next()) 1 else 2
    }

    /**
     * For sort "0" there is one date-grouped section of kind 17. For other sorts the rent (kind 1)
     * and buy (kind 16) sections are built separately, with rent first when the first kind 17
     * history is rent or there is none.
     */
    fun buildItems(isEnded: Boolean): ArrayList<Any> {
        val items = ArrayList<Any>()
        if (sortOrder == "0") {
            items.addAll(buildSectionItems(17, isEnded))
        } else {
            when (historyRepository.getHistories3(17).firstOrNull()) {
                null, is ChintaiHistoryDto -> {
                    items.addAll(buildSectionItems(1, isEnded))
                    items.addAll(buildSectionItems(16, isEnded))
                }
                else -> {
                    items.addAll(buildSectionItems(16, isEnded))
                    items.addAll(buildSectionItems(1, isEnded))
                }
            }
        }
        return items
    }

    /**
     * Kind 1 is treated as rent, 17 as rent and buy mixed, and any other kind as buy. ended picks
     * contractFlg "1" rather than "0".
     */
    fun buildSectionItems(kind: Int, ended: Boolean): List<Any> {
        val histories = historyRepository.getHistories3(kind).filter { (if (ended) "1" else "0") == it.contractFlg }
        if (histories.isEmpty()) {
            return listOf()
        }
        val items = ArrayList<Any>()
        when (kind) {
            1 -> {
                // Rent: properties in API order first, then those missing from the response
                val codes = chintaiResponseItems.map { it.bukkenCd }
                codes.forEach { code ->
                    histories.firstOrNull { (it as ChintaiHistoryDto).bukkenCd == code }?.let {
                        items.add(buildRentItem(it as ChintaiHistoryDto))
                    }
                }
                for (historyDto in histories) {
                    if (codes.firstOrNull { it == (historyDto as ChintaiHistoryDto).bukkenCd }.orEmpty().isEmpty()) {
                        items.add(buildRentItem(historyDto as ChintaiHistoryDto))
                    }
                }

            }
            17 -> {
                // Starts at -1, whose label is empty, so the first history with a label always
                // gets a date item.
                var lastDays = -1
                histories.forEach { dto ->
                    val days = HistoryUtil.daysBetween(Date(), dto.displayDate)
                    val day = toDateLabel(days)
                    // A date item is added only when the label changes. For example, day counts 0,
                    // 0, 4 and 6 give the today label, nothing, the one-week label and nothing. A
                    // negative count has an empty label and gets no date item.
                    val groupTitle = if (days == lastDays || TextUtils.isEmpty(day) || TextUtils.equals(day, toDateLabel(lastDays))) null else day
                    if (!groupTitle.isNullOrEmpty()) {
                        val dateItem = HistoryTopFragment.DateItemVariable().apply {
                            label = groupTitle
                        }
                        items.add(dateItem)
                    }
                    when (dto) {
                        is ChintaiHistoryDto -> {
                            items.add(buildRentItem(dto))
                        }
                        is BaibaiHistoryDto -> {
                            items.add(buildBuyItem(dto))
                        }
                    }
                    lastDays = days
                }
            }
            else -> {
                // The same ordering as the rent section, using project codes of the last buy
                // response.
                val codes = baibaiResponseItems.map { it.projectCd }
                codes.forEach { code ->
                    histories.firstOrNull { (it as BaibaiHistoryDto).projectCd == code }?.let {
                        items.add(buildBuyItem(it as BaibaiHistoryDto))
                    }
                }

                for (historyDto in histories) {
                    if (codes.firstOrNull { it == (historyDto as BaibaiHistoryDto).projectCd }.orEmpty().isEmpty()) {
                        items.add(buildBuyItem(historyDto as BaibaiHistoryDto))
                    }
                }
            }
        }

        return items
    }

    /**
     * The inspection menu labels, 25 of them, in a fixed order.
     */
    fun getInspectionLabels() = listOf(getViewModelString(R.string.label_mylist_inspection_add_rent_50), getViewModelString(R.string.label_mylist_inspection_add_rent_11), getViewModelString(R.string.label_mylist_inspection_add_ms_50), getViewModelString(R.string.label_mylist_inspection_add_ms_11), getViewModelString(R.string.label_mylist_inspection_add_kr_50), getViewModelString(R.string.label_mylist_inspection_add_kr_11), getViewModelString(R.string.label_mylist_inspection_add_rent_publish_end), getViewModelString(R.string.label_mylist_inspection_add_ms_publish_end), getViewModelString(R.string.label_history_historytop_inspection_reset_tutorial), getViewModelString(R.string.label_history_historytop_inspection_add_history_1day_before), getViewModelString(R.string.label_history_historytop_inspection_add_history_2days_before), getViewModelString(R.string.label_history_historytop_inspection_add_history_3days_before), getViewModelString(R.string.label_history_historytop_inspection_add_history_4to7days_before), getViewModelString(R.string.label_history_historytop_inspection_add_history_8to14days_before), getViewModelString(R.string.label_history_historytop_inspection_add_history_15days_to1month_before), getViewModelString(R.string.label_history_historytop_inspection_add_history_1month_before), getViewModelString(R.string.label_history_historytop_inspection_add_history_ended_1day_before), getViewModelString(R.string.label_history_historytop_inspection_add_history_ended_2days_before), getViewModelString(R.string.label_history_historytop_inspection_add_history_ended_3days_before), getViewModelString(R.string.label_history_historytop_inspection_add_history_ended_4to7days_before), getViewModelString(R.string.label_history_historytop_inspection_add_history_ended_8to14days_before), getViewModelString(R.string.label_history_historytop_inspection_add_history_ended_15days_to1month_before), getViewModelString(R.string.label_history_historytop_inspection_add_history_ended_1month_before), getViewModelString(R.string.label_mylist_inspection_all_delete), getViewModelString(R.string.label_mylist_inspection_remove_menu))

    /**
     * True when exactly 10 codes are selected, or when the selection count equals the number of
     * active rows from the last refresh.
     */
    fun canLoadMore() = propertyCodes.size == 10 || propertyCodes.size == previousItems.size

    companion object {
        /**
         * Whether a rent history has deposit and key money: "shikikin_reikin" with "0" for none
         * ("-") and "1" otherwise, deposit first, for example "0_1".
         */
        @JvmStatic
        fun createCostParam(deposit: String, keyMoney: String): Param {
            val shikikinParam = if (deposit == "-") "0" else "1"
            val reikinParam = if (keyMoney == "-") "0" else "1"
            return Param("shikikin_reikin", "${shikikinParam}_$reikinParam")
        }

        /**
         * A shared, mutable list that the inspection requests set as their city filter.
         */
        val tokyoWardCodes = mutableListOf("13109", "13110", "13111", "13112", "13114", "13115", "13120")

        /**
         * Builds the same parameter as createCostParam.
         */
        fun shikikinReikinParam(deposit: String, keyMoney: String): Param {
            return Param("shikikin_reikin", (if (deposit == "-") "0" else "1") + "_" + (if (keyMoney == "-") "0" else "1"))
        }

        /**
         * 0 gives null and 1 to 9 give the digits. Anything from 10 up gives "over". Negative
         * counts also take the digit branch, so -3 gives "-3".
         */
        fun formatDisplayCount(count: Int): String? {
            return if (count == 0)
                null
            else if (count < 10)
                count.toString()
            else
                "over"
        }

        /**
         * Maps a day count to its group label: 0, 1, 2 and 3 each have their own label, then 4–7,
         * 8–14, 15–31 and 32 or more share one label per range. Negative counts give an empty
         * label.
         */
        fun toDateLabel(number: Int): String {
            return if (number == 0) {
                "今日"
            } else if (number == 1) {
                "昨日"
            } else if (number == 2) {
                "2日以内"
            } else if (number == 3) {
                "3日以内"
            } else if (number in 4..7) {
                "1週間以内"
            } else if (number in 8..14) {
                "2週間以内"
            } else if (number in 15..31) {
                "1ヶ月以内"
            } else if (number >= 32) {
                "1ヶ月\u301C"
            } else {
                ""
            }
        }
    }
}
