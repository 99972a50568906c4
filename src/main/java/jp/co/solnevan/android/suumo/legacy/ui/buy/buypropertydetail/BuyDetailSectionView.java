/*
 * A vertical section with a title bar above a content frame that holds one child view; its layout
 * is inflated into the section itself. When the section is built as collapsible, the content
 * starts hidden and the title shows a down arrow. Tapping or focusing the title then flips the
 * content between shown and hidden and swaps the arrow, and setAccordionOpened sets the same two
 * states directly. The tap toggle acts only after an ActionListener has been stored, while
 * setAccordionOpened does not check for a listener. A section that is not collapsible leaves the
 * content visibility as the layout sets it and ignores open and close requests.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyDetailActivity;

/**
 * 物件詳細のセクションのView
 * 
 */
public class BuyDetailSectionView extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener {

    public static class Tag {
    }

    public interface ActionListener {

    }

    public final TextView titleTextView;
    public final FrameLayout contentsLayout;
    public final boolean collapsible;

    public ActionListener listener;

    /**
     * コンストラクタ
     * 
     * @param activity
     *            物件詳細画面
     * @param title
     *            タイトル
     * @param collapsible 有効判定
     * */
    public BuyDetailSectionView(BuyPropertyDetailActivity activity, String title, boolean collapsible) {
        super(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflating with this view as root attaches the layout's children directly to the section,
        // so the findViewById calls below only find the title and content frame if they run after
        // this line.
        inflater.inflate(R.layout.ui_buy_buydetailsectionview, this);
        setOrientation(LinearLayout.VERTICAL);

        // セクションのタイトルの表示
        titleTextView = (TextView) findViewById(R.id.ui_buy_buydetailsectionview_h2_title_textview);
        titleTextView.setText(title);

        // 下層のViewの格納場所取得
        contentsLayout = (FrameLayout) findViewById(R.id.ui_buy_buydetailsectionview_contents_layout);

        // タイトルをタップしたときのイベントを再現可能かどうか
        // 無効の場合はContentsViewがcollaps(折り畳み)されることはない
        this.collapsible = collapsible;
        // A collapsible section starts closed, with the content GONE and a down arrow drawn to the
        // right of the title. This matches the closed branch of onClick and setAccordionOpened, so
        // the first tap opens it.
        if (collapsible) {
            contentsLayout.setVisibility(View.GONE);

            // タイトルをタップしたときにコンテンツレイアウトが畳まれるようにする
            titleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_list_arrow_b, 0);
            // The title is the only view that toggles the section, and only collapsible sections
            // get these listeners. For other sections onClick and onFocusChange are never
            // triggered by the title.
            titleTextView.setOnClickListener(this);
            // フォーカスを得たときもタップと同じ開閉を行う
            titleTextView.setOnFocusChangeListener(this);
        }
    }

    /*
     * (非 Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v) {
        // タイトルをタップすると、本体部分の開閉を切り替える。
        if (listener != null) {
            // The new state depends on the current one: VISIBLE becomes GONE with the down arrow,
            // and any other visibility (GONE or INVISIBLE) becomes VISIBLE with the up arrow. The
            // whole toggle is skipped while listener is null, and no method of the listener is
            // called here.
            if (v.equals(titleTextView)) {
                if (contentsLayout.getVisibility() == View.VISIBLE) {

                    titleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_list_arrow_b, 0);
                    contentsLayout.setVisibility(View.GONE);
                } else {

                    titleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_list_arrow_u, 0);
                    contentsLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /*
     * (非 Javadoc)
     * @see android.view.View.OnFocusChangeListener#onFocusChange(android.view.View, boolean)
     */
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus acts, so each focus gain flips the section once, just like a tap, and
        // losing focus leaves the state unchanged.
        if (hasFocus) {
            onClick(v);
        }
    }

    /**
     * 表示・非表示状態を指定する
     * 
     * @param opened 開く場合true
     */
    public void setAccordionOpened(boolean opened) {
        // Sections built without collapsible ignore this call, so their content frame is never
        // shown or hidden from here.
        if (!collapsible) {
            return;
        }

        if (opened) {
            // 本体を開く
            titleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_list_arrow_u, 0);
            contentsLayout.setVisibility(View.VISIBLE);
        } else {
            // 本体を閉じる
            titleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_list_arrow_b, 0);
            contentsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * アクションリスナー
     * 
     * @param listener アクションリスナー
     */
    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * 下層のViewの設定.
     * 
     * @param view 設定したい下層のView
     */
    public void setContentView(View view) {
        // Clearing the frame first keeps it at exactly one child, so a second call replaces the
        // earlier content instead of stacking a second view under it.
        contentsLayout.removeAllViews();
        contentsLayout.addView(view);
    }

}
