/*
 * EditText that reports a back-key release to a listener before the input method handles it,
 * without consuming the key.
 */
package jp.co.solnevan.android.suumo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class BackDetectableEditText extends EditText {
    public interface OnBackPressedListener {
        public void onBackPressed(BackDetectableEditText v);
    }

    public OnBackPressedListener backPressedListener;

    public BackDetectableEditText(Context context) {
        super(context);
    }

    public BackDetectableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBackPressedListener(OnBackPressedListener listener) {
        this.backPressedListener = listener;
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // notify the listener when the back key is released
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && backPressedListener != null) {
            backPressedListener.onBackPressed(this);
        }
        // The superclass's result is returned unchanged, so the back key still reaches the input
        // method and the keyboard.
        return super.onKeyPreIme(keyCode, event);
    }
}
