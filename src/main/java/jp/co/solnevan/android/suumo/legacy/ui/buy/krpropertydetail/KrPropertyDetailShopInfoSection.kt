/*
 * A vertical LinearLayout that shows a real-estate shop's information section for a property,
 * built from a ViewData through data binding and view calls. setUp stores its arguments, pushes
 * the ViewData into the binding, then wires the logo, review score, feature tags, contact styling,
 * click listeners, staff photo and up to three map images in sequence. Map images are fetched in
 * coroutines tied to the view's own SupervisorJob. If the view is detached while a fetch is
 * running, the running children are cancelled and the setup is flagged, so the next attach replays
 * setUp with the stored arguments.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail

import android.content.Context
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
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.gms.maps.model.LatLng
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPropertyDetailShopInfoSectionBinding
import jp.co.solnevan.android.suumo.legacy.util.StaticMapUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import calvizo.core.util.DisplayUtil
import kotlin.coroutines.CoroutineContext

class KrPropertyDetailShopInfoSection @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null
) : LinearLayout(context, attrs), CoroutineScope {

    /**
     * The getter runs at each access, so declaring job below is fine; every launched coroutine
     * runs on the main thread as a child of job, so cancelChildren reaches all of them.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Supervisor semantics keep one failing child from cancelling the others; only the children
     * are ever cancelled, so the scope stays usable after a re-attach.
     */
    private val job = SupervisorJob()

    /**
     * Replaced on every setUp call and read only by onAttachedToWindow to replay the last setup.
     */
    private var lastSetUp: Pair<ViewData, ActionListener>? = null
    private var setUpInterrupted = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The flag is cleared before replaying, so each interruption triggers at most one replay.
        if (setUpInterrupted) {
            setUpInterrupted = false
            lastSetUp?.let { (viewData, listener) -> setUp(viewData, listener) }
        }
    }

    override fun onDetachedFromWindow() {
        // This check has to precede cancelChildren, because cancelled children no longer report
        // active afterwards.
        if (job.children.any { it.isActive }) setUpInterrupted = true
        job.cancelChildren()
        super.onDetachedFromWindow()
    }

    private val binding: KrPropertyDetailShopInfoSectionBinding

    init {
        // attachToRoot is true, so the inflated layout becomes a child of this view.
        binding = KrPropertyDetailShopInfoSectionBinding.inflate(LayoutInflater.from(context), this, true)

        orientation = VERTICAL
    }

    companion object {
        @JvmField
        val shopFeatureTexts = listOf("地元に詳しい", "地元の実績多数", "フットワークに自信あり", "経験10年以上のベテラン営業担当がいる", "ローン相談可", "アフターサービスあり")
    }

    /**
     * Returns immediately; only the Picasso callbacks and the map coroutine finish later, on the
     * main thread. Parts whose data is null or absent are skipped, so their views keep the
     * visibility from the layout or the binding expressions.
     */
    fun setUp(viewData: ViewData, listener: ActionListener) {
        lastSetUp = viewData to listener
        binding.viewData = viewData

        // 店舗ロゴ
        viewData.topInformation?.let {
            // ロゴ画像
            val logoImageView = binding.logoImageView
            // The header and logo layouts are made visible only in onSuccess; a failed load, or an
            // exception thrown while starting the load, leaves them as they are.
            if (it.shopLogoImageUrl != null) {
                try {
                    Picasso.get().load(it.shopLogoImageUrl).into(logoImageView, object : Callback {
                        override fun onSuccess() {
                            // 画像をロード出来ていたらレイアウトを表示する
                            binding.headerLayout.visibility = View.VISIBLE
                            binding.logoImageLayout.visibility = View.VISIBLE
                        }
                        override fun onError(e: Exception?) {
                            // レイアウトを表示しないのでなにもしない
                        }
                    })
                } catch (_: Throwable) {
                }
            }
        }

        // 口コミの評価
        viewData.shopFeature?.let {
            it.review?.let {
                it.scoreText?.let {
                    // The score is passed as the raw text from ViewData; no parsing happens here.
                    binding.reviewStarView.setScore(it)
                }
            }
        }

        // 不動産会社の特徴
        viewData.shopFeature?.let {
            // A null feature list skips this block entirely, so the recycler view gets no adapter
            // from this call.
            it.features?.let { texts ->
                // 各テキストを FlexboxListItem に格納してフラットに表示
                val items = texts.map { FlexboxListItem(it) }
                // 表示領域
                val layoutManager = FlexboxLayoutManager(context)
                // ROW with WRAP lets the tags flow left to right and break onto new lines when the
                // width runs out; STRETCH gives the items on one line the same height.
                layoutManager.flexDirection = FlexDirection.ROW
                layoutManager.flexWrap = FlexWrap.WRAP
                layoutManager.alignItems = AlignItems.STRETCH

                val recyclerView = binding.shopRecyclerView
                recyclerView.layoutManager = layoutManager
                // A new adapter is built on every setUp, so calling it again replaces the tags
                // instead of appending to them.
                recyclerView.adapter = FlexboxListAdapter().apply {
                    this.items.clear()
                    this.items.addAll(items)
                    // このリストの変更を通知
                    this.notifyDataSetChanged()
                }
            }
        }

        // 連絡先情報
        val contactInformation = viewData.contactInformation
        // Text styling is applied only when a contact exists; tappable contacts get a ripple
        // foreground and a link colour, others plain black.
        if (!contactInformation.isContactAbsent) {
            // 電話番号
            val shopCommentText = binding.shopCommentText
            if (contactInformation.contact?.canTap == true) {
                // Binding click variables are assigned only on the enabled branches; nothing here
                // resets them when a condition is false.
                binding.priceClickListener = ShopInfoClickListener(listener, 1)

                val typedValue = TypedValue()
                // With resolveRefs true, resourceId holds the drawable that the theme's
                // selectableItemBackground points to.
                context.theme.resolveAttribute(androidx.appcompat.R.attr.selectableItemBackground, typedValue, true)
                shopCommentText.foreground = AppCompatResources.getDrawable(context, typedValue.resourceId)

                // A colour state list, rather than one colour, lets the text colour follow the
                // view's state.
                val tintColor = ContextCompat.getColorStateList(context, R.drawable.selector_text_link)
                shopCommentText.setTextColor(tintColor)
            } else {
                shopCommentText.setTextColor(ContextCompat.getColor(context, R.color.gl_black))
            }
        }

        // 口コミ
        viewData.shopFeature?.let {
            if (!it.isReviewAbsent) {
                binding.reviewClickListener = ShopInfoClickListener(listener, 0)
            }
        }

        // アクセス
        if (!viewData.isShopAccessEmpty) {
            // isShopAccessEmpty is true when shopAccess is null or both location and station are
            // null or empty.
            binding.shopClickListener = ShopInfoClickListener(listener, 2)
        }

        // 地図画像
        viewData.shopAccess?.let { shopAccess ->
            launch {
                // The bitmap loads below are blocking Picasso get() calls, which Picasso refuses
                // on the main thread, so they run on Dispatchers.Default and the views are
                // attached only after returning to Main.
                val mapImages = withContext(Dispatchers.Default) {
                    // awaitAll keeps argument order: wide, detail, then shop location. If the wide
                    // map fails, the filtered result is [DETAIL, SHOP_DETAIL], so the detail map
                    // goes to container 1, the shop map to container 2, and container 3 turns
                    // invisible.
                    awaitAll(

                        // 広域の地図
                        async {
                            val imageView = if (shopAccess.wideMapImage != null) {
                                val bitmap = try {
                                    // A missing image, network error or decode failure all end as
                                    // a null bitmap, and that entry is dropped by the filter
                                    // below.
                                    Picasso.get().load(shopAccess.wideMapImage).get()
                                } catch (_: Throwable) {
                                    null
                                }
                                if (bitmap != null) {
                                    // The ImageView is created off the main thread but is only
                                    // attached to the hierarchy later, on Main.
                                    ImageView(context).apply { setImageBitmap(bitmap) }
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                            MapImageType.WIDE_MAP_IMAGE to imageView
                        },

                        // 詳細の地図
                        async {
                            val imageView = if (shopAccess.detailMapImage != null) {
                                val bitmap = try {
                                    Picasso.get().load(shopAccess.detailMapImage).get()
                                } catch (e: Throwable) {
                                    null
                                }
                                if (bitmap != null) {
                                    ImageView(context).apply { setImageBitmap(bitmap) }
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                            MapImageType.DETAIL_MAP_IMAGE to imageView
                        },

                        // 店舗の位置の地図
                        async {
                            val imageView = if (shopAccess.shopDetailMap != null) {
                                // 画面幅から余白を引いて 3 等分した大きさ
                                val imageLength = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dpToPx(16, context)) / 3 - DisplayUtil.dpToPx(16, context)

                                // A null URL gives a null bitmap, so the shop-location map is
                                // simply left out.
                                val url = StaticMapUtil.buildStaticMapUrl(context, shopAccess.shopDetailMap, imageLength, imageLength)
                                val bitmap = if (url != null) {
                                    try {
                                        Picasso.get().load(url).get()
                                    } catch (e: Throwable) {
                                        null
                                    }
                                } else {
                                    null
                                }

                                if (bitmap != null) {
                                    ImageView(context).apply { setImageBitmap(bitmap) }
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                            MapImageType.SHOP_DETAIL_MAP_IMAGE to imageView
                        }
                    ).filter { it.second != null }
                }

                // 画像を表示する領域
                if (mapImages.isNotEmpty()) {
                    binding.sectionLayout.visibility = View.VISIBLE
                    binding.mapImagesLayout.visibility = View.VISIBLE
                } else {
                    return@launch
                }

                mapImages.forEach { pair ->
                    // 親レイアウトいっぱいに広げる
                    pair.second?.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)

                    // 角丸の切り抜きとタップ時のエフェクト
                    pair.second?.outlineProvider = ImageCornerRadiusOutlineProvider()
                    // The rounded outline and the pressed-state foreground are set on each image
                    // itself, not on its container.
                    pair.second?.foreground = ContextCompat.getDrawable(context, R.drawable.selector_ui_buy_krpropertydetail_krpropertydetailshopinfosection_map_layout)
                }

                // タップ時に渡す地図画像の種類
                val mapImageTypes = mapImages.filter {
                    // Only the wide and detail maps that loaded are listed, in load order. With
                    // both present wide is index 0 and detail index 1; with only detail, detail is
                    // index 0 of [DETAIL_MAP_IMAGE].
                    it.first == MapImageType.WIDE_MAP_IMAGE || it.first == MapImageType.DETAIL_MAP_IMAGE
                }.map { it.first }

                // 地図画像の配置
                listOf(binding.mapContainer1Layout, binding.mapContainer2Layout, binding.mapContainer3Layout).forEachIndexed { index, mapImageLayout ->
                    when (val mapImage = mapImages.getOrNull(index)) {
                        // INVISIBLE rather than GONE keeps the empty slot's space, so the filled
                        // containers keep their widths.
                        null -> {
                            // 画像がない領域は Invisible にする
                            mapImageLayout.visibility = View.INVISIBLE
                        }
                        else -> {
                            mapImage.second?.let {
                                when (mapImage.first) {
                                    MapImageType.WIDE_MAP_IMAGE,
                                    MapImageType.DETAIL_MAP_IMAGE -> {
                                        // タップ時リスナ
                                        it.setOnClickListener { listener.onMapImageClicked(mapImageTypes.indexOf(mapImage.first), ArrayList(mapImageTypes)) }
                                    }
                                    MapImageType.SHOP_DETAIL_MAP_IMAGE -> {
                                        // タップ時リスナ
                                        it.setOnClickListener { listener.onShopDetailMapClicked() }
                                    }
                                }
                            }
                            mapImageLayout.addView(mapImage.second)
                        }
                    }
                }

            }
        }

        // 担当者
        viewData.propertyStaff?.let {
            // A null URL shows the default image without any network request.
            when (it.imageUrl) {
                null -> {
                    // 画像を表示せず、デフォルトを表示する
                    binding.staffImageLayout.visibility = View.GONE
                    binding.staffDefaultImageView.visibility = View.VISIBLE
                }
                else -> {
                    val staffImageView = binding.staffImageView
                    try {
                        // On success the photo layout is shown; on error it falls back to the
                        // default image. An exception thrown while starting the load is swallowed
                        // and changes neither view.
                        Picasso.get().load(it.imageUrl).into(staffImageView, object : Callback {
                            override fun onSuccess() {
                                // 画像のレイアウトを表示する
                                binding.staffImageLayout.visibility = View.VISIBLE
                            }
                            override fun onError(e: java.lang.Exception?) {
                                // 画像を表示せず、デフォルトを表示する
                                binding.staffImageLayout.visibility = View.GONE
                                binding.staffDefaultImageView.visibility = View.VISIBLE
                            }
                        })
                    } catch (_: Throwable) {
                    }
                }
            }
        }

        // もっと見るボタン
        if (!viewData.isShopMoreButtonGone) {
            binding.accessClickListener = ShopInfoClickListener(listener, 4)
        }
    }

    /**
     * onMapImageClicked and onShopDetailMapClicked are called directly from map taps here; the
     * listener is also passed into every ShopInfoClickListener created in setUp.
     */
    interface ActionListener {
        fun onMapImageClicked(position: Int, mapImageTypes: ArrayList<MapImageType>)
        fun onShopFeatureClicked()
        fun onShopDetailMapClicked()
        fun onShopAccessClicked()
        fun onContactClicked()
        fun onShopMoreButtonClicked()
    }

    private inner class ImageCornerRadiusOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // A 4 dp radius converted to pixels, for example 4 × 2.625 = 10.5 px on a
            // 2.625-density screen.
            val r = 4 * view.context.resources.displayMetrics.density
            outline.setRoundRect(0, 0, view.width, view.height, r)
            // Clipping is switched on here, so assigning this provider alone is enough to round
            // the image's corners.
            view.clipToOutline = true
        }
    }

    /** 地図画像の種類 */
    enum class MapImageType {
        /**
         * Declaration order matches the order of the async loads in setUp, which sets the
         * container order.
         */
        WIDE_MAP_IMAGE,
        DETAIL_MAP_IMAGE,
        SHOP_DETAIL_MAP_IMAGE
    }

    /** フレックスボックス表示用のアダプタ */
    private inner class FlexboxListAdapter : RecyclerView.Adapter<FlexboxListViewHolder>() {

        /**
         * Left non-private so setUp can fill it before the adapter is attached.
         */
        val items = mutableListOf<FlexboxListItem>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlexboxListViewHolder {
            // Inflated with the parent for layout params but not attached; the RecyclerView
            // attaches it.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.ui_buy_krpropertydetail_krpropertydetailsellercommentsection_flexitem, parent, false)
            return FlexboxListViewHolder(view)
        }

        override fun onBindViewHolder(holder: FlexboxListViewHolder, position: Int) {
            val item = items[position]
            holder.itemNameView.text = item.name
        }
        override fun getItemCount(): Int = items.size

    }

    private inner class FlexboxListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemNameView: TextView

        init {
            // The lookup runs once per holder, so binding only has to set the text.
            itemNameView = view.findViewById(R.id.item_name)
        }
    }

    private data class FlexboxListItem(val name: String)

    /**
     * The derived flags below are computed once, when the object is built, and are not updated
     * later.
     */
    data class ViewData(
            val topInformation: TopInformation?,
            val contactInformation: ContactInformation,
            val shopFeature: ShopFeature?,
            val shopAccess: ShopAccess?,
            val isShopMoreButtonGone: Boolean,
            val propertyStaff: PropertyStaff?
    ) {
        /**
         * True when there is no topInformation, or when both name and catch are null or empty; for
         * example, name "" with catch null gives true.
         */
        val isTopInformationEmpty = topInformation == null || (topInformation.isShopNameEmpty && topInformation.isShopCatchEmpty)

        val isShopFeatureGone = shopFeature == null

        val isShopAccessEmpty = shopAccess == null || (shopAccess.isLocationEmpty && shopAccess.isStationEmpty)

        val isPropertyStaffGone = propertyStaff == null

        data class TopInformation(
                val shopLogoImageUrl: String?,
                val shopName: String?,
                val shopCatch: String?
        ) {
            /**
             * Only null or zero-length counts as empty; a whitespace-only string counts as
             * present.
             */
            val isShopNameEmpty = shopName == null || shopName.isEmpty()
            val isShopCatchEmpty = shopCatch == null || shopCatch.isEmpty()
        }

        data class ContactInformation(
                val contact: Contact?,
                val openingHoursAndRegularHoliday: String
        ) {

            data class Contact(
                val no: String,
                /** 強調されているか */
                val isHighlighted: Boolean,
                /** タップできるか */
                val canTap: Boolean
            )

            /**
             * isContactAbsent guards the styling block in setUp, so that block always sees a
             * non-null contact.
             */
            val isContactAbsent = contact == null

        }

        data class ShopFeature(
            val review: Review?,
            val features: ArrayList<String>?
        ) {
            data class Review(
                val scoreText: String,
                val commentCount: Int
            )

            val isReviewAbsent = review == null

            /**
             * A non-null but empty list counts as empty here, although setUp still builds an
             * adapter for it.
             */
            val isFeaturesEmpty = features == null || features.isEmpty()
        }

        data class ShopAccess(
                val location: String?,
                val station: String?,
                val wideMapImage: String?,
                val detailMapImage: String?,
                val shopDetailMap: LatLng?
        ) {
            val isLocationEmpty = location == null || location.isEmpty()
            val isStationEmpty = station == null || station.isEmpty()
            /**
             * 不動産会社の地図がないか
             */
            val isShopDetailMapMissing = shopDetailMap == null
        }

        data class PropertyStaff(
                val imageUrl: String?,
                val nameAndAge: String,
                val experience: String?,
                val salesResult: String?,
                val staffComment: String?,
                val aboutProperty: String?
        ) {
            /**
             * All four flags use the same rule: null or zero-length means empty.
             */
            val isExperienceEmpty = experience == null || experience.isEmpty()
            val isSalesResultEmpty = salesResult == null || salesResult.isEmpty()
            val isStaffCommentEmpty = staffComment == null || staffComment.isEmpty()
            val isAboutPropertyEmpty = aboutProperty == null || aboutProperty.isEmpty()
        }

    }

}
