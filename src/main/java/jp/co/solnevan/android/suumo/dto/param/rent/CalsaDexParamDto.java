/*
 * Carries the parameters for the rent shop-detail screen through an Android Parcel: property and
 * company codes, company contact text, a JSON string of the property detail response, nested
 * parcelable DTOs, a PR type and a loop count. Callers set the public fields directly, and the
 * no-arg constructor leaves them null or 0. writeToParcel writes the fields in one fixed sequence,
 * and the Parcel constructor reads them back in that same sequence. CREATOR lets the framework
 * rebuild an instance from a parcel by calling that constructor.
 */
package jp.co.solnevan.android.suumo.dto.param.rent;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.constants.rent.RentListPrType;
import jp.co.solnevan.android.suumo.dto.ws.request.CallCrayonPublishRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.response.CompanyResponseDto;

/**
 *  賃貸の店舗詳細画面へのパラメータDTO
 */
public class CalsaDexParamDto implements Parcelable {

    /** 物件CD */
    public String propertyCd;
    /** KISSコード */
    public String kissCd;
    /** 会社名 */
    public String companyName;
    /** 会社住所 */
    public String companyAddress;
    /** 免許番号 */
    public String licenseNumber;
    /** 取引態様 */
    public String tradingAspect;
    /** 電話番号 */
    public String telNumber;
    /** 電話番号区分 */
    public String telKbn;
    /** 店舗営業時間 */
    public String businessHours;
    /** 定休日 */
    public String regularHoliday;
    /** 店舗所在地 */
    public String shopAddress;
    /** 物件詳細レスポンスDTO(json化された状態) */
    public String propertyListDetailResponseDtoString;

    /** 会社情報DTO */
    public CompanyResponseDto companyResponseDto;
    /** クレヨン公開リクエストDTO */
    public CallCrayonPublishRequestDto callCrayonPublishRequestDto;
    /** 遷移元のPR種別 */
    public RentListPrType prTypeFrom;

    /* 物件情報 */
    public String propertyThumbnailUrl;
    public String propertyRent;
    public String propertyExpense;
    public String propertyAddress;
    /** 詳細ループ回数 */
    public int detailLoopCount;

    /**
     * Returns 0 because nothing parceled by this class is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel layout. The Parcel constructor must read every
        // field in exactly this order and with the matching type, so any field added or moved here
        // must be changed in both places together.
        dest.writeString(this.propertyCd);
        dest.writeString(this.kissCd);
        dest.writeString(this.companyName);
        dest.writeString(this.companyAddress);
        dest.writeString(this.licenseNumber);
        dest.writeString(this.tradingAspect);
        dest.writeString(this.telNumber);
        dest.writeString(this.telKbn);
        dest.writeString(this.businessHours);
        dest.writeString(this.regularHoliday);
        dest.writeString(this.shopAddress);
        dest.writeString(this.propertyListDetailResponseDtoString);
        // writeParcelable writes the nested object's class name before its contents, so the
        // reading side needs a class loader that can see that class; a null value is written as a
        // null marker and reads back as null.
        dest.writeParcelable(this.companyResponseDto, PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeParcelable(this.callCrayonPublishRequestDto, flags);
        dest.writeParcelable(this.prTypeFrom, PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeString(this.propertyThumbnailUrl);
        dest.writeString(this.propertyRent);
        dest.writeString(this.propertyExpense);
        dest.writeString(this.propertyAddress);
        // The int count is written last and is read last by the Parcel constructor.
        dest.writeInt(this.detailLoopCount);
    }

    /**
     * Used by callers that fill the public fields one by one before putting the DTO into a parcel.
     */
    public CalsaDexParamDto() {
    }

    /**
     * Rebuilds the DTO from a parcel produced by writeToParcel. Each read consumes the next value,
     * so a single mismatched read shifts every later field.
     */
    public CalsaDexParamDto(Parcel in) {
        this.propertyCd = in.readString();
        this.kissCd = in.readString();
        this.companyName = in.readString();
        this.companyAddress = in.readString();
        this.licenseNumber = in.readString();
        this.tradingAspect = in.readString();
        this.telNumber = in.readString();
        this.telKbn = in.readString();
        this.businessHours = in.readString();
        this.regularHoliday = in.readString();
        this.shopAddress = in.readString();
        this.propertyListDetailResponseDtoString = in.readString();
        // The nested type's class loader is passed so the parcel can instantiate the class named
        // in the stream.
        this.companyResponseDto = in.readParcelable(CompanyResponseDto.class.getClassLoader());
        this.callCrayonPublishRequestDto = in.readParcelable(CallCrayonPublishRequestDto.class.getClassLoader());
        this.prTypeFrom = in.readParcelable(RentListPrType.class.getClassLoader());
        this.propertyThumbnailUrl = in.readString();
        this.propertyRent = in.readString();
        this.propertyExpense = in.readString();
        this.propertyAddress = in.readString();
        this.detailLoopCount = in.readInt();
    }

    /**
     * The Parcelable contract looks up this static field by the name CREATOR; createFromParcel
     * simply delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<CalsaDexParamDto> CREATOR = new Parcelable.Creator<CalsaDexParamDto>() {
        public CalsaDexParamDto createFromParcel(Parcel source) {
            return new CalsaDexParamDto(source);
        }

        @Override
        public CalsaDexParamDto[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new CalsaDexParamDto[size];
        }
    };
 
}
