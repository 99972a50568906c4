/*
 * Bundles a property type, several codes, a flag and three nested Parcelable response objects for
 * passing between Android components. writeToParcel writes four strings, then the flag, then the
 * three nested objects. The Parcel constructor reads them in the same order, using each nested
 * type's class loader, and CREATOR sends unparcelling to that constructor. Any nested object may
 * be null, since writeParcelable records a null and readParcelable returns it.
 */
package jp.co.solnevan.android.suumo.dto.param.buy.detail;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.dto.app.buy.BuyEmbedActionDto;
import jp.co.solnevan.android.suumo.dto.ws.response.CompanyReviewResponseDto;
import jp.co.solnevan.android.suumo.dto.ws.response.KrDetailResponseDto;

public class BuyShopDetailParamDto implements Parcelable {

    /** 物件種別 */
    public String propertyType;

    /** お問い合わせコード */
    public String contactCd;

    /** 企業コード */
    public String companyCd;

    /** kiss物件コード */
    public String kissCd;

    /**
     * The flag travels as a one-element boolean array, not as a single value, so the writer and
     * the reader must both use the array form.
     */
    public boolean isFrk;

    /** 企業口コミ情報REST APIレスポンス */
    public KrDetailResponseDto krDetailResponseDto;

    /** 店舗口コミ情報REST APIレスポンス */
    public CompanyReviewResponseDto companyReviewResponseDto;

    /** 埋め込み情報 */
    public BuyEmbedActionDto buyEmbedActionDto;

    public BuyShopDetailParamDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(propertyType);
        dest.writeString(contactCd);
        dest.writeString(companyCd);
        dest.writeString(kissCd);
        dest.writeBooleanArray(new boolean[] { isFrk });
        // The flag is handed down to each nested object's own writeToParcel, and a null object is
        // written as a null marker.
        dest.writeParcelable(krDetailResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeParcelable(companyReviewResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeParcelable(buyEmbedActionDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    }

    public BuyShopDetailParamDto(Parcel in) {
        propertyType = in.readString();
        contactCd = in.readString();
        companyCd = in.readString();
        kissCd = in.readString();
        // Index 0 holds the one element written above. Reading this at any other position in the
        // stream would misalign every later field.
        isFrk = in.createBooleanArray()[0];
        // Each nested read passes the class loader of its own type so the Parcel can find that
        // type's CREATOR.
        krDetailResponseDto = in.readParcelable(KrDetailResponseDto.class.getClassLoader());
        companyReviewResponseDto = in.readParcelable(CompanyReviewResponseDto.class.getClassLoader());
        buyEmbedActionDto = in.readParcelable(BuyEmbedActionDto.class.getClassLoader());
    }

    public static final Parcelable.Creator<BuyShopDetailParamDto> CREATOR = new Parcelable.Creator<BuyShopDetailParamDto>() {
        public BuyShopDetailParamDto createFromParcel(Parcel in) {
            return new BuyShopDetailParamDto(in);
        }

        public BuyShopDetailParamDto[] newArray(int size) {
            return new BuyShopDetailParamDto[size];
        }
    };

}
