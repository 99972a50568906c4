/*
 * Binds a dialog layout that has no expressions, so executeBindings only clears the dirty bits.
 * Unlike the inflating constructors in the other bindings here, this one takes its views
 * ready-made and does not call invalidateAll.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class RentAboutDirectMailDialogFragmentBindingImpl extends RentAboutDirectMailDialogFragmentBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0, and the constructor does not invalidate, so hasPendingBindings stays false
     * until invalidateAll sets bit 0x1.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.top_boarder, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.close_button, 3);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The views come in as arguments rather than from mapBindings. setRootTag links the root view
     * to this binding.
     */
    public RentAboutDirectMailDialogFragmentBindingImpl(DataBindingComponent component, View view,
            FrameLayout frameLayout, ScrollView scrollView, View topBoarder) {
        super(component, view, frameLayout, scrollView, topBoarder);
        setRootTag(view);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
