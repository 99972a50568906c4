/*
 * Turns the codes chosen on the property list into the parameter list for a detail request, and
 * carries them between Android components as a Parcelable. toParam always emits the fixed UPD and
 * GAZO entries first, then adds SE, BC, NC, GIK and GSK only when the fields call for them.
 * writeToParcel and the Parcel constructor must handle the four fields in the same order.
 */
package jp.co.solnevan.android.suumo.dto.ws.request;

import android.os.Parcel;
import android.os.Parcelable;

import api.ApiRequest.Param2;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.RequestDto;

import collection.ListUtils;

import text.StringUtils;

/**
 * 物件リスト画面からの詳細ページからのリクエストパラメータに変換するDTO。
 */
public class PropertyListDetailRequestDto implements RequestDto, Parcelable{
	/** 物件種別 */
	public List<String>	type			= new ArrayList<String>();
	/** 物件コード */
	public String propertyCd;
	/** 企画物件コード */
	public String projectCd;
	/**
	 * When true, toParam adds GIK=1; when false the key is left out entirely.
	 */
	public boolean gik = false;

	public PropertyListDetailRequestDto() {
	}

	/**
	 * Builds a new list on each call, so entries keep insertion order and SE may repeat once per
	 * type value.
	 */
	@Override
	public List<Param2> toParam() {
		List<Param2> params = new ArrayList<Param2>();
		// データ更新区分
		params.add(new Param2("UPD", "2"));
		params.add(new Param2("GAZO", "2"));

		// 物件種別
		if (ListUtils.isNotEmpty(type)) {
			for (final String typeVal : type) {
				// Null or empty type entries are skipped, so ["010", ""] yields a single SE entry.
				if (StringUtils.isNotEmpty(typeVal)) {
					params.add(new Param2("SE", typeVal));
				}
			}
		}

		// 物件コード
		if (StringUtils.isNotEmpty(propertyCd)) {
			params.add(new Param2("BC", propertyCd));
		}

		// 企画物件コード
		if (StringUtils.isNotEmpty(projectCd)) {
			params.add(new Param2("NC", projectCd));
		}
		if(gik) {
			params.add(new Param2("GIK","1"));
		}
		// The three GSK entries are added whenever no type entry equals "040", including when type
		// is empty.
		if (!type.contains("040")) { // 物件種別040を含まない場合のみGSKを付与
			params.add(new Param2("GSK", "00"));
			params.add(new Param2("GSK", "01"));
			params.add(new Param2("GSK", "02"));
		}

		return params;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeStringList(type);
		dest.writeString(propertyCd);
		dest.writeString(projectCd);
		// The boolean is written as a one-element array, which the Parcel constructor reads back
		// with createBooleanArray()[0].
		dest.writeBooleanArray(new boolean[]{gik});

	}

	/**
	 * Parcelable用コンストラクタ。フィールドを復元する。読み込む順序も書き込む順序と同じ。
	 * @param in Parcel形式のデータ
	 */
	public PropertyListDetailRequestDto(Parcel in){
		// Reads follow writeToParcel's order: the type list, propertyCd, projectCd, then the gik
		// array. Any change in order would load values into the wrong fields.
		type			= new ArrayList<>();
		in.readStringList(type);
		propertyCd = in.readString();
		projectCd = in.readString();
		gik = in.createBooleanArray()[0];
	}

	// Parcelableのジェネレータ(Parcelからインスタンスを生成するために必要)
	public static final Parcelable.Creator<PropertyListDetailRequestDto> CREATOR = new Parcelable.Creator<PropertyListDetailRequestDto>() {
		@Override
		public PropertyListDetailRequestDto createFromParcel(Parcel in) {
			return new PropertyListDetailRequestDto(in);
		}

		@Override
		public PropertyListDetailRequestDto[] newArray(int size) {
			return new PropertyListDetailRequestDto[size];
		}
	};

}
