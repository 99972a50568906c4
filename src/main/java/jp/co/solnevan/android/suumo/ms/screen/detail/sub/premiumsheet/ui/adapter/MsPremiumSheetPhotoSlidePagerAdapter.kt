/*
 * Supplies one data-bound page per photo to a ViewPager and loads each photo's URL into the page's
 * image view. Taps on a page are passed to the owning slide view's listener along with the page
 * position. Each page object is the binding root view: instantiateItem adds it to the container,
 * isViewFromObject matches it by equality and destroyItem removes it. getItemPosition returns
 * POSITION_NONE, so every page is rebuilt when the data set changes.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPremiumSheetPhotoSlidePagerPageItemBinding
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.ms.data.app.MsPhotoDto
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.MsPremiumSheetPhotoSlideView

class MsPremiumSheetPhotoSlidePagerAdapter(context: Context, private val photos: List<MsPhotoDto>, val listener: MsPremiumSheetPhotoSlideView) : PagerAdapter() {

    /**
     * Declares no members; MsPremiumSheetPhotoSlideView implements it.
     */
    interface ActionListener

    private val inflater = LayoutInflater.from(context)

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
    override fun getCount() = photos.size
    override fun getItemPosition(obj: Any) = POSITION_NONE
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val photo = photos[position]
        // attachToParent is false because the root is added to the container explicitly just
        // before it is returned.
        val binding: MsPremiumSheetPhotoSlidePagerPageItemBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.ui_buy_mspremiumsheet_photoslidepager_page_item,
                container,
                false,
                DataBindingUtil.getDefaultComponent()
            )
        // The slide view's listener is read at tap time, so a listener set after the page was
        // built still gets the click, and a null listener drops it.
        binding.pageListener = View.OnClickListener {
            listener.listener?.onPhotoClick(listener, position)
        }
        ImageViewUtil().loadImage(binding.imageView, photo.url)
        container.addView(binding.root)
        return binding.root
    }
    override fun isViewFromObject(view: View, obj: Any) = view == obj
}
