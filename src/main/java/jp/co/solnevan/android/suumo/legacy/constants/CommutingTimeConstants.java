/*
 * Provides the commute-time choices, in ten-minute steps from 10 to 90, in three parallel forms: a
 * key list, a label list and an ordered read-only map from key to a Value holding the label. The
 * getters read the lists by position, so minuteKeys and minuteLabels must stay aligned index by
 * index, and a new choice must be added in all three places.
 */
package jp.co.solnevan.android.suumo.legacy.constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.solnevan.android.suumo.legacy.util.Value;

public class CommutingTimeConstants {

    public static final ArrayList minuteKeys;
    public static final ArrayList minuteLabels;

    public static final Map<String, Value> timeLabelMap;

    static {
        // A capacity of 9 matches the nine keys added next; it only sizes the backing array and
        // does not limit the list.
        minuteKeys = new ArrayList(9);
        minuteKeys.add("10");
        minuteKeys.add("20");
        minuteKeys.add("30");
        minuteKeys.add("40");
        minuteKeys.add("50");
        minuteKeys.add("60");
        minuteKeys.add("70");
        minuteKeys.add("80");
        minuteKeys.add("90");

        minuteLabels = new ArrayList(9);
        minuteLabels.add("10分以内");
        minuteLabels.add("20分以内");
        minuteLabels.add("30分以内");
        minuteLabels.add("40分以内");
        minuteLabels.add("50分以内");
        minuteLabels.add("60分以内");
        minuteLabels.add("70分以内");
        minuteLabels.add("80分以内");
        minuteLabels.add("90分以内");


        LinkedHashMap tempMap = new LinkedHashMap();
        tempMap.put("10", new Value("10分以内"));
        tempMap.put("20", new Value("20分以内"));
        tempMap.put("30", new Value("30分以内"));
        tempMap.put("40", new Value("40分以内"));
        tempMap.put("50", new Value("50分以内"));
        tempMap.put("60", new Value("60分以内"));
        tempMap.put("70", new Value("70分以内"));
        tempMap.put("80", new Value("80分以内"));
        tempMap.put("90", new Value("90分以内"));
        timeLabelMap = Collections.unmodifiableMap(tempMap);
    }

    /** The labels in key order, as the choice dialogs list them. */
    public static java.util.List<String> getValues() {
        // Returns a copy, so changes to the returned list leave minuteLabels untouched.
        return new ArrayList<String>(minuteLabels);
    }

    /** The label at the given position of the choices. */
    public static String getDefValue(int index) {
        // Index 0 gives the first label, for key "10", and index 8 gives the last, for "90". Any
        // index outside 0 to 8 throws IndexOutOfBoundsException.
        return (String) minuteLabels.get(index);
    }

    /** The key at the given position of the choices. */
    public static String getDefCode(int index) {
        // getDefCode and getCordAtIndex read the same list in the same way, so both return "30"
        // for index 2.
        return (String) minuteKeys.get(index);
    }

    /** The key of the choice at the given position. */
    public static String getCordAtIndex(int index) {
        return (String) minuteKeys.get(index);
    }
}
