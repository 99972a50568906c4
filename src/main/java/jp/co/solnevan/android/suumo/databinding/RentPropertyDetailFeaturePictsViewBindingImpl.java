/*
 * Concrete binding for the eight-TextView layout. It has no variables, so its binding pass does
 * nothing but clear the dirty flag.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class RentPropertyDetailFeaturePictsViewBindingImpl extends RentPropertyDetailFeaturePictsViewBinding  {

    /**
     * Maps each of the eight pict view ids to slot numbers 1 through 8. No entry uses slot 0.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pict1, 1);
        sViewsWithIds.put(R.id.pict2, 2);
        sViewsWithIds.put(R.id.pict3, 3);
        sViewsWithIds.put(R.id.pict4, 4);
        sViewsWithIds.put(R.id.pict5, 5);
        sViewsWithIds.put(R.id.pict6, 6);
        sViewsWithIds.put(R.id.pict7, 7);
        sViewsWithIds.put(R.id.pict8, 8);
    }

    public RentPropertyDetailFeaturePictsViewBindingImpl(DataBindingComponent bindingComponent, View root,
            TextView pict1View, TextView pict2View, TextView pict3View, TextView pict4View,
            TextView pict5View, TextView pict6View, TextView pict7View, TextView pict8View) {
        super(bindingComponent, root, pict1View, pict2View, pict3View, pict4View, pict5View, pict6View,
            pict7View, pict8View);
        // setRootTag associates this binding with the root view, so the root can later be resolved
        // back to this instance.
        setRootTag(root);
    }

    /**
     * Sets only bit 0x1, the full-refresh entry in the flag mapping, and asks for a rebind.
     * executeBindings then clears the bit without touching any view.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set. The flag field starts at 0 and the
     * constructor does not invalidate, so a new instance reports none until invalidateAll runs.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * No observable fields are tracked, so a field change never marks anything dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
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
