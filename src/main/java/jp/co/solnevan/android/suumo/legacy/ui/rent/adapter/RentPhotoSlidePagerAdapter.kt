/*
 * Supplies the pages of a ViewPager from a list of photos. Each index becomes either an action
 * page with inquiry and mylist controls, or an image or movie page loaded through ImageViewUtil.
 * instantiateItem inflates the page, adds it to the container and returns the view itself as the
 * page key, which isViewFromObject compares against and destroyItem removes. Clicks from every
 * page come back to this adapter's onClick, which dispatches on the clicked view's id to the
 * listener. The mylist state is read once at construction, and getItemPosition makes every page
 * rebuild when the data set changes.
 */
package jp.co.solnevan.android.suumo.legacy.ui.rent.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.viewpager.widget.PagerAdapter

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentPhotoSlideView
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil

/**
 * 賃貸 / 物件詳細ページ上の画像一覧表示スロット用PagerAdapter
 *
 * @param context コンテキスト
 * @param photos 画像一覧
 * @param listener イベントハンドラ
 * @param mylisted マイリスト済みか否か
 */
class RentPhotoSlidePagerAdapter(
    private val context: Context,
    private val photos: ArrayList<RentPhotoSlideView.Photo>,
    private val listener: RentPhotoSlideView?,
    private var mylisted: Boolean
) : PagerAdapter(), View.OnClickListener {

    interface ActionListener {
        /** 画像クリック */
        fun onPhotoClick(position: Int)

        /** マイリストクリック */
        fun onMylistClick(id: Int)

        /** お問合せクリック */
        fun onInquiryClick()

        /** 動画クリック */
        fun onMovieClick()
    }

    /**
     * Computed once from the constructor's mylisted value; it chooses the note text and whether
     * the mylist button shows on every action page built afterwards.
     */
    private val notMylisted = !mylisted

    val inflater = LayoutInflater.from(context)
    private val imageViewUtil: ImageViewUtil = ImageViewUtil()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val photo: RentPhotoSlideView.Photo = photos[position]

        var layout: View?
        // 問い合わせ・マイリスト用アクションBOXの時の処理
        if (photo.isActionPage) {
            layout = inflater.inflate(R.layout.ui_rent_rentphotoslidepager_page_item_action, container, false)
            val note2 = layout.findViewById<View>(R.id.ui_rent_rentphotoslidepager_page_item_action_note2) as? TextView
            // The string resource is parsed as HTML, so markup in it becomes styled text; the
            // mylisted variant of the note is used when the property is already on the mylist.
            note2?.text = HtmlCompat.fromHtml(
                context.getString(if (notMylisted) {
                    R.string.label_ui_rent_rentphotoslidepager_page_item_action_note2
                } else {
                    R.string.label_ui_rent_rentphotoslidepager_page_item_action_note2_mylisted
                }), HtmlCompat.FROM_HTML_MODE_LEGACY)
            // お問い合わせ
            layout.findViewById<View>(R.id.ui_rent_rentphotoslidepager_page_item_action_inquiry_button).setOnClickListener(this)
            // マイリスト
            val mylistLayout = layout.findViewById<RelativeLayout>(R.id.ui_rent_rentphotoslidepager_page_item_action_mylist_layout)
            mylistLayout.setOnClickListener(this)
            val mylistText = layout.findViewById<TextView>(R.id.ui_rent_rentphotoslidepager_page_item_action_mylist_textview)
            // When not already mylisted, the mylist button stays visible and gets its label, heart
            // icon and color; otherwise both notes are resized, the third note box is hidden and
            // the mylist button is removed from the layout.
            if (notMylisted) {
                mylistText.setText(if (mylisted) R.string.label_activityx_rentpropertydetail_already_added_mylist else R.string.label_activityx_rentpropertydetail_add_mylist)
                mylistText.setCompoundDrawablesWithIntrinsicBounds(
                    if (mylisted) R.drawable.btn_rent_mylist_icn_heart_on else R.drawable.btn_rent_mylist_icn_heart_off, 0, 0, 0)
                mylistText.setTextColor(
                    ContextCompat.getColor(context, if (mylisted) R.color.activityx_rentpropertydetail_firstview_exist_mylist else R.color.dark_gray)
                )
            } else {
                val note1 = layout.findViewById<View>(R.id.ui_rent_rentphotoslidepager_page_item_action_note1) as? TextView
                // getDimension already returns pixels scaled for the display, so the size is
                // applied with COMPLEX_UNIT_PX to avoid scaling it a second time.
                note1?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.rent_detail_photoslidepager_page_item_action_note1_text_size)
                )
                val note2 = layout.findViewById<View>(R.id.ui_rent_rentphotoslidepager_page_item_action_note2) as? TextView
                note2?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.rent_detail_photoslidepager_page_item_action_note2_text_size)
                )
                // 注釈文言ボックスは全体で非表示にする
                val note3 = layout.findViewById<View>(R.id.ui_rent_rentphotoslidepager_page_item_action_note3)
                note3.visibility = View.GONE
                // マイリストボタンを非表示にする
                mylistLayout.visibility = View.GONE
            }
        } else {
            val isMovie: Boolean = photo.isMovie
            val id: Int
            val layoutId: Int
            // Movie pages use their own layout and a different clickable container id, which
            // onClick maps to onMovieClick instead of onPhotoClick.
            if (isMovie) {
                id = R.id.ui_rent_rentphotoslidepager_page_item_movie_layout
                layoutId = R.layout.ui_rent_rentphotoslidepager_page_item_movie
            } else {
                id = R.id.ui_rent_rentphotoslidepager_page_item_layout
                layoutId = R.layout.ui_rent_rentphotoslidepager_page_item
            }
            layout = inflater.inflate(layoutId, container, false)
            // 画像のタップ判定
            val targetView = layout.findViewById<View>(id)
            // The page index is stored on the view so onClick can pass it to onPhotoClick; for
            // example, the third page carries tag 2.
            targetView.tag = position
            // Without a listener, image and movie pages get no click handler.
            if (listener != null) {
                targetView.setOnClickListener(this)
            }
            val view = layout.findViewById<ImageView>(R.id.ui_rent_rentphotoslidepager_page_item_imageview)
            view.scaleType = if (photo.isCenterCrop) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
            imageViewUtil.loadImage(view, photo.url, 0, 0, !isMovie)
        }
        container.addView(layout)
        return layout
    }

    /**
     * Shared handler for every clickable view created in instantiateItem; ids that match no branch
     * are ignored, and each call is skipped when listener is null.
     */
    override fun onClick(v: View) {
        when (val id = v.getId()) {
            R.id.ui_rent_rentphotoslidepager_page_item_layout -> { // 画像クリック処理
                listener?.onPhotoClick(v.tag as Int)
            }
            R.id.ui_rent_rentphotoslidepager_page_item_movie_layout -> { // 動画クリック処理
                listener?.onMovieClick()
            }
            R.id.ui_rent_rentphotoslidepager_page_item_action_mylist_layout -> { // マイリストクリック処理
                // Passes the clicked view's resource id, not a photo index.
                listener?.onMylistClick(id)
            }
            R.id.ui_rent_rentphotoslidepager_page_item_action_inquiry_button -> { // お問い合わせクリック処理
                listener?.onInquiryClick()
            }
        }
    }

    override fun getCount(): Int {
        return photos.size
    }

    override fun getItemPosition(obj: Any): Int {
        // 常にPOSITION_NONEを返してページを再生成させる
        return PagerAdapter.POSITION_NONE
    }

    /**
     * instantiateItem returns the page view itself, so a page matches its key only when they are
     * the same object.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    /**
     * Removes the view that instantiateItem added and returned as this page's key.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as? View)
    }
}
