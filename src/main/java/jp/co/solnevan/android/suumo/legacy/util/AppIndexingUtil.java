/*
 * Builds App Indexing URLs and page titles for property screens from the base URI, property type
 * codes, prefecture slugs, city codes and line:station codes. The detail builder returns a URL
 * even when it cannot resolve a segment, simply leaving that segment out. The type and list
 * builders return null when the category or prefecture is unknown. Category names come from a
 * reverse lookup in categoryCodes, and condition titles read city, line and station names through
 * the master DAOs.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.constants.AppIndexingConstants;
import jp.co.solnevan.android.suumo.legacy.constants.Prefectures;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.EnsenEkiMasterDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.JushoMasterDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;

import calvizo.core.util.StringUtil;

public class AppIndexingUtil {

    /**
     * 物件詳細のAppIndexing用URLを構築
     */
    public static String buildDetailAppIndexingUrl(String typeCode, String todofukenCode, String cityCode, String projectCode) {
        StringBuilder uri = new StringBuilder(AppIndexingConstants.baseUri.toString());

        // typeCode must not be null, since a switch on a null String throws NullPointerException;
        // an unlisted code such as "040" adds nothing, so "/" follows the base directly.
        switch (typeCode) {
        case "010":
            uri.append("mansion");
            break;
        case "011":
            uri.append("chukomansion");
            break;
        case "020":
            uri.append("ikkodate");
            break;
        case "021":
            uri.append("chukoikkodate");
            break;
        case "030":
            uri.append("tochi");
            break;
        default:
            break;
        }
        uri.append("/");

        // 都道府県
        Prefectures.Prefecture prefecture = Prefectures.findByCode(todofukenCode);
        // An unknown prefecture code drops this segment instead of failing.
        String slug = prefecture != null ? prefecture.slug : null;
        if (slug != null) {
            uri.append(slug).append("/");
        }

        // E.g. "010" with city "13101" and project "P1" gives
        // mansion/<slug>/sc_13101/pj_P1/chukai/?appindexingapi=1 after the base; here the city
        // code is used whole.
        uri.append("sc_").append(cityCode).append("/pj_").append(projectCode);
        uri.append("/");
        // Only type "010" gets the extra segment.
        if (typeCode.equals("010")) {
            uri.append("chukai/");
        }

        return uri.append("?appindexingapi=1").toString();
    }

    public static String buildTypeAppIndexingUrl(int typeId, String todofukenCode) {

        StringBuilder uri = new StringBuilder(AppIndexingConstants.baseUri.toString());

        String categoryCode = null;
        // typeIds outside 1 to 6 have no code and produce no URL.
        if (toTypeCode(typeId) == null) {
            return null;
        }

        // Reverse lookup where keys are URL categories and values are type codes; if several keys
        // share a code the last one iterated wins, and a code absent from the map leaves null.
        for (Map.Entry<String, String> e : ((Map<String, String>) AppIndexingConstants.categoryCodes).entrySet()) {
            if (e.getValue().equals(toTypeCode(typeId))) {
                categoryCode = e.getKey();
            }
        }

        if (categoryCode == null) {
            return null;
        }
        uri.append(categoryCode);

        if (Prefectures.findByCode(todofukenCode) == null) {
            return null;
        }
        // Ends as <category>/<slug>/?appindexingapi=1 after the base.
        uri.append("/").append(Prefectures.findByCode(todofukenCode).slug).append("/?appindexingapi=1");

        return uri.toString();
    }

    public static String buildTypeTitle(int typeId, String todofukenCode) {
        StringBuilder title = new StringBuilder("SUUMO ");

        List<String> typeCodeList = new ArrayList<>();
        typeCodeList.add(toTypeCode(typeId));
        // The type name is built before the prefecture check, so an unknown prefecture still
        // returns null.
        title.append(ConditionTextUtil.propertyTypeNames(typeCodeList));

        if (Prefectures.findByCode(todofukenCode) == null) {
            return null;
        }
        title.append(" ").append(Prefectures.findByCode(todofukenCode).name);

        return title.toString();
    }

    /**
     *
     * @return null or String（null: 種別または都道府県からURLを組み立てられない、その場合もAppIndexing非対応）
     */
    public static String buildListAppIndexingUrl(String todofukenCode, PropertyListRequestDto requestDto) {
        StringBuilder uri = new StringBuilder(AppIndexingConstants.baseUri.toString());

        String category = null;
        // Only a single-type search maps to a category; zero or several types give null.
        if (requestDto.type.size() == 1) {
            for (Map.Entry<String, String> e : ((Map<String, String>) AppIndexingConstants.categoryCodes).entrySet()) {
                if (e.getValue().equals(requestDto.type.get(0))) {
                    category = e.getKey();
                }
            }
        }

        if (category == null) {
            return null;
        }
        uri.append(category);

        // 都道府県
        if (Prefectures.findByCode(todofukenCode) == null) {
            return null;
        }
        uri.append("/").append(Prefectures.findByCode(todofukenCode).slug);

        // 市区郡町村city
        for (String s : requestDto.city) {
            // The first two characters are dropped, the same prefix buildConditionTitle splits
            // off, e.g. "13101" becomes sc_101; a code shorter than two characters throws.
            uri.append("/sc_").append(s.substring(2));
        }

        // 沿線駅s
        for (String s : requestDto.station) {
            // Station entries are line:station pairs, and removing the colon joins them, e.g.
            // "1234:5678" becomes ek_12345678.
            uri.append("/ek_").append(s.replace(":", ""));
        }

        uri.append("/?");

        // TF都道府県コード
        if (StringUtil.isNotBlank(requestDto.prefectureCd)) {
            // The trailing ampersand lets appindexingapi follow as the next parameter, e.g.
            // ?TF=13&appindexingapi=1.
            uri.append("TF=").append(requestDto.prefectureCd).append("&");
        }

        uri.append("appindexingapi=1");

        return uri.toString();
    }

    /**
     * タイトルを構築
     */
    public static String buildConditionTitle(BaseActivity activity, PropertyListRequestDto requestDto) {
        // Cities take precedence over stations; with neither, the title ends in the space after
        // the type names.
        StringBuilder title = new StringBuilder("SUUMO ");

        title.append(ConditionTextUtil.propertyTypeNames(requestDto.type));

        title.append(" ");
        String cityTitle = "";
        if (requestDto.city.size() > 0) {
            List<String> city = requestDto.city;
            if (!ArrayUtil.isNullOrEmpty(city)) {
                // Only the first city is looked up, split into a two-character first code and the
                // rest; further cities add "...", and a missing master row leaves the name empty.
                String kukuri1Cd = city.get(0).substring(0, 2);
                String kukuri3Cd = city.get(0).substring(2);
                JushoMasterDao dao = new JushoMasterDao(activity);
                JushoMasterDto dto = dao.findByKukuri1AndKukuri3Cd(kukuri1Cd, kukuri3Cd);
                cityTitle = dto != null ? dto.shikugunKukuri3Nm : "";

                StringBuilder sb = new StringBuilder().append(cityTitle);
                if (city.size() > 1) {
                    sb.append("...");
                }
                cityTitle = sb.toString();
            }
            title.append(cityTitle);
        } else if (requestDto.station.size() > 0) {
             List<String> station = requestDto.station;
             if (!ArrayUtil.isNullOrEmpty(station)) {
                 // Groups station codes by line in first-seen order, e.g. A:1, A:2, B:3 gives A
                 // with 1 and 2, then B with 3; an entry without a colon throws at the split.
                 LinkedHashMap<String, ArrayList<String>> ensenMap = new LinkedHashMap<String, ArrayList<String>>();
                 for (String e : station) {
                     String ensenCd = e.split(":")[0];
                     String ekiCd = e.split(":")[1];
                     ArrayList<String> ekiCodes = ensenMap.get(ensenCd);
                     if (ekiCodes == null) {
                         ekiCodes = new ArrayList<String>();
                         ensenMap.put(ensenCd, ekiCodes);
                     }
                     ekiCodes.add(ekiCd);
                 }

                 StringBuilder ekiSb = new StringBuilder();
                 EnsenEkiMasterDao ensenEkiDao = new EnsenEkiMasterDao(activity);
                 for (java.util.Map.Entry<String, ArrayList<String>> entry : ensenMap.entrySet()) {
                     if (ekiSb.length() > 0) {
                         ekiSb.append(" ");
                     }
                     String ensenCd = entry.getKey();
                     ArrayList<String> ekiCodes = new ArrayList<String>(entry.getValue());
                     // Each line is named from its first station only, as line/station followed by
                     // 駅, with "..." when it has more; a missing master row still emits the slash
                     // and 駅.
                     EnsenEkiMasterDto dto = ensenEkiDao.findByEnsenAndEki(ensenCd, ekiCodes.get(0));

                     String ensenNm = (dto != null ? dto.ensenNm : "");
                     String ekiNm = (dto != null ? dto.ekiNm : "");
                     ekiSb.append(ensenNm + "/" + ekiNm + "駅");
                     if (ekiCodes.size() > 1) {
                            ekiSb.append("...");
                     }
                 }
                 cityTitle = ekiSb.toString();
             }
             title.append(cityTitle);
        }

        return title.toString();
    }

    /**
     * Maps typeIds 1 to 6 to type codes and returns null otherwise; "040" from 1 is not among the
     * codes the detail builder names.
     */
    public static String toTypeCode(int typeId) {
        String code = null;

        switch (typeId) {
        case 1:
            code = "040";
            break;
        case 2:
            code = "010";
            break;
        case 3:
            code = "011";
            break;
        case 4:
            code = "020";
            break;
        case 5:
            code = "021";
            break;
        case 6:
            code = "030";
            break;
        default:
            break;
        }

        return code;
    }

}
