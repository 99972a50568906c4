/*
 * A full-size overlay that shows privacy-handling text for an inquiry. The constructor inflates
 * its own layout into itself, keeps references to the name, company and scroll views, and wires
 * the inner box and the close label. setupCompanyAndPropertyName fills the text and always makes
 * the overlay visible. Tapping the close label scrolls back to the top and hides the overlay, so
 * the next time it is shown it starts from the beginning.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.finish.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;

/**
 * 問い合わせ時の個人情報取扱い表示ビュー
 */
public class RalvoVelPrivacyPolicyView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {

    /** 物件名 */
    public final TextView propertyNameTextView;

    /** 会社情報 */
    public final TextView companyInfoTextView;

    /** スクロールビュー */
    public final ScrollView scrollView;

    /**
     * Delegates with null attributes so code-created and XML-inflated instances share one setup
     * path.
     */
    public RalvoVelPrivacyPolicyView(Context context) {
        this(context, null);
    }

    public RalvoVelPrivacyPolicyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // ビューの初期化
        LayoutInflater.from(context).inflate(R.layout.ui_buy_msinquiryprivacypolicyview, this);
        // These lookups work only because the inflate call above has already attached the children
        // to this view.
        this.propertyNameTextView = (TextView)findViewById(R.id.buy_msinquiryprivacypolicy_propertyname_textview);
        this.companyInfoTextView = (TextView)findViewById(R.id.buy_msinquiryprivacypolicy_companyinfo_textview);
        this.scrollView = (ScrollView)findViewById(R.id.buy_msinquiryprivacypolicy_scrollview);
        View boxLayout = findViewById(R.id.buy_msinquiryprivacypolicy_layout);
        View closeText = findViewById(R.id.buy_msinquiryprivacypolicy_close_textview);
        // onTouch returns true for every event, so touches on the box stop here and do not reach
        // views behind the overlay.
        boxLayout.setOnTouchListener(this);
        // The close label is the only tap target here that hides the overlay.
        closeText.setOnClickListener(this);

    }

    /**
     * Shows the layer. The property name is shown only together with company information; both
     * are hidden when there is none.
     */
    public final void setupCompanyAndPropertyName(String bukkenNm, String kaishaJoho) {
        // Both null and "" count as no company information; for example, "" hides both text views.
        boolean hasCompanyInfo = kaishaJoho != null && !kaishaJoho.isEmpty();
        if (hasCompanyInfo) {
            // The name is set without a null check; TextView shows a null name as empty text.
            this.propertyNameTextView.setText(bukkenNm);
            this.companyInfoTextView.setText(kaishaJoho);
            this.propertyNameTextView.setVisibility(View.VISIBLE);
            this.companyInfoTextView.setVisibility(View.VISIBLE);
        } else {
            this.propertyNameTextView.setVisibility(View.GONE);
            this.companyInfoTextView.setVisibility(View.GONE);
        }
        // This runs in both branches, so the overlay appears even with no company information.
        setVisibility(View.VISIBLE);
    }

    /**
     * タッチイベント
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // 画面全体イベントを無効化している。
        return true;
    }

    /**
     * タップイベント
     */
    @Override
    public final void onClick(View view) {
        // スクロールビューを初期化
        this.scrollView.scrollTo(0, 0);
        // 自分自身を隠す
        setVisibility(View.GONE);
    }
}
