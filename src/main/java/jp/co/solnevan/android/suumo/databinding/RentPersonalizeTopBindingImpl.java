/*
 * Binds the personalized rent top screen, where a button listener and two Boolean flags control
 * the action button, a spacer, a bottom layout and the coordinator layout. Setters store their
 * value and set a bit (listener 0x1, showSpace 0x2, showAppBar 0x4), and invalidateAll sets 0x8.
 * executeBindings takes and clears the bits and updates only the views whose mask matches. Views
 * listed in sViewsWithIds are found by id and passed to the base class without any bound values.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.NonMultipleLinearLayout;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener;
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.view.RentPersonalizeTopViewPager;

public class RentPersonalizeTopBindingImpl extends RentPersonalizeTopBinding {

    /**
     * Maps view ids to binding slots 5 to 10, which mapBindings fills with views that have ids but
     * no bound values.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.appBarLayout, 6);
        sViewsWithIds.put(R.id.contentLayout, 7);
        sViewsWithIds.put(R.id.tabLayout, 8);
        sViewsWithIds.put(R.id.viewPager, 9);
        sViewsWithIds.put(R.id.inspection_view, 10);
    }
    public final LinearLayout bottomLayout;
    public final Button actionButton;
    public final Space spacer;
    private View.OnClickListener actionButtonClickListener;
    public long dirtyFlags = -1L;
    public RentPersonalizeTopBindingImpl(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // Eleven slots: 0 to 4 are bound views and 5 to 10 come from sViewsWithIds.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    // The views are mapped once and handed to the base constructor.
    private RentPersonalizeTopBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The coordinator layout comes from slot 3, a bound view, while the other base-class views
        // come from id-only slots.
        super(bindingComponent, root,
                (AppBarLayout) bindings[6],
                (LinearLayout) bindings[7],
                (CoordinatorLayout) bindings[3],
                (TabLayout) bindings[8],
                (Toolbar) bindings[5],
                (RentPersonalizeTopViewPager) bindings[9]);
        // Fails early without a binding component, because executeBindings calls setGone through
        // it.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.coordinatorLayout.setTag(null);
        ((NonMultipleLinearLayout) bindings[0]).setTag(null);
        this.bottomLayout = (LinearLayout) bindings[1];
        this.bottomLayout.setTag(null);
        this.actionButton = (Button) bindings[2];
        this.actionButton.setTag(null);
        this.spacer = (Space) bindings[4];
        this.spacer.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flags with 0x8 so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public final void setShowAppBar(Boolean showAppBar) {
        // The Boolean may be null; executeBindings unboxes it with safeUnbox when it computes
        // showAppBarInverse.
        this.showAppBar = showAppBar;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        requestRebind();
    }

    @Override
    public final void setButtonClickListener(View.OnClickListener buttonClickListener) {
        // Any listener drives the button; the typed field keeps it only when it is an
        // InquiryConfirmClickListener and is null otherwise.
        this.actionButtonClickListener = buttonClickListener;
        this.buttonClickListener = buttonClickListener instanceof InquiryConfirmClickListener
                ? (InquiryConfirmClickListener) buttonClickListener : null;
        // Bit 0x1 drives mask 0x9, which sets the untyped actionButtonClickListener on the button,
        // so a plain View.OnClickListener still works.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(294);
        requestRebind();
    }

    @Override
    public final void setShowSpace(Boolean showSpace) {
        this.showSpace = showSpace;
        synchronized(this) {
            // Bit 0x2 drives mask 0xa, which passes showSpace to setGone on the spacer.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(382);
        requestRebind();
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The untyped listener is read here, not the typed buttonClickListener field.
        View.OnClickListener buttonClickListener = this.actionButtonClickListener;
        java.lang.Boolean showSpace = this.showSpace;
        java.lang.Boolean showAppBar = this.showAppBar;
        // The inverse is computed only when showAppBar changed or a full pass is due. safeUnbox
        // turns null into false, so showAppBar null gives true, true gives false and false gives
        // true.
        boolean showAppBarInverse = (dirtyFlags & 0xcL) != 0 ? !ViewDataBinding.safeUnbox(showAppBar) : false;

        if ((dirtyFlags & 0x9L) != 0) {
            this.actionButton.setOnClickListener(buttonClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.spacer, showSpace);
        }
        // With showAppBar true, bottomLayout gets false and coordinatorLayout gets true; with
        // false the two swap, so for a non-null flag they always receive opposite values.
        if ((dirtyFlags & 0xcL) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.bottomLayout, showAppBarInverse);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.coordinatorLayout, showAppBar);
        }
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
            // 0x8 is part of every mask, so assigning it covers any pending bits.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
