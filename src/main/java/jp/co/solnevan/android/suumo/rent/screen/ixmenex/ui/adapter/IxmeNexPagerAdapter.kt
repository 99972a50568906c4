package jp.co.solnevan.android.suumo.rent.screen.ixmenex.ui.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.IxmeNexPageItemMovieBinding
import jp.co.solnevan.android.suumo.legacy.callback.PhotoTapCallback
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.ui.PhotoViewPager
import jp.co.solnevan.android.suumo.legacy.ui.PhotoWebImageView
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.rent.screen.ixmenex.IxmeNexActivity

@Suppress("DEPRECATION")
class IxmeNexPagerAdapter(
        private val context: IxmeNexActivity,
        private val hasActionPage: Boolean,
        photoDtoList: List<PhotoDto>,
        mylisted: Boolean) : PagerAdapter(), PhotoTapCallback<String> {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val photoDtoList: ArrayList<PhotoDto>
    private val showMylist: Boolean
    private var controlsVisible: Boolean = true
    private val imageViewUtil: ImageViewUtil = ImageViewUtil()
    private var mylisted: Boolean = false
    private val items = java.util.ArrayList<PhotoItem>()
    var activity: IxmeNexActivity? = null

    /**
     * Builds the page list; an action page goes in after the seventh photo, or at the end if there
     * are seven or fewer. With 10 photos there are 11 pages and the action page is at position 7;
     * with 3 photos it is at position 3.
     */
    init {
        this.photoDtoList = ArrayList(photoDtoList)
        showMylist = !mylisted
        this.mylisted = mylisted
        for (i in 0 until photoDtoList.size) {
            items.add(PhotoItem(photoDtoList[i], i, false))
            if (hasActionPage && i == 6) {
                // Action pages carry an empty PhotoDto and index 999, so they never match a photo
                // index.
                items.add(PhotoItem(PhotoDto(), 999, true))
            }
        }
        if (hasActionPage && !items[items.size - 1].isAction) {
            items.add(PhotoItem(PhotoDto(), 999, true))
        }
    }

    override fun onPhotoTap(container: ViewGroup) {
        when (container.id) {
            // Only taps on the photo page layout toggle the controls.
            R.id.fragment_photopager_pageritem_layout -> setControlsVisible(!controlsVisible, true)
        }
    }

    /**
     * ViewPagerのセットアップ
     *
     * @param container コンテナ
     * @param position  ポジション
     * @return オブジェクト
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: View
        if (isActionPage(position)) {
            view = inflater.inflate(R.layout.ui_rent_rentphotopager_page_item_action, container, false)
            val viewActionLayout = view.findViewById<View>(R.id.ui_rent_rentphotopager_page_item_action_layout)
            // The last argument tells the listener which control was tapped: 0 the page, 1 and 2
            // the inquiry buttons, 3 the mylist item.
            viewActionLayout.setOnClickListener(PagerActionClickListener(this, position, 0))
            val viewNote2 = view.findViewById<View>(R.id.ui_rent_rentphotopager_page_item_action_note2)
            if (viewNote2 is TextView) {
                // The string resource holds HTML markup, so it is parsed rather than shown as raw
                // text.
                viewNote2.text = Html.fromHtml(context.getString(R.string.label_ui_rent_rentphotopager_page_item_action_note2), Html.FROM_HTML_MODE_COMPACT)
            }
            val viewInquiryButton = view.findViewById<View>(R.id.ui_rent_rentphotopager_page_item_action_inquiry_buttonview)
            viewInquiryButton.setOnClickListener(PagerActionClickListener(this, position, 1))
            val viewInquiryPhotoButton = view.findViewById<View>(R.id.ui_rent_rentphotopager_page_item_action_inquiry_photo_buttonview)
            viewInquiryPhotoButton.setOnClickListener(PagerActionClickListener(this, position, 2))
            val viewMylistRequestLayout = view.findViewById<RelativeLayout>(R.id.ui_rent_rentphotopager_page_item_action_mylist_layout)
            if (showMylist) {
                viewMylistRequestLayout.setOnClickListener(PagerActionClickListener(this, position, 3))
                val imageRequestMylistTextView = view.findViewById<TextView>(R.id.ui_rent_rentphotopager_page_item_action_mylist_textview)
                imageRequestMylistTextView.setText(if (mylisted) R.string.label_activityx_rentpropertydetail_already_added_mylist else R.string.label_activityx_rentpropertydetail_add_mylist)
                imageRequestMylistTextView.setCompoundDrawablesWithIntrinsicBounds(if (mylisted) R.drawable.rent_lv_1_icon_on_off_28_px_favorite_active else R.drawable.rent_lv_1_icon_on_off_28_px_favorite_inactive_blue, 0, 0, 0)
                imageRequestMylistTextView.setTextColor(ContextCompat.getColor(context, if (mylisted) R.color.gl_gray5 else R.color.gl_black))
            } else {
                // Without the mylist option, its note is hidden along with it.
                val viewNote3 = view.findViewById<View>(R.id.ui_rent_rentphotopager_page_item_action_note3)
                viewNote3.visibility = View.GONE
                viewMylistRequestLayout.visibility = View.GONE
            }
        } else {
            val photoDTO = items[position].photoDto
            if (photoDTO.isMoviePage) {
                val dataBinding = DataBindingUtil.inflate<IxmeNexPageItemMovieBinding>(inflater, R.layout.rent_detail_photo_page_item_movie, container, false)
                // An empty listener makes the thumbnail clickable, so taps on it stop at the
                // thumbnail and do not reach the views behind it.
                dataBinding.thumbnailImageView.setOnClickListener { dummy -> }
                val rentPlayPageView = dataBinding.root
                val key = photoDTO.url
                imageViewUtil.loadImage(dataBinding.thumbnailImageView, key)
                view = rentPlayPageView
            } else {
                view = inflater.inflate(R.layout.fragment_photopager_pageritem, container, false)
                val pagerItemLayout = view.findViewById<RelativeLayout>(R.id.fragment_photopager_pageritem_layout)
                // The stored flag lets each new page start with the overlay state last chosen by
                // tapping.
                val visible = PreferenceUtil.getBoolean(context, "prefecture_photo_flg", true)
                val animation = if (visible) AlphaAnimation(0F, 1F) else AlphaAnimation(1F, 0F)
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        pagerItemLayout.visibility = run { if (visible) View.VISIBLE else View.GONE }
                    }

                    override fun onAnimationEnd(animation: Animation) {}

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                // The layout starts in the opposite state and takes its final visibility when the
                // fade begins.
                pagerItemLayout.visibility = run { if (visible) View.GONE else View.VISIBLE }
                animation.duration = 700L
                animation.repeatMode = Animation.RESTART
                animation.repeatCount = 0
                pagerItemLayout.startAnimation(animation)
                val caption = photoDTO.caption
                if (caption != null && caption.isNotBlank()) {
                    val pageCaption = view.findViewById<TextView>(R.id.fragment_photopager_pageritem_caption_textview)
                    pageCaption.visibility = View.VISIBLE
                    pageCaption.text = caption
                }
                val pageImageView = view.findViewById<PhotoWebImageView>(R.id.fragment_photopager_pageritem_photowebimageview)
                pageImageView.setPhotoTapCallback(this, pagerItemLayout)
                val key = photoDTO.url
                imageViewUtil.loadImage(pageImageView, key, isPhotoView = true)
            }
        }
        container.addView(view)
        return view
    }

    /**
     * ViewPagerの破棄
     *
     * @param container コンテナ
     * @param position  ポジション
     * @param object    オブジェクト
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast holds because instantiateItem returns the page view itself.
        container.removeView(`object` as View)
    }

    /**
     * ビューが更新された後に呼ばれる
     */
    override fun finishUpdate(container: ViewGroup) {
        if (container is PhotoViewPager && activity != null) {
            val position = container.currentItem
            // Guards against a current item beyond the pages this adapter holds.
            if (position < items.size) {
                val item = items[position]
                // Swipe-to-close works only on photo pages, not on the action page or a movie
                // page.
                activity?.enableSwipeClose(!item.isAction && !item.photoDto.isMoviePage)
                val photoDTO = items[position].photoDto
                // 動画ページではコントロールを再表示する
                if (!controlsVisible && photoDTO.isMoviePage) {
                    setControlsVisible(true, true)
                }
            }
        }
    }

    /**
     * @param container コンテナ
     * @param visible   true:表示
     */
    override fun onTap(container: ViewGroup, visible: Boolean) {
        // Overlay visibility changes here only while controls are shown.
        if (controlsVisible) {
            container.visibility = if (visible) View.VISIBLE else View.GONE
        }

        activity?.enableSwipeClose(visible)
    }

    override fun getCount() = if (items.isEmpty()) 0 else items.size

    /**
     * データの更新時に呼ばれる
     */
    override fun getItemPosition(`object`: Any) = POSITION_NONE

    /**
     * Turns a photo index into a pager position, which can differ once the action page is in. With
     * an action page, id 8 gives position 9. Returns the last match, or 0 if none matches.
     */
    fun getPositionForId(id: Int): Int {
        var position: Int = 0
        for (i in 0 until items.size) {
            if (items[i].index == id) {
                position = i
            }
        }
        return position
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The page object is the view itself, so an identity check is enough.
        return view == `object`
    }

    /**
     * Uses the photo's own index, so the action page does not shift the numbering. Position 8
     * shows "8" when the action page sits before it.
     */
    fun getPageNumber(position: Int) = (items[position].index + 1).toString()

    fun isActionPage(position: Int): Boolean = hasActionPage && items[position].isAction

    fun isLastPosition(position: Int): Boolean = position == items.size - 1

    /**
     * コントロールの表示/非表示を切り替える
     *
     * @param show true:表示
     * @param set  ViewPagerのオプションボタンを処理
     */
    fun setControlsVisible(show: Boolean, set: Boolean) {
        controlsVisible = show
        if (activity != null) {
            // Persisted so pages built later (see instantiateItem) start with the same overlay
            // state.
            PreferenceUtil.putBoolean(activity!!, "prefecture_photo_flg", show)
            // ViewPagerのオプション表示、ViewPagerインジケーターの表示
            val oldPagerOptionButtonVisibility = activity!!.binding.nextButton.visibility
            val oldPagerOptionButtonNextVisibility = activity!!.binding.previousButton.visibility
            if (show) {
                val viewPagerCurrentPosition = activity!!.binding.viewPager.currentItem  // 現在VPの位置
                // Next is hidden on the last page and previous on the first, so the buttons never
                // point past either end.
                activity!!.binding.nextButton.visibility = if (viewPagerCurrentPosition == activity!!.pagerAdapter.count - 1) View.GONE else View.VISIBLE
                activity!!.binding.previousButton.visibility = if (viewPagerCurrentPosition == 0) View.GONE else View.VISIBLE
            } else {
                activity!!.binding.nextButton.visibility = View.GONE
                activity!!.binding.previousButton.visibility = View.GONE
            }
            // Only a button whose visibility actually changed is faded, so repeated calls cause no
            // flicker.
            if (activity!!.binding.nextButton.visibility != oldPagerOptionButtonVisibility) {
                val animation = activity!!.createAlphaAnimation(activity!!.binding.nextButton.visibility == View.VISIBLE)
                animation.duration = 700L
                animation.repeatMode = Animation.RESTART
                animation.repeatCount = 0
                activity!!.binding.nextButton.startAnimation(animation)
            }
            if (activity!!.binding.previousButton.visibility != oldPagerOptionButtonNextVisibility) {
                val animation = activity!!.createAlphaAnimation(activity!!.binding.previousButton.visibility == View.VISIBLE)
                animation.duration = 700L
                animation.repeatMode = Animation.RESTART
                animation.repeatCount = 0
                activity!!.binding.previousButton.startAnimation(animation)
            }
        }
        // The option layout is changed only when the caller asks for it.
        if (set && activity != null) {
            activity!!.binding.optionLayout.visibility = if (show) View.VISIBLE else View.GONE
            val animation = activity!!.createAlphaAnimation(show)
            animation.duration = 700L
            animation.repeatMode = Animation.RESTART
            animation.repeatCount = 0
            activity!!.binding.optionLayout.startAnimation(animation)
        }
    }

    interface ActionListener

    inner class PhotoItem(val photoDto: PhotoDto, val index: Int, val isAction: Boolean)
}
