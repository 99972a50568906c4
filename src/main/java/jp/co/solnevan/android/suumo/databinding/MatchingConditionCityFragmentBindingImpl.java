/*
 * Binds the title of a MatchingConditionCityVariable to the screen's header text view. setVariable
 * stores the value, marks bit 1 dirty and requests a rebind. executeBindings then takes and clears
 * the bits under the lock and rewrites the text only when bit 1 or the invalidate-all bit 2 is
 * set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.city.data.MatchingConditionCityVariable;

public class MatchingConditionCityFragmentBindingImpl extends MatchingConditionCityFragmentBinding {
    /**
     * Maps the list's view id to binding index 2.
     */
    public static final SparseIntArray sViewsWithIds;
    // Dirty flag bits: 1 variable, 2 invalidate all.
    public long mDirtyFlags;

    public MatchingConditionCityFragmentBindingImpl(View root, TextView textView, DataBindingComponent bindingComponent, RecyclerView recyclerView) {
        super(root, textView, bindingComponent, recyclerView);
        setRootTag(root);
    }

    @Override
    public final void setVariable(MatchingConditionCityVariable variable) {
        this.mVariable = variable;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(372);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String str;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MatchingConditionCityVariable matchingConditionCityVariable = this.mVariable;
        // Mask 3 means the variable changed or everything was invalidated. A null variable yields
        // null text, so clearing the variable also clears the shown title.
        if ((dirtyFlags & 3) == 0 || matchingConditionCityVariable == null) {
            str = null;
        } else {
            str = matchingConditionCityVariable.title;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.textView, str);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is enough because it lies in mask 3, so the next pass rewrites the
            // title.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object obj, int fieldId) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.city_recyclerview, 2);
    }

  /**
   * Returns false for every id, so callers must use the typed setVariable overload.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
