/*
 * Builds the query for a bus route network lookup keyed by one bus-stop code, and parcels that
 * code as a single string.
 */
package jp.co.solnevan.android.suumo.dto.ws.request;

import android.os.Parcel;
import android.os.Parcelable;

import ha.ApiRequest.Param2;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.RequestDto;

import vb.StringUtils;

/**
 * バス路線網リクエスト DTO.
 */
public class BusRouteNetworkRequestDto implements RequestDto, Parcelable
{
    /** バス停コード. */
    public String busstopCode;

    public BusRouteNetworkRequestDto()
    {

    }

    @Override
    public List<Param2> toParam()
    {
        List<Param2> params = new ArrayList<Param2>();

        // Both parameters depend on the code. When StringUtils.isEmpty accepts busstopCode,
        // toParam returns an empty list and no type is sent either.
        if (!StringUtils.isEmpty(busstopCode)) {
            params.add(new Param2("code", busstopCode));
            params.add(new Param2("type", "rail"));
        }

        return params;
    }

    /**
     * Restores busstopCode from the one string written by writeToParcel.
     */
    public BusRouteNetworkRequestDto(Parcel in)
    {
        busstopCode = in.readString();
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(this.busstopCode);
    }

    public static final Creator<BusRouteNetworkRequestDto> CREATOR =
            new Creator<BusRouteNetworkRequestDto>() {

                public BusRouteNetworkRequestDto createFromParcel(Parcel in)
                {
                    return new BusRouteNetworkRequestDto(in);
                }

                public BusRouteNetworkRequestDto[] newArray(int size)
                {
                    return new BusRouteNetworkRequestDto[size];
                }
            };
}
