/*
 * Shows photo items in a GridLayout whose row 0 holds weighted empty views and whose later rows
 * hold photo cells. setItems clears the grid, sizes it, adds the spacer row and the first
 * visibleCount cells, and shows the more button when items remain. A click on that button adds the
 * rest and hides it. addItemView maps a list index to a row and column below the spacer row. Photo
 * and button taps reach the PhotoGridXListener through onClick.
 */
package jp.co.solnevan.android.suumo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.gridlayout.widget.GridLayout;

import java.util.List;

import jp.co.solnevan.android.suumo.R;

import helper.ToastHelper;

import collection.ListUtils;

public class PhotoGridViewX extends FrameLayout implements View.OnClickListener {

	// instances
	public PhotoGridXListener listener;

	// props
	public final LayoutInflater inflater;
	public int columnCount;
	/**
	 * Count of items drawn by setItems. The more button continues from this index.
	 */
	public int visibleCount;
	public List<PhotoGridXItem> items;
	public GridLayout itemsGrid;

	public PhotoGridViewX(Context context) {
		this(context, null);
	}

	public PhotoGridViewX(Context context, AttributeSet attrs) {
		super(context, attrs);

		// レイアウトをフレームレイアウトにロード
		this.inflater = LayoutInflater.from(context);
		this.inflater.inflate(R.layout.ui_photogridviewx, this);
		this.columnCount = 2;
		this.itemsGrid = (GridLayout) this.findViewById(R.id.ui_photogridviewx_items_gridlayout);
	}

	/**
	 * 写真アイテムの描画
	 */
	public final void addItemView(PhotoGridXItem photoItem, int index) {
		// Inflating against the grid without attaching gives GridLayout.LayoutParams, which the
		// cast below relies on.
		View itemLayout = this.inflater.inflate(R.layout.ui_photogridviewx_item, this.itemsGrid, false);
		ImageView imageView = (ImageView) itemLayout.findViewById(R.id.ui_photogridviewx_item_imageview);
		imageView.setTag(index);
		imageView.setOnClickListener(this);
		ToastHelper.loadImage(imageView, null);
		View newMark = itemLayout.findViewById(R.id.ui_photogridviewx_item_new_imageview);
		newMark.setVisibility(View.GONE);

		// Example: with 2 columns, index 3 gives row ceil(4/2)-1 = 1 and column 3-2 = 1.
		int row = (int) (Math.ceil(((float) (index + 1) / this.columnCount)) - 1);
		int col = index - (row * this.columnCount);
		GridLayout.LayoutParams params = (GridLayout.LayoutParams) itemLayout.getLayoutParams();
		params.width = 0;	// 重要
		// A zero width with column weight 1 lets GridLayout split the spare width evenly among the
		// columns.
		params.columnSpec = GridLayout.spec(col, 1F);
		// The +1 skips row 0, which holds the spacer views.
		params.rowSpec = GridLayout.spec(row + 1);
		itemLayout.setLayoutParams(params);

		this.itemsGrid.addView(itemLayout);
	}

	@Override
	public final void onClick(View view) {
		int id = view.getId();
		if (id == R.id.ui_photogridviewx_item_imageview) {
			if (this.listener != null) {
				int tag = (Integer) view.getTag();
				this.listener.onItemClick();
			}
		} else if (id == R.id.ui_photogridviewx_more_button) {
			// 写真アイテムを描画
			for (int i = this.visibleCount; i < this.items.size(); i++) {
				this.addItemView(this.items.get(i), i);
			}
			// 追加ボタンを非表示
			View button = this.findViewById(R.id.ui_photogridviewx_more_button);
			button.setVisibility(View.GONE);
			if (this.listener != null) {
				this.listener.onMoreClick();
			}
		}
	}

	/**
	 * 写真アイテムの設定
	 */
	public void setItems(List<PhotoGridXItem> items, int visibleCount) {
		this.items = items;
		this.visibleCount = visibleCount;
		// Old cells are cleared even when the new list turns out empty.
		this.itemsGrid.removeAllViews();

		// null check
		if (ListUtils.isEmpty(this.items)) {
			return;
		}

		// レイアウトを初期化
		this.itemsGrid.setColumnCount(this.columnCount);
		this.itemsGrid.setRowCount((int) Math.ceil((float) this.items.size() / this.columnCount) + 1);	// added +1 for header row

		// ウェイトを正規化(defaultが0.0になっている)ためダミービューを追加
		int countVisiblePhoto = Math.min(visibleCount, this.items.size());
		GridLayout.LayoutParams params;
		View dummy;
		for (int i = 0; i < this.columnCount; i++) {
			dummy = new View(this.getContext());
			// Each spacer sits in row 0, column i, with weight 1. This gives every column a weight
			// even before any photo row exists.
			params = new GridLayout.LayoutParams(GridLayout.spec(0), GridLayout.spec(i, 1F));
			params.width = 0;	// 重要
			this.itemsGrid.addView(dummy, params);
		}

		// 最初のページング閾値までの写真アイテムを作成
		for (int i = 0; i < countVisiblePhoto; i++) {
			this.addItemView(items.get(i), i);
		}

		// 次ページが存在する場合のみ追加ボタンを表示
		if (items.size() > visibleCount) {
			Button button = (Button) this.findViewById(R.id.ui_photogridviewx_more_button);
			button.setVisibility(View.VISIBLE);
			button.setOnClickListener(this);
		}
	}

	/**
	 * 設定されたアイテムを取り出す
	 * @return items
	 */
	public List<PhotoGridXItem> getItems() {
		return this.items;
	}

	/**
	 * 表示イベントリスナ
	 * @param listener
	 */
	public void setOnPhotoGridListener(PhotoGridXListener listener) {
		this.listener = listener;
	}

	/**
	 * コールバックリスナ
	 */
	public interface PhotoGridXListener {
		// 追加ボタンClick時のイベントActionリスナ
		public void onMoreClick();
		public void onItemClick();
	}

	/**
	 * 写真一覧データの形式
	 */
	public static final class PhotoGridXItem {
	}
}
