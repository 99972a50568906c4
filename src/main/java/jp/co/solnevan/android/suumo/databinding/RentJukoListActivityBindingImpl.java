/*
 * Binds the heading and subheading strings to two TextViews through a bit set of pending changes.
 * Each setter stores its string, sets its own bit and requests a rebind. executeBindings takes and
 * clears the bits under the lock and updates only the views whose mask matches. The constructor
 * finds the views, clears their tags and forces a first full pass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.NonMultipleLinearLayout;

public class RentJukoListActivityBindingImpl extends RentJukoListActivityBinding  {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // These ids put the toolbar and the list into slots 3 and 4 of the five-slot array that
    // mapBindings fills. The constructor reads slots 0 to 2 as the root layout, the subheading and
    // the heading.
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.recyclerView, 4);
  }
  // views
  public final TextView headingText;

  public RentJukoListActivityBindingImpl(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private RentJukoListActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (TextView) bindings[1]
        , (RecyclerView) bindings[4]
        , (Toolbar) bindings[3]
        );
    this.subheadingText.setTag(null);
    NonMultipleLinearLayout pm = (NonMultipleLinearLayout) bindings[0];
    pm.setTag(null);
    this.headingText = (TextView) bindings[2];
    this.headingText.setTag(null);
    setRootTag(root);
    // Replaces the all-ones start value with 0x4, so the first executeBindings sets both texts.
    invalidateAll();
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
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    return false;
  }

  @Override
  public final void setHeading(String Heading) {
    this.heading = Heading;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(379);
    super.requestRebind();
  }
  @Override
  public final void setSubheading(String Subheading) {
    this.subheading = Subheading;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(42);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the flags in one locked step means a setter that runs meanwhile leaves
    // its bit for the next pass instead of losing it.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String Heading = this.heading;
    java.lang.String Subheading = this.subheading;

    // 0x6 is subheading 0x2 plus all 0x4, and 0x5 is heading 0x1 plus 0x4. After setHeading alone
    // the flags are 0x1, so 0x1 & 0x6 is 0 and only the heading text is set.
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.subheadingText, Subheading);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.headingText, Heading);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): Heading
      flag 1 (0x2L): Subheading
      flag 2 (0x4L): all bindings
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
