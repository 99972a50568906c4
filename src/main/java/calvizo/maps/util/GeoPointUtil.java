package calvizo.maps.util;

/**
 * 地図GeoPoint変換ユーティリティクラスです。<br>
 */
public class GeoPointUtil {
}
