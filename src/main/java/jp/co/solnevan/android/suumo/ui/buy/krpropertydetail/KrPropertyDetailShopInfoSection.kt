/*
 * A vertical LinearLayout that inflates a data-bound layout and fills it from a ViewData snapshot:
 * the shop logo, review score, feature tags, phone link, map thumbnails, staff photo and click
 * callbacks routed to a ShopInfoListener. setUp does the binding; simple images go through
 * Picasso's async into(), while map thumbnails are fetched synchronously on Dispatchers.IO inside
 * a coroutine. That coroutine runs on this view's own scope, so detaching from the window cancels
 * it. Attaching again replays the last setUp call if a load was cut short.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertydetail

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Outline
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.gms.maps.model.LatLng
import com.google.gson.internal.j_2
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import databinding.UiBuyKrpropertydetailKrpropertydetailshopinfosectionBinding

import f.a_2

import jp.co.solnevan.android.suumo.R

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import map.StaticMapUtil

import util.DimensionUtil

/**
 * 物件詳細お店情報
 */
class KrPropertyDetailShopInfoSection @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs), CoroutineScope {

    // 画面構築
    val binding: UiBuyKrpropertydetailKrpropertydetailshopinfosectionBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.ui_buy_krpropertydetail_krpropertydetailshopinfosection,
        this, true
    )

    /**
     * Parent of every coroutine started by this view; onDetachedFromWindow inspects and cancels
     * its children.
     */
    private val job = j_2.a()

    /**
     * Each read builds a fresh context, but all share the same job, so launched work runs on the
     * main thread and is cancelled through job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main.plus(job)

    init {
        orientation = VERTICAL
    }

    /**
     * The arguments of the most recent setUp, kept so that onAttachedToWindow can run it again.
     */
    private var lastSetUp: Pair<ViewData, ShopInfoListener>? = null
    /**
     * Set only when detaching cancelled a still-active child coroutine, so re-attaching replays
     * setUp only when a map load was actually interrupted.
     */
    private var setUpInterrupted = false

    /**
     * If the view is detached and attached again while the map images are loading, setUp runs
     * again here with the saved data. Otherwise the map area would stay hidden.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (setUpInterrupted) {
            setUpInterrupted = false
            lastSetUp?.let { (viewData, listener) -> setUp(viewData, listener) }
        }
    }

    /**
     * The active check must come before cancelChildren, which makes the children inactive and
     * would hide whether anything was interrupted.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (job.children.any { it.isActive }) setUpInterrupted = true
        coroutineContext.cancelChildren()
    }

    /**
     * セットアップ
     */
    fun setUp(viewData: ViewData, listener: ShopInfoListener) {
        // Recorded before any work so that a replay after re-attach uses exactly these arguments.
        lastSetUp = viewData to listener
        binding.setViewData(viewData)

        // ロゴ画像
        viewData.topInformation?.also { topInformation ->
            val shopLogoImage = topInformation.shopLogoImageUrl
            val target = binding.logoImageView
            // On failure the logo view is hidden rather than left blank; success needs no extra
            // work.
            val callback = object : Callback {
                override fun onSuccess() {
                }

                override fun onError(e: Exception) {
                    binding.logoImageView.visibility = View.GONE
                }
            }
            // With a null URL no load is started and the logo view keeps whatever the layout gives
            // it.
            if (shopLogoImage != null) {
                try {
                    // ターゲット画像を設定
                    Picasso.get().load(shopLogoImage)
                        .into(target, callback)
                } catch (e: Throwable) {
                    // 読み込みに失敗した場合は何もしない
                }
            }
        }
        // When shopFeature is null, neither the score nor the tag list is touched.
        viewData.shopFeature?.also { shopFeature ->
            // 店舗評価
            shopFeature.review?.also { review ->
                binding.reviewScoreView.setScore(review.scoreText)
            }
            // 特徴タグ
            shopFeature.features?.also { features ->
                val features = features.map { FlexboxListItem(it) }
                // The tag strings become FlexboxListItem rows in a RecyclerView laid out by
                // FlexboxLayoutManager.
                val flexboxLayoutManager = FlexboxLayoutManager(context).apply {
                    m1(0)
                    n1(1)
                    o1(0)
                    l1(4)
                }
                binding.featuresRecyclerView.layoutManager = flexboxLayoutManager
                val adapter = FlexItemAdapter()
                adapter.setItems(features)
                binding.featuresRecyclerView.adapter = adapter
            }
        }
        viewData.contactInformation.also { contactInformation ->
            if (!contactInformation.isContactNull) {
                // The !! cannot fail because isContactNull was checked just above.
                val contact = contactInformation.contact!!
                if (contact.canTap) {
                    binding.setOnContactClickListener(View.OnClickListener {
                        listener.onPhoneClick()
                    })
                    // アニメーションを追加
                    val value = TypedValue()
                    // Looks up the theme's selectableItemBackground resource id. It is passed to
                    // a_2.a and the result is set as the phone text's foreground.
                    context.theme.resolveAttribute(R.attr.selectableItemBackground, value, true)
                    val drawable = a_2.a(context, value.resourceId)
                    binding.telTextView.foreground = drawable
                    // 文字色を設定
                    val dataTelTextColor = ContextCompat.getColorStateList(context, R.drawable.selector_text_link)
                    // A tappable number takes the link colour selector; a number that cannot be
                    // tapped gets plain gl_black and no click listener.
                    binding.telTextView.setTextColor(dataTelTextColor)
                } else {
                    // 文字色を設定
                    val dataTelTextColor = ContextCompat.getColor(context, R.color.gl_black)
                    binding.telTextView.setTextColor(dataTelTextColor)
                }
            }
        }
        // The review click listener is set only when a review exists.
        if (viewData.shopFeature != null && !viewData.shopFeature.isReviewNull) {
            binding.setOnReviewClickListener(View.OnClickListener {
                listener.onShopDetailClick()
            })
        }
        // Shop access is clickable only when it has a non-empty location or station, as
        // isShopAccessEmpty defines.
        if (!viewData.isShopAccessEmpty) {
            binding.setOnShopAccessClickListener(View.OnClickListener {
                listener.onShopAccessClick()
            })
        }
        // 店舗アクセス
        viewData.shopAccess?.also { shopAccess ->
            this.launch {
                // Picasso's get() downloads synchronously, so all three fetches run in parallel on
                // the IO dispatcher. awaitAll keeps the order wide, detail, shop map, and any
                // failed or missing image (null) is then dropped.
                val imageViews = withContext(Dispatchers.IO) {
                    awaitAll(
                        async {
                            MapImageType.WIDE_MAP_IMAGE to createImageView(shopAccess.wideMapImage)
                        },
                        async {
                            MapImageType.DETAIL_MAP_IMAGE to createImageView(shopAccess.detailMapImage)
                        },
                        async {
                            MapImageType.SHOP_DETAIL_MAP_IMAGE to createMapImageView(shopAccess.shopDetailMap)
                        }
                    ).filter {
                        it.second != null
                    }
                }.also { pairs ->
                    pairs.forEach { pair ->
                        val imageView = pair.second
                        // Each surviving ImageView is stretched to fill its container, given 4dp
                        // rounded corners by RoundedOutlineProvider, and given a selector
                        // foreground.
                        imageView?.run {
                            setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT))
                            outlineProvider = RoundedOutlineProvider()
                            foreground = ContextCompat.getDrawable(context, R.drawable.selector_ui_buy_krpropertydetail_krpropertydetailshopinfosection_map_layout)
                        }
                    }
                }
                // If all three images failed, the map layout and spacer keep their layout state
                // and nothing is added.
                if (imageViews.isEmpty()) {
                  return@launch
                }
                // 画像を表示
                binding.mapImageLayout.visibility = View.VISIBLE
                binding.mapImageSpacer.visibility = View.VISIBLE
                // Only the wide and detail images open the map viewer, and the index passed is a
                // position in this list. For example, if the wide image failed, the list is
                // [DETAIL_MAP_IMAGE] and tapping the detail image reports index 0.
                val onImageClickListeners = imageViews.filter { it.first == MapImageType.WIDE_MAP_IMAGE || it.first == MapImageType.DETAIL_MAP_IMAGE }.map { it.first }
                // Surviving images fill containers 1–3 in order, so the first surviving image
                // always goes in container 1.
                listOf(binding.mapImageContainer1, binding.mapImageContainer2, binding.mapImageContainer3).forEachIndexed { index, imageContainer ->
                    imageViews.getOrNull(index)?.also { pair ->
                        val mapImageType = pair.first
                        val imageView = pair.second
                        when (mapImageType) {
                            MapImageType.WIDE_MAP_IMAGE, MapImageType.DETAIL_MAP_IMAGE -> imageView?.setOnClickListener(View.OnClickListener {
                                listener.onMapImageClick(onImageClickListeners.indexOf(mapImageType), onImageClickListeners)
                            })
                            MapImageType.SHOP_DETAIL_MAP_IMAGE -> imageView?.setOnClickListener(View.OnClickListener {
                                listener.onShopAccessClick()
                            })
                        }
                        imageContainer.addView(imageView)
                    } ?: run {
                        // A container with no image becomes INVISIBLE, not GONE, so it still takes
                        // up its slot in the row.
                        imageContainer.visibility = View.INVISIBLE
                    }
                }
            }
        }
        viewData.propertyStaff?.also { propertyStaff ->
            // 担当者写真
            val staffImage = propertyStaff.imageUrl
            // A null or empty URL shows the no-image placeholder at once, without starting a load.
            if (staffImage.isNullOrEmpty()) {
                binding.staffImageLayout.visibility = View.GONE
                binding.staffNoImageView.visibility = View.VISIBLE
            } else {
                val target = binding.staffImageView
                val callback = object : Callback {
                    override fun onSuccess() {
                    }

                    override fun onError(e: Exception) {
                        // A failed load also falls back to the placeholder, matching the empty-URL
                        // case.
                        binding.staffImageLayout.visibility = View.GONE
                        binding.staffNoImageView.visibility = View.VISIBLE
                    }
                }
                try {
                    // ターゲット画像を設定
                    Picasso.get().load(staffImage)
                        .into(target, callback)
                } catch (e: Throwable) {
                    // 読み込みに失敗した場合は何もしない
                }
            }
        }
        // The "more about the shop" link is wired only when the button is not marked gone.
        if (!viewData.isShopMoreButtonGone) {
            binding.setOnShopMoreClickListener(View.OnClickListener {
                listener.onStaffClick()
            })
        }
    }

    /**
     * Immutable input to setUp. The is* properties are computed from the fields and are also
     * exposed to the data-bound layout through setViewData.
     */
    data class ViewData(
        // ロゴ画像、お店名、お店キャッチ
        val topInformation: TopInformation?,
        // 電話番号
        val contactInformation: ContactInformation,
        // 評価・口コミ、特徴タグ
        val shopFeature: ShopFeature?,
        // 所在地、最寄り駅、地図画像
        val shopAccess: ShopAccess?,
        // お店についてもっと見る
        val isShopMoreButtonGone: Boolean,
        // 担当者
        val propertyStaff: PropertyStaff?
    ) {

        /**
         * True when topInformation is null or both its name and catch are null or empty. A logo
         * URL alone does not count as content.
         */
        val isTopInformationEmpty: Boolean
            get() = topInformation == null || (
                    topInformation.isShopNameEmpty && topInformation.isShopCatchEmpty)

        val isShopFeatureNull: Boolean
            get() = shopFeature == null

        /**
         * True when there is no location and no station text. Map image fields do not count, so a
         * shop with only maps still counts as empty here.
         */
        val isShopAccessEmpty: Boolean
            get() = shopAccess == null || (shopAccess.isLocationEmpty && shopAccess.isStationEmpty)

        val isPropertyStaffNull: Boolean
            get() = propertyStaff == null

        data class TopInformation(
                // 会社ロゴ画像
                val shopLogoImageUrl: String?,
                // 店舗名
                val shopName: String?,
                // 会社コピー文
                val shopCatch: String?) {

            val isShopNameEmpty: Boolean
                get() = shopName == null || shopName.isEmpty()

            val isShopCatchEmpty: Boolean
                get() = shopCatch == null || shopCatch.isEmpty()
        }

        data class ShopAccess(
                // 所在地
                val location: String?,
                // 最寄り駅
                val station: String?,
                // 地図画像（ワイド）
                val wideMapImage: String?,
                // 地図画像（標準）
                val detailMapImage: String?,
                // お店の地図緯度経度
                val shopDetailMap: LatLng?
        ) {
            val isLocationEmpty: Boolean
                get() = location == null || location.isEmpty()
            val isShopDetailMapNull: Boolean
                get() = shopDetailMap == null
            val isStationEmpty: Boolean
                get() = station == null || station.isEmpty()
        }

        /**
         * openingHoursAndRegularHoliday is non-null, so a ContactInformation always carries that
         * text even when contact is null.
         */
        data class ContactInformation(
                // 電話番号
                val contact: Contact?,
                // 営業時間、定休日
                val openingHoursAndRegularHoliday: String) {

            val isContactNull: Boolean
                get() = contact == null

            /**
             * canTap decides both the phone click listener and the text colour in setUp.
             */
            data class Contact (
                    // 電話番号
                    val no: String,
                    // 電話番号表示枠
                    val isHighlighted: Boolean,
                    // 電話番号リンク
                    val canTap: Boolean
            )
        }

        data class ShopFeature(
                // レビュー
                val review: Review?,
                // 特徴タグ
                val features: List<String>?) {

            val isReviewNull: Boolean
                get() = review == null

            val isFeaturesEmpty: Boolean
                get() = features == null || features.isEmpty()

            data class Review(
                    // レビュー評価
                    val scoreText: String,
                    // レビューコメント数
                    val commentCount: Int)
        }

        data class PropertyStaff(
                // スタッフ写真
                val imageUrl: String?,
                // スタッフ名・年齢
                val nameAndAge: String,
                // 経験年数
                val experience: String?,
                // 営業実績
                val salesResult: String?,
                // スタッフコメント
                val staffComment: String?,
                // 物件についてのコメント
                val aboutProperty: String?) {

            val isExperienceEmpty: Boolean
                get() = experience == null || experience.isEmpty()

            val isSalesResultEmpty: Boolean
                get() = salesResult == null || salesResult.isEmpty()

            val isStaffCommentEmpty: Boolean
                get() = staffComment == null || staffComment.isEmpty()

            val isAboutPropertyEmpty: Boolean
                get() = aboutProperty == null || aboutProperty.isEmpty()
        }
    }

    data class FlexboxListItem(val name: String)

    /**
     * An inner class because it uses the enclosing view's resources. It holds its own copy of the
     * tag list.
     */
    inner class FlexItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val items = ArrayList<FlexboxListItem>()

        /**
         * Replaces the list entirely and redraws every row; duplicates in the input are kept.
         */
        fun setItems(items: List<FlexboxListItem>) {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Each row inflates the flex item layout of the seller comment section and shows the
            // tag text in item_name.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.ui_buy_krpropertydetail_krpropertydetailsellercommentsection_flexitem, parent, false)
            return ItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemHolder = holder as ItemViewHolder
            itemHolder.nameView.text = items[position].name
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.item_name)
    }

    /**
     * Viewの角を丸くするアウトラインプロバイダ.
     */
    inner class RoundedOutlineProvider : ViewOutlineProvider() {
        /**
         * The corner radius is 4dp converted with the screen density; at density 3.0 that is 12px.
         * The outline covers the view's current width and height.
         */
        override fun getOutline(view: View, outline: Outline) {
            val cornersRadiusDp = 4f
            val radius = view.context.resources.displayMetrics.density * cornersRadiusDp
            outline.setRoundRect(0, 0, view.width, view.height, radius)
            // Clipping is switched on here, so the rounding applies to whichever view uses this
            // provider.
            view.clipToOutline = true
        }
    }

    /**
     * The order of the constants matches the order of the async fetches in setUp, which sets the
     * order of images in the containers.
     */
    enum class MapImageType {
        // 地図ワイド画像
        WIDE_MAP_IMAGE,
        // 地図標準画像
        DETAIL_MAP_IMAGE,
        // 店舗詳細地図
        SHOP_DETAIL_MAP_IMAGE
    }

    /**
     * setUp calls each method here except onMailClick.
     */
    interface ShopInfoListener {
        fun onPhoneClick()
        fun onMailClick()
        fun onShopDetailClick()
        fun onStaffClick()
        fun onMapImageClick(index: Int, mapImageTypes: List<MapImageType>)
        fun onShopAccessClick()
    }

    companion object {

        /**
         * Six fixed Japanese feature labels held on the companion object.
         */
        val featureLabels = listOf(
                "地元に詳しい",
                "地元の実績多数",
                "フットワークに自信あり",
                "経験10年以上のベテラン営業担当がいる",
                "ローン相談可",
                "アフターサービスあり"
        )
    }

    /**
     * Blocking fetch that must run off the main thread, as it does inside the IO block in setUp.
     * Any exception, including cancellation, becomes null and the image is skipped.
     */
    private fun createImageView(url: String?): ImageView? {
        val bitmap: Bitmap? = if (url != null) {
            try {
                Picasso.get().load(url).get()
            } catch (e: Throwable) {
                null
            }
        } else null
        return if (bitmap != null) {
            ImageView(context).apply {
                setImageBitmap(bitmap)
            }
        } else null
    }

    /**
     * 緯度経度から地図画像のImageViewを作成する
     */
    private fun createMapImageView(latLng: LatLng?): ImageView? {
        if (latLng == null) {
            return null
        }
        // 画面幅を3分割した大きさの正方形画像にする
        val horizontalPadding = DimensionUtil.dpToPx(context, 16)
        val itemMargin = DimensionUtil.dpToPx(context, 16)
        // The square side is (screen width minus padding) divided by three, minus the item margin,
        // using integer division. For example, on a 1080px screen where 16dp is 48px: (1080 − 48)
        // / 3 − 48 = 344 − 48 = 296px.
        val size = (DimensionUtil.getScreenWidth(context) - horizontalPadding) / 3 - itemMargin
        val url = StaticMapUtil.createUrl(context, latLng, size, size)
        // A null URL from StaticMapUtil is handled the same way as a failed download: the shop map
        // image is dropped.
        val bitmap: Bitmap? = if (url != null) {
            try {
                Picasso.get().load(url).get()
            } catch (e: Throwable) {
                null
            }
        } else null
        return if (bitmap != null) {
            ImageView(context).apply {
                setImageBitmap(bitmap)
            }
        } else null
    }
}
