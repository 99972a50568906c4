/*
 * Binds an address form to one observable AddressVariable. The form has prefecture and city
 * spinners, town and zip inputs, three error labels and a container whose enabled state is bound.
 * setAddressVariable registers the variable at observable slot 0 and sets bit 0. onFieldChange
 * turns the variable's change notifications into bits 1 to 3, and invalidateAll sets bit 4.
 * executeBindings takes and clears these bits under the object lock, reads only the getters whose
 * mask meets them, and writes the results through SuumoBindingAdapterImpl and
 * TextViewBindingAdapter.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.AutoScrollSwitchScrollView;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view.MsInputQuestionOneAnswerFormView;

public class UiBuyMspropertydetailMsinputquestiononeanswerformviewAddressLayoutBindingImpl
        extends UiBuyMspropertydetailMsinputquestiononeanswerformviewAddressLayoutBinding {
    // Views without bindings, mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bit 0: variable, bits 1-3: observed properties, bit 4: full rebind
    public long mDirtyFlags = -1L;
    /**
     * Container at bindings index 8 whose enabled state follows getAddressEditable; the base class
     * has no field for it, so this subclass keeps it.
     */
    public final RelativeLayout mboundView8;

    static {
        // Indexes 9 to 13 come after the root at 0 and the bound views at 1 to 8; of these id-only
        // views, just searchButton at 11 is passed to the base class.
        sViewsWithIds.put(R.id.address_title_layout, 9);
        sViewsWithIds.put(R.id.zip_layout, 10);
        sViewsWithIds.put(R.id.searchButton, 11);
        sViewsWithIds.put(R.id.prefecture_layout, 12);
        sViewsWithIds.put(R.id.town_layout, 13);
    }

    public UiBuyMspropertydetailMsinputquestiononeanswerformviewAddressLayoutBindingImpl(View view,
            DataBindingComponent component) {
        // Fills a 14-slot array, one slot for each index from 0 to 13, with the views found under
        // the root, then hands it to the private constructor.
        this(view, component, ViewDataBinding.mapBindings(component, view, 14, null, sViewsWithIds));
    }

    private UiBuyMspropertydetailMsinputquestiononeanswerformviewAddressLayoutBindingImpl(View view,
            DataBindingComponent component, Object[] bindings) {
        // The slot order must match the base constructor's parameters: the bound views come from
        // slots 1 to 7 and the button from slot 11.
        super(component, view, (Spinner) bindings[4], (TextView) bindings[5], (Spinner) bindings[3],
                (Button) bindings[11], (TextInputEditText) bindings[6], (TextView) bindings[7],
                (TextInputEditText) bindings[1], (TextView) bindings[2]);
        // Fails during construction rather than at the first bind when the component lacks the
        // adapter, since executeBindings reaches every spinner, label and input through
        // mBindingComponent.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // Clears the tags that mapBindings used to locate each bound view.
        spinner1.setTag(null);
        ((AutoScrollSwitchScrollView) bindings[0]).setTag(null);
        mboundView8 = (RelativeLayout) bindings[8];
        mboundView8.setTag(null);
        label1.setTag(null);
        spinner2.setTag(null);
        inputEditText1.setTag(null);
        label2.setTag(null);
        inputEditText2.setTag(null);
        label3.setTag(null);
        setRootTag(view);
        // Sets only bit 4 and schedules a bind, so the first executeBindings writes every view
        // even before a variable is set; with no variable, the views get the null and false
        // defaults.
        invalidateAll();
    }

    @Override
    public final void setAddressVariable(MsInputQuestionOneAnswerFormView.AddressVariable variable) {
        // Moves the slot 0 registration to the new variable, so its change notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, variable);
        addressVariable = variable;
        synchronized (this) {
            // Bit 0 is in every mask that executeBindings tests, so a new variable refreshes every
            // view.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags together under the lock means a change that arrives while
        // views are being written sets fresh bits and is bound in a later pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MsInputQuestionOneAnswerFormView.AddressVariable variable = addressVariable;
        boolean addressEditable = false;
        Integer cityIndex;
        String townErrorMessage;
        boolean townEditable;
        Integer townIndex;
        boolean zipEditable;
        String districtName;
        boolean districtEnabled;
        Integer prefectureIndex;
        String town;
        String zip;
        Integer zipIndex;
        String zipErrorMessage;
        // 0x1f covers bits 0 to 4, and each getter group below is read only when its own mask
        // matches; otherwise it stays null or false. For example, with only bit 2 dirty (0x4),
        // 0x15 matches and getErrorMessage is read, while 0x11, 0x13 and 0x19 miss, so later only
        // label3's text is set.
        if ((0x1fL & dirtyFlags) != 0L) {
            // Mask 0x15 covers bits 0, 2 and 4; a null variable gives a null message.
            if ((dirtyFlags & 0x15L) != 0L && variable != null) {
                zipErrorMessage = variable.getErrorMessage();
            } else {
                zipErrorMessage = null;
            }
            if ((dirtyFlags & 0x11L) != 0L && variable != null) {
                // The *ErrorResId values are the input backgrounds; the error labels are gone
                // while their inputs are valid.
                zipIndex = variable.getZipErrorResId();
                cityIndex = variable.getCityErrorResId();
                townErrorMessage = variable.getTownErrorMessage();
                townEditable = variable.isTownValid();
                townIndex = variable.getTownErrorResId();
                zipEditable = variable.isZipValid();
                districtName = variable.getAreaErrorMessage();
                districtEnabled = variable.isAreaValid();
                addressEditable = variable.getAddressEditable();
                prefectureIndex = variable.getPrefectureErrorResId();
            } else {
                townEditable = false;
                zipEditable = false;
                districtEnabled = false;
                addressEditable = false;
                cityIndex = null;
                townErrorMessage = null;
                townIndex = null;
                districtName = null;
                prefectureIndex = null;
                zipIndex = null;
            }
            // Mask 0x19 covers bits 0, 3 and 4, so a notification with id 384 refreshes the town
            // text alone.
            town = (dirtyFlags & 0x19L) != 0L && variable != null ? variable.getTownName() : null;
            // Mask 0x13 covers bits 0, 1 and 4; onFieldChange sets bit 1 for id 396.
            if ((dirtyFlags & 0x13L) != 0L && variable != null) {
                zip = variable.getZipCode();
            } else {
                zip = null;
            }
        } else {
            townEditable = false;
            zipEditable = false;
            districtEnabled = false;
            zipIndex = null;
            cityIndex = null;
            townErrorMessage = null;
            zip = null;
            townIndex = null;
            districtName = null;
            zipErrorMessage = null;
            prefectureIndex = null;
            town = null;
        }
        // Runs only for a new variable or a full rebind. A null variable still pushes null
        // backgrounds, null texts and false flags here.
        if ((dirtyFlags & 0x11L) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setBackgroundRes(spinner1, prefectureIndex);
            mBindingComponent.getSuumoBindingAdapterImpl().setEnabledState(mboundView8, addressEditable);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(label1, districtEnabled);
            TextViewBindingAdapter.setText(label1, districtName);
            mBindingComponent.getSuumoBindingAdapterImpl().setBackgroundRes(spinner2, cityIndex);
            mBindingComponent.getSuumoBindingAdapterImpl().setBackgroundRes(inputEditText1, townIndex);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(label2, townEditable);
            TextViewBindingAdapter.setText(label2, townErrorMessage);
            mBindingComponent.getSuumoBindingAdapterImpl().setBackgroundRes(inputEditText2, zipIndex);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(label3, zipEditable);
        }
        // Each text write has its own mask, so an observed property change rewrites only the view
        // that shows it.
        if ((dirtyFlags & 0x19L) != 0L) {
            TextViewBindingAdapter.setText(inputEditText1, town);
        }
        if ((dirtyFlags & 0x13L) != 0L) {
            TextViewBindingAdapter.setText(inputEditText2, zip);
        }
        if ((dirtyFlags & 0x15L) != 0L) {
            TextViewBindingAdapter.setText(label3, zipErrorMessage);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including bit 4 left by invalidateAll.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Earlier bits are dropped, which loses nothing, because bit 4 is in all of 0x11,
            // 0x13, 0x15 and 0x19 and so rebinds every view.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the AddressVariable, is registered; notifications from any other slot are
        // declined.
        if (localFieldId == 0) {
            MsInputQuestionOneAnswerFormView.AddressVariable variable = (MsInputQuestionOneAnswerFormView.AddressVariable) object;
            // Id 0 sets the same bit as setAddressVariable, so every view refreshes.
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                    return true;
                }
            }
            // Ids 396, 397 and 384 set bits 1, 2 and 3. executeBindings tests those bits through
            // 0x13 for the zip text, 0x15 for the zip error text and 0x19 for the town text.
            if (fieldId == 396) {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                    return true;
                }
            }
            if (fieldId == 397) {
                synchronized (this) {
                    mDirtyFlags |= 4L;
                    return true;
                }
            }
            if (fieldId == 384) {
                synchronized (this) {
                    mDirtyFlags |= 8L;
                    return true;
                }
            }
        }
        // Returning false tells the framework that this notification needs no rebind.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
