/*
 * Builds the signed request for the call-tracking number issue API, and is parcelable together
 * with its nested PhoneCookie. Callers set the service, branch and unique IDs plus the required
 * cookie fields. isRequireParameters checks those before sending. toParam then fills the cookie's
 * beacon IDs, user agent, site type, send time and app version, and adds timestamp-signature
 * parameters. The cookie is sent JSON-encoded as one parameter, so every call to toParam also
 * mutates the phoneCookie held by this object.
 */
package jp.co.solnevan.android.suumo.dto.ws.request;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;

import d5.DialogUtils;

import e5.BeaconUserDataHelper;

import ha.ApiRequest.Param2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import jb.JsonMapper;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.dto.RequestDtoX;
import jp.co.solnevan.android.suumo.dto.ds.beacon.BeaconUserDataDto;
import jp.co.solnevan.android.suumo.ui.SuumoWebView;

import n9.ArrayUtils;

import ac.ApiSigner;

/**
 * 電話クレイオン用の発番API リクエスト DTO.
 */
public class CallCrayonPublishRequestDto implements RequestDtoX, Parcelable
{
    /** サービスID. */
    public String serviceId;

    /** 支店コード. */
    public String branchCd;

    /** ユニークID. */
    public String uniqueId;

    /** その他クレイオン付与情報. */
    public PhoneCookie phoneCookie = new PhoneCookie();

    /**
     * その他クレイオン付与情報.
     */
    public static class PhoneCookie implements Parcelable
    {
        /** キスコード. */
        public String kissCd;

        /** 物件コード. */
        public String bukkenCd;

        /** GalileoCookie. リクエスト時は空文字. */
        public String galileoCookie;

        /** ビーコンユーザーUUID. */
        public String wkA;

        /** ビーコンユーザーセッションID. */
        public String wkB;

        /** セッションID. */
        public String sessionId;

        /** 物件URL. */
        public String bukkenUrl;

        /** ユーザーエージェント. */
        public String userAgent;

        /** サイトタイプ. APP固定 */
        public String siteType;

        /** 送信時刻. */
        public String sendingTime;

        /** 店舗名. */
        public String tempoNm;

        /** メールフォームタイプ. */
        public String mailFmtKbn;

        /** 物件名. */
        public String bukkenNm;

        /** 部屋番号. */
        public String heyaNo;

        /** アプリバージョン. */
        public String version;

        /**
         * Extra information sent with the issue request. Some fields are set by the caller and the
         * rest are overwritten by the outer toParam. The whole object becomes the phoneCookie
         * parameter through toJson.
         */
        public PhoneCookie()
        {
        }

        /**
         * Serializes all cookie fields with JsonMapper. HTML escaping is switched off before
         * create() builds the serializer, so characters in URLs and names are not HTML-escaped in
         * the JSON.
         */
        public String toJson()
        {
            JsonMapper mapper = new JsonMapper();
            mapper.escapeHtmlChars = false;
            return mapper.create().toJson(this);
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        /**
         * All fifteen strings are written in declaration order. The Parcel constructor must read
         * them in this exact order, or values land in the wrong fields.
         */
        @Override
        public void writeToParcel(Parcel out, int flags)
        {
            out.writeString(this.kissCd);
            out.writeString(this.bukkenCd);
            out.writeString(this.galileoCookie);
            out.writeString(this.wkA);
            out.writeString(this.wkB);
            out.writeString(this.sessionId);
            out.writeString(this.bukkenUrl);
            out.writeString(this.userAgent);
            out.writeString(this.siteType);
            out.writeString(this.sendingTime);
            out.writeString(this.tempoNm);
            out.writeString(this.mailFmtKbn);
            out.writeString(this.bukkenNm);
            out.writeString(this.heyaNo);
            out.writeString(this.version);
        }

        public static final Creator<PhoneCookie> CREATOR = new Creator<PhoneCookie>() {

            public PhoneCookie createFromParcel(Parcel in)
            {
                return new PhoneCookie(in);
            }

            public PhoneCookie[] newArray(int size)
            {
                return new PhoneCookie[size];
            }
        };

        /**
         * Reads the fifteen strings back positionally, mirroring writeToParcel one for one.
         */
        public PhoneCookie(Parcel in)
        {
            this.kissCd = in.readString();
            this.bukkenCd = in.readString();
            this.galileoCookie = in.readString();
            this.wkA = in.readString();
            this.wkB = in.readString();
            this.sessionId = in.readString();
            this.bukkenUrl = in.readString();
            this.userAgent = in.readString();
            this.siteType = in.readString();
            this.sendingTime = in.readString();
            this.tempoNm = in.readString();
            this.mailFmtKbn = in.readString();
            this.bukkenNm = in.readString();
            this.heyaNo = in.readString();
            this.version = in.readString();
        }
    }

    public CallCrayonPublishRequestDto()
    {
    }

    /**
     * Fills the request-time cookie fields, then assembles the parameters. Context is needed to
     * load beacon data, create a WebView for the user agent, read the signing key resource and
     * look up the app version.
     */
    @Override
    public List<Param2> toParam(Context context)
    {
        // ビーコンユーザー情報を取得
        BeaconUserDataDto beaconUserDataDto = BeaconUserDataHelper.loadBeaconUserData(context);

        // 自社クレイオン用リクエスト設定
        // リクエストの設定の際は galileo cookie と session id を空にする
        this.phoneCookie.galileoCookie = "";
        // The beacon UUID and session ID come from the stored beacon user data, while
        // galileoCookie and sessionId are deliberately blanked just above.
        this.phoneCookie.wkA = beaconUserDataDto.beaconUserUuid;
        this.phoneCookie.wkB = beaconUserDataDto.beaconUserSessionId;
        this.phoneCookie.sessionId = "";

        // A WebView is created only to read its default user agent string. It is released straight
        // after so it is not kept alive.
        SuumoWebView webView = new SuumoWebView(context);
        String userAgent = webView.getWebView().getSettings().getUserAgentString();
        webView.release();
        this.phoneCookie.userAgent = userAgent;
        this.phoneCookie.siteType = "APP"; // アプリ
        //送信時刻
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.JAPAN);
        // The time is formatted in Tokyo time regardless of device zone, as 14 digits with year,
        // month, day, hour, minute and second and no separators.
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
        this.phoneCookie.sendingTime = sdf.format(new Date());
        this.phoneCookie.version = getAppVersion(context);

        List<Param2> params = new ArrayList<>();

        // キー認証
        long stmp = ApiSigner.currentTimestamp();
        // stmp and att must use the same timestamp value, because the signature is computed over
        // stmp with the call_crayon_publish_key string resource.
        params.add(new Param2("stmp", String.valueOf(stmp)));
        params.add(new Param2("att", ApiSigner
                .sign(stmp, context.getString(R.string.call_crayon_publish_key))));

        // リクエストバージョン.
        params.add(new Param2("version", "2"));

        // The three IDs are added even when null or empty. isRequireParameters is the check that
        // callers can run beforehand.
        params.add(new Param2("serviceId", serviceId));
        params.add(new Param2("branchCd", branchCd));
        params.add(new Param2("uniqueId", uniqueId));
        params.add(new Param2("phoneCookie", phoneCookie.toJson()));

        return params;
    }

    /**
     * Looks up this package's versionName through DialogUtils.getPackageInfo. If the package is
     * not found, an empty string is returned instead of an exception.
     */
    private String getAppVersion(Context context) {
        String version = "";
        try {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            PackageInfo pkgInfo = DialogUtils.getPackageInfo(pm, "jp.co.solnevan.android.suumo");
            version = pkgInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // 取得できない場合は空文字を返す
        }
        return version;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(serviceId);
        out.writeString(branchCd);
        out.writeString(uniqueId);
        // phoneCookie is written as a nested parcelable after the three IDs, and the Parcel
        // constructor reads it last with PhoneCookie's loader.
        out.writeParcelable(phoneCookie, flags);
    }

    public static final Creator<CallCrayonPublishRequestDto> CREATOR = new Creator<CallCrayonPublishRequestDto>() {

        public CallCrayonPublishRequestDto createFromParcel(Parcel in)
        {
            return new CallCrayonPublishRequestDto(in);
        }

        public CallCrayonPublishRequestDto[] newArray(int size)
        {
            return new CallCrayonPublishRequestDto[size];
        }
    };

    public CallCrayonPublishRequestDto(Parcel in)
    {
        this.serviceId = in.readString();
        this.branchCd = in.readString();
        this.uniqueId = in.readString();
        this.phoneCookie = in.readParcelable(PhoneCookie.class.getClassLoader());
    }

    /**
     * Checks through ArrayUtils.isAllNotEmpty the three caller-set IDs and five caller-set cookie
     * fields. The fields that toParam fills itself are not checked, so this can run before
     * toParam.
     */
    public boolean isRequireParameters()
    {
        return ArrayUtils.isAllNotEmpty(new String[] {
                this.serviceId,
                this.branchCd,
                this.uniqueId,
                this.phoneCookie.kissCd,
                this.phoneCookie.bukkenCd,
                this.phoneCookie.bukkenUrl,
                this.phoneCookie.tempoNm,
                this.phoneCookie.mailFmtKbn
        });
    }
}
