/*
 * Binds the event dialog's button: the constructor finds the views through mapBindings and
 * invalidates, setHandler stores a ViewClickListener and sets bit 1, and executeBindings passes
 * the handler to safeClick for the button whenever bit 1 or the full-rebind bit 2 is set. The four
 * text views are found here and handed to the superclass; nothing in this class binds text into
 * them.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;

public class MsEventDialogFragmentBindingImpl extends MsEventDialogFragmentBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits set until the constructor's invalidateAll replaces them with 2.
     */
    public long mDirtyFlags = -1L;
    public final Button button;

    static {
        // Views with these ids land in the listed slots of the 6-slot array; slot 0 is the root
        // layout and slot 1 the button found from its layout tag.
        sViewsWithIds.put(R.id.title_textview, 2);
        sViewsWithIds.put(R.id.caption_textview, 3);
        sViewsWithIds.put(R.id.note_textview, 4);
        sViewsWithIds.put(R.id.body_textview, 5);
    }

    public MsEventDialogFragmentBindingImpl(View _root, DataBindingComponent _bindingComponent) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 6, null, sViewsWithIds));
    }

    private MsEventDialogFragmentBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Slots 5, 3, 4 and 2 become body, caption, note and title, matching the id table above.
        super(_bindingComponent, _root, (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[4],
                (TextView) bindings[2]);
        // Fails at construction if no DataBindingComponent was given, since executeBindings
        // reaches safeClick through mBindingComponent.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((LinearLayout) bindings[0]).setTag(null);
        this.button = (Button) bindings[1];
        this.button.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public final void setHandler(View.OnClickListener handler) {
        // A listener of any other type makes this cast throw ClassCastException.
        this.mHandler = (ViewClickListener) handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewClickListener handler = mHandler;

        // Mask 3: the flags 2 left by construction bind the button with whatever handler is set at
        // that moment, null included.
        if ((dirtyFlags & 0x3L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.button, handler);
        }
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
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
