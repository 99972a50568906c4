package jp.co.solnevan.android.suumo.legacy.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.dto.app.ActionConditionItemDto;
import jp.co.solnevan.android.suumo.legacy.dto.app.CheckConditionItemDto;
import jp.co.solnevan.android.suumo.legacy.dto.app.ChoiceItemDto;
import jp.co.solnevan.android.suumo.legacy.dto.app.ConditionDto;
import jp.co.solnevan.android.suumo.legacy.dto.app.ConditionItemDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.EnsenEkiMasterDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.JushoMasterDto;

import calvizo.core.util.StringUtil;

public class ConditionUtil {
    /**
     * checks に含まれる項目を checks の順で先頭に並べ、それ以外の項目は enabled を false にして後ろに続ける。
     *
     * @param items
     * @param checks
     *            ここにないものはfalseとして扱われる。
     * @return 並べ替えたコピー
     */
    public static LinkedHashMap<String, Value> orderBySelection(
            Map<String, Value> items, String[] checks) {
        LinkedHashMap<String, Value> conditionMap;
        {
            // Example: items a, b, c with checks {"c","a"} give c and a with their own enabled
            // values, then b with enabled false. Selected entries are not forced to enabled, and a
            // repeated check keeps the position of its first occurrence.
            LinkedHashMap<String, Value> outer = new LinkedHashMap<String, Value>();

            for (String check : checks) {
                if (!items.containsKey(check)) {
                    // 要求された選択項目が items にない場合は無視。
                    continue;
                }
                Value item = items.get(check);
                Value output = new Value(item.text, item.enabled);
                outer.put(check, output);
            }

            Set<String> checkedKeys = outer.keySet();

            // 選択されなかった項目も後ろにくっつける
            for (Map.Entry<String, Value> entry : items.entrySet()) {
                if (checkedKeys.contains(entry.getKey())) {
                    continue;
                }

                Value item = entry.getValue();
                Value output = new Value(item.text, item.enabled);
                // checked = false
                output.enabled = false;

                outer.put(entry.getKey(), output);
            }

            conditionMap = outer;
        }

        return conditionMap;
    }

    /**
     * checks に含まれる項目の enabled を false にしたコピーを返す。
     *
     * @param items
     * @param checks
     * @return 全項目のコピー
     */
    public static LinkedHashMap<String, Value> uncheckKeys(
            Map<String, Value> items, String[] checks) {
        LinkedHashMap<String, Value> result;

        {
            // Entries keep the order of items, and keys in checks that are absent from items have
            // no effect.
            List<String> checkedList = Arrays.asList(checks);
            LinkedHashMap<String, Value> outer = new LinkedHashMap<String, Value>();

            for (Map.Entry<String, Value> entry : items.entrySet()) {
                Value src = entry.getValue();
                Value dst = new Value(src.text, src.enabled);

                if(checkedList.contains(entry.getKey())) {
                    dst.enabled = false;
                }

                outer.put(entry.getKey(), dst);
            }

            result = outer;
        }

        return result;
    }

    public static String firstActionValue(ConditionDto condDto) {
        ArrayList<String> items = getActionValues(condDto);
        if (items.size() == 0) {
            return null;
        }
        return items.get(0);
    }

    /**
     * Only the first ActionConditionItemDto is read, and its values are copied into a new list.
     * With no such item an empty list is returned, which firstActionValue turns into null.
     */
    public static ArrayList<String> getActionValues(ConditionDto condDto) {

        for (ConditionItemDto condItem : condDto.items) {
            if (condItem instanceof ActionConditionItemDto) {
                ArrayList<String> list = new ArrayList<String>();

                for (String value : ((ActionConditionItemDto) condItem).values) {
                    list.add(value);
                }

                return list;
            }
        }

        return new ArrayList<String>();
    }

    // enabled な項目のコードと表示名のマップを返す。
    public static LinkedHashMap<String, String> getCheckedValues(Map<String, Value> spec) {
        // The result keeps the order of spec.
        LinkedHashMap<String, String> result = new LinkedHashMap<String, String>();
        for (Map.Entry<String, Value> entry : spec.entrySet()) {
            String key = entry.getKey();
            Value item = entry.getValue();

            if (!item.enabled)
                continue;

            result.put(key, item.text);
        }
        return result;
    }

    public static ArrayList<String> getCheckedCodes(ConditionDto condDto) {
        ArrayList<String> checks = new ArrayList<String>();

        // Collects the code of every checked CheckConditionItemDto in list order; items of other
        // kinds are skipped.
        for (ConditionItemDto condItem : condDto.items) {
            if (condItem instanceof CheckConditionItemDto) {
                CheckConditionItemDto cb = (CheckConditionItemDto) condItem;
                if (cb.isChecked) {
                    checks.add(cb.code);
                }
            }
        }

        return checks;
    }

    public static String getCityLabel(Context ctx, List<String> checks) {
        if (ArrayUtil.isNullOrEmpty(checks)) {
            return "";
        }

        String cityCode = checks.get(0);

        String cityLabel = ""; {
            if (cityCode != null && cityCode.length() >= 5) {
                String todofukenCode = cityCode.substring(0, 2);
                String shikugunCode = cityCode.substring(2);

                JushoMasterDao dao = new JushoMasterDao(ctx);
                JushoMasterDto dto = dao.findByKukuri1AndKukuri3Cd(todofukenCode, shikugunCode);

                if (dto == null) {
                    return "";
                }

                cityLabel = dto.shikugunKukuri3Nm;
            }
        }

        StringBuilder builder = new StringBuilder(cityLabel);

        if (checks.size() > 1) {
            builder.append("　他");
        }

        return builder.toString();
    }

    public static String getLineCode(Context ctx, String stationPair) {
        String line = "";

        // Accepts only "digits:digits", e.g. "12:34". Anything else, or a pair with no master row,
        // gives "".
        if (!StringUtil.isBlank(stationPair) && stationPair.matches("\\d+:\\d+")) {
            String ensenCd = stationPair.split(":")[0];
            String ekiCd = stationPair.split(":")[1];
            EnsenEkiMasterDto dto = new EnsenEkiMasterDao(ctx).findByEnsenAndEki(ensenCd, ekiCd);

            if (dto == null) {
                return "";
            }

            // Returns the characters at index 1 and 2 of ensHomenCd, e.g. "X12Y" gives "12", so
            // that value needs at least 3 characters.
            line = dto.ensHomenCd.substring(1, 3);
        }

        return line;
    }
    public static String getStationLabel(Context ctx, List<String> stations) {
        if (ArrayUtil.isNullOrEmpty(stations)) {
            return "";
        }

        // The first entry must have the "ensenCd:ekiCd" form, the same key shape ConditionTextUtil
        // matches station rows with; without the ':' the split index fails.
        String ensenCd = stations.get(0).split(":")[0];
        String ekiCd = stations.get(0).split(":")[1];

        EnsenEkiMasterDto dto = new EnsenEkiMasterDao(ctx).findByEnsenAndEki(ensenCd, ekiCd);

        if(dto == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        sb.append(dto.ekiNm);

        // 複数表記の場合のみ
        if(stations.size() >= 2) {
            sb.append("　他");
        }

        return sb.toString();
    }

    /**
     * Returns null, not "", for a code that is absent from items.
     */
    public static String getLabel(String code, Map<String, Value> items) {
        Value source = items.get(code);
        if (source == null) {
            return null;
        }
        return source.text;
    }

    /**
     * Disabled entries are skipped, and a null checks list leaves every item unchecked. Labels
     * come from getLabel on the same map, so they equal value.text.
     */
    public static ArrayList<CheckConditionItemDto> toCheckItems(List<String> checks, Map<String, Value> items) {
        ArrayList<CheckConditionItemDto> list = new ArrayList<CheckConditionItemDto>();

        Set<Map.Entry<String, Value>> entrySet = items.entrySet();
        for(Map.Entry<String, Value> entry : entrySet) {
            String code = entry.getKey();
            Value value = entry.getValue();

            // Valueのenabledが無効の項目は無視
            if(!value.enabled) { continue; }

            boolean isChecked = checks == null ? false : checks.contains(code);

            list.add(new CheckConditionItemDto(code, getLabel(code, items), isChecked));
        }

        return list;
    }

    /**
     * Builds the same list as toCheckItems, without a checked state.
     */
    public static ArrayList<ChoiceItemDto> toChoiceItems(Map<String, Value> items) {
        ArrayList<ChoiceItemDto> list = new ArrayList<ChoiceItemDto>();

        Set<Map.Entry<String, Value>> entrySet = items.entrySet();
        for(Map.Entry<String, Value> entry : entrySet) {
            String code = entry.getKey();
            Value value = entry.getValue();

            // Valueのenabledが無効の項目は無視
            if(!value.enabled) { continue; }

            list.add(new ChoiceItemDto(code, getLabel(code, items)));
        }

        return list;
    }

    /**
     * A null value gives null rather than an empty list.
     */
    public static ArrayList<String> toSingletonList(String val) {
        if (val == null) {
            return null;
        }

        ArrayList<String> list = new ArrayList<String>();
        list.add(val);
        return list;
    }

    public static final class Extra {}
}
