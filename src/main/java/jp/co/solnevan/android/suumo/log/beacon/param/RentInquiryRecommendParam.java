/*
 * Renders a recommendation log as an optional "recid=...&" prefix followed by a single "recinfo="
 * value, in which entries are joined by "_" and each one is written as "source@value", or as just
 * the value when source is null. recId sits beside the list elements and takes part in equals,
 * hashCode and the parcel form. The parcel layout is recId, a count, then value and source for
 * each entry, and the Parcel constructor reads them back in that order.
 */
package jp.co.solnevan.android.suumo.log.beacon.param;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

import t7.AnalyticsItem;

import vb.StringUtils;

/**
 * ◆賃貸物件候補詳細からのお問い合わせ画面 レコメンドログ
 * recid=rec_id&
 * recinfo=recSystem1@CpcA_recSystem2@WidA_recSystem3@CpcB_recSystem4@TryB_recSystem5@OterA
 */
public class RentInquiryRecommendParam extends ArrayList<RentInquiryRecommendParam.RecommendEntry> implements AnalyticsItem, Parcelable {

    public RentInquiryRecommendParam() {}

    @Override
    public final String toLogString() {
        // An empty list returns "" even when recId is set, so recid is never logged on its own.
        if (isEmpty()) return "";
        final StringBuilder ncValue = new StringBuilder();

        // A null recId drops the prefix, and the output then starts directly with "recinfo=".
        if (recId != null) {
            ncValue.append("recid").append("=").append(recId).append("&");
        }

        ncValue.append("recinfo").append("=");

        for (int i = 0; i < size(); i++) {
            // 先頭以外は区切り文字追加
            if (i > 0) {
                ncValue.append("_");
            }

            RecommendEntry entry = get(i);
            // With recId "r" and entries (v1, S1) and (v2, null), the result is
            // "recid=r&recinfo=S1@v1_v2".
            if (entry.source != null) {
                ncValue.append(entry.source).append("@");
            }
            ncValue.append(StringUtils.nn(entry.value, ""));
        }

        return ncValue.toString();
    }

    /**
     * Kept outside the list elements, so it is set separately from adding entries.
     */
    public String recId;

    public static final class RecommendEntry {

        /* 値 */
        public String value;

        /* recinfoの時のみ: recSystem */
        public String source;

        public RecommendEntry() {
        }

        public RecommendEntry(String value, String source) {
            this.value = value;
            this.source = source;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || RecommendEntry.class != o.getClass()) return false;

            RecommendEntry ot = (RecommendEntry) o;
            return Objects.equals(this.value, ot.value) &&
                    Objects.equals(this.source, ot.source);
        }

        @Override
        public final int hashCode() {
            return Objects.hash(value, source);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Elements are compared first through RecommendEntry.equals, then recId; the getClass
        // check keeps plain lists and subclasses unequal.
        if (!super.equals(o)) return false;

        RentInquiryRecommendParam that = (RentInquiryRecommendParam) o;

        return Objects.equals(this.recId, that.recId);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(recId);
        int size = size();
        dest.writeInt(size);
        for (int i = 0; i < size; i++) {
            RecommendEntry entry = get(i);
            dest.writeString(entry.value);
            dest.writeString(entry.source);
        }
    }

    public static final Creator<RentInquiryRecommendParam> CREATOR = new Creator<RentInquiryRecommendParam>() {

        @Override
        public RentInquiryRecommendParam createFromParcel(Parcel in) {
            return new RentInquiryRecommendParam(in);
        }

        @Override
        public RentInquiryRecommendParam[] newArray(int size) {
            return new RentInquiryRecommendParam[size];
        }

    };

    public RentInquiryRecommendParam(Parcel in) {
        recId = in.readString();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            // Arguments are evaluated left to right, so the first string read becomes value and
            // the second becomes source, matching writeToParcel.
            RecommendEntry entry = new RecommendEntry(in.readString(), in.readString());
            add(entry);
        }
    }

    @Override
    public final int hashCode() {
        return Objects.hash(super.hashCode(), recId);
    }
}
