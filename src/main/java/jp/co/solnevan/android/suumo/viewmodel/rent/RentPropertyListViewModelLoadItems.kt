/*
 * Fetches one page of the rent property list and turns it into display items for the list screen,
 * then posts the result to model.otherPickupStateLiveData. The list call and, when requested, the
 * PR call run at the same time. The list result decides the outcome: Error, Empty, a silent
 * return, or Success. On success the request page in model.requestDto() is advanced and
 * model.responseItems grows, so a later call picks up from where this one ended. The PR result is
 * optional and only adds the recommended items plus a beacon.
 */
package jp.co.solnevan.android.suumo.viewmodel.rent

import android.app.Application
import android.text.SpannableStringBuilder
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import beacon.BeaconParamBuilder
import display.DisplayTextUtils
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.rent.RentPropertyListActivity
import jp.co.solnevan.android.suumo.constants.rent.RentListPrType
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.ui.rent.RentJukoCassetteViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import listitem.DashFlags
import spannable.SpannableUtils
import kotlin.math.min

/**
 * 賃貸物件一覧の取得処理本体。
 *
 * 一覧WSと(必要に応じて)PR物件WSを並行して呼び出し、結果を表示用データに変換して通知する。
 */
internal suspend fun CoroutineScope.loadItemsBody(
    model: RentPropertyListViewModel,
    isOtherPickupTaskExists: Boolean
) {
    // Both requests start before either is awaited, so they run concurrently; prResponse stays
    // null when no PR task was asked for.
    val listResponseDeferred = async { model.listResponseAsync() }
    val prResponseDeferred = if (isOtherPickupTaskExists) {
        async { model.prResponseAsync() }
    } else {
        null
    }
    val listResponse = listResponseDeferred.await()
    val prResponse = prResponseDeferred?.await()

    // リクエスト時にエラーが発生した場合(一覧取得WSがエラーになる場合のみを想定)
    if (listResponse.resultCode == -100) {
        // Each early return comes before the page increment, so a retry requests the same page
        // again.
        model.otherPickupStateLiveData.j(RentPropertyListViewModel.ViewState.Error)
        return
    }
    if (listResponse.resultCode == -2) {
        model.otherPickupStateLiveData.j(RentPropertyListViewModel.ViewState.Empty)
        return
    }
    // Any result code other than -100, -2 or 1 ends the load without posting a state.
    if (listResponse.resultCode != 1) {
        return
    }

    val responseDto = listResponse.body as PropertyListResponseDto? ?: return
    val responseItems = responseDto.item ?: return

    // 次ページのリクエストのためリクエストページをインクリメント
    model.requestDto().page = ((model.requestDto().page?.toIntOrNull() ?: 0) + 1).toString()

    // This is the list size before this page is appended; it sets the end of the last header
    // range.
    val responseItemsStartPosition = model.responseItems.size
    // カウント用
    var i = model.responseItems.size

    // ページ表示領域を追加
    model.responseItems.addAll(responseItems)

    // 閲覧済み物件コード一覧
    val browsedPropertyCodes: List<String> = model.browsedRepository.getBukkenCodes()

    // お気に入り済み物件コード一覧
    val favoritePropertyCodes: List<String> = model.getBookmarkedCodes()

    // 閲覧履歴登録物件
    val displayedHistoryPropertyCodes: List<String> = model.getRecentHistoryCodes()

    // 表示物件リスト作成
    val propertyList: MutableList<RentPropertyListActivity.PropertyItem> = ArrayList(responseItems.size)
    responseItems.forEach { responseItem ->
        val context = model.getApplication<Application>()

        // 住戸情報
        val jukoInfoList = ArrayList<RentJukoCassetteViewHolder.JukoVariable>(responseItem.jukoInfoList.size)
        responseItem.jukoInfoList.forEach { jukoInfo ->
            jukoInfoList.add(
                RentJukoCassetteViewHolder.JukoVariable(
                    context,
                    jukoInfo,
                    browsedPropertyCodes.contains(jukoInfo.bukkenCd),
                    favoritePropertyCodes.contains(jukoInfo.bukkenCd),
                    displayedHistoryPropertyCodes.contains(jukoInfo.bukkenCd)
                )
            )
        }

        // 一覧のヘッダ
        var header = ""
        // A header appears before every tenth item overall, never before item 0. For example, with
        // 20 items already loaded and 7 new ones, the item at i=20 gets "21～27件目", because min(30,
        // 27) is 27.
        if (i > 0 && i % 10 == 0) {
            val itemStartCount = i / 10 * 10 + 1
            val itemEndCount = min(itemStartCount + 9, responseItems.size + responseItemsStartPosition)
            header = "${itemStartCount}～${itemEndCount}件目"
        }
        i++

        val requestDto = model.requestDto()

        // 築年数が無い場合はハイフン表示
        var chikugonensuDisp = responseItem.chikugonensuDisp
        if (chikugonensuDisp.isNullOrEmpty()) {
            chikugonensuDisp = context.getString(R.string.label_common_rent_built_years)
                .format(context.getString(R.string.label_common_rent_hyphen))
        }
        // When the floor text contains a slash, only the segment after the first slash is kept.
        var kaisoText = DisplayTextUtils.toDisplayText(responseItem.kaisoDisp)
        if (kaisoText.contains("/")) {
            kaisoText = kaisoText.split("/")[1]
        }

        // The last argument is true exactly when no header was built for this item.
        propertyList.add(
            RentPropertyListActivity.PropertyItem(
                responseItem.bukkenCd,
                responseItem.chintaiBukkenNm,
                responseItem.gaikangazoB,
                responseItem.getDisplayAccess(requestDto.station, requestDto.walkTime),
                "$chikugonensuDisp / $kaisoText",
                // 住所
                DisplayTextUtils.toDisplayText(
                    listOfNotNull(responseItem.todofuken, responseItem.shigunku, responseItem.choson)
                        .joinToString("")
                ),
                jukoInfoList,
                responseItem.jukoInfoList.size <= 3,
                context.getString(R.string.label_activityx_rentpropertylist_listitem_show_all)
                    .format(responseItem.jukoInfoList.size.toString()),
                header,
                header.isBlank(),
            )
        )
    }

    // 住居表示物件合計数
    model.totalJukoDaihyo = responseDto.totalJukoDaihyo.toString()

    // KISSのレスポンスがあった場合KISS表示データ保持
    val kissItems: MutableList<RentPropertyListActivity.PrItem>? = if (prResponse != null && prResponse.resultCode == 1) {
        // Only a PR result with code 1 is used; any other PR result leaves kissItems null.
        val responseKissDto = prResponse.body as PropertyListResponseDto?
        // 距離指定の位置検索ではおすすめ店舗の物件を除外
        model.currentItems = responseKissDto?.item?.filter {
            // Items with responseKbn "2" are dropped only when latitude and longitude are both
            // positive and a distance is set. In every other case all items are kept.
            true == if (model.requestDto().latitude > 0.0 && model.requestDto().longitude > 0.0) {
                model.requestDto().distance.isNullOrEmpty() || it.responseKbn != "2"
            } else {
                true
            }
        }?.toMutableList()
        // model.currentItems keeps the filtered list. A null body or item list ends up as an empty
        // list here, so kissItems becomes null.
        val smapicItems: MutableList<PropertyListResponseDto.Item> = model.currentItems ?: mutableListOf()
        if (smapicItems.isEmpty()) {
            // KISS情報無し
            null
        } else {
            val kissItemList = mutableListOf<RentPropertyListActivity.PrItem>()
            smapicItems.forEach { smapicItem ->
                val context = model.getApplication<Application>()
                val requestDto = model.requestDto()
                val isFavorite = favoritePropertyCodes.contains(smapicItem.bukkenCd)
                // Items whose responseKbn is neither "1" nor "2" get no type and are skipped
                // below.
                val prType = when (smapicItem.responseKbn) {
                    "1" -> RentListPrType.SMAPIC
                    "2" -> RentListPrType.OSUSUME_TENPO
                    else -> null
                }
                val item = if (prType == null) {
                    null
                } else {
                    // 賃料と管理費
                    val price = SpannableStringBuilder()
                    SpannableUtils.appendRent(price, smapicItem.getsugaku)
                    SpannableUtils.appendStyledText(
                        context,
                        price,
                        context.getString(R.string.label_common_rent_list_administrative_expense)
                            .format(DisplayTextUtils.toDisplayText(smapicItem.kanrihi)),
                        R.style.rent_rentpropertylist_management_expense_textview
                    )

                    // 築年数が無い場合はハイフン表示
                    var chikugonensuDisp = smapicItem.chikugonensuDisp
                    if (chikugonensuDisp.isNullOrEmpty()) {
                        chikugonensuDisp = context.getString(R.string.label_common_rent_built_years)
                            .format(context.getString(R.string.label_common_rent_hyphen))
                    }

                    // Only the exact string "-" marks a deposit or key money as absent.
                    val isShikikinNone = smapicItem.shikikin == "-"
                    val isReikinNone = smapicItem.reikin == "-"
                    // The dash flags are null when both amounts are present. Otherwise they record
                    // which of the two is "-". The favorite icon depends on the bookmarked codes
                    // read earlier.
                    RentPropertyListActivity.PrItem(
                        smapicItem.bukkenCd,
                        smapicItem.getKissCd(),
                        smapicItem.chintaiBukkenNm,
                        smapicItem.kanigazoB,
                        smapicItem.getDisplayAccess(requestDto.station, requestDto.walkTime),
                        price,
                        DisplayTextUtils.toDisplayText(smapicItem.shikikin),
                        DisplayTextUtils.toDisplayText(smapicItem.reikin),
                        "${DisplayTextUtils.toDisplayText(smapicItem.madori)} / " +
                            DisplayTextUtils.formatArea(DisplayTextUtils.toDisplayText(smapicItem.menseki)),
                        "${DisplayTextUtils.toDisplayText(smapicItem.kaisoDisp).replace("/", " / ")}    $chikugonensuDisp",
                        if (!isShikikinNone && !isReikinNone) null else DashFlags(isShikikinNone, isReikinNone),
                        if (isFavorite) R.drawable.rent_lv_1_icon_on_off_28_px_favorite_active else R.drawable.rent_lv_1_icon_on_off_28_px_favorite_inactive_blue,
                        prType
                    )
                }
                if (item != null) {
                    kissItemList.add(item)
                }
            }

            // スマピックの物件リスト
            val smapicCodeList = smapicItems.filter {
                it.responseKbn == "1"
            }
            // No beacon is sent when the filtered PR items contain no "1" item.
            if (smapicCodeList.isNotEmpty()) {
                // スマピック表示のビーコン送信
                val beaconData = BeaconData(RentPropertyListViewModel::class.java)
                beaconData.params.addAll(
                    BeaconParamBuilder.createConditionParams(model.getConditionHolder().condition)
                )
                beaconData.params.add(BeaconParamBuilder.createKissParam(smapicCodeList))
                model.bkRepository.send("show_smapic", beaconData, BkRepository.Target.BEACON)
            }

            kissItemList
        }
    } else {
        // KISSの情報無し
        null
    }
    // The third argument is true when the last hit index has reached the total hit count, marking
    // the final page.
    model.otherPickupStateLiveData.j(
        RentPropertyListViewModel.ViewState.Success(
            propertyList,
            kissItems,
            responseDto.lasthit >= responseDto.totalhits,
        )
    )
}
