/*
 * Binds the rent gallery screen. Each of the six listener setters casts its View.OnClickListener
 * argument to the stored listener type, sets one dirty bit and requests a rebind. executeBindings
 * takes and clears the bits under the lock, then attaches each listener to its view: four go
 * through the adapter's safeClick, and the footer and spec listeners use plain setOnClickListener.
 * The one included button gets a fixed photo icon and label only on a full invalidation, and its
 * own binding is executed last.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistRentGalleryClickListener;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistRentGalleryClickListener2;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistRentGalleryPagerListener;
import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistGalleryViewPager;
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanGallerySpecView;

public class MylistRentGalleryActivityBindingImpl extends MylistRentGalleryActivityBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 5, the header LinearLayout, contains one included button layout whose binding fills
        // slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(5, new String[] {"uix_odan_free_green_border_button"},
            new int[] {7},
            new int[] {R.layout.uix_odan_free_green_border_button});
        // Views that carry plain ids rather than binding tags are found by id and placed in slots
        // 8 through 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 8);
        sViewsWithIds.put(R.id.navigation_layout, 9);
        sViewsWithIds.put(R.id.page_CardView, 10);
        sViewsWithIds.put(R.id.page_TextView, 11);
        sViewsWithIds.put(R.id.footer_layout, 12);
        sViewsWithIds.put(R.id.specView, 13);
    }
    // views
    public final FrameLayout mboundView1;
    public final UixOdanFreeGreenBorderButtonBinding actionButton;
    public final FrameLayout mboundView6;

    public MylistRentGalleryActivityBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Fourteen slots cover indexes 0 through 13, made up of the tagged views, the include and
        // the id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MylistRentGalleryActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots go to the parent constructor in its parameter order: 5 header, 12 footer, 9
        // navigation, 3 main frame, 10 card, 11 title, 2 top frame, 4 bottom frame, 13 spec view
        // and 8 pager.
        super(bindingComponent, root
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[12]
            , (FrameLayout) bindings[9]
            , (FrameLayout) bindings[3]
            , (CardView) bindings[10]
            , (TextView) bindings[11]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[4]
            , (OdanGallerySpecView) bindings[13]
            , (MylistGalleryViewPager) bindings[8]
            );
        // Throws right away if no binding component was supplied, since every safeClick below goes
        // through it.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // Only the tagged views in slots 0 through 6 have their tag cleared here; the id-mapped
        // views are left as they are.
        this.headerLayout.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.actionButton = (UixOdanFreeGreenBorderButtonBinding) bindings[7];
        setContainedBinding(this.actionButton);
        this.mboundView6 = (FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mainFrame.setTag(null);
        this.topFrame.setTag(null);
        this.bottomFrame.setTag(null);
        setRootTag(root);
        // Queues the first pass, so the action button's icon and label are set even without any
        // listener.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0x40 is kept, and every mask in executeBindings includes it, so a full
                // pass rebinds every view. When the constructor calls this, it also replaces the
                // field's all-ones start value.
                mDirtyFlags = 0x40L;
        }
        // The included button is invalidated along with this binding, so its own pass pushes the
        // icon and label again.
        actionButton.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setHeaderClickListener(View.OnClickListener HeaderClickListener) {
        // Throws ClassCastException for any listener that is not a MylistRentGalleryClickListener;
        // null passes the cast.
        this.headerListener = (MylistRentGalleryClickListener) HeaderClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(228);
        super.requestRebind();
    }
    @Override
    public final void setNavigationClickListener(View.OnClickListener NavigationClickListener) {
        // This setter and the page setter cast to MylistRentGalleryClickListener2.
        this.navListener = (MylistRentGalleryClickListener2) NavigationClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(237);
        super.requestRebind();
    }
    @Override
    public final void setPageClickListener(View.OnClickListener PageClickListener) {
        this.pageListener = (MylistRentGalleryClickListener2) PageClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(248);
        super.requestRebind();
    }
    @Override
    public final void setFooterClickListener(View.OnClickListener FooterClickListener) {
        // The footer and spec setters cast to MylistRentGalleryPagerListener instead.
        this.footerListener = (MylistRentGalleryPagerListener) FooterClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }
    @Override
    public final void setSpecClickListener(View.OnClickListener SpecClickListener) {
        this.specListener = (MylistRentGalleryPagerListener) SpecClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(277);
        super.requestRebind();
    }
    @Override
    public final void setPagerClickListener(View.OnClickListener PagerClickListener) {
        this.pagerListener = (MylistRentGalleryClickListener) PagerClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(289);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and resetting under one lock means that a setter racing with this pass marks
            // its bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MylistRentGalleryPagerListener footerListener = this.footerListener;
        MylistRentGalleryClickListener2 navListener = this.navListener;
        MylistRentGalleryPagerListener specListener = this.specListener;
        MylistRentGalleryClickListener headerListener = this.headerListener;
        MylistRentGalleryClickListener2 pageListener = this.pageListener;
        MylistRentGalleryClickListener pagerListener = this.pagerListener;
        // Example: setPageClickListener alone leaves 0x10. Only the 0x50 test passes, so the
        // action button is rebound and the other five click targets are untouched.
        if ((dirtyFlags & 0x48L) != 0) {
                // The header listener is attached to the FrameLayout in slot 1, not to
                // headerLayout itself.
                mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView1, headerListener);
        }
        if ((dirtyFlags & 0x50L) != 0) {
                mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.actionButton.getRoot(), pageListener);
        }
        // Reached only after invalidateAll, because no setter sets 0x40.
        if ((dirtyFlags & 0x40L) != 0) {
                this.actionButton.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.odan_icon_normal_24px_photo));
                this.actionButton.setLabel(getRoot().getResources().getString(R.string.label_mylist_mylistgallery_rent_inquiry_photo));
        }
        if ((dirtyFlags & 0x42L) != 0) {
                // The navigation listener goes to the FrameLayout in slot 6, not to
                // navigationLayout.
                mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView6, navListener);
        }
        if ((dirtyFlags & 0x41L) != 0) {
                // Attached to mainFrame with plain setOnClickListener, without the adapter's
                // safeClick.
                this.mainFrame.setOnClickListener(footerListener);
        }
        if ((dirtyFlags & 0x44L) != 0) {
                // The spec listener is attached to topFrame, likewise without safeClick.
                this.topFrame.setOnClickListener(specListener);
        }
        if ((dirtyFlags & 0x60L) != 0) {
                // The pager listener is attached to bottomFrame through safeClick.
                mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.bottomFrame, pagerListener);
        }
        // Runs the child binding after its icon and label were set above, so they apply in this
        // pass.
        executeBindingsOn(actionButton);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): footerListener
        flag 1 (0x2L): navListener
        flag 2 (0x4L): specListener
        flag 3 (0x8L): headerListener
        flag 4 (0x10L): pageListener
        flag 5 (0x20L): pagerListener
        flag 6 (0x40L): invalidate all
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
