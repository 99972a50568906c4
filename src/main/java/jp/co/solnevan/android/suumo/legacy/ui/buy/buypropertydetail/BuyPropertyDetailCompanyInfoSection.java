/*
 * Shows the descriptions of the listing's companies, an optional button to a company detail page,
 * and a disclaimer block that can be expanded and collapsed. toViewData collects one description
 * per company entry and the brand URL. setUp joins the non-blank descriptions into one table row,
 * adds the detail button only when the URL is not blank, and wires both the disclaimer layout and
 * its arrow button to toggleAnnotation. The collapsed state is recognised by the text view's
 * max-lines being 3, and each toggle changes orientation, text width, arrow icon and clickability
 * together.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail;

import static calvizo.core.util.StringUtil.isBlank;
import static calvizo.core.util.StringUtil.join;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.ui.InfoTable;
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil;

/**
 * 物件詳細画面のセクションコンテンツ - 会社情報
 */
public class BuyPropertyDetailCompanyInfoSection extends LinearLayout implements
        View.OnClickListener {

    /**
     * User action listener.
     */
    public interface ActionListener {

        /**
         * The company info detail button is clicked.
         */
        void onSeeCompanyDetailClick();

        /**
         * The annotation is expanded;
         */
        void onAnnotationExpanded();

    }

    /**
     * View settings.
     */
    public static class ViewData {
        /**
         * Raw list that toViewData fills with description strings. setUp reads its elements as
         * strings, and the list must be non-null.
         */
        public ArrayList companyDescriptions;
        public String companyBrandUrl;
    }

    public static final int DEFAULT_VALUE = 0;

    /** 会社情報 免責文言エリア */
    public final LinearLayout annotationLayout;
    /** 会社情報 免責文言テキスト */
    public final TextView annotationTextView;
    /** 会社情報 免責事項エリアトグルボタン */
    public final ImageButton collapseButton;

    public ActionListener listener;


    public BuyPropertyDetailCompanyInfoSection(Context context) {
        this(context, null);
    }

    public BuyPropertyDetailCompanyInfoSection(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(
                R.layout.ui_buy_buypropertydetail_buypropertydetailcompanyinfosection,
                this);

        // These views are cached after inflation so toggleAnnotation can change them without
        // looking them up each time.
        this.annotationLayout = (LinearLayout)findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailcompanyinfosection_advertisement_annotation_layout);
        this.annotationTextView = (TextView)findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailcompanyinfosection_advertisement_annotation_text_view);
        this.collapseButton = (ImageButton) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailcompanyinfosection_advertisement_annotation_collapse_button);
    }

    public static ViewData toViewData(KrDetailResponseDto krResponseDto) {
        ViewData viewData = new ViewData();
        viewData.companyDescriptions = new ArrayList();
        // With a null or empty company list the description list stays empty but non-null, which
        // the loop in setUp needs.
        if(ArrayUtil.isNotEmpty(krResponseDto.kaishaJohoList)) {
            for(KrDetailResponseDto.KaishaJoho kaishaJoho : krResponseDto.kaishaJohoList) {
                viewData.companyDescriptions.add(kaishaJoho.kaishaGaiyoDisp);
            }
        }
        viewData.companyBrandUrl = krResponseDto.kaishaBrandShosaiUrl;
        return viewData;
    }

    /**
     * 会社情報 免責事項エリアおよびトグルボタン 開閉処理
     */
    public final void toggleAnnotation(ActionListener listener) {
        // A max-lines value of exactly 3 counts as collapsed. Any other value, including the
        // layout's initial value if it is not 3, counts as expanded, so in that case the first
        // toggle collapses the text.
        if (this.annotationTextView.getMaxLines() == 3) {
            // 開く
            this.annotationTextView.setMaxLines(Integer.MAX_VALUE);
            this.annotationLayout.setOrientation(LinearLayout.VERTICAL);
            // When expanded, the text takes the full width with zero weight and the layout stacks
            // vertically, so the arrow sits below the text. The layout stops accepting clicks,
            // leaving only the arrow to collapse it, and the listener is told about the expansion.
            this.annotationTextView.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT,
                    0));
            this.collapseButton.setImageResource(R.drawable.ic_kr_normal_14_px_arrow_up_blue);
            this.annotationLayout.setClickable(false);
            listener.onAnnotationExpanded();
        } else {
            // 閉じる
            this.annotationTextView.setMaxLines(3);
            // When collapsed, the text has zero width and weight 1, so in the horizontal row it
            // fills the space beside the arrow. The whole layout becomes clickable again so a tap
            // anywhere expands it. Collapsing sends no callback.
            this.annotationTextView.setLayoutParams(new LinearLayout.LayoutParams(0,
                    LayoutParams.WRAP_CONTENT,
                    1));
            this.annotationLayout.setOrientation(LinearLayout.HORIZONTAL);
            this.collapseButton.setImageResource(R.drawable.ic_kr_normal_14_px_arrow_down_blue);
            this.annotationLayout.setClickable(true);
        }
    }

    @Override
    public final void onClick(View v) {
        // Only the button added with pc2Tag triggers the detail callback; any other view passed in
        // is ignored.
        if (ButtonsView.Tag.pc2Tag.equals(v.getTag())) {
            listener.onSeeCompanyDetailClick();
        }
    }

    /**
     * Sets the view.
     *
     * @param viewData      settings for the view
     * @param listener      listener object for callback
     */
    public void setUp(ViewData viewData, ActionListener listener) {
        InfoTable infoTable = (InfoTable) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailcompanyinfosection_infotable);

        // Company Description
        String label = getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailcompanyinfosection_company_description);
        boolean highlight = false;
        ArrayList nonEmptyCompanyDescriptions = new ArrayList();
        // Each element is read as a String and only non-blank ones are kept, so blank descriptions
        // add no empty lines to the row.
        for (String s : (ArrayList<String>)viewData.companyDescriptions) {
            if (!isBlank(s)) {
                nonEmptyCompanyDescriptions.add(s);
            }

        }
        // Example: the descriptions "A", "" and "B" keep "A" and "B", and the row shows them as
        // two lines joined by a newline.
        String value = join(nonEmptyCompanyDescriptions, "\n");
        infoTable.addRow(label, value, highlight);

        // ボタン
        ButtonsView companyDetailButtons = (ButtonsView)findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailcompanyinfosection_see_company_detail_buttonsview);
        if (isBlank(viewData.companyBrandUrl)) {
            // 会社ブランドURLがない場合
            companyDetailButtons.setVisibility(GONE);
        } else {
            // 会社ブランドURLがある場合
            int buttonLabelId = R.string.label_ui_buy_buypropertydetail_buypropertydetailcompanyinfosection_see_company_detail_button;
            companyDetailButtons.addButtonFromResourceNoWeight(buttonLabelId, 4, ButtonsView.Tag.pc2Tag, this);
            // The listener field used by onClick is stored only when the button is created; the
            // disclaimer toggles use the listener passed to setUp instead.
            this.listener = listener;
        }

        //
        // 免責事項エリア 制御
        //

        /*
         *  アクションリスナはLinearLayoutにもImageButtonにも設定する
         */
        // 会社企業 免責事項エリア
        LinearLayout advertisementAnnotationLayout = (LinearLayout) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailcompanyinfosection_advertisement_annotation_layout);
        // Both the layout and the arrow button toggle the disclaimer through a lambda that
        // captures the listener argument. Expanding calls that listener, so it must be non-null.
        advertisementAnnotationLayout.setOnClickListener(v -> toggleAnnotation(listener));

        // 会社企業 免責事項エリアトグルボタン
        ImageButton collapseButton = (ImageButton) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailcompanyinfosection_advertisement_annotation_collapse_button);
        collapseButton.setOnClickListener(v -> toggleAnnotation(listener));

    }

}
