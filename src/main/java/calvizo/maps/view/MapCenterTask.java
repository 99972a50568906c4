/*
 * Timer task that asks a map view for its center on each timer run.
 */
package calvizo.maps.view;

import java.util.TimerTask;

/**
 * 地図の中心を取得するタイマータスクです。<br>
 */
class MapCenterTask extends TimerTask {
	/*
	 * (non-Javadoc)
	 * @see java.util.TimerTask#run()
	 */
	@Override
	public final void run() {
		MapView view = null;
		view.getMapCenter();
	}
}
