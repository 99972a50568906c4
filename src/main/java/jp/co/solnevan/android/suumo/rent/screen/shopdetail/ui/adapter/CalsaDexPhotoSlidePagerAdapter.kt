/*
 * Feeds a ViewPager with one page per image URL. Each page inflates the page layout, loads its
 * image through ImageViewUtil and is added straight into the container. destroyItem later removes
 * that same view, which also serves as the page's key object.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import app.listeners2.MultiClickListener

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil

class CalsaDexPhotoSlidePagerAdapter(val imageUrls: List<String?>, val inflater: LayoutInflater, val listener: CalsaDexPhotoSlidePagerAdapter.ActionListener?) : PagerAdapter() {
    private val imageViewUtil = ImageViewUtil()
    override fun getCount(): Int {
        return imageUrls.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // getOrNull turns a position past the list end into a null item instead of an exception,
        // and that null is passed on to loadImage.
        val item = imageUrls.getOrNull(position)
        val view = inflater.inflate(R.layout.ui_rentshopphotoslidepager_page_item,
                container, false)
        val rootView: View = view.findViewById(R.id.ui_rentshopphotoslidepager_page_item_layout)!!
        // Without a listener the page gets no click handler at all.
        if (listener != null) {
            rootView.setOnClickListener(MultiClickListener(position, listener, 14))
        }
        val imageView: ImageView = view.findViewById(R.id.ui_rentshopphotoslidepager_page_item_imageview)!!
        imageViewUtil.loadImage(imageView, item)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * POSITION_NONE makes notifyDataSetChanged destroy and re-create every page, so a changed URL
     * list is always redrawn.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    interface ActionListener {
        fun onPhotoClick(position: Int)
    }
}
