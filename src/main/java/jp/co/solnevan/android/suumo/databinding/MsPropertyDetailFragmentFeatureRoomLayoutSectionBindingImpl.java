/*
 * Applies the roomLayout listener to roomLayoutTextView. setRoomLayout, or setVariable with id
 * 261, stores the listener, marks bit 0 and requests a rebind, while invalidateAll marks bit 1.
 * executeBindings takes and clears the flags under the lock, then passes roomLayoutTextView and
 * the listener to safeClick of the component's adapter when either bit is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.FeatureClickListener;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsRoomLayoutsView;

public class MsPropertyDetailFragmentFeatureRoomLayoutSectionBindingImpl extends MsPropertyDetailFragmentFeatureRoomLayoutSectionBinding {
    public static final SparseIntArray viewIndexes;
    // bit 0: roomLayout changed, bit 1: full invalidation
    public long dirtyFlags;
    public MsPropertyDetailFragmentFeatureRoomLayoutSectionBindingImpl(final DataBindingComponent bindingComponent, final View root, final TextView roomLayoutTextView, final MsRoomLayoutsView roomLayoutsView, final LinearLayout visitLayout) {
        super(bindingComponent, root,roomLayoutTextView,roomLayoutsView,visitLayout);
        setRootTag(root);}
    @Override public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;}
    @Override public final void invalidateAll() {
        synchronized (this){ dirtyFlags = 2L;}requestRebind();}
    @Override public final boolean hasPendingBindings() {
        synchronized (this){
            if(dirtyFlags!=0){
                return!false;}}return!true;}
    /**
     * The flags are copied and cleared in one locked step, so a setter that runs during this pass
     * leaves its bit for the next pass. Example: after setRoomLayout b is 1 and after
     * invalidateAll b is 2; both give a nonzero b&3 and safeClick runs, while a b of 0 skips it.
     */
    @Override public final void executeBindings() {long b;synchronized (this){b = dirtyFlags;dirtyFlags = 0;}FeatureClickListener roomLayout = this.roomLayout;
        if((b&3)!=0){
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(roomLayoutTextView,roomLayout);}}
    @Override public final void setRoomLayout(final FeatureClickListener roomLayout) {this.roomLayout = roomLayout;
        synchronized (this){ dirtyFlags |= 1;}notifyPropertyChanged(261);requestRebind();}

    static{
        viewIndexes = (new SparseIntArray());
        // roomLayoutTextView, the one view executeBindings writes to, has no entry here.
        viewIndexes.put(R.id.roomLayoutsView,2);
        viewIndexes.put(R.id.visitLayout,3);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The roomLayout variable is set by id.
    if (261 == variableId) {
      // A value that is not a FeatureClickListener fails this cast with ClassCastException.
      setRoomLayout((FeatureClickListener) variable);
      return true;
    }
    return false;
  }
}
