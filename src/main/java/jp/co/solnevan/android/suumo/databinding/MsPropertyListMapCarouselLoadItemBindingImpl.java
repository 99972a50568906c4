/*
 * Binds the load-more card. While the item reports isProgress, the progress bar is shown and the
 * button hidden, and otherwise the reverse; the load-more listener is attached to the button. Each
 * setter ORs its bit into mDirtyFlags and schedules a rebind. executeBindings applies the
 * visibility pair on the loadMore bit and the click on the listener bit, and both also on the
 * invalidateAll bit 0x4 that the constructor sets.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;
import jp.co.solnevan.android.suumo.ms.screen.list.map.data.MsPropertyListMapVariables;

public class MsPropertyListMapCarouselLoadItemBindingImpl extends MsPropertyListMapCarouselLoadItemBinding  {

    // views
    public final Button mboundView2;
    public final ProgressBar mboundView1;
    // dirty flag
    public long mDirtyFlags = -1L;

    public MsPropertyListMapCarouselLoadItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Three slots and no id table, so the card, the progress bar and the button are all found
        // by their layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private MsPropertyListMapCarouselLoadItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            );
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((CardView) bindings[0]).setTag(null);
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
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
    public final void setLoadMore(MsPropertyListMapVariables.Item.LoadMore LoadMore) {
        this.mLoadMore = LoadMore;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    @Override
    public final void setLoadMoreListener(View.OnClickListener LoadMoreListener) {
        // Throws ClassCastException for a listener that isn't a ViewClickListener; null is kept
        // and passed on to safeClick.
        this.mLoadMoreListener = (ViewClickListener) LoadMoreListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(287);
        super.requestRebind();
    }

    /**
     * Returning false means a change of isProgress inside the same LoadMore object doesn't rebind;
     * setLoadMore must be called again to refresh the two views.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps a bit set by a setter during this
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // loadMoreListener
        ViewClickListener loadMoreListenerValue = mLoadMoreListener;
        // loadMoreisProgress
        boolean loadMoreisProgress = false;
        // loadMore
        MsPropertyListMapVariables.Item.LoadMore loadMoreValue = mLoadMore;
        // !loadMoreisProgress
        boolean loadMoreProgressInverseProgress = false;

        // A null loadMore leaves isProgress false, so mboundView1 gets false and mboundView2 gets
        // true.
        if ((dirtyFlags & 0x6L) != 0) {

                if (loadMoreValue != null) {
                    // read loadMore.isProgress
                    loadMoreisProgress = loadMoreValue.isProgress();
                }

                // The two views always receive opposite values. For example, isProgress true gives
                // mboundView1 true and mboundView2 false.
                loadMoreProgressInverseProgress = !loadMoreisProgress;
        }
        // Same mask 0x6 as above (loadMore or invalidateAll), so the values are computed in the
        // same pass that applies them.
        if ((dirtyFlags & 0x6L) != 0) {

            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView1, loadMoreisProgress);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView2, loadMoreProgressInverseProgress);
        }
        // 0x5 is the listener bit or invalidateAll. Setting only loadMore gives 0x2 & 0x5 = 0, so
        // the button keeps its listener.
        if ((dirtyFlags & 0x5L) != 0) {

            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView2, loadMoreListenerValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): loadMoreListener
        flag 1 (0x2L): loadMore
        flag 2 (0x4L): invalidateAll
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
