/*
 * Renders one AppealPoint into an expandable item: a title, catch and main comments, two images
 * loaded from URLs, a details section passed to setGone, and an open or close label with a
 * matching arrow. setAppealPoint stores the item and marks bit 0x1. Because that single bit covers
 * every view, executeBindings reads each getter once and writes all the views together. The 0x2
 * bit from invalidateAll forces the same full pass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.rent.ui.RentShopAppealPointView;

public class RentShopAppealPointViewBindingImpl extends RentShopAppealPointViewBinding {

    /**
     * Views found by id rather than by binding tag get fixed slots, 10 and 11, in the mapped
     * array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appealpoint_catch_layout, 10);
        sViewsWithIds.put(R.id.main_open_or_close_button, 11);
    }
    public final ConstraintLayout mboundView5;

    // 0x1: appealPoint, 0x2: everything
    public long mDirtyFlags = -1L;

    public RentShopAppealPointViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Uses twelve slots, 0 to 11: tagged views fill slots 0 to 9 and the two id views fill 10
        // and 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private RentShopAppealPointViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to fields as follows: 1 leftIcon, 2 descriptionText, 3 titleText, 4
        // detailsLayout, 6 rightIcon, 7 subtitleText, 8 statusText, 9 statusIcon, and 11
        // bottomLayout, which is the view with id main_open_or_close_button.
        super(bindingComponent, root
                , (TextView) bindings[3]
                , (ImageView) bindings[1]
                , (ImageView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[11]
                , (ImageView) bindings[9]
                , (TextView) bindings[8]
                );
        // Several updates go through getSuumoBindingAdapterImpl, so a binding component must be
        // supplied. The root at slot 0 then has its tag cleared but is kept in no field.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView5 = (ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.statusIcon.setTag(null);
        this.statusText.setTag(null);
        this.subtitleText.setTag(null);
        this.descriptionText.setTag(null);
        this.detailsLayout.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2 so the first pass runs even when no AppealPoint has been set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public final void setAppealPoint(RentShopAppealPointView.AppealPoint AppealPoint) {
        this.mAppealPoint = AppealPoint;
        synchronized(this) {
            // There is only one variable, so any call, even one that passes the same object again,
            // rewrites every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a setter running during the pass
        // schedules another.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String appealPointCatchComment = null;
        int appealPointIsMainGoneArrowIcon = 0;
        java.lang.String appealPointMainComment = null;
        int appealPointIsMainGoneMainOpenString = 0;
        boolean appealPointIsMainGone = false;
        String appealPointMain_background_url = null;
        RentShopAppealPointView.AppealPoint appealPoint = this.mAppealPoint;
        java.lang.String appealPointCatch_background_url = null;
        boolean appealPointMainImageMissing = false;
        java.lang.String appealPointPointTitle = null;

        // Mask 0x3 means a new AppealPoint or a full refresh; either one rebuilds every derived
        // value.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null AppealPoint every value keeps its default: texts and URLs stay null,
                // and isMainGone and mainImageMissing stay false. So the views get the close label
                // and the up arrow, and both setGone and setVisible receive false.
                if (appealPoint != null) {
                    appealPointCatchComment = appealPoint.getCatchComment();
                    appealPointMainComment = appealPoint.getMainComment();
                    appealPointIsMainGone = appealPoint.isMainGone();
                    appealPointMain_background_url = appealPoint.getMainImageUrl();
                    appealPointPointTitle = appealPoint.getPointTitle();
                    appealPointCatch_background_url = appealPoint.getCatchImageUrl();
                    appealPointMainImageMissing = appealPoint.getMainImageMissing();
                }

                // hidden main content offers "open" with a down arrow, otherwise "close" with an up arrow
                appealPointIsMainGoneMainOpenString = appealPointIsMainGone ? R.string.label_common_rent_open : R.string.label_common_rent_close;
                appealPointIsMainGoneArrowIcon = appealPointIsMainGone ? R.drawable.rent_lv_1_icon_normal_14_px_arrow_down_blue : R.drawable.rent_lv_1_icon_normal_14_px_arrow_up_blue;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // descriptionText takes the catch comment, while subtitleText below takes the main
            // comment.
            TextViewBindingAdapter.setText(this.descriptionText, appealPointCatchComment);
            // isMainGone hides detailsLayout, and mainImageMissing shows mboundView5.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.detailsLayout, appealPointIsMainGone);
            // The catch image URL goes to leftIcon and the main image URL goes to rightIcon, both
            // through setSrcAsync with the same extra arguments.
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.leftIcon, appealPointCatch_background_url, 0, true);
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.rightIcon, appealPointMain_background_url, 0, true);
            TextViewBindingAdapter.setText(this.subtitleText, appealPointMainComment);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView5, appealPointMainImageMissing);
            // Both branches above yield a real drawable and a real string resource, so the arrow
            // and the label are always set to one of two pairs.
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.statusIcon, appealPointIsMainGoneArrowIcon);
            // setText with an int loads the string resource that has that id, rather than showing
            // the number itself.
            this.statusText.setText(appealPointIsMainGoneMainOpenString);
            TextViewBindingAdapter.setText(this.titleText, appealPointPointTitle);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
