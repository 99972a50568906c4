/*
 * Shows a panorama thumbnail, a button and a caption, and reports taps on either the thumbnail or
 * the button. createViewData passes the response's panorama list through unchanged. setUp reads
 * only the first entry, so the list must be non-null and hold at least one element. Both image
 * views register this view as their click listener, and onClick forwards either tap to the
 * listener that setUp stored.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;
import jp.co.solnevan.android.suumo.legacy.util.UrlUtil;

import calvizo.core.util.DisplayUtil;

public class BuyPropertyDetailPanoramaSection extends LinearLayout implements View.OnClickListener {

  public interface ActionListener {
    void onPanoramaClicked();
  }

  public static class ViewData {
    public List<KrDetailResponseDto.PanoramaInfo> panoramaInfos;
  }

  public static ViewData createViewData(KrDetailResponseDto dto) {
    ViewData d = new ViewData();
    d.panoramaInfos = dto.panoramaInfoList;
    return d;
  }

  public ActionListener listener;

  public BuyPropertyDetailPanoramaSection(Context context) {
    this(context, null);
  }

  public BuyPropertyDetailPanoramaSection(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater inflater = LayoutInflater.from(context);
    inflater.inflate(R.layout.ui_buy_buypropertydetail_buypropertydetailpanoramasection, this);
  }

  public void setUp(ViewData viewData, ActionListener listener) {

    final ImageView thumbnailImageView = (ImageView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailpanoramasection_thumbnail_imageview);
    // サムネイル画像のアスペクト比は640x360に固定
    int width = DisplayUtil.getScreenWidth(getContext());
    // Uses the same sizing as the movie section: the height is the screen width times 0.56,
    // truncated. For example, 720 pixels wide gives 403.2, so 403.
    int height = (int) (width * 0.56);
    SuumoViewUtil.setSize(thumbnailImageView, width, height);
    thumbnailImageView.setOnClickListener(this);

    // A thumbnail loads only when the first entry's kind is "1", using that entry's URL with the
    // query thumb=1 appended. For any other kind the image view is sized but left without an
    // image.
    if ("1".equals(viewData.panoramaInfos.get(0).panoramaKbn)) {
      String thumbnailUrl = UrlUtil
          .appendQuery(viewData.panoramaInfos.get(0).panoramaUrl, "thumb=1");
      SuumoViewUtil.loadImage(thumbnailImageView, thumbnailUrl, R.drawable.bg_common_empty);
    }

    final ImageView buttonImageView = (ImageView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailpanoramasection_button_imageview);
    buttonImageView.setClickable(true);
    buttonImageView.setOnClickListener(this);

    this.listener = listener;
    SuumoViewUtil.setTextOrHide(
        (TextView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailpanoramasection_caption_textview)
        , viewData.panoramaInfos.get(0).panoramaCaption);
  }

  @Override
  public final void onClick(View v) {
    // The button and the thumbnail lead to the same callback, and taps on any other id are
    // ignored.
    if (v.getId() == R.id.ui_buy_buypropertydetail_buypropertydetailpanoramasection_button_imageview
        || v.getId() == R.id.ui_buy_buypropertydetail_buypropertydetailpanoramasection_thumbnail_imageview) {
      listener.onPanoramaClicked();
    }
  }

}
