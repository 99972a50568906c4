package jp.co.solnevan.android.suumo.legacy.constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.solnevan.android.suumo.legacy.util.Value;

public class CommutingTransferNumberConstants {

    public static final ArrayList transferKeys;
    public static final ArrayList transferLabels;

    public static final Map<String, Value> transferLabelMap;

    static {
        transferKeys = new ArrayList(4);
        // "-1" is the no-preference choice and sits first; keys and labels stay index-aligned, so
        // index 0 pairs "-1" with "指定しない".
        transferKeys.add("-1");
        transferKeys.add("0");
        transferKeys.add("1");
        transferKeys.add("2");

        transferLabels = new ArrayList(4);
        transferLabels.add("指定しない");
        transferLabels.add("0回");
        transferLabels.add("1回以内");
        transferLabels.add("2回以内");


        // Mirrors the lists in order, and the map is read-only once wrapped.
        Map tempMap = new LinkedHashMap<String, Object>();
        tempMap.put("-1", new Value("指定しない"));
        tempMap.put("0", new Value("0回"));
        tempMap.put("1", new Value("1回以内"));
        tempMap.put("2", new Value("2回以内"));
        transferLabelMap = Collections.unmodifiableMap(tempMap);
    }

    /** The labels in key order, as the choice dialogs list them. */
    public static java.util.List<String> getValues() {
        return new ArrayList<String>(transferLabels);
    }

    /** The label at the given position of the choices. */
    public static String getDefValue(int index) {
        return (String) transferLabels.get(index);
    }

    /** The key at the given position of the choices. */
    public static String getDefCode(int index) {
        return (String) transferKeys.get(index);
    }

    /** The key of the choice at the given position. */
    public static String getCordAtIndex(int index) {
        return (String) transferKeys.get(index);
    }
}
