/*
 * A horizontally paging, snapping carousel of property cards that sits in a bottom sheet and
 * reports card actions and page changes to an ActionListener. setUp must run first: it inflates
 * the binding, loads the animations, builds the adapter and wires the RecyclerView, snap helper,
 * scroll listener and bottom sheet. The card the snap helper settles on is the current item, which
 * scrollToProject and getCurrentProjectCd both read. scrollToProject and the scroll listener share
 * isScrollingProgrammatically and pendingPosition, so scrolls started by code do not raise
 * page-change callbacks.
 */
package jp.co.solnevan.android.suumo.ms.screen.propertylistmap.ui.view

import android.animation.LayoutTransition
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyListMapCarouselViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.ms.screen.propertylistmap.data.MsPropertyListMapVariables.Item
import jp.co.solnevan.android.suumo.ms.screen.propertylistmap.data.MsPropertyListMapVariables.Item.Property
import jp.co.solnevan.android.suumo.ms.screen.propertylistmap.ui.view.adapter.MsPropertyListMapCarouselAdapter
import kotlin.math.abs

internal class MsPropertyListMapCarouselView(
  context: Context,
  attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

  companion object {
    private const val DEFAULT_POSITION = 0
  }

  /**
   * The cast throws ClassCastException if the view is created with a context that is not a
   * FragmentActivity.
   */
  private val activity = context as FragmentActivity

  /**
   * These are lazy because binding is only assigned in setUp, so reading them before that throws
   * UninitializedPropertyAccessException.
   */
  private val root by lazy { binding.root }
  private val carouselLayout by lazy { binding.carouselLayout }
  private val recyclerView by lazy { binding.recyclerView }
  private val snapHelper = PagerSnapHelper()

  /**
   * Stays null until setUp runs; the public methods use a null check or safe calls on it.
   */
  private var adapter: MsPropertyListMapCarouselAdapter? = null
  private lateinit var bottomSheet: BottomSheetBehavior<LinearLayout>
  private lateinit var showAnim: Animation
  private lateinit var hideAnim: Animation
  lateinit var binding: MsPropertyListMapCarouselViewBinding
  private lateinit var listener: ActionListener

  private val bindingComponent = SuumoBindingComponent()
  /**
   * True from the start to the end of either animation; every adapter callback is dropped while it
   * is set.
   */
  private var isAnimating = false
  /**
   * Set by scrollToProject just before a smooth scroll, and cleared by the scroll listener once a
   * scroll settles on a new snapped card.
   */
  private var isScrollingProgrammatically = false
  /**
   * Holds -1 until the first smooth scroll from scrollToProject; after that it holds the index
   * passed to scrollToPosition once that scroll settles.
   */
  private var pendingPosition = -1

  /**
   * Null when the snap helper finds no view, for example before layout or with an empty list.
   */
  private val itemPosition: Int?
    get() = snapHelper.findSnapView(recyclerView.layoutManager)
      ?.let { RecyclerView.S(it) }

  init {
    orientation = VERTICAL
  }

  interface ActionListener {
    fun onProjectSelected(projectCd: String)
    fun onProjectDetail(projectCd: String)
    fun onProjectPageChanged(projectCd: String, showMotifDetail: Boolean)
    fun onCarouselClosed()
    fun onProjectExpandRequest(projectCd: String)
    fun onLastItemReached()
    fun onProjectActionClick(projectCd: String)
    fun onProjectLongClick(position: Int, projectCd: String): Boolean
    fun onBackgroundTap()
  }

  /**
   * Must be called before any other public method, because it assigns the lateinit fields binding,
   * bottomSheet, showAnim, hideAnim and listener.
   */
  fun setUp(listener: ActionListener) {
    this.listener = listener
    val layoutInflater = LayoutInflater.from(activity)
    // attachToRoot is true, so the inflated layout becomes a child of this LinearLayout.
    binding = DataBindingUtil.inflate<MsPropertyListMapCarouselViewBinding>(
      layoutInflater,
      R.layout.ui_mspropertylistmap_carouselview,
      this,
      true,
      bindingComponent,
    )
    showAnim = AnimationUtils.loadAnimation(context, R.anim.mspropertylistmap_carouseview_show).apply {
      setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) { isAnimating = true }
        override fun onAnimationEnd(animation: Animation) { isAnimating = false }
        override fun onAnimationRepeat(animation: Animation?) {}
      })
    }
    hideAnim = AnimationUtils.loadAnimation(context, R.anim.mspropertylistmap_carouseview_hide).apply {
      setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) { isAnimating = true }
        // This view and the binding root are set to GONE only when the animation ends, so the view
        // stays visible while the animation plays.
        override fun onAnimationEnd(animation: Animation) {
          visibility = GONE
          root.visibility = GONE
          isAnimating = false
        }
        override fun onAnimationRepeat(animation: Animation?) {}
      })
    }

    // carouselLayoutをクリックしても何もしない
    carouselLayout.setOnClickListener { }

    // リスナーをセットする
    adapter = MsPropertyListMapCarouselAdapter(
      context = context,
      bindingComponent = bindingComponent,
      listener = object : MsPropertyListMapCarouselAdapter.ActionListener {
        // Each adapter callback is forwarded only while this view is shown and not animating;
        // favourite maps to onProjectSelected, map to onProjectDetail and share to
        // onProjectActionClick.
        override fun onFavoriteClick(projectCd: String) {
          if (this@MsPropertyListMapCarouselView.isShown && !isAnimating) {
            listener.onProjectSelected(projectCd)
          }
        }

        override fun onMapClick(projectCd: String) {
          if (this@MsPropertyListMapCarouselView.isShown && !isAnimating) {
            listener.onProjectDetail(projectCd)
          }
        }

        override fun onShareClick(projectCd: String) {
          if (this@MsPropertyListMapCarouselView.isShown && !isAnimating) {
            listener.onProjectActionClick(projectCd)
          }
        }

        override fun onInquiryClick(projectCd: String) {
          if (this@MsPropertyListMapCarouselView.isShown && !isAnimating) {
            // While the sheet is collapsed, a tap only expands it; onProjectExpandRequest is sent
            // only when the sheet is in any other state.
            if (bottomSheet.state == BottomSheetBehavior.STATE_COLLAPSED) {
              bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
              listener.onProjectExpandRequest(projectCd)
            }
          }
        }

        // Returns null when the event is dropped, which is distinct from the listener's own true
        // or false.
        override fun onConditionChanged(position: Int, projectCd: String): Boolean? {
          return if (this@MsPropertyListMapCarouselView.isShown && !isAnimating) {
            listener.onProjectLongClick(position, projectCd)
          } else {
            null
          }
        }

        override fun onClick() {
          if (this@MsPropertyListMapCarouselView.isShown && !isAnimating) {
            listener.onBackgroundTap()
          }
        }
      },
    )

    recyclerView.apply {
      setHasFixedSize(true)
      layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
      // With no item animator, list updates from submitList apply without change animations.
      itemAnimator = null
      snapHelper.attachToRecyclerView(this)
      adapter = this@MsPropertyListMapCarouselView.adapter
      n(
        object : RecyclerView.OnScrollListener() {
          override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int,
          ) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val lastVisiblePosition = layoutManager.d1()
            val adapter = this@MsPropertyListMapCarouselView.adapter
            // This check runs on every onScrolled call, so onLastItemReached can fire many times
            // while the last index is reported (for 10 items, index 9).
            if (adapter != null && lastVisiblePosition == adapter.itemCount - 1) {
              listener.onLastItemReached()
            }
          }

          // Remembers the last snapped position handled, so repeated IDLE states on the same card
          // produce no second callback; programmatic scrolls update it as well.
          private var lastSettledPosition: Int? = null

          override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // スナップ完了後にページ位置を取得
            val settledPosition = this@MsPropertyListMapCarouselView.itemPosition
            // Acts only when scrolling has become IDLE, a card is snapped, and its position
            // differs from the last one handled.
            if (lastSettledPosition != settledPosition && settledPosition != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
              lastSettledPosition = settledPosition
              val item = this@MsPropertyListMapCarouselView.adapter?.getItem(settledPosition) as? Property
              // Page changes are reported only for Property items and only for scrolls not started
              // by scrollToProject.
              if (item != null && !isScrollingProgrammatically) {
                listener.onProjectPageChanged(item.projectCd, item.showMotifDetail)
              }
              if (isScrollingProgrammatically) {
                // After a programmatic smooth scroll settles, scrollToPosition is called again
                // with the stored target index.
                recyclerView.scrollToPosition(pendingPosition)
              }
              // Clearing the flag here lets the next user swipe report its page change.
              isScrollingProgrammatically = false
            }
          }
        },
      )
    }

    // bottomSheetを生成する
    bottomSheet = BottomSheetBehavior.from<LinearLayout>(carouselLayout)
    bottomSheet.y(
      object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(
          bottomSheet: View,
          slideOffset: Float,
        ) {
          return
        }

        override fun onStateChanged(
          bottomSheet: View,
          newSheetState: Int,
        ) {
          // The layout transition is installed while the sheet is expanded and removed while it is
          // collapsed; other states leave it unchanged.
          when (newSheetState) {
            BottomSheetBehavior.STATE_EXPANDED -> this@MsPropertyListMapCarouselView.setBulkButtonAnimation(true)
            BottomSheetBehavior.STATE_COLLAPSED -> this@MsPropertyListMapCarouselView.setBulkButtonAnimation(false)
          }
        }
      },
    )

    // Enabled from the start, before the sheet reports any state.
    setBulkButtonAnimation(true)

    binding.setOnCloseClickListener(
      View.OnClickListener {
        listener.onCarouselClosed()
      },
    )
  }

  /**
   * Only CHANGE_APPEARING and CHANGE_DISAPPEARING stay enabled, at 450 ms each, so siblings slide
   * into place when a child is added or removed while the child itself appears without animation.
   */
  private fun setBulkButtonAnimation(isAnimation: Boolean) {
    if (!isAnimation) {
      carouselLayout.layoutTransition = null
      return
    }

    val layoutTransition = LayoutTransition().apply {
      setDuration(LayoutTransition.CHANGE_APPEARING, 450L)
      setDuration(LayoutTransition.CHANGE_DISAPPEARING, 450L)
      disableTransitionType(LayoutTransition.CHANGING)
      disableTransitionType(LayoutTransition.APPEARING)
      disableTransitionType(LayoutTransition.DISAPPEARING)
    }
    carouselLayout.layoutTransition = layoutTransition
  }

  fun show() {
    // isAnimating turns true when showAnim starts, which blocks card taps until it ends.
    this@MsPropertyListMapCarouselView.startAnimation(showAnim)
    visibility = VISIBLE
    root.visibility = VISIBLE
  }

  fun hide() {
    // The sheet is put back to expanded and the view hidden at once; root visibility is left as it
    // was.
    bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
    visibility = GONE
  }

  /**
   * 指定した物件コードの物件へスクロールする。
   * スクロールした場合は true、既に表示中または対象がない場合は false を返す。
   */
  fun scrollToProject(projectCd: String): Boolean {
    val adapter = adapter ?: return false
    // Linear search for the first Property with this code; if codes repeat, the first match wins.
    val targetIndex = (0 until adapter.itemCount).firstOrNull { i ->
      (adapter.getItem(i) as? Property)?.projectCd == projectCd
    } ?: return false
    val currentIndex = itemPosition
    // Returns false when the target is already the snapped card.
    if (currentIndex == targetIndex) return false

    when {
      // With no snapped card, the list jumps at once and isScrollingProgrammatically is not set.
      currentIndex == null -> {
        // スクロールアニメーションなし
        recyclerView.scrollToPosition(targetIndex)
      }
      // Example: from 2 to 10 it jumps to 7 and then smooth-scrolls three cards; from 8 to 1 it
      // jumps to 4.
      abs(targetIndex - currentIndex) > 3 -> {
        // 遠距離移動: 対象位置の3つ手前までジャンプ（アニメーションなし）→ スムーズスクロール
        val nearIndex = if (targetIndex > currentIndex) targetIndex - 3 else targetIndex + 3
        recyclerView.scrollToPosition(nearIndex)
        // The flag and pendingPosition are set only when this block runs, 250 ms after the jump.
        Handler(Looper.getMainLooper()).postDelayed({
          isScrollingProgrammatically = true
          pendingPosition = targetIndex
          recyclerView.smoothScrollToPosition(targetIndex)
        }, 250L)
      }
      else -> {
        // 近距離移動: スムーズスクロール
        isScrollingProgrammatically = true
        pendingPosition = targetIndex
        recyclerView.smoothScrollToPosition(targetIndex)
      }
    }
    // True means a scroll was started, not that it has finished.
    return true
  }

  /**
   * 現在選択中の物件コードを返す。選択がない場合は null を返す。
   */
  fun getCurrentProjectCd(): String? {
    // Null when no card is snapped or when the snapped item is not a Property.
    val currentIndex = itemPosition ?: return null
    return (adapter?.getItem(currentIndex) as? Property)?.projectCd
  }

  /**
   * カルーセルの表示内容を更新する
   */
  fun submitItems(items: List<Item>) {
    // 件数が20件以下で件数が変わる場合は先頭へ戻す
    val resetToFirst = items.size <= 20 && (adapter?.itemCount != items.size)
    if (resetToFirst) {
      recyclerView.scrollToPosition(DEFAULT_POSITION)
    }

    // 現在の LayoutManager 状態を保存する
    val savedState = if (resetToFirst) null else recyclerView.layoutManager?.onSaveInstanceState()

    // Does nothing if setUp has not run, because adapter is still null.
    adapter?.submitList(items) {
      // 差分反映後に保存した状態を復元する
      savedState?.let { recyclerView.layoutManager?.onRestoreInstanceState(it) }
    }
  }
}
