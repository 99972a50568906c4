/*
 * Holds an ordered list of bc/krsnetid/nc code triples and renders them as a beacon query string
 * through toParams, where each kind of code is grouped in its own run of key=value pairs instead
 * of being interleaved per entry. The ncIncluded flag decides whether the nc run is emitted at
 * all. The list moves between Android components as a Parcelable: the flag, the size and then
 * three strings per entry are written, and the CREATOR reads them back in that same order, so both
 * sides must change together. Equality and hashing cover both the entries and the flag.
 */
package jp.co.solnevan.android.suumo.legacy.log.beacon.param;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

import calvizo.core.util.StringUtil;

public class KrSnetParam extends ArrayList<KrSnetParam.Entry> implements IParam, Parcelable {

    /**
     * A single triple of codes, any of which may be null; equals and hashCode compare all three
     * null-safely, which is what ArrayList.equals relies on when two outer lists are compared.
     */
    public static class Entry {

        public final String bcCode;
        public final String krsnetId;
        public final String ncCode;

        public Entry(String bcCode, String krsnetId, String ncCode) {
            this.bcCode = bcCode;
            this.krsnetId = krsnetId;
            this.ncCode = ncCode;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Entry entry = (Entry) o;
            return Objects.equals(bcCode, entry.bcCode)
                    && Objects.equals(krsnetId, entry.krsnetId)
                    && Objects.equals(ncCode, entry.ncCode);
        }

        @Override
        public final int hashCode() {
            return Objects.hash(bcCode, krsnetId, ncCode);
        }
    }

    // When set, the "nc" values are appended to the generated parameters.
    public boolean ncIncluded;

    public KrSnetParam() {
    }

    public KrSnetParam(String bcCode, String krsnetId, String ncCode) {
        add(new Entry(bcCode, krsnetId, ncCode));
    }

    /**
     * Builds an independent list with the same flag and fresh Entry objects, so later adds or
     * removes on either list do not affect the other.
     */
    public final KrSnetParam copy() {
        KrSnetParam copy = new KrSnetParam();

        copy.ncIncluded = ncIncluded;

        for (Entry entry : this) {
            copy.add(new Entry(entry.bcCode, entry.krsnetId, entry.ncCode));
        }

        return copy;
    }

    /**
     * Groups values by key: for entries (b1,k1,n1) and (b2,k2,n2) the result is
     * "bc=b1&bc=b2&krsnetid=k1&krsnetid=k2", plus "&nc=n1&nc=n2" when ncIncluded is set. An empty
     * list yields "" whatever the flag.
     */
    @Override
    public final String toParams() {
        if (isEmpty()) {
            return "";
        }

        StringBuilder bcBuilder = new StringBuilder();
        StringBuilder krsnetIdBuilder = new StringBuilder();
        StringBuilder ncBuilder = new StringBuilder();

        for (Entry param : this) {
            // bcBuilder is never empty after the first entry because "bc=" is always written, so
            // it serves as the separator test for all three builders and keeps their "&"
            // separators in step.
            if (bcBuilder.length() > 0) {
                bcBuilder.append("&");
                krsnetIdBuilder.append("&");
                ncBuilder.append("&");
            }

            bcBuilder.append("bc").append("=").append(StringUtil.defaultIfEmpty(param.bcCode, ""));
            krsnetIdBuilder.append("krsnetid").append("=").append(StringUtil.defaultIfEmpty(param.krsnetId, ""));
            ncBuilder.append("nc").append("=").append(StringUtil.defaultIfEmpty(param.ncCode, ""));
        }

        return bcBuilder.toString()
                + "&"
                + krsnetIdBuilder.toString()
                + (ncIncluded ? "&" + ncBuilder.toString() : "");
    }

    /**
     * The getClass check means a subclass instance never equals a KrSnetParam, and super.equals
     * compares entries in order, so the same triples in a different order are unequal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        return super.equals(o) && ncIncluded == ((KrSnetParam) o).ncIncluded;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(super.hashCode(), ncIncluded);
    }

    public static final Creator<KrSnetParam> CREATOR = new Creator<KrSnetParam>() {
        @Override
        public KrSnetParam createFromParcel(Parcel in) {
            KrSnetParam list = new KrSnetParam();

            list.ncIncluded = in.readByte() != 0;
            int size = in.readInt();
            for (int i = 0; i < size; i++) {
                list.add(new Entry(
                        in.readString(), in.readString(), in.readString()
                ));
            }
            return list;
        }

        @Override
        public KrSnetParam[] newArray(int size) {
            return new KrSnetParam[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The order here (flag byte, count, then bc, krsnetid and nc for each entry) must match
        // createFromParcel exactly, since Parcel reads values by position.
        dest.writeByte((byte) (ncIncluded ? 1 : 0));
        int size = size();
        dest.writeInt(size);
        for (int i = 0; i < size; i++) {
            Entry item = get(i);

            dest.writeString(item.bcCode);
            dest.writeString(item.krsnetId);
            dest.writeString(item.ncCode);
        }
    }
}
