package server;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of the stand-in API server ({@link ApiServer}): the member's mylist on the auth platform
 * ({@code mylist_add_url}, {@code _delete_}, {@code _list_}), kept in memory per accessToken (any
 * token that is sent is taken as a signed-in member; none: ERROR_005), in the E5 shapes that
 * MylistAddParser, MylistDeleteParser and MylistListParser read. Only the server's own properties can
 * be added (another code: ERROR_001); a property added twice keeps its first seqNo; the list answers an ended
 * listing with {@code linkSeigyoFlg} "0", as the mylist sync reads an ended one. Also the rent
 * favourites register and delete ({@code rent_mylist_register_url}, {@code _delete_url}, signed S1 in
 * lower case, the app ignores the answer): a count per rent property. The member and logout calls of the
 * sign-in are a plain stand-in: any token is a member whose user id is made from the token; its login
 * page ({@code rid_login_url}) is a plain page that signs no one in, so the app stays signed out.
 */
public final class Mylist {

    private static final Map<String, Map<String, Entry>> MEMBERS = new LinkedHashMap<>();
    private static final AtomicInteger SEQ = new AtomicInteger();
    private static final Map<String, Integer> RENT_FAVOURITES = new LinkedHashMap<>();

    private Mylist() {
    }

    /** One property on a member's mylist. */
    static final class Entry {
        final RentData.Property property;
        final String regDate;

        Entry(RentData.Property property, String regDate) {
            this.property = property;
            this.regDate = regDate;
        }
    }

    static void register(ApiServer server) {
        server.route("/mylist/add", Mylist::add)
                .route("/mylist/delete", Mylist::delete)
                .route("/mylist/list", Mylist::list)
                .route("/member", Mylist::memberInfo)
                .route("/logout", p -> ApiServer.Response.json("{}"))
                .route("/rid/login", p -> new ApiServer.Response(200, "text/html; charset=UTF-8",
                        "<html><body><p>Not signed in</p></body></html>"))
                .routeSignedLower("/rent/mylist/register", p -> favourite(p, 1))
                .routeSignedLower("/rent/mylist/delete", p -> favourite(p, -1));
    }

    /** {@code {"items":{"cusUserId":..,"cusNickname":..}}} for the token sent; none: ERROR_005. */
    private static ApiServer.Response memberInfo(Map<String, List<String>> p) {
        String token = RentSearch.first(p, "accessToken");
        if (token == null || token.isBlank()) {
            return error("ERROR_005");
        }
        String userId = "U" + ApiServer.sha1Hex(token).substring(0, 10);
        return ApiServer.Response.json(Json.object().put("items", Json.object()
                .put("cusUserId", userId).put("cusNickname", "会員" + userId.substring(1, 5))).toString());
    }

    /** Counts the rent property bc up or down (not below 0); {@code {"additionalData":{"bukkenCd":bc}}}. */
    private static synchronized ApiServer.Response favourite(Map<String, List<String>> p, int by) {
        String bc = RentSearch.first(p, "bc");
        if (RentData.find("040", bc) == null) {
            return error("ERROR_001");
        }
        RENT_FAVOURITES.put(bc, Math.max(0, RENT_FAVOURITES.getOrDefault(bc, 0) + by));
        return ApiServer.Response.json(Json.object().put("additionalData", Json.object().put("bukkenCd", bc)).toString());
    }

    /** How many times the rent property bc stands registered as a favourite. */
    public static synchronized int rentFavourites(String bc) {
        return RENT_FAVOURITES.getOrDefault(bc, 0);
    }

    private static ApiServer.Response error(String code) {
        return ApiServer.Response.json(Json.object()
                .put("errors", Json.array().add(Json.object().put("code", code).put("message", code)))
                .put("additionalData", Json.object().put("requestId", "stand-in")).toString());
    }

    private static Map<String, Entry> member(Map<String, List<String>> p) {
        String token = RentSearch.first(p, "accessToken");
        return token == null || token.isBlank() ? null : MEMBERS.computeIfAbsent(token, k -> new LinkedHashMap<>());
    }

    private static synchronized ApiServer.Response add(Map<String, List<String>> p) {
        Map<String, Entry> mylist = member(p);
        if (mylist == null) {
            return error("ERROR_005");
        }
        String se = RentSearch.first(p, "serviceShuCd");
        String code = RentSearch.first(p, "prjBknCd");
        for (Map.Entry<String, Entry> e : mylist.entrySet()) {
            if (e.getValue().property.se.equals(se) && e.getValue().property.bukkenCd.equals(code)) {
                return added(e.getKey());
            }
        }
        RentData.Property r = RentData.find(se, code);
        if (r == null) {
            return error("ERROR_001");
        }
        String seqNo = String.valueOf(SEQ.incrementAndGet());
        mylist.put(seqNo, new Entry(r, new SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN).format(new Date())));
        return added(seqNo);
    }

    private static ApiServer.Response added(String seqNo) {
        return ApiServer.Response.json(Json.object().put("items", Json.array().add(Json.object().put("seqNo", seqNo)))
                .toString());
    }

    private static synchronized ApiServer.Response delete(Map<String, List<String>> p) {
        Map<String, Entry> mylist = member(p);
        if (mylist == null) {
            return error("ERROR_005");
        }
        int count = mylist.remove(String.valueOf(RentSearch.first(p, "seqNo"))) == null ? 0 : 1;
        return ApiServer.Response.json(Json.object()
                .put("additionalData", Json.object().put("count", String.valueOf(count))).toString());
    }

    /** {@code {"items":{"<SE>":[..]}}}, rent under 040 by cinBukkenCd, the kinds for sale by projectCd. */
    private static synchronized ApiServer.Response list(Map<String, List<String>> p) {
        Map<String, Entry> mylist = member(p);
        if (mylist == null) {
            return error("ERROR_005");
        }
        Map<String, Json> bySe = new LinkedHashMap<>();
        mylist.forEach((seqNo, e) -> {
            RentData.Property r = e.property;
            Json item = Json.object()
                    .put("bukkenNm", r.bukkenNm)
                    .put("cusRegDateDisp", e.regDate)
                    .put("clipKihonSeqNo", seqNo)
                    // "0": its listing has ended (the sync marks it ended, contractFlg "1")
                    .put("linkSeigyoFlg", RentData.ENDED.contains(r.bukkenCd) ? "0" : "1");
            if (r.se.equals("040")) {
                item.put("cinBukkenCd", r.bukkenCd)
                        .put("cinKotsuDisp", r.station.ensenNm + "/" + r.station.ekiNm + " 歩" + r.tohoFun + "分");
            } else {
                item.put("projectCd", r.bukkenCd);
            }
            bySe.computeIfAbsent(r.se, k -> Json.array()).add(item);
        });
        Json items = Json.object();
        bySe.forEach(items::put);
        return ApiServer.Response.json(Json.object().put("items", items).toString());
    }
}
