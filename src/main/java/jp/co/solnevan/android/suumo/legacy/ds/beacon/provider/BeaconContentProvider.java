/*
 * Exposes the beacon database through a content provider. It supplies the shared BeaconOpenHelper
 * as its database helper and maps the two table paths to fixed match codes.
 */
package jp.co.solnevan.android.suumo.legacy.ds.beacon.provider;

import android.content.Context;
import android.content.UriMatcher;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import jp.co.solnevan.android.suumo.legacy.ds.BaseContentProvider;
import jp.co.solnevan.android.suumo.legacy.ds.beacon.db.BeaconOpenHelper;

/**
 * ビーコン関連のコンテントプロバイダ
 *
 */
public class BeaconContentProvider extends BaseContentProvider {

    /** コンテントURI */
    public static final Uri contentUri = Uri.parse("content://jp.co.solnevan.android.suumo.legacy.ds.beacon.provider.BeaconContentProvider/");

    /* (non-Javadoc)
     * @see jp.co.solnevan.android.suumo.legacy.ds.BaseContentProvider#createDbHelper()
     */
    @Override
    public final SQLiteOpenHelper createDbHelper() {
        Context context = getContext();
        // アプリ全体で同一のHelperを保持
        synchronized (BeaconOpenHelper.class) {
            // Locking on the helper class lets concurrent callers create at most one helper. Later
            // calls return that same instance whatever context they pass.
            if (BeaconOpenHelper.instance == null) {
                // Version 2 here equals NEW_VERSION_2, so a database stored at an older version
                // triggers onUpgrade.
                BeaconOpenHelper.instance = new BeaconOpenHelper(context, "Beacon.db", null, 2);
            }
            return BeaconOpenHelper.instance;
        }
    }

    /* (non-Javadoc)
     * @see jp.co.solnevan.android.suumo.legacy.ds.BaseContentProvider#createUriMatcher()
     */
    @Override
    public final UriMatcher createUriMatcher() {
        final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // The path beacon_send_data matches as 100 and beacon_user_data as 200; any other URI
        // yields NO_MATCH.
        uriMatcher.addURI("jp.co.solnevan.android.suumo.legacy.ds.beacon.provider.BeaconContentProvider", "beacon_send_data", 100);
        uriMatcher.addURI("jp.co.solnevan.android.suumo.legacy.ds.beacon.provider.BeaconContentProvider", "beacon_user_data", 200);
        return uriMatcher;
    }
}
