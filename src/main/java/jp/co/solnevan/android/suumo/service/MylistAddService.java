/*
 * Pushes bookmarks that are marked as pending addition to the server's my-list, one request per
 * target code, and marks each one synced locally on success. onHandleIntent takes a
 * MylistAddParamDto extra (type and target codes) and the stored access token, then calls
 * addToMylist. On a login-error result it stores the code and clears the login. addToMylist uses
 * ChintaiBookmarkStore for type 1 and BaibaiBookmarkStore for type 2. For each entry it needs an
 * area code from resolveAreaCode, which reads the bookmark's link or, when there is none, looks up
 * a single item in the property list. Because addToMylist is static synchronized, callers in the
 * process run it one at a time.
 */
package jp.co.solnevan.android.suumo.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.appcompat.widget.i_2;

import d7.BaibaiBookmarkStore;
import d7.ChintaiBookmarkStore;

import ha.ApiClient;
import ha.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiBookmarkDto;
import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiBookmarkDto;
import jp.co.solnevan.android.suumo.dto.param.mylist.MylistAddParamDto;
import jp.co.solnevan.android.suumo.dto.ws.request.MylistAddRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.response.MylistAddResponseDto;
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto;

import n9.AppInitializer;
import n9.ConnectionUtil;
import n9.MylistHelper;
import n9.PreferenceHelper;

import r0.ListUtils;

import vb.StringUtils;

/**
 * お気に入り追加サービス（非同期でお気に入り一覧情報を更新させる）
 */
public class MylistAddService extends IntentService {
    /**
     * コンストラクター
     */
    public MylistAddService() {
        super(MylistAddService.class.getCanonicalName());
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        AppInitializer.initialize(this);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        Context context = getApplicationContext();

        // パラメータを取り出し
        param = intent.getParcelableExtra(MylistAddParamDto.class.getCanonicalName());
        int type = param.type;
        List<String> targetCds = param.targetCds;

        // ログイン情報からアクセストークンを取り出し
        String accessToken = ConnectionUtil.getLoginInfo(context).accessToken;

        // お気に入り一覧情報更新処理
        int errorCode = addToMylist(context, accessToken, type, targetCds);
        // addToMylist returns either 0 or a status that isLoginError already accepted, so this
        // branch runs only for a login error.
        if (ConnectionUtil.isLoginError(errorCode)) {
            // ログインエラーのコードを保存し、ログイン状態を解除する

            PreferenceHelper.putInt(context, "login_error", errorCode);
            ConnectionUtil.clearLogin(context);
        }

        stopSelf();
    }

    // パラメータ
    public MylistAddParamDto param = null;


    /**
     * 未同期のお気に入りをサーバーに追加する
     * @param context context
     * @param accessToken accessToken
     * @param type type
     * @param targetCds targetCds
     * @return error_code
     */
    public static synchronized int addToMylist(Context context, String accessToken, int type, List<String> targetCds) {
        // Types other than 1 and 2 send nothing and return 0.
        if (type == 1) {
            for (String targetCd : targetCds) {
                ChintaiBookmarkStore chintaiBookmarkStore = new ChintaiBookmarkStore(context);

                // お気に入り追加の場合
                ChintaiBookmarkDto chintaiBookmarkDto = chintaiBookmarkStore.find(targetCd, true);
                // Only entries with syncStatus 1 are sent; missing entries and entries in other
                // states are skipped without the 500 ms pause.
                if (chintaiBookmarkDto == null || chintaiBookmarkDto.syncStatus != 1) {
                    continue;
                }

                // リンク、物件コードからエリアコードを取る
                String areaCd = resolveAreaCode(context, type, targetCd, chintaiBookmarkDto.link);
                // エリアコードが取れない時は追加しない
                if (areaCd == null) {
                    continue;
                }
                MylistAddRequestDto requestDto = new MylistAddRequestDto();
                requestDto.accessToken = accessToken;
                // Type 1 always sends the fixed service code "040" together with the bookmark's
                // bukkenCd.
                requestDto.serviceShuCd = "040";
                requestDto.areaCd = areaCd;
                requestDto.prjBknCd = chintaiBookmarkDto.bukkenCd;
                ApiRequest.ApiResponse response = ApiClient.MylistAddApi.execute(context, requestDto.toParam());

                // 成功時は同期済みにして保存
                if (response.statusCode == 0) {
                    chintaiBookmarkDto.syncStatus = 0;
                    chintaiBookmarkDto.seqNo = ((MylistAddResponseDto) response.body).seqNo;
                    chintaiBookmarkDto.registDate =  MylistHelper.currentDateTime();
                    chintaiBookmarkDto.displayDate =  MylistHelper.currentDateTime();
                    chintaiBookmarkDto.updateDate =  MylistHelper.currentDateTime();
                    chintaiBookmarkStore.update(chintaiBookmarkDto);
                } else if (ConnectionUtil.isLoginError(response.statusCode)) {
                    // Returns at the first login error and leaves later codes at syncStatus 1;
                    // other failures leave the entry at 1 and move on. Example: for codes A, B, C
                    // where B gets a login error, A is synced, one 500 ms pause runs, B's status
                    // is returned and C is never requested.
                    return response.statusCode;
                }

                // リクエストの間隔を空ける
                SystemClock.sleep(500L);
            }
        } else if (type == 2) {
            for (String targetCd : targetCds) {
                BaibaiBookmarkStore baibaiBookmarkStore = new BaibaiBookmarkStore(context);

                // お気に入り追加の場合
                BaibaiBookmarkDto baibaiBookmarkDto = baibaiBookmarkStore.find(targetCd, true);
                if (baibaiBookmarkDto == null || baibaiBookmarkDto.syncStatus != 1) {
                    continue;
                }

                // リンク、物件コードからエリアコードを取る
                String areaCd = resolveAreaCode(context, type, targetCd, baibaiBookmarkDto.link);
                // エリアコードが取れない時は追加しない
                if (areaCd == null) {
                    continue;
                }
                MylistAddRequestDto requestDto = new MylistAddRequestDto();
                requestDto.accessToken = accessToken;
                // Type 2 takes the service code from the bookmark's shubetsu and sends projectCd
                // instead of a bukkenCd.
                requestDto.serviceShuCd = baibaiBookmarkDto.shubetsu;
                requestDto.areaCd = areaCd;
                requestDto.prjBknCd = baibaiBookmarkDto.projectCd;
                ApiRequest.ApiResponse response = ApiClient.MylistAddApi.execute(context, requestDto.toParam());

                // 成功時は同期済みにして保存
                if (response.statusCode == 0) {
                    baibaiBookmarkDto.syncStatus = 0;
                    baibaiBookmarkDto.seqNo = ((MylistAddResponseDto) response.body).seqNo;
                    baibaiBookmarkDto.registDate =  MylistHelper.currentDateTime();
                    baibaiBookmarkDto.displayDate =  MylistHelper.currentDateTime();
                    baibaiBookmarkDto.updateDate =  MylistHelper.currentDateTime();
                    baibaiBookmarkStore.update(baibaiBookmarkDto);
                } else if (ConnectionUtil.isLoginError(response.statusCode)) {
                    // Same early return as for type 1, so a login error stops the remaining codes.
                    return response.statusCode;
                }

                // リクエストの間隔を空ける
                SystemClock.sleep(500L);
            }
        }
        // Also reached when targetCds is empty, or when every entry was skipped or failed without
        // a login error.
        return 0;
    }

    /**
     * リンク、物件コードからエリアコードを取る
     * @param context context
     * @param type type
     * @param targetCd targetCd
     * @param link link
     * @return areacode
     */
    public static String resolveAreaCode(Context context, int type, String targetCd, String link) {
        // リンク存在時は、リンクからエリア情報を抜く
        if (StringUtils.isNotEmpty(link)) {
            // With a non-empty link no API call is made; a null or empty link falls through to the
            // property list lookup.
            return i_2.i(link);
        }

        // リンクがない場合は物件コードで物件一覧を取得してエリア情報を取る
        PropertyListRequestDto requestDto = new PropertyListRequestDto();
        // A count and page of "1" request only the first matching item.
        requestDto.count = "1";
        requestDto.page = "1";

        // Only the type list is created here; propertyCd and projectCd are added to as they are,
        // so the DTO must already hold those lists.
        requestDto.type = new ArrayList<>();
        if (type == 1) {
            // Type 1 searches by property code under one type value with nayoseKbn "0"; any other
            // type searches by project code over five type values.
            requestDto.nayoseKbn = "0";
            requestDto.type.add("040");
            requestDto.propertyCd.add(targetCd);
        } else {
            requestDto.type.add("010");
            requestDto.type.add("011");
            requestDto.type.add("020");
            requestDto.type.add("021");
            requestDto.type.add("030");
            requestDto.projectCd.add(targetCd);
        }
        ApiRequest.ApiResponse response = ApiClient.PropertyListApi.execute(context, requestDto.toParam());
        // A failed request or an empty item list returns null, which makes addToMylist skip that
        // code.
        if (response.statusCode != 0) {
            return null;
        }
        if (ListUtils.isEmpty(((PropertyListResponseDto) response.body).item)) {
            return null;
        }

        // Only the first item's link is used to get the area code.
        return i_2.i(((PropertyListResponseDto) response.body).item.get(0).link);
    }
}
