/*
 * Lays out photo items in a GridLayout of inflated cells, each with a square image of a computed
 * size and an optional caption. setItems fills in options left at zero, decides whether the more
 * button may show, and draws at most maxPages rows. Pressing the button draws the remaining items
 * in append mode. Cell taps and the button go through onClick to the PhotoGridListener. If
 * setOptions is used, it must come before setItems, which reads and fills those options.
 */
package jp.co.solnevan.android.suumo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import java.util.List;

import jp.co.solnevan.android.suumo.R;

import helper.ToastHelper;

import util.DimensionUtil;
import util.StringUtils;

/**
 * フルスクリーンの写真ギャラリー
 */
public class PhotoGridView extends FrameLayout implements View.OnClickListener {

	public final LayoutInflater inflater;
	public PhotoGridListener clickListener;

	// プロパティ
	public List<PhotoGridItem> items;
	public Button displayButton;
	public GridLayout grid;
	/**
	 * setItems treats fields left at 0 as unset and replaces them.
	 */
	public PhotoGridOptions options = new PhotoGridOptions();	// writing customizable property

	/**
	 * コンストラクタ
	 * @param context
	 */
	public PhotoGridView(Context context) {
		this(context, null);
	}

	/**
	 * コンストラクタ
	 * @param context
	 * @param attrs
	 */
	public PhotoGridView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// レイアウトをフレームレイアウトにロード
		this.inflater = LayoutInflater.from(context);
		this.inflater.inflate(R.layout.ui_photogridview, this);
	}

	/**
	 * グリッドに配置
	 * @param append trueならgridLayoutに追加で配置
	 */
	public final void populateGrid(boolean append) {
		PhotoGridItem photoItem;
		View itemLayout;
		GridLayout.LayoutParams params;
		int margin = this.getContext().getResources().getDimensionPixelSize(R.dimen.ui_photogridview_photo_margin);
		int row = 0;
		int col = 0;
		int i = 0;
		int lastIndex = 0;
		// Rows needed for every item. For example, 5 items in 2 columns give ceil(2.5) = 3.
		int totalPage = (int) Math.ceil((float) this.items.size() / this.options.columnCount);

		if (append) {
			// Appending resumes at the first undrawn row. With maxPages 2 and 3 rows needed, it
			// starts at row 2, item index 4, and runs to the last item.
			row = Math.min(this.options.maxPages, totalPage);
			i = row * this.options.columnCount;
			lastIndex = this.items.size() - 1;
		} else {
			// The first pass stops at maxPages full rows or at the list end, whichever comes
			// first. For example, maxPages 2, 2 columns and 5 items give lastIndex 3.
			lastIndex = Math.min(this.options.maxPages * this.options.columnCount - 1, this.items.size() - 1);
		}

		for (; i <= lastIndex; i++) {
			photoItem = this.items.get(i);
			itemLayout = this.inflater.inflate(R.layout.ui_photogridview_item, null);

			// imageView
			itemLayout.setTag(i);
			// The tag set just above is the item index that onClick passes to onItemClick.
			itemLayout.setOnClickListener(this);
			ImageView imageView = (ImageView) itemLayout.findViewById(R.id.ui_photogridview_item_imageview);
			ToastHelper.setViewSize(imageView, this.options.photoSize, this.options.photoSize);
			ToastHelper.loadImage(imageView, photoItem.imageUrl);

			// textView
			TextView textView = (TextView) itemLayout.findViewById(R.id.ui_photogridview_item_caption_textview);
			textView.setText(photoItem.caption);
			ToastHelper.setViewSize(textView, this.options.photoSize, LayoutParams.WRAP_CONTENT);
			textView.setGravity(Gravity.CENTER);
			if (this.options.captionLines > 0) {
				textView.setLines(this.options.captionLines);
			}
			// Captions that StringUtils.isNotEmpty rejects hide the text view, so the cell shows
			// only the image.
			int textViewVisibility = View.GONE;
			if (StringUtils.isNotEmpty(photoItem.caption)) {
				textViewVisibility = View.VISIBLE;
			}
			textView.setVisibility(textViewVisibility);

			// row/col
			params = new GridLayout.LayoutParams();
			// col is incremented first and the cell goes to col - 1, so the modulo check below
			// wraps after exactly columnCount cells. With 2 columns the cells go to (0,0), (0,1),
			// (1,0) and so on.
			col++;
			params.columnSpec = GridLayout.spec(col - 1);
			params.rowSpec = GridLayout.spec(row);
			params.setMargins(margin, margin, margin, margin);
			itemLayout.setLayoutParams(params);

			this.grid.addView(itemLayout);

			// 列数に達したら次の行へ
			if (col % this.options.columnCount == 0) {
				row++;
				col = 0;	// reset
			}
		}
	}

	@Override
	public final void onClick(View view) {
		// タップイベントKick
		int id = view.getId();
		switch (id) {
		// Cells are recognised by the id of their inflated root view. The tag holds the item
		// index.
		case R.id.ui_photogridview_item_layout:
			if (this.clickListener != null) {
				int tag = (Integer) view.getTag();
				this.clickListener.onItemClick(this, tag);
			}
			break;
		default:
			// A view with any other id only acts if it is the more button.
			if (view.equals(this.displayButton)) {
				// Items are appended only when some are not yet drawn, so a second press cannot
				// draw them twice.
				if (this.grid.getChildCount() < this.items.size()) {
					this.populateGrid(true);
				}
				this.displayButton.setVisibility(View.GONE);

				if (this.clickListener != null) {
					this.clickListener.onMoreRequested();
				}
			}
			break;
		}
	}

	/**
	 * アイテムを設定
	 * @param items
	 */
	public void setItems(List<PhotoGridItem> items) {
		this.items = items;

		int margin = this.getContext().getResources().getDimensionPixelSize(R.dimen.ui_photogridview_photo_margin);

		// options check
		if (this.options.columnCount == 0) {
			this.options.columnCount = 2;
		}
		if (this.options.containerWidth == 0) {
			this.options.containerWidth = DimensionUtil.getScreenWidth(this.getContext());
		}
		if (this.options.photoSize == 0) {
			// Margins are taken off twice: once for the container edges and once for each cell's
			// own sides. For example, width 1080, margin 8 and 2 columns give (1080-16)/2-16 = 516
			// px.
			this.options.photoSize = (this.options.containerWidth - (margin * 2)) / this.options.columnCount
					- (margin * 2);
		}
		if (this.options.maxPages == 0) {
			this.options.maxPages = 99;
		}

		// 追加ボタン
		// ページング可能時のみ表示する.
		int totalPage = (int) Math.ceil((float) this.items.size() / this.options.columnCount);
		Button displayButton = (Button) this.findViewById(R.id.ui_photogridview_display_button);
		this.displayButton = displayButton;
		this.displayButton.setOnClickListener(this);
		// The button is hidden when every row fits within maxPages. Otherwise it keeps whatever
		// visibility the inflated layout gives it.
		if (this.options.maxPages >= totalPage) {
			this.displayButton.setVisibility(View.GONE);
		}

		// グリッドに追加
		this.grid = (GridLayout) this.findViewById(R.id.ui_photogridview_gridlayout);
		// grid must be assigned before this call, because populateGrid adds cells to it.
		this.populateGrid(false);
	}

	/**
	 * アイテムを取得
	 * @return items
	 */
	public List<PhotoGridItem> getItems() {
		return this.items;
	}

	/**
	 * View全体のクリックリスナー
	 * @param listener
	 */
	public void setOnPhotoClickListener(PhotoGridListener listener) {
		this.clickListener = listener;
	}

	/**
	 * カスタマイズスタイルを設定する
	 * @param options
	 */
	public void setOptions(PhotoGridOptions options) {
		this.options = options;
	}

	/**
	 * コールバックリスナ
	 */
	public interface PhotoGridListener {
		public void onItemClick(PhotoGridView self, int index);

		// 追加ボタンClick時のイベントActionリスナ
		public void onMoreRequested();
	}

	/**
	 * スタイルオプション
	 */
	public static final class PhotoGridOptions {
		public int columnCount;		// 列カウント, default = 2列
		public int containerWidth;	// 全体幅、省略時端末のスクリーン幅を利用
		public int photoSize;		// 写真サイズ
		public int captionLines;	// テキストの行数
		public int maxPages;		// 初期表示する最大行数
	}

	/**
	 * PhotoGridVioewにセットする写真データのデータ形式
	 */
	public static final class PhotoGridItem {
		public String imageUrl;
		public String caption;
		public String subtitle;
	}
}
