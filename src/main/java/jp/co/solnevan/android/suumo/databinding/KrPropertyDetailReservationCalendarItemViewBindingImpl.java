/*
 * Binds one calendar item from a view-data object and a MultiClickListener. The data supplies the
 * day-of-week and date texts, a color resource for both texts, a status icon and an enable flag,
 * and the listener goes on the item layout. Setters store a value, mark bit 0x1 or 0x2 and request
 * a rebind. executeBindings takes and clears the bits, refreshes the texts, colors and icon only
 * when the view data or everything is dirty, and re-applies the listener with the enable flag on
 * any change.
 */
package jp.co.solnevan.android.suumo.databinding;

import app.listeners2.MultiClickListener;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import jp.co.solnevan.android.suumo.kr.screen.krpropertydetail.ui.view.KrPropertyDetailReservationCalendarItemView;

public class KrPropertyDetailReservationCalendarItemViewBindingImpl extends KrPropertyDetailReservationCalendarItemViewBinding  {

    // 0x1: view data, 0x2: click handler, 0x4: invalidate all
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout itemLayout;
    public final TextView titleView;
    public final TextView subtitleView;

    public KrPropertyDetailReservationCalendarItemViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings finds 5 tagged views: 0 the root, 1 the item layout, 2 and 3 the text views,
        // 4 the icon handed to the base class.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                null, null));
    }

    private KrPropertyDetailReservationCalendarItemViewBindingImpl(View root,
            DataBindingComponent bindingComponent, Object[] args) {
        super(bindingComponent, root, (ImageView) args[4]);
        ((ConstraintLayout) args[0]).setTag(null);
        this.itemLayout = (LinearLayout) args[1];
        this.itemLayout.setTag(null);
        this.titleView = (TextView) args[2];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) args[3];
        this.subtitleView.setTag(null);
        this.iconImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setClickHandler(MultiClickListener clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized(this) {
            // Bit 0x2 re-applies only the click binding; the texts, colors and icon stay as they
            // are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }
    @Override
    public final void setViewData(KrPropertyDetailReservationCalendarItemView.ViewData viewData) {
        this.mViewData = viewData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(389);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        KrPropertyDetailReservationCalendarItemView.ViewData viewData = mViewData;
        MultiClickListener clickHandler = mClickHandler;
        // These defaults stand when viewData is null: null texts, color 0 (fully transparent),
        // icon resource 0 and enable false.
        int presenterViewDataTextColor = 0;
        int presenterViewDataStatusDrawableResId = 0;
        java.lang.String presenterViewDataDayOfWeek = null;
        java.lang.String presenterViewDataDateString = null;
        boolean presenterViewDataJavaLangObjectNullPresenterViewDataIsEnableBoolean = false;
        int colorColorPresenterViewDataTextColor = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                if(viewData != null) {
                    presenterViewDataStatusDrawableResId = viewData.getStatusDrawableResId();
                    presenterViewDataTextColor = viewData.getTextColor();
                    presenterViewDataDayOfWeek = viewData.getDayOfWeek();
                    presenterViewDataDateString = viewData.getDateString();
                }
                if(viewData != null) {
                    // The data's text color is a color resource id; getColor resolves it for the
                    // current theme, and the lookup runs only for non-null data, so id 0 is never
                    // looked up.
                    colorColorPresenterViewDataTextColor = getRoot().getContext().getColor(presenterViewDataTextColor);
                }
            }
            // The enable flag is read on a handler-only change too, so a new handler is applied
            // with the current data's enable flag.
            if ((dirtyFlags & 0x7L) != 0) {
                if(viewData != null) {
                    presenterViewDataJavaLangObjectNullPresenterViewDataIsEnableBoolean = viewData.isEnable();
                }
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // The adapter sets the click listener, then sets clickable to the enable flag; with
            // null data the item is not clickable.
            ViewBindingAdapter.setClickListener(this.itemLayout, clickHandler, presenterViewDataJavaLangObjectNullPresenterViewDataIsEnableBoolean);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, presenterViewDataDayOfWeek);
            // Both texts share the one resolved color.
            this.titleView.setTextColor(colorColorPresenterViewDataTextColor);
            TextViewBindingAdapter.setText(this.subtitleView, presenterViewDataDateString);
            this.subtitleView.setTextColor(colorColorPresenterViewDataTextColor);
            this.iconImage.setImageResource(presenterViewDataStatusDrawableResId);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x4 lies inside both the 0x5 and 0x7 masks, so it refreshes every binding.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
