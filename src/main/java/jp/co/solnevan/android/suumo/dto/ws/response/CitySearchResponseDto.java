/*
 * Holds a city list and a city code; each City prints as its name alone, null when unset.
 */
package jp.co.solnevan.android.suumo.dto.ws.response;

import java.util.List;

/**
 * 市区郡検索のDTO
 */
public class CitySearchResponseDto {
	public List<City> cityList;
	public String cityCd;

	public static class City {
		public String shikugunNm;
		public String shikugunCd;

		@Override
		public String toString() {
			return shikugunNm;
		}
	}
}
