/*
 * Carries a detail response and a map-centre choice through a Parcel. writeToParcel writes the
 * parcelable and then the int, and the Parcel constructor reads them in that order. CREATOR calls
 * that constructor when the object is rebuilt.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto;

public class MsPropertyMapParamDto implements Parcelable {

    // モデルルームを中心に表示
    public static final int CENTER_MODEL_ROOM = 2;
    // 現地を中心に表示
    public static final int CENTER_LOCAL = 1;

    public MsDetailResponseDto msDetailResponseDto;

    /**
     * Compared against CENTER_LOCAL (1) or CENTER_MODEL_ROOM (2); a new object holds 0, which
     * matches neither, until a caller sets it.
     */
    public int center;

    public MsPropertyMapParamDto() {
    }

    public MsPropertyMapParamDto(Parcel in) {
        // The class loader lets the nested detail response resolve its type; a null that was
        // written comes back as null.
        msDetailResponseDto = in.readParcelable(MsDetailResponseDto.class.getClassLoader());
        center = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(msDetailResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeInt(center);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<MsPropertyMapParamDto> CREATOR = new Parcelable.Creator<MsPropertyMapParamDto>() {
        @Override
        public MsPropertyMapParamDto createFromParcel(Parcel in) {
            return new MsPropertyMapParamDto(in);
        }

        @Override
        public MsPropertyMapParamDto[] newArray(int size) {
            return new MsPropertyMapParamDto[size];
        }
    };
}
