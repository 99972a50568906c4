/*
 * Shows a pamphlet image with caption text and reports taps on the image to a listener. The caller
 * constructs the section and then calls setUp. setUp loads the image URL through ToastHelper,
 * makes this section the image's click listener, stores the listener, and sets the caption as body
 * text. onClick calls onPamphletClicked only for the image's id.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;

import n9.ToastHelper;

/**
 * 詳細画面用 パンフレットセクション
 */
public class KrPropertyDetailPamphletSection extends LinearLayout implements View.OnClickListener {
    public interface PamphletSectionListener {
        void onPamphletClicked();
    }

    static public final class PamphletSectionData {
        public String imageUrl;
        public String caption;
    }

    public PamphletSectionListener listener;

    public KrPropertyDetailPamphletSection(Context context) {
        this(context, null);
    }

    public KrPropertyDetailPamphletSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ui_buy_krpropertydetail_krpropertydetailpamphletsection, this);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setUp(PamphletSectionData data, PamphletSectionListener listener) {
        ImageView imageView = (ImageView) findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailpamphletsection_imageview);
        ToastHelper.setImageUrl(imageView, data.imageUrl);
        imageView.setOnClickListener(this);
        // onClick uses this listener without a null check.
        this.listener = listener;

        TextView captionView = (TextView) findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailotherpropertypamphletsection_textview);
        // The caption goes through setBodyText, not setCaptionText as in the compartment and movie
        // sections.
        ToastHelper.setBodyText(captionView, data.caption);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.ui_buy_krpropertydetail_krpropertydetailpamphletsection_imageview) {
            listener.onPamphletClicked();
        }
    }
}
