/*
 * Keeps one dirty bit, which invalidateAll sets and executeBindings clears, and binds nothing to
 * views. sViewsWithIds lists nine view ids at indexes 1 through 9. The constructor forwards the
 * seven views in the order the parent expects and tags the root. onFieldChange and setVariable
 * both return false because nothing is observed or settable by id.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailAppealView;

public class MsPropertyDetailActivityBindingImpl extends MsPropertyDetailActivityBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // toolbar_layout at 1 and coordinatorlayout at 3 have no field of matching name in the
        // parent, but the map still reserves their indexes.
        sViewsWithIds.put(R.id.toolbar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.coordinatorlayout, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
        sViewsWithIds.put(R.id.appeal_view, 5);
        sViewsWithIds.put(R.id.footer_layout, 6);
        sViewsWithIds.put(R.id.appBarLayout, 7);
        sViewsWithIds.put(R.id.tabLayout, 8);
        sViewsWithIds.put(R.id.progressBar, 9);
    }

    public MsPropertyDetailActivityBindingImpl(DataBindingComponent bindingComponent, View root, AppBarLayout appBarLayout, MsPropertyDetailAppealView appealView, LinearLayout footerLayout, ProgressBar progressBar, TabLayout tabLayout, Toolbar toolbar, ViewPager viewPager) {
        super(bindingComponent, root, appBarLayout, appealView, footerLayout, progressBar, tabLayout, toolbar, viewPager);
        // Tags the root with this binding. The dirty mask starts at zero, so no pass is pending
        // until invalidateAll is called.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True only between invalidateAll and the next executeBindings, because those are the only
     * writers of the mask here.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so resetting the single bit is all the pass does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
