/*
 * Shows a list of rental property recommendation cards and reports user actions on them to a
 * listener. setItems clears the container, then inflates one data-bound item view per
 * RecommendVariable and wires its click and check callbacks to the stored actionListener.
 * RecommendVariable holds the display-ready values for one card. Its two secondary constructors
 * build those values from either an inquiry recommendation response item or a property cassette
 * result. A DisplayConfig steers the deposit and key money styling, where the recommendation
 * reason goes, and the detail button color.
 */
package jp.co.solnevan.android.suumo.legacy.ui.rent

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentInquiryRecommendsViewBinding
import jp.co.solnevan.android.suumo.databinding.RentInquiryRecommendsViewItemBinding
import jp.co.solnevan.android.suumo.legacy.formatArea
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentPropertyCassetteResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentRecommendInquiryResponseDto
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil

/**
 * Must be created with an AttributeSet-capable constructor, so it can be declared in layout XML;
 * the bound layout is inflated and attached as soon as the instance exists.
 */
class RentInquiryRecommendsView(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * One binding component instance is shared by the container binding and every item binding, so
     * all of them resolve the same custom binding adapters.
     */
    private val bindingComponent = SuumoBindingComponent()

    /**
     * Inflated with attachToParent true, so the layout root becomes a child of this FrameLayout
     * during construction.
     */
    private val binding: RentInquiryRecommendsViewBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.rent_rentinquiryrecommendsview, this, true, bindingComponent)

    /**
     * Callbacks for the item rows; every row reads the listener through actionListener at click
     * time rather than capturing it when inflated.
     */
    interface ActionListener {
        // isRecommended receives the item's isPickup value, so it is true for cards built from
        // cassette results and false for cards built from inquiry recommendations.
        fun onRecommendClick(propertyCd: String, isRecommended: Boolean)
        // Called after the item's isChecked has already been flipped, so isChecked equals
        // variable.isChecked.
        fun onItemCheckedChange(variable: RecommendVariable, isChecked: Boolean)
    }

    /**
     * Replaces every row, so calling it again with a new list does not append to the old one; an
     * empty list leaves the container with no rows.
     */
    fun setItems(items: List<RecommendVariable>, listener: ActionListener?) {
        with(binding) {
            // Old rows and their click lambdas are dropped before the new list is inflated, so no
            // card from an earlier call stays visible.
            itemContainer.removeAllViews()
        }

        // Stored in the shared field, so passing null silences the callbacks of the rows built
        // below, and later assigning actionListener directly reaches rows already on screen.
        this.actionListener = listener

        // Rows are added in list order, so the first item appears first in the container.
        items.forEach { variable ->
            DataBindingUtil.inflate<RentInquiryRecommendsViewItemBinding>(
                    LayoutInflater.from(context),
                    R.layout.rent_rentinquiryrecommendsview_item,
                    binding.itemContainer,
                    false,
                    bindingComponent
            ).apply {
                // Binds the item itself; the layout reads its fields such as addressBlank, label
                // and seeDetailButtonBackground.
                setItem(variable)
                // The view keeps no check state of its own; the state lives in the
                // RecommendVariable, so it survives only as long as the caller keeps that object.
                setOnItemCheckedChange {
                    // Toggles the selection of this item and reports the new state
                    variable.isChecked = !variable.isChecked
                    // Because isChecked takes part in equals and hashCode, each toggle changes
                    // both values for this object.
                    actionListener?.onItemCheckedChange(variable, variable.isChecked)
                }
                // The recommend click, the detail button and the whole card all produce the same
                // callback with the same arguments.
                setOnRecommendClick {
                    actionListener?.onRecommendClick(variable.propertyCd, variable.isPickup)
                }
                setOnSeeDetailClick {
                    actionListener?.onRecommendClick(variable.propertyCd, variable.isPickup)
                }
                setOnCardClick {
                    actionListener?.onRecommendClick(variable.propertyCd, variable.isPickup)
                }
                // Forces the binding to run now, so the row already holds its values when it is
                // added to the container rather than on the next frame.
                executePendingBindings()
            }.let {
                // The row was inflated with attachToParent false, so it is attached here
                // explicitly; skipping this line would leave the row off screen.
                binding.itemContainer.addView(it.root)
            }
        }
    }

    /**
     * Holds the display strings and flags for one card. equals, hashCode and toString are written
     * by hand so that the body property isChecked is included alongside all constructor values.
     */
    class RecommendVariable(
            val propertyName: String,
            val propertyCd: String,
            val propertyImgUrl: String?,
            val roomLayoutImgUrl: String?,
            val rent: String,
            val managementExpense: String,
            val deposit: CharSequence,
            val keyMoney: CharSequence,
            val roomLayout: String,
            val address: String?,
            val companyName: String,
            val recommendReason: String?,
            val source: String,
            val kissCd: String,
            val recId: String?,
            val beaconName: String?,
            val beaconValue: String?,
            val label: Label?,
            val isPickup: Boolean,
            @DrawableRes
            val seeDetailButtonBackground: Int
    ) {
        /**
         * strongDepositKeymoney turns a "-" deposit or key money into highlighted free text.
         * recommendReasonAsUpperLabel moves the reason from recommendReason into label.
         * isButtonOrange picks the orange or the blue detail button selector.
         */
        data class DisplayConfig(
            val strongDepositKeymoney: Boolean,
            val recommendReasonAsUpperLabel: Boolean,
            val isButtonOrange: Boolean
        )

        /**
         * Mutable selection state, toggled only by the row's check callback in setItems; every new
         * instance starts unchecked.
         */
        var isChecked: Boolean = false
        /**
         * Computed once at construction. Both secondary constructors join the address parts, which
         * yields an empty string when all parts are null, so this is true in that case.
         */
        val addressBlank: Boolean = address == null || address.isBlank()
        /**
         * True whenever recommendReason is null, which both secondary constructors produce when
         * the reason is shown as a label or not available.
         */
        val recommendReasonBlank: Boolean = recommendReason == null || recommendReason.isBlank()

        /**
         * Look of the badge on a card: text color, text, background drawable and a Gravity value
         * that aligns the text.
         */
        data class Label(
                @ColorInt
                val color: Int,
                val text: String,
                @DrawableRes
                val background: Int,
                val gravity: Int
        ) {
            companion object {
                /**
                 * Maps a reason string, as returned by pictNm, to the text shown in the label; the
                 * values include a line break for two-line display. A reason missing from this map
                 * yields no label in the inquiry constructor.
                 */
                val labelTexts = mapOf(
                        "\u8fd1\u304f\u306b\u3042\u308b\u7269\u4ef6" to "\u8fd1\u304f\u306b\n\u3042\u308b\u7269\u4ef6",
                        "\u4fa1\u683c\u304c\u5b89\u3044" to "\u4fa1\u683c\u304c\n\u5b89\u3044\u7269\u4ef6",
                        "\u9762\u7a4d\u304c\u5e83\u3044" to "\u9762\u7a4d\u304c\n\u5e83\u3044\u7269\u4ef6",
                        "\u7bc9\u5e74\u6570\u304c\u6d45\u3044" to "\u7bc9\u5e74\u6570\u304c\n\u6d45\u3044\u7269\u4ef6",
                        "\u5f92\u6b69\u5206\u6570\u304c\u77ed\u3044" to "\u5f92\u6b69\u5206\u6570\u304c\n\u77ed\u3044\u7269\u4ef6",
                        "\u3042\u306a\u305f\u306b\u304a\u3059\u3059\u3081" to "\u3042\u306a\u305f\u306b\n\u304a\u3059\u3059\u3081\u306e\u7269\u4ef6"
                )
            }
        }

        /**
         * Chooses which of three fixed badges a cassette-based card gets; every case produces a
         * non-null Label.
         */
        enum class LabelType {
            RETENTION,
            THREE_VISIT,
            MYLIST
        }

        /**
         * Compares isChecked first and then every constructor value in declaration order; two
         * cards with the same data but different selection are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RecommendVariable) return false

            if (isChecked != other.isChecked) return false
            if (propertyName != other.propertyName) return false
            if (propertyCd != other.propertyCd) return false
            if (propertyImgUrl != other.propertyImgUrl) return false
            if (roomLayoutImgUrl != other.roomLayoutImgUrl) return false
            if (rent != other.rent) return false
            if (managementExpense != other.managementExpense) return false
            if (deposit != other.deposit) return false
            if (keyMoney != other.keyMoney) return false
            if (roomLayout != other.roomLayout) return false
            if (address != other.address) return false
            if (companyName != other.companyName) return false
            if (recommendReason != other.recommendReason) return false
            if (source != other.source) return false
            if (kissCd != other.kissCd) return false
            if (recId != other.recId) return false
            if (beaconName != other.beaconName) return false
            if (beaconValue != other.beaconValue) return false
            if (label != other.label) return false
            if (isPickup != other.isPickup) return false
            if (seeDetailButtonBackground != other.seeDetailButtonBackground) return false

            return true
        }

        /**
         * Combines the same fields as equals, in the same order, using the multiply-by-31 scheme
         * with 0 for null. That keeps objects that compare equal on equal hashes.
         */
        override fun hashCode(): Int {
            // Starts from isChecked, so flipping the selection changes the hash of the whole
            // object.
            var hash = isChecked.hashCode()
            hash = hash * 31 + propertyName.hashCode()
            hash = hash * 31 + propertyCd.hashCode()
            hash = hash * 31 + (propertyImgUrl?.hashCode() ?: 0)
            hash = hash * 31 + (roomLayoutImgUrl?.hashCode() ?: 0)
            hash = hash * 31 + rent.hashCode()
            hash = hash * 31 + managementExpense.hashCode()
            hash = hash * 31 + deposit.hashCode()
            hash = hash * 31 + keyMoney.hashCode()
            hash = hash * 31 + roomLayout.hashCode()
            hash = hash * 31 + (address?.hashCode() ?: 0)
            hash = hash * 31 + companyName.hashCode()
            hash = hash * 31 + (recommendReason?.hashCode() ?: 0)
            hash = hash * 31 + source.hashCode()
            hash = hash * 31 + kissCd.hashCode()
            hash = hash * 31 + (recId?.hashCode() ?: 0)
            hash = hash * 31 + (beaconName?.hashCode() ?: 0)
            hash = hash * 31 + (beaconValue?.hashCode() ?: 0)
            hash = hash * 31 + (label?.hashCode() ?: 0)
            hash = hash * 31 + isPickup.hashCode()
            hash = hash * 31 + seeDetailButtonBackground.hashCode()
            return hash
        }

        /**
         * Lists isChecked and all constructor values; the computed blank flags are left out
         * because they are derived from address and recommendReason.
         */
        override fun toString(): String {
            return "RecommendVariable(" +
                    "isChecked=$isChecked, " +
                    "propertyName=$propertyName, " +
                    "propertyCd=$propertyCd, " +
                    "propertyImgUrl=$propertyImgUrl, " +
                    "roomLayoutImgUrl=$roomLayoutImgUrl, " +
                    "rent=$rent, " +
                    "managementExpense=$managementExpense, " +
                    "deposit=$deposit, " +
                    "keyMoney=$keyMoney, " +
                    "roomLayout=$roomLayout, " +
                    "address=$address, " +
                    "companyName=$companyName, " +
                    "recommendReason=$recommendReason, " +
                    "source=$source, " +
                    "kissCd=$kissCd, " +
                    "recId=$recId, " +
                    "beaconName=$beaconName, " +
                    "beaconValue=$beaconValue, " +
                    "label=$label, " +
                    "isPickup=$isPickup, " +
                    "seeDetailButtonBackground=$seeDetailButtonBackground" +
                    ")"
        }

        companion object {
            /**
             * Returns styled free text only for the exact value "-". Any other value, including
             * null, goes through orDash. For example, a shikikin of "-" shows the deposit-free
             * string in bold orange monospace, while any other shikikin value is passed through
             * orDash unchanged in style.
             */
            fun buildPriceText(context: Context, stringRes: Int, source: String?): CharSequence {
                // "-" means no charge, so the highlighted "free" text is shown instead
                return if (source == "-") {
                    // A fresh builder is made on each call, so every card gets its own spannable
                    // instance.
                    SpannableStringBuilder().apply {
                        SuumoViewUtil.appendBoldMonospaceColored(this, context.getString(stringRes), ContextCompat.getColor(context, R.color.gl_orange4))
                    }
                } else {
                    source.orDash()
                }
            }
        }

        /**
         * Builds a card from an inquiry recommendation item. The caller passes the tracking values
         * recid, beaconName and beaconValue, and isPickup is always false here.
         */
        constructor(
                context: Context,
                item: RentRecommendInquiryResponseDto.ContentsItem.BukkensItem,
                source: String,
                recid: String?,
                beaconName: String?,
                beaconValue: String?,
                displayConfig : DisplayConfig) : this(
                propertyName = item.chintaiBukkenNm.orDash(),
                propertyCd = item.bukkenCd,
                propertyImgUrl = item.kanigazoBCdn,
                roomLayoutImgUrl = item.madorigazoBCdn,
                rent = item.kakaku.orDash(),
                managementExpense = context.getString(R.string.label_common_rent_management_expense).format(item.kanrihi.orDash()),
                deposit = when (displayConfig.strongDepositKeymoney) {
                    // Free-text styling applies only when the config asks for it; otherwise a "-"
                    // value goes through orDash like any other value.
                    true -> buildPriceText(context, R.string.label_common_rent_deposit_free, item.shikikin)
                    false -> item.shikikin.orDash()
                },
                keyMoney = when (displayConfig.strongDepositKeymoney) {
                    true -> buildPriceText(context, R.string.label_common_rent_keymoney_free, item.reikin)
                    false -> item.reikin.orDash()
                },
                roomLayout = "${item.madori.orDash()} / ${item.menseki.orDash().formatArea()}",
                address = listOfNotNull(
                        item.todofuken,
                        item.shigunku,
                        item.choson
                ).joinToString(""),
                companyName = item.kaishaNm.orDash(),
                recommendReason = if(displayConfig.recommendReasonAsUpperLabel) null else item.pictNm(),
                source = source,
                kissCd = item.kissCd,
                recId = recid,
                beaconName = beaconName,
                beaconValue = beaconValue,
                label = if(displayConfig.recommendReasonAsUpperLabel) {
                    // The label exists only when pictNm is non-null and found in labelTexts.
                    // Because recommendReason is null in this mode, an unmapped reason shows
                    // neither label nor reason text.
                    item.pictNm()?.let { reason ->
                        Label.labelTexts[reason]?.let { labelText ->
                            Label(
                                    color = ContextCompat.getColor(context, R.color.gl_gray7),
                                    background = R.drawable.shape_ui_rent_pickup_recommendreason_label_textview,
                                    gravity = Gravity.START,
                                    text = labelText
                            )
                        }
                    }
                } else null,
                isPickup = false,
                seeDetailButtonBackground =
                        if(displayConfig.isButtonOrange) R.drawable.selector_rent_rentinquiryrecommend_see_detail_button_orange
                        else R.drawable.selector_rent_rentinquiryrecommend_see_detail_button_blue
        )

        /**
         * Builds a card from a property cassette result. It has no recommendation reason or
         * tracking values, always sets a label chosen by labelType, and marks the card with
         * isPickup true.
         */
        constructor(
                context: Context,
                item: RentPropertyCassetteResponseDto.Result,
                source: String,
                labelType: LabelType,
                displayConfig : DisplayConfig
        ) : this(
                propertyName = item.bukkenNm.orDash(),
                propertyCd = item.bukkenCd,
                propertyImgUrl = item.kanigazoWideCdnUrl,
                roomLayoutImgUrl = item.madorigazoWideCdnUrl,
                rent = item.chinryoDisp.orDash(),
                managementExpense = context.getString(R.string.label_common_rent_management_expense)
                        .format(item.kanrihiDisp.orDash()),
                deposit = when (displayConfig.strongDepositKeymoney) {
                    // Same deposit rule as the inquiry constructor, reading the cassette's display
                    // fields instead.
                    true -> buildPriceText(context, R.string.label_common_rent_deposit_free, item.shikikinDisp)
                    false -> item.shikikinDisp.orDash()
                },
                keyMoney = when (displayConfig.strongDepositKeymoney) {
                    true -> buildPriceText(context, R.string.label_common_rent_keymoney_free, item.reikinDisp)
                    false -> item.reikinDisp.orDash()
                },
                roomLayout = "${item.madoriDisp.orDash()} / ${item.menseki.orDash().formatArea()}",
                address = listOfNotNull(
                        item.todofukenNm,
                        item.shikugunNm,
                        item.chosonNm
                ).joinToString(""),
                companyName = item.kaishaMadoguchiNm.orDash(),
                recommendReason = null,
                source = source,
                kissCd = item.kissCd,
                recId = null,
                beaconName = null,
                beaconValue = null,
                label = when (labelType) {
                    // The only badge whose text is centered; the other two badges align to START.
                    LabelType.RETENTION -> {
                        Label(
                                color = ContextCompat.getColor(context, R.color.ui_rent_pickup_retention_label),
                                background = R.drawable.shape_ui_rent_pickup_retention_label_textview,
                                gravity = Gravity.CENTER,
                                text = context.getString(R.string.label_common_rent_retention_item_label)
                        )
                    }
                    // Differs from the other badges only in its color, background and string
                    // resources, not in structure.
                    LabelType.THREE_VISIT -> {
                        Label(
                                color = ContextCompat.getColor(context, R.color.ui_rent_pickup_three_visit_label),
                                background = R.drawable.shape_ui_rent_pickup_three_visit_label_textview,
                                gravity = Gravity.START,
                                text = context.getString(R.string.label_common_rent_three_visit_item_label)
                        )
                    }
                    // Uses START gravity like THREE_VISIT; all three badges read their text from
                    // string resources.
                    LabelType.MYLIST -> {
                        Label(
                                color = ContextCompat.getColor(context, R.color.ui_rent_pickup_mylist_label),
                                background = R.drawable.shape_ui_rent_pickup_mylist_label_textview,
                                gravity = Gravity.START,
                                text = context.getString(R.string.label_common_rent_pickup_mylist_item_label)
                        )
                    }
                },
                isPickup = true,
                seeDetailButtonBackground =
                        if(displayConfig.isButtonOrange) R.drawable.selector_rent_rentinquiryrecommend_see_detail_button_orange
                        else R.drawable.selector_rent_rentinquiryrecommend_see_detail_button_blue
        )
    }

    /**
     * Shared by every row's lambdas and overwritten on each setItems call; null means clicks and
     * check toggles are ignored, although the toggle still flips isChecked.
     */
    var actionListener: ActionListener? = null

    companion object {
        /**
         * A constant of 0 on the view's companion object.
         */
        const val DEFAULT_VALUE = 0
    }
}
