/*
 * Gives the base provider its database helper and URI matcher for beacon data. The helper lives in
 * the public static BeaconDatabaseHelper.instance; it is created on the first call and reused
 * afterwards. The matcher maps two table paths to integer codes.
 */
package jp.co.solnevan.android.suumo.ds.beacon.provider;

import android.content.Context;
import android.content.UriMatcher;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import jp.co.solnevan.android.suumo.ds.BaseContentProvider;

import beacon.BeaconDatabaseHelper;

/**
 * Beacon用ContentProvider.
 *
 */
public class BeaconContentProvider extends BaseContentProvider {

    /** ベースURI */
    public static final Uri contentUri = Uri.parse("content://jp.co.solnevan.android.suumo.ds.beacon.provider.BeaconContentProvider/");

    @Override
    public final SQLiteOpenHelper createDbHelper() {
        Context context = getContext();
        BeaconDatabaseHelper helper;
        // DBヘルパーはシングルトンとして生成する
        synchronized (BeaconDatabaseHelper.class) {
            // The test and the creation both sit inside the class lock, so concurrent first calls
            // build only one helper; later calls ignore the context they pass.
            if (BeaconDatabaseHelper.instance == null) {
                BeaconDatabaseHelper.instance = new BeaconDatabaseHelper(context);
            }
            helper = BeaconDatabaseHelper.instance;
        }
        return helper;
    }

    @Override
    public final UriMatcher createUriMatcher() {
        UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Only single-segment paths match: "beacon_send_data" gives 100, but "beacon_send_data/5"
        // or an unregistered path gives NO_MATCH.
        uriMatcher.addURI("jp.co.solnevan.android.suumo.ds.beacon.provider.BeaconContentProvider", "beacon_send_data", 100);
        uriMatcher.addURI("jp.co.solnevan.android.suumo.ds.beacon.provider.BeaconContentProvider", "beacon_user_data", 200);
        return uriMatcher;
    }

}
