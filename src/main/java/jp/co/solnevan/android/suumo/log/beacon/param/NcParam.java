/*
 * Renders a list of nc codes as query parameters in one of two forms chosen by joinedNc: a single
 * key with comma-separated codes, or a repeated key per code. The flag and the list are the state.
 * writeToParcel puts the flag byte before the count and the codes, and the Parcel constructor
 * reads them back in that order. copy, equals and hashCode all carry the flag along with the
 * entries.
 */
package jp.co.solnevan.android.suumo.log.beacon.param;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

import analytics.AnalyticsItem;

import text.StringUtils;

public class NcParam extends ArrayList<NcParam.NcEntry> implements AnalyticsItem, Parcelable {

    /**
     * Chooses only the output form; entries are stored and parcelled the same way either way.
     */
    public boolean joinedNc;


    /** parcel */
    public NcParam(Parcel in) {
        // The flag is read first, with any non-zero byte meaning true, matching writeToParcel.
        joinedNc = in.readByte() != 0;

        int len = in.readInt();
        for(int i = 0; i < len; i++) {
            this.add(new NcEntry(in.readString()));
        }
    }

    /**
     * parcel
     */
    public static final Parcelable.Creator<NcParam> CREATOR = new Parcelable.Creator<NcParam>() {
        @Override
        public NcParam createFromParcel(Parcel in) {
            return new NcParam(in);
        }

        @Override
        public NcParam[] newArray(int size) {
            return new NcParam[size];
        }
    };

    /**
     * Starts with one code and joinedNc false, so output uses the repeated-key form until the flag
     * is set.
     */
    public NcParam(String ncCode) {
        add(new NcEntry(ncCode));
    }

    public NcParam() {
    }


    @Override
    public String toQueryString() {

        if(isEmpty()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();

        // For codes a and b, joinedNc true gives nc=a,b and false gives nc=a&nc=b. An empty code
        // leaves an empty slot, for example nc=,b.
        if(joinedNc) {

            builder.append("nc");
            builder.append("=");

            for (int i = 0, len = size(); i < len; i++) {

                if(i > 0) {
                    builder.append(",");
                }
                NcEntry entry = get(i);
                builder.append(StringUtils.defaultString(entry.ncCode, ""));
            }
        } else {

            for(NcEntry entry : this) {

                // The length is non-zero after the first nc= even if that code was empty, so &
                // appears only between entries.
                if(builder.length() > 0) {
                    builder.append("&");
                }

                builder.append("nc");
                builder.append("=");
                builder.append(StringUtils.defaultString(entry.ncCode, ""));
            }
        }

        return builder.toString();
    }

    public NcParam copy() {
        NcParam copy = new NcParam();
        copy.joinedNc = joinedNc;
        for(NcEntry entry : this) {
            copy.add(new NcEntry(entry.ncCode));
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
        // The lists must match entry by entry through NcEntry.equals before the flag is compared.
        if (!super.equals(o)) {
            return false;
        }
        NcParam ncParam = (NcParam) o;
        return joinedNc == ncParam.joinedNc;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), joinedNc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeByte((byte) (joinedNc ? 1 : 0));

        int len = size();
        dest.writeInt(len);
        for(int i = 0; i < len; i++) {
            dest.writeString(get(i).ncCode);
        }
    }

    public static final class NcEntry {

        public String ncCode;

        public NcEntry() {
        }

        public NcEntry(String ncCode) {
            this.ncCode = ncCode;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || NcEntry.class != o.getClass()) {
                return false;
            }
            NcEntry ncEntry = (NcEntry) o;
            return Objects.equals(ncCode, ncEntry.ncCode);
        }

        @Override
        public int hashCode() {
            return Objects.hash(ncCode);
        }
    }

}
