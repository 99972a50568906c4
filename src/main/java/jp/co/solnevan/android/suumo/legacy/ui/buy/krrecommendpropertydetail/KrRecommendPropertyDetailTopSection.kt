/*
 * A vertical LinearLayout that shows the top of a property detail screen: a photo slider, the
 * property name, feature badges, the catch copy, the price, the area lines and the access text.
 * The binding is inflated at construction. ViewData turns a KrDetailResponseDto and a KrType into
 * display-ready values once. setUp then writes those values into the bound views. Badges go from
 * FlexboxListItem and PictStyle into FlexboxListAdapter, which a wrapping FlexboxLayoutManager
 * lays out. Photo taps reach the caller's ActionListener only when at least one real photo exists.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail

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
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrRecommendPropertyDetailTopSectionBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import calvizo.core.util.StringUtil

class KrRecommendPropertyDetailTopSection @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * The layout is inflated into this view with attachToParent true, so every bound child exists
     * before init runs and before setUp is called. SuumoBindingComponent is passed as the binding
     * component for this inflation.
     */
    private val binding: KrRecommendPropertyDetailTopSectionBinding = DataBindingUtil.inflate<KrRecommendPropertyDetailTopSectionBinding>(
            LayoutInflater.from(context),
            R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection,
            this,
            true,
            SuumoBindingComponent()
    )

    init {
        orientation = LinearLayout.VERTICAL
        // These params stay in effect when the view is added with addView(view) and no params. A
        // parent that passes its own params replaces them.
        layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Fills every part of the section from viewData. Each call builds a new photo list, a new
     * layout manager and a new badge adapter, so calling it again replaces the earlier content
     * instead of appending to it.
     */
    fun setUp(viewData: ViewData, listener: ActionListener) {

        val items = mutableListOf<KrRecommendPropertyDetailPhotoSlideView.Photo>()
        // Up to four layout image lists are gathered in order 1 to 4, and any list that is null is
        // left out.
        val layouts = mutableListOf<List<KrDetailResponseDto.LayoutGazo>>()
        viewData.layoutGazoList1?.let { layouts.add(it) }
        viewData.layoutGazoList2?.let { layouts.add(it) }
        viewData.layoutGazoList3?.let { layouts.add(it) }
        viewData.layoutGazoList4?.let { layouts.add(it) }
        run outer@{
            layouts.forEach { layoutGazos ->
                run inner@{
                    // return@inner leaves only the block for the current list, so an empty list is
                    // skipped and the loop goes on to the next list, like continue.
                    if (ArrayUtil.isNullOrEmpty(layoutGazos)) {
                        return@inner
                    }
                    // Each LayoutGazo becomes one Photo, with a null url, caption or category
                    // replaced by an empty string.
                    layoutGazos.forEach { layoutGazo ->
                        items.add(KrRecommendPropertyDetailPhotoSlideView.Photo(
                                layoutGazo.gazoUrl ?: "",
                                layoutGazo.gazoCaption ?: "",
                                layoutGazo.gazoCategory ?: ""
                        ))
                    }

                }
            }
        }
        // The CM image is added last, and only when its url is non-null and not blank. For
        // example, layout lists of 2 and 3 images plus a CM url give 6 photos, with the CM image
        // at position 5.
        viewData.cmImageUrl?.takeUnless(String?::isNullOrBlank)?.let {
            items.add(KrRecommendPropertyDetailPhotoSlideView.Photo(
                    it,
                    viewData.cmImageCaption ?: "",
                    viewData.cmImageCategory ?: ""
            ))
        }
        // With no photos at all, one empty Photo is shown so the slider is never empty. No click
        // listener is set in that case, so tapping the placeholder does nothing.
        if (ArrayUtil.isNullOrEmpty(items)) {
            // プレースホルダのアイテムを追加する
            items.add(KrRecommendPropertyDetailPhotoSlideView.Photo("", "", ""))

        } else {
            // プレースホルダのアイテムでは画像タップの動作を行わない
            findViewById<KrRecommendPropertyDetailPhotoSlideView>(R.id.photo_slide_view).actionListener = (object :
                    KrRecommendPropertyDetailPhotoSlideView.ActionListener {
                // The tapped position is an index into items, the same order built above: layout
                // lists first, then the CM image.
                override fun onItemClicked(view: KrRecommendPropertyDetailPhotoSlideView, position: Int) {
                    listener.onPhotoSelected(view, position)
                }
            })

        }
        binding.photoSlideView.setItems(items)
        binding.propertyNameView.text = viewData.headerPropertyName

        // The order of the checks below is the order the badges are shown in. A badge appears only
        // when its flag is exactly the string "1".
        val mutableListOf = mutableListOf<FlexboxListItem>()
        // 未入居
        if ("1" == viewData.notOccupancyFlg) {
            mutableListOf.add(FlexboxListItem(context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_not_occupancy), PictStyle.GRAY))
        }
        // 新築マンション
        if ("1" == viewData.newMansionPictFlg) {
            mutableListOf.add(FlexboxListItem(context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_new_mansion), PictStyle.GRAY))
        }
        // 中古マンション
        if ("1" == viewData.usedMansionPictFlg) {
            mutableListOf.add(FlexboxListItem(context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_used_mansion), PictStyle.GRAY))
        }
        // 新築タウンハウス
        if ("1" == viewData.newTownHousePictFlg) {
            mutableListOf.add(FlexboxListItem(context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_new_town_house), PictStyle.GRAY))
        }
        // 中古タウンハウス
        if ("1" == viewData.usedTownHousePictFlg) {
            mutableListOf.add(FlexboxListItem(context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_used_town_house), PictStyle.GRAY))
        }
        // 新築戸建
        if ("1" == viewData.newHousePictFlg) {
            mutableListOf.add(FlexboxListItem(context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_new_house), PictStyle.GRAY))
        }
        // 中古戸建
        if ("1" == viewData.usedHousePictFlg) {
            mutableListOf.add(FlexboxListItem(context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_used_house), PictStyle.GRAY))
        }
        // 新築テラスハウス
        if ("1" == viewData.newTerracedHousePictFlg) {
            mutableListOf.add(FlexboxListItem(context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_new_terrace_house), PictStyle.GRAY))
        }
        // 中古テラスハウス
        if ("1" == viewData.usedTerracedHousePictFlg) {
            mutableListOf.add(FlexboxListItem(context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_used_terrace_house), PictStyle.GRAY))
        }
        // 土地
        if ("1" == viewData.landPictFlg) {
            mutableListOf.add(FlexboxListItem(context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_land), PictStyle.GRAY))
        }
        // 建築条件付土地
        if ("1" == viewData.conditionalLandPictFlg) {
            mutableListOf.add(FlexboxListItem(context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_conditional_land), PictStyle.GRAY))
        }
        // 即入居可
        if ("1" == viewData.immediateOccupancyPictFlg) {
            mutableListOf.add(FlexboxListItem(context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_immediate_occupancy), PictStyle.GRAY))
        }
        // 定期借地権
        if ("1" == viewData.fixedTermLeaseholdPictFlg) {
            mutableListOf.add(FlexboxListItem(context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_fixed_term_leasehold), PictStyle.GRAY))
        }
        // 売主代理
        if ("1" == viewData.sellerAgencyPictFlg) {
            mutableListOf.add(FlexboxListItem(context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_seller_agency), PictStyle.GRAY))
        }
        // 新着
        if ("1" == viewData.newArrivalsPictFlg) {
            // New arrivals and price update use the RED style. Every other badge uses GRAY.
            mutableListOf.add(FlexboxListItem(context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_new_arrivals), PictStyle.RED))
        }
        // 価格変更
        if ("1" == viewData.priceUpdatePictFlg) {
            mutableListOf.add(FlexboxListItem(context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_price_update), PictStyle.RED))
        }

        // Badges flow in rows and wrap onto new lines, and STRETCH makes the items in one line the
        // same height.
        binding.featurePictsView.layoutManager =
                FlexboxLayoutManager(context).apply {
                    flexDirection = FlexDirection.ROW
                    flexWrap = FlexWrap.WRAP
                    alignItems = AlignItems.STRETCH
                }
        // The badge list is copied into a fresh adapter before the adapter is attached to the
        // view.
        binding.featurePictsView.adapter = FlexboxListAdapter().apply {
            this.items.clear()
            this.items.addAll(mutableListOf)
            notifyDataSetChanged()
        }
        SuumoViewUtil.setTextOrHide(binding.catchView, viewData.catchCopy)
        // A blank price, or the literal value "未定", shows the undecided label from resources. Any
        // other value is shown as it is.
        if (StringUtil.isBlank(viewData.price) || "未定" == viewData.price) {
            binding.priceView.setText(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_price_undecided)
        } else {
            binding.priceView.text = viewData.price
        }


        // floorPlanArea is non-null only for the 011, 020 and 021 types, and only then is the room
        // layout view made visible. For other types, its visibility is left as the layout sets it.
        viewData.floorPlanArea?.let {
            binding.roomLayoutView.run {
                visibility = View.VISIBLE
                text = it
            }
        }
        SuumoViewUtil.setTextOrHide(binding.landAreaView, viewData.landArea)
        // access is never null. ViewData always builds it from the joined transport lines passed
        // through orDash.
        binding.accessView.text = viewData.access
    }

    /**
     * An immutable snapshot whose values are all computed in init from the property type and the
     * response. Area text depends on the type, and the access text is joined from several fields.
     */
    class ViewData(krType: ParamUtil.KrType, krDetailResponseDto: KrDetailResponseDto) {
        val price: String?
        val floorPlanArea: String?
        val landArea: String?
        val cmImageUrl: String?
        val cmImageCaption: String?
        val cmImageCategory: String?
        val layoutGazoList1: List<KrDetailResponseDto.LayoutGazo>?
        val layoutGazoList2: List<KrDetailResponseDto.LayoutGazo>?
        val layoutGazoList3: List<KrDetailResponseDto.LayoutGazo>?
        val layoutGazoList4: List<KrDetailResponseDto.LayoutGazo>?
        val catchCopy: String?
        val headerPropertyName: String
        /**
         * The badge flags are non-null strings. setUp compares each one with "1".
         */
        val notOccupancyFlg: String
        val newMansionPictFlg: String
        val usedMansionPictFlg: String
        val newTownHousePictFlg: String
        val usedTownHousePictFlg: String
        val newHousePictFlg: String
        val usedHousePictFlg: String
        val newTerracedHousePictFlg: String
        val usedTerracedHousePictFlg: String
        val landPictFlg: String
        val conditionalLandPictFlg: String
        val immediateOccupancyPictFlg: String
        val fixedTermLeaseholdPictFlg: String
        val sellerAgencyPictFlg: String
        val priceUpdatePictFlg: String
        val newArrivalsPictFlg: String
        val access: String

        init {
            // For the 011 type, the floor plan and the exclusive area are joined with "・", each
            // passed through orDash first. With values that orDash leaves as they are, "3LDK" and
            // "70m²" give "3LDK・70m²".
            val floorPlanArea: String? = when {
                krType.is011 -> StringBuilder().apply {
                    append(krDetailResponseDto.madoriDisp.orDash())
                    append("・")
                    append(krDetailResponseDto.senyuMensekiDisp.orDash())
                }.toString()
                // The 020 and 021 types show only the floor plan. Every other type gets null, and
                // setUp then leaves the room layout view untouched.
                krType.is020 || krType.is021 -> krDetailResponseDto.madoriDisp.orDash()
                else -> null
            }
            // Land area is set only for the 030 type and is null otherwise.
            val landArea: String? = if (krType.is030) {
                krDetailResponseDto.tochiMensekiDisp.orDash()
            } else {
                null
            }
            this.price = krDetailResponseDto.kakakuDisp
            this.floorPlanArea = floorPlanArea
            this.landArea = landArea
            this.cmImageUrl = krDetailResponseDto.cmGazoUrl
            this.cmImageCaption = krDetailResponseDto.cmGazoCaption
            this.cmImageCategory = krDetailResponseDto.cmGazoCategory
            this.layoutGazoList1 = krDetailResponseDto.layoutGazoList1
            this.layoutGazoList2 = krDetailResponseDto.layoutGazoList2
            this.layoutGazoList3 = krDetailResponseDto.layoutGazoList3
            this.layoutGazoList4 = krDetailResponseDto.layoutGazoList4
            this.catchCopy = krDetailResponseDto.catchBun
            this.headerPropertyName = krDetailResponseDto.headerBukkenNm.orDash()
            // Up to three transport lines are kept in order, skipping null or empty ones, and
            // joined with newlines. For example, "A", null and "B" give "A\nB". If all three are
            // empty, the joined result is an empty string, which orDash then handles.
            val access = mutableListOf<String>().apply {
                arrayOf(
                        krDetailResponseDto.kotsuDisp1,
                        krDetailResponseDto.kotsuDisp2,
                        krDetailResponseDto.kotsuDisp3
                ).forEach {
                    if (!it.isNullOrEmpty()) {
                        this.add(it)
                    }
                }
            }.joinToString("\n").orDash()
            this.notOccupancyFlg = krDetailResponseDto.minyukyoFlg
            this.newMansionPictFlg = krDetailResponseDto.shinMansionPictFlg
            this.usedMansionPictFlg = krDetailResponseDto.chukoMansionPictFlg
            this.newTownHousePictFlg = krDetailResponseDto.shinTownHousePictFlg
            this.usedTownHousePictFlg = krDetailResponseDto.chukoTownHousePictFlg
            this.newHousePictFlg = krDetailResponseDto.shinIkkodatePictFlg
            this.usedHousePictFlg = krDetailResponseDto.chukoIkkodatePictFlg
            this.newTerracedHousePictFlg = krDetailResponseDto.shinTerracedHousePictFlg
            this.usedTerracedHousePictFlg = krDetailResponseDto.chukoTerracedHousePictFlg
            this.landPictFlg = krDetailResponseDto.tochiPictFlg
            this.conditionalLandPictFlg = krDetailResponseDto.kenchikuJokenTochiPictFlg
            this.immediateOccupancyPictFlg = krDetailResponseDto.sokunyukyoPictFlg
            this.fixedTermLeaseholdPictFlg = krDetailResponseDto.teikiShakuchikenPictFlg
            this.sellerAgencyPictFlg = krDetailResponseDto.urinushiDairiPictFlg
            this.priceUpdatePictFlg = krDetailResponseDto.kakakuKoshinPictFlg
            this.newArrivalsPictFlg = krDetailResponseDto.newPictFlg
            this.access = access

        }
    }

    /**
     * An inner class, so onBindViewHolder can read colors through the enclosing view's context.
     */
    inner class FlexboxListAdapter : RecyclerView.Adapter<FlexboxListViewHolder>() {

        /**
         * setUp fills this list before the adapter is attached, and the adapter renders the list
         * as it is.
         */
        val items: MutableList<FlexboxListItem> = mutableListOf()

        override fun onBindViewHolder(holder: FlexboxListViewHolder, position: Int) {
            holder.nameText.run {
                text = items[position].name
                // The style holds resource ids, not color values, so the color is resolved through
                // the context here. Context.getColor needs API level 23 or higher.
                setTextColor(this@KrRecommendPropertyDetailTopSection.context.getColor(items[position].style.textColor))
                setBackgroundResource(items[position].style.background)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlexboxListViewHolder {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            val inflate = LayoutInflater.from(parent.context).inflate(R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_flexitem, parent, false)
            return FlexboxListViewHolder(inflate)
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    /**
     * One badge: its already-resolved label text and the style that sets its look.
     */
    data class FlexboxListItem(val name: String, val style: PictStyle)

    /**
     * Pairs a text color resource with a background drawable resource for each badge style.
     */
    enum class PictStyle(@ColorRes val textColor: Int, @DrawableRes val background: Int) {
        GRAY(R.color.gl_gray8, R.drawable.shape_buy_recommenddetail_topsection_graypict_listitem_layout),
        RED(R.color.gl_pink3, R.drawable.shape_buy_recommenddetail_topsection_redpict_listitem_layout)
    }

    /**
     * Looks up the badge TextView once per holder, so binding does not repeat the lookup.
     */
    inner class FlexboxListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView

        init {
            nameText = view.findViewById(R.id.item_name)
        }
    }

    /**
     * Implemented by the host to react to photo taps. It receives the slider view and the index of
     * the tapped photo.
     */
    interface ActionListener {
        fun onPhotoSelected(view: KrRecommendPropertyDetailPhotoSlideView, position: Int)
    }

}
