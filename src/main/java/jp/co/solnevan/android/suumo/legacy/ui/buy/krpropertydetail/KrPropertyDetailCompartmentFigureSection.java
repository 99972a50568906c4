/*
 * Shows one compartment figure image with its caption, taken from the detail response, and
 * forwards taps on the image to a listener. buildViewData copies the image URL and caption out of
 * the DTO. setUp stores the listener, makes this view the image's click handler, loads the image
 * with the default placeholder and passes the caption to SuumoViewUtil.setTextOrHide.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;

public class KrPropertyDetailCompartmentFigureSection extends FrameLayout implements View.OnClickListener {

    public interface ActionListener {
        void onImageClick();
    }

    // 区画図の表示に必要な情報を持つクラス
    public static class ViewData {
        public String imageUrl;
        public String caption;
    }


    public ActionListener listener;

    public KrPropertyDetailCompartmentFigureSection(Context context) {
        this(context, null);
    }

    public KrPropertyDetailCompartmentFigureSection(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.ui_buy_krpropertydetail_krpropertydetailcompartmentfiguresection, this);
    }

    /**
     * DTOから表示データを抜き出す。
     * @param dto 物件詳細情報DTO
     * @return  ViewData ViewData
     */
    public static ViewData buildViewData(KrDetailResponseDto dto) {
        // Plain copy with no checks, so null DTO fields pass straight through to setUp and the
        // view utilities.
        ViewData data = new ViewData();
        data.imageUrl = dto.kukakuzuGazoUrl;
        data.caption = dto.kukakuzuGazoCaption;
        return data;
    }

    public void setUp(ViewData data, KrPropertyDetailCompartmentFigureSection.ActionListener actionListener) {
        // Replaced on every setUp call; onClick always uses the most recent listener.
        this.listener = actionListener;

        // 区画図画像取得設定
        ImageView imageView = (ImageView) findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailcompartmentfiguresection_imageview);
        imageView.setOnClickListener(this);
        // The URL is handed over as is, so any empty-URL handling belongs to the utility.
        SuumoViewUtil.loadImageWithDefaultPlaceholder(imageView, data.imageUrl);

        // キャプション文言設定
        TextView caption = (TextView) findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailcompartmentfiguresection_caption_textview);
        SuumoViewUtil.setTextOrHide(caption, data.caption);
    }

    @Override
    public final void onClick(View v) {
        // Checks the id so that only the image view fires the callback, even though this class
        // accepts clicks from any view it is registered on.
        final int id = v.getId();

        // クリック時操作
        if (id == R.id.ui_buy_krpropertydetail_krpropertydetailcompartmentfiguresection_imageview) {
            listener.onImageClick();
        }
    }
}
