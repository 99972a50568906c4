/*
 * Carries beacon context from screen to screen: six strings, a session id, a prefecture code and
 * six parameter objects. It is filled directly or through chained setters, put into an Intent as a
 * Parcelable, and rebuilt on the receiving side by CREATOR. BeaconFlowManager then merges it with
 * rewrite data. Parameter fields that are never set point at shared static default instances, and
 * BeaconFlowManager compares against these with equals to decide whether a rewrite carries a
 * parameter.
 */
package jp.co.solnevan.android.suumo.legacy.log.beacon;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrInquiryRecommendParam;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrKissParam;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrReviewParam;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrSnetParam;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam;

/**
 * 画面間で引き回す必要がある、画面外因子データを保持する
 * 
 */
public class BeaconFlowData implements Parcelable {

    /**
     * 送信ドメイン
     * 
     */
    public static class Domain {
    }

    /**
     * Shared by every instance made with the no-arg constructor and used by BeaconFlowManager as
     * the "not set" marker. Treat them as read-only: changing one would change every flow still
     * holding it, and also the comparisons in mergeRewrite.
     */
    public static final KissParam defaultKissParam = new KissParam();
    public static final KrSnetParam defaultKrSnetParam = new KrSnetParam();
    public static final KrReviewParam defaultKrReviewParam = new KrReviewParam();
    public static final KrInquiryRecommendParam defaultKrInquiryRecommendParam = new KrInquiryRecommendParam();
    public static final KrKissParam defaultKrKissParam = new KrKissParam();
    public static final NcParam defaultNcParam = new NcParam();

    /** スクリーンID */
    public String screenId;

    /** ページタイプ */
    public String pageType;
    /** 親ページID */
    public String sourceId;
    /** サーチタイプ */
    public String searchType;
    /** ソートタイプ */
    public String sortType;
    /** 遷移情報 */
    public String transition;

    /** キシデータ */
    public KissParam kissParam = defaultKissParam;

    /** セッションID */
    public String sessionId;

    /** KR Snetデータ */
    public KrSnetParam krSnetParam = defaultKrSnetParam;
    
    /** クチコミデータ */
    public KrReviewParam krReviewParam = defaultKrReviewParam;
    /** 問い合わせレコメンドデータ */
    public KrInquiryRecommendParam krInquiryRecommendParam = defaultKrInquiryRecommendParam;

    /** KRキシデータ */    
    public KrKissParam krKissParam = defaultKrKissParam;
    /** NCデータ */    
    public NcParam ncParam = defaultNcParam;
    /** 都道府県コード */
    public String prefectureCode;

    /**
     * Starts with null strings and the shared default parameters.
     */
    public BeaconFlowData() {
    }

    /** The category code ("010" ...) goes to pageType, which the screens read as the page domain. */
    public BeaconFlowData domain(String categoryCode) {
        this.pageType = categoryCode;
        return this;
    }

    /**
     * propertyType and type are aliases that store into the same pageType field as domain.
     */
    public BeaconFlowData propertyType(String categoryCode) {
        return domain(categoryCode);
    }

    public BeaconFlowData type(String categoryCode) {
        return domain(categoryCode);
    }

    /**
     * Replaces the parameter with a new NcParam instead of changing the shared default.
     */
    public BeaconFlowData nc(String projectCd) {
        this.ncParam = new NcParam(projectCd);
        return this;
    }

    /**
     * Each setter returns this so calls can chain, for example new
     * BeaconFlowData().domain(code).prefecture(pref). targetPrefecture is an alias of this setter.
     */
    public BeaconFlowData prefecture(String prefectureCode) {
        this.prefectureCode = prefectureCode;
        return this;
    }

    public BeaconFlowData targetPrefecture(String prefectureCode) {
        return prefecture(prefectureCode);
    }

    /**
     * Stores the given object itself, not a copy. BeaconFlowManager copies it when building the
     * next screen's flow.
     */
    public BeaconFlowData kiss(KissParam kissParam) {
        this.kissParam = kissParam;
        return this;
    }

    /**
     * Sets searchType only; sortType has no setter and is assigned directly.
     */
    public BeaconFlowData rentSearchType(String searchType) {
        this.searchType = searchType;
        return this;
    }

    /**
     * All fourteen fields take part. When adding a field, keep equals, hashCode, writeToParcel and
     * createFromParcel in step.
     */
    @Override
    public final boolean equals(Object arg0) {
        if (this == arg0) return true;
        // Requires exactly the same class, not merely a BeaconFlowData subtype.
        if ((arg0 == null) || (getClass() != arg0.getClass())) return false;
        BeaconFlowData that = (BeaconFlowData) arg0;
        return Objects.equals(screenId, that.screenId) &&
                Objects.equals(pageType, that.pageType) &&
                Objects.equals(sourceId, that.sourceId) &&
                Objects.equals(searchType, that.searchType) &&
                Objects.equals(sortType, that.sortType) &&
                Objects.equals(transition, that.transition) &&
                Objects.equals(kissParam, that.kissParam) &&
                Objects.equals(sessionId, that.sessionId) &&
                Objects.equals(krSnetParam, that.krSnetParam) &&
                Objects.equals(krReviewParam, that.krReviewParam) &&
                Objects.equals(krInquiryRecommendParam, that.krInquiryRecommendParam) &&
                Objects.equals(krKissParam, that.krKissParam) &&
                Objects.equals(ncParam, that.ncParam) &&
                Objects.equals(prefectureCode, that.prefectureCode);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(screenId, pageType, sourceId, searchType, sortType, transition, kissParam, sessionId,
                krSnetParam, krReviewParam, krInquiryRecommendParam, krKissParam, ncParam, prefectureCode);
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Parcel values carry no names and are read back by position, so this order must match
        // createFromParcel exactly: six strings, kissParam, sessionId, four parameters, ncParam,
        // prefectureCode. Writing a field on only one side shifts every later read.
        dest.writeString(screenId);
        dest.writeString(pageType);
        dest.writeString(sourceId);
        dest.writeString(searchType);
        dest.writeString(sortType);
        dest.writeString(transition);

        // writeParcelable records each parameter's class name, so readParcelable can recreate it
        // through the given class loader.
        dest.writeParcelable(kissParam, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);

        dest.writeString(sessionId);

        dest.writeParcelable(krSnetParam, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeParcelable(krReviewParam, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeParcelable(krInquiryRecommendParam, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeParcelable(krKissParam, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        

        dest.writeParcelable(ncParam, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeString(prefectureCode);
    }

    /**
     * Android finds the creator through this public static field named CREATOR when unparcelling.
     */
    public static final Creator<BeaconFlowData> CREATOR = new Creator<BeaconFlowData>() {

        @Override
        public final BeaconFlowData[] newArray(int size) {
            return new BeaconFlowData[size];
        }

        @Override
        public BeaconFlowData createFromParcel(Parcel source) {
            // Every field is overwritten from the parcel, so a received flow holds newly created
            // parameter objects rather than the shared defaults. Code that checks for defaults
            // must therefore use equals, as mergeRewrite does, not ==.
            BeaconFlowData beaconFlowData = new BeaconFlowData();
            beaconFlowData.screenId = source.readString();
            beaconFlowData.pageType = source.readString();
            beaconFlowData.sourceId = source.readString();
            beaconFlowData.searchType = source.readString();
            beaconFlowData.sortType = source.readString();
            beaconFlowData.transition = source.readString();

            beaconFlowData.kissParam = source.readParcelable(KissParam.class.getClassLoader());
            beaconFlowData.sessionId = source.readString();

            beaconFlowData.krSnetParam = source.readParcelable(KrSnetParam.class.getClassLoader());
            beaconFlowData.krReviewParam = source.readParcelable(KrReviewParam.class.getClassLoader());
            beaconFlowData.krInquiryRecommendParam = source.readParcelable(KrInquiryRecommendParam.class.getClassLoader());
            beaconFlowData.krKissParam = source.readParcelable(KrKissParam.class.getClassLoader());

            beaconFlowData.ncParam = source.readParcelable(KrSnetParam.class.getClassLoader());
            beaconFlowData.prefectureCode = source.readString();
            return beaconFlowData;
        }
    };
}
