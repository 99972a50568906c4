/*
 * Holds an ordered list of nc codes and renders them as a query string in one of two shapes chosen
 * by commaJoined: repeated nc=value pairs, or a single nc parameter with comma-separated values.
 * copy produces an independent list, and equality and hashing take both the entries and the flag
 * into account. For Parcelable transport the flag byte is written first, then the count and one
 * string per entry, and the CREATOR reads them back in that order.
 */
package jp.co.solnevan.android.suumo.legacy.log.beacon.param;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

import calvizo.core.util.StringUtil;

public class NcParam extends ArrayList<NcParam.Entry> implements IParam, Parcelable {

    /**
     * Wraps a single nc code that may be null; its null-safe equals lets list equality compare
     * entries by value.
     */
    public static class Entry {

        public final String ncCode;

        public Entry(String ncCode) {
            this.ncCode = ncCode;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Entry entry = (Entry) o;
            return Objects.equals(ncCode, entry.ncCode);
        }

        @Override
        public final int hashCode() {
            return Objects.hash(ncCode);
        }
    }

    // When set, all values go into a single comma-separated "nc" parameter.
    public boolean commaJoined;

    public NcParam() {
    }

    public NcParam(String ncCode) {
        add(new Entry(ncCode));
    }

    public final NcParam copy() {
        NcParam copy = new NcParam();

        copy.commaJoined = commaJoined;

        for (Entry entry : this) {
            copy.add(new Entry(entry.ncCode));
        }

        return copy;
    }

    /**
     * For entries "a" and "b", commaJoined gives "nc=a,b" and otherwise "nc=a&nc=b". An empty list
     * returns "" before either branch, so a bare "nc=" prefix is never produced on its own.
     */
    @Override
    public final String toParams() {
        if (isEmpty()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();

        if (commaJoined) {
            builder.append("nc=");
            for (int i = 0; i < size(); i++) {
                if (i > 0) {
                    builder.append(",");
                }

                builder.append(StringUtil.defaultIfEmpty(get(i).ncCode, ""));
            }
        } else {
            for (Entry param : this) {
                // Builder length works as the first-entry test because every entry writes at least
                // "nc=".
                if (builder.length() > 0) {
                    builder.append("&");
                }

                builder.append("nc").append("=")
                        .append(StringUtil.defaultIfEmpty(param.ncCode, ""));
            }
        }

        return builder.toString();
    }

    /**
     * Same-class check plus ordered element comparison; two lists with equal entries but different
     * commaJoined values are unequal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        return super.equals(o) && commaJoined == ((NcParam) o).commaJoined;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(super.hashCode(), commaJoined);
    }

    public static final Creator<NcParam> CREATOR = new Creator<NcParam>() {
        @Override
        public NcParam createFromParcel(Parcel in) {
            NcParam list = new NcParam();

            list.commaJoined = in.readByte() != 0;
            int size = in.readInt();
            for (int i = 0; i < size; i++) {
                list.add(new NcParam.Entry(in.readString()));
            }
            return list;
        }

        @Override
        public NcParam[] newArray(int size) {
            return new NcParam[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (commaJoined ? 1 : 0));
        int size = size();
        dest.writeInt(size);
        for (int i = 0; i < size; i++) {
            Entry ncEntry = get(i);
            dest.writeString(ncEntry.ncCode);
        }
    }
}
