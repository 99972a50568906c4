/*
 * Builds the top section of a recommended land-property detail screen. It is a vertical
 * LinearLayout that inflates a data-bound layout once at construction and fills it each time setUp
 * is called. LandTopViewData copies the needed fields from a KrDetailResponseDto, turns null flags
 * into empty strings and joins up to three access lines. setUp turns the floor-plan image lists
 * and the CM image into photo slides, and turns every flag equal to "1" into a styled chip. The
 * chips go to a FlexboxAdapter on a wrapping flexbox RecyclerView, and the price, land area, catch
 * copy and access text are written to their views.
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
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import d5.DialogUtils
import h6.BindingComponent
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.ws.response.KrDetailResponseDto
import n9.ToastHelper
import p6.LayoutBinding
import r0.ListUtils
import vb.StringUtils

class KrRecommendPropertyDetailLandTopSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * One feature chip: the label text, plus the style that sets its text color and background in
     * FlexboxAdapter.
     */
    data class FlexboxListItem(
        val name: String,
        val style: PictStyle
    )

    /**
     * Pairs a text color with a background drawable for a chip. In setUp, RED is used only for the
     * new-arrival and price-update chips, and GRAY for all other chips.
     */
    enum class PictStyle(@ColorRes val colorRes: Int, @DrawableRes val backgroundRes: Int) {
        GRAY(R.color.gl_gray8, R.drawable.shape_buy_recommenddetail_topsection_graypict_listitem_layout),
        RED(R.color.gl_pink3, R.drawable.shape_buy_recommenddetail_topsection_redpict_listitem_layout)
    }

    /**
     * 表示に必要な情報だけを詰めたValueObject
     *
     * @param krDetailResponseDto WSレスポンスDto
     */
    class LandTopViewData(krDetailResponseDto: KrDetailResponseDto) {
        val price: String? = krDetailResponseDto.kakakuDisp
        /**
         * Goes through DialogUtils.toDisplayString, while price on the line above stays raw
         * because setUp applies its own empty or undecided check to it.
         */
        val landArea: String? = DialogUtils.toDisplayString(krDetailResponseDto.tochiMensekiDisp)
        val cmGazoUrl: String? = krDetailResponseDto.cmGazoUrl
        val cmGazoCaption: String? = krDetailResponseDto.cmGazoCaption
        val cmGazoCategory: String? = krDetailResponseDto.cmGazoCategory
        val layoutGazoList1: List<KrDetailResponseDto.LayoutGazo>? = krDetailResponseDto.layoutGazoList1
        val layoutGazoList2: List<KrDetailResponseDto.LayoutGazo>? = krDetailResponseDto.layoutGazoList2
        val layoutGazoList3: List<KrDetailResponseDto.LayoutGazo>? = krDetailResponseDto.layoutGazoList3
        val layoutGazoList4: List<KrDetailResponseDto.LayoutGazo>? = krDetailResponseDto.layoutGazoList4
        val catchCopy: String? = krDetailResponseDto.catchBun
        val headerName: String = DialogUtils.toDisplayString(krDetailResponseDto.headerBukkenNm)
        /**
         * Each flag falls back to "" when the DTO value is null, so setUp's "1" == comparisons are
         * simply false for missing flags and need no null handling.
         */
        val notOccupancyFlg: String = krDetailResponseDto.minyukyoFlg ?: ""
        val newMansionFlg: String = krDetailResponseDto.shinMansionPictFlg ?: ""
        val usedMansionFlg: String = krDetailResponseDto.chukoMansionPictFlg ?: ""
        val newTownHouseFlg: String = krDetailResponseDto.shinTownHousePictFlg ?: ""
        val usedTownHouseFlg: String = krDetailResponseDto.chukoTownHousePictFlg ?: ""
        val newHouseFlg: String = krDetailResponseDto.shinIkkodatePictFlg ?: ""
        val usedHouseFlg: String = krDetailResponseDto.chukoIkkodatePictFlg ?: ""
        val newTerracedHouseFlg: String = krDetailResponseDto.shinTerracedHousePictFlg ?: ""
        val usedTerracedHouseFlg: String = krDetailResponseDto.chukoTerracedHousePictFlg ?: ""
        val landFlg: String = krDetailResponseDto.tochiPictFlg ?: ""
        val conditionalLandFlg: String = krDetailResponseDto.kenchikuJokenTochiPictFlg ?: ""
        val immediateOccupancyFlg: String = krDetailResponseDto.sokunyukyoPictFlg ?: ""
        val fixedTermLeaseholdFlg: String = krDetailResponseDto.teikiShakuchikenPictFlg ?: ""
        val sellerAgencyFlg: String = krDetailResponseDto.urinushiDairiPictFlg ?: ""
        val priceUpdateFlg: String = krDetailResponseDto.kakakuKoshinPictFlg ?: ""
        val newArrivalsFlg: String = krDetailResponseDto.newPictFlg ?: ""

        /**
         * Non-null and assigned only in the init block below, after joining the access lines.
         */
        val access: String

        init {
            val kotsuDisp: Array<String?> = arrayOf(krDetailResponseDto.kotsuDisp1, krDetailResponseDto.kotsuDisp2, krDetailResponseDto.kotsuDisp3)
            val kotsuDispList = mutableListOf<String>()
            // Example: kotsuDisp1 = "A", kotsuDisp2 = null, kotsuDisp3 = "C" gives the list [A, C]
            // and the string "A\nC". If all three are null or empty, joinToString yields "", and
            // that empty string is what goes to toDisplayString.
            for (idx in (0..2)) {
                val kotsuDispStr = kotsuDisp[idx]
                if (!kotsuDispStr.isNullOrEmpty()) {
                    kotsuDispList.add(kotsuDispStr)
                }
            }
            access = DialogUtils.toDisplayString(kotsuDispList.joinToString(separator = "\n"))
        }
    }

    /**
     * Public and assigned in init, so it is ready before any setUp call and gives access to the
     * section's child views.
     */
    val binding: LayoutBinding
    private val dataBindingComponent: BindingComponent = BindingComponent()

    init {
        // attachToRoot is true, so the inflated layout becomes a child of this LinearLayout. The
        // BindingComponent is passed so the layout's binding expressions resolve through it.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetaillandtopsection,
            this,
            true,
            dataBindingComponent
        )
        // Stacks the inflated children vertically, at full width with a height that wraps its
        // content.
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * バインド
     *
     * @param viewData 表示情報
     */
    fun setUp(viewData: LandTopViewData) {
        // ---- 画像スライド ---- //
        val photoSlideItems = mutableListOf<KrRecommendPropertyDetailPhotoSlideView.Photo>()
        // Sets the slide order: floor-plan lists 1 to 4 in that order, followed by the CM image.
        // Null lists are left out here.
        val layoutGazoList: MutableList<List<KrDetailResponseDto.LayoutGazo>> = mutableListOf()
        viewData.layoutGazoList1?.let { list -> layoutGazoList.add(list) }
        viewData.layoutGazoList2?.let { list -> layoutGazoList.add(list) }
        viewData.layoutGazoList3?.let { list -> layoutGazoList.add(list) }
        viewData.layoutGazoList4?.let { list -> layoutGazoList.add(list) }

        // return@forEach skips only the current list, much like continue; it does not leave setUp.
        layoutGazoList.forEach { list ->
            if (ListUtils.isEmpty(list)) {
                return@forEach
            }
            // Null URL, caption or category become "", so every Photo receives non-null strings.
            // An image whose URL is null is still added as a slide.
            list.forEach { layoutGazo ->
                photoSlideItems.add(
                    KrRecommendPropertyDetailPhotoSlideView.Photo(
                        layoutGazo.gazoUrl ?: "",
                        layoutGazo.gazoCaption ?: "",
                        layoutGazo.gazoCategory ?: ""
                    )
                )
            }
        }
        // Unlike the floor-plan images, the CM image is added only when its URL is non-blank.
        if (!viewData.cmGazoUrl.isNullOrBlank()) {
            photoSlideItems.add(
                KrRecommendPropertyDetailPhotoSlideView.Photo(
                    viewData.cmGazoUrl ?: "",
                    viewData.cmGazoCaption ?: "",
                    viewData.cmGazoCategory ?: ""
                )
            )
        }
        // Makes sure the slide view never gets an empty list. For example, if all four lists are
        // null and cmGazoUrl is "  ", exactly one Photo with three empty strings is passed on.
        if (ListUtils.isEmpty(photoSlideItems)) {
            photoSlideItems.add(
                KrRecommendPropertyDetailPhotoSlideView.Photo(
                    "",
                    "",
                    ""
                )
            )
        }
        binding.krRecommendPropertyDetailPhotoSlideView.setItems(photoSlideItems)
        binding.propertyNameTextView.text = viewData.headerName

        // ---- フレキシブルボックス用List ---- //
        val pictRed = PictStyle.RED
        val pictGray = PictStyle.GRAY
        // The chips appear on screen in the order of these checks. A chip is added only when its
        // flag is exactly "1"; values such as "01", "true" or "" add nothing.
        val flexItems = mutableListOf<FlexboxListItem>()
        if ("1" == viewData.notOccupancyFlg) {
            flexItems.add(FlexboxListItem(
                context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_not_occupancy),
                pictGray
            ))
        }
        if ("1" == viewData.newMansionFlg) {
            flexItems.add(FlexboxListItem(
                context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_new_mansion),
                pictGray
            ))
        }
        if ("1" == viewData.usedMansionFlg) {
            flexItems.add(FlexboxListItem(
                context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_used_mansion),
                pictGray
            ))
        }
        if ("1" == viewData.newTownHouseFlg) {
            flexItems.add(FlexboxListItem(
                context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_new_town_house),
                pictGray
            ))
        }
        if ("1" == viewData.usedTownHouseFlg) {
            flexItems.add(FlexboxListItem(
                context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_used_town_house),
                pictGray
            ))
        }
        if ("1" == viewData.newHouseFlg) {
            flexItems.add(FlexboxListItem(
                context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_new_house),
                pictGray
            ))
        }
        if ("1" == viewData.usedHouseFlg) {
            flexItems.add(FlexboxListItem(
                context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_used_house),
                pictGray
            ))
        }
        if ("1" == viewData.newTerracedHouseFlg) {
            flexItems.add(FlexboxListItem(
                context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_new_terrace_house),
                pictGray
            ))
        }
        if ("1" == viewData.usedTerracedHouseFlg) {
            flexItems.add(FlexboxListItem(
                context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_used_terrace_house),
                pictGray
            ))
        }
        if ("1" == viewData.landFlg) {
            flexItems.add(FlexboxListItem(
                context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_land),
                pictGray
            ))
        }
        if ("1" == viewData.conditionalLandFlg) {
            flexItems.add(FlexboxListItem(
                context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_conditional_land),
                pictGray
            ))
        }
        if ("1" == viewData.immediateOccupancyFlg) {
            flexItems.add(FlexboxListItem(
                context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_immediate_occupancy),
                pictGray
            ))
        }
        if ("1" == viewData.fixedTermLeaseholdFlg) {
            flexItems.add(FlexboxListItem(
                context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_fixed_term_leasehold),
                pictGray
            ))
        }
        if ("1" == viewData.sellerAgencyFlg) {
            flexItems.add(FlexboxListItem(
                context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_seller_agency),
                pictGray
            ))
        }
        // New-arrival and price-update chips come after all gray chips, and in this order, even
        // though LandTopViewData declares priceUpdateFlg first.
        if ("1" == viewData.newArrivalsFlg) {
            flexItems.add(FlexboxListItem(
                context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_new_arrivals),
                pictRed
            ))
        }
        if ("1" == viewData.priceUpdateFlg) {
            flexItems.add(FlexboxListItem(
                context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_price_update),
                pictRed
            ))
        }

        // ---- フレキシブルボックスバインド ---- //
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        // With a row direction and wrapping, chips fill a line from the start and continue onto
        // new lines. STRETCH makes chips in the same line share that line's height.
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        flexboxLayoutManager.alignItems = AlignItems.STRETCH
        // A new layout manager and adapter are made on every setUp call, so calling it again
        // replaces the chips instead of adding to them.
        binding.krRecommendPropertyDetailFeatureListView.layoutManager = flexboxLayoutManager
        binding.krRecommendPropertyDetailFeatureListView.adapter = FlexboxAdapter().apply {
            // The adapter is new, so after this step its items match flexItems exactly, and it is
            // filled before it is attached to the view.
            items.clear()
            items.addAll(flexItems)
            notifyDataSetChanged()
        }

        ToastHelper.setCatchCopy(binding.catchCopyTextView, viewData.catchCopy)
        // The undecided label resource is shown when the price is empty per StringUtils.isEmpty,
        // or when it equals the literal "未定". Any other value is shown as it is.
        if (StringUtils.isEmpty(viewData.price) || viewData.price == "未定") {
            binding.priceTextView.setText(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_price_undecided)
        } else {
            binding.priceTextView.text = viewData.price
        }
        // A nullable value, assigned directly.
        binding.landAreaTextView.text = viewData.landArea

        // Gets the newline-joined string built in LandTopViewData, so each access line shows on
        // its own line.
        binding.accessTextView.text = viewData.access
    }

    /**
     * An inner class, so it can reach the outer view's context for color lookup. It has a single
     * view type.
     */
    inner class FlexboxAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val items = arrayListOf<FlexboxListItem>()
        /**
         * The cast holds because onCreateViewHolder only ever creates FlexItemViewHolder. After
         * the cast, holder is smart-cast, so the next lines use itemName directly.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as FlexItemViewHolder).itemName.text = items[position].name
            // Color and background are set on every bind, because a recycled holder may still
            // carry the style of an earlier chip.
            holder.itemName.setTextColor(context.getColor(items[position].style.colorRes))
            holder.itemName.setBackgroundResource(items[position].style.backgroundRes)
        }

        override fun getItemCount(): Int = items.size

        /**
         * The item layout is inflated against the parent so its layout params apply, but not
         * attached, because RecyclerView attaches item views itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return FlexItemViewHolder(
                inflater.inflate(
                    R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetaillandtopsection_flexitem,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Looks up the chip's TextView once per holder, by the id item_name, so binding needs no
     * repeated findViewById.
     */
    inner class FlexItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemName: TextView = view.findViewById(R.id.item_name)
    }
}
