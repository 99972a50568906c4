/*
 * Holds an ordered list of recommendation entries, each a recInfo with an optional recSource, plus
 * an optional recId shared by the whole list, and renders them as a query string with one recid
 * parameter and one recinfo parameter whose value joins all entries. Equality and hashing cover
 * both the entries and recId. The Parcelable form writes recId, the count, then recInfo and
 * recSource for each entry, and the CREATOR reads them in that order.
 */
package jp.co.solnevan.android.suumo.legacy.log.beacon.param;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

import calvizo.core.util.StringUtil;

public class RentInquiryRecommendParam extends ArrayList<RentInquiryRecommendParam.Entry>
        implements IParam, Parcelable {

    public static class Entry {

        public final String recInfo;
        public final String recSource;

        public Entry(String recInfo, String recSource) {
            this.recInfo = recInfo;
            this.recSource = recSource;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Entry entry = (Entry) o;
            return Objects.equals(recInfo, entry.recInfo)
                    && Objects.equals(recSource, entry.recSource);
        }

        @Override
        public final int hashCode() {
            return Objects.hash(recInfo, recSource);
        }
    }

    /**
     * Optional; when null the recid parameter is left out of toParams.
     */
    public String recId;

    public RentInquiryRecommendParam() {
    }

    /**
     * With recId "R" and entries (i1, s1) and (i2, null), the result is
     * "recid=R&recinfo=s1@i1_i2". An empty list returns "" even when recId is set.
     */
    @Override
    public final String toParams() {
        if (isEmpty()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        if (recId != null) {
            builder.append("recid").append("=").append(recId).append("&");
        }
        builder.append("recinfo").append("=");

        for (int index = 0; index < size(); index++) {
            // Entries are separated by "_" inside the single recinfo value, not by "&".
            if (index > 0) {
                builder.append("_");
            }

            Entry param = get(index);
            // A null recSource drops the "source@" prefix entirely, so that entry contributes only
            // its info.
            if (param.recSource != null) {
                builder.append(param.recSource).append("@");

            }
            builder.append(StringUtil.defaultIfEmpty(param.recInfo, ""));
        }

        return builder.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        RentInquiryRecommendParam that = (RentInquiryRecommendParam) o;
        return Objects.equals(recId, that.recId);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(super.hashCode(), recId);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RentInquiryRecommendParam> CREATOR =
            new Parcelable.Creator<RentInquiryRecommendParam>() {
                @Override
                public RentInquiryRecommendParam createFromParcel(Parcel in) {
                    RentInquiryRecommendParam list = new RentInquiryRecommendParam();
                    list.recId = in.readString();
                    int size = in.readInt();
                    for (int i = 0; i < size; i++) {
                        // Arguments are evaluated left to right, so the first string read becomes
                        // recInfo and the second recSource, matching the write order in
                        // writeToParcel.
                        list.add(new Entry(in.readString(), in.readString()));
                    }
                    return list;
                }

                @Override
                public RentInquiryRecommendParam[] newArray(int size) {
                    return new RentInquiryRecommendParam[size];
                }
            };

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(recId);
        int size = size();
        dest.writeInt(size);
        for (int i = 0; i < size; i++) {
            Entry entry = get(i);

            dest.writeString(entry.recInfo);
            dest.writeString(entry.recSource);
        }
    }
}
