/*
 * Passes the project codes to inquire about, and the screen they came from, to the inquiry input
 * screen as a Parcelable. fromCd is written first and projectCds second, and the constructor reads
 * them in that same order. From lists the source values.
 */
package jp.co.solnevan.android.suumo.ms.data.param;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 問い合わせ入力画面に渡すデータです。
 * 
 */
public class RalvoVelInputParamDto implements Parcelable {

    public List<String> projectCds = new ArrayList<String>();
    public int fromCd;

    public static final Creator<RalvoVelInputParamDto> CREATOR = new Creator<RalvoVelInputParamDto>() {

        @Override
        public RalvoVelInputParamDto createFromParcel(Parcel source) {
            return new RalvoVelInputParamDto(source);
        }

        @Override
        public RalvoVelInputParamDto[] newArray(int size) {
            return new RalvoVelInputParamDto[size];
        }
    };

    public RalvoVelInputParamDto() {
        super();
    }

    public RalvoVelInputParamDto(Parcel in) {
        this.fromCd = in.readInt();
        // Appends into the empty list from the field initializer, and null is passed as the class
        // loader because String elements need none to be read.
        in.readList(this.projectCds, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.fromCd);
        dest.writeList(this.projectCds);
    }

    /** from判別値 */
    public static final class From {
        /**
         * The private constructor keeps From a holder of constants only.
         */
        private From() {
        }

        /** 一覧からの問い合わせ */
        public static final int LIST = 1;
        /** 詳細からの問い合わせ */
        public static final int DETAIL = 2;
        /** その他からの問い合わせ */
        public static final int OTHER = 3;

    }
}
