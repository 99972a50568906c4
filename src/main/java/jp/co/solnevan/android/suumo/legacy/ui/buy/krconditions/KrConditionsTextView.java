/*
 * Shows one line of condition text from an inflated layout and reports taps on that text to a
 * caller-supplied listener. The two-argument constructor inflates the layout into this frame and
 * caches the label. setUp then stores the listener, fills the text and makes this view the label's
 * click handler, so setUp must run before taps can reach the listener.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krconditions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import jp.co.solnevan.android.suumo.R;

public class KrConditionsTextView extends FrameLayout implements View.OnClickListener {

    public final TextView label;
    public ActionListener listener;

    public interface ActionListener {
        void onConditionClick(View view);
    }

    // シンプルなテキストを表示する
    public static class ViewData {
        public final String text;

        public ViewData(String text) {
            this.text = text;
        }
    }

    /**
     * コンストラクタ
     *
     * @param context context
     */
    public KrConditionsTextView(Context context) {
        // Delegates with null attributes, so code-built and XML-built views go through the same
        // inflate-and-lookup path.
        this(context, null);
    }

    /**
     * コンストラクタ
     *
     * @param context  context
     * @param attrs    AttributeSet
     */
    public KrConditionsTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ui_buy_krconditions_krconditionstextview, this);
        this.label = (TextView) findViewById(R.id.ui_buy_krconditions_krconditionstextview_label_textview);
    }

    /**
     * Only replaces the text. Unlike setUp, it leaves the listener and the click handler as they
     * were.
     */
    public void setLabel(String text) {
        label.setText(text);
    }

    /**
     * ビューに情報をセットする。
     * @param viewData          表示データ
     * @param actionListener    アクションリスナー
     */
    public void setUp(ViewData viewData, KrConditionsTextView.ActionListener actionListener) {
        this.listener = actionListener;
        label.setText(viewData.text);
        // クリックイベント設定
        label.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // Passes this whole view rather than the tapped label, so the listener receives the row
        // view and not the inner TextView.
        listener.onConditionClick(this);
    }
}
