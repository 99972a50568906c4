/*
 * A Parcelable with no fields. Writing puts nothing into the parcel and reading takes nothing out,
 * so an instance passed through a Bundle or Intent comes back as a new, empty one.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * BUY:品質アンケート画面パラメータDTO
 *
 * The map list's questionnaire event carries it; no caller sets or reads a field.
 */
public class BuyQuestionnaireParamDto implements Parcelable {

    public BuyQuestionnaireParamDto() {}

    public BuyQuestionnaireParamDto(Parcel parcel) {}

    @Override
    public void writeToParcel(Parcel parcel, int flags) {}

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BuyQuestionnaireParamDto> CREATOR = new Creator<BuyQuestionnaireParamDto>() {
        @Override
        public BuyQuestionnaireParamDto createFromParcel(Parcel parcel) {
            // Reads nothing, to match writeToParcel, which writes nothing; adding a field means
            // writing and reading it in the same order in both.
            return new BuyQuestionnaireParamDto(parcel);
        }

        @Override
        public BuyQuestionnaireParamDto[] newArray(int size) {
            return new BuyQuestionnaireParamDto[size];
        }
    };
}
