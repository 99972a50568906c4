/*
 * Content provider for the stable master database: it hands BaseContentProvider the shared
 * StableMasterOpenHelper and a matcher that maps the two table paths under its authority to codes
 * 104 and 105.
 */
package jp.co.solnevan.android.suumo.legacy.ds.master.stable.provider;

import android.content.UriMatcher;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import jp.co.solnevan.android.suumo.legacy.ds.BaseContentProvider;
import jp.co.solnevan.android.suumo.legacy.ds.master.stable.db.StableMasterOpenHelper;

/**
 * @see BaseContentProvider
 *
 */
public class StableMasterContentProvider extends BaseContentProvider {

	@Override
	public final SQLiteOpenHelper createDbHelper() {
		return StableMasterOpenHelper.getInstance(getContext());
	}

	@Override
	public final UriMatcher createUriMatcher() {
		// A URI not added below resolves to NO_MATCH; the authority used here is the same string
		// as the one inside CONTENT_URI.
		UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

		// 駅コードマッピング
		uriMatcher.addURI("jp.co.solnevan.android.suumo.legacy.ds.master.stable.provider.StableMasterContentProvider",
				"eki_code_mapping", 104);
		// 県コードマッピング
		uriMatcher.addURI("jp.co.solnevan.android.suumo.legacy.ds.master.stable.provider.StableMasterContentProvider",
				"area_todofuken_mapping", 105);

		return uriMatcher;
	}

	public static final Uri CONTENT_URI = Uri.parse("content://jp.co.solnevan.android.suumo.legacy.ds.master.stable.provider.StableMasterContentProvider/");
}
