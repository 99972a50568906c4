/*
 * Closes the soft keyboard when a TextView reports the Done editor action, leaving every other
 * action to default handling.
 */
package app.input;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.rent.ui.inquiryform.RentInquiryFormView;

public final class HideKeyboardOnEditorActionListener implements TextView.OnEditorActionListener {
    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        int i = RentInquiryFormView.DEFAULT_STATE;
        // 6 is EditorInfo.IME_ACTION_DONE; returning false lets other actions run normally.
        if (actionId != 6) {
            return false;
        }
        Object systemService = v.getContext().getSystemService("input_method");
        InputMethodManager inputMethodManager = null;
        if (systemService instanceof InputMethodManager) {
            inputMethodManager = (InputMethodManager) systemService;
        }
        // Flag 2 is HIDE_NOT_ALWAYS; whether hiding succeeded decides if the action counts as
        // consumed.
        if (inputMethodManager != null) {
            return inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 2);
        }
        return false;
    }
}
