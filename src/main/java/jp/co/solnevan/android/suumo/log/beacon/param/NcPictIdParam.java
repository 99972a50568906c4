/*
 * Turns an ordered list of nc/pict_id pairs into one beacon query fragment and carries that list
 * across Android parcels. toLogString walks the entries in list order and writes
 * "nc=...&pict_id=..." for each entry, joining entries with "&". writeToParcel and the Parcel
 * constructor share one layout: a count, then nc and pictId for each entry, in that order.
 */
package jp.co.solnevan.android.suumo.log.beacon.param;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

import t7.AnalyticsItem;

import vb.StringUtils;

/**
 * ビーコン送信パラメータ（“nc” および “pict_id”）
 */
public class NcPictIdParam extends ArrayList<NcPictIdParam.PictIdEntry> implements AnalyticsItem, Parcelable {

    public NcPictIdParam() {}

    @Override
    public final String toLogString() {
        // An empty list gives "" rather than a bare separator.
        if (isEmpty()) return "";

        final StringBuilder ncValue = new StringBuilder();
        for (PictIdEntry pictIdEntry : this) {
            // The separator goes only before the second and later entries, so entries (a,1) and
            // (b,2) give "nc=a&pict_id=1&nc=b&pict_id=2".
            if (ncValue.length() > 0) {
                ncValue.append("&");
            }
            ncValue.append("nc").append("=").append(StringUtils.nn(pictIdEntry.nc, "")).append("&");
            ncValue.append("pict_id").append("=").append(StringUtils.nn(pictIdEntry.pictId, ""));
        }

        return ncValue.toString();
    }

    public static final class PictIdEntry {
        public String nc;
        public String pictId;

        public PictIdEntry(String nc, String pictId) {
            this.nc = nc;
            this.pictId = pictId;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || PictIdEntry.class != o.getClass()) return false;

            PictIdEntry that = (PictIdEntry) o;
            return Objects.equals(this.nc, that.nc) &&
                    Objects.equals(this.pictId, that.pictId);
        }

        @Override
        public final int hashCode() {
            return Objects.hash(nc, pictId);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // The exact class must match, so a plain ArrayList with equal elements is not equal;
        // ArrayList.equals then compares elements in order through PictIdEntry.equals.
        if (o == null || getClass() != o.getClass()) return false;
        return super.equals(o);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int size = size();
        dest.writeInt(size);
        for (int i = 0; i < size; i++) {
            PictIdEntry entry = get(i);
            dest.writeString(entry.nc);
            dest.writeString(entry.pictId);
        }
    }

    public static final Parcelable.Creator<NcPictIdParam> CREATOR = new Parcelable.Creator<NcPictIdParam>() {

        @Override
        public NcPictIdParam createFromParcel(Parcel in) {
            return new NcPictIdParam(in);
        }

        @Override
        public NcPictIdParam[] newArray(int size) {
            return new NcPictIdParam[size];
        }

    };

    /**
     * The reads must mirror writeToParcel; Java evaluates arguments left to right, so the first
     * string read becomes nc and the second becomes pictId.
     */
    public NcPictIdParam(Parcel in) {
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            PictIdEntry entry = new PictIdEntry(in.readString(), in.readString());
            add(entry);
        }
    }

    @Override
    public final int hashCode() {
        // Wraps the list's element-based hash, so it stays consistent with equals.
        return Objects.hash(super.hashCode());
    }
}
