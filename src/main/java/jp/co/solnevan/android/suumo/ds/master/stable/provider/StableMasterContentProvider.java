/*
 * Gives the base provider a URI matcher and database helper for the stable master tables, mapping
 * two table paths to codes 104 and 105.
 */
package jp.co.solnevan.android.suumo.ds.master.stable.provider;

import android.content.UriMatcher;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import stablemaster.StableMasterDatabaseHelper;

import jp.co.solnevan.android.suumo.ds.BaseContentProvider;

/**
 * 静的マスタ用ContentProvider.
 *
 */
public class StableMasterContentProvider extends BaseContentProvider {

    /** ベースURI */
    public static final Uri contentUri = Uri.parse("content://jp.co.solnevan.android.suumo.ds.master.stable.provider.StableMasterContentProvider/");

    @Override
    public final UriMatcher createUriMatcher() {
        UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Paths match only exactly, one segment each, so an appended id or other suffix yields
        // NO_MATCH.
        uriMatcher.addURI("jp.co.solnevan.android.suumo.ds.master.stable.provider.StableMasterContentProvider",
                "eki_code_mapping", 104);
        uriMatcher.addURI("jp.co.solnevan.android.suumo.ds.master.stable.provider.StableMasterContentProvider",
                "area_todofuken_mapping", 105);
        return uriMatcher;
    }

    @Override
    public final SQLiteOpenHelper createDbHelper() {
        // Creating the helper, and any sharing of it, is left to getInstance.
        return StableMasterDatabaseHelper.getInstance(getContext());
    }

}
