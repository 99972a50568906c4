/*
 * Sorts buy-property feature labels into eleven display categories and returns them grouped in a
 * fixed display order. At class load, the static initializer fills featureToCategory with
 * label-to-category entries. Later, groupFeaturesByCategory looks up each input label in that map
 * and puts it into a per-category list in a temporary HashMap. It then copies the non-empty lists
 * into a LinkedHashMap in categoryNames order. Labels missing from the map go into the その他の特徴
 * list. Both categoryNames and featureToCategory are public, static and mutable, so any change to
 * them alters the result for every later call.
 */
package jp.co.solnevan.android.suumo.legacy.constants.buy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class BuyPropertyFeatures {

    /**
     * These strings serve both as the values stored in featureToCategory and as the keys of the
     * grouped result, so their text must match the entries in categoryNames exactly. A value
     * mapped under a category string that is absent from categoryNames would be bucketed but never
     * copied into the result.
     */
    private static final String CATEGORY_BATH_TOILET = "バス・トイレ";
    private static final String CATEGORY_KITCHEN = "キッチン";
    private static final String CATEGORY_SECURITY = "セキュリティ";
    private static final String CATEGORY_INTERIOR_EQUIPMENT = "室内設備";
    private static final String CATEGORY_SPECIAL_FEATURES = "部屋の特徴";
    private static final String CATEGORY_COMMON_AREA = "共用部";
    private static final String CATEGORY_PARKING = "駐車・駐輪";
    private static final String CATEGORY_COST_CONDITIONS = "費用・引渡条件";
    private static final String CATEGORY_BUILDING_INSPECTION = "建物検査（インスペクション）";
    private static final String CATEGORY_BUILDING_PROPERTY = "物件の性能";
    private static final String CATEGORY_OTHER = "その他の特徴";

    /** カテゴリ名の表示順 */
    public static final String[] categoryNames = {
        CATEGORY_BATH_TOILET,
        CATEGORY_KITCHEN,
        CATEGORY_SECURITY,
        CATEGORY_INTERIOR_EQUIPMENT,
        CATEGORY_SPECIAL_FEATURES,
        CATEGORY_COMMON_AREA,
        CATEGORY_PARKING,
        CATEGORY_COST_CONDITIONS,
        CATEGORY_BUILDING_INSPECTION,
        CATEGORY_BUILDING_PROPERTY,
        CATEGORY_OTHER,
    };

    /** 物件特徴からカテゴリ名を取得するための対応表 */
    public static final HashMap featureToCategory = new HashMap();

    static {
        // バス・トイレ
        featureToCategory.put("シャワー付洗面化粧台", CATEGORY_BATH_TOILET);
        // Lookup in groupFeaturesByCategory is exact String equality through HashMap, with no
        // trimming or width normalisation, so every spelling a listing may use needs its own key.
        featureToCategory.put("トイレ２ヶ所", CATEGORY_BATH_TOILET);
        featureToCategory.put("温水洗浄便座", CATEGORY_BATH_TOILET);
        featureToCategory.put("節水型トイレ", CATEGORY_BATH_TOILET);
        featureToCategory.put("高機能トイレ", CATEGORY_BATH_TOILET);
        featureToCategory.put("浴室乾燥機", CATEGORY_BATH_TOILET);
        featureToCategory.put("ミストサウナ", CATEGORY_BATH_TOILET);
        featureToCategory.put("浴室１坪以上", CATEGORY_BATH_TOILET);
        featureToCategory.put("オートバス", CATEGORY_BATH_TOILET);
        // This key uses full-width letters, so a half-width "TV付浴室" would not match and would be
        // filed under その他の特徴 instead.
        featureToCategory.put("ＴＶ付浴室", CATEGORY_BATH_TOILET);
        featureToCategory.put("浴室に窓", CATEGORY_BATH_TOILET);
        featureToCategory.put("ジェットバス", CATEGORY_BATH_TOILET);
        featureToCategory.put("露天風呂", CATEGORY_BATH_TOILET);
        featureToCategory.put("オーディオバス", CATEGORY_BATH_TOILET);
        // キッチン
        featureToCategory.put("システムキッチン", CATEGORY_KITCHEN);
        featureToCategory.put("対面式キッチン", CATEGORY_KITCHEN);
        featureToCategory.put("アイランドキッチン", CATEGORY_KITCHEN);
        featureToCategory.put("パントリー（食器・食品の収納庫）", CATEGORY_KITCHEN);
        featureToCategory.put("ＩＨクッキングヒーター", CATEGORY_KITCHEN);
        featureToCategory.put("食器洗乾燥機", CATEGORY_KITCHEN);
        featureToCategory.put("ディスポーザー（生ごみ粉砕処理器）", CATEGORY_KITCHEN);
        featureToCategory.put("浄水器", CATEGORY_KITCHEN);
        // セキュリティ
        featureToCategory.put("セキュリティ充実", CATEGORY_SECURITY);
        featureToCategory.put("ＴＶモニタ付インターホン", CATEGORY_SECURITY);
        featureToCategory.put("２４時間有人管理", CATEGORY_SECURITY);
        // 室内設備
        featureToCategory.put("エコポイント対象住宅", CATEGORY_INTERIOR_EQUIPMENT);
        featureToCategory.put("省エネルギー対策", CATEGORY_INTERIOR_EQUIPMENT);
        featureToCategory.put("高気密高断熱住宅", CATEGORY_INTERIOR_EQUIPMENT);
        featureToCategory.put("省エネ給湯器", CATEGORY_INTERIOR_EQUIPMENT);
        featureToCategory.put("複層ガラス", CATEGORY_INTERIOR_EQUIPMENT);
        featureToCategory.put("全居室複層ガラスか複層サッシ", CATEGORY_INTERIOR_EQUIPMENT);
        featureToCategory.put("オール電化", CATEGORY_INTERIOR_EQUIPMENT);
        featureToCategory.put("太陽光発電システム", CATEGORY_INTERIOR_EQUIPMENT);
        featureToCategory.put("高速ネット対応", CATEGORY_INTERIOR_EQUIPMENT);
        // Unlike the full-width keys above, this key is in half-width letters, so only the
        // half-width form matches.
        featureToCategory.put("BS・CS・CATV", CATEGORY_INTERIOR_EQUIPMENT);
        featureToCategory.put("バリアフリー", CATEGORY_INTERIOR_EQUIPMENT);
        featureToCategory.put("自然素材使用", CATEGORY_INTERIOR_EQUIPMENT);
        featureToCategory.put("全居室フローリング", CATEGORY_INTERIOR_EQUIPMENT);
        // The digits and unit here are full-width, while some keys further down (for example
        // 海まで2km以内) use half-width digits, so each key must be copied exactly as the data spells
        // it.
        featureToCategory.put("天井高２．５ｍ以上", CATEGORY_INTERIOR_EQUIPMENT);
        featureToCategory.put("床暖房", CATEGORY_INTERIOR_EQUIPMENT);
        featureToCategory.put("スマートキー", CATEGORY_INTERIOR_EQUIPMENT);
        featureToCategory.put("リビング階段", CATEGORY_INTERIOR_EQUIPMENT);
        featureToCategory.put("全居室収納", CATEGORY_INTERIOR_EQUIPMENT);
        featureToCategory.put("床下収納", CATEGORY_INTERIOR_EQUIPMENT);
        featureToCategory.put("ウォークインクローゼット", CATEGORY_INTERIOR_EQUIPMENT);
        featureToCategory.put("シューズインクローク", CATEGORY_INTERIOR_EQUIPMENT);
        featureToCategory.put("納戸", CATEGORY_INTERIOR_EQUIPMENT);
        featureToCategory.put("屋根裏収納", CATEGORY_INTERIOR_EQUIPMENT);
        // 部屋の特徴
        featureToCategory.put("ワイドバルコニー", CATEGORY_SPECIAL_FEATURES);
        featureToCategory.put("２面以上バルコニー", CATEGORY_SPECIAL_FEATURES);
        featureToCategory.put("南面バルコニー", CATEGORY_SPECIAL_FEATURES);
        featureToCategory.put("ウッドデッキ", CATEGORY_SPECIAL_FEATURES);
        featureToCategory.put("ルーフバルコニー", CATEGORY_SPECIAL_FEATURES);
        featureToCategory.put("テラス", CATEGORY_SPECIAL_FEATURES);
        featureToCategory.put("バルコニー・屋上に水栓あり", CATEGORY_SPECIAL_FEATURES);
        // The three LDK size thresholds are independent keys, so a listing that carries more than
        // one of them gets each one added to the same 部屋の特徴 list.
        featureToCategory.put("ＬＤＫ２０畳以上", CATEGORY_SPECIAL_FEATURES);
        featureToCategory.put("ＬＤＫ１８畳以上", CATEGORY_SPECIAL_FEATURES);
        featureToCategory.put("ＬＤＫ１５畳以上", CATEGORY_SPECIAL_FEATURES);
        featureToCategory.put("和室", CATEGORY_SPECIAL_FEATURES);
        featureToCategory.put("ロフト", CATEGORY_SPECIAL_FEATURES);
        featureToCategory.put("吹抜け", CATEGORY_SPECIAL_FEATURES);
        featureToCategory.put("全居室６畳以上", CATEGORY_SPECIAL_FEATURES);
        featureToCategory.put("可動間仕切り", CATEGORY_SPECIAL_FEATURES);
        featureToCategory.put("角住戸", CATEGORY_SPECIAL_FEATURES);
        featureToCategory.put("２世帯住宅", CATEGORY_SPECIAL_FEATURES);
        featureToCategory.put("２階建", CATEGORY_SPECIAL_FEATURES);
        featureToCategory.put("３階建以上", CATEGORY_SPECIAL_FEATURES);
        featureToCategory.put("最上階・上階なし", CATEGORY_SPECIAL_FEATURES);
        featureToCategory.put("高層階", CATEGORY_SPECIAL_FEATURES);
        featureToCategory.put("庭１０坪以上", CATEGORY_SPECIAL_FEATURES);
        featureToCategory.put("南庭", CATEGORY_SPECIAL_FEATURES);
        featureToCategory.put("専用庭", CATEGORY_SPECIAL_FEATURES);
        // Matching is on the whole string, not a substring, so 庭 does not cover 南庭 or 専用庭, and
        // each needs its own entry.
        featureToCategory.put("庭", CATEGORY_SPECIAL_FEATURES);
        featureToCategory.put("南向き", CATEGORY_SPECIAL_FEATURES);
        featureToCategory.put("陽当り良好", CATEGORY_SPECIAL_FEATURES);
        featureToCategory.put("３面採光", CATEGORY_SPECIAL_FEATURES);
        featureToCategory.put("東南向き", CATEGORY_SPECIAL_FEATURES);
        featureToCategory.put("全室南向き", CATEGORY_SPECIAL_FEATURES);
        featureToCategory.put("通風良好", CATEGORY_SPECIAL_FEATURES);
        featureToCategory.put("南西向き", CATEGORY_SPECIAL_FEATURES);
        featureToCategory.put("全室２面採光", CATEGORY_SPECIAL_FEATURES);
        featureToCategory.put("全室南西向き", CATEGORY_SPECIAL_FEATURES);
        featureToCategory.put("全室東南向き", CATEGORY_SPECIAL_FEATURES);
        // 共用部
        featureToCategory.put("共有施設充実", CATEGORY_COMMON_AREA);
        featureToCategory.put("ゲストルーム", CATEGORY_COMMON_AREA);
        featureToCategory.put("２４時間ゴミ出し可", CATEGORY_COMMON_AREA);
        featureToCategory.put("プール", CATEGORY_COMMON_AREA);
        featureToCategory.put("エレベーター", CATEGORY_COMMON_AREA);
        featureToCategory.put("宅配ボックス", CATEGORY_COMMON_AREA);
        featureToCategory.put("キッズルーム・託児所", CATEGORY_COMMON_AREA);
        featureToCategory.put("共用露天風呂", CATEGORY_COMMON_AREA);
        // 駐車・駐輪
        featureToCategory.put("駐車２台可", CATEGORY_PARKING);
        featureToCategory.put("ハイルーフ駐車場空きあり", CATEGORY_PARKING);
        // Half-width letters again, matched only in this exact form.
        featureToCategory.put("EV車充電設備", CATEGORY_PARKING);
        featureToCategory.put("自走式駐車場", CATEGORY_PARKING);
        featureToCategory.put("平面駐車場", CATEGORY_PARKING);
        featureToCategory.put("駐輪場", CATEGORY_PARKING);
        featureToCategory.put("バイク置場", CATEGORY_PARKING);
        featureToCategory.put("駐車３台以上可", CATEGORY_PARKING);
        featureToCategory.put("ハイルーフ駐車場", CATEGORY_PARKING);
        featureToCategory.put("シャッター車庫", CATEGORY_PARKING);
        featureToCategory.put("ビルトインガレージ", CATEGORY_PARKING);

        // 費用・引渡条件
        featureToCategory.put("フラット３５Sに対応", CATEGORY_COST_CONDITIONS);
        featureToCategory.put("更地渡し", CATEGORY_COST_CONDITIONS);
        // Both 即引渡し可 here and 即引渡可 a few lines below are listed, because either spelling only
        // matches its own key.
        featureToCategory.put("即引渡し可", CATEGORY_COST_CONDITIONS);
        featureToCategory.put("年内引渡可", CATEGORY_COST_CONDITIONS);
        featureToCategory.put("即引渡可", CATEGORY_COST_CONDITIONS);
        featureToCategory.put("年度内引渡可", CATEGORY_COST_CONDITIONS);
        featureToCategory.put("ペット相談", CATEGORY_COST_CONDITIONS);
        featureToCategory.put("建築条件なし", CATEGORY_COST_CONDITIONS);
        // A later put with a key that is already present would silently replace the earlier
        // category, so a label must appear only once across all groups to keep its intended
        // category.
        featureToCategory.put("建物プラン例有り", CATEGORY_COST_CONDITIONS);
        // 建物検査（インスペクション）
        featureToCategory.put("瑕疵保険（国交省指定）保証利用可", CATEGORY_BUILDING_INSPECTION);
        featureToCategory.put("瑕疵保険（国交省指定）保証付", CATEGORY_BUILDING_INSPECTION);
        featureToCategory.put("瑕疵保証付（不動産会社独自）", CATEGORY_BUILDING_INSPECTION);
        featureToCategory.put("フラット３５・S適合証明書", CATEGORY_BUILDING_INSPECTION);
        featureToCategory.put("建築士等の建物検査報告書", CATEGORY_BUILDING_INSPECTION);
        // 物件の性能
        featureToCategory.put("設計住宅性能評価書", CATEGORY_BUILDING_PROPERTY);
        featureToCategory.put("長期優良住宅認定通知書", CATEGORY_BUILDING_PROPERTY);
        featureToCategory.put("制震・免震・耐震", CATEGORY_BUILDING_PROPERTY);
        featureToCategory.put("耐震基準適合証明書", CATEGORY_BUILDING_PROPERTY);
        featureToCategory.put("建設住宅性能評価書（新築時）", CATEGORY_BUILDING_PROPERTY);
        featureToCategory.put("建設住宅性能評価書（既存住宅）", CATEGORY_BUILDING_PROPERTY);
        featureToCategory.put("建築確認完了検査済証", CATEGORY_BUILDING_PROPERTY);
        featureToCategory.put("法適合状況調査報告書", CATEGORY_BUILDING_PROPERTY);
        featureToCategory.put("低炭素住宅", CATEGORY_BUILDING_PROPERTY);
        // その他の特徴
        featureToCategory.put("温泉付", CATEGORY_OTHER);
        featureToCategory.put("融雪対策", CATEGORY_OTHER);
        featureToCategory.put("家庭菜園", CATEGORY_OTHER);
        featureToCategory.put("オーナーチェンジ", CATEGORY_OTHER);
        featureToCategory.put("屋上", CATEGORY_OTHER);
        featureToCategory.put("都市ガス", CATEGORY_OTHER);
        featureToCategory.put("温泉引き込み可", CATEGORY_OTHER);
        featureToCategory.put("温泉権利付き", CATEGORY_OTHER);
        featureToCategory.put("集合住宅用地", CATEGORY_OTHER);
        featureToCategory.put("ログハウス", CATEGORY_OTHER);
        featureToCategory.put("畑", CATEGORY_OTHER);
        featureToCategory.put("古民家風", CATEGORY_OTHER);
        featureToCategory.put("スケルトン渡し", CATEGORY_OTHER);
        featureToCategory.put("適合リノベーション", CATEGORY_OTHER);
        featureToCategory.put("内外装リフォーム", CATEGORY_OTHER);
        featureToCategory.put("内装リフォーム", CATEGORY_OTHER);
        featureToCategory.put("外装リフォーム", CATEGORY_OTHER);
        featureToCategory.put("フローリング張替", CATEGORY_OTHER);
        featureToCategory.put("リノベーション", CATEGORY_OTHER);
        featureToCategory.put("２沿線以上利用可", CATEGORY_OTHER);
        featureToCategory.put("駅まで平坦", CATEGORY_OTHER);
        featureToCategory.put("始発駅", CATEGORY_OTHER);
        featureToCategory.put("空き家バンク登録物件", CATEGORY_OTHER);
        featureToCategory.put("スキー場が近い", CATEGORY_OTHER);
        featureToCategory.put("ゴルフ場が近い", CATEGORY_OTHER);
        featureToCategory.put("テニスコートが近い", CATEGORY_OTHER);
        // The half-width space is part of the key, so "スーパー徒歩10分以内" without the space would not
        // match.
        featureToCategory.put("スーパー 徒歩10分以内", CATEGORY_OTHER);
        featureToCategory.put("総合病院 徒歩10分以内", CATEGORY_OTHER);
        featureToCategory.put("小学校 徒歩10分以内", CATEGORY_OTHER);
        featureToCategory.put("周辺交通量少なめ", CATEGORY_OTHER);
        featureToCategory.put("整備された歩道", CATEGORY_OTHER);
        featureToCategory.put("隣家との間隔が大きい", CATEGORY_OTHER);
        featureToCategory.put("新築時・増改築時の設計図", CATEGORY_OTHER);
        featureToCategory.put("修繕・点検の記録", CATEGORY_OTHER);
        featureToCategory.put("リバーサイド", CATEGORY_OTHER);
        featureToCategory.put("オーシャンビュー", CATEGORY_OTHER);
        featureToCategory.put("湖・池が見える", CATEGORY_OTHER);
        featureToCategory.put("山が見える", CATEGORY_OTHER);
        featureToCategory.put("海まで2km以内", CATEGORY_OTHER);
        featureToCategory.put("田園風景", CATEGORY_OTHER);
        featureToCategory.put("眺望良好", CATEGORY_OTHER);
        featureToCategory.put("花火大会鑑賞", CATEGORY_OTHER);
        featureToCategory.put("市街地が近い", CATEGORY_OTHER);
        featureToCategory.put("避暑地", CATEGORY_OTHER);
        featureToCategory.put("閑静な住宅地", CATEGORY_OTHER);
        featureToCategory.put("緑豊かな住宅地", CATEGORY_OTHER);
        featureToCategory.put("都市近郊", CATEGORY_OTHER);
        featureToCategory.put("前面棟無", CATEGORY_OTHER);
        featureToCategory.put("高台に立地", CATEGORY_OTHER);
        featureToCategory.put("大型タウン内", CATEGORY_OTHER);
        featureToCategory.put("平坦地", CATEGORY_OTHER);
        featureToCategory.put("区画整理地内", CATEGORY_OTHER);
        featureToCategory.put("地盤調査済", CATEGORY_OTHER);
        featureToCategory.put("土地100坪以上", CATEGORY_OTHER);
        featureToCategory.put("土地50坪以上", CATEGORY_OTHER);
        featureToCategory.put("南側道路面す", CATEGORY_OTHER);
        featureToCategory.put("前道６ｍ以上", CATEGORY_OTHER);
        featureToCategory.put("角地", CATEGORY_OTHER);
        featureToCategory.put("整形地", CATEGORY_OTHER);
        featureToCategory.put("開発分譲地内", CATEGORY_OTHER);
    }

    /**
     * 物件特徴を、カテゴリ名ごとにグループ化する
     *
     * @param featurs 物件特徴
     * @return LinkedHashMap [key:カテゴリ名(categoryNamesのいずれか), value:物件特徴]
     */
    public static LinkedHashMap groupFeaturesByCategory(String[] featurs) {
        // Temporary buckets from category name to an ArrayList of labels, in input order. A
        // HashMap is used here because its iteration order does not matter; the display order is
        // applied afterwards. If featurs is null, the for loop throws NullPointerException. If it
        // is empty, the method returns an empty LinkedHashMap.
        HashMap categoryFeatures = new HashMap();
        for (String feature : featurs) {
            // A null element is never a key in featureToCategory, so it takes the else branch, and
            // null is added to the その他の特徴 list.
            if (featureToCategory.containsKey(feature)) {
                String category = (String) featureToCategory.get(feature);
                // The bucket list is created on first use, so a category gets a list only if at
                // least one label falls into it.
                List values = (List) categoryFeatures.get(category);
                if (values == null) {
                    values = new ArrayList();
                    categoryFeatures.put(category, values);
                }
                // Duplicate labels in the input are not removed, so a label that appears twice is
                // added twice.
                values.add(feature);
            } else {
                // 対応するカテゴリが無い場合は「その他の特徴」カテゴリに分類する
                List values = (List) categoryFeatures.get(CATEGORY_OTHER);
                // Same lazy creation as above, here for the fallback category.
                if (values == null) {
                    values = new ArrayList();
                    categoryFeatures.put(CATEGORY_OTHER, values);
                }
                values.add(feature);
            }
        }

        // categoryNames順に並べ替える
        LinkedHashMap result = new LinkedHashMap();
        // The result follows categoryNames order, not input order. Example: input {床暖房, XYZ,
        // システムキッチン, 浴室乾燥機} gives バス・トイレ=[浴室乾燥機], キッチン=[システムキッチン], 室内設備=[床暖房], その他の特徴=[XYZ].
        for (String categoryName : categoryNames) {
            List values = (List) categoryFeatures.get(categoryName);
            // Categories with no labels are left out, so the result holds only categories that
            // received at least one label.
            if (values != null) {
                result.put(categoryName, values);
            }
        }
        // The lists in the result are the same ArrayList objects built during this call. They are
        // new on each call, and the caller may modify them without touching featureToCategory.
        return result;
    }

}
