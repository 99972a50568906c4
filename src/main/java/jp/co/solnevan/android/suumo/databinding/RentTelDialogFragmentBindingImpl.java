/*
 * Binds the phone-call dialog. Four text views show the company name, phone number, business hours
 * and regular holiday from the parameter object, a layout carries a label and the click listener,
 * and a card takes the inquiry listener. Each setter stores its value, sets one dirty bit,
 * notifies observers and requests a rebind. executeBindings copies and clears the bits under this
 * object's lock and updates only the views whose own bit or the full-rebind bit is set.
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
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener;

public class RentTelDialogFragmentBindingImpl extends RentTelDialogFragmentBinding {

    // views
    public final TextView mboundView1;
    public final TextView mboundView2;
    public final TextView mboundView3;
    public final TextView mboundView4;
    public final LinearLayout mboundView5;
    public final TextView mboundView6;
    public final MaterialCardView mboundView7;

    public RentTelDialogFragmentBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Collects eight tagged views without include or id tables: slot 0 is the root card and
        // slots 1 to 7 are the bound views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }
    private RentTelDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Fails at construction if no component was given, since every click binding calls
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
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (MaterialCardView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setEnabled(Boolean enabled) {
        mEnabled = enabled;
        // The value is written before the bit is set under the lock, so a pass that reads the bit
        // also sees the new value.
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(77);
        requestRebind();
    }

    @Override
    public final void setInquiryListener(InquiryConfirmClickListener inquiryListener) {
        mInquiryListener = inquiryListener;
        synchronized (this) {
            // Bit value 2 marks the inquiry listener, which is used only for the card in slot 7.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(174);
        requestRebind();
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        mClickListener = clickListener;
        synchronized (this) {
            // Bit value 1 marks the click listener, which is used only for the layout in slot 5.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(222);
        requestRebind();
    }

    @Override
    public final void setParam(RentTelDialogParamDto param) {
        mParam = param;
        synchronized (this) {
            // Bit value 8 marks the parameter object, which drives the four texts and the label in
            // slot 6.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(331);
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
            // 0x10 appears in every mask in executeBindings, so the next pass rewrites every bound
            // view.
            mDirtyFlags = 0x10L;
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
        InquiryConfirmClickListener inquiryListener = mInquiryListener;
        Boolean enabledValue = mEnabled;
        RentTelDialogParamDto param = mParam;
        int buttonText = 0;
        // safeUnbox maps null to false, so setEnabled(null) disables the layout in slot 5.
        boolean enabled = (dirtyFlags & 0x14L) != 0 ? ViewDataBinding.safeUnbox(enabledValue) : false;
        String paramCompanyName = null;
        String paramTelNumber = null;
        boolean paramIsFree = false;
        String paramBusinessHours = null;
        String paramRegularHoliday = null;

        // 0x18 is the param bit or the full-rebind bit; a null param leaves all four texts null
        // and paramIsFree false.
        if ((dirtyFlags & 0x18L) != 0) {

            if (param != null) {
                paramCompanyName = param.getCompanyName();
                paramTelNumber = param.getTelNumber();
                paramIsFree = param.isFree();
                paramBusinessHours = param.getBusinessHour();
                paramRegularHoliday = param.getRegularHoliday();
            }
            if ((dirtyFlags & 0x18L) != 0) {
                // Bits 0x40 and 0x20 exist only in this local copy and choose which label resource
                // is looked up; they never reach mDirtyFlags.
                if (paramIsFree) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        // Example: setParam with isFree true gives flags 0x08, then 0x48, so freeButtonText gets
        // the free-call label, callButtonText stays 0, and buttonText takes the free one.
        int freeButtonText = (dirtyFlags & 0x40L) != 0 ? R.string.label_rent_teldialog_call_free_button : 0;
        int callButtonText = (dirtyFlags & 0x20L) != 0 ? R.string.label_rent_teldialog_call_button : 0;
        if ((dirtyFlags & 0x18L) != 0) {
            buttonText = paramIsFree ? freeButtonText : callButtonText;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, paramCompanyName);
            TextViewBindingAdapter.setText(this.mboundView2, paramTelNumber);
            TextViewBindingAdapter.setText(this.mboundView3, paramBusinessHours);
            TextViewBindingAdapter.setText(this.mboundView4, paramRegularHoliday);
            // This is the int overload of setText, so buttonText is applied as a string resource
            // id.
            this.mboundView6.setText(buttonText);
        }
        // 0x11 is the click listener or full rebind; a change to param alone skips this, and the
        // old handler stays.
        if ((dirtyFlags & 0x11L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView5, clickListener);
        }
        // 0x14 is the enabled bit or full rebind.
        if ((dirtyFlags & 0x14L) != 0) {
            this.mboundView5.setEnabled(enabled);
        }
        // 0x12 is the inquiry listener or full rebind.
        if ((dirtyFlags & 0x12L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView7, inquiryListener);
        }
    }

    /**
     * No observable fields exist (0 local fields), so this never asks for a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // bits 0-3: clickListener, inquiryListener, enabled, param; bit 4: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
