/*
 * Concrete binding for the recommend-report layout, which has no variables. It receives its five
 * views ready-made, so executeBindings writes nothing and only clears the dirty flags.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;

public class MsPersonalizeRecommendReportViewBindingImpl extends MsPersonalizeRecommendReportViewBinding {

    /**
     * Maps each view id to its slot, 1 to 5, matching the views the base class holds.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topTitleTextview, 1);
        sViewsWithIds.put(R.id.bottomTitleTextview, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.dummyRecyclerview, 5);
    }
    /**
     * Starts at 0, and the constructor does not call invalidateAll. hasPendingBindings therefore
     * stays false until invalidateAll sets bit 0x1.
     */
    public long mDirtyFlags;

    /**
     * Receives the views directly instead of looking them up with mapBindings. setRootTag ties
     * this binding to root so it can be found from the view.
     */
    public MsPersonalizeRecommendReportViewBindingImpl(DataBindingComponent bindingComponent, View root,
            TextView bottomTitleTextview, RecyclerView dummyRecyclerview, FrameLayout progress,
            RecyclerView recyclerView, TextView topTitleTextview) {
        super(bindingComponent, root, bottomTitleTextview, dummyRecyclerview, progress, recyclerView, topTitleTextview);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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

    /**
     * Zeroing the flags under the lock is the whole pass: with no variables or expressions, no
     * view is touched.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
