package calvizo.core.util;

import android.annotation.TargetApi;
import android.os.Build;

/**
 * 総称型拡張ユーティリティクラス。<br>
 */
@TargetApi(Build.VERSION_CODES.DONUT)
public abstract class GenericUtil {

}
