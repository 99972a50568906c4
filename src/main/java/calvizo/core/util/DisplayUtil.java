package calvizo.core.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

/**
 * 画面表示関連ユーティリティクラス。
 */
@TargetApi(Build.VERSION_CODES.DONUT)
public class DisplayUtil {

    /**
     * 現在のデバイススクリーン横幅を取得します。
     * @return 現在のデバイススクリーン横幅
     */
    public static int getScreenWidth(final Context context) {
        return getDisplay(context).getWidth();
    }
    
    /**
     * 現在のデバイススクリーン縦幅を取得します。
     * @return 現在のデバイススクリーン縦幅
     */
    public static int getScreenHeight(final Context context) {
        return getDisplay(context).getHeight();
    }
    
    /**
     * 現在のデバイスディスプレイを取得します。
     * @return 現在のデバイスディスプレイ
     */
    @SuppressWarnings("deprecation")
    public static Display getDisplay(final Context context) {
        final WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay();
    }

    /**
     * dp→px単位変換をします。
     * @param dp dp単位値
     * @param context コンテキスト
     * @return px単位値
     */
    public static int dpToPx(final int dp, final Context context) {
        return (int)(dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
    
    /**
     * sp→px単位変換をします。
     * @param sp sp単位値
     * @param context コンテキスト
     * @return px単位値
     */
    public static int spToPx(final int sp, final Context context) {
        return (int)(sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
    
    /**
     * px→dp単位変換をします。
     * @param px px単位値
     * @param context コンテキスト
     * @return dp単位値
     */
    public static int pxToDp(final int px, final Context context) {
        return (int)(px / context.getResources().getDisplayMetrics().density);
    }
    
}
