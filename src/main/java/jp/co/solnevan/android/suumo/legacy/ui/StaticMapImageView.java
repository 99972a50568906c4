/*
 * Builds a static map image URL from the view's laid-out size, an optional center and the queued
 * markers, then hands it to SuumoViewUtil to load into this ImageView along with a no-image
 * drawable. requestMap loads at once when the size is known; otherwise it sets pendingLoad, and
 * onLayout stores the measured size and runs the deferred load once both sides are positive.
 * Markers build up through addMarker and loadMap never clears them, so each load includes every
 * marker added so far. The signature parameter is computed last, over the URL holding all earlier
 * parameters.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;
import jp.co.solnevan.android.suumo.legacy.util.UrlSigner;

import calvizo.core.exception.R2SystemException;
import calvizo.core.util.UrlBuilderUtil;

/**
 * Google Mapを表示するインターフェースを持つ.
 */
public class StaticMapImageView extends ImageView {

    // map image
    private static final int BASE_IMAGE_WIDTH = 1280;
    /**
     * Sent as the scale parameter and used to divide the size, so the image keeps roughly the
     * view's pixel size.
     */
    private static final int SCALE = 2;

    private static final String DEFAULT_MARKER_COLOR = "red";

    public final Context context;

    public int viewWidth;
    public int viewHeight;

    public LatLng center;

    // load requested before the view was laid out.
    public boolean pendingLoad = false;

    /**
     * Each entry becomes one markers parameter on every later load.
     */
    public final ArrayList<MapMarker> markers = new ArrayList<>();

    public StaticMapImageView(Context context) {
        this(context, null);
    }

    public StaticMapImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    /**
     * add marker for next map query.
     *
     * @param position marker coordinate.
     * @param iconSrc identifier string, maybe an URL.
     */
    public final void addMarker(LatLng position, String iconSrc) {

        MapMarker marker = new MapMarker();

        marker.position = position;
        marker.iconLabel = iconSrc;

        markers.add(marker);
    }

    /**
     * request for Google Map.
     */
    public final void loadMap() {

        String mapUrl = null;
        try {
            // build url
            UrlBuilderUtil.UrlBuilder urlBuilder = new UrlBuilderUtil.UrlBuilder(context.getString(R.string.google_maps_static_url));

            // The builder's live buffer, so its text reflects every addParam made before it is
            // read.
            StringBuilder url = urlBuilder.buffer;

            // default size
            int width = viewWidth;
            int height = viewHeight;

            // size can be request is limited.
            if (viewWidth > BASE_IMAGE_WIDTH) {

                width = BASE_IMAGE_WIDTH;
                // Keeps the aspect ratio with integer division; a 1600x800 view gives width 1280
                // and height 800*1280/1600 = 640, and the size sent is 640x320.
                height = (viewHeight * BASE_IMAGE_WIDTH) / viewWidth;
            }

            // scaled down by the requested scale.
            String size = (width / SCALE) + "x" + (height / SCALE);
            urlBuilder.addParam("size", size);

            // center position
            if (center != null) {
                String centerString = center.latitude + "," + center.longitude;
                urlBuilder.addParam("center", centerString);
            }

            //marker
            if (ArrayUtil.isNotEmpty(markers)) {
                for (MapMarker marker : markers) {

                    // set icon or color
                    String markerStyle = !TextUtils.isEmpty(marker.iconLabel) ?
                            "icon:" + marker.iconLabel : "color:" + DEFAULT_MARKER_COLOR;

                    // Gives e.g. color:red|lat,lng when no icon is set; assumes position is
                    // non-null.
                    String markerParam = markerStyle + "|" + marker.position.latitude + "," + marker.position.longitude;

                    urlBuilder.addParam("markers", markerParam);
                }
            }

            // zoom
            urlBuilder.addParam("zoom", "16");

            // sensor
            urlBuilder.addParam("sensor", "false");

            // scale
            urlBuilder.addParam("scale", String.valueOf(SCALE));

            // language
            urlBuilder.addParam("language", "ja");

            // channel
            urlBuilder.addParam("channel", "appsuumo-ms-shosai");

            // key
            urlBuilder.addParam("key", context.getString(R.string.google_maps_static_api_key));

            // signature
            urlBuilder.addParam("signature", UrlSigner.signUrl(context, url.toString()));

            // Read after the signature parameter is added, while signing used the text from before
            // it.
            mapUrl = url.toString();

        } catch (R2SystemException ex) {

            // A failure while building the URL still reaches the loader below, with a null URL.
            mapUrl = null;
        }

        // request and set to view
        SuumoViewUtil.loadImageWithBackground(this, mapUrl, R.drawable.ic_common_no_image2);
    }

    public final void requestMap() {

        if (viewWidth > 0 && viewHeight > 0) {

            loadMap();
            return;
        }

        // The load waits for onLayout to provide a positive width and height.
        pendingLoad = true;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // サイズ保存
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        if (viewWidth > 0 && viewHeight > 0 && pendingLoad) {

            loadMap();
            // Cleared so later layout passes don't reload the map.
            pendingLoad = false;
        }
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public static class MapMarker {
        public LatLng position;

        // icon of the marker, a red marker is used when empty.
        public String iconLabel;
    }

}
