/*
 * Binds the question form's eight variables into its six included sub-layouts. Each setter
 * registers the new value for change observation, ORs its bit into dirtyFlags and requests a
 * rebind, and a change reported through onFieldChange sets the same bit. executeBindings snapshots
 * and clears the bits, hands each variable whose bit is set to its sub-layout, and then has every
 * sub-layout execute its own bindings. invalidateAll sets a separate bit, 0x4000, that every mask
 * in executeBindings includes, so a full pass pushes all eight variables again and also
 * invalidates the children.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view.MsInputQuestionOneAnswerFormView;

public class MsInputQuestionOneAnswerFormViewBindingImpl extends MsInputQuestionOneAnswerFormViewBinding {

    /**
     * Bits 0 to 13 follow the local field ids and bit 14 is the full-invalidate bit. Every access
     * in this class is under the instance lock, so an OR in a setter cannot be lost between the
     * read and the clear in executeBindings.
     */
    public long dirtyFlags;

    /**
     * Declares seven view slots: index 0 for the root and indexes 1 to 6 for the includes.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        // All six includes sit in the root at index 0. The names, the indexes 1 to 6 and the
        // layout resources are parallel arrays, so their order must match; for example, the fourth
        // entry pairs the address layout name with index 4 and the address layout resource.
        includedLayouts.setIncludes(0, new String[]{"ui_buy_mspropertydetail_msinputquestiononeanswerformview_name_layout",
                "ui_buy_mspropertydetail_msinputquestiononeanswerformview_ruby_layout",
                "ui_buy_mspropertydetail_msinputquestiononeanswerformview_mail_layout",
                "ui_buy_mspropertydetail_msinputquestiononeanswerformview_address_layout",
                "ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_layout",
                "ui_buy_mspropertydetail_msinputquestiononeanswerformview_tel_layout"},
            new int[]{1, 2, 3, 4, 5, 6},
            new int[]{R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview_name_layout,
                R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview_ruby_layout,
                R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview_mail_layout,
                R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview_address_layout,
                R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_layout,
                R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview_tel_layout});
    }

    /**
     * Passes the six included bindings straight to the parent, which keeps them in final fields,
     * and tags the root view so this binding can be found from it.
     */
    public MsInputQuestionOneAnswerFormViewBindingImpl(DataBindingComponent bindingComponent, View root
        , UiBuyMspropertydetailMsinputquestiononeanswerformviewAddressLayoutBinding addressLayout
        , UiBuyMspropertydetailMsinputquestiononeanswerformviewMailLayoutBinding mailLayout
        , UiBuyMspropertydetailMsinputquestiononeanswerformviewNameLayoutBinding nameLayout
        , UiBuyMspropertydetailMsinputquestiononeanswerformviewRubyLayoutBinding rubyLayout
        , UiBuyMspropertydetailMsinputquestiononeanswerformviewSurveyLayoutBinding surveyLayout
        , UiBuyMspropertydetailMsinputquestiononeanswerformviewTelLayoutBinding telLayout) {
        super(bindingComponent, root, addressLayout, mailLayout, nameLayout, rubyLayout, surveyLayout, telLayout);
        setRootTag(root);
    }

    // Each setter registers the variable for change tracking, marks its flag dirty and notifies its property id.
    @Override
    public final void setAddress(MsInputQuestionOneAnswerFormView.AddressVariable address) {
        // The first argument to updateRegistration is the local field id. It must equal the
        // onFieldChange case and the bit shift, here 4 and 0x10 = 1 << 4.
        updateRegistration(4, address);
        this.addressVariable = address;
        synchronized(this) {
                dirtyFlags |= 0x10L;
        }
        // The id passed to notifyPropertyChanged is a separate number from the local field id and does not follow from
        // it.
        notifyPropertyChanged(4);
        // requestRebind schedules a later binding pass rather than binding at once, so several
        // setters called in a row are handled by one executeBindings.
        requestRebind();
    }

    @Override
    public final void setBudget(MsInputQuestionOneAnswerFormView.BudgetVariable budget) {
        // Budget uses local id 0 and bit 0x1 but passes 13 to notifyPropertyChanged, so the two kinds of id are not
        // interchangeable.
        updateRegistration(0, budget);
        this.budgetVariable = budget;
        synchronized(this) {
                dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public final void setBuildingArea(MsInputQuestionOneAnswerFormView.BuildingAreaVariable buildingArea) {
        // Local id 13 and bit 0x2000 agree (1 << 13 = 8192 = 0x2000), while 15 is the property id
        // that gets notified.
        updateRegistration(13, buildingArea);
        this.buildingAreaVariable = buildingArea;
        synchronized(this) {
                dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public final void setMailPermission(MsInputQuestionOneAnswerFormView.MailPermissionVariable mailPermission) {
        // Id 10 pairs with bit 0x400, that is 1 << 10 = 1024.
        updateRegistration(10, mailPermission);
        this.mailPermissionVariable = mailPermission;
        synchronized(this) {
                dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(108);
        requestRebind();
    }

    @Override
    public final void setMail(MsInputQuestionOneAnswerFormView.MailVariable mail) {
        // Id 7 pairs with bit 0x80 (1 << 7 = 128).
        updateRegistration(7, mail);
        this.mailVariable = mail;
        synchronized(this) {
                dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(109);
        requestRebind();
    }

    @Override
    public final void setName(MsInputQuestionOneAnswerFormView.NameVariable name) {
        // Id 12 pairs with bit 0x1000 (1 << 12 = 4096), and the value stored here reaches
        // nameLayout through mask 0x5000 in executeBindings.
        updateRegistration(12, name);
        this.nameVariable = name;
        synchronized(this) {
                dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(125);
        requestRebind();
    }

    @Override
    public final void setRuby(MsInputQuestionOneAnswerFormView.RubyVariable ruby) {
        // Id 5 pairs with bit 0x20 (1 << 5 = 32).
        updateRegistration(5, ruby);
        this.rubyVariable = ruby;
        synchronized(this) {
                dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(353);
        requestRebind();
    }

    @Override
    public final void setTel(MsInputQuestionOneAnswerFormView.TelVariable tel) {
        // Id 1 pairs with bit 0x2. Tel shares telLayout with mail permission but keeps its own
        // bit, so setting one re-sends only that variable.
        updateRegistration(1, tel);
        this.telVariable = tel;
        synchronized(this) {
                dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(377);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4000L;
        }
        nameLayout.invalidateAll();
        rubyLayout.invalidateAll();
        mailLayout.invalidateAll();
        addressLayout.invalidateAll();
        surveyLayout.invalidateAll();
        telLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any bit set or any child reports pending bindings.
     * Children are checked in include order, and the check stops at the first true.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (nameLayout.hasPendingBindings()) {
            return true;
        }
        if (rubyLayout.hasPendingBindings()) {
            return true;
        }
        if (mailLayout.hasPendingBindings()) {
            return true;
        }
        if (addressLayout.hasPendingBindings()) {
            return true;
        }
        if (surveyLayout.hasPendingBindings()) {
            return true;
        }
        if (telLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches on the local field id. Variable ids (0, 1, 4, 5, 7, 10, 12, 13) and
     * included-layout ids (2, 3, 6, 8, 9, 11) are interleaved, and an id outside 0 to 13 returns
     * false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each case casts to the type tied to that id, so an id paired with an object of a
                // different type throws ClassCastException.
                return onChangeBudgetVariable((MsInputQuestionOneAnswerFormView.BudgetVariable) variable, fieldId);
            case 1 :
                return onChangeTelVariable((MsInputQuestionOneAnswerFormView.TelVariable) variable, fieldId);
            case 2 :
                return onChangeSurveyLayout((UiBuyMspropertydetailMsinputquestiononeanswerformviewSurveyLayoutBinding) variable, fieldId);
            case 3 :
                return onChangeMailLayout((UiBuyMspropertydetailMsinputquestiononeanswerformviewMailLayoutBinding) variable, fieldId);
            case 4 :
                return onChangeAddressVariable((MsInputQuestionOneAnswerFormView.AddressVariable) variable, fieldId);
            case 5 :
                return onChangeRubyVariable((MsInputQuestionOneAnswerFormView.RubyVariable) variable, fieldId);
            case 6 :
                return onChangeAddressLayout((UiBuyMspropertydetailMsinputquestiononeanswerformviewAddressLayoutBinding) variable, fieldId);
            case 7 :
                return onChangeMailVariable((MsInputQuestionOneAnswerFormView.MailVariable) variable, fieldId);
            case 8 :
                return onChangeRubyLayout((UiBuyMspropertydetailMsinputquestiononeanswerformviewRubyLayoutBinding) variable, fieldId);
            case 9 :
                return onChangeTelLayout((UiBuyMspropertydetailMsinputquestiononeanswerformviewTelLayoutBinding) variable, fieldId);
            case 10 :
                return onChangeMailPermissionVariable((MsInputQuestionOneAnswerFormView.MailPermissionVariable) variable, fieldId);
            case 11 :
                return onChangeNameLayout((UiBuyMspropertydetailMsinputquestiononeanswerformviewNameLayoutBinding) variable, fieldId);
            case 12 :
                return onChangeNameVariable((MsInputQuestionOneAnswerFormView.NameVariable) variable, fieldId);
            case 13 :
                return onChangeBuildingAreaVariable((MsInputQuestionOneAnswerFormView.BuildingAreaVariable) variable, fieldId);
        }
        return false;
    }
    // Each handler only reacts to field id 0, the id that stands for all properties.
    private boolean onChangeBudgetVariable(MsInputQuestionOneAnswerFormView.BudgetVariable BudgetVariable, int fieldId) {
        // A true result reports that the bit was just set; any other field id leaves the flags
        // untouched and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTelVariable(MsInputQuestionOneAnswerFormView.TelVariable TelVariable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Layout bits such as 0x4 appear in no mask of executeBindings, so they only keep
     * hasPendingBindings true until the next pass; the child still runs through executeBindingsOn.
     */
    private boolean onChangeSurveyLayout(UiBuyMspropertydetailMsinputquestiononeanswerformviewSurveyLayoutBinding SurveyLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMailLayout(UiBuyMspropertydetailMsinputquestiononeanswerformviewMailLayoutBinding MailLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressVariable(MsInputQuestionOneAnswerFormView.AddressVariable AddressVariable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRubyVariable(MsInputQuestionOneAnswerFormView.RubyVariable RubyVariable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 for the address layout is separate from bit 0x10 for the address variable, so a
     * layout change does not re-send the variable.
     */
    private boolean onChangeAddressLayout(UiBuyMspropertydetailMsinputquestiononeanswerformviewAddressLayoutBinding AddressLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMailVariable(MsInputQuestionOneAnswerFormView.MailVariable MailVariable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 marks the ruby layout, while the ruby variable uses 0x20.
     */
    private boolean onChangeRubyLayout(UiBuyMspropertydetailMsinputquestiononeanswerformviewRubyLayoutBinding RubyLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 marks the tel layout, while the tel and mail permission variables use 0x2 and
     * 0x400.
     */
    private boolean onChangeTelLayout(UiBuyMspropertydetailMsinputquestiononeanswerformviewTelLayoutBinding TelLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMailPermissionVariable(MsInputQuestionOneAnswerFormView.MailPermissionVariable MailPermissionVariable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 marks the name layout, distinct from 0x1000 for the name variable.
     */
    private boolean onChangeNameLayout(UiBuyMspropertydetailMsinputquestiononeanswerformviewNameLayoutBinding NameLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNameVariable(MsInputQuestionOneAnswerFormView.NameVariable NameVariable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBuildingAreaVariable(MsInputQuestionOneAnswerFormView.BuildingAreaVariable BuildingAreaVariable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and zeroes the field inside one lock, so a setter that runs during this
        // pass marks bits for the next pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        MsInputQuestionOneAnswerFormView.BudgetVariable budgetVariable = this.budgetVariable;
        MsInputQuestionOneAnswerFormView.TelVariable telVariable = this.telVariable;
        MsInputQuestionOneAnswerFormView.AddressVariable addressVariable = this.addressVariable;
        MsInputQuestionOneAnswerFormView.RubyVariable rubyVariable = this.rubyVariable;
        MsInputQuestionOneAnswerFormView.MailVariable mailVariable = this.mailVariable;
        MsInputQuestionOneAnswerFormView.MailPermissionVariable mailPermissionVariable = this.mailPermissionVariable;
        MsInputQuestionOneAnswerFormView.NameVariable nameVariable = this.nameVariable;
        MsInputQuestionOneAnswerFormView.BuildingAreaVariable buildingAreaVariable = this.buildingAreaVariable;
        // Each mask is a variable's bit plus 0x4000. If setAddress was the only call since the
        // last pass, the flags hold 0x10, and of all the masks only 0x4010 gives a non-zero
        // result.
        if ((dirtyFlags & 0x4010L) != 0) {
            this.addressLayout.setAddressVariable(addressVariable);
        }
        if ((dirtyFlags & 0x4080L) != 0) {
            this.mailLayout.setMailVariable(mailVariable);
        }
        // 0x5000 is 0x1000 (the name variable) plus 0x4000.
        if ((dirtyFlags & 0x5000L) != 0) {
            this.nameLayout.setNameVariable(nameVariable);
        }
        if ((dirtyFlags & 0x4020L) != 0) {
            this.rubyLayout.setRubyVariable(rubyVariable);
        }
        // The survey layout takes two variables through separate checks, so a budget change (0x1)
        // re-sends budget but not building area.
        if ((dirtyFlags & 0x4001L) != 0) {
            this.surveyLayout.setBudget(budgetVariable);
        }
        // 0x6000 is 0x2000 (building area) plus 0x4000.
        if ((dirtyFlags & 0x6000L) != 0) {
            this.surveyLayout.setBuildingArea(buildingAreaVariable);
        }
        if ((dirtyFlags & 0x4002L) != 0) {
            this.telLayout.setTel(telVariable);
        }
        // telLayout also receives two variables, gated by 0x2 and 0x400 respectively.
        if ((dirtyFlags & 0x4400L) != 0) {
            this.telLayout.setMailPermission(mailPermissionVariable);
        }
        // The children run after all values have been pushed, so each one binds with the values
        // set above. They run in the same order as the includes: name, ruby, mail, address,
        // survey, tel.
        executeBindingsOn(nameLayout);
        executeBindingsOn(rubyLayout);
        executeBindingsOn(mailLayout);
        executeBindingsOn(addressLayout);
        executeBindingsOn(surveyLayout);
        executeBindingsOn(telLayout);
    }
    /* flag mapping
        flag 0 (0x1L): budgetVariable
        flag 1 (0x2L): telVariable
        flag 2 (0x4L): surveyLayout
        flag 3 (0x8L): mailLayout
        flag 4 (0x10L): addressVariable
        flag 5 (0x20L): rubyVariable
        flag 6 (0x40L): addressLayout
        flag 7 (0x80L): mailVariable
        flag 8 (0x100L): rubyLayout
        flag 9 (0x200L): telLayout
        flag 10 (0x400L): mailPermissionVariable
        flag 11 (0x800L): nameLayout
        flag 12 (0x1000L): nameVariable
        flag 13 (0x2000L): buildingAreaVariable
        flag 14 (0x4000L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
