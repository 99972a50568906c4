package jp.co.solnevan.android.suumo.ds;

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

/**
 * <P>コンテントプロバイダ抽象クラス
 * <P>データテーブル毎に必要な処理を実装する
 * <ul>
 * <li>createDbHelper()
 * <li>createUriMatcher()
 * </ul>
 *
 */
public abstract class BaseContentProvider extends ContentProvider {

    /** SQLiteOpenHelper */
    public SQLiteOpenHelper dbHelper;

    /** UriMatcher */
    public UriMatcher uriMatcher;

    /**
     * バッチ処理を実行します。
     *
     * @param operations トランザクション内で実行する内容を記述した
     * ContentProviderOperationクラスのリストを指定します。
     * @return ContentProviderResult 常にnull
     */
    @Override
    public final ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {

        // All operations run in one transaction. The insert, update and delete calls made by
        // super.applyBatch use the same helper's writable database, so their writes commit
        // together or not at all.
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        final ContentProviderResult[] results;
        db.beginTransaction();

        try {
            // Any exception, including an OperationApplicationException from an operation, is
            // rewrapped below. endTransaction without setTransactionSuccessful then rolls the
            // whole batch back.
            results = super.applyBatch(operations);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            throw new OperationApplicationException("Unexpected error occured while processing applyBatch.", e);
        } finally {
            db.endTransaction();
            SQLiteDatabase.releaseMemory();
        }
        return results;
    }

    /*
     * (非 Javadoc)
     *
     * @see android.content.ContentProvider#delete(android.net.Uri, java.lang.String, java.lang.String[])
     */
    /**
     * 指定のデータを削除します。
     *
     * @param uri テーブル名を含むURI
     * @param selection 条件式
     * @param selectionArgs 条件式中の項目指定
     * @return int 削除したレコード件数
     */
    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        return db.delete(getTableName(uri), selection, selectionArgs);
    }

    /*
     * (非 Javadoc)
     *
     * @see android.content.ContentProvider#getType(android.net.Uri)
     */
    @Override
    public final String getType(Uri uri) {
        return null;
    }

    /*
     * (非 Javadoc)
     *
     * @see android.content.ContentProvider#insert(android.net.Uri,
     * android.content.ContentValues)
     */
    /**
     * 指定のテーブルに対し、レコードを挿入します。
     *
     * @param uri テーブル名を含むURI
     * @param values 挿入する値
     * @return Uri 挿入した行のIDを付加したURI
     */
    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        final long id = db.insert(getTableName(uri), null, values);
        // SQLiteDatabase.insert returns -1 when the row could not be inserted, so the URI then
        // ends in "/-1".
        return Uri.parse(uri + "/" + id);
    }

    /*
     * (非 Javadoc)
     *
     * @see android.content.ContentProvider#onCreate()
     */
    @Override
    public final boolean onCreate() {
        // Both must be set before any query, insert, update or delete, since getTableName relies
        // on uriMatcher and every call relies on dbHelper.
        this.uriMatcher = createUriMatcher();
        this.dbHelper = createDbHelper();
        return true;
    }

    /*
     * (非 Javadoc)
     *
     * @see android.content.ContentProvider#query(android.net.Uri, java.lang.String[], java.lang.String,
     * java.lang.String[], java.lang.String)
     */
    /**
     * 指定のデータを取得します。
     *
     * @param uri テーブル名を含むURI
     * @param projection 抽出フィールド
     * @param selection 条件式
     * @param selectionArgs 条件式中の項目指定
     * @param sortOrder ソート順
     * @return Cursor カーソルオブジェクト
     */
    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        final SQLiteDatabase db = dbHelper.getReadableDatabase();
        final String tableName = getTableName(uri);
        // Only these two master tables are queried with DISTINCT; every other table returns
        // duplicate rows as stored.
        final Cursor cursor = db.query(("ensen_eki_master".equals(tableName) || "jusho_master".equals(tableName)), // distinctの発行
                                            tableName,
                                            projection,
                                            selection,
                                            selectionArgs,
                                            null,
                                            null,
                                            sortOrder,
                                            null);
        // Lets observers registered on this URI be told when its data changes.
        cursor.setNotificationUri(this.getContext().getContentResolver(), uri);
        return cursor;
    }

    /*
     * (非 Javadoc)
     *
     * @see android.content.ContentProvider#update(android.net.Uri, android.content.ContentValues,
     * java.lang.String, java.lang.String[])
     */
    /**
     * 指定のテーブルに対し、指定データを更新します。
     *
     * @param uri テーブル名を含むURI
     * @param values 更新する値
     * @param where 条件式
     * @param whereArgs 条件式中の項目指定
     * @return int 更新したレコード件数
     */
    @Override
    public final int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        return db.update(getTableName(uri), values, where, whereArgs);
    }

    /**
     * テーブル名を取得します。
     *
     * @param uri
     *            テーブル名を含むURI
     * @return String テーブル名
     */
    public final String getTableName(Uri uri) {
        if (uriMatcher.match(uri) == UriMatcher.NO_MATCH || uri.getPathSegments().isEmpty()) {
            return null;
        }
        return uri.getPathSegments().get(0);
    }

    /**
     * DBヘルパークラスを生成します。
     *
     * @return SQLiteOpenHelper DBヘルパークラス
     */
    public abstract SQLiteOpenHelper createDbHelper();

    /**
     * UriMatcherクラスを生成します。
     *
     * @return UriMatcher クラス
     */
    public abstract UriMatcher createUriMatcher();
}
