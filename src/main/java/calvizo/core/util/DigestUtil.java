package calvizo.core.util;

import android.annotation.TargetApi;
import android.os.Build;

/**
 * ダイジェストユーティリティクラス。<br>
 */
@TargetApi(Build.VERSION_CODES.DONUT)
public class DigestUtil {
    
}
