/*
 * Carries where an inquiry came from and a list of project codes as a Parcelable. The origin is
 * written as an int first, then the list follows. The Parcel constructor must read them in exactly
 * that order, and CREATOR routes unparcelling to it.
 */
package jp.co.solnevan.android.suumo.dto.param.buy;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 物件問い合わせ画面（入力画面）に渡すパラメータ
 * 
 */
public class RalvoVelInputParamDto implements Parcelable {

    /** 問い合わせ元 */
    public static final class From {
        /** 物件一覧 */
        public static final int LIST = 1;
        /** 物件詳細 */
        public static final int DETAIL = 2;
        /** その他 */
        public static final int OTHER = 3;

        /**
         * The private constructor keeps From as a holder of constants only.
         */
        private From() {
        }

    }

    /**
     * The parcel carries whatever int is set here, whether or not it matches one of the From
     * values 1, 2 or 3.
     */
    public int fromCd;

    /**
     * The initializer runs before either constructor body, so the list is empty rather than null
     * once an object exists.
     */
    public List<String> projectCds = new ArrayList<String>();

    /**
     * コンストラクタ
     */
    public RalvoVelInputParamDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fromCd);
        dest.writeList(projectCds);
    }

    public RalvoVelInputParamDto(Parcel in) {
        fromCd = in.readInt();
        // readList adds entries to the list already created at declaration instead of replacing
        // it, so the parcelled codes land in that empty list.
        in.readList(projectCds, null);
    }

    /**
     * CREATOR定数
     */
    public static final Parcelable.Creator<RalvoVelInputParamDto> CREATOR = new Parcelable.Creator<RalvoVelInputParamDto>() {
        public RalvoVelInputParamDto createFromParcel(Parcel in) {
            return new RalvoVelInputParamDto(in);
        }

        public RalvoVelInputParamDto[] newArray(int size) {
            return new RalvoVelInputParamDto[size];
        }
    };
}
