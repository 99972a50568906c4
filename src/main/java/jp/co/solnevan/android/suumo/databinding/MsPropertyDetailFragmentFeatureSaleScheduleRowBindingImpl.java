/*
 * Keeps the rebind cycle for the sale schedule row, which binds no variable: invalidateAll sets
 * one dirty flag and requests a rebind, hasPendingBindings reports it, and executeBindings clears
 * it. Change notices are always declined, and setVariable accepts no id.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MsPropertyDetailFragmentFeatureSaleScheduleRowBindingImpl extends MsPropertyDetailFragmentFeatureSaleScheduleRowBinding {
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags;
    public MsPropertyDetailFragmentFeatureSaleScheduleRowBindingImpl(final View root, final LinearLayout inquiryLayout, final TextView textView, final DataBindingComponent bindingComponent) {
        // Arguments follow the base class order, with the root first and the component last.
        super(root,inquiryLayout,textView,bindingComponent);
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
        synchronized (this){ dirtyFlags = 0L;}}

    static{
        // Keys textView to slot 1 and inquiryLayout to slot 2; the map is built once and shared by
        // every instance.
        viewIndexes = (new SparseIntArray());
        viewIndexes.put(R.id.textView,1);
        viewIndexes.put(R.id.inquiryLayout,2);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
