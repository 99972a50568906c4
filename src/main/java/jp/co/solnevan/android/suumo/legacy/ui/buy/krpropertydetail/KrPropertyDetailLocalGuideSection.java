/*
 * Shows up to two map images, the koikizu and shuhenzu images, in a PhotoSlideView, plus an
 * optional car navigation comment. Photo taps are reported to a listener together with the slide
 * items converted to PhotoDto objects. buildViewData copies URLs, captions and the comment from
 * the DTO. setUp adds each image whose URL is not blank, koikizu first, and hides the map layout
 * when both URLs are blank. It hides the car navigation layout when the comment is blank.
 * onPhotoClicked rebuilds the photo list from the slide view's own items.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.ui.PhotoSlideView;

import calvizo.core.util.StringUtil;

public class KrPropertyDetailLocalGuideSection extends FrameLayout implements PhotoSlideView.OnPhotoClickListener {

    public interface ActionListener {
        void onPhotoClick(int position, ArrayList images);
    }

    // 周辺地図の表示に必要な情報を持つクラス
    public static class ViewData {
        public String koikizuImageUrl;
        public String koikizuCaption;
        public String shuhenzuImageUrl;
        public String shuhenzuCaption;
        public String carNaviComment;
    }


    public ActionListener listener;

    public KrPropertyDetailLocalGuideSection(Context context) {
        this(context, null);
    }

    public KrPropertyDetailLocalGuideSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ui_buy_krpropertydetail_krpropertydetaillocalguidesection, this);
    }

    /**
     * Plain copy with no checks; blank handling happens in setUp.
     */
    public static ViewData buildViewData(KrDetailResponseDto dto) {
        ViewData data = new ViewData();
        data.koikizuImageUrl = dto.koikizuGazoUrl;
        data.koikizuCaption = dto.koikizuGazoCaption;
        data.shuhenzuImageUrl = dto.shuhenzuGazoUrl;
        data.shuhenzuCaption = dto.shuhenzuGazoCaption;
        data.carNaviComment = dto.carNaviComment;
        return data;
    }

    public void setUp(ViewData data, ActionListener actionListener) {
        ViewGroup localGuideLayout = findViewById(R.id.ui_buy_krpropertydetail_krpropertydetaillocalguidesection_local_guide_layout);
        // Hidden only when both URLs are blank. With one URL present, the slider gets a one-item
        // list.
        if (!StringUtil.isNotBlank(data.koikizuImageUrl) && !StringUtil.isNotBlank(data.shuhenzuImageUrl)) {
            // 画像URLがどちらもない場合
            localGuideLayout.setVisibility(View.GONE);
        } else {
            // 画像URLが1つでもある場合
            ArrayList<PhotoSlideView.Photo> items = new ArrayList<>();
            if (StringUtil.isNotBlank(data.koikizuImageUrl)) {
                PhotoSlideView.Photo photo = new PhotoSlideView.Photo(data.koikizuImageUrl, data.koikizuCaption, null);
                // Each photo gets a null third constructor argument and enabled set to false
                // before it is added.
                photo.enabled = false;
                items.add(photo);
            }
            // Checked separately from the first URL, so with only a shuhenzu URL the list holds
            // that one photo at index 0.
            if (StringUtil.isNotBlank(data.shuhenzuImageUrl)) {
                PhotoSlideView.Photo photo = new PhotoSlideView.Photo(data.shuhenzuImageUrl, data.shuhenzuCaption, null);
                photo.enabled = false;
                items.add(photo);
            }

            PhotoSlideView camlocalGuidePhotoView = (PhotoSlideView) findViewById(R.id.ui_buy_krpropertydetail_krpropertydetaillocalguidesection_local_guide_photoslideview);
            PhotoSlideView.Options options = new PhotoSlideView.Options();
            // Both option values are set on a fresh Options object and applied before the items
            // are given to the slide view.
            options.captionStyle = 2;
            options.pageMargin = 300;
            camlocalGuidePhotoView.setOptions(options);
            camlocalGuidePhotoView.setOnPhotoClickListener(this);
            camlocalGuidePhotoView.setItems(items);

            // listener is assigned only in this branch; when both URLs are blank there are no
            // photos to tap.
            listener = actionListener;
        }

        ViewGroup carNaviLayout = findViewById(R.id.ui_buy_krpropertydetail_krpropertydetaillocalguidesection_car_navi_layout);
        // The text is written only when the comment is not blank; otherwise the whole car
        // navigation layout is hidden.
        if (StringUtil.isNotBlank(data.carNaviComment)) {
            TextView carNaviTextView = (TextView) findViewById(R.id.ui_buy_krpropertydetail_krpropertydetaillocalguidesection_car_navi_textview);
            carNaviTextView.setText(data.carNaviComment);
        } else {
            // カーナビコメントが無い場合は、表示しない。
            carNaviLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPhotoClicked(PhotoSlideView v, int pos) {
        // Each slide item becomes a PhotoDto with its URL, its caption and the same fixed third
        // argument, 3, in the order of v.getItems(). pos is passed to the listener unchanged.
        ArrayList<PhotoDto> dtoList = new ArrayList<>();
        for (PhotoSlideView.Photo photo : v.getItems()){
            dtoList.add(new PhotoDto(photo.imageUrl, photo.caption, 3));
        }
        listener.onPhotoClick(pos, dtoList);
    }
}
