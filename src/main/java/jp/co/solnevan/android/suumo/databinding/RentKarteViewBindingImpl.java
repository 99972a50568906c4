package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class RentKarteViewBindingImpl extends RentKarteViewBinding  {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots: checkbox layout 1, checkbox 2, text view 3; slot 0 is the root.
    sViewsWithIds.put(R.id.karte_checkbox_layout, 1);
    sViewsWithIds.put(R.id.checkbox, 2);
    sViewsWithIds.put(R.id.textView, 3);
  }

  public RentKarteViewBindingImpl(DataBindingComponent bindingComponent, View root, CheckBox checkBox,
      LinearLayout karteCheckboxLayout, TextView textView) {
    super(bindingComponent, root, checkBox, karteCheckboxLayout, textView);
    // The layout tag is cleared, as on every bound view, so an enclosing binding does not take
    // this root for one of its includes.
    root.setTag(null);
    setRootTag(root);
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
  public final void invalidateAll() {
    synchronized(this) {
        // Only the all-bindings bit exists, since the layout binds no variables.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    return false;
  }

    @Override
	public final void executeBindings() {
    // No expression-bound views, so a pass only clears the flags.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags;
  /* flag mapping
      flag 0 (0x1L): all bindings
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
