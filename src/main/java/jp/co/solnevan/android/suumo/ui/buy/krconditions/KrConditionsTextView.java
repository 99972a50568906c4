/*
 * Clickable text row for a search condition. `setUp` sets the text, stores the listener and
 * registers this view on the inner label. A tap on the label passes this whole view, not the
 * label, to `onConditionClick`, so the listener can tell rows apart.
 */
package jp.co.solnevan.android.suumo.ui.buy.krconditions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;

public class KrConditionsTextView extends FrameLayout implements View.OnClickListener {

	public interface ConditionListener {

		void onConditionClick(View view);

    }

	public final TextView label;
    public ConditionListener host;

    public KrConditionsTextView(Context context) {
		this(context, null);
	}

	public KrConditionsTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.ui_buy_krconditions_krconditionstextview, this);

		label = findViewById(R.id.ui_buy_krconditions_krconditionstextview_label_textview);
	}

    public static final class TextOptions {

        public String text;

		public TextOptions(String text) {
			this.text = text;

        }

	}

    /**
     * TextViewの設定.
     *
     * @param options TextViewオプション
     * @param appCompatActivity クリック時の通知先
     */
	public void setUp(TextOptions options, ConditionListener appCompatActivity) {

		this.host = appCompatActivity;

        label.setText(options.text);
		// Clicks are registered only here, so `onClick` cannot run before `host` is assigned.
		label.setOnClickListener(this);
	}

	/**
	 * ラベルをセットする
	 *
	 * @param text ラベル文字列
	 */
	public void setLabel(String text) {
		// Changes only the text; the click registration from `setUp` stays as it is.
		label.setText(text);
	}

	@Override
	public final void onClick(View v) {
		host.onConditionClick(this);
	}

}
