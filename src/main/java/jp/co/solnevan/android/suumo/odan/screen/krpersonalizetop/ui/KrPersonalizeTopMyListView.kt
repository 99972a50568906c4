/*
 * Shows list items in a horizontal RecyclerView inside a FrameLayout and reports the visible
 * project entries to the screen's view model as the user scrolls. The view inflates its
 * data-binding layout with its own binding component and passes the same component to the adapter.
 * It also gives the adapter a listener object that points back to this view. On each scroll
 * callback it reads the visible index range from the layout manager, looks each index up in the
 * adapter's current list, and sends only project rows, with a one-based position.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import androidx.core.view.isVisible
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopMyListViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopViewModel
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.adapter.KrPersonalizeTopMyListViewAdapter

/**
 * The context must be a FragmentActivity, because both the adapter and the layout inflation cast
 * it; any other context throws ClassCastException during construction.
 */
@OpenForTesting
class KrPersonalizeTopMyListView(
    context: Context,
    val actionListener: KrPersonalizeTopViewModel.MyListViewActionListener,
) : FrameLayout(context, null) {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    interface ActionListener

    /**
     * This must stay above viewAdapter: initializers run top to bottom, and the adapter reads
     * dataBindingComponent, which would still be null if this were declared later.
     */
    private val bindingComponent = SuumoBindingComponent()
    val dataBindingComponent: DataBindingComponent
        get() = bindingComponent
    private var itemList: List<ItemVariable> = emptyList()

    @VisibleForTesting
    private val viewAdapter =
        KrPersonalizeTopMyListViewAdapter(
            context as FragmentActivity,
            dataBindingComponent,
            object : KrPersonalizeTopMyListViewAdapter.ActionListener {
                // Gives the adapter a reference back to this view.
                override val myListView = this@KrPersonalizeTopMyListView
            },
        )

    @VisibleForTesting
    val binding: KrPersonalizeTopMyListViewBinding
    /**
     * Nothing in this class sets it back to false, so after the first recorded callback every
     * later scroll reports items.
     */
    var firstScrolled: Boolean = false

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context as FragmentActivity),
            R.layout.ui_krpersonalizetopmylistview,
            this,
            true,
            dataBindingComponent,
        )
        binding.setClickListener(ViewClickListener(this, 22))

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context).apply {
                // Orientation 0 equals LinearLayoutManager.HORIZONTAL, so items are laid out side
                // by side.
                orientation = DEFAULT_POSITION
            }
            adapter = this@KrPersonalizeTopMyListView.viewAdapter
            // With no item animator, list updates redraw without change or move animations.
            itemAnimator = null

            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(
                        recyclerView: RecyclerView,
                        dx: Int,
                        dy: Int,
                    ) {
                        // The first non-forward scroll callback is only recorded; later ones report the visible items.
                        if (dx > 0 || firstScrolled) {
                            (recyclerView.layoutManager as? LinearLayoutManager)?.let {
                                // On an empty list both positions are RecyclerView.NO_POSITION
                                // (-1); getOrNull(-1) returns null, so nothing is sent.
                                for (i in it.findFirstVisibleItemPosition()..it.findLastVisibleItemPosition()) {
                                    val item = viewAdapter.currentList.getOrNull(i)
                                    if (item is MyListItemVariable) {
                                        val projectCode = item.projectCode
                                        // listPosition is one-based: the item at adapter index 0
                                        // is sent as 1, and index 3 as 4. MoreItemVariable rows
                                        // are not sent but still take up indexes.
                                        actionListener.sendBeaconIfNeeded(
                                            listPosition = i + 1,
                                            projectCode = projectCode,
                                        )
                                    }
                                }
                            }
                        } else {
                            firstScrolled = true
                        }
                    }
                },
            )
        }

        // The whole content starts hidden until something sets the container visible.
        binding.container.isVisible = false
    }

    /**
     * One project row; projectCode is the value the scroll listener reports.
     */
    internal data class MyListItemVariable(
        val projectCode: String,
        val imageUrl: String?,
        val typeName: String,
        val priceText: String,
        val priceColor: Int,
        val subText: String,
        val access: String,
        val buttonType: Int,
    ) : ItemVariable()

    internal data class MoreItemVariable(
        val isShow: Boolean = true,
    ) : ItemVariable()

    /**
     * Common base for the rows in the adapter's list; the scroll listener tells them apart with an
     * is-check.
     */
    internal abstract class ItemVariable

    class ButtonType
}
