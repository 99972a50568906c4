/*
 * A section that shows surrounding-environment photos in a PhotoGridView and relays the grid's
 * events. setUp stores the listener, sets the grid to two caption lines, registers this view as
 * the grid's photo listener and then hands over the photo list. The grid then calls onItemClick
 * and onMoreRequested, which forward to OnSurroundingEnvironmentListener.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ui.PhotoGridView;
import jp.co.solnevan.android.suumo.ui.PhotoGridView.PhotoGridItem;
import jp.co.solnevan.android.suumo.ui.PhotoGridView.PhotoGridListener;
import jp.co.solnevan.android.suumo.ui.PhotoGridView.PhotoGridOptions;

public class KrPropertyDetailSurroundingEnvironmentSection extends LinearLayout implements PhotoGridListener {
	public static final class SurroundingEnvironmentData {
		public List<PhotoGridItem> photos;
	}

	public OnSurroundingEnvironmentListener listener;

	public KrPropertyDetailSurroundingEnvironmentSection(Context context) {
		this(context, null);
	}

	public KrPropertyDetailSurroundingEnvironmentSection(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.ui_buy_krpropertydetail_krpropertydetailsurroundingenvironmentsection, this);
		setOrientation(LinearLayout.VERTICAL);
	}
	
	/**
	 * The options and the click listener are set on the grid before setItems, so the items go to a
	 * grid that is already configured.
	 */
	public void setUp(SurroundingEnvironmentData data, OnSurroundingEnvironmentListener listener) {
		this.listener = listener;
		PhotoGridOptions options = new PhotoGridOptions();
		options.captionLines = 2;
		PhotoGridView gridView = (PhotoGridView)findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailsurroundingenvironmentsection_photogridview);
		gridView.setOptions(options);
		gridView.setOnPhotoClickListener(this);
		gridView.setItems(data.photos);
	}

	@Override
	public final void onItemClick(PhotoGridView gridView, int index) {
		listener.onPhotoSelected(gridView, index);
	}

	@Override
	public final void onMoreRequested() {
		listener.onMoreClick();
	}
	
	public static interface OnSurroundingEnvironmentListener {
		void onMoreClick();
		void onPhotoSelected(PhotoGridView gridView, int index);
	}
}
