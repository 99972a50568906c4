/*
 * Binds the phone-suggestion dialog. One text view shows the suggestion text, and four show the
 * company name, phone number, business hours and regular holiday. A layout carries a label and the
 * click listener, and two cards take the inquiry and suggest listeners. Setters store a value, set
 * its dirty bit, notify observers and request a rebind. executeBindings copies and clears the bits
 * under this object's lock and updates only the views whose bit or the full-rebind bit is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.rent.data.RentTelDialogParamDto;

public class RentTelSuggestDialogFragmentBindingImpl extends RentTelSuggestDialogFragmentBinding {

    // views
    public final TextView mboundView1;
    public final TextView mboundView2;
    public final TextView mboundView3;
    public final TextView mboundView4;
    public final TextView mboundView5;
    public final LinearLayout mboundView6;
    public final TextView mboundView7;
    public final MaterialCardView mboundView8;
    public final MaterialCardView mboundView9;

    public RentTelSuggestDialogFragmentBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Collects ten tagged views without include or id tables: slot 0 is the root card and
        // slots 1 to 9 are the bound views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, null));
    }
    private RentTelSuggestDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Fails at construction if no component was given, since the three click bindings call
        // getSuumoBindingAdapterImpl on it.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((CardView) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (MaterialCardView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (MaterialCardView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setInquiryListener(View.OnClickListener inquiryListener) {
        mInquiryListener = inquiryListener;
        // The value is written before the bit is set under the lock, so a pass that reads bit
        // value 2 also reads the new listener.
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(182);
        requestRebind();
    }

    @Override
    public final void setSuggestListener(View.OnClickListener suggestListener) {
        mRentTelSuggestListener = suggestListener;
        synchronized (this) {
            // Bit value 4 marks the suggest listener, which is used only for the card in slot 9.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(186);
        requestRebind();
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        mClickListener = clickListener;
        synchronized (this) {
            // Bit value 1 marks the click listener, which is used only for the layout in slot 6.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(222);
        requestRebind();
    }

    @Override
    public final void setParam(RentTelDialogParamDto param) {
        mParam = param;
        synchronized (this) {
            // Bit value 0x10 marks the parameter object, which drives slots 2 to 5 and the label
            // in slot 7.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(331);
        requestRebind();
    }

    @Override
    public final void setSuggestText(String suggestText) {
        mSuggestText = suggestText;
        synchronized (this) {
            // Bit value 8 marks the suggestion text, which is shown only in slot 1.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(380);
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
    public final void invalidateAll() {
        synchronized (this) {
            // 0x20 appears in every mask in executeBindings, so the next pass rewrites every bound
            // view.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Setters called after this copy set fresh bits and request another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        View.OnClickListener inquiryListener = mInquiryListener;
        View.OnClickListener suggestListener = mRentTelSuggestListener;
        String suggestText = mSuggestText;
        RentTelDialogParamDto param = mParam;
        String paramCompanyName = null;
        String paramTelNumber = null;
        boolean paramIsFree = false;
        String paramBusinessHours = null;
        String paramRegularHoliday = null;

        // 0x30 is the param bit or the full-rebind bit; a null param leaves the texts null and
        // paramIsFree false.
        if ((dirtyFlags & 0x30L) != 0) {

            if (param != null) {
                paramCompanyName = param.getCompanyName();
                paramTelNumber = param.getTelNumber();
                paramIsFree = param.isFree();
                paramBusinessHours = param.getBusinessHour();
                paramRegularHoliday = param.getRegularHoliday();
            }
            if ((dirtyFlags & 0x30L) != 0) {
                if (paramIsFree) {
                        // 0x80 and 0x40 live only in this local copy to pick the label resource;
                        // they never reach mDirtyFlags.
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        int freeButtonText = (dirtyFlags & 0x80L) != 0 ? R.string.label_rent_telsuggestdialog_tel_button_free : 0;
        int telButtonText = (dirtyFlags & 0x40L) != 0 ? R.string.label_rent_telsuggestdialog_tel_button : 0;
        // Example: setParam with isFree false gives flags 0x10, then 0x50, so telButtonText gets
        // the plain tel label, freeButtonText stays 0, and buttonText takes the tel one.
        int buttonText = (dirtyFlags & 0x30L) != 0 ? paramIsFree ? freeButtonText : telButtonText : 0;
        // Example: setSuggestText alone gives 0x08, which passes 0x28 and updates slot 1 but fails
        // 0x30, so the param texts keep their old values.
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, suggestText);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, paramCompanyName);
            TextViewBindingAdapter.setText(this.mboundView3, paramTelNumber);
            TextViewBindingAdapter.setText(this.mboundView4, paramBusinessHours);
            TextViewBindingAdapter.setText(this.mboundView5, paramRegularHoliday);
            // This is the int overload of setText, so buttonText is applied as a string resource
            // id.
            this.mboundView7.setText(buttonText);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // 0x21 is the click listener or full rebind.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView6, clickListener);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // 0x22 is the inquiry listener or full rebind.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView8, inquiryListener);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // 0x24 is the suggest listener or full rebind.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView9, suggestListener);
        }
    }

    /**
     * No observable fields exist, so this never asks for a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // bits 0-4: clickListener, inquiryListener, suggestListener, suggestText, param; bit 5: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
