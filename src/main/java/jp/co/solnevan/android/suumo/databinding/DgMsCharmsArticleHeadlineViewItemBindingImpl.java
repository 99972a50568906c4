/*
 * Binds one click listener to the root layout of the headline item. The constructor maps seven
 * id-found views into slots 1 to 7 and the root into slot 0, keeps the root as mboundView0 and
 * schedules a full bind. setListener sets bit 0 and requests a rebind. executeBindings passes the
 * listener to the component's safeClick whenever bit 0 or the full-rebind bit 1 is pending.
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

public class DgMsCharmsArticleHeadlineViewItemBindingImpl extends DgMsCharmsArticleHeadlineViewItemBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 0: listener, bit 1: full rebind
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.textView, 2);
        sViewsWithIds.put(R.id.pictView, 3);
        sViewsWithIds.put(R.id.columTitleLayout, 4);
        sViewsWithIds.put(R.id.headlineView1, 5);
        sViewsWithIds.put(R.id.headlineView2, 6);
        sViewsWithIds.put(R.id.headlineView3, 7);
    }

    public DgMsCharmsArticleHeadlineViewItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // 8 slots: the root plus the seven id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private DgMsCharmsArticleHeadlineViewItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Field names do not follow the view ids. columnTitleLayout is columTitleLayout (4), titleText,
        // subtitleText and headlineText are headlineView1 to 3 (5 to 7), and bodyText is textView
        // (2).
        super(bindingComponent, root, (LinearLayout) bindings[4], (TextView) bindings[5], (TextView) bindings[6],
                (TextView) bindings[7], (ImageView) bindings[1], (PictView) bindings[3], (TextView) bindings[2]);
        // Throws early when no component is given, because executeBindings calls
        // getSuumoBindingAdapterImpl on it.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void setListener(View.OnClickListener Listener) {
        this.listener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
        requestRebind();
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
            // Clearing the flags under the lock means a setListener call made during this pass
            // sets bit 0 again and triggers its own rebind.
            mDirtyFlags = 0L;
        }
        View.OnClickListener listener = this.listener;
        // 0x3 covers bits 0 and 1, so both setListener and invalidateAll reach this call, and the
        // listener is passed on as stored, including when it is null.
        if ((dirtyFlags & 0x3L) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView0, listener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
