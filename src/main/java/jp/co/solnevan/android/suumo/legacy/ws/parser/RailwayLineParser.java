/*
 * Converts a line and station master response into a tab-separated file in app-private storage
 * instead of a DTO. parse returns null on every path, so callers learn the outcome only through
 * getErrorCode. Each entry of smatch → resultset → item becomes one line of fourteen trimmed
 * fields. Lines are gathered in a LinkedHashSet, which drops exact duplicates but keeps first-seen
 * order. The file is opened with the constructor's openMode and context, written as UTF-8 and
 * closed in finally; JSON, file-open and encoding failures, and writer errors reported by
 * checkError, all set -3.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.LinkedHashSet;
import java.util.Set;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RailwayLineResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.ParseUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  沿線駅マスタWS用のレスポンスをパースするパーサ。
 *
 */
public class RailwayLineParser implements ApiTask.Parser<RailwayLineResponseDto> {

    /**
     * Passed unchanged to openFileOutput, so whether existing file content is replaced or appended
     * to depends on the caller's flags.
     */
    public final int openMode;
    /**
     * Only used to open the output file; it must be non-null by the time parse reaches the open
     * step.
     */
    public final Context context;
    public int errorCode;
    @Override
    public final int getErrorCode() {
        return errorCode;
    }

    /**
     * コンストラクタ
     *
     * @param openMode - ファイルオープン時のモード（Context#openFileOutput に渡す）
     * @param context - ファイルを書き込むコンテキスト
     */
    public RailwayLineParser(int openMode, Context context) {
        this.context = context;
        this.openMode = openMode;
    }

    @Override
    public final RailwayLineResponseDto parse(String response) {
        // Collects finished lines before anything is written, so duplicates are removed across the
        // whole response and not just between neighbours.
        Set<String> fileString = new LinkedHashSet<String>();
        PrintWriter printWriter = null;
        try {
            // The structure lookups happen before the file is opened, so a response missing
            // smatch, resultset or item never opens the file.
            JSONObject rootObj = new JSONObject(response);
            JSONObject resultSet = rootObj.getJSONObject("smatch")
                    .getJSONObject("resultset");
            JSONArray item = resultSet.getJSONArray("item");

            // 重複を排除するために、ファイルに書き込むものをいったんSetに入れる

            // 書き込むファイルをオープンする
            FileOutputStream fileOutputStream = context.
                    openFileOutput("ensen_eki_master.tsv",
                            openMode);
            // A failure inside the loop happens after the file is open, but nothing is appended,
            // because writing only starts after every line has been built.
            printWriter = new PrintWriter(new OutputStreamWriter(
                    fileOutputStream, "UTF-8"));

            // 書き込む行をタブ区切りで作る
            for (int i = 0; i < item.length(); i++) {
                JSONObject itemLineObj = item.getJSONObject(i);

                // Each value is trimmed and followed by a tab, so a blank value still takes up its
                // column and later columns keep their position.
                String ens_homen_cd =
                        ParseUtil.getStringOrEmpty(itemLineObj, "ens_homen_cd").trim()
                                + "\t";
                String ens_homen_nm =
                        ParseUtil.getStringOrEmpty(itemLineObj, "ens_homen_nm").trim()
                                + "\t";
                String ens_homen_disp_seq =
                        ParseUtil.getStringOrEmpty(itemLineObj, "ens_homen_disp_seq").trim()
                                + "\t";
                String ensen_cd =
                        ParseUtil.getStringOrEmpty(itemLineObj, "ensen_cd").trim()
                                + "\t";
                String ensen_nm =
                        ParseUtil.getStringOrEmpty(itemLineObj, "ensen_nm").trim()
                                + "\t";
                String ensen_disp_seq =
                        ParseUtil.getStringOrEmpty(itemLineObj, "ensen_disp_seq").trim()
                                + "\t";
                String eki_cd =
                        ParseUtil.getStringOrEmpty(itemLineObj, "eki_cd").trim()
                                + "\t";
                String eki_nm =
                        ParseUtil.getStringOrEmpty(itemLineObj, "eki_nm").trim()
                                + "\t";
                String eki_disp_seq =
                        ParseUtil.getStringOrEmpty(itemLineObj, "eki_disp_seq").trim()
                                + "\t";
                String tetsudo_kaisha_cd =
                        ParseUtil.getStringOrEmpty(itemLineObj, "tetsudo_kaisha_cd").trim()
                                + "\t";
                String tetsudo_kaisha_nm =
                        ParseUtil.getStringOrEmpty(itemLineObj, "tetsudo_kaisha_nm").trim()
                                + "\t";
                String tetsudo_kaisha_disp_seq =
                        ParseUtil.getStringOrEmpty(itemLineObj, "tetsudo_kaisha_disp_seq").trim()
                                + "\t";
                String shikugun_kukuri1_cd =
                        ParseUtil.getStringOrEmpty(itemLineObj, "shikugun_kukuri1_cd").trim()
                                + "\t";
                // The last field ends with a newline instead of a tab, closing the line; a line
                // therefore looks like "c1\tn1\t…\tk1\tk3\n", with thirteen tabs and one newline.
                String shikugun_kukuri3_cd =
                        ParseUtil.getStringOrEmpty(itemLineObj, "shikugun_kukuri3_cd").trim()
                                + "\n";

                String mapperStr = ens_homen_cd + ens_homen_nm
                        + ens_homen_disp_seq + ensen_cd + ensen_nm + ensen_disp_seq + eki_cd
                        + eki_nm + eki_disp_seq + tetsudo_kaisha_cd + tetsudo_kaisha_nm
                        + tetsudo_kaisha_disp_seq
                        + shikugun_kukuri1_cd + shikugun_kukuri3_cd;
                // Duplicates are compared on the whole line after trimming, so two items that
                // differ only in surrounding whitespace collapse into one.
                fileString.add(mapperStr);
            }

            // 集めたデータをファイルに書き込む
            for (String id : fileString) {
                // PrintWriter does not throw on write failures; it records them instead, which is
                // why the result is checked after the loop.
                printWriter.append(id);
            }
            // checkError also flushes buffered text, so a failure while pushing data to the file
            // is caught here too.
            if (printWriter.checkError()) {
                errorCode = -3;
            }
        } catch (JSONException e) {
            errorCode = -3;
        } catch (FileNotFoundException e) {
            // Raised by openFileOutput when the file cannot be created or opened.
            errorCode = -3;
        } catch (UnsupportedEncodingException e) {
            errorCode = -3;
        } finally {
            // printWriter is still null if the failure came before or during opening; closing it
            // also closes the wrapped writer and file stream.
            if (printWriter != null) {
                printWriter.close();
            }
        }
        // The DTO type is never instantiated; the written file is the real output.
        return null;
    }

}
