/*
 * Shows a plot diagram image sized to the screen width, with a caption under it. toViewData takes
 * the image URL and the caption from the detail response. setUp sizes the image view to the screen
 * width minus 5dp on each side at a 3:2 ratio, builds a 600x400 resized image URL, loads it with a
 * default placeholder, and sends image taps to the ActionListener through onClick.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;
import jp.co.solnevan.android.suumo.legacy.ws.SuumoUrl;

import calvizo.core.util.DisplayUtil;

/**
 * 物件詳細画面のセクションコンテンツ - 区画図
 */
public class BuyPropertyDetailCompartmentFigureSection extends FrameLayout implements
        View.OnClickListener {

    /**
     * User action listener.
     */
    public static interface ActionListener {

        /**
         * The image is clicked.
         */
        void onImageClick();

    }

    /**
     * View settings.
     */
    public static class ViewData {
        public String imageUrl;
        public String caption;
    }


    public ActionListener listener;


    public BuyPropertyDetailCompartmentFigureSection(Context context) {
        this(context, null);
    }

    public BuyPropertyDetailCompartmentFigureSection(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(
                R.layout.ui_buy_buypropertydetail_buypropertydetailcompartmentfiguresection,
                this);
    }

    public static ViewData toViewData(KrDetailResponseDto krResponseDto) {
        ViewData viewData = new ViewData();
        viewData.imageUrl = krResponseDto.kukakuzuGazoUrl;
        viewData.caption = krResponseDto.kukakuzuGazoCaption;
        return viewData;
    }

    @Override
    public final void onClick(View v) {
        // Clicks are matched by view id, so only the image view reaches onImageClick, and it uses
        // the listener that setUp stored last.
        if (v.getId() == R.id.ui_buy_buypropertydetail_buypropertydetailcompartmentfiguresection_imageview) {
            listener.onImageClick();
        }
    }

    /**
     * Sets view and listener.
     *
     * @param viewData      settings for the view
     * @param listener      listener object for callback
     */
    public void setUp(ViewData viewData, ActionListener listener) {
        this.listener = listener;

        // 画像の縦横サイズを決定
        int appropriateImageWidth = DisplayUtil.getScreenWidth(getContext());
        {
            // The 5dp margin on each side is converted to pixels and doubled. Example: at a
            // density where 5dp is 15px, the margin is 30px, so a 1080px-wide screen gives an
            // image width of 1050px.
            int margin = DisplayUtil.dpToPx(5, getContext()) * 2;
            // 画像の横幅 = 画面幅-マージン*2
            appropriateImageWidth = appropriateImageWidth - margin;
        }
        // 画像の縦横比は3：2とするため、画像の縦サイズ = 画像の横幅 * (2 / 3)
        int appropriateImageHeight = appropriateImageWidth * 2 / 3;

        // 画像表示サイズを変更
        ImageView kukakuzuGazoImageView = (ImageView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailcompartmentfiguresection_imageview);
        // Continuing the example, the height is 1050 * 2 / 3 = 700px. Integer math multiplies
        // before dividing, so a width of 1000 gives 666 instead of losing more precision to an
        // early division.
        ViewGroup.LayoutParams kukakuzuGazoImageViewLayoutParams = kukakuzuGazoImageView.getLayoutParams();
        kukakuzuGazoImageViewLayoutParams.width = appropriateImageWidth;
        kukakuzuGazoImageViewLayoutParams.height = appropriateImageHeight;
        kukakuzuGazoImageView.setLayoutParams(kukakuzuGazoImageViewLayoutParams);
        // This section registers itself as the click listener only on the image view, so the
        // caption and margins do not react to taps.
        kukakuzuGazoImageView.setOnClickListener(this);

        // 600x400にリサイズした画像のURLを取得
        String resizedKukakuzuGazoUrl = SuumoUrl.resizeImageUrl(getContext(), 600, 400, viewData.imageUrl);

        // The requested size of 600x400 is fixed and does not depend on the view size computed
        // above; the two only share the 3:2 ratio.
        SuumoViewUtil.loadImageWithDefaultPlaceholder(kukakuzuGazoImageView, resizedKukakuzuGazoUrl);

        TextView kukakuzuInfoTextView = (TextView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailcompartmentfiguresection_caption_textview);
        SuumoViewUtil.setTextOrHide(kukakuzuInfoTextView, viewData.caption);
    }

}
