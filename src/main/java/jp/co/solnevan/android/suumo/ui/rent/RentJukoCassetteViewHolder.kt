/*
 * Turns rent list property data into display values and binds them to a cassette layout.
 * JukoVariable's secondary constructor maps a list response item into formatted strings and flags,
 * and InfeedItemVariable does the same for recommendation items shown in an embedded infeed view.
 * bind pushes a JukoVariable into the data binding, wires click handlers to an ActionListener,
 * binds the infeed and the photo carousel at their saved scroll positions, and then flushes the
 * binding. PhotoVariable and InfeedVariable are mutable, so state such as the infeed animation
 * flag, which bind clears, stays on the same instance for later binds.
 */
package jp.co.solnevan.android.suumo.ui.rent

import android.content.Context
import android.text.SpannableStringBuilder
import androidx.annotation.StringRes
import androidx.appcompat.widget.i_2
import androidx.core.content.ContextCompat
import databinding.RentJukoCassetteBinding
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.RentRecommendListResponseDto
import model.DashFlags
import span.ToastHelper
import util.DialogUtils

/**
 * Holds one cassette binding; bind can be called again with a different JukoVariable to reuse the
 * same views.
 */
class RentJukoCassetteViewHolder(
    val binding: RentJukoCassetteBinding
) {
    /**
     * Immutable display state for one cassette; the nested infeed and photo objects are mutable,
     * so copies made with copy() share them.
     */
    data class JukoVariable(
        val propertyCd: String,
        val kissCd: String,
        val roomLayoutImageUrl: String?,
        val rent: String,
        val managementExpense: String,
        val deposit: String,
        val keyMoney: String,
        val roomLayoutAndOccupiedAreaAndFloor: String,
        val canVisit: Boolean,
        val hasMovie: Boolean,
        val hasPanorama: Boolean,
        val depositKeyMoneyFreeVariable: DashFlags?,
        val isBrowsed: Boolean,
        val isNew: Boolean,
        val isMylisted: Boolean,
        val isShowBalloon: Boolean,
        val infeed: InfeedVariable?,
        val infeedGone: Boolean,
        val photo: PhotoVariable
    ) {
        /**
         * Builds the display state from a list item with no infeed (infeed null, infeedGone true)
         * and a photo state holding only the property code, so the carousel starts hidden because
         * isGone defaults to true.
         */
        constructor(
            context: Context, juko: PropertyListResponseDto.Item.JukoInfo,
            isBrowsed: Boolean, isMylisted: Boolean, isShowBalloon: Boolean
        ) : this(
            propertyCd = juko.bukkenCd,
            kissCd = juko.kissCd,
            roomLayoutImageUrl = juko.madorigazoB,
            rent = juko.getsugaku,
            managementExpense = DialogUtils.maybe(juko.kanrihi).run {
                // The resource string is a format pattern and the management fee text fills its
                // placeholder.
                context.getString(R.string.label_common_rent_list_administrative_expense).format(this)
            },
            deposit = DialogUtils.maybe(juko.shikikin),
            keyMoney = DialogUtils.maybe(juko.reikin),
            roomLayoutAndOccupiedAreaAndFloor = "${DialogUtils.maybe(juko.madori)}" +
                " / " +
                "${DialogUtils.format(DialogUtils.maybe(juko.menseki))}" +
                " / " +
                DialogUtils.maybe(juko.kaisoDisp).split("/")[0],
            canVisit = juko.raihouyoyakuDispFlg == "1",
            // Feature codes "061" / "003" mark a movie, "080" a panorama
            hasMovie = i_2.F(juko.sJoho).any { it.contains("061") || it.contains("003") },
            hasPanorama = i_2.F(juko.sJoho).contains("080"),
            // "-" means the deposit / key money is free
            depositKeyMoneyFreeVariable = if (juko.shikikin == "-" || juko.reikin == "-")
                DashFlags(
                    juko.shikikin == "-",
                    juko.reikin == "-"
                ) else null,
            isBrowsed = isBrowsed,
            isNew = juko.nayoseNew == "1",
            isMylisted = isMylisted,
            isShowBalloon = isShowBalloon,
            infeed = null,
            infeedGone = true,
            photo = PhotoVariable(propertyCd = juko.bukkenCd)
        )
    }

    /**
     * Mutable photo carousel state; itemPosition and itemOffset hold the scroll position that bind
     * passes back to the carousel so it reopens where it was left.
     */
    data class PhotoVariable(
        var propertyCd: String,
        var isGone: Boolean = true,
        var isMylistGone: Boolean = false,
        var photoUrlList: List<String>? = null,
        var gazoList: List<PropertyDetailResponseDto.Gazo>? = null,
        var jushoTotalDisp: String? = null,
        var itemPosition: Int = 0,
        var itemOffset: Int = 0,
    )

    /**
     * Mutable infeed state; itemPosition and itemOffset restore the infeed's scroll position, and
     * animationFlg is set to false by bind after the first bind.
     */
    data class InfeedVariable(
        var propertyCd: String,
        var kissCd: String,
        var animationFlg: Boolean,
        var itemPosition: Int,
        var itemOffset: Int,
        var infeedItemList: List<InfeedItemVariable>
    ) {
        data class InfeedItemVariable(
            var propertyCd: String,
            var propertyName: String,
            var propertyImageUrl: String?,
            var propertyFeature: String?,
            var rentAndManagementExpense: SpannableStringBuilder,
            var deposit: CharSequence,
            var keyMoney: CharSequence,
            var roomLayoutAndOccupiedArea: String,
            var address: String,
        ) {
            /**
             * Computed once at construction from propertyFeature, so assigning propertyFeature
             * later does not change it; being declared in the body, it is also left out of equals,
             * hashCode and copy.
             */
            var noImage: Boolean = propertyFeature.isNullOrBlank()

            constructor(
                context: Context,
                item: RentRecommendListResponseDto.Content.Bukken
            ) : this(
                propertyCd = item.bukkenCd,
                propertyName = DialogUtils.maybe(item.bukkenNm),
                propertyImageUrl = item.kanigazoBCdn,
                propertyFeature = item.pictNm(),
                rentAndManagementExpense = SpannableStringBuilder().also { sb ->
                    ToastHelper.appendText(sb, DialogUtils.maybe(item.kakaku))
                    // The rent price is appended first, then the management fee in its own text
                    // style, giving one styled string.
                    val mgmtExpFormat = context.getString(R.string.label_common_rent_management_expense)
                    // The fee text fills the placeholder of the format pattern from resources.
                    val mgmtExpString = DialogUtils.maybe(item.kanrihi).let { mgmtExpFormat.format(it) }
                    ToastHelper.appendStyledText(
                        context, sb, mgmtExpString,
                        R.style.rent_rentpropertylistinfeedview_management_expense_textview
                    )
                },
                deposit = createPriceText(item.shikikin, context, R.string.label_common_rent_deposit_free),
                keyMoney = createPriceText(item.reikin, context, R.string.label_common_rent_keymoney_free),
                roomLayoutAndOccupiedArea = "${DialogUtils.maybe(item.madori)}" +
                    " / " +
                    DialogUtils.format(DialogUtils.maybe(item.menseki)),
                address = DialogUtils.maybe(
                    listOf(
                        item.todofuken, item.shigunku, item.choson
                    ).filterNotNull().filter(CharSequence::isNotBlank).joinToString("")
                )
            )

            /**
             * Only the exact string "-" shows the orange label; null and every other value go
             * through DialogUtils.maybe unchanged in style.
             */
            companion object {
                // "-" means free: shows the given label highlighted instead of the price
                fun createPriceText(
                    price: String?, context: Context, @StringRes resId: Int
                ): CharSequence =
                    if (price == "-")
                        // The label text is added to a fresh builder in the gl_orange4 color, so
                        // the result is styled text rather than a plain String.
                        SpannableStringBuilder().also { sb ->
                            ToastHelper.colored(
                                sb,
                                context.getString(resId),
                                ContextCompat.getColor(context, R.color.gl_orange4)
                            )
                        }
                    else
                        DialogUtils.maybe(price)
            }
        }
    }

    /**
     * Call order matters: the data is set first, listeners are attached, the child views are
     * bound, and pending bindings are executed last.
     */
    fun bind(
        juko: JukoVariable,
        listener: ActionListener,
        infeedListener: RentPropertyListInfeedView.InfeedListener?
    ) {
        binding.setJuko(juko)
        // The balloon is hidden exactly when isShowBalloon is false.
        binding.setIsBalloonGone(!juko.isShowBalloon)

        binding.detailButton.setOnClickListener { listener.onDetailRequested() }
        // The balloon and its button both report the current isShowBalloon value, not a toggled
        // one; the listener decides the new state.
        binding.balloon.setOnClickListener {
            listener.onBalloonChanged(juko.isShowBalloon)
        }
        binding.balloonButton.setOnClickListener {
            listener.onBalloonChanged(juko.isShowBalloon)
        }

        // Without an infeed listener, the infeed view is neither bound nor given a listener; with
        // one, the listener is set even when juko.infeed is null.
        if (infeedListener != null) {
            juko.infeed?.run {
                binding.infeedView.bindItemsProperty(
                    this.infeedItemList,
                    this.itemPosition,
                    this.itemOffset,
                    this.animationFlg
                )
                // The slide-in animation runs only on the first bind
                this.animationFlg = false
            }
            binding.infeedView.setActionListener(infeedListener)
        }
        binding.cassetteRoot.setOnClickListener {
            listener.onDetailRequested()
        }
        binding.mylistButton.setOnClickListener {
            listener.onMylistTapped()
        }

        // A null photo list is passed as empty, and the saved position and offset restore the
        // carousel's scroll.
        binding.photoCarousel.bindPhotos(juko.photo.photoUrlList ?: emptyList(), juko.photo.itemPosition, juko.photo.itemOffset, juko.isMylisted, juko.photo.isMylistGone)
        binding.photoCarousel.setActionListener(PhotoCarouselCallbacks(listener))

        // Applies the binding changes immediately instead of on the next frame, so a reused view
        // shows the new property at once.
        binding.executePendingBindings()
    }

    /**
     * Receives every user action from the cassette; the click handlers in bind and
     * PhotoCarouselCallbacks forward to it.
     */
    interface ActionListener {
        fun onMylistTapped()
        fun onDetailRequested()
        fun onBalloonChanged(isShowBalloon: Boolean)

        fun onInfeedScrolled(isNewAnim: Boolean, position: Int)
        fun onInfeedDismissed()

        fun onCarouselClosed()
        fun onCarouselTapped()
        fun onPhotoIndexSelected(index: Int)
        fun onPhotoPositionChanged(position: Int, offset: Int)
    }

    /**
     * Adapts carousel events to ActionListener calls: a load-more request counts as a carousel
     * tap, the end of scrolling as a close, and an item click as a detail request.
     */
    class PhotoCarouselCallbacks(
        private val listener: ActionListener
    ) : RentPropertyListPhotoCarouselView.CarouselListener {
        override fun onLoadMore() {
            listener.onCarouselTapped()
        }

        override fun onPageSelected(index: Int) {
            listener.onPhotoIndexSelected(index)
        }

        override fun onItemClicked() {
            listener.onDetailRequested()
        }

        override fun onScrolled(position: Int, offset: Int) {
            listener.onPhotoPositionChanged(position, offset)
        }

        override fun onScrollEnd() {
            listener.onCarouselClosed()
        }
    }
}
