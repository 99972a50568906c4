/*
 * Restores the question fragment after a view switch: it moves focus into the shown form view in
 * the switch's direction, re-enables the fragment's buttons, clears the animating flag and logs an
 * impression for the current input state.
 */
package inquiry;

import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.fragment.MsInputQuestionOneAnswerFragment;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view.MsInputQuestionOneAnswerFormView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AnimationEndAction implements Function0 {
    public final MsInputQuestionOneAnswerFormView formView;
    public final boolean forward;
    public final MsInputQuestionOneAnswerFragment fragment;

    public AnimationEndAction(MsInputQuestionOneAnswerFormView formView, boolean forward, MsInputQuestionOneAnswerFragment fragment) {
        this.formView = formView;
        this.forward = forward;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        this.formView.setFocus(this.forward);
        this.fragment.updateButtons(true);
        // Clearing the flag lets the next-question click handler act again.
        this.fragment.isAnimating = false;
        this.fragment.sendInputItemImpression(this.fragment.inputState);
        return Unit.INSTANCE;
    }
}
