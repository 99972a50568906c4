/*
 * Keeps two static tables that do not change after class load: the display order of the nine
 * category names, and a map from 40 feature labels to eight of those categories. Both are wrapped
 * unmodifiable, so any write through them throws UnsupportedOperationException.
 */
package jp.co.solnevan.android.suumo.legacy.constants.rent;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static lookup from a rent room feature label to its display category, used to group one
 * property's features (tokuchoSetsubiDisp) into a fixed category order. Labels that are not in
 * the table fall under "その他の特徴".
 */
public class RentRoomFeatures {

    private static final String CATEGORY_BATH_TOILET = "バス・トイレ";
    private static final String CATEGORY_KITCHEN = "キッチン";
    private static final String CATEGORY_SECURITY = "セキュリティ";
    private static final String CATEGORY_INTERIOR_EQUIPMENT = "室内設備";
    private static final String CATEGORY_SPECIAL_FEATURES = "部屋の特徴";
    private static final String CATEGORY_COMMON_AREA = "共用部";
    private static final String CATEGORY_PARKING = "駐車・駐輪";
    private static final String CATEGORY_TENANCY_CONDITIONS = "入居条件";
    /**
     * No map value equals this name; it reaches the screen only through categoryNames, where it is
     * the last of the nine.
     */
    private static final String CATEGORY_OTHER = "その他の特徴";

    /** カテゴリ名の表示順 */
    public static final List<String> categoryNames = Collections.unmodifiableList(Arrays.asList(
        CATEGORY_BATH_TOILET,
        CATEGORY_KITCHEN,
        CATEGORY_SECURITY,
        CATEGORY_INTERIOR_EQUIPMENT,
        CATEGORY_SPECIAL_FEATURES,
        CATEGORY_COMMON_AREA,
        CATEGORY_PARKING,
        CATEGORY_TENANCY_CONDITIONS,
        CATEGORY_OTHER
    ));

    /** 物件特徴からカテゴリ名を取得するための対応表 */
    public static final Map<String, String> featureToCategory;

    static {
        // Keys must equal the feature label text exactly. ＩＨ and ＴＶ are full-width letters, while
        // BS・CS・CATV and 2階以上 use ASCII characters, so a label written in the other width finds no
        // category.
        HashMap<String, String> map = new HashMap<String, String>();
        // バス・トイレ
        map.put("バストイレ別", CATEGORY_BATH_TOILET);
        // Each of the 40 labels is put once; putting a label again would replace its category with
        // the later one.
        map.put("温水洗浄便座", CATEGORY_BATH_TOILET);
        map.put("追焚機能浴室", CATEGORY_BATH_TOILET);
        map.put("浴室乾燥機", CATEGORY_BATH_TOILET);
        map.put("洗面所独立", CATEGORY_BATH_TOILET);
        map.put("シャワー付洗面化粧台", CATEGORY_BATH_TOILET);
        // キッチン
        map.put("システムキッチン", CATEGORY_KITCHEN);
        map.put("対面式キッチン", CATEGORY_KITCHEN);
        map.put("ガスコンロ対応", CATEGORY_KITCHEN);
        map.put("ＩＨクッキングヒーター", CATEGORY_KITCHEN);
        map.put("コンロ二口以上", CATEGORY_KITCHEN);
        // セキュリティ
        map.put("オートロック", CATEGORY_SECURITY);
        map.put("ＴＶモニタ付インターホン", CATEGORY_SECURITY);
        map.put("防犯カメラ", CATEGORY_SECURITY);
        // 室内設備
        map.put("エアコン付", CATEGORY_INTERIOR_EQUIPMENT);
        map.put("室内洗濯機置場", CATEGORY_INTERIOR_EQUIPMENT);
        map.put("フローリング", CATEGORY_INTERIOR_EQUIPMENT);
        map.put("床暖房", CATEGORY_INTERIOR_EQUIPMENT);
        map.put("ウォークインクローゼット", CATEGORY_INTERIOR_EQUIPMENT);
        map.put("インターネット無料", CATEGORY_INTERIOR_EQUIPMENT);
        map.put("BS・CS・CATV", CATEGORY_INTERIOR_EQUIPMENT);
        // 部屋の特徴
        map.put("角住戸", CATEGORY_SPECIAL_FEATURES);
        map.put("最上階", CATEGORY_SPECIAL_FEATURES);
        map.put("2階以上", CATEGORY_SPECIAL_FEATURES);
        map.put("南向き", CATEGORY_SPECIAL_FEATURES);
        map.put("ロフト", CATEGORY_SPECIAL_FEATURES);
        map.put("バルコニー付", CATEGORY_SPECIAL_FEATURES);
        // 共用部
        map.put("宅配ボックス", CATEGORY_COMMON_AREA);
        map.put("エレベーター", CATEGORY_COMMON_AREA);
        map.put("敷地内ごみ置場", CATEGORY_COMMON_AREA);
        // 駐車・駐輪
        map.put("駐車場あり", CATEGORY_PARKING);
        map.put("駐輪場", CATEGORY_PARKING);
        map.put("バイク置場", CATEGORY_PARKING);
        // 入居条件
        map.put("ペット相談", CATEGORY_TENANCY_CONDITIONS);
        map.put("楽器相談", CATEGORY_TENANCY_CONDITIONS);
        map.put("二人入居可", CATEGORY_TENANCY_CONDITIONS);
        map.put("ルームシェア可", CATEGORY_TENANCY_CONDITIONS);
        map.put("事務所利用可", CATEGORY_TENANCY_CONDITIONS);
        map.put("高齢者歓迎", CATEGORY_TENANCY_CONDITIONS);
        map.put("女性限定", CATEGORY_TENANCY_CONDITIONS);
        // Wrapping happens after all puts and only the wrapper is published, so the table is
        // complete and read-only once the class is initialised. Its iteration order is HashMap's
        // and unrelated to categoryNames, so code that lists categories in order must walk
        // categoryNames.
        featureToCategory = Collections.unmodifiableMap(map);
    }
}
