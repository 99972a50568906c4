/*
 * Builds the query for a nearby-bus lookup around one WGS84 point, and can be parcelled as two
 * doubles. toParam adds a single geoPoint parameter only when both coordinates are set.
 */
package jp.co.solnevan.android.suumo.dto.ws.request;

import android.os.Parcel;
import android.os.Parcelable;

import ha.ApiRequest.Param2;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.RequestDto;

/**
 * 周辺のバスリクエスト
 */
public class BusAroundRequestDto implements RequestDto, Parcelable
{
    /** 緯度 */
    public double worldLatitude;

    /** 経度 */
    public double worldLongitude;

    public BusAroundRequestDto()
    {

    }

    @Override
    public List<Param2> toParam()
    {
        List<Param2> param = new ArrayList<Param2>();

        // Double.compare against 0 treats 0.0 as unset. If either latitude or longitude is exactly
        // 0, the list comes back empty and no point is sent.
        if (Double.compare(worldLatitude, 0) != 0 && Double.compare(worldLongitude, 0) != 0) {
            // The value joins latitude, longitude, the literal wgs84 and the fixed 400 with
            // commas, then appends &type=bus. For example, 35.5 and 139.5 give
            // "35.5,139.5,wgs84,400&type=bus".
            param.add(new Param2("geoPoint", String.valueOf(worldLatitude) + "," + String.valueOf(worldLongitude) + "," + "wgs84" + "," + "400" + "&type=bus"));
        }

        return param;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        // Latitude goes first, then longitude. The Parcel constructor reads them back in that
        // order.
        out.writeDouble(worldLatitude);
        out.writeDouble(worldLongitude);
    }

    public static final Parcelable.Creator<BusAroundRequestDto> CREATOR = new Creator<BusAroundRequestDto>() {

        public BusAroundRequestDto createFromParcel(Parcel in)
        {
            return new BusAroundRequestDto(in);
        }

        public BusAroundRequestDto[] newArray(int size)
        {
            return new BusAroundRequestDto[size];
        }
    };

    public BusAroundRequestDto(Parcel in)
    {
        worldLatitude = in.readDouble();
        worldLongitude = in.readDouble();
    }
}
