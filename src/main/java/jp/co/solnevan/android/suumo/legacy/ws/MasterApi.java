/*
 * Builds the common parameter list for master data APIs: UID from a string resource, the current
 * time in seconds as STMP, an ATT value derived from that time and a key resource, format=1, and
 * then the caller's parameters.
 */
package jp.co.solnevan.android.suumo.legacy.ws;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.util.APIKeyGenerateUtil;

/**
 * MasterApi
 *  SUUMOで利用するマスタデータ取得に関するWebAPIをまとめる
 */
public class MasterApi {

    /**
     * マスタAPIに必要なパラメータを追加
     * @param context 実行元のコンテキスト
     * @param params タスク実行の基本パラメータ
     * @param uid UIDの文字列リソースID
     * @param key 認証キーの文字列リソースID
     * @return　APIの呼び出しパラメータ
     */
    public static ArrayList<ApiTask.Param> buildMasterParams(Context context, List<ApiTask.Param> params, int uid, int key) {
        // One timestamp is read and used for both STMP and ATT, so the two always belong together.
        long timeStamp = APIKeyGenerateUtil.currentTimeSeconds();
        ArrayList<ApiTask.Param> paramList = new ArrayList<ApiTask.Param>();
        paramList.add(new ApiTask.Param("UID", context.getString(uid)));
        paramList.add(new ApiTask.Param("STMP", String.valueOf(timeStamp)));
        paramList.add(new ApiTask.Param("ATT", APIKeyGenerateUtil.createApiKey(timeStamp, context.getString(key))));
        paramList.add(new ApiTask.Param("format", "1"));
        paramList.addAll(params);
        return paramList;
    }

    public static class Address {
    }

    public static class RailwayMapImage {
    }

    public static class RailwayMapInfo {
    }

    public static class RailwayLine {
    }
}
