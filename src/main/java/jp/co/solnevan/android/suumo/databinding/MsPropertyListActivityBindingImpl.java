/*
 * Binds three variables of the property-list screen using four dirty bits: 0x1 isLoading, 0x2
 * isEmpty, 0x4 the click handler and 0x8 full invalidation. Each setter stores its value, raises
 * its bit, reports a property change and requests a rebind. executeBindings takes and clears the
 * bits under the lock, then updates only the views whose inputs changed. Each view's mask is its
 * own bit plus 0x8.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.list.InquiryClickListener;
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListMapTutorialView;
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListMenuView;

public class MsPropertyListActivityBindingImpl extends MsPropertyListActivityBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Indexes 4 to 6 go to the toolbar, recycler view and fixed menu; the other three views
        // are not listed.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.fixedMenuView, 6);
    }

    public MsPropertyListActivityBindingImpl(DataBindingComponent bindingComponent, View root,
        MsPropertyListMenuView fixedMenuView, Button actionButton, FrameLayout emptyLayout, MsPropertyListMapTutorialView mapTutorialView,
        RecyclerView recyclerView, Toolbar toolbar) {
        super(bindingComponent, root, fixedMenuView, actionButton, emptyLayout, mapTutorialView, recyclerView, toolbar);
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // localize variables for thread safety
        java.lang.Boolean isLoading = mIsLoading;
        // isEmpty
        java.lang.Boolean isEmpty = mIsEmpty;
        // handler
        InquiryClickListener handler = mHandler;
        // 0xc is 0x4 plus 0x8. After setClickListener alone the flags are 0x4, so this test passes
        // while the 0xa and 0x9 tests fail, and only the button is rebound.
        if ((dirtyFlags & 0xcL) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.actionButton, handler);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // 0xa is 0x2 plus 0x8, so the empty frame's visibility follows isEmpty.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.emptyLayout, isEmpty);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // 0x9 is 0x1 plus 0x8, so the map tutorial's visibility follows isLoading, not
            // isEmpty. Calling both setters before a pass gives flags 0x3, and both visibility
            // updates run in that pass.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mapTutorialView, isLoading);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): isLoading
        flag 1 (0x2L): isEmpty
        flag 2 (0x4L): handler
        flag 3 (0x8L): null
    flag mapping end*/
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
            // Assigns 0x8 and replaces any pending bits; because every mask includes 0x8, all
            // three views are still rebound.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void setIsEmpty(java.lang.Boolean IsEmpty) {
        this.mIsEmpty = IsEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public final void setIsLoading(java.lang.Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }
    @Override
    public final void setClickListener(View.OnClickListener ClickListener) {
        // The cast throws ClassCastException for a listener that is not an InquiryClickListener,
        // before any state changes; null passes the cast.
        this.mHandler = (InquiryClickListener) ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
