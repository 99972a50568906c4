/*
 * Collects pairs of bc and kiss codes in list order, renders them as a query string for an
 * analytics beacon, and moves them through a Parcel. The list itself is the state. The
 * constructors add entries, toQueryString reads them all, and copy builds a copy whose KissEntry
 * objects are new. Equality is inherited from ArrayList, so two KissParam objects match when their
 * entries match pairwise in order through KissEntry.equals.
 */
package jp.co.solnevan.android.suumo.log.beacon.param;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

import analytics.AnalyticsItem;

public class KissParam extends ArrayList<KissParam.KissEntry> implements AnalyticsItem, Parcelable {

    /** parcel */
    public KissParam(Parcel in) {

        // The count written first tells how many code pairs follow. The two readString calls run
        // left to right, so the first string becomes bcCode and the second kissCode, as in
        // writeToParcel.
        int len = in.readInt();
        for(int i = 0; i < len; i++) {
            this.add(new KissEntry(in.readString(), in.readString()));
        }
    }

    /**
     * parcel
     */
    public static final Parcelable.Creator<KissParam> CREATOR = new Parcelable.Creator<KissParam>() {
        @Override
        public KissParam createFromParcel(Parcel in) {
            return new KissParam(in);
        }

        @Override
        public KissParam[] newArray(int size) {
            return new KissParam[size];
        }
    };

    public KissParam(String bcCode, String kissCode) {
        add(new KissEntry(bcCode, kissCode));
    }

    public KissParam() {
    }


    @Override
    public String toQueryString() {

        // An empty list yields an empty string rather than bare keys.
        if(isEmpty()) {
            return "";
        }

        // All kiss keys come first and all bc keys after, each group joined by &. For entries (b1,
        // k1) and (b2, k2) the result is kiss=k1&kiss=k2&bc=b1&bc=b2. StringBuilder appends a null
        // code as the text null.
        StringBuilder bcBuilder = new StringBuilder();
        StringBuilder kissBuilder = new StringBuilder();

        for(KissEntry entry : this) {

            // bcBuilder is non-empty after the first entry even when that code is empty, because
            // bc= is always appended. So this length test puts & before every entry except the
            // first, in both builders at once.
            if(bcBuilder.length() > 0) {
                bcBuilder.append("&");
                kissBuilder.append("&");
            }

            bcBuilder.append("bc");
            bcBuilder.append("=");
            bcBuilder.append(entry.bcCode);

            kissBuilder.append("kiss");
            kissBuilder.append("=");
            kissBuilder.append(entry.kissCode);
        }

        return kissBuilder.toString() + "&" + bcBuilder.toString();
    }

    public KissParam copy() {
        KissParam copy = new KissParam();
        for(KissEntry entry : this) {
            copy.add(new KissEntry(entry.bcCode, entry.kissCode));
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
            KissEntry entry = get(i);
            dest.writeString(entry.bcCode);
            dest.writeString(entry.kissCode);
        }
    }

    public static final class KissEntry {

        public String bcCode;

        public String kissCode;

        public KissEntry() {
        }

        public KissEntry(String bcCode, String kissCode) {
            this.bcCode = bcCode;
            this.kissCode = kissCode;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || KissEntry.class != o.getClass()) {
                return false;
            }
            KissEntry kissEntry = (KissEntry) o;
            return Objects.equals(bcCode, kissEntry.bcCode) &&
                   Objects.equals(kissCode, kissEntry.kissCode);
        }

        @Override
        public int hashCode() {
            return Objects.hash(bcCode, kissCode);
        }
    }
}
