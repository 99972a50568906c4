/*
 * Holds the inquiry-content choices as a read-only map. Because it is a LinkedHashMap, its order
 * is "01", "03", "02", the order of insertion rather than the order of the codes.
 */
package jp.co.solnevan.android.suumo.legacy.constants;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class ConditionConstants {

    public static class Inquiry {
        public static final Map<String, String> contentLabels;
        static {
            Map map;
            map = new LinkedHashMap();

            map.put("01", "最新の空室状況を知りたい");
            map.put("03", "実際に見学したい");
            map.put("02", "詳しく教えて欲しい");

            contentLabels = Collections.unmodifiableMap(map);
        }

        public static class ContentKey {}
    }
}
