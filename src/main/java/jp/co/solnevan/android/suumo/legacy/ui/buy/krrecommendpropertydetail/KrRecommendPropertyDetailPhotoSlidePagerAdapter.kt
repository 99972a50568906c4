/*
 * Supplies the pages of the photo slide's ViewPager, one page per photo. Each page is inflated
 * from the list-item layout and its image is loaded from the photo's url through SuumoViewUtil. On
 * most pages the item layout also gets its position as a tag and a ClickDispatcher listener. The
 * page view itself is the key object that instantiateItem returns, which isViewFromObject and
 * destroyItem depend on.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.click.ClickDispatcher
import androidx.viewpager.widget.PagerAdapter
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil

class KrRecommendPropertyDetailPhotoSlidePagerAdapter(
        context: Context,
        private val photos: List<KrRecommendPropertyDetailPhotoSlideView.Photo>,
        val actionListener: ActionListener,
) : PagerAdapter() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Gives the adapter a reference to the slide view that owns it. The adapter exposes this
     * listener as a public property.
     */
    interface ActionListener {
        val slideView: KrRecommendPropertyDetailPhotoSlideView
    }

    override fun getCount() = photos.size

    /**
     * Works because instantiateItem returns the page view itself as the key object.
     */
    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val photo = photos[position]
        val view = inflater.inflate(R.layout.ui_buy_krrecommendpropertydetail_buyphotoslideview_pager_listitem,
                container, false)
        // Only when the list holds exactly one photo and that photo's url is blank does the page
        // get an image without a tap listener. With two photos, even blank ones, every page gets
        // the listener.
        if (photos.size == 1 && photos.getOrNull(0)?.url.isNullOrBlank()) {
            // URLが空の写真1件のみの場合はタップ動作を設定しない
            SuumoViewUtil.loadImageWithDefaultPlaceholder(view.findViewById(
                    R.id.ui_buy_buyphotoslidepageradapter_page_item_imageview,
            ), photo.url)
        } else {
            val pageItemLayout = view.findViewById<View>(R.id.ui_buy_buyphotoslidepageradapter_page_item_layout)!!
            // The page position is stored as the tag before the click listener is set, so each
            // page layout carries its own index.
            pageItemLayout.tag = position
            pageItemLayout.setOnClickListener(ClickDispatcher(22, pageItemLayout, this))

            SuumoViewUtil.loadImageWithDefaultPlaceholder(view.findViewById(
                    R.id.ui_buy_buyphotoslidepageradapter_page_item_imageview,
            ), photo.url)
        }

        // The pager does not add pages itself. The view is added here and removed in destroyItem.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
