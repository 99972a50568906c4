/*
 * Carries the input for the rent inquiry screen and moves it between components as a Parcelable.
 * writeToParcel writes the fields in a fixed sequence, and the Parcel constructor, reached through
 * CREATOR, reads them back in exactly that sequence. A field added, removed or reordered on one
 * side must be changed the same way on the other, or every later field is read from the wrong
 * position.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.rent;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentPropertyListInquiryInputResponseDto;
import jp.co.solnevan.android.suumo.rent.data.RentTelDialogParamDto;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentListPrType;

public class RentInquiryInputParamDto implements Parcelable {

    /**
     * Starts as an empty list because the Parcel constructor appends into it with readList rather
     * than assigning a new list.
     */
    public List<String> propertyCds = new ArrayList<>();

    public List<String> jukoTopPropertyCds = new ArrayList<>();

    /**
     * Boxed flag that defaults to false; it must be non-null when writeToParcel runs, because
     * there it is unboxed into a one-element array.
     */
    public Boolean showPropertyInfo = false;

    public RentTelDialogParamDto telSuggestInfo;
    public RentListPrType prTypeFrom;
    public String contentKey;
    public String otherRequest;
    public String hankyoType;
    public String buttonPreset;

    public RentPropertyListInquiryInputResponseDto property;

    public RentInquiryInputParamDto() {
    }

    /**
     * Reads the two lists, the two parcelables, the four strings, the property DTO and the flag,
     * mirroring the write order in writeToParcel.
     */
    public RentInquiryInputParamDto(Parcel in) {
        in.readList(propertyCds, null);
        in.readList(jukoTopPropertyCds, null);
        telSuggestInfo = in.readParcelable(RentTelDialogParamDto.class.getClassLoader());
        prTypeFrom = in.readParcelable(RentListPrType.class.getClassLoader());
        contentKey = in.readString();
        otherRequest = in.readString();
        hankyoType = in.readString();
        buttonPreset = in.readString();
        property = in.readParcelable(RentPropertyListInquiryInputResponseDto.class.getClassLoader());
        // The flag travels as a one-element boolean array, so element zero holds the stored value.
        showPropertyInfo = in.createBooleanArray()[0];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.propertyCds);
        dest.writeList(this.jukoTopPropertyCds);
        dest.writeParcelable(telSuggestInfo, flags);
        dest.writeParcelable(prTypeFrom, 1);
        dest.writeString(contentKey);
        dest.writeString(otherRequest);
        dest.writeString(hankyoType);
        dest.writeString(buttonPreset);
        dest.writeParcelable(property, flags);
        dest.writeBooleanArray(new boolean[]{showPropertyInfo});
    }

    /**
     * Lets Android rebuild single instances and arrays of this type from a Parcel.
     */
    public static final Creator<RentInquiryInputParamDto> CREATOR
            = new Creator<RentInquiryInputParamDto>() {
        @Override
        public RentInquiryInputParamDto createFromParcel(Parcel source) {
            return new RentInquiryInputParamDto(source);
        }

        @Override
        public RentInquiryInputParamDto[] newArray(int size) {
            return new RentInquiryInputParamDto[size];
        }
    };
}
