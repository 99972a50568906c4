/*
 * Drives the map screen's zero-state area from two Boolean flags and two listeners. The area is a
 * container that holds an included empty layout and an included error layout, each filled with its
 * own resource texts, icon and click listener. Each setter stores its value, sets one dirty bit
 * and requests a rebind. executeBindings takes and clears the bits under the lock, derives the
 * container's visibility, pushes values into the two included bindings and then runs their
 * bindings in the same pass. invalidateAll and hasPendingBindings also reach into both included
 * bindings, so they rebind and report pending work together with this one.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.list.map.MsPropertyListMapClickListener;
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view.MsPropertyListMapCarouselView;
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view.MsPropertyListMapMenuView;
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view.MsPropertyListMapSortButtonView;
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view.MsPropertyListMapView;

public class MsPropertyListMapActivityBindingImpl extends MsPropertyListMapActivityBinding {
    /**
     * Dirty bits: 0x1 is the empty listener, 0x2 hasError, 0x4 hasItems, 0x8 the retry listener
     * and 0x10 a full rebind. 0x20 and 0x40 are set only on the local copy inside executeBindings,
     * to record which branch hasItems chose.
     */
    public long mDirtyFlags;
    public final ActivityxMspropertylistmapZeroLayoutBinding includeEmptyLayout;
    public final ActivityxMspropertylistmapZeroLayoutBinding includeErrorLayout;
    public final FrameLayout zeroContainer;

    public MsPropertyListMapActivityBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills ten slots: 0 is the root, 1 a frame, 2 the zero container, 3 and 4 the
        // included bindings, and 5 to 9 the views with ids listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MsPropertyListMapActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MsPropertyListMapCarouselView) bindings[7], (MsPropertyListMapView) bindings[6], (MsPropertyListMapMenuView) bindings[9], (MsPropertyListMapSortButtonView) bindings[8], (Toolbar) bindings[5]);
        this.mDirtyFlags = -1L;
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((LinearLayout) bindings[0]).setTag(null);
        ((FrameLayout) bindings[1]).setTag(null);

        this.includeEmptyLayout = (ActivityxMspropertylistmapZeroLayoutBinding) bindings[3];
        // Registers the included binding as contained in this one, so its rebind requests are
        // forwarded to this binding.
        setContainedBinding(this.includeEmptyLayout);
        this.includeErrorLayout = (ActivityxMspropertylistmapZeroLayoutBinding) bindings[4];
        setContainedBinding(this.includeErrorLayout);
        this.zeroContainer = (FrameLayout) bindings[2];
        this.zeroContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x10L;
        }
        // The included bindings are invalidated too, so a full rebind here also rewrites every
        // view inside them.
        this.includeEmptyLayout.invalidateAll();
        this.includeErrorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeEmptyLayout.hasPendingBindings()) {
            return true;
        }
        if (this.includeErrorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setHasItems(Boolean HasItems) {
        this.hasItems = HasItems;
        synchronized(this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public final void setEmptyListener(View.OnClickListener EmptyListener) {
        this.emptyListener = (MsPropertyListMapClickListener) EmptyListener;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(230);
        super.requestRebind();
    }

    @Override
    public final void setRetryListener(View.OnClickListener RetryListener) {
        this.retryListener = (MsPropertyListMapClickListener) RetryListener;
        synchronized(this) {
            this.mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(287);
        super.requestRebind();
    }

    @Override
    public final void setHasError(Boolean HasError) {
        this.hasError = HasError;
        synchronized(this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(348);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0L;
        }
        MsPropertyListMapClickListener emptyListener = this.emptyListener;
        Boolean hasError = this.hasError;
        Boolean hasItems = this.hasItems;
        MsPropertyListMapClickListener retryListener = this.retryListener;

        boolean hasItemsNotHasItemsUnboxEmptyLayoutZeroViewVisibility = false;
        boolean emptyLayoutZeroViewVisibility = false;
        // 0x16 covers hasItems, hasError or a full rebind; safeUnbox turns a null hasItems into
        // false.
        if ((dirtyFlags & 0x16L) != 0) {
            boolean hasItemsUnbox = ViewDataBinding.safeUnbox(hasItems);
            hasItemsNotHasItemsUnboxEmptyLayoutZeroViewVisibility = !hasItemsUnbox;
            // the error flag is only read when hasItems is true
            if (!hasItemsUnbox) {
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }
        }
        // For example, hasItems = true and hasError = true set 0x20, so this gives false and the
        // container is hidden. hasItems = false sets 0x40 instead, and the container is shown
        // whatever hasError is.
        boolean hasErrorUnboxHasItemsNot = ((dirtyFlags & 0x20L) != 0) ? !ViewDataBinding.safeUnbox(hasError) : false;
        if ((dirtyFlags & 0x16L) != 0) {
            emptyLayoutZeroViewVisibility = hasItemsNotHasItemsUnboxEmptyLayoutZeroViewVisibility ? true : hasErrorUnboxHasItemsNot;
        }
        // The zero layout's title is its button text (with the icon), subtitle and priceText are
        // its first and second text lines, and `visible` is bound as a gone flag.
        // Resource texts and icons are set only on a full rebind (constructor or invalidateAll),
        // not on each setter call.
        if ((dirtyFlags & 0x10L) != 0) {
            this.includeEmptyLayout.setTitle(getRoot().getResources().getString(R.string.label_buy_mspropertylist_empty_button));
            this.includeEmptyLayout.setIconDrawable(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_ms_icon_normal_24px_condition));
            this.includeEmptyLayout.setPriceText(getRoot().getResources().getString(R.string.label_buy_mspropertylist_empty_text));
            this.includeEmptyLayout.setSubtitle(getRoot().getResources().getString(R.string.label_buy_mspropertylist_empty_title));
            this.includeErrorLayout.setTitle(getRoot().getResources().getString(R.string.label_common_research));
            this.includeErrorLayout.setIconDrawable(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_buy_mspropertylist_retry));
            this.includeErrorLayout.setPriceText(getRoot().getResources().getString(R.string.label_buy_mspropertylist_network_error_text));
            this.includeErrorLayout.setSubtitle(getRoot().getResources().getString(R.string.label_buy_mspropertylist_network_error_title));
        }
        // Each listener and flag below is passed on only when its own bit or the full-rebind bit
        // is set: 0x11 for the empty listener, 0x14 for hasItems, 0x18 for the retry listener and
        // 0x12 for hasError.
        if ((dirtyFlags & 0x11L) != 0) {
            this.includeEmptyLayout.setClickListener(emptyListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // setVisible (a gone flag) receives the boxed hasItems as it is, null included. Only the container
            // visibility uses the unboxed value.
            this.includeEmptyLayout.setVisible(hasItems);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.includeErrorLayout.setClickListener(retryListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.includeErrorLayout.setVisible(hasError);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // The container is shown when hasItems is false or null, or when hasError is false or
            // null; it is hidden only when both are true.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.zeroContainer, emptyLayoutZeroViewVisibility);
        }
        // Runs the included bindings after their variables are set above, so they show this pass's
        // values without waiting for their own rebind.
        executeBindingsOn(this.includeEmptyLayout);
        executeBindingsOn(this.includeErrorLayout);
    }

    /**
     * Sized for the ten binding slots; the static block below fills it before any constructor
     * passes it to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    public static final SparseIntArray sViewsWithIds;
    static{
        // both zero-state views reuse the same included layout
        String[] includeLayouts = new String[]{
                "activityx_mspropertylistmap_zero_layout",
                "activityx_mspropertylistmap_zero_layout",
                };
        int[] includeIndexes = {3, 4};
        int[] include1IndexesLayout={R.layout.activityx_mspropertylistmap_zero_layout,
                R.layout.activityx_mspropertylistmap_zero_layout,
                };
        // Declares the two includes at slots 3 and 4, both inside the view at slot 1, each
        // inflated from the zero layout.
        sIncludes.setIncludes(1, includeLayouts, includeIndexes, include1IndexesLayout);
        // Views found by resource id land in slots 5 to 9, matching the casts in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.map_view, 6);
        sViewsWithIds.put(R.id.carousel_view, 7);
        sViewsWithIds.put(R.id.sort_button, 8);
        sViewsWithIds.put(R.id.menuView, 9);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
