/*
 * Fills the local-guide block of the property detail screen. Up to two photos go into a
 * PhotoSlideView and the car navigation text into a TextView, and each part whose inputs are empty
 * is set to GONE. When a slide is tapped, the section rebuilds the photo list from the slide view
 * and passes it to the host, cast to BuyPropertyDetailActivity, to open the photo viewer. setUp
 * stores the host and registers the click listener, so it must run before any tap.
 */
package jp.co.solnevan.android.suumo.ui.buy.buypropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.buy.BuyPropertyDetailActivity;
import jp.co.solnevan.android.suumo.dto.app.PhotoDto;
import jp.co.solnevan.android.suumo.ui.PhotoSlideView;

import util.StringUtils;

public class BuyPropertyDetailLocalGuideSection extends FrameLayout implements PhotoSlideView.PhotoClickListener {

    /**
     * Plain holder filled by the caller. A URL or text counts as absent when
     * StringUtils.isNotEmpty is false for it, and a caption is read only together with its URL.
     */
    public static final class LocalGuideData {
        public String firstPhotoUrl;
        public String firstPhotoCaption;
        public String secondPhotoUrl;
        public String secondPhotoCaption;
        public String carNaviText;
    }

    public interface LocalGuideHost {
    }

    /**
     * Assigned by setUp only on the branch that shows photos. onPhotoClick casts it to
     * BuyPropertyDetailActivity, so it must be that activity.
     */
    public LocalGuideHost host;

    public BuyPropertyDetailLocalGuideSection(Context context) {
        this(context, null);
    }

    public BuyPropertyDetailLocalGuideSection(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ui_buy_buypropertydetail_buypropertydetaillocalguidesection,
                this);
    }

    public void setUp(LocalGuideData data, LocalGuideHost host) {
        final ViewGroup localGuideLayout = (ViewGroup) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetaillocalguidesection_local_guide_layout);
        // スライド画像
        if (StringUtils.isNotEmpty(data.firstPhotoUrl) || StringUtils.isNotEmpty(data.secondPhotoUrl)) {

            // The first photo is added before the second, so with both URLs position 0 is the
            // first photo; with only the second URL, that photo alone sits at position 0.
            ArrayList<PhotoSlideView.SlidePhoto> slidePhotos = new ArrayList<PhotoSlideView.SlidePhoto>();
            if (StringUtils.isNotEmpty(data.firstPhotoUrl)) {
                PhotoSlideView.SlidePhoto slidePhoto = new PhotoSlideView.SlidePhoto(data.firstPhotoUrl,
                        data.firstPhotoCaption, null);
                slidePhoto.visible = false;
                slidePhotos.add(slidePhoto);
            }
            if (StringUtils.isNotEmpty(data.secondPhotoUrl)) {
                PhotoSlideView.SlidePhoto slidePhoto = new PhotoSlideView.SlidePhoto(data.secondPhotoUrl,
                        data.secondPhotoCaption, null);
                slidePhoto.visible = false;
                slidePhotos.add(slidePhoto);
            }

            final PhotoSlideView slidePhotoView = (PhotoSlideView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetaillocalguidesection_local_guide_photoslideview);
            PhotoSlideView.SlideOptions opts = new PhotoSlideView.SlideOptions();
            opts.style = 2;
            opts.gap = 300;
            // The options and the click listener are set on the view before its items are
            // supplied.
            slidePhotoView.setOptions(opts);
            slidePhotoView.setOnPhotoClickListener(this);
            slidePhotoView.setItems(slidePhotos);

            this.host = host;
        } else {
            // With neither URL present the whole photo layout is hidden, and host is left as it
            // was.
            localGuideLayout.setVisibility(View.GONE);
        }

        // カーナビ情報
        final ViewGroup carNaviLayout = (ViewGroup) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetaillocalguidesection_car_navi_layout);
        if (StringUtils.isNotEmpty(data.carNaviText)) {
            TextView textView = (TextView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetaillocalguidesection_car_navi_textview);
            textView.setText(data.carNaviText);
        } else {
            // The car navigation part is hidden on its own, whatever happened to the photo block
            // above.
            carNaviLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPhotoClick(PhotoSlideView pager, int position) {
        // Builds the list from the view's current items rather than from LocalGuideData, keeping
        // their order so position points at the same photo in the viewer. Each entry gets the
        // fixed third argument 3.
        final ArrayList<PhotoDto> list = new ArrayList<PhotoDto>();
        for (PhotoSlideView.SlidePhoto sp : pager.getItems()) {
            list.add(new PhotoDto(sp.imageUrl, sp.caption, 3));
        }
        final BuyPropertyDetailActivity owner = (BuyPropertyDetailActivity) host;
        owner.openPhotoViewer(list, position, false, "06-HON-XXX-OTHX-0003",
                owner.getString(R.string.label_buy_buypropertydetail_pv_title_photo_local_guide_map));
    }

}
