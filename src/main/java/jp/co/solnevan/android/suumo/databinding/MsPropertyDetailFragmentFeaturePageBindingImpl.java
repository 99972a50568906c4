/*
 * Runs the rebind cycle for the feature page, which binds nothing: invalidateAll sets the single
 * dirty flag and requests a rebind, hasPendingBindings reports whether it is set, and
 * executeBindings clears it. Unlike the section bindings, this class keeps no static view-id map.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class MsPropertyDetailFragmentFeaturePageBindingImpl extends MsPropertyDetailFragmentFeaturePageBinding {
    public long dirtyFlags;
    public MsPropertyDetailFragmentFeaturePageBindingImpl(final DataBindingComponent bindingComponent, final View root, final RecyclerView pageRecycler) {
        super(bindingComponent, root,pageRecycler);
        setRootTag(root);}
    @Override public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;}
    @Override public final void invalidateAll() {
        synchronized (this){ dirtyFlags = 1L;}requestRebind();}
    @Override public final boolean hasPendingBindings() {
        synchronized (this){
            if(dirtyFlags!=0){
                // Pending is true only between an invalidateAll and the next executeBindings.
                return!false;}}return!true;}
    @Override public final void executeBindings() {
        synchronized (this){ dirtyFlags = 0L;}}

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
