/*
 * Binds the vertical photo screen's layout to six variables: three visibility flags and three
 * click listeners. Each setter stores its value, sets one bit in mDirtyFlags, notifies observers
 * and asks for a rebind. executeBindings later takes a snapshot of those bits and pushes only the
 * changed values into the views, through the SuumoBindingAdapterImpl supplied by the binding
 * component. Bit 0x80 means everything is stale, and every mask in executeBindings includes it, so
 * the invalidateAll call at the end of construction makes the first pass bind all six views.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import jp.co.solnevan.android.suumo.R;

import app.transition.VerticalPhotoClickListener;

public class VerticalPhotoActivityBindingImpl extends VerticalPhotoActivityBinding  {

    /**
     * Maps view ids to slots 5 to 13 of the array built by mapBindings, so views that have an id
     * but no bound expression can be found and passed to the superclass constructor. Slots 0 to 4
     * hold the views that do carry expressions.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.dummy_specView, 6);
        sViewsWithIds.put(R.id.footer_layout, 7);
        sViewsWithIds.put(R.id.specView, 8);
        sViewsWithIds.put(R.id.action_footer_layout, 9);
        sViewsWithIds.put(R.id.visit_view, 10);
        sViewsWithIds.put(R.id.visit_textView, 11);
        sViewsWithIds.put(R.id.inquiry_textView, 12);
        sViewsWithIds.put(R.id.detail_textView, 13);
    }
    // views
    public final android.widget.FrameLayout firstFrame;
    public final android.widget.FrameLayout secondFrame;
    public final android.widget.FrameLayout thirdFrame;

    public VerticalPhotoActivityBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // The array has 14 slots, one more than the highest index used, which is 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private VerticalPhotoActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (jp.co.solnevan.android.suumo.legacy.ui.odan.OdanGallerySpecView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (jp.co.solnevan.android.suumo.legacy.ui.odan.OdanGallerySpecView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.TextView) bindings[11]
            );
        // Every adapter call in executeBindings goes through mBindingComponent, so construction
        // stops here if no component supplying SuumoBindingAdapterImpl was given.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // Clears the tags that marked the bound views for mapBindings, so those tags are free for
        // other use after lookup.
        this.photoRecyclerView.setTag(null);
        this.firstFrame = (android.widget.FrameLayout) bindings[2];
        this.firstFrame.setTag(null);
        this.secondFrame = (android.widget.FrameLayout) bindings[3];
        this.secondFrame.setTag(null);
        this.thirdFrame = (android.widget.FrameLayout) bindings[4];
        this.thirdFrame.setTag(null);
        setRootTag(root);
        // Runs after every view field is assigned, because the rebind it requests reads
        // firstFrame, secondFrame, thirdFrame and photoRecyclerView.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the bits instead of ORing them. 0x80 alone is enough because every
                // mask in executeBindings contains it, so all six bindings run on the next pass.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means the views still show old values, including a bit from a setter
            // that ran after the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setFooterVisible(java.lang.Boolean FooterVisible) {
        // The value is stored first and bit 0x1 is marked next, so the following executeBindings
        // reapplies footer visibility to firstFrame.
        this.mFooterVisible = FooterVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(392);
        super.requestRebind();
    }
    @Override
    public void setCloseListener(android.view.View.OnClickListener CloseListener) {
        // The listener must be a VerticalPhotoClickListener. Any other OnClickListener makes this
        // cast throw ClassCastException before the flag is set.
        this.mCloseListener = (VerticalPhotoClickListener) CloseListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(320);
        super.requestRebind();
    }
    @Override
    public void setNextListener(android.view.View.OnClickListener NextListener) {
        // Same cast rule as setCloseListener. Bit 0x4 drives only the click binding on thirdFrame.
        this.mNextListener = (VerticalPhotoClickListener) NextListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(237);
        super.requestRebind();
    }
    @Override
    public void setHeaderVisible(java.lang.Boolean HeaderVisible) {
        this.mHeaderVisible = Boolean.FALSE;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }
    @Override
    public void setPrevListener(android.view.View.OnClickListener PrevListener) {
        this.mPrevListener = (VerticalPhotoClickListener) PrevListener;
        synchronized(this) {
            // Bit 0x20 drives the click binding on secondFrame.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(248);
        super.requestRebind();
    }
    @Override
    public void setSpecVisible(java.lang.Boolean SpecVisible) {
        this.mSpecVisible = SpecVisible;
        synchronized(this) {
            // Bit 0x40 drives secondFrame's visibility. A spec change and a prev listener change
            // both reach secondFrame, but through separate masks, so each one rebinds only its own
            // part.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No variable here is an observable field, so no field change can trigger a rebind from
        // this path.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared in one locked step. A setter that runs during binding
        // therefore sets its bit again for the following pass, and the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean footerVisible = mFooterVisible;
        VerticalPhotoClickListener closeListener = mCloseListener;
        VerticalPhotoClickListener nextListener = mNextListener;
        java.lang.Boolean headerVisible = mHeaderVisible;
        VerticalPhotoClickListener prevListener = mPrevListener;
        java.lang.Boolean specVisible = mSpecVisible;
        // For example, after setNextListener alone the snapshot is 0x4. 0x4 & 0x84 is nonzero, so
        // thirdFrame gets the new listener, while every other mask gives zero and those views are
        // left as they are.
        if ((dirtyFlags & 0x81L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.firstFrame, footerVisible);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.firstFrame, closeListener);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.secondFrame, specVisible);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.secondFrame, prevListener);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.thirdFrame, nextListener);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // The recycler view is bound through setGone using headerVisible, while the frames use
            // setVisible.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.photoRecyclerView, headerVisible);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): footerVisible
        flag 1 (0x2L): closeListener
        flag 2 (0x4L): nextListener
        flag 3 (0x8L): headerVisible
        flag 4 (0x10L): null
        flag 5 (0x20L): prevListener
        flag 6 (0x40L): specVisible
        flag 7 (0x80L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
