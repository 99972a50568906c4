/*
 * Fills the personalized retention card from one property value and wires four click listeners,
 * rewriting only the parts that changed. Each setter casts and stores its value, sets one dirty
 * bit and requests a rebind; executeBindings takes and clears the bits under the lock, then runs
 * each block whose mask hits a set bit. Property text and the thumbnail are written together,
 * while two of the listeners are each shared by a pair of views. The image load goes through
 * SuumoBindingAdapterImpl from the DataBindingComponent, which the constructor requires to be
 * present.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.click.ClickDispatcher;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.DispatchClickListener;
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeRetentionClickListener;
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeRetentionView;

public class PersonalizeRetentionViewBindingImpl extends PersonalizeRetentionViewBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty bits: 0x1 property, 0x2 inquiry, 0x4 card, 0x8 rent, 0x10 map, 0x20 full rebind
    public long mDirtyFlags = -1L;
    public final FrameLayout inquiryButtonLayout;
    public final FrameLayout mapLayout;
    public final FrameLayout rentLayout;
    public final TextView propertyNameTextView;
    public final TextView depositTextView;
    public final TextView keyMoneyTextView;
    public final TextView salePeriodTextView;
    public final TextView propertyInfoTextView;

    static {
        // These eight ids take slots 14 to 21 of the 22-slot array; slots 14 and 16 to 21 go to
        // the parent's view fields, while slot 15 is kept by no field.
        sViewsWithIds.put(R.id.ui_personalize_retention_message_text, 14);
        sViewsWithIds.put(R.id.ui_historytopcardview_item_rent_thumbnail_cardview, 15);
        sViewsWithIds.put(R.id.ui_personalize_retention_maintenance_text, 16);
        sViewsWithIds.put(R.id.ui_personalize_retention_deposit_keymoney_layout, 17);
        sViewsWithIds.put(R.id.ui_personalize_retention_salesperiod_layout, 18);
        sViewsWithIds.put(R.id.ui_personalize_retention_arrow, 19);
        sViewsWithIds.put(R.id.ui_personalize_retention_inquiry_textview, 20);
        sViewsWithIds.put(R.id.ui_personalize_retention_visit_inquiry_layout, 21);
    }

    public PersonalizeRetentionViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills the 22 slots from the root's views, and the private constructor casts
        // each slot to its field's type, so a view of another type in a slot throws
        // ClassCastException at construction.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }

    private PersonalizeRetentionViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[19]
            , (LinearLayout) bindings[17]
            , (FrameLayout) bindings[10]
            , (TextView) bindings[20]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[16]
            , (TextView) bindings[14]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[18]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[21]
            , (FrameLayout) bindings[11]
            );
        // Throws at construction if the binding component is missing, since executeBindings calls
        // getSuumoBindingAdapterImpl on it.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((CardView) bindings[0]).setTag(null);
        this.inquiryButtonLayout = (FrameLayout) bindings[12];
        this.inquiryButtonLayout.setTag(null);
        this.mapLayout = (FrameLayout) bindings[13];
        this.mapLayout.setTag(null);
        this.rentLayout = (FrameLayout) bindings[2];
        this.rentLayout.setTag(null);
        this.propertyNameTextView = (TextView) bindings[3];
        this.propertyNameTextView.setTag(null);
        this.depositTextView = (TextView) bindings[6];
        this.depositTextView.setTag(null);
        this.keyMoneyTextView = (TextView) bindings[7];
        this.keyMoneyTextView.setTag(null);
        this.salePeriodTextView = (TextView) bindings[8];
        this.salePeriodTextView.setTag(null);
        this.propertyInfoTextView = (TextView) bindings[9];
        this.propertyInfoTextView.setTag(null);
        this.actionLayout.setTag(null);
        this.detailLayout.setTag(null);
        this.priceTextView.setTag(null);
        this.thumbnailImage.setTag(null);
        this.inquiryLayout.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass writes every text, the thumbnail and every
        // listener.
        invalidateAll();
    }

    @Override
    public final void setProperty(PersonalizeRetentionView.RetentionData.Property property) {
        this.mProperty = property;
        synchronized(this) {
            // A null property still sets the bit; the next pass then writes null to all six
            // property texts and hands a null URL to setSrcAsync.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final void setRentListener(View.OnClickListener rentListener) {
        // Only a ClickDispatcher or null passes this cast; another listener type throws
        // ClassCastException before the field or flags change.
        this.mRentListener = (ClickDispatcher) rentListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(166);
        requestRebind();
    }

    @Override
    public final void setMapListener(View.OnClickListener mapListener) {
        this.mMapListener = (PersonalizeRetentionClickListener) mapListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(248);
        requestRebind();
    }

    @Override
    public final void setCardListener(View.OnClickListener cardListener) {
        this.mCardListener = (PersonalizeRetentionClickListener) cardListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(285);
        requestRebind();
    }

    @Override
    public final void setInquiryListener(View.OnClickListener inquiryListener) {
        // The cast needs a DispatchClickListener or null; the same value later goes to both
        // inquiry layouts.
        this.mInquiryListener = (DispatchClickListener) inquiryListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(320);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing in one locked step means a setter running during the pass sets
            // a fresh bit and requests another pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PersonalizeRetentionView.RetentionData.Property property = mProperty;
        DispatchClickListener inquiryListener = mInquiryListener;
        PersonalizeRetentionClickListener cardListener = mCardListener;
        ClickDispatcher rentListener = mRentListener;
        PersonalizeRetentionClickListener mapListener = mMapListener;
        // These stay null when the property is null, so every property view is then given null.
        String propertyThumbnailUrl = null;
        String propertyKeyMoney = null;
        String propertySalePeriod = null;
        String propertyDeposit = null;
        String propertyPropertyInfo = null;
        String propertyPrice = null;
        String propertyPropertyName = null;

        // 0x21 is the property bit plus the full-rebind bit; for example, after only
        // setMapListener the flags are 0x10, 0x10 & 0x21 is 0, and the property views keep their
        // text.
        if ((dirtyFlags & 0x21L) != 0) {
                if (property != null) {
                    propertyThumbnailUrl = property.getThumbnailURL();
                    propertyKeyMoney = property.getKeyMoney();
                    propertySalePeriod = property.getSalePeriod();
                    propertyDeposit = property.getDeposit();
                    propertyPropertyInfo = property.getPropertyInfo();
                    propertyPrice = property.getPrice();
                    propertyPropertyName = property.getPropertyName();
                }
        }
        // One inquiry listener serves both inquiryButtonLayout and inquiryLayout, so replacing it
        // updates both at once, and null removes the listener from both.
        if ((dirtyFlags & 0x22L) != 0) {
            this.inquiryButtonLayout.setOnClickListener(inquiryListener);
            this.inquiryLayout.setOnClickListener(inquiryListener);
        }
        // mapLayout and actionLayout likewise share the map listener under mask 0x30.
        if ((dirtyFlags & 0x30L) != 0) {
            this.mapLayout.setOnClickListener(mapListener);
            this.actionLayout.setOnClickListener(mapListener);
        }
        // The rent listener, bit 0x8, goes to rentLayout alone.
        if ((dirtyFlags & 0x28L) != 0) {
            this.rentLayout.setOnClickListener(rentListener);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.propertyNameTextView, propertyPropertyName);
            TextViewBindingAdapter.setText(this.depositTextView, propertyDeposit);
            TextViewBindingAdapter.setText(this.keyMoneyTextView, propertyKeyMoney);
            TextViewBindingAdapter.setText(this.salePeriodTextView, propertySalePeriod);
            TextViewBindingAdapter.setText(this.propertyInfoTextView, propertyPropertyInfo);
            TextViewBindingAdapter.setText(this.priceTextView, propertyPrice);
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.thumbnailImage, propertyThumbnailUrl, 0, false);
        }
        // The card listener, bit 0x4, goes to detailLayout and not to the CardView in slot 0.
        if ((dirtyFlags & 0x24L) != 0) {
            this.detailLayout.setOnClickListener(cardListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, and again after any setter or
            // invalidateAll until the next one.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replacing any pending bits with 0x20 is enough, because every block tests it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never forces a rebind.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
