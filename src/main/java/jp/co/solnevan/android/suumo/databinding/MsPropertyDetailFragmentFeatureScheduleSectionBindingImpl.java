/*
 * Keeps the rebind cycle for the schedule section, which binds no variable or expression:
 * invalidateAll sets the single dirty flag and requests a rebind, hasPendingBindings reports
 * whether it is set, and executeBindings clears it without touching the views.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsQuickVisitInfoView;

public class MsPropertyDetailFragmentFeatureScheduleSectionBindingImpl extends MsPropertyDetailFragmentFeatureScheduleSectionBinding {
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags;
    public MsPropertyDetailFragmentFeatureScheduleSectionBindingImpl(final DataBindingComponent bindingComponent, final View root, final FrameLayout quickVisitLayout, final DgMsQuickVisitInfoView quickVisitInfoView, final LinearLayout actionLayout) {
        super(bindingComponent, root,quickVisitLayout,quickVisitInfoView,actionLayout);
        setRootTag(root);}
    /**
     * No observed fields exist, so every change notice returns false and no rebind follows.
     */
    @Override public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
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
        // Keys the three view ids to slots 1 to 3, in the same order in which the constructor
        // takes the three views.
        viewIndexes = (new SparseIntArray());
        viewIndexes.put(R.id.quickvisit_layout,1);
        viewIndexes.put(R.id.quickVisitInfoView,2);
        viewIndexes.put(R.id.action_layout,3);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
