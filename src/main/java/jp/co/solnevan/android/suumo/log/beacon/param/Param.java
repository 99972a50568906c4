/*
 * Holds one key/value beacon parameter, renders it as "key=value" and passes it across parcels as
 * two strings that are written and read in the same order.
 */
package jp.co.solnevan.android.suumo.log.beacon.param;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import n9.ArrayUtils;

import t7.AnalyticsItem;

import vb.StringUtils;

public class Param
        implements AnalyticsItem, Parcelable {

    public String key;
    public String value;

    public Param() {}

    public Param(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final String toLogString() {
        // Returns "" when ArrayUtils.isAllEmpty reports both sides empty; otherwise each side goes
        // through StringUtils.nn with "" as fallback, so the output always contains "=".
        if (ArrayUtils.isAllEmpty(key, value)) return "";
        return StringUtils.nn(key, "") + "=" + StringUtils.nn(value, "");
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a subclass instance with equal fields is not equal.
        if (o == null || getClass() != o.getClass()) return false;

        Param ot = (Param) o;
        return Objects.equals(this.key, ot.key) &&
                Objects.equals(this.value, ot.value);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(key, value);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }

    public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>() {

        @Override
        public Param createFromParcel(Parcel in) {
            return new Param(in);
        }

        @Override
        public Param[] newArray(int size) {
            return new Param[size];
        }

    };

    /**
     * Reads key before value, mirroring writeToParcel; swapping the order would exchange the two
     * fields.
     */
    public Param(Parcel in) {
        key = in.readString();
        value = in.readString();
    }
}
