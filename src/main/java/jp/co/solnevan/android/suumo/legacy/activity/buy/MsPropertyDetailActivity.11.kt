/*
 * Drives a property-detail screen whose nested pager adapter turns an ordered list of titled pages
 * into fragments for a tab-backed ViewPager. The adapter's constructor numbers only the pages that
 * name a fragment class, and getCount and getItem then read those numbers. Pages without a class
 * keep position -1 and never appear in the pager.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.fragment.buy.MsPropertyDetailFeatureFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.RalvoVelSuggestPopupDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.MsTelCancelSuggestDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment
import jp.co.solnevan.android.suumo.legacy.ui.buy.DgMsQuickVisitInfoView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsQuickVisitInfoView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsReportsView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsPropertyDetailAppealView

class MsPropertyDetailActivity : BaseActivity(), View.OnClickListener, AlertDialogFragment.DialogListener, ConfirmDialogFragment.DialogListener, TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, Toolbar.OnMenuItemClickListener, MsReportsView.OnReportClickListener, TelDialogFragment.DialogListener, RalvoVelSuggestPopupDialogFragment.DialogListener, MsQuickVisitInfoView.ActionListener, DgMsQuickVisitInfoView.ActionListener, MsTelCancelSuggestDialogFragment.DialogListener, MsPropertyDetailFeatureFragment.ActionListener, MsPropertyDetailAppealView.ActionListener {
    /**
     * Declared lateinit, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tabLayout: TabLayout

    /**
     * A position of -1 means the page has no pager slot; the adapter assigns the real value.
     */
    class Page(val pageTitle: String, val fragmentClassName: String?, val arguments: Bundle?) {
        var position = -1
    }

    /**
     * The adapter writes positions into the Page objects it receives, so a list shared with
     * another adapter has its numbering overwritten.
     */
    class TabLayoutPagerAdapter(private val context: Context, fm: FragmentManager, private val pages: List<Page>) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {

        init {
            // Only pages that name a fragment class get a pager position.
            var i = 0
            for (p in pages) {
                if (p.fragmentClassName.isNullOrEmpty()) continue
                // For pages with classes [A, null, B], the positions become 0, -1, 1.
                p.position = i++
            }

        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            super.destroyItem(container, position, obj)
        }

        override fun getCount(): Int {
            // Positions rise with list order, so the last numbered page holds the highest one. For
            // positions 0, -1, 1 the count is 2, and an empty or class-less list gives 0.
            for (i in pages.indices.reversed()) {
                if (pages[i].position > -1) {
                    return pages[i].position + 1
                }
            }
            return 0
        }

        override fun getItem(position: Int): Fragment {
            // A page only gets a position when it has a class name, so a matched page never uses
            // the "" fallback.
            for (i in pages.indices) {
                if (pages[i].position == position) {
                    return Fragment.instantiate(context, pages[i].fragmentClassName
                            ?: "", pages[i].arguments)
                }
            }
            // A position with no matching page yields an empty Fragment instead of throwing.
            return Fragment()
        }
    }
}
