/*
 * Binds the carousel container. One button is shown according to the loading flag and given the
 * carousel listener, while the layout and the RecyclerView are only looked up and handed to the
 * base class. The setters OR bit 0x1 (listener) or 0x2 (loading) into mDirtyFlags and schedule a
 * rebind. The constructor sets invalidateAll (0x4), so the first pass applies both.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view.CarouselClickListener;

public class MsPropertyListMapCarouselViewBindingImpl extends MsPropertyListMapCarouselViewBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The layout and the RecyclerView are found by id into slots 2 and 3; the root (0) and the
        // button (1) come from layout tags.
        sViewsWithIds.put(R.id.carousel_layout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    // views
    public final Button mboundView1;

    public MsPropertyListMapCarouselViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private MsPropertyListMapCarouselViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This base constructor takes the root first and the binding component third.
        super(root
            , (LinearLayout) bindings[2]
            , bindingComponent
            , (RecyclerView) bindings[3]
            );
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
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
    public final void setLoading(Boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public final void setCarouselListener(View.OnClickListener CarouselListener) {
        // Throws ClassCastException for a listener that isn't a CarouselClickListener.
        this.mCarouselListener = (CarouselClickListener) CarouselListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(151);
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
            // Taking and clearing the flags under the lock keeps a setter that runs during the
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // carouselListener
        CarouselClickListener carouselListenerValue = mCarouselListener;
        // loading
        Boolean loadingValue = mLoading;

        if ((dirtyFlags & 0x6L) != 0) {

            // 0x6 is the loading bit or invalidateAll. The boxed loadingValue is passed on as is,
            // null included.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView1, loadingValue);
        }
        // 0x5 is the listener bit or invalidateAll, so setting only loading (0x2) leaves the
        // button's listener untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView1, carouselListenerValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): carouselListener
        flag 1 (0x2L): loading
        flag 2 (0x4L): invalidateAll
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
