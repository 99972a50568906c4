/*
 * Holds a city code and a list of City entries; no field has a SerializedName, so JSON keys must
 * equal the field names.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response;

import java.util.List;

/**
 * 市区郡から市区郡を取得APIのレスポンスDTO
 */
public class CitySearchResponseDto {

	/** 必須;;市区郡コード */
	public String cityCd;

	/** 必須;;市区郡リスト */
	public List<City> cityList;
	
	/**
	 * 市区郡
	 */
    public static class City {
        /** 必須;;市区郡名 */
    	public String shikugunNm;
        /** 必須;;市区郡コード */
    	public String shikugunCd;

    	/* (非 Javadoc)
         * @see java.lang.Object#toString()
         */
        @Override
        public String toString() {
            // Returns the name alone, or null when it is unset.
            return shikugunNm;
        }
    }
}
