/*
 * Gives the base provider its database helper and URI matcher for app data tables. The helper is
 * held in the public static AppDataDatabaseHelper.instance and built once under a class lock, the
 * same pattern the beacon provider uses. The matcher maps eleven table paths to fixed integer
 * codes.
 */
package jp.co.solnevan.android.suumo.ds.transaction.provider;

import android.content.Context;
import android.content.UriMatcher;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import appdata.AppDataDatabaseHelper;

import jp.co.solnevan.android.suumo.ds.BaseContentProvider;

/**
 * アプリデータ用ContentProvider.
 *
 */
public class AppDataContentProvider extends BaseContentProvider {

    /** ベースURI */
    public static final Uri contentUri = Uri.parse("content://jp.co.solnevan.android.suumo.ds.transaction.provider.AppDataContentProvider/");

    @Override
    public final SQLiteOpenHelper createDbHelper() {
        Context context = getContext();
        AppDataDatabaseHelper helper;
        // DBヘルパーはシングルトンとして生成する
        synchronized (AppDataDatabaseHelper.class) {
            // The test and the assignment run under the lock so concurrent first calls create only
            // one helper; on later calls the context is unused.
            if (AppDataDatabaseHelper.instance == null) {
                AppDataDatabaseHelper.instance = new AppDataDatabaseHelper(context);
            }
            helper = AppDataDatabaseHelper.instance;
        }
        return helper;
    }

    @Override
    public final UriMatcher createUriMatcher() {
        // The codes are not contiguous (100, 200, 300 to 302, 400, 1500, 1600, 1700, 2000, 2100),
        // so code that dispatches on them must use these exact values. Some repeat numbers from
        // the beacon matcher, but each provider has its own matcher, so they do not collide.
        UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Each path matches only as a single segment; "chintai_bookmark/3" returns NO_MATCH.
        uriMatcher.addURI("jp.co.solnevan.android.suumo.ds.transaction.provider.AppDataContentProvider", "baibai_history",
                100);
        uriMatcher.addURI("jp.co.solnevan.android.suumo.ds.transaction.provider.AppDataContentProvider",
                "baibai_joken_history", 200);
        uriMatcher.addURI("jp.co.solnevan.android.suumo.ds.transaction.provider.AppDataContentProvider", "chintai_bookmark",
                300);
        uriMatcher.addURI("jp.co.solnevan.android.suumo.ds.transaction.provider.AppDataContentProvider",
                "chintai_joken_history", 301);
        uriMatcher.addURI("jp.co.solnevan.android.suumo.ds.transaction.provider.AppDataContentProvider", "chintai_history",
                302);
        uriMatcher.addURI("jp.co.solnevan.android.suumo.ds.transaction.provider.AppDataContentProvider", "baibai_bookmark",
                400);
        uriMatcher.addURI("jp.co.solnevan.android.suumo.ds.transaction.provider.AppDataContentProvider", "announce", 1500);
        uriMatcher.addURI("jp.co.solnevan.android.suumo.ds.transaction.provider.AppDataContentProvider", "browsed", 1600);
        uriMatcher.addURI("jp.co.solnevan.android.suumo.ds.transaction.provider.AppDataContentProvider", "mycondition",
                1700);
        uriMatcher.addURI("jp.co.solnevan.android.suumo.ds.transaction.provider.AppDataContentProvider", "new_arrival",
                2000);
        uriMatcher.addURI("jp.co.solnevan.android.suumo.ds.transaction.provider.AppDataContentProvider", "inquiry_history",
                2100);
        return uriMatcher;
    }

}
