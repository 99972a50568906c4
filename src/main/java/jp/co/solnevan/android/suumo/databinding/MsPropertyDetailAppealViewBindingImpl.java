/*
 * mapBindings fills a two-slot array from the layout with no id map, putting the card at index 0
 * and the image at index 1. setAppealListener stores the listener, sets dirty bit 0x1 and requests
 * a rebind, and invalidateAll sets 0x2. executeBindings clears the mask and, if either bit was
 * set, passes the listener to the binding component's safeClick for the image.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;

public class MsPropertyDetailAppealViewBindingImpl extends MsPropertyDetailAppealViewBinding  {

    public final ImageView imageView;

    public MsPropertyDetailAppealViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // 2 is the array size for indexes 0 and 1. The two nulls mean there are no included
        // layouts and no id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private MsPropertyDetailAppealViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CardView) bindings[0]
            );
        // Fails at construction if the binding component is null, because executeBindings reaches
        // safeClick through mBindingComponent.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.cardView.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);

        setRootTag(root);
        // Sets the all bit, so the first pass calls safeClick on the image even if
        // setAppealListener is never called.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public final void setAppealListener(View.OnClickListener AppealListener) {
        // The cast throws ClassCastException for any other listener type, and null is stored as
        // is.
        this.appealListener = (ViewClickListener) AppealListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(228);
        requestRebind();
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
        ViewClickListener appealListener = this.appealListener;
        // 0x3 covers the listener bit and the all bit, so one check serves both setAppealListener
        // and invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
                mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.imageView, appealListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
