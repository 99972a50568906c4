/*
 * Supplies the ViewPager pages of the rent gallery, where each item in itemVariables becomes one
 * page in list order. A RentActionItemVariable becomes an action page whose four click targets
 * each get a MylistRentGalleryClickListener with its own code. Any other item becomes a photo
 * page: the image is loaded, a tap toggles the overlay through ActionListener, and the photo frame
 * reports back to this adapter. When the frame's animation ends, the adapter finishes the activity
 * exposed by the listener. Every page is built with data binding and added to the container by
 * instantiateItem, and destroyItem removes it again.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MylistRentGalleryActionPageItemBinding
import jp.co.solnevan.android.suumo.databinding.MylistRentGalleryPhotoPageItemBinding
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistRentGalleryActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.MylistRentGalleryParamDto
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistRentGalleryPagerListener
import jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil

class MylistRentGalleryPagerAdapter(
    context: Context,
    val itemVariables: List<MylistRentGalleryActivity.ItemVariable>,
    val mylistRentGalleryListener: ActionListener
) : PagerAdapter(), PhotoFrameLayout.ActionListener, View.OnClickListener {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val imageViewUtil = ImageViewUtil()

    override fun getCount(): Int = itemVariables.size

    /**
     * POSITION_NONE makes the ViewPager treat every existing page as gone on notifyDataSetChanged,
     * so all pages are destroyed and rebuilt from the current list.
     */
    override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE

    /**
     * instantiateItem returns the page view itself as the key, so a plain identity match is
     * enough.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = itemVariables[position]
        val view: View
        if (item is MylistRentGalleryActivity.RentActionItemVariable) {
            val binding: MylistRentGalleryActionPageItemBinding = DataBindingUtil.inflate(
                inflater, R.layout.activityx_mylist_mylistrentgallery_action_page_item,
                container, false, DataBindingUtil.getDefaultComponent()
            )
            // The listeners are created per page, and the integer code passed with this adapter
            // tells them which of the four targets was tapped.
            binding.setRootClickListener(MylistRentGalleryClickListener(this, 0))
            binding.photoListener = MylistRentGalleryClickListener(this, 1)
            binding.vacancyListener = MylistRentGalleryClickListener(this, 2)
            binding.setFrameClickListener(MylistRentGalleryClickListener(this, 3))
            view = binding.root
        } else {
            // Any item that is not an action item must be a PhotoItemVariable; any other type
            // throws ClassCastException here.
            item as MylistRentGalleryActivity.PhotoItemVariable
            val binding: MylistRentGalleryPhotoPageItemBinding = DataBindingUtil.inflate(
                inflater, R.layout.activityx_mylist_mylistrentgallery_photo_page_item,
                container, false, DataBindingUtil.getDefaultComponent()
            )
            imageViewUtil.loadImage(binding.photoView, item.propertyImageUrl)
            // A tap on the photo toggles the gallery's overlay.
            binding.photoView.setOnViewTapListener { _, _, _ -> mylistRentGalleryListener.toggleOverlay() }
            // The frame gets this adapter as its ActionListener and the photo view, which is how
            // onAnimationFinished reaches this adapter.
            binding.photoFrame.setActionListener(this)
            binding.photoFrame.setPhotoView(binding.photoView)
            view = binding.root
        }
        // The view is added to the container before it is returned, as PagerAdapter requires;
        // destroyItem removes that same view.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * Ending the frame's animation closes the whole gallery screen, not only the page.
     */
    override fun onAnimationFinished() {
        mylistRentGalleryListener.activity.finish()
    }

    override fun onClick(v: View) {

    }

    /**
     * The gallery screen behind the pages: overlay toggle and the last pages' actions.
     */
    interface ActionListener {
        val activity: MylistRentGalleryActivity
        val mylistRentGalleryParamDto: MylistRentGalleryParamDto
        fun toggleOverlay()
        fun onActionSelected(isPhoto: Boolean)
    }
}
