/*
 * Binds the click listener onto the image view and the sheet listener onto the root layout. The
 * public constructor maps both views from _root, checks the binding component, clears view tags,
 * tags the root and calls invalidateAll. Each setter casts, stores and ORs in its own bit.
 * executeBindings clears the flags under the lock and runs each safeClick only when that
 * listener's bit or the full-rebind bit 0x4 is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener;

public class MsRetentionViewBindingImpl extends MsRetentionViewBinding {

    // views
    public final ImageView imageView;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4 before any
     * rebind.
     */
    public long mDirtyFlags = -1L;

    public MsRetentionViewBindingImpl(View _root, DataBindingComponent _bindingComponent) {
        // mapBindings collects 2 views from _root into the array that the private constructor
        // reads.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, null, null));
    }

    // bindings[0] is the root layout, bindings[1] the image view
    private MsRetentionViewBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, (LinearLayout) bindings[0]);
        // Throws if the binding component is null, which executeBindings would otherwise
        // dereference.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.rootLayout.setTag(null);
        // Runs after the tags are cleared, so when rootLayout is the same view as _root its
        // binding tag is not wiped.
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public final void setClickHandler(View.OnClickListener clickHandler) {
        this.clickHandler = (ClickDispatchListener) clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(166);
        requestRebind();
    }

    @Override
    public final void setSheetClickHandler(View.OnClickListener sheetClickHandler) {
        this.sheetClickHandler = (ViewClickListener) sheetClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(285);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickDispatchListener clickHandler = this.clickHandler;
        ViewClickListener sheetClickHandler = this.sheetClickHandler;
        // 0x1: click handler, 0x2: sheet click handler, 0x4: full rebind
        if ((dirtyFlags & 0x5L) != 0) {
            // For example, setClickHandler alone leaves 0x1. Since 0x1 & 0x5 is 1, the image view
            // is rebound, while 0x1 & 0x6 is 0, so the root layout is left as is. After
            // invalidateAll, 0x4 matches both masks.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.imageView, clickHandler);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.rootLayout, sheetClickHandler);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
