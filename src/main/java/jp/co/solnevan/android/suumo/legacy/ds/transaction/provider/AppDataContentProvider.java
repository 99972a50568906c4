/*
 * Supplies the two hooks that BaseContentProvider asks for: a database helper and a URI matcher.
 * createDbHelper returns one AppDataOpenHelper, which it keeps in the helper's static instance
 * field and creates on first use under a lock on the helper class. createUriMatcher maps each
 * table path under a single authority to an integer code.
 */
package jp.co.solnevan.android.suumo.legacy.ds.transaction.provider;

import android.content.Context;
import android.content.UriMatcher;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import jp.co.solnevan.android.suumo.legacy.ds.BaseContentProvider;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.db.AppDataOpenHelper;

/**
 * アプリ内で使用するデータを格納するプロバイダ
 */
public class AppDataContentProvider extends BaseContentProvider {

    /**
     * Base URI with a trailing slash, under the same authority that createUriMatcher registers;
     * appending a path such as baibai_history gives a URI the matcher recognises.
     */
    public static final Uri contentUri = Uri.parse("content://jp.co.solnevan.android.suumo.legacy.ds.transaction.provider.AppDataContentProvider/");

    /**
     * Match codes returned by the matcher; they only need to differ from each other and from
     * UriMatcher.NO_MATCH (-1), and nothing in this class depends on their gaps or order.
     */
    private static final int BAIBAI_HISTORY_CODE = 100;
    private static final int BAIBAI_JOKEN_HISTORY_CODE = 200;
    private static final int CHINTAI_BOOKMARK_CODE = 300;
    private static final int CHINTAI_JOKEN_HISTORY_CODE = 301;
    private static final int CHINTAI_HISTORY_CODE = 302;
    private static final int BAIBAI_BOOKMARK_CODE = 400;
    private static final int ANNOUNCE_CODE = 1500;
    private static final int BROWSED_CODE = 1600;
    private static final int MYCONDITION_CODE = 1700;
    private static final int NEW_ARRIVAL_CODE = 2000;
    private static final int INQUIRY_HISTORY_CODE = 2100;

    @Override
    public final SQLiteOpenHelper createDbHelper() {
        // Context of the provider; if this ran before the provider was attached, the helper would
        // be given null.
        Context context = getContext();
        AppDataOpenHelper helper;
        // DBヘルパーはシングルトンとして遅延生成する
        synchronized (AppDataOpenHelper.class) {
            // The check and the creation share one lock on the helper class, so racing threads or
            // providers still end up with a single helper instance, built with the context of
            // whichever caller arrives first.
            if (AppDataOpenHelper.instance == null) {
                // 24 is the schema version that SQLiteOpenHelper compares with the stored one, so
                // raising it makes the helper's upgrade path run on the next open; null selects
                // the default cursor factory.
                AppDataOpenHelper.instance = new AppDataOpenHelper(context, "Suumo.db", null, 24);
            }
            // Read inside the lock, so the returned reference is the one published by whichever
            // thread created it.
            helper = AppDataOpenHelper.instance;
        }
        return helper;
    }

    @Override
    public final UriMatcher createUriMatcher() {
        // Any URI not added below makes match return NO_MATCH.
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Each registration pairs one exact path segment with a code, with no wildcard, so a URI
        // with an extra segment, such as an appended ID, does not match.
        matcher.addURI("jp.co.solnevan.android.suumo.legacy.ds.transaction.provider.AppDataContentProvider", "baibai_history", BAIBAI_HISTORY_CODE);
        matcher.addURI("jp.co.solnevan.android.suumo.legacy.ds.transaction.provider.AppDataContentProvider","baibai_joken_history", BAIBAI_JOKEN_HISTORY_CODE);
        matcher.addURI("jp.co.solnevan.android.suumo.legacy.ds.transaction.provider.AppDataContentProvider","chintai_bookmark", CHINTAI_BOOKMARK_CODE);
        matcher.addURI("jp.co.solnevan.android.suumo.legacy.ds.transaction.provider.AppDataContentProvider","chintai_joken_history", CHINTAI_JOKEN_HISTORY_CODE);
        matcher.addURI("jp.co.solnevan.android.suumo.legacy.ds.transaction.provider.AppDataContentProvider","chintai_history", CHINTAI_HISTORY_CODE);
        matcher.addURI("jp.co.solnevan.android.suumo.legacy.ds.transaction.provider.AppDataContentProvider","baibai_bookmark", BAIBAI_BOOKMARK_CODE);
        matcher.addURI("jp.co.solnevan.android.suumo.legacy.ds.transaction.provider.AppDataContentProvider","announce", ANNOUNCE_CODE);
        matcher.addURI("jp.co.solnevan.android.suumo.legacy.ds.transaction.provider.AppDataContentProvider","browsed", BROWSED_CODE);
        matcher.addURI("jp.co.solnevan.android.suumo.legacy.ds.transaction.provider.AppDataContentProvider","mycondition", MYCONDITION_CODE);
        matcher.addURI("jp.co.solnevan.android.suumo.legacy.ds.transaction.provider.AppDataContentProvider","new_arrival", NEW_ARRIVAL_CODE);
        matcher.addURI("jp.co.solnevan.android.suumo.legacy.ds.transaction.provider.AppDataContentProvider","inquiry_history", INQUIRY_HISTORY_CODE);
        return matcher;
    }
}
