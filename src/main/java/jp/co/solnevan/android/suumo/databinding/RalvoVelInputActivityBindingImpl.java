/*
 * Holds the input screen's views, passed in already inflated, and drives six included
 * checkbox-item bindings from one dirty-flag word. The static tables record which slot of a
 * 54-entry binding array each included layout and each id-bearing view takes. invalidateAll marks
 * this binding fully dirty and invalidates every include. onFieldChange turns a whole-include
 * change into that include's bit. executeBindings takes and clears the bits, sets the six checkbox
 * labels only on a full invalidation, and runs each include's pending bindings. Flag reads and
 * writes happen under the binding's own monitor, so setters and the rebind never interleave on
 * mDirtyFlags.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import jp.co.solnevan.android.suumo.legacy.ui.AutoScrollSwitchScrollView;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView;
import jp.co.solnevan.android.suumo.legacy.ui.SoftInputDetectableLinearLayout;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.ui.view.RalvoVelRecommendView;

public class RalvoVelInputActivityBindingImpl extends RalvoVelInputActivityBinding {

    /**
     * Slots 1, 2 and 3 are parent views, and each holds two copies of the checkbox-item layout.
     * The bindings of those copies sit in slots 4 to 9.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // 54 is one more than the highest slot used, 53, so every index put below fits.
        sIncludes = new ViewDataBinding.IncludedLayouts(54);
        // Each call names the parent slot, the layout tags inside it, the slots their bindings
        // take and the layout resource for each. Here slot 1 holds the includes at slots 4 and 5.
        sIncludes.setIncludes(1, new String[] {"ui_buy_mspropertydetail_msinquiryinput_checkbox_item", "ui_buy_mspropertydetail_msinquiryinput_checkbox_item"},
            new int[] {4, 5},
            new int[] {jp.co.solnevan.android.suumo.R.layout.ui_buy_mspropertydetail_msinquiryinput_checkbox_item,
                jp.co.solnevan.android.suumo.R.layout.ui_buy_mspropertydetail_msinquiryinput_checkbox_item});
        // Slot 2 holds the includes at slots 6 and 7, with the same layout.
        sIncludes.setIncludes(2, new String[] {"ui_buy_mspropertydetail_msinquiryinput_checkbox_item", "ui_buy_mspropertydetail_msinquiryinput_checkbox_item"},
            new int[] {6, 7},
            new int[] {jp.co.solnevan.android.suumo.R.layout.ui_buy_mspropertydetail_msinquiryinput_checkbox_item,
                jp.co.solnevan.android.suumo.R.layout.ui_buy_mspropertydetail_msinquiryinput_checkbox_item});
        // Slot 3 holds the includes at slots 8 and 9.
        sIncludes.setIncludes(3, new String[] {"ui_buy_mspropertydetail_msinquiryinput_checkbox_item", "ui_buy_mspropertydetail_msinquiryinput_checkbox_item"},
            new int[] {8, 9},
            new int[] {jp.co.solnevan.android.suumo.R.layout.ui_buy_mspropertydetail_msinquiryinput_checkbox_item,
                jp.co.solnevan.android.suumo.R.layout.ui_buy_mspropertydetail_msinquiryinput_checkbox_item});
        // Keys are view ids and values are slots. Views with an id but no binding expression get
        // slots 10 to 53, after the include slots, so no slot is shared with the table above.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.headerView, 10);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.input_question_layout, 11);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.input_all_layout, 12);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.scrollView, 13);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.property_layout, 14);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.name_imageView, 15);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.name_sei_editText, 16);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.name_mei_editText, 17);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.name_error_textView, 18);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.kana_sei_editText, 19);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.kana_mei_editText, 20);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.kana_error_textView, 21);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.mail_imageView, 22);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.mail_editText, 23);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.mail_error_textView, 24);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.zip_imageView, 25);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.zip_editText, 26);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.address_search_buttonsView, 27);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.zip_error_textView, 28);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.address_imageView, 29);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.prefecture_spinner, 30);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.city_spinner, 31);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.prefecture_city_address_error_textView, 32);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.town_address_editText, 33);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.town_address_error_textView, 34);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.budget_any_imageView, 35);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.budget_layout, 36);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.budget_textView, 37);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.roomlayout_any_imageView, 38);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.roomlayout_layout, 39);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.buildingArea_any_imageView, 40);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.buildingArea_layout, 41);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.buildingArea_textView, 42);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.tel_imageView, 43);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.tel_editText, 44);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.tel_error_textView, 45);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.price_mail_checkBox, 46);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.mail_magazine_checkBox, 47);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.delete_textView, 48);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.buttonsView, 49);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.recommendView, 50);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.under_buttonsView, 51);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.inspection_view, 52);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.request_information_view, 53);
    }

    /**
     * Takes every view and include binding directly, so nothing here walks the view tree. The
     * parameter order must match the superclass constructor exactly: many parameters share a type,
     * so a swap would still compile but would wire the wrong view.
     */
    public RalvoVelInputActivityBindingImpl(DataBindingComponent bindingComponent, View root,
            ImageView addressImageView, ButtonsView addressSearchButtonsView, ImageView budgetAnyImageView,
            LinearLayout budgetLayout, TextView budgetTextView, ImageView buildingAreaAnyImageView,
            LinearLayout buildingAreaLayout, TextView buildingAreaTextView, ButtonsView buttonsView,
            Spinner citySpinner, TextView deleteTextView,
            UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding telCheckboxItem,
            UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding mailMagazineCheckboxItem, HeaderView headerView,
            RelativeLayout inputAllLayout, FrameLayout inputQuestionLayout, TextView kanaErrorTextView,
            TextInputEditText kanaMeiEditText, TextInputEditText kanaSeiEditText, TextInputEditText mailEditText,
            TextView mailErrorTextView, ImageView mailImageView, CheckBox mailMagazineCheckBox,
            TextView nameErrorTextView, ImageView nameImageView, TextInputEditText nameMeiEditText,
            TextInputEditText nameSeiEditText,
            UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding budgetCheckboxItem,
            UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding roomCheckboxItem,
            TextView prefectureCityAddressErrorTextView, Spinner prefectureSpinner, CheckBox priceMailCheckBox,
            LinearLayout propertyLayout, RalvoVelRecommendView recommendView, ImageView roomlayoutAnyImageView,
            SoftInputDetectableLinearLayout rootLayout, AutoScrollSwitchScrollView scrollView,
            TextInputEditText telEditText, TextView telErrorTextView, ImageView telImageView,
            UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding inspectionCheckboxItem,
            TextInputEditText townAddressEditText, TextView townAddressErrorTextView,
            UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding extraCheckboxItem, ButtonsView underButtonsView,
            TextInputEditText zipEditText, TextView zipErrorTextView, ImageView zipImageView) {
        // The superclass stores each view and include in its public fields, such as
        // budgetCheckboxItem, which the methods below read.
        super(bindingComponent, root, addressImageView, addressSearchButtonsView, budgetAnyImageView, budgetLayout,
                budgetTextView, buildingAreaAnyImageView, buildingAreaLayout, buildingAreaTextView, buttonsView,
                citySpinner, deleteTextView, telCheckboxItem, mailMagazineCheckboxItem, headerView, inputAllLayout,
                inputQuestionLayout, kanaErrorTextView, kanaMeiEditText, kanaSeiEditText, mailEditText,
                mailErrorTextView, mailImageView, mailMagazineCheckBox, nameErrorTextView, nameImageView,
                nameMeiEditText, nameSeiEditText, budgetCheckboxItem, roomCheckboxItem,
                prefectureCityAddressErrorTextView, prefectureSpinner, priceMailCheckBox, propertyLayout,
                recommendView, roomlayoutAnyImageView, rootLayout, scrollView, telEditText, telErrorTextView,
                telImageView, inspectionCheckboxItem, townAddressEditText, townAddressErrorTextView,
                extraCheckboxItem, underButtonsView, zipEditText, zipErrorTextView, zipImageView);
        // Tags the root view with this binding so the binding can be found again from the view.
        setRootTag(root);
        // As a generated binding does, the constructor ends with a full invalidation, so the first
        // rebind sets the room-layout labels (the keys that the cards' taps store their choice under).
        invalidateAll();
    }

    /**
     * Assigns 0x40 rather than OR-ing it, which drops any pending per-include bits. Nothing is
     * lost, because each include is then invalidated itself and rebound through executeBindingsOn.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // The includes are invalidated after this binding's lock is released, so this monitor is
        // not held while a child takes its own.
        budgetCheckboxItem.invalidateAll();
        roomCheckboxItem.invalidateAll();
        extraCheckboxItem.invalidateAll();
        inspectionCheckboxItem.invalidateAll();
        mailMagazineCheckboxItem.invalidateAll();
        telCheckboxItem.invalidateAll();
        // Schedules executeBindings to run later rather than calling it here.
        requestRebind();
    }

    /**
     * Returns true as soon as this binding's flags or any include has work, checking its own flags
     * first and then the includes in a fixed order. Returns false only when all seven are clean.
     */
    @Override
    public final boolean hasPendingBindings() {
        // The own flags are read under the same lock the writers use; the includes are asked
        // outside it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (budgetCheckboxItem.hasPendingBindings()) {
            return true;
        }
        if (roomCheckboxItem.hasPendingBindings()) {
            return true;
        }
        if (extraCheckboxItem.hasPendingBindings()) {
            return true;
        }
        if (inspectionCheckboxItem.hasPendingBindings()) {
            return true;
        }
        if (mailMagazineCheckboxItem.hasPendingBindings()) {
            return true;
        }
        if (telCheckboxItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // A field id of 0 means the whole included binding changed.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the include, 0 to 5, in the order budget, room, extra, inspection,
        // mail magazine, tel. Any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBudgetCheckboxItem((jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding) object, fieldId);
            case 1 :
                return onChangeRoomCheckboxItem((jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding) object, fieldId);
            case 2 :
                return onChangeExtraCheckboxItem((jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding) object, fieldId);
            case 3 :
                return onChangeInspectionCheckboxItem((jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding) object, fieldId);
            case 4 :
                return onChangeMailMagazineCheckboxItem((jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding) object, fieldId);
            case 5 :
                return onChangeTelCheckboxItem((jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a fieldId of 0 marks the include dirty, here with bit 0x1; any other fieldId returns
     * false and leaves the flags alone. For example, onFieldChange(0, item, 0) sets 0x1 and
     * returns true.
     */
    private boolean onChangeBudgetCheckboxItem(jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding BudgetCheckboxItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, with bit 0x2, for roomCheckboxItem.
     */
    private boolean onChangeRoomCheckboxItem(jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding RoomCheckboxItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, with bit 0x4, for extraCheckboxItem.
     */
    private boolean onChangeExtraCheckboxItem(jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding ExtraCheckboxItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, with bit 0x8, for inspectionCheckboxItem.
     */
    private boolean onChangeInspectionCheckboxItem(jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding InspectionCheckboxItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, with bit 0x10, for mailMagazineCheckboxItem.
     */
    private boolean onChangeMailMagazineCheckboxItem(jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding MailMagazineCheckboxItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 is the last child bit; the bit above it, 0x40, is the full-invalidation bit.
     */
    private boolean onChangeTelCheckboxItem(jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding TelCheckboxItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * The child bits 0x1 to 0x20 set no text here. They only make this pass run, and the includes
     * are rebound below whatever the bits are.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing in one locked step keeps any bit set by another thread during the
        // pass for the next pass instead of erasing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Labels are set only when 0x40 is present, and only invalidateAll sets it. Trace: after
        // the constructor the flags are 0x40, so all six labels are written. If later only the
        // room include changes, the flags are 0x2, 0x2 & 0x40 is 0, and the labels stay as they
        // were.
        if ((dirtyFlags & 0x40L) != 0) {
                // Read by label, the six run from one room up to 5K or more in the order budget,
                // room, extra, inspection, mail magazine, tel. The statements are not in that
                // order, so match each label to its include by the receiver, not by position.
                this.budgetCheckboxItem.setText("ワンルーム");
                this.extraCheckboxItem.setText("2K/DK/LDK");
                this.inspectionCheckboxItem.setText("3K/DK/LDK");
                this.mailMagazineCheckboxItem.setText("4K/DK/LDK");
                this.roomCheckboxItem.setText("1K/DK/LDK");
                this.telCheckboxItem.setText("5K以上");
        }
        // Runs each include's pending bindings within this pass, in the same order that
        // invalidateAll and hasPendingBindings use.
        executeBindingsOn(budgetCheckboxItem);
        executeBindingsOn(roomCheckboxItem);
        executeBindingsOn(extraCheckboxItem);
        executeBindingsOn(inspectionCheckboxItem);
        executeBindingsOn(mailMagazineCheckboxItem);
        executeBindingsOn(telCheckboxItem);
    }
    /**
     * Starts at 0, until the constructor's invalidateAll sets 0x40.
     */
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): budgetCheckboxItem._all
        flag 1 (0x2L): roomCheckboxItem._all
        flag 2 (0x4L): extraCheckboxItem._all
        flag 3 (0x8L): inspectionCheckboxItem._all
        flag 4 (0x10L): mailMagazineCheckboxItem._all
        flag 5 (0x20L): telCheckboxItem._all
        flag 6 (0x40L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
