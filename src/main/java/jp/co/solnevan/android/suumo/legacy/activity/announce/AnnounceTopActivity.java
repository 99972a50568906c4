/*
 * Shows the stored announcements in a list and, when a row is tapped, starts the intent that
 * IntentUtil.createWebIntent builds from that announcement's url. onCreate reads the rows once
 * through AnnounceDao and hands them to AnnounceListAdapter. When any rows exist, it marks them
 * and the matching new-arrival rows as read as soon as the screen is shown. With no rows the list
 * is hidden and an empty-state text is shown instead. Each visit is reported to BeaconTracker.
 */
package jp.co.solnevan.android.suumo.legacy.activity.announce;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.activity.announce.adapter.AnnounceListAdapter;
import jp.co.solnevan.android.suumo.legacy.activity.feedback.MultiCallbackListener;
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.AnnounceDao;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.NewArrivalDao;
import jp.co.solnevan.android.suumo.legacy.dto.param.announce.AnnounceDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper;

public class AnnounceTopActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Third argument given to BeaconTracker.trackView when this screen is recorded.
     */
    public static final int defaultFlag = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTabContentLayout(R.layout.announce_announcetop);

        // ツールバー
        Toolbar toolbar = findViewById(R.id.announce_announcetop_toolbar);
        toolbar.setTitle(R.string.label_announce_announcetop_title);
        ToolbarHelper.setUpNavigation(toolbar, this);

        EdgeToEdge.enable(this);
        // Edge-to-edge drawing lets content run under the system bars, so the toolbar takes window
        // insets through MultiCallbackListener.
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, new MultiCallbackListener(21));

        Window window = this.getWindow();
        // Passing false for the status bar asks for light icons, while true for the navigation bar
        // asks for dark icons.
        WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(window, window.getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(false);
        windowInsetsController.setAppearanceLightNavigationBars(true);

        window.setNavigationBarContrastEnforced(false);

        // DBから取得
        AnnounceDao dao = new AnnounceDao(getApplicationContext());
        // The query parameters from buildQueryParam decide which announcement rows appear; they
        // are read only here, in onCreate.
        ArrayList<AnnounceDto> list = DaoUtil.queryList(dao.buildQueryParam());

        // お知らせをListViewに表示
        TextView emptyTextView = findViewById(R.id.announce_announcetop_empty_textview);
        ListView listView = findViewById(R.id.announce_announcetop_listview);
        // Rows are marked read only on this non-empty branch, at display time rather than when a
        // row is tapped.
        if (list.size() > 0) {
            listView.setAdapter(new AnnounceListAdapter(this, list));
            listView.setOnItemClickListener(this);
            listView.setVisibility(View.VISIBLE);
            emptyTextView.setVisibility(View.GONE);

            // 未読→既読に更新
            // お知らせ
            DaoUtil.QueryParam queryParam = dao.buildQueryParam();
            ContentValues values = new ContentValues();
            values.put("read_flg", "1");
            DaoUtil.update2(queryParam, values);
            // 新着数
            queryParam = new NewArrivalDao(getApplicationContext()).createQueryParam();
            queryParam.whereClause = "category = ?";
            queryParam.bindVariables = new String[] {String.valueOf(5L)};
            values = new ContentValues();
            values.put("read_flg", "1");
            DaoUtil.update2(queryParam, values);
        } else {
            // An empty result hides the list and leaves the read flags untouched.
            listView.setVisibility(View.GONE);
            emptyTextView.setVisibility(View.VISIBLE);
        }

        // スクリーントラッキング
        BeaconData beaconData = new BeaconData(getClass());
        // Tracking runs on both branches, after the list or the empty text has been chosen.
        BeaconTracker.trackView(this, beaconData, defaultFlag);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only enabled rows reach here, and AnnounceListAdapter.isEnabled enables only rows whose
        // url passes UrlUtil.isValidUrl, so announce.url has passed that check.
        AnnounceDto announce = (AnnounceDto)(parent.getItemAtPosition(position));
        // urlに遷移
        startActivity(IntentUtil.createWebIntent(announce.url));
    }

}
