package jp.co.solnevan.android.suumo.legacy.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 画面表示に関するユーティリティ
 */
public final class SuumoDisplayUtil {

    /** Smallest screen width (dp) from which a device counts as a tablet. */
    private static final int TABLET_MIN_WIDTH_DP = 600;

    private SuumoDisplayUtil() {
    }

    /**
     * タブレット端末かどうか
     *
     * @param context Context
     * @return true when the smallest screen width is 600dp or more
     */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP;
    }

    /**
     * ソフトキーボードを閉じる
     *
     * @param activity the screen whose window holds the keyboard; null does nothing
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideKeyboard(view);
    }

    /**
     * ソフトキーボードを閉じる
     *
     * @param view a view in the window that holds the keyboard; null does nothing
     */
    public static void hideKeyboard(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
