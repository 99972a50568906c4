/*
 * Carries out the photo screen binding through shared dirty flags. Each typed setter stores its
 * value, ORs 0x1 into mDirtyFlags and calls requestRebind. executeBindings then copies the stored
 * values onto views found by mapBindings. Seventeen slots are mapped: six go to the base class
 * fields and eleven to the mboundView fields, all with their tags cleared. Setters and the pass
 * touch the flags only under the object's lock.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import jp.co.solnevan.android.suumo.rent.screen.detailphoto.ui.view.IxmeNexPropertyView;

/**
 * Binds the photo screen's variables: 0x1 is any variable, 0x2 a full rebind. Each pass writes
 * every text, visibility and listener. panelVisible is only kept for the screen, which fades the
 * panels itself. A null flag counts as false.
 */
public class IxmeNexActivityBindingImpl extends IxmeNexActivityBinding {

    /**
     * -1 until the constructor's invalidateAll replaces it with 0x2; after a pass it is 0 until
     * the next setter or invalidateAll.
     */
    public long mDirtyFlags = -1L;

    /**
     * Views with no base class field: mboundView4 and mboundView6 take the title and subtitle, and
     * the others a visibility flag or a click listener, as executeBindings assigns them.
     */
    public final ImageView mboundView3;
    public final TextView mboundView4;
    public final TextView mboundView5;
    public final TextView mboundView6;
    public final ImageView mboundView8;
    public final ImageView mboundView9;
    public final ImageView mboundView10;
    public final ImageView mboundView11;
    public final LinearLayout mboundView14;
    public final View mboundView15;
    public final View mboundView16;

    public IxmeNexActivityBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, null));
    }

    private IxmeNexActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is fixed: indices 0, 1, 2, 7, 12 and 13 feed the base fields and the rest go
        // to the mboundView fields below, so a change to the layout's view order must be matched
        // here.
        super(bindingComponent, root, (FrameLayout) bindings[0], (ViewPager) bindings[1], (LinearLayout) bindings[2],
                (LinearLayout) bindings[7], (IxmeNexPropertyView) bindings[12], (LinearLayout) bindings[13]);
        this.mainFrame.setTag(null);
        this.viewPager.setTag(null);
        this.contentFrame.setTag(null);
        this.photoFrame.setTag(null);
        this.propertyView.setTag(null);
        this.footerItems.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView14 = (LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (View) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (View) bindings[16];
        this.mboundView16.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping any pending 0x1; executeBindings treats both bits
            // alike, so no update is lost.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setSubtitle(String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            // Every setter sets the same bit, so several setters before the pass runs give one
            // pass that writes all values.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void setItemTitle(String itemTitle) {
        this.mItemTitle = itemTitle;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void setPanelVisible(Boolean panelVisible) {
        // Flags a pass like the other setters, even though no view reads this flag, so the pass
        // only rewrites the other views with their current values.
        this.mPanelVisible = panelVisible;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void setArrowVisible(Boolean arrowVisible) {
        this.mArrowVisible = arrowVisible;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void setIconVisible(Boolean iconVisible) {
        this.mIconVisible = iconVisible;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void setFooterVisible(Boolean footerVisible) {
        this.mFooterVisible = footerVisible;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void setSubtitleVisible(Boolean subtitleVisible) {
        this.mSubtitleVisible = subtitleVisible;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void setBadgeVisible(Boolean badgeVisible) {
        this.mBadgeVisible = badgeVisible;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void setLeftClickListener(View.OnClickListener leftClickListener) {
        this.mLeftClickListener = leftClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void setRightClickListener(View.OnClickListener rightClickListener) {
        this.mRightClickListener = rightClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void setTopButtonListener(View.OnClickListener topButtonListener) {
        this.mTopButtonListener = topButtonListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void setBottomButtonListener(View.OnClickListener bottomButtonListener) {
        this.mBottomButtonListener = bottomButtonListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void setLeftButtonListener(View.OnClickListener leftButtonListener) {
        this.mLeftButtonListener = leftButtonListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    private static int visibility(Boolean visible) {
        // Boolean.TRUE.equals avoids unboxing, so null does not throw. Both false and null give
        // GONE, which takes the view out of the layout instead of leaving a blank space. Example:
        // setBadgeVisible(null) followed by a pass sets mboundView5 to GONE.
        return Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE;
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // Copying and clearing in one locked block means a setter that runs while the views
            // are being written sets a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both bits are tested: 0x1 from a setter, 0x2 from invalidateAll. Example: flags of 0x3,
        // after construction plus setSubtitle, pass the test; a second call with flags 0 returns
        // at once.
        if ((dirtyFlags & 0x3L) == 0) {
            return;
        }
        // TextViewBindingAdapter.setText skips the write when the new text equals the one already
        // shown.
        TextViewBindingAdapter.setText(this.mboundView4, mItemTitle);
        this.mboundView5.setVisibility(visibility(mBadgeVisible));
        TextViewBindingAdapter.setText(this.mboundView6, mSubtitle);
        // Text and visibility come from separate variables: an empty subtitle with
        // mSubtitleVisible true still shows the view.
        this.mboundView6.setVisibility(visibility(mSubtitleVisible));
        this.mboundView8.setVisibility(visibility(mArrowVisible));
        this.mboundView11.setVisibility(visibility(mIconVisible));
        this.mboundView14.setVisibility(visibility(mFooterVisible));
        // Listeners are reassigned on every pass; passing null removes the view's callback.
        this.mboundView3.setOnClickListener(mLeftButtonListener);
        this.mboundView9.setOnClickListener(mLeftClickListener);
        this.mboundView10.setOnClickListener(mRightClickListener);
        this.mboundView15.setOnClickListener(mTopButtonListener);
        this.mboundView16.setOnClickListener(mBottomButtonListener);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are reached only through the typed setters; any id given here is refused and
        // nothing is stored.
        return false;
    }
}
