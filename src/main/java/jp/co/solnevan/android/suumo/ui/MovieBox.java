/*
 * Shows a box telling the user a movie is available, with a thumbnail, a caption and a play
 * button. The whole box, the thumbnail and the button all feed one onClick, which calls the single
 * registered PlayClickListener. setMovie fills in the content, and setOnMoviePlayClick sets who
 * gets the play request.
 */
package jp.co.solnevan.android.suumo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;

import n9.ToastHelper;

import vb.StringUtils;

/**
 * 動画があることを表すボックス。
 */
public class MovieBox extends LinearLayout implements View.OnClickListener {

    public final View rootLayout;
    public final Button movieButton;
    public final ImageView thumbnailImageView;

    public PlayClickListener playClickListener;

    public MovieBox(Context context) {
        this(context, null);
    }

    public MovieBox(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        // With this view as the root, inflate returns the root itself, so rootLayout is this
        // MovieBox and the selector background and click cover the whole box.
        this.rootLayout = inflater.inflate(R.layout.ui_moviebox, this);

        this.rootLayout.setBackgroundResource(android.R.drawable.list_selector_background);
        this.rootLayout.setClickable(true);
        this.rootLayout.setOnClickListener(this);

        this.movieButton = (Button) findViewById(R.id.ui_moviebox_movie_button);
        this.movieButton.setOnClickListener(this);

        this.thumbnailImageView = (ImageView) findViewById(R.id.ui_moviebox_thumbnail_webimageview);
        this.thumbnailImageView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {

        // All three tap targets lead to the same play callback. Clicks are ignored while no
        // listener is set.
        if (v.equals(this.rootLayout) || v.equals(this.thumbnailImageView) ||v.equals(this.movieButton) ){
            if(this.playClickListener != null) this.playClickListener.onPlayClick();
        }
    }

    public void setOnMoviePlayClick(PlayClickListener listener) {
        this.playClickListener = listener;
    }

    public void setMovie(String movieThumbnailUrl, String caption) {

        // An empty URL skips loading, so the thumbnail keeps whatever image it already had. The
        // caption is set in every case, even to null.
        if (StringUtils.isNotEmpty(movieThumbnailUrl)) {
            ToastHelper.loadImage(this.thumbnailImageView, movieThumbnailUrl, R.drawable.bg_common_empty);
        }

        ((TextView) findViewById(R.id.ui_moviebox_caption_textview)).setText(caption);
    }


    public interface PlayClickListener {

        void onPlayClick();
    }
}
