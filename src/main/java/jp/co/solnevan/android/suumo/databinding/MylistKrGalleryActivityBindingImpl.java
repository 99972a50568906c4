/*
 * Binds the gallery screen's six click listeners and one visibility flag onto its views. Each
 * setter casts and stores its value, sets one dirty bit and requests a rebind. executeBindings
 * copies and clears the bits, then reassigns only the views whose bit, or the shared 0x80
 * invalidate bit, is set. Most listeners go through the adapter's safeClick; pageLayout and
 * photoLayout use plain setOnClickListener.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistKrGalleryActivityClickListener;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistKrGalleryPageClickListener;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistKrGalleryPagerListener;

public class MylistKrGalleryActivityBindingImpl extends MylistKrGalleryActivityBinding  {

    /**
     * Maps the ids of views that have no binding expression to their slots in the bindings array,
     * 7 to 13. Slots 0 to 6 hold the root and the views that do have expressions.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 turns on every bit, including 0x80, so the first pass binds every listener and the flag.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final android.widget.FrameLayout findBinding0;
    @NonNull
    public final android.widget.FrameLayout findBinding1;
    @NonNull
    public final android.widget.FrameLayout findBinding2;

    static {
        sViewsWithIds.put(R.id.viewPager, 7);
        sViewsWithIds.put(R.id.navigation_layout, 8);
        sViewsWithIds.put(R.id.page_CardView, 9);
        sViewsWithIds.put(R.id.page_TextView, 10);
        sViewsWithIds.put(R.id.footer_layout, 11);
        sViewsWithIds.put(R.id.specView, 12);
        sViewsWithIds.put(R.id.action_footer_layout, 13);
    }

    public MylistKrGalleryActivityBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // There are 14 slots: seven filled from tagged views and seven found by id through
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }


    private MylistKrGalleryActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These casts follow the parent constructor's parameter order, not slot order. For
        // example, slot 13 becomes actionFooterLayout and slot 7 becomes viewPager.
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (jp.co.solnevan.android.suumo.legacy.ui.odan.OdanGallerySpecView) bindings[12]
            , (jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistGalleryViewPager) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            );
        // Construction fails if no binding component with this adapter class was supplied, since
        // every safeClick and setGone below goes through it.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        android.widget.LinearLayout _root = (android.widget.LinearLayout) bindings[0];
        _root.setTag(null);

        this.findBinding0 = (android.widget.FrameLayout) bindings[1];
        this.findBinding0.setTag(null);

        this.findBinding1 = (android.widget.FrameLayout) bindings[5];
        this.findBinding1.setTag(null);

        // Slot 6 is also passed to the parent as roomLayoutButton, so findBinding2 and
        // roomLayoutButton are the same view.
        this.findBinding2 = (android.widget.FrameLayout) bindings[6];
        this.findBinding2.setTag(null);

        // These three parent fields came from tagged slots 3, 2 and 4, so their tags are cleared
        // here as well.
        this.pageLayout.setTag(null);
        this.photoLayout.setTag(null);
        this.specLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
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
    public final void invalidateAll() {
        synchronized(this) {
            // 0x80 is in every mask below, so setting it alone makes all views bind again.
            dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setVisibleFlag(@Nullable Boolean visibleFlag) {
        this.visibleFlag = visibleFlag;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(62);
        requestRebind();
    }
    @Override
    public final void setNavigationListener(@Nullable View.OnClickListener NavigationListener) {
        // Throws ClassCastException for any listener that is not this type; null is stored as
        // null.
        this.navigationListener = (MylistKrGalleryActivityClickListener) NavigationListener;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(228);
        requestRebind();
    }
    @Override
    public final void setPhotoListener(@Nullable View.OnClickListener PhotoListener) {
        // Narrows to the page click listener type; the value reaches findBinding2 on the next
        // pass.
        this.photoListener = (MylistKrGalleryPageClickListener) PhotoListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(237);
        requestRebind();
    }
    @Override
    public final void setPageListener(@Nullable View.OnClickListener PageListener) {
        this.pageListener = (MylistKrGalleryPageClickListener) PageListener;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(248);
        requestRebind();
    }
    @Override
    public final void setActionListener(@Nullable View.OnClickListener ActionListener) {
        this.actionListener = (MylistKrGalleryPagerListener) ActionListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(266);
        requestRebind();
    }
    @Override
    public final void setFooterListener(@Nullable View.OnClickListener FooterListener) {
        this.footerListener = (MylistKrGalleryPagerListener) FooterListener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(277);
        requestRebind();
    }
    @Override
    public final void setSpecListener(@Nullable View.OnClickListener SpecListener) {
        this.specListener = (MylistKrGalleryActivityClickListener) SpecListener;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(289);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MylistKrGalleryPagerListener actionListener = this.actionListener;
        MylistKrGalleryPageClickListener photoListener = this.photoListener;
        MylistKrGalleryPagerListener footerListener = this.footerListener;
        MylistKrGalleryActivityClickListener navigationListener = this.navigationListener;
        MylistKrGalleryPageClickListener pageListener = this.pageListener;
        MylistKrGalleryActivityClickListener specListener = this.specListener;
        java.lang.Boolean visibleFlag = this.visibleFlag;
        // 0xc0 is visibleFlag (0x40) plus invalidate-all (0x80).
        if ((dirtyFlags & 0xc0L) != 0) {
            // findBinding1 gets its visibility here and its click listener from pageListener
            // below, each controlled by its own bit.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.findBinding1, visibleFlag);
        }
        // Each block pairs one input bit with 0x80. For example, setPhotoListener sets 0x2, so
        // only the 0x82 block runs on the next pass and the other views keep their current
        // listeners.
        if ((dirtyFlags & 0x81L) != 0) {
            this.pageLayout.setOnClickListener(actionListener);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            this.photoLayout.setOnClickListener(footerListener);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.findBinding0, navigationListener);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.findBinding1, pageListener);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.specLayout, specListener);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // Because findBinding2 and roomLayoutButton are the same view, this also sets the
            // click handler of roomLayoutButton.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.findBinding2, photoListener);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): actionListener
        flag 1 (0x2L): photoListener
        flag 2 (0x4L): footerListener
        flag 3 (0x8L): navigationListener
        flag 4 (0x10L): pageListener
        flag 5 (0x20L): specListener
        flag 6 (0x40L): visibleFlag
        flag 7 (0x80L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
