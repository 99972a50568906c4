/*
 * Keeps the rebind cycle for the map section, which binds no variable or expression: invalidateAll
 * sets the one dirty flag and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without touching staticMapImage.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.StaticMapImageView;

public class MsPropertyDetailFragmentFeatureMapSectionBindingImpl extends MsPropertyDetailFragmentFeatureMapSectionBinding {
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags;
    public MsPropertyDetailFragmentFeatureMapSectionBindingImpl(final DataBindingComponent bindingComponent, final View root, final StaticMapImageView staticMapImage) {
        super(bindingComponent, root,staticMapImage);
        setRootTag(root);}
    @Override public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observed fields exist, so every change notice is declined and never triggers a
        // rebind.
        return false;}
    @Override public final void invalidateAll() {
        synchronized (this){ dirtyFlags = 1L;}requestRebind();}
    @Override public final boolean hasPendingBindings() {
        synchronized (this){
            if(dirtyFlags!=0){
                return!false;}}return!true;}
    @Override public final void executeBindings() {
        synchronized (this){ dirtyFlags = 0L;}}

    static{
        // Built once when the class loads and shared by all instances; it keys the
        // staticMapImageview id to view slot 1.
        viewIndexes = (new SparseIntArray());
        viewIndexes.put(R.id.staticMapImageview,1);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
