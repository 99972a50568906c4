/*
 * Binds the balloon dialog's views and its one click listener. mapBindings fills a 10-slot array
 * from the layout's tags and the eight ids in VIEWS_WITH_IDS, and the constructor hands eight
 * slots to the base class and keeps slot 1 as imageView. executeBindings passes the listener to
 * the adapter's safeClick on imageView whenever the listener or a full rebind is pending.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.ui.PictsView;
import jp.co.solnevan.android.suumo.legacy.ui.SelectableImageView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap.ui.fragment.dialog.BalloonDialogClickListener;

public class MsBalloonDialogFragmentBindingImpl extends MsBalloonDialogFragmentBinding {

    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.type_textView, 2);
        VIEWS_WITH_IDS.put(R.id.imageView, 3);
        VIEWS_WITH_IDS.put(R.id.room_layout_textView, 4);
        VIEWS_WITH_IDS.put(R.id.occupied_area_textView, 5);
        VIEWS_WITH_IDS.put(R.id.pict_layout, 6);
        VIEWS_WITH_IDS.put(R.id.pictsView, 7);
        VIEWS_WITH_IDS.put(R.id.avobe_button_text_textView, 8);
        VIEWS_WITH_IDS.put(R.id.buttonsView, 9);
    }

    /**
     * Bits: 0x1 for the listener and 0x2 for a full rebind. The -1 start is replaced by 0x2 when
     * the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1;

    public MsBalloonDialogFragmentBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, VIEWS_WITH_IDS));
    }

    private MsBalloonDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the base constructor's parameter order; a slot holding a view of
        // another type throws ClassCastException on inflation.
        super(bindingComponent, root, (TextView) bindings[8]
                , (ButtonsView) bindings[9]
                , (SelectableImageView) bindings[3]
                , (TextView) bindings[5]
                , (FrameLayout) bindings[6]
                , (PictsView) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );
        // Fails early without a binding component, since executeBindings calls
        // getSuumoBindingAdapterImpl() on it.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((FrameLayout) bindings[0]).setTag((Object) null);
        // Slot 1 has no entry in VIEWS_WITH_IDS, so it is found by binding tag. The click listener
        // attaches here, not to selectableImageView in slot 3.
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag((Object) null);
        setRootTag(root);
        // Marks a full rebind, so the first pass runs safeClick with a listener that is still
        // null.
        invalidateAll();
    }

    public final ImageView imageView;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }




    @Override
    public final void setBalloonListener(View.OnClickListener BalloonListener) {
        // The cast throws ClassCastException for a listener that is not a
        // BalloonDialogClickListener; null is stored as it is.
        this.balloonListener = (jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap.ui.fragment.dialog.BalloonDialogClickListener) BalloonListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(228);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BalloonDialogClickListener balloonlistener = this.balloonListener;

        // 0x3 covers both bits, so a new listener and a full rebind take the same path.
        if ((dirtyFlags & 0x3L) != 0) {

            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.imageView, balloonlistener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
