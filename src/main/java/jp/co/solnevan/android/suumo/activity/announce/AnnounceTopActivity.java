/*
 * Shows the stored announcements in a list and, when at least one exists, marks the stored
 * announcements read and clears the announcement badge. onCreate queries AnnounceDao through
 * SearchSettingsStore, binds the result to AnnounceTopListAdapter and registers the activity as
 * the item-click listener, so onItemClick depends on that adapter supplying AnnounceDto items.
 * When the query returns nothing, only the empty-message view is shown and no flags are written.
 */
package jp.co.solnevan.android.suumo.activity.announce;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.i_2;

import d7.AnnounceDao;
import d7.NewArrivalBadgeCounter;

import f5.AnnounceTopListAdapter;

import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.dto.param.announce.AnnounceDto;

import n9.ToolbarHelper;

import s6.SearchSettingsStore;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

/**
 * アナウンスを表示するためのアクティビティ
 *
 */
public class AnnounceTopActivity extends BaseActivity
implements AdapterView.OnItemClickListener {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTabLayoutContent(R.layout.announce_announcetop);

        // ツールバー
        Toolbar toolbar = (Toolbar) findViewById(R.id.announce_announcetop_toolbar);
        toolbar.setTitle(R.string.label_announce_announcetop_title);
        ToolbarHelper.setup(toolbar, this);

        AnnounceDao announceDao = new AnnounceDao(getApplicationContext());
        // The list is fetched before the read-flag update below, so the adapter receives the rows
        // as they were stored when the screen opened.
        List<AnnounceDto> announceDtoList = SearchSettingsStore.query(announceDao.createQuery());
        TextView recentEmpty = (TextView) findViewById(R.id.announce_announcetop_empty_textview);
        ListView recentListView = (ListView) findViewById(R.id.announce_announcetop_listview);
        // The read-flag and badge updates run only in this branch, so opening the screen with zero
        // announcements leaves every stored flag unchanged.
        if (announceDtoList.size() > 0) {
            AnnounceTopListAdapter adapter = new AnnounceTopListAdapter(this, announceDtoList);
            recentListView.setAdapter(adapter);
            recentListView.setOnItemClickListener(this);
            recentListView.setVisibility(View.VISIBLE);
            recentEmpty.setVisibility(View.GONE);

            // 新着フラグをすべて既読状態に更新
            SearchSettingsStore.Editor<AnnounceDto> updateAnnouncesDao = announceDao.createQuery();
            ContentValues values = new ContentValues();
            values.put("read_flg", "1");
            // Unlike the badge update below, no selection is set on this editor, so the rows
            // changed are only those that createQuery itself scopes.
            SearchSettingsStore.update(updateAnnouncesDao, values);

            // アナウンスバッジをリセット
            NewArrivalBadgeCounter newArrivalBadgeCounter = new NewArrivalBadgeCounter(getApplicationContext());
            SearchSettingsStore.Editor updateBadgeDao = newArrivalBadgeCounter.createQuery();
            updateBadgeDao.selection = "category = ?";
            // Restricts the badge reset to rows whose category matches the bound argument;
            // String.valueOf(5L) yields "5".
            updateBadgeDao.selectionArgs = new String[]{String.valueOf(5L)};
            ContentValues valuesBadge = new ContentValues();
            valuesBadge.put("read_flg", "1");
            SearchSettingsStore.update(updateBadgeDao, valuesBadge);
        } else {
            recentListView.setVisibility(View.GONE);
            recentEmpty.setVisibility(View.VISIBLE);
        }
        // Runs for both the filled and the empty case, after any updates.
        BeaconTracker.trackView(this, new BeaconData(this.getClass()), 0);
    }

    /*
     * (非 Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The cast relies on the adapter set in onCreate returning AnnounceDto items; this
        // listener is registered only when that adapter is set.
        AnnounceDto announceDto = (AnnounceDto) parent.getItemAtPosition(position);
        // The tapped announcement's url is the only value passed on, and the returned Intent is
        // started unchanged.
        Intent intent = i_2.x(announceDto.url);
        startActivity(intent);
    }

}
