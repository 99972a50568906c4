/*
 * Builds a vertical table of info rows from several row layouts. Each add method calls createRow,
 * which appends the row and then a border below it, and reveals the top border once at least one
 * row exists. Rows created with a non-empty prefix get string tags, so setRowHeadAndBody and
 * setRowVisibility can later find them by prefix. Clickable buttons and phone numbers carry an
 * "actionPrefix" tag, and onClick strips it to tell the registered OnTableRowActionListener which
 * row was tapped. The nested row classes are plain data holders that share the empty RowItem type.
 */
package jp.co.solnevan.android.suumo.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActivityIntents;

import jp.co.solnevan.android.suumo.R;

import n9.ToastHelper;

import vb.StringUtils;

/**
 * 物件利用共通情報表。
 */
public class InfoTable extends LinearLayout implements View.OnClickListener {
    public final Context context;
    /**
     * Stays the first child at all times and is hidden until the first row is added, so an empty
     * table shows no border.
     */
    public final View topBorder;
    public OnTableRowActionListener rowActionListener;

    public InfoTable(Context context) {
        this(context, null);
    }

    public InfoTable(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        setOrientation(LinearLayout.VERTICAL);

        int padding = context.getResources().getDimensionPixelSize(R.dimen.ui_infotable_padding);
        setPadding(padding, padding, padding, padding);

        this.topBorder = LayoutInflater.from(context)
                .inflate(R.layout.ui_infotable_border, this, false);

        topBorder.setTag("topBorder");
        topBorder.setVisibility(View.GONE);
        addView(topBorder);
    }

    /**
     * Adds two children per call, the row first and then its own border, so the child order is top
     * border, row, border, row, border. Tags are set only for a non-null, non-empty prefix. Rows
     * without one cannot be found later by prefix.
     */
    public final View createRow(int layoutResId, String prefix) {
        View border = LayoutInflater.from(context)
                .inflate(R.layout.ui_infotable_border, this, false);

        View rowView = LayoutInflater.from(context).inflate(layoutResId, this, false);

        if (prefix != null && prefix.length() > 0) {
            border.setTag("borderPrefix" + prefix);
            rowView.setTag("rowPrefix" + prefix);
        }

        addView(rowView);
        addView(border);
        topBorder.setVisibility(View.VISIBLE);

        return rowView;
    }

    public final void addCustomRow(String head, View bodyView, String prefix) {
        View rowView = createRow(R.layout.ui_infotable_custom_row, prefix);

        // Head and body views are found by string tags from resources, not by id, so every row
        // layout used here must tag its views with those strings.
        TextView headView = rowView.findViewWithTag(context.getString(R.string.tag_ui_infotable_head));
        headView.setText(head);

        ViewGroup bodyLayout = (ViewGroup) rowView.findViewById(R.id.ui_infotable_custom_row_body_layout);
        bodyLayout.addView(bodyView);
    }

    public final void addRow(String head, String body, boolean isBold) {
        // A null prefix leaves the row untagged, so plain rows cannot be updated or hidden later.
        View rowView = createRow(R.layout.ui_infotable_row, null);

        TextView headView = rowView.findViewWithTag(context.getString(R.string.tag_ui_infotable_head));
        headView.setText(head);

        TextView bodyView = rowView.findViewWithTag(context.getString(R.string.tag_ui_infotable_body));
        bodyView.setText(body);
        if (isBold) {
            bodyView.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    public final void addPlainRow(String head, String body) {
        addRow(head, body, false);
    }

    public final void addTextAndButtonRow(String head, String body, String buttonText,
                                          int buttonBgResId, String prefix, boolean isBold) {

        View rowView = createRow(R.layout.ui_infotable_text_and_button_row, prefix);

        TextView headView = rowView.findViewWithTag(context.getString(R.string.tag_ui_infotable_head));
        headView.setText(head);

        TextView bodyView = rowView.findViewWithTag(context.getString(R.string.tag_ui_infotable_body));
        bodyView.setText(body);
        if (isBold) {
            bodyView.setTypeface(Typeface.DEFAULT_BOLD);
        }


        TextView buttonView = (TextView) rowView.findViewById(R.id.ui_infotable_text_and_button_row_button_textview);
        // The tag is built even when prefix is null, so the button tag is then "actionPrefixnull"
        // and onClick reports "null".
        buttonView.setTag("actionPrefix" + prefix);
        buttonView.setText(buttonText);
        buttonView.setBackgroundResource(buttonBgResId);
        buttonView.setOnClickListener(this);
    }

    public final void addTelRow(String head, String number, String message, boolean isFree, String prefix) {
        View rowView = createRow(R.layout.ui_infotable_telx_row, prefix);

        TextView headView = rowView.findViewWithTag(context.getString(R.string.tag_ui_infotable_head));
        headView.setText(head);

        TextView numberView = (TextView) rowView.findViewById(R.id.ui_infotable_tel_row_number_textview);
        TextView emptyView = (TextView) rowView.findViewById(R.id.ui_infotable_tel_row_empty_textview);

        // An empty number shows only the placeholder text, and no click action is attached.
        if (StringUtils.isEmpty(number)) {
            // 電話番号が指定されていない場合
            emptyView.setVisibility(View.VISIBLE);
            numberView.setVisibility(View.GONE);

        } else {
            // 電話番号が指定されている場合

            String displayNumber = number +
                    (isFree ? "（通話料無料）" : "");

            numberView.setText(displayNumber);

            // Only when the device can place calls does the number get an action tag and this
            // table as click listener. Otherwise it is shown as plain recoloured text.
            if (ActivityIntents.canCall(getContext())) {

                numberView.setTag("actionPrefix" + prefix);
                numberView.setOnClickListener(this);

            } else {
                numberView.setTextColor(-16777216);  //電話できない場合の対応
            }

            // The note is set only for a non-empty message, so the note view keeps its layout
            // default otherwise.
            if (StringUtils.isNotEmpty(message)) {
                TextView noteView = (TextView) rowView.findViewById(R.id.ui_infotable_tel_row_note_textview);
                ToastHelper.setText(noteView, message);
            }

            if (StringUtils.isNotEmpty(null)) {
                rowView.findViewById(R.id.ui_infotable_tel_row_border_view).setVisibility(View.VISIBLE);
                TextView body2View = (TextView) rowView.findViewById(R.id.ui_infotable_tel_row_body2_textview);
                body2View.setText(null);
                body2View.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onClick(View v) {

        if (rowActionListener == null) {
            return;
        }

        // Only the first "actionPrefix" is removed. For a button tagged "actionPrefixshop" the
        // listener receives "shop". Every view that routes clicks here carries a String tag.
        String tag = ((String) v.getTag()).replaceFirst("actionPrefix", "");
        rowActionListener.onRowAction(tag);
    }

    /**
     * 登録された行を更新する。
     *
     * @param prefix 行のTAG
     * @param head   新しい見出し文字列
     * @param body   新しい本文（内容）文字列
     */
    public void setRowHeadAndBody(String prefix, String head, String body) {

        // findViewWithTag returns the first match, so if two rows share a prefix only the earlier
        // one is updated.
        View rowView = findViewWithTag("rowPrefix" + prefix);
        if (rowView == null) return;

        // Missing head or body views are skipped, so this also works on custom rows that have no
        // body tag.
        TextView label = (TextView) rowView.findViewWithTag(context.getString(R.string.tag_ui_infotable_head));
        if (label != null) label.setText(head);
        TextView value = (TextView) rowView.findViewWithTag(context.getString(R.string.tag_ui_infotable_body));
        if (value != null) value.setText(body);
    }

    /**
     * 従来（初期状態）は、visible。
     */
    public void setRowVisibility(String prefix, boolean visibility) {

        // The border is looked up before the null check. Both tags are set together in createRow,
        // so an existing row also has its border.
        View rowView = findViewWithTag("rowPrefix" + prefix);
        View border = findViewWithTag("borderPrefix" + prefix);

        if (rowView == null) return;

        rowView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        // The row's own border is hidden along with it, so no double border is left where the row
        // was.
        border.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * 型テーブルの行アクション処理リスナーを設定する。
     *
     * @param listener リスナー。nullの場合この型テーブルでアクション処理は有効にならない
     */
    public void setOnTableRowActionListener(OnTableRowActionListener listener) {
        this.rowActionListener = listener;
    }


    /**
     * Holds one label and value pair.
     */
    public static final class TextRow implements RowItem {

        public String label;
        public String value;

        public TextRow(String label, String value) {
            this.label = label;
            this.value = value;
        }
    }

    /**
     * Holds a label and an arbitrary view. extra starts as null.
     */
    public static final class ViewRow implements RowItem {

        public String label;
        public View view;
        public String extra;

        public ViewRow(String label, View view) {
            this.label = label;
            this.view = view;
            this.extra = null;
        }
    }


    /**
     * Defaults to a non-free call with type "tel".
     */
    public static final class TelRow implements RowItem {

        public String label;
        public String number;
        public String note;
        public boolean freeCall;
        public String type;

        public TelRow(String label, String number, String note) {
            this.label = label;
            this.number = number;
            this.note = note;
            this.freeCall = false;
            this.type = "tel";
        }
    }

    /**
     * Defaults to an empty hint, the map-open background, the tag "shopLocation" and disabled.
     */
    public static final class ShopLocationRow implements RowItem {

        public String label;
        public String value;
        public String hint;
        public int backgroundRes;
        public String tag;
        public boolean enabled;

        public ShopLocationRow(String label, String value) {
            this.label = label;
            this.value = value;
            this.hint = "";
            this.backgroundRes = R.drawable.selector_common_map_open_textview;
            this.tag = "shopLocation";
            this.enabled = false;
        }
    }

    /**
     * Carries no data.
     */
    public final static class EmptyRow implements RowItem {
    }

    /**
     * Empty marker shared by all row data classes so they can be kept in one collection.
     */
    public interface RowItem {
    }

    public interface OnTableRowActionListener {
        void onRowAction(String tag);
    }
}
