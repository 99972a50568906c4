/*
 * Collects entries of bc code, krsnet id and nc code and renders them as three groups of repeated
 * query keys; the nc group is included only when includeNc is set. The flag and the list together
 * are the state. writeToParcel and the Parcel constructor move the flag as one byte before the
 * entry count and the triplets. copy duplicates both flag and entries, and equals and hashCode
 * compare both. Entries are compared in list order through KrSnetEntry.equals.
 */
package jp.co.solnevan.android.suumo.log.beacon.param;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

import analytics.AnalyticsItem;

import text.StringUtils;

public class KrSnetParam extends ArrayList<KrSnetParam.KrSnetEntry> implements AnalyticsItem, Parcelable {

    /**
     * When false, toQueryString leaves out every nc key even if entries hold nc codes. Parcelling
     * and copying keep the codes either way.
     */
    public boolean includeNc;


    /** parcel */
    public KrSnetParam(Parcel in) {
        // The flag byte must be read before the count because writeToParcel writes it first. Any
        // non-zero byte counts as true.
        includeNc = in.readByte() != 0;

        int len = in.readInt();
        for(int i = 0; i < len; i++) {
            // The three readString calls run left to right, filling bcCode, krsnetId and ncCode in
            // the order they were written.
            this.add(new KrSnetEntry(in.readString(), in.readString(), in.readString()));
        }
    }

    /**
     * parcel
     */
    public static final Parcelable.Creator<KrSnetParam> CREATOR = new Parcelable.Creator<KrSnetParam>() {
        @Override
        public KrSnetParam createFromParcel(Parcel in) {
            return new KrSnetParam(in);
        }

        @Override
        public KrSnetParam[] newArray(int size) {
            return new KrSnetParam[size];
        }
    };

    /**
     * Starts the list with one entry, with includeNc left false.
     */
    public KrSnetParam(String bcCode, String krsnetId, String ncCode) {
        add(new KrSnetEntry(bcCode, krsnetId, ncCode));
    }

    public KrSnetParam() {
    }

    @Override
    public String toQueryString() {

        if(isEmpty()) {
            return "";
        }

        StringBuilder bcBuilder = new StringBuilder();
        StringBuilder krsnetIdBuilder = new StringBuilder();
        StringBuilder ncBuilder = new StringBuilder();

        // For entries (b1, i1, n1) and (b2, i2, n2) with includeNc true, the result is
        // bc=b1&bc=b2&krsnetid=i1&krsnetid=i2&nc=n1&nc=n2. With includeNc false, the nc group is
        // left off.
        for(KrSnetEntry entry : this) {

            // Only the bc builder is checked because all three grow together, one key per entry,
            // so all three need & at the same points.
            if(bcBuilder.length() > 0) {
                bcBuilder.append("&");
                krsnetIdBuilder.append("&");
                ncBuilder.append("&");
            }

            bcBuilder.append("bc");
            bcBuilder.append("=");
            // Each code passes through defaultString with an empty default, so every entry writes
            // a key in all three groups even when a code is missing.
            bcBuilder.append(StringUtils.defaultString(entry.bcCode, ""));

            krsnetIdBuilder.append("krsnetid");
            krsnetIdBuilder.append("=");
            krsnetIdBuilder.append(StringUtils.defaultString(entry.krsnetId, ""));

            ncBuilder.append("nc");
            ncBuilder.append("=");
            ncBuilder.append(StringUtils.defaultString(entry.ncCode, ""));
        }

        return bcBuilder.toString() +
               "&" +
               krsnetIdBuilder.toString() +
               (includeNc ? "&" + ncBuilder.toString() : "");
    }

    public KrSnetParam copy() {
        KrSnetParam copy = new KrSnetParam();
        copy.includeNc = includeNc;
        for(KrSnetEntry entry : this) {
            copy.add(new KrSnetEntry(entry.bcCode, entry.krsnetId, entry.ncCode));
        }
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // super.equals compares the entries pairwise in order; the flag is compared only after the
        // lists match.
        if (!super.equals(o)) {
            return false;
        }
        KrSnetParam that = (KrSnetParam) o;
        return includeNc == that.includeNc;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), includeNc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeByte((byte) (includeNc ? 1 : 0));

        int len = size();
        dest.writeInt(len);
        for(int i = 0; i < len; i++) {
            KrSnetEntry entry = get(i);
            dest.writeString(entry.bcCode);
            dest.writeString(entry.krsnetId);
            dest.writeString(entry.ncCode);
        }
    }

    public static final class KrSnetEntry {

        public String bcCode;

        public String krsnetId;

        public String ncCode;

        public KrSnetEntry() {
        }

        public KrSnetEntry(String bcCode, String krsnetId, String ncCode) {
            this.bcCode = bcCode;
            this.krsnetId = krsnetId;
            this.ncCode = ncCode;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || KrSnetEntry.class != o.getClass()) {
                return false;
            }
            KrSnetEntry that = (KrSnetEntry) o;
            return Objects.equals(bcCode, that.bcCode) &&
                   Objects.equals(krsnetId, that.krsnetId) &&
                   Objects.equals(ncCode, that.ncCode);
        }

        @Override
        public int hashCode() {
            return Objects.hash(bcCode, krsnetId, ncCode);
        }
    }
}
