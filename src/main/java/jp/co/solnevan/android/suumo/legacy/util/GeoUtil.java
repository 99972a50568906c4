/*
 * Validates and parses coordinate strings into LatLng values, optionally passing them through a
 * linear datum-conversion formula. Both parse methods call isValidCoordinateString first, so
 * blank, unparsable or zero inputs give null. parseAndConvertLatLng then applies convertLatitude
 * and convertLongitude. The inverse pair maps converted values back to about the starting point.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import com.google.android.gms.maps.model.LatLng;

import calvizo.core.util.StringUtil;

/**
 * ジオロケーションに関するユーティリティクラス
 */
public class GeoUtil {

    /**
     * Both bounds are inclusive, so (90, -180) is valid and (90.0001, 0) is not.
     */
    public static boolean isValidLatLng(final double latitude, final double longitude) {
        // 緯度が-90度未満、または90度より大きいなら無効
        if (latitude < -90 || latitude > 90) {
            return false;
        }
        // 経度が-180度未満、または180度より大きいなら無効
        if (longitude < -180 || longitude > 180) {
            return false;
        }
        return true;
    }

    /**
     * 緯度・経度として格納されている文字列が有効か判定する
     */
    public static boolean isValidCoordinateString(final String latitudeStr, final String longitudeStr) {
        // Either string failing this check rejects the pair before any parsing.
        if (StringUtil.isBlank(latitudeStr) || StringUtil.isBlank(longitudeStr)) {
            return false;
        }
        try {
            final double latitude = Double.parseDouble(latitudeStr);
            final double longitude = Double.parseDouble(longitudeStr);
            // 緯度・経度のどちらかが0.0の場合は無効と扱う
            if (Double.compare(latitude, 0) == 0 || Double.compare(longitude, 0) == 0) {
                return false;
            }
            return true;
        } catch (final NumberFormatException e) {
            // For example, "35.6N" cannot be parsed and gives false instead of an exception.
            return false;
        }
    }

    /**
     * 緯度・経度を測地系変換して LatLng として返します。
     */
    public static LatLng convertToLatLng(final double _lat, final double _lng) {
        // The converters take (lng, lat), the reverse of this method's (lat, lng), so the
        // arguments are swapped on purpose here.
        final double lat = convertLatitude(_lng, _lat);
        final double lng = convertLongitude(_lng, _lat);
        return new LatLng(lat, lng);
    }

    /**
     * 文字列の緯度・経度を測地系変換して LatLng として返します。
     * 引数が無効の場合は null を返します。
     */
    public static LatLng parseAndConvertLatLng(final String latStr, final String lngStr) {
        if (!isValidCoordinateString(latStr, lngStr)) {
            return null;
        }
        // Parsing again cannot throw, because isValidCoordinateString has just parsed these same
        // strings successfully.
        final double _lat = Double.parseDouble(latStr);
        final double _lng = Double.parseDouble(lngStr);
        return convertToLatLng(_lat, _lng);
    }

    // 測地系変換後の緯度
    public static double convertLatitude(final double lng, final double lat) {
        // For lat 35, lng 139: 139 × 0.000017464 + (35 − 0.00374325) + 0.0046017 ≈ 35.003286.
        return lng * 0.000017464 + (lat - 0.00010695 * lat) + 0.0046017;
    }

    // 測地系変換後の経度
    public static double convertLongitude(final double lng, final double lat) {
        // For lat 35, lng 139: 139 − 0.00161133 − 0.01154298 + 0.01004 ≈ 138.996886.
        return lng - 0.000046038 * lat - 0.000083043 * lng + 0.01004;
    }

    /**
     * 文字列の緯度・経度を LatLng として返します。
     * 引数が無効の場合は null を返します。
     */
    public static LatLng parseLatLng(final String latStr, final String lngStr) {
        // Same validation as parseAndConvertLatLng, but the values go into LatLng unchanged.
        if (!isValidCoordinateString(latStr, lngStr)) {
            return null;
        }
        final double lat = Double.parseDouble(latStr);
        final double lng = Double.parseDouble(lngStr);
        return new LatLng(lat, lng);
    }

    // 逆方向の測地系変換後の緯度
    public static double inverseConvertLatitude(final double lng, final double lat) {
        // Feeding back lat 35.003286, lng 138.996886 gives about 35.000004, close to the original
        // 35.
        return 0.00010696 * lat + lat - lng * 0.000017467 - 0.004602;
    }

    // 逆方向の測地系変換後の経度
    public static double inverseConvertLongitude(final double lng, final double lat) {
        // With the same inputs this gives about 139.000004, close to the original 139.
        return lng * 0.000083049 + (lat * 0.000046047 + lng) - 0.010041;
    }

}
