/*
 * Holds the views and the two observable form variables of the survey part of a question form: two
 * LinearLayout sections, a scroll view and six nested checkbox item bindings. A subclass
 * implements setBudget and setBuildingArea. Each setter stores its variable in mBudget or
 * mBuildingArea and schedules a rebind. bind attaches an already inflated view of the survey
 * layout. Every view field is final and set once in the constructor, so other code reaches the
 * nested checkbox bindings through these fields rather than by looking views up.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import jp.co.solnevan.android.suumo.R;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.AutoScrollSwitchScrollView;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view.MsInputQuestionOneAnswerFormView;

public abstract class UiBuyMspropertydetailMsinputquestiononeanswerformviewSurveyLayoutBinding extends ViewDataBinding {


    public final LinearLayout budgetLayout;

    public final LinearLayout buildingAreaLayout;

    public final UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding firstCheckboxItem;

    public final UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding secondCheckboxItem;

    public final UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding thirdCheckboxItem;

    public final UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding fourthCheckboxItem;

    public final AutoScrollSwitchScrollView scrollView;

    public final UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding fifthCheckboxItem;

    public final UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding sixthCheckboxItem;

    /**
     * The last value passed to setBudget, read during binding; it is null until that setter runs.
     */
    public MsInputQuestionOneAnswerFormView.BudgetVariable mBudget;

    public MsInputQuestionOneAnswerFormView.BuildingAreaVariable mBuildingArea;

    public UiBuyMspropertydetailMsinputquestiononeanswerformviewSurveyLayoutBinding(DataBindingComponent _bindingComponent, View _root
        , LinearLayout budgetLayout
        , LinearLayout buildingAreaLayout
        , UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding firstCheckboxItem
        , UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding secondCheckboxItem
        , UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding thirdCheckboxItem
        , UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding fourthCheckboxItem
        , AutoScrollSwitchScrollView scrollView
        , UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding fifthCheckboxItem
        , UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding sixthCheckboxItem
    ) {
        // The 8 is the number of local observable slots, ids 0 to 7, which the subclass uses for
        // the six checkbox items and the two variables.
        super(_bindingComponent, _root, 8);
        this.budgetLayout = budgetLayout;
        this.buildingAreaLayout = buildingAreaLayout;
        this.firstCheckboxItem = firstCheckboxItem;
        this.secondCheckboxItem = secondCheckboxItem;
        this.thirdCheckboxItem = thirdCheckboxItem;
        this.fourthCheckboxItem = fourthCheckboxItem;
        this.scrollView = scrollView;
        this.fifthCheckboxItem = fifthCheckboxItem;
        this.sixthCheckboxItem = sixthCheckboxItem;
    }

    /**
     * The implementation registers the variable for change events as well as storing it, so later
     * changes inside the object also refresh the bound text.
     */
    public abstract void setBudget(MsInputQuestionOneAnswerFormView.BudgetVariable budget);

    public abstract void setBuildingArea(MsInputQuestionOneAnswerFormView.BuildingAreaVariable buildingArea);

    /**
     * Uses the default DataBindingComponent and the survey layout resource, so the view passed in
     * must be the root of that layout.
     */
    public static UiBuyMspropertydetailMsinputquestiononeanswerformviewSurveyLayoutBinding bind(android.view.View view) {
        return (UiBuyMspropertydetailMsinputquestiononeanswerformviewSurveyLayoutBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_layout);
    }
}
