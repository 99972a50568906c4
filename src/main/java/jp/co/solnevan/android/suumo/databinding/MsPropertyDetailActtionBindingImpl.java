/*
 * mapBindings collects the inflated views into a 14-slot array, which is split between the
 * parent's fields and two local views. Three click listeners are then applied through the binding
 * component's safeClick adapter. Each setter stores its listener, sets one dirty bit (campaign
 * 0x1, annotation 0x2, link 0x4) and requests a rebind, and 0x8 marks everything. executeBindings
 * takes and clears the mask, then calls safeClick only for views whose listener bit or the all bit
 * is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.click.ClickDispatcher;
import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailClickListener;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsButtonsView;

public class MsPropertyDetailActtionBindingImpl extends MsPropertyDetailActtionBinding  {

    /**
     * Indexes 5 to 13 are found by view id. Slots 0 to 4 are not id-mapped, and the constructor
     * reads them as the two outer layouts, containerLayout, labelTextView and priceTextView.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonsView, 5);
        sViewsWithIds.put(R.id.campaignLink, 6);
        sViewsWithIds.put(R.id.campaignTextView, 7);
        sViewsWithIds.put(R.id.campaignSpace, 8);
        sViewsWithIds.put(R.id.link_layout, 9);
        sViewsWithIds.put(R.id.campaignAnnotationLink, 10);
        sViewsWithIds.put(R.id.campaignAnnotationTextView, 11);
        sViewsWithIds.put(R.id.modelRoomLink, 12);
        sViewsWithIds.put(R.id.modelRoomSpace, 13);
    }
    /**
     * Taken from binding index 3, and linkListener is attached to it.
     */
    public final LinearLayout containerLayout;
    /**
     * Taken from binding index 4, and campaignListener is attached to it.
     */
    public final TextView labelTextView;

    public MsPropertyDetailActtionBindingImpl(View root, DataBindingComponent bindingComponent) {
        // 14 is the size of the bindings array and must exceed the largest index used, which is
        // 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private MsPropertyDetailActtionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MsButtonsView) bindings[5]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[6]
            , (Space) bindings[8]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[12]
            , (Space) bindings[13]
            , (TextView) bindings[2]
            );
        // Fails at construction if the binding component is null, because executeBindings reaches
        // safeClick through mBindingComponent.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.containerLayout = (LinearLayout) bindings[3];
        // Clearing the tag removes the layout marker mapBindings used to find this view, so the
        // marker does not remain as the view's tag.
        this.containerLayout.setTag(null);
        this.labelTextView = (TextView) bindings[4];
        this.labelTextView.setTag(null);
        this.priceTextView.setTag(null);

        setRootTag(root);
        // Sets the all bit at construction, so the first pass calls safeClick on all three views
        // even before any setter runs, binding null listeners at first.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask in executeBindings (0xc, 0x9, 0xa), so a full
                // invalidation rebinds all three views.
                mDirtyFlags = 0x8L;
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
    public final void setCampaignListener(View.OnClickListener CampaignListener) {
        // The cast throws ClassCastException for any other listener type, and null is stored as
        // is.
        this.campaignListener = (MsPropertyDetailClickListener) CampaignListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(260);
        requestRebind();
    }
    @Override
    public final void setAnnotationListener(View.OnClickListener AnnotationListener) {
        // Any listener passed here must be a ClickDispatcher, or the cast throws.
        this.annotationListener = (ClickDispatcher) AnnotationListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(316);
        requestRebind();
    }
    @Override
    public final void setLinkListener(View.OnClickListener LinkListener) {
        // Bit 0x4 reruns only the containerLayout branch, unless the all bit is also set.
        this.linkListener = (MsPropertyDetailClickListener) LinkListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(156);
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
        // The listeners are read into locals after the mask is cleared. A setter that races with
        // this pass is either seen now or has already flagged its bit for the next pass.
        MsPropertyDetailClickListener campaignListener = this.campaignListener;
        ClickDispatcher annotationListener = this.annotationListener;
        MsPropertyDetailClickListener linkListener = this.linkListener;
        // 0xc is the link bit 0x4 or the all bit 0x8. For example, after setLinkListener alone the
        // mask is 0x4, so only this branch runs.
        if ((dirtyFlags & 0xcL) != 0) {
                mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.containerLayout, linkListener);
        }
        // 0x9 is the campaign bit 0x1 or the all bit 0x8.
        if ((dirtyFlags & 0x9L) != 0) {
                mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.labelTextView, campaignListener);
        }
        // 0xa is the annotation bit 0x2 or the all bit 0x8. After setCampaignListener and
        // setAnnotationListener the mask is 0x3, so the label and price views are rebound and
        // containerLayout is left as it was.
        if ((dirtyFlags & 0xaL) != 0) {
                mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.priceTextView, annotationListener);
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
