/*
 * Completes the shop-list screen binding, which has no data to bind. The constructor takes views
 * the caller has already resolved and tags the root, invalidateAll raises bit 0x1, and
 * executeBindings only clears that bit. The constructor never calls invalidateAll, so mDirtyFlags
 * starts at the long default 0 and hasPendingBindings reports false until the first invalidation.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;

public class RentShopListActivityBindingImpl extends RentShopListActivityBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.footerLayout, 3);
        sViewsWithIds.put(R.id.inquiryButton, 4);
        sViewsWithIds.put(R.id.researchButton, 5);
    }

    public RentShopListActivityBindingImpl(DataBindingComponent bindingComponent, View root, LinearLayout footerLayout,
            RecyclerView recyclerView, TextView inquiryButton, Toolbar toolbar) {
        super(bindingComponent, root, footerLayout, recyclerView, inquiryButton, toolbar);
        // Tagging the root ties the hierarchy to this binding. No invalidateAll follows, because
        // no variable needs an initial pass.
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

    @Override
    public final void executeBindings() {
        // With nothing to write to views, a pass only consumes the pending bits, so
        // hasPendingBindings turns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
