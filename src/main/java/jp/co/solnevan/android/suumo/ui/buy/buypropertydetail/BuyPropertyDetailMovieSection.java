/*
 * Shows a movie thumbnail with its caption, and starts BuyMovieActivity for the property's movie
 * when the thumbnail is tapped. setUp sizes the thumbnail to the screen width at a 0.56 height
 * ratio, loads the image, stores the host and registers this view as the click listener. The click
 * handler takes the movie access key and the property codes from the host, cast to
 * BuyPropertyDetailActivity, and attaches beacon flow data to the intent before starting it.
 */
package jp.co.solnevan.android.suumo.ui.buy.buypropertydetail;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.i_2;

import image.ImageUrlBuilder;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.buy.BuyPropertyDetailActivity;
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyMovieActivity;
import jp.co.solnevan.android.suumo.dto.param.MovieBaseParamDto;
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListDetailResponseDto;
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.log.beacon.param.KrSnetParam;

import helper.ToastHelper;

import beacon.BeaconFlowHelper;

import util.DimensionUtil;

public class BuyPropertyDetailMovieSection extends LinearLayout implements View.OnClickListener {

    public static final class MovieData {
        public String thumbnailUrl;
        public String caption;
    }

    public interface MovieHost {
    }

    /**
     * Read only in onClick. It must be a BuyPropertyDetailActivity whose krDetail and
     * propertyListDetail are already set.
     */
    public MovieHost host;

    public BuyPropertyDetailMovieSection(Context context) {
        this(context, null);
    }

    public BuyPropertyDetailMovieSection(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ui_buy_buypropertydetail_buypropertydetailmoviesection, this);
    }

    public void setUp(MovieData data, MovieHost host) {
        ImageView movieThumbnail = (ImageView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailmoviesection_thumbnail_imageview);
        final int width = DimensionUtil.getScreenWidth(getContext());
        // The cast truncates: a 1080-pixel-wide screen gives 1080 * 0.56 = 604.8, so the height is
        // 604.
        final int height = (int) (width * 0.56);
        ToastHelper.setViewSize(movieThumbnail, width, height);
        // The URL is built from thumbnailUrl through ImageUrlBuilder, and bg_common_empty is
        // passed as the drawable argument.
        ToastHelper.loadImage(movieThumbnail, ImageUrlBuilder.buildUrl(getContext(), data.thumbnailUrl),
                R.drawable.bg_common_empty);
        movieThumbnail.setOnClickListener(this);

        this.host = host;

        TextView caption = (TextView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailmoviesection_caption_textview);
        ToastHelper.setCaption(caption, data.caption);
    }

    @Override
    public final void onClick(View view) {
        // Only the thumbnail registers this listener here, and the id check makes sure that no
        // other view can start the movie.
        if (view.getId() == R.id.ui_buy_buypropertydetail_buypropertydetailmoviesection_thumbnail_imageview) {
            BuyPropertyDetailActivity activity = (BuyPropertyDetailActivity) host;
            MovieBaseParamDto paramDto = new MovieBaseParamDto();
            paramDto.url = ImageUrlBuilder.buildMovieUrl(activity, activity.krDetail.dogaAccessKey);
            Intent intent = i_2.C(activity, BuyMovieActivity.class, paramDto);
            PropertyListDetailResponseDto detail = activity.propertyListDetail;
            // Carries bukkenCd, krSnetId and projectCd from propertyListDetail with includeNc set.
            // It is attached to the intent before startActivity, so the started screen receives
            // it.
            KrSnetParam snetParam = new KrSnetParam(detail.bukkenCd, detail.krSnetId, detail.projectCd);
            snetParam.includeNc = true;
            BeaconFlowData beaconFlow = new BeaconFlowData();
            beaconFlow.krSnetParam = snetParam;
            BeaconFlowHelper.attachFlowData(intent, beaconFlow);
            activity.startActivity(intent);
        }
    }
}
