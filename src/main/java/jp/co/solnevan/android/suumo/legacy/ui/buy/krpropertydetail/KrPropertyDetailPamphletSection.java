/*
 * Shows a pamphlet image with its caption and reports image taps to a listener. buildViewData
 * copies the image URL and caption from the DTO. setUp loads the image with the default
 * placeholder, makes this view the image's click handler, stores the listener and writes the
 * caption through setTextOrDash.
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

public class KrPropertyDetailPamphletSection extends LinearLayout implements View.OnClickListener {

    public interface ActionListener {
        void onPamphletClick();
    }

    public static class ViewData {
        public String imageUrl;
        public String caption;
    }


    public ActionListener listener;


    public KrPropertyDetailPamphletSection(Context context) {
        this(context, null);
    }

    public KrPropertyDetailPamphletSection(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.ui_buy_krpropertydetail_krpropertydetailpamphletsection, this);
        // Orientation is set after inflation, so the inflated children are stacked vertically.
        setOrientation(LinearLayout.VERTICAL);
    }

    public static ViewData buildViewData(KrDetailResponseDto dto) {
        // Plain copy with no checks; null fields reach setUp unchanged.
        ViewData data = new ViewData();
        data.imageUrl = dto.pamphletGazoUrl;
        data.caption = dto.pamphletGazoCaption;
        return data;
    }

    public void setUp(ViewData data, ActionListener actionListener) {
        // 画像を取得して設定する。
        final ImageView imageView = (ImageView) findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailpamphletsection_imageview);
        SuumoViewUtil.loadImageWithDefaultPlaceholder(imageView, data.imageUrl);
        imageView.setOnClickListener(this);

        // 外部からこの画像がクリックされた際にコールバックする
        // リスナーをメンバーに保持
        this.listener = actionListener;

        // キャプション文言を表示する。
        TextView caption = (TextView) findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailotherpropertypamphletsection_textview);
        // Uses setTextOrDash where the compartment figure and movie sections use setTextOrHide.
        SuumoViewUtil.setTextOrDash(caption, data.caption);
    }

    @Override
    public final void onClick(View v) {
        final int id = v.getId();

        // Only the pamphlet image id fires the callback; clicks from other views are ignored.
        if( id == R.id.ui_buy_krpropertydetail_krpropertydetailpamphletsection_imageview ) {
            this.listener.onPamphletClick();
        }
    }
}
