package calvizo.core.util;

import android.annotation.TargetApi;
import android.os.Build;

/**
 * DBオープンヘルパー関連ユーティリティクラス。<br>
 */
@TargetApi(Build.VERSION_CODES.DONUT)
public class SQLiteOpenHelperUtil {
    
    
}
