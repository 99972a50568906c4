/*
 * Picks the single property to show in a repeat cassette of the new-condo list and sends its
 * pickup beacon. load gathers project codes from the retention store, bookmarks and browsing
 * history, and requests them in one property-list call. Its response callback removes retention,
 * bookmark and history entries that the response does not support. It then walks retention, then
 * bookmark, then history codes and builds one RepeatVariable from the first code that matches a
 * displayable response item. If that item's isVisit is false, a second request fills in
 * quick-visit data before the item is posted to repeatVariableLiveData; every path that finds
 * nothing posts null instead.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspropertylist

import android.app.Application
import android.os.Parcelable
import android.text.SpannableStringBuilder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.formatArea
import jp.co.solnevan.android.suumo.legacy.formatSalePeriod
import jp.co.solnevan.android.suumo.legacy.getString
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.QuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.repository.RidRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsBalloonRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsPropertyRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsRetentionRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.BuyHistoryRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertylist.MsPropertyListRepeatView
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel

/**
 * 新築一覧 物件リピートアイテムViewModel
 *
 */
@OpenForTesting
class MsPropertyListRepeatViewModel(
        application: Application,
        val msPropertyRepository: MsPropertyRepository,
        val msRetentionRepository: MsRetentionRepository,
        val buyMylistRepository: BuyMylistRepository,
        val buyHistoryRepository: BuyHistoryRepository,
        val inquiryHistoryRepository: InquiryHistoryRepository,
        val ridRepository: RidRepository,
        private val bkRepository: BkRepository,
        private val preferenceConfig: PreferenceConfig,
        private val balloonRepository: MsBalloonRepository
    ) : BaseViewModel<Parcelable>(application) {

    /**
     * Receives null whenever load has nothing to show (no codes, failed request, empty response or
     * no match), and otherwise the single chosen item. setValue is used throughout, so load and
     * the callbacks it registers must run on the main thread.
     */
    val repeatVariableLiveData: MutableLiveData<MsPropertyListRepeatView.RepeatVariable?> = MutableLiveData()

    val loadingLiveData: MutableLiveData<Any?> = MutableLiveData()

    val errorLiveData: MutableLiveData<Any?> = MutableLiveData()

    val itemsLiveData: MutableLiveData<Any?> = MutableLiveData()

    val selectionLiveData: MutableLiveData<Any?> = MutableLiveData()

    /**
     * 表示物件ピックアップのBKログ送信
     *
     * @param retentionType        表示カセット種別
     * @param soku              先出しがあるかどうか
     * @param quickVisitBallloonKey 先出しバルーンキー（nullの場合はparts_typeを送らない）
     */
    fun logPickupBeacon(retentionType: Int, soku: Boolean, quickVisitBallloonKey: Int?) {
        // hankyo_type is built from the soku flag: true gives "soku_list_pickup" and false gives
        // "kengaku_list_pickup".
        val haifuType = if (soku) "soku" else "kengaku"
        val hankyo_type = haifuType + "_list_pickup"
        val beaconData = BeaconData(this@MsPropertyListRepeatViewModel.javaClass)
        beaconData.setPageName(beaconInfo().pageName)
        val retentionTypeStr = retentionType.toString()
        beaconData.addParam(Param("retention_type", retentionTypeStr))
        beaconData.addParam(Param("hankyo_type", hankyo_type))
        // parts_type is added only when a balloon key is given, after mapping it through
        // balloonRepository; a null key leaves the beacon without it.
        quickVisitBallloonKey?.let {
            val parts_type = balloonRepository.toQuickVisitBalloonKey(it)
            beaconData.addParam(Param("parts_type", parts_type))
        }
        // Every pickup beacon is sent under the "Kengaku" name, whatever the soku flag.
        bkRepository.sendBeacon("Kengaku", beaconData)
    }

    /**
     * Returns up to 10 browsing-history project codes in the repository's order. A code is kept
     * only if its contractFlg is not "1", it passes isMs, it is neither isObi nor isFrk, and it
     * has no inquiry history under type "010". The cap is applied after filtering. Each entry is
     * cast to BaibaiHistoryDto, so the repository must return only that type.
     */
    private fun getRecentHistoryProjectCds(): List<String> {
        val inquiryHistoryDtoList: List<String> = inquiryHistoryRepository.getProjectCds("010")
        val baibaiHistoryDtoList: List<BaibaiHistoryDto> = buyHistoryRepository.getHistories().map {
            it as BaibaiHistoryDto
        }
        val excludedBaibaiHistoryDtoList: List<BaibaiHistoryDto> = baibaiHistoryDtoList.filter {
            it.contractFlg != "1" && it.isMs() && !it.isObi && !it.isFrk && !inquiryHistoryDtoList.contains(it.projectCd) }
        val excludedBaibaiHistoryProjectCdList: List<String> = excludedBaibaiHistoryDtoList.map { it.projectCd }
        return excludedBaibaiHistoryProjectCdList.take(10)
    }

    /**
     * Applies the same filter and the 10-code cap to the bookmarks returned by getBookmarks(4).
     * Each bookmark is cast to BaibaiBookmarkDto.
     */
    private fun getBookmarkProjectCds(): List<String> {
        val inquiryHistoryDtoList: List<String> = inquiryHistoryRepository.getProjectCds("010")
        val baibaiHistoryDtoList: List<BaibaiBookmarkDto> = buyMylistRepository.getBookmarks(4).map {
            it as BaibaiBookmarkDto
        }
        val excludedBaibaiBookmark: List<BaibaiBookmarkDto> = baibaiHistoryDtoList.filter {
            it.contractFlg != "1" && it.isMs() && !it.isObi && !it.isFrk && !inquiryHistoryDtoList.contains(it.projectCd) }
        val excludedBaibaiHistoryProjectCdList: List<String> = excludedBaibaiBookmark.map { it.projectCd }
        return excludedBaibaiHistoryProjectCdList.take(10)
    }

    /**
     * Runs the whole pick-and-post sequence, and the result arrives later through
     * repeatVariableLiveData. Retention codes are copied into a mutable list because the callback
     * below may shrink or clear them before they are searched.
     */
    fun load() {
        // 保持
        val retentionProjectCds = msRetentionRepository.getProjectCds().toMutableList()

        // マイリスト
        val takeMylistProjectCds = getBookmarkProjectCds()

        // 閲覧履歴
        val takeHistoryProjectCds = getRecentHistoryProjectCds()

        // The lists are concatenated without removing duplicates, so a code that is both retained
        // and bookmarked appears twice in the request. Bookmark and history each contribute at
        // most 10 codes.
        var projectCds = ArrayList<String>()
        projectCds.addAll(retentionProjectCds)
        projectCds.addAll(takeMylistProjectCds)
        projectCds.addAll(takeHistoryProjectCds)

        // With nothing to look up, null is posted at once and no request is made.
        if (projectCds.isEmpty()) {
            // 取得対象ないので返却
            repeatVariableLiveData.setValue(null)
            return
        }

        // 物件情報取得
        val propertyListRequestDto = PropertyListRequestDto()
        // Only type "010" is requested, the same type used for the inquiry-history exclusion. The
        // request asks for page 1 with up to 30 items.
        propertyListRequestDto.type.add("010")
        propertyListRequestDto.projectCd.addAll(projectCds)
        propertyListRequestDto.page = "1"
        propertyListRequestDto.count = "30"

        val msPropertyLiveData = msPropertyRepository.getPropertyList(propertyListRequestDto)
        // Each emission of the returned LiveData runs this callback. Any result other than
        // Result.Success posts null.
        msPropertyLiveData.observeForever(Observer { result ->
            if (result !is Result.Success) {
                repeatVariableLiveData.setValue(null)
                return@Observer
            }

            val propertyListResponseDto = result.data
            // responseProjectCds is empty when item is null or empty. It decides below which
            // bookmarks and history entries are removed.
            val projectList = propertyListResponseDto.item
            // レスポンス物件コード一覧
            val responseProjectCds =
                if (projectList.isNullOrEmpty()) {
                    listOf()
                } else {
                    projectList.map { it.projectCd }
                }

            // 保持物件先 成約
            if (retentionProjectCds.isNotEmpty()) {
                // 保持物件先に対するレスポンスデータ
                val retentionPropertyList = projectList?.filter {
                    retentionProjectCds.contains(it.projectCd)
                } ?: emptyList()

                // 保持物件先が１つでも存在しかつ、全部が成約物件の場合は、clearする
                if (retentionPropertyList.isNotEmpty() && retentionPropertyList.none { it.shiryoSanFlg == "1" }) {
                    msRetentionRepository.deleteAll()
                    retentionProjectCds.clear()
                } else {
                    // isDeleteRetention is true only when no retention code appears in the
                    // response; then the store and the local list are both cleared. Otherwise only
                    // codes in the in-memory list are removed, and the stored retention entries
                    // stay.
                    val isDeleteRetention = if (responseProjectCds.isNotEmpty() && retentionProjectCds.any { responseProjectCds.contains(it) }) {
                        // 対象の成約物件のみ除外対象とする
                        val retentionRemovePropertyList = projectList?.filter {
                            retentionProjectCds.contains(it.projectCd) && it.shiryoSanFlg != "1"
                        } ?: emptyList()
                        val retentionRemoveCodes = retentionRemovePropertyList.map { it.projectCd }
                        if (retentionRemoveCodes.isNotEmpty()) {
                            retentionProjectCds.removeAll(retentionRemoveCodes)
                        }
                        false
                    } else {
                        true
                    }
                    if (isDeleteRetention) {
                        msRetentionRepository.deleteAll()
                        retentionProjectCds.clear()
                    }
                }
            }

            // マイリスト 成約
            if (takeMylistProjectCds.isNotEmpty()) {
                // Every bookmark code missing from the response is removed, passing the login
                // state read from ridRepository.
                val rid = ridRepository.isLoggedIn()
                takeMylistProjectCds.forEach { bookmark ->
                    if (!responseProjectCds.contains(bookmark)) {
                        buyMylistRepository.removeBookmark(bookmark, rid)
                    }
                }
            }
            // 閲覧履歴 成約
            takeHistoryProjectCds.forEach { projectCd ->
                if (!responseProjectCds.contains(projectCd)) {
                    // History codes missing from the response are removed the same way. Items that
                    // come back but fail the display filter below are not removed.
                    buyHistoryRepository.removeHistory(projectCd)
                }
            }

            // 表示対象物件がない場合は返却
            if(projectList.isNullOrEmpty()) {
                // The pruning above runs even when the response has no items; only after it is
                // null posted.
                repeatVariableLiveData.setValue(null)
                return@Observer
            }

            // An item can be displayed only if it passes isMs and is neither isObi nor isFrk.
            // These flags are checked on the response item here, not on the stored DTO.
            val repditems = projectList.filter {
                !it.isObi && it.isMs && !it.isFrk
            }

            // 保持物件先→マイリスト→閲覧履歴の順に表示対象物件を検索
            val allRepeatVariable = mutableListOf<MsPropertyListRepeatView.RepeatVariable>()
            // Each code list is paired with its cassette type and pict, keeping the priority
            // retention, then bookmark, then history. The retention list here is the one already
            // pruned above, so codes removed there are never shown.
            listOf(
                retentionProjectCds,
                takeMylistProjectCds,
                takeHistoryProjectCds
            ).zip(listOf(
                MsPropertyListRepeatView.CassetteType.RETENTION to MsPropertyListRepeatView.Pict.RETENTION,
                MsPropertyListRepeatView.CassetteType.MYLIST to MsPropertyListRepeatView.Pict.MYLIST,
                MsPropertyListRepeatView.CassetteType.HISTORY to MsPropertyListRepeatView.Pict.HISTORY
            )).forEachIndexed cassette@{ i, pair ->
                // 最初に見つかった物件のみ対象
                if (allRepeatVariable.isNotEmpty()) return@cassette
                run {
                    // Codes are tried in list order. The first one found in repditems builds the
                    // item, and return@cassette ends this list. After that, the isNotEmpty check
                    // skips the remaining lists, so at most one item is ever built.
                    pair.first.forEach { pc ->
                        val r = repditems.firstOrNull { it.projectCd == pc }
                        if (r != null) {
                            val c1 = r.todofuken
                            val c2 = r.shigunku
                            val c3 = r.choson
                            // Address parts are joined with no separator, and null parts count as
                            // empty.
                            val name = (c1 ?: "") + (c2 ?: "") + (c3 ?: "")
                            val saleTrim: String? = r.hanbaiki?.trim()

                            // 価格（下）
                            val kakakuDisp = r.msIchiranKakakuDisp
                            val price = SpannableStringBuilder()
                            val appContext = context
                            // A price that is null, empty, "未定" or "価格未定" is replaced by the
                            // undecided label in its own text appearance. Any other value is
                            // appended in bold monospace.
                            if (!kakakuDisp.isNullOrEmpty() && kakakuDisp != "未定" && kakakuDisp != "価格未定") {
                                SuumoViewUtil.appendBoldMonospace(price, kakakuDisp)
                            } else {
                                SuumoViewUtil.appendTextAppearance(
                                    appContext,
                                    price,
                                    getString(R.string.label_common_buy_list_price_undecided),
                                    R.style.ui_mspropertylist_repeat_price_undecided_textview
                                )
                            }

                            val repv = MsPropertyListRepeatView.RepeatVariable(
                                pair.second.first, // カセット種類
                                r.projectCd,
                                pair.second.second,  // ピクト
                                r.kanigazoB,
                                // 物件名（上）
                                r.bukkenNm,

                                // 価格（下）
                                price,

                                // 販売期
                                formatSalePeriod(saleTrim),

                                // 間取り｜面積
                                when {
                                    // Example: madori "3LDK" and a menseki that formatArea turns
                                    // into a non-blank string give 3LDK, then ｜, then the
                                    // formatted area. If one side is blank, only the other is kept
                                    // with no separator. If both are null or empty, the field is
                                    // empty.
                                    r.madori.isNullOrEmpty() && r.menseki.isNullOrEmpty() -> ""
                                    else -> {
                                        listOf(
                                            r.madori ?: "",
                                            formatArea(r.menseki) ?: ""
                                        ).filter { !it.isBlank() }.joinToString("｜")
                                    }
                                },

                                // 所在地｜交通
                                when {
                                    // Address and kotsu are joined the same way, and blank parts
                                    // are dropped.
                                    name.isEmpty() && r.kotsu.isNullOrEmpty() -> ""
                                    else -> listOf(
                                        name,
                                        r.kotsu ?: ""
                                    ).filter { !it.isBlank() }.joinToString("｜")
                                },

                                // 来訪予約表示フラグ
                                "1" == r.raihouyoyakuDispFlg,

                                // 資料請求フラグ
                                "1" == r.shiryoSanFlg,

                                null,
                                null,

                                balloonRepository.getInquiryBalloon(true)
                            )

                            allRepeatVariable.add(repv)

                            return@cassette
                        }
                    }
                }
            }

            // Reached when no code in any list matches a displayable item.
            if (allRepeatVariable.isEmpty()) {
                repeatVariableLiveData.setValue(null)
                return@Observer
            }


            // 優先順位の高いもの
            val repeatVariable = allRepeatVariable[0]


            // 即時予約情報を取得
            if (!repeatVariable.isVisit) {
                // Quick-visit info is requested only when isVisit is false, for the chosen project
                // alone and over the TWO_WEEK range. Otherwise the item is posted as built.
                val quickVisitInfoRequestDto = QuickVisitInfoRequestDto(
                        listOf(repeatVariable.projectCd),
                        null,
                        QuickVisitInfoRequestDto.TWO_WEEK)
                val quickVisitInfoRequestLiveData: LiveData<Result<QuickVisitInfoResponseDto>> = msPropertyRepository.getQuickVisitInfo(quickVisitInfoRequestDto)
                quickVisitInfoRequestLiveData.observeForever(Observer { qvResult ->
                    if (qvResult is Result.Success) {
                        val quickVisitInfoDto: QuickVisitInfoResponseDto = qvResult.data
                        // Only the first result is read, since the request names a single project.
                        val result: QuickVisitInfoResponseDto.Result = quickVisitInfoDto.resultList.first()
                        val quickVisitUrl = result.sokujiYoyakuUrl
                        // isVisit becomes true only when sokujiYoyakuFlg is "1" and the URL is
                        // non-empty. The URL and balloon id are stored even when isVisit stays
                        // false.
                        repeatVariable.isVisit = ("1" == result.sokujiYoyakuFlg) && !quickVisitUrl.isNullOrEmpty()
                        repeatVariable.quickVisitUrl = quickVisitUrl
                        repeatVariable.quickVisitBalloonId = balloonRepository.getProjectQuickVisitBalloon(repeatVariable.projectCd, quickVisitInfoDto)
                    }
                    // Posted on success and failure alike. After a failure, the item goes out as
                    // built, without quick-visit data.
                    repeatVariableLiveData.setValue(repeatVariable)
                })
            } else {
                repeatVariableLiveData.setValue(repeatVariable)
            }
        })
    }



}
