/*
 * Builds a vertical section with a title and one content frame that can act as an accordion. When
 * the accordion is enabled, the content starts hidden with the down-arrow icon. A tap on the
 * title, or the title gaining focus, then flips the visibility and the icon through onClick, and
 * setAccordionOpened sets the state directly. Toggling by tap or focus happens only while an
 * actionListener is set, because onClick returns early otherwise.
 */
package jp.co.solnevan.android.suumo.ui.buy.buypropertydetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;

/**
 * 詳細画面セクション共通ビュー
 */
public class BuyDetailSectionView extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener {
	/** H2タイトルビュー */
	public final TextView titleView;
	/** コンテンツレイアウト */
	public final FrameLayout contentsLayout;

	/**
	 * Fixed at construction. When false, the title gets no click or focus listener and
	 * setAccordionOpened does nothing.
	 */
	public final boolean accordionEnabled;

	/** アクションリスナー */
	public ActionListener actionListener;

	/**
	 * コンストラクタ
	 * @param context コンテキスト
	 * @param title セクションタイトル
	 * @param accordionEnabled アコーディオンの挙動行う場合はtrue
	 */
	public BuyDetailSectionView(final Context context, final String title, final boolean accordionEnabled) {
		super(context);
		final LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating into this view must come before the findViewById lookups below, which search
		// the inflated children.
		inflater.inflate(R.layout.ui_buy_buydetailsectionview, this);
		this.setOrientation(LinearLayout.VERTICAL);

		titleView = (TextView) this.findViewById(R.id.ui_buy_buydetailsectionview_h2_title_textview);
		titleView.setText(title);
		contentsLayout = (FrameLayout) this.findViewById(R.id.ui_buy_buydetailsectionview_contents_layout);

		this.accordionEnabled = accordionEnabled;

		// アコーディオンの挙動を有効にする場合
		if (accordionEnabled) {
			// 閉じた状態で初期化
			contentsLayout.setVisibility(View.GONE);
			// The arrow drawable goes on the right end of the title and matches the hidden content
			// set just above.
			titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_list_arrow_b, 0);
			titleView.setOnClickListener(this);

			// タイトルビューにリスナ設定
			titleView.setOnFocusChangeListener(this);
		}
	}

	/**
	 * コンテンツを設定
	 * @param view コンテンツ
	 */
	public void setContentView(final View view) {
		// コンテンツ追加
		contentsLayout.removeAllViews();
		// Removing the old children first means each call replaces the content set by the previous
		// call.
		contentsLayout.addView(view);
	}

	/**
	 * クリックリスナ
	 */
	@Override
	public final void onClick(final View v) {
		// With no listener set, nothing toggles, even for accordion sections; the listener itself
		// is never called here.
		if (actionListener == null)
			return;

		/*
		 * タイトルビュークリック時のみ
		 * アコーディオン動作を行う
		 */
		if (v.equals(titleView)) {
			// アコーディオンが開いているかチェック
			final boolean isClose = contentsLayout.getVisibility() == View.VISIBLE;

			// Despite its name, isClose is true when the content is currently shown, so this
			// branch hides it: VISIBLE becomes GONE and the icon becomes the down-arrow.
			if (isClose) {
				// 閉じた状態のアイコンに変える
				titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_list_arrow_b, 0);
				// 閉じる
				contentsLayout.setVisibility(View.GONE);
			} else {
				// 開いた状態のアイコンに変える
				titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0 , R.drawable.icon_list_arrow_u, 0);
				// 開く
				contentsLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * アコーディオンを設定
	 * アコーディオンしない設定の場合は何もしない
	 * @param isOpen 開く場合はtrue
	 */
	public void setAccordionOpened(final boolean isOpen) {
		if (!accordionEnabled)
			return;

		if (isOpen) {
			// 開いた状態のアイコンに変える
			titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_list_arrow_u, 0);
			// 開く
			contentsLayout.setVisibility(View.VISIBLE);
		} else {
			// 閉じた状態のアイコンに変える
			titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_list_arrow_b, 0);
			// 閉じる
			contentsLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * フォーカスを得た時にクリック処理を呼び出します
	 */
	@Override
	public final void onFocusChange(final View v, final boolean hasFocus) {
		// Gaining focus counts as a tap on the title, so each focus arrival toggles the section
		// once; losing focus does nothing.
		if (hasFocus)
			this.onClick(v);
	}

	public void setActionListener(final ActionListener actionListener) {
		this.actionListener = actionListener;
	}

	/**
	 * アクションリスナ
	 */
	public interface ActionListener {
	}
}
