/*
 * Binds a favorite flag and a click listener to a favorite ImageView on the keyword screen. Each
 * setter stores its value, sets its own bit and requests a rebind, and invalidateAll sets the all
 * bit. executeBindings takes and clears the bits under the lock, then sets the click listener and
 * the selected state separately, each only when its own bit or the all bit is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.NonMultipleLinearLayout;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener;

public class RentKeywordBindingImpl extends RentKeywordBinding  {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // These ids place the toolbar, the text field and the list in slots 2 to 4 of the five-slot
    // array. The constructor reads slot 0 as the root layout and slot 1 as the icon.
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.editText, 3);
    sViewsWithIds.put(R.id.listView, 4);
  }
  // views
  public final ImageView favoriteIcon;

  public RentKeywordBindingImpl(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private RentKeywordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (EditText) bindings[3]
        , (RecyclerView) bindings[4]
        , (Toolbar) bindings[2]
        );
    // Throws an IllegalStateException naming this class when no DataBindingComponent was passed,
    // before any view is touched.
    ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
    NonMultipleLinearLayout pm = (NonMultipleLinearLayout) bindings[0];
    pm.setTag(null);
    this.favoriteIcon = (ImageView) bindings[1];
    this.favoriteIcon.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial value with 0x4, which both masks in executeBindings match.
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
  public final void setFavorite(Boolean Favorite) {
    this.mFavorite = Favorite;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }
  @Override
  public final void setClickListener(InquiryConfirmClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(178);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    InquiryConfirmClickListener ClickListener = this.mClickListener;
    java.lang.Boolean Favorite = this.mFavorite;

    // 0x5 is listener 0x1 plus all 0x4. setFavorite alone leaves 0x2, and 0x2 & 0x5 is 0, so the
    // listener is not set again. A null listener clears the icon's click listener.
    if ((dirtyFlags & 0x5L) != 0) {
      // This compiles only because InquiryConfirmClickListener is a View.OnClickListener.
      this.favoriteIcon.setOnClickListener(ClickListener);
    }
    // 0x6 is favorite 0x2 plus 0x4; the favorite state is the icon's selected state.
    if ((dirtyFlags & 0x6L) != 0) {
          // safeUnbox turns a null Favorite into false, so the icon shows as not selected.
          this.favoriteIcon.setSelected(ViewDataBinding.safeUnbox(Favorite));
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): ClickListener
      flag 1 (0x2L): Favorite
      flag 2 (0x4L): all bindings
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
