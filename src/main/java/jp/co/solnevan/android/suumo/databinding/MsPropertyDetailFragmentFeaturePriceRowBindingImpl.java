/*
 * Keeps the rebind cycle for the price row, which has no variables: invalidateAll sets one dirty
 * flag and requests a rebind, executeBindings only clears it, and hasPendingBindings reports it.
 * The static map keys the row's three view ids.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MsPropertyDetailFragmentFeaturePriceRowBindingImpl extends MsPropertyDetailFragmentFeaturePriceRowBinding {
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags;
    public MsPropertyDetailFragmentFeaturePriceRowBindingImpl(final View root, final LinearLayout inquiryLayout, final TextView textView, final TextView priceMailTextView, final DataBindingComponent bindingComponent) {
        // Arguments follow the base class order, with the root first and the component last.
        super(root,inquiryLayout,textView,priceMailTextView,bindingComponent);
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
        // Slots 1 to 3 go to textView, priceMailTextView and inquiryLayout in that order, which
        // differs from the order of the fields in the base class.
        viewIndexes = (new SparseIntArray());
        viewIndexes.put(R.id.textView,1);
        viewIndexes.put(R.id.priceMailTextView,2);
        viewIndexes.put(R.id.inquiryLayout,3);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
