/*
 * Sends a server delete request for each local bookmark marked as pending deletion and removes the
 * local row once the server accepts it. onHandleIntent reads the type and codes from the intent
 * extra and hands them, with the stored access token, to deleteBookmarks. An authentication error
 * from that walk makes it store the code and log the user out. Bookmarks whose request fails for
 * other reasons stay marked for a later run.
 */
package jp.co.solnevan.android.suumo.legacy.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiBookmarkDao;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiBookmarkDao;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.MylistDeleteParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.MylistDeleteRequestDto;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.legacy.util.RidUtil;
import jp.co.solnevan.android.suumo.legacy.util.ServiceUtil;
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi;

public class MylistDeleteService extends IntentService {

    /** パラメータ */
    public MylistDeleteParamDto paramDto;

    /**
     * コンストラクタ<br>
     */
    public MylistDeleteService() {
        super(MylistDeleteService.class.getCanonicalName());
    }

    /**
     * 削除待ちのブックマークをサーバーと同期する
     * @param targetType
     * @param targetCds
     */
    public static int deleteBookmarks(int targetType, Context context, String accessToken, List<String> targetCds) {
        // Type 1 walks rent bookmarks and 2 walks sale bookmarks; other values do nothing and
        // return 0. Only rows with syncStatus 2 are sent, and each request identifies the bookmark
        // by the seqNo that the add sync stored.
        if (targetType == 1) {
            for (String chintaiCd : targetCds) {
                ChintaiBookmarkDao dao = new ChintaiBookmarkDao(context);
                ChintaiBookmarkDto dto = dao.findByBukkenCd(chintaiCd, true);
                if (dto != null && dto.syncStatus == 2) {
                    // 賃貸ブックマークのサーバー同期
                    MylistDeleteRequestDto mylistDeleteRequestDto = new MylistDeleteRequestDto();
                    mylistDeleteRequestDto.accessToken = accessToken;
                    mylistDeleteRequestDto.seqNo = dto.seqNo;
                    int errorCode = (RentBuyApi.MylistDelete.executeMylistDelete(context, mylistDeleteRequestDto.toParam())).getErrorCode();
                    if (errorCode == 0) {
                        // サーバー側の削除が正常に終了したら、ローカルからも削除する
                        dao.deleteByBukkenCd(chintaiCd, true);
                    } else if (RidUtil.isAuthErrorCode(errorCode)) { // 認証エラーの場合
                        // Stops at the first authentication error and leaves later codes
                        // untouched; other errors keep the row at status 2 and move on.
                        return errorCode;
                    }
                    // Pauses 500 ms after each request sent. On interrupt the flag is restored so
                    // callers can see it. Any later sleep in the same loop then throws at once, so
                    // the remaining requests go out without the pause.
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        } else if (targetType == 2) {
            for (String baibaiCd : targetCds) {
                BaibaiBookmarkDao dao = new BaibaiBookmarkDao(context);
                BaibaiBookmarkDto dto = dao.findByProjectCode(baibaiCd, true);
                if (dto != null && dto.syncStatus == 2) {

                    // 売買ブックマークのサーバー同期
                    MylistDeleteRequestDto mylistDeleteRequestDto = new MylistDeleteRequestDto();
                    mylistDeleteRequestDto.accessToken = accessToken;
                    mylistDeleteRequestDto.seqNo = dto.seqNo;
                    int errorCode = (RentBuyApi.MylistDelete.executeMylistDelete(context, mylistDeleteRequestDto.toParam())).getErrorCode();
                    if (errorCode == 0) {
                        // サーバー側の削除が正常に終了したら、ローカルからも削除する
                        dao.deleteByProjectCode(baibaiCd, true);
                    } else if (RidUtil.isAuthErrorCode(errorCode)) { // 認証エラーの場合
                        return errorCode;
                    }
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }
        // Returns 0 when no authentication error occurred, even if some deletes failed.
        return 0;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        // Promotes the service to the foreground before IntentService queues the intent.
        ServiceUtil.startForegroundNotification(this);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onTimeout(int startId, int fgsType) {
        FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
        instance.log("dataSync 6時間以上実行によりonTimeoutが呼ばれるケースがあるか検証のために実装（SUAP-33415）\n"
                + "呼ばれた箇所：MylistDeleteService");
        instance.recordException(new Exception());
        // stopSelf ends the service after the timeout is logged and reported as a non-fatal
        // exception.
        stopSelf();
    }
    @Override
    public final void onHandleIntent(Intent intent) {
        Context context = getApplicationContext();
        // Reads the parameters from the extra keyed by MylistDeleteParamDto's canonical class
        // name.
        paramDto = (MylistDeleteParamDto) intent.getParcelableExtra(MylistDeleteParamDto.class.getCanonicalName());
        int errorCode = deleteBookmarks(paramDto.type, context, RidUtil.getLoginInfo(context).accessToken, paramDto.targetCds);
        // The error code is saved under login_error before the logout runs; success and other
        // codes need no action here.
        if (RidUtil.isAuthErrorCode(errorCode)) { // 認証エラーの場合
            // ログインエラーコードを保存
            PreferenceUtil.putInt(context, errorCode, "login_error");
            //ログアウト処理を行う
            RidUtil.logout(context);
        }
    }
}
