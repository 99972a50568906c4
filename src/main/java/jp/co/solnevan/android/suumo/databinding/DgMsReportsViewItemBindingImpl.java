/*
 * Binds a report item row whose root LinearLayout, image, text and pict views come from one mapped
 * view table, and whose only bound behaviour is a click handler on the root installed through the
 * project binding adapter. The constructor maps the views, clears the root's tag and calls
 * invalidateAll, so the next executeBindings pass runs safeClick on the root with a null listener.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.PictView;

public class DgMsReportsViewItemBindingImpl extends DgMsReportsViewItemBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The -1 here is replaced by invalidateAll at the end of the constructor, which leaves only
     * bit 1 set.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout linearLayout;

    static {
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.textView, 2);
        sViewsWithIds.put(R.id.pictView, 3);
    }

    public DgMsReportsViewItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills a four-slot array: slot 0 is the root layout and slots 1 to 3 are the
        // views whose ids are listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DgMsReportsViewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1]);
        PictView pictView = (PictView) bindings[3];
        TextView textView = (TextView) bindings[2];
        // executeBindings reaches the adapter through mBindingComponent, so a missing component is
        // rejected here rather than at the first rebind.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Mask 0x3 covers bit 0 and the invalidate-all bit 1; after the constructor's
        // invalidateAll the flags are 0x2, so the first pass runs safeClick.
        if ((dirtyFlags & 0x3L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.linearLayout, null);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
