/*
 * Turns a list of recommendation entries, each with a type and an id, into one recinfo query
 * parameter, and carries the list through a Parcel. Entries of type orig contribute only their
 * type; other entries contribute id@type. All parts are joined with underscores. copy builds new
 * entry objects. Equality is inherited from ArrayList and compares entries in order through
 * InquiryRecommendEntry.equals.
 */
package jp.co.solnevan.android.suumo.log.beacon.param;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

import analytics.AnalyticsItem;

import text.StringUtils;

public class KrInquiryRecommendParam extends ArrayList<KrInquiryRecommendParam.InquiryRecommendEntry> implements AnalyticsItem, Parcelable {

    /** parcel */
    public KrInquiryRecommendParam(Parcel in) {

        int len = in.readInt();
        for(int i = 0; i < len; i++) {
            // Arguments are evaluated left to right, so the first string read becomes recType and
            // the second recId, the order writeToParcel uses.
            this.add(new InquiryRecommendEntry(in.readString(), in.readString()));
        }
    }

    /**
     * parcel
     */
    public static final Parcelable.Creator<KrInquiryRecommendParam> CREATOR = new Parcelable.Creator<KrInquiryRecommendParam>() {
        @Override
        public KrInquiryRecommendParam createFromParcel(Parcel in) {
            return new KrInquiryRecommendParam(in);
        }

        @Override
        public KrInquiryRecommendParam[] newArray(int size) {
            return new KrInquiryRecommendParam[size];
        }
    };

    public KrInquiryRecommendParam() {
    }


    @Override
    public String toQueryString() {

        // An empty list yields an empty string rather than a bare recinfo= key.
        if(isEmpty()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        ArrayList<String> list = new ArrayList<String>();

        // For entries (orig, x) and (t, 5) the list becomes orig and 5@t, giving recinfo=orig_5@t.
        // The id of an orig entry is never written.
        for(InquiryRecommendEntry entry : this) {

            if ("orig".equals(entry.recType)) {

                if (StringUtils.isEmpty(entry.recType)) {
                    return "";
                }
                list.add(entry.recType);
            } else {

                // A non-orig entry with an empty type or id makes the whole method return an empty
                // string, so one such entry suppresses the parameter entirely.
                if (StringUtils.isEmpty(entry.recType) || StringUtils.isEmpty(entry.recId)) {
                    return "";
                }
                list.add(entry.recId + "@" + entry.recType);
            }
        }

        builder.append("recinfo");
        builder.append("=");
        builder.append(StringUtils.join(list, "_"));

        return builder.toString();
    }

    /**
     * Each entry's two strings go into a fresh InquiryRecommendEntry, so changing an entry in one
     * list does not affect the other.
     */
    public KrInquiryRecommendParam copy() {
        KrInquiryRecommendParam copy = new KrInquiryRecommendParam();
        for(InquiryRecommendEntry entry : this) {
            copy.add(new InquiryRecommendEntry(entry.recType, entry.recId));
        }
        return copy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        int len = size();
        dest.writeInt(len);
        for(int i = 0; i < len; i++) {
            InquiryRecommendEntry entry = get(i);
            dest.writeString(entry.recType);
            dest.writeString(entry.recId);
        }
    }

    public static final class InquiryRecommendEntry {

        public String recType;

        public String recId;

        public InquiryRecommendEntry() {
        }

        public InquiryRecommendEntry(String recType, String recId) {
            this.recType = recType;
            this.recId = recId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || InquiryRecommendEntry.class != o.getClass()) {
                return false;
            }
            InquiryRecommendEntry that = (InquiryRecommendEntry) o;
            return Objects.equals(recType, that.recType) &&
                   Objects.equals(recId, that.recId);
        }

        @Override
        public int hashCode() {
            return Objects.hash(recType, recId);
        }
    }
}
