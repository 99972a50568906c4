/*
 * Holds three review values as strings (a kiss code, a hyoka value and a comment count) and writes
 * them as a fixed three-key query string for an analytics beacon. Through Parcelable, the Parcel
 * constructor reads the strings in the order writeToParcel writes them. equals and hashCode cover
 * all three fields.
 */
package jp.co.solnevan.android.suumo.log.beacon.param;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import arrays.ArrayUtils;

import analytics.AnalyticsItem;

import text.StringUtils;

public class KrReviewParam implements AnalyticsItem, Parcelable {

    /** parcel */
    public KrReviewParam(Parcel in) {
        // Reads in the same order writeToParcel writes: kissCode, hyokaValue, commentNum.
        kissCode = in.readString();
        hyokaValue = in.readString();
        commentNum = in.readString();
    }

    /**
     * parcel
     */
    public static final Parcelable.Creator<KrReviewParam> CREATOR = new Parcelable.Creator<KrReviewParam>() {
        @Override
        public KrReviewParam createFromParcel(Parcel in) {
            return new KrReviewParam(in);
        }

        @Override
        public KrReviewParam[] newArray(int size) {
            return new KrReviewParam[size];
        }
    };

    public String kissCode;
    public String hyokaValue;
    public String commentNum;


    public KrReviewParam() {
    }

    public KrReviewParam(String kissCode, String hyokaValue, String commentNum) {
        this.kissCode = kissCode;
        this.hyokaValue = hyokaValue;
        this.commentNum = commentNum;
    }

    @Override
    public String toQueryString() {
        // The result is an empty string only when ArrayUtils.isAllEmpty reports all three values
        // empty. If any one is set, all three keys are written, each value going through
        // StringUtils.defaultString with an empty default.
        if (ArrayUtils.isAllEmpty(kissCode, hyokaValue, commentNum)) {
            return "";
        }

        StringBuilder builder = new StringBuilder();

        // Key order is fixed: kiss, then hyokaVal, then commentNum. For k, 4 and 3 the result is
        // kiss=k&hyokaVal=4&commentNum=3.
        builder.append("kiss");
        builder.append("=");
        builder.append(StringUtils.defaultString(kissCode, ""));

        builder.append("&");

        builder.append("hyokaVal");
        builder.append("=");
        builder.append(StringUtils.defaultString(hyokaValue, ""));

        builder.append("&");

        builder.append("commentNum");
        builder.append("=");
        builder.append(StringUtils.defaultString(commentNum, ""));

        return builder.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass check stops a subclass instance from comparing equal to a KrReviewParam.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        KrReviewParam that = (KrReviewParam) o;
        return Objects.equals(kissCode, that.kissCode) &&
               Objects.equals(hyokaValue, that.hyokaValue) &&
               Objects.equals(commentNum, that.commentNum);
    }

    @Override
    public int hashCode() {
        return Objects.hash(kissCode, hyokaValue, commentNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.kissCode);
        dest.writeString(this.hyokaValue);
        dest.writeString(this.commentNum);
    }
}
