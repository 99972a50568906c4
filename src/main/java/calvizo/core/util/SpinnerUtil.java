package calvizo.core.util;

import android.annotation.TargetApi;
import android.os.Build;

/**
 * {@code Spinner}拡張ユーティリティクラス。<br/>
 */
@TargetApi(Build.VERSION_CODES.DONUT)
public class SpinnerUtil {

}
