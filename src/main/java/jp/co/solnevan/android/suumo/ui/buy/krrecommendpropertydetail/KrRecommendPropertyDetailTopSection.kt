/*
 * Builds the upper part of the recommended-property detail screen from a property response: a
 * photo slider, the property name, a row of flag icons, and the catch copy, price, area and access
 * texts. The `ViewData` constructor reads the response and the property-type flags once and works
 * out the display values. `setUp` then takes that snapshot and fills the inflated binding with it.
 * Flag icons go through `FlexboxAdapter`, which turns each `FlexboxListItem` into a label whose
 * text colour and background come from its `PictStyle`.
 */
package jp.co.solnevan.android.suumo.ui.buy.krrecommendpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayoutManager

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.ws.response.KrDetailResponseDto
import jp.co.solnevan.android.suumo.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailPhotoSlideView.PhotoSlideItem

import common.KrType
import common.ToastHelper

import databinding.KrRecommendPropertyDetailTopSectionBinding

import collection.ListUtils

import dialog.DialogUtils

import component.BindingComponent

import text.StringUtils

import concat.StringConcat

/**
 * リコメンド物件詳細画面の上部セクション
 *
 */
class KrRecommendPropertyDetailTopSection: LinearLayout {

    /**
     * Data-binding component handed to `DataBindingUtil.inflate` so the layout's binding
     * expressions are resolved with it.
     */
    private val dataBindingComponent = BindingComponent()
    /**
     * Assigned only in the two-argument constructor, which every construction path reaches, so it
     * is always set before `setUp` can run.
     */
    private val binding: KrRecommendPropertyDetailTopSectionBinding

    /**
     * Code-only constructor; it delegates with null attributes so inflation and layout setup stay
     * in one place.
     */
    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        // Inflates with attach set to true, so the layout's content is added as children of this
        // `LinearLayout` and the binding refers to those children.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection,
            this, true, dataBindingComponent
        )
        // Stacks the inflated content vertically; the view takes the parent's full width and only
        // the height its content needs.
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Refills every part of the section from `viewData` each time it is called. The slider gets a
     * new item list, and the icon row gets a new layout manager and adapter, so icons from an
     * earlier call are not kept.
     */
    fun setUp(viewData: ViewData) {

        // 写真スライダー
        val itemList: MutableList<PhotoSlideItem> = mutableListOf()
        // Collects the four layout-image lists in fixed order 1 to 4, skipping any that are null;
        // that order becomes the slider order.
        val photoList: MutableList<List<KrDetailResponseDto.LayoutGazo>> = mutableListOf()
        viewData.layoutImages1?.let(photoList::add)
        viewData.layoutImages2?.let(photoList::add)
        viewData.layoutImages3?.let(photoList::add)
        viewData.layoutImages4?.let(photoList::add)
        // A list that `ListUtils.isEmpty` reports as empty adds nothing. Each picture in the other
        // lists becomes one slide, with a null URL, caption or category replaced by an empty
        // string.
        for (images in photoList) {
            if (ListUtils.isEmpty(images)) {
                continue
            }
            for (pict in images) {
                itemList.add(PhotoSlideItem(pict.gazoUrl?: "", pict.gazoCaption ?: "", pict.gazoCategory ?: ""))
            }
        }

        // CM画像リストの末尾に追加
        viewData.cmImageUrl?.let { cmPictUrl ->
            if (cmPictUrl.isNotBlank()) {
                // The CM image goes after all layout images, and only when its URL is non-null and
                // not blank. A URL of "  " is therefore left out.
                itemList.add(
                    PhotoSlideItem(
                        viewData.cmImageUrl ?: "",
                        viewData.cmImageCaption ?: "",
                        viewData.cmImageCategory ?: ""
                    )
                )
            }
        }

        // 間取り図や画像が何もない場合
        if (ListUtils.isEmpty(itemList)) {
            // When no slide was produced, a single slide with all empty strings is added, so the
            // slider always gets at least one item.
            itemList.add(PhotoSlideItem("", "", ""))
        }

        binding.photoSlideView.setItems(itemList)

        // 物件名
        binding.propertyName.text = viewData.headerPropertyName

        // フラグアイコン
        val redStyle = PictStyle.RED
        // Grey is used for the property-type and condition labels; red is used only for the
        // new-arrival and price-update labels further down.
        val grayStyle = PictStyle.GRAY
        // Icons appear in the order these checks run, not in server order. For example, if
        // `usedMansionPictFlg` and `priceUpdatePictFlg` are both "1", the row is [used mansion
        // (grey), price update (red)].
        val iconItems: MutableList<FlexboxListItem> = mutableListOf()
        // Each flag adds its label only when it equals "1" exactly; "0", "", "true" or any other
        // value leaves the label out.
        if ("1" == viewData.notOccupancyFlg) {
            iconItems.add(
                FlexboxListItem(
                    context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_not_occupancy),
                    grayStyle
                )
            )
        }
        if ("1" == viewData.newMansionPictFlg) {
            iconItems.add(
                FlexboxListItem(
                    context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_new_mansion),
                    grayStyle
                )
            )
        }
        if ("1" == viewData.usedMansionPictFlg) {
            iconItems.add(
                FlexboxListItem(
                    context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_used_mansion),
                    grayStyle
                )
            )
        }
        if ("1" == viewData.newTownHousePictFlg) {
            iconItems.add(
                FlexboxListItem(
                    context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_new_town_house),
                    grayStyle
                )
            )
        }
        if ("1" == viewData.usedTownHousePictFlg) {
            iconItems.add(
                FlexboxListItem(
                    context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_used_town_house),
                    grayStyle
                )
            )
        }
        if ("1" == viewData.newHousePictFlg) {
            iconItems.add(
                FlexboxListItem(
                    context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_new_house),
                    grayStyle
                )
            )
        }
        if ("1" == viewData.usedHousePictFlg) {
            iconItems.add(
                FlexboxListItem(
                    context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_used_house),
                    grayStyle
                )
            )
        }
        if ("1" == viewData.newTerracedHousePictFlg) {
            iconItems.add(
                FlexboxListItem(
                    context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_new_terrace_house),
                    grayStyle
                )
            )
        }
        if ("1" == viewData.usedTerracedHousePictFlg) {
            iconItems.add(
                FlexboxListItem(
                    context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_used_terrace_house),
                    grayStyle
                )
            )
        }
        if ("1" == viewData.landPictFlg) {
            iconItems.add(
                FlexboxListItem(
                    context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_land),
                    grayStyle
                )
            )
        }
        if ("1" == viewData.conditionalLandPictFlg) {
            iconItems.add(
                FlexboxListItem(
                    context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_conditional_land),
                    grayStyle
                )
            )
        }
        if ("1" == viewData.immediateOccupancyPictFlg) {
            iconItems.add(
                FlexboxListItem(
                    context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_immediate_occupancy),
                    grayStyle
                )
            )
        }
        if ("1" == viewData.fixedTermLeaseholdPictFlg) {
            iconItems.add(
                FlexboxListItem(
                    context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_fixed_term_leasehold),
                    grayStyle
                )
            )
        }
        if ("1" == viewData.sellerAgencyPictFlg) {
            iconItems.add(
                FlexboxListItem(
                    context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_seller_agency),
                    grayStyle
                )
            )
        }
        // Both red labels are checked last, so they always follow every grey label in the row. New
        // arrivals comes before price update.
        if ("1" == viewData.newArrivalsPictFlg) {
            iconItems.add(
                FlexboxListItem(
                    context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_new_arrivals),
                    redStyle
                )
            )
        }
        if ("1" == viewData.priceUpdatePictFlg) {
            iconItems.add(
                FlexboxListItem(
                    context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_price_update),
                    redStyle
                )
            )
        }

        // フラグアイコンの並べ方の設定
        val layoutManager = FlexboxLayoutManager(context).apply {
            m1(0)
            n1(1)
            o1(0)
            l1(4)
        }
        // The Flexbox layout manager configured above is attached before the adapter, so the icons
        // are laid out by it from the first pass.
        binding.featurePictList.layoutManager = layoutManager
        // A fresh adapter is created on every `setUp` call. Its item list is filled with this
        // call's icons and the RecyclerView is told to redraw it; an empty `iconItems` gives an
        // empty row.
        binding.featurePictList.adapter = FlexboxAdapter().apply {
            items.clear()
            items.addAll(iconItems)
            notifyDataSetChanged()
        }

        // キャッチコピー
        ToastHelper.setTextOrGone(binding.catchCopy, viewData.catchCopy)

        // 価格
        if (StringUtils.isEmpty(viewData.priceDisp) || "未定" == viewData.priceDisp) {
            // A null or empty price, or the literal text "未定", shows the app's fixed "undecided"
            // string resource; any other value is shown as received.
            binding.price.setText(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_price_undecided)
        } else {
            binding.price.text = viewData.priceDisp
        }

        // 間取り・専有面積
        viewData.spaceDisp?.let {
            // The floor-space text is made visible only when `spaceDisp` is non-null. `ViewData`
            // leaves it null for property types other than mansion, house and town house, and in
            // that case this view is not touched.
            binding.floorSpace.visibility = View.VISIBLE
            binding.floorSpace.text = it
        }

        // 敷地面積
        ToastHelper.setTextOrGone(binding.landArea, viewData.landAreaDisp)

        // アクセス
        binding.access.text = viewData.access
    }



    /**
     * A read-only snapshot of the response, taken when it is constructed; later changes to the DTO
     * do not reach it. Type-dependent values are chosen here, so `setUp` only checks for null.
     */
    class ViewData(krType: KrType.KrTypeFlags, krDetailResponseDto: KrDetailResponseDto) {

        val priceDisp = krDetailResponseDto.kakakuDisp
        /**
         * For a mansion, the floor plan and the exclusive area are joined with "・". For a house or
         * town house, only the floor plan is used. Any other type gets null. The mansion test runs
         * first, so it wins if several type flags are true.
         */
        val spaceDisp = when {
            krType.isMansion -> {
                StringConcat.concat(
                    DialogUtils.toDisplayString(krDetailResponseDto.madoriDisp),
                    "・",
                    DialogUtils.toDisplayString(krDetailResponseDto.senyuMensekiDisp)
                )
            }
            krType.isHouse || krType.isTownHouse -> DialogUtils.toDisplayString(krDetailResponseDto.madoriDisp)
            else -> null
        }
        /**
         * The land area is kept only when the type reports `hasLandArea`; otherwise it is null and
         * is handed to `setTextOrGone` as such.
         */
        val landAreaDisp = when {
            krType.hasLandArea -> DialogUtils.toDisplayString(krDetailResponseDto.tochiMensekiDisp)
            else -> null
        }
        val cmImageUrl = krDetailResponseDto.cmGazoUrl
        val cmImageCaption = krDetailResponseDto.cmGazoCaption
        val cmImageCategory = krDetailResponseDto.cmGazoCategory
        /**
         * Each of the four lists may be null, and `setUp` skips null lists. Their numbering
         * decides their order in the slider.
         */
        val layoutImages1 = krDetailResponseDto.layoutGazoList1
        val layoutImages2 = krDetailResponseDto.layoutGazoList2
        val layoutImages3 = krDetailResponseDto.layoutGazoList3
        val layoutImages4 = krDetailResponseDto.layoutGazoList4
        val catchCopy = krDetailResponseDto.catchBun
        /**
         * Declared as a non-null String and shown as the property name without further checks.
         */
        val headerPropertyName: String = DialogUtils.toDisplayString(krDetailResponseDto.headerBukkenNm)
        /**
         * The flags are copied unchanged; the meaning of "1" is applied only in `setUp`.
         */
        val notOccupancyFlg: String = krDetailResponseDto.minyukyoFlg // 未入居フラグ
        val newMansionPictFlg: String = krDetailResponseDto.shinMansionPictFlg // 新築マンションフラグ
        val usedMansionPictFlg: String = krDetailResponseDto.chukoMansionPictFlg // 中古マンションフラグ
        val newTownHousePictFlg: String = krDetailResponseDto.shinTownHousePictFlg // 新築タウンハウスフラグ
        val usedTownHousePictFlg: String = krDetailResponseDto.chukoTownHousePictFlg // 中古タウンハウスフラグ
        val newHousePictFlg: String = krDetailResponseDto.shinIkkodatePictFlg // 新築一戸建てフラグ
        val usedHousePictFlg: String = krDetailResponseDto.chukoIkkodatePictFlg // 中古一戸建てフラグ
        val newTerracedHousePictFlg: String = krDetailResponseDto.shinTerracedHousePictFlg // 新築テラスハウスフラグ
        val usedTerracedHousePictFlg: String = krDetailResponseDto.chukoTerracedHousePictFlg // 中古テラスハウスフラグ
        val landPictFlg: String = krDetailResponseDto.tochiPictFlg // 土地フラグ
        val conditionalLandPictFlg: String = krDetailResponseDto.kenchikuJokenTochiPictFlg // 建築条件付き土地フラグ
        val immediateOccupancyPictFlg: String = krDetailResponseDto.sokunyukyoPictFlg // 即入居可フラグ
        val fixedTermLeaseholdPictFlg: String = krDetailResponseDto.teikiShakuchikenPictFlg // 定期借地権付き物件フラグ
        val sellerAgencyPictFlg: String = krDetailResponseDto.urinushiDairiPictFlg // 売主代理物件フラグ
        val priceUpdatePictFlg: String = krDetailResponseDto.kakakuKoshinPictFlg // 価格更新物件フラグ
        val newArrivalsPictFlg: String = krDetailResponseDto.newPictFlg // 新着物件フラグ
        val access: String = krDetailResponseDto.let {
            val kotsu1 = it.kotsuDisp1
            val kotsu2 = it.kotsuDisp2
            val kotsu3 = it.kotsuDisp3
            val kotsuList: MutableList<String> = mutableListOf()
            if (!kotsu1.isNullOrEmpty()) {
                kotsuList.add(kotsu1)
            }
            if (!kotsu2.isNullOrEmpty()) {
                kotsuList.add(kotsu2)
            }
            if (!kotsu3.isNullOrEmpty()) {
                kotsuList.add(kotsu3)
            }

            DialogUtils.toDisplayString(kotsuList.joinToString("\n"))
        }
    }



    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looks up the label `TextView` once per holder, so binding an item does not search the
         * view again.
         */
        val itemName: TextView = view.findViewById(R.id.item_name)
    }

    /**
     * Declared `inner` so that `onBindViewHolder` can use the outer view's `context` to resolve
     * colours.
     */
    inner class FlexboxAdapter : RecyclerView.Adapter<ItemViewHolder>() {
        /**
         * The adapter owns this list. Whoever changes it must notify the adapter, as `setUp` does
         * after filling it.
         */
        val items = ArrayList<FlexboxListItem>()

        /**
         * Inflates without attaching to `parent`, because the RecyclerView adds the item view
         * itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_flexitem,
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            // The label, text colour and background all come from the same item's style, so a
            // reused holder is fully reset for its new position.
            holder.itemName.setText(items[position].name)
            holder.itemName.setTextColor(context.getColor(items[position].style.textColorRes))
            holder.itemName.setBackgroundResource(items[position].style.backgroundRes)
        }
    }

    /**
     * One flag label: its display text and the style pair that colours it.
     */
    data class FlexboxListItem(
        val name: String,
        val style: PictStyle
    )

    /**
     * Each style pairs a colour resource for the label text with a drawable resource for its
     * background; both are resolved when an item is bound.
     */
    enum class PictStyle(@ColorRes val textColorRes: Int, @DrawableRes val backgroundRes: Int) {
        GRAY(
            R.color.gl_gray8,
            R.drawable.shape_buy_recommenddetail_topsection_graypict_listitem_layout
        ),
        RED(
            R.color.gl_pink3,
            R.drawable.shape_buy_recommenddetail_topsection_redpict_listitem_layout
        )
    }
}
