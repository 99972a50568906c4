/*
 * Refills the railway_map_station table of the dynamic master database from a TSV file and exposes
 * what reads need: the column list, the provider content URI and a cursor-to-DTO Mapper.
 * loadFromTsv deletes every existing row, then inserts one row per TSV line through a single
 * compiled statement, all inside one transaction so a failed read leaves the old rows in place.
 * Queries themselves are not issued here; the Mapper rebuilds a RailwayMapStationDto through the
 * DTO's initializeWithCursor.
 */
package jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao;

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
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.columns.RailwayMapStationColumns;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.db.DynamicMasterOpenHelper;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.provider.DynamicMasterContentProvider;
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.RailwayMapStationDto;
import calvizo.core.util.IOUtil;

public class RailwayMapStationDao implements Loader {

    /**
     * Default projection, in the order RailwayMapStationColumns lists the columns.
     */
    public static final String[] columns = RailwayMapStationColumns.columns.toArray(new String[RailwayMapStationColumns.columns.size()]);
    /**
     * Provider base URI plus the "railway_map_station" path segment, used for reads through the
     * content provider.
     */
    public static final Uri contentUri = Uri.withAppendedPath(DynamicMasterContentProvider.contentUri, "railway_map_station");
    public static final RowProcessor rowProcessor = new RowProcessor();
    public static final Mapper mapper = new Mapper();

    public final Context context;

    public RailwayMapStationDao(Context context) {
        this.context = context;
    }


    @Override
    public final void load() {
        // The plain load always uses the bundled asset copy of the TSV.
        loadFromTsv(false);
    }

    public final void loadFromTsv(boolean fromOta) {
        DynamicMasterOpenHelper helper = DynamicMasterOpenHelper.getInstance(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Placeholders 1 to 15 follow this column order: code and name, then two groups of six
        // mark_coordinates fields, then area_id.
        SQLiteStatement statement = db.compileStatement(
                "INSERT INTO railway_map_station(station_code, station_name, mark_coordinates_is_text_shape, mark_coordinates_is_text_x, mark_coordinates_is_text_y, mark_coordinates_is_text_width, mark_coordinates_is_text_height, mark_coordinates_is_text_r, mark_coordinates_not_text_shape, mark_coordinates_not_text_x, mark_coordinates_not_text_y, mark_coordinates_not_text_width, mark_coordinates_not_text_height, mark_coordinates_not_text_r, area_id) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
        );

        // The delete and all inserts commit together; without setTransactionSuccessful the whole
        // batch is rolled back.
        db.beginTransaction();
        BufferedReader reader = null;

        try {
            // delete old data
            db.delete("railway_map_station", null, null);

            String line;
            // true reads railway_map_station.tsv from the app's private files directory, false
            // reads master/railway_map_station.tsv from the assets; both are decoded as UTF-8.
            reader = fromOta
                    ? new BufferedReader(new InputStreamReader(context.openFileInput("railway_map_station.tsv"), Charset.forName("UTF-8")))
                    : new BufferedReader(new InputStreamReader(context.getAssets().open("master/railway_map_station.tsv"), Charset.forName("UTF-8")));
            while ((line = reader.readLine()) != null) {
                RailwayMapStationDto dto = new RailwayMapStationDto().initializeWithTSV(line);
                statement.bindString(1, dto.stationCode);
                statement.bindString(2, dto.stationName);
                statement.bindString(3, dto.markCoordinatesIsTextShape);
                // The coordinate fields are unboxed with intValue and widened to long, so a null
                // field throws NullPointerException; numeric fields bind as integers while shape,
                // code, name and area id bind as text.
                statement.bindLong(4, dto.markCoordinatesIsTextX.intValue());
                statement.bindLong(5, dto.markCoordinatesIsTextY.intValue());
                statement.bindLong(6, dto.markCoordinatesIsTextWidth.intValue());
                statement.bindLong(7, dto.markCoordinatesIsTextHeight.intValue());
                statement.bindLong(8, dto.markCoordinatesIsTextR.intValue());
                statement.bindString(9, dto.markCoordinatesNotTextShape);
                statement.bindLong(10, dto.markCoordinatesNotTextX.intValue());
                statement.bindLong(11, dto.markCoordinatesNotTextY.intValue());
                statement.bindLong(12, dto.markCoordinatesNotTextWidth.intValue());
                statement.bindLong(13, dto.markCoordinatesNotTextHeight.intValue());
                statement.bindLong(14, dto.markCoordinatesNotTextR.intValue());
                statement.bindString(15, dto.areaId);

                statement.executeInsert();
            }

            // Reached only after every line is inserted.
            db.setTransactionSuccessful();
        } catch (IOException e) {
            // The method declares no checked exception, so LoadException must be unchecked and
            // propagates to the caller.
            throw new LoadException("error occured while loading data.", e);
        } finally {
            // reader is null if opening the file failed; the statement is closed before the
            // transaction ends, which commits or rolls back.
            IOUtil.closeQuietly(reader);
            statement.close();
            db.endTransaction();
        }
    }

    public static final class RowProcessor implements DaoUtil.LoadingRowProcessor<RailwayMapStationDto> {}

    /** Cursor -> DTOのマッパ **/
    public static final class Mapper implements DaoUtil.CursorMapper<RailwayMapStationDto> {
        @Override
        public final RailwayMapStationDto map(Cursor cur) {
            // Delegates all column reading to the DTO, so the cursor must carry whatever columns
            // initializeWithCursor expects.
            return new RailwayMapStationDto().initializeWithCursor(cur);
        }
    }
}
