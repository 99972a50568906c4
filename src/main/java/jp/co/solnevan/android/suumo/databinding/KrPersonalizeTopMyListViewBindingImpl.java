/*
 * Concrete my-list binding that binds only the "more" text's click handling. Its constructor takes
 * the views directly rather than mapping them from the layout. setClickListener marks bit 0x1 and
 * invalidateAll marks bit 0x2; when either is set, executeBindings hands the listener to the
 * binding component's adapter.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;

public class KrPersonalizeTopMyListViewBindingImpl extends KrPersonalizeTopMyListViewBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    /**
     * Starts at zero; the constructor's invalidateAll sets 0x2 so the first bind runs.
     */
    public long mDirtyFlags;

    public KrPersonalizeTopMyListViewBindingImpl(DataBindingComponent bindingComponent, View root, LinearLayout container,
            RecyclerView recyclerView, TextView moreText) {
        super(bindingComponent, root, container, recyclerView, moreText);
        setRootTag(root);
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
    public final void setClickListener(View.OnClickListener ClickListener) {
        // The cast requires the argument to be a ViewClickListener or null; any other listener
        // throws ClassCastException.
        this.mClickListener = (ViewClickListener) ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(307);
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
        jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener clickListener = mClickListener;
        // 0x3 covers a new listener and full invalidation.
        if ((dirtyFlags & 0x3L) != 0) {

            // Click handling goes through the binding component's safeClick adapter instead of
            // setOnClickListener, so a binding component must be present.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.moreText, clickListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
