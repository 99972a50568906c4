/*
 * Carries the trace list screen's search request and a list of labels across a Parcel.
 * writeToParcel writes the labels first and the request second, and CREATOR reads them back in
 * that same order. The two sides must stay in step, because a Parcel holds values by position, not
 * by name. Labels are read with the String class loader and the request with
 * PropertyListRequestDto's.
 */
package jp.co.solnevan.android.suumo.rent.screen.tracelist.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;

public class RentTraceListParamDto implements Parcelable {
    public PropertyListRequestDto propertyRequest;
    public List labels;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(labels);
        dest.writeParcelable(propertyRequest, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    }

    public static final Parcelable.Creator<RentTraceListParamDto> CREATOR = new Parcelable.Creator<RentTraceListParamDto>() {
        public RentTraceListParamDto createFromParcel(Parcel source) {
            RentTraceListParamDto dto = new RentTraceListParamDto();
            dto.labels = new ArrayList<>();
            dto.labels = source.readArrayList(String.class.getClassLoader());
            dto.propertyRequest = source.readParcelable(PropertyListRequestDto.class.getClassLoader());
            return dto;
        }
        public RentTraceListParamDto[] newArray(int size) {
            return new RentTraceListParamDto[size];
        }
    };
}
