/*
 * Carries a flat set of property attributes between Android components as a Parcelable; every
 * field is a string except the fromMylist flag. writeToParcel and the Parcel constructor handle
 * the flag first, as a one-element boolean array, then panoramaUrl, then the other strings in
 * declaration order. Both sides must keep that order, because a Parcel is read by position.
 * getFirstBukkenCd pulls a single numeric code out of bukkenCd for values such as "123,456".
 */
package jp.co.solnevan.android.suumo.dto.param.buy;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * パノラマ画像URLやクロージングで使うプロパティ群をパースしたデータ
 * 
 */
public class BuyPanoramaParamDto implements Parcelable {

	public boolean fromMylist;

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
	public String headerBukkenNm;

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Returns the first run of digits found anywhere in bukkenCd. For example, "123,456" gives
	 * "123" and "A77" gives "77"; the optional comma group does not change the result. A null
	 * value comes back as null, and a value with no digits comes back unchanged.
	 */
	public String getFirstBukkenCd() {
		if (bukkenCd == null) {
			return bukkenCd;
		}
		Matcher matcher = Pattern.compile("([0-9]+)(,)?").matcher(bukkenCd);
		if (matcher.find()) {
			return matcher.group(1);
		} else {
			return bukkenCd;
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The flag goes through a one-element array because the constructor reads it back with
		// createBooleanArray()[0]; both sides must keep that form.
		boolean[] objArray = new boolean[] { fromMylist };
		dest.writeBooleanArray(objArray);
		dest.writeString(panoramaUrl);

		dest.writeString(bukkenCd);
		dest.writeString(link);
		dest.writeString(madori);
		dest.writeString(menseki);
		dest.writeString(kanigazoB);
		dest.writeString(chikunen);
		dest.writeString(kotsu);
		dest.writeString(shubetsu);
		dest.writeString(bukkenNm);
		dest.writeString(todofuken);
		dest.writeString(shigunku);
		dest.writeString(choson);
		dest.writeString(kakaku);
		dest.writeString(msIchiranKakakuDisp);
		dest.writeString(hanbaiki);
		dest.writeString(tochiMenseki);
		dest.writeString(projectCd);
		dest.writeString(sJoho);
		dest.writeString(kKubun);
		dest.writeString(dogaRptCd);
		dest.writeString(raihouyoyakuDispFlg);
		dest.writeString(dogaUrl);
		dest.writeString(jukatsuSengenFlg);
		dest.writeString(chikugoNensu);
		dest.writeString(smpUrl);
		dest.writeString(headerBukkenNm);
	}

	/**
	 * The platform looks up this field by the exact name CREATOR to rebuild instances from a
	 * Parcel.
	 */
	public static final Parcelable.Creator<BuyPanoramaParamDto> CREATOR = new Parcelable.Creator<BuyPanoramaParamDto>() {
		public BuyPanoramaParamDto createFromParcel(Parcel in) {
			return new BuyPanoramaParamDto(in);
		}

		public BuyPanoramaParamDto[] newArray(int size) {
			return new BuyPanoramaParamDto[size];
		}
	};

	/**
	 * Leaves every string null and fromMylist false; callers fill the public fields directly.
	 */
	public BuyPanoramaParamDto() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them. Inserting or reordering a field
	 * on only one side shifts every later value into the wrong field.
	 */
	public BuyPanoramaParamDto(Parcel in) {
		fromMylist = in.createBooleanArray()[0];
		panoramaUrl = in.readString();
		bukkenCd = in.readString();
		link = in.readString();
		madori = in.readString();
		menseki = in.readString();
		kanigazoB = in.readString();
		chikunen = in.readString();
		kotsu = in.readString();
		shubetsu = in.readString();
		bukkenNm = in.readString();
		todofuken = in.readString();
		shigunku = in.readString();
		choson = in.readString();
		kakaku = in.readString();
		msIchiranKakakuDisp = in.readString();
		hanbaiki = in.readString();
		tochiMenseki = in.readString();
		projectCd = in.readString();
		sJoho = in.readString();
		kKubun = in.readString();
		dogaRptCd = in.readString();
		raihouyoyakuDispFlg = in.readString();
		dogaUrl = in.readString();
		jukatsuSengenFlg = in.readString();
		chikugoNensu = in.readString();
		smpUrl = in.readString();
		headerBukkenNm = in.readString();
	}

}
