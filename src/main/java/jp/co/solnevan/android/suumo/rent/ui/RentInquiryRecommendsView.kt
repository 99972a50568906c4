/*
 * Shows a list of recommended rental properties: the constructor inflates a data-bound container
 * layout into this view, and setItems fills that container with one data-bound row per
 * RecommendVariable. Each row gets the item plus four RecommendClickListener instances that share
 * this view and differ only in an action number. RecommendVariable flattens either of two response
 * DTO shapes into display strings, and Label and LabelType supply the optional pickup tag styling.
 * The shared SuumoBindingComponent is created once and passed to the container and every row.
 */
package jp.co.solnevan.android.suumo.rent.ui

import android.content.Context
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
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentPropertyCassetteResponseDto
import jp.co.solnevan.android.suumo.legacy.toNonNullString
import jp.co.solnevan.android.suumo.rent.api.rentrecommendInquiry.RentRecommendInquiryResponseDto

/**
 * 問合せ向けのオススメ物件を一覧表示するView
 */
class RentInquiryRecommendsView : FrameLayout {
    /**
     * Public and replaced on every setItems call, including with null, so the latest call decides
     * which callbacks are held.
     */
    var listener: ActionListener? = null

    private val binding: RentInquiryRecommendsViewBinding

    private val bindingComponent: SuumoBindingComponent

    /**
     * bindingComponent is assigned before the inflate call because the inflate receives it.
     * Inflating with attachToParent true adds the layout root as a child of this FrameLayout.
     */
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        bindingComponent = SuumoBindingComponent()
        binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.rent_rentinquiryrecommendsview,
                this,
                true,
                bindingComponent
            )
    }

    /**
     * Turning off clipChildren lets child views draw outside their own bounds; it is set before
     * super runs and again on every attach.
     */
    override fun onAttachedToWindow() {
        clipChildren = false
        super.onAttachedToWindow()
    }

    /**
     * Rebuilds the rows from scratch on each call; an empty list leaves the container empty. The
     * expression's result is the Unit from forEach.
     */
    fun setItems(items: List<RecommendVariable>, listener: ActionListener?) = binding.run {
        recommendsContainer.removeAllViews()

        this@RentInquiryRecommendsView.listener = listener

        // Each row is inflated with attachToRoot false so the container's layout params apply,
        // then added explicitly at the end; rows keep the list order.
        items.forEach {
            val recommendBinding: RentInquiryRecommendsViewItemBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.rent_rentinquiryrecommendsview_item,
                    recommendsContainer,
                    false,
                    bindingComponent
                )

            recommendBinding.setItem(it)
            // The last argument tells the shared click listener which action it handles
            recommendBinding.setItemClickListener(RecommendClickListener(this@RentInquiryRecommendsView, it, 0))
            recommendBinding.setLikeClickListener(RecommendClickListener(this@RentInquiryRecommendsView, it, 1))
            recommendBinding.setNextClickListener(RecommendClickListener(this@RentInquiryRecommendsView, it, 2))
            recommendBinding.setInquiryClickListener(RecommendClickListener(this@RentInquiryRecommendsView, it, 3))
            // Applies the bound values now rather than on the next frame, so the row is fully
            // populated when it is added.
            recommendBinding.executePendingBindings()

            recommendsContainer.addView(recommendBinding.root)
        }
    }

    /**
     * Because isChecked is a var in the primary constructor, it takes part in equals and hashCode,
     * so toggling it changes equality between otherwise identical items.
     */
    data class RecommendVariable(
        var isChecked: Boolean = false,
        val propertyName: String,
        val propertyCd: String,
        val propertyImgUrl: String?,
        val roomLayoutImgUrl: String?,
        val rent: String,
        val managementExpense: String,
        val deposit: String,
        val keyMoney: String,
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
        val isPickup: Boolean
    ) {
        /**
         * Computed once at construction from the final address; null, "" and "  " all give true.
         */
        val isAddressBlank = address.isNullOrBlank()
        val isRecommendReasonBlank = recommendReason.isNullOrBlank()

        /**
         * Built from an inquiry recommendation item: null text fields become non-null strings,
         * management expense is formatted into a string resource, and room layout joins layout and
         * area with the area unit swapped, e.g. "1K" and "25.5平米" give "1K / 25.5㎡". Address parts
         * are concatenated without separators, dropping nulls, so all-null parts give "" and
         * isAddressBlank true. No label is set and isPickup is false.
         */
        constructor(
            context: Context,
            item: RentRecommendInquiryResponseDto.ContentsItem.BukkensItem,
            source: String,
            recId: String?,
            beaconName: String?,
            beaconValue: String?
        ) : this(
            false,
            item.chintaiBukkenNm.toNonNullString(),
            item.bukkenCd,
            item.kanigazoBCdn,
            item.madorigazoBCdn,
            item.kakaku.toNonNullString(),
            context.getString(R.string.label_common_rent_management_expense).format(item.kanrihi.toNonNullString()),
            item.shikikin.toNonNullString(),
            item.reikin.toNonNullString(),
            item.madori.toNonNullString() + " / " + item.menseki.toNonNullString().replace("平米", "㎡"),
            listOfNotNull(item.todofuken, item.shigunku, item.choson).joinToString(""),
            item.kaishaNm.toNonNullString(),
            item.pictNm(),
            source,
            item.kissCd,
            recId,
            beaconName,
            beaconValue,
            null,
            false
        )

        /**
         * Built from a property cassette result for the pickup case: it uses the wide image URLs
         * and display strings, leaves recommendReason, recId and both beacon fields null, and
         * derives the label from labelType with isPickup true.
         */
        constructor(
            context: Context,
            item: RentPropertyCassetteResponseDto.Result,
            source: String,
            labelType: LabelType
        ) : this(
            false,
            item.bukkenNm.toNonNullString(),
            item.bukkenCd,
            item.kanigazoWideCdnUrl,
            item.madorigazoWideCdnUrl,
            item.chinryoDisp.toNonNullString(),
            context.getString(R.string.label_common_rent_management_expense).format(item.kanrihiDisp.toNonNullString()),
            item.shikikinDisp.toNonNullString(),
            item.reikinDisp.toNonNullString(),
            item.madoriDisp.toNonNullString() + " / " + item.menseki.toNonNullString().replace("平米", "㎡"),
            listOfNotNull(item.todofukenNm, item.shikugunNm, item.chosonNm).joinToString(""),
            item.kaishaMadoguchiNm.toNonNullString(),
            null,
            source,
            item.kissCd,
            null,
            null,
            null,
            Label.of(context, labelType),
            true
        )

        /**
         * color is a resolved color int, while background is a drawable resource id, so the two
         * are handled differently when bound.
         */
        data class Label(
            @ColorInt val color: Int,
            val text: String,
            @DrawableRes val background: Int,
            val gravity: Int
        ) {
            companion object {
                /**
                 * The when covers every LabelType, so each call returns a Label; resources are
                 * looked up from the given context each time.
                 */
                fun of(context: Context, type: LabelType): Label? = when (type) {
                    // Only this type centres its text; the other two use START gravity.
                    LabelType.RETENTION -> Label(
                        color = ContextCompat.getColor(context, R.color.ui_rent_pickup_retention_label),
                        background = R.drawable.shape_ui_rent_pickup_retention_label_textview,
                        gravity = Gravity.CENTER,
                        text = context.getString(R.string.label_common_rent_retention_item_label)
                    )

                    LabelType.THREE_VISIT -> Label(
                        color = ContextCompat.getColor(context, R.color.ui_rent_pickup_three_visit_label),
                        background = R.drawable.shape_ui_rent_pickup_three_visit_label_textview,
                        gravity = Gravity.START,
                        text = context.getString(R.string.label_common_rent_three_visit_item_label)
                    )

                    LabelType.MYLIST -> Label(
                        color = ContextCompat.getColor(context, R.color.ui_rent_pickup_mylist_label),
                        background = R.drawable.shape_ui_rent_pickup_mylist_label_textview,
                        gravity = Gravity.START,
                        text = context.getString(R.string.label_common_rent_pickup_mylist_item_label)
                    )
                }
            }
        }

        /**
         * Pickupに表示するラベルのタイプ.
         */
        enum class LabelType {
            RETENTION,
            // 3回見た物件
            THREE_VISIT,
            // お気に入りリスト
            MYLIST
        }
    }

   /**
    * Callbacks are delivered either with the whole item or with just a code string, each with the
    * new checked state.
    */
   interface ActionListener {
        fun onVariableChecked(variable: RecommendVariable, isChecked: Boolean)
        fun onCodeChecked(code: String, isChecked: Boolean)
    }
}
