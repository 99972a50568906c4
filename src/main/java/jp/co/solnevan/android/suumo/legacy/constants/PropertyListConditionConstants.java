/*
 * Builds, once during class initialization, a set of ordered lookup tables, each a public static
 * final Map that pairs a condition code string with a Value label. Most tables are filled in a
 * fresh LinkedHashMap through put and Kotlin's MapsKt.putAll. Each is then finished in one of two
 * ways: it is wrapped with Collections.unmodifiableMap, or it is handed with one more key and
 * label to SharedHelpers.putOptionReturnUnmodifiable, whose result becomes the field. Derived
 * tables are computed from tables assigned earlier, through ConditionUtil.uncheckKeys or
 * ConditionUtil.orderBySelection. Their static blocks must therefore stay below the blocks that
 * assign their sources. The class declares only static fields and static initializers, so these
 * maps are all the state it holds.
 */
package jp.co.solnevan.android.suumo.legacy.constants;

import com.salesforce.marketingcloud.SharedHelpers;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.solnevan.android.suumo.legacy.util.ConditionUtil;
import jp.co.solnevan.android.suumo.legacy.util.Value;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * 物件一覧の検索条件定数クラス
 */
public class PropertyListConditionConstants {

    /** 面積 下限 */
    public static final Map<String, Value> areaMinOptions;

    static {
        // Static blocks run once, top to bottom, during class initialization, and that finishes
        // before any other thread can read these fields. Later blocks read fields from earlier
        // ones by simple name, for example minAreaFilter1 reads areaMinOptions. Java rejects
        // reading a blank final field before it is assigned, so moving a derived block above its
        // source breaks the build. An exception thrown in any block aborts initialization: the
        // first use of the class throws ExceptionInInitializerError, and every later use throws
        // NoClassDefFoundError. Each map is built on a LinkedHashMap, so iteration order is
        // insertion order. Keys are strings and are never sorted here. A TreeMap would put "10"
        // before "3", so swapping the map type changes the option order. Keys match by exact
        // string, so "5", "05" and "5.0" are three different keys. Putting a key a second time
        // replaces its value but keeps the position of the first put.
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        // "" is the first key put, so it is the first entry any iteration of areaMinOptions
        // returns. A lookup with null does not reach it. LinkedHashMap treats null and "" as
        // different keys, and no null key is put in this block, so a get(null) against temp
        // returns null rather than this entry.
        temp.put("", new Value("\u4e0b\u9650\u306a\u3057"));
        // Each key is the area as bare digits, and each label string begins with those same
        // digits: key "20" pairs with a label starting "20". Key and label are two separate
        // literals, so renumbering an entry needs both edits. Changing only the key leaves a label
        // that still shows the old number, and nothing in this block would detect the mismatch.
        temp.put("20", new Value("20\u33a1\u4ee5\u4e0a"));
        temp.put("25", new Value("25\u33a1\u4ee5\u4e0a"));
        temp.put("30", new Value("30\u33a1\u4ee5\u4e0a"));
        temp.put("35", new Value("35\u33a1\u4ee5\u4e0a"));
        temp.put("40", new Value("40\u33a1\u4ee5\u4e0a"));
        temp.put("45", new Value("45\u33a1\u4ee5\u4e0a"));
        temp.put("50", new Value("50\u33a1\u4ee5\u4e0a"));
        temp.put("55", new Value("55\u33a1\u4ee5\u4e0a"));
        temp.put("60", new Value("60\u33a1\u4ee5\u4e0a"));
        temp.put("65", new Value("65\u33a1\u4ee5\u4e0a"));
        temp.put("70", new Value("70\u33a1\u4ee5\u4e0a"));
        temp.put("80", new Value("80\u33a1\u4ee5\u4e0a"));
        temp.put("90", new Value("90\u33a1\u4ee5\u4e0a"));
        // The puts run from 20 to 70 in steps of 5 (11 keys: 20, 25, ..., 70), then 80 and 90, all
        // after the "" key. "100" is passed to SharedHelpers.putOptionReturnUnmodifiable instead of being put. Nothing in this block
        // wraps the result in Collections.unmodifiableMap, so whether this field can be changed
        // depends on what SharedHelpers.putOptionReturnUnmodifiable returns. The same applies to every field assigned straight from SharedHelpers.putOptionReturnUnmodifiable.
        areaMinOptions = SharedHelpers.putOptionReturnUnmodifiable("100\u33a1\u4ee5\u4e0a", temp, "100", temp);
    }

    /** 面積 下限(一部の選択肢を無効化) */
    public static final Map<String, Value> minAreaFilter1;
    /** 面積 下限(一部の選択肢を無効化) */
    public static final Map<String, Value> minAreaFilter2;
    /** 面積 下限(一部の選択肢を無効化) */
    public static final Map<String, Value> minAreaFilter3;
    /** 面積 下限(一部の選択肢を無効化) */
    public static final Map<String, Value> minAreaFilter4;
    /** 面積 下限(一部の選択肢を無効化) */
    public static final Map<String, Value> minAreaFilter5;

    static {
        // Every key in this array is put in areaMinOptions above. The array leaves out "", "40",
        // "50", "60", "70", "80" and "90", so those keys are not among the ones handed to
        // uncheckKeys. Whatever map uncheckKeys returns is wrapped read-only. Any put, remove or
        // clear on minAreaFilter1 therefore throws UnsupportedOperationException instead of
        // changing the table.
        minAreaFilter1 = Collections.unmodifiableMap(
            ConditionUtil.uncheckKeys(areaMinOptions, new String[] { "20", "25", "30", "35", "45", "55", "65" }));
        // Compared with minAreaFilter1, this array drops "20" and "30" and keeps "25", "35", "45",
        // "55" and "65" in the same relative order. minAreaFilter2 therefore names two fewer keys
        // of areaMinOptions than minAreaFilter1. All five keys are put in areaMinOptions before
        // this block runs.
        minAreaFilter2 = Collections.unmodifiableMap(
            ConditionUtil.uncheckKeys(areaMinOptions, new String[] { "25", "35", "45", "55", "65" }));
        // minAreaFilter3, 4 and 5 all use the array 35, 45, 55, 65, each as a separate literal.
        // Editing one array does not change the other two.
        minAreaFilter3 = Collections.unmodifiableMap(
            ConditionUtil.uncheckKeys(areaMinOptions, new String[] { "35", "45", "55", "65" }));
        minAreaFilter4 = Collections.unmodifiableMap(
            ConditionUtil.uncheckKeys(areaMinOptions, new String[] { "35", "45", "55", "65" }));
        minAreaFilter5 = Collections.unmodifiableMap(
            ConditionUtil.uncheckKeys(areaMinOptions, new String[] { "35", "45", "55", "65" }));
    }

    /** 面積 上限 */
    public static final Map<String, Value> areaMaxOptions;

    static {
        // Keys follow areaMinOptions one for one: "" first, then "20" to "90", with "100" handed
        // to the helper. Only the label strings differ, in the escape sequence that follows the
        // digits. A lower-bound choice and an upper-bound choice can therefore carry the same key,
        // for example "50", so the key alone does not tell which of the two maps it was read from.
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        temp.put("", new Value("\u4e0a\u9650\u306a\u3057"));
        temp.put("20", new Value("20\u33a1\u672a\u6e80"));
        temp.put("25", new Value("25\u33a1\u672a\u6e80"));
        temp.put("30", new Value("30\u33a1\u672a\u6e80"));
        temp.put("35", new Value("35\u33a1\u672a\u6e80"));
        temp.put("40", new Value("40\u33a1\u672a\u6e80"));
        temp.put("45", new Value("45\u33a1\u672a\u6e80"));
        temp.put("50", new Value("50\u33a1\u672a\u6e80"));
        temp.put("55", new Value("55\u33a1\u672a\u6e80"));
        temp.put("60", new Value("60\u33a1\u672a\u6e80"));
        temp.put("65", new Value("65\u33a1\u672a\u6e80"));
        temp.put("70", new Value("70\u33a1\u672a\u6e80"));
        temp.put("80", new Value("80\u33a1\u672a\u6e80"));
        temp.put("90", new Value("90\u33a1\u672a\u6e80"));
        areaMaxOptions = SharedHelpers.putOptionReturnUnmodifiable("100\u33a1\u672a\u6e80", temp, "100", temp);
    }

    /** 面積 上限(一部の選択肢を無効化) */
    public static final Map<String, Value> maxAreaFilter1;
    /** 面積 上限(一部の選択肢を無効化) */
    public static final Map<String, Value> maxAreaFilter2;
    /** 面積 上限(一部の選択肢を無効化) */
    public static final Map<String, Value> maxAreaFilter3;
    /** 面積 上限(一部の選択肢を無効化) */
    public static final Map<String, Value> maxAreaFilter4;

    static {
        // Same array as minAreaFilter1, applied to the upper-bound map.
        maxAreaFilter1 = Collections.unmodifiableMap(
            ConditionUtil.uncheckKeys(areaMaxOptions, new String[] { "20", "25", "30", "35", "45", "55", "65" }));
        // Unlike minAreaFilter2, this array does not name 25. maxAreaFilter2, 3 and 4 all use the
        // same literal 35, 45, 55, 65, each typed separately.
        maxAreaFilter2 = Collections.unmodifiableMap(
            ConditionUtil.uncheckKeys(areaMaxOptions, new String[] { "35", "45", "55", "65" }));
        maxAreaFilter3 = Collections.unmodifiableMap(
            ConditionUtil.uncheckKeys(areaMaxOptions, new String[] { "35", "45", "55", "65" }));
        maxAreaFilter4 = Collections.unmodifiableMap(
            ConditionUtil.uncheckKeys(areaMaxOptions, new String[] { "35", "45", "55", "65" }));
    }

    /** 所要時間(指定なしが先頭) */
    public static final Map<String, Value> walkTimeOptions;

    static {
        // temp is local to this block and reaches only MapsKt.putAll and
        // Collections.unmodifiableMap. After initialization it can be read only through the
        // wrapper held by walkTimeOptions, and later through walkMinutesReadOnlyOptions as well.
        // No code in this class can add, replace or remove its entries once the block ends.
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        // "3" is put here but not in walkTimeOptionsUnspecifiedLast, so a stored "3" is found only
        // in this map and in walkMinutesReadOnlyOptions. "15" and "20" are passed to MapsKt.putAll instead of being
        // put.
        temp.put("", new Value("\u6307\u5b9a\u306a\u3057"));
        // After the leading "" key the minutes rise 1, 3, 5, 7, 10 by insertion order.
        // MapsKt.putAll then appends 15 and 20, so the finished map runs "", 1, 3, 5, 7, 10, 15,
        // 20. Each label begins with the digits of its key, and key and label are separate
        // literals.
        temp.put("1", new Value("1\u5206\u4ee5\u5185"));
        temp.put("3", new Value("3\u5206\u4ee5\u5185"));
        temp.put("5", new Value("5\u5206\u4ee5\u5185"));
        temp.put("7", new Value("7\u5206\u4ee5\u5185"));
        temp.put("10", new Value("10\u5206\u4ee5\u5185"));
        // MapsKt.putAll walks the Pair array from index 0 and puts each pair, using the Pair's
        // first component as the key and its second as the value. "15" therefore lands before
        // "20", and both follow "10". If temp already held either key, the call would replace that
        // key's value and keep its earlier position, because it goes through LinkedHashMap.put.
        MapsKt.putAll(temp, new Pair[]{new Pair<>("15", new Value("15\u5206\u4ee5\u5185")), new Pair<>("20", new Value("20\u5206\u4ee5\u5185"))});
        // The unmodifiable view reads through to temp. The field exposes temp's contents as they
        // stand after the MapsKt.putAll call, not a snapshot taken earlier. The same applies to every block
        // below that wraps temp after a MapsKt.putAll call.
        walkTimeOptions = Collections.unmodifiableMap(temp);
    }

    /** 所要時間(指定なしが末尾) */
    public static final Map<String, Value> walkTimeOptionsUnspecifiedLast;

    static {
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        // "1", "5", "7", "10", "15" and "20" are put explicitly. "3" is absent. The "" key is
        // handed to SharedHelpers.putOptionReturnUnmodifiable after the numeric keys, whereas walkTimeOptions puts it first.
        temp.put("1", new Value("1\u5206\u4ee5\u5185"));
        temp.put("5", new Value("5\u5206\u4ee5\u5185"));
        temp.put("7", new Value("7\u5206\u4ee5\u5185"));
        temp.put("10", new Value("10\u5206\u4ee5\u5185"));
        temp.put("15", new Value("15\u5206\u4ee5\u5185"));
        temp.put("20", new Value("20\u5206\u4ee5\u5185"));
        // The label passed here is the same string walkTimeOptions puts for "", and the key is "".
        // temp is passed twice, in the second and fourth argument positions. The same pattern
        // appears in every call to SharedHelpers.putOptionReturnUnmodifiable in this class, so a
        // change to that call's shape touches all of them.
        walkTimeOptionsUnspecifiedLast = SharedHelpers.putOptionReturnUnmodifiable("\u6307\u5b9a\u306a\u3057", temp, "", temp);
    }

    /** 所要時間(指定なしが先頭と同じ内容) */
    public static final Map<String, Value> walkMinutesReadOnlyOptions;

    static {
        // walkTimeOptions is already a read-only view over its LinkedHashMap, so this wraps a view
        // of a view over the same entries. Both fields show the same keys, including "3", in the
        // same order. Neither offers a way to change them, since every mutating call on either
        // wrapper throws UnsupportedOperationException.
        walkMinutesReadOnlyOptions = Collections.unmodifiableMap(walkTimeOptions);
    }

    /** 築年数 */
    public static final Map<String, Value> buildingAgeOptions;

    static {
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        // Gaps are 1 or 2 up to "10", then 5 ("10", "15", "20", "25"). "30" is passed to SharedHelpers.putOptionReturnUnmodifiable.
        temp.put("", new Value("\u6307\u5b9a\u306a\u3057"));
        // Key "0" sits between "" and "1" only because it is put in that order. Its label carries
        // no digits, unlike the other numeric keys here, whose labels begin with the digits of the
        // key. A caller that builds text from the key instead of the Value would show "0" here
        // rather than this label.
        temp.put("0", new Value("\u65b0\u7bc9"));
        temp.put("1", new Value("1\u5e74\u4ee5\u5185"));
        temp.put("3", new Value("3\u5e74\u4ee5\u5185"));
        temp.put("5", new Value("5\u5e74\u4ee5\u5185"));
        temp.put("7", new Value("7\u5e74\u4ee5\u5185"));
        temp.put("10", new Value("10\u5e74\u4ee5\u5185"));
        temp.put("15", new Value("15\u5e74\u4ee5\u5185"));
        temp.put("20", new Value("20\u5e74\u4ee5\u5185"));
        temp.put("25", new Value("25\u5e74\u4ee5\u5185"));
        buildingAgeOptions = SharedHelpers.putOptionReturnUnmodifiable("30\u5e74\u4ee5\u5185", temp, "30", temp);
    }

    /** 築年数(指定なしが末尾) */
    public static final Map<String, Value> buildingAgeOptionsUnspecifiedLast;

    static {
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        // Same keys as buildingAgeOptions without a leading "" put. "30" is put explicitly, and ""
        // goes to SharedHelpers.putOptionReturnUnmodifiable last.
        temp.put("0", new Value("\u65b0\u7bc9"));
        temp.put("1", new Value("1\u5e74\u4ee5\u5185"));
        temp.put("3", new Value("3\u5e74\u4ee5\u5185"));
        temp.put("5", new Value("5\u5e74\u4ee5\u5185"));
        temp.put("7", new Value("7\u5e74\u4ee5\u5185"));
        temp.put("10", new Value("10\u5e74\u4ee5\u5185"));
        temp.put("15", new Value("15\u5e74\u4ee5\u5185"));
        temp.put("20", new Value("20\u5e74\u4ee5\u5185"));
        temp.put("25", new Value("25\u5e74\u4ee5\u5185"));
        temp.put("30", new Value("30\u5e74\u4ee5\u5185"));
        // As in walkTimeOptionsUnspecifiedLast, the "" key goes in through
        // SharedHelpers.putOptionReturnUnmodifiable rather than through put. The label passed with
        // it is the same string buildingAgeOptions puts for "" as its first entry. Keys "0" to
        // "30" carry the same label strings as in buildingAgeOptions.
        buildingAgeOptionsUnspecifiedLast = SharedHelpers.putOptionReturnUnmodifiable("\u6307\u5b9a\u306a\u3057", temp, "", temp);
    }

    /** 築年数(新築・1年以内・7年以内を無効化) */
    public static final Map<String, Value> buildingAgeFilter;

    static {
        // All three keys, "0", "1" and "7", are put in buildingAgeOptions before this block runs.
        // The source is the map with "" first, not buildingAgeOptionsUnspecifiedLast. Keys "3",
        // "5" and "10" upward are not in the array. The result of uncheckKeys is wrapped read-only
        // before it is stored.
        buildingAgeFilter = Collections.unmodifiableMap(
            ConditionUtil.uncheckKeys(buildingAgeOptions, new String[] { "0", "1", "7" }));
    }

    /** 並び順(通常) */
    public static final Map<String, Value> sortOrderOptions;

    static {
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        // Keys 0 through 21 are put in numeric order. "24" and "25" are passed to MapsKt.putAll. Keys 22 and
        // 23 are never put, so a selection array that names them refers to keys this map does not
        // hold.
        temp.put("0", new Value("\u6307\u5b9a\u306a\u3057"));
        temp.put("1", new Value("\u4fa1\u683c\u5b89\u3044\u9806"));
        temp.put("2", new Value("\u4fa1\u683c\u9ad8\u3044\u9806"));
        temp.put("3", new Value("\u9762\u7a4d\u5e83\u3044\u9806"));
        temp.put("4", new Value("\u9762\u7a4d\u72ed\u3044\u9806"));
        temp.put("5", new Value("\u7bc9\u5e74\u6570\u65b0\u3057\u3044\u9806"));
        temp.put("6", new Value("\u7bc9\u5e74\u6570\u53e4\u3044\u9806"));
        temp.put("7", new Value("\u6700\u5bc4\u99c5\uff08\u30d0\u30b9\u505c\u542b\u3080\uff09\u8fd1\u3044\u9806"));
        temp.put("8", new Value("\u6700\u5bc4\u99c5\uff08\u30d0\u30b9\u505c\u542b\u3080\uff09\u9060\u3044\u9806"));
        temp.put("9", new Value("\u5bb6\u8cc3\u5b89\u3044\u9806"));
        temp.put("10", new Value("\u5bb6\u8cc3\u9ad8\u3044\u9806"));
        // The label string for "11" is the same one MapsKt.putAll gives "24" below. Two keys in
        // this map therefore carry equal labels, so a reverse lookup from a label back to its key
        // is not unique. Searching the values in iteration order would find "11" first.
        temp.put("11", new Value("\u65b0\u7740\u9806"));
        temp.put("12", new Value("\u576a\u5358\u4fa1\u5b89\u3044\u9806"));
        temp.put("13", new Value("\u576a\u5358\u4fa1\u9ad8\u3044\u9806"));
        temp.put("14", new Value("\u9593\u53d6\u308a\u5c11\u306a\u3044\u9806"));
        temp.put("15", new Value("\u9593\u53d6\u308a\u591a\u3044\u9806"));
        temp.put("16", new Value("\u65b0\u7740\u53e4\u3044\u9806"));
        temp.put("17", new Value("\u4e2d\u5fc3\u7def\u5ea6\u7d4c\u5ea6\u304b\u3089\u8fd1\u3044\u9806"));
        temp.put("18", new Value("\u30e9\u30f3\u30c0\u30e0\u30bd\u30fc\u30c8"));
        temp.put("19", new Value("\u5b89\u3044\u9806(\u8cc3\u6599\uff0b\u7ba1\u7406\u8cbb)"));
        temp.put("20", new Value("\u9ad8\u3044\u9806(\u8cc3\u6599\uff0b\u7ba1\u7406\u8cbb)"));
        temp.put("21", new Value("\u4f4f\u6240\u5225"));
        // MapsKt.putAll appends "24" and then "25" after "21", so these are the last two entries
        // of the finished map. Neither key is already in temp, so both are added as new entries
        // rather than replacing earlier ones.
        MapsKt.putAll(temp, new Pair[]{new Pair<>("24", new Value("\u65b0\u7740\u9806")), new Pair<>("25", new Value("\u304a\u3059\u3059\u3081\u9806"))});
        sortOrderOptions = Collections.unmodifiableMap(temp);
    }

    /** ソート順(賃料＋管理費・築年・面積・住所別・新着) */
    public static final Map<String, Value> sortOrderFilter1;

    static {
        // Entries go in as 19, 20, 5, 3, and then 21 and 24 through MapsKt.putAll. Callers
        // iterating this map see that order, not the numeric one. The label for "5" here is a
        // different string from the "5" label in sortOrderOptions, so the same key shows different
        // text depending on which map a caller reads.
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        temp.put("19", new Value("\u5b89\u3044\u9806(\u8cc3\u6599\uff0b\u7ba1\u7406\u8cbb)"));
        temp.put("20", new Value("\u9ad8\u3044\u9806(\u8cc3\u6599\uff0b\u7ba1\u7406\u8cbb)"));
        temp.put("5", new Value("\u7bc9\u5e74\u65b0\u3057\u3044\u9806"));
        temp.put("3", new Value("\u9762\u7a4d\u5e83\u3044\u9806"));
        MapsKt.putAll(temp, new Pair[]{new Pair<>("21", new Value("\u4f4f\u6240\u5225")), new Pair<>("24", new Value("\u65b0\u7740\u9806"))});
        sortOrderFilter1 = Collections.unmodifiableMap(temp);
    }

    /** ソート順(おすすめ順が先頭) */
    public static final Map<String, Value> sortOrderRecommendedOptions;

    static {
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        // "25" comes first. After it the keys follow the same sequence as sortOrderFilter1 (19,
        // 20, 5, 3, 21), and "24" is passed to SharedHelpers.putOptionReturnUnmodifiable.
        temp.put("25", new Value("\u304a\u3059\u3059\u3081\u9806"));
        temp.put("19", new Value("\u5b89\u3044\u9806(\u8cc3\u6599\uff0b\u7ba1\u7406\u8cbb)"));
        temp.put("20", new Value("\u9ad8\u3044\u9806(\u8cc3\u6599\uff0b\u7ba1\u7406\u8cbb)"));
        temp.put("5", new Value("\u7bc9\u5e74\u65b0\u3057\u3044\u9806"));
        temp.put("3", new Value("\u9762\u7a4d\u5e83\u3044\u9806"));
        temp.put("21", new Value("\u4f4f\u6240\u5225"));
        // The label passed with "24" is the same string sortOrderFilter1 appends for "24" and
        // sortOrderOptions uses for both "11" and "24". The labels put for "19", "20", "5" and "3"
        // are the same strings sortOrderFilter1 puts for those keys.
        sortOrderRecommendedOptions = SharedHelpers.putOptionReturnUnmodifiable("\u65b0\u7740\u9806", temp, "24", temp);
    }

    /** ソート順(家賃・築年・面積・新着) */
    public static final Map<String, Value> sortOrderRentOptions;

    static {
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        // This variant uses keys "9" and "10", where the two variants above use "19" and "20". It
        // passes "11" to SharedHelpers.putOptionReturnUnmodifiable, not "24".
        temp.put("9", new Value("\u5bb6\u8cc3\u5b89\u3044\u9806"));
        // Keys "9" and "10" carry the same label strings as "9" and "10" in sortOrderOptions. Keys
        // "5" and "3" carry the same strings as in sortOrderFilter1. A code read from this map can
        // therefore be looked up in sortOrderOptions, except that "5" would show the other map's
        // different label.
        temp.put("10", new Value("\u5bb6\u8cc3\u9ad8\u3044\u9806"));
        temp.put("5", new Value("\u7bc9\u5e74\u65b0\u3057\u3044\u9806"));
        temp.put("3", new Value("\u9762\u7a4d\u5e83\u3044\u9806"));
        // The label passed with "11" is the same string that sortOrderOptions puts for "11". So
        // the last key of this variant and the "11" entry of the full table show identical text.
        sortOrderRentOptions = SharedHelpers.putOptionReturnUnmodifiable("\u65b0\u7740\u9806", temp, "11", temp);
    }

    /** ソート順(通常の選択肢から抜粋) */
    public static final Map<String, Value> sortOrderFilter2;
    /** ソート順(中心緯度経度から近い順を除いて抜粋) */
    public static final Map<String, Value> sortOrderFilter3;

    static {
        // The array lists keys in the order 0, 17, 1, 2, 11, 3, 4, 15, 14, 7, which is not
        // numeric, and every one of them is put in sortOrderOptions. Keys of sortOrderOptions not
        // named here include 5, 6, 8 to 10, 12, 13, 16, 18 to 21, 24 and 25. The result of
        // orderBySelection is wrapped read-only before it is stored.
        sortOrderFilter2 = Collections.unmodifiableMap(ConditionUtil.orderBySelection(sortOrderOptions,
            new String[] { "0", "17", "1", "2", "11", "3", "4", "15", "14", "7" }));
        // Same array as sortOrderFilter2 with "17" left out; every other key keeps its place in
        // the sequence. The two fields come from separate orderBySelection calls over the same
        // source, sortOrderOptions.
        sortOrderFilter3 = Collections.unmodifiableMap(ConditionUtil.orderBySelection(sortOrderOptions,
            new String[] { "0", "1", "2", "11", "3", "4", "15", "14", "7" }));
    }

    /** ソート順(新着順が指定なしの次) */
    public static final Map<String, Value> sortOrderRoomCountOptions;

    static {
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        // Every key here is also put in sortOrderOptions with the identical label string, but the
        // strings are typed separately. A label change there must be repeated here. "11" is placed
        // second by insertion order, and "14" is passed to SharedHelpers.putOptionReturnUnmodifiable.
        temp.put("0", new Value("\u6307\u5b9a\u306a\u3057"));
        temp.put("11", new Value("\u65b0\u7740\u9806"));
        temp.put("1", new Value("\u4fa1\u683c\u5b89\u3044\u9806"));
        temp.put("2", new Value("\u4fa1\u683c\u9ad8\u3044\u9806"));
        temp.put("3", new Value("\u9762\u7a4d\u5e83\u3044\u9806"));
        temp.put("4", new Value("\u9762\u7a4d\u72ed\u3044\u9806"));
        temp.put("7", new Value("\u6700\u5bc4\u99c5\uff08\u30d0\u30b9\u505c\u542b\u3080\uff09\u8fd1\u3044\u9806"));
        temp.put("15", new Value("\u9593\u53d6\u308a\u591a\u3044\u9806"));
        sortOrderRoomCountOptions = SharedHelpers.putOptionReturnUnmodifiable("\u9593\u53d6\u308a\u5c11\u306a\u3044\u9806", temp, "14", temp);
    }

    /** ソート順(築年数を含めて抜粋) */
    public static final Map<String, Value> sortOrderFilter4;
    /** ソート順(築年数を含めて抜粋・中心緯度経度から近い順を無効化) */
    public static final Map<String, Value> sortOrderFilter5;
    /** ソート順(抜粋) */
    public static final Map<String, Value> sortOrderFilter6;
    /** ソート順(抜粋・中心緯度経度から近い順を無効化) */
    public static final Map<String, Value> sortOrderFilter7;
    /** ソート順(築年数を含めて抜粋) */
    public static final Map<String, Value> sortOrderFilter8;
    /** ソート順(築年数を含めて抜粋・中心緯度経度から近い順を無効化) */
    public static final Map<String, Value> sortOrderFilter9;
    /** ソート順(間取りを除いて抜粋) */
    public static final Map<String, Value> sortOrderFilter10;
    /** ソート順(間取りを除いて抜粋・中心緯度経度から近い順を無効化) */
    public static final Map<String, Value> sortOrderFilter11;
    /** ソート順(抜粋) */
    public static final Map<String, Value> sortOrderFilter12;
    /** ソート順(抜粋・中心緯度経度から近い順を無効化) */
    public static final Map<String, Value> sortOrderFilter13;

    static {
        // This is the sortOrderFilter2 sequence with "5" and "6" inserted after "4", giving twelve
        // keys: 0, 17, 1, 2, 11, 3, 4, 5, 6, 15, 14, 7. Both inserted keys are put in
        // sortOrderOptions with their own labels.
        sortOrderFilter4 = Collections.unmodifiableMap(
            ConditionUtil.orderBySelection(sortOrderOptions, new String[] { "0", "17", "1", "2", "11", "3", "4",
                "5", "6", "15", "14", "7" }));
        // The source here is sortOrderFilter4, already wrapped read-only, not sortOrderOptions.
        // The array names only "17". This field must therefore stay below sortOrderFilter4 in this
        // block, or the compiler rejects the read of a blank final.
        sortOrderFilter5 = Collections.unmodifiableMap(
            ConditionUtil.uncheckKeys(sortOrderFilter4, new String[] { "17" }));

        // The array matches sortOrderFilter2 element for element but is typed again.
        // sortOrderFilter12 below repeats it a third time, so editing one of the three arrays
        // leaves the other two unchanged.
        sortOrderFilter6 = Collections.unmodifiableMap(
            ConditionUtil.orderBySelection(sortOrderOptions, new String[] { "0", "17", "1", "2", "11", "3", "4",
                "15", "14", "7" }));
        // This pairs with sortOrderFilter6 the way sortOrderFilter5 pairs with sortOrderFilter4:
        // the source is the already wrapped map, and only "17" is named.
        sortOrderFilter7 = Collections.unmodifiableMap(
            ConditionUtil.uncheckKeys(sortOrderFilter6, new String[] { "17" }));

        // The array is the same as sortOrderFilter4's, typed again. The two fields are built from
        // equal arguments by separate calls to orderBySelection.
        sortOrderFilter8 = Collections.unmodifiableMap(
            ConditionUtil.orderBySelection(sortOrderOptions, new String[] { "0", "17", "1", "2", "11", "3", "4",
                "5", "6", "15", "14", "7" }));
        // The source is sortOrderFilter8, and only "17" is named, as for the other odd-numbered
        // variants in this block.
        sortOrderFilter9 = Collections.unmodifiableMap(
            ConditionUtil.uncheckKeys(sortOrderFilter8, new String[] { "17" }));

        // This array stops at "4" and goes straight to "7". It leaves out "5", "6", "15" and "14",
        // which sortOrderFilter4 names. All eight of its keys, 0, 17, 1, 2, 11, 3, 4 and 7, are
        // put in sortOrderOptions.
        sortOrderFilter10 = Collections.unmodifiableMap(
            ConditionUtil.orderBySelection(sortOrderOptions, new String[] { "0", "17", "1", "2", "11", "3", "4",
                "7" }));
        // The source is sortOrderFilter10, and "17" is the only key named.
        sortOrderFilter11 = Collections.unmodifiableMap(
            ConditionUtil.uncheckKeys(sortOrderFilter10, new String[] { "17" }));

        // This is the third copy of the sortOrderFilter2 array, after sortOrderFilter6.
        sortOrderFilter12 = Collections.unmodifiableMap(
            ConditionUtil.orderBySelection(sortOrderOptions, new String[] { "0", "17", "1", "2", "11", "3", "4",
                "15", "14", "7" }));
        // The source is sortOrderFilter12, and "17" is the only key named.
        sortOrderFilter13 = Collections.unmodifiableMap(
            ConditionUtil.uncheckKeys(sortOrderFilter12, new String[] { "17" }));
    }

    /** 並び順(登録順) */
    public static final Map<String, Value> registrationOrderOptions;

    static {
        // ソート順をベースに選択肢を生成
        final Map<String, Value> temp =
            ConditionUtil.orderBySelection(sortOrderOptions, new String[] { "0", "1", "2", "5", "3" });
        // These puts require orderBySelection to return a map that accepts put. A read-only result
        // would make the first put throw and abort class initialization. Map.put replaces the
        // value for a key already present, so "0", "1", "2" and "5" get new labels here. "3" keeps
        // whatever value orderBySelection gave it. Each new Value uses the two-argument
        // constructor with true.
        temp.put("0", new Value("\u767b\u9332\u9806", true));
        temp.put("1", new Value("\u5b89\u3044\u9806", true));
        temp.put("2", new Value("\u9ad8\u3044\u9806", true));
        temp.put("5", new Value("\u7bc9\u5e74\u65b0\u3057\u3044\u9806", true));
        // The wrapper is taken after the four puts, so the relabelled entries are what
        // registrationOrderOptions shows. The selection array and the four replaced keys match the
        // browsingOrderOptions block below.
        registrationOrderOptions = Collections.unmodifiableMap(temp);
    }

    /** 並び順(閲覧順) */
    public static final Map<String, Value> browsingOrderOptions;

    static {
        // ソート順をベースに選択肢を生成
        final Map<String, Value> temp =
            ConditionUtil.orderBySelection(sortOrderOptions, new String[] { "0", "1", "2", "5", "3" });
        // This uses the same selection array and the same four keys as registrationOrderOptions.
        // Only the label for "0" differs. The labels for "1", "2" and "5" are the same strings as
        // there, each again built with the two-argument constructor and true.
        temp.put("0", new Value("\u95b2\u89a7\u9806", true));
        temp.put("1", new Value("\u5b89\u3044\u9806", true));
        temp.put("2", new Value("\u9ad8\u3044\u9806", true));
        temp.put("5", new Value("\u7bc9\u5e74\u65b0\u3057\u3044\u9806", true));
        browsingOrderOptions = Collections.unmodifiableMap(temp);
    }

    /** 賃料 下限 */
    public static final Map<String, Value> priceLowerBoundOptions;

    static {
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        temp.put("", new Value("\u4e0b\u9650\u306a\u3057"));
        // From 3 to 20 the keys step by 0.5, giving 35 keys: 3, 3.5, ..., 19.5, 20. Then come 21
        // to 30 by 1 (10 keys), then 35 and 40. With the leading "" that makes 48 puts. "50" and
        // "100" go to MapsKt.putAll. Decimal keys match as text, so "3.50" or "3.0" would not find an entry.
        temp.put("3", new Value("3\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("3.5", new Value("3.5\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("4", new Value("4\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("4.5", new Value("4.5\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("5", new Value("5\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("5.5", new Value("5.5\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("6", new Value("6\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("6.5", new Value("6.5\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("7", new Value("7\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("7.5", new Value("7.5\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("8", new Value("8\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("8.5", new Value("8.5\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("9", new Value("9\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("9.5", new Value("9.5\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("10", new Value("10\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("10.5", new Value("10.5\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("11", new Value("11\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("11.5", new Value("11.5\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("12", new Value("12\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("12.5", new Value("12.5\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("13", new Value("13\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("13.5", new Value("13.5\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("14", new Value("14\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("14.5", new Value("14.5\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("15", new Value("15\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("15.5", new Value("15.5\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("16", new Value("16\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("16.5", new Value("16.5\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("17", new Value("17\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("17.5", new Value("17.5\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("18", new Value("18\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("18.5", new Value("18.5\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("19", new Value("19\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("19.5", new Value("19.5\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("20", new Value("20\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("21", new Value("21\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("22", new Value("22\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("23", new Value("23\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("24", new Value("24\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("25", new Value("25\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("26", new Value("26\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("27", new Value("27\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("28", new Value("28\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("29", new Value("29\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("30", new Value("30\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("35", new Value("35\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("40", new Value("40\u4e07\u5186\u4ee5\u4e0a"));
        // MapsKt.putAll appends "50" and then "100" after "40". The gaps between consecutive
        // amounts widen to 10 and then to 50, after the steps of 0.5, 1 and 5 above. Neither key
        // was put earlier, so both become new trailing entries.
        MapsKt.putAll(temp, new Pair[]{new Pair<>("50", new Value("50\u4e07\u5186\u4ee5\u4e0a")), new Pair<>("100", new Value("100\u4e07\u5186\u4ee5\u4e0a"))});
        priceLowerBoundOptions = Collections.unmodifiableMap(temp);
    }

    /** 賃料 上限 */
    public static final Map<String, Value> priceUpperBoundOptions;

    static {
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        // Same 0.5 and 1 steps as the lower bound, with "50" put explicitly: 35 + 10 + 3 = 48 puts
        // and no "" put. "100" and "" are passed to MapsKt.putAll after them. In priceLowerBoundOptions, by
        // contrast, "" is the first key put.
        temp.put("3", new Value("3\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("3.5", new Value("3.5\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("4", new Value("4\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("4.5", new Value("4.5\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("5", new Value("5\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("5.5", new Value("5.5\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("6", new Value("6\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("6.5", new Value("6.5\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("7", new Value("7\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("7.5", new Value("7.5\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("8", new Value("8\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("8.5", new Value("8.5\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("9", new Value("9\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("9.5", new Value("9.5\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("10", new Value("10\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("10.5", new Value("10.5\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("11", new Value("11\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("11.5", new Value("11.5\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("12", new Value("12\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("12.5", new Value("12.5\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("13", new Value("13\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("13.5", new Value("13.5\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("14", new Value("14\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("14.5", new Value("14.5\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("15", new Value("15\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("15.5", new Value("15.5\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("16", new Value("16\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("16.5", new Value("16.5\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("17", new Value("17\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("17.5", new Value("17.5\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("18", new Value("18\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("18.5", new Value("18.5\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("19", new Value("19\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("19.5", new Value("19.5\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("20", new Value("20\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("21", new Value("21\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("22", new Value("22\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("23", new Value("23\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("24", new Value("24\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("25", new Value("25\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("26", new Value("26\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("27", new Value("27\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("28", new Value("28\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("29", new Value("29\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("30", new Value("30\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("35", new Value("35\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("40", new Value("40\u4e07\u5186\u4ee5\u4e0b"));
        temp.put("50", new Value("50\u4e07\u5186\u4ee5\u4e0b"));
        // temp holds no "" key before this call, so the "" pair is appended as a new last entry
        // instead of replacing one. That is what puts the no-limit choice at the end of this map's
        // iteration order, right after "100".
        MapsKt.putAll(temp, new Pair[]{new Pair<>("100", new Value("100\u4e07\u5186\u4ee5\u4e0b")), new Pair<>("", new Value("\u4e0a\u9650\u306a\u3057"))});
        priceUpperBoundOptions = Collections.unmodifiableMap(temp);
    }

    /** 賃料に含める費用・初期費用の条件 */
    public static final Map<String, Value> rentConditionOptions;

    static {
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        // Keys "1" and "2" are put. "3" and "4" are passed to MapsKt.putAll.
        temp.put("1", new Value("\u7ba1\u7406\u8cbb\u30fb\u5171\u76ca\u8cbb\u8fbc\u307f"));
        temp.put("2", new Value("\u99d0\u8eca\u5834\u4ee3\u8fbc\u307f"));
        // MapsKt.putAll appends "3" and "4", giving "1" to "4" in order. None of these keys is
        // zero-padded, unlike the three-digit codes in featureOptions and cardPaymentOptions.
        MapsKt.putAll(temp, new Pair[]{new Pair<>("3", new Value("\u793c\u91d1\u306a\u3057")), new Pair<>("4", new Value("\u6577\u91d1\u30fb\u4fdd\u8a3c\u91d1\u306a\u3057"))});
        rentConditionOptions = Collections.unmodifiableMap(temp);
    }

    /** カード決済 */
    public static final Map<String, Value> cardPaymentOptions;

    static {
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        // temp is empty when MapsKt.putAll runs, so the map holds exactly "085" and "086" in that
        // order. Both keys and both label strings are also the first two puts of featureOptions,
        // typed separately. A label change must therefore be made in both places to keep the two
        // tables consistent.
        MapsKt.putAll(temp, new Pair[]{new Pair<>("085", new Value("\u521d\u671f\u8cbb\u7528\u30ab\u30fc\u30c9\u6c7a\u6e08\u53ef")), new Pair<>("086", new Value("\u5bb6\u8cc3\u30ab\u30fc\u30c9\u6c7a\u6e08\u53ef"))});
        cardPaymentOptions = Collections.unmodifiableMap(temp);
    }

    /** お得条件 */
    public static final Map<String, Value> bargainOptions;

    static {
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        // featureOptions puts "066" and "050" and passes "059" and "060" to MapsKt.putAll. This map does the
        // reverse: it puts "059" and "060" and passes "066" and "050".
        temp.put("059", new Value("\u30d5\u30ea\u30fc\u30ec\u30f3\u30c8"));
        temp.put("060", new Value("\u7279\u5b9a\u512a\u826f\u8cc3\u8cb8\u4f4f\u5b85"));
        // The labels for "066" and "050" are the same strings featureOptions puts for those keys,
        // and the same holds for "059" and "060". Iteration order here is 059, 060, 066, 050, so
        // the codes do not follow numeric order.
        MapsKt.putAll(temp, new Pair[]{new Pair<>("066", new Value("\u30a4\u30f3\u30bf\u30fc\u30cd\u30c3\u30c8\u7121\u6599")), new Pair<>("050", new Value("\u4fdd\u8a3c\u4eba\u4e0d\u8981"))});
        bargainOptions = Collections.unmodifiableMap(temp);
    }

    /** 間取り */
    public static final Map<String, Value> madoriAdressOptions;

    static {
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        // Keys are two-digit, zero-padded strings, so "1" does not match "01". "13" and "14" are
        // passed to MapsKt.putAll.
        temp.put("01", new Value("\u30ef\u30f3\u30eb\u30fc\u30e0"));
        temp.put("02", new Value("1K"));
        temp.put("03", new Value("1DK"));
        temp.put("04", new Value("1LDK"));
        temp.put("05", new Value("2K"));
        temp.put("06", new Value("2DK"));
        temp.put("07", new Value("2LDK"));
        temp.put("08", new Value("3K"));
        temp.put("09", new Value("3DK"));
        temp.put("10", new Value("3LDK"));
        temp.put("11", new Value("4K"));
        temp.put("12", new Value("4DK"));
        // The label for "14" is the same string that layoutTypeOptions uses for its key "6",
        // although the two maps use different key schemes.
        MapsKt.putAll(temp, new Pair[]{new Pair<>("13", new Value("4LDK")), new Pair<>("14", new Value("5K\u4ee5\u4e0a"))});
        madoriAdressOptions = Collections.unmodifiableMap(temp);
    }

    /** 建物種別 */
    public static final Map<String, Value> buildingTypeOptions;

    static {
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        temp.put("1", new Value("\u30de\u30f3\u30b7\u30e7\u30f3"));
        temp.put("2", new Value("\u30a2\u30d1\u30fc\u30c8"));
        // "1" and "2" are put, and "3" goes to SharedHelpers.putOptionReturnUnmodifiable with its
        // label. These keys are single digits without padding, unlike the two-digit codes of
        // madoriAdressOptions.
        buildingTypeOptions = SharedHelpers.putOptionReturnUnmodifiable("\u4e00\u6238\u5efa\u3066\u30fb\u305d\u306e\u4ed6", temp, "3", temp);
    }

    /** 構造 */
    public static final Map<String, Value> structureOptions;

    static {
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        temp.put("1", new Value("\u9244\u7b4b\u7cfb"));
        temp.put("2", new Value("\u9244\u9aa8\u7cfb"));
        // Two keys are put and two are appended by MapsKt.putAll, giving "1" to "4" in numeric
        // order.
        MapsKt.putAll(temp, new Pair[]{new Pair<>("3", new Value("\u6728\u9020")), new Pair<>("4", new Value("\u30d6\u30ed\u30c3\u30af\uff65\u305d\u306e\u4ed6"))});
        structureOptions = Collections.unmodifiableMap(temp);
    }

    /** 面積 下限 */
    public static final Map<String, Value> landAreaOptions;

    static {
        // Keys and label strings match areaMinOptions entry for entry, with "" first and "100"
        // passed to SharedHelpers.putOptionReturnUnmodifiable. The two maps are built separately,
        // so changing one leaves the other as it is.
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        temp.put("", new Value("\u4e0b\u9650\u306a\u3057"));
        temp.put("20", new Value("20\u33a1\u4ee5\u4e0a"));
        temp.put("25", new Value("25\u33a1\u4ee5\u4e0a"));
        temp.put("30", new Value("30\u33a1\u4ee5\u4e0a"));
        temp.put("35", new Value("35\u33a1\u4ee5\u4e0a"));
        temp.put("40", new Value("40\u33a1\u4ee5\u4e0a"));
        temp.put("45", new Value("45\u33a1\u4ee5\u4e0a"));
        temp.put("50", new Value("50\u33a1\u4ee5\u4e0a"));
        temp.put("55", new Value("55\u33a1\u4ee5\u4e0a"));
        temp.put("60", new Value("60\u33a1\u4ee5\u4e0a"));
        temp.put("65", new Value("65\u33a1\u4ee5\u4e0a"));
        temp.put("70", new Value("70\u33a1\u4ee5\u4e0a"));
        temp.put("80", new Value("80\u33a1\u4ee5\u4e0a"));
        temp.put("90", new Value("90\u33a1\u4ee5\u4e0a"));
        landAreaOptions = SharedHelpers.putOptionReturnUnmodifiable("100\u33a1\u4ee5\u4e0a", temp, "100", temp);
    }

    /** 面積 上限 */
    public static final Map<String, Value> landAreaUpperOptions;

    static {
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        // No "" key is put. "100" is put explicitly and "" goes to SharedHelpers.putOptionReturnUnmodifiable last. The label strings end
        // in a different suffix from those in areaMaxOptions.
        temp.put("20", new Value("20\u33a1\u4ee5\u4e0b"));
        temp.put("25", new Value("25\u33a1\u4ee5\u4e0b"));
        temp.put("30", new Value("30\u33a1\u4ee5\u4e0b"));
        temp.put("35", new Value("35\u33a1\u4ee5\u4e0b"));
        temp.put("40", new Value("40\u33a1\u4ee5\u4e0b"));
        temp.put("45", new Value("45\u33a1\u4ee5\u4e0b"));
        temp.put("50", new Value("50\u33a1\u4ee5\u4e0b"));
        temp.put("55", new Value("55\u33a1\u4ee5\u4e0b"));
        temp.put("60", new Value("60\u33a1\u4ee5\u4e0b"));
        temp.put("65", new Value("65\u33a1\u4ee5\u4e0b"));
        temp.put("70", new Value("70\u33a1\u4ee5\u4e0b"));
        temp.put("80", new Value("80\u33a1\u4ee5\u4e0b"));
        temp.put("90", new Value("90\u33a1\u4ee5\u4e0b"));
        temp.put("100", new Value("100\u33a1\u4ee5\u4e0b"));
        landAreaUpperOptions = SharedHelpers.putOptionReturnUnmodifiable("\u4e0a\u9650\u306a\u3057", temp, "", temp);
    }

    /** 向き */
    public static final Map<String, Value> directionOptions;

    static {
        // temp is declared as Map rather than LinkedHashMap, but the object is a LinkedHashMap, so
        // iteration still follows insertion order. Keys "1" to "8" go in numeric order.
        final Map<String, Value> temp = new LinkedHashMap<String, Value>();
        temp.put("1", new Value("\u5317"));
        temp.put("2", new Value("\u5317\u6771"));
        temp.put("3", new Value("\u6771"));
        temp.put("4", new Value("\u5357\u6771"));
        temp.put("5", new Value("\u5357"));
        temp.put("6", new Value("\u5357\u897f"));
        temp.put("7", new Value("\u897f"));
        temp.put("8", new Value("\u5317\u897f"));
        // "0" is put last although it is the smallest code, so it is the final entry a caller
        // iterates. It is the only entry in this map built with the two-argument Value
        // constructor, passing false.
        temp.put("0", new Value("\u305d\u306e\u4ed6", false));
        directionOptions = Collections.unmodifiableMap(temp);
    }

    /** こだわり条件 */
    public static final Map<String, Value> featureOptions;

    static {
        // Keys that start with "__sec" are put between the three-digit codes. Because insertion
        // order is kept, each such key comes right before the codes put after it, up to the next
        // "__sec" key. There are thirteen of them, "__sec1" to "__sec13". Codes do not follow
        // numeric order: "073" comes before "006", and "081" follows "014".
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        // "085" and "086" are put before "__sec1", so they are the only codes not preceded by any
        // "__sec" key.
        temp.put("085", new Value("\u521d\u671f\u8cbb\u7528\u30ab\u30fc\u30c9\u6c7a\u6e08\u53ef"));
        temp.put("086", new Value("\u5bb6\u8cc3\u30ab\u30fc\u30c9\u6c7a\u6e08\u53ef"));
        temp.put("__sec1", new Value("\u8868\u793a\u60c5\u5831"));
        temp.put("004", new Value("\u672c\u65e5\u306e\u65b0\u7740\u7269\u4ef6"));
        temp.put("005", new Value("\u65b0\u7740\uff082-7\u65e5\u524d\uff09"));
        temp.put("061",
                new Value("\u7269\u4ef6\u52d5\u753b\u30fb\u30b9\u30e9\u30a4\u30c9\u30b7\u30e7\u30fc\u4ed8\u304d"));
        temp.put("080", new Value("\u30d1\u30ce\u30e9\u30de\u4ed8\u304d"));
        temp.put("001", new Value("\u9593\u53d6\u308a\u56f3\u4ed8\u304d"));
        temp.put("002", new Value("\u5199\u771f\u4ed8\u304d"));
        temp.put("__sec2", new Value("\u4f4d\u7f6e"));
        temp.put("073", new Value("1\u968e\u306e\u7269\u4ef6"));
        temp.put("006", new Value("2\u968e\u4ee5\u4e0a"));
        temp.put("007", new Value("\u6700\u4e0a\u968e"));
        temp.put("008", new Value("\u89d2\u90e8\u5c4b"));
        temp.put("009", new Value("\u5357\u5411\u304d"));
        temp.put("__sec3", new Value("\u30ad\u30c3\u30c1\u30f3"));
        temp.put("010", new Value("\u30ac\u30b9\u30b3\u30f3\u30ed\u5bfe\u5fdc"));
        temp.put("011", new Value("IH\u30b3\u30f3\u30ed"));
        temp.put("012", new Value("\u30b3\u30f3\u30ed2\u53e3\u4ee5\u4e0a"));
        temp.put("013", new Value("\u30aa\u30fc\u30eb\u96fb\u5316"));
        temp.put("014", new Value("\u30b7\u30b9\u30c6\u30e0\u30ad\u30c3\u30c1\u30f3"));
        temp.put("081", new Value("\u30ab\u30a6\u30f3\u30bf\u30fc\u30ad\u30c3\u30c1\u30f3"));
        temp.put("__sec4", new Value("\u30d0\u30b9\u30fb\u30c8\u30a4\u30ec"));
        temp.put("015", new Value("\u30d0\u30b9\u30fb\u30c8\u30a4\u30ec\u5225"));
        temp.put("016", new Value("\u6e29\u6c34\u6d17\u6d44\u4fbf\u5ea7"));
        temp.put("017", new Value("\u6d74\u5ba4\u4e7e\u71e5\u6a5f"));
        temp.put("018", new Value("\u8ffd\u3044\u711a\u304d\u98a8\u5442"));
        temp.put("088", new Value("\u30b7\u30e3\u30ef\u30fc\u30eb\u30fc\u30e0"));
        temp.put("__sec5", new Value("\u30c6\u30ec\u30d3\u30fb\u901a\u4fe1"));
        temp.put("019", new Value("\u30a4\u30f3\u30bf\u30fc\u30cd\u30c3\u30c8\u63a5\u7d9a\u53ef"));
        temp.put("020", new Value("BS\u30a2\u30f3\u30c6\u30ca"));
        temp.put("021", new Value("CS\u30a2\u30f3\u30c6\u30ca"));
        temp.put("022", new Value("\u30b1\u30fc\u30d6\u30eb\u30c6\u30ec\u30d3"));
        temp.put("066", new Value("\u30a4\u30f3\u30bf\u30fc\u30cd\u30c3\u30c8\u7121\u6599"));
        temp.put("__sec6", new Value("\u5ba4\u5185\u8a2d\u5099"));
        temp.put("023", new Value("\u5ba4\u5185\u6d17\u6fef\u6a5f\u7f6e\u5834"));
        temp.put("024", new Value("\u6d17\u9762\u6240\u72ec\u7acb"));
        temp.put("025", new Value("\u30d5\u30ed\u30fc\u30ea\u30f3\u30b0"));
        temp.put("026", new Value("\u30e1\u30be\u30cd\u30c3\u30c8"));
        temp.put("027", new Value("\u30ed\u30d5\u30c8"));
        temp.put("028", new Value("\u9632\u97f3\u5ba4"));
        temp.put("029", new Value("\u5730\u4e0b\u5ba4"));
        temp.put("074", new Value("\u5bb6\u5177\u4ed8"));
        temp.put("075", new Value("\u5bb6\u96fb\u4ed8"));
        temp.put("__sec7", new Value("\u51b7\u6696\u623f"));
        temp.put("030", new Value("\u30a8\u30a2\u30b3\u30f3\u4ed8\u304d"));
        temp.put("031", new Value("\u5e8a\u6696\u623f"));
        temp.put("067", new Value("\u706f\u6cb9\u6696\u623f"));
        temp.put("068", new Value("\u30ac\u30b9\u6696\u623f"));
        temp.put("__sec8", new Value("\u53ce\u7d0d"));
        temp.put("032", new Value("\u5e8a\u4e0b\u53ce\u7d0d"));
        temp.put("033", new Value("\u30b7\u30e5\u30fc\u30ba\u30dc\u30c3\u30af\u30b9"));
        temp.put("034", new Value("\u30c8\u30e9\u30f3\u30af\u30eb\u30fc\u30e0"));
        temp.put("035", new Value("\u30a6\u30a9\u30fc\u30af\u30a4\u30f3\u30af\u30ed\u30fc\u30bc\u30c3\u30c8"));
        temp.put("__sec9", new Value("\u30bb\u30ad\u30e5\u30ea\u30c6\u30a3"));
        temp.put("036", new Value("\u30aa\u30fc\u30c8\u30ed\u30c3\u30af"));
        temp.put("037", new Value("\u7ba1\u7406\u4eba\u6709\u308a"));
        temp.put("038", new Value("TV\u30e2\u30cb\u30bf\u4ed8\u304d\u30a4\u30f3\u30bf\u30db\u30f3"));
        temp.put("070", new Value("\u9632\u72af\u30ab\u30e1\u30e9"));
        temp.put("069", new Value("\u30bb\u30ad\u30e5\u30ea\u30c6\u30a3\u4f1a\u793e\u52a0\u5165\u6e08"));
        temp.put("__sec10", new Value("\u5efa\u7269\u8a2d\u5099"));
        temp.put("039", new Value("\u99d0\u8eca\u5834\u3042\u308a"));
        temp.put("064", new Value("\u99d0\u8eca\u58342\u53f0\u4ee5\u4e0a"));
        temp.put("065", new Value("\u6577\u5730\u5185\u99d0\u8eca\u5834"));
        temp.put("040", new Value("\u99d0\u8f2a\u5834\u3042\u308a"));
        temp.put("041", new Value("\u30d0\u30a4\u30af\u7f6e\u5834\u3042\u308a"));
        temp.put("042", new Value("\u30a8\u30ec\u30d9\u30fc\u30bf\u30fc"));
        temp.put("043", new Value("\u5b85\u914d\u30dc\u30c3\u30af\u30b9"));
        temp.put("044", new Value("\u6577\u5730\u5185\u30b4\u30df\u7f6e\u5834"));
        temp.put("045", new Value("\u30d0\u30eb\u30b3\u30cb\u30fc\u4ed8"));
        temp.put("046", new Value("\u30eb\u30fc\u30d5\u30d0\u30eb\u30b3\u30cb\u30fc\u4ed8"));
        temp.put("047", new Value("\u5c02\u7528\u5ead"));
        temp.put("071", new Value("\u90fd\u5e02\u30ac\u30b9"));
        temp.put("072", new Value("\u30d7\u30ed\u30d1\u30f3\u30ac\u30b9"));
        temp.put("084", new Value("\u30d0\u30ea\u30a2\u30d5\u30ea\u30fc"));
        temp.put("__sec11", new Value("\u305d\u306e\u4ed6"));
        temp.put("048", new Value("\u30c7\u30b6\u30a4\u30ca\u30fc\u30ba\u7269\u4ef6"));
        temp.put("079", new Value("IT\u91cd\u8aac \u5bfe\u5fdc\u7269\u4ef6"));
        temp.put("049", new Value("\u5206\u8b72\u8cc3\u8cb8"));
        temp.put("050", new Value("\u4fdd\u8a3c\u4eba\u4e0d\u8981"));
        temp.put("051", new Value("\u30bf\u30ef\u30fc\u30de\u30f3\u30b7\u30e7\u30f3"));
        temp.put("052", new Value("\u30ea\u30d5\u30a9\u30fc\u30e0\u6e08\u307f"));
        temp.put("053", new Value("\u30ea\u30ce\u30d9\u30fc\u30b7\u30e7\u30f3\u7269\u4ef6"));
        temp.put("__sec12", new Value("\u5165\u5c45\u6761\u4ef6"));
        temp.put("054", new Value("\u5373\u5165\u5c45\u53ef"));
        temp.put("076", new Value("\u5973\u6027\u9650\u5b9a"));
        temp.put("082", new Value("\u9ad8\u9f62\u8005\u6b53\u8fce"));
        temp.put("083", new Value("LGBT\u30d5\u30ec\u30f3\u30c9\u30ea\u30fc"));
        temp.put("055", new Value("\u30da\u30c3\u30c8\u76f8\u8ac7\u53ef"));
        temp.put("056", new Value("\u697d\u5668\u76f8\u8ac7\u53ef"));
        temp.put("057", new Value("\u4e8b\u52d9\u6240\u5229\u7528\u53ef"));
        temp.put("058", new Value("\u30eb\u30fc\u30e0\u30b7\u30a7\u30a2\u53ef"));
        temp.put("077", new Value("\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u53ef"));
        temp.put("078", new Value("DIY\u53ef"));
        temp.put("062", new Value("\u5b9a\u671f\u501f\u5bb6\u3092\u542b\u307e\u306a\u3044"));
        temp.put("__sec13", new Value("\u304a\u5f97\u6761\u4ef6"));
        // "059" and "060" are passed to MapsKt.putAll, after "__sec13".
        MapsKt.putAll(temp, new Pair[]{new Pair<>("059", new Value("\u30d5\u30ea\u30fc\u30ec\u30f3\u30c8")), new Pair<>("060", new Value("\u7279\u5b9a\u512a\u826f\u8cc3\u8cb8\u4f4f\u5b85"))});
        featureOptions = Collections.unmodifiableMap(temp);
    }

    /** 物件種別 */
    public static final Map<String, Value> bukkenshubestoOptions;

    static {
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        // Keys "010" to "021" are put, and "030" is passed to SharedHelpers.putOptionReturnUnmodifiable.
        temp.put("010", new Value("\u65b0\u7bc9\u30de\u30f3\u30b7\u30e7\u30f3"));
        temp.put("011", new Value("\u4e2d\u53e4\u30de\u30f3\u30b7\u30e7\u30f3"));
        // Keys come in pairs, "010" and "011" then "020" and "021". "030" goes alone to
        // SharedHelpers.putOptionReturnUnmodifiable.
        temp.put("020", new Value("\u65b0\u7bc9\u4e00\u6238\u5efa\u3066"));
        temp.put("021", new Value("\u4e2d\u53e4\u4e00\u6238\u5efa\u3066"));
        bukkenshubestoOptions = SharedHelpers.putOptionReturnUnmodifiable("\u571f\u5730", temp, "030", temp);
    }

    /** 検索範囲 */
    public static final Map<String, Value> searchRadiusOptions;

    static {
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        // Keys are decimal text from "0.3" to "3", and "5" is passed to SharedHelpers.putOptionReturnUnmodifiable. "1.0" would not match
        // "1".
        temp.put("0.3", new Value("\u534a\u5f84300m"));
        temp.put("0.5", new Value("\u534a\u5f84500m"));
        temp.put("0.8", new Value("\u534a\u5f84800m"));
        temp.put("1", new Value("\u534a\u5f841km"));
        temp.put("2", new Value("\u534a\u5f842km"));
        temp.put("3", new Value("\u534a\u5f843km"));
        searchRadiusOptions = SharedHelpers.putOptionReturnUnmodifiable("\u534a\u5f845km", temp, "5", temp);
    }

    /** 価格 下限 */
    public static final Map<String, Value> priceRangeOptions;

    static {
        // Keys step by 500 from 500 to 8000 (16 keys), then jump to 9000, so there is no "8500".
        // "10000" goes to SharedHelpers.putOptionReturnUnmodifiable. With "" that makes 18 puts.
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        temp.put("", new Value("\u4e0b\u9650\u306a\u3057"));
        temp.put("500", new Value("500\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("1000", new Value("1000\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("1500", new Value("1500\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("2000", new Value("2000\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("2500", new Value("2500\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("3000", new Value("3000\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("3500", new Value("3500\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("4000", new Value("4000\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("4500", new Value("4500\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("5000", new Value("5000\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("5500", new Value("5500\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("6000", new Value("6000\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("6500", new Value("6500\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("7000", new Value("7000\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("7500", new Value("7500\u4e07\u5186\u4ee5\u4e0a"));
        temp.put("8000", new Value("8000\u4e07\u5186\u4ee5\u4e0a"));
        // After "8000" the step grows from 500 to 1000 with "9000".
        // SharedHelpers.putOptionReturnUnmodifiable then receives "10000", a further step of 1000.
        temp.put("9000", new Value("9000\u4e07\u5186\u4ee5\u4e0a"));
        // Every label put above begins with its key's digits. The label passed with "10000" does
        // not repeat them.
        priceRangeOptions = SharedHelpers.putOptionReturnUnmodifiable("1\u5104\u5186\u4ee5\u4e0a", temp, "10000", temp);
    }

    /** 価格 上限 */
    public static final Map<String, Value> priceRangeUpperOptions;

    static {
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        temp.put("", new Value("\u4e0a\u9650\u306a\u3057"));
        // Same 18 keys as priceRangeOptions, with different label strings. "10000" and "12000"
        // are passed to MapsKt.putAll.
        temp.put("500", new Value("500\u4e07\u5186\u672a\u6e80"));
        temp.put("1000", new Value("1000\u4e07\u5186\u672a\u6e80"));
        temp.put("1500", new Value("1500\u4e07\u5186\u672a\u6e80"));
        temp.put("2000", new Value("2000\u4e07\u5186\u672a\u6e80"));
        temp.put("2500", new Value("2500\u4e07\u5186\u672a\u6e80"));
        temp.put("3000", new Value("3000\u4e07\u5186\u672a\u6e80"));
        temp.put("3500", new Value("3500\u4e07\u5186\u672a\u6e80"));
        temp.put("4000", new Value("4000\u4e07\u5186\u672a\u6e80"));
        temp.put("4500", new Value("4500\u4e07\u5186\u672a\u6e80"));
        temp.put("5000", new Value("5000\u4e07\u5186\u672a\u6e80"));
        temp.put("5500", new Value("5500\u4e07\u5186\u672a\u6e80"));
        temp.put("6000", new Value("6000\u4e07\u5186\u672a\u6e80"));
        temp.put("6500", new Value("6500\u4e07\u5186\u672a\u6e80"));
        temp.put("7000", new Value("7000\u4e07\u5186\u672a\u6e80"));
        temp.put("7500", new Value("7500\u4e07\u5186\u672a\u6e80"));
        temp.put("8000", new Value("8000\u4e07\u5186\u672a\u6e80"));
        temp.put("9000", new Value("9000\u4e07\u5186\u672a\u6e80"));
        // "12000" has no counterpart in priceRangeOptions, so an upper-bound key can name an
        // amount the lower-bound map lacks. The labels for "10000" and "12000" do not begin with
        // the key's digits, unlike the amounts put above.
        MapsKt.putAll(temp, new Pair[]{new Pair<>("10000", new Value("1\u5104\u5186\u672a\u6e80")), new Pair<>("12000", new Value("1\u51042\u5343\u4e07\u5186\u672a\u6e80"))});
        priceRangeUpperOptions = Collections.unmodifiableMap(temp);
    }

    /** 価格未定の物件も含める */
    public static final Map<String, Value> priceUndecidedOptions;

    static {
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        // temp is empty when MapsKt.putAll is called, and "0" and "1" are the keys passed to it.
        MapsKt.putAll(temp, new Pair[]{new Pair<>("0", new Value("")), new Pair<>("1", new Value("\u4fa1\u683c\u672a\u5b9a\u306e\u7269\u4ef6\u3082\u542b\u3081\u308b"))});
        priceUndecidedOptions = Collections.unmodifiableMap(temp);
    }

    /** 広い面積 下限 */
    public static final Map<String, Value> landAreaMinOptions;

    static {
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        // Keys "60" to "140" in steps of 10 (9 keys) after "". "150" is passed to SharedHelpers.putOptionReturnUnmodifiable.
        temp.put("", new Value("\u4e0b\u9650\u306a\u3057"));
        temp.put("60", new Value("60\u33a1\u4ee5\u4e0a"));
        temp.put("70", new Value("70\u33a1\u4ee5\u4e0a"));
        temp.put("80", new Value("80\u33a1\u4ee5\u4e0a"));
        temp.put("90", new Value("90\u33a1\u4ee5\u4e0a"));
        temp.put("100", new Value("100\u33a1\u4ee5\u4e0a"));
        temp.put("110", new Value("110\u33a1\u4ee5\u4e0a"));
        temp.put("120", new Value("120\u33a1\u4ee5\u4e0a"));
        temp.put("130", new Value("130\u33a1\u4ee5\u4e0a"));
        temp.put("140", new Value("140\u33a1\u4ee5\u4e0a"));
        landAreaMinOptions = SharedHelpers.putOptionReturnUnmodifiable("150\u33a1\u4ee5\u4e0a", temp, "150", temp);
    }

    /** 広い面積 上限 */
    public static final Map<String, Value> landAreaMinUpperOptions;

    static {
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        // Same keys as landAreaMinOptions, typed separately. "150" goes to SharedHelpers.putOptionReturnUnmodifiable.
        temp.put("", new Value("\u4e0a\u9650\u306a\u3057"));
        temp.put("60", new Value("60\u33a1\u672a\u6e80"));
        temp.put("70", new Value("70\u33a1\u672a\u6e80"));
        temp.put("80", new Value("80\u33a1\u672a\u6e80"));
        temp.put("90", new Value("90\u33a1\u672a\u6e80"));
        temp.put("100", new Value("100\u33a1\u672a\u6e80"));
        temp.put("110", new Value("110\u33a1\u672a\u6e80"));
        temp.put("120", new Value("120\u33a1\u672a\u6e80"));
        temp.put("130", new Value("130\u33a1\u672a\u6e80"));
        temp.put("140", new Value("140\u33a1\u672a\u6e80"));
        landAreaMinUpperOptions = SharedHelpers.putOptionReturnUnmodifiable("150\u33a1\u672a\u6e80", temp, "150", temp);
    }

    /** 間取りタイプ */
    public static final Map<String, Value> layoutTypeOptions;

    static {
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        // Keys "1" to "4" are put, and "5" and "6" go to MapsKt.putAll.
        temp.put("1", new Value("\u30ef\u30f3\u30eb\u30fc\u30e0"));
        temp.put("2", new Value("1K/DK/LDK"));
        temp.put("3", new Value("2K/DK/LDK"));
        temp.put("4", new Value("3K/DK/LDK"));
        MapsKt.putAll(temp, new Pair[]{new Pair<>("5", new Value("4K/DK/LDK")), new Pair<>("6", new Value("5K\u4ee5\u4e0a"))});
        layoutTypeOptions = Collections.unmodifiableMap(temp);
    }

    /** 間取りタイプ (ワンルームを無効化) */
    public static final Map<String, Value> oneRoomLayoutFilter;

    static {
        // "1" is the first key put in layoutTypeOptions, so the only key named here is the one at
        // the head of the source's insertion order. The result is wrapped read-only.
        oneRoomLayoutFilter = Collections.unmodifiableMap(
            ConditionUtil.uncheckKeys(layoutTypeOptions, new String[] { "1" }));
    }

    /** バス含む */
    public static final Map<String, Value> busIncludedOptions;

    static {
        // temp has no entries when it is passed to SharedHelpers.putOptionReturnUnmodifiable, and "1" is the only key given to that
        // call.
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        busIncludedOptions = SharedHelpers.putOptionReturnUnmodifiable("\u30d0\u30b9\u542b\u3080", temp, "1", temp);
    }

    /** 始発駅・2沿線以上利用可 */
    public static final Map<String, Value> startStationOptions1;

    static {
        // temp is empty before MapsKt.putAll, so the map holds just "023" and "024" in that order.
        // startStationOptions1 to 4 all use these same two label strings, but each pairs them with
        // a different pair of keys.
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        MapsKt.putAll(temp, new Pair[]{new Pair<>("023", new Value("\u59cb\u767a\u99c5")), new Pair<>("024", new Value("2\u6cbf\u7dda\u4ee5\u4e0a\u5229\u7528\u53ef"))});
        startStationOptions1 = Collections.unmodifiableMap(temp);
    }

    /** 始発駅・2沿線以上利用可 */
    public static final Map<String, Value> startStationOptions2;

    static {
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        // Key "012" here carries the first of the two labels, while in startStationOptions4 "012"
        // carries the second. A key read from one of these maps has to be resolved against that
        // same map.
        MapsKt.putAll(temp, new Pair[]{new Pair<>("012", new Value("\u59cb\u767a\u99c5")), new Pair<>("013", new Value("2\u6cbf\u7dda\u4ee5\u4e0a\u5229\u7528\u53ef"))});
        startStationOptions2 = Collections.unmodifiableMap(temp);
    }

    /** 始発駅・2沿線以上利用可 */
    public static final Map<String, Value> startStationOptions3;

    static {
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        // This map uses "015" and "016", a key pair none of the other three start-station maps
        // uses.
        MapsKt.putAll(temp, new Pair[]{new Pair<>("015", new Value("\u59cb\u767a\u99c5")), new Pair<>("016", new Value("2\u6cbf\u7dda\u4ee5\u4e0a\u5229\u7528\u53ef"))});
        startStationOptions3 = Collections.unmodifiableMap(temp);
    }

    /** 始発駅・2沿線以上利用可 */
    public static final Map<String, Value> startStationOptions4;

    static {
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        // This map uses "011" and "012". Its "012" collides with startStationOptions2 but maps to
        // the other label.
        MapsKt.putAll(temp, new Pair[]{new Pair<>("011", new Value("\u59cb\u767a\u99c5")), new Pair<>("012", new Value("2\u6cbf\u7dda\u4ee5\u4e0a\u5229\u7528\u53ef"))});
        startStationOptions4 = Collections.unmodifiableMap(temp);
    }

    /** 指定なし・あり・なし */
    public static final Map<String, Value> parkingOptions;

    static {
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        // "0" and "1" are put, and "2" is passed to SharedHelpers.putOptionReturnUnmodifiable.
        temp.put("0", new Value("\u6307\u5b9a\u306a\u3057"));
        temp.put("1", new Value("\u3042\u308a"));
        parkingOptions = SharedHelpers.putOptionReturnUnmodifiable("\u306a\u3057", temp, "2", temp);
    }

    /** 販売状況 */
    public static final Map<String, Value> salesStatusOptions;

    static {
        // Four codes, "1" to "4", with no "0" entry, unlike moveInTimingOptions, unitCountOptions
        // and drawingCountOptions, which each start with "0".
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        temp.put("1", new Value("\u8ca9\u58f2\u4e88\u5b9a"));
        temp.put("2", new Value("\u30e2\u30c7\u30eb\u30eb\u30fc\u30e0\u30aa\u30fc\u30d7\u30f3\u4e2d"));
        MapsKt.putAll(temp, new Pair[]{new Pair<>("3", new Value("\u8ca9\u58f2\u4e2d")), new Pair<>("4", new Value("\u5b8c\u6210\u6e08\u307f"))});
        salesStatusOptions = Collections.unmodifiableMap(temp);
    }

    /** 更地・古家あり */
    public static final Map<String, Value> oldHouseOptions;

    static {
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        // "003" is put before "001", so insertion order, not code order, puts it first. "002" goes
        // to SharedHelpers.putOptionReturnUnmodifiable.
        temp.put("003", new Value("\u6307\u5b9a\u306a\u3057"));
        temp.put("001", new Value("\u66f4\u5730"));
        oldHouseOptions = SharedHelpers.putOptionReturnUnmodifiable("\u53e4\u5bb6\u3042\u308a", temp, "002", temp);
    }

    /** 土地権利 */
    public static final Map<String, Value> leaseholdLandOptions;

    static {
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        // Same label strings as fixedTermLeaseholdOptions, but this map uses keys "001" to "003" where
        // that one uses "004" to "006".
        temp.put("001", new Value("\u6240\u6709\u6a29"));
        temp.put("002", new Value("\u8cc3\u501f\u6a29\u30fb\u5730\u4e0a\u6a29"));
        leaseholdLandOptions = SharedHelpers.putOptionReturnUnmodifiable("\u5b9a\u671f\u501f\u5730\u6a29", temp, "003", temp);
    }

    /** 土地権利 */
    public static final Map<String, Value> fixedTermLeaseholdOptions;

    static {
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        temp.put("004", new Value("\u6240\u6709\u6a29"));
        temp.put("005", new Value("\u8cc3\u501f\u6a29\u30fb\u5730\u4e0a\u6a29"));
        fixedTermLeaseholdOptions = SharedHelpers.putOptionReturnUnmodifiable("\u5b9a\u671f\u501f\u5730\u6a29", temp, "006", temp);
    }

    /** 引渡時期 */
    public static final Map<String, Value> moveInTimingOptions;

    static {
        // "0" is put first, then "1", and MapsKt.putAll appends "2" and "3". unitCountOptions and
        // drawingCountOptions below have the same shape, and all three use the same label string
        // for "0".
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        temp.put("0", new Value("\u6307\u5b9a\u306a\u3057"));
        temp.put("1", new Value("\u5373\u5f15\u6e21\u53ef"));
        MapsKt.putAll(temp, new Pair[]{new Pair<>("2", new Value("3\u30f6\u6708\u4ee5\u5185")), new Pair<>("3", new Value("6\u30f6\u6708\u4ee5\u5185"))});
        moveInTimingOptions = Collections.unmodifiableMap(temp);
    }

    /** 総戸数 */
    public static final Map<String, Value> unitCountOptions;

    static {
        // Labels for "1" to "3" begin with the counts 30, 50 and 100. The keys are small ordinals,
        // not those counts, so the number in a key is not the number in its label.
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        temp.put("0", new Value("\u6307\u5b9a\u306a\u3057"));
        temp.put("1", new Value("30\u6238\u4ee5\u4e0a"));
        MapsKt.putAll(temp, new Pair[]{new Pair<>("2", new Value("50\u6238\u4ee5\u4e0a")), new Pair<>("3", new Value("100\u6238\u4ee5\u4e0a"))});
        unitCountOptions = Collections.unmodifiableMap(temp);
    }

    /** 総区画数 */
    public static final Map<String, Value> drawingCountOptions;

    static {
        // The keys and counts are the same as in unitCountOptions, and the label for "0" is the
        // same string. The labels for "1" to "3" differ only in the escape sequence after the
        // digits.
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        temp.put("0", new Value("\u6307\u5b9a\u306a\u3057"));
        temp.put("1", new Value("30\u533a\u753b\u4ee5\u4e0a"));
        MapsKt.putAll(temp, new Pair[]{new Pair<>("2", new Value("50\u533a\u753b\u4ee5\u4e0a")), new Pair<>("3", new Value("100\u533a\u753b\u4ee5\u4e0a"))});
        drawingCountOptions = Collections.unmodifiableMap(temp);
    }

    /** 階建て */
    public static final Map<String, Value> structureStoryOptions;

    static {
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        // Same label strings as structureStoryOptions2, which passes "013" and "014" instead of "007" and
        // "008".
        MapsKt.putAll(temp, new Pair[]{new Pair<>("007", new Value("2\u968e\u5efa\u3066")), new Pair<>("008", new Value("3\u968e\u5efa\u3066\u4ee5\u4e0a"))});
        structureStoryOptions = Collections.unmodifiableMap(temp);
    }

    /** 階建て */
    public static final Map<String, Value> structureStoryOptions2;

    static {
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        MapsKt.putAll(temp, new Pair[]{new Pair<>("013", new Value("2\u968e\u5efa\u3066")), new Pair<>("014", new Value("3\u968e\u5efa\u3066\u4ee5\u4e0a"))});
        structureStoryOptions2 = Collections.unmodifiableMap(temp);
    }

    /** 住戸の位置 */
    public static final Map<String, Value> houseStoryOptions;

    static {
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        // "022" and "017" are passed to MapsKt.putAll after "021", so codes do not follow numeric order.
        temp.put("004", new Value("1\u968e"));
        temp.put("005", new Value("2\u968e\u4ee5\u4e0a"));
        temp.put("006", new Value("20\u968e\u4ee5\u4e0a"));
        temp.put("021", new Value("\u6700\u4e0a\u968e"));
        MapsKt.putAll(temp, new Pair[]{new Pair<>("022", new Value("\u89d2\u4f4f\u6238")), new Pair<>("017", new Value("\u30e1\u30be\u30cd\u30c3\u30c8"))});
        houseStoryOptions = Collections.unmodifiableMap(temp);
    }

    /** 建物の規模 */
    public static final Map<String, Value> unitCountOptions2;

    static {
        // Unlike unitCountOptions, this map uses three-digit codes "009" to "012" and has no "0"
        // entry. The labels for "011" and "012" are the same strings unitCountOptions uses for "1"
        // and "3".
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        temp.put("009", new Value("\u30bf\u30ef\u30fc(20\u968e\u4ee5\u4e0a)"));
        temp.put("010", new Value("\u4f4e\u5c64(3\u968e\u4ee5\u4e0b)"));
        MapsKt.putAll(temp, new Pair[]{new Pair<>("011", new Value("30\u6238\u4ee5\u4e0a")), new Pair<>("012", new Value("100\u6238\u4ee5\u4e0a"))});
        unitCountOptions2 = Collections.unmodifiableMap(temp);
    }

    /** 建築条件付土地を含めて検索する */
    public static final Map<String, Value> buildingConditionOptions;

    static {
        // temp has no entries when it is passed to SharedHelpers.putOptionReturnUnmodifiable, and "011" is the only key given to that
        // call.
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        buildingConditionOptions = SharedHelpers.putOptionReturnUnmodifiable("\u5efa\u7bc9\u6761\u4ef6\u4ed8\u571f\u5730\u3092\u542b\u3081\u3066\u691c\u7d22\u3059\u308b", temp,
                "011", temp);
    }

    /** こだわり条件(新築マンション) */
    public static final Map<String, Value> equipmentOptions;

    static {
        // "__sec1" to "__sec5" are put between the codes, as in featureOptions. Codes within each
        // run are not in one overall numeric order: "001" opens the first run and "004" opens the
        // second. "009" and "014" are appended last by MapsKt.putAll, after "003".
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        temp.put("__sec1", new Value("\u65bd\u8a2d\u30fb\u30b5\u30fc\u30d3\u30b9"));
        temp.put("001", new Value("100%\u99d0\u8eca\u5834"));
        temp.put("010", new Value("\u7121\u6599\u99d0\u8eca\u5834"));
        temp.put("012", new Value("\u30da\u30c3\u30c8\u53ef"));
        temp.put("016", new Value("\u30bb\u30ad\u30e5\u30ea\u30c6\u30a3\u5145\u5b9f"));
        temp.put("021", new Value("\u30d5\u30ed\u30f3\u30c8\u30b5\u30fc\u30d3\u30b9"));
        temp.put("024", new Value("\u5171\u6709\u65bd\u8a2d"));
        temp.put("028", new Value("24\u6642\u9593\u6709\u4eba\u7ba1\u7406"));
        temp.put("031", new Value("\u3054\u307f\u51fa\u305724\u6642\u9593OK"));
        temp.put("__sec2", new Value("\u30ad\u30c3\u30c1\u30f3"));
        temp.put("004", new Value("\u30c7\u30a3\u30b9\u30dd\u30fc\u30b6\u30fc"));
        temp.put("006", new Value("\u96fb\u78c1\u8abf\u7406\u5668"));
        temp.put("013", new Value("\u6d44\u6c34\u5668or\u6d3b\u6c34\u5668"));
        temp.put("__sec3", new Value("\u7acb\u5730\u30fb\u914d\u7f6e"));
        temp.put("002", new Value("\u8907\u6570\u8def\u7dda\u5229\u7528\u53ef"));
        temp.put("008", new Value("\u59cb\u767a\u99c5"));
        temp.put("015", new Value("\u30b9\u30fc\u30d1\u30fc\u307e\u3067\u5f92\u6b695\u5206\u4ee5\u5185"));
        temp.put("018", new Value("\u6d77\u307e\u3067\u5f92\u6b6910\u5206\u4ee5\u5185"));
        temp.put("020", new Value("\u4e00\u7a2e\u4f4e\u5c64\u4f4f\u5c45\u5c02\u7528\u5730\u57df"));
        temp.put("022", new Value("\u5bcc\u58eb\u5c71\u304c\u68df\u304b\u3089\u898b\u3048\u308b"));
        temp.put("025", new Value("\u6771\u4eac\u30bf\u30ef\u30fc\u304c\u68df\u304b\u3089\u898b\u3048\u308b"));
        temp.put("026", new Value("\u6700\u4e0a\u968e"));
        temp.put("030", new Value("10\u968e\u4ee5\u4e0a\u306e\u4f4f\u6238"));
        temp.put("033", new Value("\u89d2\u90e8\u5c4b"));
        temp.put("035", new Value("4\u968e\u4ee5\u4e0b\u306e\u4f4f\u6238"));
        temp.put("037", new Value("\u5357\u5411\u304d\u30fb\u5357\u6771\u5411\u304d\u30fb\u5357\u897f\u5411\u304d"));
        temp.put("038", new Value("\u548c\u5ba4\u3042\u308a"));
        temp.put("__sec4", new Value("\u8a2d\u5099\u30fb\u69cb\u9020"));
        temp.put("005", new Value("\u5730\u9707\u5bfe\u7b56"));
        temp.put("007", new Value("\u968e\u5efa\u306620\u968e\u4ee5\u4e0a"));
        temp.put("011", new Value("\u6027\u80fd\u8a55\u4fa1\u66f8\u53d6\u5f97"));
        temp.put("017", new Value("\u5916\u65ad\u71b1"));
        temp.put("019", new Value("\u5149\u30d5\u30a1\u30a4\u30d0\u30fc\u5bfe\u5fdc"));
        temp.put("023", new Value("\u30aa\u30fc\u30eb\u96fb\u5316"));
        temp.put("027", new Value("\u30b9\u30b1\u30eb\u30c8\u30f3\u30a4\u30f3\u30d5\u30a3\u30eb(S.I.)"));
        temp.put("029", new Value("\u4e8c\u91cd\u5e8a\u30fb\u4e8c\u91cd\u5929\u4e95"));
        temp.put("032", new Value("\u5e8a\u6696\u623f"));
        temp.put("034", new Value("\u30d0\u30ea\u30a2\u30d5\u30ea\u30fc"));
        temp.put("036", new Value("\u6d74\u5ba41.6\u00d72.0M\u4ee5\u4e0a"));
        temp.put("039", new Value("\u30eb\u30fc\u30d5\u30d0\u30eb\u30b3\u30cb\u30fc\u4ed8"));
        temp.put("040", new Value("\u5c02\u7528\u5ead\u4ed8"));
        temp.put("041",
                new Value("\u30a6\u30a9\u30fc\u30af\u30a4\u30f3\u30af\u30ed\u30bc\u30c3\u30c82.5\u7573\u4ee5\u4e0a"));
        temp.put("042", new Value("\u30ea\u30d3\u30f3\u30b0\u30c0\u30a4\u30cb\u30f3\u30b015\u7573\u4ee5\u4e0a"));
        temp.put("043", new Value("\u30b5\u30c3\u30b7\u30e5\u9ad82.25M\u4ee5\u4e0a"));
        temp.put("044", new Value("\u30ef\u30a4\u30c9\u30b9\u30d1\u30f3"));
        temp.put("045", new Value("\u5929\u4e95\u9ad82.6M\u4ee5\u4e0a"));
        temp.put("__sec5", new Value("\u305d\u306e\u4ed6\u6761\u4ef6"));
        temp.put("003", new Value("\u65b0\u7740\u3042\u308a"));
        MapsKt.putAll(temp, new Pair[]{new Pair<>("009", new Value("\u9593\u53d6\u308a\u56f3\u3042\u308a")), new Pair<>("014", new Value("\u53d6\u6750\u30ec\u30dd\u30fc\u30c8\u3042\u308a"))});
        equipmentOptions = Collections.unmodifiableMap(temp);
    }

    /** こだわり条件(新築マンション・025を無効化) */
    public static final Map<String, Value> newMansionFeatureFilter1;
    /** こだわり条件(新築マンション・022と025を無効化) */
    public static final Map<String, Value> newMansionFeatureFilter2;

    static {
        // "025" is put in equipmentOptions above.
        newMansionFeatureFilter1 = Collections.unmodifiableMap(
            ConditionUtil.uncheckKeys(equipmentOptions, new String[] { "025" }));
        // Both "022" and "025" are put in equipmentOptions above.
        newMansionFeatureFilter2 = Collections.unmodifiableMap(
            ConditionUtil.uncheckKeys(equipmentOptions, new String[] { "022", "025" }));
    }

    /** こだわり条件(中古マンション) */
    public static final Map<String, Value> detailedConditionOptions;

    static {
        // temp is typed as Map, not LinkedHashMap, but it holds a LinkedHashMap, so sections keep
        // the order they are put in. The same is true of the two detailed-condition blocks that
        // follow.
        final Map<String, Value> temp = new LinkedHashMap<String, Value>();
        // Sections run from "__sec1" to "__sec19". The letter codes "A01", "B01", "A02" and "B02",
        // and the codes "071" and "061", also appear in detailedConditionOptions2 and
        // detailedConditionOptions3, each typed separately.
        temp.put("__sec1", new Value("\u60c5\u5831\u516c\u958b\u65e5\u3000\u65b0\u7740\u30fb\u66f4\u65b0\u7269\u4ef6"));
        // "025", "026" and "027" are the first codes after "__sec1". detailedConditionOptions2
        // uses "014" to "016", detailedConditionOptions3 uses "017" to "019", and
        // rentalListingOptions uses "013" to "015" for the same three label strings.
        temp.put("025", new Value("\u672c\u65e5"));
        temp.put("026", new Value("3\u65e5\u4ee5\u5185"));
        temp.put("027", new Value("7\u65e5\u4ee5\u5185"));
        temp.put("__sec2", new Value("\u8868\u793a\u60c5\u5831"));
        temp.put("071", new Value("3D\u30d3\u30e5\u30fc\u4ed8"));
        temp.put("061", new Value("\u7269\u4ef6\u30e0\u30fc\u30d3\u30fc\u4ed8"));
        temp.put("__sec3", new Value("\u65e5\u5f53\u305f\u308a\u30fb\u63a1\u5149"));
        temp.put("028", new Value("\u5357\u5411\u304d"));
        temp.put("__sec4", new Value("\u9593\u53d6\u308a\u30fb\u5e83\u3055"));
        temp.put("030", new Value("LDK15\u7573\u4ee5\u4e0a"));
        temp.put("031", new Value("\u5168\u5c45\u5ba46\u7573\u4ee5\u4e0a"));
        temp.put("__sec5", new Value("\u5ba4\u5185\u8a2d\u5099\u30fb\u4ed5\u69d8\u30fb\u53ce\u7d0d"));
        temp.put("035", new Value("\u5e8a\u6696\u623f"));
        temp.put("033", new Value("\u548c\u5ba4\u6709"));
        temp.put("037", new Value("\u5168\u5c45\u5ba4\u53ce\u7d0d"));
        temp.put("036", new Value("\u30a6\u30a9\u30fc\u30af\u30a4\u30f3\u30af\u30ed\u30fc\u30bc\u30c3\u30c8"));
        temp.put("087", new Value("\u30b7\u30e5\u30fc\u30ba\u30a4\u30f3\u30af\u30ed\u30fc\u30af"));
        temp.put("__sec6", new Value("\u30ad\u30c3\u30c1\u30f3\u30fb\u95a2\u9023\u8a2d\u5099"));
        temp.put("038", new Value("\u30b7\u30b9\u30c6\u30e0\u30ad\u30c3\u30c1\u30f3"));
        temp.put("039", new Value("\u5bfe\u9762\u5f0f\u30ad\u30c3\u30c1\u30f3"));
        temp.put("088",
                new Value("\u30d1\u30f3\u30c8\u30ea\u30fc\uff08\u98df\u5668\u30fb\u98df\u54c1\u306e\u53ce\u7d0d\u5eab\uff09"));
        temp.put("040", new Value("IH\u30af\u30c3\u30ad\u30f3\u30b0\u30d2\u30fc\u30bf\u30fc"));
        temp.put("041", new Value("\u98df\u5668\u6d17\u4e7e\u71e5\u6a5f"));
        temp.put("__sec7", new Value("\u6d74\u5ba4"));
        temp.put("043", new Value("\u6d74\u5ba4\u4e7e\u71e5\u6a5f"));
        temp.put("044", new Value("\u6d74\u5ba41\u576a\u4ee5\u4e0a"));
        temp.put("045", new Value("\u6d74\u5ba4\u306b\u7a93"));
        temp.put("__sec8", new Value("\u30d0\u30eb\u30b3\u30cb\u30fc\u30fb\u30c6\u30e9\u30b9\u30fb\u5ead"));
        temp.put("007", new Value("\u30eb\u30fc\u30d5\u30d0\u30eb\u30b3\u30cb\u30fc"));
        temp.put("048", new Value("\u5357\u9762\u30d0\u30eb\u30b3\u30cb\u30fc"));
        temp.put("049", new Value("\u30ef\u30a4\u30c9\u30d0\u30eb\u30b3\u30cb\u30fc"));
        temp.put("008", new Value("\u5c02\u7528\u5ead"));
        temp.put("__sec9", new Value("\u99d0\u8eca\u5834\u30fb\u99d0\u8f2a\u5834"));
        temp.put("016", new Value("\u99d0\u8eca\u5834\u7a7a\u304d\u6709"));
        temp.put("089", new Value("\u81ea\u8d70\u5f0f\u30fb\u5e73\u9762\u99d0\u8eca\u5834"));
        temp.put("090", new Value("\u30cf\u30a4\u30eb\u30fc\u30d5\u99d0\u8eca\u5834\u7a7a\u304d\u3042\u308a"));
        temp.put("055", new Value("\u30d0\u30a4\u30af\u7f6e\u304d\u5834"));
        temp.put("056", new Value("\u99d0\u8f2a\u5834"));
        temp.put("__sec10", new Value("\u5171\u7528\u90e8"));
        temp.put("057", new Value("\u30a8\u30ec\u30d9\u30fc\u30bf\u30fc"));
        temp.put("058", new Value("\u5b85\u914d\u30dc\u30c3\u30af\u30b9"));
        temp.put("059", new Value("24\u6642\u9593\u30b4\u30df\u51fa\u3057\u53ef"));
        temp.put("060", new Value("\u30ad\u30c3\u30ba\u30eb\u30fc\u30e0\u30fb\u8a17\u5150\u6240"));
        temp.put("__sec11", new Value("\u7ba1\u7406\u30fb\u30bb\u30ad\u30e5\u30ea\u30c6\u30a3"));
        temp.put("013", new Value("\u7ba1\u7406\u54e1\u5e38\u99d0"));
        temp.put("067", new Value("\u30bb\u30ad\u30e5\u30ea\u30c6\u30a3\u5145\u5b9f"));
        temp.put("068", new Value("24\u6642\u9593\u6709\u4eba\u7ba1\u7406"));
        temp.put("069", new Value("TV\u30e2\u30cb\u30bf\u4ed8\u30a4\u30f3\u30bf\u30fc\u30db\u30f3"));
        temp.put("__sec12", new Value("\u30c6\u30ec\u30d3\u30fb\u901a\u4fe1"));
        temp.put("051", new Value("BS\u30fbCS\u30fbCATV"));
        temp.put("052", new Value("\u9ad8\u901f\u30cd\u30c3\u30c8\u5bfe\u5fdc"));
        temp.put("__sec13", new Value("\u5468\u8fba\u74b0\u5883"));
        temp.put("066", new Value("\u30b9\u30fc\u30d1\u30fc \u5f92\u6b6910\u5206\u4ee5\u5185"));
        temp.put("091", new Value("\u7dcf\u5408\u75c5\u9662 \u5f92\u6b6910\u5206\u4ee5\u5185"));
        temp.put("092", new Value("\u5c0f\u5b66\u6821 \u5f92\u6b6910\u5206\u4ee5\u5185"));
        temp.put("__sec14", new Value("\u6027\u80fd\u304c\u826f\u3044"));
        temp.put("072", new Value("\u5236\u9707\u30fb\u514d\u9707\u30fb\u8010\u9707"));
        temp.put("A01",
                new Value("\u9577\u671f\u512a\u826f\u4f4f\u5b85\uff08\u8010\u9707\u6027\u3001\u7701\u30a8\u30cd\u6027\u7b49 \u9ad8\u3044\uff09"));
        temp.put("B01", new Value("\u4f4e\u70ad\u7d20\u4f4f\u5b85\uff08\u7701\u30a8\u30cd\u6027 \u9ad8\u3044\uff09"));
        temp.put("046", new Value("\u30aa\u30fc\u30eb\u96fb\u5316"));
        temp.put("047", new Value("\u7701\u30a8\u30cd\u7d66\u6e6f\u5668"));
        temp.put("__sec15",
                new Value("\u30ea\u30d5\u30a9\u30fc\u30e0\u30fb\u30ea\u30ce\u30d9\u30fc\u30b7\u30e7\u30f3"));
        temp.put("084",
                new Value("\u6c34\u56de\u308a\u8a2d\u5099\u4ea4\u63db\uff08\u30ad\u30c3\u30c1\u30f3\u30fb\u6d74\u5ba4\u30fb\u6d17\u9762\u30fb\u30c8\u30a4\u30ec\uff09"));
        temp.put("085", new Value("\u5185\u88c5\uff08\u5e8a\u30fb\u58c1\u30fb\u5929\u4e95\u306a\u3069\uff09"));
        temp.put("086", new Value("\u5171\u7528\u90e8\u306e\u5927\u898f\u6a21\u4fee\u7e55\u5de5\u4e8b"));
        temp.put("063", new Value("\u30ea\u30ce\u30d9\u30fc\u30b7\u30e7\u30f3"));
        temp.put("__sec16", new Value("\u8a3c\u660e\u66f8\u985e\u3042\u308a"));
        temp.put("075", new Value("\u4f4f\u5b85\u6027\u80fd\u8a55\u4fa1\u66f8\u3042\u308a"));
        temp.put("076", new Value("\u5efa\u7bc9\u5f8c\u306e\u5b8c\u4e86\u691c\u67fb\u6e08\u8a3c\u3042\u308a"));
        temp.put("077", new Value("\u8010\u9707\u57fa\u6e96\u9069\u5408\u8a3c\u660e\u66f8\u3042\u308a"));
        temp.put("078",
                new Value("\u30a4\u30f3\u30b9\u30da\u30af\u30b7\u30e7\u30f3\uff08\u5efa\u7269\u691c\u67fb\uff09\u6e08\u307f"));
        temp.put("079",
                new Value("\u65b0\u7bc9\u6642\u30fb\u5897\u6539\u7bc9\u6642\u306e\u8a2d\u8a08\u56f3\u3042\u308a"));
        temp.put("080", new Value("\u4fee\u7e55\u30fb\u70b9\u691c\u306e\u8a18\u9332\u3042\u308a"));
        temp.put("__sec17", new Value("\u7455\u75b5\u4fdd\u8a3c\u3042\u308a"));
        temp.put("081",
                new Value("\u7455\u75b5\u4fdd\u967a\uff08\u56fd\u4ea4\u7701\u6307\u5b9a\u6cd5\u4eba\uff09\u306b\u3088\u308b\u4fdd\u8a3c"));
        temp.put("082",
                new Value("\u7455\u75b5\u4fdd\u8a3c\uff08\u4e0d\u52d5\u7523\u4f1a\u793e\u72ec\u81ea\uff09\u4ed8"));
        temp.put("__sec18", new Value("\u8cc7\u91d1\u9762\u306e\u512a\u9047\u3042\u308a"));
        temp.put("A02",
                new Value("\u9577\u671f\u512a\u826f\u4f4f\u5b85\uff08\u7a0e\u5236\u512a\u9047\u3042\u308a\uff09"));
        temp.put("B02", new Value("\u4f4e\u70ad\u7d20\u4f4f\u5b85\uff08\u7a0e\u5236\u512a\u9047\u3042\u308a\uff09"));
        temp.put("083",
                new Value("\u30d5\u30e9\u30c3\u30c8\uff13\uff15\u30fb\uff33\u9069\u5408\uff08\u91d1\u5229\u5f15\u304d\u4e0b\u3052\u3042\u308a\uff09"));
        temp.put("__sec19", new Value("\u305d\u306e\u4ed6"));
        temp.put("999", new Value("\u30da\u30c3\u30c8\u76f8\u8ac7"));
        // The label for "020" is the same string that moveInTimingOptions puts for "1" and
        // detailedConditionOptions3 puts for "011".
        temp.put("020", new Value("\u5373\u5f15\u6e21\u53ef"));
        temp.put("070", new Value("\u58f2\u4e3b\u30fb\u4ee3\u7406"));
        // From "029" to the end, ten entries use the two-argument Value constructor with false:
        // 029, 032, 034, 018, 042, 015, 050, 053, 054 and 014. Every earlier entry in this map
        // uses the one-argument form.
        temp.put("029", new Value("\u5168\u5ba42\u9762\u63a1\u5149", false));
        temp.put("032", new Value("\u5168\u5c45\u5ba4\u30d5\u30ed\u30fc\u30ea\u30f3\u30b0", false));
        temp.put("034", new Value("\u5929\u4e95\u9ad82.5m\u4ee5\u4e0a", false));
        temp.put("018", new Value("\u7d0d\u6238", false));
        temp.put("042", new Value("\u6d44\u6c34\u5668", false));
        temp.put("015", new Value("\u30d0\u30eb\u30b3\u30cb\u30fc\u9762\u7a4d20m\u00b2\u4ee5\u4e0a", false));
        temp.put("050", new Value("2\u9762\u4ee5\u4e0a\u30d0\u30eb\u30b3\u30cb\u30fc", false));
        temp.put("053", new Value("\u81ea\u8d70\u5f0f\u99d0\u8eca\u5834", false));
        temp.put("054", new Value("\u5e73\u9762\u99d0\u8eca\u5834", false));
        temp.put("014", new Value("\u7ba1\u7406\u54e1\u901a\u52e4", false));
        detailedConditionOptions = Collections.unmodifiableMap(temp);
    }

    /** こだわり条件(新築一戸建て) */
    public static final Map<String, Value> detailedConditionOptions2;

    static {
        // Sections run from "__sec1" to "__sec15". The letter codes match those in
        // detailedConditionOptions but are typed separately.
        final Map<String, Value> temp = new LinkedHashMap<String, Value>();
        temp.put("__sec1", new Value("\u60c5\u5831\u516c\u958b\u65e5 \u65b0\u7740\u30fb\u66f4\u65b0\u7269\u4ef6"));
        temp.put("014", new Value("\u672c\u65e5"));
        temp.put("015", new Value("3\u65e5\u4ee5\u5185"));
        temp.put("016", new Value("7\u65e5\u4ee5\u5185"));
        temp.put("__sec2", new Value("\u8868\u793a\u60c5\u5831"));
        temp.put("071", new Value("3D\u30d3\u30e5\u30fc\u4ed8"));
        temp.put("061", new Value("\u7269\u4ef6\u30e0\u30fc\u30d3\u30fc\u4ed8"));
        temp.put("__sec3", new Value("\u65e5\u5f53\u305f\u308a\u30fb\u63a1\u5149"));
        temp.put("024", new Value("\u5357\u5411\u304d"));
        temp.put("__sec4", new Value("\u9593\u53d6\u308a\u30fb\u5e83\u3055"));
        temp.put("026", new Value("LDK15\u7573\u4ee5\u4e0a"));
        temp.put("027", new Value("\u5168\u5c45\u5ba46\u7573\u4ee5\u4e0a"));
        temp.put("__sec5", new Value("\u5ba4\u5185\u8a2d\u5099\u30fb\u4ed5\u69d8\u30fb\u53ce\u7d0d"));
        temp.put("030", new Value("\u5e8a\u6696\u623f"));
        temp.put("031", new Value("\u30d0\u30ea\u30a2\u30d5\u30ea\u30fc"));
        temp.put("032", new Value("2\u4e16\u5e2f\u4f4f\u5b85"));
        temp.put("034", new Value("\u5168\u5c45\u5ba4\u53ce\u7d0d"));
        temp.put("033", new Value("\u30a6\u30a9\u30fc\u30af\u30a4\u30f3\u30af\u30ed\u30fc\u30bc\u30c3\u30c8"));
        temp.put("058", new Value("\u30b7\u30e5\u30fc\u30ba\u30a4\u30f3\u30af\u30ed\u30fc\u30af"));
        temp.put("__sec6", new Value("\u30ad\u30c3\u30c1\u30f3\u30fb\u95a2\u9023\u8a2d\u5099"));
        temp.put("064", new Value("\u30b7\u30b9\u30c6\u30e0\u30ad\u30c3\u30c1\u30f3"));
        temp.put("035", new Value("\u5bfe\u9762\u5f0f\u30ad\u30c3\u30c1\u30f3"));
        temp.put("059",
                new Value("\u30d1\u30f3\u30c8\u30ea\u30fc\uff08\u98df\u5668\u30fb\u98df\u54c1\u306e\u53ce\u7d0d\u5eab\uff09"));
        temp.put("036", new Value("IH\u30af\u30c3\u30ad\u30f3\u30b0\u30d2\u30fc\u30bf\u30fc"));
        temp.put("037", new Value("\u98df\u5668\u6d17\u4e7e\u71e5\u6a5f"));
        // "006" is put after "037" within the "__sec6" run, so it sits out of numeric place. Its
        // label is the same string rentalListingOptions puts for "007".
        temp.put("006", new Value("\u90fd\u5e02\u30ac\u30b9"));
        temp.put("__sec7", new Value("\u6d74\u5ba4"));
        temp.put("039", new Value("\u6d74\u5ba4\u4e7e\u71e5\u6a5f"));
        temp.put("040", new Value("\u6d74\u5ba41\u576a\u4ee5\u4e0a"));
        temp.put("__sec8", new Value("\u30d0\u30eb\u30b3\u30cb\u30fc\u30fb\u30c6\u30e9\u30b9\u30fb\u5ead"));
        temp.put("045", new Value("\u30a6\u30c3\u30c9\u30c7\u30c3\u30ad\u30fb\u30c6\u30e9\u30b9"));
        temp.put("046", new Value("\u30eb\u30fc\u30d5\u30d0\u30eb\u30b3\u30cb\u30fc"));
        temp.put("047", new Value("\u5357\u9762\u30d0\u30eb\u30b3\u30cb\u30fc"));
        temp.put("048", new Value("\u5357\u5ead"));
        temp.put("049", new Value("\u5ead10\u576a\u4ee5\u4e0a"));
        temp.put("__sec9", new Value("\u99d0\u8eca\u5834"));
        temp.put("004", new Value("\u99d0\u8eca\u58342\u53f0\u53ef"));
        temp.put("005", new Value("\u99d0\u8eca\u58343\u53f0\u4ee5\u4e0a\u53ef"));
        temp.put("060", new Value("\u30cf\u30a4\u30eb\u30fc\u30d5\u99d0\u8eca\u5834"));
        temp.put("__sec10", new Value("\u7acb\u5730\u30fb\u571f\u5730\u7279\u5fb4"));
        temp.put("017", new Value("\u9ad8\u53f0\u306b\u7acb\u5730"));
        temp.put("018", new Value("\u89d2\u5730"));
        temp.put("019", new Value("\u6574\u5f62\u5730"));
        temp.put("010", new Value("\u4f4e\u5c64\u4f4f\u5c45\u5c02\u7528\u5730\u57df"));
        temp.put("__sec11", new Value("\u5468\u8fba\u74b0\u5883"));
        temp.put("050", new Value("\u96a3\u306e\u5efa\u7269\u3068\u306e\u9593\u9694\u304c\u5e83\u3044"));
        temp.put("053", new Value("\u30b9\u30fc\u30d1\u30fc \u5f92\u6b6910\u5206\u4ee5\u5185"));
        temp.put("062", new Value("\u7dcf\u5408\u75c5\u9662 \u5f92\u6b6910\u5206\u4ee5\u5185"));
        temp.put("063", new Value("\u5c0f\u5b66\u6821 \u5f92\u6b6910\u5206\u4ee5\u5185"));
        temp.put("__sec12", new Value("\u6027\u80fd\u304c\u826f\u3044"));
        temp.put("023", new Value("\u5236\u9707\u30fb\u514d\u9707\u30fb\u8010\u9707"));
        temp.put("A01",
                new Value("\u9577\u671f\u512a\u826f\u4f4f\u5b85\uff08\u8010\u9707\u6027\u3001\u7701\u30a8\u30cd\u6027\u7b49 \u9ad8\u3044\uff09"));
        temp.put("B01", new Value("\u4f4e\u70ad\u7d20\u4f4f\u5b85\uff08\u7701\u30a8\u30cd\u6027 \u9ad8\u3044\uff09"));
        temp.put("041", new Value("\u30aa\u30fc\u30eb\u96fb\u5316"));
        temp.put("042", new Value("\u592a\u967d\u5149\u767a\u96fb\u30b7\u30b9\u30c6\u30e0"));
        temp.put("043", new Value("\u7701\u30a8\u30cd\u7d66\u6e6f\u5668"));
        temp.put("__sec13", new Value("\u8a3c\u660e\u66f8\u985e\u3042\u308a"));
        temp.put("056", new Value("\u4f4f\u5b85\u6027\u80fd\u8a55\u4fa1\u66f8\u3042\u308a"));
        temp.put("__sec14", new Value("\u8cc7\u91d1\u9762\u306e\u512a\u9047\u3042\u308a"));
        temp.put("A02",
                new Value("\u9577\u671f\u512a\u826f\u4f4f\u5b85\uff08\u7a0e\u5236\u512a\u9047\u3042\u308a\uff09"));
        temp.put("B02", new Value("\u4f4e\u70ad\u7d20\u4f4f\u5b85\uff08\u7a0e\u5236\u512a\u9047\u3042\u308a\uff09"));
        temp.put("057",
                new Value("\u30d5\u30e9\u30c3\u30c8\uff13\uff15\u30fb\uff33\u9069\u5408\uff08\u91d1\u5229\u5f15\u304d\u4e0b\u3052\u3042\u308a\uff09"));
        temp.put("__sec15", new Value("\u305d\u306e\u4ed6"));
        // The label for "054" is the same string equipmentOptions puts for "016" and
        // detailedConditionOptions puts for "067".
        temp.put("054", new Value("\u30bb\u30ad\u30e5\u30ea\u30c6\u30a3\u5145\u5b9f"));
        temp.put("009", new Value("\u58f2\u4e3b\u30fb\u4ee3\u7406"));
        // From "025" on, seven entries use the two-argument Value constructor with false: 025,
        // 028, 029, 038, 021, 022 and 044. Every earlier entry uses the one-argument form.
        temp.put("025", new Value("\u5168\u5ba42\u9762\u63a1\u5149", false));
        temp.put("028", new Value("\u5168\u5c45\u5ba4\u30d5\u30ed\u30fc\u30ea\u30f3\u30b0", false));
        temp.put("029", new Value("\u5929\u4e95\u9ad82.5m\u4ee5\u4e0a", false));
        temp.put("038", new Value("\u6d44\u6c34\u5668", false));
        temp.put("021", new Value("\u8a2d\u8a08\u4f4f\u5b85\u6027\u80fd\u8a55\u4fa1\u4ed8", false));
        temp.put("022", new Value("\u5efa\u7bc9\u4f4f\u5b85\u6027\u80fd\u8a55\u4fa1\u4ed8", false));
        temp.put("044", new Value("\u9ad8\u6c17\u5bc6\u9ad8\u65ad\u71b1\u4f4f\u5b85", false));
        detailedConditionOptions2 = Collections.unmodifiableMap(temp);
    }

    /** こだわり条件(中古一戸建て) */
    public static final Map<String, Value> detailedConditionOptions3;

    static {
        // Sections run from "__sec1" to "__sec17". Code numbers differ from detailedConditionOptions2
        // even where the label strings are the same, for example "027" here versus "024" there.
        final Map<String, Value> temp = new LinkedHashMap<String, Value>();
        temp.put("__sec1", new Value("\u60c5\u5831\u516c\u958b\u65e5 \u65b0\u7740\u30fb\u66f4\u65b0\u7269\u4ef6"));
        // The three day-range codes here are "017", "018" and "019". They carry the same label
        // strings as "014" to "016" in detailedConditionOptions2.
        temp.put("017", new Value("\u672c\u65e5"));
        temp.put("018", new Value("3\u65e5\u4ee5\u5185"));
        temp.put("019", new Value("7\u65e5\u4ee5\u5185"));
        temp.put("__sec2", new Value("\u8868\u793a\u60c5\u5831"));
        temp.put("071", new Value("3D\u30d3\u30e5\u30fc\u4ed8"));
        temp.put("061", new Value("\u7269\u4ef6\u30e0\u30fc\u30d3\u30fc\u4ed8"));
        temp.put("__sec3", new Value("\u65e5\u5f53\u305f\u308a\u30fb\u63a1\u5149"));
        temp.put("027", new Value("\u5357\u5411\u304d"));
        temp.put("__sec4", new Value("\u9593\u53d6\u308a\u30fb\u5e83\u3055"));
        temp.put("029", new Value("LDK15\u7573\u4ee5\u4e0a"));
        temp.put("030", new Value("\u5168\u5c45\u5ba46\u7573\u4ee5\u4e0a"));
        temp.put("__sec5", new Value("\u5ba4\u5185\u8a2d\u5099\u30fb\u4ed5\u69d8\u30fb\u53ce\u7d0d"));
        temp.put("033", new Value("\u5e8a\u6696\u623f"));
        temp.put("034", new Value("\u30d0\u30ea\u30a2\u30d5\u30ea\u30fc"));
        temp.put("035", new Value("2\u4e16\u5e2f\u4f4f\u5b85"));
        temp.put("037", new Value("\u5168\u5c45\u5ba4\u53ce\u7d0d"));
        temp.put("036", new Value("\u30a6\u30a9\u30fc\u30af\u30a4\u30f3\u30af\u30ed\u30fc\u30bc\u30c3\u30c8"));
        temp.put("074", new Value("\u30b7\u30e5\u30fc\u30ba\u30a4\u30f3\u30af\u30ed\u30fc\u30af"));
        temp.put("__sec6", new Value("\u30ad\u30c3\u30c1\u30f3\u30fb\u95a2\u9023\u8a2d\u5099"));
        temp.put("038", new Value("\u30b7\u30b9\u30c6\u30e0\u30ad\u30c3\u30c1\u30f3"));
        temp.put("039", new Value("\u5bfe\u9762\u5f0f\u30ad\u30c3\u30c1\u30f3"));
        temp.put("075",
                new Value("\u30d1\u30f3\u30c8\u30ea\u30fc\uff08\u98df\u5668\u30fb\u98df\u54c1\u306e\u53ce\u7d0d\u5eab\uff09"));
        temp.put("040", new Value("IH\u30af\u30c3\u30ad\u30f3\u30b0\u30d2\u30fc\u30bf\u30fc"));
        temp.put("041", new Value("\u98df\u5668\u6d17\u4e7e\u71e5\u6a5f"));
        temp.put("006", new Value("\u90fd\u5e02\u30ac\u30b9"));
        temp.put("__sec7", new Value("\u6d74\u5ba4"));
        temp.put("043", new Value("\u6d74\u5ba4\u4e7e\u71e5\u6a5f"));
        temp.put("044", new Value("\u6d74\u5ba41\u576a\u4ee5\u4e0a"));
        temp.put("__sec8", new Value("\u30d0\u30eb\u30b3\u30cb\u30fc\u30fb\u30c6\u30e9\u30b9\u30fb\u5ead"));
        temp.put("049", new Value("\u30a6\u30c3\u30c9\u30c7\u30c3\u30ad\u30fb\u30c6\u30e9\u30b9"));
        temp.put("050", new Value("\u30eb\u30fc\u30d5\u30d0\u30eb\u30b3\u30cb\u30fc"));
        temp.put("051", new Value("\u5357\u9762\u30d0\u30eb\u30b3\u30cb\u30fc"));
        temp.put("052", new Value("\u5357\u5ead"));
        temp.put("053", new Value("\u5ead10\u576a\u4ee5\u4e0a"));
        temp.put("__sec9", new Value("\u99d0\u8eca\u5834"));
        temp.put("004", new Value("\u99d0\u8eca\u58342\u53f0\u53ef"));
        temp.put("005", new Value("\u99d0\u8eca\u58343\u53f0\u4ee5\u4e0a\u53ef"));
        temp.put("076", new Value("\u30cf\u30a4\u30eb\u30fc\u30d5\u99d0\u8eca\u5834"));
        temp.put("__sec10", new Value("\u7acb\u5730\u30fb\u571f\u5730\u7279\u5fb4"));
        temp.put("020", new Value("\u9ad8\u53f0\u306b\u7acb\u5730"));
        temp.put("021", new Value("\u89d2\u5730"));
        temp.put("022", new Value("\u6574\u5f62\u5730"));
        temp.put("007", new Value("\u4f4e\u5c64\u4f4f\u5c45\u5c02\u7528\u5730\u57df"));
        temp.put("__sec11", new Value("\u5468\u8fba\u74b0\u5883"));
        temp.put("055", new Value("\u96a3\u306e\u5efa\u7269\u3068\u306e\u9593\u9694\u304c\u5e83\u3044"));
        temp.put("058", new Value("\u30b9\u30fc\u30d1\u30fc \u5f92\u6b6910\u5206\u4ee5\u5185"));
        temp.put("077", new Value("\u7dcf\u5408\u75c5\u9662 \u5f92\u6b6910\u5206\u4ee5\u5185"));
        temp.put("078", new Value("\u5c0f\u5b66\u6821 \u5f92\u6b6910\u5206\u4ee5\u5185"));
        temp.put("__sec12", new Value("\u6027\u80fd\u304c\u826f\u3044"));
        temp.put("026", new Value("\u5236\u9707\u30fb\u514d\u9707\u30fb\u8010\u9707"));
        temp.put("A01",
                new Value("\u9577\u671f\u512a\u826f\u4f4f\u5b85\uff08\u8010\u9707\u6027\u3001\u7701\u30a8\u30cd\u6027\u7b49 \u9ad8\u3044\uff09"));
        temp.put("B01", new Value("\u4f4e\u70ad\u7d20\u4f4f\u5b85\uff08\u7701\u30a8\u30cd\u6027 \u9ad8\u3044\uff09"));
        temp.put("045", new Value("\u30aa\u30fc\u30eb\u96fb\u5316"));
        temp.put("046", new Value("\u592a\u967d\u5149\u767a\u96fb\u30b7\u30b9\u30c6\u30e0"));
        temp.put("047", new Value("\u7701\u30a8\u30cd\u7d66\u6e6f\u5668"));
        temp.put("__sec13",
                new Value("\u30ea\u30d5\u30a9\u30fc\u30e0\u30fb\u30ea\u30ce\u30d9\u30fc\u30b7\u30e7\u30f3"));
        temp.put("070",
                new Value("\u6c34\u56de\u308a\u8a2d\u5099\u4ea4\u63db\uff08\u30ad\u30c3\u30c1\u30f3\u30fb\u6d74\u5ba4\u30fb\u6d17\u9762\u30fb\u30c8\u30a4\u30ec\uff09"));
        temp.put("072", new Value("\u5185\u88c5\uff08\u5e8a\u30fb\u58c1\u30fb\u5929\u4e95\u306a\u3069\uff09"));
        temp.put("073",
                new Value("\u5916\u88c5\u30fb\u305d\u306e\u4ed6\uff08\u5c4b\u6839\u30fb\u5916\u58c1\u306a\u3069\uff09"));
        temp.put("054", new Value("\u30ea\u30ce\u30d9\u30fc\u30b7\u30e7\u30f3"));
        temp.put("__sec14", new Value("\u8a3c\u660e\u66f8\u985e\u3042\u308a"));
        temp.put("060", new Value("\u4f4f\u5b85\u6027\u80fd\u8a55\u4fa1\u66f8\u3042\u308a"));
        temp.put("062", new Value("\u5efa\u7bc9\u5f8c\u306e\u5b8c\u4e86\u691c\u67fb\u6e08\u8a3c\u3042\u308a"));
        temp.put("063", new Value("\u8010\u9707\u57fa\u6e96\u9069\u5408\u8a3c\u660e\u66f8\u3042\u308a"));
        temp.put("064",
                new Value("\u30a4\u30f3\u30b9\u30da\u30af\u30b7\u30e7\u30f3\uff08\u5efa\u7269\u691c\u67fb\uff09\u6e08\u307f"));
        temp.put("065",
                new Value("\u65b0\u7bc9\u6642\u30fb\u5897\u6539\u7bc9\u6642\u306e\u8a2d\u8a08\u56f3\u3042\u308a"));
        temp.put("066", new Value("\u4fee\u7e55\u30fb\u70b9\u691c\u306e\u8a18\u9332\u3042\u308a"));
        temp.put("__sec15", new Value("\u7455\u75b5\u4fdd\u8a3c\u3042\u308a"));
        temp.put("067",
                new Value("\u7455\u75b5\u4fdd\u967a\uff08\u56fd\u4ea4\u7701\u6307\u5b9a\u6cd5\u4eba\uff09\u306b\u3088\u308b\u4fdd\u8a3c"));
        temp.put("068",
                new Value("\u7455\u75b5\u4fdd\u8a3c\uff08\u4e0d\u52d5\u7523\u4f1a\u793e\u72ec\u81ea\uff09\u4ed8"));
        temp.put("__sec16", new Value("\u8cc7\u91d1\u9762\u306e\u512a\u9047\u3042\u308a"));
        temp.put("A02",
                new Value("\u9577\u671f\u512a\u826f\u4f4f\u5b85\uff08\u7a0e\u5236\u512a\u9047\u3042\u308a\uff09"));
        temp.put("B02", new Value("\u4f4e\u70ad\u7d20\u4f4f\u5b85\uff08\u7a0e\u5236\u512a\u9047\u3042\u308a\uff09"));
        temp.put("069",
                new Value("\u30d5\u30e9\u30c3\u30c8\uff13\uff15\u30fb\uff33\u9069\u5408\uff08\u91d1\u5229\u5f15\u304d\u4e0b\u3052\u3042\u308a\uff09"));
        temp.put("__sec17", new Value("\u305d\u306e\u4ed6"));
        temp.put("011", new Value("\u5373\u5f15\u6e21\u53ef"));
        temp.put("010", new Value("\u58f2\u4e3b\u30fb\u4ee3\u7406"));
        // Ten entries from "008" to the end use the two-argument Value constructor with false, the
        // same count as in detailedConditionOptions but with different codes. Only "042" is a code
        // both maps mark this way.
        temp.put("008", new Value("\u5916\u88c5\u30ea\u30d5\u30a9\u30fc\u30e0", false));
        temp.put("009", new Value("\u5185\u88c5\u30ea\u30d5\u30a9\u30fc\u30e0", false));
        temp.put("012", new Value("\u63a5\u9053\u5e456m\u4ee5\u4e0a", false));
        temp.put("024", new Value("\u8a2d\u8a08\u4f4f\u5b85\u6027\u80fd\u8a55\u4fa1\u4ed8", false));
        temp.put("025", new Value("\u5efa\u7bc9\u4f4f\u5b85\u6027\u80fd\u8a55\u4fa1\u4ed8", false));
        temp.put("028", new Value("\u5168\u5ba42\u9762\u63a1\u5149", false));
        temp.put("031", new Value("\u5168\u5c45\u5ba4\u30d5\u30ed\u30fc\u30ea\u30f3\u30b0", false));
        temp.put("032", new Value("\u5929\u4e95\u9ad82.5m\u4ee5\u4e0a", false));
        temp.put("042", new Value("\u6d44\u6c34\u5668", false));
        temp.put("048", new Value("\u9ad8\u6c17\u5bc6\u9ad8\u65ad\u71b1\u4f4f\u5b85", false));
        detailedConditionOptions3 = Collections.unmodifiableMap(temp);
    }

    /** こだわり条件(土地) */
    public static final Map<String, Value> rentalListingOptions;

    static {
        final LinkedHashMap<String, Value> temp = new LinkedHashMap<String, Value>();
        // Sections run from "__sec1" to "__sec5". "027" and "009" go to MapsKt.putAll after "008", so codes
        // do not follow numeric order.
        temp.put("__sec1", new Value("\u60c5\u5831\u516c\u958b\u65e5\u3000\u65b0\u7740\u30fb\u66f4\u65b0\u7269\u4ef6"));
        temp.put("013", new Value("\u672c\u65e5"));
        temp.put("014", new Value("3\u65e5\u4ee5\u5185"));
        temp.put("015", new Value("7\u65e5\u4ee5\u5185"));
        temp.put("__sec2", new Value("\u8868\u793a\u60c5\u5831"));
        temp.put("071", new Value("3D\u30d3\u30e5\u30fc\u4ed8"));
        temp.put("061", new Value("\u7269\u4ef6\u30e0\u30fc\u30d3\u30fc\u4ed8"));
        temp.put("__sec3", new Value("\u7acb\u5730\u30fb\u571f\u5730\u7279\u5fb4"));
        temp.put("016", new Value("\u9ad8\u53f0\u306b\u7acb\u5730"));
        temp.put("017", new Value("\u89d2\u5730"));
        temp.put("018", new Value("\u6574\u5f62\u5730"));
        temp.put("019", new Value("\u5e73\u5766\u5730"));
        temp.put("020", new Value("\u524d\u90536m\u4ee5\u4e0a"));
        temp.put("021", new Value("\u5357\u5074\u9053\u8def\u9762\u3059"));
        temp.put("022", new Value("\u524d\u9762\u68df\u7121"));
        temp.put("010", new Value("\u4f4e\u5c64\u4f4f\u5c45\u5c02\u7528\u5730\u57df"));
        temp.put("023", new Value("\u5730\u76e4\u8abf\u67fb\u6e08"));
        temp.put("__sec4", new Value("\u5468\u8fba\u74b0\u5883"));
        temp.put("026", new Value("\u30b9\u30fc\u30d1\u30fc \u5f92\u6b6910\u5206\u4ee5\u5185"));
        temp.put("028", new Value("\u7dcf\u5408\u75c5\u9662 \u5f92\u6b6910\u5206\u4ee5\u5185"));
        temp.put("029", new Value("\u5c0f\u5b66\u6821 \u5f92\u6b6910\u5206\u4ee5\u5185"));
        temp.put("__sec5", new Value("\u305d\u306e\u4ed6"));
        temp.put("007", new Value("\u90fd\u5e02\u30ac\u30b9"));
        temp.put("008", new Value("\u672c\u4e0b\u6c34"));
        // The label for "009" is the same string detailedConditionOptions puts for "070" and
        // detailedConditionOptions2 puts for "009". The label for "027" is not the same string as
        // the one for "020" in detailedConditionOptions, because it has two more characters.
        MapsKt.putAll(temp, new Pair[]{new Pair<>("027", new Value("\u5373\u5f15\u304d\u6e21\u3057\u53ef")), new Pair<>("009", new Value("\u58f2\u4e3b\u30fb\u4ee3\u7406"))});
        rentalListingOptions = Collections.unmodifiableMap(temp);
    }

}
