/*
 * Binds the read-more view: expanded drives the content layout's visibility, hasMore drives the
 * footer's, and the click handler goes onto the footer. Each setter stores its value in the base
 * class, sets its own dirty bit and requests a rebind. executeBindings snapshots and clears the
 * bits, then makes only the adapter calls whose masks match. invalidateAll sets a separate bit
 * that every mask includes, which forces all three updates.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListClickHandler;

public class MsListReadMoreViewBindingImpl extends MsListReadMoreViewBinding {

    /**
     * Bit 1 is the click handler, bit 2 expanded, bit 4 hasMore and bit 8 a full rebind.
     */
    public long dirtyFlags = -1;

    public final LinearLayout contentLayout;
    public final FrameLayout footerLayout;

    public MsListReadMoreViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The layout has a single root; the mapper binds it through this constructor.
        this(bindingComponent, new View[] {root});
    }

    public MsListReadMoreViewBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        super(bindingComponent, roots[0], 0);
        setRootTag(roots);
        // Maps two slots from the roots without an id table; slot 0 becomes the content layout and
        // slot 1 the footer.
        final  Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, roots, 2, null, null);
        // Required because executeBindings reaches the binding adapter through mBindingComponent.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.footerLayout = (FrameLayout) bindings[1];
        this.footerLayout.setTag(null);
        // Tags every root with this binding, not just roots[0].
        for(View root: roots) {
            root.setTag(R.id.dataBinding, this);
        }
        // Sets bit 8 so the first binding pass applies both visibilities and the click handler.
        invalidateAll();
    }

    @Override
    public final void setClickListener(View.OnClickListener readMoreListener) {
        // A listener that is not an MsPropertyListClickHandler fails this cast.
        super.readMoreListener = (MsPropertyListClickHandler) readMoreListener;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(287);
        requestRebind();
    }

    @Override
    public final void setExpanded(Boolean expanded) {
        super.expanded = expanded;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(336);
        requestRebind();
    }

    @Override
    public final void setHasMore(Boolean hasMore) {
        super.hasMore = hasMore;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(348);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final MsPropertyListClickHandler readMoreListener = this.readMoreListener;
        final Boolean expanded = this.expanded;
        final Boolean hasMore = this.hasMore;
        // Mask 9 is bits 1 and 8, meaning the click handler or a full rebind.
        long dirtyFlagsClickListener = dirtyFlags & 9;
        // Mask 0xc is bits 4 and 8, meaning hasMore or a full rebind.
        long dirtyFlagsHasMore = dirtyFlags & 0xcL;

        // Mask 10 is bits 2 and 8. For example, after setExpanded alone the flags are 2: 2 & 10 =
        // 2 updates the content layout, while 2 & 12 and 2 & 9 are both 0, so the footer is left
        // alone.
        if ((dirtyFlags & 10) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.contentLayout, expanded);
        }
        if (dirtyFlagsHasMore != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.footerLayout,hasMore);
        }
        if (dirtyFlagsClickListener != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.footerLayout,readMoreListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if(dirtyFlags != 0){
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
