package calvizo.core.util;

import android.annotation.TargetApi;
import android.os.Build;

/**
 * {@code Bitmap}ユーティリティクラス。<br>
 */
@TargetApi(Build.VERSION_CODES.DONUT)
public class BitmapUtil {
}
