/*
 * Runs one of three enabled-state routines on a form view, passing a Boolean captured at
 * construction. Action 0 applies the state, 1 restores it, and any other value refreshes it. The
 * routine receives the Boolean given when the runnable was made, not a value read at run time.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view;

// actionの値に応じて、フォームビューの処理をBoolean付きで呼び分ける
public final class ViewBooleanRunnable implements Runnable {
        public final int action;
        /**
         * Boxed, so it may be null; how null is handled is left to the called routine.
         */
        public final Boolean enabled;
        public final MsInputQuestionOneAnswerFormView view;

        public ViewBooleanRunnable(Boolean enabled, MsInputQuestionOneAnswerFormView msInputQuestionOneAnswerFormView, int action) {
            this.action = action;
            this.enabled = enabled;
            this.view = msInputQuestionOneAnswerFormView;
        }

        @Override // java.lang.Runnable
        public final void run() {
            switch (this.action) {
                case 0:
                    MsInputQuestionOneAnswerFormView.applyEnabledState(this.enabled, this.view);
                    return;
                case 1:
                    MsInputQuestionOneAnswerFormView.restoreEnabledState(this.enabled, this.view);
                    return;
                default:
                    MsInputQuestionOneAnswerFormView.refreshEnabledState(this.enabled, this.view);
                    return;
            }
        }
    }
