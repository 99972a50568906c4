/*
 * Parcelable holder that passes a single PropertyListRequestDto between activities. writeToParcel
 * and the Parcel constructor each handle only that one field, and CREATOR rebuilds instances
 * through the constructor.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.rent;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto;

/**
 * トレース物件地図遷移時に使用するParam
 * アクティビティ間でパラメータを受け渡すために使用
 */
public class RentTraceMapParamDto implements Parcelable {

  /** トレース物件情報取得ＡＰＩリクエストデータ */
  public PropertyListRequestDto propertyListRequestDto;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // A fixed flag is written here; the flags argument received by this method is not forwarded to
    // the nested parcelable.
    dest.writeParcelable(propertyListRequestDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
  }

  /**
   * For building the param in code; propertyListRequestDto stays null until assigned.
   */
  public RentTraceMapParamDto(){ }

  public RentTraceMapParamDto(Parcel in) {
    // Must mirror writeToParcel exactly: one parcelable is read, so any field added to one side
    // must be added to the other in the same order.
    this.propertyListRequestDto = in.readParcelable(RentListParamDto.class.getClassLoader());
  }

  public static final Parcelable.Creator<RentTraceMapParamDto> CREATOR = new Parcelable.Creator<RentTraceMapParamDto>() {

    @Override
    public RentTraceMapParamDto createFromParcel(Parcel in) {
      return new RentTraceMapParamDto(in);
    }

    @Override
    public RentTraceMapParamDto[] newArray(int size) {
      return new RentTraceMapParamDto[size];
    }
  };
}
