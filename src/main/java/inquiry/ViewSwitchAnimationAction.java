/*
 * Performs the swap between two form views: it disables the fragment's buttons, hides the outgoing
 * view, shows the incoming one scrolled to the top, and starts a slide-in animation on it. The
 * forward flag picks the forward or back animation resource and is also handed to an
 * AnimationEndAction, which is passed to the listener attached to that animation so focus, buttons
 * and the animating flag can be restored.
 */
package inquiry;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.fragment.MsInputQuestionOneAnswerFragment;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.fragment.MsInputQuestionOneAnswerFragment$startAnimation$2;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view.MsInputQuestionOneAnswerFormView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewSwitchAnimationAction implements Function0 {
    public final MsInputQuestionOneAnswerFragment fragment;
    public final MsInputQuestionOneAnswerFormView hiddenView;
    public final MsInputQuestionOneAnswerFormView shownView;
    public final boolean forward;

    public ViewSwitchAnimationAction(MsInputQuestionOneAnswerFragment fragment, MsInputQuestionOneAnswerFormView hiddenView,
            MsInputQuestionOneAnswerFormView shownView, boolean forward) {
        this.fragment = fragment;
        this.hiddenView = hiddenView;
        this.shownView = shownView;
        this.forward = forward;
    }

    @Override
    public final Object invoke() {
        this.fragment.updateButtons(false);
        // 8 is View.GONE and 0 is View.VISIBLE, so the hidden view takes no layout space.
        this.hiddenView.setVisibility(8);
        MsInputQuestionOneAnswerFormView msInputQuestionOneAnswerFormView = this.shownView;
        msInputQuestionOneAnswerFormView.setVisibility(0);
        msInputQuestionOneAnswerFormView.setScrollTop();
        boolean isForward = this.forward;
        // The back animation is the default; the forward one replaces it only when forward is
        // true.
        int i2 = jp.co.solnevan.android.suumo.R.anim.ui_buy_mspropertydetail_msinputquestiononeanswerformview_back_in_translate;
        if (isForward) {
            i2 = jp.co.solnevan.android.suumo.R.anim.ui_buy_mspropertydetail_msinputquestiononeanswerformview_forward_in_translate;
        }
        AnimationEndAction animationEndAction = new AnimationEndAction(msInputQuestionOneAnswerFormView, isForward, this.fragment);
        Animation loadAnimation = AnimationUtils.loadAnimation(this.fragment.getContext(), i2);
        loadAnimation.setAnimationListener(new MsInputQuestionOneAnswerFragment$startAnimation$2(animationEndAction));
        msInputQuestionOneAnswerFormView.startAnimation(loadAnimation);
        return Unit.INSTANCE;
    }
}
