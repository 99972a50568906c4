/*
 * Holds an address and a language for a geocoding request, turns them into query parameters, and
 * can be passed through a Parcel. writeToParcel writes address and then language, and the Parcel
 * constructor reads them back in that same order, so the two methods must change together.
 */
package jp.co.solnevan.android.suumo.dto.ws.request;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.n_2;

import ha.ApiRequest.Param2;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.RequestDto;

import vb.StringUtils;

public class GoogleMapsGeocodeRequestDto implements RequestDto, Parcelable {

    // 以下、通信用の情報
    public String address;
    /**
     * Defaults to "ja", but an instance built from a Parcel takes whatever value was written
     * instead.
     */
    public String language = "ja";

    public GoogleMapsGeocodeRequestDto() {};

    @Override
    public List<Param2> toParam() {
        ArrayList<Param2> params = new ArrayList<Param2>();

        n_2.f("sensor", "true", params);

        // A null, empty or whitespace-only address adds no address parameter, while the sensor and
        // language values go to n_2.f either way.
        if (StringUtils.isNotBlank(address)) {
            params.add(new Param2("address", address));
        }
        n_2.f("language", language, params);

        return params;
    }


    // Parcel関連
    public static final Parcelable.Creator<GoogleMapsGeocodeRequestDto> CREATOR = new Parcelable.Creator<GoogleMapsGeocodeRequestDto>() {
        public GoogleMapsGeocodeRequestDto createFromParcel(Parcel in) {
            return new GoogleMapsGeocodeRequestDto(in);
        }

        public GoogleMapsGeocodeRequestDto[] newArray(int size) {
            return new GoogleMapsGeocodeRequestDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeString(address);
        dest.writeString(language);
    }

    public GoogleMapsGeocodeRequestDto(Parcel in) {
        address = in.readString();
        language = in.readString();
    }
}
