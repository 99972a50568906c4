/*
 * Parcelable holder that carries a list of property code strings and a PropertyListRequestDto
 * between activities. writeToParcel writes the list first and the request second, the Parcel
 * constructor reads them back in that same order, and CREATOR routes Android's unparcelling
 * through that constructor.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.rent;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;

/**
 * トレース物件一覧遷移時に使用するParam
 * アクティビティ間でパラメータを受け渡すために使用
 */
public class RentTraceListParamDto implements Parcelable {

  /** 物件コードのリスト */
  public List<String> propertyCds = new ArrayList<>();

  /** トレース物件情報取得ＡＰＩリクエストデータ */
  public PropertyListRequestDto propertyListRequestDto;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order here must match the read order in the Parcel constructor, or each field
    // would be read from the other's data.
    dest.writeList(propertyCds);
    // A fixed flag is passed for the nested parcelable; the flags argument received by this method
    // is not forwarded.
    dest.writeParcelable(propertyListRequestDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
  }

  /**
   * For building the param in code; fields start as an empty list and a null request.
   */
  public RentTraceListParamDto(){ }

  public RentTraceListParamDto(Parcel in) {
    // Replaces the initial empty list with whatever list was written.
    propertyCds = in.readArrayList(String.class.getClassLoader());
    propertyListRequestDto = in.readParcelable(PropertyListRequestDto.class.getClassLoader());
  }

  public static final Creator<RentTraceListParamDto> CREATOR = new Creator<RentTraceListParamDto>() {

    @Override
    public RentTraceListParamDto createFromParcel(Parcel in) {
      return new RentTraceListParamDto(in);
    }

    @Override
    public RentTraceListParamDto[] newArray(int size) {
      return new RentTraceListParamDto[size];
    }
  };
}
