/*
 * Holds an ordered list of nc/pict_id pairs and renders them as a query string in which each entry
 * contributes its two parameters side by side. It has no flag, so equality rests on the entries
 * alone and the Parcelable form is just the count followed by two strings per entry, read back by
 * the CREATOR in the same order.
 */
package jp.co.solnevan.android.suumo.legacy.log.beacon.param;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

import calvizo.core.util.StringUtil;

public class NcPictIdParam extends ArrayList<NcPictIdParam.Entry> implements IParam, Parcelable {

    public static class Entry {

        public final String ncCode;
        public final String pictId;

        public Entry(String ncCode, String pictId) {
            this.ncCode = ncCode;
            this.pictId = pictId;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Entry entry = (Entry) o;
            return Objects.equals(ncCode, entry.ncCode)
                    && Objects.equals(pictId, entry.pictId);
        }

        @Override
        public final int hashCode() {
            return Objects.hash(ncCode, pictId);
        }
    }

    public NcPictIdParam() {
    }

    /**
     * Each entry emits both keys together: pairs (a,p) and (b,q) give
     * "nc=a&pict_id=p&nc=b&pict_id=q". An empty list returns "".
     */
    @Override
    public final String toParams() {
        if (isEmpty()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();

        for (Entry param : this) {
            // A non-empty builder means an earlier entry was written, since each entry always
            // writes "nc=" and "pict_id=".
            if (builder.length() > 0) {
                builder.append("&");
            }

            builder.append("nc").append("=").append(StringUtil.defaultIfEmpty(param.ncCode, ""))
                    .append("&")
                    .append("pict_id").append("=").append(StringUtil.defaultIfEmpty(param.pictId, ""));
        }

        return builder.toString();
    }

    /**
     * Delegates to ArrayList's ordered element comparison once the exact class is confirmed;
     * hashCode wraps the list hash to stay consistent with it.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        return super.equals(o);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(super.hashCode());
    }

    public static final Parcelable.Creator<NcPictIdParam> CREATOR = new Parcelable.Creator<NcPictIdParam>() {
        @Override
        public NcPictIdParam createFromParcel(Parcel in) {
            NcPictIdParam list = new NcPictIdParam();

            int size = in.readInt();
            for (int i = 0; i < size; i++) {
                list.add(new Entry(in.readString(), in.readString()));
            }
            return list;
        }

        @Override
        public NcPictIdParam[] newArray(int size) {
            return new NcPictIdParam[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Writes ncCode before pictId, matching the CREATOR, where Java evaluates the two readString
     * arguments left to right so the first string read becomes ncCode.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int size = size();
        dest.writeInt(size);
        for (int i = 0; i < size; i++) {
            Entry entry = get(i);

            dest.writeString(entry.ncCode);
            dest.writeString(entry.pictId);
        }
    }
}
