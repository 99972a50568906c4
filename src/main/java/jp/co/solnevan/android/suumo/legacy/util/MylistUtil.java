/*
 * Keeps the user's saved-property list in two local bookmark tables, one for rental (chintai) rows
 * and one for sale (baibai) rows, and keeps that list in step with the server. The add and remove
 * methods branch on login state. Logged-in rows get a sync status and are handed to a foreground
 * service for upload, while guest rows are only inserted or deleted locally. Converter methods
 * build bookmark DTOs from list, detail and history responses and pass them to the two add
 * methods, which apply the shared 50-entry cap. Listing methods merge both tables and sort them
 * with the two comparators, and each successful add and each remove ends by posting the update
 * broadcast so observers reload.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.constants.PropertyType;
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiBookmarkDao;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiBookmarkDao;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BookmarkDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.MylistAddParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.MylistDeleteParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.fragment.BottomTabFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.history.HistoryTopFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.mylist.MylistCleaningFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.mylist.dialog.MylistCleaningDialogFragment;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param;
import jp.co.solnevan.android.suumo.legacy.service.MylistAddService;
import jp.co.solnevan.android.suumo.legacy.service.MylistDeleteService;
import jp.co.solnevan.android.suumo.legacy.ui.EternalWebImageView;
import jp.co.solnevan.android.suumo.odan.broadcast.MylistUpdatedBroadcast;
import jp.co.solnevan.android.suumo.rent.api.mylistdelete.RentMylistDeleteApi;
import jp.co.solnevan.android.suumo.rent.api.mylistregister.RentMylistRegisterApi;

import kotlin.Unit;

import calvizo.core.util.ApplicationUtil;
import calvizo.core.util.StringUtil;

public class MylistUtil {

    /**
     * Epoch milliseconds of the last action that isActionAllowed accepted. It is a shared static
     * that starts at 0, so the first logged-in check always passes.
     */
    public static long lastActionTime;

    /**
     * Empty nested class. The flag values that listBookmarks reads are plain int bits, not members
     * of this class.
     */
    public static class TypeFlag {}

    /**
     * 売買マイリスト追加
     *
     * @return 0: 成功, 1: 登録済み, 2: 上限超過, 3: 失敗
     */
    public static int addBaibaiBookmark(Context context, BaibaiBookmarkDto baibaiBookmarkDto) {

        // Login state decides which partition is used for the lookup, the cap count and the stored
        // isLogin flag. A guest row and a logged-in row for the same project code are therefore
        // handled separately.
        boolean loggedIn = RidUtil.isLoggedIn(context);
        String projectCd = baibaiBookmarkDto.projectCd;

        BaibaiBookmarkDao dao = new BaibaiBookmarkDao(context);
        // Null here means the project is not yet saved in the current login partition.
        BaibaiBookmarkDto findBookmarkDto = dao.findByProjectCode(projectCd, loggedIn);

        if (loggedIn) {
            // 既にセレゲは追加済み
            if (findBookmarkDto != null) {
                // 削除未反映のものは追加済みに戻す
                if (findBookmarkDto.syncStatus == 2) {
                    // A logged-in row with status 2 is one that removeBaibaiBookmarks flagged for
                    // deletion. Resetting it to 0 revives the existing row instead of inserting a
                    // duplicate, and no add request is sent to the service.
                    findBookmarkDto.syncStatus = 0;
                    dao.update(findBookmarkDto);
                    notifyMylistUpdated();
                    return 0;
                }
                // Any other existing row, whatever its status, is reported as already saved.
                return 1;
            }
        } else {
            // 既にセレゲは追加済み
            if (findBookmarkDto != null) {
                return 1;
            }
        }

        // マイリストの合計件数取得
        int cnt;
        if (loggedIn) {
            ChintaiBookmarkDao chintaiBookmarkDao = new ChintaiBookmarkDao(context);
            // When logged in, the cap covers rental and sale rows together. A guest is limited
            // only by the sale guest rows in this table.
            cnt = dao.countByLogin(true) + chintaiBookmarkDao.countByLogin(true);
        } else {
            cnt = dao.countByLogin(false);
        }

        // セレゲ上限監視
        if (cnt >= 50) {
            // The cap is checked before any write. With 49 rows saved one more add succeeds, and
            // with 50 rows the method returns 2 and stores nothing.
            return 2;
        }
        if (loggedIn) {
            baibaiBookmarkDto.isLogin = 1;
            // Status 1 marks a logged-in row created here. Both remove methods delete a status-1
            // row outright instead of flagging it with 2.
            baibaiBookmarkDto.syncStatus = 1;
            if (!dao.insert(baibaiBookmarkDto)) {
                // A failed insert returns 3 before any service start or broadcast, so observers
                // are not told about a row that does not exist.
                return 3;
            }
            // 通信アリ
            if (ApplicationUtil.isNetworkConnected(context)) {
                MylistAddParamDto param = new MylistAddParamDto();
                // Type 2 tags a sale request, the same value removeBaibaiBookmarks uses for its
                // delete request.
                param.type = 2;
                param.targetCds.add(projectCd);
                ContextCompat.startForegroundService(context, IntentUtil.createParcelableIntent(context, MylistAddService.class, param));
            }
        } else {
            baibaiBookmarkDto.isLogin = 0;
            // Guest rows are stored with status 0 and never go to the add service.
            baibaiBookmarkDto.syncStatus = 0;
            if (!dao.insert(baibaiBookmarkDto)) {
                return 3;
            }
        }

        notifyMylistUpdated();

        return 0;
    }

    /**
     * 賃貸マイリスト追加
     *
     * @return 0: 成功, 1: 登録済み, 2: 上限超過, 3: 失敗
     */
    public static int addChintaiBookmark(Context context, ChintaiBookmarkDto chintaiBookmarkDto) {

        boolean loggedIn = RidUtil.isLoggedIn(context);
        String bukkenCd = chintaiBookmarkDto.bukkenCd;

        ChintaiBookmarkDao bookmarkDao = new ChintaiBookmarkDao(context);
        // The register API is posted on every path that returns 0, for guests as well as logged-in
        // users. This is in addition to the add service, which is used only when logged in.
        RentMylistRegisterApi api = new RentMylistRegisterApi(context);
        ChintaiBookmarkDto findBookmarkDto = bookmarkDao.findByBukkenCd(bukkenCd, loggedIn);

        if (loggedIn) {
            // 既にセレゲは追加済み
            if (findBookmarkDto != null) {
                // 削除未反映のものは追加済みに戻す
                if (findBookmarkDto.syncStatus == 2) {
                    // Reviving a row that is pending deletion also downloads its thumbnail to the
                    // mylist cache path again, because removeChintaiBookmarks deleted that cached
                    // file when it flagged the row.
                    findBookmarkDto.syncStatus = 0;
                    bookmarkDao.updateById(findBookmarkDto);
                    EternalWebImageView.downloadToCache(context, chintaiBookmarkDto.kanigazo, SuumoViewUtil.buildMylistImagePath(bukkenCd));
                    notifyMylistUpdated();
                    api.post(bukkenCd);
                    return 0;
                }
                // Any existing row that is not pending deletion is reported as already saved (1),
                // and nothing is posted.
                return 1;
            }
        } else {
            // 既にセレゲは追加済み
            if (findBookmarkDto != null) {
                return 1;
            }
        }

        // マイリストの合計件数取得
        int cnt;
        if (loggedIn) {
            // The same shared cap as the sale add: when logged in, rental and sale rows are
            // counted together.
            cnt = bookmarkDao.countByLogin(true)
                    + new BaibaiBookmarkDao(context).countByLogin(true);
        } else {
            cnt = bookmarkDao.countByLogin(false);
        }

        // セレゲ上限監視
        if (cnt >= 50) {
            // With 50 or more rows the method returns 2, with no insert, no image download and no
            // API post.
            return 2;
        }
        if (loggedIn) {
            chintaiBookmarkDto.isLogin = 1;
            chintaiBookmarkDto.syncStatus = 1;
            if (!bookmarkDao.insert(chintaiBookmarkDto)) {
            	return 3;
            }
            // The thumbnail is cached only after the insert succeeds, so a failed insert leaves no
            // cached file behind.
            EternalWebImageView.downloadToCache(context, chintaiBookmarkDto.kanigazo, SuumoViewUtil.buildMylistImagePath(bukkenCd));
            // 通信アリ
            if (ApplicationUtil.isNetworkConnected(context)) {
                MylistAddParamDto param = new MylistAddParamDto();
                // Type 1 tags a rental request, matching type 1 in removeChintaiBookmarks and
                // findBookmark.
                param.type = 1;
                param.targetCds.add(bukkenCd);
                ContextCompat.startForegroundService(context, IntentUtil.createParcelableIntent(context, MylistAddService.class, param));
            }
        } else {
            chintaiBookmarkDto.isLogin = 0;
            chintaiBookmarkDto.syncStatus = 0;
            // The guest path still caches the thumbnail and, below, posts the register API, but it
            // never starts the add service.
            if (!bookmarkDao.insert(chintaiBookmarkDto)) {
            	return 3;
            }
            EternalWebImageView.downloadToCache(context, chintaiBookmarkDto.kanigazo, SuumoViewUtil.buildMylistImagePath(bukkenCd));
        }

        notifyMylistUpdated();
        // The API post comes after the broadcast, so observers reload from the local table without
        // waiting for the network call.
        api.post(bukkenCd);

        return 0;
    }

    /**
     * 種別フラグ指定でマイリスト一覧を取得
     *
     * @param typeFlags 種別フラグの組み合わせ
     * @param context Context
     * @return マイリスト一覧
     */
    public static ArrayList<BookmarkDto> listBookmarks(int typeFlags, Context context) {
        // Bit 1 selects rental rows, bit 2 selects all sale rows, and bits 4, 8, 0x10, 0x20 and
        // 0x40 each select one sale type. The per-type bits are read only when bit 2 is clear. For
        // example, flags 0x05 return every rental row plus sale rows of type "010", while 0x06
        // returns the same sale rows as 0x02.
        ArrayList<BookmarkDto> result = new ArrayList<>();
        boolean loggedIn = RidUtil.isLoggedIn(context);

        // 賃貸
        if ((typeFlags & 1) != 0) {
            ChintaiBookmarkDao chintaiBookmarkDao = new  ChintaiBookmarkDao(context);
            DaoUtil.QueryParam param = chintaiBookmarkDao.createQueryParam();
            if (loggedIn) {
                // When logged in, rows with status 2 are hidden. Guest rows have no status filter.
                // The SQL order here is replaced by the final sort below.
                param.whereClause = "sync_status IN(0,1) AND is_login=1";
                param.sortOrder = "seq_no desc";
            } else {
                param.whereClause = "is_login=0";
                param.sortOrder = "regist_date desc";
            }
            ArrayList<ChintaiBookmarkDto> chintaiBookmarkDtos = DaoUtil.queryList(param);
            result.addAll(chintaiBookmarkDtos);
        }

        // 売買
        if ((typeFlags & 2) != 0) {
            BaibaiBookmarkDao baibaiBookmarkDao = new BaibaiBookmarkDao(context);
            DaoUtil.QueryParam param = baibaiBookmarkDao.buildQueryParam();
            if (loggedIn) {
                param.whereClause = "sync_status IN(0,1) AND is_login=1";
                param.sortOrder = "seq_no desc";
            } else {
                param.whereClause = "is_login=0";
                param.sortOrder = "regist_date desc";
            }
            ArrayList<BaibaiBookmarkDto> baibaiBookmarkDtos = DaoUtil.queryList(param);
            result.addAll(baibaiBookmarkDtos);
        } else {
            // 売買 (種別ごと)
            if ((typeFlags & 4) != 0)
                result.addAll(new BaibaiBookmarkDao(context).findByType("010", loggedIn));

            if ((typeFlags & 8) != 0)
                result.addAll(new BaibaiBookmarkDao(context).findByType("011", loggedIn));

            if ((typeFlags & 0x10) != 0)
                result.addAll(new BaibaiBookmarkDao(context).findByType("020", loggedIn));

            if ((typeFlags & 0x20) != 0)
                result.addAll(new BaibaiBookmarkDao(context).findByType("021", loggedIn));

            if ((typeFlags & 0x40) != 0)
                result.addAll(new BaibaiBookmarkDao(context).findByType("030", loggedIn));

        }

        // マイリストを並び替える
        Comparator comparator = loggedIn ? MylistUtil.registDateSeqNoComparator : MylistUtil.registDateDescComparator;
        Collections.sort(result, comparator);
        return result;
    }

    /**
     * マイリストに登録済みの物件を取得
     *
     * @param context Context
     * @param type 1: 賃貸, 2: 売買
     * @param code 物件コード
     * @return 見つからない、または削除未反映の場合は null
     */
    public static BookmarkDto findBookmark(Context context, int type, String code) {

        // Only the current login partition is searched.
        boolean loggedIn = RidUtil.isLoggedIn(context);

        // 賃貸物件がリクエストされている場合
        if (type == 1) {
            ChintaiBookmarkDao chintaiBookmarkDao = new ChintaiBookmarkDao(context);
            ChintaiBookmarkDto chintaiBookmarkDto = chintaiBookmarkDao.findByBukkenCd(code, loggedIn);

            // 見つかればリターン
            if (chintaiBookmarkDto != null && chintaiBookmarkDto.syncStatus != 2) {
                return chintaiBookmarkDto;
            }
        } else if (type == 2) {
            // 売買物件がリクエストされている場合
            BaibaiBookmarkDao baibaiBookmarkDao = new BaibaiBookmarkDao(context);
            BaibaiBookmarkDto baibaiBookmarkDto = baibaiBookmarkDao.findByProjectCode(code, loggedIn);
            // 見つかればリターン
            if (baibaiBookmarkDto != null) {
                if (baibaiBookmarkDto.syncStatus != 2) {
                    return baibaiBookmarkDto;
                }
            }
        }

        // Null also covers any type other than 1 or 2.
        return null;
    }

    /**
     * 賃貸セレゲ削除
     *
     * @param context Context
     * @param bukkenCd 物件コード
     */
    public static void removeChintaiBookmark(Context context, String bukkenCd) {

        ArrayList<String> bukkenCds = new ArrayList<>();
        bukkenCds.add(bukkenCd);
        removeChintaiBookmarks(context, bukkenCds);
    }

    /**
     * 賃貸マイリスト削除
     *
     * @param context Context
     * @param bukkenCds 物件コード群
     */
    public static void removeChintaiBookmarks(Context context, ArrayList<String> bukkenCds) {

        ChintaiBookmarkDao chintaiBookmarkDao = new ChintaiBookmarkDao(context);
        boolean loggedIn = RidUtil.isLoggedIn(context);

        RentMylistDeleteApi api = new RentMylistDeleteApi(context);
        if (loggedIn) {
            ArrayList<String> targetBukkenCds = new ArrayList<>();
            for (String bukkenCd : bukkenCds) {
                // The query filters on bukken_cd only, not on is_login. Every guest and logged-in
                // row for the code is visited, and each is handled according to its own isLogin
                // value.
                DaoUtil.QueryParam param = chintaiBookmarkDao.createQueryParam();
                param.whereClause = "bukken_cd=?";
                param.bindVariables = new String[]{bukkenCd};
                ArrayList<ChintaiBookmarkDto> dtos = DaoUtil.queryList(param);

                if (dtos.isEmpty()) {
                    continue;
                }

                for (ChintaiBookmarkDto dto : dtos) {
                    // 契約フラグが0の場合はAPIに削除を通知
                    if (dto.contractFlg.equals("0")) {
                        api.post(bukkenCd);
                    }
                    if (dto.isLogin == 1) {
                        // Status 1 is what the add path sets on a new logged-in row. Such a row is
                        // removed locally and left out of the service request. Any other logged-in
                        // row is flagged 2 and its code is queued, which keeps it hidden from
                        // listBookmarks and findBookmark.
                        if (dto.syncStatus == 1) {
                            chintaiBookmarkDao.deleteByBukkenCd(bukkenCd, true);
                        } else {
                            dto.syncStatus = 2;
                            chintaiBookmarkDao.updateById(dto);
                            targetBukkenCds.add(dto.bukkenCd);
                        }
                    } else {
                        // Guest rows are deleted directly from the guest partition.
                        chintaiBookmarkDao.deleteByBukkenCd(bukkenCd, false);
                    }
                }
                //画像キャッシュ削除
                EternalWebImageView.deleteCachedFile(context, SuumoViewUtil.buildMylistImagePath(bukkenCd));
            }
            // 通信アリ
            if (ApplicationUtil.isNetworkConnected(context)) {

                MylistDeleteParamDto param = new MylistDeleteParamDto();
                param.type = 1;
                param.targetCds = targetBukkenCds;
                ContextCompat.startForegroundService(context, IntentUtil.createParcelableIntent(context, MylistDeleteService.class, param));
            }
        } else {
            // Logged out, a code without a guest row is skipped, as in the logged-in branch.
            for (String bukkenCd : bukkenCds) {
                // 契約フラグが0の場合はAPIに削除を通知
                ChintaiBookmarkDto dto = chintaiBookmarkDao.findByBukkenCd(bukkenCd,false);
                // An absent code causes no API post and no cache deletion.
                if (dto == null) {
                    continue;
                }
                // The same contract-flag check as the logged-in branch, applied to the single
                // guest row.
                if (dto.contractFlg.equals("0")) {
                    api.post(bukkenCd);
                }

                // 未ログイン時
                chintaiBookmarkDao.deleteByBukkenCd(bukkenCd, false);
                //画像キャッシュ削除
                EternalWebImageView.deleteCachedFile(context, SuumoViewUtil.buildMylistImagePath(bukkenCd));
            }
        }

        // The broadcast is sent even when no code matched.
        notifyMylistUpdated();
    }

    /**
     * 売買マイリスト削除
     *
     * @param context Context
     * @param projectCd 物件コード
     */
    public static void removeBaibaiBookmark(Context context, String projectCd) {

        ArrayList<String> bukkenCds = new ArrayList<>();
        bukkenCds.add(projectCd);
        removeBaibaiBookmarks(context, bukkenCds);
    }

    /**
     * 売買セレゲ削除
     *
     * @param context Context
     * @param projectCds 物件コード群
     */
    public static void removeBaibaiBookmarks(Context context, ArrayList<String> projectCds) {

        BaibaiBookmarkDao baibaiBookmarkDao = new BaibaiBookmarkDao(context);
        boolean loggedIn = RidUtil.isLoggedIn(context);
        
        if (loggedIn) {
            ArrayList<String> targetProjectCds = new ArrayList<>();
            for (String projectCd : projectCds) {
                // 必要な物件のインスタンスを取得
                DaoUtil.QueryParam param = baibaiBookmarkDao.buildQueryParam();
                // As in rental removal, this query ignores is_login, so guest and logged-in rows
                // for the project code are both returned.
                param.whereClause = "project_cd=?";
                param.bindVariables = new String[]{projectCd};
                ArrayList<BaibaiBookmarkDto> baibaiBookmarkDtos = DaoUtil.queryList(param);
                if (baibaiBookmarkDtos.isEmpty()) {
                    continue;
                }

                // Beacons are sent before any row changes, because sendRemoveBeacons reads the row
                // again by project code. The first row's isLogin decides which partition it reads.
                sendRemoveBeacons(context, List.of(projectCd), baibaiBookmarkDtos.get(0).isLogin == 1);
                for (BaibaiBookmarkDto baibaiBookmarkDto : baibaiBookmarkDtos) {
                    if (baibaiBookmarkDto.isLogin == 1) {
                        // Same rule as rental removal: a status-1 row is deleted, any other
                        // logged-in row is flagged 2 and queued, and a guest row is deleted.
                        if (baibaiBookmarkDto.syncStatus == 1) {
                            baibaiBookmarkDao.deleteByProjectCode(projectCd, true);
                        } else {
                            baibaiBookmarkDto.syncStatus = 2;
                            baibaiBookmarkDao.update(baibaiBookmarkDto);
                            targetProjectCds.add(baibaiBookmarkDto.projectCd);
                        }
                    } else {
                        baibaiBookmarkDao.deleteByProjectCode(projectCd, false);
                    }
                }
            }
            // 通信アリ
            if (ApplicationUtil.isNetworkConnected(context)) {

                MylistDeleteParamDto param = new MylistDeleteParamDto();
                param.type = 2;
                param.targetCds = targetProjectCds;
                ContextCompat.startForegroundService(context, IntentUtil.createParcelableIntent(context, MylistDeleteService.class, param));
            }
        } else {
            // Beacons go first here too, while the rows still exist. Codes without a guest row
            // send no beacon.
            sendRemoveBeacons(context, projectCds, false);
            for (String projectCd : projectCds) {
                // 未ログイン時
                baibaiBookmarkDao.deleteByProjectCode(projectCd, loggedIn);
            }
        }

        notifyMylistUpdated();
    }

    /**
     * マイリスト削除ビーコン通知
     */
    public static void sendRemoveBeacons(Context context, List<String> projectCds, boolean isLogin) {

        // Each code is read from the partition chosen by isLogin. The beacon payload comes from
        // the stored row, not from the caller.
        BaibaiBookmarkDao baibaiBookmarkDao = new BaibaiBookmarkDao(context);
        for (String projectCd: projectCds) {
            BaibaiBookmarkDto baibaiBookmarkDto = baibaiBookmarkDao.findByProjectCode(projectCd, isLogin);
            if (baibaiBookmarkDto == null) {
                // not kept: nothing to remove, no beacon (as the logged-in branch skips it)
                continue;
            }
            PropertyType propertyType = PropertyType.Companion.fromValue(baibaiBookmarkDto.shubetsu);
            // A beacon is sent only for rows whose stored shubetsu maps to a PropertyType with
            // isKr() true. Other types are skipped silently.
            if (propertyType.isKr()) {
                // Remove時は反対のフラグを送る
                BeaconData data = new BeaconData(BottomTabFragment.class);
                data.addParam(new NcParam(projectCd));
                data.addParam(new Param("se", baibaiBookmarkDto.shubetsu));
                // Per the rule above, a stored "1" sends "0", and any other value, including null,
                // sends "1".
                data.addParam(new Param("contract_flg", "1".equals(baibaiBookmarkDto.contractFlg) ? "0" : "1"));

                BeaconTracker.trackEvent(context, "RemoveMylist", data, 0);
            }
        }
    }

    /**
     * Builds an unsaved sale bookmark from a list item with contractFlg "0". For shubetsu "010"
     * the price comes from msIchiranKakakuDisp, and for every other type from kakaku. A null
     * bukkenNm becomes "", and choson passes through StringUtil.defaultIfEmpty with "" as the
     * default. bukkenCd is the item's first bukken code.
     */
    public static BaibaiBookmarkDto toBaibaiBookmark (PropertyListResponseDto.Item item) {

        BaibaiBookmarkDto dto = new BaibaiBookmarkDto();

        dto.contractFlg = "0";

        dto.bukkenCd = item.getFirstBukkenCd();
        dto.link = item.link;
        dto.madori = item.madori;
        dto.menseki = item.menseki;
        dto.kanigazo = item.kanigazoB;
        dto.chikunen = item.chikunen;
        dto.kotsu = item.kotsu;
        dto.shubetsu = item.shubetsu;
        dto.bukkenNm = Objects.toString(item.bukkenNm, "");
        dto.todofuken = item.todofuken;
        dto.shigunku = item.shigunku;
        dto.choson = StringUtil.defaultIfEmpty(item.choson, "");

        if ("010".equals(item.shubetsu)) {
            dto.kakaku = item.msIchiranKakakuDisp;

        } else {
            dto.kakaku = item.kakaku;
        }
        dto.hanbaiki = item.hanbaiki;
        dto.nyukyojiki = item.msIchiranNyukyoJikiDisp;
        dto.tochiMenseki = item.tochiMenseki;
        dto.projectCd = item.projectCd;
        dto.sJoho = item.sJoho;
        dto.dogaRptCd = item.dogaRptCd;
        dto.raihouyoyakuDispFlg = item.raihouyoyakuDispFlg;
        dto.dogaUrl = item.dogaUrl;
        dto.kkubun = item.kKubun;
        dto.kikaku = item.kikaku;
        dto.jukatsuSengenFlg = item.jukatsuSengenFlg;
        dto.chikugonen = item.chikugonensu;

        return dto;
    }

    /**
     * Builds an unsaved rental bookmark from a list item with contractFlg "0". The name falls back
     * to kotsu when chintaiBukkenNm is blank, so the row still has a display title.
     */
    public static ChintaiBookmarkDto toChintaiBookmark (PropertyListResponseDto.Item item) {

        ChintaiBookmarkDto dto = new ChintaiBookmarkDto();

        dto.contractFlg = "0";

        dto.bukkenCd = item.bukkenCd;
        dto.getsugaku = item.getsugaku;
        dto.kanrihi = item.kanrihi;
        dto.shikikin =  item.shikikin;
        dto.reikin =  item.reikin;
        dto.madori =  item.madori;
        dto.menseki = item.menseki;
        dto.chikugonensu = item.chikugonensu;
        dto.kanigazo = item.kanigazoB;
        dto.bukkenNm = StringUtil.isNotBlank(item.chintaiBukkenNm) ? item.chintaiBukkenNm : item.kotsu;
        dto.todofuken =  item.todofuken;
        dto.shigunku = item.shigunku;
        dto.choson = item.choson;
        dto.kotsu = item.kotsu;
        dto.kaisoDisp = item.kaisoDisp;
        dto.raihouyoyakuDispFlg = item.raihouyoyakuDispFlg;
        dto.sJoho = item.sJoho;
        dto.dogaUrl = item.dogaUrl;
        dto.link = item.link;
        dto.kaishaCd = item.kaishaCd;
        dto.madoCd = item.madoCd;

        return dto;
    }

    /**
     * Applies the same field mapping as toBaibaiBookmark, including the "010" price rule, to a
     * detail response, then saves the result. The return value is addBaibaiBookmark's code: 0
     * saved, 1 already saved, 2 over the cap, 3 insert failed.
     */
    public static int addBaibaiDetailBookmark(Context context, PropertyListDetailResponseDto baibaiDetail) {

        BaibaiBookmarkDto baibaiBookmark = new BaibaiBookmarkDto();

        baibaiBookmark.contractFlg = "0";

        baibaiBookmark.bukkenCd = baibaiDetail.getFirstBukkenCd();
        baibaiBookmark.link = baibaiDetail.link;
        baibaiBookmark.madori = baibaiDetail.madori;
        baibaiBookmark.menseki = baibaiDetail.menseki;
        baibaiBookmark.kanigazo = baibaiDetail.kanigazoB;
        baibaiBookmark.chikunen = baibaiDetail.chikunen;
        baibaiBookmark.kotsu = baibaiDetail.kotsu;
        baibaiBookmark.shubetsu = baibaiDetail.shubetsu;
        baibaiBookmark.bukkenNm = Objects.toString(baibaiDetail.bukkenNm, "");
        baibaiBookmark.todofuken = baibaiDetail.todofuken;
        baibaiBookmark.shigunku = baibaiDetail.shigunku;
        baibaiBookmark.choson = StringUtil.defaultIfEmpty(baibaiDetail.choson, "");
        if ("010".equals(baibaiDetail.shubetsu)) {
            baibaiBookmark.kakaku = baibaiDetail.msIchiranKakakuDisp;

        } else {
            baibaiBookmark.kakaku = baibaiDetail.kakaku;
        }
        baibaiBookmark.hanbaiki = baibaiDetail.hanbaiki;
        baibaiBookmark.nyukyojiki = baibaiDetail.msIchiranNyukyoJikiDisp;
        baibaiBookmark.tochiMenseki = baibaiDetail.tochiMenseki;
        baibaiBookmark.projectCd = baibaiDetail.projectCd;
        baibaiBookmark.sJoho = baibaiDetail.sJoho;
        baibaiBookmark.dogaRptCd = baibaiDetail.dogaRptCd;
        baibaiBookmark.raihouyoyakuDispFlg = baibaiDetail.raihouyoyakuDispFlg;
        baibaiBookmark.dogaUrl = baibaiDetail.dogaUrl;
        baibaiBookmark.kkubun = baibaiDetail.kKubun;
        baibaiBookmark.kikaku = baibaiDetail.kikaku;
        baibaiBookmark.jukatsuSengenFlg = baibaiDetail.jukatsuSengenFlg;
        baibaiBookmark.chikugonen = baibaiDetail.chikugoNensu;

        int result = addBaibaiBookmark(context, baibaiBookmark);

        return result;
    }

    public static  int addBaibaiItemBookmark(Context context, PropertyListResponseDto.Item item) {

        // Only a mapping step before the shared add. The return codes are those of
        // addBaibaiBookmark.
        BaibaiBookmarkDto baibaiBookmark = toBaibaiBookmark(item);

        int result = addBaibaiBookmark(context, baibaiBookmark);

        return result;
    }

    /**
     * Maps a sale browsing-history row to a bookmark and saves it. Unlike the list and detail
     * paths, no link or nyukyojiki is copied, bukkenNm is copied without a null default, and
     * kakaku is used for every type. The return codes are those of addBaibaiBookmark.
     */
    public static int addBaibaiHistoryBookmark(Context context, BaibaiHistoryDto baibaiHistroy) {

        BaibaiBookmarkDto baibaiBookmark = new BaibaiBookmarkDto();

        baibaiBookmark.contractFlg = "0";

        baibaiBookmark.bukkenCd = baibaiHistroy.bukkenCd;
        baibaiBookmark.madori = baibaiHistroy.madori;
        baibaiBookmark.menseki = baibaiHistroy.menseki;
        baibaiBookmark.kanigazo = baibaiHistroy.kanigazo;
        baibaiBookmark.chikunen = baibaiHistroy.chikunen;
        baibaiBookmark.kotsu = baibaiHistroy.kotsu;
        baibaiBookmark.shubetsu = baibaiHistroy.shubetsu;
        baibaiBookmark.bukkenNm = baibaiHistroy.bukkenNm;
        baibaiBookmark.todofuken = baibaiHistroy.todofuken;
        baibaiBookmark.shigunku = baibaiHistroy.shigunku;
        baibaiBookmark.choson = StringUtil.defaultIfEmpty(baibaiHistroy.choson, "");
        baibaiBookmark.kakaku = baibaiHistroy.kakaku;
        baibaiBookmark.hanbaiki = baibaiHistroy.hanbaiki;
        baibaiBookmark.tochiMenseki = baibaiHistroy.tochiMenseki;
        baibaiBookmark.projectCd = baibaiHistroy.projectCd;
        baibaiBookmark.sJoho = baibaiHistroy.sJoho;
        baibaiBookmark.dogaRptCd = baibaiHistroy.dogaRptCd;
        baibaiBookmark.raihouyoyakuDispFlg = baibaiHistroy.raihouyoyakuDispFlg;
        baibaiBookmark.dogaUrl = baibaiHistroy.dogaUrl;
        baibaiBookmark.kkubun = baibaiHistroy.kkubun;
        baibaiBookmark.kikaku = baibaiHistroy.kikaku;
        baibaiBookmark.jukatsuSengenFlg = baibaiHistroy.jukatsuSengenFlg;
        baibaiBookmark.chikugonen = baibaiHistroy.chikugonen;

        int result = addBaibaiBookmark(context, baibaiBookmark);

        return result;
    }

    /**
     * Maps a rental history row to a bookmark and saves it with addChintaiBookmark's return codes.
     * kotsu, chikugonensu, kaisoDisp and link are not copied from history rows.
     */
    public static int addChintaiHistoryBookmark(Context context, ChintaiHistoryDto chintaiHistroy) {

        ChintaiBookmarkDto chintaiBookmark = new ChintaiBookmarkDto();

        chintaiBookmark.contractFlg = "0";

        chintaiBookmark.bukkenCd =  chintaiHistroy.bukkenCd;
        chintaiBookmark.getsugaku = chintaiHistroy.getsugaku;
        chintaiBookmark.kanrihi = chintaiHistroy.kanrihi;
        chintaiBookmark.shikikin =  chintaiHistroy.shikikin;
        chintaiBookmark.reikin =  chintaiHistroy.reikin;
        chintaiBookmark.madori =  chintaiHistroy.madori;
        chintaiBookmark.menseki = chintaiHistroy.menseki;
        chintaiBookmark.kanigazo = chintaiHistroy.kanigazo;
        chintaiBookmark.bukkenNm = chintaiHistroy.bukkenNm;
        chintaiBookmark.todofuken =  chintaiHistroy.todofuken;
        chintaiBookmark.shigunku = chintaiHistroy.shigunku;
        chintaiBookmark.choson = chintaiHistroy.choson;
        chintaiBookmark.raihouyoyakuDispFlg = chintaiHistroy.raihouyoyakuDispFlg;
        chintaiBookmark.sJoho = chintaiHistroy.sJoho;
        chintaiBookmark.dogaUrl = chintaiHistroy.dogaUrl;
        chintaiBookmark.kaishaCd = chintaiHistroy.kaishaCd;
        chintaiBookmark.madoCd = chintaiHistroy.madoCd;

        int result = addChintaiBookmark(context, chintaiBookmark);

        return result;
    }

    /**
     * Result of a batch rental add. resultCode is 0 when at least one room was added, 1 when none
     * was added, and 2 when the batch would exceed the cap. madoLists holds the keys that were
     * actually added.
     */
    public static class AddRentResult {
        public final int resultCode;
        public final ArrayList<PropertyListResponseDto.Item.JukoInfo> madoLists;

        public AddRentResult(int code, ArrayList<PropertyListResponseDto.Item.JukoInfo> list) {
            resultCode = code;
            madoLists = list;
        }
    }

    public static class Wrapper {

        /**
         * Checks the cap once for the whole batch, using the same partition rule as the single
         * adds. With 45 rows saved, a 5-entry map passes (45 + 5 = 50) and a 6-entry map returns 2
         * with nothing written. Each entry then goes through addChintaiBookmark, which repeats the
         * duplicate and cap checks and broadcasts and posts per room.
         */
        public static AddRentResult addRentBookmarks(Context context, final Map<PropertyListResponseDto.Item.JukoInfo, PropertyListResponseDto.Item> madoToItemMap) {

            boolean loggedIn = RidUtil.isLoggedIn(context);

            ChintaiBookmarkDao bookmarkDao = new ChintaiBookmarkDao(context);

            // マイリストの合計件数取得
            int cnt;
            if (loggedIn) {
                cnt = bookmarkDao.countByLogin(true) + new BaibaiBookmarkDao(context).countByLogin(true);

            } else {
                cnt = bookmarkDao.countByLogin(false);
            }

            // セレゲ上限監視
            if (cnt + madoToItemMap.size() > 50) {
                return new AddRentResult(2, new ArrayList<PropertyListResponseDto.Item.JukoInfo>());
            }

            ArrayList<PropertyListResponseDto.Item.JukoInfo> madoLists = new ArrayList<>();

            // Map iteration order decides the order of the inserts and of the returned list.
            for (Map.Entry<PropertyListResponseDto.Item.JukoInfo, PropertyListResponseDto.Item> entry : madoToItemMap.entrySet()) {
                PropertyListResponseDto.Item item = entry.getValue();
                PropertyListResponseDto.Item.JukoInfo juko = entry.getKey();

                ChintaiBookmarkDto baibaiBookmark = new ChintaiBookmarkDto();
                baibaiBookmark.contractFlg = "0";
                baibaiBookmark.bukkenCd = juko.bukkenCd;
                baibaiBookmark.getsugaku = juko.getsugaku;
                baibaiBookmark.kanrihi = juko.kanrihi;
                baibaiBookmark.shikikin =  juko.shikikin;
                baibaiBookmark.reikin =  juko.reikin;
                baibaiBookmark.madori =  juko.madori;
                baibaiBookmark.menseki = juko.menseki;
                baibaiBookmark.kanigazo = juko.kanigazoB;
                // The room's own fields come from the JukoInfo key, while the building-level name,
                // address, video URL and link come from the parent item.
                baibaiBookmark.bukkenNm =  item.chintaiBukkenNm;
                baibaiBookmark.todofuken =  item.todofuken;
                baibaiBookmark.shigunku = item.shigunku;
                baibaiBookmark.choson = item.choson;
                baibaiBookmark.raihouyoyakuDispFlg = juko.raihouyoyakuDispFlg;
                baibaiBookmark.sJoho = juko.sJoho;
                baibaiBookmark.dogaUrl = item.dogaUrl;
                baibaiBookmark.link = item.link;
                // kissCd is split at index 3: for example "ABC1234" gives kaishaCd "ABC" and
                // madoCd "1234".
                baibaiBookmark.kaishaCd = juko.kissCd.substring(0,3);
                baibaiBookmark.madoCd = juko.kissCd.substring(3,juko.kissCd.length());

                int result = addChintaiBookmark(context, baibaiBookmark);
                // Only entries that returned 0 are reported. Duplicates (1) and failed inserts (3)
                // are dropped without a note.
                if (result == 0) {
                    madoLists.add(entry.getKey());
                }
            }

            // Result 1 here covers a batch where every entry was a duplicate or a failure.
            if (madoLists.isEmpty()) {
                return new AddRentResult(1, new ArrayList<PropertyListResponseDto.Item.JukoInfo>());
            }

            return new AddRentResult(0, madoLists);
        }
    }

    /**
     * Replaces any existing cleaning fragment with a new one that carries type in its arguments
     * and optionally targets fm, then shows the cleaning dialog targeted at that new fragment.
     */
    public static void showCleaningDialog(FragmentManager fragmentManager, String type, HistoryTopFragment fm) {
        Fragment f = fragmentManager.findFragmentByTag(MylistCleaningFragment.class.getCanonicalName());
        // CleaningFragmentを削除
        if (f != null) {
        	FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(f);
            transaction.commit();
            // Running the removal at once keeps the old fragment from still holding the tag when
            // the new one is added under it.
            fragmentManager.executePendingTransactions();
        }

        // bundleを通してadapterのtypeを渡す
        Bundle bundle = new Bundle();
        bundle.putString("type", type);

        // 新規にCleaningFragmentを生成して、beginTransactionを実行
        f = new MylistCleaningFragment();
        f.setArguments(bundle);
        if(fm != null) {
            f.setTargetFragment(fm, 0);
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Container id 0 adds the fragment without a view, so it is present only as the dialog's
        // target.
        transaction.add(0, f, MylistCleaningFragment.class.getCanonicalName());
        transaction.commit();
        // Executing immediately attaches f, so f.getFragmentManager() below returns a manager
        // instead of null.
        fragmentManager.executePendingTransactions();

        // クリーニングダイアログ表示
        MylistCleaningDialogFragment cleaningDialog = new MylistCleaningDialogFragment();
        DialogUtil.showDialogWithTarget(f.getFragmentManager(), cleaningDialog, "cleaningSelect", f);
    }

    /**
     * 全件マイリスト一覧(賃貸・売買)の取得
     *
     * @param context Context
     */
    public static ArrayList<BookmarkDto> loadAllBookmarks(Context context) {

        // Reads both tables without regard to login state, skipping status-2 rows. Within each
        // table the query order is newest first, so when a guest row and a logged-in row share a
        // code, only the newer one is kept.
        ArrayList<BookmarkDto> result = new ArrayList<>();

        // A single list of seen codes is shared by both tables: rental rows add their bukkenCd and
        // sale rows their projectCd.
        ArrayList<String> processedBookmarks = new ArrayList<>();

        // 賃貸
        ChintaiBookmarkDao cdao = new ChintaiBookmarkDao(context);
        DaoUtil.QueryParam param = cdao.createQueryParam();
        param.whereClause = "sync_status IN(0,1)";
        param.sortOrder = "regist_date desc";
        ArrayList<ChintaiBookmarkDto> chintaiBookmarks = DaoUtil.queryList(param);
        for (ChintaiBookmarkDto bookmark: chintaiBookmarks) {
            if (!processedBookmarks.contains(bookmark.bukkenCd)) {
                result.add(bookmark);
                processedBookmarks.add(bookmark.bukkenCd);
            }
        }

        // 売買
        BaibaiBookmarkDao bdao = new BaibaiBookmarkDao(context);
        param = bdao.buildQueryParam();
        param.whereClause = "sync_status IN(0,1)";
        param.sortOrder = "regist_date desc";
        ArrayList<BaibaiBookmarkDto> baibaiBookmarks = DaoUtil.queryList(param);
        for (BaibaiBookmarkDto bookmark: baibaiBookmarks) {
            if (!processedBookmarks.contains(bookmark.projectCd)) {
                result.add(bookmark);
                processedBookmarks.add(bookmark.projectCd);
            }
        }

        // マイリストを並び替える
        Comparator comparator = MylistUtil.registDateSeqNoComparator;
        Collections.sort(result, comparator);

        return result;
    }

    /**
     * マイリストソート比較(登録日時の降順)
     */
    public static final Comparator registDateDescComparator = new Comparator<BookmarkDto>() {

        @Override
        public int compare(BookmarkDto item1, BookmarkDto item2) {

            // Newer rows sort first. Equal times compare as 0, and because Collections.sort is
            // stable, the rows keep their earlier relative order.
            long d1 = item1.registDate;
            long d2 = item2.registDate;

            if (d1 == d2) {
                return 0;
            }

            return d1 > d2 ? -1 : 1;
        }
    };

    /**
     * Sorts newest registration time first. Ties are broken by seqNo compared as strings in
     * descending order, with a null seqNo placed last. Because the comparison is by string, "9"
     * sorts before "10". Items that are neither rental nor sale bookmarks are treated as having a
     * null seqNo.
     */
    public static final Comparator registDateSeqNoComparator = new Comparator<BookmarkDto>() {

        @Override
        public int compare(BookmarkDto item1, BookmarkDto item2) {

            long d1 = item1.registDate;
            long d2 = item2.registDate;

            if (d1 == d2 ) {

                String seqNo1 = null, seqNo2 = null;
                if (item1 instanceof ChintaiBookmarkDto) {
                    seqNo1 = ((ChintaiBookmarkDto) item1).seqNo;
                } else if (item1 instanceof BaibaiBookmarkDto) {
                    seqNo1 = ((BaibaiBookmarkDto) item1).seqNo;
                }
                if (item2 instanceof ChintaiBookmarkDto) {
                    seqNo2 = ((ChintaiBookmarkDto) item2).seqNo;
                } else if (item2 instanceof BaibaiBookmarkDto ) {
                    seqNo2 = ((BaibaiBookmarkDto) item2).seqNo;
                }

                if (seqNo1 == null && seqNo2 == null) {
                    return 0;
                } else if (seqNo1 == null) {
                    // Only item1 lacks a seqNo, so it sorts after item2.
                    return 1;
                } else if (seqNo2 == null) {
                    return -1;
                } else if (seqNo1.compareTo(seqNo2) == 0) {
                    return 0;
                }

                return seqNo1.compareTo(seqNo2) > 0 ? -1 : 1;
            }

            return d1 > d2 ? -1 : 1;
        }
    };
    
    /**
     * ログイン中の連続操作を500ミリ秒間隔に制限する
     *
     * @param context
     * @return true=操作可能、false=間隔が短すぎる
     */
    public static boolean isActionAllowed(Context context) {
    	
        // Guests are never throttled, and their calls leave lastActionTime unchanged.
        if (!RidUtil.isLoggedIn(context)) {
        	return true;
        }
        
    	long now = System.currentTimeMillis();
    	
    	// The check needs strictly more than 500 ms. With lastActionTime 1000, a call at 1400 is
    	// refused and a call at 1501 is accepted and stored. Refused calls do not reset the
    	// window.
    	if (now > lastActionTime + 500L) {
    		lastActionTime = now;
    		return true;
    	}
    	
    	return false;
    }

    /**
     * 今日の終わり時刻を取得する
     *
     * @return   今日の終わり時刻
     */
    public static long getTodayEndMillis() {
        // The current date is formatted in the default time zone and parsed back by
        // parseEndOfDayMillis, which gives 23:59:59.000 of today in local time.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN);
        return parseEndOfDayMillis(sdf.format(calendar.getTime()));
    }

    /**
     * 指定した日付の終わり時刻を取得する
     *
     * @return   その日の終わり時刻
     */
    public static long parseEndOfDayMillis(String date) {
        long millis;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.JAPAN);
        try {
            // The input must begin with a yyyy/MM/dd date. " 23:59:59" is appended, so the result
            // is the last whole second of that day, not the first moment of the next day.
            millis = sdf.parse(date + " 23:59:59").getTime();
        } catch (ParseException e) {
            // Unparsable input returns the current time instead of throwing, so callers always get
            // a usable timestamp.
            millis = System.currentTimeMillis();
        }

        return millis;
    }

    /**
     * マイリストボタンの背景を設定する
     */
    public static void setMylistButtonBackground(ImageView btn, boolean on, boolean animate) {

        // Only a switch to on with animate set plays the frame animation. Every other case sets a
        // static on or off background at once.
        if (on && animate) {
            btn.setBackgroundResource(R.drawable.anim_ms_list_mylist_frame);
            // The cast relies on that background resource inflating to an AnimationDrawable. The
            // animation is started immediately after the background is set.
            final AnimationDrawable frameAnimation = (AnimationDrawable) btn
                    .getBackground();
            frameAnimation.start();
        } else {
            btn.setBackgroundResource(on ? R.drawable.btn_ms_list_mylist_on
                    : R.drawable.btn_ms_list_mylist_off);
        }
    }


    public static void setCommonListMylistBackground(ImageView btn, boolean on, boolean animate) {

        // Same rule as setMylistButtonBackground, using the common-list drawables.
        if (on && animate) {
            btn.setBackgroundResource(R.drawable.anim_common_list_mylist_frame);
            final AnimationDrawable frameAnimation = (AnimationDrawable) btn
                    .getBackground();
            frameAnimation.start();
        } else {
            btn.setBackgroundResource(on ? R.drawable.btn_common_list_mylist_frame_14
                    : R.drawable.btn_common_list_mylist_normal);
        }
    }

    public static void notifyMylistUpdated() {
        // Posts Unit through postValue, so observers get a signal to reload and no data. Each add
        // that returns 0 and each remove call ends here.
        MylistUpdatedBroadcast.INSTANCE.getMylistUpdated().postValue(Unit.INSTANCE);
    }
}
