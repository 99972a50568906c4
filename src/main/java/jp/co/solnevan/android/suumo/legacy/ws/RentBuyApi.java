/*
 * Builds and starts web API tasks for property lists, counts, inquiries, favourites, notices,
 * company info and detail data. Each factory method picks a URL, either from a string resource or
 * through DefaultDomainService. Some then put authentication parameters ahead of the caller's:
 * UID, a seconds timestamp STMP, and ATT derived from that timestamp and a key. The method wraps
 * the parameters with an HTTP method name and a parser in an ApiTask. It then either enqueues the
 * task with the caller's callback and returns it, or runs it with executeSync and returns the
 * result. For some endpoints a UrlCheckUtil check decides whether the task gets another client
 * first.
 */
package jp.co.solnevan.android.suumo.legacy.ws;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.common.data.DefaultDomainService;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.InquiryResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.APIKeyGenerateUtil;
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil;
import jp.co.solnevan.android.suumo.legacy.ws.parser.CommutingTimeParser;
import jp.co.solnevan.android.suumo.legacy.ws.parser.CompanyReviewParser;
import jp.co.solnevan.android.suumo.legacy.ws.parser.InquiryParser;
import jp.co.solnevan.android.suumo.legacy.ws.parser.KrDetailParser;
import jp.co.solnevan.android.suumo.legacy.ws.parser.MylistAddParser;
import jp.co.solnevan.android.suumo.legacy.ws.parser.MylistDeleteParser;
import jp.co.solnevan.android.suumo.legacy.ws.parser.MylistListParser;
import jp.co.solnevan.android.suumo.legacy.ws.parser.NoticeDeleteParser;
import jp.co.solnevan.android.suumo.legacy.ws.parser.NoticeListParser;
import jp.co.solnevan.android.suumo.legacy.ws.parser.PropertyCountParser;
import jp.co.solnevan.android.suumo.legacy.ws.parser.PropertyListDetailParser;
import jp.co.solnevan.android.suumo.legacy.ws.parser.PropertyListParser;
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailListParser;
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailParser;

import okhttp3.HttpUrl;

import org.apache.commons.lang3.StringUtils;

/**
 * RentBuyApi
 * RentとBuyの両方で共通化されているWebAPI群
 */
public class RentBuyApi {

    /**
     * 物件情報リストAPI
     */
    public static class PropertyList {

        /**
         * 物件情報リスト取得。
         * @param context アプリケーションコンテキスト
         * @param callback タスクの結果を受け取るコールバック
         * @param requestParamList サーバーに送信するリクエストパラメータ
         * @return API呼び出しタスク
         */
        public static ApiTask createPropertyListTask(Context context, ApiTask.Callback callback, List<ApiTask.Param> requestParamList) {
            // 画面の種類を判定とAPIのURLを割り出す
            boolean isV4Api = isV4Search(requestParamList);

            // SE=040 in the request selects the V4 domain, URL resource and UID. Any other value,
            // or no SE at all, selects the V3 ones. Both cases sign with the same suumo_api_key.
            String url;
            int uid;
            if (isV4Api) {
                url = DefaultDomainService.BUKKEN_INFO_V4_API.getStringResource(R.string.property_list_v4_url, context);
                uid = R.string.suumo_api_v4_uid;
            } else {
                url = DefaultDomainService.BUKKEN_INFO_V3_API.getStringResource(R.string.property_list_url, context);
                uid = R.string.suumo_api_uid;
            }

            //リクエストパラメータに共通項目を追加
            List<ApiTask.Param> signedRequestParamList = buildSignedParams(context, requestParamList, uid, R.string.suumo_api_key);

            // The signed list places UID, STMP, ATT and format=1 ahead of the caller's parameters,
            // and the GET response is read by PropertyListParser.
            ApiTask task = new ApiTask<>("get", url, signedRequestParamList, new PropertyListParser());
            // enqueue runs the task with the caller's callback, and the same task object is
            // returned as the caller's handle to it.
            task.enqueue(callback);
            return task;
        }

        /**
         * 物件情報リスト取得APIを同期実行する。SE=040の場合はv4のAPIを使う
         * @param context アプリケーションコンテキスト
         * @param requestParamList サーバーに送信するリクエストパラメータ
         * @return 結果
         */
        public static ApiTask.ResultSync executePropertyList(Context context, List<ApiTask.Param> requestParamList) {
            // 画面の種類を判定とAPIのURLを割り出す
            boolean isV4Api = isV4Search(requestParamList);

            // URL and UID are chosen exactly as in createPropertyListTask, but the outcome is
            // returned from executeSync instead of going to a callback.
            String url;
            int uid;
            if (isV4Api) {
                url = DefaultDomainService.BUKKEN_INFO_V4_API.getStringResource(R.string.property_list_v4_url, context);
                uid = R.string.suumo_api_v4_uid;
            } else {
                url = DefaultDomainService.BUKKEN_INFO_V3_API.getStringResource(R.string.property_list_url, context);
                uid = R.string.suumo_api_uid;
            }

            //リクエストパラメータに共通項目を追加
            List<ApiTask.Param> signedRequestParamList = buildSignedParams(context, requestParamList, uid, R.string.suumo_api_key);

            ApiTask task = new ApiTask<>("get", url, signedRequestParamList, new PropertyListParser());
            return task.executeSync();
        }

        /**
         * 最初のSEパラメータの値が040かどうか判定する
         */
        public static boolean isV4Search(List<ApiTask.Param> requestParamList) {
            // Only the first parameter named SE counts, so SE=010 followed by SE=040 gives false.
            // An empty list gives false, and a null list throws NullPointerException in the loop.
            ApiTask.Param seParam = null;
            for (ApiTask.Param param : requestParamList) {
                if ("SE".equals(param.getName())) {
                    seParam = param;
                    break;
                }
            }
            // "040".equals tolerates a null value, which simply yields false. The name match above
            // is case-sensitive, so a parameter named "se" is not recognised.
            boolean isV4Api = seParam != null
                    && "040".equals(seParam.getValue());
            return isV4Api;
        }

        /**
         * 物件情報リスト・詳細
         * @param context アプリケーションコンテキスト
         * @param callback タスクの結果を受け取るコールバック
         * @param requestParamList サーバーに送信するリクエストパラメータ
         * @return API呼び出しタスク
         */
        public static ApiTask createPropertyListDetailTask(Context context, ApiTask.Callback callback, List<ApiTask.Param> requestParamList) {
            // 画面の種類を判定とAPIのURLを割り出す
            boolean isV4Api = isV4Search(requestParamList);

            // Endpoint choice and signing are identical to createPropertyListTask; only the parser
            // differs.
            String url;
            int uid;
            if (isV4Api) {
                url = DefaultDomainService.BUKKEN_INFO_V4_API.getStringResource(R.string.property_list_v4_url, context);
                uid = R.string.suumo_api_v4_uid;
            } else {
                url = DefaultDomainService.BUKKEN_INFO_V3_API.getStringResource(R.string.property_list_url, context);
                uid = R.string.suumo_api_uid;
            }

            //リクエストパラメータに共通項目を追加
            List<ApiTask.Param> signedRequestParamList = buildSignedParams(context, requestParamList, uid, R.string.suumo_api_key);

            // The same list endpoint is used, but the response is parsed with
            // PropertyListDetailParser instead of PropertyListParser.
            ApiTask task = new ApiTask<>("get", url, signedRequestParamList, new PropertyListDetailParser());
            task.enqueue(callback);
            return task;
        }
    }

    /**
     * プロパティ検索カウント実行タスク生成
     */
    public static class PropertyCount {

        /**
         * プロパティ検索カウント実行タスク生成
         * @param context アプリケーションコンテキスト
         * @param callback タスクの結果を受け取るコールバック
         * @param requestParamList サーバーに送信するリクエストパラメータ
         * @return API呼び出しタスク
         */
        public static ApiTask createPropertyCountTask(Context context, ApiTask.Callback callback, List<ApiTask.Param> requestParamList) {
            // 画面の種類を判定とAPIのURLを割り出す
            boolean isV4Api = PropertyList.isV4Search(requestParamList);

            // Unlike PropertyList, the count URL is read straight from a string resource rather
            // than through DefaultDomainService. SE=040 still selects the V4 URL and the V4 UID.
            String propertyCountUrl = context.getString(isV4Api ? R.string.property_count_v4_url : R.string.property_count_url);
            int uid = isV4Api ? R.string.suumo_api_v4_uid : R.string.suumo_api_uid;
            List<ApiTask.Param> signedRequestParamList = buildSignedParams(context, requestParamList, uid, R.string.suumo_api_key);
            ApiTask task = new ApiTask<>("get", propertyCountUrl, signedRequestParamList, new PropertyCountParser());
            task.enqueue(callback);
            return task;
        }
    }

    public static class BuyTopBanner {
    }

    /**
     * 物件の問合せタスク生成
     */
    public static class Inquiry {

        /**
         * 物件の問合せ実行タスク生成
         * @param baseActivity 実行元のActivity
         * @param callback タスクの結果を受け取るコールバック
         * @param requestParamList サーバーに送信するリクエストパラメータ
         * @param userAgent User-Agent
         * @return API呼び出しタスク
         */
        public static ApiTask createInquiryTask(BaseActivity baseActivity,
                                                                   ApiTask.Callback callback,
                                                                   List<ApiTask.Param> requestParamList,
                                                                   String userAgent) {
            // The inquiry URL comes directly from resources, and the caller's parameters are
            // POSTed without UID, STMP or ATT being added; InquiryParser reads the reply.
            ApiTask task = new ApiTask<>("post", baseActivity.getResources().getString(R.string.inquiry_url), requestParamList, new InquiryParser());

            //ドメインが異なる場合、証明書エラーが出るため証明書エラーを無視する様に変更
            if(!UrlCheckUtil.isInquiryUrlSame(baseActivity)){
                task.setClient(OkHttpHelper.getUnsafeClient());
            }

            //User-Agent追加
            task.addHeaders(java.util.Collections.singletonMap("User-Agent", userAgent));
            // The client and the User-Agent header are both set before enqueue starts the task.
            // The header map is an immutable single-entry map.
            task.enqueue(callback);

            return task;
        }

        /**
         * 物件の問合せ実行タスク生成。
         * 問合せURLが空の場合はタスクを作らず、1秒後に正常終了のイベントを返す
         * @param context アプリケーションコンテキスト
         * @param callback タスクの結果を受け取るコールバック
         * @param requestParamList サーバーに送信するリクエストパラメータ
         * @param userAgent User-Agent
         * @return API呼び出しタスク、URLが空の場合はnull
         */
        public static ApiTask createInquiryTaskWithFallback(Application context,
                                                                               ApiTask.Callback callback,
                                                                               List<ApiTask.Param> requestParamList,
                                                                               String userAgent) {
            // This final copy is what the anonymous Runnable below captures.
            final ApiTask.Callback _callback = callback;
            String url = context.getResources().getString(R.string.inquiry_url);
            // StringUtils.isBlank treats null, "" and whitespace-only strings as blank. Any of
            // them takes the fallback path, and no request is sent.
            if (StringUtils.isBlank(url)) {
                Handler _handler = new Handler(Looper.getMainLooper());
                // The Runnable goes to the main looper, so onSuccess runs on the main thread about
                // 1000 ms later, whichever thread called this method.
                _handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The fallback response carries an empty Result object, so callbacks that
                        // read dto.result get a non-null value.
                        InquiryResponseDto dto = new InquiryResponseDto();
                        dto.result = new InquiryResponseDto.Result();
                        _callback.onSuccess(dto);
                    }
                }, 1000);

            } else {
                ApiTask task = new ApiTask<>("post", url, requestParamList, new InquiryParser());
                // As elsewhere, the "k5" test on "fullstandard" is always true, so only
                // isInquiryUrlSame decides the client change.
                if(!UrlCheckUtil.isInquiryUrlSame(context) && !"fullStandard".toLowerCase().contains("k5")) {
                    task.setClient(OkHttpHelper.getUnsafeClient());
                }
                //User-Agent追加
                task.addHeaders(java.util.Collections.singletonMap("User-Agent", userAgent));
                task.enqueue(callback);
                return task;
            }
            // This is reached only on the blank-URL path. Callers must cope with a null task while
            // still receiving onSuccess later.
            return null;
        }

    }

    public static class Survey {
    }

    /**
     * お気に入り一覧取得ＡＰＩ実行
     */
    public static class MylistList {

        /**
         * お気に入り一覧取得ＡＰＩ実行
         * @param context アプリケーションコンテキスト
         * @param requestParamList サーバーに送信するリクエストパラメータ
         * @return 結果
         */
        public static ApiTask.ResultSync executeMylistList(Context context, List<ApiTask.Param> requestParamList) {
            // Favourite endpoints resolve their URL through the authentication platform domain and
            // POST the caller's parameters unchanged, without UID, STMP or ATT.
            String url = DefaultDomainService.AUTHENTICATION_PLATFORM.getStringResource(R.string.mylist_list_url, context);
            ApiTask task = new ApiTask<>("post", url, requestParamList, new MylistListParser());

            //ドメインが一致せず、フレーバー名にk5を含まない場合は証明書エラーを無視する
            if(!UrlCheckUtil.isMylistListUrlValid(context) && !"fullStandard".toLowerCase().contains("k5")){
                task.setClient(OkHttpHelper.getUnsafeClient());
            }

            // The result is returned straight from executeSync; no callback is involved.
            return task.executeSync();
        }
    }

    /**
     * お気に入り削除ＡＰＩ実行
     */
    public static class MylistDelete {

        /**
         * お気に入り削除ＡＰＩ実行
         * @param context アプリケーションコンテキスト
         * @param requestParamList サーバーに送信するリクエストパラメータ
         * @return 結果
         */
        public static ApiTask.ResultSync executeMylistDelete(Context context, List<ApiTask.Param> requestParamList) {
            // This has the same shape as executeMylistList, with the delete URL resource,
            // isMylistDeleteUrlValid and MylistDeleteParser.
            String url = DefaultDomainService.AUTHENTICATION_PLATFORM.getStringResource(R.string.mylist_delete_url, context);
            ApiTask task = new ApiTask<>("post", url, requestParamList, new MylistDeleteParser());

            //ドメインが一致せず、フレーバー名にk5を含まない場合は証明書エラーを無視する
            if(!UrlCheckUtil.isMylistDeleteUrlValid(context) && !"fullStandard".toLowerCase().contains("k5")){
                task.setClient(OkHttpHelper.getUnsafeClient());
            }

            return task.executeSync();
        }
    }
    /**
     * お気に入り登録ＡＰＩ実行
     */
    public static class MylistAdd {

        /**
         * お気に入り登録ＡＰＩ実行
         * @param context アプリケーションコンテキスト
         * @param requestParamList サーバーに送信するリクエストパラメータ
         * @return 結果
         */
        public static ApiTask.ResultSync executeMylistAdd(Context context, List<ApiTask.Param> requestParamList) {
            // This has the same shape again, with the add URL resource, isMylistAddUrlValid and
            // MylistAddParser.
            String url = DefaultDomainService.AUTHENTICATION_PLATFORM.getStringResource(R.string.mylist_add_url, context);
            ApiTask task = new ApiTask<>("post", url, requestParamList, new MylistAddParser());

            //ドメインが一致せず、フレーバー名にk5を含まない場合は証明書エラーを無視する
            if(!UrlCheckUtil.isMylistAddUrlValid(context) && !"fullStandard".toLowerCase().contains("k5")){
                task.setClient(OkHttpHelper.getUnsafeClient());
            }

            return task.executeSync();
        }
    }

    public static class NoticeControl {
    }

    public static class NoticeRead {
    }

    /**
     * お知らせリスト取得Api
     */
    public static class NoticeList {

        /**
         * お知らせリスト取得
         * @param context アプリケーションコンテキスト
         * @param callback タスクの結果を受け取るコールバック
         * @param requestParamList サーバーに送信するリクエストパラメータ
         * @return API呼び出しタスク
         */
        public static ApiTask createNoticeListTask(Context context, ApiTask.Callback callback, List<ApiTask.Param> requestParamList) {
            // A plain GET on a resource URL, with the caller's parameters as given, no signing and
            // no client change.
            ApiTask task = new ApiTask<>("get", context.getResources().getString(R.string.notice_list_url), requestParamList, new NoticeListParser());
            task.enqueue(callback);

            return task;
        }
    }

    public static class NoticeUser {
    }

    public static class NoticeAdd {
    }

    /**
     * お知らせ削除Api
     */
    public static class NoticeDelete {
        /**
         * お知らせを削除
         * @param context アプリケーションコンテキスト
         * @param callback タスクの結果を受け取るコールバック
         * @param requestParamList サーバーに送信するリクエストパラメータ
         * @return API呼び出しタスク
         */
        public static ApiTask createNoticeDeleteTask(Context context, ApiTask.Callback callback, List<ApiTask.Param> requestParamList){
            // Deleting a notice is also sent as a GET, with the caller's parameters unchanged.
            ApiTask task = new ApiTask<>("get", context.getResources().getString(R.string.notice_delete_url), requestParamList, new NoticeDeleteParser());
            task.enqueue(callback);

            return task;
        }
    }

    @Deprecated
    public static class CommutingTime {
        /**
         * 通勤時間取得ＡＰＩ実行
         * @param context アプリケーションコンテキスト
         * @param callback タスクの結果を受け取るコールバック
         * @param requestParamList サーバーに送信するリクエストパラメータ
         * @return API呼び出しタスク
         */
        public static ApiTask createCommutingTimeTask(Context context, ApiTask.Callback callback, List<ApiTask.Param> requestParamList){
            // A GET to the commuting_time_url resource, with parameters passed through untouched
            // and the reply parsed by CommutingTimeParser.
            ApiTask task = new ApiTask<>("get", context.getResources().getString(R.string.commuting_time_url), requestParamList, new CommutingTimeParser());
            task.enqueue(callback);

            return task;
        }
    }


    // 企業情報
    public static class Company {
        /**
         * Company info always signs with the V3 UID and suumo_api_key, without any SE check, then
         * sends a GET to company_url parsed by CompanyReviewParser.
         */
        public static ApiTask createCompanyTask(Context context, ApiTask.Callback callback, List<ApiTask.Param> requestParamList) {
            //リクエストパラメータに共通項目を追加
            List<ApiTask.Param> signedRequestParamList = buildSignedParams(context, requestParamList, R.string.suumo_api_uid, R.string.suumo_api_key);

            ApiTask task = new ApiTask<>("get", context.getResources().getString(R.string.company_url), signedRequestParamList, new CompanyReviewParser());

            task.enqueue(callback);
            return task;
        }
    }

    public static class KrDetail {
        /**
         * KR詳細API実行タスクを作成
         * @param baseActivity 実行元のActivity
         * @param callback タスクの結果を受け取るコールバック
         * @param requestParamList サーバーに送信するリクエストパラメータ
         * @return KrDetailApiタスク
         */
        public static ApiTask createKrDetailTask(BaseActivity baseActivity, ApiTask.Callback callback, List<ApiTask.Param> requestParamList) {
            // This method builds its own authentication list instead of calling buildSignedParams.
            // The key and UID come from DefaultDomainService display text, format is "json" rather
            // than "1", and items=@all is added.
            String url = DefaultDomainService.KR_SHOSAI_URL.getStringResource(R.string.kr_detail_url,baseActivity);
            long currentTimeSec = APIKeyGenerateUtil.currentTimeSeconds();

            List<ApiTask.Param> paramList = new ArrayList<ApiTask.Param>();
            ApiTask.Param lastParam;
            // The resulting order is STMP, ATT, UID, format, items, then the caller's parameters.
            // lastParam only holds each entry briefly before it is added.
            lastParam = new ApiTask.Param("STMP", String.valueOf(currentTimeSec));
            paramList.add(lastParam);
            // The token is derived from currentTimeSec, the same value sent as STMP, so the two
            // stay consistent.
            String md5token = APIKeyGenerateUtil.createApiKey(currentTimeSec, DefaultDomainService.KR_SHOSAI_KEY.getDisplayText(baseActivity));
            lastParam = new ApiTask.Param("ATT", md5token);
            paramList.add(lastParam);
            String suumoApiUid = DefaultDomainService.KR_SHOSAI_UID.getDisplayText(baseActivity);
            lastParam = new ApiTask.Param("UID", suumoApiUid);
            paramList.add(lastParam);
            lastParam = new ApiTask.Param("format", "json");
            paramList.add(lastParam);
            lastParam = new ApiTask.Param("items", "@all");
            paramList.add(lastParam);

            paramList.addAll(requestParamList);
            KrDetailParser parser = new KrDetailParser();
            ApiTask task = new ApiTask<>("get", url, paramList, parser);

            //証明書エラー判定
            if (!UrlCheckUtil.isKrDetailUrlValid(baseActivity) && "fullStandard".toLowerCase().contains("k6")) {
                task.setClient(OkHttpHelper.getUnsafeClient());
            }

            task.enqueue(callback);

            return task;
        }
    }

    public static class MsDetail {

        /**
         * MS詳細APIから取得するタスク
         * @param context アプリケーションコンテキスト
         * @param callback タスクの結果を受け取るコールバック
         * @param requestParamList サーバーに送信するリクエストパラメータ
         * @return MsDetailApiタスク
         */
        public static ApiTask createMsDetailTask(Context context, ApiTask.Callback callback, List<ApiTask.Param> requestParamList) {
            // The same authentication scheme as KrDetail, using the MS key and UID with
            // format=json, but without the items parameter.
            long currentTimeSec = APIKeyGenerateUtil.currentTimeSeconds();

            List<ApiTask.Param> paramList = new ArrayList<ApiTask.Param>();
            ApiTask.Param lastParam;
            lastParam = new ApiTask.Param("STMP", String.valueOf(currentTimeSec));
            paramList.add(lastParam);
            String md5token = APIKeyGenerateUtil.createApiKey(currentTimeSec, DefaultDomainService.MS_SHOSAI_KEY.getDisplayText(context));
            lastParam = new ApiTask.Param("ATT", md5token);
            paramList.add(lastParam);
            String suumoApiUid = DefaultDomainService.MS_SHOSAI_UID.getDisplayText(context);
            lastParam = new ApiTask.Param("UID", suumoApiUid);
            paramList.add(lastParam);
            lastParam = new ApiTask.Param("format", "json");
            paramList.add(lastParam);

            paramList.addAll(requestParamList);
            MsDetailParser parser = new MsDetailParser();
            // The URL is resolved through MS_SHOSAI_URL from ms_detail_url, and MsDetailParser
            // reads the reply.
            ApiTask task = new ApiTask<>("get", DefaultDomainService.MS_SHOSAI_URL.getStringResource(R.string.ms_detail_url, context), paramList, parser);
            task.enqueue(callback);

            return task;
        }

        /**
         * MS詳細APIから一括(count=-1)で取得するタスク
         * @param context アプリケーションコンテキスト
         * @param callback タスクの結果を受け取るコールバック
         * @param requestParamList サーバーに送信するリクエストパラメータ
         * @return MsDetailListApiタスク
         */
        public static ApiTask createMsDetailListTask(Context context, ApiTask.Callback callback, List<ApiTask.Param> requestParamList) {
            long currentTimeSec = APIKeyGenerateUtil.currentTimeSeconds();

            List<ApiTask.Param> paramList = new ArrayList<ApiTask.Param>();
            ApiTask.Param lastParam;

            // count=-1 is placed first, ahead of STMP, ATT, UID and format. Otherwise the request
            // matches createMsDetailTask, including the URL; only this parameter and
            // MsDetailListParser differ.
            lastParam = new ApiTask.Param("count", "-1");
            paramList.add(lastParam);
            lastParam = new ApiTask.Param("STMP", String.valueOf(currentTimeSec));
            paramList.add(lastParam);
            String md5token = APIKeyGenerateUtil.createApiKey(currentTimeSec, DefaultDomainService.MS_SHOSAI_KEY.getDisplayText(context));
            lastParam = new ApiTask.Param("ATT", md5token);
            paramList.add(lastParam);
            String suumoApiUid = DefaultDomainService.MS_SHOSAI_UID.getDisplayText(context);
            lastParam = new ApiTask.Param("UID", suumoApiUid);
            paramList.add(lastParam);
            lastParam = new ApiTask.Param("format", "json");
            paramList.add(lastParam);

            paramList.addAll(requestParamList);
            MsDetailListParser parser = new MsDetailListParser();
            ApiTask task = new ApiTask<>("get", DefaultDomainService.MS_SHOSAI_URL.getStringResource(R.string.ms_detail_url, context), paramList, parser);
            task.enqueue(callback);

            return task;
        }
    }

    /**
     * 新築お問い合わせ実行API
     */
    public static class RecommendRalvoVel {
        /**
         * 新築お問い合わせ物件レコメンドタイプ
         */
        public enum RecommendType {
            INPUT,
            CONFIRM,
            FINISH
        }
    }

    public static class MsQuickVisitInfo {

    }

    /**
     * KR リコメンドinput
     */
    public static class RecommendKrInquiryInput {
    }

    /**
     * KR リコメンドconfirm
     */
    public static class RecommendKrInquiryConfirm {
    }

    /**
     * KR リコメンドfinish
     */
    public static class RecommendKrInquiryFinish {
    }

    /**
     * Rent用 問合せメッセージ
     */
    public static class RentMessage {

    }

    /**
     * 認証基盤用URI作成
     * @param context アプリケーションコンテキスト
     * @param uid UIDの定義が定義されているresourceID
     * @param key KEYの定義が定義されているresourceID
     * @param urlString ベースのURL
     * @return API認証の為のUrl
     */
    public static String buildSignedUrl(Context context, int uid, int key, String urlString) {
        // The UID and key resource strings are resolved first. HttpUrl.get throws
        // IllegalArgumentException if urlString is not a valid http or https URL.
        String tmpUid = context.getString(uid);
        String tmpKey = context.getString(key);

        HttpUrl.Builder httpUrl = HttpUrl.get(urlString).newBuilder();
        long currentTimeSec = APIKeyGenerateUtil.currentTimeSeconds();
        // Query parameters are appended after any existing ones and percent-encoded by
        // HttpUrl.Builder. For example, base?a=1 becomes base?a=1&UID=...&STMP=...&ATT=....
        httpUrl.addQueryParameter("UID", tmpUid);
        httpUrl.addQueryParameter("STMP", String.valueOf(currentTimeSec));
        // ATT is derived from the same currentTimeSec that was just sent as STMP.
        httpUrl.addQueryParameter("ATT", APIKeyGenerateUtil.createApiKey(currentTimeSec, tmpKey));
        return httpUrl.build().toString();
    }

    /**
     * 認証基盤用Parameter作成
     * @param context アプリケーションコンテキスト
     * @param uid UIDの定義が定義されているresourceID
     * @param key KEYの定義が定義されているresourceID
     * @param paramList ベースのParamList
     * @return API認証の為のパラメータ
     */
    public static ArrayList<ApiTask.Param> buildSignedParams(Context context, List<ApiTask.Param> paramList, int uid, int key) {
        // The returned order is UID, STMP, ATT, format=1, then paramList in its original order.
        // paramList is not modified, and duplicates are not removed, so a caller-supplied UID
        // would appear twice.
        ArrayList<ApiTask.Param> params = new ArrayList<ApiTask.Param>();
        ApiTask.Param lastParam;
        // STMP and ATT both come from this single clock reading, so they agree even if the second
        // changes during the method.
        long currentTimeSec = APIKeyGenerateUtil.currentTimeSeconds();
        lastParam = new ApiTask.Param("UID", context.getString(uid));
        params.add(lastParam);
        lastParam = new ApiTask.Param("STMP", String.valueOf(currentTimeSec));
        params.add(lastParam);
        String md5token = APIKeyGenerateUtil.createApiKey(currentTimeSec, context.getString(key));
        lastParam = new ApiTask.Param("ATT", md5token);
        params.add(lastParam);
        params.add(new ApiTask.Param("format", "1"));

        params.addAll(paramList);
        return params;
    }
}
