/*
 * Binds the registration appeal card. Construction maps three views, keeps the two clickable
 * layouts and clears their tags. Each listener setter stores its value, sets one dirty bit and
 * requests a rebind. executeBindings then passes only the listeners whose bits are set to the
 * adapter's safeClick on the matching layout.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopClickListener;

public class KrPersonalizeTopRegistrationAppealViewBindingImpl extends KrPersonalizeTopRegistrationAppealViewBinding {

    // views
    public final LinearLayout registerLayout;
    public final FrameLayout laterLayout;

    public KrPersonalizeTopRegistrationAppealViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Three slots: 0 is the card root, 1 the register layout and 2 the later layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private KrPersonalizeTopRegistrationAppealViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because nothing here is observed, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0);
        // Needed because executeBindings reaches safeClick through the binding component.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((CardView) bindings[0]).setTag(null);
        this.registerLayout = (LinearLayout) bindings[1];
        this.registerLayout.setTag(null);
        this.laterLayout = (FrameLayout) bindings[2];
        this.laterLayout.setTag(null);
        setRootTag(root);
        // Bit 0x4 makes the first pass attach both listeners, including ones still null because no
        // setter ran.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setRegisterListener(View.OnClickListener listener) {
        // Throws ClassCastException for any listener that is not a KrPersonalizeTopClickListener;
        // null is stored as is.
        this.registerListener = (KrPersonalizeTopClickListener) listener;
        synchronized(this) {
            // Bit 0x1 matches only mask 0x5, so the later layout keeps its listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }
    @Override
    public final void setLaterListener(View.OnClickListener listener) {
        this.laterListener = (KrPersonalizeTopClickListener) listener;
        synchronized(this) {
            // Bit 0x2 matches only mask 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(228);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a setter called during the pass
            // sets its bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        KrPersonalizeTopClickListener laterListener = this.laterListener;
        KrPersonalizeTopClickListener registerListener = this.registerListener;

        // Example: flags 0x4 from invalidateAll give 0x4 & 0x5 = 4 and 0x4 & 0x6 = 4, so both
        // layouts are rebound; flags 0x2 give 0 here and 2 below.
        if ((dirtyFlags & 0x5L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.registerLayout, registerListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.laterLayout, laterListener);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): registerListener
        flag 1 (0x2L): laterListener
        flag 2 (0x4L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
