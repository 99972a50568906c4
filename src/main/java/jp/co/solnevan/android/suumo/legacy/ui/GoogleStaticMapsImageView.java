/*
 * An ImageView that loads a static map image once, the first time it is measured with a usable
 * size after a point has been set and mapEnabled is true. setPoint and setDefaultImageId store the
 * inputs under the view's lock; onMeasure calls loadMap, which builds the map URL from the
 * measured size and hands it to SuumoViewUtil.loadImage. After one URL has been built, imageLoaded
 * blocks further loads even if the point changes.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ExternalApi;

/**
 * Google Static Mapsの画像を表示するImageView
 */
@Deprecated
public class GoogleStaticMapsImageView extends ImageView {

	/**
	 * Set once a URL was built and handed to the loader; nothing in this class resets it.
	 */
	public boolean imageLoaded = false;

	public boolean mapEnabled = false;

	/**
	 * -1 marks the coordinate as unset; loadMap skips any negative latitude or longitude.
	 */
	public double latitude = -1;

	public double longitude = -1;

	public boolean showMarker = true;

	public int defaultImageId = -1;

	public GoogleStaticMapsImageView(Context context) {
		super(context);
	}

	public GoogleStaticMapsImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GoogleStaticMapsImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setUri(String uri) {
	}

	public void setPoint(double latitude, double longitude) {
		synchronized (this) {
			// Java monitors are reentrant, so the nested synchronized overload does not block; the
			// marker is shown by default.
			setPoint(latitude, longitude, true);
		}
	}

	public synchronized void setPoint(double latitude, double longitude, boolean showMarker) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.showMarker = showMarker;
	}

	public synchronized void setDefaultImageId(int defaultImageId) {
		this.defaultImageId = defaultImageId;
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		loadMap();
	}

	public final synchronized void loadMap() {
		if (!mapEnabled || imageLoaded || latitude < 0 || longitude < 0) {
			return;
		}

		int width = this.getMeasuredWidth();
		// A width or height below 1 means layout has not produced a size yet; the next onMeasure
		// retries.
		if (width < 1) {
			return;
		}
		int height = this.getMeasuredHeight();
		if (height < 1) {
			return;
		}

		int maxPx = 1280;
		// Caps the width at 1280 px keeping the aspect ratio: 1600x800 becomes 1280x640, and
		// halving below then requests 640x320.
		if (width > maxPx) {
			height = height * maxPx / width;
			width = maxPx;
		}

		String mapUrl = ExternalApi.GoogleStaticMaps.buildStaticMapUrl(
				getContext(),
				latitude,
				longitude,
				Math.round(width / 2f),
				Math.round(height / 2f),
				showMarker);

		// A null URL leaves imageLoaded false, so a later measure tries again.
		if (mapUrl != null) {
			SuumoViewUtil.loadImage(this, mapUrl, defaultImageId);

			imageLoaded = true;
		}
	}
}
