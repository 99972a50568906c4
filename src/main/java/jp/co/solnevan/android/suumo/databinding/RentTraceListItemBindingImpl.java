/*
 * Binds one rent trace list row: a property variable and three click listeners are pushed into the
 * row's views. Each setter stores its value, raises one bit of mDirtyFlags and asks for a rebind.
 * executeBindings later takes the flags under the lock and touches only the views whose bit, or
 * the full-rebind bit 0x10, is set. The property drives texts, visibility, images and the checked
 * state through SuumoBindingAdapterImpl and the androidx adapters, while each listener goes to a
 * single view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.rent.screen.tracelist.data.RentTraceListVariables;
import jp.co.solnevan.android.suumo.rent.screen.tracelist.ui.adapter.RentTraceListClickListener;

/**
 * Holds the row views taken from the binding array; the four views passed to the super constructor
 * are reached through base-class fields such as cardView and contentLayout.
 */
public class RentTraceListItemBindingImpl extends RentTraceListItemBinding  {

    // views
    @NonNull
    public final LinearLayout mboundView1;
    @NonNull
    public final TextView mboundView10;
    @NonNull
    public final TextView mboundView13;
    @NonNull
    public final TextView mboundView14;
    @NonNull
    public final TextView mboundView15;
    @NonNull
    public final TextView mboundView16;
    @NonNull
    public final LinearLayout mboundView17;
    @NonNull
    public final TextView mboundView18;
    @NonNull
    public final TextView mboundView19;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final TextView mboundView20;
    @NonNull
    public final ImageView mboundView21;
    @NonNull
    public final CheckBox mboundView3;
    @NonNull
    public final TextView mboundView4;
    @NonNull
    public final ImageView mboundView5;
    @NonNull
    public final ImageView mboundView7;
    @NonNull
    public final TextView mboundView8;

    /**
     * mapBindings is given 22 slots and no id table, so each entry in the array is a view found
     * through its binding tag in the layout under root.
     */
    public RentTraceListItemBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, null));
    }
    /**
     * The four base-class views come from slots 3, 11, 12 and 6; every other slot is cast to the
     * view type its field expects, and a wrong layout fails here with ClassCastException.
     */
    private RentTraceListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CardView) bindings[3]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[6]
            );
        // Throws when no binding component is supplied, since every property pass calls
        // getSuumoBindingAdapterImpl on mBindingComponent for visibility and image setters.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // Tags are cleared once the views are captured, so the tags used to find them stay off the
        // views afterwards.
        this.cardView.setTag(null);
        this.subTextView.setTag(null);
        this.titleTextView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (ImageView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView3 = (CheckBox) bindings[4];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[5];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[7];
        this.mboundView5.setTag(null);
        this.mboundView7 = (ImageView) bindings[8];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[9];
        this.mboundView8.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Ends construction with every binding pending, so the first pass fills all views even if
        // no setter has run; the all-ones start value of mDirtyFlags is replaced here by 0x10.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x10 belongs to no variable; each mask in executeBindings includes it, so this
                // one bit makes the next pass rebind every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until executeBindings takes the flags; the
            // check holds the same lock as the setters.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setProperty(@Nullable RentTraceListVariables.PropertyVariable Property) {
        // null is accepted: the next pass then binds every text to null and every flag to its
        // default from executeBindings.
        this.mProperty = Property;
        synchronized(this) {
            // Bit 0x1 selects only the property-driven views; the listeners are left as they are.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable id 101 changed; requestRebind then
        // schedules the pass that reads mProperty.
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    @Override
    public final void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // The cast accepts only a RentTraceListClickListener or null; any other
        // View.OnClickListener throws ClassCastException before the flag is raised.
        this.mClickListener = (RentTraceListClickListener) ClickListener;
        synchronized(this) {
            // Bit 0x2 only reattaches the card's listener on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }
    @Override
    public final void setCallListener(@Nullable View.OnClickListener CallListener) {
        // Same cast rule as setClickListener; bit 0x4 reattaches the listener on the CheckBox
        // field mboundView3.
        this.mCallListener = (RentTraceListClickListener) CallListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    @Override
    public final void setDetailListener(@Nullable View.OnClickListener DetailListener) {
        // Same cast rule; bit 0x8 reattaches the listener on contentLayout.
        this.mDetailListener = (RentTraceListClickListener) DetailListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(202);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is watched, so only the setters and invalidateAll mark this binding
        // dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a setter running during the pass
            // sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so all views in one pass see the same values.
        RentTraceListVariables.PropertyVariable property = mProperty;
        RentTraceListClickListener clickListener = mClickListener;
        RentTraceListClickListener callListener = mCallListener;
        RentTraceListClickListener detailListener = mDetailListener;
        // 0x11 covers the property bit and the full bit: after setProperty (0x1) or invalidateAll
        // (0x10) this is true, but after only setClickListener (0x2), 0x2 & 0x11 is 0 and no text
        // or image is touched.
        boolean propertyChanged = (dirtyFlags & 0x11L) != 0;
        // Stays null when the property is neither browsed nor new, and that null is what
        // setImageRes receives for mboundView21.
        Integer labelResId = null;
        String headerText = null;
        String checkText = null;
        String imageUrl = null;
        String imageLabel = null;
        SpannableStringBuilder title = null;
        String subtitle = null;
        String summary = null;
        String note = null;
        String infoText = null;
        String extraText = null;
        String footerText = null;
        // 0 is what setImageRes receives for mboundView5 when no property is set.
        int iconResId = 0;
        boolean headerVisible = false;
        boolean checked = false;
        boolean imageLabelVisible = false;
        boolean noteVisible = false;
        boolean tagRowVisible = false;
        boolean firstTagVisible = false;
        boolean secondTagVisible = false;
        boolean thirdTagVisible = false;

        if (propertyChanged) {
            boolean hideFirstTag = false;
            boolean hideSecondTag = false;
            boolean hideThirdTag = false;
            if (property != null) {
                imageLabel = property.getImageCount();
                // the read label takes precedence over the new label
                if (property.isBrowsed()) {
                    labelResId = R.drawable.rent_lv_1_label_flag_read;
                } else if (property.isNew()) {
                    labelResId = R.drawable.rent_lv_1_label_flag_new;
                }
                note = property.getAccess();
                // Example: getCanVisit false, getHasMovie true and getHasPanorama false give
                // hideFirstTag true and tagRowVisible true, so only the second tag shows in a
                // visible row.
                hideFirstTag = !property.getCanVisit();
                // The tag row shows when any of the three tags is shown, and each tag keeps its
                // own visible flag. Without a property this stays false, so the row is hidden even
                // though each tag is marked visible.
                tagRowVisible = !hideFirstTag || property.getHasMovie() || property.getHasPanorama();
                summary = property.getPropertyName();
                // Visibility comes from the blank check, not from note being null, so the text is
                // set in both cases.
                noteVisible = !property.isAccessBlank();
                imageUrl = property.getPropertyImageUrl();
                infoText = property.getDeposit();
                footerText = property.getRoomLayoutAndOccupiedArea();
                subtitle = property.getAddress();
                extraText = property.getKeyMoney();
                title = property.getRentAndManagementExpense();
                hideSecondTag = !property.getHasMovie();
                headerText = property.getItemCountText();
                iconResId = property.getFavoriteIconRes();
                imageLabelVisible = !property.isImageCountBlank();
                hideThirdTag = !property.getHasPanorama();
                headerVisible = !property.isItemCountTextBlank();
                checked = property.isChecked();
                checkText = property.getFloorAndStoryAndBuildingAge();
            }
            // without a property every tag is shown
            secondTagVisible = !hideSecondTag;
            // Each tag flag is the inverse of its hide flag, which keeps its default of false when
            // property is null.
            thirdTagVisible = !hideThirdTag;
            firstTagVisible = !hideFirstTag;
        }

        // 0x12 is the click-listener bit or the full bit; a property change alone leaves the
        // card's listener untouched.
        if ((dirtyFlags & 0x12L) != 0) {
            this.cardView.setOnClickListener(clickListener);
        }
        // Every property-driven view is written on each property pass, whether or not its value
        // differs from the last one.
        if (propertyChanged) {
            TextViewBindingAdapter.setText(this.subTextView, subtitle);
            TextViewBindingAdapter.setText(this.titleTextView, summary);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView1, headerVisible);
            TextViewBindingAdapter.setText(this.mboundView10, title);
            // Visibility and text of mboundView13 are set from two different getters, so an access
            // text can be set while the view is hidden.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView13, noteVisible);
            TextViewBindingAdapter.setText(this.mboundView13, note);
            TextViewBindingAdapter.setText(this.mboundView14, infoText);
            TextViewBindingAdapter.setText(this.mboundView15, extraText);
            TextViewBindingAdapter.setText(this.mboundView16, footerText);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView17, tagRowVisible);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView18, firstTagVisible);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView19, secondTagVisible);
            TextViewBindingAdapter.setText(this.mboundView2, headerText);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView20, thirdTagVisible);
            // labelResId is an Integer and may be null here when neither label applies.
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.mboundView21, labelResId);
            CompoundButtonBindingAdapter.setChecked(this.mboundView3, checked);
            TextViewBindingAdapter.setText(this.mboundView4, checkText);
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.mboundView5, iconResId);
            // Starts the image load from imageUrl on each property pass, with the constant 0 and
            // false arguments passed to setSrcAsync.
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.mboundView7, imageUrl, 0, false);
            // Like mboundView13, the image-count label gets its visibility from the blank check
            // and its text from getImageCount.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView8, imageLabelVisible);
            TextViewBindingAdapter.setText(this.mboundView8, imageLabel);
        }
        // 0x14 is the call-listener bit or the full bit; the CheckBox's checked state above is
        // bound separately on property passes.
        if ((dirtyFlags & 0x14L) != 0) {
            this.mboundView3.setOnClickListener(callListener);
        }
        // 0x18 is the detail-listener bit or the full bit.
        if ((dirtyFlags & 0x18L) != 0) {
            this.contentLayout.setOnClickListener(detailListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): property
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): callListener
        flag 3 (0x8L): detailListener
        flag 4 (0x10L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
