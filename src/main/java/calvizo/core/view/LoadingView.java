/*
 * Centred loading indicator: a horizontal row of a small spinner and a label, placed in the middle
 * of a filled RelativeLayout. Every constructor passes into init, which builds the children and
 * reads android:background and android:textColor directly from the attribute set. The setText
 * overloads then change the label and hide it when there is nothing to show.
 */
package calvizo.core.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import calvizo.core.util.DisplayUtil;
import calvizo.core.util.StringUtil;

/**
 * ロード中の画面に対し表示するView。
 * <p/>
 * 中央にスピナーとテキストを表示する。
 */
@TargetApi(4) // API Level 4以上
public class LoadingView extends RelativeLayout {

    /**
     * Created in init, which every constructor calls before the setText methods can use it.
     */
    public TextView textView;

    /**
     * コンストラクタ
     * @param context コンテキスト
     */
    public LoadingView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * コンストラクタ
     * @param context コンテキスト
     * @param attrs 属性セット
     */
    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * コンストラクタ
     * @param context コンテキスト
     * @param attrs 属性セット
     * @param defStyle スタイル
     */
    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * 表示テキストを設定する。<br/>
     * リソースIDに0を指定した場合、テキストを非表示にする。
     * @param resId リソースID
     */
    public void setText(int resId) {
        // Resource id 0 hides the label and leaves its previous text in place; any other id shows
        // it.
        if (resId == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(resId);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 表示テキストを設定する<br/>
     * 無効なCharSequence(nullか長さ0)を指定した場合、テキストを非表示にする。
     * @param charSeq 指定テキスト
     */
    public void setText(CharSequence charSeq) {
        // The text is set even when empty, so a hidden label keeps no old text. null or "" hides
        // the label, while whitespace such as " " still shows it.
        textView.setText(charSeq);
        if (charSeq == null || charSeq.length() <= 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
    }

    // 初期化
    public final void init(Context context, AttributeSet attrs) {

        // 背景色設定
        String background = "#98989C";
        if (attrs != null) {
            // The raw attribute string goes to Color.parseColor, which accepts forms such as
            // "#RRGGBB", "#AARRGGBB" or a colour name and throws IllegalArgumentException
            // otherwise. A blank value keeps the default.
            String attr = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "background");
            if (StringUtil.isNotBlank(attr)) {
                background = attr;
            }
        }
        setBackgroundColor(Color.parseColor(background));

        // Centres the single child row inside this layout; the layoutParams below add no centring
        // rule of their own.
        setGravity(Gravity.CENTER);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        // 子Viewを縦方向の中央に
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);

        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setIndeterminate(true);
        linearLayout.addView(progressBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // 文字色設定
        String textColor = "#2F343C";
        if (attrs != null) {
            // Read the same way as the background: a raw colour string, with the default kept when
            // it is blank.
            String attr = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor");
            if (StringUtil.isNotBlank(attr)) {
                textColor = attr;
            }
        }
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor(textColor));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        textView.setShadowLayer(1, 0, 1, Color.WHITE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 2 dp gap between spinner and label, converted to pixels for the screen density.
        params.leftMargin = DisplayUtil.dpToPx(2, context);
        linearLayout.addView(textView, params);

        // 自身の中央に
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        this.addView(linearLayout, layoutParams);
    }
}
