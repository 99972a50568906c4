/*
 * Turns a municipality master JSON response into a tab-separated file named jusho_master.tsv in
 * app-private storage. Each item's first-level code is looked up in nine fixed lists of two-digit
 * codes ("01" to "47") to find a region code and name, which open each line. Lines are collected
 * in a de-duplicating ordered set and written only after every item has been read. parse always
 * returns null, so callers learn of success or failure only from getErrorCode, where -3 marks a
 * failure.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.param.CodeNameSetDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.AddressResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.ParseUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressParser implements ApiTask.Parser<AddressResponseDto> {

    /**
     * Needed only to open the output file through openFileOutput.
     */
    public final Context context;
    /**
     * Stays 0 on success and is set to -3 on any failure. It is never reset, so a reused instance
     * keeps reporting an earlier failure.
     */
    public int errorCode = 0;

    public static final List<String> hokkaidoCodes;
    public static final List<String> tohokuCodes;
    public static final List<String> kantoCodes;
    public static final List<String> koshinetsuHokurikuCodes;
    public static final List<String> tokaiCodes;
    public static final List<String> kansaiCodes;
    public static final List<String> shikokuCodes;
    public static final List<String> chugokuCodes;
    public static final List<String> kyushuCodes;

    static {
        // One local variable is reused for each group, but it is pointed at a fresh ArrayList
        // before each wrap, so each unmodifiable list sees only its own codes.
        ArrayList<String> list = new ArrayList<>();
        list.add("01");
        hokkaidoCodes = Collections.unmodifiableList(list);

        list = new ArrayList<>();
        list.add("02");
        list.add("03");
        list.add("04");
        list.add("05");
        list.add("06");
        list.add("07");
        tohokuCodes = Collections.unmodifiableList(list);

        list = new ArrayList<String>();
        list.add("08");
        list.add("09");
        list.add("10");
        list.add("11");
        list.add("12");
        list.add("13");
        list.add("14");
        kantoCodes = Collections.unmodifiableList(list);

        list = new ArrayList<String>();
        list.add("15");
        list.add("16");
        list.add("17");
        list.add("18");
        list.add("19");
        list.add("20");
        koshinetsuHokurikuCodes = Collections.unmodifiableList(list);

        list = new ArrayList<String>();
        list.add("21");
        list.add("22");
        list.add("23");
        list.add("24");
        tokaiCodes = Collections.unmodifiableList(list);

        list = new ArrayList<String>();
        list.add("25");
        list.add("26");
        list.add("27");
        list.add("28");
        list.add("29");
        list.add("30");
        kansaiCodes = Collections.unmodifiableList(list);

        list = new ArrayList<String>();
        list.add("31");
        list.add("32");
        list.add("33");
        list.add("34");
        list.add("35");
        chugokuCodes = Collections.unmodifiableList(list);

        list = new ArrayList<String>();
        list.add("36");
        list.add("37");
        list.add("38");
        list.add("39");
        shikokuCodes = Collections.unmodifiableList(list);

        list = new ArrayList<String>();
        list.add("40");
        list.add("41");
        list.add("42");
        list.add("43");
        list.add("44");
        list.add("45");
        list.add("46");
        list.add("47");
        kyushuCodes = Collections.unmodifiableList(list);
    }

    public AddressParser(Context context) {
        this.context = context;
    }

    /**
     * Lists are checked in the order written, and a code must match exactly. "13" gives 030/関東,
     * while " 13", "1" or "48" match nothing and return a DTO with code and name left at the DTO's
     * defaults.
     */
    public static CodeNameSetDto findRegion(String code) {
        CodeNameSetDto region = new CodeNameSetDto();

        if (hokkaidoCodes.contains(code)) {
            region.code = "010";
            region.name = "北海道";
        } else if (tohokuCodes.contains(code)) {
            region.code = "020";
            region.name = "東北";
        } else if (kantoCodes.contains(code)) {
            region.code = "030";
            region.name = "関東";
        } else if (koshinetsuHokurikuCodes.contains(code)) {
            region.code = "040";
            region.name = "甲信越北陸";
        } else if (tokaiCodes.contains(code)) {
            region.code = "050";
            region.name = "東海";
        } else if (kansaiCodes.contains(code)) {
            region.code = "060";
            region.name = "関西";
        } else if (chugokuCodes.contains(code)) {
            region.code = "080";
            region.name = "中国";
        } else if (shikokuCodes.contains(code)) {
            region.code = "070";
            region.name = "四国";
        } else if (kyushuCodes.contains(code)) {
            region.code = "090";
            region.name = "九州";
        }

        return region;
    }

    @Override
    public final int getErrorCode() {
        return errorCode;
    }

    @Override
    public final Object parse(String jsonStr) {
        PrintWriter out = null;
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // Any missing level (smatch, resultset or item) throws JSONException, which ends in
            // errorCode -3.
            JSONArray municipalities = jsonObj.getJSONObject("smatch")
                    .getJSONObject("resultset")
                    .getJSONArray("item");
            // Keeps first-seen order while dropping items whose whole eleven-column line is
            // identical to an earlier one.
            LinkedHashSet<String> records = new LinkedHashSet<>();

            // MODE_PRIVATE replaces any existing file. Because it is opened before the loop and
            // written after it, a JSONException on any item leaves the file empty rather than
            // partly filled.
            FileOutputStream outStream = context.openFileOutput("jusho_master.tsv", Context.MODE_PRIVATE);
            out = new PrintWriter(new OutputStreamWriter(outStream, "UTF-8"));

            String record = "";
            for (int i = 0; i < municipalities.length(); i++) {
                JSONObject municipality = municipalities.getJSONObject(i);
                // The code is trimmed before lookup, so " 13 " still maps to region 030.
                CodeNameSetDto region = findRegion(ParseUtil.getStringOrEmpty(municipality, "shikugun_kukuri1_cd").trim());

                // Column order: region code, region name, then code, name and display sequence for
                // each of the three kukuri levels. Tabs separate the columns and a newline ends
                // the line.
                record = region.code + "\t";
                record += region.name + "\t";
                record += ParseUtil.getStringOrEmpty(municipality, "shikugun_kukuri1_cd").trim() + "\t";
                record += ParseUtil.getStringOrEmpty(municipality, "shikugun_kukuri1_nm").trim() + "\t";
                record += ParseUtil.getStringOrEmpty(municipality, "shikugun_kukuri1_disp_seq").trim() + "\t";
                record += ParseUtil.getStringOrEmpty(municipality, "shikugun_kukuri2_cd").trim() + "\t";
                record += ParseUtil.getStringOrEmpty(municipality, "shikugun_kukuri2_nm").trim() + "\t";
                record += ParseUtil.getStringOrEmpty(municipality, "shikugun_kukuri2_disp_seq").trim() + "\t";
                record += ParseUtil.getStringOrEmpty(municipality, "shikugun_kukuri3_cd").trim() + "\t";
                record += ParseUtil.getStringOrEmpty(municipality, "shikugun_kukuri3_nm").trim() + "\t";
                record += ParseUtil.getStringOrEmpty(municipality, "shikugun_kukuri3_disp_seq").trim() + "\n";
                records.add(record);
            }

            for (String data : records) {
                out.append(data);
            }
            // PrintWriter does not throw on write failures, so checkError, which also flushes, is
            // the only way a failed write becomes -3.
            if (out.checkError()) {
                errorCode = -3;
            }
        } catch (JSONException e) {
            errorCode = -3;
        } catch (FileNotFoundException e) {
            errorCode = -3;
        } catch (UnsupportedEncodingException e) {
            errorCode = -3;
        } finally {
            if (out != null) {
                // Closed in finally so the file handle is released even when parsing fails.
                out.close();
            }
        }
        return null;
    }
}
