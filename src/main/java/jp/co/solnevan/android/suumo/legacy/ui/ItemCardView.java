/*
 * Builds a list card by inflating a layout into this FrameLayout and keeping its header, checkbox,
 * pictogram grid, title, mylist button and end-of-publication label in final fields set once in
 * the constructor. Optional controls are switched on by passing a listener to setCheckBox,
 * setDelete or setMylist; each stores the listener and registers this view as the click handler,
 * so the single onClick routes each tap to the matching listener. Mylist state calls do nothing
 * until setMylist has stored a non-null listener, so it must be called first. The title space view
 * is shown only while neither checkbox nor pictogram grid is.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil;

import calvizo.core.view.EllipsizingTextView;

/**
 * リスト各項目のサムネイルと物件名表示用WidgetGroup.<br />
 */
public class ItemCardView extends FrameLayout implements View.OnClickListener{

	// ===============================================================================
	// ◇インタフェース
	// ===============================================================================
	public interface OnCheckClickListener {
		/**
		 * Receives the card itself, so one listener shared by many cards can tell which card's
		 * checkbox was tapped.
		 */
		void onCheckClick(ItemCardView itemCardView);
	}

	public interface OnMylistedChangeListener {
		void onMylistedChanged(ItemCardView itemCardView);
	}

	public interface OnDeleteClickListener {
		/**
		 * Takes no argument, so a delete listener has to know its own card, for example by being
		 * created per card.
		 */
		void onDeleteClick();
	}
	// ===============================================================================
	// ◇フィールド
	// ===============================================================================
	/** 縁取り */
	public final View borderView;

	/** タイトル用ヘッダ */
	public final ViewGroup headLayout;

	/** チェックボックス(共通ヘッダ) */
	public final CheckBox checkBox;

	/** 種別表示用ピクト */
	public final PictGrid pictGrid;

	/** 物件名 */
	public final EllipsizingTextView titleTextView;

	/** 物件名なし対応のため高さを補填する */
	public final View titleSpaceView;

	/** マイリスト */
	public final ImageView mylistImageView;

	/** マイリスト(拡大用) */
	public final ViewGroup mylistLayout;

	/** マイリスト(ダミー) */
	public final ImageView mylistDummyImageView;

	/** 公開終了フラグLayout */
	public final ViewGroup publishEndLayout;

	/** 選択時イベント(共通ヘッダ) */
	public OnCheckClickListener checkClickListener;

	/** マイリスト変更イベント */
	public OnMylistedChangeListener mylistedChangeListener;

	/** 削除イベント(共通ヘッダ) */
	public OnDeleteClickListener deleteClickListener;

	// ===============================================================================
	// ◇コンストラクタ
	// ===============================================================================
	public ItemCardView(final Context context) {
		// Passes null attributes so that all setup lives in the two-argument constructor.
		this(context, null);
	}

	public ItemCardView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		// Inflating with this as root attaches the layout's children here, so every findViewById
		// below must come after this line or it would return null.
		LayoutInflater.from(context).inflate(R.layout.ui_itemcardview, this);
		headLayout = (ViewGroup) findViewById(R.id.ui_itemcardview_head_layout);
		borderView = findViewById(R.id.ui_itemcardview_border_view);
		checkBox = (CheckBox) findViewById(R.id.ui_itemcardview_checkbox);
		pictGrid = (PictGrid) findViewById(R.id.ui_itemcardview_type_pictgrid);
		titleTextView = (EllipsizingTextView) findViewById(R.id.ui_itemcardview_title_textview);
		titleSpaceView= findViewById(R.id.ui_itemcardview_title_space_view);
		mylistImageView = (ImageView) findViewById(R.id.ui_itemcardview_mylist_imageview);
		mylistLayout = (ViewGroup) findViewById(R.id.ui_itemcardview_mylist_layout);
		mylistDummyImageView = (ImageView) findViewById(R.id.ui_itemcardview_mylist_dummy_imageview);
		publishEndLayout = (ViewGroup) findViewById(R.id.ui_itemcardview_publish_end_layout);
	}

	// ===============================================================================
	// ◇getter/setter
	// ===============================================================================
	/**
	 * タイトル文字列を指定する.<br />
	 *
	 * @param title タイトル文字列
	 */
	public void setTitle(final String title) {
		// Leaves the max line count as it was; only the two-argument overload changes it.
		titleTextView.setText(title);
	}

	/**
	 * タイトル文字列を指定する.<br />
	 *
	 * @param title タイトル文字列
	 * @param maxLines タイトルの最大行数
	 */
	public void setTitle(final String title, final int maxLines) {
		titleTextView.setText(title);
		titleTextView.setMaxLines(maxLines);
	}

	/**
	 * 既読状態を設定する.<br />
	 *
	 * @param isBrowsed true：既読状態
	 */
	public void setBrowsed(final boolean isBrowsed) {
		final int id;
		// Browsed titles use the gray color resource and unread ones the platform black, so
		// calling this with the opposite value restores the other color.
		if (isBrowsed) {
			id = R.color.color_gray_browsed;
		} else {
			id = android.R.color.black;
		}
		final int color = getContext().getResources().getColor(id);
		titleTextView.setTextColor(color);
	}
	// ===============================================================================
	// ◇パブリックメソッド
	// ===============================================================================
	/**
	 * イベントをリスナに通知する.<br />
	 * イベントが取得された場合のみ通知する.<br />
	 *
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		// イベントリスナが取得できる場合のみ
		if (v.equals(checkBox)) {
			// チェックボックス
			if (checkClickListener != null) {
				// Passes this card, matching the OnCheckClickListener contract; a null listener
				// makes the tap a no-op.
				checkClickListener.onCheckClick(this);
			}
		} else if (v.equals(mylistLayout)) {
			// マイリスト
			if (mylistedChangeListener != null) {
				mylistedChangeListener.onMylistedChanged(this);
			}
		} else if (v.getId() == R.id.ui_itemcardview_delete_layout) {
			// 削除
			if (deleteClickListener != null) {
				// The delete area is not held in a field, so it is matched by resource id; it only
				// reaches onClick after setDelete has made this view its click listener.
				deleteClickListener.onDeleteClick();
			}
		}
	}

	/**
	 * チェックボックスを設定する.<br />
	 *
	 * @param listener リスナ
	 */
	public void setCheckBox(OnCheckClickListener listener) {
		final View spaceView = titleSpaceView;
		final CheckBox cb = checkBox;
		// A null listener hides the checkbox and shows the space view instead; any listener stored
		// by an earlier call stays in the field, but the hidden box cannot be tapped.
		if (listener == null) {
			cb.setVisibility(View.GONE);
			spaceView.setVisibility(View.VISIBLE);
		} else {
			// リスナを保持
			checkClickListener = listener;
			cb.setVisibility(View.VISIBLE);

			// クリックリスナを設定
			cb.setOnClickListener(this);
			// The space view is hidden while the checkbox is visible, so the header does not get
			// both.
			spaceView.setVisibility(View.GONE);
		}
	}

	/**
	 * チェック状態を設定する.<br />
	 *
	 * @param isChecked true(選択状態)/false(未選択状態)
	 */
	public void setChecked(boolean isChecked) {
		// Calling setChecked in code does not fire the checkbox's OnClickListener, so this never
		// loops back into onClick.
		checkBox.setChecked(isChecked);

		final int id;
		if (isChecked) {
			// The header background follows the check state, so a card's selected look and its
			// checkbox stay in step as long as callers use this method.
			id = R.color.common_list_item_header_background_selected;
		} else {
			id = R.color.common_list_item_header_background_normal;
		}
		final int color = getContext().getResources().getColor(id);
		headLayout.setBackgroundColor(color);
	}

	/**
	 * 削除用ボタンを設定する.<br />
	 *
	 * @param listener リスナ
	 */
	public void setDelete(OnDeleteClickListener listener) {
		// 削除リスナの保持
		deleteClickListener = listener;

		// ダミーを非表示
		findViewById(R.id.ui_itemcardview_delete_dummy_view).setVisibility(View.INVISIBLE);

		// 画像を表示
		findViewById(R.id.ui_itemcardview_delete_imageview).setVisibility(View.VISIBLE);

		// タップリスナ設定
		findViewById(R.id.ui_itemcardview_delete_layout).setOnClickListener(this);
	}

	/**
	 * マイリスト用ボタンを設定する.<br />
	 *
	 * @param listener リスナ
	 */
	public void setMylist(OnMylistedChangeListener listener) {
		// マイリストボタンを保持する
		mylistedChangeListener = listener;

		// ダミーを非表示
		mylistDummyImageView.setVisibility(View.INVISIBLE);

		// マイリストボタンを表示
		mylistImageView.setVisibility(View.VISIBLE);

		// クリックリスナを設定
		mylistLayout.setOnClickListener(this);
	}

	/**
	 * マイリストの状態を設定する.<br />
	 * アニメーションは実行しない.<br />
	 *
	 * @param mylisted true：マイリスト登録済み
	 */
	public void setMylisted(boolean mylisted) {
		// Without a listener the mylist button was never enabled by setMylist, so the icon is left
		// untouched.
		if (mylistedChangeListener == null) {
			return;
		}
		// The third argument false sets the icon without animation; setMylistedWithAnim passes
		// true instead.
		MylistUtil.setCommonListMylistBackground(mylistImageView, mylisted, false);
	}

	/**
	 * マイリストの状態を設定する.<br />
	 * アニメーションを実行する.<br />
	 *
	 * @param mylisted true：マイリスト登録済み
	 */
	public void setMylistedWithAnim(boolean mylisted) {
		if (mylistedChangeListener == null) {
			return;
		}
		MylistUtil.setCommonListMylistBackground(mylistImageView, mylisted, true);
	}

	/**
	 * 「公開終了」ラベル表示切り替え.<br />
	 *
	 * @param isPublishEnd true：公開終了
	 */
	public void setPublishEnd(boolean isPublishEnd) {
		// GONE rather than INVISIBLE, so the label takes no layout space when the item is still
		// published.
		int visibility = View.GONE;
		if (isPublishEnd) {
			visibility = View.VISIBLE;
		}
		publishEndLayout.setVisibility(visibility);
	}
	/**
	 * タイトルPictGridを設定する.<br />
	 *
	 * @param title ピクトの表示名
	 */
	public void setTypePictGrid(String title) {
		pictGrid.setVisibility(View.VISIBLE);
		// Clearing first means repeated calls, such as on a reused card, leave exactly one gray
		// pictogram rather than adding more.
		pictGrid.clear();
		pictGrid.addPict(title, PictGrid.Pict.GRAY);
		// The visible grid now fills the header, so the space view is hidden.
		titleSpaceView.setVisibility(View.GONE);
	}

}
