/*
 * Hides the soft keyboard from the window of the touched view and reports the touch as handled, as
 * called by HideKeyboardTouchListener with a View and a MotionEvent.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import kotlin.jvm.functions.Function2;

public final class KeyboardHider implements Function2 {
    public final MatchingConditionActivity activity;

    public KeyboardHider(MatchingConditionActivity matchingConditionActivity) {
        this.activity = matchingConditionActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        View v = (View) obj;
        MotionEvent motionEvent = (MotionEvent) obj2;
        int i = MatchingConditionActivity.INITIAL_PAGE;
        // The service is cast only when it is an InputMethodManager; otherwise nothing is hidden
        // and TRUE is still returned.
        Object systemService = this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        InputMethodManager inputMethodManager = null;
        if (systemService instanceof InputMethodManager) {
            inputMethodManager = (InputMethodManager) systemService;
        }
        if (inputMethodManager != null) {
            // A keyboard shown with SHOW_FORCED stays up.
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // With TRUE, the touched view's own touch handling is skipped.
        return Boolean.TRUE;
    }
}
