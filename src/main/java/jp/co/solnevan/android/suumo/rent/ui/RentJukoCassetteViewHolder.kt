/*
 * Binds one rental-unit cassette in a property list. bind copies a JukoVariable into the
 * data-binding object, wires the layout's click areas and child views to a caller-supplied
 * ActionListener, and restores saved scroll states, then flushes the bindings. JukoVariable is the
 * display model; its secondary constructor derives each field from a list-response unit record
 * plus the search request. PhotoVariable and InfeedVariable carry mutable state that bind reads,
 * and bind also writes back the infeed animation flag. InfeedItemVariable.createDisplayText turns
 * a dash into a styled "none" label.
 */
package jp.co.solnevan.android.suumo.rent.ui

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import android.app.Application
import android.graphics.Typeface
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPropertyListActivityJukoItemBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.newarrival.NewArrivalActionLambda
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.ui.DispatchClickListener
import jp.co.solnevan.android.suumo.legacy.util.ParseUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.rent.data.RentDepositKeyMoneyFreeVariable
import jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.RentPropertyListInfeedView
import jp.co.solnevan.android.suumo.rent.util.RentListUtil

/**
 * 住戸カセットのViewHolder.
 */
class RentJukoCassetteViewHolder(
    context: BaseActivity,
    val binding: RentPropertyListActivityJukoItemBinding
) {
    /**
     * photoLayoutState and infeedScrollState are saved states handed back to the carousel and
     * infeed views and may be null; infeedListener being null skips the whole infeed block.
     */
    fun bind(
        juko: JukoVariable,
        photoLayoutState: Parcelable?,
        infeedScrollState: Parcelable?,
        listener: ActionListener,
        infeedListener: RentPropertyListInfeedView.ActionListener?
    ) {
        binding.jukoVariable = juko
        // flagValue is always the inverse of isShowBalloon, so a cassette showing the balloon gets
        // false.
        binding.flagValue = !juko.isShowBalloon
        binding.rightLayout.setOnClickListener(RentJukoCassetteClickListener(listener, 0))

        // One NewArrivalActionLambda is shared by the left layout and the top frame; the two
        // listeners differ only in their trailing number.
        val newArrivalAction = NewArrivalActionLambda(10, listener, juko)
        binding.leftLayout.setOnClickListener(RentNewArrivalClickListener(newArrivalAction, 0))
        binding.topFrame.setOnClickListener(RentNewArrivalClickListener(newArrivalAction, 1))

        // With no infeedListener the infeed view is left as it was: neither setInfeed nor
        // setActionListener is called.
        if (infeedListener != null) {
            binding.infeedView.run {
                // A null infeed skips setInfeed but still attaches the listener. Models built by
                // the secondary JukoVariable constructor always take this path, since it sets
                // infeed to null.
                juko.infeed?.let { infeed ->
                    setInfeed(infeed.animationFlg, infeed.infeedItemList, infeedScrollState)
                    // アニメーションは初回表示のみ
                    infeed.animationFlg = false
                }
                setActionListener(infeedListener)
            }
        }

        // The holder itself and the model are passed along, so the dispatcher gets the full
        // context of this cassette.
        binding.bottomFrame.setOnClickListener(DispatchClickListener(6, this, listener, juko))
        binding.bottomLayout.setOnClickListener(RentJukoCassetteClickListener(listener, 1))

        binding.photoCarouselView.run {
            // A null photoUrlList, the PhotoVariable default, is bound as an empty list.
            bindItem(juko.photo.photoUrlList.orEmpty(), photoLayoutState, juko.isMylisted, juko.photo.isMylistGone)
            setBottomPadding(true)
            // A new anonymous adapter is attached on each bind, replacing the one from the
            // previous model, and forwards carousel events to the cassette listener.
            setActionListener(object : RentPropertyListPhotoCarouselView.ActionListener {
                override fun onLayoutStateSaved(scrollState: Parcelable) {
                    listener.onScrollStateChanged(scrollState)
                }
                override fun onPhotoClicked() {
                    listener.onVisitRequested()
                }
                override fun onMoreClicked() {
                    listener.onDetailClick()
                }
                override fun onPhotoSelected(position: Int) {
                    listener.onPhotoPositionChanged(position)
                }
                override fun onCarouselClosed() {
                    listener.onInfeedScrolled()
                }
            })
        }

        binding.popularConditionPictsView.setPicts(juko.popularConditionPicts)
        // Forces the binding expressions for the new jukoVariable and flagValue to run now, so a
        // reused view does not show the previous model until the next frame.
        binding.executePendingBindings()
    }

    interface ActionListener {
        fun onScrollStateChanged(scrollState: Parcelable)
        fun onPhotoAreaClick()
        fun onDetailClick()
        fun onCheckedChanged(checked: Boolean)
        fun onPhotoPositionChanged(position: Int)
        fun onInfeedScrolled()
        fun onItemStateChanged(position: Int, checked: Boolean)
        fun onPropertyDetailClick()
        fun onVisitRequested()
    }

    /**
     * Only primary-constructor properties take part in equals, hashCode and copy.
     * hasNoPopularConditionPicts is not one of them.
     */
    data class JukoVariable(
            val propertyCd: String, // 物件コード
            val kissCd: String, // 業者コード
            val roomLayoutImageUrl: String?,
            val rent: String, // 賃料
            val managementExpense: String, // 管理費
            val deposit: String, // 敷金
            val keyMoney: String, // 礼金
            val roomLayoutAndOccupiedAreaAndFloor: SpannedString,
            val canVisit: Boolean,
            val hasMovie: Boolean, // 動画あるなら true
            val hasPanorama: Boolean,
            val depositKeyMoneyFreeVariable: RentDepositKeyMoneyFreeVariable?,
            val isBrowsed: Boolean,
            val isNew: Boolean,
            val isMylisted: Boolean,
            val popularConditionPicts: ArrayList<String>,
            val isShowBalloon: Boolean,
            val infeed: InfeedVariable?,
            val infeedGone: Boolean,
            val photo: PhotoVariable
    ) {
        /**
         * Computed once at construction. Because popularConditionPicts is a mutable ArrayList,
         * later changes to the list are not reflected here.
         */
        val hasNoPopularConditionPicts: Boolean = popularConditionPicts.isEmpty()

        /**
         * Builds a model from a list-response unit. Infeed starts null and hidden, and photo holds
         * only the property code. Example: madori "1K", menseki "25平米" and kaisoDisp "3/10", with
         * a room-layout condition in the request, give the text "1K / 25㎡ / 3" with "1K" in bold.
         */
        constructor(
            context: Application,
            juko: PropertyListResponseDto.Item.JukoInfo,
            isBrowsed: Boolean,
            isMylisted: Boolean,
            isShowBalloon: Boolean,
            requestDto: PropertyListRequestDto
        ) : this(
            propertyCd = juko.bukkenCd,
            kissCd = juko.kissCd,
            roomLayoutImageUrl = juko.madorigazoB, // 間取り画像だけは orDash をかますとやばい
            rent = juko.getsugaku, // 賃料
            managementExpense = String.format(context.getString(R.string.label_common_rent_list_administrative_expense), orDash(juko.kanrihi)), // 管理費
            deposit = orDash(juko.shikikin), // 敷金
            keyMoney = orDash(juko.reikin), // 礼金
            roomLayoutAndOccupiedAreaAndFloor = SpannedString(SpannableStringBuilder().apply {
                // 間取り (条件指定ありなら太字)
                append(orDash(juko.madori), StyleSpan(if (requestDto.rentRoomLayout.isNullOrEmpty()) Typeface.NORMAL else Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                // SPAN_INCLUSIVE_EXCLUSIVE does not extend a span over text appended at its end,
                // so this separator stays unstyled even after bold text.
                append(" / ")
                // 面積 (条件指定ありなら太字)
                append(orDash(juko.menseki).replace("平米", "㎡"), StyleSpan(if (requestDto.rentArea.any { !it.isNullOrEmpty() }) Typeface.BOLD else Typeface.NORMAL), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                // The area is bold when any rentArea entry is non-empty. The floor part keeps only
                // the text before the first "/", or the whole string if there is none.
                append(" / ")
                // 階数
                append(orDash(juko.kaisoDisp).split("/")[0])
            }),
            canVisit = juko.raihouyoyakuDispFlg == "1",
            hasMovie = ParseUtil.splitIntoChunksOfThree(juko.sJoho).any { it == "061" || it == "003" },
            hasPanorama = ParseUtil.splitIntoChunksOfThree(juko.sJoho).contains("080"),
            depositKeyMoneyFreeVariable = RentDepositKeyMoneyFreeVariable.fromDashMarkers(juko.shikikin, juko.reikin),
            isBrowsed = isBrowsed,
            isNew = juko.nayoseNew == "1",
            isMylisted = isMylisted,
            popularConditionPicts = RentListUtil.getConditionLabels(juko.sJoho),
            isShowBalloon = isShowBalloon,
            infeed = null,
            infeedGone = true,
            photo = PhotoVariable(juko.bukkenCd)
        )

        /**
         * An empty companion object lets extension functions be declared on
         * JukoVariable.Companion.
         */
        companion object
    }

    /**
     * All fields except propertyCd are mutable and default to a hidden, empty photo state, so a
     * fresh instance shows no photos.
     */
    data class PhotoVariable(
        val propertyCd: String,
        var isGone: Boolean = true,
        var isMylistGone: Boolean = false,
        var photoUrlList: List<String>? = null,
        var gazoList: List<PropertyDetailResponseDto.Result.Gazo>? = null,
        var jushoTotalDisp: String? = null
    )

    /**
     * The fields are mutable. bind clears animationFlg after the first setInfeed so the animation
     * is not replayed on rebinding the same model.
     */
    data class InfeedVariable(var propertyCd: String, var kissCd: String, var animationFlg: Boolean, var infeedItemList: ArrayList<InfeedItemVariable>) {
        data class InfeedItemVariable(
            var propertyCd: String,
            var propertyName: String,
            var propertyImageUrl: String?,
            var propertyFeature: String?,
            var rentAndManagementExpense: SpannableStringBuilder,
            var deposit: CharSequence,
            var keyMoney: CharSequence,
            var roomLayoutAndOccupiedArea: String,
            var address: String
        ) {
            // equals / hashCode / toString の対象外
            var isEnabled: Boolean = false

            /**
             * isEnabled is assigned after the primary constructor runs. Because it lies outside
             * the primary constructor, two items differing only in isEnabled are equal.
             */
            constructor(
                propertyCd: String,
                propertyName: String,
                propertyImageUrl: String?,
                propertyFeature: String?,
                rentAndManagementExpense: SpannableStringBuilder,
                deposit: CharSequence,
                keyMoney: CharSequence,
                roomLayoutAndOccupiedArea: String,
                address: String,
                isEnabled: Boolean
            ) : this(
                propertyCd, propertyName, propertyImageUrl, propertyFeature, rentAndManagementExpense,
                deposit, keyMoney, roomLayoutAndOccupiedArea, address
            ) {
                this.isEnabled = isEnabled
            }

            companion object {
                fun createDisplayText(
                    @StringRes noLabelId: Int,
                    context: Application,
                    text: String
                ): CharSequence {
                    // Only an exact "-" is replaced. In that case the string for noLabelId is
                    // appended in bold monospace with the gl_orange4 color; any other text goes
                    // through orDash unchanged by this method.
                    return if (text == "-") {
                        val builder = SpannableStringBuilder()
                        SuumoViewUtil.appendBoldMonospaceColored(
                            builder,
                            context.getString(noLabelId),
                            ContextCompat.getColor(
                                context,
                                R.color.gl_orange4
                            )
                        )
                        builder
                    } else {
                        orDash(text)
                    }
                }
            }
        }
    }
}
