/*
 * Carries only the map screen's property search request across a Parcel. It is written as a single
 * parcelable and read back as the one value in CREATOR. describeContents reports 0, so no file
 * descriptors are flagged. The read side passes RentListParamDto's class loader to readParcelable.
 */
package jp.co.solnevan.android.suumo.rent.screen.tracemap.data;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto;

public class RentTraceMapParamDto implements Parcelable {
    public PropertyListRequestDto propertyRequest;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(propertyRequest, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    }

    public static final Parcelable.Creator<RentTraceMapParamDto> CREATOR = new Parcelable.Creator<RentTraceMapParamDto>() {
        public RentTraceMapParamDto createFromParcel(Parcel source) {
            RentTraceMapParamDto dto = new RentTraceMapParamDto();
            dto.propertyRequest = source.readParcelable(RentListParamDto.class.getClassLoader());
            return dto;
        }
        public RentTraceMapParamDto[] newArray(int size) {
            return new RentTraceMapParamDto[size];
        }
    };
}
