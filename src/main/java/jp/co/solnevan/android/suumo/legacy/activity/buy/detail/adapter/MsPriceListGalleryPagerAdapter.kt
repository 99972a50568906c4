/*
 * Supplies a ViewPager with one full-screen photo page for each entry in the given list. Each page
 * is inflated through data binding, and its image URL is loaded into the photo view. The
 * PhotoFrameLayout on each page reports back presses to this adapter, which forwards them to the
 * ActionListener passed in by the activity. Pages are keyed by their root view, so
 * instantiateItem, destroyItem and isViewFromObject all deal in that same View object.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import androidx.work.impl.e
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPriceListGalleryPhotoPageItemBinding
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.MsPriceListGalleryActivity
import jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil

class MsPriceListGalleryPagerAdapter(
    context: MsPriceListGalleryActivity,
    private val itemVariables: List<MsPriceListGalleryActivity.PhotoItemVariable>,
    listener: ActionListener
) : PagerAdapter(), PhotoFrameLayout.ActionListener {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val listener: ActionListener = listener


    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return itemVariables.size
    }

    /**
     * Returning POSITION_NONE makes ViewPager treat every existing page as gone, so a
     * notifyDataSetChanged call destroys and re-inflates all live pages instead of keeping them.
     */
    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val photoItemVariable = itemVariables[position]

        // The page is inflated with attachToParent set to false and added to the container by hand
        // below, because ViewPager expects the adapter itself to add the page it returns.
        val binding = DataBindingUtil.inflate<MsPriceListGalleryPhotoPageItemBinding>(
                inflater,
                R.layout.activityx_buy_detail_mspricelistgallery_photo_page_item,
                container,
                false,
                DataBindingUtil.getDefaultComponent()
        )
        binding.photoView.scaleType = ImageView.ScaleType.FIT_CENTER

        // 画像表示
        SuumoViewUtil.loadImage(binding.photoView, photoItemVariable.imageUrl)

        // 画像タップリスナー
        binding.photoView.setOnViewTapListener(e(this, 12))

        // custom ViewGroup
        val photoFrameLayout = binding.photoFrameLayout
        photoFrameLayout.setActionListener(this)
        photoFrameLayout.setPhotoView(binding.photoView)

        val view = binding.root

        container.addView(view)

        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun onBackPressed() {
        listener.onBackClick()
    }

    interface ActionListener {
        fun onBackClick()
        fun onInquiryClick()
    }

}
