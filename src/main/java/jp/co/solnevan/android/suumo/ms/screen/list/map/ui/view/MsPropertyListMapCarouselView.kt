/*
 * A horizontal, snapping carousel of property cards sits inside a bottom sheet and is shown and
 * hidden with animations. setUp must run first: it inflates the binding, loads both animations,
 * builds the adapter and wires the scroll and sheet callbacks that the other members rely on.
 * Items arrive through submitItems. When scrolling settles on a property card, the listener is
 * told which one is selected, and seeing the last card asks it for more. scrollToProject and
 * scrollToPosition move the carousel from code and share isScrollPending and pendingPosition with
 * the scroll listener, so those moves do not report a selection.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view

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
import jp.co.solnevan.android.suumo.ms.screen.list.map.data.MsPropertyListMapVariables
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.adapter.MsPropertyListMapCarouselAdapter

/**
 * The context is cast to FragmentActivity while the object is built, so inflating this view under
 * any other context throws ClassCastException.
 */
class MsPropertyListMapCarouselView(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    lateinit var binding: MsPropertyListMapCarouselViewBinding
    /**
     * When this animation ends, its listener sets both this view and root to GONE.
     */
    lateinit var hideAnim: Animation
    private lateinit var showAnim: Animation
    /**
     * This is the behavior of carouselLayout and is assigned near the end of setUp, so the tap
     * handler and hide() cannot run before setUp.
     */
    lateinit var bottomSheet: BottomSheetBehavior<LinearLayout>
    lateinit var listener: ActionListener
    /**
     * Both animation listeners set this at start and clear it at end, and it blocks load-more taps
     * while set.
     */
    private var isAnimating = false

    /** True while the show or hide animation runs (the activity skips refreshes then). */
    val animating: Boolean
        get() = isAnimating
    /**
     * Set by scrollToPosition and cleared when the next settle on a new snap position is handled;
     * that settle then skips onPropertySelected and snaps exactly to pendingPosition.
     */
    private var isScrollPending = false
    private var pendingPosition = -1

    /**
     * This cast fails at construction unless the context is a FragmentActivity.
     */
    val activity = context as FragmentActivity
    /**
     * requireViewById throws if the id is missing, so these lazy lookups must not be touched until
     * setUp has inflated the layout into this view.
     */
    val root by lazy { this.requireViewById<View>(R.id.root_layout) }
    private val carouselLayout by lazy { this.requireViewById<LinearLayout>(R.id.carousel_item_inside_layout) }
    private val recyclerView by lazy { this.requireViewById<RecyclerView>(R.id.carousel_recyclerview) }
    /**
     * Snaps one card at a time, and currentPosition reads the shown card from its snap view.
     */
    private val snapHelper = PagerSnapHelper()
    private var adapter: MsPropertyListMapCarouselAdapter? = null
    private val bindingComponent = SuumoBindingComponent()

    init {
        orientation = VERTICAL
    }

    fun setUp(listener: ActionListener) {
        this.listener = listener
        val inflater = LayoutInflater.from(activity)
        // Attaching to this with attachToRoot true puts the carousel views under this layout,
        // which the lazy lookups below depend on.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.ui_mspropertylistmap_carouselview, this, true, bindingComponent
        )

        showAnim = AnimationUtils.loadAnimation(context, R.anim.mspropertylistmap_carouseview_show).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    isAnimating = true
                }

                override fun onAnimationEnd(animation: Animation) {
                    isAnimating = false
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
        hideAnim = AnimationUtils.loadAnimation(context, R.anim.mspropertylistmap_carouseview_hide).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    isAnimating = true
                }

                override fun onAnimationEnd(animation: Animation) {
                    visibility = View.GONE
                    root.visibility = View.GONE
                    isAnimating = false
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
        // Taps toggle the sheet between expanded and collapsed, and only while this view is visible.
        carouselLayout.setOnClickListener {
            if (visibility == View.VISIBLE) {
                bottomSheet.state = if (bottomSheet.state == BottomSheetBehavior.STATE_EXPANDED) {
                    BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    BottomSheetBehavior.STATE_EXPANDED
                }
                // The layout transitions are turned on again after a tap, whichever state the
                // sheet moves to.
                setBulkButtonAnimation(true)
            }
        }

        val optionListener = object : MsPropertyListMapCarouselAdapter.ActionListener {
            override val carouselView = this@MsPropertyListMapCarouselView
            override fun onPropertyClick(projectCd: String) = listener.onPropertyClick(projectCd)
            override fun onInquiryClick(projectCd: String) = listener.onInquiryClick(projectCd)
            override fun onDetailsClick(projectCd: String) = listener.onDetailsClick(projectCd)
            override fun onPinClick(projectCd: String) = listener.onPinClick(projectCd)

            // Load-more taps are ignored while the view is hidden or animating.
            override fun onLoadMoreClick() {
                if (isShown && !isAnimating) {
                    listener.onScrolledToEnd()
                }
            }
        }

        adapter = MsPropertyListMapCarouselAdapter(context, bindingComponent, optionListener)

        recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // With no item animator, submitList diffs apply without move or change animations.
            itemAnimator = null
        }.let { snapHelper.attachToRecyclerView(it) }
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Each settled position is handled once, so settling again on the card handled last
            // does nothing; for example, after card 3 is reported, a small drag that snaps back to
            // 3 sends no second call.
            private var lastPosition: Int? = null

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val position = currentPosition
                if (lastPosition != position && position != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastPosition = position

                    adapter?.currentList?.getOrNull(position)?.let { item ->
                        if (item is MsPropertyListMapVariables.Item.Property && !isScrollPending) {

                            this@MsPropertyListMapCarouselView.listener.onPropertySelected(
                                item.projectCd, item.isChecked
                            )

                        }
                    }
                    // a smooth scroll started by scrollToPosition() ends exactly on its target
                    if (isScrollPending) {
                        recyclerView.scrollToPosition(pendingPosition)
                    }
                    isScrollPending = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as LinearLayoutManager
                // This fires on every scroll callback while the last card is visible, so it can
                // repeat, and unlike onLoadMoreClick it does not check visibility or animation;
                // for example, with 10 items it fires whenever position 9 is visible.
                if (adapter != null && manager.findLastVisibleItemPosition() == adapter!!.itemCount - 1) {
                    this@MsPropertyListMapCarouselView.listener.onScrolledToEnd()
                }
            }
        })

        // BottomSheetBehavior.from throws IllegalArgumentException unless carouselLayout's layout
        // params carry a BottomSheetBehavior.
        bottomSheet = BottomSheetBehavior.from(carouselLayout)
        bottomSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Expanded turns the layout transitions on and collapsed turns them off; dragging,
                // settling and other states leave them unchanged.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    setBulkButtonAnimation(true)
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    setBulkButtonAnimation(false)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        setBulkButtonAnimation(true)
        binding.setCarouselListener(CarouselClickListener(this, 1))

    }

    /**
     * Null when no card is snapped or when the snapped item is not a Property.
     */
    val currentProjectCd: String?
        get() {
            val position = currentPosition ?: return null
            val item = adapter?.currentList?.getOrNull(position)
            return (item as? MsPropertyListMapVariables.Item.Property)?.projectCd
        }

    fun submitItems(items: List<MsPropertyListMapVariables.Item>) {
        // For example, going from 12 to 15 items jumps back to the first card; going from 30 to
        // 35, or from 15 to 15, keeps the current card.
        val resetToFirst = (adapter == null || adapter!!.itemCount != items.size) && items.size <= 20
        if (resetToFirst) {
            recyclerView.scrollToPosition(DEFAULT_INDEX)
        }
        // Otherwise the layout state is captured before the diff and restored once submitList
        // commits, so the list update does not move the visible page.
        val pos = if (resetToFirst) null else recyclerView.layoutManager?.onSaveInstanceState()
        adapter?.submitList(items) { pos?.let { recyclerView.layoutManager?.onRestoreInstanceState(it) } }
    }

    /**
     * Shows the bulk inquiry button (the binding's only button, bound to `loading`) while at least
     * one property is checked.
     */
    fun setInquiryEnabled(isEnabled: Boolean) {
        binding.setLoading(isEnabled)
    }

    /**
     * The show animation runs on this view, while root is made visible along with it.
     */
    fun show() {
        startAnimation(showAnim)
        visibility = View.VISIBLE
        root.visibility = View.VISIBLE
    }

    /**
     * The sheet is reset to expanded and the view vanishes at once; hideAnim is not used here and
     * root is left visible.
     */
    fun hide() {
        bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        visibility = View.GONE
    }

    /**
     * Finds the first Property card whose projectCd matches by linear search, and returns true
     * only if a scroll was started; it returns false when no card matches or the match is already
     * snapped.
     */
    fun scrollToProject(projectCd: String): Boolean {
        var targetPosition: Int? = null
        var i = 0
        while (i < (adapter?.itemCount ?: 0)) {
            val item = adapter?.currentList?.getOrNull(i)
            if (item is MsPropertyListMapVariables.Item.Property && item.projectCd == projectCd) {
                targetPosition = i
                break
            } else {
                i++
            }
        }
        return if (targetPosition != null) {
            val currentPosition = currentPosition
            if (currentPosition == null || targetPosition != currentPosition) {
                if (currentPosition == null) {
                    // With no snapped card there is no distance to measure, so it jumps straight
                    // to the target without the pending flag.
                    recyclerView.scrollToPosition(targetPosition)
                } else if (Math.abs(targetPosition - currentPosition) > 3) {
                    // 離れすぎている場合は先に3個手前にジャンプしてから移動
                    recyclerView.scrollToPosition(if (targetPosition > currentPosition) targetPosition - 3 else targetPosition + 3)
                    // For example, going from card 1 to card 10 jumps to card 7, then 250 ms later
                    // smooth-scrolls to 10; going from card 8 to card 0 jumps to card 3 first.
                    Handler(Looper.getMainLooper()).postDelayed({
                        scrollToPosition(targetPosition)
                    }, 250)
                } else {
                    scrollToPosition(targetPosition)
                }
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * The smooth scroll is marked as pending, so the settle it causes skips onPropertySelected and
     * finishes with an exact scrollToPosition onto the target.
     */
    fun scrollToPosition(position: Int) {
        isScrollPending = true
        pendingPosition = position
        recyclerView.smoothScrollToPosition(position)
    }

    /**
     * Null without a snap view; getChildAdapterPosition can return NO_POSITION (-1), which the
     * callers' getOrNull turns into null.
     */
    private val currentPosition: Int?
        private get() = snapHelper.findSnapView(recyclerView.layoutManager)
            ?.let { view: View -> recyclerView.getChildAdapterPosition(view) }

    /**
     * True installs a new transition that animates only sibling moves caused by a child appearing
     * or disappearing, over 450 ms each, with the other three types turned off; false removes it
     * so layout changes apply at once.
     */
    private fun setBulkButtonAnimation(enabled: Boolean) {
        if (enabled) {
            val layoutTransition = LayoutTransition()
            layoutTransition.setDuration(LayoutTransition.CHANGE_APPEARING, 450)
            layoutTransition.setDuration(LayoutTransition.CHANGE_DISAPPEARING, 450)
            layoutTransition.disableTransitionType(LayoutTransition.CHANGING)
            layoutTransition.disableTransitionType(LayoutTransition.APPEARING)
            layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING)
            carouselLayout.layoutTransition = layoutTransition
        } else {
            carouselLayout.layoutTransition = null
        }
    }

    /**
     * This class calls onPropertySelected, onScrolledToEnd and the four click callbacks directly;
     * the listener field is public, so other code may call the rest.
     */
    interface ActionListener {
        fun onPropertySelected(projectCd: String, isChecked: Boolean)
        fun onPropertyClick(projectCd: String)
        fun onPinClick(projectCd: String)
        fun onDetailsClick(projectCd: String)
        fun onInquiryClick(projectCd: String)
        fun onOptionSelected(position: Int, projectCd: String): Boolean
        fun onClose()
        fun onClear()
        fun onScrolledToEnd()
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
