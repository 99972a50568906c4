/*
 * Builds the display model for one item in a list of newly arrived recommended properties, picking
 * one of two formats from the item's shubetsu code. Items whose shubetsu is "040" get a price line
 * made of the monthly amount plus a styled administrative-expense text, and their bookmark and
 * viewed icons are looked up by bukkenCd in the chintai mylist and history repositories. Every
 * other item gets a price or a fixed fallback text, an optional sale-period suffix, and icons
 * looked up by projectCd in the baibai repositories. The repositories are queried again on every
 * call, so each row reflects the current bookmarks and history.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.newarrival

import android.app.Application
import android.os.Parcelable
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.shortenSquareMeters
import jp.co.solnevan.android.suumo.legacy.constants.PropertyType
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.BuyHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository
import jp.co.solnevan.android.suumo.legacy.ui.odan.NewArrivalRecommendView
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel

/**
 * The repositories come in pairs: one mylist and one history repository for each of the two
 * property families that createPropertyItemVariable distinguishes.
 */
class NewArrivalRecommendViewModel(
        application: Application,
        private val mylistRepository: MylistRepository,
        private val buyMylistRepository: BuyMylistRepository,
        private val historyRepository: HistoryRepository,
        private val buyHistoryRepository: BuyHistoryRepository

) : BaseViewModel<Parcelable>(application) {
    val newArrivalLiveData = MutableLiveData<Any>()
    /**
     * The label argument reaches the result only on the second branch and only when shubetsu is
     * "010"; in every other case the sub label is null.
     */
    fun createPropertyItemVariable(item: PropertyListResponseDto.Item, label: String?): NewArrivalRecommendView.PropertyItemVariable {
        var mylistIconId: Int
        var kanigazoType: String?
        var priceTypeString: String?
        var priceLabel: CharSequence
        var layoutAndArea: String
        var address: String?
        var viewcountIconId: Int
        // Both flags compare exact strings, so a null or unknown shubetsu makes both false and
        // sends the item down the second branch.
        var isKenchiku: Boolean = "040" == item.shubetsu
        // isTochi controls two things on the second branch: the sale-period suffix, and showing
        // bukkenNm instead of kotsu as the address.
        var isTochi: Boolean = "010" == item.shubetsu
        if (isKenchiku) { // rental property: rent with management fee
            kanigazoType = item.kanigazoB
            priceTypeString = PropertyType.Companion.fromValue(item.shubetsu).typeName
            var getsugaku: String? = item.getsugaku
            var kanrihi: String? = item.kanrihi

            val kanriSpan = SpannableStringBuilder()
            // The amount is appended first, in bold monospace red, and the expense text is then
            // appended after it with its own text appearance, so the order of these two calls is
            // the order on screen.
            SuumoViewUtil.appendBoldMonospaceColored(kanriSpan, getsugaku.orDash(), ContextCompat.getColor(getApplication<Application>(), R.color.color_red_1))
            SuumoViewUtil.appendTextAppearance(
                    getApplication<Application>(),
                    kanriSpan,
                    getViewModelString(R.string.label_common_rent_list_administrative_expense).format(kanrihi.orDash()),
                    R.style.ui_personalizechangetypeview_listitem_management_expense_textview
            )
            priceLabel = kanriSpan
            // The madori and shortened menseki values are joined with " / ", for example "1K" and
            // an area value of A give "1K / A".
            layoutAndArea = StringBuilder()
                    .append(item.madori.orDash())
                    .append( " / ")
                    .append(item.menseki.shortenSquareMeters().orDash())
                    .toString()
            address = item.kotsu
            // Bookmark state is membership of bukkenCd in the full list from listMylists(1), and
            // it picks the on or off drawable.
            mylistIconId = if (mylistRepository.listMylists(1).map { (it as ChintaiBookmarkDto).bukkenCd }.contains(item.bukkenCd)) {
                R.drawable.btn_ui_personalize_mylist_on
            } else {
                R.drawable.btn_ui_personalize_mylist_off
            }
            // Viewed state uses the same membership test against the bukkenCd values of the
            // chintai history.
            viewcountIconId = if (getChintaiHistoryBukkenCodes().contains(item.bukkenCd)) {
                R.drawable.odan_personalize_readed
            } else {
                R.drawable.odan_personalize_unread
            }

            // The last argument is null because this branch never shows a sub label.
            return NewArrivalRecommendView.PropertyItemVariable(
                    kanigazoType,
                    priceTypeString,
                    priceLabel,
                    layoutAndArea,
                    address,
                    mylistIconId,
                    viewcountIconId,
                    null
            )
        } else // property for sale
        {
            kanigazoType = item.kanigazoB
            priceTypeString = PropertyType.Companion.fromValue(item.shubetsu).typeName
            val purchaseDate: String? = item.hanbaiki
            var price: String? = item.kakaku
            // The price counts as undetermined when it is null, empty, or equal to one fixed text.
            val isPriceUndetermined = price.isNullOrEmpty() || "\u672a\u5b9a" == price

            priceLabel = SpannableStringBuilder()
            // An undetermined price is replaced by a fixed fallback text drawn in gray, and a
            // known price is drawn in red.
            SuumoViewUtil.appendBoldMonospaceColored(priceLabel,
                    if (!isPriceUndetermined) price.orDash() else "\u4fa1\u683c\u672a\u5b9a",
                    ContextCompat.getColor(getApplication<Application>(), if (isPriceUndetermined) R.color.gl_gray7 else R.color.color_red_1)
            )
            // The suffix is added only for "010" items with a non-blank hanbaiki; it is trimmed
            // and placed after two spaces in parentheses, so " A " becomes "  (A)".
            if (isTochi && !purchaseDate.isNullOrBlank()) {
                SuumoViewUtil.appendTextAppearance(getApplication<Application>(), priceLabel, "  (${purchaseDate.trim()})",
                        R.style.newarrival_newarrival_ms_sale_period_textview
                )
            }
            // "030" items show only the shortened land area; other items show madori and menseki
            // joined by " / ", with one unit text inside menseki replaced by another symbol.
            layoutAndArea = if (item.shubetsu == "030") {
                item.tochiMenseki.shortenSquareMeters().orDash()
            } else {
                "${item.madori.orDash()} / ${item.menseki.orDash().replace("\u5e73\u7c73", "\u33a1")}"
            }
            address = if (isTochi) {
                item.bukkenNm.orDash()
            } else {
                item.kotsu
            }

            // For this family, bookmarks are matched on projectCd rather than bukkenCd.
            mylistIconId = if (buyMylistRepository.getBaibaiMylists().map { (it as BaibaiBookmarkDto).projectCd }.contains(item.projectCd)) {
                R.drawable.btn_ui_personalize_mylist_on
            } else {
                R.drawable.btn_ui_personalize_mylist_off
            }
            // Viewed state is membership of projectCd in the baibai history.
            viewcountIconId = if (getBaibaiHistoryProjectCodes().contains(item.projectCd)) {
                R.drawable.odan_personalize_readed
            } else {
                R.drawable.odan_personalize_unread
            }
            val subLabel = if ("010" == item.shubetsu) {
                label
            } else {
                null
            }
            return NewArrivalRecommendView.PropertyItemVariable(
                kanigazoType,
                priceTypeString,
                priceLabel,
                layoutAndArea,
                address,
                mylistIconId,
                viewcountIconId,
                subLabel
            )
        }
    }
    /**
     * Reads the whole baibai history on each call and keeps only the projectCd of each entry, in
     * history order.
     */
    fun getBaibaiHistoryProjectCodes(): ArrayList<String> {
        return buyHistoryRepository.getHistories2().map { (it as BaibaiHistoryDto).projectCd } as ArrayList<String>
    }
    /**
     * Reads getHistories3(1) on each call and keeps only the bukkenCd of each entry;
     * createPropertyItemVariable calls it once per "040" item.
     */
    fun getChintaiHistoryBukkenCodes(): ArrayList<String> {
        return historyRepository.getHistories3(1).map { (it as ChintaiHistoryDto).bukkenCd } as ArrayList<String>
    }
}
