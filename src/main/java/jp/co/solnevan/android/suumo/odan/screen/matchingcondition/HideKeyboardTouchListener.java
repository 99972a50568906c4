/*
 * Adapts a KeyboardHider to View.OnTouchListener: each touch's view and event go to it, and its
 * Boolean result is returned to Android as whether the touch was consumed.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition;

import android.view.MotionEvent;
import android.view.View;

public final class HideKeyboardTouchListener implements View.OnTouchListener {
    public final KeyboardHider hider;

    public HideKeyboardTouchListener(KeyboardHider keyboardHider) {
        this.hider = keyboardHider;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = MatchingConditionActivity.INITIAL_PAGE;
        return ((Boolean) this.hider.invoke(view, motionEvent)).booleanValue();
    }
}
