/*
 * Gives the base provider a URI matcher and database helper for the dynamic master tables. Three
 * table paths under this provider's authority map to codes 101, 102 and 103, which differ from the
 * stable master codes 104 and 105.
 */
package jp.co.solnevan.android.suumo.ds.master.dynamic.provider;

import android.content.UriMatcher;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import jp.co.solnevan.android.suumo.ds.BaseContentProvider;

import dynamicmaster.DynamicMasterDatabaseHelper;

/**
 * 動的マスタ用ContentProvider.
 *
 */
public class DynamicMasterContentProvider extends BaseContentProvider {

    /** ベースURI */
    public static final Uri contentUri = Uri.parse("content://jp.co.solnevan.android.suumo.ds.master.dynamic.provider.DynamicMasterContentProvider/");

    @Override
    public final UriMatcher createUriMatcher() {
        UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // The authority here must equal the one in contentUri, or URIs built from contentUri
        // return NO_MATCH.
        uriMatcher.addURI("jp.co.solnevan.android.suumo.ds.master.dynamic.provider.DynamicMasterContentProvider",
                "jusho_master", 101);
        uriMatcher.addURI("jp.co.solnevan.android.suumo.ds.master.dynamic.provider.DynamicMasterContentProvider",
                "ensen_eki_master", 102);
        uriMatcher.addURI("jp.co.solnevan.android.suumo.ds.master.dynamic.provider.DynamicMasterContentProvider",
                "railway_map_station", 103);
        return uriMatcher;
    }

    @Override
    public final SQLiteOpenHelper createDbHelper() {
        // Whether the helper is created fresh or shared is decided by getInstance, not here.
        return DynamicMasterDatabaseHelper.getInstance(getContext());
    }

}
