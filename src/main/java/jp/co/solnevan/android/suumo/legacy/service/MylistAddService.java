/*
 * Pushes locally pending bookmark additions, rent or sale, to the server's my-list and marks each
 * accepted one as synced. onHandleIntent takes the type and property codes from the intent extra,
 * and syncBookmarks walks those codes against the local bookmark tables. findAreaCode supplies the
 * area code that each add request needs, either from the stored link or from a one-item property
 * search. An authentication error stops the walk and logs the user out; other failures leave the
 * bookmark pending for a later run.
 */
package jp.co.solnevan.android.suumo.legacy.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiBookmarkDao;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiBookmarkDao;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.MylistAddParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.MylistAddRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MylistAddResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil;
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil;
import jp.co.solnevan.android.suumo.legacy.util.ParseUtil;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.legacy.util.RidUtil;
import jp.co.solnevan.android.suumo.legacy.util.ServiceUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi;

import calvizo.core.util.StringUtil;

public class MylistAddService extends IntentService {

    /** パラメータ */
    public MylistAddParamDto paramDto;

    /**
     * コンストラクタ<br>
     */
    public MylistAddService() {
        super(MylistAddService.class.getCanonicalName());
    }

    /**
     * 賃貸/売買、中古/新築を問わず同期
     * @param targetType
     * @param targetCds
     */
    public static synchronized int syncBookmarks(int targetType,
            Context context, String accessToken, List<String> targetCds) {
        // Type 1 is rent and 2 is sale; any other value sends nothing and returns 0. The method is
        // synchronized on the class, so overlapping calls run one at a time. It returns the first
        // authentication error code it meets, or else 0, even if some requests failed for other
        // reasons.
        if (targetType == 1) {
            for (String chintaiCd : targetCds) {
                ChintaiBookmarkDao dao = new ChintaiBookmarkDao(context);
                ChintaiBookmarkDto dto = dao.findByBukkenCd(chintaiCd, true);
                // Only bookmarks with syncStatus 1 are sent; a missing row or any other status is
                // skipped with no request and no pause.
                if (dto != null && dto.syncStatus == 1) {

                    // 更新対象になっている賃貸ブックマークを同期する
                    String areaCode = findAreaCode(context, targetType, chintaiCd, dto.link);
                    // A null area code means neither the link nor a search found the property, so
                    // the bookmark keeps status 1 and no pause follows.
                    if (areaCode == null) {
                        // 不整合データは保存されないものとする
                        continue;
                    }

                    MylistAddRequestDto mylistAddRequestDto = new MylistAddRequestDto();
                    mylistAddRequestDto.accessToken = accessToken;
                    // Rent entries always use service code 040, the same code findAreaCode
                    // searches with for type 1.
                    mylistAddRequestDto.serviceShuCd = "040";
                    mylistAddRequestDto.areaCd = areaCode;
                    mylistAddRequestDto.prjBknCd = dto.bukkenCd;
                    ApiTask.ResultSync<MylistAddResponseDto> response = RentBuyApi.MylistAdd.executeMylistAdd(context, mylistAddRequestDto.toParam());
                    int errorCode = response.getErrorCode();
                    if (errorCode == 0) {
                        dto.syncStatus = 0;
                        dto.seqNo = ((MylistAddResponseDto) response.getData()).seqNo;
                        dto.registDate = MylistUtil.getTodayEndMillis();
                        dto.displayDate = MylistUtil.getTodayEndMillis();
                        dto.updateDate = MylistUtil.getTodayEndMillis();
                        // On success the row takes the server's seqNo, which MylistDeleteService
                        // later sends to remove it, and all three dates are set to today's end
                        // time.
                        dao.updateById(dto);
                    } else if (RidUtil.isAuthErrorCode(errorCode)) { // 認証エラーの場合
                        // Returning here leaves every later code unsynced; for example, with [A,
                        // B, C] and B failing auth, A is saved, C is untouched, and the caller
                        // logs out.
                        return errorCode;
                    }
                    // Pauses 500 ms after every request that was sent, whatever its outcome;
                    // SystemClock.sleep does not throw on interrupt.
                    SystemClock.sleep(500);
                }
            }
        } else if (targetType == 2) {
            for (String baibaiCd : targetCds) {
                BaibaiBookmarkDao dao = new BaibaiBookmarkDao(context);
                BaibaiBookmarkDto dto = dao.findByProjectCode(baibaiCd, true);
                if (dto != null && dto.syncStatus == 1) {

                    // 更新対象になっている売買ブックマークを同期する
                    String areaCode = findAreaCode(context, targetType, baibaiCd, dto.link);
                    if (areaCode == null) {
                        // 不整合データは保存されないものとする
                        continue;
                    }

                    MylistAddRequestDto mylistAddRequestDto = new MylistAddRequestDto();
                    mylistAddRequestDto.accessToken = accessToken;
                    // Sale entries send the stored shubetsu as the service code instead of a fixed
                    // value.
                    mylistAddRequestDto.serviceShuCd = dto.shubetsu;
                    mylistAddRequestDto.areaCd = areaCode;
                    mylistAddRequestDto.prjBknCd = dto.projectCd;
                    ApiTask.ResultSync<MylistAddResponseDto> response = RentBuyApi.MylistAdd.executeMylistAdd(context, mylistAddRequestDto.toParam());
                    int errorCode = response.getErrorCode();
                    if (errorCode == 0) {
                        dto.syncStatus = 0;
                        dto.seqNo = ((MylistAddResponseDto) response.getData()).seqNo;
                        dto.registDate = MylistUtil.getTodayEndMillis();
                        dto.displayDate = MylistUtil.getTodayEndMillis();
                        dto.updateDate = MylistUtil.getTodayEndMillis();
                        dao.update(dto);
                    } else if (RidUtil.isAuthErrorCode(errorCode)) { // 認証エラーの場合
                        return errorCode;
                    }
                    SystemClock.sleep(500);
                }
            }
        }
        return 0;
    }
    /**
     * Returns the area ID extracted from the bookmark's link when there is one, with no network
     * call. Otherwise it asks the property list API for one matching item and extracts the ID from
     * that item's link. Returns null when the API reports an error or finds no item.
     */
    public static String findAreaCode(Context context, int targetType,
            String prjBknCd, String link) {
        // ブックマーク一覧にリンクが格納された場合はそれを使う
        if (StringUtil.isNotBlank(link)) {
            return ParseUtil.extractArzId(link);
        }
        // APIを投げてリンクを取得する
        PropertyListRequestDto propertyListRequestDto = new PropertyListRequestDto();
        // One item on the first page is enough, because only the first match's link is used.
        propertyListRequestDto.count = "1";
        propertyListRequestDto.page = "1";
        propertyListRequestDto.type = new ArrayList<String>();
        // Any type other than 1 takes the sale branch, which searches all five sale type codes by
        // project code; rent searches type 040 by property code with nayoseKbn 0.
        if (targetType == 1) {
            propertyListRequestDto.nayoseKbn = "0";
            propertyListRequestDto.type.add("040"); // 賃貸
            propertyListRequestDto.propertyCd.add(prjBknCd);
        } else {
            // 新築/中古どちらの種別も指定する
            propertyListRequestDto.type.add("010");
            propertyListRequestDto.type.add("011");
            propertyListRequestDto.type.add("020");
            propertyListRequestDto.type.add("021");
            propertyListRequestDto.type.add("030");
            
            propertyListRequestDto.projectCd.add(prjBknCd);
        }

        ApiTask.ResultSync<PropertyListResponseDto> response = RentBuyApi.PropertyList.executePropertyList(context, propertyListRequestDto.toParam());
        if (response.getErrorCode() == 0) {
            PropertyListResponseDto data = (PropertyListResponseDto) response.getData();
            if (!ArrayUtil.isNullOrEmpty(data.item)) {
                return ParseUtil.extractArzId(data.item.get(0).link);
            }
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        // Promotes the service to the foreground on each start request before IntentService queues
        // the intent for onHandleIntent.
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
                + "呼ばれた箇所：MylistAddService");
        instance.recordException(new Exception());
        stopSelf();
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        Context context = getApplicationContext();
        // The extra is keyed by MylistAddParamDto's canonical class name, so the sender must use
        // the same key.
        paramDto = (MylistAddParamDto) intent.getParcelableExtra(MylistAddParamDto.class.getCanonicalName());
        // The access token comes from the login info stored at the time the intent is handled, not
        // from the intent.
        int errorCode = syncBookmarks(paramDto.type, context, RidUtil.getLoginInfo(context).accessToken, paramDto.targetCds);
        // Only an authentication error needs action here, because failed bookmarks keep status 1
        // for a later run.
        if (RidUtil.isAuthErrorCode(errorCode)) { // 認証エラーの場合
            // ログインエラーコードを保存
            PreferenceUtil.putInt(context, errorCode, "login_error");
            //ログアウト処理を行う
            RidUtil.logout(context);
        }
    }
}
