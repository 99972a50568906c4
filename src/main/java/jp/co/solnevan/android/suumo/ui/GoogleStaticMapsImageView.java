/*
 * Loads a static map image for a latitude and longitude once the view has a measured size.
 * setPoint and setDefaultImageId store the inputs, and onMeasure calls loadMap on every pass.
 * loadMap goes ahead only once, after the public ready flag is set and both the coordinates and
 * the size are valid. setPoint, setDefaultImageId and loadMap synchronize on the view.
 */
package jp.co.solnevan.android.suumo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import ha.GoogleMapsUrls;

import n9.ToastHelper;

/**
 * GoogleStaticMapsのImageView.
 */
@Deprecated
public class GoogleStaticMapsImageView extends ImageView {

    public boolean loaded = false;

    public boolean ready = false;

    /**
     * -1 marks an unset coordinate; loadMap rejects any negative value.
     */
    public double latitude = -1;

    public double longitude = -1;

    public boolean mapFlag = true;

    public int defaultImageId = -1;

    public GoogleStaticMapsImageView(final Context context) {
        super(context);
    }

    public GoogleStaticMapsImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public GoogleStaticMapsImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUri(final String uri) {
        //nothing to do
    }

    /**
     * マップの表示位置を緯度・経度から設定する.
     */
    public synchronized void setPoint(final double lat, final double lng, final boolean mapFlag) {
        this.latitude = lat;
        this.longitude = lng;
        this.mapFlag = mapFlag;
    }

    public synchronized void setPoint(final double lat, final double lng) {
        setPoint(lat, lng, true);
    }

    /**
     * データ取得にラグがある場合にノーデータ用の画像を表示する.
     */
    public synchronized void setDefaultImageId(final int resId) {
        defaultImageId = resId;
    }

    /**
     * Viewサイズが決まったタイミングでロード.
     */
    @Override
    public final void onMeasure(final int widthSpec, final int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        loadMap();
    }

    public final synchronized void loadMap() {
        if (!ready || loaded) {
            return;
        }

        if (latitude < 0 || longitude < 0) {
            return;
        }

        int width = getMeasuredWidth();
        if (width < 1) {
            return;
        }
        int height = getMeasuredHeight();
        if (height < 1) {
            return;
        }

        // Width is capped at 1280 px with the aspect ratio kept, then both sides are halved. For
        // example, 1600 by 800 becomes 1280 by 640 and then a 640 by 320 request.
        int maxSize = 1280;
        if (width > maxSize) {
            height = height * maxSize / width;
            width = maxSize;
        }

        int scale = 2;

        String mapUrl = GoogleMapsUrls.StaticMap.createUrl(
                getContext(), latitude, longitude,
                Math.round((float)width / scale), Math.round((float)height / scale), mapFlag);
        // Returning here leaves loaded false, so the next measure pass tries again.
        if (mapUrl == null) {
            return;
        }

        ToastHelper.loadImage(this, mapUrl, defaultImageId);

        // Set once loading has started, so later measure passes return early.
        loaded = true;
    }
}
