/*
 * Shows a property's area guide: up to two map images in a photo slider, plus an optional
 * car-navigation comment. createViewData copies the two image URLs, their captions and the comment
 * out of the response. setUp hides whichever part has no data and routes the slider's taps through
 * this view. A tap reaches onPhotoClicked, which converts the slider items into PhotoDto objects
 * and hands them, with the tapped position, to the listener that setUp stored.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail;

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

/**
 * 地域案内セクション.
 */
public class BuyPropertyDetailLocalGuideSection extends FrameLayout implements PhotoSlideView.OnPhotoClickListener {

  public interface ActionListener {
    void onPhotoClicked(int position, ArrayList<PhotoDto> photos);
  }

  public static class ViewData {
    public String koikizuImageUrl;
    public String koikizuImageCaption;

    public String surroundingImageUrl;
    public String surroundingImageCaption;

    public String carNaviComment;
  }

  public static ViewData createViewData(KrDetailResponseDto dto) {
    ViewData d = new ViewData();
    d.koikizuImageUrl = dto.koikizuGazoUrl;
    d.koikizuImageCaption = dto.koikizuGazoCaption;
    d.surroundingImageUrl = dto.shuhenzuGazoUrl;
    d.surroundingImageCaption = dto.shuhenzuGazoCaption;
    d.carNaviComment = dto.carNaviComment;
    return d;
  }

  /**
   * Assigned only in setUp's branch where at least one image URL is non-blank, which is also the
   * only branch that registers for photo clicks.
   */
  public ActionListener listener;

  public BuyPropertyDetailLocalGuideSection(Context context) {
    this(context, null);
  }

  public BuyPropertyDetailLocalGuideSection(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater inflater = LayoutInflater.from(context);
    inflater.inflate(R.layout.ui_buy_buypropertydetail_buypropertydetaillocalguidesection, this);
  }

  public void setUp(ViewData viewData, ActionListener listener) {
    ViewGroup localGuideLayout = (ViewGroup) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetaillocalguidesection_local_guide_layout);
    // When both URLs are blank, the whole image area is hidden and the slider is never configured.
    // When only one URL is present, the slider gets a single photo.
    if (!StringUtil.isNotBlank(viewData.koikizuImageUrl) && !StringUtil.isNotBlank(viewData.surroundingImageUrl)) {
      localGuideLayout.setVisibility(View.GONE);
    } else {
      ArrayList<PhotoSlideView.Photo> photos = new ArrayList<PhotoSlideView.Photo>();
      // The order is fixed: the koikizu image comes before the surrounding image, so when both
      // exist they sit at positions 0 and 1.
      if (StringUtil.isNotBlank(viewData.koikizuImageUrl)) {
        PhotoSlideView.Photo p = new PhotoSlideView.Photo(viewData.koikizuImageUrl, viewData.koikizuImageCaption, null);
        p.enabled = false;
        photos.add(p);
      }
      if (StringUtil.isNotBlank(viewData.surroundingImageUrl)) {
        PhotoSlideView.Photo p = new PhotoSlideView.Photo(viewData.surroundingImageUrl, viewData.surroundingImageCaption,
            null);
        p.enabled = false;
        photos.add(p);
      }
      PhotoSlideView photoSlideView = (PhotoSlideView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetaillocalguidesection_local_guide_photoslideview);
      PhotoSlideView.Options options = new PhotoSlideView.Options();
      // Caption style 2 and page margin 300 are applied through setOptions before the items are
      // set.
      options.captionStyle = 2;
      options.pageMargin = 300;
      photoSlideView.setOptions(options);
      photoSlideView.setOnPhotoClickListener(this);
      photoSlideView.setItems(photos);

      this.listener = listener;
    }

    ViewGroup carNaviLayout = (ViewGroup) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetaillocalguidesection_car_navi_layout);
    // The comment is shown when it is non-blank; otherwise the car-navigation block is hidden,
    // independently of the image area.
    if (StringUtil.isNotBlank(viewData.carNaviComment)) {
      TextView textView = (TextView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetaillocalguidesection_car_navi_textview);
      textView.setText(viewData.carNaviComment);
    } else {
      carNaviLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public final void onPhotoClicked(PhotoSlideView photoSlideView, int position) {
    // Rebuilds the list from the slider's current items rather than from viewData. Each PhotoDto
    // gets the item's URL and caption and the constant 3.
    ArrayList<PhotoDto> photos = new ArrayList<PhotoDto>();
    for (PhotoSlideView.Photo photo : photoSlideView.getItems()) {
      photos.add(new PhotoDto(photo.imageUrl, photo.caption, 3));
    }
    listener.onPhotoClicked(position, photos);
  }

}
