/*
 * Shows a movie thumbnail with its caption for a property and reports thumbnail taps to a
 * listener. buildViewData copies the movie access key and caption from the DTO. setUp sizes the
 * thumbnail from the screen width and builds its URL from a string resource plus the access key.
 * It loads the image with an empty-background drawable as the fallback and passes the caption to
 * setTextOrHide.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail;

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

public class KrPropertyDetailMovieSection extends LinearLayout implements View.OnClickListener {
    public static class ViewData {
        public String movieAccessKey;
        public String caption;
    }

    public interface ActionListener {
        void onThumbnailClick();
    }


    public ActionListener listener;

    public KrPropertyDetailMovieSection(Context context) {
        this(context, null);
    }

    public KrPropertyDetailMovieSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ui_buy_krpropertydetail_krpropertydetailmoviesection, this);
    }

    public static ViewData buildViewData(KrDetailResponseDto dto) {
        ViewData data = new ViewData();
        data.movieAccessKey = dto.dogaAccessKey;
        data.caption = dto.dogaCaption;
        return data;
    }

    public void setUp(ViewData data, ActionListener actionListener) {
        ImageView thumbnail = (ImageView) findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailmoviesection_thumbnail_imageview);
        // サムネイルのセット
        final int screenWidth = DisplayUtil.getScreenWidth(getContext());
        // Height is 0.56 of the width, truncated by the int cast: a screen 1080px wide gives 1080
        // x 604 (604.8 truncated).
        SuumoViewUtil.setSize(thumbnail, screenWidth, (int) (screenWidth * 0.56));
        // The key is appended after '&' with no encoding. For a resource value X and key abc the
        // URL is "X&akey=abc", and a null key becomes the text "null".
        String thumbnailUrl = String.format("%1$s&akey=%2$s",
                getContext().getResources().getString(R.string.kr_movie_thumbnail_url), data.movieAccessKey);
        SuumoViewUtil.loadImage(thumbnail, thumbnailUrl, R.drawable.bg_common_empty);
        thumbnail.setOnClickListener(this);

        // 外部からこのサムネイルがクリックされた際にコールバックする
        // リスナーをメンバーに保持
        this.listener = actionListener;

        TextView caption = (TextView) findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailmoviesection_caption_textview);
        SuumoViewUtil.setTextOrHide(caption, data.caption);
    }

    @Override
    public final void onClick(View v) {
        final int id = v.getId();

        // Only the thumbnail id fires the callback, even though this class accepts clicks from any
        // view it is registered on.
        if (id == R.id.ui_buy_krpropertydetail_krpropertydetailmoviesection_thumbnail_imageview) {
            this.listener.onThumbnailClick();
        }
    }
}
