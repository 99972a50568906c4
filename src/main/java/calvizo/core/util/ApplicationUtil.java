/*
 * Answers two questions about the running app from Android system services: is the active network
 * connected, and is a process named after this app's package at foreground importance. Both
 * methods return false rather than failing when the service or its data is missing.
 */
package calvizo.core.util;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.List;

/**
 * {@code Application}の拡張機能ユーティリティクラス。<br>
 */
@TargetApi(Build.VERSION_CODES.DONUT)
public class ApplicationUtil {

    /**
     * ネットワークに接続されている場合は{@code true}を返す。
     * @param context コンテキスト
     * @return ネットワークに接続されている場合は{@code true}、されていない場合は{@code false}
     */
    public static boolean isNetworkConnected(final Context context) {
        final ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no network rather than an error.
        if(cm == null) return false;
        final NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the info is null, and that also gives false.
        return info != null && info.isConnected();
    }

    /**
     * アプリのプロセスがフォアグラウンドにある場合は{@code true}を返す。
     * @param context コンテキスト
     * @return フォアグラウンドの場合は{@code true}
     */
    public static boolean isForeground(final Context context) {
        final ActivityManager am =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if(am == null) return false;
        final List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if(processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Needs both foreground importance and a process name equal to the package name, so a
            // process of this app with a different name is not counted.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && context.getPackageName().equals(process.processName)) {
                return true;
            }
        }
        return false;
    }
}
