package calvizo.maps.util;

/**
 * 地図表示ユーティリティクラスです。<br>
 */
public final class CameraUtil {
	/**
	 * 地図上に表示しているエリアの水平方向のスパン、地図のサイズ [px]、中心の緯度を指定して zoom levelを算出します。<br>
	 * <br>
	 * <p>
	 * 地球は赤道方向に周囲 約 40075 km の球体と仮定して計算します。<br>
	 *
	 * @param span
	 *            地図上に表示されている水平方向のスパン
	 * @param size
	 *            地図上に表示されている水平方向のサイズ [px]
	 * @param latitude
	 *            地図上の中心緯度
	 * @return zoom level
	 */
	public static float calculateZoomLevel(int span,
			float size,
			double latitude) {
		// This computes log2(circumference * cos(lat) * span / (size * 256)). At latitude 60, cos
		// is 0.5, which lowers the result by exactly 1.
		return (float)(Math.log(
				(4.0074972703281336E07 * Math.cos(Math.toRadians(latitude))) * span
				/ (size * 256f))
				/ Math.log(2));
	}
}
