package jp.co.solnevan.android.suumo.legacy.ds.master.stable.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.master.Loader;
import jp.co.solnevan.android.suumo.legacy.ds.master.stable.columns.AreaTodofukenMappingColumns;
import jp.co.solnevan.android.suumo.legacy.ds.master.stable.db.StableMasterOpenHelper;
import jp.co.solnevan.android.suumo.legacy.ds.master.stable.provider.StableMasterContentProvider;
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.stable.AreaTodofukenMappingDto;
import calvizo.core.util.IOUtil;

/**
 * AreaTodofukenMappingに関する各種処理。
 * 
 * 
 */
public class AreaTodofukenMappingDao implements Loader {

    /**
     * コンテントURI
     */
    public final static Uri contentUri = Uri.withAppendedPath(StableMasterContentProvider.CONTENT_URI, "area_todofuken_mapping");

    /**
     * 取得対象列の一覧
     */
    public final static String[] projection = (String[]) AreaTodofukenMappingColumns.columns.toArray(new String[AreaTodofukenMappingColumns.columns.size()]);

    /**
     * Mapper
     */
    public final static Mapper mapper = new Mapper();

    /**
     * RowProcessor
     */
    public final static RowProcessor rowProcessor = new RowProcessor();

    /**
     * インジェクションによって構築される場合に利用する。
     */
    public AreaTodofukenMappingDao(final Context context) {
        this.context = context;
    }

    public final Context context;

    public final AreaTodofukenMappingDto findByTodofukenCd(final String todofukenCd) {
        DaoUtil.QueryParam<AreaTodofukenMappingDto> params = new DaoUtil.QueryParam<AreaTodofukenMappingDto>();
        params.context = context;
        params.contentUri = contentUri;
        params.columns = projection;
        params.sortOrder = null;
        params.mapper = mapper;
        params.whereClause = "todofuken_cd=? ";
        params.bindVariables = new String[] {
                todofukenCd
        };
        return (AreaTodofukenMappingDto) DaoUtil.queryObject(params);
    }

    /**
     * {@link AreaTodofukenMappingDto}構築Mapper。<br>
     * Cursorから取得したデータを{@link AreaTodofukenMappingDto}に変換する。
     * 
     * 
     */
    public final static class Mapper implements DaoUtil.CursorMapper<AreaTodofukenMappingDto> {
        /*
         * (非 Javadoc)
         * @see
         * jp.co.solnevan.android.suumo.legacy.ds.DaoUtil.CursorMapper#map(android
         * .database.Cursor)
         */
        @Override
        public final AreaTodofukenMappingDto map(Cursor cursor) {
            // Builds a new DTO from the cursor's current row, so each row mapped gets its own
            // object.
            return new AreaTodofukenMappingDto().initializeWithCursor(cursor);
        }
    }

    // ////////////////////////////////////////////////////////////////////////////
    // Loaderからのコール用
    // ////////////////////////////////////////////////////////////////////////////
    /*
     * (非 Javadoc)
     * @see jp.co.solnevan.android.suumo.legacy.ds.master.Loader#load()
     */
    @Override
    public final void load() {

        // Writes go straight to the shared StableMasterOpenHelper database instead of through the
        // content provider.
        SQLiteDatabase db = StableMasterOpenHelper.getInstance(context).getWritableDatabase();
        String insert = "INSERT INTO area_todofuken_mapping(area_id, todofuken_cd) VALUES(?, ?)";
        SQLiteStatement stmt = db.compileStatement(insert);
        BufferedReader reader = null;
        // The delete and all of the inserts share one transaction. If an exception escapes before
        // setTransactionSuccessful, endTransaction rolls everything back and the previous rows
        // remain.
        db.beginTransaction();
        try {
            db.delete("area_todofuken_mapping", null, null);
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open("master/area_todofuken_mapping.tsv"), Charset.forName("UTF-8")));
            String line = null;
            // Each line of the asset, read as UTF-8, becomes one row through initializeWithTSV.
            while ((line = reader.readLine()) != null) {
                AreaTodofukenMappingDto dto = new AreaTodofukenMappingDto().initializeWithTSV(line);
                // Android's bindString throws IllegalArgumentException for a null value, so a line
                // that yields a null field aborts the load and the transaction rolls back.
                stmt.bindString(1, dto.areaId);
                stmt.bindString(2, dto.prefectureCd);
                stmt.executeInsert();
            }
            db.setTransactionSuccessful();
        } catch (IOException e) {
            // The IOException is wrapped as LoadException with the cause attached. The transaction
            // was never marked successful, so the delete is undone.
            throw new LoadException("error occured while loading data.", e);
        } finally {
            // Runs on both success and failure: the reader and statement are closed first, then
            // the transaction is ended, which commits or rolls back.
            IOUtil.closeQuietly(reader);
            stmt.close();
            db.endTransaction();
        }
    }

    public static final class RowProcessor implements DaoUtil.LoadingRowProcessor<AreaTodofukenMappingDto> {
    }

}
