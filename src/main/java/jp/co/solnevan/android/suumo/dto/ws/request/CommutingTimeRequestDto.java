/*
 * Builds the query for a commute-time search from time, transfer count and station code, and
 * parcels those plus an area code and area name. The area values travel through the Parcel but
 * toParam never sends them.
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
 * 通勤時間リクエスト DTO.
 */
public class CommutingTimeRequestDto implements RequestDto, Parcelable
{
    /** 時間. */
    public String time;

    /** 乗り換え回数. */
    public String transferNumber;

    /** 駅コード. */
    public String stationCd;

    /** 地域コード. */
    public String areaCd;

    /** 地域名. */
    public String areaNm;

    public CommutingTimeRequestDto()
    {

    }

    @Override
    public List<Param2> toParam()
    {
        List<Param2> params = new ArrayList<Param2>();

        // Each key is added only when StringUtils.isNotBlank accepts its value, so any subset of
        // TN, CT and SF can be sent.
        if (StringUtils.isNotBlank(time)) {
            params.add(new Param2("TN", time));
        }
        if (StringUtils.isNotBlank(transferNumber)) {
            params.add(new Param2("CT", transferNumber));
        }
        // format=json is tied to the station code. Without a station, the request carries no
        // format parameter even when time or transfer count is set.
        if (StringUtils.isNotBlank(stationCd)) {
            params.add(new Param2("SF", stationCd));
            params.add(new Param2("format", "json"));
        }

        return params;
    }

    /**
     * Reads the five strings in the same order writeToParcel writes them: time, transfer count,
     * station, area code, area name.
     */
    public CommutingTimeRequestDto(Parcel in)
    {
        time = in.readString();
        transferNumber = in.readString();
        stationCd = in.readString();
        areaCd = in.readString();
        areaNm = in.readString();
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(this.time);
        out.writeString(this.transferNumber);
        out.writeString(this.stationCd);
        out.writeString(this.areaCd);
        out.writeString(this.areaNm);
    }

    public static final Creator<CommutingTimeRequestDto> CREATOR =
            new Creator<CommutingTimeRequestDto>() {

                public CommutingTimeRequestDto createFromParcel(Parcel in)
                {
                    return new CommutingTimeRequestDto(in);
                }

                public CommutingTimeRequestDto[] newArray(int size)
                {
                    return new CommutingTimeRequestDto[size];
                }
            };
}
