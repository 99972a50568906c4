/*
 * Shows a property's movie thumbnail with its caption and reports taps on the thumbnail.
 * createViewData copies the movie access key and caption from the response. setUp sizes the
 * thumbnail to the screen width, builds its URL from a string resource plus the access key, loads
 * it, and stores the listener. setUp must run before any tap, because onClick calls the listener
 * that setUp stores.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;

import calvizo.core.util.DisplayUtil;

public class BuyPropertyDetailMovieSection extends LinearLayout implements View.OnClickListener {

  public interface ActionListener {
    void onMovieClicked();
  }

  public static class ViewData {
    public String movieAccessKey;
    public String movieCaption;
  }

  public static ViewData createViewData(KrDetailResponseDto dto) {
    ViewData d = new ViewData();
    d.movieAccessKey = dto.dogaAccessKey;
    d.movieCaption = dto.dogaCaption;
    return d;
  }

  public ActionListener listener;

  public BuyPropertyDetailMovieSection(Context context) {
    this(context, null);
  }

  public BuyPropertyDetailMovieSection(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater inflater = LayoutInflater.from(context);
    inflater.inflate(R.layout.ui_buy_buypropertydetail_buypropertydetailmoviesection, this);
  }

  public void setUp(ViewData viewData, ActionListener listener) {
    ImageView thumbnailImaageView = (ImageView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailmoviesection_thumbnail_imageview);
    // サムネイル画像のアスペクト比は640x360に固定
    int width = DisplayUtil.getScreenWidth(getContext());
    // The height is 0.56 of the width, truncated: a 1080-pixel-wide screen gives 604.8, so 604.
    int height = (int) (width * 0.56);
    SuumoViewUtil.setSize(thumbnailImaageView, width, height);
    String accesskey = viewData.movieAccessKey;
    // Appends the key as an akey parameter after the resource URL: base "U" and key "K" give
    // "U&akey=K", so the resource string is expected to already carry a query part.
    String thumbnailUrl = String.format("%1$s&akey=%2$s",
        getContext().getResources().getString(R.string.kr_movie_thumbnail_url), accesskey);
    SuumoViewUtil.loadImage(thumbnailImaageView, thumbnailUrl, R.drawable.bg_common_empty);
    thumbnailImaageView.setOnClickListener(this);

    this.listener = listener;

    SuumoViewUtil.setTextOrHide((TextView) this
        .findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailmoviesection_caption_textview), viewData.movieCaption);
  }

  @Override
  public final void onClick(View v) {
    // Only the thumbnail registers this listener, so this id check passes only for thumbnail taps.
    if (v.getId() == R.id.ui_buy_buypropertydetail_buypropertydetailmoviesection_thumbnail_imageview) {
      listener.onMovieClicked();
    }
  }

}
