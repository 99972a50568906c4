/*
 * Inflates a privacy-policy layout into this RelativeLayout and runs it as an overlay panel, with
 * the view itself acting as touch listener on the root layout and click listener on the close
 * text. Clicking close scrolls the content back to the top and hides the panel with GONE. The
 * three text and scroll views are found once in the constructor and exposed as public final fields
 * for callers to fill in.
 */
package jp.co.solnevan.android.suumo.legacy.ui.ms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;

/** 新築マンション資料請求 個人情報取扱方針画面 */
public class RalvoVelPrivacyPolicyView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {
    public final TextView propertyNameView;
    public final TextView companyInfoView;
    public final ScrollView scrollView;

    public RalvoVelPrivacyPolicyView(final Context context) {
        this(context, null);
    }

    public RalvoVelPrivacyPolicyView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // ビューインフレート
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this makes the inflated children descendants of this view, which the
        // findViewById calls below depend on.
        inflater.inflate(R.layout.ui_buy_msinquiryprivacypolicyview, this);

        propertyNameView = findViewById(R.id.buy_msinquiryprivacypolicy_propertyname_textview);
        companyInfoView = findViewById(R.id.buy_msinquiryprivacypolicy_companyinfo_textview);
        scrollView = findViewById(R.id.buy_msinquiryprivacypolicy_scrollview);

        // 背面へのタッチを遮断する
        findViewById(R.id.buy_msinquiryprivacypolicy_layout).setOnTouchListener(this);

        // 閉じる
        findViewById(R.id.buy_msinquiryprivacypolicy_close_textview).setOnClickListener(this);
    }

    @Override
    public final void onClick(final View v) {
        // Resetting the scroll before hiding means the panel starts at the top the next time it is
        // made visible.
        scrollView.scrollTo(0, 0);
        setVisibility(View.GONE);
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        // Returning true consumes every touch event on the layout, so nothing behind the panel
        // receives it.
        return true;
    }
}
