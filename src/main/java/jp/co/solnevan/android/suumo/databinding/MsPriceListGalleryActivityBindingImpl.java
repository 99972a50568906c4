/*
 * Wires three click listeners onto the gallery screen. The photo listener goes through
 * SuumoBindingAdapterImpl.safeClick on an inner FrameLayout; the next listener goes on
 * rightFrameLayout and the layout listener on navigationLayout, both through setOnClickListener.
 * The setters set bits 0x4 (photo), 0x2 (next) and 0x1 (layout), and invalidateAll sets 0x8.
 * executeBindings clears the flags under the lock and reattaches only the listeners that changed.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.ui.view.WelneVikViewPager;

import app.evmevex.GalleryClickListener;

public class MsPriceListGalleryActivityBindingImpl extends MsPriceListGalleryActivityBinding {

    // view ids
    public static final SparseIntArray mViewsWithIds;
    
    // one bit per variable; the highest bit is set by m() to rebind everything
    public long       dirtyFlags = -1;
    
    public final FrameLayout mboundView1;

    static {
        mViewsWithIds = new SparseIntArray();
        
        // Slots 4 to 6 are found by view id through this map; slots 0 to 3 come from the binding
        // tags in the layout.
        mViewsWithIds.put(R.id.viewPager, 4);
        
        mViewsWithIds.put(R.id.navigation_layout, 5);
        
        mViewsWithIds.put(R.id.page_TextView, 6);
    }

    public MsPriceListGalleryActivityBindingImpl(View view, DataBindingComponent dataBindingComponent) {
        // Seven slots in all; mapBindings runs first so the private constructor can pass the found
        // views to super.
        this(view, dataBindingComponent, mapBindings(dataBindingComponent, view, 7, null, mViewsWithIds));
    }

    private MsPriceListGalleryActivityBindingImpl(View view, DataBindingComponent dataBindingComponent, Object[] allBindings) {
        super(dataBindingComponent, view, (FrameLayout) allBindings[5],
            (FrameLayout) allBindings[3],
            (TextView) allBindings[6],
            (FrameLayout) allBindings[2],
            (WelneVikViewPager) allBindings[4]);
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((FrameLayout) allBindings[0]).setTag(null);
        mboundView1 = (FrameLayout) allBindings[1];
        mboundView1.setTag(null);
        rightFrameLayout.setTag(null);
        navigationLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int k) {
        return false;
    }
    
    @Override
    public final void setPhotoClickListener(View.OnClickListener photoClickListener) {
        // Because of this cast, a listener that is not a GalleryClickListener throws
        // ClassCastException here, before any flag is set; null passes the cast.
        this.mPhotoClickListener = (GalleryClickListener) photoClickListener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(228);
        requestRebind();
    }
    
    @Override
    public final void setNextClickListener(View.OnClickListener nextClickListener) {
        this.mNextClickListener = (GalleryClickListener) nextClickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(266);
        requestRebind();
    }
    
    @Override
    public final void setLayoutClickListener(View.OnClickListener layoutClickListener) {
        this.mLayoutClickListener = (GalleryClickListener) layoutClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(277);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GalleryClickListener layoutClickListener = this.mLayoutClickListener;
        GalleryClickListener nextClickListener = this.mNextClickListener;
        GalleryClickListener photoClickListener = this.mPhotoClickListener;

        // 0xc is the photo bit plus the all bit. E.g. after only setNextClickListener the flags
        // are 0x2, so only the 0xa block matches, and the photo and layout listeners stay as they
        // were attached.
        if ((dirtyFlags & 0xcL) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView1, photoClickListener);
        }

        if ((dirtyFlags & 0xaL) != 0) {
            this.rightFrameLayout.setOnClickListener(nextClickListener);
        }

        // A null layout listener removes the click handler, since setOnClickListener(null) clears
        // the view's listener.
        if ((dirtyFlags & 0x9L) != 0) {
            this.navigationLayout.setOnClickListener(layoutClickListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
