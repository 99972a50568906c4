/*
 * Shows a static map image for a point, with an address line and a large-map button, and reports
 * taps on either the image or the button to a MapListener. setPoint configures the image view and
 * then, while holding the view's lock, marks it ready and loads the map. onMeasure keeps the map
 * image at 16:9 of the available width.
 */
package jp.co.solnevan.android.suumo.ui.buy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ui.ButtonsView;
import jp.co.solnevan.android.suumo.ui.GoogleStaticMapsImageView;

public class BuyEmbedMapView extends LinearLayout implements View.OnClickListener {

    public interface MapListener {
        void onMapClicked();
    }

    /**
     * Null until setPoint is first called.
     */
    public LatLng point;
    public MapListener listener;

    public BuyEmbedMapView(Context context) {
        this(context, null);
    }

    public BuyEmbedMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ui_buy_buyembedmapview, this);

        ((ButtonsView) findViewById(R.id.ui_buy_buyembedmapview_large_map_buttonsview))
                .addButtonFromResourceWithDefaultWeight(R.string.label_ui_buy_buyembedmapview_large_map_button,
                        6, ButtonsView.ButtonTags.other1Tag, this);
    }

    public void setAddress(String address) {
        TextView textView = (TextView) findViewById(R.id.ui_buy_buyembedmapview_map_address_textview);
        textView.setText(address);
        textView.setVisibility(View.VISIBLE);
    }

    public void setPoint(LatLng point) {
        // Animates by default.
        setPoint(point, true);
    }

    public void setPoint(LatLng point, boolean animate) {
        this.point = point;

        final GoogleStaticMapsImageView map = (GoogleStaticMapsImageView) findViewById(R.id.ui_buy_buyembedmapview_map_imageview);
        map.setDefaultImageId(R.drawable.ic_common_no_image);
        // The point must be non-null, because its fields are read directly.
        map.setPoint(point.latitude, point.longitude, animate);
        map.setOnClickListener(this);

        // Setting ready and calling loadMap under the map's monitor keeps the two steps together
        // for any code that synchronizes on the same view.
        synchronized (map) {
            map.ready = true;
            map.loadMap();
        }
    }

    public LatLng getPoint() {
        return point;
    }

    public void setEmbedMapListener(MapListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        // The button, matched by tag, and the image, matched by id, report the same event. Nothing
        // happens while no listener is set.
        if (ButtonsView.ButtonTags.other1Tag.equals(v.getTag()) ||
                v.getId() == R.id.ui_buy_buyembedmapview_map_imageview) {

            final MapListener listener = this.listener;
            if (listener != null) {
                listener.onMapClicked();
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a width of 1080 gives a height of 607.5, truncated to 607. The height is set
        // before super.onMeasure, so this same measure pass uses it.
        final int w = MeasureSpec.getSize(widthMeasureSpec);

        // 16:9
        final float h = (float) w * 9 / 16;
        findViewById(R.id.ui_buy_buyembedmapview_map_imageview).getLayoutParams().height = (int) h;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
