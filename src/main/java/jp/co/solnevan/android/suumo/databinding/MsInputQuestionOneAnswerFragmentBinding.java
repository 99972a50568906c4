/*
 * Declares the binding for the question input screen, which holds twelve views by reference: six
 * form views of one type, three buttons, a footer container, a recommend view and an auto-scroll
 * scroll view. It passes zero local fields to ViewDataBinding, so it observes no variables and
 * gives callers typed access to these views.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.AutoScrollSwitchScrollView;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view.MsInputQuestionOneAnswerFormView;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.ui.view.RalvoVelRecommendView;

public abstract class MsInputQuestionOneAnswerFragmentBinding extends ViewDataBinding {

    /**
     * The six MsInputQuestionOneAnswerFormView fields share a type, so only the field name tells
     * which question a view holds, and swapping two of them still compiles.
     */
    public final MsInputQuestionOneAnswerFormView nameInputFormView;
    /**
     * The buttons and the footer are plain Android views that this binding only holds.
     */
    public final Button backButton;
    public final LinearLayout footerView;
    public final MsInputQuestionOneAnswerFormView rubyInputFormView;
    public final MsInputQuestionOneAnswerFormView mailInputFormView;
    public final Button nextButton;
    public final RalvoVelRecommendView recommendView;
    public final MsInputQuestionOneAnswerFormView surveyInputFormView;
    public final AutoScrollSwitchScrollView autoScrollSwitchScrollView;
    public final MsInputQuestionOneAnswerFormView addressInputFormView;
    public final MsInputQuestionOneAnswerFormView telInputFormView;
    public final Button underConfirmButton;

    /**
     * Arguments are assigned one to one in this order, so the subclass must pass them in the same
     * order, because several share a type.
     */
    public MsInputQuestionOneAnswerFragmentBinding(DataBindingComponent bindingComponent, View root_
        , MsInputQuestionOneAnswerFormView nameInputFormView, Button backButton, LinearLayout footerView, MsInputQuestionOneAnswerFormView rubyInputFormView, MsInputQuestionOneAnswerFormView mailInputFormView, Button nextButton, RalvoVelRecommendView recommendView, MsInputQuestionOneAnswerFormView surveyInputFormView, AutoScrollSwitchScrollView autoScrollSwitchScrollView, MsInputQuestionOneAnswerFormView addressInputFormView, MsInputQuestionOneAnswerFormView telInputFormView, Button underConfirmButton) {
        super(bindingComponent, root_, 0);
        this.nameInputFormView = nameInputFormView;
        this.backButton = backButton;
        this.footerView = footerView;
        this.rubyInputFormView = rubyInputFormView;
        this.mailInputFormView = mailInputFormView;
        this.nextButton = nextButton;
        this.recommendView = recommendView;
        this.surveyInputFormView = surveyInputFormView;
        this.autoScrollSwitchScrollView = autoScrollSwitchScrollView;
        this.addressInputFormView = addressInputFormView;
        this.telInputFormView = telInputFormView;
        this.underConfirmButton = underConfirmButton;
    }

}
