/*
 * Shows a movie thumbnail scaled to the screen width, with a caption, and reports thumbnail taps
 * to a listener. setUp sizes the thumbnail, loads an image URL that ImageUrlBuilder builds from
 * the thumbnail path (with a placeholder drawable), and sets the caption. onClick forwards only
 * clicks on the thumbnail.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ha.ImageUrlBuilder;

import jp.co.solnevan.android.suumo.R;

import n9.ToastHelper;

import vb.DimensionUtil;

/**
 * 詳細画面用 動画セクション
 */
public class KrPropertyDetailMovieSection extends LinearLayout implements View.OnClickListener {
    public interface MovieSectionListener {
        void onThumbnailClicked();
    }

    static public final class MovieSectionData {
        public String thumbnailUrl;
        public String caption;
    }

    public MovieSectionListener listener;

    public KrPropertyDetailMovieSection(Context context) {
        this(context, null);
    }

    public KrPropertyDetailMovieSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ui_buy_krpropertydetail_krpropertydetailmoviesection, this);
    }

    public void setUp(MovieSectionData data, MovieSectionListener listener) {
        ImageView thumbnailView = (ImageView) findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailmoviesection_thumbnail_imageview);
        int screenWidth = DimensionUtil.getScreenWidth(getContext());
        // Height is 0.56 of the screen width, truncated to int: a 1080 px wide screen gives a 1080
        // by 604 thumbnail, since 1080 * 0.56 = 604.8.
        ToastHelper.setSize(thumbnailView, screenWidth, (int) (screenWidth * 0.56));
        // The raw thumbnailUrl goes through ImageUrlBuilder with the context before loading;
        // bg_common_empty is passed as the placeholder.
        ToastHelper.setImageUrlWithPlaceholder(thumbnailView, ImageUrlBuilder.buildUrl(getContext(), data.thumbnailUrl), R.drawable.bg_common_empty);
        thumbnailView.setOnClickListener(this);
        // onClick calls this listener without a null check.
        this.listener = listener;

        TextView captionView = (TextView) findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailmoviesection_caption_textview);
        ToastHelper.setCaptionText(captionView, data.caption);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.ui_buy_krpropertydetail_krpropertydetailmoviesection_thumbnail_imageview) {
            listener.onThumbnailClicked();
        }
    }
}
