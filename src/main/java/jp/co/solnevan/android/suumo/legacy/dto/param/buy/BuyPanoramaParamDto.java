/*
 * Carries the property values a panorama screen needs from one Android component to another
 * through a Parcel. writeToParcel writes fromMylist first, as a one-element boolean array, and
 * then every string field in a fixed order. The Parcel constructor, reached through CREATOR, reads
 * them back in exactly that order, so adding or moving a field means changing both methods
 * together. getFirstBukkenCd derives a single code by taking the first run of digits out of
 * bukkenCd.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * BUY:パノラマ画面パラメータDTO
 */
public class BuyPanoramaParamDto implements Parcelable {
	public String panoramaUrl;
	public String bukkenCd;
	public String link;
	public String madori;
	public String menseki;
	public String kanigazoB;
	public String chikunen;
	public String kotsu;
	public String shubetsu;
	public String bukkenNm;
	public String todofuken;
	public String shigunku;
	public String choson;
	public String kakaku;
	public String msIchiranKakakuDisp;
	public String hanbaiki;
	public String tochiMenseki;
	public String projectCd;
	public String sJoho;
	public String kKubun;
	public String dogaRptCd;
	public String raihouyoyakuDispFlg;
	public String dogaUrl;
	public String jukatsuSengenFlg;
	public String chikugoNensu;
	public String smpUrl;
	public boolean fromMylist;
	public String headerBukkenNm;

	public BuyPanoramaParamDto() {}


    /**
     * Reads the fields in the exact order writeToParcel wrote them. fromMylist comes first because
     * it was written first, and taking element 0 relies on the writer always sending a one-element
     * array.
     */
    public BuyPanoramaParamDto(Parcel parcel) {
		fromMylist = parcel.createBooleanArray()[0];
    	panoramaUrl = parcel.readString();
    	bukkenCd = parcel.readString();
    	link = parcel.readString();
    	madori = parcel.readString();
    	menseki = parcel.readString();
    	kanigazoB = parcel.readString();
    	chikunen = parcel.readString();
    	kotsu = parcel.readString();
    	shubetsu = parcel.readString();
    	bukkenNm = parcel.readString();
    	todofuken = parcel.readString();
    	shigunku = parcel.readString();
    	choson = parcel.readString();
    	kakaku = parcel.readString();
    	msIchiranKakakuDisp = parcel.readString();
    	hanbaiki = parcel.readString();
    	tochiMenseki = parcel.readString();
    	projectCd = parcel.readString();
    	sJoho = parcel.readString();
    	kKubun = parcel.readString();
    	dogaRptCd = parcel.readString();
    	raihouyoyakuDispFlg = parcel.readString();
    	dogaUrl = parcel.readString();
    	jukatsuSengenFlg = parcel.readString();
    	chikugoNensu = parcel.readString();
    	smpUrl = parcel.readString();
    	headerBukkenNm = parcel.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the first run of digits found anywhere in bukkenCd, or bukkenCd itself when it is
     * null or has no digit. For example, "123,456" gives "123", and "AB12" gives "12" because find
     * is not anchored to the start. The optional comma group never changes the result, since only
     * group 1 is returned.
     */
    public String getFirstBukkenCd() {
    	if (bukkenCd == null) {
    		return bukkenCd;
    	}
    	//正規表現パターンを作成
    	Pattern p = Pattern.compile("([0-9]+)(,)?");
    	//対象文字列を引数にしてPatternのmatcherメソッドを呼び出す
        Matcher m = p.matcher(bukkenCd);
    	//対象文字列中に正規表現と一致する部分文字列があるかを調べる
    	if (m.find()) {
    		return m.group(1);
    	} else {
    		return bukkenCd;
    	}
    }

	@Override
	public void writeToParcel(Parcel parcel, int arg1) {
		// The flag goes out wrapped in a one-element array so the Parcel constructor can read it
		// with createBooleanArray()[0]. It must stay the first value written.
		boolean[] bool = new boolean[1];
		bool[0] = fromMylist;
		parcel.writeBooleanArray(bool);
		// The strings follow in the same order the Parcel constructor reads them, ending with
		// headerBukkenNm.
		parcel.writeString(panoramaUrl);
		parcel.writeString(bukkenCd);
		parcel.writeString(link);
		parcel.writeString(madori);
		parcel.writeString(menseki);
		parcel.writeString(kanigazoB);
		parcel.writeString(chikunen);
		parcel.writeString(kotsu);
		parcel.writeString(shubetsu);
		parcel.writeString(bukkenNm);
		parcel.writeString(todofuken);
		parcel.writeString(shigunku);
		parcel.writeString(choson);
		parcel.writeString(kakaku);
		parcel.writeString(msIchiranKakakuDisp);
		parcel.writeString(hanbaiki);
		parcel.writeString(tochiMenseki);
		parcel.writeString(projectCd);
		parcel.writeString(sJoho);
		parcel.writeString(kKubun);
		parcel.writeString(dogaRptCd);
		parcel.writeString(raihouyoyakuDispFlg);
		parcel.writeString(dogaUrl);
		parcel.writeString(jukatsuSengenFlg);
		parcel.writeString(chikugoNensu);
		parcel.writeString(smpUrl);
		parcel.writeString(headerBukkenNm);
	}

	/**
	 * Android uses this to rebuild instances from a Parcel, and it delegates to the Parcel
	 * constructor.
	 */
	public static final Creator<BuyPanoramaParamDto> CREATOR = new Creator<BuyPanoramaParamDto>() {
		@Override
		public BuyPanoramaParamDto createFromParcel(Parcel parcel) {
			return new BuyPanoramaParamDto(parcel);
		}

		@Override
		public BuyPanoramaParamDto[] newArray(int i) {
			return new BuyPanoramaParamDto[i];
		}
	};
}
