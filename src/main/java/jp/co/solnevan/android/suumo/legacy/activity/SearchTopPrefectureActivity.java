/*
 * Prefecture selection screen with a pull-up header in place of a toolbar. It closes itself
 * whenever it starts another screen or the header's close button is tapped.
 */
package jp.co.solnevan.android.suumo.legacy.activity;

import android.content.Intent;
import android.view.View;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.PullupHeaderView;

/**
 * 都道府県選択画面
 */
public class SearchTopPrefectureActivity
        extends PrefectureActivity
        implements PullupHeaderView.OnCloseButtonClickListener {

    @Override
    public final void updateToolbarTitle() {
        PullupHeaderView pullupHeaderView = (PullupHeaderView) findViewById(R.id.prefecture_pullupheaderview);
        pullupHeaderView.setTitle(getString(R.string.label_prefecture_title));
        pullupHeaderView.setOnCloseButtonListener(this);
        pullupHeaderView.setVisibility(View.VISIBLE);
    }

    // 遷移後はこの画面を閉じる
    @Override
    public final void startActivity(Intent intent) {
        // super runs first so the next screen is launched before this one finishes. Because the
        // override is final, every startActivity(Intent) call on this activity also closes it.
        super.startActivity(intent);
        finish();
    }

    // The header's close button closes the screen.
    @Override
    public final void onClose() {
        finish();
    }
}
