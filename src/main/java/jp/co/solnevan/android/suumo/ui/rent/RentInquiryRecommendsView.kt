/*
 * Shows a list of recommended rental properties as rows inside this FrameLayout. setItems clears
 * the row container, then for each RecommendVariable inflates a row binding, gives it the item and
 * click listeners, and adds it. RecommendVariable is the row model, and its two secondary
 * constructors map two different response DTOs into the same fields. DisplayConfig decides three
 * things in each constructor: deposit and key money emphasis, whether the recommend reason becomes
 * an upper Label, and the button background. Label, LabelType and buildFreeText supply the label
 * styling and the coloured free text.
 */
package jp.co.solnevan.android.suumo.ui.rent

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import bindingcomponent.BindingComponent
import clicklistener.CallbackClickListener
import clicklistener.CharmClickListener
import color.ColorCompat
import databinding.RentInquiryRecommendsViewBinding
import databinding.RentInquiryRecommendsViewItemBinding
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.ws.response.RentPropertyCassetteResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.RentRecommendInquiryResponseDto
import span.ToastHelper
import textformat.DialogUtils

/**
 * The view's own layout is inflated with attachToRoot true, so its root becomes a child of this
 * FrameLayout during construction, before setItems is ever called.
 */
class RentInquiryRecommendsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * The same BindingComponent instance is passed to the view's inflation and to every row's
     * inflation, so all these bindings share it.
     */
    val dataBindingComponent = BindingComponent()
    val binding: RentInquiryRecommendsViewBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.rent_rentinquiryrecommendsview,
        this,
        true,
        dataBindingComponent
    )
    /**
     * Set by setItems on every call, including to null. It stays null until setItems runs.
     */
    var listener: RecommendListener? = null

    /**
     * onCdChecked reports a property by its code only, while onVariableChecked passes the whole
     * row model along with the new state.
     */
    interface RecommendListener {
        fun onCdChecked(bukkenCd: String, isChecked: Boolean)
        fun onVariableChecked(item: RecommendVariable, isChecked: Boolean)
    }

    /**
     * Rows are rebuilt from scratch: removeAllViews runs first, so repeated calls replace rows
     * instead of appending duplicates. An empty list leaves the container empty but still replaces
     * the listener.
     */
    fun setItems(items: List<RecommendVariable>, listener: RecommendListener?) {
        binding.itemContainer.removeAllViews()
        this.listener = listener
        for (item in items) {
            // attachToRoot is false, so the container is used only for layout params. The row is
            // added explicitly after its bindings are set.
            val itemBinding: RentInquiryRecommendsViewItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(this.context),
                R.layout.rent_rentinquiryrecommendsview_item,
                binding.itemContainer,
                false,
                dataBindingComponent
            )
            itemBinding.setItem(item)
            // Each row gets its own listener objects holding this view and that row's item. The
            // trailing numbers are passed through unchanged.
            itemBinding.setOnCallbackClick(CallbackClickListener(this, item, 12))
            itemBinding.setOnExpandClick(itemlistener.ExpandClickListener(this, item, 12))
            itemBinding.setOnDetailClick(itemlistener.DetailClickListener(this, item, 9))
            itemBinding.setOnCharmClick(CharmClickListener(this, item, 11))
            // Applies the bound values synchronously, so the row already shows its data when it is
            // added, instead of waiting for the next frame.
            itemBinding.executePendingBindings() // Force a binding.

            // Rows are added in list order, so the first item appears first.
            binding.itemContainer.addView(itemBinding.root)
        }
    }

    /**
     * Only constructor properties take part in equals and hashCode. The two blank flags declared
     * in the body are excluded. isChecked is a var, so a row's check state can change after
     * creation.
     */
    data class RecommendVariable(
        var isChecked: Boolean = false,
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
        val recommendReason: String?, // may be null (aitakka, pickup)
        val source: String,
        val kissCd: String,
        val recId: String?,
        val beaconName: String?,
        val beaconValue: String?,
        val label: Label?,  // may be null (aitakka)
        val isPickup: Boolean,
        val seeDetailButtonBackground: Int,
    ) {
        /**
         * Computed once at construction. Both secondary constructors join the non-null address
         * parts, so address is never null there. If all three parts are null, the result is "" and
         * this flag is true.
         */
        var isAddressBlank: Boolean = address.isNullOrBlank()
        /**
         * True whenever recommendReason is null. That covers the pickup constructor and the first
         * constructor when recommendReasonAsUpperLabel is set.
         */
        var isRecommendReasonBlank: Boolean = recommendReason.isNullOrBlank()

        // Aitakka constructor
        constructor(
            context: Context,
            item: RentRecommendInquiryResponseDto.ContentsItem.BukkensItem,
            source: String,
            recId: String?,
            beaconName: String?,
            beaconValue: String?,
            displayConfig: DisplayConfig,
        ) : this(
            propertyCd = item.bukkenCd,
            propertyName = DialogUtils.toText(item.chintaiBukkenNm),
            propertyImgUrl = item.kanigazoBCdn,
            roomLayoutImgUrl = item.madorigazoBCdn,
            rent = DialogUtils.toText(item.kakaku),
            managementExpense = DialogUtils.toText(item.kanrihi).let {
                // The converted expense is inserted into the string resource with format, so that
                // resource must hold a format placeholder.
                context.getString(R.string.label_common_rent_management_expense).format(it)
            },
            deposit = if (displayConfig.strongDepositKeymoney) {
                buildFreeText(
                    src = item.shikikin,
                    context = context,
                    freeTextResourceId = R.string.label_common_rent_deposit_free
                )
            } else {
                DialogUtils.toText(item.shikikin)
            },
            keyMoney = if (displayConfig.strongDepositKeymoney) {
                buildFreeText(
                    src = item.reikin,
                    context = context,
                    freeTextResourceId = R.string.label_common_rent_keymoney_free
                )
            } else {
                DialogUtils.toText(item.reikin)
            },
            roomLayout = DialogUtils.toText(item.madori) + " / " + DialogUtils.formatArea(DialogUtils.toText(item.menseki)),
            address = listOfNotNull(
                item.todofuken, item.shigunku, item.choson
            ).joinToString(""),
            companyName = DialogUtils.toText(item.kaishaNm),
            recommendReason = if (displayConfig.recommendReasonAsUpperLabel) null else item.pictNm(),
            source = source,
            kissCd = item.kissCd,
            recId = recId,
            beaconName = beaconName,
            beaconValue = beaconValue,
            label = if (displayConfig.recommendReasonAsUpperLabel) Label.pickupLabel(context, item) else null,
            isPickup = false,
            seeDetailButtonBackground = if (displayConfig.isButtonOrange) {
                // The orange or blue selector drawable is picked only by isButtonOrange. The same
                // rule is used in the pickup constructor.
                R.drawable.selector_rent_rentinquiryrecommend_see_detail_button_orange
            } else {
                R.drawable.selector_rent_rentinquiryrecommend_see_detail_button_blue
            },
        )

        // Pickup constructor
        constructor(
            context: Context,
            item: RentPropertyCassetteResponseDto.Result,
            source: String,
            labelType: LabelType,
            displayConfig: DisplayConfig,
        ) : this(
            propertyCd = item.bukkenCd,
            propertyName = DialogUtils.toText(item.bukkenNm),
            propertyImgUrl = item.kanigazoWideCdnUrl,
            roomLayoutImgUrl = item.madorigazoWideCdnUrl,
            rent = DialogUtils.toText(item.chinryoDisp),
            managementExpense = context.getString(R.string.label_common_rent_management_expense).format(DialogUtils.toText(item.kanrihiDisp)),
            deposit = if (displayConfig.strongDepositKeymoney) {
                // This constructor uses the same deposit and key money rule, but reads the Disp
                // fields. It ignores recommendReasonAsUpperLabel: its label always comes from
                // labelType, and recommendReason, recId and the beacon fields are always null.
                buildFreeText(
                    src = item.shikikinDisp,
                    context = context,
                    freeTextResourceId = R.string.label_common_rent_deposit_free
                )
            } else {
                DialogUtils.toText(item.shikikinDisp)
            },
            keyMoney = if (displayConfig.strongDepositKeymoney) {
                buildFreeText(
                    src = item.reikinDisp,
                    context = context,
                    freeTextResourceId = R.string.label_common_rent_keymoney_free
                )
            } else {
                DialogUtils.toText(item.reikinDisp)
            },
            roomLayout = DialogUtils.toText(item.madoriDisp) + " / " + DialogUtils.formatArea(DialogUtils.toText(item.menseki)),
            address = listOfNotNull(
                item.todofukenNm, item.shikugunNm, item.chosonNm
            ).joinToString(""),
            companyName = DialogUtils.toText(item.kaishaMadoguchiNm),
            recommendReason = null,
            source = source,
            kissCd = item.kissCd,
            recId = null,
            beaconName = null,
            beaconValue = null,
            label = Label.labelFor(context, labelType),
            isPickup = true,
            seeDetailButtonBackground = if (displayConfig.isButtonOrange) {
                // isPickup is always true for this constructor and always false for the other, so
                // a row's origin can be told from this flag.
                R.drawable.selector_rent_rentinquiryrecommend_see_detail_button_orange
            } else {
                R.drawable.selector_rent_rentinquiryrecommend_see_detail_button_blue
            },
        )

        /**
         * color is a resolved colour int, background is a drawable resource id, and gravity is a
         * Gravity constant. These are ready to bind without further lookup.
         */
        data class Label(val color: Int, val text: String, val background: Int, val gravity: Int) {
            companion object {
                /** `pictNm()` からこのラベルを作るために 改行位置を定義 */
                val LINE_BREAKS = mapOf(
                    "近くにある物件" to "近くに\nある物件",
                    "価格が安い" to "価格が\n安い物件",
                    "面積が広い" to "面積が\n広い物件",
                    "築年数が浅い" to "築年数が\n浅い物件",
                    "徒歩分数が短い" to "徒歩分数が\n短い物件",
                    "あなたにおすすめ" to "あなたに\nおすすめの物件"
                )

                /** おすすめ理由を上部ラベルにする。改行位置が定義されていない理由なら null */
                fun pickupLabel(
                    context: Context,
                    item: RentRecommendInquiryResponseDto.ContentsItem.BukkensItem
                ): Label? {
                    // 常に color と background が同じものが使われている
                    val color = ColorCompat.getColor(context, R.color.gl_gray7)
                    // Needs an exact key match. For example, "価格が安い" becomes "価格が\n安い物件". A null
                    // pictNm() or any unlisted reason returns null, and since recommendReason is
                    // also null in this mode, that item gets neither a label nor a reason.
                    val text = item.pictNm()?.let { LINE_BREAKS[it] } ?: return null
                    // Every recommend-reason label uses the gl_gray7 colour with this shape and
                    // start gravity, whatever the reason text.
                    val background = R.drawable.shape_ui_rent_pickup_recommendreason_label_textview
                    val gravity = Gravity.START
                    return Label(
                        color = color,
                        text = text,
                        background = background,
                        gravity = gravity
                    )
                }

                /** ピックアップ種別ごとのラベル */
                fun labelFor(context: Context, type: LabelType): Label {
                    // The when covers the enum exhaustively with no else branch. A new LabelType
                    // value will not compile until a branch is added here.
                    return when (type) {
                        // RETENTION is the only centred label. THREE_VISIT and MYLIST are
                        // start-aligned, and each type has its own colour, text and shape.
                        LabelType.RETENTION -> {
                            Label(
                                color = ColorCompat.getColor(context, R.color.ui_rent_pickup_retention_label),
                                text = context.getString(R.string.label_common_rent_retention_item_label),
                                background = R.drawable.shape_ui_rent_pickup_retention_label_textview,
                                gravity = Gravity.CENTER,
                            )
                        }

                        LabelType.THREE_VISIT -> {
                            Label(
                                color = ColorCompat.getColor(context, R.color.ui_rent_pickup_history_label),
                                text = context.getString(R.string.label_common_rent_three_visit_item_label),
                                background = R.drawable.shape_ui_rent_pickup_history_label_textview,
                                gravity = Gravity.START,
                            )
                        }

                        LabelType.MYLIST -> {
                            Label(
                                color = ColorCompat.getColor(context, R.color.ui_rent_pickup_mylist_label),
                                text = context.getString(R.string.label_common_rent_pickup_mylist_item_label),
                                background = R.drawable.shape_ui_rent_pickup_mylist_label_textview,
                                gravity = Gravity.START,
                            )
                        }
                    }
                }
            }
        }

        /**
         * Chosen by the caller of the pickup constructor. It decides which label that item shows.
         */
        enum class LabelType {
            RETENTION,
            THREE_VISIT,
            MYLIST,
        }

        /**
         * Both constructors read all three flags, except that the pickup constructor never reads
         * recommendReasonAsUpperLabel.
         */
        data class DisplayConfig(
            val strongDepositKeymoney: Boolean, // 敷金礼金を強調表示
            val recommendReasonAsUpperLabel: Boolean,   // おすすめ理由を上部ラベルとして表示
            val isButtonOrange: Boolean,
        )

        companion object {
            /**
             * src が "-" の場合は freeTextResourceId の文字列をオレンジ色で表示する
             * CharSequence に変換し、それ以外は src をそのまま使う
             *
             * @param src string
             *     ex.) "1ヶ月"
             * @param context
             * @param freeTextResourceId
             *     ex.) R.string.label_common_rent_deposit_free
             *
             * @return char sequence
             */
            fun buildFreeText(src: String?, context: Context, freeTextResourceId: Int): CharSequence {
                // Only an exact "-" takes the coloured branch. A null src, "" or text such as
                // "1ヶ月" goes through DialogUtils.toText instead.
                return if (src == "-") {
                    // A new SpannableStringBuilder is built on each call, so the coloured text is
                    // never shared between items.
                    SpannableStringBuilder().apply {
                        ToastHelper.appendColored(
                            this,
                            context.getString(freeTextResourceId),
                            ColorCompat.getColor(context, R.color.gl_orange4)
                        )
                    }
                } else {
                    DialogUtils.toText(src)
                }
            }
        }
    }
}
