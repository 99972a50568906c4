/*
 * Review data for a company that Gson fills from snake_case keys and that Android can pass between
 * components as a Parcelable. All fourteen fields are strings, including those named as scores and
 * counts, so readers must parse any numbers. The Parcel constructor and writeToParcel handle the
 * fields in one fixed order, and CREATOR rebuilds instances from a Parcel.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CompanyReviewResponseDto implements Parcelable {

    @SerializedName("tempo_kuchikomi_disp_flg")
    public String tempoKuchikomiDispFlg;

    @SerializedName("tempo_sogo_score")
    public String tempoSogoScore;

    @SerializedName("tempo_kuchikomi_cnt")
    public String tempoKuchikomiCnt;

    @SerializedName("shc_sogo_score")
    public String shcSogoScore;

    @SerializedName("cus_avatar_cd")
    public String cusAvatarCd;

    @SerializedName("cus_nickname")
    public String cusNickname;

    @SerializedName("kounyu_soudan_kbn")
    public String kounyuSoudanKbn;

    @SerializedName("cus_info_disp")
    public String cusInfoDisp;

    @SerializedName("cus_comment")
    public String cusComment;

    @SerializedName("tempo_comment")
    public String tempoComment;

    @SerializedName("keisai_area_cd")
    public String keisaiAreaCd;

    @SerializedName("shc_rikai_score")
    public String shcRikaiScore;

    @SerializedName("shc_seiri_score")
    public String shcSeiriScore;

    @SerializedName("shc_teian_score")
    public String shcTeianScore;

    /**
     * Keeps a no-argument constructor next to the Parcel one; Gson uses a no-argument constructor
     * when the class has one.
     */
    public CompanyReviewResponseDto() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel has no field names, so
     * adding or moving a field in only one of the two methods shifts every later value.
     */
    public CompanyReviewResponseDto(Parcel in) {
        this.tempoKuchikomiDispFlg = in.readString();
        this.tempoSogoScore = in.readString();
        this.tempoKuchikomiCnt = in.readString();
        this.shcSogoScore = in.readString();
        this.cusAvatarCd = in.readString();
        this.cusNickname = in.readString();
        this.kounyuSoudanKbn = in.readString();
        this.cusInfoDisp = in.readString();
        this.cusComment = in.readString();
        this.tempoComment = in.readString();
        this.keisaiAreaCd = in.readString();
        this.shcRikaiScore = in.readString();
        this.shcSeiriScore = in.readString();
        this.shcTeianScore = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds only strings and no file descriptors.
        return 0;
    }

    /**
     * flags is ignored. Each field, null or not, goes out with writeString, and readString returns
     * null for a written null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tempoKuchikomiDispFlg);
        dest.writeString(this.tempoSogoScore);
        dest.writeString(this.tempoKuchikomiCnt);
        dest.writeString(this.shcSogoScore);
        dest.writeString(this.cusAvatarCd);
        dest.writeString(this.cusNickname);
        dest.writeString(this.kounyuSoudanKbn);
        dest.writeString(this.cusInfoDisp);
        dest.writeString(this.cusComment);
        dest.writeString(this.tempoComment);
        dest.writeString(this.keisaiAreaCd);
        dest.writeString(this.shcRikaiScore);
        dest.writeString(this.shcSeiriScore);
        dest.writeString(this.shcTeianScore);
    }

    /**
     * Parcelable requires this public static CREATOR; createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<CompanyReviewResponseDto> CREATOR = new Parcelable.Creator<CompanyReviewResponseDto>() {
        @Override
        public CompanyReviewResponseDto createFromParcel(Parcel in) {
            return new CompanyReviewResponseDto(in);
        }

        @Override
        public CompanyReviewResponseDto[] newArray(int size) {
            return new CompanyReviewResponseDto[size];
        }
    };

}
