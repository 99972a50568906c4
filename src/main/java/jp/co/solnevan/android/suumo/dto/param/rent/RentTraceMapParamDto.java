/*
 * Carries a property-list request to the map screen as a Parcelable. The single field is written
 * and read through writeParcelable and readParcelable.
 */
package jp.co.solnevan.android.suumo.dto.param.rent;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto;

/**
 * 地図画面に渡すパラメータ.
 */
public class RentTraceMapParamDto implements Parcelable
{
    /** 物件一覧リクエスト */
    public PropertyListRequestDto propertyListRequestDto;

    public RentTraceMapParamDto() {}

    /**
     * Used by CREATOR to restore the request written by writeToParcel. With only one field there
     * is no ordering to keep.
     */
    public RentTraceMapParamDto(Parcel in)
    {
        propertyListRequestDto = in.readParcelable(RentListParamDto.class.getClassLoader());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The request is written with flag 1 regardless of the flags passed in.
        dest.writeParcelable(propertyListRequestDto, 1);
    }

    public static final Creator<RentTraceMapParamDto> CREATOR = new Creator<RentTraceMapParamDto>() {

        @Override
        public RentTraceMapParamDto createFromParcel(Parcel source)
        {
            return new RentTraceMapParamDto(source);
        }

        @Override
        public RentTraceMapParamDto[] newArray(int size)
        {
            return new RentTraceMapParamDto[size];
        }
    };
}
