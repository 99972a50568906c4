/*
 * Pages through a list of photos in a ViewPager, one data-bound page per photo. instantiateItem
 * inflates the page, attaches a click listener built from the page position and this adapter, and
 * loads the image. It then adds the root to the container and returns that root as the page key,
 * which isViewFromObject matches by equality and destroyItem removes. POSITION_NONE makes
 * notifyDataSetChanged rebuild every page. The context is used only to create the shared inflater.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPremiumSheetPhotoSlidePagerPageItemBinding
import jp.co.solnevan.android.suumo.legacy.activity.rent.adapter.ColumnLinkClickListener
import jp.co.solnevan.android.suumo.legacy.dto.app.buy.MsPhotoDto
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil

class MsPremiumSheetPhotoSlidePagerPager (
        context: Context,
        private val photos: List<MsPhotoDto>,
        val listener: ActionListener
) : PagerAdapter() {

    interface ActionListener {
        fun onPhotoClicked(position: Int)
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int = photos.size
    override fun getItemPosition(obj: Any): Int = POSITION_NONE
    override fun isViewFromObject(v: View, o: Any): Boolean = v == o
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val photoItem = photos[position]
        val binding = DataBindingUtil.inflate<MsPremiumSheetPhotoSlidePagerPageItemBinding>(
                inflater,
                R.layout.ui_buy_mspremiumsheet_photoslidepager_page_item,
                container,
                false,
                DataBindingUtil.getDefaultComponent()
        )!!

        // The listener is given the page position, so a tap reports which photo was touched.
        binding.setPhotoClickListener(ColumnLinkClickListener(position, this, 8))
        ImageViewUtil().loadImage(binding.imageView, photoItem.url)

        container.addView(binding.root)
        return binding.root
    }
}
