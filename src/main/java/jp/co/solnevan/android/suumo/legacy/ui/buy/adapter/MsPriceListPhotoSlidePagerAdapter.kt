/*
 * Pages through a price-list photo list in a ViewPager, inflating one data-bound page per photo
 * from the stored context each time a page is instantiated. Each page gets a click listener built
 * from its position, shows its image through SuumoViewUtil.setImageUrl and is added to the
 * container. The returned root view serves as the page key for isViewFromObject and destroyItem.
 * POSITION_NONE makes notifyDataSetChanged recreate every page.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPriceListPhotoSlidePagerPageItemBinding
import jp.co.solnevan.android.suumo.legacy.activity.rent.adapter.ColumnLinkClickListener
import jp.co.solnevan.android.suumo.legacy.dto.app.buy.MsPhotoDto
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil

class MsPriceListPhotoSlidePagerAdapter (
        private val context: Context,
        private val photos: List<MsPhotoDto>,
        val listener: ActionListener
) : PagerAdapter() {
    interface ActionListener {
        fun onPhotoClicked(position: Int)
    }

    override fun getCount(): Int = photos.size

    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val photoItem = photos[position]
        val binding = DataBindingUtil.inflate<MsPriceListPhotoSlidePagerPageItemBinding>(
                LayoutInflater.from(context),
                R.layout.ui_buy_mspricelistphotoslidepager_page_item,
                container,
                false,
                DataBindingUtil.getDefaultComponent()
        )!!
        binding.setPhotoClickListener(ColumnLinkClickListener(position, this, 9))
        // FIT_CENTER scales the photo to fit inside the view with its aspect ratio kept, so the
        // whole image stays visible without cropping.
        binding.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER)

        binding.imageView.also {
            SuumoViewUtil.setImageUrl(it, photoItem.url)
        }

        container.addView(binding.root)
        return binding.root
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

}
