/*
 * Carries one review summary, made of a kiss code, a rating value and a comment count, and renders
 * it as beacon query text. The fields are public and mutable. Both constructors and CREATOR fill
 * them, and writeToParcel writes them in the order CREATOR reads them.
 */
package jp.co.solnevan.android.suumo.legacy.log.beacon.param;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Objects;

import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;

import calvizo.core.util.StringUtil;

/**
 * KRロガーに渡すパラメータクチコミ各種データ
 */
public class KrReviewParam implements IParam, Parcelable {

    public String kissCd;
    public String hyokaValue;
    public String commentNum;

    public KrReviewParam(String kissCd, String hyokaValue, String commentNum) {
        this.kissCd = kissCd;
        this.hyokaValue = hyokaValue;
        this.commentNum = commentNum;
    }

    /**
     * Empty constructor used by CREATOR, which then sets each field from the Parcel.
     */
    public KrReviewParam() {
    }

    // region Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order kissCd, hyokaValue, commentNum must match createFromParcel.
        dest.writeString(kissCd);
        dest.writeString(hyokaValue);
        dest.writeString(commentNum);
    }

    public static final Creator<KrReviewParam> CREATOR =
            new Creator<KrReviewParam>() {
                @Override
                public KrReviewParam createFromParcel(Parcel source) {
                    KrReviewParam krReviewParam = new KrReviewParam();
                    krReviewParam.kissCd = source.readString();
                    krReviewParam.hyokaValue = source.readString();
                    krReviewParam.commentNum = source.readString();
                    return krReviewParam;
                }

                @Override
                public KrReviewParam[] newArray(int size) {
                    return new KrReviewParam[size];
                }
            };

    // endregion

    @Override
    public boolean equals(Object o) {
        // Equality needs all three fields to match, with nulls counting as equal to each other.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        KrReviewParam that = (KrReviewParam) o;
        return Objects.equals(kissCd, that.kissCd) &&
                Objects.equals(hyokaValue, that.hyokaValue) &&
                Objects.equals(commentNum, that.commentNum);
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                kissCd,
                hyokaValue,
                commentNum
        );
    }

    // region IParam

    @Override
    public String toParams() {
        // Output is empty only when all three fields are null or empty. If any one is set, all
        // three keys are written, each value passing through defaultIfEmpty with an empty default,
        // e.g. ("k1", "4", "2") gives "kiss=k1&hyokaVal=4&commentNum=2".
        if (TextUtils.isEmpty(kissCd) && TextUtils.isEmpty(hyokaValue) && TextUtils.isEmpty(commentNum)) {
            return "";
        }
        final StringBuilder buffer = new StringBuilder();
        buffer.append("kiss=").append(StringUtil.defaultIfEmpty(kissCd, ""))
                .append("&hyokaVal=").append(StringUtil.defaultIfEmpty(hyokaValue, ""))
                .append("&commentNum=").append(StringUtil.defaultIfEmpty(commentNum, ""));
        return buffer.toString();
    }

    // endregion

}
