/*
 * Carries a list of property codes and a property-list request to the list screen as a Parcelable.
 * writeToParcel and the Parcel constructor handle the two values positionally in the same order.
 */
package jp.co.solnevan.android.suumo.dto.param.rent;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto;

/**
 * 一覧画面に渡すパラメータ.
 */
public class RentTraceListParamDto implements Parcelable
{
    /** 物件コードリスト */
    public List<String> propertyCds = new ArrayList<String>();

    /** 物件一覧リクエスト */
    public PropertyListRequestDto propertyListRequestDto;

    public RentTraceListParamDto() {}

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The code list goes first through writeList, then the request through writeParcelable
        // with flag 1. The constructor reads them in this same order.
        dest.writeList(propertyCds);
        dest.writeParcelable(propertyListRequestDto, 1);
    }

    public static final Creator<RentTraceListParamDto> CREATOR = new Creator<RentTraceListParamDto>() {

        @Override
        public RentTraceListParamDto createFromParcel(Parcel source)
        {
            return new RentTraceListParamDto(source);
        }

        @Override
        public RentTraceListParamDto[] newArray(int size)
        {
            return new RentTraceListParamDto[size];
        }

    };

    public RentTraceListParamDto(Parcel in)
    {
        // readArrayList replaces the empty list the field initializer created, so after
        // unparcelling the field holds whatever list was written, in its original order.
        propertyCds = in.readArrayList(String.class.getClassLoader());
        propertyListRequestDto = in.readParcelable(PropertyListRequestDto.class.getClassLoader());
    }

}
