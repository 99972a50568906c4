package calvizo.core.util;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * {@code LinkedHashMap}に対するLRUアルゴリズムをサポートします。<br>
 * <p>
 * 上限は{@link #size()}により判定されます。
 * @param <K> キー型
 * @param <V> バリュー型
 */
@TargetApi(Build.VERSION_CODES.DONUT)
public class LruHashMap<K, V> extends LinkedHashMap<K, V> {

    @Override
    public final boolean removeEldestEntry(final Map.Entry eldest) {
        return size() > 0;
    }
}
