/*
 * Binds a gallery screen with nine variables: two Boolean visibility flags and seven click
 * listeners of three listener types. Each setter stores its value, casting a View.OnClickListener
 * argument to the field type, then sets one dirty bit and requests a rebind. executeBindings takes
 * and clears the bits under the lock and updates only the views whose variable bit, or the
 * invalidate-all bit 0x200, is set. Two FrameLayouts each carry both a visibility flag and a click
 * listener, handled in separate blocks so that a change to one does not reapply the other. There
 * are no included layouts, so no child bindings run.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistWelneVikClickListener;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistWelneVikClickListener2;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistWelneVikPagerListener;
import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistGalleryViewPager;
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanGallerySpecView;

public class MylistWelneVikActivityBindingImpl extends MylistWelneVikActivityBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // The id-mapped views fill slots 8 through 18; slots 0 through 7 come from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 8);
        sViewsWithIds.put(R.id.navigation_layout, 9);
        sViewsWithIds.put(R.id.page_CardView, 10);
        sViewsWithIds.put(R.id.page_TextView, 11);
        sViewsWithIds.put(R.id.advertising_textView, 12);
        sViewsWithIds.put(R.id.footer_layout, 13);
        sViewsWithIds.put(R.id.specView, 14);
        sViewsWithIds.put(R.id.action_footer_layout, 15);
        sViewsWithIds.put(R.id.visit_textView, 16);
        sViewsWithIds.put(R.id.inquiry_textView, 17);
        sViewsWithIds.put(R.id.detail_textView, 18);
    }
    // variables, typed as the gallery screen builds them
    private Boolean mapVisible;
    private Boolean firstPageVisible;
    private MylistWelneVikClickListener prevClickListener;
    private MylistWelneVikClickListener detailClickListener;
    private MylistWelneVikPagerListener favoriteClickListener;
    private MylistWelneVikPagerListener shareClickListener;
    private MylistWelneVikClickListener2 backClickListener;
    private MylistWelneVikClickListener2 closeClickListener;
    private MylistWelneVikClickListener2 nextClickListener;
    // views
    public final FrameLayout mboundView1;
    public final FrameLayout mboundView5;
    public final FrameLayout mboundView6;
    public final FrameLayout mboundView7;

    public MylistWelneVikActivityBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Nineteen slots cover indexes 0 to 18, and includes are null because the layout has none.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    private MylistWelneVikActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the parent's parameter order, not in index order, so each cast
        // index has to stay paired with its position.
        super(bindingComponent, root
            , (LinearLayout) bindings[15]
            , (TextView) bindings[12]
            , (TextView) bindings[18]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[17]
            , (FrameLayout) bindings[9]
            , (FrameLayout) bindings[3]
            , (CardView) bindings[10]
            , (TextView) bindings[11]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[4]
            , (OdanGallerySpecView) bindings[14]
            , (MylistGalleryViewPager) bindings[8]
            , (TextView) bindings[16]
            );
        // Throws right away if no binding component was supplied, since setVisible and safeClick
        // below go through it.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        // These three parent views are also tagged, so their tags are cleared here after
        // mapBindings has used them.
        this.nextButtonLayout.setTag(null);
        this.shareLayout.setTag(null);
        this.closeLayout.setTag(null);
        setRootTag(root);
        // Queues the first full pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The setters use these bits: 0x1 mapVisible, 0x2 share, 0x4 close, 0x8 next, 0x10
                // favorite, 0x20 prev, 0x40 back, 0x80 detail, 0x100 firstPageVisible. Assigning
                // 0x200 alone still runs every block because each mask includes it, and when
                // called from the constructor it replaces the field's all-ones start value.
                mDirtyFlags = 0x200L;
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
    public final void setMapVisible(Boolean MapVisible) {
        // The parameter is a Boolean rather than a boolean, so null can be stored, and it is
        // passed unchanged to setVisible.
        this.mapVisible = MapVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(392);
        super.requestRebind();
    }
    @Override
    public final void setFavoriteClickListener(View.OnClickListener FavoriteClickListener) {
        // The argument has to be a MylistWelneVikPagerListener or null; any other OnClickListener
        // throws ClassCastException here.
        this.favoriteClickListener = (MylistWelneVikPagerListener) FavoriteClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(277);
        super.requestRebind();
    }
    @Override
    public final void setCloseClickListener(View.OnClickListener CloseClickListener) {
        // The close, next and back setters cast to MylistWelneVikClickListener2, share and
        // favorite cast to MylistWelneVikPagerListener, and prev and detail cast to
        // MylistWelneVikClickListener.
        this.closeClickListener = (MylistWelneVikClickListener2) CloseClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(320);
        super.requestRebind();
    }
    @Override
    public final void setNextClickListener(View.OnClickListener NextClickListener) {
        this.nextClickListener = (MylistWelneVikClickListener2) NextClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(237);
        super.requestRebind();
    }
    @Override
    public final void setShareClickListener(View.OnClickListener ShareClickListener) {
        this.shareClickListener = (MylistWelneVikPagerListener) ShareClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }
    @Override
    public final void setPrevClickListener(View.OnClickListener PrevClickListener) {
        // The argument has to be a MylistWelneVikClickListener or null, otherwise the cast
        // throws.
        this.prevClickListener = (MylistWelneVikClickListener) PrevClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(228);
        super.requestRebind();
    }
    @Override
    public final void setBackClickListener(View.OnClickListener BackClickListener) {
        this.backClickListener = (MylistWelneVikClickListener2) BackClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(248);
        super.requestRebind();
    }
    @Override
    public final void setDetailClickListener(View.OnClickListener DetailClickListener) {
        this.detailClickListener = (MylistWelneVikClickListener) DetailClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(289);
        super.requestRebind();
    }
    @Override
    public final void setFirstPageVisible(Boolean FirstPageVisible) {
        this.firstPageVisible = FirstPageVisible;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared under one lock, so a setter that runs mid-pass marks its bit again
            // for the next pass.
            mDirtyFlags = 0L;
        }
        Boolean mapVisible = this.mapVisible;
        MylistWelneVikPagerListener shareClickListener = this.shareClickListener;
        MylistWelneVikClickListener2 closeClickListener = this.closeClickListener;
        MylistWelneVikClickListener2 nextClickListener = this.nextClickListener;
        MylistWelneVikPagerListener favoriteClickListener = this.favoriteClickListener;
        MylistWelneVikClickListener prevClickListener = this.prevClickListener;
        MylistWelneVikClickListener2 backClickListener = this.backClickListener;
        MylistWelneVikClickListener detailClickListener = this.detailClickListener;
        Boolean firstPageVisible = this.firstPageVisible;
        // Example: setMapVisible(true) alone leaves 0x1. Only the 0x201 test passes, so
        // mboundView5's visibility is updated and its close listener is not reapplied.
        if ((dirtyFlags & 0x220L) != 0) {
                // The prev listener is set directly on mboundView1, without safeClick.
                this.mboundView1.setOnClickListener(prevClickListener);
        }
        if ((dirtyFlags & 0x201L) != 0) {
                mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView5, mapVisible);
        }
        if ((dirtyFlags & 0x204L) != 0) {
                // mboundView5 takes its visibility from mapVisible and its click from the close
                // listener.
                mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView5, closeClickListener);
        }
        if ((dirtyFlags & 0x300L) != 0) {
                // mboundView6 is shown or hidden by firstPageVisible and takes its click from the
                // back listener.
                mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView6, firstPageVisible);
        }
        if ((dirtyFlags & 0x240L) != 0) {
                mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView6, backClickListener);
        }
        if ((dirtyFlags & 0x208L) != 0) {
                // The next listener goes on mboundView7.
                mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView7, nextClickListener);
        }
        if ((dirtyFlags & 0x202L) != 0) {
                // The share listener is attached to nextButtonLayout with plain
                // setOnClickListener.
                this.nextButtonLayout.setOnClickListener(shareClickListener);
        }
        if ((dirtyFlags & 0x210L) != 0) {
                // The favorite listener is attached to shareLayout.
                this.shareLayout.setOnClickListener(favoriteClickListener);
        }
        if ((dirtyFlags & 0x280L) != 0) {
                // The detail listener is attached to closeLayout through safeClick.
                mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.closeLayout, detailClickListener);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
