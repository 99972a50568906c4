/*
 * Binds one recommendation card from an item variable and four click listeners, each tracked by
 * its own dirty bit plus a shared full-rebind bit 0x20. A setter stores its value, sets its bit
 * and requests a rebind. executeBindings snapshots the bits and reads every field once. It then
 * reapplies only the groups whose bits are set: texts, images, checkboxes and label styling for
 * the variable, and a click listener for each of the card, inner layout, frame and button.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.view.RentInquiryRecommendsView;

import app.rent.inquiry.RecommendClickListener;

public class RentInquiryRecommendsViewItemBindingImpl extends RentInquiryRecommendsViewItemBinding  {

    // 0x1: recommendVariable, 0x2: buttonClickListener, 0x4: cardClickListener,
    // 0x8: frameClickListener, 0x10: linearClickListener, 0x20: full rebind
    public long mDirtyFlags = -1L;
    /**
     * Views without ids, found by slot. What each one shows is decided in executeBindings.
     */
    public final TextView mboundView10;
    public final TextView mboundView11;
    public final TextView mboundView12;
    public final TextView mboundView13;
    public final TextView mboundView14;
    public final TextView mboundView15;
    public final FrameLayout mboundView16;
    public final CheckBox mboundView17;
    public final Button mboundView18;
    public final CheckBox mboundView2;
    public final TextView mboundView3;
    public final LinearLayout mboundView4;
    public final TextView mboundView5;
    public final ImageView mboundView6;
    public final ImageView mboundView7;
    public final TextView mboundView8;
    public final TextView mboundView9;

    public RentInquiryRecommendsViewItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Nineteen slots are mapped, with no includes and no views looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, null));
    }
    private RentInquiryRecommendsViewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the card, which is also the root, and slot 1 the inner linear layout.
        super(bindingComponent, root
            , (CardView) bindings[0]
            , (LinearLayout) bindings[1]
            );
        // Text and checkbox updates use the standard adapters, but visibility and image loading go
        // through the component, so a missing component fails here.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.cardView.setTag(null);
        this.linearLayout.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (FrameLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (CheckBox) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (Button) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (CheckBox) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // The initial -1 is replaced by 0x20, which matches every group mask below, so the first
        // pass applies all fields even if still null.
        invalidateAll();
    }

    @Override
    public final void setRecommendVariable(RentInquiryRecommendsView.RecommendVariable recommendVariable) {
        // Stores the item, sets bit 0x1 and defers view updates to the next rebind.
        this.mRecommendVariable = recommendVariable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }
    @Override
    public final void setFrameClickListener(RecommendClickListener frameClickListener) {
        this.mFrameClickListener = frameClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(173);
        requestRebind();
    }
    @Override
    public final void setCardClickListener(View.OnClickListener cardClickListener) {
        // The cast makes a non-RecommendClickListener argument throw before the field or the dirty
        // bit changes.
        this.mCardClickListener = (RecommendClickListener) cardClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(175);
        requestRebind();
    }
    @Override
    public final void setButtonClickListener(View.OnClickListener buttonClickListener) {
        this.mButtonClickListener = (RecommendClickListener) buttonClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(218);
        requestRebind();
    }
    @Override
    public final void setLinearClickListener(RecommendClickListener linearClickListener) {
        this.mLinearClickListener = linearClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(223);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and zeroing under the lock keeps a setter that runs mid-pass from being
            // lost; its bit triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Each field is read once into a local so all views in this pass see one consistent set of
        // values.
        RentInquiryRecommendsView.RecommendVariable recommendVariable = mRecommendVariable;
        RecommendClickListener buttonClickListener = mButtonClickListener;
        RecommendClickListener cardClickListener = mCardClickListener;
        RecommendClickListener frameClickListener = mFrameClickListener;
        RecommendClickListener linearClickListener = mLinearClickListener;
        // 0x21 combines the variable bit with the full-rebind bit.
        long variableDirty = dirtyFlags & 0x21L;
        int labelBackground = 0;
        int labelTextColor = 0;
        int labelGravity = 0;
        boolean shouldShowKeyPrice = false;
        String roomLayout = null;
        String access = null;
        String threeVisitLabel = null;
        String recommendLabel = null;
        String roomLayoutImgUrl = null;
        String price = null;
        boolean isFav = false;
        boolean shouldShowThreeVisitLabel = false;
        String labelText = null;
        String keyPrice = null;
        String deposit = null;
        String address = null;
        String agencyName = null;
        String propertyImgUrl = null;

        // The locals keep their defaults of null, 0 and false when the variable is null. That
        // clears texts, unchecks both boxes, hides the key price and reason label, and sets
        // background resource, gravity and text color to 0.
        if (variableDirty != 0L) {
            RentInquiryRecommendsView.RecommendVariable.Label label = null;
            if (recommendVariable != null) {
                // The reason label is shown only when the reason is not blank.
                shouldShowThreeVisitLabel = !recommendVariable.getRecommendReasonBlank();
                roomLayoutImgUrl = recommendVariable.getRoomLayoutImgUrl();
                agencyName = recommendVariable.getCompanyName();
                label = recommendVariable.getLabel();
                address = recommendVariable.getAddress();
                keyPrice = recommendVariable.getKeyMoney();
                deposit = recommendVariable.getDeposit();
                price = recommendVariable.getRent();
                // the key money is always shown for a bound item
                shouldShowKeyPrice = true;
                // The local named access holds the management expense and is shown in
                // mboundView11.
                access = recommendVariable.getManagementExpense();
                threeVisitLabel = recommendVariable.getRecommendReason();
                // One checked state feeds both checkboxes, slots 2 and 17, keeping them in step.
                isFav = recommendVariable.isChecked();
                recommendLabel = recommendVariable.getPropertyName();
                roomLayout = recommendVariable.getRoomLayout();
                propertyImgUrl = recommendVariable.getPropertyImgUrl();
            }
            // A variable whose label is null leaves gravity, text color and background at 0 while
            // the other values are still bound.
            if (label != null) {
                labelGravity = label.getGravity();
                labelText = label.getText();
                labelTextColor = label.getColor();
                labelBackground = label.getBackground();
            }
        }
        // 0x24 is the card listener bit or a full rebind. For example, after setCardClickListener
        // alone dirtyFlags is 0x4, so only this block and no variable view runs.
        if ((dirtyFlags & 0x24L) != 0L) {
            this.cardView.setOnClickListener(cardClickListener);
        }
        // 0x30 is the linear listener bit 0x10 or a full rebind.
        if ((dirtyFlags & 0x30L) != 0L) {
            this.linearLayout.setOnClickListener(linearClickListener);
        }
        if (variableDirty != 0L) {
            TextViewBindingAdapter.setText(this.mboundView10, address);
            TextViewBindingAdapter.setText(this.mboundView11, access);
            TextViewBindingAdapter.setText(this.mboundView12, agencyName);
            TextViewBindingAdapter.setText(this.mboundView13, deposit);
            // Visibility is set before the text, and the key price is shown whenever a variable is
            // bound.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView14, shouldShowKeyPrice);
            TextViewBindingAdapter.setText(this.mboundView14, keyPrice);
            TextViewBindingAdapter.setText(this.mboundView15, price);
            CompoundButtonBindingAdapter.setChecked(this.mboundView17, isFav);
            CompoundButtonBindingAdapter.setChecked(this.mboundView2, isFav);
            TextViewBindingAdapter.setText(this.mboundView3, roomLayout);
            // Label background is a resource id, label color a color value and gravity a Gravity
            // constant, all read from the label.
            this.mboundView4.setBackgroundResource(labelBackground);
            this.mboundView5.setGravity(labelGravity);
            TextViewBindingAdapter.setText(this.mboundView5, labelText);
            this.mboundView5.setTextColor(labelTextColor);
            // Property photo and floor-plan image are loaded by URL through the adapter.
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.mboundView6, propertyImgUrl, 0, true);
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.mboundView7, roomLayoutImgUrl, 0, true);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView8, shouldShowThreeVisitLabel);
            TextViewBindingAdapter.setText(this.mboundView8, threeVisitLabel);
            TextViewBindingAdapter.setText(this.mboundView9, recommendLabel);
        }
        // 0x28 is the frame listener bit 0x8 or a full rebind.
        if ((dirtyFlags & 0x28L) != 0L) {
            this.mboundView16.setOnClickListener(frameClickListener);
        }
        // 0x22 is the button listener bit 0x2 or a full rebind.
        if ((dirtyFlags & 0x22L) != 0L) {
            this.mboundView18.setOnClickListener(buttonClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits are checked, since it contains no child bindings.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x20 is part of every group mask (0x21, 0x22, 0x24, 0x28, 0x30), so one full rebind
            // reapplies everything.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes are never handled.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
