/*
 * Supplies ViewPager pages for a gallery, building either an action page or a photo page depending
 * on the runtime type of each item variable. Photo pages load their image, fill the category and
 * caption, and after the first layout pass show a caption arrow only when the caption's second
 * line is ellipsized. The arrow state is kept per position, and only the first page to finish
 * layout reports its state to the listener. Because getItemPosition returns POSITION_NONE, a
 * data-set change destroys and rebuilds every page, repeating that measurement.
 */
package jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import callback.PhotoItemClickListener
import com.google.android.datatransport.runtime.scheduling.jobscheduling.f
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrGalleryActionPageItemBinding
import jp.co.solnevan.android.suumo.databinding.KrGalleryPhotoPageItemBinding
import jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.KrGalleryActivity
import jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil

@SuppressLint("UseCompatLoadingForDrawables")
class KrGalleryPagerAdapter(
    private val context: KrGalleryActivity,
    private val itemVariables: List<KrGalleryActivity.ItemVariable>,
    private val listener: ActionListener
) : PagerAdapter(), PhotoFrameLayout.ActionListener,
    View.OnClickListener {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val imageViewUtil = ImageViewUtil()
    /**
     * Read only when a photo page is built; when false that page's header text layout is hidden,
     * while pages already built keep their header until they are rebuilt.
     */
    private var showCaptionButtons = true

    private val offscreenPageLimit = 2

    private val captionArrowUp by lazy { context.getDrawable(R.drawable.ic_common_arrow_blue_up) }
    private val captionArrowDown by lazy { context.getDrawable(R.drawable.ic_common_arrow_blue_down) }

    interface ActionListener {
        fun onPreviousClicked()
        fun onNextClicked()
        fun onCaptionToggled(shown: Boolean)
        fun onBackClicked()
        fun onDetailsClicked()
        fun onShareClicked()
    }

    /**
     * Any item that is not an ActionItemVariable is cast to PhotoItemVariable, so another subtype
     * would throw ClassCastException here.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = when (
            val vm = itemVariables[position]) {
            is KrGalleryActivity.ActionItemVariable -> {
                DataBindingUtil.inflate<KrGalleryActionPageItemBinding>(
                    inflater,
                    R.layout.activityx_verticalphoto_krgallery_action_page_item,
                    container,
                    false
                ).apply {
                    setActionItem(vm)
                    // Each of the three buttons gets its own ActionClickListener with a distinct
                    // index, 0, 1 or 2, so one listener class can tell them apart.
                    setSecondaryClickListener(ActionClickListener(this@KrGalleryPagerAdapter, 0))
                    setPrimaryClickListener(ActionClickListener(this@KrGalleryPagerAdapter, 1))
                    setActionClickListener(ActionClickListener(this@KrGalleryPagerAdapter, 2))
                }.root
            }

            else -> {
                val photoItem = vm as KrGalleryActivity.PhotoItemVariable
                val binding = DataBindingUtil.inflate<KrGalleryPhotoPageItemBinding>(
                    inflater,
                    R.layout.activityx_verticalphoto_krgallery_photo_page_item,
                    container,
                    false
                )

                val photoView = binding.photoView
                imageViewUtil.displayImage(photoView, photoItem.propertyImageUrl)
                photoView.setOnViewTapListener(f(4, this, binding))

                val frameLayout = binding.photoFrameLayout
                frameLayout.setActionListener(this)
                frameLayout.setPhotoView(photoView)

                // キャプションの編集
                val category = photoItem.category
                val caption = photoItem.caption
                val categoryTextView = binding.categoryTextView

                // カテゴリの表示設定と編集
                if (!category.isNullOrBlank()) {
                    categoryTextView.text = category
                    categoryTextView.visibility = View.VISIBLE
                } else if (!caption.isNullOrBlank()) {
                    // カテゴリが無い場合のスペース確保を行う(テキストは空白で代替)
                    categoryTextView.text = " "
                    categoryTextView.visibility = View.VISIBLE
                } else {
                    categoryTextView.visibility = View.GONE
                }

                val captionTextView = binding.captionTextView
                // 表示・非表示設定と編集
                val captionVisibility = if (caption.isNullOrBlank()) View.GONE else View.VISIBLE
                captionTextView.visibility = captionVisibility
                captionTextView.text = caption

                // The text layout does not exist until the view is measured, so the ellipsis check
                // waits for a global layout pass and removes its listener afterwards, so it runs
                // once per page instance.
                captionTextView.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val captionArrow = binding.captionArrow

                        // 2行目が省略されている場合のみ矢印を表示
                        val layout = captionTextView.layout
                        // Index 1 is the second line; for example, a caption cut off with an
                        // ellipsis on its second line gives a count above 0 and shows the arrow,
                        // and a null layout means no arrow.
                        val hasEllipsis = layout != null && layout.getEllipsisCount(1) > 0
                        captionArrow.visibility = if (hasEllipsis) View.VISIBLE else View.GONE

                        // Keyed by page position; a rebuilt page overwrites its earlier entry.
                        captionArrowVisibility[position] = captionArrow.visibility == View.VISIBLE

                        // In this code the flag is only ever set to true, so only the first photo
                        // page to complete layout triggers onCaptionToggled.
                        if (!captionStateReported) {
                            listener.onCaptionToggled(captionArrow.visibility == View.VISIBLE)
                            captionStateReported = true
                        }

                        captionTextView.viewTreeObserver.removeOnGlobalLayoutListener(
                            this
                        )
                    }
                })

                if (!showCaptionButtons) {
                    binding.headerTextLayout.visibility = View.GONE
                }

                binding.setItemClickListener(PhotoItemClickListener(16, binding, this))

                binding.root
            }
        }
        // The page view itself is the key object, which is why isViewFromObject compares the view
        // with the object and destroyItem removes that same object.
        container.addView(itemView)
        return itemView
    }

    /**
     * Though declared after instantiateItem, these are initialized at construction, before any
     * page can be built.
     */
    private val captionArrowVisibility = mutableMapOf<Int, Boolean>()
    private var captionStateReported = false

    /**
     * A close request from a photo frame is passed on to the host as onDetailsClicked.
     */
    override fun onRequestClose() {
        listener.onDetailsClicked()
    }

    override fun onClick(view: View?) {
    }

    override fun getCount() = itemVariables.size

    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) =
        container.removeView(obj as View)
    override fun getItemPosition(obj: Any) = POSITION_NONE
}
