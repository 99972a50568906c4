/*
 * Shows a static map image for one coordinate, an optional address line and a large-map button,
 * with onMeasure keeping the map at a 16:9 ratio. setPoint stores the coordinate and starts the
 * image load. A tap on either the map image or the button is reported to the single listener set
 * through setEmbedMapListener, if one is set.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RestrictTo;

import com.google.android.gms.maps.model.LatLng;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.ui.GoogleStaticMapsImageView;

/**
 * 物件詳細画面の地図Viewを表す。
 *
 */
public class BuyEmbedMapView extends LinearLayout implements View.OnClickListener {

    /**
     * 地図大リスナー
     *
     */
    public interface OnLargeMapButtonClickListener {

        /**
         * 地図大ボタンタップで呼び出される
         */
        public void onLargeMapButtonClick();
    }

    /**
     * 地図大リスナー
     */
    public OnLargeMapButtonClickListener largeMapListener;

    /**
     * 座標
     */
    public LatLng point;

    /**
     * コンストラクタ。
     *
     * @param context コンテキスト。
     */
    public BuyEmbedMapView(Context context) {
        this(context, null);
    }

    /**
     * コンストラクタ。
     *
     * @param context コンテキスト。
     * @param attrs AttributeSet。
     */
    public BuyEmbedMapView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setOrientation(LinearLayout.VERTICAL);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.ui_buy_buyembedmapview, this);

        // 大きい地図を開く
        ButtonsView buttonsView = (ButtonsView) findViewById(R.id.ui_buy_buyembedmapview_large_map_buttonsview);
        // The button's tag other1Tag is what onClick checks to recognise it.
        buttonsView.addButtonFromResourceNoWeight(R.string.label_ui_buy_buyembedmapview_large_map_button,
                6, ButtonsView.Tag.other1Tag, this);
    }

    /**
     * 座標をセットする。
     * (アニメーション有)
     *
     * @param point 座標。
     */
    public void setPoint(LatLng point) {
        // The one-argument form always animates.
        setPoint(point, true);
    }

    /**
     * 座標をセットする。
     *
     * @param point 座標。
     * @param isAnim アニメーションの有無。
     */
    public void setPoint(LatLng point, boolean isAnim) {
        this.point = point;

        final GoogleStaticMapsImageView mapImageView = (GoogleStaticMapsImageView) findViewById(R.id.ui_buy_buyembedmapview_map_imageview);
        mapImageView.setDefaultImageId(R.drawable.ic_common_no_image);
        mapImageView.setPoint(point.latitude, point.longitude, isAnim);
        // The listener is set on every call, which lets a tap on the map image itself open the
        // large map.
        mapImageView.setOnClickListener(this);
        // mapEnabled is set and loadMap is called while holding the image view's own lock, so code
        // synchronizing on that view sees both steps as one.
        synchronized (mapImageView) {
            mapImageView.mapEnabled = true;
            mapImageView.loadMap();
        }
    }

    /**
     * Returns null until setPoint has run.
     */
    @RestrictTo(RestrictTo.Scope.TESTS)
    public LatLng getPoint() {
        return point;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View view) {
        // The button is matched by its tag and the map image by its id; with no listener set, taps
        // are ignored.
        if (ButtonsView.Tag.other1Tag.equals(view.getTag())
                || view.getId() == R.id.ui_buy_buyembedmapview_map_imageview) {
            if (largeMapListener != null) {
                // 地図大ボタン押下
                largeMapListener.onLargeMapButtonClick();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 16:9でリサイズ
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // For example, a width of 1080 pixels gives a height of 1080 × 9 / 16 = 607.5, which
        // truncates to 607.
        int heightSize = (int) (9f * widthSize / 16f);

        // The image height is changed before super.onMeasure so the children are measured with it,
        // while this layout's own height spec is passed on unchanged.
        findViewById(R.id.ui_buy_buyembedmapview_map_imageview).getLayoutParams().height = heightSize;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 地図に表示するアドレス文字列
     *
     * @param address アドレス文字列
     */
    public void setAddress(String address) {
        TextView addressTextView = (TextView) findViewById(R.id.ui_buy_buyembedmapview_map_address_textview);
        addressTextView.setText(address);
        // Setting an address always makes the line visible, even for an empty string.
        addressTextView.setVisibility(VISIBLE);
    }

    /**
     * 地図表示エリアを押下された時に発火するリスナーを登録する
     *
     * @param listener 地図大リスナー
     */
    public void setEmbedMapListener(OnLargeMapButtonClickListener listener) {
        // Replaces any earlier listener, and passing null turns off tap reporting.
        largeMapListener = listener;
    }
}
