/*
 * Builds a read-only map of per-field limits at class load, with versionName at 20 and stackTrace
 * at 8000. Writes to fieldLimits throw UnsupportedOperationException.
 */
package calvizo.sds.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public final class ReportUtil {
    public static final Map fieldLimits;

    static {
        HashMap hashMap = new HashMap();
        hashMap.put("versionName", Integer.valueOf(20));
        hashMap.put("stackTrace", Integer.valueOf(8000));
        fieldLimits = Collections.unmodifiableMap(hashMap);
        System.getProperty("line.separator");
    }
}
