/*
 * Renders a mixed list of article parts in a RecyclerView: titles, images, body text and spacers.
 * getItemViewType maps each item's ViewData class to a numeric type. onCreateViewHolder builds the
 * matching custom view at full width with content height. onBindViewHolder then picks a branch by
 * the view's class, casts the item to the same kind of ViewData and calls setup. Only image views
 * receive the image click listener.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.ImageActionListener
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpremiumarticle.KrPremiumArticleReportBodyView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpremiumarticle.KrPremiumArticleReportImageView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpremiumarticle.KrPremiumArticleReportSpacerView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpremiumarticle.KrPremiumArticleReportTitleView

class KrPremiumArticleReportAdapter(val context: Context, val items: List<Any>, val imageClickListener: ImageActionListener)
    : RecyclerView.Adapter<KrPremiumArticleReportAdapter.PremiumArticleReportViewHolder>() {
    /**
     * The holder keeps no fields of its own, and binding works directly on itemView.
     */
    class PremiumArticleReportViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * These keys link getItemViewType to onCreateViewHolder, so each value must appear in both.
     */
    object ViewType {
        const val TITLE: Int = 1
        const val IMAGE: Int = 2
        const val BODY: Int = 3
        const val SPACER : Int = 4
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Any other item class throws IllegalStateException. For example, a String at position 2
        // stops layout once that row is reached.
        return when (item) {
            is KrPremiumArticleReportTitleView.ViewData -> ViewType.TITLE
            is KrPremiumArticleReportImageView.ViewData -> ViewType.IMAGE
            is KrPremiumArticleReportBodyView.ViewData -> ViewType.BODY
            is KrPremiumArticleReportSpacerView.ViewData -> ViewType.SPACER
            else -> throw IllegalStateException()
        }
    }

    override fun onBindViewHolder(holder: PremiumArticleReportViewHolder, position: Int) {
        val view = holder.itemView
        // The branch is chosen by the view's class, not by the item. If the item at this position
        // is a different ViewData kind, the safe cast yields null and setup is skipped.
        when (view) {
            is KrPremiumArticleReportTitleView -> {
                val viewData = items[position] as? KrPremiumArticleReportTitleView.ViewData
                if (viewData != null) {
                    view.setup(viewData)
                }
            }
            is KrPremiumArticleReportImageView -> {
                val viewData = items[position] as? KrPremiumArticleReportImageView.ViewData
                if (viewData != null) {
                    view.setup(viewData, imageClickListener)
                }
            }
            is KrPremiumArticleReportBodyView -> {
                val viewData = items[position] as? KrPremiumArticleReportBodyView.ViewData
                if (viewData != null) {
                    view.setup(viewData)
                }
            }
            is KrPremiumArticleReportSpacerView -> {
                val viewData = items[position] as? KrPremiumArticleReportSpacerView.ViewData
                if (viewData != null) {
                    view.setup(viewData)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PremiumArticleReportViewHolder {
        val view = when(viewType) {
            ViewType.TITLE -> KrPremiumArticleReportTitleView(context, null)
            ViewType.IMAGE -> KrPremiumArticleReportImageView(context, null)
            ViewType.BODY -> KrPremiumArticleReportBodyView(context, null)
            ViewType.SPACER -> KrPremiumArticleReportSpacerView(context, null)
            else -> throw IllegalStateException()
        }
        // The view is created without a parent, so it gets RecyclerView params here. These make it
        // fill the list's width and wrap its content's height.
        view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        return PremiumArticleReportViewHolder(view)
    }

}
