/*
 * Shows a pamphlet thumbnail and caption, and opens the photo viewer on the pamphlet image when
 * the thumbnail is tapped. setUp loads the thumbnail from a URL resized to 200 by 200, stores the
 * host and registers the click listener. The click handler reads the image URL and caption from
 * the host, cast to BuyPropertyDetailActivity, instead of from PamphletData.
 */
package jp.co.solnevan.android.suumo.ui.buy.buypropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import image.ImageUrlBuilder;

import java.util.Collections;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.buy.BuyPropertyDetailActivity;
import jp.co.solnevan.android.suumo.dto.app.PhotoDto;

import helper.ToastHelper;

public class BuyPropertyDetailPamphletSection extends LinearLayout implements View.OnClickListener {

    public static final class PamphletData {
        public String imageUrl;
        public String caption;
    }

    public interface PamphletHost {
    }

    public PamphletHost host;

    public BuyPropertyDetailPamphletSection(Context context) {
        this(context, null);
    }

    public BuyPropertyDetailPamphletSection(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(
                R.layout.ui_buy_buypropertydetail_buypropertydetailpamphletsection, this);
    }

    public void setUp(PamphletData data, PamphletHost host) {
        // サムネイル
        final String thumnailUrl = ImageUrlBuilder.buildResizedUrl(getContext(), data.imageUrl, 200, 200);
        ImageView pamphletImageView = (ImageView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailpamphletsection_imageview);
        ToastHelper.loadImage(pamphletImageView, thumnailUrl);
        pamphletImageView.setOnClickListener(this);

        // Stored only for onClick, which casts it to BuyPropertyDetailActivity.
        this.host = host;

        // キャプション
        TextView pamphletCaption = (TextView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailotherpropertypamphletsection_textview);
        ToastHelper.setCaptionText(pamphletCaption, data.caption);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.ui_buy_buypropertydetail_buypropertydetailpamphletsection_imageview) {
            // The viewer gets a one-element list and start position 0. The host must be a
            // BuyPropertyDetailActivity whose krDetail is set.
            final BuyPropertyDetailActivity owner = (BuyPropertyDetailActivity) host;
            owner.openPhotoViewer(Collections.singletonList(
                    new PhotoDto(owner.krDetail.pamphletGazoUrl, owner.krDetail.pamphletGazoCaption, 3)),
                    0, true, "06-HON-XXX-OTHX-0012",
                    owner.getString(R.string.label_buy_buypropertydetail_pv_title_photo_pamphlet));
        }
    }
}
