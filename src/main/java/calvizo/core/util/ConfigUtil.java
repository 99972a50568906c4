package calvizo.core.util;

import android.annotation.TargetApi;
import android.os.Build;

/**
 * プロパティファイル操作ユーティリティクラス。
 */
@TargetApi(Build.VERSION_CODES.DONUT)
public class ConfigUtil {

}
