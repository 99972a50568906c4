/*
 * Declares the abstract binding for a question form made of six included sub-layouts driven by
 * eight form variables. Each setXxxVariable method only forwards to the matching abstract setXxx,
 * and the subclass implementation stores the value in the protected field that getXxxVariable
 * returns, so a getter reflects the last value passed through either setter. The constructor
 * reserves 14 local field slots, which covers the eight variables plus the six included bindings
 * that the subclass dispatches on in onFieldChange.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view.MsInputQuestionOneAnswerFormView;

public abstract class MsInputQuestionOneAnswerFormViewBinding extends ViewDataBinding {
    /**
     * Protected so the implementing subclass can assign them in its setters; each stays null until
     * its setter runs.
     */
    protected MsInputQuestionOneAnswerFormView.NameVariable nameVariable;
    protected MsInputQuestionOneAnswerFormView.RubyVariable rubyVariable;
    protected MsInputQuestionOneAnswerFormView.MailVariable mailVariable;
    protected MsInputQuestionOneAnswerFormView.AddressVariable addressVariable;
    protected MsInputQuestionOneAnswerFormView.BudgetVariable budgetVariable;
    protected MsInputQuestionOneAnswerFormView.BuildingAreaVariable buildingAreaVariable;
    protected MsInputQuestionOneAnswerFormView.TelVariable telVariable;
    protected MsInputQuestionOneAnswerFormView.MailPermissionVariable mailPermissionVariable;
    /**
     * The six included layout bindings are fixed at construction and are the targets that the
     * subclass pushes the variables into.
     */
    public final UiBuyMspropertydetailMsinputquestiononeanswerformviewAddressLayoutBinding addressLayout;
    public final UiBuyMspropertydetailMsinputquestiononeanswerformviewMailLayoutBinding mailLayout;
    public final UiBuyMspropertydetailMsinputquestiononeanswerformviewNameLayoutBinding nameLayout;
    public final UiBuyMspropertydetailMsinputquestiononeanswerformviewRubyLayoutBinding rubyLayout;
    public final UiBuyMspropertydetailMsinputquestiononeanswerformviewSurveyLayoutBinding surveyLayout;
    public final UiBuyMspropertydetailMsinputquestiononeanswerformviewTelLayoutBinding telLayout;

    public MsInputQuestionOneAnswerFormViewBinding(DataBindingComponent bindingComponent, View root_
        , UiBuyMspropertydetailMsinputquestiononeanswerformviewAddressLayoutBinding addressLayout, UiBuyMspropertydetailMsinputquestiononeanswerformviewMailLayoutBinding mailLayout, UiBuyMspropertydetailMsinputquestiononeanswerformviewNameLayoutBinding nameLayout, UiBuyMspropertydetailMsinputquestiononeanswerformviewRubyLayoutBinding rubyLayout, UiBuyMspropertydetailMsinputquestiononeanswerformviewSurveyLayoutBinding surveyLayout, UiBuyMspropertydetailMsinputquestiononeanswerformviewTelLayoutBinding telLayout) {
        // The 14 passed here is the number of local field ids, 0 to 13, that the subclass switches
        // on in onFieldChange.
        super(bindingComponent, root_, 14);
        this.addressLayout = addressLayout;
        this.mailLayout = mailLayout;
        this.nameLayout = nameLayout;
        this.rubyLayout = rubyLayout;
        this.surveyLayout = surveyLayout;
        this.telLayout = telLayout;
    }
    /**
     * Each abstract setter is implemented in the subclass to store, observe and rebind one
     * variable; these names drop the Variable suffix that the public wrappers below carry.
     */
    public abstract void setMail(MsInputQuestionOneAnswerFormView.MailVariable mail);

    public abstract void setAddress(MsInputQuestionOneAnswerFormView.AddressVariable address);

    public abstract void setName(MsInputQuestionOneAnswerFormView.NameVariable name);

    public abstract void setRuby(MsInputQuestionOneAnswerFormView.RubyVariable ruby);

    public abstract void setTel(MsInputQuestionOneAnswerFormView.TelVariable tel);

    /**
     * In the subclass, budget and building area both go to the survey sub-layout rather than to a
     * layout of their own.
     */
    public abstract void setBudget(MsInputQuestionOneAnswerFormView.BudgetVariable budget);

    public abstract void setBuildingArea(MsInputQuestionOneAnswerFormView.BuildingAreaVariable buildingArea);

    /**
     * The subclass routes mail permission to the tel sub-layout together with the tel variable.
     */
    public abstract void setMailPermission(MsInputQuestionOneAnswerFormView.MailPermissionVariable mailPermission);

    /**
     * Returns the stored field directly, which is null before any setName call.
     */
    public MsInputQuestionOneAnswerFormView.NameVariable getNameVariable() {
        return nameVariable;
    }

    /**
     * Only delegates, so any change to setName in the subclass changes what this wrapper does as
     * well.
     */
    public void setNameVariable(MsInputQuestionOneAnswerFormView.NameVariable nameVariable) {
        setName(nameVariable);
    }

    public MsInputQuestionOneAnswerFormView.RubyVariable getRubyVariable() {
        return rubyVariable;
    }

    public void setRubyVariable(MsInputQuestionOneAnswerFormView.RubyVariable rubyVariable) {
        setRuby(rubyVariable);
    }

    public MsInputQuestionOneAnswerFormView.MailVariable getMailVariable() {
        return mailVariable;
    }

    public void setMailVariable(MsInputQuestionOneAnswerFormView.MailVariable mailVariable) {
        setMail(mailVariable);
    }

    public MsInputQuestionOneAnswerFormView.AddressVariable getAddressVariable() {
        return addressVariable;
    }

    public void setAddressVariable(MsInputQuestionOneAnswerFormView.AddressVariable addressVariable) {
        setAddress(addressVariable);
    }

    public MsInputQuestionOneAnswerFormView.BudgetVariable getBudgetVariable() {
        return budgetVariable;
    }

    /**
     * The getter above sees the new value only after setBudget has assigned the field.
     */
    public void setBudgetVariable(MsInputQuestionOneAnswerFormView.BudgetVariable budgetVariable) {
        setBudget(budgetVariable);
    }

    public MsInputQuestionOneAnswerFormView.BuildingAreaVariable getBuildingAreaVariable() {
        return buildingAreaVariable;
    }

    public void setBuildingAreaVariable(MsInputQuestionOneAnswerFormView.BuildingAreaVariable buildingAreaVariable) {
        setBuildingArea(buildingAreaVariable);
    }

    public MsInputQuestionOneAnswerFormView.TelVariable getTelVariable() {
        return telVariable;
    }

    public void setTelVariable(MsInputQuestionOneAnswerFormView.TelVariable telVariable) {
        setTel(telVariable);
    }

    public MsInputQuestionOneAnswerFormView.MailPermissionVariable getMailPermissionVariable() {
        return mailPermissionVariable;
    }

    /**
     * This is the last of the eight wrapper pairs, and all of them follow the same pattern of a
     * field getter and a setter that passes through the abstract method.
     */
    public void setMailPermissionVariable(MsInputQuestionOneAnswerFormView.MailPermissionVariable mailPermissionVariable) {
        setMailPermission(mailPermissionVariable);
    }
}
