/*
 * A vertical LinearLayout section that shows a shop's logo, review score, feature tags, access map
 * images and staff photo from one ViewData. setUp binds the data and starts the image loads, and
 * the map images load in a coroutine tied to the view's own Job. The pending ShopAccess is kept
 * until its load finishes, so attaching to a window again can restart a load that detaching
 * cancelled. Nested data classes carry the content along with derived empty or missing flags.
 */
package jp.co.solnevan.android.suumo.ui.buy.krrecommendpropertydetail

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

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import image.LogoImageCallback
import image.StaffImageCallback

import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.gms.maps.model.LatLng
import com.squareup.picasso.Picasso

import jp.co.solnevan.android.suumo.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.coroutines.CoroutineContext

import map.GoogleMapUtil

import databinding.KrRecommendPropertyDetailShopInfoSectionBinding

import util.DimensionUtil

class KrRecommendPropertyDetailShopInfoSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), CoroutineScope {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this LinearLayout
     * as soon as the instance is built.
     */
    val binding: KrRecommendPropertyDetailShopInfoSectionBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailshopinfosection,
            this,
            true
        )

    /**
     * Parent of every coroutine this view launches; detaching cancels only its children, so the
     * Job itself stays active and later launches still run.
     */
    private val job = Job()

    // Map images still to be shown; kept so loading can start again after reattaching.
    private var pendingShopAccess: ViewData.ShopAccess? = null

    /**
     * Coroutines start on the main thread, and work that blocks moves to Dispatchers.Default
     * inside configureShopAccess.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    init {
        orientation = VERTICAL
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts only when no child coroutine is running. This avoids a second load when setUp
        // already launched one before the first attach, and does nothing once a load has finished
        // and cleared pendingShopAccess.
        if (job.children.none { it.isActive }) {
            pendingShopAccess?.let { configureShopAccess(it) }
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling here stops a load before it reaches the line that clears pendingShopAccess,
        // so the value survives for onAttachedToWindow.
        job.cancelChildren()
        super.onDetachedFromWindow()
    }

    /**
     * Each optional block is skipped when its ViewData part is null, so those views keep whatever
     * state the layout gave them.
     */
    fun setUp(viewData: ViewData) {
        binding.viewData = viewData
        viewData.topInformation?.let { topInformation ->
            val callback = LogoImageCallback(this)
            topInformation.shopLogoImageUrl?.let { url ->
                runCatching { Picasso.get().load(url).into(binding.logoImageView, callback) }
            }
        }
        viewData.shopFeature?.let { shopFeature ->
            shopFeature.review?.let { review ->
                binding.reviewScoreView.setScore(review.scoreText)
            }
            shopFeature.features?.let { features ->
                val items = features.map { FlexboxListItem(it) }
                // Uses a wrapping row layout so feature tags flow left to right and break onto new
                // lines.
                binding.featuresRecyclerView.apply {
                    layoutManager = FlexboxLayoutManager(this@KrRecommendPropertyDetailShopInfoSection.context).apply {
                        flexDirection = FlexDirection.ROW
                        flexWrap = FlexWrap.WRAP
                        justifyContent = JustifyContent.FLEX_START
                        alignItems = AlignItems.STRETCH
                    }
                    adapter = FlexAdapter().apply {
                        replace(items)
                    }
                }
            }
        }
        // The title colour is set again on every bind, whether or not shopAccess is present.
        binding.accessTitleView.setTextColor(ContextCompat.getColor(context, R.color.gl_black))
        viewData.shopAccess?.let { shopAccess ->
            configureShopAccess(shopAccess)
        }
        viewData.propertyStaff?.let { propertyStaff ->
            if (propertyStaff.imageUrl == null) {
                binding.staffImageFrame.visibility = GONE
                binding.staffPlaceholderView.visibility = VISIBLE
            } else {
                val callback = StaffImageCallback(this)
                runCatching { Picasso.get().load(propertyStaff.imageUrl).into(binding.staffImageView, callback) }
            }
        }
    }

    // Loads the map images in the background and shows the ones that loaded in the map slots
    private fun configureShopAccess(shopAccess: ViewData.ShopAccess) {
        // Stored before launching so a cancelled load can be restarted, and cleared only after all
        // three loads finish.
        pendingShopAccess = shopAccess
        launch {
            // Picasso's synchronous get() blocks until the bitmap arrives and cannot run on the
            // main thread, so the three loads run in parallel on Dispatchers.Default.
            val imageViews = withContext(Dispatchers.Default) {
                awaitAll(
                    async {
                        MapImageType.WIDE_MAP_IMAGE to createImageView(
                            shopAccess.wideMapImage
                        )
                    },
                    async {
                        MapImageType.DETAIL_MAP_IMAGE to createImageView(
                            shopAccess.detailMapImage
                        )
                    },
                    async {
                        // A null LatLng, a null URL from the map util or a failed download all
                        // yield null for this slot.
                        MapImageType.SHOP_DETAIL_MAP_IMAGE to shopAccess.shopDetailMap?.let {
                            val outerMargin = DimensionUtil.dpToPx(context, 16)
                            val innerMargin = DimensionUtil.dpToPx(context, 16)
                            // The width is a third of the screen minus the outer margin, less the
                            // inner margin. For example, a 1080 px screen at density 3 gives 16 dp
                            // = 48 px, so (1080 − 48) / 3 − 48 = 296 px. The same value is used
                            // for the height, so the map image is square.
                            val mapWidth =
                                (DimensionUtil.getScreenWidth(context) - outerMargin) / 3 - innerMargin
                            GoogleMapUtil.generateMapImagesUrl(
                                context,
                                it,
                                mapWidth,
                                mapWidth
                            )?.let { mapUrl -> runCatching { Picasso.get().load(mapUrl).get() }.getOrNull() }
                                ?.let { bitmap ->
                                    ImageView(context).apply {
                                        setImageBitmap(bitmap)
                                    }
                                }
                        }
                    }
                ).filter { it.second != null }
            }
            // Runs on the main thread after the background work, so any later reattach will not
            // reload this data.
            pendingShopAccess = null
            // If every image failed, the access container and map layout stay as the layout left
            // them.
            if (imageViews.isEmpty()) {
                return@launch
            }
            binding.shopAccessContainer.visibility = VISIBLE
            binding.mapImagesLayout.visibility = VISIBLE
            imageViews.forEach { item ->
                item.second?.layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                // Each image view gets a rounded clip. See RoundOutlineProvider.
                item.second?.outlineProvider = RoundOutlineProvider()
            }
            // Slots are filled by position in the filtered list, not by MapImageType. If only the
            // detail and shop maps load, they go into the wide and detail slots, and the third
            // slot becomes INVISIBLE, keeping its space.
            listOf(binding.wideMapLayout, binding.detailMapLayout, binding.shopDetailMapLayout).forEachIndexed { i, layout ->
                val view = imageViews.getOrNull(i)
                if (view != null) {
                    val (_, imageView) = view
                    layout.addView(imageView)
                } else {
                    layout.visibility = INVISIBLE
                }
            }
        }
    }

    /**
     * Returns null for a null URL or a failed download. Like the map branch above, it blocks and
     * is called only from the Default dispatcher.
     */
    private fun createImageView(url: String?): ImageView? {
        return url?.let { request ->
            runCatching { Picasso.get().load(request).get() }.getOrNull()
        }?.let {
            ImageView(context).apply {
                setImageBitmap(it)
            }
        }
    }

    /**
     * An inner class so it can reach the section. It holds its own copy of the feature items.
     */
    inner class FlexAdapter : RecyclerView.Adapter<FlexViewHolder>() {

        val items = mutableListOf<FlexboxListItem>()

        /**
         * The whole list is swapped, so a full data-set change is signalled instead of item-level
         * updates.
         */
        fun replace(items: List<FlexboxListItem>) {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.count()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlexViewHolder {
            // Inflates with attachToRoot false because RecyclerView attaches the item view itself.
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.ui_buy_krpropertydetail_krpropertydetailsellercommentsection_flexitem,
                parent,
                false
            )

            return FlexViewHolder(view)
        }

        override fun onBindViewHolder(holder: FlexViewHolder, position: Int) {
            holder.nameView.text = items[position].name
        }
    }

    inner class FlexViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Looked up once per holder, so binding only sets the text.
         */
        val nameView: TextView = view.findViewById(R.id.item_name)
    }

    companion object {

        /**
         * A fixed list of six label strings held on the companion object.
         */
        val shopFeatureLabels = listOf(
            "地元に詳しい",
            "地元の実績多数",
            "フットワークに自信あり",
            "経験10年以上のベテラン営業担当がいる",
            "ローン相談可",
            "アフターサービスあり"
        )
    }

    data class ViewData(
        val topInformation: TopInformation?,
        val contactInformation: ContactInformation,
        val shopFeature: ShopFeature?,
        val shopAccess: ShopAccess?,
        val propertyStaff: PropertyStaff?
    ) {

        /**
         * Here && binds tighter than ||, so the flag is true when topInformation is null or when
         * both name and catch are null or empty. For example, shopName "" with shopCatch null
         * gives true.
         */
        val topInformationEmpty: Boolean = topInformation == null || topInformation.shopNameEmpty && topInformation.shopCatchEmpty
        val shopFeatureMissing = shopFeature == null
        /**
         * Same rule as topInformationEmpty: true when shopAccess is null or both location and
         * station are null or empty. The map image fields do not affect it.
         */
        val shopAccessEmpty = shopAccess == null || shopAccess.locationEmpty && shopAccess.stationEmpty
        val propertyStaffMissing = propertyStaff == null

        data class TopInformation(
            val shopLogoImageUrl: String?,
            val shopName: String?,
            val shopCatch: String?
        ) {
            /**
             * These flags are computed once when the object is built, from values the data class
             * cannot change.
             */
            val shopNameEmpty = shopName.isNullOrEmpty()
            val shopCatchEmpty = shopCatch.isNullOrEmpty()
        }

        data class ContactInformation(
            val contact: Contact?,
            val openingHoursAndRegularHoliday: String
        ) {

            /**
             * True only when contact is null; the opening hours string is always present.
             */
            val contactMissing: Boolean = contact == null

            data class Contact(
                val no: String
            )
        }

        data class ShopFeature(
            val review: Review?,
            val features: List<String>?
        ) {

            val reviewMissing = review == null
            val featuresEmpty = features.isNullOrEmpty()

            data class Review(
                val scoreText: String
            )
        }

        data class ShopAccess(
            val location: String?,
            val station: String?,
            val wideMapImage: String?,
            val detailMapImage: String?,
            val shopDetailMap: LatLng?
        ) {

            /**
             * isNullOrEmpty treats null and "" alike, but a blank string such as " " counts as not
             * empty.
             */
            val locationEmpty = location.isNullOrEmpty()
            val stationEmpty = station.isNullOrEmpty()
        }

        data class PropertyStaff(
            val imageUrl: String?,
            val nameAndAge: String,
            val experience: String?,
            val salesResult: String?,
            val staffComment: String?,
            val aboutProperty: String?
        ) {

            val experienceEmpty = experience.isNullOrEmpty()
            val salesResultEmpty = salesResult.isNullOrEmpty()
            val staffCommentEmpty = staffComment.isNullOrEmpty()
            val aboutPropertyEmpty = aboutProperty.isNullOrEmpty()
        }
    }

    /**
     * Tags each result in configureShopAccess. Slot placement itself follows the order of the
     * async calls.
     */
    enum class MapImageType {
        WIDE_MAP_IMAGE,
        DETAIL_MAP_IMAGE,
        SHOP_DETAIL_MAP_IMAGE
    }

    data class FlexboxListItem(val name: String)

    class RoundOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // Four density-independent pixels converted to pixels, for example 12 px at density 3.
            val cornerSize = view.context.resources.displayMetrics.density * 4
            outline.setRoundRect(0, 0, view.width, view.height, cornerSize)
            // Turns clipping on from inside getOutline, so setting this provider alone is enough
            // to round the image's corners.
            view.clipToOutline = true
        }
    }
}
