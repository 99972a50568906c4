/*
 * Implements a binding that has nothing to bind. invalidateAll sets bit 0x1 and schedules a pass,
 * hasPendingBindings returns true while that bit is set, and executeBindings simply clears it. The
 * views arrive already resolved through the constructor, which only tags the root with this
 * binding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;

public class MatchingConditionPropertyTypeFragmentBindingImpl extends MatchingConditionPropertyTypeFragmentBinding {

    /**
     * Maps four view ids (the title, the first-question title and both RecyclerViews) to slots 1
     * through 4.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.first_question_title_view, 2);
        sViewsWithIds.put(R.id.property_type_recyclerview, 3);
        sViewsWithIds.put(R.id.property_type_recyclerview_bottom_120, 4);
    }

    /**
     * Only bit 0x1 is ever set. It starts at 0 because no bind is requested at construction.
     */
    public long mDirtyFlags;

    public MatchingConditionPropertyTypeFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
                                                            LinearLayout rootLayout,
                                                            RecyclerView propertyTypeRecyclerView,
                                                            RecyclerView propertyTypeBottomRecyclerView,
                                                            TextView firstQuestionTitleView) {
        super(bindingComponent, root, rootLayout, propertyTypeRecyclerView, propertyTypeBottomRecyclerView,
                firstQuestionTitleView);
        // Attaches this binding to the root view so the binding can be found again from that view.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // No view depends on any variable, so the pass consists only of clearing the flag under
        // the lock.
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
