/*
 * Builds the top section of a recommended land property detail screen: a photo slider, feature
 * badges, catch copy, price, land area, property name and access lines. A ViewData is built once
 * from a KrDetailResponseDto, flattening nullable response fields into display strings and
 * "1"-style flags. setUp then reads that ViewData to fill the inflated binding and routes photo
 * clicks to the caller's ActionListener. Feature badges are shown through a RecyclerView with a
 * FlexboxLayoutManager, fed by FlexboxListAdapter with FlexboxListItem rows whose colours come
 * from PictStyle. setUp must run after construction, since the binding only exists once init has
 * finished.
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
import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrRecommendPropertyDetailLandTopSectionBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import calvizo.core.util.StringUtil

internal class KrRecommendPropertyDetailLandTopSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Exposed for tests so they can inspect the bound child views without going through
     * findViewById.
     */
    @VisibleForTesting
    val binding: KrRecommendPropertyDetailLandTopSectionBinding

    init {
        // attachToRoot is true, so the inflated layout is added as a child of this view, and
        // SuumoBindingComponent is passed so the layout's binding adapters resolve against it.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetaillandtopsection,
            this,
            true,
            SuumoBindingComponent(),
        )
        // Set after inflation; the layout params force full width and content height whatever the
        // parent would otherwise assign.
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }


    /**
     * Fills every child view from viewData and hooks photo clicks to listener; it can be called
     * again, because each call builds a fresh photo list and a fresh badge adapter rather than
     * adding to old ones.
     */
    fun setUp(viewData: ViewData, listener: ActionListener) {
        val photos = ArrayList<KrRecommendPropertyDetailPhotoSlideView.Photo>()

        // photos to add in order:
        // layoutImageList1,2,3,4
        // cmImage

        val layoutImageList = ArrayList<List<KrDetailResponseDto.LayoutGazo>>()
        // Null lists are dropped here, so the loop below only has to skip lists that exist but may
        // be empty.
        viewData.layoutImageList1?.let { layoutImageList.add(it) }
        viewData.layoutImageList2?.let { layoutImageList.add(it) }
        viewData.layoutImageList3?.let { layoutImageList.add(it) }
        viewData.layoutImageList4?.let { layoutImageList.add(it) }
        // Each image keeps its position inside its list, and the lists keep the 1 to 4 order, so a
        // photo's index in photos is its slide position; for example, two images in list 1 and one
        // in list 3 give indices 0, 1 and 2.
        for (images in layoutImageList) {
            if (ArrayUtil.isNullOrEmpty(images)) {
                continue
            }
            // Missing URL, caption or category fields become empty strings, so every Photo gets
            // three non-null values.
            for (image in images) {
                photos.add(
                    KrRecommendPropertyDetailPhotoSlideView.Photo(
                        image.gazoUrl.orEmpty(),
                        image.gazoCaption.orEmpty(),
                        image.gazoCategory.orEmpty()
                    )
                )
            }
        }
        // The commercial image is appended last, and only when its URL is present and not blank;
        // blank caption or category still let it through as empty strings.
        viewData.cmImageUrl?.takeIf { it.isNotBlank() }?.let {
            photos.add(
                KrRecommendPropertyDetailPhotoSlideView.Photo(
                    it,
                    viewData.cmImageCaption.orEmpty(),
                    viewData.cmImageCategory.orEmpty(),
                )
            )
        }

        // With no real photos a single Photo with three empty strings is added so the slider still
        // has one item to show.
        if (ArrayUtil.isNullOrEmpty(photos)) {
            photos.add(KrRecommendPropertyDetailPhotoSlideView.Photo("", "", ""))
        } else {
            // The click listener is attached only when real photos exist, so taps on the empty
            // placeholder never reach listener.onPhotoClick.
            findViewById<KrRecommendPropertyDetailPhotoSlideView>(R.id.photo_slide_view)
                .actionListener = object : KrRecommendPropertyDetailPhotoSlideView.ActionListener {
                    override fun onItemClicked(view: KrRecommendPropertyDetailPhotoSlideView, position: Int) {
                        listener.onPhotoClick(view, position)
                    }
                }
        }

        // Binds the photos first, then the access text, which ViewData has already joined into one
        // newline-separated string.
        binding.apply {
            photoSlideView.setItems(photos)
            accessView.text = viewData.access

            // Badge order is fixed by the order of the checks below: all gray property-type and
            // condition badges first, then the red new-arrivals and price-update badges.
            val pictFlags = ArrayList<FlexboxListItem>()
            // A flag matches only when it is exactly "1"; ViewData turns missing flags into empty
            // strings, so an absent field never adds a badge.
            if ("1" == viewData.notOccupancyFlag) {
                val name =
                    context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_not_occupancy)
                pictFlags.add(FlexboxListItem(name, style = PictStyle.GRAY))
            }
            if ("1" == viewData.newMansionPictFlag) {
                val name =
                    context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_new_mansion)
                pictFlags.add(FlexboxListItem(name, style = PictStyle.GRAY))
            }
            if ("1" == viewData.usedMansionPictFlag) {
                val name =
                    context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_used_mansion)
                pictFlags.add(FlexboxListItem(name, style = PictStyle.GRAY))
            }
            if ("1" == viewData.newTownHousePictFlag) {
                val name =
                    context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_new_town_house)
                pictFlags.add(FlexboxListItem(name, style = PictStyle.GRAY))
            }
            if ("1" == viewData.usedTownHousePictFlag) {
                val name =
                    context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_used_town_house)
                pictFlags.add(FlexboxListItem(name, style = PictStyle.GRAY))
            }
            if ("1" == viewData.newHousePictFlag) {
                val name =
                    context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_new_house)
                pictFlags.add(FlexboxListItem(name, style = PictStyle.GRAY))
            }
            if ("1" == viewData.usedHousePictFlag) {
                val name =
                    context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_used_house)
                pictFlags.add(FlexboxListItem(name, style = PictStyle.GRAY))
            }
            if ("1" == viewData.newTerracedHousePictFlag) {
                val name =
                    context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_new_terrace_house)
                pictFlags.add(FlexboxListItem(name, style = PictStyle.GRAY))
            }
            if ("1" == viewData.usedTerracedHousePictFlag) {
                val name =
                    context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_used_terrace_house)
                pictFlags.add(FlexboxListItem(name, style = PictStyle.GRAY))
            }
            if ("1" == viewData.landPictFlag) {
                val name =
                    context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_land)
                pictFlags.add(FlexboxListItem(name, style = PictStyle.GRAY))
            }
            if ("1" == viewData.conditionalLandPictFlag) {
                val name =
                    context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_conditional_land)
                pictFlags.add(FlexboxListItem(name, style = PictStyle.GRAY))
            }
            if ("1" == viewData.immediateOccupancyPictFlag) {
                val name =
                    context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_immediate_occupancy)
                pictFlags.add(FlexboxListItem(name, style = PictStyle.GRAY))
            }
            if ("1" == viewData.fixedTermLeaseholdPictFlag) {
                val name =
                    context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_fixed_term_leasehold)
                pictFlags.add(FlexboxListItem(name, style = PictStyle.GRAY))
            }
            if ("1" == viewData.sellerAgencyPictFlag) {
                val name =
                    context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_seller_agency)
                pictFlags.add(FlexboxListItem(name, style = PictStyle.GRAY))
            }

            // Red badges are added after every gray one, and new arrivals comes before price
            // update even though ViewData declares them the other way round.
            if ("1" == viewData.newArrivalsPictFlag) {
                val name =
                    context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_new_arrivals)
                pictFlags.add(FlexboxListItem(name, style = PictStyle.RED))
            }
            if ("1" == viewData.priceUpdatePictFlag) {
                val name =
                    context.getString(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_feature_pict_price_update)
                pictFlags.add(FlexboxListItem(name, style = PictStyle.RED))
            }

            // Row direction with wrapping makes the badges flow left to right and start a new line
            // when the row is full; STRETCH makes badges on the same line share one height.
            val layoutManager = FlexboxLayoutManager(context).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                alignItems = AlignItems.STRETCH
            }

            // The layout manager and adapter are replaced on every setUp, so badges from an
            // earlier call are not kept.
            featurePicturesView.layoutManager = layoutManager
            val adapter = FlexboxListAdapter()
            // The list is cleared and refilled before the adapter is attached, so the notify call
            // below has no effect on anything already shown.
            adapter.items.let {
                it.clear()
                it.addAll(pictFlags)
            }
            adapter.notifyDataSetChanged()
            featurePicturesView.adapter = adapter

            // The catch copy view's visibility is left to SuumoViewUtil.setTextOrHide rather than
            // being set here.
            SuumoViewUtil.setTextOrHide(catchView, viewData.catchCopy)
            // price is kept nullable in ViewData, so the blank check and the literal "未定" both
            // lead to the same undecided label resource instead of showing the raw value.
            StringUtil.isBlank(viewData.price).let { isNullOrEmpty ->
                val price = viewData.price
                when {
                    isNullOrEmpty -> {
                        priceView.setText(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_price_undecided)
                    }
                    "未定" == price -> {
                        priceView.setText(R.string.label_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_price_undecided)
                    }
                    else -> {
                        // Any other non-blank price string is shown exactly as the response gave
                        // it, with no formatting.
                        priceView.text = price
                    }
                }
            }
            // landArea and propertyName were already passed through orDash in ViewData, so they
            // are assigned here without null handling.
            landAreaView.text = viewData.landArea
            propertyNameView.text = viewData.propertyName
        }
    }

    /**
     * Declared inner so onBindViewHolder can use the enclosing view's context to resolve colour
     * resources.
     */
    inner class FlexboxListAdapter :
        RecyclerView.Adapter<FlexboxListViewHolder>() {

        /**
         * Mutable and public so setUp can fill it directly; the adapter never copies or watches
         * it, so changes show only after a notify call.
         */
        val items = ArrayList<FlexboxListItem>()

        /**
         * Each badge is its own inflated item layout, not attached to the parent, leaving the
         * RecyclerView to add it.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlexboxListViewHolder {
            return FlexboxListViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetaillandtopsection_flexitem,
                        parent, false
                    )
            )
        }

        /**
         * Sets the badge text, then the text colour and background drawable taken from the item's
         * PictStyle, so a badge's look follows only its style and not its text.
         */
        override fun onBindViewHolder(holder: FlexboxListViewHolder, position: Int) {
            items[position].name.let {
                holder.itemNameView.text = it
                // getColor takes the @ColorRes id stored in the enum and returns the resolved
                // colour value that setTextColor needs.
                holder.itemNameView.setTextColor(context.getColor(items[position].style.textColor))
                holder.itemNameView.setBackgroundResource(items[position].style.background)
            }
        }

        override fun getItemCount(): Int = items.size
    }

    /**
     * One badge: the already-localised label text and the style that picks its colours.
     */
    data class FlexboxListItem(
        val name: String,
        val style: PictStyle,
    )

    /**
     * Holds the single TextView with id item_name, looked up once when the holder is created.
     */
    inner class FlexboxListViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        val itemNameView: TextView = view.findViewById(R.id.item_name)
    }

    /**
     * Pairs a colour resource for the text with a drawable resource for the background; GRAY is
     * used for property-type and condition badges and RED for new arrivals and price update.
     */
    internal enum class PictStyle(@ColorRes val textColor: Int, @DrawableRes val background: Int) {
        GRAY(
            textColor = R.color.gl_gray8,
            background = R.drawable.shape_buy_recommenddetail_topsection_graypict_listitem_layout
        ),
        RED(
            textColor = R.color.gl_pink3,
            background = R.drawable.shape_buy_recommenddetail_topsection_redpict_listitem_layout
        );
    }

    /**
     * Copies display values out of the response once, so setUp never touches KrDetailResponseDto
     * itself; most text fields stay nullable, while landArea, propertyName and access are made
     * non-null here.
     */
    internal class ViewData(krDetailResponseDto: KrDetailResponseDto) {
        val price: String?
        val landArea: String
        val cmImageUrl: String?
        val cmImageCaption: String?
        val cmImageCategory: String?
        val layoutImageList1: List<KrDetailResponseDto.LayoutGazo>?
        val layoutImageList2: List<KrDetailResponseDto.LayoutGazo>?
        val layoutImageList3: List<KrDetailResponseDto.LayoutGazo>?
        val layoutImageList4: List<KrDetailResponseDto.LayoutGazo>?
        val catchCopy: String?
        val propertyName: String

        /**
         * Each flag field below is never null: a missing response value becomes an empty string,
         * and setUp shows a badge only for "1".
         */
        val notOccupancyFlag: String // 未入居
        val newMansionPictFlag: String // マンション（新築）
        val usedMansionPictFlag: String // マンション（中古）
        val newTownHousePictFlag: String // タウンハウス（新築）
        val usedTownHousePictFlag: String // タウンハウス（中古）
        val newHousePictFlag: String // 一戸建て（新築）
        val usedHousePictFlag: String // 一戸建て（中古）
        val newTerracedHousePictFlag: String // テラスハウス（新築）
        val usedTerracedHousePictFlag: String // テラスハウス（中古）
        /**
         * Checked by setUp like the other flags and shown as a gray land badge.
         */
        val landPictFlag: String
        val conditionalLandPictFlag: String // 建築条件付き土地
        val immediateOccupancyPictFlag: String // 即入居
        val fixedTermLeaseholdPictFlag: String // 定期借地権付
        val sellerAgencyPictFlag: String // 売主・代理
        val priceUpdatePictFlag: String // 価格改定
        val newArrivalsPictFlag: String // 新着
        val access: String

        /**
         * Builds the access text from the three transport display fields before assigning the
         * rest, keeping only non-empty entries.
         */
        init {
            val access = arrayOf(
                krDetailResponseDto.kotsuDisp1,
                krDetailResponseDto.kotsuDisp2,
                krDetailResponseDto.kotsuDisp3,
            )

            // Null or empty entries are skipped so the joined text has no blank lines; for example
            // "A", null and "C" give the list ["A", "C"].
            val list = ArrayList<String>()
            // Index order keeps kotsuDisp1 before 2 before 3 in the final text.
            for (i in 0 until access.size) {
                val value = access[i]
                if (value.isNullOrEmpty()) {
                    continue
                }
                list.add(value)
            }

            // Price is copied without orDash because setUp decides between the raw text and the
            // undecided label itself.
            this.price = krDetailResponseDto.kakakuDisp
            // Land area and property name go through orDash here, unlike catchCopy, which stays
            // nullable so setTextOrHide can decide whether to show it.
            this.landArea = krDetailResponseDto.tochiMensekiDisp.orDash()
            this.cmImageUrl = krDetailResponseDto.cmGazoUrl
            this.cmImageCaption = krDetailResponseDto.cmGazoCaption
            this.cmImageCategory = krDetailResponseDto.cmGazoCategory
            this.layoutImageList1 = krDetailResponseDto.layoutGazoList1
            this.layoutImageList2 = krDetailResponseDto.layoutGazoList2
            this.layoutImageList3 = krDetailResponseDto.layoutGazoList3
            this.layoutImageList4 = krDetailResponseDto.layoutGazoList4
            this.catchCopy = krDetailResponseDto.catchBun
            this.propertyName = krDetailResponseDto.headerBukkenNm.orDash()

            // The elvis operator gives an empty string instead of null, so the "1" checks in setUp
            // simply fail for missing flags.
            this.notOccupancyFlag =
                krDetailResponseDto.minyukyoFlg ?: "" // 未入居
            this.newMansionPictFlag =
                krDetailResponseDto.shinMansionPictFlg ?: "" // マンション（新築）
            this.usedMansionPictFlag =
                krDetailResponseDto.chukoMansionPictFlg ?: "" // マンション（中古）
            this.newTownHousePictFlag =
                krDetailResponseDto.shinTownHousePictFlg ?: "" // タウンハウス（新築）
            this.usedTownHousePictFlag =
                krDetailResponseDto.chukoTownHousePictFlg ?: "" // タウンハウス（中古）
            this.newHousePictFlag =
                krDetailResponseDto.shinIkkodatePictFlg ?: "" // 一戸建て（新築）
            this.usedHousePictFlag =
                krDetailResponseDto.chukoIkkodatePictFlg ?: "" // 一戸建て（中古）
            this.newTerracedHousePictFlag =
                krDetailResponseDto.shinTerracedHousePictFlg ?: "" // テラスハウス（新築）
            this.usedTerracedHousePictFlag =
                krDetailResponseDto.chukoTerracedHousePictFlg ?: "" // テラスハウス（中古）
            this.landPictFlag =
                krDetailResponseDto.tochiPictFlg ?: ""
            this.conditionalLandPictFlag =
                krDetailResponseDto.kenchikuJokenTochiPictFlg ?: "" // 建築条件付き土地
            this.immediateOccupancyPictFlag =
                krDetailResponseDto.sokunyukyoPictFlg ?: "" // 即入居
            this.fixedTermLeaseholdPictFlag =
                krDetailResponseDto.teikiShakuchikenPictFlg ?: "" // 定期借地権付
            this.sellerAgencyPictFlag =
                krDetailResponseDto.urinushiDairiPictFlg ?: "" // 売主・代理
            this.priceUpdatePictFlag =
                krDetailResponseDto.kakakuKoshinPictFlg ?: "" // 価格改定
            this.newArrivalsPictFlag =
                krDetailResponseDto.newPictFlg ?: "" // 新着

            // Continuing the example, ["A", "C"] joins to "A\nC"; when no entry survives, the join
            // yields an empty string and orDash decides the final text.
            this.access = list.joinToString("\n").orDash()
        }

        companion object
    }

    /**
     * Implemented by the caller of setUp to receive taps on real photos, with the slider view and
     * the tapped index in the combined photo list.
     */
    interface ActionListener {
        fun onPhotoClick(
            photoSlideView: KrRecommendPropertyDetailPhotoSlideView,
            position: Int
        )
    }

}
