/*
 * Builds the surrounding-map section of a property detail screen around an embedded map view. The
 * constructor inflates the shared map-section layout, and setUp stores the listener, subscribes to
 * map clicks and sets the point from the latitude and longitude strings. A map click casts the
 * stored listener to BuyPropertyDetailActivity and opens its map, so setUp must be called with
 * that activity first.
 */
package jp.co.solnevan.android.suumo.ui.buy.buypropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.widget.i_2;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.buy.BuyPropertyDetailActivity;
import jp.co.solnevan.android.suumo.ui.buy.BuyEmbedMapView;

/**
 * 物件詳細のセクション、周辺マップ。
 */
//ビュークラスを作成（FrameLayoutクラスを拡張する）
public class BuyPropertyDetailSurroundingMapSection extends FrameLayout
        implements BuyEmbedMapView.MapListener {

    //--------------------------------------------------------------------------
    //  Params
    //--------------------------------------------------------------------------

    //外のクラスから指定して渡すべきデータのパラメータクラス
    public static final class Params {
        /**
         * Passed, together with longitude, to i_2.t as a pair of strings when the point is set.
         */
        public String latitude;
        public String longitude;
        /**
         * Only the exact string "1" gives true to setPoint; null or any other value gives false.
         */
        public String showFlag;
    }

    //--------------------------------------------------------------------------
    //  Listeners
    //--------------------------------------------------------------------------

    public interface Listener {
    }

    /**
     * Cast to BuyPropertyDetailActivity in onMapClicked; it is null until setUp runs.
     */
    public Listener listener;

    //--------------------------------------------------------------------------
    //  Constructors
    //--------------------------------------------------------------------------

    //コンストラクタ（ここからスタートする）
    public BuyPropertyDetailSurroundingMapSection(Context context) {
        // Delegates with null attributes so inflation happens only in the two-argument
        // constructor.
        this(context, null);
    }

    //コンストラクタ（本処理）→レイアウトファイルを参照する（ここでレイアウトファイルの指定をする）
    public BuyPropertyDetailSurroundingMapSection(Context context, AttributeSet attrs) {
        // The inflation after this call is what puts the map view into the frame for setUp to
        // find.
        super(context, attrs);

        //レイアウト指定
        LayoutInflater.from(context).inflate(R.layout.ui_buy_buypropertydetail_common_map_section, this);
    }

    //--------------------------------------------------------------------------
    //  Methods
    //--------------------------------------------------------------------------

    public void setUp(Params params, Listener listener) {

        //Listenerの登録
        this.listener = listener;

        //レイアウトファイルよりIDを用いビューを取得する
        BuyEmbedMapView mapView = (BuyEmbedMapView) findViewById(R.id.ui_buy_buypropertydetail_common_map_section_embedmapview);
        // Registered before the point is set, so this section is already the map listener when
        // setPoint runs.
        mapView.setEmbedMapListener(this);
        //地点を設定する
        mapView.setPoint(i_2.t(params.latitude, params.longitude), "1".equals(params.showFlag));
    }

    /**
     * Relies on setUp having stored a BuyPropertyDetailActivity; any other Listener makes the cast
     * fail.
     */
    @Override
    public final void onMapClicked() {
        //mapクリックでマップに遷移
        BuyPropertyDetailActivity activity = (BuyPropertyDetailActivity) listener;
        // All handling of the click is left to the activity.
        activity.openMap();
    }

}
