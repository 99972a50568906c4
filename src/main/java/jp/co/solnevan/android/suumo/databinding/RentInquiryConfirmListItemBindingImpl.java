/*
 * Fills one list row from a RentInquiryConfirmParamDto.Property: the image URL goes to the icon
 * through an asynchronous adapter, rent to the title, address to the subtitle and company to the
 * value text. A separate flag controls the divider. Each setter sets its own bit. executeBindings
 * snapshots and clears the flags, then updates only the property views (mask 0x5) or the divider
 * (mask 0x6), with 0x4 as the invalidate-all bit in both masks.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.data.RentInquiryConfirmParamDto;

public class RentInquiryConfirmListItemBindingImpl extends RentInquiryConfirmListItemBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 6 holds the management expense text view, found by id and passed to the superclass;
        // executeBindings does not touch it.
        sViewsWithIds.put(R.id.management_expense_textview, 6);
    }
    // views
    public final ImageView iconImageView;
    public final TextView titleTextView;
    public final TextView subTitleTextView;
    public final TextView valueTextView;
    public final View dividerView;

    /**
     * Bit 0x2 reruns only the divider branch, so the image load and texts are left alone.
     */
    @Override
    public final void setDividerVisible(Boolean DividerVisible) {
        this.mDividerVisible = DividerVisible;
        synchronized(this) {
            // marks the bindings dirty flag.
            // must notify the listeners for this variable.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Bit 0x1 reruns the image and all three texts, even when the same property object is set
     * again.
     */
    @Override
    public final void setProperty(RentInquiryConfirmParamDto.Property Property) {
        this.mProperty = Property;
        synchronized(this) {
            // marks the bindings dirty flag.
            // must notify the listeners for this variable.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    public RentInquiryConfirmListItemBindingImpl(View view, DataBindingComponent component) {
        // Seven slots: 0 to 5 are the tagged root and row views, and 6 is the id-only text view.
        this(view, component, mapBindings(component, view, 7, null, sViewsWithIds));
    }
    private RentInquiryConfirmListItemBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[6]
            );
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((LinearLayout) bindings[0]).setTag(null);
        this.iconImageView = (ImageView) bindings[1];
        this.iconImageView.setTag(null);
        this.titleTextView = (TextView) bindings[2];
        this.titleTextView.setTag(null);
        this.subTitleTextView = (TextView) bindings[3];
        this.subTitleTextView.setTag(null);
        this.valueTextView = (TextView) bindings[4];
        this.valueTextView.setTag(null);
        this.dividerView = (View) bindings[5];
        this.dividerView.setTag(null);
        setRootTag(root);
        // The first pass runs both branches, so a row bound before setProperty is called gets null
        // texts and a null image URL.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RentInquiryConfirmParamDto.Property property = mProperty;
        Boolean dividerVisible = mDividerVisible;
        // The locals start as null, so a null property passes null to the image adapter and to all
        // three text views.
        String propertyImageUrl = null;
        String propertyAddress = null;
        String propertyCompany = null;
        String propertyRent = null;

        if ((dirtyFlags & 0x5L) != 0) {
                if (property != null) {
                    // read property.imageUrl
                    propertyImageUrl = property.getImageUrl();
                    // read property.address
                    propertyAddress = property.getAddress();
                    // read property.company
                    propertyCompany = property.getCompany();
                    // read property.rent
                    propertyRent = property.getRent();
                }
        }
        // Example: setProperty(p) leaves the flags at 0x1, and 0x1 & 0x5 is nonzero, so all four
        // property views update while the divider branch (0x6) is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.iconImageView, propertyImageUrl, 0, true);
            TextViewBindingAdapter.setText(this.titleTextView, propertyRent);
            TextViewBindingAdapter.setText(this.subTitleTextView, propertyAddress);
            TextViewBindingAdapter.setText(this.valueTextView, propertyCompany);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The divider receives the raw Boolean, which may be null, rather than an unboxed
            // value.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.dividerView, dividerVisible);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): property
        flag 1 (0x2L): dividerVisible
        flag 2 (0x4L): invalidate all
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
