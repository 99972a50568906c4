/*
 * Runs one of three layout routines on a form view, chosen by an action fixed at construction, so
 * a single Runnable type can be handed wherever deferred work is accepted. Action 0 runs
 * updateLayout, 1 runs restoreLayout, and any other value runs refreshLayout.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view;

// actionの値に応じて、フォームビューの処理を呼び分ける
public final class ViewActionRunnable implements Runnable {
        public final int action;
        public final MsInputQuestionOneAnswerFormView view;

        public ViewActionRunnable(MsInputQuestionOneAnswerFormView msInputQuestionOneAnswerFormView, int action) {
            this.action = action;
            this.view = msInputQuestionOneAnswerFormView;
        }

        @Override // java.lang.Runnable
        public final void run() {
            int i = this.action;
            MsInputQuestionOneAnswerFormView msInputQuestionOneAnswerFormView = this.view;
            // Each routine is a static method on the form view that takes the view as its
            // argument; the default case also catches any value other than 0 and 1.
            switch (i) {
                case 0:
                    MsInputQuestionOneAnswerFormView.updateLayout(msInputQuestionOneAnswerFormView);
                    return;
                case 1:
                    MsInputQuestionOneAnswerFormView.restoreLayout(msInputQuestionOneAnswerFormView);
                    return;
                default:
                    MsInputQuestionOneAnswerFormView.refreshLayout(msInputQuestionOneAnswerFormView);
                    return;
            }
        }
    }
