/*
 * Builds, once when the class is first loaded, a lookup from two-digit prefecture code strings to
 * a map position given as a Google Maps LatLng. The single static block fills the public map with
 * one entry for each code from "01" to "47", so callers read it without any setup call.
 */
package jp.co.solnevan.android.suumo.legacy.constants;

import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;

/**
 * Holds only static data; nothing here needs an instance.
 */
public class PrefecturalCapitals {
	/**
	 * 都道府県庁所在地の位置。
	 * key: JIS X 0401 都道府県コード
	 */
	public static final HashMap capitalLatLngs = new HashMap();
	static{
		// Keys are zero-padded strings, so a lookup with "1" or an Integer 1 finds nothing and
		// returns null; the raw map type means get returns Object, which callers must cast to
		// LatLng.
		capitalLatLngs.put("01", new LatLng( 43.064170,141.346940));
		capitalLatLngs.put("02", new LatLng( 40.824440,140.740000));
		capitalLatLngs.put("03", new LatLng( 39.703610,141.152500));
		capitalLatLngs.put("04", new LatLng( 38.268890,140.871940));
		capitalLatLngs.put("05", new LatLng( 39.718610,140.102500));
		capitalLatLngs.put("06", new LatLng( 38.240560,140.363330));
		capitalLatLngs.put("07", new LatLng( 37.750000,140.467780));
		capitalLatLngs.put("08", new LatLng( 36.341390,140.446670));
		capitalLatLngs.put("09", new LatLng( 36.565830,139.883610));
		capitalLatLngs.put("10", new LatLng( 36.391110,139.060830));
		capitalLatLngs.put("11", new LatLng( 35.856940,139.648890));
		capitalLatLngs.put("12", new LatLng( 35.604720,140.123330));
		// LatLng takes latitude first and longitude second, so code "13" resolves to 35.68944
		// degrees north and 139.69167 degrees east.
		capitalLatLngs.put("13", new LatLng( 35.689440,139.691670));
		capitalLatLngs.put("14", new LatLng( 35.447780,139.642500));
		capitalLatLngs.put("15", new LatLng( 37.902220,139.023610));
		capitalLatLngs.put("16", new LatLng( 36.695280,137.211390));
		capitalLatLngs.put("17", new LatLng( 36.594440,136.625560));
		capitalLatLngs.put("18", new LatLng( 36.065280,136.221940));
		capitalLatLngs.put("19", new LatLng( 35.663890,138.568330));
		capitalLatLngs.put("20", new LatLng( 36.651390,138.181110));
		capitalLatLngs.put("21", new LatLng( 35.391110,136.722220));
		capitalLatLngs.put("22", new LatLng( 34.976940,138.383060));
		capitalLatLngs.put("23", new LatLng( 35.180280,136.906670));
		capitalLatLngs.put("24", new LatLng( 34.730280,136.508610));
		capitalLatLngs.put("25", new LatLng( 35.004440,135.868330));
		capitalLatLngs.put("26", new LatLng( 35.021390,135.755560));
		capitalLatLngs.put("27", new LatLng( 34.686390,135.520000));
		capitalLatLngs.put("28", new LatLng( 34.691390,135.183060));
		capitalLatLngs.put("29", new LatLng( 34.685280,135.832780));
		capitalLatLngs.put("30", new LatLng( 34.226110,135.167500));
		capitalLatLngs.put("31", new LatLng( 35.503610,134.238330));
		capitalLatLngs.put("32", new LatLng( 35.472220,133.050560));
		capitalLatLngs.put("33", new LatLng( 34.661670,133.935000));
		capitalLatLngs.put("34", new LatLng( 34.396390,132.459440));
		capitalLatLngs.put("35", new LatLng( 34.185830,131.471390));
		capitalLatLngs.put("36", new LatLng( 34.065830,134.559440));
		capitalLatLngs.put("37", new LatLng( 34.340280,134.043330));
		capitalLatLngs.put("38", new LatLng( 33.841670,132.766110));
		capitalLatLngs.put("39", new LatLng( 33.559720,133.531110));
		capitalLatLngs.put("40", new LatLng( 33.606390,130.418060));
		capitalLatLngs.put("41", new LatLng( 33.249440,130.298890));
		capitalLatLngs.put("42", new LatLng( 32.744720,129.873610));
		capitalLatLngs.put("43", new LatLng( 32.789720,130.741670));
		capitalLatLngs.put("44", new LatLng( 33.238060,131.612500));
		capitalLatLngs.put("45", new LatLng( 31.911110,131.423890));
		capitalLatLngs.put("46", new LatLng( 31.560280,130.558060));
		// "47" is the last key, so any code above it or below "01" is absent and get returns null;
		// iterating the HashMap does not follow code order.
		capitalLatLngs.put("47", new LatLng( 26.212500,127.681110));
	}

}
