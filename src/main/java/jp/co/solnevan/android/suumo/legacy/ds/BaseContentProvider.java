/*
 * Base ContentProvider that maps each request URI to an SQLite table named by the URI's first path
 * segment. Subclasses supply the UriMatcher and the SQLiteOpenHelper; onCreate creates both once,
 * and the final query, insert, update and delete methods all resolve their table through
 * getTableName. applyBatch wraps a whole batch in one transaction on the same helper's database.
 */
package jp.co.solnevan.android.suumo.legacy.ds;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.ArrayList;

public abstract class BaseContentProvider extends ContentProvider {

    // UriMatcherクラス
    // 指定されたURIがどのコンテンツのものかを判別する
    public UriMatcher uriMatcher;
    // 各テーブルのデータ操作を行うDatabaseHelper
    public SQLiteOpenHelper dbHelper;

    /**
     * Called once from onCreate; only URIs this matcher accepts get a table name from
     * getTableName.
     */
    public abstract UriMatcher createUriMatcher();
    public abstract SQLiteOpenHelper createDbHelper();

// ContentProviderのオーバーライド >>>>>>>>>>

    @Override
    public final boolean onCreate() {
        // DatabaseHelperを生成。
        uriMatcher = createUriMatcher();
        // Both fields must be set here, because every CRUD method reads them; Android calls
        // onCreate before the provider serves requests.
        dbHelper = createDbHelper();

        return true;
    }

    /**
     * Uriからテーブル名をとり出す
     * @param uri
     * @return テーブル名
     */
    public final String getTableName(Uri uri) {
        String tableName = null;
        // どのコンテンツでもなければ null
        if (uriMatcher.match(uri) != UriMatcher.NO_MATCH) {
            // Uriのpathのセグメントが存在すれば
            if (!uri.getPathSegments().isEmpty()) {
                // テーブル名はpathの1つ目
                tableName = uri.getPathSegments().get(0);
            }
        }
        return tableName;
    }



    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String tableName = getTableName(uri);
        // Returns the number of rows SQLite changed for the selection.
        int affectedRows = db.update(tableName, values, selection, selectionArgs);

        return affectedRows;
    }


    @Override
    public final Uri insert(Uri uri, ContentValues initialValues) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String tableName = getTableName(uri);

        long id = db.insert(tableName, null, initialValues);
        // 追加したレコードのIDを付与
        return Uri.parse(uri + "/" + id);
    }

    // getTypeのオーバーライド
    @Override
    public final String getType(Uri uri) { return null; }

    // applyBatchのオーバーライド
    @Override
    public final ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentProviderResult[] results;
        db.beginTransaction();
        try {
            // The default applyBatch sends each operation back through this provider's insert,
            // update and delete. Those calls get the same database from the same helper, so all of
            // them join this transaction.
            results = super.applyBatch(operations);
            // Reached only if every operation finished without throwing; without this mark,
            // endTransaction rolls the whole batch back.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // Any exception, including one thrown by a single operation, is wrapped; the
            // transaction was never marked successful, so none of the batch is kept.
            throw new OperationApplicationException("Unexpected error occured while processing applyBatch.", e);
        } finally {
            // Runs after success and failure alike. The shared database stays open for other callers.
            db.endTransaction();
            // Asks SQLite to free memory it does not need.
            SQLiteDatabase.releaseMemory();
        }

        return results;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sort) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String tableName = getTableName(uri);
        // マスタテーブルは重複行を除いて取得する
        Cursor cursor = db.query(
                "ensen_eki_master".equals(tableName) || "jusho_master".equals(tableName),
                tableName, projection, selection, selectionArgs, null, null, sort, null);
        // Ties the cursor to the request URI, so the cursor is told when a change is notified on
        // that URI.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    // deleteのオーバーライド
    @Override
    public final int delete(Uri uri, String s, String[] strings) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Returns the number of deleted rows; the table is again taken from the URI's first path
        // segment.
        int affectedRows = db.delete(getTableName(uri), s, strings);

        return affectedRows;
    }

// <<<<<<<<<< ContentProviderのオーバーライド
}
