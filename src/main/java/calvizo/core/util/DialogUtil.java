package calvizo.core.util;

import android.annotation.TargetApi;
import android.os.Build;

/**
 * ダイアログ関連ユーティリティクラス。
 */
@TargetApi(Build.VERSION_CODES.DONUT)
public class DialogUtil {

}
