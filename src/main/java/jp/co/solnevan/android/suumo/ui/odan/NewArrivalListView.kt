/*
 * A list for one tab of the new-arrival screen that tells its listener about each row scrolled
 * into view, once per position until the next visibility update. The layout holds the list plus an
 * empty layout for each tab type. updateVisibility switches between them and clears the reported
 * positions, so rows are reported again afterwards. Tracking runs only while the view is selected,
 * and only NewArrivalActivity.ItemVariable items reach the listener.
 */
package jp.co.solnevan.android.suumo.ui.odan

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.FrameLayout
import android.widget.ListView
import androidx.databinding.DataBindingUtil
import h6.BindingComponent
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.newarrival.NewArrivalActivity
import n9.ToastHelper
import p6.NewArrivalListViewBinding
import vb.DimensionUtil

/**
 * The constructor takes a tab type and a listener, so this view is built in code rather than
 * inflated from XML.
 */
@SuppressLint("ViewConstructor")
class NewArrivalListView(context: Context,
                         val type: TabType,
                         val listener: NewArrivalListener): FrameLayout(context, null) {

    private val dataBindingComponent = BindingComponent()
    private val binding: NewArrivalListViewBinding = DataBindingUtil.inflate<NewArrivalListViewBinding>(LayoutInflater.from(context), R.layout.newarrival_newarrival_listview, this, true, dataBindingComponent)

    /**
     * Adapter positions already reported since the last updateVisibility.
     */
    private val selectedPositions = mutableSetOf<Int>()

    init {
        with (binding.listview) {
            // A 12dp spacer footer that can't be selected; the scroll check subtracts footers so
            // it is never reported.
            addFooterView(ToastHelper.createSpacerView(context, ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtil.dpToPx(context, 12)), null, false)

            setOnScrollListener(object : AbsListView.OnScrollListener {
                override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                }

                override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                    // While the view is not selected nothing is reported or recorded, so those
                    // rows are still reported once it is selected and scrolled.
                    if (!this@NewArrivalListView.isSelected) {
                        return
                    }

                    // E.g. first 3, visible 5, total 10 with one footer: min(8, 9) = 8, so
                    // positions 3 to 7 are checked.
                    val endIndex = Math.min(visibleItemCount + firstVisibleItem, totalItemCount - footerViewsCount)
                    for (index in firstVisibleItem until endIndex) {
                        if (index in selectedPositions) {
                            continue
                        }

                        // Recorded even when the item is not an ItemVariable, so that position is
                        // not checked again.
                        selectedPositions.add(index)
                        (adapter.getItem(index) as? NewArrivalActivity.ItemVariable)?.let {
                            listener.onItemViewed(it)
                        }
                    }
                }
            })
        }
    }

    fun updateVisibility(fromTab: Boolean) {
        // The list shows only when fromTab is true; otherwise this tab's empty layout shows
        // instead.
        binding.listview.visibility = if (fromTab) View.VISIBLE else View.GONE
        when (type) {
            TabType.Recommend -> binding.emptyRecommendLayout.visibility = if (fromTab) View.GONE else View.VISIBLE
            TabType.Notification -> binding.emptyNotificationLayout.visibility = if (fromTab) View.GONE else View.VISIBLE
        }

        selectedPositions.clear()
    }

    /**
     * Exposes the inner list so the host can give it an adapter and work with it directly.
     */
    val listView: ListView
        get() = binding.listview

    enum class TabType {
        Recommend,
        Notification
    }

    interface NewArrivalListener {
        fun onItemViewed(item: NewArrivalActivity.ItemVariable)
    }
}
