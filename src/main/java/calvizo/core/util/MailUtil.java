/*
 * Declares the nested class R2Mail, which has no members.
 */
package calvizo.core.util;

import android.annotation.TargetApi;
import android.os.Build;

/**
 * メール関連ユーティリティクラス。<br>
 */
@TargetApi(Build.VERSION_CODES.DONUT)
public class MailUtil {

    public static class R2Mail {
    }
}
