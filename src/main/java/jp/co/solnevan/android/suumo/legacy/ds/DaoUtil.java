/*
 * Static helpers that run a filled-in QueryParam through the context's ContentResolver to count,
 * fetch one row, fetch all rows, insert, insert in the background, update or delete. The caller
 * sets the QueryParam fields, and each helper reads only those it needs. A CursorMapper turns the
 * current cursor row into an object. Cursors opened here are closed in finally blocks.
 */
package jp.co.solnevan.android.suumo.legacy.ds;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * DAOのユーティリティ
 *
 */
public abstract class DaoUtil {

    /**
     * Cursorの現在行をオブジェクトにマッピングします.
     *
     */
    public interface CursorMapper<T> {
        /**
         * Called with the cursor already on the row to map. queryList moves to the next row itself
         * after each call, so map should only read the current row.
         */
        public Object map(Cursor cursor);
    }

    /**
     * QueryParameterクラス.
     * @param <T>
     *
     */
    public static class QueryParam<T> {
        public Context context;
        public Uri contentUri;
        public String[] columns;
        public String whereClause;
        public String[] bindVariables;
        public String sortOrder;
        /**
         * Read only by queryObject and queryList; the count, insert, update and delete helpers
         * ignore it.
         */
        public CursorMapper<T> mapper;
    }


    /**
     * 行加工を行います.
     */
    public interface LoadingRowProcessor<T> {
    }


    /**
     * Joinクエリ用.
     * @param <T>
     */
    public static  class InnerJoinQueryParam<T> extends QueryParam<T> {

    }


    public static interface InnerJoinResultSaver<T, U> {
    }


    public static int count2(QueryParam param) {
        ContentResolver resolver = param.context.getContentResolver();
        Cursor c = null;
        try {
            // The count(*) projection gives one row with one column, so three matching rows yield
            // 3. No sort order is passed.
            c = resolver.query(param.contentUri, new String[]{ "count(*)" }, param.whereClause, param.bindVariables, null);
            if (c.moveToNext()) {
                return c.getInt(0);
            } else {
                // Zero is returned when the cursor has no row.
                return 0;
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }


    @SuppressWarnings("unchecked")
    public static Object queryObject(QueryParam param) {
        ContentResolver resolver = param.context.getContentResolver();
        Cursor c = null;
        try {
            c = resolver.query(param.contentUri,
                    param.columns,
                    param.whereClause,
                    param.bindVariables,
                    param.sortOrder);
            if (c.moveToNext()) {
                // Only the first row in sortOrder order is mapped, and any further rows are
                // ignored; null means no row matched.
                return param.mapper.map(c);
            } else {
                return null;
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }

    }

    /**
     * 一覧取得.
     *
     * @param param
     * @return
     */

    public static ArrayList queryList(QueryParam param) {
        ContentResolver resolver = param.context.getContentResolver();
        Cursor c = null;
        try {
            c = resolver.query(param.contentUri,
                    param.columns,
                    param.whereClause,
                    param.bindVariables,
                    param.sortOrder);
            // A null cursor is logged to Crashlytics together with the parameters from
            // toDebugString, and an empty list is returned, so callers only need to check for
            // emptiness.
            if (c == null) {
                String message = "#queryRows : クエリの結果のCursorがnullでした。\n"
                        + toDebugString(param);
                FirebaseCrashlytics.getInstance().log(message);

                return new ArrayList(0);
            }
            ArrayList objects = new ArrayList();
            while (c.moveToNext()) {
                // Rows are added in cursor order, which follows sortOrder when one is set.
                objects.add(param.mapper.map(c));
            }
            return objects;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * ContentValuesをそのまま利用する.
     *
     * @param param
     * @param values
     * @return 追加したレコードのID
     */

    public static String insert2(final QueryParam param, final ContentValues values) {
        Uri uri = param.context.getContentResolver().insert(param.contentUri, values);
        return uri.getPathSegments().get(1);
    }

    public static void insertAsync(final QueryParam param, final ContentValues values) {
        // AsyncQueryHandler is a Handler, so this must be built on a thread that has a Looper. The
        // override only calls super, so no result reaches the caller.
        AsyncQueryHandler handler = new AsyncQueryHandler(param.context.getContentResolver()) {
            @Override
            protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
                super.onQueryComplete(token, cookie, cursor);
            }
        };
        // Returns at once; the insert runs on the handler's worker thread with token 0 and no
        // cookie.
        handler.startInsert(0, null, param.contentUri, values);
    }

    public static int update2(final QueryParam param, final ContentValues values) {
        ContentResolver resolver = param.context.getContentResolver();

        // Returns the number of rows the provider reports as updated.
        return resolver.update(param.contentUri, values, param.whereClause, param.bindVariables);
    }

    public static int delete2(QueryParam param) {
        return param.context.getContentResolver().delete(param.contentUri, param.whereClause, param.bindVariables);
    }

    public static String toDebugString(QueryParam param) {
        StringBuilder sb = new StringBuilder();
        // Builds one labelled line per field, for the Crashlytics log. Null columns or
        // bindVariables leave their label empty, while a null whereClause or sortOrder prints as
        // "null".
        sb.append("contentUri: ").append(param.contentUri);

        sb.append("\ncolumns: ");
        if (param.columns != null) {
            sb.append(Arrays.toString(param.columns));
        }

        sb.append("\nwhereClause: ").append(param.whereClause);

        sb.append("\nbindVariables: ");
        if (param.bindVariables != null) {
            sb.append(Arrays.toString(param.bindVariables));
        }

        sb.append("\nsortOrder: ").append(param.sortOrder);
        return sb.toString();
    }

}
