/*
 * A titled, collapsible container. The constructor inflates a header-plus-frame layout and sets
 * the title, and setContentView replaces whatever the frame holds with one view. When built with
 * isImageVisible true, the title shows an arrow icon. A tap on the title, or the title gaining
 * focus, then toggles the frame between VISIBLE and GONE and swaps the icon to match. Toggling
 * only happens once an ActionListener has been set, even though that interface declares no
 * methods.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity;

/**
 * セクション独自部品。値段セクションなどに使用
 * </br>
 * <pre>
 * +-----------------------------------------------+
 * | Title                                    [+/-]| 展開　閉じるタブ
 * +-----------------------------------------------+
 * |    |                                       |  |
 * |    |                                       |  |
 * |    |                                       |  |
 * |    |                                       |  |
 * |    |                                       |  |
 * +-----------------------------------------------+
 * </pre>
 *
 */
public class KrPropertyDetailSectionView extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * アクションイベント受け取るインターフェース。
     * 中身に必要なイベントはなし。
     *
     */
    public static interface ActionListener {}

    /** タイトル */
    public final TextView titleView;

    /** 内容をいれる */
    public final FrameLayout contentLayout;

    /** イベントリスナ */
    public ActionListener actionListener;


    /**
     * コンストラクタ。
     *
     * @param title タイトル
     * @param isImageVisible 展開・閉じるマークを表示し、タップで開閉できるようにする場合true
     */
    public KrPropertyDetailSectionView(KrPropertyDetailActivity activity, String title, boolean isImageVisible) {
        // This is the only constructor and it takes no AttributeSet, so the view is built in code
        // and cannot be inflated from XML.
        super(activity);
        LayoutInflater.from(activity).inflate(R.layout.ui_buy_krpropertydetail_krpropertydetailbaseinfosection_price_row, this);
        setOrientation(VERTICAL);

        titleView = (TextView) findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailbaseinfosection_price_row_h2_title_textview);
        titleView.setText(title);
        // Fixed at construction; setContentView swaps only its children, never the frame itself.
        contentLayout = (FrameLayout) findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailbaseinfosection_price_row_contents_layout);

        // When false, no listeners are attached and no arrow appears, so the section stays
        // permanently expanded or collapsed as the layout defines it.
        if (isImageVisible) {
            // arrow_u is the icon that onClick pairs with the VISIBLE state.
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_list_arrow_u, 0);
            titleView.setOnClickListener(this);
            titleView.setOnFocusChangeListener(this);
        }

    }

    /**
     * コンテンツにViewを設定する。
     * @param contentView コンテンツのView
     */
    public void setContentView(View contentView) {
        ViewGroup contentLayout = this.contentLayout;
        // Clearing first keeps exactly one child, so repeated calls replace the content instead of
        // stacking it.
        contentLayout.removeAllViews();
        contentLayout.addView(contentView);
    }

    /**
     * リスナを設定する
     * @param actionListener
     */
    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick(View v) {
        // A null listener turns the title tap into a no-op, so setActionListener acts as the
        // switch that enables collapsing.
        if (actionListener == null) {
            return;
        }

        if (!v.equals(titleView)) {// タイトル以外は無視する
            return;
        }
        // 表示状態の切り替え
        if (contentLayout.getVisibility() == View.VISIBLE) {
            // Collapsing shows arrow_b and uses GONE, so the frame takes no space and the section
            // shrinks to its header.
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_list_arrow_b, 0);
            contentLayout.setVisibility(View.GONE);
        } else {
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_list_arrow_u, 0);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    public static class Tag {


    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Gaining focus toggles exactly like a tap; losing focus does nothing.
            onClick(v);
        }
    }
}
