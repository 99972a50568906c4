/*
 * Binds the recommendation list screen's single variable to recyclerView's visibility through the
 * component's SuumoBindingAdapterImpl.setGone. setResearchEnabled stores the value and sets bit
 * 0x1. executeBindings applies the value when that bit or the full-rebind bit 0x2 is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.InspectionView;

/**
 * Only recyclerView has a binding: it is hidden while researchEnabled (loading, or the retry button
 * shown after a failure) and shown once the screen has loaded its list.
 */
public class RecommendListActivityBindingImpl extends RecommendListActivityBinding  {

    /**
     * Records slots 2, 3 and 4 for the toolbar, research button and inspection view ids.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts at 0, and the constructor never calls invalidateAll, so nothing is pending until a
     * setter or invalidateAll runs.
     */
    public long mDirtyFlags;

    static {
        VIEW_IDS.put(R.id.recommendlist_toolbar, 2);
        VIEW_IDS.put(R.id.recommendlist_research_button, 3);
        VIEW_IDS.put(R.id.inspection_view, 4);
    }

    @Override
    public final void setResearchEnabled(Boolean ResearchEnabled) {
        this.mResearchEnabled = ResearchEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(105);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean researchEnabled = mResearchEnabled;

        if ((dirtyFlags & 0x3L) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.recyclerView, researchEnabled);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x2 passes the 0x3 mask, so a full rebind reapplies the current value even if the
            // setter was never called.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes the views ready-made from the caller instead of mapping them from a bindings array.
     */
    public RecommendListActivityBindingImpl(DataBindingComponent bindingComponent, View root,
            InspectionView inspectionView, RecyclerView recyclerView, Button researchButton, Toolbar toolbar) {
        super(bindingComponent, root, inspectionView, recyclerView, researchButton, toolbar);
        setRootTag(root);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
