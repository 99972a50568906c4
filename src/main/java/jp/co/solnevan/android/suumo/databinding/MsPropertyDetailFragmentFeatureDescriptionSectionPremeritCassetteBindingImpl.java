/*
 * Runs the rebind cycle for the premerit cassette, which has no variables or expressions:
 * invalidateAll sets the single dirty flag and requests a rebind, hasPendingBindings reports it,
 * and executeBindings only clears it. The description section binding calls invalidateAll and
 * hasPendingBindings on this object and runs its bindings through executeBindingsOn.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

public class MsPropertyDetailFragmentFeatureDescriptionSectionPremeritCassetteBindingImpl extends MsPropertyDetailFragmentFeatureDescriptionSectionPremeritCassetteBinding {
    public long dirtyFlags;
    public MsPropertyDetailFragmentFeatureDescriptionSectionPremeritCassetteBindingImpl(final DataBindingComponent bindingComponent, final View root, final CardView cassetteCard) {
        super(bindingComponent, root,cassetteCard);
        setRootTag(root);}
    @Override public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;}
    @Override public final void invalidateAll() {
        synchronized (this){ dirtyFlags = 1L;}requestRebind();}
    @Override public final boolean hasPendingBindings() {
        synchronized (this){
            if(dirtyFlags!=0){
                return!false;}}return!true;}
    @Override public final void executeBindings() {
        // Clearing is the whole job, so the parent's pending check for this cassette turns false
        // after one pass.
        synchronized (this){ dirtyFlags = 0L;}}

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
