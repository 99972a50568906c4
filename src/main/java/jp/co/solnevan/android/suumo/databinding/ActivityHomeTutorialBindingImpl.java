package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class ActivityHomeTutorialBindingImpl extends ActivityHomeTutorialBinding {

  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.tutorial_layout, 1);
    viewIds.put(R.id.tutorial_pager, 2);
  }

  public ActivityHomeTutorialBindingImpl(DataBindingComponent bindingComponent,
      View root, ConstraintLayout tutorialLayout) {
    super(bindingComponent, root, tutorialLayout);
    setRootTag(root);
  }
  /**
   * Nothing is bound in this layout, so a pass only clears the dirty bits.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Resets the flags to the single invalidate-all bit (0x1) before calling requestRebind().
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Always false, which matches the zero local fields passed to the base constructor.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false ;
  }
  // dirty flag
  public long mDirtyFlags;
  /* flag mapping
      flag 0 (0x1L): invalidate all
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
