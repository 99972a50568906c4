/*
 * Static helpers that turn search requests, listing items, bookmarks, shop items and device
 * notification settings into beacon parameters: single Param name-value pairs, lists of them, or
 * the list-backed KissParam and KrSnetParam collections. The methods keep no state between calls.
 * The one shared value is the static areaCodeMap, which a static initializer fills once and
 * prefectureParams reads. The single-item and single-code variants wrap their argument in a
 * one-element list and reuse the list-based builder, so both paths apply the same rules. The
 * nested Wrapper offers pushPermissionParams as an instance method.
 */
package jp.co.solnevan.android.suumo.legacy.log.beacon;

import android.content.Context;
import android.net.Uri;

import androidx.core.app.NotificationManagerCompat;

import com.salesforce.marketingcloud.SharedHelpers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.solnevan.android.suumo.legacy.constants.Prefectures;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto.Item;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentPropertyListShopResponseDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrSnetParam;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param;
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil;
import jp.co.solnevan.android.suumo.legacy.util.MyconditionUtil;
import jp.co.solnevan.android.suumo.legacy.util.SalesforceUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

import calvizo.core.util.StringUtil;

public class BeaconUtil {

    /**
     * Builds "key__value" pairs joined by ":" in the map's iteration order, so a LinkedHashMap
     * {a=1, b=2} yields "a__1:b__2", while a HashMap gives an unspecified order. An empty map
     * yields an empty string, and a null value is appended as the text "null".
     */
    public static String joinKeyValues(Map<String, String> dict) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : dict.entrySet()) {
            // The separator goes before every pair except the first, so the result has no leading
            // or trailing colon.
            if (sb.length() > 0) {
                sb.append(":");
            }

            sb.append(entry.getKey());
            sb.append("__");
            sb.append(entry.getValue());
        }
        return sb.toString();
    }

    /**
     * Blank input goes straight to the fallback "000". Any other value is checked by
     * normalizeCategoryCodes as a one-element list.
     */
    public static String normalizeCategoryCode(String categoryCode) {
        if (StringUtil.isBlank(categoryCode)) {
            return "000";
        } else {
            List<String> categoryCodes = new ArrayList<>();
            categoryCodes.add(categoryCode);
            return normalizeCategoryCodes(categoryCodes);
        }
    }

    /**
     * Passes a code through only when the list holds exactly one of the six recognised codes 040,
     * 010, 011, 020, 021 or 030. A null or empty list, a list of two or more codes, or any other
     * single code gives "000". For example, ["021"] returns "021", while ["010", "020"] and
     * ["050"] both return "000".
     */
    public static String normalizeCategoryCodes(List<String> categoryCodes) {
        // Non-empty together with size <= 1 means exactly one element, so get(0) cannot go out of
        // range.
        if (!ArrayUtil.isNullOrEmpty(categoryCodes) && categoryCodes.size() <= 1) {
            String categoryCode = categoryCodes.get(0);
            if ("040".equals(categoryCode)) {
                return "040";
            }
            if ("010".equals(categoryCode)) {
                return "010";
            }
            if ("011".equals(categoryCode)) {
                return "011";
            }
            if ("020".equals(categoryCode)) {
                return "020";
            }
            if ("021".equals(categoryCode)) {
                return "021";
            }
            if ("030".equals(categoryCode)) {
                return "030";
            }
        }
        return "000";
    }

    /**
     * Produces one KissParam entry per item, in list order, pairing its bukkenCd with getKissCd();
     * duplicates are kept. A null or empty list gives an empty KissParam, whose toParams() is the
     * empty string.
     */
    public static KissParam buildKissParam(List<Item> items) {
        if (ArrayUtil.isNullOrEmpty(items)) {
            return new KissParam();
        }
        KissParam kissParam = new KissParam();
        for (Item item : items) {
            kissParam.add(new KissParam.Entry(item.bukkenCd, item.getKissCd()));
        }
        return kissParam;
    }

    /**
     * Single-item form, wrapped in a list so the same rules apply. The list is never empty here,
     * so a null item reaches item.bukkenCd and throws NullPointerException.
     */
    public static KissParam buildKissParamFromItem(Item item) {
        List<Item> items = new ArrayList<>();
        items.add(item);
        return buildKissParam(items);
    }

    /**
     * Same pairing as buildKissParam, read from bookmark rows.
     */
    public static KissParam buildKissParamFromBookmarks(List<ChintaiBookmarkDto> items) {
        if (ArrayUtil.isNullOrEmpty(items)) {
            return new KissParam();
        }
        KissParam kissParam = new KissParam();
        for (ChintaiBookmarkDto item : items) {
            kissParam.add(new KissParam.Entry(item.bukkenCd, item.getKissCd()));
        }
        return kissParam;
    }

    /**
     * Reads kissCd as a field of each JukoInfo rather than through a getter.
     */
    public static KissParam buildKissParamFromJukoInfos(List<Item.JukoInfo> jukoInfos) {
        if (ArrayUtil.isNullOrEmpty(jukoInfos)) {
            return new KissParam();
        }
        KissParam kissParam = new KissParam();
        for (Item.JukoInfo jukoInfo : jukoInfos) {
            kissParam.add(new KissParam.Entry(jukoInfo.bukkenCd, jukoInfo.kissCd));
        }
        return kissParam;
    }

    /**
     * Shop-list variant; null or empty input gives an empty KissParam.
     */
    public static KissParam buildKissParamFromShopItems(List<RentPropertyListShopResponseDto.Item> items) {
        if (ArrayUtil.isNullOrEmpty(items)) {
            return new KissParam();
        }
        KissParam kissParam = new KissParam();
        for (RentPropertyListShopResponseDto.Item item : items) {
            kissParam.add(new KissParam.Entry(item.bukkenCd, item.getKissCd()));
        }
        return kissParam;
    }

    /**
     * Maps the numeric search method to its label: 6 station, 7 area, 8 tsukinJikan, 9 here, 10
     * railMap, 24 keyword. Any other number still yields a search_method Param, with an empty
     * value rather than null.
     */
    public static Param searchMethodParam(int searchMethod) {
        String s = "";
        if (searchMethod == 6) {
            s = "station";
        } else if (searchMethod == 7) {
            s = "area";
        } else if (searchMethod == 8) {
            s = "tsukinJikan";
        } else if (searchMethod == 9) {
            s = "here";
        } else if (searchMethod == 10) {
            s = "railMap";
        } else if (searchMethod == 24) {
            s = "keyword";
        }
        return new Param("search_method", s);
    }

    /**
     * Builds one entry per item, holding a property code, a krSnetId and a projectCd, with
     * defaultIfEmpty supplying "" as the fallback. Items whose shubetsu is "010" and whose isMs()
     * is true still get an entry, so the count matches the list. Their property code and krSnetId
     * are blank, and only projectCd is carried.
     */
    public static KrSnetParam buildKrSnetParam(List<Item> items, boolean ncIncluded) {
        if (ArrayUtil.isNullOrEmpty(items)) {
            // On this early return ncIncluded stays at its default; the flag is copied only when
            // there are items.
            return new KrSnetParam();
        }
        KrSnetParam krSnetParam = new KrSnetParam();
        krSnetParam.ncIncluded = ncIncluded;
        for (Item item : items) {
            String bc;
            String krSnetId;
            if ("010".equals(item.shubetsu) && item.isMs()) {
                // MS
                bc = "";
                krSnetId = "";
            } else {
                // Takes the property code from getFirstBukkenCd(), not from the bukkenCd field.
                bc = StringUtil.defaultIfEmpty(item.getFirstBukkenCd(), "");
                krSnetId = StringUtil.defaultIfEmpty(item.krSnetId, "");
            }
            KrSnetParam.Entry entry = new KrSnetParam.Entry(bc, krSnetId, StringUtil.defaultIfEmpty(item.projectCd, ""));
            krSnetParam.add(entry);
        }

        return krSnetParam;
    }

    /**
     * Single-item form; it always passes ncIncluded as false.
     */
    public static KrSnetParam buildKrSnetParamFromItem(Item item) {
        List<Item> items = new ArrayList<>();
        items.add(item);
        return buildKrSnetParam(items, false);
    }

    /**
     * Area code to the single-digit ar value used by prefectureParams, e.g. "030" to "3". Only the
     * nine codes 010 to 090 are present, so get() returns null for any other code. The map is
     * public and mutable, so a write anywhere changes every later lookup.
     */
    public static final HashMap<String, String> areaCodeMap = new HashMap<String, String>();
    static {
        areaCodeMap.put("010", "1");
        areaCodeMap.put("020", "2");
        areaCodeMap.put("030", "3");
        areaCodeMap.put("040", "4");
        areaCodeMap.put("050", "5");
        areaCodeMap.put("060", "6");
        areaCodeMap.put("070", "7");
        areaCodeMap.put("080", "8");
        areaCodeMap.put("090", "9");
    }
    /**
     * Returns exactly two params, ar then ta. A taCode that Prefectures.findByCode cannot resolve
     * gives ta "00" and ar "0". A resolved one keeps taCode as ta and maps the prefecture's
     * areaCode through areaCodeMap, so an areaCode outside 010 to 090 gives an ar value of null.
     */
    public static ArrayList<Param> prefectureParams(String taCode) {
        // Prefecture from taCode
        Prefectures.Prefecture prefecture = Prefectures.findByCode(taCode);
        String ta = prefecture != null ? taCode : "00";
        String ar = prefecture != null ? areaCodeMap.get(prefecture.areaCode) : "0";

        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("ar", ar));
        params.add(new Param("ta", ta));

        return params;
    }

    /**
     * Reports three notification states: the app's own notice setting, the recommendation push
     * state from SalesforceUtil, and the OS-level switch from NotificationManagerCompat. The
     * recommendation state has three values, and a null Boolean becomes UNKNOWN. The first two
     * params are added directly. The OS value goes through SharedHelpers.addBeaconParamToList, so
     * whether it lands in the list depends on that helper.
     */
    public static ArrayList<Param> pushPermissionParams(Context context) {
        final String newPushPermission = (MyconditionUtil.isNoticeEnabled(context) ? "ON" : "OFF");

        String recommendPushPermission = "UNKNOWN";
        final Boolean recommendPushEnabled = SalesforceUtil.isPushEnabled2();
        // Boolean.TRUE.equals avoids unboxing, which would throw on a null result.
        if (Boolean.TRUE.equals(recommendPushEnabled)) {
            recommendPushPermission = "ON";
        } else if (Boolean.FALSE.equals(recommendPushEnabled)) {
            recommendPushPermission = "OFF";
        }

        final String osPushPermission = (NotificationManagerCompat.from(context).areNotificationsEnabled() ? "ON" : "OFF");

        final ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("newPushPermission", newPushPermission));
        params.add(new Param("recommendPushPermission", recommendPushPermission));
        SharedHelpers.addBeaconParamToList("osPushPermission", osPushPermission, params);

        return params;
    }

    /**
     * Emits one sc param per code with its first two characters dropped, e.g. "ab123" becomes
     * "123". A code shorter than two characters makes substring throw
     * StringIndexOutOfBoundsException, and a null list throws NullPointerException.
     */
    public static ArrayList<Param> scParams(List<String> scs) {
        ArrayList<Param> params = new ArrayList<>();
        for (String sc : scs) {
            params.add(new Param("sc", sc.substring(2)));
        }
        return params;
    }

    // 物件種目：賃貸 の場合
    public static ArrayList<Param> rentConditionParams(PropertyListRequestDto dto) {
        // Appends params in a fixed order: rent range, conditions, room layouts, walk time,
        // building age, area range, other conditions, building type, structure, orientation. Range
        // lists are read as [min, max], a blank element is skipped, and a one-element list gives
        // only the minimum, so ["5", ""] yields just chinryomin=5. The lists walked by the for
        // loops must be non-null, or a NullPointerException is thrown.
        final ArrayList<Param> params = new ArrayList<>();
        if (!CollectionUtils.isEmpty(dto.rent)) {
            if (StringUtils.isNotBlank(dto.rent.get(0))) {
                params.add(new Param("chinryomin", dto.rent.get(0)));
            }
            if (dto.rent.size() > 1 && StringUtils.isNotBlank(dto.rent.get(1))) {
                params.add(new Param("chinryomax", dto.rent.get(1)));
            }
        }
        for (String joken : dto.rentConditions) {
            SharedHelpers.addBeaconParamToList("cjoken", joken, params);
        }
        for (String roomLayout : dto.rentRoomLayout) {
            SharedHelpers.addBeaconParamToList("cinm", roomLayout, params);
        }
        if (StringUtils.isNotBlank(dto.walkTime)) {
            params.add(new Param("et", dto.walkTime));
        }
        if (StringUtils.isNotBlank(dto.buildingAge)) {
            params.add(new Param("cn", dto.buildingAge));
        }
        // Same [min, max] handling as the rent range, applied to the floor area.
        if (!CollectionUtils.isEmpty(dto.rentArea)) {
            if (StringUtils.isNotBlank(dto.rentArea.get(0))) {
                params.add(new Param("fr_senyumenmin", dto.rentArea.get(0)));
            }
            if (dto.rentArea.size() > 1 && StringUtils.isNotBlank(dto.rentArea.get(1))) {
                params.add(new Param("fr_senyumenmax", dto.rentArea.get(1)));
            }
        }
        for (String joken : dto.others) {
            SharedHelpers.addBeaconParamToList("sjoken", joken, params);
        }
        for (String tatemono : dto.buildingType) {
            SharedHelpers.addBeaconParamToList("tatemono", tatemono, params);
        }
        for (String kozo : dto.structure) {
            SharedHelpers.addBeaconParamToList("kozo", kozo, params);
        }
        for (String houi : dto.orientation) {
            SharedHelpers.addBeaconParamToList("houi", houi, params);
        }
        return params;
    }

    /**
     * Maps the sort setting to its short code: 1 ek, 2 skg, 3 tt, 23 fw, 4 nzt, 5 rsz. Any other
     * value, including 0, returns an empty string rather than null.
     */
    public static String searchSortCode(int sort) {
        if (sort == 1) {
            return "ek";
        } else if (sort == 2) {
            return "skg";
        } else if (sort == 3) {
            return "tt";
        } else if (sort == 23) {
            return "fw";
        } else if (sort == 4) {
            return "nzt";
        } else if (sort == 5) {
            return "rsz";
        } else {
            return "";
        }
    }

    /**
     * One e param per checked option with every colon removed, e.g. "a:b:c" becomes "abc". The
     * list must be non-null.
     */
    public static ArrayList<Param> eParams(List<String> checkedExclusionOptions) {
        final ArrayList<Param> params = new ArrayList<>();
        for (String item : checkedExclusionOptions) {
            params.add(new Param("e", item.replace(":", "")));
        }
        return params;
    }

    /**
     * Packs the whole request into one search_param_kr value. Each name-value pair from
     * dto.toParam() is URL-encoded as UTF-8 and appended as a query parameter, then the built
     * query string is URL-encoded again, so its & and = stay inside a single value. When the built
     * Uri has no query the Param value is null. An UnsupportedEncodingException makes the method
     * return null instead of a Param.
     */
    public static Param searchParamKr(PropertyListRequestDto dto) {
        try {
            final Uri.Builder builder = new Uri.Builder();
            for (ApiTask.Param param : dto.toParam()) {
                builder.appendQueryParameter(param.getName(), URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            final Uri uri = builder.build();
            final String query = uri.getQuery() != null ? URLEncoder.encode(builder.build().getQuery(), "UTF-8") : null;
            return new Param("search_param_kr", query);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * BeaconUtilインジェクト用
     */
    public static class Wrapper {

        /**
         * Delegates to the static pushPermissionParams and returns its list unchanged.
         */
        public final ArrayList<Param> pushPermissionParams(Context context) {
            return BeaconUtil.pushPermissionParams(context);
        }
    }

}
