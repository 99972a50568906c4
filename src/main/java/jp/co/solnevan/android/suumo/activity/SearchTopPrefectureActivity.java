/*
 * Prefecture screen shown from the top menu: it shows a pull-up header instead of the toolbar
 * title and closes when the header's close button is pressed.
 */
package jp.co.solnevan.android.suumo.activity;

import android.content.Intent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ui.PullupHeaderView;

/**
 * トップ画面の動作をオーバーライドしたPrefectureActivityです。
 */
public class SearchTopPrefectureActivity extends PrefectureActivity
	implements PullupHeaderView.CloseListener {

	@Override
	public final void setToolbarTitle() {
		// トップメニューに表示されるヘッダーに変更
		PullupHeaderView ph = (PullupHeaderView) findViewById(R.id.prefecture_pullupheaderview);
		ph.setTitle(getString(R.string.label_prefecture_title));
		ph.setOnCloseButtonListener(this);
		ph.setVisibility(android.view.View.VISIBLE);
	}

	@Override
	public final void startActivity(Intent intent) {
		// Every activity started from here also finishes this screen, so it does not stay in the
		// back stack.
		super.startActivity(intent);
		finish();
	}

	@Override 
	public final void onClose() {
        finish();
	}

}
