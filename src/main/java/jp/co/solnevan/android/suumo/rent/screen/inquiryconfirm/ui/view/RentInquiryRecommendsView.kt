/*
 * Binds a list of recommended rental properties to item rows inside a data-bound container,
 * reusing rows that are already inflated at the same position. Callers build RecommendVariable
 * values from either of two response types, then pass them to setItems. setItems binds each value
 * to a row, attaches four RecommendClickListener instances built from the caller's ActionListener,
 * flushes the binding and appends any new row. One variable type serves both sources; only the
 * pickup constructor sets a Label and isPickup.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.view

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentInquiryRecommendsViewBinding
import jp.co.solnevan.android.suumo.databinding.RentInquiryRecommendsViewItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentPropertyCassetteResponseDto
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.rent.api.rentrecommendInquiry.RentRecommendInquiryResponseDto
import app.rent.inquiry.RecommendClickListener

/**
 * new 賃貸 「物件」問い合わせ確認画面用
 * おすすめ物件エリア
 */
class RentInquiryRecommendsView : FrameLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * One binding component is shared by the container binding and every item binding inflated in
     * setItems, so both use the same DataBindingComponent.
     */
    private val bindingComponent = SuumoBindingComponent()
    /**
     * Inflated with attachToParent true during construction, so the container layout is a child of
     * this FrameLayout as soon as the object exists; its itemsLayout holds the rows.
     */
    private val binding: RentInquiryRecommendsViewBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.rent_rentinquiryrecommendsview,
        this,
        true,
        bindingComponent
    )

    /**
     * 子Viewのクリップを無効にする
     */
    override fun onAttachedToWindow() {
        // Set before super so that children may draw outside this view's bounds once attached.
        clipChildren = false
        super.onAttachedToWindow()
    }

    /**
     * アイテムを動的に設定する
     * @param items 描画するおすすめ物件データリスト
     * @param listener イベントリスナー
     */
    fun setItems(items: List<RecommendVariable>, listener: ActionListener?) {
        // Row i is bound to items[i]: an existing child at that index with a binding is rebound,
        // otherwise a new row is inflated and appended, landing at index i. For example, with
        // three rows present and five items, rows 0 to 2 are reused and two rows are added.
        items.forEachIndexed { index, item ->
            // 再利用可能なViewがあれば取得する
            binding.itemsLayout.getChildAt(index).let { view ->
                DataBindingUtil.getBinding<RentInquiryRecommendsViewItemBinding>(view) ?: run {
                    // 再利用できるViewがない場合はinflateする
                    DataBindingUtil.inflate<RentInquiryRecommendsViewItemBinding>(
                        LayoutInflater.from(context),
                        R.layout.rent_rentinquiryrecommendsview_item,
                        binding.itemsLayout,
                        false,
                        bindingComponent
                    )
                }
            }.apply {
                // variableを設定する
                setRecommendVariable(item)
                // イベントリスナーを設定する
                setCardClickListener(RecommendClickListener(listener, item, 0))
                setButtonClickListener(RecommendClickListener(listener, item, 1))
                setLinearClickListener(RecommendClickListener(listener, item, 2))
                setFrameClickListener(RecommendClickListener(listener, item, 3))
                // ここで変更内容を反映させる
                executePendingBindings()
                // A reused row already has itemsLayout as its parent, and adding a view that has a
                // parent throws IllegalStateException, so only freshly inflated rows (inflated
                // with attachToParent false) are added.
                binding.itemsLayout.apply {
                    // viewの追加処理をしている
                    if (root.parent == null) {
                        addView(root)
                    }
                }
            }
        }
    }

    /**
     * isChecked is the only var, so toggling selection changes equals and hashCode of an existing
     * instance. Both secondary constructors build roomLayout as layout and area joined by " / ",
     * replacing 平米 with ㎡, so an area of "25.5平米" becomes "25.5㎡".
     */
    data class RecommendVariable(
        // 選択状態か否か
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
         * Computed once at construction from a val, so it cannot go stale. The constructors join
         * the non-null address parts with no separator, so parts "A", null, "B" give "AB", and all
         * three null give an empty string, making this true.
         */
        val addressBlank: Boolean = address.isNullOrBlank()
        /**
         * The pickup constructor passes a null recommendReason, so this is true for every pickup
         * entry.
         */
        val recommendReasonBlank = recommendReason.isNullOrBlank()

        // 問い合わせ確認画面のレコメンド表示用データクラス
        constructor(
            context: Application,
            item: RentRecommendInquiryResponseDto.ContentsItem.BukkensItem,
            source: String,
            recId: String?,
            beaconName: String?,
            beaconValue: String?
        ) : this(
            propertyName = item.chintaiBukkenNm.orDash(),
            propertyCd = item.bukkenCd,
            propertyImgUrl = item.kanigazoBCdn,
            roomLayoutImgUrl = item.madorigazoBCdn,
            rent = item.kakaku.orDash(),
            managementExpense = context.getString(
                R.string.label_common_rent_management_expense
            ).format(item.kanrihi.orDash()),
            deposit = item.shikikin.orDash(),
            keyMoney = item.reikin.orDash(),
            roomLayout = "${item.madori.orDash()} / ${item.menseki.orDash().replace("平米", "㎡")}",
            address = listOfNotNull(
                item.todofuken, item.shigunku, item.choson
            ).joinToString(""),
            companyName = item.kaishaNm.orDash(),
            recommendReason = item.pictNm(),
            source = source,
            kissCd = item.kissCd,
            recId = recId,
            beaconName = beaconName,
            beaconValue = beaconValue,
            label = null,
            isPickup = false
        )

        // ピックアップ物件一覧用のデータクラス
        constructor(
            context: Application,
            item: RentPropertyCassetteResponseDto.Result,
            source: String,
            labelType: LabelType
        ) : this(
            propertyName = item.bukkenNm.orDash(),
            propertyCd = item.bukkenCd,
            propertyImgUrl = item.kanigazoWideCdnUrl,
            roomLayoutImgUrl = item.madorigazoWideCdnUrl,
            rent = item.chinryoDisp.orDash(),
            managementExpense = context.getString(
                R.string.label_common_rent_management_expense
            ).format(item.kanrihiDisp.orDash()),
            deposit = item.shikikinDisp.orDash(),
            keyMoney = item.reikinDisp.orDash(),
            roomLayout = "${item.madoriDisp.orDash()} / ${item.menseki.orDash().replace("平米", "㎡")}",
            address = listOfNotNull(
                item.todofukenNm, item.shikugunNm, item.chosonNm
            ).joinToString(""),
            companyName = item.kaishaMadoguchiNm.orDash(),
            recommendReason = null,
            source = source,
            kissCd = item.kissCd,
            recId = null,
            beaconName = null,
            beaconValue = null,
            label = when (labelType) {
                // Only the RETENTION label is centered; THREE_VISIT and MYLIST use START gravity.
                // Color is resolved to a color int here, while background stays a drawable
                // resource id.
                LabelType.RETENTION -> {
                    Label(
                        color = ContextCompat.getColor(
                            context,
                            R.color.ui_rent_pickup_retention_label
                        ),
                        background = R.drawable.shape_ui_rent_pickup_retention_label_textview,
                        gravity = Gravity.CENTER,
                        text = context.getString(R.string.label_common_rent_retention_item_label)
                    )
                }
                LabelType.THREE_VISIT -> {
                    Label(
                        color = ContextCompat.getColor(
                            context,
                            R.color.ui_rent_pickup_three_visit_label
                        ),
                        background = R.drawable.shape_ui_rent_pickup_three_visit_label_textview,
                        gravity = Gravity.START,
                        text = context.getString(R.string.label_common_rent_three_visit_item_label)
                    )
                }
                LabelType.MYLIST -> {
                    Label(
                        color = ContextCompat.getColor(
                            context,
                            R.color.ui_rent_pickup_mylist_label
                        ),
                        background = R.drawable.shape_ui_rent_pickup_mylist_label_textview,
                        gravity = Gravity.START,
                        text = context.getString(R.string.label_common_rent_pickup_mylist_item_label)
                    )
                }
            },
            isPickup = true
        )

        /**
         * color holds a resolved color int, background a drawable resource id and gravity an
         * android.view.Gravity value, as filled by the pickup constructor.
         */
        data class Label(
            val color: Int,
            val text: String,
            val background: Int,
            val gravity: Int
        )

        /**
         * ピックアップ物件のラベルタイプ
         */
        enum class LabelType {
            // The when in the pickup constructor is used as an expression with one branch per
            // constant, so adding a constant needs a new branch there to keep it exhaustive.
            RETENTION,
            THREE_VISIT,
            MYLIST
        }
    }

    /**
     * Not called directly in this class; setItems hands it, possibly null, to each
     * RecommendClickListener together with the item.
     */
    interface ActionListener {
        fun onItemCheckChanged(propertyCd: String, isSelect: Boolean)
        fun onItemDetailClick(propertyCd: String)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
