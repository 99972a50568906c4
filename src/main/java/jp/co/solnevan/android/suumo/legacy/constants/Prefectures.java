/*
 * Defines a fixed catalogue of prefecture records, each pairing a code, display name and slug with
 * the regional area that contains it, plus two lookups over it. The static block builds the list
 * once at class load and wraps it read-only. Both finders then scan it front to back and return
 * the first record whose field matches, so list order decides which record wins.
 */
package jp.co.solnevan.android.suumo.legacy.constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 都道府県定数
 */
public class Prefectures {

    /**
     * Value record with final public fields; the constructor stores its arguments as given without
     * checking them, so a null code or name would only surface as a NullPointerException when a
     * finder calls equals on it.
     */
    public static class Prefecture {
        /** 都道府県コード */
        public final String code;
        /** 都道府県名 */
        public final String name;
        /** 都道府県スラッグ */
        public final String slug;
        /** 広域エリアコード */
        public final String areaCode;
        /** 広域エリア名 */
        public final String areaName;

        public Prefecture(String code, String name, String slug,
                   String areaCode, String areaName) {
            this.code = code;
            this.name = name;
            this.slug = slug;
            this.areaCode = areaCode;
            this.areaName = areaName;
        }
    }

    /**
     * 都道府県
     */
    public static final List prefectures;
    static {
        // Entries are grouped by area code rather than sorted by prefecture code, and the areas
        // are not in area-code order either (080 comes before 070), so anything iterating the list
        // sees this sequence.
        List list = new ArrayList();
        // Code "01" appears twice, differing only in slug; because both finders return the first
        // match, findByCode("01") and findByName("北海道") yield the "hokkaido_" record, and the
        // "hokkaido" one is reached only by iterating.
        list.add(new Prefecture("01", "北海道", "hokkaido_", "010", "北海道"));
        list.add(new Prefecture("01", "北海道", "hokkaido", "010", "北海道"));
        list.add(new Prefecture("04", "宮城県", "miyagi", "020", "東北"));
        list.add(new Prefecture("02", "青森県", "aomori", "020", "東北"));
        list.add(new Prefecture("03", "岩手県", "iwate", "020", "東北"));
        list.add(new Prefecture("05", "秋田県", "akita", "020", "東北"));
        list.add(new Prefecture("06", "山形県", "yamagata", "020", "東北"));
        list.add(new Prefecture("07", "福島県", "fukushima", "020", "東北"));
        list.add(new Prefecture("13", "東京都", "tokyo", "030", "関東"));
        list.add(new Prefecture("14", "神奈川県", "kanagawa", "030", "関東"));
        list.add(new Prefecture("11", "埼玉県", "saitama", "030", "関東"));
        list.add(new Prefecture("12", "千葉県", "chiba", "030", "関東"));
        list.add(new Prefecture("08", "茨城県", "ibaraki", "030", "関東"));
        list.add(new Prefecture("09", "栃木県", "tochigi", "030", "関東"));
        list.add(new Prefecture("10", "群馬県", "gumma", "030", "関東"));
        list.add(new Prefecture("15", "新潟県", "niigata", "040", "甲信越北陸"));
        list.add(new Prefecture("16", "富山県", "toyama", "040", "甲信越北陸"));
        list.add(new Prefecture("17", "石川県", "ishikawa", "040", "甲信越北陸"));
        list.add(new Prefecture("18", "福井県", "fukui", "040", "甲信越北陸"));
        list.add(new Prefecture("19", "山梨県", "yamanashi", "040", "甲信越北陸"));
        list.add(new Prefecture("20", "長野県", "nagano", "040", "甲信越北陸"));
        list.add(new Prefecture("23", "愛知県", "aichi", "050", "東海"));
        list.add(new Prefecture("21", "岐阜県", "gifu", "050", "東海"));
        list.add(new Prefecture("22", "静岡県", "shizuoka", "050", "東海"));
        list.add(new Prefecture("24", "三重県", "mie", "050", "東海"));
        list.add(new Prefecture("27", "大阪府", "osaka", "060", "関西"));
        list.add(new Prefecture("28", "兵庫県", "hyogo", "060", "関西"));
        list.add(new Prefecture("26", "京都府", "kyoto", "060", "関西"));
        list.add(new Prefecture("25", "滋賀県", "shiga", "060", "関西"));
        list.add(new Prefecture("29", "奈良県", "nara", "060", "関西"));
        list.add(new Prefecture("30", "和歌山県", "wakayama", "060", "関西"));
        list.add(new Prefecture("34", "広島県", "hiroshima", "080", "中国"));
        list.add(new Prefecture("33", "岡山県", "okayama", "080", "中国"));
        list.add(new Prefecture("31", "鳥取県", "tottori", "080", "中国"));
        list.add(new Prefecture("32", "島根県", "shimane", "080", "中国"));
        list.add(new Prefecture("35", "山口県", "yamaguchi", "080", "中国"));
        list.add(new Prefecture("37", "香川県", "kagawa", "070", "四国"));
        list.add(new Prefecture("36", "徳島県", "tokushima", "070", "四国"));
        list.add(new Prefecture("38", "愛媛県", "ehime", "070", "四国"));
        list.add(new Prefecture("39", "高知県", "kochi", "070", "四国"));
        list.add(new Prefecture("40", "福岡県", "fukuoka", "090", "九州"));
        list.add(new Prefecture("41", "佐賀県", "saga", "090", "九州"));
        list.add(new Prefecture("42", "長崎県", "nagasaki", "090", "九州"));
        list.add(new Prefecture("43", "熊本県", "kumamoto", "090", "九州"));
        list.add(new Prefecture("44", "大分県", "oita", "090", "九州"));
        list.add(new Prefecture("45", "宮崎県", "miyazaki", "090", "九州"));
        list.add(new Prefecture("46", "鹿児島県", "kagoshima", "090", "九州"));
        list.add(new Prefecture("47", "沖縄県", "okinawa", "090", "九州"));
        // The wrapper makes add, remove and set throw UnsupportedOperationException, and with
        // final fields on each record the catalogue cannot change after loading.
        prefectures = Collections.unmodifiableList(list);
    }

    /**
     * 都道府県コードから都道府県を取得
     * @param code 都道府県コード
     * @return 都道府県。見つからなければ <code>null</code>。
     */
    public static Prefecture findByCode(String code) {
        // Unchecked cast of the raw list; each comparison calls equals on the stored code, so a
        // null argument matches nothing and the method returns null. Codes must be zero-padded:
        // "13" gives the Tokyo record, "1" gives null.
        for (Prefecture prefecture : (List<Prefecture>) Prefectures.prefectures) {
            if (prefecture.code.equals(code)) {
                return prefecture;
            }
        }
        return null;
    }

    /**
     * 都道府県名から都道府県を取得
     *
     * @param name 都道府県名
     * @return 都道府県。見つからなければ <code>null</code>。
     */
    public static Prefecture findByName(final String name) {
        // Names match only exactly, suffix included: "東京都" finds a record but "東京" returns null,
        // as does a null name.
        for (Prefecture prefecture : (List<Prefecture>) Prefectures.prefectures) {
            if (prefecture.name.equals(name)) {
                return prefecture;
            }
        }
        return null;
    }

}
