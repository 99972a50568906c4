/*
 * Reads and refills the jusho_master table of the dynamic master database. Queries go through
 * DaoUtil: newQueryParam fills a QueryParam with the context, this table's content URI, the full
 * column set, a default sort on shikugun_kukuri1_disp_seq and the full-row Mapper. Each finder
 * then overrides the where clause, bind values, sort or mapper before handing it to
 * DaoUtil.queryList or queryObject. Loading goes straight to SQLite instead: loadFromTsv empties
 * the table and inserts one row per TSV line inside one transaction, reading the bundled asset by
 * default or an app-private file when fromOta is true.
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
import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.master.Loader;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.columns.JushoMasterColumns;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.db.DynamicMasterOpenHelper;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.provider.DynamicMasterContentProvider;
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.JushoMasterDto;
import calvizo.core.util.IOUtil;

import calvizo.core.util.StringUtil;

public class JushoMasterDao implements Loader {

    /**
     * Default projection for every QueryParam built by newQueryParam, in the order
     * JushoMasterColumns lists the columns.
     */
    public static final String[] columns = JushoMasterColumns.columns.toArray(new String[JushoMasterColumns.columns.size()]);
    /**
     * Provider base URI plus the "jusho_master" path segment; finders query through the content
     * provider, while loadFromTsv writes to the database directly.
     */
    public static final Uri contentUri = Uri.withAppendedPath(DynamicMasterContentProvider.contentUri, "jusho_master");
    /**
     * One shared, stateless mapper reused by every query that keeps the newQueryParam default.
     */
    public static final Mapper mapper = new Mapper();
    public static final RowProcessor rowProcessor = new RowProcessor();

    public final Context context;

    public JushoMasterDao(Context context) {
        this.context = context;
    }

    /** {@inheritDoc} **/
    @Override
    public final void load() {
        // The plain load always uses the bundled asset copy of the TSV.
        loadFromTsv(false);
    }

    /**
     * 都道府県のリストを取得
     *
     * @return 都道府県のリスト
     */
    public final ArrayList<JushoMasterDto> findAllTodofuken() {
        DaoUtil.QueryParam<JushoMasterDto> query = newQueryParam();
        // Narrowed to the five prefecture-level columns in exactly this order, because
        // MapperTodofuken reads them by cursor index 0 to 4.
        query.columns = new String[] { "area_cd", "area_nm",
                "shikugun_kukuri1_cd", "shikugun_kukuri1_nm",
                "shikugun_kukuri1_disp_seq" };
        query.whereClause = null; // すべて取得
        query.bindVariables = null;
        query.sortOrder = "shikugun_kukuri1_disp_seq asc";
        query.mapper = new MapperTodofuken();

        return DaoUtil.queryList(query);
    }

    /**
     * The argument is treated as a kukuri1 code and looked up through findByKukuri1Cd; a blank
     * argument or no matching row both give null, otherwise the areaCd of the returned row.
     */
    public final String getAreaCdByShikugunCd(String shikugunCd) {
        // 引数エラー判定
        if(StringUtil.isBlank(shikugunCd)) {
            return null;
        }

        JushoMasterDto dto = findByKukuri1Cd(shikugunCd);
        if( dto == null ) {
            return null;
        }
        return dto.areaCd;
    }

    /**
     * Both codes must match; the kukuri3 display-order sort only matters when several rows share
     * the pair.
     */
    public final JushoMasterDto findByKukuri1AndKukuri3Cd(String kukuri1Cd, String kukuri3Cd) {
        DaoUtil.QueryParam<JushoMasterDto> query = newQueryParam();
        query.whereClause = "shikugun_kukuri1_cd=? AND shikugun_kukuri3_cd=?";
        query.bindVariables =  new String[] { kukuri1Cd, kukuri3Cd };
        query.sortOrder = "shikugun_kukuri3_disp_seq asc";

        return (JushoMasterDto) DaoUtil.queryObject(query);
    }

    /**
     * Builds one placeholder per list element, with kukuriCd1 bound first to match the where
     * clause order; for example ["101","102"] gives "IN (?,?)" with arguments [kukuriCd1, "101",
     * "102"].
     */
    public final ArrayList<JushoMasterDto> findByKukuri3CdList(ArrayList<String> kukuri3CdList, String kukuriCd1) {
        // In文で使用するプレースホルダと引数の作成
        StringBuilder sb = new StringBuilder();
        ArrayList<String> args = new ArrayList<String>();
        args.add(kukuriCd1);
        for(int i = 0; i < kukuri3CdList.size(); i++){
            if(i != 0) {
                sb.append(",");
            }
            sb.append("?");
            args.add(String.valueOf(kukuri3CdList.get(i)));
        }

        DaoUtil.QueryParam<JushoMasterDto> queryParam = newQueryParam();
        queryParam.whereClause = "shikugun_kukuri1_cd=? AND shikugun_kukuri3_cd IN (" + sb.toString() + ")";
        queryParam.bindVariables = args.toArray(new String[0]);
        queryParam.sortOrder = "shikugun_kukuri3_disp_seq asc";

        return DaoUtil.queryList(queryParam);
    }

    /**
     * Runs two queries within the given kukuri1 code, an exact IN match on kukuri3 names and then
     * a substring LIKE match, and returns the exact matches in display order followed by any LIKE
     * matches whose kukuri3 code is not already present. For ["abc"] the exact clause is
     * "shikugun_kukuri3_nm IN(?)" with [kukuri1Cd, "abc"] and the LIKE clause is
     * "(shikugun_kukuri3_nm LIKE ?)" with [kukuri1Cd, "%abc%"].
     */
    public final ArrayList<JushoMasterDto> searchByKukuri3Name(String kukuri1Cd, List<String> kukuri3NameList) {
        // In文用のパラメータ
        StringBuilder inSb = new StringBuilder();
        inSb.append("shikugun_kukuri3_nm").append(" IN(");

        // Like文用パラメータ
        StringBuilder likeSb = new StringBuilder();
        likeSb.append("(").append("shikugun_kukuri3_nm").append(" LIKE ");

        // In文用引数配列
        ArrayList<String> inArgList = new ArrayList<String>();

        // Like文用引数配列
        ArrayList<String> likeArgList = new ArrayList<String>();

        // コードもセット
        inArgList.add(kukuri1Cd);
        likeArgList.add(kukuri1Cd);

        // ステートメントを作成
        int listSize = kukuri3NameList.size();
        // Without this early return the LIKE clause would close as "LIKE )" with no placeholder
        // and no name to bind.
        if (listSize == 0) {
            return new ArrayList<JushoMasterDto>();
        }

        for(int i = 0; i < listSize; i++){
            if( i != 0 ) {
                // in文パラメータ追加
                inSb.append(",");

                // like文パラメータ追加
                likeSb.append(" OR ").append("shikugun_kukuri3_nm").append(" LIKE ");
            }

            inSb.append("?");
            likeSb.append("?");

            // in文用引数追加
            inArgList.add(kukuri3NameList.get(i));
            // The wildcards go into the bind value, not the SQL, so any % or _ inside a name still
            // acts as a wildcard.
            likeArgList.add("%" + kukuri3NameList.get(i) + "%");
        }
        inSb.append(")");
        // The parentheses keep the whole OR chain under the single AND with the kukuri1 code.
        likeSb.append(")");

        // In文によるクエリ実行
        DaoUtil.QueryParam<JushoMasterDto> queryParam = newQueryParam();
        queryParam.whereClause = "shikugun_kukuri1_cd=? AND " + inSb.toString();
        queryParam.bindVariables = inArgList.toArray(new String[0]);
        queryParam.sortOrder = "shikugun_kukuri3_disp_seq asc";
        ArrayList<JushoMasterDto> exactMatchList = DaoUtil.queryList(queryParam);

        // LikeMatch実行
        DaoUtil.QueryParam<JushoMasterDto> queryParam2 = newQueryParam();
        queryParam2.whereClause = "shikugun_kukuri1_cd=? AND " + likeSb.toString();
        queryParam2.bindVariables = likeArgList.toArray(new String[0]);
        queryParam2.sortOrder = "shikugun_kukuri3_disp_seq asc";
        ArrayList<JushoMasterDto> likeMatchList = DaoUtil.queryList(queryParam2);

        // 完全一致リストからクエリ結果をループして重複がないかをチェック
        for(JushoMasterDto likeMatchListDto : likeMatchList) {
            boolean isNotExist = true;
            for (JushoMasterDto exactMatchListDto : exactMatchList) {
                if (exactMatchListDto.shikugunKukuri3Cd.equals(likeMatchListDto.shikugunKukuri3Cd)) {
                    isNotExist = false;
                    break;
                }
            }

            // 重複していなければレコードを追加
            if (isNotExist) {
                exactMatchList.add(likeMatchListDto);
            }
        }

        return exactMatchList;
    }

    /**
     * No sort is set, so the default kukuri1 display-order sort applies; any row of that kukuri1
     * code can match, and the row returned is whichever one DaoUtil.queryObject yields.
     */
    public final JushoMasterDto findByKukuri1Cd(String kukuri1Cd) {

        DaoUtil.QueryParam<JushoMasterDto> queryParam = newQueryParam();

        queryParam.whereClause = "shikugun_kukuri1_cd = ?";
        queryParam.bindVariables = new String[]{kukuri1Cd};

        return (JushoMasterDto) DaoUtil.queryObject(queryParam);
    }

    /**
     * Empty input gives null; otherwise the code is parsed as an integer and zero-padded to two
     * digits, so "1" becomes "01" and "13" stays "13", while non-numeric text makes
     * Integer.valueOf throw NumberFormatException.
     */
    public final ArrayList<JushoMasterDto> findKukuri3ListByCode(String kukuri1Cd){
        if(StringUtil.isEmpty(kukuri1Cd)){
            // 1次区分コード未設定の場合、nullを返す
            return null;
        }

        // 2桁の文字列に変換
        String targetKukuri1Cd = String.format("%02d",  Integer.valueOf(kukuri1Cd));

        DaoUtil.QueryParam<JushoMasterDto> queryParam = newQueryParam();

        queryParam.whereClause = "shikugun_kukuri1_cd = ?";
        queryParam.bindVariables = new String[]{targetKukuri1Cd};
        queryParam.sortOrder = "shikugun_kukuri3_disp_seq asc";

        return DaoUtil.queryList(queryParam);
    }

    /**
     * Unlike getAreaCdByShikugunCd, a blank argument or a missing row gives an empty string rather
     * than null.
     */
    public final String getKukuri1Name(String shikugunKukuri1Cd) {
        // 引数エラー判定
        if(StringUtil.isBlank(shikugunKukuri1Cd)){
            return "";
        }

        DaoUtil.QueryParam<JushoMasterDto> queryParam = newQueryParam();
        queryParam.whereClause = "shikugun_kukuri1_cd = ?";
        queryParam.bindVariables = new String[]{shikugunKukuri1Cd};

        JushoMasterDto queryResult = (JushoMasterDto) DaoUtil.queryObject(queryParam);
        if(queryResult == null){
            return "";
        }

        return queryResult.shikugunKukuri1Nm;
    }

    /**
     * エリアコードから都道府県リスト取得
     *
     * @param areaCd
     * @return 都道府県リスト
     *
     */
    public final ArrayList<JushoMasterDto> findTodofukenByAreaCd(String areaCd) {
        DaoUtil.QueryParam<JushoMasterDto> query = newQueryParam();
        // Same projection and order as findAllTodofuken, required by MapperTodofuken's fixed
        // indexes.
        query.columns = new String[] { "area_cd", "area_nm",
                "shikugun_kukuri1_cd", "shikugun_kukuri1_nm",
                "shikugun_kukuri1_disp_seq" };
        query.whereClause = "area_cd = ?";
        query.bindVariables = new String[]{areaCd};
        query.sortOrder = "shikugun_kukuri1_disp_seq asc";
        query.mapper = new MapperTodofuken();
        return DaoUtil.queryList(query);

    }

    public final JushoMasterDto findTodofukenByKukuri1Name(String shikugunKukuri1Nm) {
        DaoUtil.QueryParam<JushoMasterDto> query = newQueryParam();
        query.columns = new String[] { "area_cd", "area_nm",
                "shikugun_kukuri1_cd", "shikugun_kukuri1_nm",
                "shikugun_kukuri1_disp_seq" };
        // No wildcards are added, so this behaves as an exact match unless the caller passes % or
        // _ itself; the sort has no direction and SQLite defaults to ascending.
        query.whereClause = "shikugun_kukuri1_nm like ?";
        query.bindVariables = new String[]{shikugunKukuri1Nm};
        query.sortOrder = "shikugun_kukuri1_disp_seq";
        query.mapper = new MapperTodofuken();
        return (JushoMasterDto) DaoUtil.queryObject(query);
    }

    /**
     * Replaces the whole table in one transaction; because the method declares no checked
     * exception, LoadException must be unchecked and reaches the caller as a runtime failure.
     */
    public final void loadFromTsv(boolean fromOta) {
        DynamicMasterOpenHelper helper = DynamicMasterOpenHelper.getInstance(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Compiled once and rebound for each line; positions 1 to 11 follow the column order in
        // this INSERT.
        SQLiteStatement statement = db.compileStatement(
                "INSERT INTO jusho_master(area_cd, area_nm, shikugun_kukuri1_cd, shikugun_kukuri1_nm, shikugun_kukuri1_disp_seq, shikugun_kukuri2_cd, shikugun_kukuri2_nm, shikugun_kukuri2_disp_seq, shikugun_kukuri3_cd, shikugun_kukuri3_nm, shikugun_kukuri3_disp_seq) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
        );

        // The delete and all inserts commit together; if reading fails, endTransaction runs
        // without setTransactionSuccessful and the old rows stay.
        db.beginTransaction();
        BufferedReader reader = null;

        try {
            // delete old data
            db.delete("jusho_master", null, null);

            String line;
            // true reads jusho_master.tsv from the app's private files directory, false reads
            // master/jusho_master.tsv from the assets; both are decoded as UTF-8.
            reader = fromOta
                    ? new BufferedReader(new InputStreamReader(context.openFileInput("jusho_master.tsv"), Charset.forName("UTF-8")))
                    : new BufferedReader(new InputStreamReader(context.getAssets().open("master/jusho_master.tsv"), Charset.forName("UTF-8")));
            while ((line = reader.readLine()) != null) {
                // Every line is parsed and inserted, including any header line; bindString rejects
                // null, so each parsed field must be non-null.
                JushoMasterDto dto = new JushoMasterDto().initializeWithTSV(line);
                statement.bindString(1, dto.areaCd);
                statement.bindString(2, dto.areaNm);
                statement.bindString(3, dto.shikugunKukuri1Cd);
                statement.bindString(4, dto.shikugunKukuri1Nm);
                statement.bindString(5, dto.shikugunKukuri1DispSeq);
                statement.bindString(6, dto.shikugunKukuri2Cd);
                statement.bindString(7, dto.shikugunKukuri2Nm);
                statement.bindString(8, dto.shikugunKukuri2DispSeq);
                statement.bindString(9, dto.shikugunKukuri3Cd);
                statement.bindString(10, dto.shikugunKukuri3Nm);
                statement.bindString(11, dto.shikugunKukuri3DispSeq);

                statement.executeInsert();
            }

            // Reached only after the last line is inserted, so a partial load never commits.
            db.setTransactionSuccessful();
        } catch (IOException e) {
            throw new LoadException("error occured while loading data.", e);
        } finally {
            // reader is still null if opening the file failed, which closeQuietly is relied on to
            // tolerate; endTransaction comes last and then commits or rolls back.
            IOUtil.closeQuietly(reader);
            statement.close();
            db.endTransaction();
        }
    }

    /**
     * Each call returns a fresh QueryParam, so finders can change fields freely without affecting
     * each other; only the mapper instance is shared.
     */
    public final DaoUtil.QueryParam<JushoMasterDto> newQueryParam() {
        DaoUtil.QueryParam<JushoMasterDto> queryParam = new DaoUtil.QueryParam();
        queryParam.context = context;
        queryParam.contentUri = contentUri;
        queryParam.columns = columns;
        queryParam.sortOrder = "shikugun_kukuri1_disp_seq asc";
        queryParam.mapper = mapper;
        return queryParam;
    }

    /** Cursor -> DTOのマッパ(都道府県取得専用) **/
    public static final class MapperTodofuken implements DaoUtil.CursorMapper<JushoMasterDto> {
        @Override
        public final JushoMasterDto map(Cursor cur) {
            JushoMasterDto dto = new JushoMasterDto();
            dto.areaCd = cur.getString(0);
            dto.areaNm = cur.getString(1);
            dto.shikugunKukuri1Cd = cur.getString(2);
            dto.shikugunKukuri1Nm = cur.getString(3);
            dto.shikugunKukuri1DispSeq = cur.getString(4);
            return dto;
        }
    }

    /** Cursor -> DTOのマッパ **/
    public static final class Mapper implements DaoUtil.CursorMapper<JushoMasterDto> {
        @Override
        public final JushoMasterDto map(Cursor cur) {
            // Delegates to the DTO's own cursor reader, which is used with the full default column
            // set.
            return new JushoMasterDto().initializeWithCursor(cur);
        }
    }

    public static final class RowProcessor implements DaoUtil.LoadingRowProcessor<JushoMasterDto> {}

}
