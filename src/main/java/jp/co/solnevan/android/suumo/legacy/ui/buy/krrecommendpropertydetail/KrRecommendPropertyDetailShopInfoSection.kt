/*
 * Builds a vertical section that shows a shop's logo, strength tags with a review score, up to
 * three map images and a staff photo, all filled in from one ViewData passed to setUp. setUp binds
 * the data to the generated layout binding and starts Picasso loads straight into image views. It
 * also launches a main-thread coroutine that downloads the map bitmaps in parallel on a background
 * dispatcher, then places them into three fixed containers. The view is its own CoroutineScope:
 * detaching cancels running loads and remembers the interruption, so the next attach replays the
 * last setUp arguments. Map taps go to the ActionListener with a position among the tappable map
 * types.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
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
import jp.co.solnevan.android.suumo.databinding.KrRecommendPropertyDetailShopInfoSectionBinding
import jp.co.solnevan.android.suumo.legacy.util.StaticMapUtil
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import calvizo.core.util.DisplayUtil

class KrRecommendPropertyDetailShopInfoSection @JvmOverloads constructor(
    context: Context?,
    attributeSet: AttributeSet? = null,
) : LinearLayout(context, attributeSet), CoroutineScope {

    /**
     * Inflated with attachToRoot set to true, so the layout's views become direct children of this
     * LinearLayout rather than being returned detached.
     */
    @VisibleForTesting
    val binding: KrRecommendPropertyDetailShopInfoSectionBinding =
        KrRecommendPropertyDetailShopInfoSectionBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    /**
     * A SupervisorJob keeps the failure of one child coroutine from cancelling its siblings or the
     * job itself, so new launches after cancelChildren still run.
     */
    private val job = SupervisorJob()

    /**
     * Every launch from this view runs on the main thread under job, which is what lets
     * onDetachedFromWindow cancel them all at once.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    init {
        orientation = VERTICAL
    }

    /**
     * Holds the most recent setUp arguments so that an interrupted setup can be replayed when the
     * view is attached again.
     */
    private var lastSetUp: Pair<ViewData, ActionListener>? = null
    /**
     * Set only when a detach cancelled a child coroutine that was still active, and cleared again
     * on the next attach.
     */
    private var setUpInterrupted = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The whole setUp is replayed, including its synchronous parts, because a cancelled map
        // coroutine cannot be resumed.
        if (setUpInterrupted) {
            setUpInterrupted = false
            lastSetUp?.let { (viewData, listener) -> setUp(viewData, listener) }
        }
    }

    override fun onDetachedFromWindow() {
        // The check must come before cancelChildren, because once the children are cancelled they
        // are no longer active and the interruption could not be detected.
        if (job.children.any { it.isActive }) setUpInterrupted = true
        job.cancelChildren()
        super.onDetachedFromWindow()
    }

    fun setUp(viewData: ViewData, listener: ActionListener) {
        // Stored before any work starts, so a replay after reattach always uses the latest data
        // and listener.
        lastSetUp = viewData to listener
        with(binding) {
            setViewData(viewData)

            // 勤務先
            viewData.topInformation?.let { topInformation ->
                topInformation.shopLogoImageUrl?.let { shopLogoImageUrl ->
                    try {
                        // featureLayout and logoImageLayout become visible only after the logo has
                        // loaded; on an error callback or a thrown exception both keep whatever
                        // visibility the layout gave them.
                        Picasso.get()
                            .load(shopLogoImageUrl)
                            .into(
                                logoImageView,
                                object : Callback {
                                    override fun onError(e: Exception?) {
                                        // 画像が読めない場合、ロゴを表示しない
                                    }

                                    override fun onSuccess() {
                                        featureLayout.setVisibility(View.VISIBLE)
                                        logoImageLayout.setVisibility(View.VISIBLE)
                                    }
                                }
                            )
                    } catch (e: Throwable) {
                    }
                }
            }

            // 強み
            viewData.shopFeature?.let { shopFeature ->
                shopFeature.review?.scoreText?.let { scoreText ->
                    reviewStarView.setScore(scoreText)
                }

                // Each feature string becomes one chip. A new layout manager and adapter replace
                // any earlier ones on each setUp, so a second call shows only the new list, and an
                // empty list shows no chips.
                shopFeature.features?.let { features ->
                    val dataList = features.map {
                        FlexboxListItem(name = it)
                    }

                    // ROW direction with WRAP makes the chips flow along a line and break onto a
                    // new line when the width runs out.
                    val manager = FlexboxLayoutManager(context).apply {
                        flexDirection = FlexDirection.ROW
                        flexWrap = FlexWrap.WRAP
                        alignItems = AlignItems.STRETCH
                    }
                    featureRecyclerView.apply {
                        layoutManager = manager
                        adapter = FlexboxListAdapter().apply {
                            items.clear()
                            items.addAll(dataList)
                            notifyDataSetChanged()
                        }
                    }
                }
            }
            contactNameView.setTextColor(ContextCompat.getColor(context, R.color.gl_black))

            // アクセス
            viewData.shopAccess?.let { shopAccess ->
                launch {
                    // Picasso's get() blocks while it downloads, so the three loads run
                    // concurrently on Default. awaitAll keeps the order wide, detail, shop detail,
                    // and the filter drops any type whose source was null or whose load failed.
                    // For example, a missing wide map yields [DETAIL_MAP_IMAGE,
                    // SHOP_DETAIL_MAP_IMAGE].
                    val mapList = withContext(Dispatchers.Default) {
                        listOf(
                            async {
                                MapImageType.WIDE_MAP_IMAGE to shopAccess.wideMapImage?.let {
                                    // runCatching turns any load failure into null, so one broken
                                    // image only removes its own entry instead of failing the
                                    // whole list.
                                    runCatching {
                                        Picasso.get().load(it).get()
                                    }.getOrNull()?.let {
                                        ImageView(context).apply {
                                            setImageBitmap(it)
                                        }
                                    }
                                }
                            },
                            async {
                                MapImageType.DETAIL_MAP_IMAGE to shopAccess.detailMapImage?.let {
                                    runCatching {
                                        Picasso.get().load(it).get()
                                    }.getOrNull()?.let {
                                        ImageView(context).apply {
                                            setImageBitmap(it)
                                        }
                                    }
                                }
                            },
                            async {
                                MapImageType.SHOP_DETAIL_MAP_IMAGE to shopAccess.shopDetailMap?.let {
                                    val padding = DisplayUtil.dpToPx(16, context)
                                    val spacing = DisplayUtil.dpToPx(16, context)
                                    // Worked example: on a 1080 px wide screen at density 3,
                                    // padding and spacing are each 48 px, so width is (1080 - 48)
                                    // / 3 - 48 = 296 px, used for both sides to request a square
                                    // static map.
                                    val width = (DisplayUtil.getScreenWidth(context) - padding) / 3 - spacing
                                    val staticMapUrl = StaticMapUtil.buildStaticMapUrl(
                                        context,
                                        location = it,
                                        viewWidth = width,
                                        viewHeight = width
                                    )
                                    // When buildStaticMapUrl returns null, this block yields null
                                    // and the shop detail entry is filtered out like a failed
                                    // load.
                                    runCatching {
                                        staticMapUrl?.let {
                                            Picasso.get().load(it).get()
                                        }
                                    }.getOrNull()?.let {
                                        ImageView(context).apply {
                                            setImageBitmap(it)
                                        }
                                    }
                                }
                            },
                        ).awaitAll().filter { it.second != null }
                    }

                    // If no map loaded at all, topInformationLayout and mapImageviews keep the
                    // visibility the layout gave them.
                    if (mapList.isEmpty()) return@launch

                    topInformationLayout.setVisibility(View.VISIBLE)
                    mapImageviews.setVisibility(View.VISIBLE)

                    mapList.forEach { (mapType, imageView) ->
                        imageView?.layoutParams = LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT
                        )
                        // Each image gets the rounded outline provider below, which also turns on
                        // clipping.
                        imageView?.outlineProvider = ImageCornerRadiusOutlineProvider()
                        // Only the wide and detail maps get the selector foreground, which matches
                        // the ones that later get click listeners.
                        if (mapType == MapImageType.WIDE_MAP_IMAGE || mapType == MapImageType.DETAIL_MAP_IMAGE) {
                            imageView?.foreground = ContextCompat.getDrawable(
                                context,
                                R.drawable.selector_ui_buy_krrecommendpropertydetail_krpropertydetailshopinfosection_map_layout
                            )
                        }
                    }
                    // Example: if mapList is [WIDE, SHOP_DETAIL], this list is [WIDE], so a tap on
                    // the wide map reports position 0; shop detail maps never appear here.
                    val tappableMapImageList = mapList
                        .filter { it.first == MapImageType.WIDE_MAP_IMAGE || it.first == MapImageType.DETAIL_MAP_IMAGE }
                        .map { it.first }
                    // Loaded maps fill the containers in list order. Unused containers become
                    // INVISIBLE rather than GONE, so they keep their layout space.
                    listOf(mapImageviewContainer1, mapImageviewContainer2, mapImageviewContainer3)
                        .forEachIndexed { index, view ->
                            val element = mapList.getOrNull(index)
                            if (element != null) {
                                val (mapType, imageView) = element
                                if (mapType == MapImageType.WIDE_MAP_IMAGE || mapType == MapImageType.DETAIL_MAP_IMAGE) {
                                    imageView?.setOnClickListener {
                                        // Each tap passes a fresh ArrayList copy, so the receiver
                                        // cannot change the list that later taps read.
                                        listener.onMapImageClick(
                                            position = tappableMapImageList.indexOf(mapType),
                                            mapImageTypeList = ArrayList(tappableMapImageList)
                                        )
                                    }
                                }
                                view.addView(imageView)
                            } else {
                                view.visibility = View.INVISIBLE
                            }
                        }
                }
            }
            viewData.propertyStaff?.let { propertyStaff ->
                // 写真
                propertyStaff.imageUrl?.let { imageUrl ->
                    try {
                        // A load error or a thrown exception hides the staff photo frame and shows
                        // the default image instead, the same result as a null URL below.
                        Picasso.get().load(imageUrl).into(
                            staffImageView,
                            object : Callback {
                                override fun onError(e: Exception?) {
                                    staffImageLayout.setVisibility(View.GONE)
                                    staffDefaultImageView.setVisibility(View.VISIBLE)
                                }

                                override fun onSuccess() {
                                    staffImageLayout.setVisibility(View.VISIBLE)
                                }
                            }
                        )
                    } catch (e: Throwable) {
                        staffImageLayout.setVisibility(View.GONE)
                        staffDefaultImageView.setVisibility(View.VISIBLE)
                    }
                } ?: run {
                    staffImageLayout.setVisibility(View.GONE)
                    staffDefaultImageView.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    interface ActionListener {
        fun onMapImageClick(position: Int, mapImageTypeList: ArrayList<MapImageType>)
    }

    /**
     * Rounds the corners to 4 dp (density * 4 px, e.g. 12 px at density 3) and enables clipping,
     * so the bitmap is cut to the rounded shape.
     */
    inner class ImageCornerRadiusOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(
                0,
                0,
                view.width,
                view.height,
                view.context.resources.displayMetrics.density * 4
            )
            view.clipToOutline = true
        }
    }

    /**
     * The declaration order matches the order in which setUp requests the maps, which is also the
     * order of mapList and of the containers.
     */
    enum class MapImageType {
        WIDE_MAP_IMAGE,
        DETAIL_MAP_IMAGE,
        SHOP_DETAIL_MAP_IMAGE,
    }

    // 表示の際のViewData
    data class ViewData(
        val topInformation: TopInformation?,
        val contactInformation: ContactInformation,
        val shopFeature: ShopFeature?,
        val shopAccess: ShopAccess?,
        val propertyStaff: PropertyStaff?,
    ) {
        /**
         * True when there is no top information, or when the shop name and catch text are both
         * null or empty; a logo URL alone does not count as content.
         */
        val topInformationEmpty = (
            topInformation == null ||
                (topInformation.shopNameEmpty && topInformation.shopCatchEmpty)
            )
        val shopFeatureAbsent = shopFeature == null
        /**
         * Only the location and station text count here; the map image fields and coordinates do
         * not affect this flag.
         */
        val shopAccessEmpty = shopAccess == null ||
            (shopAccess.locationEmpty && shopAccess.stationEmpty)
        val propertyStaffAbsent = propertyStaff == null

        // 店舗概要
        data class TopInformation(
            val shopLogoImageUrl: String?,
            val shopName: String?,
            val shopCatch: String?,
        ) {
            /**
             * A name that is null and a name that is an empty string are treated the same way.
             */
            val shopNameEmpty = shopName.isNullOrEmpty()
            val shopCatchEmpty = shopCatch.isNullOrEmpty()
        }

        // 店舗連絡先
        data class ContactInformation(
            val contact: Contact?,
            val openingHoursAndRegularHoliday: String,
        ) {
            val contactAbsent = contact == null

            data class Contact(
                val no: String,
            )
        }

        // 店舗の強み
        data class ShopFeature(
            val review: Review?,
            val features: ArrayList<String>?,
        ) {
            val reviewAbsent = review == null
            /**
             * A non-null but empty list also counts as empty, even though setUp still installs an
             * adapter with no items for it.
             */
            val featuresEmpty = features.isNullOrEmpty()

            data class Review(
                val scoreText: String,
            )
        }

        // アクセス
        data class ShopAccess(
            val location: String?,
            val station: String?,
            val wideMapImage: String?,
            val detailMapImage: String?,
            val shopDetailMap: LatLng?,
        ) {
            val locationEmpty = location.isNullOrEmpty()
            val stationEmpty = station.isNullOrEmpty()
        }

        data class PropertyStaff(
            val imageUrl: String?,
            val nameAndAge: String,
            val experience: String?,
            val salesResult: String?,
            val staffComment: String?,
            val aboutProperty: String?,
        ) {
            /**
             * Each optional text field gets an empty flag; nameAndAge is non-null and has none.
             */
            val experienceEmpty = experience.isNullOrEmpty()
            val salesResultEmpty = salesResult.isNullOrEmpty()
            val staffCommentEmpty = staffComment.isNullOrEmpty()
            val aboutPropertyEmpty = aboutProperty.isNullOrEmpty()
        }
    }

    data class FlexboxListItem(
        val name: String,
    )

    inner class FlexboxListAdapter : RecyclerView.Adapter<FlexboxListViewHolder>() {

        /**
         * A mutable public list; setUp clears and refills it, then calls notifyDataSetChanged
         * before the adapter is shown.
         */
        val items = ArrayList<FlexboxListItem>()

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlexboxListViewHolder {
            // Inflated with attachToRoot set to false, because RecyclerView attaches item views
            // itself.
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.ui_buy_krpropertydetail_krpropertydetailsellercommentsection_flexitem,
                parent,
                false
            )
            return FlexboxListViewHolder(view)
        }

        override fun onBindViewHolder(holder: FlexboxListViewHolder, position: Int) {
            val item = items[position]
            holder.itemNameView.text = item.name
        }
    }

    inner class FlexboxListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The item layout must contain item_name; otherwise findViewById returns null and
         * assigning it to this non-null TextView throws when the holder is built.
         */
        val itemNameView: TextView = view.findViewById(R.id.item_name)
    }

    /**
     * featureLabels holds six fixed strength labels, in the order they are listed.
     */
    companion object {
        /** 強みチェック項目 */
        val featureLabels = listOf(
            "地元に詳しい",
            "地元の実績多数",
            "フットワークに自信あり",
            "経験10年以上のベテラン営業担当がいる",
            "ローン相談可",
            "アフターサービスあり",
        )
    }
}
