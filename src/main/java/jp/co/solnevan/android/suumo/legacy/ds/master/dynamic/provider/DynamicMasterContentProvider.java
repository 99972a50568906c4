/*
 * Exposes the three dynamic master tables through a content provider built on BaseContentProvider.
 * createDbHelper hands the base class the shared DynamicMasterOpenHelper, and createUriMatcher
 * maps each table's path under this provider's authority to its own code.
 */
package jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.provider;

import android.content.UriMatcher;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import jp.co.solnevan.android.suumo.legacy.ds.BaseContentProvider;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.db.DynamicMasterOpenHelper;

/**
 * DynamicMasterのContentProvider
 * 
 * 
 */
public class DynamicMasterContentProvider extends BaseContentProvider {

    /**
     * Uses the same authority string that createUriMatcher registers, so paths appended to this
     * URI can be matched there.
     */
    public static final Uri contentUri = Uri.parse("content://jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.provider.DynamicMasterContentProvider/");

    /*
     * (非 Javadoc)
     * 
     * @see jp.co.solnevan.android.suumo.legacy.ds.BaseContentProvider#
     * createDbHelper()
     */
    @Override
    public final SQLiteOpenHelper createDbHelper() {
        // Returns the singleton, so the provider and any code calling getInstance directly share
        // one helper and its database.
        return DynamicMasterOpenHelper.getInstance(getContext());
    }

    /*
     * (非 Javadoc)
     * 
     * @see jp.co.solnevan.android.suumo.legacy.ds.BaseContentProvider#
     * createUriMatcher()
     */
    @Override
    public final UriMatcher createUriMatcher() {
        // A URI whose path is not one of the three table names yields NO_MATCH. Otherwise the
        // codes are 101 for jusho_master, 102 for ensen_eki_master and 103 for
        // railway_map_station, and each path equals its table name.
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI("jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.provider.DynamicMasterContentProvider", "jusho_master", 101);
        matcher.addURI("jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.provider.DynamicMasterContentProvider", "ensen_eki_master", 102);
        matcher.addURI("jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.provider.DynamicMasterContentProvider", "railway_map_station", 103);
        return matcher;
    }
}
