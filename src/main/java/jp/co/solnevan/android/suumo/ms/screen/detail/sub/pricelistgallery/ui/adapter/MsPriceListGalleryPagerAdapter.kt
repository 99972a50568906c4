/*
 * Supplies a ViewPager with one photo page per entry of itemVariables. Each page is inflated from
 * a data-binding layout, gets its image URL loaded and is added to the container. Tapping the
 * photo and the frame layout's onAnimationFinished callback both lead to the caller's
 * onActionClose, so the host decides how the gallery closes. The page's root view is also the key
 * object returned from instantiateItem. That is why isViewFromObject compares by equality and
 * destroyItem casts the object back to a View.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricelistgallery.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPriceListGalleryPhotoPageItemBinding
import jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricelistgallery.MsPriceListGalleryActivity

class MsPriceListGalleryPagerAdapter(
        context: Context,
        val itemVariables: List<MsPriceListGalleryActivity.PhotoItemVariable>,
        val listener: MsPriceListGalleryPagerAdapter.ActionListener
) : PagerAdapter(), PhotoFrameLayout.ActionListener {

    private val inflater = LayoutInflater.from(context)

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    /**
     * Returning POSITION_NONE makes the pager treat every page as stale on notifyDataSetChanged,
     * so current pages are destroyed and rebuilt from itemVariables.
     */
    override fun getItemPosition(obj: Any): Int {
        // 常にページが再生成されるようPOSITION_NONEを返す
        return PagerAdapter.POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemVariable = itemVariables[position]
        val binding: MsPriceListGalleryPhotoPageItemBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.activityx_buy_detail_mspricelistgallery_photo_page_item,
                container,
                false
        )

        binding.photoView.scaleType = ImageView.ScaleType.FIT_CENTER
        SuumoViewUtil.loadImageWithDefaultPlaceholder(binding.photoView, itemVariable.imageUrl)
        binding.photoView.setOnViewTapListener { _, _, _ ->
            listener.onActionClose()
        }

        // Registering this adapter as the frame's listener routes its finished-animation callback
        // to the same close action as a tap.
        binding.photoFrameLayout.setActionListener(this)
        binding.photoFrameLayout.setPhotoView(binding.photoView)

        container.addView(binding.root)
        return binding.root
    }

    override fun onAnimationFinished() {
        listener.onActionClose()
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return itemVariables.size
    }

    interface ActionListener {
        fun onActionClose()
    }

}
