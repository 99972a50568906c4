/*
 * Handles the result of the property list request. On success it first prunes the retention,
 * my-list and history stores of codes that the response no longer contains, then builds at most
 * one repeat cassette and posts it to viewModel.propertyList. Retention pruning runs first and
 * changes the shared retentionProjectCds list, which the cassette search reads afterwards, so the
 * order of these steps matters. The cassette comes from the first code, scanning retention, then
 * my-list, then history, that matches an item which is MS and not OBI. A failure, an empty
 * response or no match posts null instead.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.ui.viewmodel

import android.app.Application
import android.text.SpannableStringBuilder
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.shortenSquareMeters
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListRepeatView

/**
 * 物件一覧WS実行時のハンドラ(ラムダ)
 */
class MsPropertyListResultHandler(
    private val viewModel: MsPropertyListRepeatViewModel,
    // 物件一覧にヒットしなかった検討物件cdを検討物件一覧(=retentionProjectCds)から外す(削除する)ためMutableListで受け取る
    // 削除後、このretentionProjectCdsでRepeatVariable([MsPropertyListRepeatView.CassetteType.RETENTION])を作成する
    private val retentionProjectCds: MutableList<String>,
    private val mylistProjectCds: List<String>,
    private val historyProjectCds: List<String>
) : (Result<*>) -> Unit {

    override fun invoke(result: Result<*>) {

        // Any non-success result posts null and returns before any store is pruned, so a failed
        // request never deletes my-list, history or retention entries.
        if (result !is Result.Success) {
            // エラー時処理
            viewModel.propertyList.setValue(null)
            return
        }

        // The cast is unchecked against the payload type, so data of another type throws
        // ClassCastException here.
        val responseDto = result.data as PropertyListResponseDto

        val itemList = responseDto.item
        // With no items this list is empty, so every my-list and history code fails the membership
        // tests below and is removed.
        val projectCdList = if (itemList.isNullOrEmpty()) emptyList() else itemList.map { it.projectCd }

        // 検討物件キャセットの処理
        if (retentionProjectCds.isNotEmpty()) {
            // 物件一覧APIの結果で検討物件の保持状態を更新する
            handleRetentionCassetteList(itemList, retentionProjectCds, projectCdList)
        }

        // マイリスト・閲覧履歴キャセットの処理
        if (mylistProjectCds.isNotEmpty()) {
            // 物件一覧APIに無い物件をマイリストから削除する
            viewModel.ridRepository.isRidEnabled().let { hasRid ->
                mylistProjectCds.forEach { pc ->
                    if (pc !in projectCdList) {
                        // Removal is per code: my-list [X, Y] with response codes [Y] removes only
                        // X.
                        viewModel.buyMylistRepository.removeMylist(pc)
                    }
                }
            }
        }
        if (historyProjectCds.isNotEmpty()) {
            // 物件一覧APIに無い物件を閲覧履歴から削除する
            historyProjectCds.forEach { pc ->
                if (pc !in projectCdList) {
                    viewModel.buyHistoryRepository.deleteHistory(pc)
                }
            }
        }



        // This check comes after the pruning above, so an empty response still cleans the stores
        // before null is posted.
        if (itemList.isNullOrEmpty()) {
            viewModel.propertyList.setValue(null)
            return
        }


        // Variableデータ作成
        // OBI ・ MSフラグをチェックする
        val msItemList = itemList.filter { !it.isObi() && it.isMs() }
        // Stays null when no requested code matches an MS item, which makes the code below post
        // null.
        var variable: MsPropertyListRepeatView.RepeatVariable? = null

        val cassetteTypeList = listOf(
            MsPropertyListRepeatView.CassetteType.RETENTION,
            MsPropertyListRepeatView.CassetteType.MYLIST,
            MsPropertyListRepeatView.CassetteType.HISTORY
        )
        val iconPictCodeList = listOf(
            MsPropertyListRepeatView.Pict.inquiryPict,
            MsPropertyListRepeatView.Pict.favoritePict,
            MsPropertyListRepeatView.Pict.viewedPict
        )
        run cassetteLoop@{
            // The order of these three lists must match cassetteTypeList and iconPictCodeList,
            // because index selects from both. retentionProjectCds is read here after
            // handleRetentionCassetteList may have cleared or shrunk it.
            listOf(retentionProjectCds, mylistProjectCds, historyProjectCds).forEachIndexed { index, cassetteList ->

                if (cassetteList.isEmpty()) {
                    // Skips only this empty list and moves on to the next cassette type.
                    return@forEachIndexed
                }

                // リクエストした物件CDのリストの順番で処理し、最初に見つかった物件でRepeatデータを作成する
                cassetteList.forEach { pc ->
                    msItemList.firstOrNull { it.projectCd == pc }?.let { item ->
                        val address = "${item.todofuken ?: ""}${item.shigunku ?: ""}${item.choson ?: ""}"
                        val hanbaiki = item.hanbaiki?.trim()

                        val cassetteType = cassetteTypeList[index]
                        val iconPictCode = iconPictCodeList[index]
                        val bukkenKey = item.projectCd
                        val imageUrl = item.kanigazoB
                        val title = item.bukkenNm
                        val priceKingakuTextSpanned = generatePriceSpannedText(
                            item.msIchiranKakakuDisp, viewModel
                        )
                        val hanbaikiText = orDash(hanbaiki)
                        var layoutMensek = ""
                        val madori = item.madori
                        val menseki = item.menseki
                        // Blank parts are dropped before joining, so a madori of 3LDK with no
                        // menseki gives 3LDK with no separator.
                        if (!madori.isNullOrEmpty() || !menseki.isNullOrEmpty()) {
                            // 間へ区切り文字を挿入する
                            layoutMensek = listOf(madori ?: "", menseki.shortenSquareMeters() ?: "")
                                .filter { it.isNotBlank() }
                                .joinToString("｜")
                        }
                        var address_traffic = ""
                        // The same joining rule applies here: an address with no kotsu yields the
                        // address alone.
                        if (address.isNotEmpty() || !item.kotsu.isNullOrEmpty()) {
                            // 間へ区切り文字を挿入する
                            address_traffic = listOf(address, item.kotsu ?: "")
                                .filter { it.isNotBlank() }
                                .joinToString("｜")
                        }
                        // These flags are true only for the exact string 1; null or any other
                        // value gives false.
                        val isRaihouyoyaku = (item.raihouyoyakuDispFlg == "1")
                        val isVisit = (item.shiryoSanFlg == "1")
                        val balloon = viewModel.balloonRepository.getInquiryBalloonIcon(true)

                        // Repeatデータ作成済み
                        variable = MsPropertyListRepeatView.RepeatVariable(
                            cassetteType,
                            bukkenKey,
                            iconPictCode,
                            imageUrl,
                            title,
                            priceKingakuTextSpanned,
                            hanbaikiText,
                            layoutMensek,
                            address_traffic,
                            isRaihouyoyaku,
                            isVisit,
                            inquiryBalloonId = balloon
                        )
                        // Leaves both loops at once, so the first match wins and later codes and
                        // cassette types are not examined.
                        return@cassetteLoop
                    }
                }
            }
        }

        // 作成に成功したら、来訪予約の状況を確認してRepeatデータを添付する
        variable?.let {

            // When isVisit (the raihouyoyaku flag) is false, the variable is posted only inside the lambda passed
            // after fetchQuickVisitInfo. That lambda ignores its argument.
            if (!it.isVisit) {
                // WS実行
                val quickVisitInfoRequestDto = QuickVisitInfoRequestDto(
                    listOf(it.projectCd),
                    daysCount = QuickVisitInfoRequestDto.TWO_WEEK
                )
                // isVisit holds shiryoSanFlg. When it is not 1, posting waits until this LiveData
                // emits. Because observeForever is used, the post repeats on each later emission.
                viewModel.msPropertyRepository.getQuickVisitInfoLiveData(quickVisitInfoRequestDto).observeForever { _ ->
                    // Repeatデータ添付
                    viewModel.propertyList.setValue(variable)
                }
            } else {
                // Repeatデータ添付
                viewModel.propertyList.setValue(variable)
            }
        } ?: run {
            // エラー時処理
            viewModel.propertyList.setValue(null)
        }
    }

    /**
     * 価格表示用のテキストを作成する。価格が未定の場合は未定用のスタイルで表示する
     */
    private fun generatePriceSpannedText(
        msIchiranKakakuDisp: String?,
        viewModel: MsPropertyListRepeatViewModel
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val context = viewModel.getApplication<Application>()
        // Null, empty, 未定 and 価格未定 all go to the else branch, which shows the shared undecided
        // label in its own text style instead of the raw value.
        if (!msIchiranKakakuDisp.isNullOrEmpty()
            && "未定" != msIchiranKakakuDisp
            && "価格未定" != msIchiranKakakuDisp
        ) {
            SuumoViewUtil.appendText(builder, msIchiranKakakuDisp)
        } else {
            SuumoViewUtil.appendTextAppearance(
                context,
                builder,
                viewModel.getViewModelString(R.string.label_common_buy_list_price_undecided),
                R.style.ui_mspropertylist_repeat_price_undecided_textview
            )
        }
        return builder
    }

    /**
     * 物件一覧APIの結果で検討物件の保持状態を更新する処理
     * @param propertyList 物件一覧からのAPIレスポンス
     * @param retentionProjectCds 検討物件一覧項物件コードリスト [HandlerからmutableListで受け取る]
     * @param projectCdList 物件一覧からのAPIレスポンスリストから取得した物件コードリスト
     */
    private fun handleRetentionCassetteList(
        propertyList: List<PropertyListResponseDto.Item>?,
        retentionProjectCds: MutableList<String>,
        projectCdList: List<String>
    ) {
        // A null response becomes an empty list, which takes the first branch and clears all
        // stored retention.
        val targetBukkenList = propertyList?.filter { it.projectCd in retentionProjectCds } ?: emptyList()

        when {
            targetBukkenList.isEmpty() -> { // LIVE物件が0 -> 削除する
                viewModel.retentionRepository.clearRetention()
            }
            // 残っているLIVE物件の中に、資料請求済み物件なし -> 全削除する
            targetBukkenList.none { it.shiryoSanFlg == "1" } -> {
                // Reached when retained items remain in the response but none of them has
                // shiryoSanFlg 1.
                viewModel.retentionRepository.clearRetention()
            }

            // 検討物件が物件一覧に一つ以上残っていれば、資料請求済みでない物件のcdだけを外す
            projectCdList.isNotEmpty() && retentionProjectCds.any { cd -> cd in projectCdList } -> {
                // 削除対象が0件なら何もしない
                propertyList?.filter { item ->
                    item.projectCd in retentionProjectCds && item.shiryoSanFlg != "1"
                }?.map { it.projectCd }?.ifEmpty { null }?.let {
                    // Example: retention [A, B, C] with response items A (flag 1) and B (flag 0).
                    // B is removed, leaving [A, C]; C is absent from the response and is not
                    // touched here. The repository itself is not changed in this branch.
                    retentionProjectCds.removeAll(it) // inputのCDsのうち、資料請求済みでない物件だけ削除
                }

                // Returning skips the clear below, so invoke searches this pruned list for the
                // RETENTION cassette.
                return
            }

            else -> {
                // 全削除する
                viewModel.retentionRepository.clearRetention()
            }
        }
        // After either clearing branch the shared list is emptied too, so invoke finds no
        // retention codes and falls through to my-list and history.
        retentionProjectCds.clear()
    }
}
