/*
 * Builds the pages of the price list photo slider from a list of MsPhotoDto, one FIT_CENTER image
 * page per entry. Each page is wired to a MultiClickListener for its position. Pages are keyed by
 * their root view, and getItemPosition reports POSITION_NONE, so every page is rebuilt on
 * notifyDataSetChanged.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import app.listeners2.MultiClickListener
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPriceListPhotoSlidePagerPageItemBinding
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.ms.data.app.MsPhotoDto
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPriceListPhotoSlideView

/**
 * 価格リスト画面の画像スライダーのアダプタ。
 */
internal class MsPriceListPhotoSlidePagerAdapter(
        val context: Context,
        val photos: List<MsPhotoDto>, val listener: MsPriceListPhotoSlideView) : PagerAdapter() {


    interface ActionListener {
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return photos.size
    }

    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val photo = photos[position]

        val binding = DataBindingUtil.inflate<MsPriceListPhotoSlidePagerPageItemBinding>(LayoutInflater.from(context), R.layout.ui_buy_mspricelistphotoslidepager_page_item, container, false)
        // Every page fires the same callback with its position.
        binding.setClickListener(MultiClickListener(position, this, 10))

        // FIT_CENTER scales the whole photo to fit inside the view with its aspect ratio kept, so
        // no part of it is cropped.
        binding.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        SuumoViewUtil.loadImageWithDefaultPlaceholder(binding.imageView, photo.url)

        val item = binding.root

        // Adding the root to the container and returning it makes it both the page that is shown
        // and the key compared in isViewFromObject and cast in destroyItem.
        container.addView(item)

        return item
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }
}
