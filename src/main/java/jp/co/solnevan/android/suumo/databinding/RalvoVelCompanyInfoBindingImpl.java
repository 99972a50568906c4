/*
 * Binding for the two-TextView layout that receives its views ready-made instead of looking them
 * up, and binds no data.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class RalvoVelCompanyInfoBindingImpl extends RalvoVelCompanyInfoBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.propertyName_textView, 1);
        sViewsWithIds.put(R.id.companyInfo_textView, 2);
    }

    public RalvoVelCompanyInfoBindingImpl(DataBindingComponent bindingComponent, View root, TextView companyInfoTextView, TextView propertyNameTextView) {
        super(bindingComponent, root, companyInfoTextView, propertyNameTextView);
        // Stores this binding on the root view, so it can later be found from that view.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Nothing in this class calls invalidateAll on its own, so mDirtyFlags starts at 0
                // and hasPendingBindings stays false until a caller invalidates.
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
        synchronized(this) {
            // With no variables or expressions there is nothing to write to the views, so a pass
            // only clears the flag.
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
