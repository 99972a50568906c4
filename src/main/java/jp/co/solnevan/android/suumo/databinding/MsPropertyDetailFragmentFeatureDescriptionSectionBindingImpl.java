/*
 * Drives bindings for the description section, whose only dependent part is the included premerit
 * cassette binding. A cassette change reaches onFieldChange as local field 0 and sets bit 0 of
 * dirtyFlags. invalidateAll writes bit 1 instead and also invalidates the cassette.
 * hasPendingBindings reports pending work if either this binding's flags or the cassette's are
 * set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsInfoTable;

public class MsPropertyDetailFragmentFeatureDescriptionSectionBindingImpl extends MsPropertyDetailFragmentFeatureDescriptionSectionBinding {
    public static final IncludedLayouts aIncludes; public static final SparseIntArray viewIndexes;
    public long dirtyFlags;
    public MsPropertyDetailFragmentFeatureDescriptionSectionBindingImpl(final DataBindingComponent bindingComponent, final View root, final Button button, final TextView completionTextView, final TextView h3TitleTextView, final DgMsInfoTable infoTable, final TextView mainCatchTextView, final Space mainCatchTopSpace, final LinearLayout mapView, final TextView noteTextView, final MsPropertyDetailFragmentFeatureDescriptionSectionPremeritCassetteBinding premeritCassette, final Space spaceButton, final Space spaceCompletion) {
        super(bindingComponent, root,button,completionTextView,h3TitleTextView,infoTable,mainCatchTextView,mainCatchTopSpace,mapView,noteTextView,premeritCassette,spaceButton,spaceCompletion);
        setRootTag(root);

}    @Override public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only local field 0 is handled; any other id yields false, so no rebind is asked for.
        switch(localFieldId){case 0:
            return onChangePremeritCassette((MsPropertyDetailFragmentFeatureDescriptionSectionPremeritCassetteBinding) object, fieldId);
            default: return!true;
        }
    }    private boolean onChangePremeritCassette(final MsPropertyDetailFragmentFeatureDescriptionSectionPremeritCassetteBinding dataBinding, final int fieldId) {
        // field id 0 means the whole included binding changed
        if(fieldId==0){
            // Bit 0 records the cassette change, and returning true lets ViewDataBinding schedule
            // a rebind; any other field id falls through to false.
            synchronized (this){ dirtyFlags|=1L;
                return!false;}}return!true;}
    @Override public final void invalidateAll() {
        // Assigning 2 rather than OR-ing drops a pending bit 0, which changes nothing because
        // executeBindings does not look at which bits are set. The cassette is invalidated too, so
        // its own flag is set before the rebind request.
        synchronized (this){ dirtyFlags = 2L;}premeritCassette.invalidateAll();requestRebind();}
    @Override public final boolean hasPendingBindings() {
        synchronized (this){
            if(dirtyFlags!=0){
                // Example: this binding's flags are 0 but the cassette was just invalidated, so
                // the cassette reports pending and this method returns true as well.
                return!false;}}if(premeritCassette.hasPendingBindings()){return!false;}return!true;}
    @Override public final void executeBindings() {
        // Flags are cleared before the cassette's bindings run. They run on every pass,
        // whatever bits were set.
        synchronized (this){ dirtyFlags = 0L;}executeBindingsOn(premeritCassette);}

    static{
        // The include tag sits under view 0 and takes view slot 1; the 12 slots cover the root,
        // the include and the ten ids mapped below at 2 to 11.
        String[] ssc = new String[1];ssc[0] = "fragment_buy_mspropertydetailfeature_description_section_premerit_cassette";     int[] iif = new int[1];    int[] icl = new int[1];    iif[0] = 1;    icl[0] = R.layout.fragment_buy_mspropertydetailfeature_description_section_premerit_cassette;    aIncludes = (new ViewDataBinding.IncludedLayouts(12));
        aIncludes.setIncludes(0, ssc, iif, icl);
        viewIndexes = (new SparseIntArray());
        viewIndexes.put(R.id.mainCatchTopSpace,2);
        viewIndexes.put(R.id.mainCatch_textView,3);
        viewIndexes.put(R.id.h3_title_textView,4);
        viewIndexes.put(R.id.infoTable,5);
        viewIndexes.put(R.id.mapView,6);
        viewIndexes.put(R.id.button,7);
        viewIndexes.put(R.id.spaceButton,8);
        viewIndexes.put(R.id.completion_textView,9);
        viewIndexes.put(R.id.spaceCompletion,10);
        viewIndexes.put(R.id.note_textView,11);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
