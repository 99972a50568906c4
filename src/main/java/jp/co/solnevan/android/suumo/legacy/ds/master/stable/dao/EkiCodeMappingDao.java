/*
 * Reloads the station-code mapping table in the stable master database from a bundled TSV asset.
 * load deletes every row and inserts one row per line within a single transaction. Mapper converts
 * a cursor row into a DTO. The static initializer assigns rowProcessor once when the class loads.
 */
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
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.master.Loader;
import jp.co.solnevan.android.suumo.legacy.ds.master.stable.columns.EkiCodeMappingColumns;
import jp.co.solnevan.android.suumo.legacy.ds.master.stable.db.StableMasterOpenHelper;
import jp.co.solnevan.android.suumo.legacy.ds.master.stable.provider.StableMasterContentProvider;
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.stable.EkiCodeMappingDto;
import calvizo.core.util.IOUtil;

public class EkiCodeMappingDao implements Loader {

    public final static RowProcessor rowProcessor;
    public final Context context;

    static {
        List columns = EkiCodeMappingColumns.columns;
        String[] projection = (String[]) columns.toArray(new String[columns.size()]);
        Uri.withAppendedPath(StableMasterContentProvider.CONTENT_URI, "eki_code_mapping");
        // rowProcessor is final and static, so this block must assign it exactly once.
        rowProcessor = new RowProcessor();
    }

    public EkiCodeMappingDao(
            final Context context) {
        this.context = context;
    }

    public static final class Mapper implements DaoUtil.CursorMapper<EkiCodeMappingDto> {
        @Override
        public final EkiCodeMappingDto map(Cursor cursor) {
            // Creates a new DTO filled from the cursor's current row.
            return new EkiCodeMappingDto()
                    .initializeWithCursor(cursor);
        }
    }

    @Override
    public final void load() {
        SQLiteDatabase db = StableMasterOpenHelper.getInstance(context)
                .getWritableDatabase();
        // Unlike the area loader, this insert supplies row_id explicitly from each parsed line.
        String insert = "INSERT INTO eki_code_mapping(row_id, val_eki_cd, r_eki_cd) VALUES(?, ?, ?)";
        SQLiteStatement stmt = db.compileStatement(insert);
        BufferedReader reader = null;
        // The delete and all inserts commit together. Any failure before setTransactionSuccessful
        // rolls back to the previous contents.
        db.beginTransaction();
        try {
            db.delete("eki_code_mapping", null, null);
            reader = new BufferedReader(new InputStreamReader(context
                    .getAssets().open("master/eki_code_mapping.tsv"),
                    Charset.forName("UTF-8")));
            String line = null;
            while ((line = reader.readLine()) != null) {
                EkiCodeMappingDto dto = new EkiCodeMappingDto()
                        .initializeWithTSV(line);
                // row_id is bound as text through String.valueOf, so a rowId of 7 is bound as "7".
                stmt.bindString(1, String.valueOf(dto.rowId));
                stmt.bindString(2, dto.valEkiCd);
                stmt.bindString(3, dto.rEkiCd);
                stmt.executeInsert();
            }
            db.setTransactionSuccessful();
        } catch (IOException e) {
            // The wrapped IOException leaves the transaction unmarked, so endTransaction in the
            // finally block rolls it back.
            throw new LoadException("error occured while loading data.", e);
        } finally {
            // The reader and statement are released before the transaction ends, whether or not
            // the load succeeded.
            IOUtil.closeQuietly(reader);
            stmt.close();
            db.endTransaction();
        }
    }

    public static final class RowProcessor implements
            DaoUtil.LoadingRowProcessor<EkiCodeMappingDto> {
    }
}
