package calvizo.core.util;

import android.annotation.TargetApi;
import android.os.Build;

/**
 * 日付ユーティリティクラス。
 */
@TargetApi(Build.VERSION_CODES.DONUT)
public class DateUtil {
    
}
