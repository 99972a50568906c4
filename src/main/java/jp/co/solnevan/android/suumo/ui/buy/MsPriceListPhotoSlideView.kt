/*
 * Shows a swipeable photo strip kept at a 3:2 aspect, with left and right arrow buttons that step
 * through pages and hide at either end. setItems builds the adapter and a page listener, which
 * keeps the arrows in sync and passes page selections to the ActionListener. Photo taps come back
 * from the adapter through onPhotoClick and are passed on the same way. setItems must run before
 * getItems returns anything or before the arrows reflect the real bounds.
 */
package jp.co.solnevan.android.suumo.ui.buy

import adapter.MsPhotoPagerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import component.BindingComponent
import databinding.MsPriceListPhotoSlideViewBinding
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.app.buy.MsPhotoDto

class MsPriceListPhotoSlideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), MsPhotoPagerAdapter.PhotoClickListener {
  private lateinit var binding: MsPriceListPhotoSlideViewBinding

  private val pager: MsPhotoSlideViewPager by lazy { binding.pager }

  private val currentPosition: Int
    get() = pager.currentItem

  private var adapter: MsPhotoPagerAdapter? = null
  private var actionListener: ActionListener? = null
  private var pageChangeListener: ViewPager.OnPageChangeListener? = null

  /** 写真の画像表示の左側の三角 */
  private val prevView: ImageView by lazy { binding.prevView }

  /** 写真の画像表示の右側の三角 */
  private val nextView: ImageView by lazy { binding.nextView }

  /**
   * Stays -1 until setItems runs, so getItems returns an empty list and the next arrow still shows
   * when there are no pages.
   */
  private var itemCount: Int = -1
  private var items: MutableList<MsPhotoDto> = mutableListOf()

  init {
    binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ui_buy_mspricelistphotoslideview, this, true, BindingComponent())
    binding.nextClickListener = View.OnClickListener { showNextPhoto(this) }
    binding.prevClickListener = View.OnClickListener { showPreviousPhoto(this) }
  }

  /** 写真の画像表示の左側・右側の三角の表示を切り替える */
  @SuppressLint("SetTextI18n")
  fun updateNavigationButtons() {
    prevView.visibility = if (currentPosition == INITIAL_INDEX) View.GONE else View.VISIBLE
    // With 3 photos, page 2 hides next; with one photo both arrows hide, since 0 is both the first
    // and the last index.
    nextView.visibility = if (currentPosition == (itemCount - 1)) View.GONE else View.VISIBLE
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val width = MeasureSpec.getSize(widthMeasureSpec)
    if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY && width > 0) {
      // 3:2の比率(高さをwidthの2/3に)にする
      val height = MeasureSpec.makeMeasureSpec(width * 2 / 3, MeasureSpec.EXACTLY)
      super.onMeasure(widthMeasureSpec, height)
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
  }

  fun setItems(photos: List<MsPhotoDto>) {
    items = photos.toMutableList()
    itemCount = photos.size
    adapter = MsPhotoPagerAdapter(context, items.toList(), this)
    pager.adapter = adapter
    // The previous listener is removed so that repeated calls do not stack listeners that each
    // fire on one page change.
    pageChangeListener?.let { pager.removeOnPageChangeListener(it) }
    val listener = object : ViewPager.OnPageChangeListener {
      override fun onPageScrollStateChanged(state: Int) {}
      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
      override fun onPageSelected(position: Int) {
        updateNavigationButtons()
        actionListener?.onPageSelected(position)
      }
    }
    pageChangeListener = listener
    pager.addOnPageChangeListener(listener)
    // Syncs the arrows with the new item count right away instead of waiting for a page selection.
    updateNavigationButtons()
  }

  fun getItems(): List<MsPhotoDto> {
    return items.subList(0, maxOf(itemCount, 0))
  }

  fun setActionListener(listener: ActionListener) {
    actionListener = listener
  }

  override fun onPhotoClick(position: Int) {
    actionListener?.onPhotoClick(this, position)
  }

  interface ActionListener {
    fun onPageSelected(position: Int)
    fun onPhotoClick(view: MsPriceListPhotoSlideView, position: Int)
  }

  companion object {
    const val INITIAL_INDEX = 0

    fun showPreviousPhoto(view: MsPriceListPhotoSlideView) {
      // ViewPager clamps the target into the adapter's range, so stepping past either end leaves
      // the page where it is.
      view.pager.currentItem = view.pager.currentItem - 1
    }

    fun showNextPhoto(view: MsPriceListPhotoSlideView) {
      view.pager.currentItem = view.pager.currentItem + 1
    }
  }
}
