package calvizo.maps.util;

/**
 * 地図Location変換ユーティリティクラスです。<br>
 */
public class LocationUtil {
}
