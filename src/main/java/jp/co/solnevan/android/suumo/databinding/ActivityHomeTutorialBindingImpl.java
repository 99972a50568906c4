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
  }
  /**
   * Nothing is bound in this layout, so a pass only clears the dirty bits.
   */
  @Override
  public void f() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  @Override
  public boolean l() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Resets the flags to the single invalidate-all bit (0x1) before calling s().
   */
  @Override
  public void m() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    s();
  }

  /**
   * Always false, which matches the zero local fields passed to the base constructor.
   */
  @Override
  public boolean q(int localFieldId, Object variable, int fieldId) {
    return false ;
  }
  // dirty flag
  public long mDirtyFlags;
  /* flag mapping
      flag 0 (0x1L): invalidate all
    flag mapping end*/
}
