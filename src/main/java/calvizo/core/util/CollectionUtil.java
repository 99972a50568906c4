package calvizo.core.util;

import android.annotation.TargetApi;
import android.os.Build;

/**
 * コレクション関連ユーティリティクラス。
 */
@TargetApi(Build.VERSION_CODES.DONUT)
public class CollectionUtil {
    
}
