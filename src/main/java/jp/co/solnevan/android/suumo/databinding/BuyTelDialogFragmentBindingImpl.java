/*
 * Binds a BuyTelDialogFragment.Variable to a dialog layout of title, company name, hours, holiday,
 * combined hours-and-holiday and number texts, plus three rows that can be shown or hidden. The
 * mapping constructor places the ten id-marked views into the base class and calls invalidateAll.
 * setVariable stores the variable, sets bit 0 and requests a rebind. executeBindings then takes
 * and clears the dirty bits under the lock and, when bit 0 or the full-rebind bit is set, copies
 * the variable's texts, gravity and visibility flags into the views. Every dirty-flag read and
 * write holds synchronized (this), while the view writes in executeBindings run outside it.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.BuyTelDialogFragment;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;

public class BuyTelDialogFragmentBindingImpl extends BuyTelDialogFragmentBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 holds the root,
     * which is why these slots start at 1.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 0: tel, bit 1: full rebind
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.fragment_dialog_teldialog_hours_layout, 1);
        sViewsWithIds.put(R.id.fragment_dialog_teldialog_title_text, 2);
        sViewsWithIds.put(R.id.fragment_dialog_teldialog_buttonsview, 3);
        sViewsWithIds.put(R.id.fragment_dialog_teldialog_company_name_text, 4);
        sViewsWithIds.put(R.id.fragment_dialog_teldialog_holiday_layout, 5);
        sViewsWithIds.put(R.id.fragment_dialog_teldialog_hours_text, 6);
        sViewsWithIds.put(R.id.fragment_dialog_teldialog_business_hours_and_regular_holiday_layout, 7);
        sViewsWithIds.put(R.id.fragment_dialog_teldialog_holiday_text, 8);
        sViewsWithIds.put(R.id.fragment_dialog_teldialog_business_hours_and_regular_holiday_text, 9);
        sViewsWithIds.put(R.id.fragment_dialog_teldialog_tel_number_text, 10);
    }

    /**
     * The views are found by their ids (slots 1 to 10 above, in the base class's argument order).
     */
    public BuyTelDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 is the slot count: the root in slot 0 plus the ten id-marked views in slots 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private BuyTelDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (LinearLayout) bindings[1], (TextView) bindings[2], (ButtonsView) bindings[3],
                (TextView) bindings[4], (LinearLayout) bindings[5], (TextView) bindings[6], (LinearLayout) bindings[7],
                (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Clearing the root view's tag and then recording this binding on it through setRootTag
        // ties the two together; invalidateAll then sets the full-rebind bit so the first
        // executeBindings fills every view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * mDirtyFlags starts at 0 and this constructor does not call invalidateAll, so nothing is
     * pending until setVariable or invalidateAll runs.
     */
    public BuyTelDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, LinearLayout freeLayout,
            TextView freeText, ButtonsView buttonsView, TextView headText, LinearLayout noInTelLayout,
            TextView noInTelText, LinearLayout officeLayout, TextView officeText, TextView telText,
            TextView timeText) {
        super(bindingComponent, root, freeLayout, freeText, buttonsView, headText, noInTelLayout, noInTelText,
                officeLayout, officeText, telText, timeText);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 0 is replaced by bit 1; executeBindings'
            // 0x3 mask treats both the same way, so nothing is lost.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Only the read of mDirtyFlags holds the lock; any nonzero value, including a lone
            // full-rebind bit, counts as pending.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void setVariable(BuyTelDialogFragment.Variable Tel) {
        // The field is written before the locked bit update, so an executeBindings that later
        // takes the lock and sees bit 0 also reads this variable.
        this.mVariable = Tel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(389);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a setVariable that runs
            // during the view writes sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BuyTelDialogFragment.Variable telVariable = mVariable;
        // Bit 0 (variable set) and bit 1 (full rebind) both cause every view to be rewritten; for
        // example, setVariable alone leaves 0x1, and 0x1 & 0x3 = 0x1.
        long telDirty = dirtyFlags & 0x3L;
        String timeText;
        String freeText;
        String noInTelText;
        String telText;
        int headGravity;
        boolean noInTelVisible;
        String officeText;
        boolean officeVisible;
        String headText;
        boolean freeVisible;

        // A null variable takes the else branch even when dirty, so the views receive null texts,
        // false visibility flags and gravity 0, which is Gravity.NO_GRAVITY.
        if (telDirty != 0L && telVariable != null) {
            // The title heads the dialog, the company name takes the gravity, and the hours,
            // holiday and combined rows show unless their gone flags are set.
            timeText = telVariable.getTitle();
            freeText = telVariable.getHours();
            noInTelText = telVariable.getHoliday();
            telText = telVariable.getTelNumber();
            headGravity = telVariable.getCompanyNameGravity();
            noInTelVisible = !telVariable.isHolidayGone();
            officeText = telVariable.getHoursAndHoliday();
            officeVisible = !telVariable.isBusinessHoursAndRegularHolidayGone();
            headText = telVariable.getCompanyName();
            freeVisible = !telVariable.isHoursGone();
        } else {
            // These defaults reach the views only when telDirty is set and the variable is null;
            // with no dirty bits, the writes below are skipped and the views keep their current
            // values.
            headGravity = 0;
            timeText = null;
            freeText = null;
            noInTelText = null;
            telText = null;
            officeText = null;
            headText = null;
            freeVisible = false;
            noInTelVisible = false;
            officeVisible = false;
        }
        // All ten writes share one mask because the layout has a single variable; visibility goes
        // through the binding component's adapter, text through TextViewBindingAdapter, and
        // gravity straight to the view.
        if (telDirty != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.contentLayout, freeVisible);
            TextViewBindingAdapter.setText(this.messageText, freeText);
            this.subtitleText.setGravity(headGravity);
            TextViewBindingAdapter.setText(this.subtitleText, headText);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mainLayout, noInTelVisible);
            TextViewBindingAdapter.setText(this.note1Text, noInTelText);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.secondLayout, officeVisible);
            TextViewBindingAdapter.setText(this.note2Text, officeText);
            TextViewBindingAdapter.setText(this.note3Text, telText);
            TextViewBindingAdapter.setText(this.titleText, timeText);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
