/*
 * Builds a lookup table, once when the class is first initialized, from the fully qualified name
 * of a screen-related class to the page code and display name recorded for it. The static
 * initializer fills infoByClassName block by block, each block with its own new StaticInfo, and
 * after that callers only read the shared map by class name. Nothing in this class sends beacons
 * itself. A lookup for a name that was never registered gets null from HashMap.get, and the few
 * entries that never set screenName hold null in that field. StaticInfo is the value holder: a
 * pageCode fixed at construction and a screenName that can still be changed.
 */
package jp.co.solnevan.android.suumo.legacy.log.beacon;

import java.util.HashMap;


/**
 * ビーコン送信に関する静的プロパティ。
 */
public class BeaconStatic {

    /** ビーコン送信対象となるクラス名 : クラス固有のStaticInfo */
    public static final HashMap<String, StaticInfo> infoByClassName = new HashMap<String, StaticInfo>();

    static {
        // This one local is reassigned for every entry, so each block must begin with new
        // StaticInfo before writing screenName. If a block only rewrote screenName on the previous
        // instance and put it again, two keys would share one object, and the earlier key's screen
        // name would silently change as well.
        StaticInfo info;

        // The constructor takes only the page code, and the name is set in a second step. Between
        // the two steps the instance's screenName is null. This home entry ends up holding
        // 06-HON-000-TOPX-0001 and ホーム.
        info = new StaticInfo("06-HON-000-TOPX-0001");
        info.screenName = "\u30db\u30fc\u30e0"; // "ホーム"
        // A lookup matches only this exact text, package included. Class.getName() of a nested
        // class contains '$', so it would not match a dotted key written this way.
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity", info);

        // The two prefecture blocks store the same code and name, but in separate instances.
        // Because screenName is mutable, a later change to one screen's name does not reach the
        // other.
        info = new StaticInfo("06-HON-XXX-JOKX-0004");
        info.screenName = "\u90fd\u9053\u5e9c\u770c\u3092\u9078\u629e"; // "都道府県を選択"
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.PrefectureActivity", info);

        // Identical values to the block above, under a different key. Comparing the two StaticInfo
        // objects with == is false, because the map holds two distinct objects.
        info = new StaticInfo("06-HON-XXX-JOKX-0004");
        info.screenName = "\u90fd\u9053\u5e9c\u770c\u3092\u9078\u629e"; // "都道府県を選択"
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.SearchTopPrefectureActivity", info);

        // Code 06-HON-000-OTHX-0029 with name ログイン is what a lookup for LoginActivity returns. The
        // key is the class name alone, with no instance or intent data, so every instance of this
        // activity resolves to the same entry.
        info = new StaticInfo("06-HON-000-OTHX-0029");
        info.screenName = "\u30ed\u30b0\u30a4\u30f3"; // "ログイン"
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.LoginActivity", info);

        // Keys are not limited to activities. This one names a ViewModel, so a lookup made with
        // that ViewModel's class name gets its own entry, independent of whichever activity hosts
        // it.
        info = new StaticInfo("06-HON-000-OTHX-0047");
        info.screenName = "\u8a18\u4e8b\u30b3\u30f3\u30c6\u30f3\u30c4"; // "記事コンテンツ"
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.viewmodel.KnowHowViewModel", info);

//───────────────────────────────────
// 賃貸
//───────────────────────────────────
        info = new StaticInfo("06-HON-040-TOPX-0006");
        // Keys are the canonical names written out, so this table needs none of the screen
        // classes to compile; renaming or moving a registered class means changing its key here.
        // A new class that should send beacons needs a new block here, since nothing registers it
        // otherwise.
        info.screenName = "\u8cc3\u8cb8\u30d1\u30fc\u30bdTOP"; // "賃貸パーソTOP"
        // Many keys in this group end in Analytics rather than Activity. The map treats every key
        // as an opaque string, so any class whose name is passed in can have an entry.
        infoByClassName.put("jp.co.solnevan.android.suumo.rent.screen.personalizetop.RentPersonalizeTopAnalytics", info);

        info = new StaticInfo("06-HON-040-TOPX-0001");
        // The name mixes ASCII "TOP" with escaped kanji. The stored string is the concatenation
        // exactly as written, 領域TOP賃貸, with no space between the parts.
        info.screenName = "\u9818\u57dfTOP\u8cc3\u8cb8"; // "領域TOP賃貸"
        infoByClassName.put("jp.co.solnevan.android.suumo.rent.screen.top.RentTopAnalytics", info);

        info = new StaticInfo("06-HON-040-JOKX-0005");
        info.screenName = "\u901a\u52e4\u901a\u5b66\u6642\u9593\u3092\u9078\u629e"; // 通勤通学時間を選択
        infoByClassName.put("jp.co.solnevan.android.suumo.rent.screen.commutetime.LanteRiaTimeAnalytics", info);

        // Code 06-HON-040-LIST-0006 and 物件一覧 are also registered for RentTraceListAnalytics
        // further down. Two screens returning identical values means the code alone cannot tell
        // them apart.
        info = new StaticInfo("06-HON-040-LIST-0006");
        info.screenName = "\u7269\u4ef6\u4e00\u89a7"; // 物件一覧
        infoByClassName.put("jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListAnalytics", info);

        // The property detail entry and the recommend detail entry below both hold
        // 06-HON-040-DTLX-0002 and 物件情報. A reader of the map sees the same pair for either key.
        info = new StaticInfo("06-HON-040-DTLX-0002");
        info.screenName = "\u7269\u4ef6\u60c5\u5831"; // 物件情報
        infoByClassName.put("jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailAnalytics", info);

        info = new StaticInfo("06-HON-040-DTLX-0002");
        info.screenName = "\u7269\u4ef6\u60c5\u5831"; // 物件情報
        infoByClassName.put("jp.co.solnevan.android.suumo.rent.screen.recommenddetail.RentRecommendDetailAnalytics", info);

        // The railway map entry keeps its own code, 06-HON-040-JOKX-0010, though its name 駅を選択
        // matches other station pickers. The name repeats across entries; only the code separates
        // them.
        info = new StaticInfo("06-HON-040-JOKX-0010");
        info.screenName = "\u99c5\u3092\u9078\u629e"; // 駅を選択
        infoByClassName.put("jp.co.solnevan.android.suumo.rent.screen.railway.RentRailwayMapAnalytics", info);

        info = new StaticInfo("06-HON-040-JOKX-0011");
        info.screenName = "\u30ad\u30fc\u30ef\u30fc\u30c9\u691c\u7d22"; // キーワード検索
        infoByClassName.put("jp.co.solnevan.android.suumo.rent.screen.keyword.RentKeywordAnalytics", info);

        info = new StaticInfo("06-HON-040-LIST-0007");
        info.screenName = "\u306a\u305e\u3063\u3066\u63a2\u3059"; // なぞって探す
        infoByClassName.put("jp.co.solnevan.android.suumo.rent.screen.tracemap.RentTraceMapAnalytics", info);

        info = new StaticInfo("06-HON-040-LIST-0006");
        info.screenName = "\u7269\u4ef6\u4e00\u89a7"; // 物件一覧
        infoByClassName.put("jp.co.solnevan.android.suumo.rent.screen.tracelist.RentTraceListAnalytics", info);

        // The key names IxmeNexActivity exactly as written. If that class is renamed, this string
        // has to change with it, or the lookup returns null.
        info = new StaticInfo("06-HON-040-OTHX-0009");
        // The parentheses in this name are ASCII, written literally between the escapes. The
        // stored name is フォト(物件情報) with half-width brackets.
        info.screenName = "\u30d5\u30a9\u30c8(\u7269\u4ef6\u60c5\u5831)"; // フォト(物件情報)
        infoByClassName.put("jp.co.solnevan.android.suumo.rent.screen.detailphoto.IxmeNexActivity", info);

        // This movie entry stores 06-HON-040-OTHX-0001 with 動画. The buy and MS movie entries
        // further down use the name ムービー instead, so screens of the same kind do not share a
        // display name.
        info = new StaticInfo("06-HON-040-OTHX-0001");
        info.screenName = "\u52d5\u753b"; // "動画"
        infoByClassName.put("jp.co.solnevan.android.suumo.rent.screen.movie.RentMovieActivity", info);

        info = new StaticInfo("06-HON-040-OTHX-0011");
        info.screenName = "\u5e97\u8217\u30de\u30c3\u30d7(\u7269\u4ef6\u60c5\u5831)"; // 店舗マップ(物件情報)
        infoByClassName.put("jp.co.solnevan.android.suumo.rent.screen.shopmap.RentShopMapAnalytics", info);

        info = new StaticInfo("06-HON-040-OTHX-0012");
        info.screenName = "\u7269\u4ef6\u5730\u56f3"; // 物件地図
        infoByClassName.put("jp.co.solnevan.android.suumo.rent.screen.propertymap.RentPropertyMapActivity", info);

        // CalsaDexAnalytics is taken exactly as written. Its entry pairs 06-HON-040-DTLX-0003 with
        // 取り扱い店舗, a name the buy shop detail entry also uses under a different code.
        info = new StaticInfo("06-HON-040-DTLX-0003");
        info.screenName = "\u53d6\u308a\u6271\u3044\u5e97\u8217"; // 取り扱い店舗
        infoByClassName.put("jp.co.solnevan.android.suumo.rent.screen.shopdetail.CalsaDexAnalytics", info);

        info = new StaticInfo("06-HON-040-OTHX-0002");
        info.screenName = "\u30d1\u30ce\u30e9\u30de"; // パノラマ
        infoByClassName.put("jp.co.solnevan.android.suumo.rent.screen.panorama.RentPanoramaActivity", info);

        info = new StaticInfo("06-HON-040-LIST-0002");
        info.screenName = "\u53d6\u308a\u6271\u3044\u5e97\u8217\u4e00\u89a7"; // 取り扱い店舗一覧
        infoByClassName.put("jp.co.solnevan.android.suumo.rent.screen.shoplist.RentShopListAnalytics", info);

        // This key lives in a legacy activity package, yet it sits among the rent-area blocks.
        // Section headings are only source comments; the map has no grouping, and where a block is
        // placed has no effect on lookups.
        info = new StaticInfo("06-HON-040-INQX-0001");
        info.screenName = "\u898b\u5b66\u4e88\u7d04"; // 見学予約
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.rent.RentVisitActivity", info);

        info = new StaticInfo("06-HON-040-JOKX-0012");
        info.screenName = "\u3053\u3060\u308f\u308a\u6761\u4ef6"; // こだわり条件
        infoByClassName.put("jp.co.solnevan.android.suumo.rent.screen.conditions.RentConditionsAnalytics", info);

        info = new StaticInfo("06-HON-040-JOKX-0013");
        info.screenName = "\u307b\u304b\u3053\u3060\u308f\u308a\u9805\u76ee"; // ほかこだわり項目
        infoByClassName.put("jp.co.solnevan.android.suumo.rent.screen.otherconditions.RentOtherConditionsAnalytics", info);

        info = new StaticInfo("06-HON-040-INQX-0002");
        info.screenName = "\u554f\u3044\u5408\u308f\u305b\uff08\u7269\u4ef6\u60c5\u5831\u304c\u9593\u9055\u3063\u3066\u3044\u308b\uff08\u4f1a\u793e\uff09\uff09"; // 問い合わせ（物件情報が間違っている（会社））
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.rent.detail.RentShopMistakeReportActivity", info);

        // The input, confirm and finish inquiry entries share the name 物件問い合わせ but carry
        // consecutive codes, INQX-0003, INQX-0004 and INQX-0005. For these steps only the page
        // code distinguishes one from another.
        info = new StaticInfo("06-HON-040-INQX-0003");
        info.screenName = "\u7269\u4ef6\u554f\u3044\u5408\u308f\u305b"; // 物件問い合わせ
        infoByClassName.put("jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputAnalytics", info);

        info = new StaticInfo("06-HON-040-INQX-0004");
        info.screenName = "\u7269\u4ef6\u554f\u3044\u5408\u308f\u305b"; // 物件問い合わせ
        infoByClassName.put("jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.RentInquiryConfirmAnalytics", info);

        info = new StaticInfo("06-HON-040-INQX-0005");
        info.screenName = "\u7269\u4ef6\u554f\u3044\u5408\u308f\u305b"; // 物件問い合わせ
        infoByClassName.put("jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.RentInquiryFinishAnalytics", info);

        // This list-on-map entry uses its own code, LIST-0013, rather than the LIST-0006 of the
        // plain list. Its name also differs, carrying the （地図表示） suffix in full-width brackets.
        info = new StaticInfo("06-HON-040-LIST-0013");
        info.screenName = "\u7269\u4ef6\u4e00\u89a7\uff08\u5730\u56f3\u8868\u793a\uff09"; // 物件一覧（地図表示）
        infoByClassName.put("jp.co.solnevan.android.suumo.rent.screen.propertylistmap.RentPropertyListMapAnalytics", info);

        // The list photo entry stores 06-HON-040-OTHX-0026 with 一覧写真. Like every block, it holds a
        // fresh instance, so its screenName can be changed without touching any other key.
        info = new StaticInfo("06-HON-040-OTHX-0026");
        info.screenName = "\u4e00\u89a7\u5199\u771f"; // 一覧写真
        infoByClassName.put("jp.co.solnevan.android.suumo.rent.screen.listphoto.RentListPhotoAnalytics", info);

//───────────────────────────────────
// 売買
//───────────────────────────────────
        info = new StaticInfo("06-HON-XXX-TOPX-0001");
        info.screenName = "\u9818\u57dfTOP\u58f2\u8cb7"; // 領域TOP売買
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.buy.KrTopActivity", info);

        // Both type-selection screens store 06-HON-000-JOKX-0002. A lookup with either class name
        // returns an equal code and name, but in separate objects.
        info = new StaticInfo("06-HON-000-JOKX-0002");
        info.screenName = "\u7a2e\u5225\u3092\u9078\u629e"; // 種別を選択
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.buy.BuyBulkTypeActivity", info);

        info = new StaticInfo("06-HON-000-JOKX-0002");
        info.screenName = "\u7a2e\u5225\u3092\u9078\u629e"; // 種別を選択
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.buy.condition.BuyBulkTypeConditionActivity", info);

        info = new StaticInfo("06-HON-000-TOPX-0002");
        info.screenName = "\u307e\u3068\u3081\u3066\u691c\u7d22TOP"; // "まとめて検索TOP"
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.buy.BuyBulkTopActivity", info);

        // The area picker stores 06-HON-XXX-JOKX-0000 with エリアを選択. The MS area pickers later use a
        // different code with the same name, so the name alone does not tell the two areas apart.
        info = new StaticInfo("06-HON-XXX-JOKX-0000");
        info.screenName = "\u30a8\u30ea\u30a2\u3092\u9078\u629e"; // "エリアを選択"
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.buy.BuyCityActivity", info);

        info = new StaticInfo("06-HON-XXX-JOKX-0002");
        info.screenName = "\u99c5\u3092\u9078\u629e"; // 駅を選択
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.buy.BuyStationActivity", info);

        // BuyCommuteConditionsActivity and BuyCommuteTimeActivity both read 通勤通学時間を選択, but their
        // codes differ: JOKX-0014 here, JOKX-0015 next. This differs from pairs like the
        // prefecture screens, which share both values.
        info = new StaticInfo("06-HON-XXX-JOKX-0014");
        info.screenName = "\u901a\u52e4\u901a\u5b66\u6642\u9593\u3092\u9078\u629e"; // 通勤通学時間を選択
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.buy.BuyCommuteConditionsActivity", info);

        info = new StaticInfo("06-HON-XXX-JOKX-0015");
        info.screenName = "\u901a\u52e4\u901a\u5b66\u6642\u9593\u3092\u9078\u629e"; // 通勤通学時間を選択
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.buy.BuyCommuteTimeActivity", info);

        info = new StaticInfo("06-HON-XXX-JOKX-0005");
        info.screenName = "\u76ee\u7684\u5730\u306e\u99c5\u3092\u9078\u629e"; // 目的地の駅を選択
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.buy.BuyCommuteStationActivity", info);

        info = new StaticInfo("06-HON-XXX-JOKX-0006");
        info.screenName = "\u4e57\u308a\u63db\u3048\u56de\u6570\u3092\u9078\u629e"; // 乗り換え回数を選択
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.buy.BuyTransferNumberActivity", info);

        // The railway map code 06-HON-XXX-JOKX-0007 is registered again for MsRailwayMapActivity.
        // Changing it here leaves that MS entry unchanged, because each block builds its own
        // instance.
        info = new StaticInfo("06-HON-XXX-JOKX-0007");
        info.screenName = "\u99c5\u3092\u9078\u629e"; // 駅を選択
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.buy.BuyRailwayMapActivity", info);

        // 06-HON-XXX-LIST-0000 with 物件一覧 is the most reused pair in the table. It also appears for
        // four MS list keys, an activity and three ViewModels.
        info = new StaticInfo("06-HON-XXX-LIST-0000");
        info.screenName = "\u7269\u4ef6\u4e00\u89a7"; // 物件一覧
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyListActivity", info);

        // The two current-location map screens share LIST-0001 and 地図から探す. They are separate keys
        // with separate instances.
        info = new StaticInfo("06-HON-XXX-LIST-0001");
        info.screenName = "\u5730\u56f3\u304b\u3089\u63a2\u3059"; // 地図から探す
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.buy.BuyCurrentLocationMapActivity", info);

        info = new StaticInfo("06-HON-XXX-LIST-0001");
        info.screenName = "\u5730\u56f3\u304b\u3089\u63a2\u3059"; // 地図から探す
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.buy.BuyKrCurrentLocationMapActivity", info);

        info = new StaticInfo("06-HON-XXX-JOKX-0008");
        info.screenName = "\u30ad\u30fc\u30ef\u30fc\u30c9\u304b\u3089\u63a2\u3059"; // キーワードから探す
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.buy.BuyKeywordActivity", info);

        // KrPropertyDetailActivity and KrPropertyDetailViewModel both hold DTLX-0000.
        // BuyPropertyDetailActivity shows the same name, 物件情報, but holds DTLX-0021, so detail
        // screens are split by code.
        info = new StaticInfo("06-HON-XXX-DTLX-0000");
        info.screenName = "\u7269\u4ef6\u60c5\u5831"; // 物件情報
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity", info);

        info = new StaticInfo("06-HON-XXX-DTLX-0000");
        info.screenName = "\u7269\u4ef6\u60c5\u5831"; // 物件情報
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.viewmodel.buy.KrPropertyDetailViewModel", info);

        info = new StaticInfo("06-HON-XXX-DTLX-0021");
        info.screenName = "\u7269\u4ef6\u60c5\u5831"; // 物件情報
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyDetailActivity", info);

        // BuyConditionsActivity and KrConditionsActivity share JOKX-0010 with こだわり条件. The rent
        // conditions entry has the same name under its own code.
        info = new StaticInfo("06-HON-XXX-JOKX-0010");
        info.screenName = "\u3053\u3060\u308f\u308a\u6761\u4ef6"; // こだわり条件
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.buy.BuyConditionsActivity", info);

        info = new StaticInfo("06-HON-XXX-JOKX-0010");
        info.screenName = "\u3053\u3060\u308f\u308a\u6761\u4ef6"; // こだわり条件
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.buy.KrConditionsActivity", info);

        info = new StaticInfo("06-HON-XXX-JOKX-0011");
        info.screenName = "\u307b\u304b\u3053\u3060\u308f\u308a\u9805\u76ee"; // ほかこだわり項目
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.buy.condition.BuyOthersConditionActivity", info);

        // エリアを変更 (JOKX-0012) is a different entry from エリアを選択 (JOKX-0000). Changing an area and
        // choosing one map to separate codes and names.
        info = new StaticInfo("06-HON-XXX-JOKX-0012");
        info.screenName = "\u30a8\u30ea\u30a2\u3092\u5909\u66f4"; // エリアを変更
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.buy.condition.BuyCityConditionActivity", info);

        info = new StaticInfo("06-HON-XXX-JOKX-0013");
        info.screenName = "\u99c5\u3092\u8ffd\u52a0\u30fb\u5909\u66f4"; // 駅を追加・変更
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.buy.condition.BuyStationConditionActivity", info);

        // The bus stop and bus route entries are stored with codes exactly as written. Nothing in
        // this table checks or normalizes any part of a page code.
        info = new StaticInfo("06-HON-011-OTHX-0021");
        info.screenName = "\u30d0\u30b9\u505c\u60c5\u5831"; // バス停情報
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyBusStopInfoActivity", info);

        info = new StaticInfo("06-HON-011-OTHX-0019");
        info.screenName = "\u30d0\u30b9\u8def\u7dda\u5168\u30eb\u30fc\u30c8"; // バス路線全ルート
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyBusRouteActivity", info);

        info = new StaticInfo("06-HON-XXX-DTLX-0012");
        info.screenName = "\u63a5\u5ba2\u8a55\u4fa1"; // 接客評価
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyServiceReviewActivity", info);

        // Registered under a ViewModel key rather than an activity. A lookup must pass
        // BuyShopDetailViewModel's own name to reach 06-HON-XXX-DTLX-0013.
        info = new StaticInfo("06-HON-XXX-DTLX-0013");
        info.screenName = "\u53d6\u308a\u6271\u3044\u5e97\u8217"; // 取り扱い店舗
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.viewmodel.buy.detail.BuyShopDetailViewModel", info);

        info = new StaticInfo("06-HON-XXX-OTHX-0018");
        info.screenName = "\u5468\u8fba\u5730\u56f3"; // 周辺地図
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyPropertyMapActivity", info);

        // The buy and Kr property map screens share OTHX-0018 with 周辺地図. Separate instances keep
        // their screen names independent.
        info = new StaticInfo("06-HON-XXX-OTHX-0018");
        info.screenName = "\u5468\u8fba\u5730\u56f3"; // 周辺地図
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.buy.detail.KrPropertyMapActivity", info);

        // These buy inquiry names use ASCII parentheses, such as 物件問い合わせ(入力). The MS inquiry
        // entries further down use full-width ones, so strings that read alike are not equal.
        info = new StaticInfo("06-HON-XXX-INQX-0001");
        info.screenName = "\u7269\u4ef6\u554f\u3044\u5408\u308f\u305b(\u5165\u529b)"; // 物件問い合わせ(入力)
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity", info);

        info = new StaticInfo("06-HON-XXX-INQX-0002");
        info.screenName = "\u7269\u4ef6\u554f\u3044\u5408\u308f\u305b(\u78ba\u8a8d)"; // 物件問い合わせ(確認)
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryConfirmActivity", info);

        info = new StaticInfo("06-HON-XXX-INQX-0003");
        info.screenName = "\u7269\u4ef6\u554f\u3044\u5408\u308f\u305b(\u5b8c\u4e86)"; // 物件問い合わせ(完了)
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryFinishActivity", info);

        info = new StaticInfo("06-HON-XXX-INQX-0004");
        info.screenName = "\u898b\u5b66\u4e88\u7d04"; // 見学予約
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity", info);

        info = new StaticInfo("06-HON-XXX-OTHX-0013");
        info.screenName = "360\u00b0\u30d1\u30ce\u30e9\u30de(Top)"; // 360°パノラマ(Top)
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyPanoramaActivity", info);

        info = new StaticInfo("06-HON-XXX-OTHX-0020");
        info.screenName = "\u5e97\u8217\u8a73\u7d30\u5730\u56f3"; // 店舗詳細地図
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyShopMapActivity", info);

        // 画面名なし
        infoByClassName.put(
            "jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyPhotoActivity",
            new StaticInfo("06-HON-XXX-OTHX-0014"));

        // This entry stores the same code as the one above, OTHX-0014, also with no screen name.
        // The two inline constructions give two distinct instances.
        infoByClassName.put(
            "jp.co.solnevan.android.suumo.legacy.viewmodel.buy.KrPhotoViewModel",
            new StaticInfo("06-HON-XXX-OTHX-0014"));

        info = new StaticInfo("06-HON-XXX-OTHX-0017");
        info.screenName = "\u30e0\u30fc\u30d3\u30fc"; // "ムービー"
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyMovieActivity", info);

        // The two premium-article ViewModels share DTLX-0022 and プレミアム記事. Each key still gets its
        // own StaticInfo.
        info = new StaticInfo("06-HON-XXX-DTLX-0022");
        info.screenName = "\u30d7\u30ec\u30df\u30a2\u30e0\u8a18\u4e8b"; // プレミアム記事
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.viewmodel.buy.detail.KrPremiumArticleConceptViewModel", info);

        info = new StaticInfo("06-HON-XXX-DTLX-0022");
        info.screenName = "\u30d7\u30ec\u30df\u30a2\u30e0\u8a18\u4e8b"; // プレミアム記事
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.viewmodel.buy.detail.KrPremiumArticleReportViewModel", info);

//───────────────────────────────────
// MS
//───────────────────────────────────
        info = new StaticInfo("06-HON-010-TOPX-0002");
        info.screenName = "MS\u30d1\u30fc\u30bdTOP"; // "MSパーソTOP"
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.personalizetop.MsPersonalizeTopActivity", info);

        info = new StaticInfo("06-HON-010-TOPX-0002");
        info.screenName = "MS\u30d1\u30fc\u30bdTOP"; // "MSパーソTOP"
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.personalizetop.MsPersonalizeTopViewModel", info);

        info = new StaticInfo("06-HON-010-TOPX-0002");
        info.screenName = "MS\u30d1\u30fc\u30bdTOP"; // "MSパーソTOP"
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizeSearchHistoryViewModel", info);

        info = new StaticInfo("06-HON-010-TOPX-0002");
        info.screenName = "MS\u30d1\u30fc\u30bdTOP"; // "MSパーソTOP"
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizePickUpViewModel", info);

        info = new StaticInfo("06-HON-010-TOPX-0002");
        info.screenName = "MS\u30d1\u30fc\u30bdTOP"; // "MSパーソTOP"
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizeHistoryViewModel", info);

        info = new StaticInfo("06-HON-010-TOPX-0002");
        info.screenName = "MS\u30d1\u30fc\u30bdTOP"; // "MSパーソTOP"
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizeMylistViewModel", info);

        info = new StaticInfo("06-HON-010-TOPX-0002");
        info.screenName = "MS\u30d1\u30fc\u30bdTOP"; // "MSパーソTOP"
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizeRecommendViewModel", info);

        info = new StaticInfo("06-HON-010-TOPX-0002");
        info.screenName = "MS\u30d1\u30fc\u30bdTOP"; // "MSパーソTOP"
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizeRecommendReportViewModel", info);

        info = new StaticInfo("06-HON-010-TOPX-0002");
        info.screenName = "MS\u30d1\u30fc\u30bdTOP"; // "MSパーソTOP"
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizeCounterViewModel", info);

        // These MS top entries reuse the buy top code and name, 06-HON-XXX-TOPX-0001 with 領域TOP売買.
        // A lookup cannot tell MS top apart from buy top by its values.
        info = new StaticInfo("06-HON-XXX-TOPX-0001");
        info.screenName = "\u9818\u57dfTOP\u58f2\u8cb7"; // 領域TOP売買
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.top.MsTopActivity", info);

        info = new StaticInfo("06-HON-XXX-TOPX-0001");
        info.screenName = "\u9818\u57dfTOP\u58f2\u8cb7"; // 領域TOP売買
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.top.MsTopViewModel", info);

        // MsMitaTixActivity is used as its name stands. It shares 06-HON-010-JOKX-0000 with
        // MsCityActivity in the next block.
        info = new StaticInfo("06-HON-010-JOKX-0000");
        info.screenName = "\u30a8\u30ea\u30a2\u3092\u9078\u629e"; // "エリアを選択"
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.search.mitatix.MsMitaTixActivity", info);

        info = new StaticInfo("06-HON-010-JOKX-0000");
        info.screenName = "\u30a8\u30ea\u30a2\u3092\u9078\u629e"; // "エリアを選択"
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.search.city.MsCityActivity", info);

        // The two area-changing condition screens share JOKX-0012. Their code has the 010 middle
        // segment, while the buy version of the same name has XXX, so equal names can carry
        // different codes.
        info = new StaticInfo("06-HON-010-JOKX-0012");
        info.screenName = "\u30a8\u30ea\u30a2\u3092\u5909\u66f4"; // エリアを変更
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.search.mitatix.condition.MsMitaTixConditionActivity", info);

        info = new StaticInfo("06-HON-010-JOKX-0012");
        info.screenName = "\u30a8\u30ea\u30a2\u3092\u5909\u66f4"; // エリアを変更
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.search.city.condition.MsCityConditionActivity", info);

        info = new StaticInfo("06-HON-010-JOKX-0002");
        info.screenName = "\u99c5\u3092\u9078\u629e"; // 駅を選択
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.search.station.MsStationActivity", info);

        info = new StaticInfo("06-HON-010-JOKX-0013");
        info.screenName = "\u99c5\u3092\u8ffd\u52a0\u30fb\u5909\u66f4"; // "駅を追加・変更"
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.search.station.condition.MsStationConditionActivity", info);

        // Unlike its MS neighbours, the railway map stores the XXX-segment code also used by
        // BuyRailwayMapActivity.
        info = new StaticInfo("06-HON-XXX-JOKX-0007");
        info.screenName = "\u99c5\u3092\u9078\u629e"; // 駅を選択
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.search.railway.MsRailwayMapActivity", info);

        info = new StaticInfo("06-HON-010-JOKX-0008");
        info.screenName = "\u30ad\u30fc\u30ef\u30fc\u30c9\u304b\u3089\u63a2\u3059"; // キーワードから探す
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.search.keyword.MsKeywordActivity", info);

        info = new StaticInfo("06-HON-010-JOKX-0014");
        info.screenName = "\u901a\u52e4\u901a\u5b66\u6642\u9593\u3092\u9078\u629e"; // "通勤通学時間を選択"
        // MelmeNiaConditionAnalytics and MelmeNiaStationListAnalytics are taken exactly as
        // written. Their codes, JOKX-0014 and JOKX-0005, run alongside the buy commute codes of
        // the same numbers.
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.MelmeNiaConditionAnalytics", info);

        info = new StaticInfo("06-HON-010-JOKX-0005");
        info.screenName = "\u76ee\u7684\u5730\u306e\u99c5\u3092\u9078\u629e"; // "目的地の駅を選択"
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.search.commutestationlist.MelmeNiaStationListAnalytics", info);

        // Each detail tab fragment has its own key. The feature tab and the Obi fragment further
        // down both map to DTLX-0000 with 特徴タブ.
        info = new StaticInfo("06-HON-010-DTLX-0000");
        info.screenName = "\u7279\u5fb4\u30bf\u30d6"; // "特徴タブ"
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailFeatureFragment", info);

        info = new StaticInfo("06-HON-010-DTLX-0001");
        info.screenName = "\u9593\u53d6\u308a\u30bf\u30d6"; // "間取りタブ"
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailRoomLayoutFragment", info);

        info = new StaticInfo("06-HON-010-DTLX-0002");
        info.screenName = "\u30e2\u30c7\u30eb\u30eb\u30fc\u30e0\u30bf\u30d6"; // "モデルルームタブ"
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailModelRoomFragment", info);

        info = new StaticInfo("06-HON-010-DTLX-0003");
        info.screenName = "\u53d6\u6750\u30ec\u30dd\u30bf\u30d6"; // "取材レポタブ"
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailPremiumFragment", info);

        // The image tab uses DTLX-0019, not the next number after the other tabs. The codes are
        // stored as given, with no sequence enforced.
        info = new StaticInfo("06-HON-010-DTLX-0019");
        info.screenName = "\u753b\u50cf\u30bf\u30d6"; // "画像タブ"
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailImageFragment", info);

        info = new StaticInfo("06-HON-010-DTLX-0000");
        info.screenName = "\u7279\u5fb4\u30bf\u30d6"; // "特徴タブ"
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailObiFragment", info);

        info = new StaticInfo("06-HON-010-DTLX-0004");
        info.screenName = "\u30d7\u30ec\u30df\u30a2\u30e0\u30d5\u30ea\u30fc"; // プレミアムフリー
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumfree.MsPremiumFreeActivity", info);

        info = new StaticInfo("06-HON-010-DTLX-0005");
        info.screenName = "\u30d7\u30ec\u30df\u30a2\u30e0\u30b7\u30fc\u30c8"; // プレミアムシート
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.MsPremiumSheetActivity", info);

        info = new StaticInfo("06-HON-010-DTLX-0006");
        info.screenName = "\u5efa\u7269\u306e\u7279\u5fb4"; // "建物の特徴"
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.detail.sub.buildingfeature.MsBuildingFeatureActivity", info);

        info = new StaticInfo("06-HON-010-DTLX-0007");
        info.screenName = "\u5ba4\u5185\u306e\u7279\u5fb4"; // "室内の特徴"
        // MsGaldaZoActivity is used as it stands. Its entry holds DTLX-0007 with 室内の特徴.
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.detail.sub.galdazo.MsGaldaZoActivity", info);

        info = new StaticInfo("06-HON-010-DTLX-0008");
        info.screenName = "\u751f\u6d3b\u74b0\u5883"; // "生活環境"
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.detail.sub.environment.MsEnvironmentActivity", info);

        info = new StaticInfo("06-HON-010-OTHX-0021");
        info.screenName = "\u5468\u8fba\u74b0\u5883\u5730\u56f3"; // 周辺環境地図
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.detail.sub.surroundingmap.MsSurroundingMapActivity", info);

        info = new StaticInfo("06-HON-010-DTLX-0010");
        info.screenName = "\u7acb\u5730\u30fb\u30a2\u30af\u30bb\u30b9"; // "立地・アクセス"
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.detail.sub.location.MsLocationActivity", info);

        info = new StaticInfo("06-HON-010-OTHX-0022");
        info.screenName = "\u73fe\u5730\u30fb\u30e2\u30c7\u30eb\u30eb\u30fc\u30e0\u5730\u56f3"; // 現地・モデルルーム地図
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.detail.sub.propertymap.MsPropertyMapActivity", info);

        info = new StaticInfo("06-HON-010-DTLX-0012");
        info.screenName = "\u7269\u4ef6\u6982\u8981\u30fb\u4f1a\u793e\u6982\u8981"; // "物件概要・会社概要"
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.detail.sub.description.MsDescriptionActivity", info);

        info = new StaticInfo("06-HON-010-OTHX-0023");
        info.screenName = "\u9593\u53d6\u308a\u56f3\u8a73\u7d30"; // "間取り図詳細"
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.detail.sub.roomlayout.MsRoomLayoutActivity", info);

        info = new StaticInfo("06-HON-010-OTHX-0024");
        info.screenName = "\u4f4f\u6238\u914d\u7f6e\u56f3"; // "住戸配置図"
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap.MsRoomMapActivity", info);

        info = new StaticInfo("06-HON-010-OTHX-0025");
        info.screenName = "\u30e0\u30fc\u30d3\u30fc"; // "ムービー"
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.detail.sub.movie.MsMovieActivity", info);

        // A long name made entirely of escapes. The map stores it whole, with no length limit or
        // truncation.
        info = new StaticInfo("06-HON-010-DTLX-0017");
        info.screenName = "\u4f4f\u6238\u914d\u7f6e\u56f3\u8868\u793a\u306b\u95a2\u3059\u308b\u6ce8\u610f\u4e8b\u9805"; // "住戸配置図表示に関する注意事項"
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommapnote.MsRoomMapNoteActivity", info);

        info = new StaticInfo("06-HON-010-DTLX-0018");
        info.screenName = "\u672c\u30b3\u30f3\u30c6\u30f3\u30c4\u306b\u3064\u3044\u3066\u306e\u6ce8\u610f"; // 本コンテンツについての注意
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumfreenote.MsPremiumFreeNoteActivity", info);

        info = new StaticInfo("06-HON-010-OTHX-0032");
        info.screenName = "360\u00b0\u30d1\u30ce\u30e9\u30de(MS)"; // "360°パノラマ(MS)"
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.detail.sub.panorama.MsPanoramaActivity", info);

        info = new StaticInfo("06-HON-010-OTHX-0033");
        info.screenName = "\u5ba4\u5185\u30a4\u30e1\u30fc\u30b8VR"; // "室内イメージVR"
        // The key sits in a legacy buy detail package but is registered among the MS blocks. Only
        // the key string matters for a lookup.
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.buy.detail.MsStyleportActivity", info);

        info = new StaticInfo("06-HON-010-INQX-0001");
        info.screenName = "\u7269\u4ef6\u554f\u3044\u5408\u308f\u305b\uff08\u5165\u529b\uff09"; // 物件問い合わせ（入力）
        // RalvoVelInputActivity and the one-answer question fragment share INQX-0001 and the input
        // name. A lookup from either class returns the input step's values.
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity", info);

        info = new StaticInfo("06-HON-010-INQX-0001");
        info.screenName = "\u7269\u4ef6\u554f\u3044\u5408\u308f\u305b\uff08\u5165\u529b\uff09"; // 物件問い合わせ（入力）
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.fragment.MsInputQuestionOneAnswerFragment", info);

        info = new StaticInfo("06-HON-010-INQX-0002");
        info.screenName = "\u7269\u4ef6\u554f\u3044\u5408\u308f\u305b\uff08\u78ba\u8a8d\uff09"; // 物件問い合わせ（確認）
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.inquiry.confirm.RalvoVelConfirmActivity", info);

        info = new StaticInfo("06-HON-010-INQX-0003");
        info.screenName = "\u7269\u4ef6\u554f\u3044\u5408\u308f\u305b\uff08\u5b8c\u4e86\uff09"; // 物件問い合わせ（完了）
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.inquiry.finish.RalvoVelFinishActivity", info);

        info = new StaticInfo("06-HON-010-INQX-0004");
        info.screenName = "\u898b\u5b66\u4e88\u7d04"; // 見学予約
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.visit.quick.MsQuickVisitActivity", info);

        // The four MS list keys all hold the buy list pair, XXX-LIST-0000 with 物件一覧.
        info = new StaticInfo("06-HON-XXX-LIST-0000");
        info.screenName = "\u7269\u4ef6\u4e00\u89a7"; // "物件一覧"
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity", info);

        info = new StaticInfo("06-HON-XXX-LIST-0000");
        info.screenName = "\u7269\u4ef6\u4e00\u89a7"; // "物件一覧"
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListViewModel", info);

        info = new StaticInfo("06-HON-XXX-LIST-0000");
        info.screenName = "\u7269\u4ef6\u4e00\u89a7"; // "物件一覧"
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.list.ui.viewmodel.MsPropertyListRepeatViewModel", info);

        info = new StaticInfo("06-HON-XXX-LIST-0000");
        info.screenName = "\u7269\u4ef6\u4e00\u89a7"; // "物件一覧"
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.list.ui.viewmodel.MsPropertyListInquiredPropertyViewModel", info);

        // OTHX-0034, OTHX-0036 and OTHX-0035 appear out of numeric order. The order of put calls
        // does not matter, because a HashMap keeps no insertion order and lookups go by key.
        info = new StaticInfo("06-HON-010-OTHX-0034");
        info.screenName = "MS\u4e00\u89a7\u30ae\u30e3\u30e9\u30ea\u30fc"; // "MS一覧ギャラリー"
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryViewModel", info);

        info = new StaticInfo("06-HON-010-OTHX-0036");
        info.screenName = "\u30de\u30c3\u30d7\u30d3\u30e5\u30fc"; // "マップビュー"
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.list.map.MsPropertyListMapAnalytics", info);

        info = new StaticInfo("06-HON-010-OTHX-0035");
        info.screenName = "MS\u4fa1\u683c\u8868\u30ae\u30e3\u30e9\u30ea\u30fc"; // "MS価格表ギャラリー"
        infoByClassName.put("jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricelistgallery.MsPriceListGalleryViewModel", info);

//───────────────────────────────────
// 横断
//───────────────────────────────────
        info = new StaticInfo("06-HON-000-TOPX-0005");
        // Four cross-area keys, the personalize-top activity and three ViewModels, share TOPX-0005
        // with 横断パーソTOP.
        info.screenName = "\u6a2a\u65ad\u30d1\u30fc\u30bdTOP"; // "横断パーソTOP"
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.PersonalizeTopActivity", info);

        info = new StaticInfo("06-HON-000-TOPX-0005");
        info.screenName = "\u6a2a\u65ad\u30d1\u30fc\u30bdTOP"; // "横断パーソTOP"
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.viewmodel.ui.PersonalizeHistoryViewModel", info);

        info = new StaticInfo("06-HON-000-TOPX-0005");
        info.screenName = "\u6a2a\u65ad\u30d1\u30fc\u30bdTOP"; // "横断パーソTOP"
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.viewmodel.ui.PersonalizeMylistViewModel", info);

        info = new StaticInfo("06-HON-000-TOPX-0005");
        info.screenName = "\u6a2a\u65ad\u30d1\u30fc\u30bdTOP"; // "横断パーソTOP"
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.viewmodel.ui.PersonalizeRecommendViewModel", info);

        info = new StaticInfo("06-HON-000-TOPX-0006");
        // The name starts with the ASCII text Plcm2 followed by escaped kana. It is stored exactly
        // as written.
        info.screenName = "Plcm2\u30d1\u30fc\u30bdTOP"; // "Plcm2パーソTOP"
        infoByClassName.put("jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopAnalytics", info);

        // MylistActivity and MylistViewModel share LIST-0009 with お気に入り. A lookup from either
        // class yields the favourites code.
        info = new StaticInfo("06-HON-000-LIST-0009");
        info.screenName = "\u304a\u6c17\u306b\u5165\u308a"; // "お気に入り"
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity", info);

        info = new StaticInfo("06-HON-000-LIST-0009");
        info.screenName = "\u304a\u6c17\u306b\u5165\u308a"; // "お気に入り"
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistViewModel", info);

        // Each favourites gallery ends with a full-width bracketed suffix: （賃貸）, （KR） and （MS）.
        // Each suffix goes with its own code, OTHX-0051, OTHX-0052 or OTHX-0053.
        info = new StaticInfo("06-HON-000-OTHX-0051");
        info.screenName = "\u304a\u6c17\u306b\u5165\u308a\u753b\u50cf\u30ae\u30e3\u30e9\u30ea\u30fc\uff08\u8cc3\u8cb8\uff09"; // "お気に入り画像ギャラリー（賃貸）"
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistRentGalleryViewModel", info);

        info = new StaticInfo("06-HON-000-OTHX-0052");
        info.screenName = "\u304a\u6c17\u306b\u5165\u308a\u753b\u50cf\u30ae\u30e3\u30e9\u30ea\u30fc\uff08KR\uff09"; // "お気に入り画像ギャラリー（KR）"
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistKrGalleryViewModel", info);

        info = new StaticInfo("06-HON-000-OTHX-0052");
        info.screenName = "\u304a\u6c17\u306b\u5165\u308a\u753b\u50cf\u30ae\u30e3\u30e9\u30ea\u30fc\uff08KR\uff09"; // "お気に入り画像ギャラリー（KR）"
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistKrGalleryViewModel", info);

        // MylistWelneVikViewModel is used as its name stands. It maps to OTHX-0053, the MS gallery
        // name.
        info = new StaticInfo("06-HON-000-OTHX-0053");
        info.screenName = "\u304a\u6c17\u306b\u5165\u308a\u753b\u50cf\u30ae\u30e3\u30e9\u30ea\u30fc\uff08MS\uff09"; // "お気に入り画像ギャラリー（MS）"
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistWelneVikViewModel", info);

        info = new StaticInfo("06-HON-000-OTHX-0055");
        info.screenName = "\u304a\u6c17\u306b\u5165\u308a\u6bd4\u8f03\u8868"; // "お気に入り比較表"
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.ComparisonViewModel", info);

        // The map and map-carousel ViewModels share OTHX-0050 with お気に入り地図.
        info = new StaticInfo("06-HON-000-OTHX-0050");
        info.screenName = "\u304a\u6c17\u306b\u5165\u308a\u5730\u56f3"; // "お気に入り地図"
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistMapViewModel", info);

        info = new StaticInfo("06-HON-000-OTHX-0050");
        info.screenName = "\u304a\u6c17\u306b\u5165\u308a\u5730\u56f3"; // "お気に入り地図"
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistMapCarouselViewModel", info);

        // The saved-conditions activity and MyconditionMaedashiViewModel share LIST-0007.
        info = new StaticInfo("06-HON-000-LIST-0007");
        info.screenName = "\u4fdd\u5b58\u3057\u305f\u6761\u4ef6"; // "保存した条件"
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.mycondition.MyconditionActivity", info);

        info = new StaticInfo("06-HON-000-LIST-0007");
        info.screenName = "\u4fdd\u5b58\u3057\u305f\u6761\u4ef6"; // "保存した条件"
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.viewmodel.ui.MyconditionMaedashiViewModel", info);

        // HistoryListViewModel and HistoryTopViewModel share code LIST-0004 but carry different
        // names, 履歴 and 閲覧履歴. The screen name belongs to the entry, not to the code.
        info = new StaticInfo("06-HON-000-LIST-0004");
        info.screenName = "\u5c65\u6b74"; // 履歴
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.viewmodel.history.HistoryListViewModel", info);

        info = new StaticInfo("06-HON-000-LIST-0004");
        info.screenName = "\u95b2\u89a7\u5c65\u6b74"; // 閲覧履歴
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.viewmodel.history.HistoryTopViewModel", info);

        // The search-history fragment uses LIST-0005, one more than the browsing-history code.
        // Only this one key maps to it.
        info = new StaticInfo("06-HON-000-LIST-0005");
        info.screenName = "\u691c\u7d22\u5c65\u6b74"; // 検索履歴
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.fragment.history.SearchHistoryFragment", info);

        info = new StaticInfo("06-HON-000-OTHX-0054");
        info.screenName = "\u554f\u3044\u5408\u308f\u305b\u5c65\u6b74"; // 問い合わせ履歴
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.viewmodel.inquiryhistory.InquiryHistoryViewModel", info);

        info = new StaticInfo("06-HON-000-OTHX-0028");
        info.screenName = "\u304a\u77e5\u3089\u305b"; // "お知らせ"
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.newarrival.NewArrivalActivity", info);

        // This code is stored exactly as written, like every other. Nothing here fills in or
        // checks any segment before it reaches a reader.
        info = new StaticInfo("06-HON-XXX-LIST-XXXX");
        info.screenName = "\u7269\u4ef6\u4e00\u89a7"; // "物件一覧"
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.recommend.RecommendListActivity", info);

        // A bottom-tab fragment has its own entry, OTHX-0056 with タブナビ. A lookup with its class
        // name is separate from any lookup for the activity that hosts it.
        info = new StaticInfo("06-HON-000-OTHX-0056");
        info.screenName = "\u30bf\u30d6\u30ca\u30d3"; // "タブナビ"
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.fragment.BottomTabFragment", info);

        info = new StaticInfo("06-HON-000-OTHX-0027");
        info.screenName = "SUUMO\u304b\u3089\u306e\u304a\u77e5\u3089\u305b"; // SUUMOからのお知らせ
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.announce.AnnounceTopActivity", info);

        info = new StaticInfo("06-HON-000-OTHX-0032");
        info.screenName = "\u3054\u610f\u898b\u30fb\u3054\u8981\u671b"; // ご意見・ご要望
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.feedback.FeedbackActivity", info);

        info = new StaticInfo("06-HON-000-TOPX-0004");
        info.screenName = "\u8a2d\u5b9a"; // 設定
        // The settings screens each map to one entry. Top is TOPX-0004, and the about, API list,
        // notice and info screens use OTHX codes.
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.setting.SettingTopActivity", info);

        info = new StaticInfo("06-HON-000-OTHX-0022");
        info.screenName = "\u3053\u306e\u30a2\u30d7\u30ea\u306b\u3064\u3044\u3066"; // このアプリについて
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.setting.SettingAboutActivity", info);

        info = new StaticInfo("06-HON-000-OTHX-0025");
        info.screenName = "API\u4e00\u89a7\u753b\u9762"; // API一覧画面
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.setting.SettingApiUrlActivity", info);

        info = new StaticInfo("06-HON-000-OTHX-0044");
        info.screenName = "\u30a2\u30d7\u30ea\u304b\u3089\u306e\u901a\u77e5"; // アプリからの通知
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.setting.SettingNoticeActivity", info);

        info = new StaticInfo("06-HON-000-OTHX-0046");
        info.screenName = "\u60c5\u5831\u306e\u898b\u65b9"; // 情報の見方
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.setting.SettingInfoActivity", info);

        // SelnoLioAnalytics is used exactly as written, with code OTHX-0070.
        info = new StaticInfo("06-HON-000-OTHX-0070");
        info.screenName = "\u304a\u3046\u3061\u5e0c\u671b\u6761\u4ef6\u8a73\u7d30"; // おうち希望条件詳細
        infoByClassName.put("jp.co.solnevan.android.suumo.odan.screen.selnolio.SelnoLioAnalytics", info);

        info = new StaticInfo("06-HON-000-JOKX-0026");
        info.screenName = "\u501f\u308a\u308b/\u8cb7\u3046\u9078\u629e"; // 借りる/買う選択
        infoByClassName.put("jp.co.solnevan.android.suumo.odan.screen.rentbuyselect.RentBuySelectAnalytics", info);

        // The matching-condition fragments run JOKX-0027 to JOKX-0032. Each step of that flow has
        // its own code and name.
        info = new StaticInfo("06-HON-000-JOKX-0027");
        info.screenName = "\u7a2e\u5225\u9078\u629e"; // 種別選択
        infoByClassName.put("jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.propertytype.MatchingConditionPropertyTypeFragment", info);

        info = new StaticInfo("06-HON-000-JOKX-0028");
        info.screenName = "\u5730\u57df\u9078\u629e"; // 地域選択
        infoByClassName.put("jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.region.MatchingConditionRegionFragment", info);

        info = new StaticInfo("06-HON-000-JOKX-0029");
        info.screenName = "\u90fd\u9053\u5e9c\u770c\u9078\u629e"; // 都道府県選択
        infoByClassName.put("jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.prefectures.MatchingConditionPrefecturesFragment", info);

        info = new StaticInfo("06-HON-000-JOKX-0030");
        info.screenName = "\u5e02\u533a\u90e1\u30fb\u6cbf\u7dda\u99c5\u9078\u629e"; // 市区郡・沿線駅選択
        infoByClassName.put("jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.MatchingConditionStationAndCityFragment", info);

        info = new StaticInfo("06-HON-000-JOKX-0031");
        info.screenName = "\u5e0c\u671b\u4fa1\u683c"; // 希望価格
        infoByClassName.put("jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.askingprice.MatchingConditionAskingPriceFragment", info);

        info = new StaticInfo("06-HON-000-JOKX-0032");
        info.screenName = "\u4f4f\u3080\u4eba\u6570"; // 住む人数
        infoByClassName.put("jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.plantolive.MatchingConditionPlanToLiveFragment", info);

        // The matching list and its condition modal share LIST-0014, so a lookup for the modal
        // returns the list's values.
        info = new StaticInfo("06-HON-000-LIST-0014");
        info.screenName = "\u304a\u3059\u3059\u3081\u691c\u7d22\u4e00\u89a7"; // おすすめ検索一覧
        infoByClassName.put("jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListAnalytics", info);

        info = new StaticInfo("06-HON-000-LIST-0014");
        info.screenName = "\u304a\u3059\u3059\u3081\u691c\u7d22\u4e00\u89a7"; // おすすめ検索一覧
        infoByClassName.put("jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.MatchingPropertyListConditionModalAnalytics", info);

        info = new StaticInfo("06-HON-000-JOKX-0033");
        info.screenName = "\u6761\u4ef6\u8a2d\u5b9a"; // 条件設定
        infoByClassName.put("jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionsAnalytics", info);

        // This 都道府県選択 entry holds JOKX-0034, while the matching-condition prefectures fragment
        // with the same name holds JOKX-0029.
        info = new StaticInfo("06-HON-000-JOKX-0034");
        info.screenName = "\u90fd\u9053\u5e9c\u770c\u9078\u629e"; // 都道府県選択
        infoByClassName.put("jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.prefectures.MatchingPropertyConditionsPrefecturesFragment", info);

        info = new StaticInfo("06-HON-000-JOKX-0035");
        info.screenName = "\u5e02\u533a\u90e1\u9078\u629e"; // 市区郡選択
        infoByClassName.put("jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.city.MatchingPropertyConditionsCityFragment", info);

        // Last entry of the initializer. Java class initialization runs this block once and
        // completes it before any other thread can use the class, so readers see every entry.
        info = new StaticInfo("06-HON-000-OTHX-0045");
        info.screenName = "\u30e1\u30cb\u30e5\u30fc"; // メニュー
        infoByClassName.put("jp.co.solnevan.android.suumo.legacy.activity.MenuActivity", info);
    }

    /**
     * ログ送信情報を保持するインナークラス。
     *
     * pageCode: ページ管理コード。
     * screenName: 画面名。
     */
    public static class StaticInfo {
        /**
         * Final and assigned only in the constructor. Giving a key a different code means putting
         * a new StaticInfo, not editing this one.
         */
        public final String pageCode;

        /**
         * Public and not final, and null until assigned. The map holds a reference to the
         * instance, so changing this field changes what the map returns for that key.
         */
        public String screenName;

        /**
         * Stores the argument as given, without any check, so a null or empty code is kept
         * unchanged.
         */
        public StaticInfo(String aPageCode) {
            pageCode = aPageCode;
        }
    }

}
