/*
 * Shows one recommended property as a card whose photos scroll sideways in a ViewPager2, with a
 * page counter, feature icons and click handlers set through data binding. The card stays hidden
 * until configure receives a PropertyItemVariable. configure then swaps the pager's URL list,
 * restores the saved photo index and replaces the page-change callback. Each page change writes
 * the index back into the item, so a reused card reopens on the same photo. For photos after the
 * first, it finds the property in the view model's recommendation list and sends a
 * photo-impression event, recorded in the view model's sentBeaconKeys.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.VisibleForTesting
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.ui.PictsView
import jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopOneFeedRecommendItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.constants.PropertyType
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener
import jp.co.solnevan.android.suumo.odan.data.KrPersonalizeTopApiCommonData
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopActivity
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopViewModel
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.adapter.KrPersonalizeTopOneFeedRecommendPropertyPhotoFragment

@OpenForTesting
class KrPersonalizeTopOneFeedRecommendPropertyItemView(
    context: Context,
    val actionListener: KrPersonalizeTopViewModel.KrPersonalizeTopOneFeedRecommendViewAdapterListener,
) : RelativeLayout(context) {

    companion object {
        /**
         * Index of the first photo. Selecting it sets isFavorite, and selecting it never sends a
         * photo impression.
         */
        const val INITIAL_INDEX = 0
    }

    interface ActionListener {
        fun onDetailTapped(position: Int, projectCode: String)
        fun onFavoriteTapped(projectCode: String)
    }

    /**
     * The constructor context must be a FragmentActivity, because it drives inflation and hosts
     * the pager's fragments. Any other context fails here with ClassCastException.
     */
    private val activity = context as FragmentActivity

    private val bindingComponent: SuumoBindingComponent = SuumoBindingComponent()
    fun getDataBindingComponent(): DataBindingComponent {
        return bindingComponent
    }

    /**
     * Inflated with attachToParent true, so the layout becomes this view's child, using the custom
     * binding component. Property initialisers run in declaration order, so it exists before init
     * uses it.
     */
    @VisibleForTesting
    val binding: KrPersonalizeTopOneFeedRecommendItemBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.ui_krpersonalizetoponefeedrecommendview_listitem,
            this,
            true,
            getDataBindingComponent(),
        )

    /**
     * Not assigned anywhere in this class, so reading it before a caller sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cassette: KrPersonalizeTopApiCommonData.Cassette
    /**
     * One adapter is reused across configure calls; its URL list is replaced rather than the
     * adapter being recreated.
     */
    private val pagerAdapter: PagerAdapter = PagerAdapter(activity, ArrayList<String>())

    /**
     * Holds the callback registered by the latest configure call, so the next call can unregister
     * it.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * The card stays GONE until configure binds an item. executePendingBindings pushes the
     * listeners into the views at once rather than on the next frame.
     */
    init {
        binding.rootLayout.visibility = View.GONE

        binding.setFavoriteClickListener(PropertyItemClickListener(this, binding, 2))
        binding.setDetailClickListener(PropertyItemClickListener(this, binding, 1))
        binding.setPictsClickListener(ViewClickListener(binding, 23))
        binding.setThumbnailClickListener(PropertyItemClickListener(binding, this))
        binding.executePendingBindings()
    }

    fun configure(item: PropertyItemVariable) {
        binding.setItem(item)
        binding.rootLayout.visibility = View.VISIBLE
        // A null image list becomes empty, which gives the pager no pages and hides the counter in
        // bindPageCount.
        pagerAdapter.urls = item.propertyImageUrl?.toMutableList() ?: mutableListOf()
        bindPageCount(item.photoIndex)
        binding.pictsView.run {
            clear()
            addPicts(item.featurePicts)
        }
        // The icon row is shown only when addPicts produced at least one entry, so a null or empty
        // featurePicts hides it.
        binding.pictsView.visibility =
            if (binding.pictsView.count > 0) View.VISIBLE else View.GONE
        // Removing the previous callback stops a reused card from keeping listeners that hold the
        // old item and would overwrite its photoIndex or send its impressions.
        pageChangeCallback?.let { binding.thumbnailPager.unregisterOnPageChangeCallback(it) }
        binding.thumbnailPager.adapter = pagerAdapter
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val pagerAdapter = binding.thumbnailPager.adapter
                // isFavorite is true only on the first photo and isNew only on the last. With 4
                // photos, position 3 gives (3 + 1) == 4, which sets isNew.
                binding.setIsFavorite(position == KrPersonalizeTopOneFeedRecommendPropertyItemView.INITIAL_INDEX)
                binding.setIsNew((position + 1) == pagerAdapter?.itemCount)
                item.photoIndex = position
                bindPageCount(position)

                if (position != KrPersonalizeTopOneFeedRecommendPropertyItemView.INITIAL_INDEX) {
                    val projectCd = item.projectCd
                    val viewAdapterListener: KrPersonalizeTopViewModel.KrPersonalizeTopOneFeedRecommendViewAdapterListener =
                        this@KrPersonalizeTopOneFeedRecommendPropertyItemView.actionListener
                    // Finds the property's index in the view model's recommendation list by
                    // projectCd. flnPosition stays -1 when the property is absent or the list is
                    // null, and getOrNull(-1) below then skips the event.
                    var flnPosition: Int = -1
                    var resPosition: Int = KrPersonalizeTopOneFeedRecommendPropertyItemView.INITIAL_INDEX
                    for (item in viewAdapterListener.viewModel.recommendItem?.items ?: emptyList()) {
                        if (item.projectCd == projectCd) {
                            flnPosition = resPosition
                            break
                        }
                        resPosition++
                    }
                    // The beacon is sent only once per property position and photo position.
                    viewAdapterListener.viewModel.recommendItem?.items?.let { res ->
                        res.getOrNull(flnPosition)?.let { item ->
                            if (!viewAdapterListener.viewModel.sentBeaconKeys.contains(flnPosition to position)) {
                                viewAdapterListener.viewModel.run {
                                    // Both indexes are sent one-based. The property at list index
                                    // 2, swiped to photo position 1, sends 3 and 2 and then stores
                                    // the key (2, 1).
                                    analytics.sendPhotoImpression(
                                        item.projectCd,
                                        flnPosition + 1,
                                        initialLoaded,
                                        position + 1,
                                        item.sGazoList.size,
                                        KrPersonalizeTopViewModel.data_kodawari_id(item.sGazoList.getOrNull(position)),
                                    )
                                    sentBeaconKeys.add(flnPosition to position)
                                }
                            }
                        }
                    }
                }
            }
        }
        pageChangeCallback = callback
        binding.thumbnailPager.registerOnPageChangeCallback(callback)
        // Restores the saved photo without animation. Because the callback is already registered,
        // this selection also runs onPageSelected for the restored index.
        if (binding.thumbnailPager.currentItem != item.photoIndex)
            binding.thumbnailPager.setCurrentItem(item.photoIndex, false)
    }

    /**
     * The counter is shown only for two or more photos. index is zero-based, so index 2 of 5 URLs
     * fills the label with 3 and 5.
     */
    private fun bindPageCount(index: Int) {
        binding.pageText.visibility = if (pagerAdapter.urls.size <= 1) View.GONE else View.VISIBLE
        binding.pageText.text = context.getString(
            R.string.label_ui_buy_buyphotoslideview_count,
            index + 1,
            pagerAdapter.urls.size,
        )
    }

    /**
     * Fragment adapter keyed by URL hash codes, so FragmentStateAdapter can match existing
     * fragments to URLs after the list is swapped.
     */
    inner class PagerAdapter(
        activity: FragmentActivity,
        urlList: ArrayList<String>
    ) : FragmentStateAdapter(activity) {

        var urls: List<String> = urlList

        override fun getItemCount(): Int {
            return urls.size
        }

        /**
         * Out-of-range positions get id 0, and two equal URLs share one id.
         */
        override fun getItemId(position: Int): Long {
            return urls.getOrNull(position)?.hashCode()?.toLong() ?: 0L
        }

        /**
         * Reports an id as present when any current URL hashes to it, letting the base class drop
         * fragments whose URL has left the list.
         */
        override fun containsItem(itemId: Long): Boolean {
            if (urls.isNotEmpty()) {
                urls.forEach {
                    if (it.hashCode().toLong() == itemId) {
                        return true
                    }
                }
            }
            return false
        }

        override fun createFragment(position: Int): Fragment {
            // A missing URL becomes an empty string. projectCd is read from the bound item when
            // the fragment is created and is null if configure has not run.
            val currentUrl = urls.getOrNull(position) ?: ""
            val projectCd = binding.item?.projectCd
            return KrPersonalizeTopOneFeedRecommendPropertyPhotoFragment().apply {
                arguments = bundleOf(
                    "URL" to currentUrl,
                    "PROJECT_CD" to projectCd,
                    "INDEX" to position,
                )
            }
        }
    }

    /**
     * Display data for one card. photoIndex is mutable view state that the page callback writes
     * and the next configure reads back.
     */
    class PropertyItemVariable(
        val position: Int,
        val projectCd: String,
        val type: String,
        val typeName: String,
        var isMyListed: Boolean,
        var tagResourceId: Int?,
        val propertyName: String,
        val propertyImageUrl: List<String>?,
        val price: SpannableStringBuilder,
        val roomLayoutAndBuildingAge: String,
        val buildingArea: String,
        val landArea: String,
        val addressAndAccess: String,
        val isUpdate: Boolean,
        val isConditionalLand: Boolean,
        val featurePicts: ArrayList<PictsView.PictX>?,
        val isLast: Boolean,
    ) : KrPersonalizeTopActivity.RecommendItemVariable() {
        var photoIndex: Int = 0
        /**
         * Computed once at construction, so assigning tagResourceId afterwards does not change it.
         */
        var isTagless: Boolean = tagResourceId == null
        /**
         * These property-type flags are derived from type through PropertyType.fromValue.
         */
        val isLand = PropertyType.fromValue(type) == PropertyType.Land
        val isUsedOrNew = PropertyType.fromValue(type) == PropertyType.UsedHouse
                || PropertyType.fromValue(type) == PropertyType.NewHouse
        val isLandOrUsedMansion = (PropertyType.fromValue(type) == PropertyType.Land
                || PropertyType.fromValue(type) == PropertyType.UsedMansion)
        val isNotUpdate = !isUpdate
        val isNotConditionalLand = !isConditionalLand

        /**
         * Equality covers every constructor value plus photoIndex, so swiping to another photo
         * makes the item unequal to a copy made earlier. The values derived in the body are left
         * out.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PropertyItemVariable) return false
            return position == other.position && photoIndex == other.photoIndex &&
                projectCd == other.projectCd && type == other.type && typeName == other.typeName &&
                isMyListed == other.isMyListed && tagResourceId == other.tagResourceId &&
                propertyName == other.propertyName && propertyImageUrl == other.propertyImageUrl &&
                price == other.price && roomLayoutAndBuildingAge == other.roomLayoutAndBuildingAge &&
                buildingArea == other.buildingArea && landArea == other.landArea &&
                addressAndAccess == other.addressAndAccess && isUpdate == other.isUpdate &&
                isConditionalLand == other.isConditionalLand && featurePicts == other.featurePicts &&
                isLast == other.isLast
        }

        /**
         * Mixes the same fields in the same order as equals with the multiply-by-31 step, with
         * null fields contributing 0, so equal items hash equally.
         */
        override fun hashCode(): Int {
            var result = position.hashCode()
            result = result * 31 + photoIndex.hashCode()
            result = result * 31 + projectCd.hashCode()
            result = result * 31 + type.hashCode()
            result = result * 31 + typeName.hashCode()
            result = result * 31 + isMyListed.hashCode()
            result = result * 31 + (tagResourceId?.hashCode() ?: 0)
            result = result * 31 + propertyName.hashCode()
            result = result * 31 + (propertyImageUrl?.hashCode() ?: 0)
            result = result * 31 + price.hashCode()
            result = result * 31 + roomLayoutAndBuildingAge.hashCode()
            result = result * 31 + buildingArea.hashCode()
            result = result * 31 + landArea.hashCode()
            result = result * 31 + addressAndAccess.hashCode()
            result = result * 31 + isUpdate.hashCode()
            result = result * 31 + isConditionalLand.hashCode()
            result = result * 31 + (featurePicts?.hashCode() ?: 0)
            result = result * 31 + isLast.hashCode()
            return result
        }

        /**
         * Lists photoIndex and every constructor value, but none of the derived flags.
         */
        override fun toString(): String {
            return "PropertyItemVariable(position=$position, photoIndex=$photoIndex, projectCd=$projectCd" +
                ", type=$type, typeName=$typeName, isMyListed=$isMyListed, tagResourceId=$tagResourceId" +
                ", propertyName=$propertyName, propertyImageUrl=$propertyImageUrl, price=$price" +
                ", roomLayoutAndBuildingAge=$roomLayoutAndBuildingAge, buildingArea=$buildingArea" +
                ", landArea=$landArea, addressAndAccess=$addressAndAccess, isUpdate=$isUpdate" +
                ", isConditionalLand=$isConditionalLand, featurePicts=$featurePicts, isLast=$isLast)"
        }
    }
}
