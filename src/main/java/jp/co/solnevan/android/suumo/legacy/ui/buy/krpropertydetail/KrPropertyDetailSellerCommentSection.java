/*
 * Shows the first seller comment's image and caption. When there is more than one comment, it also
 * shows a button labelled with the total count. Tapping the image or that button calls the
 * listener's onCommentClick. createViewData passes the comment list through. setUp needs at least
 * one entry, since it reads index 0.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;

import calvizo.core.util.StringUtil;

/**
 * 物件詳細画面 売主コメントセクション。
 *
 */
public class KrPropertyDetailSellerCommentSection extends LinearLayout implements View.OnClickListener {

    public static class ViewData {
        public List<KrDetailResponseDto.UrinushiComment> urinushiComments;
    }

    public static interface ActionListener {
        void onCommentClick();
    }

    public ActionListener actionListener;

    public static ViewData createViewData(KrDetailResponseDto data) {
        ViewData viewData = new ViewData();
        viewData.urinushiComments = data.urinushiCommentList;
        return viewData;
    }

    public KrPropertyDetailSellerCommentSection(Context context) {
        this(context, null);
    }

    public KrPropertyDetailSellerCommentSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ui_buy_krpropertydetail_krpropertydetailsellercommentsection, this);
    }

    public void setUp(ViewData viewData, ActionListener actionListener) {

        ImageView imageView = (ImageView) findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailsellercommentsection_imageview);
        // The image is clickable whether or not a second comment exists.
        imageView.setOnClickListener(this);
        SuumoViewUtil.loadImageWithDefaultPlaceholder(imageView, viewData.urinushiComments.get(0).gazoUrl);

        TextView comment = (TextView) findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailsellercommentsection_textview);
        // An empty caption shows "-" instead of blank text.
        comment.setText(StringUtil.defaultIfEmpty(viewData.urinushiComments.get(0).gazoCaption, "-"));

        // The button is revealed and wired only for two or more comments; otherwise its visibility
        // is left as the layout sets it. With 3 comments, the label is formatted with the string
        // "3".
        if (viewData.urinushiComments.size() > 1) {
            Button button = (Button) findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailsellercommentsection_button);
            button.setVisibility(View.VISIBLE);
            button.setText(getContext().getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailsellercommentsection_read_more_comment_button, String.valueOf(viewData.urinushiComments.size())));
            button.setOnClickListener(this);
        }

        // Stored last in setUp; onClick calls it directly.
        this.actionListener = actionListener;
    }

    @Override
    public final void onClick(View v) {
        // Only the image and the button IDs reach the listener; any other view is ignored.
        switch(v.getId()) {
        case R.id.ui_buy_krpropertydetail_krpropertydetailsellercommentsection_imageview:
        case R.id.ui_buy_krpropertydetail_krpropertydetailsellercommentsection_button :
            actionListener.onCommentClick();
            break;
        }
    }

}
