/*
 * Shows one image with a caption and reports taps on the image to a listener. The caller
 * constructs the view, then calls setUp with the data and listener. setUp finds both child views
 * in the inflated layout, registers this section as the image's click listener, and hands the URL
 * and caption to ToastHelper. onClick forwards only clicks whose id matches the image view.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;

import n9.ToastHelper;

/**
 * 詳細画面用 区画図セクション
 */
public class KrPropertyDetailCompartmentFigureSection extends FrameLayout implements View.OnClickListener {
    public interface CompartmentFigureSectionListener {
        void onImageClicked();
    }

    static public final class CompartmentFigureSectionData {
        public String imageUrl;
        public String caption;
    }

    /**
     * Assigned in setUp before the image gets its click listener, so any click reaching onClick
     * finds it set; onClick does not check it for null.
     */
    public CompartmentFigureSectionListener listener;

    public KrPropertyDetailCompartmentFigureSection(Context context) {
        this(context, null);
    }

    public KrPropertyDetailCompartmentFigureSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ui_buy_krpropertydetail_krpropertydetailcompartmentfiguresection, this);
    }

    public void setUp(CompartmentFigureSectionData data, CompartmentFigureSectionListener listener) {
        this.listener = listener;

        ImageView imageView = (ImageView) findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailcompartmentfiguresection_imageview);
        imageView.setOnClickListener(this);
        ToastHelper.setImageUrl(imageView, data.imageUrl);

        TextView captionView = (TextView) findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailcompartmentfiguresection_caption_textview);
        ToastHelper.setCaptionText(captionView, data.caption);
    }

    @Override
    public final void onClick(View view) {
        // Only the image view's id triggers the callback; any other view passed in is ignored.
        if (view.getId() == R.id.ui_buy_krpropertydetail_krpropertydetailcompartmentfiguresection_imageview) {
            listener.onImageClicked();
        }
    }
}
