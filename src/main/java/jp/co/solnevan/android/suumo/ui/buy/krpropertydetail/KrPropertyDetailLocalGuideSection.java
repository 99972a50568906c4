/*
 * Shows up to two local guide photos in a PhotoSlideView and an optional car navigation text,
 * hiding each part when its data is empty. setUp builds slide photos only for the URLs that
 * StringUtils.isNotEmpty accepts. It then configures and fills the slide view and registers this
 * section as its photo click listener. When a photo is tapped, onPhotoClick turns each slide item
 * into a PhotoDto and passes that list and the tapped index to the LocalGuideListener.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.dto.app.PhotoDto;
import jp.co.solnevan.android.suumo.ui.PhotoSlideView;

import vb.StringUtils;

/**
 * 詳細画面用 ローカルガイドセクション
 */
public class KrPropertyDetailLocalGuideSection extends FrameLayout implements PhotoSlideView.PhotoClickListener {
    public interface LocalGuideListener {
        void onPhotosSelected(List<PhotoDto> photos, int index);
    }

    static public final class LocalGuideData {
        public String photo1Url;
        public String photo1Caption;
        public String photo2Url;
        public String photo2Caption;
        public String carNaviText;
    }

    /**
     * Assigned only in the branch that shows photos; onPhotoClick can only fire from the slide
     * view set up in that same branch.
     */
    public LocalGuideListener listener;

    public KrPropertyDetailLocalGuideSection(Context context) {
        this(context, null);
    }

    public KrPropertyDetailLocalGuideSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ui_buy_krpropertydetail_krpropertydetaillocalguidesection, this);
    }

    public void setUp(LocalGuideData data, LocalGuideListener listener) {
        ViewGroup localGuideLayout = (ViewGroup) findViewById(R.id.ui_buy_krpropertydetail_krpropertydetaillocalguidesection_local_guide_layout);
        // The photo block shows if either URL is non-empty. With only photo2Url set, the list has
        // one item, so index 0 then refers to the second photo.
        if (StringUtils.isNotEmpty(data.photo1Url) || StringUtils.isNotEmpty(data.photo2Url)) {
            ArrayList<PhotoSlideView.SlidePhoto> photos = new ArrayList<PhotoSlideView.SlidePhoto>();
            if (StringUtils.isNotEmpty(data.photo1Url)) {
                PhotoSlideView.SlidePhoto photo = new PhotoSlideView.SlidePhoto(data.photo1Url, data.photo1Caption, null);
                photo.visible = false;
                photos.add(photo);
            }
            if (StringUtils.isNotEmpty(data.photo2Url)) {
                PhotoSlideView.SlidePhoto photo = new PhotoSlideView.SlidePhoto(data.photo2Url, data.photo2Caption, null);
                photo.visible = false;
                photos.add(photo);
            }
            PhotoSlideView photoSlideView = (PhotoSlideView) findViewById(R.id.ui_buy_krpropertydetail_krpropertydetaillocalguidesection_local_guide_photoslideview);
            // Style and gap are handed to the slide view before its listener and items are set.
            PhotoSlideView.SlideOptions options = new PhotoSlideView.SlideOptions();
            options.style = 2;
            options.gap = 300;
            photoSlideView.setOptions(options);
            photoSlideView.setOnPhotoClickListener(this);
            photoSlideView.setItems(photos);
            this.listener = listener;
        } else {
            localGuideLayout.setVisibility(View.GONE);
        }

        ViewGroup carNaviLayout = (ViewGroup) findViewById(R.id.ui_buy_krpropertydetail_krpropertydetaillocalguidesection_car_navi_layout);
        // The car navigation part is decided independently of the photos, so when both are empty
        // the section shows neither block.
        if (StringUtils.isNotEmpty(data.carNaviText)) {
            TextView carNaviTextView = (TextView) findViewById(R.id.ui_buy_krpropertydetail_krpropertydetaillocalguidesection_car_navi_textview);
            carNaviTextView.setText(data.carNaviText);
        } else {
            carNaviLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPhotoClick(PhotoSlideView view, int index) {
        // Rebuilds the list from view.getItems() on each tap instead of keeping the data from
        // setUp. Each entry carries the slide's URL and caption plus the constant 3 as its third
        // argument.
        ArrayList<PhotoDto> photos = new ArrayList<PhotoDto>();
        for (PhotoSlideView.SlidePhoto photo : view.getItems()) {
            photos.add(new PhotoDto(photo.imageUrl, photo.caption, 3));
        }
        // The index is passed through as received from the slide view, and the listener is called
        // without a null check.
        listener.onPhotosSelected(photos, index);
    }
}
