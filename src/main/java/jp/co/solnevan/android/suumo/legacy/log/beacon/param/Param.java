/*
 * A single key/value pair rendered by toParams as one "key=value" string, for example key "a" and
 * value "b" give "a=b". Equality compares both strings null-safely, and the Parcelable form writes
 * key then value, which the CREATOR reads back through the no-argument constructor.
 */
package jp.co.solnevan.android.suumo.legacy.log.beacon.param;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;

import calvizo.core.util.StringUtil;

public class Param implements IParam, Parcelable {

    public String key;
    public String value;

    public Param(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public Param() {
    }

    @Override
    public final String toParams() {
        if (SuumoStringUtil.allNotEmpty(key, value)) {
            return "";
        }

        return StringUtil.defaultIfEmpty(key, "") + "=" + StringUtil.defaultIfEmpty(value, "");
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Param param = (Param) o;
        return Objects.equals(key, param.key) && Objects.equals(value, param.value);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(key, value);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>() {
        @Override
        public Param createFromParcel(Parcel in) {
            // Fields are public and mutable, so the no-argument constructor plus direct assignment
            // rebuilds the pair; the reads must stay in the key-then-value order used by
            // writeToParcel.
            Param param = new Param();
            param.key = in.readString();
            param.value = in.readString();
            return param;
        }

        @Override
        public Param[] newArray(int size) {
            return new Param[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }
}
