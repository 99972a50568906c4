/*
 * Holds one process-wide ConcurrentHashMap keyed by Class, shared by any code that reads or writes
 * it.
 */
package calvizo.core.util;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 機能クラス共通ユーティリティクラス。
 */
@TargetApi(Build.VERSION_CODES.DONUT)
public class FeatureUtil {
    
    public static final ConcurrentHashMap<Class, Object> features = new ConcurrentHashMap<Class, Object>();
}
