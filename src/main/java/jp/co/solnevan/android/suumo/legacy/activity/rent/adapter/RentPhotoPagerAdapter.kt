/*
 * Shows a property's photos and movie pages in a ViewPager, optionally with action pages for
 * inquiry and mylist placed among them. The constructor turns the DTO list into the page list
 * `items`, and every position-based method indexes into it. `instantiateItem` inflates a layout
 * for each page's kind. Taps on photos toggle the shared `controlsVisible` flag. `finishUpdate`
 * tells the listener whether the current page is a plain photo, and shows the controls again on
 * movie pages. Notifications go only to `actionListener`, and nothing is sent while it is null.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.viewpager.widget.PagerAdapter
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.callback.PhotoTapCallback
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.ui.PhotoViewPager
import jp.co.solnevan.android.suumo.legacy.ui.PhotoWebImageView
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil

/**
 * Receives photo tap and visibility callbacks as the PhotoTapCallback given to each
 * PhotoWebImageView, and movie image clicks as a View.OnClickListener.
 */
class RentPhotoPagerAdapter(
    private val context: Context,
    photoDtoList: List<PhotoDto>,
    private val withActionPage: Boolean,
    private var mylistAdded: Boolean
) : PagerAdapter(), PhotoTapCallback<String>, View.OnClickListener {

    /*
     * 画像、アクションページを表す型
     */
    class PhotoItem(
        val photoDto: PhotoDto,
        /** 画像を表す場合は番号、アクションページを表す場合は任意の数値 */
        val index: Int,
        /** アクションページを表す場合はtrue */
        val isAction: Boolean
    )

    /**
     * 指定された番号を持つ最後のアイテムの位置を返す（見つからない場合は0）
     */
    fun findPositionOfPhoto(index: Int): Int {
        /**
         * Starts at 0, so an index that is not found maps to the first page. The loop keeps the
         * last match, which matters for action pages: they all share index 999, so searching for
         * 999 gives the later one. With an action page after photo 6, photo index 7 is found at
         * position 8.
         */
        var result = 0
        for (position in 0 until items.size) {
            if (items[position].index == index) result = position
        }
        return result
    }

    interface ActionListener {
        /** 写真ページが選択状態になった場合は true 写真ページ以外が選択されている場合は false */
        fun onPageSelectable(isSelectable: Boolean)

        fun onBottomBarToggled(isVisible: Boolean)

        /** 画像が直接タップされた際に通知する */
        fun onImageTapped()

        fun onPagerVisibilityChanged(isVisible: Boolean)

        fun onHeaderToggled(isVisible: Boolean)

        /** メニューバー、フッタバー等コントロールのVisibilityを変更した際にコールされる */
        fun onControlsVisibilityChanged(isVisible: Boolean)

        fun onFooterToggled(isVisible: Boolean)
    }

    /**
     * Every call site uses a safe call or a null check, so events raised before this is set are
     * dropped.
     */
    var actionListener: ActionListener? = null

    private val inflater = LayoutInflater.from(context)
    /**
     * ActivityのoptionsMenuと連動しているControlsの表示/非表示フラグ
     */
    private var controlsVisible = true
    /**
     * Fixed at construction as the inverse of the initial `mylistAdded`. A property already in the
     * mylist at that time gets no mylist button on the action page.
     */
    private val mylistEnabled: Boolean
    private val imageViewUtil = ImageViewUtil()
    private val photoDtos = ArrayList(photoDtoList)
    /**
     * Pages in display order. Photo items carry their position in the source list, and action
     * items carry 999.
     */
    private val items = ArrayList<PhotoItem>()

    init {
        // Evaluated once, and `mylistAdded` is never reassigned in this class, so the two flags
        // stay opposite for the adapter's lifetime.
        this.mylistEnabled = !this.mylistAdded

        // アクションページ挿入
        for (i in photoDtoList.indices) {
            val dto1 = photoDtoList[i]
            items.add(PhotoItem(dto1, i, false))
            if (withActionPage) {
                // Inserts an action page right after the seventh photo. For example, 10 photos
                // give photos 0–6 at positions 0–6, the action page at 7, photos 7–9 at 8–10, and
                // a closing action page at 11, 12 pages in all.
                if (i == 6) {
                    val dto = PhotoDto()
                    items.add(PhotoItem(dto, 999, true))
                }
            }
        }
        if (withActionPage) {
            // Adds a closing action page unless the last item already is one. With exactly 7
            // photos this avoids two action pages in a row. With no photos, `lastOrNull` is null,
            // so the list becomes a single action page.
            if (items.lastOrNull()?.isAction != true) {
                val dto2 = PhotoDto()
                items.add(PhotoItem(dto2, 999, true))
            }
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        // Both branches give `items.size`.
        return if (items.size == 0) 0 else items.size
    }

    override fun getItemPosition(obj: Any): Int {
        // POSITION_NONE makes the ViewPager drop and rebuild every page on `notifyDataSetChanged`,
        // instead of reusing existing views.
        return PagerAdapter.POSITION_NONE
    }

    fun getPageNumberText(position: Int): String {
        // One-based label from the item's index. An action page would give "1000".
        return (items[position].index + 1).toString()
    }

    /**
     * 指定されたpositionに対応するアイテムがアクションページかどうか
     */
    fun isActionPage(position: Int): Boolean {
        return withActionPage && items[position].isAction
    }

    fun isLastPosition(position: Int): Boolean {
        var result = false
        if (position == items.size - 1) {
            result = true
        }
        return result
    }

    /**
     * The layout's visibility changes only while the controls are shown, so hidden controls stay
     * hidden. The listener is told either way.
     */
    override fun onLayoutVisibilityChanged(result: ViewGroup, visible: Boolean) {
        if (this.controlsVisible) {
            result.visibility = if (visible) View.VISIBLE else View.GONE
        }

        actionListener?.onPageSelectable(visible)
    }

    /**
     * Only the photo page layout toggles the controls. The movie layout id falls through with no
     * effect.
     */
    override fun onPhotoTap(result: ViewGroup) {
        when (result.id) {
            R.id.fragment_photopager_pageritem_layout -> {
                // タップでコントロールの表示/非表示を切り替え
                setControlsVisible(!this.controlsVisible, true)
            }
        }
    }

    /*
     * 表示処理
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val v: View
        val isActionPage: Boolean = isActionPage(position)
        if (isActionPage) {
            // Inflated with attachToRoot false because the view is added to the container
            // explicitly at the end of this method.
            v = inflater.inflate(R.layout.ui_rent_rentphotopager_page_item_action, container, false)

            // アクションページのグループ
            v.findViewById<View>(R.id.ui_rent_rentphotopager_page_item_action_layout)
                .setOnClickListener(PhotoActionClickListener(this, position, 0))

            // アクションページの説明
            val textViewInfo: TextView? =
                v.findViewById<View?>(R.id.ui_rent_rentphotopager_page_item_action_note2) as? TextView
            // Renders the HTML-formatted string resource in legacy mode. If the view is missing or
            // is not a TextView, it is skipped.
            textViewInfo?.text = HtmlCompat.fromHtml(
                context.getString(R.string.label_ui_rent_rentphotopager_page_item_action_note2), HtmlCompat.FROM_HTML_MODE_LEGACY)

            // アクション ボタンリスナ設定
            // アクションページ内 問い合わせボタン
            v.findViewById<View>(R.id.ui_rent_rentphotopager_page_item_action_inquiry_buttonview)
                .setOnClickListener(
                    PhotoActionClickListener(
                        this,
                        position,
                        1
                    )
                )

            // アクションページ内 写真付き問い合わせボタン
            v.findViewById<View>(R.id.ui_rent_rentphotopager_page_item_action_inquiry_photo_buttonview)
                .setOnClickListener(
                    PhotoActionClickListener(
                        this,
                        position,
                        2
                    )
                )

            // アクションページ内 マイリストボタン
            val myListLayout =
                v.findViewById<View>(R.id.ui_rent_rentphotopager_page_item_action_mylist_layout) as RelativeLayout
            // The group and buttons above pass this position and distinct codes 0–3 to
            // PhotoActionClickListener. Since this branch runs only when `mylistAdded` was false,
            // the conditions below resolve to the "add" label, the inactive icon and dark gray.
            if (mylistEnabled) {
                myListLayout.setOnClickListener(
                    PhotoActionClickListener(
                        this,
                        position,
                        3
                    )
                )

                val addMylistButton =
                    v.findViewById<View>(R.id.ui_rent_rentphotopager_page_item_action_mylist_textview) as TextView

                addMylistButton.setText(
                    if (mylistAdded) R.string.label_activityx_rentpropertydetail_already_added_mylist else R.string.label_activityx_rentpropertydetail_add_mylist
                )
                addMylistButton.setCompoundDrawablesWithIntrinsicBounds(
                    if (mylistAdded) R.drawable.rent_lv_1_icon_on_off_28_px_favorite_active else R.drawable.rent_lv_1_icon_on_off_28_px_favorite_inactive_blue,  //left
                    0,  // top
                    0,  // right
                    0
                ) // bottom

                addMylistButton.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (mylistAdded) R.color.activityx_rentpropertydetail_firstview_exist_mylist else R.color.dark_gray
                    )
                )
            } else {
                // When the mylist feature is off, the related note and the button group are both
                // hidden.
                v.findViewById<View>(R.id.ui_rent_rentphotopager_page_item_action_note3).visibility =
                    View.GONE
                myListLayout.visibility = View.GONE
            }
        } else {
            val dto: PhotoDto = this.items[position].photoDto
            val resId: Int = if (dto.isMoviePage)
                R.layout.fragment_photopager_pageritem_movie
            else
                R.layout.fragment_photopager_pageritem

            v = inflater.inflate(resId, container, false)
            // The tag holds the adapter position of this page.
            v.tag = position

            val layout: RelativeLayout = (if (dto.isMoviePage)
                v.findViewById<View>(R.id.fragment_photopager_pageritem_layout_movie)
            else
                v.findViewById<View>(R.id.fragment_photopager_pageritem_layout)) as RelativeLayout

            // アニメーション処理
            val isRegistKey = PreferenceUtil.getBoolean(context, "prefecture_photo_flg", true)
            // With the preference true, which is the default when unset, the layout starts GONE,
            // becomes VISIBLE when the animation starts, and fades in from 0 to 1. With false, it
            // starts VISIBLE and is set to GONE at animation start, so it ends hidden.
            val anime: Animation =
                if (isRegistKey) AlphaAnimation(0.0f, 1.0f) else AlphaAnimation(1.0f, 0.0f)
            anime.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationStart(animation: Animation) {
                    layout.visibility = if (isRegistKey) View.VISIBLE else View.GONE
                }
            })
            layout.visibility = if (!isRegistKey) View.VISIBLE else View.GONE
            // A single 700 ms run with no repeats.
            anime.duration = 700
            anime.repeatMode = Animation.RESTART
            anime.repeatCount = 0
            layout.startAnimation(anime)

            // キャプションがあれば表示する
            val caption = dto.caption
            // A null or blank caption leaves the caption view as the layout defines it.
            if (!caption.isNullOrBlank()) {
                val tv = v.findViewById<TextView>(R.id.fragment_photopager_pageritem_caption_textview)
                tv.visibility = View.VISIBLE
                tv.text = caption
            }

            if (dto.isMoviePage) {
                // 動画画像
                val mMovieImage = v.findViewById<View>(R.id.fragment_photopager_pageritem_imageview) as ImageView
                // A tap here reaches `onClick`, which reports `onImageTapped` to the listener.
                mMovieImage.setOnClickListener(this)
                imageViewUtil.loadImage(mMovieImage, dto.url, 0, 0, false)
            } else {
                // 通常画像
                val imageView =
                    v.findViewById<View>(R.id.fragment_photopager_pageritem_photowebimageview) as PhotoWebImageView
                // The layout passed here comes back as the `result` argument of `onPhotoTap` and
                // `onLayoutVisibilityChanged`.
                imageView.setPhotoTapCallback(this, layout)

                imageViewUtil.loadImage(imageView, dto.url, 0, 0, true)
            }
        }

        container.addView(v)
        return v
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The page object returned by `instantiateItem` is the view itself, so an identity
        // comparison is enough.
        return view == obj
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.fragment_photopager_pageritem_imageview -> actionListener?.onImageTapped()
        }
    }

    /**
     * Runs after each batch of page changes. Pagers that are not PhotoViewPager are ignored.
     */
    override fun finishUpdate(container: ViewGroup) {
        if (container is PhotoViewPager) {
            if (actionListener == null) {
                return
            }
            // アクションページ、動画のチェック
            val currentItem = container.currentItem
            // Guards against a current item outside the list, such as position 0 when `items` is
            // empty.
            if (currentItem >= items.size) return
            val item = items[currentItem]
            // Only plain photos are selectable. Action pages and movie pages are reported as not
            // selectable.
            val isSelectable = !item.isAction && !item.photoDto.isMoviePage
            if (actionListener != null) {
                actionListener!!.onPageSelectable(isSelectable)
            }

            // Controls hidden by a tap on a photo are forced back on when the pager lands on a
            // movie page.
            if (!controlsVisible) {
                // 動画ページではコントロールを表示する
                val dto: PhotoDto = items[container.currentItem].photoDto
                if (dto.isMoviePage) {
                    setControlsVisible(true, true)
                }
            }
        }
    }

    /**
     * ActivityのoptionsMenuと連動しているControlsの表示/非表示状態を管理する
     */
    private fun setControlsVisible(visible: Boolean, withNotify: Boolean) {
        // Records the state before notifying, so a listener that reads back sees the new value.
        // The pager visibility event is always sent first, then the controls event if requested.
        controlsVisible = visible
        actionListener?.onPagerVisibilityChanged(visible)
        if (withNotify) {
            actionListener?.onControlsVisibilityChanged(visible)
        }
    }

}
