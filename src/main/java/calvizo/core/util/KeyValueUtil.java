/*
 * Declares KeyValueContext, a generic nested class over K and V that has no members.
 */
package calvizo.core.util;

import android.annotation.TargetApi;
import android.os.Build;

/**
 * キーバリュー関連ユーティリティクラス。<br>
 */
@TargetApi(Build.VERSION_CODES.DONUT)
public class KeyValueUtil {

    public static class KeyValueContext<K, V> {
    }
}
