/*
 * Binds one rent-list card to its RentPropertyItemVariable and three click listeners. The public
 * constructor maps the inflated layout into a 30-slot array, passes the typed views to the
 * superclass, clears the bound views' tags and invalidates everything. Each setter stores its
 * value, raises its own dirty bit under the instance lock and requests a rebind. executeBindings
 * takes and clears the bits in one locked step. It rebinds texts, image, check state and
 * remove-button visibility when the item or full-rebind bit is set, and each listener only when
 * that listener's bit or the full-rebind bit is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.RentPropertyClickListener;
import jp.co.solnevan.android.suumo.legacy.ui.PictView;
import jp.co.solnevan.android.suumo.legacy.ui.PictsView;

public class MylistActivityRentItemBindingImpl extends MylistActivityRentItemBinding {

    // Views that carry an id but no binding expression, mapped to their binding index
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /*
     * Dirty bits: 0x1 item variable, 0x2 card listener, 0x4 frame listener,
     * 0x8 check listener, 0x10 full rebind.
     */
    public long mDirtyFlags = -1L;

    /**
     * Bound views without a superclass field: slot 0 is the card root that carries the card
     * listener, 14 carries the frame listener and 15 shows the preset text.
     */
    public final CardView mboundView0;
    public final TextView mboundView13;
    public final FrameLayout mboundView14;
    public final TextView mboundView15;

    static {
        // Slots 19 to 29 are views with ids but no expressions; slots 0 to 18 are the bound views
        // whose tags the constructor clears.
        sViewsWithIds.put(R.id.cardView_header, 19);
        sViewsWithIds.put(R.id.title_Space_View, 20);
        sViewsWithIds.put(R.id.cardView_border, 21);
        sViewsWithIds.put(R.id.main_contents_layout, 22);
        sViewsWithIds.put(R.id.thumbnail_CardView, 23);
        sViewsWithIds.put(R.id.zoomIcon_ImageView, 24);
        sViewsWithIds.put(R.id.deposit_key_layout, 25);
        sViewsWithIds.put(R.id.feature_PictsView, 26);
        sViewsWithIds.put(R.id.feature_PictsViews_space, 27);
        sViewsWithIds.put(R.id.dummy_Checkbox, 28);
        sViewsWithIds.put(R.id.title_Space_Dummy_View, 29);
    }

    public MylistActivityRentItemBindingImpl(View view, DataBindingComponent component) {
        // Thirty slots cover indices 0 to 29, the highest index in the table.
        this(view, component, ViewDataBinding.mapBindings(component, view, 30, null, sViewsWithIds));
    }

    private MylistActivityRentItemBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        // Each cast pairs a slot with the type the superclass parameter expects, in parameter
        // order rather than slot order; a wrong type throws ClassCastException at construction.
        super(component, view, (TextView) bindings[10], (View) bindings[21], (CheckBox) bindings[1],
                (FrameLayout) bindings[18], (TextView) bindings[6], (View) bindings[28], (PictsView) bindings[26],
                (View) bindings[27], (LinearLayout) bindings[12], (TextView) bindings[9], (TextView) bindings[7],
                (TextView) bindings[11], (PictView) bindings[3], (TextView) bindings[5], (FrameLayout) bindings[16],
                (TextView) bindings[8], (CardView) bindings[23], (ImageView) bindings[4], (TextView) bindings[17],
                (View) bindings[29], (View) bindings[20], (TextView) bindings[2], (ImageView) bindings[24]);
        LinearLayout cardViewHeader = (LinearLayout) bindings[19];
        LinearLayout depositKeyContainer = (LinearLayout) bindings[25];
        ConstraintLayout mainContentsLayout = (ConstraintLayout) bindings[22];
        // executeBindings reaches safeClick, setSrcAsync and setVisible through the component, so
        // a null component is rejected here.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        nameTextView.setTag(null);
        checkBox.setTag(null);
        detailFrameLayout.setTag(null);
        priceTextView.setTag(null);
        depositKeyLayout.setTag(null);
        areaTextView.setTag(null);
        floorTextView.setTag(null);
        addressTextView.setTag(null);
        mboundView0 = (CardView) bindings[0];
        mboundView0.setTag(null);
        mboundView13 = (TextView) bindings[13];
        mboundView13.setTag(null);
        mboundView14 = (FrameLayout) bindings[14];
        mboundView14.setTag(null);
        mboundView15 = (TextView) bindings[15];
        mboundView15.setTag(null);
        thumbnailPictView.setTag(null);
        rentFeeTextView.setTag(null);
        toggleFrameLayout.setTag(null);
        buildingNameTextView.setTag(null);
        zoomImageView.setTag(null);
        contentTextView.setTag(null);
        statusTextView.setTag(null);
        // After the root tag is set, invalidateAll replaces the initial -1 with 0x10, which
        // matches all four masks, so the first pass runs every block.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setRentPropertyItemVariable(MylistActivity.RentPropertyItemVariable variable) {
        // The field is written before the lock; only the dirty bit is guarded, and executeBindings
        // copies the field after clearing the bits.
        this.variable = variable;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    /**
     * Only a RentPropertyClickListener or null is accepted; other types throw ClassCastException.
     */
    @Override
    public final void setCheckClickListener(View.OnClickListener listener) {
        // Bit 0x8 makes the next pass rebind only the remove button's click, unless other bits are
        // set too.
        checkClickListener = (RentPropertyClickListener) listener;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(236);
        requestRebind();
    }

    @Override
    public final void setFrameClickListener(View.OnClickListener listener) {
        // Bit 0x4 selects the frame block, mask 0x14, in executeBindings.
        frameClickListener = (RentPropertyClickListener) listener;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(248);
        requestRebind();
    }

    @Override
    public final void setCardClickListener(View.OnClickListener listener) {
        // Bit 0x2 selects the card block, mask 0x12.
        cardClickListener = (RentPropertyClickListener) listener;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(250);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing together under the lock means a setter that fires during
            // binding leaves its bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Each field is copied once, so every block of this pass uses the same value.
        MylistActivity.RentPropertyItemVariable variable = this.variable;
        RentPropertyClickListener cardClickListener = this.cardClickListener;
        RentPropertyClickListener frameClickListener = this.frameClickListener;
        RentPropertyClickListener checkClickListener = this.checkClickListener;
        // Mask 0x11 is the item bit or the full-rebind bit. Example: flags 0x8 from
        // setCheckClickListener give 0x8 & 0x11 = 0, so texts and image stay as they were.
        if ((dirtyFlags & 0x11L) != 0L) {
            // With a null item every text becomes null, the check box is cleared and the remove
            // button shown.
            String propertyName = null;
            CharSequence rentAndManagementExpense = null;
            CharSequence deposit = null;
            CharSequence keyMoney = null;
            String roomLayoutAndOccupiedArea = null;
            String floor = null;
            String address = null;
            String access = null;
            String typeName = null;
            String presetText = null;
            String imageUrl = null;
            boolean checked = false;
            boolean deleteHidden = false;
            if (variable != null) {
                propertyName = variable.getPropertyName();
                rentAndManagementExpense = variable.getRentAndManagementExpense();
                deposit = variable.getDeposit();
                keyMoney = variable.getKeyMoney();
                roomLayoutAndOccupiedArea = variable.getRoomLayoutAndOccupiedArea();
                floor = variable.getFloor();
                address = variable.getAddress();
                access = variable.getAccess();
                typeName = variable.getTypeName();
                presetText = variable.getPresetText();
                imageUrl = variable.getPropertyImageUrl();
                checked = variable.isChecked();
                deleteHidden = variable.isDeleteHidden();
            }
            TextViewBindingAdapter.setText(buildingNameTextView, propertyName);
            TextViewBindingAdapter.setText(rentFeeTextView, rentAndManagementExpense);
            // The deposit and key money share depositKeyLayout.
            TextViewBindingAdapter.setText(priceTextView, deposit);
            TextViewBindingAdapter.setText(nameTextView, keyMoney);
            TextViewBindingAdapter.setText(areaTextView, roomLayoutAndOccupiedArea);
            TextViewBindingAdapter.setText(floorTextView, floor);
            TextViewBindingAdapter.setText(addressTextView, address);
            TextViewBindingAdapter.setText(contentTextView, access);
            TextViewBindingAdapter.setText(statusTextView, typeName);
            // The preset label sits beside the inquiry button (mboundView14).
            TextViewBindingAdapter.setText(mboundView15, presetText);
            // The property image loads into zoomImageView at slot 4, not into thumbnailPictView.
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(zoomImageView, imageUrl, 0, false);
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
            // setVisible gets the negation, so isDeleteHidden true passes false and hides the
            // remove button.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(detailFrameLayout, !deleteHidden);
        }
        // Each mask pairs one listener bit with the full-rebind bit 0x10. Example: after
        // setFrameClickListener alone the flags are 0x4, which gives cardDirty 0, frameDirty 0x4
        // and checkDirty 0, so only mboundView14 is rebound.
        long cardDirty = dirtyFlags & 0x12L;
        long frameDirty = dirtyFlags & 0x14L;
        long checkDirty = dirtyFlags & 0x18L;
        // The check listener (remove) goes on detailFrameLayout, not on checkBox, and the frame
        // listener (inquiry) on mboundView14.
        if (checkDirty != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(detailFrameLayout, checkClickListener);
        }
        if (cardDirty != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(mboundView0, cardClickListener);
        }
        if (frameDirty != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(mboundView14, frameClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending; this lock matches the one the setters and
            // executeBindings use.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns 0x10 rather than ORing it, because that bit alone selects all four
            // blocks in executeBindings.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change marks this binding dirty; only the setters and
        // invalidateAll do.
        return false;
    }

  /**
   * False tells a generic caller that the id was not handled, so the typed setters are the only
   * way to set the item and listeners.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
