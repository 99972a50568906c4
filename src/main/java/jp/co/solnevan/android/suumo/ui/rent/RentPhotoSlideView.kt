/*
 * Shows a swipeable list of room photos in a frame whose height follows an exact width. setItems
 * builds the page list and installs a new PhotoPagerAdapter; for a non-empty list it also wires
 * the prev and next buttons and calls updateControls. Each call to w reruns updateControls and
 * raises onActionClicked on the trailing action page. Adapter events are passed straight on to the
 * PhotoActionListener given to setActionListener. itemCount and showAction are written by setItems
 * and read by updateControls to decide which controls show.
 */
package jp.co.solnevan.android.suumo.ui.rent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import jp.co.solnevan.android.suumo.R
import adapters.PhotoPagerAdapter
import collection.ListUtils

/**
 * 部屋写真スライダー画面
 */
class RentPhotoSlideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
  FrameLayout(context, attrs), View.OnClickListener, ViewPager.j_2,
  PhotoPagerAdapter.Listener {
  /**
   * Replaced on each setItems call and null before the first, which updateControls and w handle
   * through safe calls.
   */
  private var adapter: PhotoPagerAdapter? = null
  private var actionListener: PhotoActionListener? = null
  private val viewPager: ViewPager
  private val pageIndicator: TextView
  private val prevButton: ImageView
  private val nextButton: ImageView
  private val loupeButton: ImageView
  private var showAction: Boolean = false
  /**
   * Number of real photos: -1 until setItems runs and 0 for an empty list. It never counts the
   * extra action page, so updateControls adds one for it when showAction is set.
   */
  private var itemCount: Int

  init {
    val view = LayoutInflater.from(context).inflate(R.layout.ui_rent_rentphotoslideview, this)
    itemCount = -1
    viewPager =
        view.findViewById(R.id.ui_rent_rentphotoslideview_viewpager)
    pageIndicator =
        view.findViewById(R.id.ui_rent_rentphotoslideview_page_textview)
    prevButton = view.findViewById(R.id.ui_rent_rentphotoslideview_prev_imageview)
    nextButton = view.findViewById(R.id.ui_rent_rentphotoslideview_next_imageview)
    loupeButton = view.findViewById(R.id.ui_rent_rentphotoslideview_loupe_imageview)
  }

  /**
   * Each click moves one page from the current one. This listener is attached to prev and next
   * only in setItems, and only when there are photos.
   */
  override fun onClick(v: View) {
    if (v === prevButton) {
      viewPager.currentItem = viewPager.currentItem - 1
    } else if (v === nextButton) {
      viewPager.currentItem = viewPager.currentItem + 1
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val width = MeasureSpec.getSize(widthMeasureSpec)
    // Integer math keeps a 4:3 box: width 400 gives height 300, and 401 also gives 300. Without an
    // exact positive width, the parent's spec is used unchanged.
    if (MeasureSpec.EXACTLY == MeasureSpec.getMode(widthMeasureSpec) && width > 0) {
      val height = width * 3 / 4
      super.onMeasure(
          widthMeasureSpec,
          MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
      )
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
  }

  /**
   * ページ表示データセット
   *
   * @param photos       写真リスト
   * @param isShowAction アクションをつけるかどうか
   * @param isMylist     マイリストに含まれているかどうか
   */
  fun setItems(
    photos: List<PhotoItem>,
    isShowAction: Boolean,
    isMylist: Boolean
  ) {
    // 写真がない場合処理
    val isEmpty = ListUtils.isEmpty(photos)
    itemCount = if (isEmpty) 0 else photos.size
    val items = ArrayList<PhotoItem>()
    // An empty list still gets one page with empty text, so the pager shows a placeholder, and
    // isShowAction is ignored here.
    if (isEmpty) {
      items.add(PhotoItem(""))
    } else {
      items.addAll(photos)
      // The action page goes after all photos, at index photos.size. It is the only item built
      // with isAction true.
      if (isShowAction) {
        // 最後に一つ追加
        val actionItem = PhotoItem("", true, false)
        items.add(actionItem)
      }
    }
    // ViewPagerにのせる
    val listener = if (isEmpty) null else this
    // The placeholder page gets no adapter listener.
    adapter = PhotoPagerAdapter(context, items, listener, isMylist)
    viewPager.setAdapter(adapter)
    // For an empty list, the early return skips the page-change hookup, the button listeners and
    // updateControls, and showAction keeps its previous value.
    if (isEmpty) {
      return
    }
    // Must be set before updateControls, which counts the action page when deciding on the next
    // button.
    this.showAction = isShowAction
    // listener
    viewPager.b(this)
    // 初期表示
    pageIndicator.visibility = View.VISIBLE
    prevButton.setOnClickListener(this)
    nextButton.setOnClickListener(this)
    loupeButton.visibility = View.VISIBLE
    updateControls()
  }

  // ==========================================================================
  // UI制御
  // ==========================================================================
  // UI更新
  private fun updateControls() {
    // One-based page number: index 2 gives 3. It exceeds itemCount only on the action page, where
    // the indicator and loupe are hidden.
    val position = viewPager.currentItem + 1
    // PageView
    if (position <= itemCount) {
      val pageText = String.format("%s/%s", position, itemCount)
      pageIndicator.text = pageText
      pageIndicator.visibility = View.VISIBLE

      // 拡大表示がない場合、非表示とする
      val photo = adapter?.items?.get(viewPager.getCurrentItem())
      val isVisible = adapter != null && photo != null && photo.isLoupeEnabled
      if (isVisible) {
        loupeButton.visibility = View.GONE
      } else {
        loupeButton.visibility = View.VISIBLE
      }
    } else {
      pageIndicator.visibility = View.GONE
      loupeButton.visibility = View.GONE
    }
    // 前へボタン
    prevButton.visibility = if (position == 1) View.GONE else View.VISIBLE
    // 次へボタン
    val itemCount = if (showAction) this.itemCount + 1 else this.itemCount
    nextButton.visibility = if (position == itemCount) View.GONE else View.VISIBLE
  }

  // ==========================================================================
  // ViewPager.j_2
  // ==========================================================================
  // ページが変わった

  override fun w(position: Int) {
    // UI
    this.updateControls()

    // アクション用のページならリスナーへ通知
    if (showAction) {
      // After updateControls, landing on the action page is reported as onActionClicked, so no tap
      // is needed for that event.
      val item = adapter?.items?.get(position)
      if (item != null && item.isAction) {
        actionListener?.onActionClicked()
      }
    }
  }

  // なにもやることがないので空実装
  override fun D1(position: Int) {}

  override fun i2(position: Int, positionOffset: Float) {}

  // ==========================================================================
  // PhotoPagerAdapter.Listener
  // ==========================================================================
  override fun onPageChanged(position: Int) {
    // Forwarded only when a listener is set. onPageSettled drops the position, and onClosed is
    // reported as onPhotoClosed.
    actionListener?.onPageChanged(position)
  }

  override fun onPageSettled(position: Int) {
    actionListener?.onPageSettled()
  }

  override fun onLoupeClicked() {
    actionListener?.onLoupeClicked()
  }

  override fun onClosed() {
    actionListener?.onPhotoClosed()
  }

  /**
   * イベントのリスナーを設定する
   */
  fun setActionListener(actionListener: PhotoActionListener?) {
    this.actionListener = actionListener
  }

  /**
   * イベントのリスナー
   */
  interface PhotoActionListener {
    /**
     * onActionClicked is raised from page changes in w. The other four mirror the
     * PhotoPagerAdapter.Listener calls one to one.
     */
    fun onLoupeClicked()

    fun onActionClicked()

    fun onPageSettled()

    fun onPageChanged(position: Int)

    fun onPhotoClosed()
  }

  /**
   * One pager page. The one-argument constructor leaves every flag false, while the three-argument
   * one takes isAction and isLoupeEnabled from its second and third arguments; hidden is false in
   * both.
   */
  class PhotoItem {
    @JvmField
    var text: String
    @JvmField
    var hidden: Boolean = false
    @JvmField
    var isAction: Boolean = false
    @JvmField
    var isLoupeEnabled: Boolean = false

    constructor(text: String) {
      this.text = text
      this.hidden = false
      this.isAction = false
      this.isLoupeEnabled = false
    }

    constructor(text: String, isAction: Boolean, isLoupeHidden: Boolean) {
      this.text = text
      this.hidden = false
      this.isAction = isAction
      this.isLoupeEnabled = isLoupeHidden
    }
  }

  /**
   * Groups the same three values that setItems takes.
   */
  data class PhotoData(
    var photos: List<PhotoItem>,
    var isShowAction: Boolean,
    var isMyListed: Boolean
  )
}
