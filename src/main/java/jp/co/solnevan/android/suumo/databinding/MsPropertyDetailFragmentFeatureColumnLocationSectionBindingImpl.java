/*
 * Binds a layout whose one mapped view is an MsColumnView, with no variable, observed field or
 * expression, so its methods only keep a single dirty flag in step with the ViewDataBinding rebind
 * cycle. invalidateAll sets the flag and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsColumnView;

public class MsPropertyDetailFragmentFeatureColumnLocationSectionBindingImpl extends MsPropertyDetailFragmentFeatureColumnLocationSectionBinding {
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags;
    public MsPropertyDetailFragmentFeatureColumnLocationSectionBindingImpl(final DataBindingComponent bindingComponent, final View root, final MsColumnView columnView) {
        super(bindingComponent, root,columnView);
        setRootTag(root);}
    @Override public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;}
    @Override public final void invalidateAll() {
        synchronized (this){ dirtyFlags = 1L;}requestRebind();}
    @Override public final boolean hasPendingBindings() {
        synchronized (this){
            // return!false is true and return!true is false, so pending holds exactly while the
            // flag is nonzero.
            if(dirtyFlags!=0){
                return!false;}}return!true;}
    @Override public final void executeBindings() {
        synchronized (this){ dirtyFlags = 0L;}}

    static{
        viewIndexes = (new SparseIntArray());
        viewIndexes.put(R.id.columnView,1);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
