/*
 * Builds the query for a bus-stop lookup by route name and direction, and parcels both strings in
 * the same order it reads them.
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
 * バス停情報リクエスト DTO.
 */
public class BusStopRequestDto implements RequestDto, Parcelable
{
    /** バス路線名. */
    public String busRailName;

    /** バス路線方向. down の場合のみ送信する */
    public String direction;

    public BusStopRequestDto()
    {

    }

    @Override
    public List<Param2> toParam()
    {
        List<Param2> params = new ArrayList<Param2>();

        // railName is added only when StringUtils.isEmpty rejects the route name. Otherwise it is
        // omitted from the list.
        if (!StringUtils.isEmpty(busRailName)) {
            params.add(new Param2("railName", busRailName));
        }

        if (!StringUtils.isEmpty(direction)) {
            // Only the exact value "down" is sent. Any other non-empty direction, such as "up" or
            // "Down", adds nothing, so the request then goes out without a direction.
            if ("down".equals(direction)) {
                params.add(new Param2("direction", direction));
            }
        }

        return params;
    }

    public BusStopRequestDto(Parcel in)
    {
        busRailName = in.readString();
        direction = in.readString();
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * Route name first, then direction. The Parcel constructor at the top reads the two strings in
     * this order.
     */
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(this.busRailName);
        out.writeString(direction);
    }

    public static final Creator<BusStopRequestDto> CREATOR = new Creator<BusStopRequestDto>() {

        public BusStopRequestDto createFromParcel(Parcel in)
        {
            return new BusStopRequestDto(in);
        }

        public BusStopRequestDto[] newArray(int size)
        {
            return new BusStopRequestDto[size];
        }
    };
}
