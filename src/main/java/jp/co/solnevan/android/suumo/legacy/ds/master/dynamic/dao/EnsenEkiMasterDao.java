/*
 * Reads and rebuilds the ensen_eki_master table behind the dynamic master content provider. Every
 * query starts from newQueryParam, which fixes the context, content URI, column projection, a
 * default sort and the shared Mapper. Each finder then sets a where clause, bind values and
 * usually its own sort, and hands the parameters to DaoUtil, which maps each cursor row to an
 * EnsenEkiMasterDto. The name searches do extra work on the returned rows: they drop repeated
 * station codes and reorder exact name hits. loadFromTsv is the write path: inside one transaction
 * it empties the table and inserts one row per TSV line.
 */
package jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.master.Loader;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.columns.EnsenEkiMasterColumns;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.db.DynamicMasterOpenHelper;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.provider.DynamicMasterContentProvider;
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.EnsenEkiMasterDto;
import calvizo.core.util.IOUtil;

import calvizo.core.util.StringUtil;

/**
 * 沿線駅マスタDAO。
 */
public class EnsenEkiMasterDao implements Loader {

    /**
     * The context is used both for query parameters and for opening the TSV source in loadFromTsv.
     */
    public final Context context;
    /**
     * This is the projection passed to every query, in the same order as EnsenEkiMasterColumns.
     * The cast to String[] works because the list holds only strings.
     */
    public static final String[] columnNames = (String[]) EnsenEkiMasterColumns.columns.toArray(new String[EnsenEkiMasterColumns.columns.size()]);
    /**
     * The provider's base URI with ensen_eki_master appended; every query built by newQueryParam
     * targets this URI.
     */
    public static final Uri contentUri = Uri.withAppendedPath(DynamicMasterContentProvider.contentUri, "ensen_eki_master");
    /**
     * The mapper holds no state, so one instance serves all queries.
     */
    public static final Mapper mapper = new Mapper();
    public static final RowProcessor rowProcessor = new RowProcessor();

    public EnsenEkiMasterDao(Context context) {
        this.context = context;
    }

    /**
     * ローダ。
     * TSVからデータを読み込み、DBにインポートします。
     */
    @Override
    public final void load() {
        // Always loads the copy bundled in the assets, not the file in app-private storage.
        loadFromTsv(false);
    }

    /**
     * 沿線コードと駅コードにより、沿線駅マスタより、沿線駅マスタのデータを取得します。
     *
     * @param ensenCd 沿線コード
     * @param ekiCd 駅コード
     * @return 沿線駅マスタのデータ
     */
    public final EnsenEkiMasterDto findByEnsenAndEki(final String ensenCd, final String ekiCd) {
        // Keeps the default tetsudo_kaisha_nm sort from newQueryParam, and casts the
        // DaoUtil.queryObject result to EnsenEkiMasterDto.
        DaoUtil.QueryParam queryParam = newQueryParam();
        queryParam.whereClause = "ensen_cd=? AND eki_cd=?";
        queryParam.bindVariables = new String[] { ensenCd, ekiCd };
        return (EnsenEkiMasterDto) DaoUtil.queryObject(queryParam);
    }

    /**
     * 　駅コードを条件に、沿線駅マスタより、沿線駅マスタのデータを取得します。
     *
     * @param ekiCodes 駅コード一覧
     * @return 沿線駅マスタのデータのリスト
     */
    public final ArrayList findByEkiCodes(final ArrayList ekiCodes) {

        // Builds one placeholder per element. For example, three codes give ?,?,? and the clause
        // eki_cd IN (?,?,?), so each code is bound as a value rather than spliced into the SQL.
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (Iterator iter = ekiCodes.iterator(); iter.hasNext(); i++) {
            iter.next();
            if (i != 0) {
                sb.append(",");
            }
            sb.append("?");
        }
        DaoUtil.QueryParam queryParam = newQueryParam();
        queryParam.whereClause = "eki_cd IN (" + sb.toString() + ")";
        // Every element must be a String, or toArray into a String array throws
        // ArrayStoreException.
        queryParam.bindVariables = (String[]) ekiCodes.toArray(new String[0]);
        // Replaces the default sort, so rows come back ordered by ensen_cd.
        queryParam.sortOrder = "ensen_cd";
        return DaoUtil.queryList(queryParam);
    }

    /**
     * 駅コードを条件に、沿線駅マスタより、沿線駅マスタのデータを取得します。「鉄道会社表示順、沿線表示順、駅表示順」順序付き
     *
     * @param ekiCodes 駅コード一覧
     * @return 沿線駅マスタのデータのリスト
     */
    public final ArrayList findByEkiCodesSorted(final ArrayList ekiCodes) {

        // Builds the placeholders the same way as findByEkiCodes; only the sort order differs.
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (Iterator iter = ekiCodes.iterator(); iter.hasNext(); i++) {
            iter.next();
            if (i != 0) {
                sb.append(",");
            }
            sb.append("?");
        }
        DaoUtil.QueryParam queryParam = newQueryParam();
        queryParam.whereClause = "eki_cd IN (" + sb.toString() + ")";
        queryParam.bindVariables = (String[]) ekiCodes.toArray(new String[0]);
        // Orders rows by the display sequence of company, then line, then station. The asc applies
        // to the last key, and the other keys are ascending by default.
        queryParam.sortOrder = "tetsudo_kaisha_disp_seq,ensen_disp_seq,eki_disp_seq asc";
        return DaoUtil.queryList(queryParam);
    }

    /**
     * 駅名により、沿線駅マスタより、沿線駅マスタのデータを取得します。
     * 部分一致指定
     *
     * @param ekiName 駅名
     * @return　沿線駅マスタのデータのリスト
     */
    public final ArrayList searchByEkiName(final String ekiName) {
        // Empty input returns null rather than an empty list, so callers must check for null.
        if (StringUtil.isEmpty(ekiName)) {
            return null;
        }
        List list = new ArrayList();

        // A name made only of whitespace skips the query and ends with an empty result list.
        String trimmed = ekiName.trim();

        if (!StringUtil.isEmpty(trimmed)) {
            // %,_をエスケープ
            String escaped = trimmed.trim().replace("%", "'%'").replace("_", "'_'");

            if ("".equals(escaped)) {
                list = new ArrayList();
            } else {
                // 差し込みリスト
                String regexp[] = { "%" + escaped.trim() + "%" };
                // パラメータを生成
                DaoUtil.QueryParam queryParam = newQueryParam();
                // The pattern wraps the name in % for a contains match; for example, 新宿 becomes
                // %新宿%.
                queryParam.whereClause = "eki_nm like ?";
                queryParam.bindVariables = regexp;
                // Rows arrive ordered by ens_homen_cd, and this order decides which row survives
                // the dedup below.
                queryParam.sortOrder = "ens_homen_cd asc";
                list = DaoUtil.queryList(queryParam);
            }
        }

        // 沿線駅単位。
        ArrayList ensenEkis = new ArrayList();
        // Keeps only the first row for each ekiCd. The inner loop has an empty body: it scans the
        // kept rows and stops with conti true at the first equal code. The work grows with the
        // square of the row count.
        for (Iterator iterator1 = list.iterator(); iterator1.hasNext();) {
            EnsenEkiMasterDto ensenEkiMaster = (EnsenEkiMasterDto) iterator1.next();
            boolean conti = false;
            for (Iterator iter = ensenEkis.iterator(); iter.hasNext() && !(conti = ensenEkiMaster.ekiCd.equals(((EnsenEkiMasterDto) iter.next()).ekiCd)); )
                ;
            if (!conti) {
                ensenEkis.add(ensenEkiMaster);
            }
        }

        // 駅名が完全に一致する駅を優先的にリストの先頭に移動する
        ArrayList result = new ArrayList();
        int insertPosition = 0;
        for (Iterator iter =  ensenEkis.iterator(); iter.hasNext(); ) {
            EnsenEkiMasterDto ensenEkiMaster = (EnsenEkiMasterDto) iter.next();
            // Exact name hits are inserted at insertPosition, so they gather at the front in their
            // original order. For example, searching 新宿 over [西新宿, 新宿, 新宿三丁目] yields [新宿, 西新宿,
            // 新宿三丁目]. The comparison uses the trimmed input.
            if (trimmed.equals(ensenEkiMaster.ekiNm)) {
                result.add(insertPosition, ensenEkiMaster);
                insertPosition++;
            }
            else {
                result.add(ensenEkiMaster);
            }
        }

        return result;
    }

    /**
     * 市区郡コードと駅名により、沿線駅マスタより、沿線駅マスタのデータを取得します。
     *
     * @param shikugunKukuriCode 市区郡コード
     * @param ekinames 駅名一覧
     * @return　沿線駅マスタのデータのリスト
     */
    public final ArrayList searchByHomenAndNames(final String shikugunKukuriCode, final String[] ekinames) {

        // 部分一致
        StringBuilder sb0 = new StringBuilder("( eki_nm LIKE ");
        // 完全一致
        StringBuilder sb1 = new StringBuilder("eki_nm IN(");

        // 完全一致パラメータ、及び部分一致パラメータ
        ArrayList kanzenParams = new ArrayList();
        ArrayList maehoParams = new ArrayList();
        // 市区郡コードをセットする
        kanzenParams.add(String.format("%03d", Integer.valueOf(shikugunKukuriCode)));
        // The code is parsed as an int and zero-padded to three digits, so 13 becomes 013; a
        // non-numeric code throws NumberFormatException. It goes first in both lists because
        // ens_homen_cd=? is the first placeholder in both queries.
        maehoParams.add(String.format("%03d", Integer.valueOf(shikugunKukuriCode)));
        // 差し込みリスト
        for (int i = 0; i < ekinames.length; i++) {
            if (i != 0) {
                sb0.append(" OR  eki_nm LIKE ");
                sb1.append(",");
            }
            // Each name adds one placeholder to both clauses and one value to both lists, which
            // keeps the bind order aligned. For names A and B, the clauses become eki_nm IN(?,?)
            // and ( eki_nm LIKE ? OR  eki_nm LIKE ?), with values 013,A,B and 013,%A%,%B%.
            sb0.append("?");
            sb1.append("?");

            // 完全一致
            kanzenParams.add(ekinames[i]);
            // 部分一致
            maehoParams.add("%" + ekinames[i] + "%");
        }

        sb1.append(")");
        // The closing parenthesis groups the OR chain, so the AND with ens_homen_cd applies to all
        // of it.
        sb0.append(")");

        // 完全一致
        DaoUtil.QueryParam queryParam1 = newQueryParam();
        queryParam1.whereClause = "ens_homen_cd=? AND " + sb1.toString();
        queryParam1.bindVariables = (String[]) kanzenParams.toArray(new String[] {});
        queryParam1.sortOrder = "tetsudo_kaisha_disp_seq,ensen_disp_seq,eki_disp_seq asc";
        // Exact matches are queried first so that they lead the result.
        List list = DaoUtil.queryList(queryParam1);

        // 部分一致
        DaoUtil.QueryParam queryParam2 = newQueryParam();
        queryParam2.whereClause = "ens_homen_cd=? AND " + sb0.toString();
        queryParam2.bindVariables = (String[]) maehoParams.toArray(new String[] {});
        queryParam2.sortOrder = "tetsudo_kaisha_disp_seq,ensen_disp_seq,eki_disp_seq asc";
        List list0 = DaoUtil.queryList(queryParam2);

        // 駅単位。
        ArrayList ensenEkis = new ArrayList();
        // Dedups the exact hits by ekiCd, keeping the first row for each code.
        for (Iterator iterator1 = list.iterator(); iterator1.hasNext();) {
            EnsenEkiMasterDto ensenEkiMaster = (EnsenEkiMasterDto) iterator1.next();
            boolean conti = false;
            for (Iterator iter = ensenEkis.iterator(); iter.hasNext() && !(conti = ensenEkiMaster.ekiCd.equals(((EnsenEkiMasterDto) iter.next()).ekiCd)); )
                ;
            if (!conti) {
                ensenEkis.add(ensenEkiMaster);
            }
        }

        // 駅単位。
        for (Iterator iterator1 = list0.iterator(); iterator1.hasNext();) {
            // Appends only partial hits whose ekiCd is not yet present. A station found both ways
            // therefore appears once, at its exact-match position.
            EnsenEkiMasterDto ensenEkiMaster = (EnsenEkiMasterDto) iterator1.next();
            boolean conti = false;
            for (Iterator iter = ensenEkis.iterator(); iter.hasNext() && !(conti = ensenEkiMaster.ekiCd.equals(((EnsenEkiMasterDto) iter.next()).ekiCd)); )
                ;
            if (!conti) {
                ensenEkis.add(ensenEkiMaster);
            }
        }

        return ensenEkis;
    }

    /**
     * 市区郡コードにより、沿線駅マスタより、沿線駅マスタのデータを取得します。
     *
     * @param shikugunKukuriCode 市区郡コード
     * @return 沿線駅マスタのデータのリスト
     */
    public final ArrayList findByHomenCode(final String shikugunKukuriCode) {
        // 差し込みリスト
        String regexp[] = { String.format("%03d", Integer.valueOf(shikugunKukuriCode)) };
        // パラメータを生成
        DaoUtil.QueryParam queryParam = newQueryParam();
        // Returns every row whose ens_homen_cd equals the code padded to three digits.
        queryParam.whereClause = "ens_homen_cd = ?";
        queryParam.bindVariables = regexp;
        queryParam.sortOrder = "tetsudo_kaisha_disp_seq,ensen_disp_seq,eki_disp_seq asc";
        return DaoUtil.queryList(queryParam);
    }

    /**
     * TSVからデータを読み込み、DBインサート。
     * @param fromFile trueならインストール領域からロードします。falseならapplicationパッケージに含まれる資源からロードします。
     *
     */
    public final void loadFromTsv(final boolean fromFile) {
        // DBHelper取得
        SQLiteOpenHelper dbHelper = DynamicMasterOpenHelper.getInstance(context);
        // DB取得
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // SQL
        final String sql = "INSERT INTO ensen_eki_master" + "(ens_homen_cd, ens_homen_nm, ens_homen_disp_seq, ensen_cd, ensen_nm, " + "ensen_disp_seq, eki_cd, eki_nm, eki_disp_seq, tetsudo_kaisha_cd, " + "tetsudo_kaisha_nm, tetsudo_kaisha_disp_seq, shikugun_kukuri1_cd, shikugun_kukuri3_cd)" + " VALUES(?, ?, ?, ?, ?, " + "?, ?, ?, ?, ?, " + "?, ?, ?, ?)";
        // The insert is compiled once and reused for every line, with fresh values bound each
        // time.
        SQLiteStatement stmt = db.compileStatement(sql);

        // The delete and all the inserts sit in one transaction, so they commit together or not at
        // all.
        db.beginTransaction();

        BufferedReader in = null;
        try {
            // キャッシュクリア
            db.delete("ensen_eki_master", null, null); // すべて削除

            // 一行毎
            String buf = null;

            // When true, reads ensen_eki_master.tsv from app-private file storage; when false,
            // reads master/ensen_eki_master.tsv from the assets. The file is opened inside the
            // transaction, so a missing file also rolls back the delete.
            if (fromFile) {
                // TSVを開く
                InputStream fstream = context.openFileInput("ensen_eki_master.tsv");
                in = new BufferedReader(new InputStreamReader(fstream, Charset.forName("UTF-8")));
            } else {
                // TSVを開く
                InputStream fstream = context.getAssets().open("master/ensen_eki_master.tsv");
                in = new BufferedReader(new InputStreamReader(fstream, Charset.forName("UTF-8")));
            }
            // Each line becomes one DTO and one inserted row. Bind positions 1 to 14 follow the
            // column order of the INSERT, and bindString rejects null, so every DTO field must be
            // non-null.
            while ((buf = in.readLine()) != null) {
                // 処理
                EnsenEkiMasterDto dto = new EnsenEkiMasterDto().initializeWithTSV(buf);
                // バインド
                stmt.bindString(1, dto.ensHomenCd);
                stmt.bindString(2, dto.ensHomenNm);
                stmt.bindString(3, dto.ensHomenDispSeq);
                stmt.bindString(4, dto.ensenCd);
                stmt.bindString(5, dto.ensenNm);
                stmt.bindString(6, dto.ensenDispSeq);
                stmt.bindString(7, dto.ekiCd);
                stmt.bindString(8, dto.ekiNm);
                stmt.bindString(9, dto.ekiDispSeq);
                stmt.bindString(10, dto.tetsudoKaishaCd);
                stmt.bindString(11, dto.tetsudoKaishaNm);
                stmt.bindString(12, dto.tetsudoKaishaDispSeq);
                stmt.bindString(13, dto.shikugunKukuri1Cd);
                stmt.bindString(14, dto.shikugunKukuri3Cd);
                // 実行
                stmt.executeInsert();
            }

            // This is reached only after every line is inserted. Without it, endTransaction rolls
            // back and the previous table contents remain.
            db.setTransactionSuccessful();

        } catch (IOException e) {
            // Read and open failures surface as the unchecked LoadException, and the finally block
            // then rolls the transaction back.
            throw new LoadException("error occured while loading data.", e);

        } finally {
            IOUtil.closeQuietly(in);// ストリームクローズ
            stmt.close();
            // Ending the transaction last commits only if it was marked successful; the reader and
            // statement are released first.
            db.endTransaction();
        }

    }

    /**
     * 沿線コードと駅コードのペアのリストを条件に、沿線駅マスタより、沿線駅マスタのデータを取得します。
     *
     * @param ensens 沿線コードと駅コードのペアのリスト
     * @return 沿線駅マスタデータのリスト
     */
    public final ArrayList findByEnsenEkiPairs(final List ensens) {

        // プレースホルダと差し込み値
        StringBuilder sb = new StringBuilder();
        // A null list is treated as zero pairs.
        String[] args = new String[ensens == null ? 0 : ensens.size()];
        for (int i = 0; i < args.length; i++) {
            if (i != 0) {
                sb.append(",");
            }
            sb.append("?");
            // Each element is turned into text with String.valueOf and is matched against
            // ensen_cd:eki_cd. For example, A001:1234 matches the row whose ensen_cd is A001 and
            // whose eki_cd is 1234.
            args[i] = String.valueOf(ensens.get(i));
        }

        DaoUtil.QueryParam params = newQueryParam();
        params.whereClause = "ensen_cd || ':' || eki_cd IN ( " + sb.toString() + " ) ";
        params.bindVariables = args;
        // Clears the default sort from newQueryParam.
        params.sortOrder = null;

        return DaoUtil.queryList(params);
    }

    /**
     * 市区郡コードにより、沿線マスタより、沿線駅マスタのデータを取得します。
     *
     * @param shikugunKukuriCode 市区郡コード
     * @return 沿線駅マスタデータのリスト
     */
    public final ArrayList findByEnsenNameInArea(final String shikugunKukuriCode) {
        List list = null;

        // 差し込みリスト
        String regexp[] = new String[] { String.format("%03d", Integer.valueOf(shikugunKukuriCode)), shikugunKukuriCode };

        // パラメータを生成
        DaoUtil.QueryParam queryParam = newQueryParam();
        // Binds the padded code (13 becomes 013) to the first placeholder and the raw code to the
        // second. The first subquery collects every ensen_nm found under that ens_homen_cd. The
        // second finds the area of the given shikugun_kukuri1_cd in jusho_master and lists every
        // shikugun_kukuri1_cd in that area with a 0 prefixed, for comparison with ens_homen_cd.
        // The result is every row with those names inside the area.
        queryParam.whereClause = "ensen_nm in (select ensen_nm from ensen_eki_master where ens_homen_cd=? group by ensen_cd order by ensen_cd)" + " and ens_homen_cd in (select '0'||shikugun_kukuri1_cd from jusho_master where area_cd=(select area_cd from jusho_master where shikugun_kukuri1_cd=? limit 1) group by shikugun_kukuri1_cd)";
        queryParam.bindVariables = regexp;
        queryParam.sortOrder = "tetsudo_kaisha_disp_seq,ensen_nm,eki_disp_seq asc";
        list = DaoUtil.queryList(queryParam);

        return (ArrayList) list;
    }

    /**
     * 駅マスタDAOのクエリパラメータを生成します。
     *
     * @return　クエリパラメータ
     */
    public final DaoUtil.QueryParam newQueryParam() {
        // Callers overwrite whereClause, bindVariables and usually sortOrder. The
        // tetsudo_kaisha_nm asc sort remains only when a finder leaves the sort alone, as
        // findByEnsenAndEki does.
        DaoUtil.QueryParam queryParam = new DaoUtil.QueryParam();
        queryParam.context = context;
        queryParam.contentUri = contentUri;
        queryParam.columns = columnNames;
        queryParam.sortOrder = "tetsudo_kaisha_nm asc";
        queryParam.mapper = mapper;
        return queryParam;
    }

    // --- Inner Classes ---------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * 沿線駅行プロセッサ。
     */
    public static final class RowProcessor implements DaoUtil.LoadingRowProcessor<EnsenEkiMasterDto> {
    }

    /**
     * マッパー。
     * カーソルにより参照される結果行をエンティティにマッピングします。
     */
    public static final class Mapper implements DaoUtil.CursorMapper<EnsenEkiMasterDto> {

        /**
         * Creates a fresh DTO for each row and fills it from the cursor's current position.
         */
        @Override
        public final EnsenEkiMasterDto map(Cursor cursor) {
            return new EnsenEkiMasterDto().initializeWithCursor(cursor);
        }
    }
}
