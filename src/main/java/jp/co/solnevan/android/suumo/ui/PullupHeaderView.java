/*
 * Inflates a header layout with a title and a close button into this LinearLayout. A click on the
 * close button is forwarded to the CloseListener registered through setOnCloseButtonListener,
 * which also makes the button visible. The titles and the button background can be changed at any
 * time after construction.
 */
package jp.co.solnevan.android.suumo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;

@Deprecated
public class PullupHeaderView extends LinearLayout implements View.OnClickListener {

    public interface CloseListener {
        public void onClose();
    }

    public final Button closeButton;
    public CloseListener listener;

    public PullupHeaderView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(jp.co.solnevan.android.suumo.R.layout.ui_pullupheaderview, this);

        closeButton = (Button) findViewById(R.id.ui_pullupheaderview_close_button);
        closeButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(final View v) {
        // Only the close button is handled. A listener must be registered before it is clicked,
        // because listener is called without a null check.
        if (v.equals(closeButton)) {
            // 閉じるボタンが押されたことを通知する
            listener.onClose();
        }
    }

    public void setOnCloseButtonListener(final CloseListener listener) {
        closeButton.setVisibility(View.VISIBLE);
        this.listener = listener;
    }

    public void setTitle(final String title) {
        final TextView textView = findViewById(R.id.ui_pullupheaderview_title_textview);
        textView.setText(title);
    }

    /**
     * Resolves the string resource, then delegates to setTitle(String).
     */
    public void setTitle(final int title) {
        setTitle(getContext().getString(title));
    }

    /**
     * Takes a drawable resource ID.
     */
    public void setCloseButtonBackground(final int backgroundResource) {
        closeButton.setBackgroundResource(backgroundResource);
    }
}
