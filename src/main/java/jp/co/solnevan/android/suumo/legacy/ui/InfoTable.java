/*
 * A vertical table that appends rows and separator borders inflated from layout resources, and
 * routes taps on row action views to one listener by tag. Each add method goes through createRow,
 * which appends the row followed by its border and reveals the top border once a row exists. Rows
 * created with a non-empty tag get "rowPrefix" and "borderPrefix" tags, which setRowHeadAndBody
 * and setRowVisibility look up later. Action views get "actionPrefix" plus the tag, and onClick
 * strips that prefix before calling the listener. Head and body text views inside a row are found
 * by tags read from string resources.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;

import calvizo.core.util.StringUtil;

/**
 * テーブルレイアウトです。
 */
public class InfoTable extends LinearLayout implements View.OnClickListener {

    public static class Tag {
    }

    public final Context context;
    /**
     * Optional; when null, onClick ignores taps.
     */
    public OnTableRowActionListner rowActionListener;
    /**
     * Added as the first child in the constructor and kept GONE until createRow adds the first
     * row, so an empty table shows no border.
     */
    public final View topBorder;

    public interface OnTableRowActionListner {
        public void onRowAction(String tag);
    }

    /**
     * Marker type for the row description classes below; it declares no methods.
     */
    public interface Row {
    }

    public static class ButtonRow implements Row {
    }

    /**
     * テキストを表示するテーブル行
     *
     */
    public static class TextRow implements Row {

        public final String headText;
        public final String bodyText;

        /**
         * Both texts are fixed at construction.
         */
        public TextRow(String headText, String bodyText) {
            this.headText = headText;
            this.bodyText = bodyText;
        }
    }

    /**
     * 電話番号などを表示する行
     *
     */
    public static class TelRowX implements Row {
        public String headText;
        public String numberText;
        public String noteText;
        public String bodyText;
    }

    /**
     * テキストとボタンを表示するテーブル行
     *
     */
    public static class TextAndButtonRow implements Row {
        public int buttonBackgroundRes;
        public String headText;
        public String bodyText;
        public String buttonText;

        public String tag;
    }

    /**
     * Viewを自分で指定できるテーブル行
     *
     */
    public static class CustomRow implements Row {
        public String headText;
        public View bodyView;
    }

    public InfoTable(Context context) {
        this(context, null);
    }

    public InfoTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        setOrientation(this.VERTICAL);

        // The same padding from a dimension resource is applied on all four sides.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.ui_infotable_padding);
        setPadding(padding, padding, padding, padding);

        topBorder = LayoutInflater.from(context).inflate(R.layout.ui_infotable_border, this, false);
        topBorder.setTag("topBorder");
        topBorder.setVisibility(View.GONE);

        this.addView(topBorder);

    }

    /**
     * 指定したViewを本文に持つ行を追加します。
     *
     * @param customView 本文に表示するView
     * @param headText 見出し
     */
    public final void addCustomRow(View customView, String headText) {

        // A null id leaves the row untagged, so custom rows cannot be updated or hidden later by
        // tag.
        View row = createRow(R.layout.ui_infotable_custom_row, null);

        ((TextView) row.findViewWithTag(context.getString(R.string.tag_ui_infotable_head))).setText(headText);

        ViewGroup customViewLayout = (ViewGroup)row.findViewById(R.id.ui_infotable_custom_row_body_layout);

        // customView must not already have a parent, since ViewGroup.addView throws for a view
        // attached elsewhere.
        customViewLayout.addView(customView);
    }

    /**
     * テキストしかない行
     *
     * @param headText 見出し
     * @param bodyText 本文
     * @param redText 本文を太字にするか
     */
    public final void addRow(String headText, String bodyText,boolean redText) {

        // Untagged like custom rows, so setRowHeadAndBody and setRowVisibility cannot reach it.
        View row = createRow(R.layout.ui_infotable_row, null);

        ((TextView) row.findViewWithTag(context.getString(R.string.tag_ui_infotable_head))).setText(headText);
        TextView bodyTextView=(TextView) row.findViewWithTag(context.getString(R.string.tag_ui_infotable_body));
        bodyTextView.setText(bodyText);

        // The flag only switches the body to the default bold typeface; no colour is set here.
        if (redText) {
            bodyTextView.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * 電話番号などを表示する行
     *
     * @param headText 見出し
     * @param numberText 電話番号
     * @param noteText 注記
     * @param tag 行のタグ
     */
    public final void addTelRow(String headText, String numberText, String noteText, String tag) {

        // Unlike addRow, the tag is passed on, so this row can later be targeted by tag.
        View row = createRow(R.layout.ui_infotable_telx_row, tag);

        ((TextView) row.findViewWithTag(context.getString(R.string.tag_ui_infotable_head))).setText(headText);
        TextView numberTextView = (TextView) row.findViewById(R.id.ui_infotable_tel_row_number_textview);
        TextView emptyTextView = (TextView) row.findViewById(R.id.ui_infotable_tel_row_empty_textview);

        // A blank number shows the empty-state text instead, and in that case the note is not set
        // either.
        if (StringUtil.isBlank(numberText)) {
            emptyTextView.setVisibility(View.VISIBLE);
            numberTextView.setVisibility(View.GONE);
        } else {



            numberTextView.setText(""+numberText);

            // Only devices with telephony make the number tappable. Example: tag "tel" gives the
            // view tag "actionPrefixtel", which onClick reports as "tel".
            if (IntentUtil.hasTelephonyFeature(getContext())){

                numberTextView.setTag("actionPrefix"+tag);
                numberTextView.setOnClickListener(this);

            }else{
                //電話機能がない場合は黒字で表示にする
                numberTextView.setTextColor(Color.BLACK);
            }

            // The note is passed to SuumoViewUtil.setTextOrHide only when it is non-blank.
            if (StringUtil.isNotBlank(noteText)) {
                SuumoViewUtil.setTextOrHide((TextView) row.findViewById(R.id.ui_infotable_tel_row_note_textview), noteText);
            }
            String validTime = null;
            if (StringUtil.isNotBlank(validTime)) {
                row.findViewById(R.id.ui_infotable_tel_row_border_view).setVisibility(View.VISIBLE);
                TextView validTimeTextView = (TextView) row.findViewById(R.id.ui_infotable_tel_row_body2_textview);
                validTimeTextView.setText(validTime);
                validTimeTextView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Appends a tagged row with a body text and a button; the button is the action view, so
     * tapping it reports tag to the listener, and backgroundRes is applied to it as a background
     * resource.
     */
    public final void addTextAndButtonRow(int backgroundRes, String headText, String bodyText, String buttonText, String tag,boolean redText) {
        View row = createRow(R.layout.ui_infotable_text_and_button_row, tag);

        ((TextView) row.findViewWithTag(context.getString(R.string.tag_ui_infotable_head))).setText(headText);
        TextView bodyTextView=(TextView) row.findViewWithTag(context.getString(R.string.tag_ui_infotable_body));
        bodyTextView.setText(bodyText);

        if (redText) {
            bodyTextView.setTypeface(Typeface.DEFAULT_BOLD);
        }

        TextView buttonTextView = (TextView)row.findViewById(R.id.ui_infotable_text_and_button_row_button_textview);

        // This prefix is what onClick strips; the row itself gets the separate rowPrefix tag from
        // createRow.
        buttonTextView.setTag("actionPrefix" + tag);
        buttonTextView.setText(buttonText);
        buttonTextView.setBackgroundResource(backgroundRes);
        buttonTextView.setOnClickListener(this);

    }

    /**
     * 行と区切り線を追加し、追加した行を返します。
     *
     * @param rowLayoutRes 行のレイアウト
     * @param id 行のタグ
     * @return 追加した行
     */
    public final View createRow(int rowLayoutRes, String id) {

        View border = LayoutInflater.from(context).inflate(R.layout.ui_infotable_border, this, false);
        View row = LayoutInflater.from(context).inflate(rowLayoutRes, this, false);

        // A null or empty id leaves both views untagged, so the row can only be reached through
        // the returned View.
        if (id != null && id.length() > 0) {
            border.setTag("borderPrefix" + id);
            row.setTag("rowPrefix" + id);
        }

        // The row is added before its border, so each row is followed by its own separator; after
        // n rows the table holds 1 + 2n children, counting the top border.
        addView(row);
        addView(border);

        topBorder.setVisibility(View.VISIBLE);
        return row;
    }

    @Override
    public final void onClick(View view) {
        if(rowActionListener == null){
            return;
        }

        // Only the number and button views get this class as click listener, and both carry String
        // tags, so the cast holds for them.
        String tag = (String)view.getTag();

        // replaceFirst treats its first argument as a regular expression; "actionPrefix" has no
        // special characters, so it is removed literally.
        String action = tag.replaceFirst("actionPrefix", "");

        rowActionListener.onRowAction(action);

    }

    /**
     * 行のアクションが押された時のリスナーを設定します。
     *
     * @param listner リスナー
     */
    public void setOnTableRowActionListener(OnTableRowActionListner listner) {
        this.rowActionListener = listner;
    }

    /**
     * 指定した行のHeadとBodyを変更する
     *
     * @param tag
     * @param headText
     * @param bodyText
     */
    public void setRowHeadAndBody(String tag, String headText, String bodyText) {
        // findViewWithTag returns the first match in this table's tree, so a duplicate tag updates
        // only the first such row.
        View row = findViewWithTag("rowPrefix" + tag);

        // findViewWithTagの戻り値はnullの可能性がある
        if (row != null) {
            TextView head = (TextView) row.findViewWithTag(context.getString(R.string.tag_ui_infotable_head));
            if (head != null) {
                head.setText(headText);
            }

            TextView body = (TextView) row.findViewWithTag(context.getString(R.string.tag_ui_infotable_body));
            if (body != null) {
                body.setText(bodyText);
            }
        }
    }

    /**
     * 指定した行を表示非表示にする
     *<dl>
     * <dt>対象の行がない場合何もしない</dt>
     *</dl>
     * @param tag 行のタグ
     * @param visibility 表示非表示
     */
    public void setRowVisibility(String tag, boolean visibility) {
        View row = findViewWithTag("rowPrefix" + tag);
        // createRow sets the row and border tags together, so a row found by tag has a matching
        // border.
        View border = findViewWithTag("borderPrefix" + tag);;
        if(row == null){
            return;
        }

        // GONE removes the row and its border from layout entirely; the top border stays visible
        // even when every row is hidden.
        row.setVisibility(visibility ? View.VISIBLE : View.GONE);
        border.setVisibility(visibility ? View.VISIBLE : View.GONE);

    }
}
