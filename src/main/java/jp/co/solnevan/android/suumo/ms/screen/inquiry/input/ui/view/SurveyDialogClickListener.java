/*
 * Opens a single-choice dialog for one survey question when clicked, with the question chosen by
 * the action given at construction. Action 0 opens the budget choice and any other value opens the
 * building-area choice. Each click reads the current answer from the survey binding and looks up
 * the dialog title through the form view's context. It then hands the title, answer, option map
 * and a tag to DialogUtil together with the activity's fragment manager and the fragment. Because
 * the answer is read at click time, the dialog reflects whatever the binding held at that moment.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Map;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinputquestiononeanswerformviewSurveyLayoutBinding;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.fragment.MsInputQuestionOneAnswerFragment;

public final class SurveyDialogClickListener implements View.OnClickListener {
        /**
         * 0 picks the budget dialog; every other value picks the building-area dialog.
         */
        public final int action;
        /**
         * Supplies the support fragment manager used to show the dialog; it is fetched anew on
         * each click.
         */
        public final FragmentActivity activity;
        public final MsInputQuestionOneAnswerFragment fragment;
        public final MsInputQuestionOneAnswerFormView view;
        /**
         * Survey binding whose budget and buildingArea variables hold the current answers; either
         * variable may be null.
         */
        public final UiBuyMspropertydetailMsinputquestiononeanswerformviewSurveyLayoutBinding binding;

        public SurveyDialogClickListener(FragmentActivity fragmentActivity, MsInputQuestionOneAnswerFragment msInputQuestionOneAnswerFragment, MsInputQuestionOneAnswerFormView msInputQuestionOneAnswerFormView, UiBuyMspropertydetailMsinputquestiononeanswerformviewSurveyLayoutBinding uiBuyMspropertydetailMsinputquestiononeanswerformviewSurveyLayoutBinding, int action) {
            this.action = action;
            this.activity = fragmentActivity;
            this.fragment = msInputQuestionOneAnswerFragment;
            this.view = msInputQuestionOneAnswerFormView;
            this.binding = uiBuyMspropertydetailMsinputquestiononeanswerformviewSurveyLayoutBinding;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            // Starts as null and is shared by both branches. It stays null when the variable is
            // missing or holds no value, and is then replaced by an empty string.
            String str = null;
            UiBuyMspropertydetailMsinputquestiononeanswerformviewSurveyLayoutBinding uiBuyMspropertydetailMsinputquestiononeanswerformviewSurveyLayoutBinding = this.binding;
            View formView = this.view;
            FragmentActivity fragmentActivity = this.activity;
            switch (this.action) {
                case 0:
                    int defaultIndex = MsInputQuestionOneAnswerFormView.DEFAULT_INDEX;
                    FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                    String string = formView.getContext().getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_budget_title);
                    MsInputQuestionOneAnswerFormView.BudgetVariable budgetVariable = uiBuyMspropertydetailMsinputquestiononeanswerformviewSurveyLayoutBinding.budget;
                    if (budgetVariable != null) {
                        str = budgetVariable.maxBudget;
                    }
                    // A null budget variable and a null maxBudget both end up here as an empty
                    // string, so DialogUtil never receives null for the selection.
                    String selected = str == null ? "" : str;
                    Map options = RalvoVelInputActivity.BUDGET_OPTIONS;
                    // The tag string differs per branch, so the two dialogs shown through the same
                    // fragment manager can be told apart by tag.
                    DialogUtil.showSingleChoiceDialog(supportFragmentManager, this.fragment, "budgetSingleSelect", string, selected, options, null);
                    return;
                // Same steps as the budget branch, but it reads buildingArea.maxArea and uses the
                // building-area title, options and tag, so edits to one branch usually belong in
                // the other.
                default:
                    int defaultIndex2 = MsInputQuestionOneAnswerFormView.DEFAULT_INDEX;
                    FragmentManager supportFragmentManager2 = fragmentActivity.getSupportFragmentManager();
                    String string2 = formView.getContext().getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_buildingarea_title);
                    MsInputQuestionOneAnswerFormView.BuildingAreaVariable buildingAreaVariable = uiBuyMspropertydetailMsinputquestiononeanswerformviewSurveyLayoutBinding.buildingArea;
                    if (buildingAreaVariable != null) {
                        str = buildingAreaVariable.maxArea;
                    }
                    String selected2 = str == null ? "" : str;
                    Map options2 = RalvoVelInputActivity.BUILDING_AREA_OPTIONS;
                    DialogUtil.showSingleChoiceDialog(supportFragmentManager2, this.fragment, "buildingAreaSingleSelect", string2, selected2, options2, null);
                    return;
            }
        }
    }
