/*
 * Maps an integer action, fixed at construction, to one part of a form view's data binding and
 * returns it from invoke. The binding is only looked up when invoke is called, not when the object
 * is built. What comes back varies by action: a single widget, a whole sub-layout binding, or a
 * list of six checkbox item bindings.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view;

import jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding;
import jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinputquestiononeanswerformviewSurveyLayoutBinding;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

// actionの値に応じて、フォームビューのバインディング内の要素を返す
public final class BindingsProvider implements Function0 {
        /**
         * Chooses the branch in invoke. Values 0 to 9 each have their own case, and any other
         * value, negative or above 9, returns the input layout's title.
         */
        public final int action;
        /**
         * Form view whose binding field is read on every invoke, so that binding must already be
         * assigned when invoke runs.
         */
        public final MsInputQuestionOneAnswerFormView view;

        public BindingsProvider(MsInputQuestionOneAnswerFormView msInputQuestionOneAnswerFormView, int action) {
            this.action = action;
            this.view = msInputQuestionOneAnswerFormView;
        }

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            switch (this.action) {
                case 0:
                    return this.view.binding.checkboxCardLayout.checkBox;
                case 1:
                    return this.view.binding.checkboxCardLayout.cardView;
                case 2:
                    return this.view.binding.formContainer;
                case 3:
                    MsInputQuestionOneAnswerFormView formView = this.view;
                    // A new six-slot array is built on every call. The items are read into locals
                    // out of order but stored first to sixth, so index 0 holds the first checkbox
                    // item and index 5 the sixth.
                    UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding[] checkboxItems = new UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding[6];
                    UiBuyMspropertydetailMsinputquestiononeanswerformviewSurveyLayoutBinding surveyLayout = formView.binding.surveyLayout;
                    checkboxItems[0] = surveyLayout.firstCheckboxItem;
                    UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding thirdItem = surveyLayout.thirdCheckboxItem;
                    UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding fourthItem = surveyLayout.fourthCheckboxItem;
                    UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding secondItem = surveyLayout.secondCheckboxItem;
                    checkboxItems[1] = secondItem;
                    checkboxItems[2] = thirdItem;
                    checkboxItems[3] = fourthItem;
                    checkboxItems[4] = surveyLayout.fifthCheckboxItem;
                    checkboxItems[5] = surveyLayout.sixthCheckboxItem;
                    return CollectionsKt.listOf(checkboxItems);
                case 4:
                    return this.view.binding.headerLayout;
                case 5:
                    return this.view.binding.footerLayout;
                case 6:
                    return this.view.binding.inputLayout;
                case 7:
                    return this.view.binding.surveyLayout;
                case 8:
                    return this.view.binding.checkboxCardLayout;
                case 9:
                    return this.view.binding.inputLayout.inputField;
                // Catches every action outside 0 to 9, so an unknown value yields the input title
                // instead of failing.
                default:
                    return this.view.binding.inputLayout.inputTitle;
            }
        }
    }
