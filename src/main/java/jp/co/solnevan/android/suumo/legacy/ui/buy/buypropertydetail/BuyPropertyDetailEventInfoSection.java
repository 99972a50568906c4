/*
 * Renders a property's event text inside a shared image-and-button layout. createViewData copies
 * the event field out of the detail response, the constructor inflates the layout into this view,
 * and setUp must run afterwards because it looks up that layout's children.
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

public class BuyPropertyDetailEventInfoSection extends LinearLayout {

  public static class ViewData {
    public String eventInfo;
  }

  public static ViewData createViewData(KrDetailResponseDto dto) {
    ViewData d = new ViewData();
    d.eventInfo = dto.eventJoho;
    return d;
  }

  public BuyPropertyDetailEventInfoSection(Context context) {
    this(context, null);
  }

  public BuyPropertyDetailEventInfoSection(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater inflater = LayoutInflater.from(context);
    inflater.inflate(R.layout.ui_buy_buypropertydetail_common_with_image_and_button_section, this);
  }

  /**
   * Hides the shared layout's image view so that only the text shows, then sets that text from
   * viewData.eventInfo exactly as given.
   */
  public void setUp(ViewData viewData) {
    ((ImageView) findViewById(R.id.ui_buy_buypropertydetail_common_with_image_and_button_setction_imageview))
        .setVisibility(View.GONE);
    ((TextView) findViewById(R.id.ui_buy_buypropertydetail_common_with_image_and_button_setction_textview))
        .setText(viewData.eventInfo);
  }

}
