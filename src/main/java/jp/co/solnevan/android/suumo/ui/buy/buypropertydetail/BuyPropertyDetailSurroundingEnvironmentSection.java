/*
 * Builds the surrounding-environment photo section of a property detail screen as a photo grid.
 * The constructor inflates the layout, and then setUp must be called to register the listener,
 * configure the grid and hand it the photos. Taps on a grid item are turned into a PhotoDto list
 * and passed to the property detail activity's photo viewer. The listener stored in setUp is cast
 * to BuyPropertyDetailActivity on each tap, so it must be that activity.
 */
package jp.co.solnevan.android.suumo.ui.buy.buypropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.buy.BuyPropertyDetailActivity;
import jp.co.solnevan.android.suumo.dto.app.PhotoDto;
import jp.co.solnevan.android.suumo.ui.PhotoGridView;

/**
 * 物件詳細のセクション、周辺環境。
 * 周辺環境の写真をPhotoGridViewで表示する。
 */
public class BuyPropertyDetailSurroundingEnvironmentSection extends FrameLayout
        implements PhotoGridView.PhotoGridListener {

    //--------------------------------------------------------------------------
    //  Params
    //--------------------------------------------------------------------------

    //渡すべきデータのパラメータクラス
    public static final class Params {
        /**
         * Given to the grid as is in setUp, so the grid's items and their order come straight from
         * this list.
         */
        public List<PhotoGridView.PhotoGridItem> photos;
    }

    //--------------------------------------------------------------------------
    //  Listeners
    //--------------------------------------------------------------------------

    public interface Listener {
    }

    /**
     * Kept only so that onItemClick can cast it to BuyPropertyDetailActivity; the Listener
     * interface itself declares nothing.
     */
    public Listener listener;

    //--------------------------------------------------------------------------
    //  Constructors
    //--------------------------------------------------------------------------

    public BuyPropertyDetailSurroundingEnvironmentSection(Context context) {
        // Passes null attributes to the two-argument constructor, so the layout is inflated in one
        // place only.
        this(context, null);
    }

    public BuyPropertyDetailSurroundingEnvironmentSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the layout into this frame; setUp's findViewById for the grid depends on this
        // having run.
        LayoutInflater.from(context).inflate(R.layout.ui_buy_buypropertydetail_buypropertydetailsurroundingsection, this);
    }

    /**
     * Must run after construction and before any tap, since onItemClick reads the listener set
     * here; params.photos must be set by the caller.
     */
    public void setUp(Params params, Listener listener) {

        //Listenerの登録
        this.listener = listener;

        //適用部分はここからスタート
        PhotoGridView photoGridView = (PhotoGridView)findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailsurroundingsection_photogridview);
        //基本設定用のクラスをインスタンス化する
        PhotoGridView.PhotoGridOptions options = new PhotoGridView.PhotoGridOptions();

        //詳細で使用する場合
        options.captionLines = 2;

        //PhotoGridViewにオプションを適用させる
        photoGridView.setOptions(options);

        //リスナーを渡す
        photoGridView.setOnPhotoClickListener(this);
        //setUpで受け取った情報をアイテムとして登録
        photoGridView.setItems(params.photos);

    }

    //--------------------------------------------------------------------------
    //  Listeners
    //--------------------------------------------------------------------------

    @Override
    public final void onMoreRequested() {
        //詳細画面では動作は無し
    }

    /**
     * The position from the grid indexes into the converted list because the whole item list is
     * converted in grid order.
     */
    @Override
    public final void onItemClick(PhotoGridView view, int position) {
        //リスナーは物件詳細のアクティビティ
        BuyPropertyDetailActivity activity = (BuyPropertyDetailActivity) listener;
        //グリッドの写真をPhotoDtoに変換する
        ArrayList<PhotoDto> photos = new ArrayList<>();
        // Converts the grid's current items, not the Params list, so the viewer gets every item
        // the grid holds; for example, tapping the third of five photos sends five PhotoDtos and
        // position 2.
        for (PhotoGridView.PhotoGridItem item : view.getItems()) {
            PhotoDto dto = new PhotoDto(item.url, item.caption, item.category);
            // Same type value that the top section uses when it converts slide photos.
            dto.type = 3;
            photos.add(dto);
        }
        //フォトギャラリーへ遷移するためのイベントハンドリング
        activity.openPhotoViewer2(photos, position, true, "06-HON-XXX-OTHX-0003",
                activity.getString(R.string.label_buy_buypropertydetail_pv_title_photo_surrounding));
    }

}
