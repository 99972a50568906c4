/*
 * Picks which personalized top screen to open from stored browsing history and any saved matching
 * condition. It checks rent, then for-sale, then Kr, and falls back to PersonalizeTopActivity.
 * Each result is cached in a public static Boolean the first time it is worked out, so later calls
 * in the same process reuse it. This class only sets those caches to non-null values, so new
 * history takes effect only if other code clears them.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.activity.PersonalizeTopActivity;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.HistoryDto;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.MsPersonalizeTopActivity;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopActivity;
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil;
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.RentPersonalizeTopActivity;

/**
 * パーソナライズトップの切り替え
 */
public class MyPageUtil {

    /** 賃貸トップ */
    public static Boolean chintaiOnlyCache;
    /** 売買トップ */
    public static Boolean baibaiOnlyCache;
    /** Krトップ */
    public static Boolean krTopCache;

    /**
     * 閲覧履歴を元に表示するパーソナライズトップのactivityを切り替え
     * @param context
     * @return
     */
    public static Class getPersonalizeTopActivity(Context context) {

        // 賃貸/中古/新築 の表示切替え
        boolean chintai;
        if (chintaiOnlyCache != null) {
            chintai = chintaiOnlyCache;
        } else {
            // Rent wins only with at least 10 history entries and every one of the first ten a
            // ChintaiHistoryDto; fewer than 10 entries always gives false.
            ArrayList<HistoryDto> list = HistoryUtil.loadHistoryList(17, context);
            if (list.size() >= 10) {
                List<HistoryDto> subList = list.subList(0, 10);
                chintai = true;
                for (HistoryDto item : subList) {
                    if (!(item instanceof ChintaiHistoryDto)) {
                        chintai = false;
                        break;
                    }
                }
            } else {
                // 10件未満は従来通り
                chintai = false;
            }
            chintaiOnlyCache = chintai;
        }
        if (chintai) {
            // 全て賃貸
            return RentPersonalizeTopActivity.class;
        }

        boolean baibai;
        if (baibaiOnlyCache != null) {
            baibai = baibaiOnlyCache;
        } else {
            // This block runs only when the rent check is false, so baibaiOnlyCache stays null
            // after a rent result. It needs at least 3 entries, and any of the first three that is
            // a ChintaiHistoryDto, or a BaibaiHistoryDto whose shubetsu is not "010", makes it
            // false.
            ArrayList<HistoryDto> list = HistoryUtil.loadHistoryList(17, context);
            if (list.size() >= 3) {
                List<HistoryDto> subList = list.subList(0, 3);
                baibai = true;
                for (HistoryDto item : subList) {
                    // && binds tighter than ||, so other HistoryDto types, and BaibaiHistoryDto
                    // entries with shubetsu "010", keep baibai true.
                    if (item instanceof ChintaiHistoryDto
                            || item instanceof BaibaiHistoryDto
                            && !"010".equals(((BaibaiHistoryDto) item).shubetsu)) {
                        baibai = false;
                        break;
                    }
                }
            } else {
                // 3件未満は従来通り
                baibai = false;
            }
            baibaiOnlyCache = baibai;
        }
        if (baibai) {
            return MsPersonalizeTopActivity.class;
        }
        
        // Krトップの表示切替え
        boolean kr;
        if (krTopCache != null) {
            kr = krTopCache;
        } else {
            // Reached only after both checks above are false; the Kr result is cached here, not
            // inside isKrPersonalizeTopTarget, so direct calls to that method always recompute.
            kr = isKrPersonalizeTopTarget(context);
            krTopCache = kr;
        }
        if (kr) {
            return KrPersonalizeTopActivity.class;
        }
        return PersonalizeTopActivity.class;
    }

    /**
     * Krパーソナライズトップに切り替える条件
     * @param context
     * @return
     */
    public static boolean isKrPersonalizeTopTarget(Context context) {
        boolean kr;
        MatchingConditionUtil match10 = new MatchingConditionUtil(context, new JushoMasterDao(context), new EnsenEkiMasterDao(context));
        // A saved matching condition (it has an update date) is enough on its own; history is
        // read only when there is none.
        if (match10.updatedDate() != null) {
            // 検索条件があれば対象
            kr = true;
        } else {
            ArrayList<HistoryDto> list = HistoryUtil.loadHistoryList(17, context);
            if (list.size() >= 3) {
                List<HistoryDto> subList = list.subList(0, 3);
                kr = true;
                for (HistoryDto item : subList) {
                    // The rule is the opposite of the for-sale check: a rent entry or a
                    // BaibaiHistoryDto with shubetsu "010" rules Kr out, while other types and
                    // other shubetsu values keep it. Example: three BaibaiHistoryDto entries whose
                    // shubetsu differ from "010" fail the for-sale check and make this return
                    // true.
                    if (item instanceof ChintaiHistoryDto) {
                        kr = false;
                        break;
                    } else if (item instanceof BaibaiHistoryDto) {
                        if ("010".equals(((BaibaiHistoryDto) item).shubetsu)) {
                            kr = false;
                            break;
                        }
                    }
                }
            } else {
                // 3件未満は従来通り
                kr = false;
            }
        }
        return kr;
    }

}
