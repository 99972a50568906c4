/*
 * Satisfies the ViewDataBinding contract for the reservation button layout without binding any
 * values. There are no variables, so executeBindings only clears the dirty flag. The two-argument
 * constructor finds the views with mapBindings and hands them to the private constructor, which
 * clears the root tag, ties the binding to the root and marks it dirty. The five-argument
 * constructor takes views already found and does none of that.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class KrVerticalPhotoReservationButtonViewBindingImpl extends KrVerticalPhotoReservationButtonViewBinding {

    /**
     * Maps view ids to slots of the array that mapBindings fills; the slot numbers must match the
     * casts in the private constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.button_layout, 1);
        sViewsWithIds.put(R.id.button_textview, 2);
        sViewsWithIds.put(R.id.button_free_label, 3);
        sViewsWithIds.put(R.id.balloon_imageView, 4);
    }
    // dirty flag: 0x1L requests a full rebind
    public long mDirtyFlags;

    public KrVerticalPhotoReservationButtonViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; 1 to 4 are found by id (slot 3, the free label, has no field).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private KrVerticalPhotoReservationButtonViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(root, (ImageView) bindings[4], (LinearLayout) bindings[1], (TextView) bindings[2], bindingComponent);
        // The root's tag is cleared before setRootTag ties this binding to the root view.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public KrVerticalPhotoReservationButtonViewBindingImpl(View root, ImageView balloonImageView,
        LinearLayout buttonLayout, TextView buttonTextView, DataBindingComponent bindingComponent) {
        super(root, balloonImageView, buttonLayout, buttonTextView, bindingComponent);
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
        synchronized(this) {
            // No view takes a bound value, so clearing the flag is all a rebind does, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
