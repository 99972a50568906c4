/*
 * Turns the response's surrounding-environment images into PhotoGridView.Photo items and shows
 * them in a grid with two caption lines. Photo taps go on to the listener, and the grid's "more"
 * callback is ignored. When ArrayUtil.isNotEmpty reports the source list as empty, photos stays
 * null and that null is what setUp hands to the grid.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.ui.PhotoGridView;
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil;

/**
 * 物件詳細画面 周辺環境セクション。
 *
 */
public class KrPropertyDetailSurroundingEnvironmentSection extends LinearLayout implements PhotoGridView.OnPhotoClickListener {

    public static class ViewData {
        public ArrayList<PhotoGridView.Photo> photos;
    }
    public static interface ActionListener {
        void onPhotoClick(PhotoGridView gridView, int index);
    }

    public ActionListener actionListener;

    public static ViewData createViewData(KrDetailResponseDto data) {
        ViewData viewData = new ViewData();
        if (ArrayUtil.isNotEmpty(data.shuhenKankyoGazoList)) {
            viewData.photos = new ArrayList<PhotoGridView.Photo>();
            // Source order is preserved, so a grid index maps back to the same position in
            // shuhenKankyoGazoList. The image category is stored in the photo's link field.
            for (KrDetailResponseDto.ShuhenKankyoGazo gazo : data.shuhenKankyoGazoList) {
                PhotoGridView.Photo photo = new PhotoGridView.Photo();
                photo.imageUrl = gazo.gazoUrl;
                photo.caption = gazo.gazoCaption;
                photo.link = gazo.gazoCategory;
                viewData.photos.add(photo);
            }
        }
        return viewData;
    }

    public KrPropertyDetailSurroundingEnvironmentSection(Context context) {
        this(context, null);
    }

    public KrPropertyDetailSurroundingEnvironmentSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ui_buy_krpropertydetail_krpropertydetailsurroundingenvironmentsection, this);
        setOrientation(VERTICAL);
    }

    public void setUp(ViewData viewData, ActionListener actionListener) {
        // Stored before the grid listener is attached, so the listener is set by the time any
        // photo tap arrives.
        this.actionListener = actionListener;

        PhotoGridView.Options options = new PhotoGridView.Options();
        // Options are applied before the items, so the two-line caption limit is set when the
        // photos are handed over.
        options.captionLines = 2;
        PhotoGridView photoGridView = (PhotoGridView)findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailsurroundingenvironmentsection_photogridview);
        photoGridView.setOptions(options);
        photoGridView.setOnPhotoClickListener(this);
        photoGridView.setItems(viewData.photos);
    }

    @Override
    public final void onPhotoClicked(PhotoGridView view, int index) {
        // Passes the grid view and index through unchanged.
        actionListener.onPhotoClick(view, index);
    }

    @Override
    public final void onMoreClicked() {
        // 何もしない
    }

}
