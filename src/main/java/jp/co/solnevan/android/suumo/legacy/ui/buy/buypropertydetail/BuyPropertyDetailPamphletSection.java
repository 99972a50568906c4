/*
 * Shows a pamphlet thumbnail with its caption and reports taps on the thumbnail. createViewData
 * copies the image URL and caption from the response. setUp shrinks the URL, loads the image,
 * stores the listener and fills in the caption. onClick forwards thumbnail taps to that listener,
 * so setUp must run first.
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
import jp.co.solnevan.android.suumo.legacy.ws.SuumoUrl;

public class BuyPropertyDetailPamphletSection extends LinearLayout implements View.OnClickListener {

  public interface ActionListener {
    void onPamphletClicked();
  }

  public static class ViewData {
    public String pamphletImageUrl;
    public String pamphletCaption;
  }

  public static ViewData createViewData(KrDetailResponseDto dto) {
    ViewData d = new ViewData();
    d.pamphletImageUrl = dto.pamphletGazoUrl;
    d.pamphletCaption = dto.pamphletGazoCaption;
    return d;
  }

  public ActionListener listener;

  public BuyPropertyDetailPamphletSection(Context context) {
    this(context, null);
  }

  public BuyPropertyDetailPamphletSection(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater inflater = LayoutInflater.from(context);
    inflater.inflate(R.layout.ui_buy_buypropertydetail_buypropertydetailpamphletsection, this);
  }

  /**
   * Before loading, the image URL goes through SuumoUrl.resizeImageUrl with 200 and 200, so the
   * view requests the resized address rather than the raw one. The caption is set with
   * setTextOrDash, whereas the movie and panorama sections use setTextOrHide for theirs.
   */
  public void setUp(ViewData viewData, ActionListener listener) {
    // サムネイルを小さくする
    String thumbnailUrl = SuumoUrl.resizeImageUrl(getContext(), 200, 200, viewData.pamphletImageUrl);

    ImageView thumbnailImageView = (ImageView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailpamphletsection_imageview);
    SuumoViewUtil.loadImageWithDefaultPlaceholder(thumbnailImageView, thumbnailUrl);
    thumbnailImageView.setOnClickListener(this);

    this.listener = listener;
    SuumoViewUtil.setTextOrDash((TextView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailotherpropertypamphletsection_textview),
        viewData.pamphletCaption);
  }

  @Override
  public final void onClick(View v) {
    // The thumbnail is the only view registered with this listener, so only its taps reach
    // onPamphletClicked.
    if (v.getId() == R.id.ui_buy_buypropertydetail_buypropertydetailpamphletsection_imageview) {
      listener.onPamphletClicked();
    }
  }

}
