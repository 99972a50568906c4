package calvizo.core.util;

import android.annotation.TargetApi;
import android.os.Build;

/**
 * デバイス識別ユーティリティクラス。
 */
@TargetApi(Build.VERSION_CODES.DONUT)
public class IdUtil {
    
    // キャッシュデータ
    public static volatile String uuid;
}
