/*
 * Shows a popup below an email field offering six domains; tapping one hands its text to the
 * listener and closes the popup. showSuggestions first skips showing when the field already ends
 * in a complete domain, then scrolls the nearest ScrollView ancestor so the field sits near the
 * top, pads the tip image and drops the popup under the field. replaceMailDomain is a static
 * helper that rewrites the part after "@" with a chosen domain and keeps the selection within the
 * new text. The public yOffset is read only when computing that scroll distance.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyInquiryFormView;

import calvizo.core.util.DisplayUtil;
import calvizo.core.util.StringUtil;

/**
 * メールアドレス入力欄のドメインサジェスト用PopupWindowView
 */
public class MailDomainSuggestPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * サジェスト項目タップ時のイベントリスナ
     */
    public interface OnSuggestClickListener {
        /**
         * Receives the tapped item's displayed text exactly as set in the layout or by the domains
         * array.
         */
        void onSuggestClick(String domain);
    }

    /**
     * ドメインが入力済みのメールアドレスに一致する正規表現（一致する場合はサジェストを表示しない）
     */
    private static final String REGEX_SHOW_MAIL_DOMAIN_SUGGEST = "^.*@([a-z0-9\\-\\_]+\\.)+[a-z0-9\\-\\_]+$";

    /**
     * Left padding of the tip image in dp, converted to pixels each time the popup is shown.
     */
    private static final int MARGIN_SUGGEST_TIP_DP = 140;

    /**
     * Kept for the dp-to-pixel conversions in showSuggestions.
     */
    public final Context context;

    /** サジェストタップ時のイベントリスナ */
    public final Object suggestListener;

    /** サジェストタップ時の調整用OffsetY */
    public int yOffset;

    /**
     * Uses whatever texts the layout gives the six items.
     */
    public MailDomainSuggestPopupWindow(Context context, OnSuggestClickListener listener) {
        super(context);
        this.context = context;
        suggestListener = listener;
        // サジェストViewを定義
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent because the view becomes the popup's content, not a child of an
        // existing view group.
        View view = inflater.inflate(R.layout.ui_maildomainsuggestpopupwindow, null);

        // 項目タップリスナを設定
        view.findViewById(R.id.ui_maildomainsuggestpopupwindow_item_1_textview).setOnClickListener(this);
        // All six items share this as their click listener; onClick tells them apart only by
        // reading the tapped item's text.
        view.findViewById(R.id.ui_maildomainsuggestpopupwindow_item_2_textview).setOnClickListener(this);
        view.findViewById(R.id.ui_maildomainsuggestpopupwindow_item_3_textview).setOnClickListener(this);
        view.findViewById(R.id.ui_maildomainsuggestpopupwindow_item_4_textview).setOnClickListener(this);
        view.findViewById(R.id.ui_maildomainsuggestpopupwindow_item_5_textview).setOnClickListener(this);
        view.findViewById(R.id.ui_maildomainsuggestpopupwindow_item_6_textview).setOnClickListener(this);

        // 設定
        setContentView(view);
        // A transparent drawable gives the popup a backdrop that shows nothing beyond the inflated
        // layout's own drawing.
        setBackgroundDrawable(ContextCompat.getDrawable(context, android.R.color.transparent));
        // Wrap-content width and height let the popup size itself to the inflated layout.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * サジェストするドメインを指定するコンストラクタ.<br />
     */
    public MailDomainSuggestPopupWindow(Context context, BuyInquiryFormView listener, String[] domains) {
        // The domains array must hold at least six entries, mapped in order to items one to six; a
        // shorter array throws ArrayIndexOutOfBoundsException here.
        super(context);
        this.context = context;
        // Stored as Object and cast to OnSuggestClickListener only in onClick.
        suggestListener = listener;
        // サジェストViewを定義
        LayoutInflater inflaterBase = LayoutInflater.from(context);
        View view = inflaterBase.inflate(R.layout.ui_maildomainsuggestpopupwindow, null);

        // 各項目にドメインを設定
        TextView i1 = ((TextView) view.findViewById(R.id.ui_maildomainsuggestpopupwindow_item_1_textview));
        i1.setText(domains[0]);
        i1.setOnClickListener(this);
        TextView i2 = ((TextView) view.findViewById(R.id.ui_maildomainsuggestpopupwindow_item_2_textview));
        i2.setText(domains[1]);
        i2.setOnClickListener(this);
        TextView i3 = ((TextView) view.findViewById(R.id.ui_maildomainsuggestpopupwindow_item_3_textview));
        i3.setText(domains[2]);
        i3.setOnClickListener(this);
        TextView i4 = ((TextView) view.findViewById(R.id.ui_maildomainsuggestpopupwindow_item_4_textview));
        i4.setText(domains[3]);
        i4.setOnClickListener(this);
        TextView i5 = ((TextView) view.findViewById(R.id.ui_maildomainsuggestpopupwindow_item_5_textview));
        i5.setText(domains[4]);
        i5.setOnClickListener(this);
        TextView i6 = ((TextView) view.findViewById(R.id.ui_maildomainsuggestpopupwindow_item_6_textview));
        i6.setText(domains[5]);
        i6.setOnClickListener(this);


        // 設定
        setContentView(view);
        setBackgroundDrawable(ContextCompat.getDrawable(context, android.R.color.transparent));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * メールのサジェストドメインをEditTextに設定する.<br />
     *
     * @param editText EditText
     * @param domain ドメイン
     */
    public static void replaceMailDomain(EditText editText, String domain) {
        String orig = editText.getText().toString();
        // Selection is read before setText, which resets it, so the old cursor can be restored
        // below.
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();

        // メールアドレスを見ながらドメイン部分を探して切り出す
        String newText;
        // Only text before the first "@" is kept, so everything after it, including any later "@",
        // is dropped; for "abc@de" and domain "D" the result is "abcD", so the domain string
        // itself must carry any "@" the address needs.
        if (orig.contains("@")) {
            int atcIndex = orig.indexOf('@');
            newText = orig.substring(0, atcIndex);
        } else {
            newText = orig;
        }

        // nullチェックをして表示
        StringBuilder sb = new StringBuilder();
        sb.append(StringUtil.defaultIfEmpty(newText, ""));
        sb.append(domain);

        // 表示し直しに伴いカーソルもなるべく妥当な位置に移動させておく
        editText.setText(sb.toString());
        // Clamps the old selection to the new length: for "abcdef@xyz" with the cursor at 10 and
        // domain "D", the new text "abcdefD" has length 7, so start and end both become 7; a
        // longer result keeps the old offsets.
        int newLength = editText.getText().length();
        if(newLength < start) {
            start = newLength;
        }
        if(newLength < end) {
            end = newLength;
        }
        editText.setSelection(start, end);
    }

    /**
     * サジェストを表示する.<br />
     *
     * @param targetView サジェストを表示する基準となるView
     */
    public final void showSuggestions(EditText targetView) {

        //  アドレスにドメインが設定されていたら処理終了
        if (targetView.getText().toString().matches(REGEX_SHOW_MAIL_DOMAIN_SUGGEST)) {
            return;
        }

        View view = targetView;
        // Walks up parents until it meets a ScrollView or a parent that is not a View, at the top
        // of the hierarchy.
        while (view != null) {
            // ScrollViewまで探索してサジェストが見える範囲にスクロールする
            ViewParent currentView = view.getParent();
            if (!(currentView instanceof View)) {
                break;
            }
            view = (View) currentView;
            if (view instanceof ScrollView) {
                // getLocationInWindow fills x at index 0 and y at index 1 in window pixels.
                int[] viewLoc = new int[2];
                // Y座標取得
                targetView.getLocationInWindow(viewLoc);

                // スクロール量をサジェスト表示の為に調整
                int targetView_y = viewLoc[1];
                int heightThreshold = DisplayUtil.dpToPx(95, targetView.getContext());
                // With the field at y 500 px, density 2 and yOffset 0, the threshold is 190 px and
                // the view scrolls down by 310 px; a field already above the threshold gives a
                // negative value and scrolls up.
                int scrollDiff = targetView_y - heightThreshold - yOffset;
                ((ScrollView) view).smoothScrollBy(0, scrollDiff);

                // Only the nearest ScrollView is scrolled; outer ones are left alone.
                break;
            }
        }

        // ドメインサジェストのTipの表示位置調整
        ImageView tipImageView = (ImageView) getContentView().findViewById(R.id.ui_maildomainsuggestpopupwindow_tip_imageview);
        // The tip is pushed right by 140 dp each time the popup is shown, 280 px at density 2.
        int margin = DisplayUtil.dpToPx(MARGIN_SUGGEST_TIP_DP, context);
        tipImageView.setPadding(margin, 0, 0, 0);

        // サジェストを表示
        // x offset = field width - 280dp, relative to the field. At density 2, with width 600px,
        // that gives 600 - 560 = 40px.
        showAsDropDown(targetView, targetView.getWidth() - DisplayUtil.dpToPx(280, context) ,DisplayUtil.dpToPx(0, context));
    }


    /**
     * The stored listener is cast to OnSuggestClickListener here, so whatever was passed to either
     * constructor must implement it; the callback runs before dismiss, while the popup is still
     * showing.
     */
    @Override
    public final void onClick(View v) {
        // The cast holds because only the six item TextViews are given this click listener.
        TextView selectedView = (TextView) v;
        String domain = selectedView.getText().toString();
        // 呼び出し元へリスナ呼び出し
        ((OnSuggestClickListener)suggestListener).onSuggestClick(domain);
        // サジェストを非表示に
        dismiss();
    }
}
