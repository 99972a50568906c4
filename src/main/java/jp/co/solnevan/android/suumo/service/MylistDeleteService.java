/*
 * Removes bookmarks marked as pending deletion from the server's my-list and then from local
 * storage, following the same flow as the add service. onHandleIntent reads a MylistDeleteParamDto
 * extra and the stored access token, runs deleteFromMylist, and on a login-error result saves the
 * code and clears the login. deleteFromMylist identifies each server entry by the seqNo that was
 * stored locally when the addition succeeded, and pauses 500 ms after each request it sends.
 */
package jp.co.solnevan.android.suumo.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import d7.BaibaiBookmarkStore;
import d7.ChintaiBookmarkStore;

import ha.ApiClient;

import java.util.List;

import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiBookmarkDto;
import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiBookmarkDto;
import jp.co.solnevan.android.suumo.dto.param.mylist.MylistDeleteParamDto;
import jp.co.solnevan.android.suumo.dto.ws.request.MylistDeleteRequestDto;

import n9.AppInitializer;
import n9.ConnectionUtil;
import n9.PreferenceHelper;

/**
 * お気に入り削除サービス（非同期でお気に入り一覧情報を更新させる）
 */
public class MylistDeleteService extends IntentService {
    /**
     * コンストラクター
     */
    public MylistDeleteService() {
        super(MylistDeleteService.class.getCanonicalName());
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
        param = intent.getParcelableExtra(MylistDeleteParamDto.class.getCanonicalName());
        int type = param.type;
        List<String> targetCds = param.targetCds;

        // ログイン情報からアクセストークンを取り出し
        String accessToken = ConnectionUtil.getLoginInfo(context).accessToken;

        // お気に入り一覧情報更新処理
        int errorCode = deleteFromMylist(context, accessToken, type, targetCds);
        // deleteFromMylist returns either 0 or a status already accepted by isLoginError.
        if (ConnectionUtil.isLoginError(errorCode)) {
            // ログインエラーのコードを保存し、ログイン状態を解除する
            PreferenceHelper.putInt(context, "login_error", errorCode);
            ConnectionUtil.clearLogin(context);
        }
    }

    // パラメータ
    public MylistDeleteParamDto param = null;

    /**
     * 削除待ちのお気に入りをサーバーから削除する
     * @param context context
     * @param accessToken accessToken
     * @param type type
     * @param targetCds targetCds
     * @return results
     */
    public static int deleteFromMylist(Context context, String accessToken, int type, List<String> targetCds) {
        // Types other than 1 and 2 do nothing and return 0.
        if (type == 1) {
            for (String targetCd : targetCds) {
                ChintaiBookmarkStore chintaiBookmarkStore = new ChintaiBookmarkStore(context);

                // お気に入り削除の場合
                ChintaiBookmarkDto chintaiBookmarkDto = chintaiBookmarkStore.find(targetCd, true);
                // Only entries with syncStatus 2 are sent; missing entries and entries in other
                // states are skipped without a pause.
                if (chintaiBookmarkDto == null || chintaiBookmarkDto.syncStatus != 2) {
                    continue;
                }

                // 削除していく
                MylistDeleteRequestDto requestDto = new MylistDeleteRequestDto();
                requestDto.accessToken = accessToken;
                // The server entry is addressed only by token and seqNo; the target code is used
                // just for the local lookup and delete.
                requestDto.seqNo = chintaiBookmarkDto.seqNo;
                int statusCode = ApiClient.MylistDeleteApi.execute(context, requestDto.toParam()).statusCode;

                // 成功時はローカルからも削除
                if (statusCode == 0) {
                    // The local row is removed only after the server succeeds. A failure other
                    // than a login error keeps it at status 2, so a later call with the same code
                    // sends it again.
                    chintaiBookmarkStore.delete(targetCd, true);
                } else if (ConnectionUtil.isLoginError(statusCode)) {
                    // Example: for codes A, B where A fails with a non-login error and B succeeds,
                    // A stays, two pauses run, B is deleted and 0 is returned.
                    return statusCode;
                }

                // リクエストの間隔を空ける
                try {
                    // If interrupted, the flag is restored and the loop continues; any later
                    // Thread.sleep then throws at once, so the remaining pauses are skipped.
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        } else if (type == 2) {
            for (String targetCd : targetCds) {
                BaibaiBookmarkStore baibaiBookmarkStore = new BaibaiBookmarkStore(context);

                // お気に入り削除の場合
                BaibaiBookmarkDto baibaiBookmarkDto = baibaiBookmarkStore.find(targetCd, true);
                if (baibaiBookmarkDto == null || baibaiBookmarkDto.syncStatus != 2) {
                    continue;
                }

                // 削除していく
                MylistDeleteRequestDto requestDto = new MylistDeleteRequestDto();
                requestDto.accessToken = accessToken;
                requestDto.seqNo = baibaiBookmarkDto.seqNo;
                int statusCode = ApiClient.MylistDeleteApi.execute(context, requestDto.toParam()).statusCode;

                // 成功時はローカルからも削除
                if (statusCode == 0) {
                    // Same rule as for type 1: delete locally only after server success.
                    baibaiBookmarkStore.delete(targetCd, true);
                } else if (ConnectionUtil.isLoginError(statusCode)) {
                    return statusCode;
                }

                // リクエストの間隔を空ける
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        // Also reached for an empty list, or when no entry ended in a login error.
        return 0;
    }
}
