/*
 * Carries the property type codes, a property code, a project code and one flag for a detail
 * lookup, and survives Parcel round trips with a fixed field order. toParam always starts with
 * UPD=2 and GAZO=2. It then adds SE for each non-blank type, BC and NC when set, and GIK when the
 * flag is on. Finally it adds the GSK trio unless type contains "040".
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.salesforce.marketingcloud.SharedHelpers;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto;
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Param;

import calvizo.core.util.StringUtil;

public class PropertyListDetailRequestDto implements
        RequestDto,
        Parcelable {

    public List<String> type = new ArrayList<String>();
    public String propertyCd;
    public String projectCd;
    /**
     * When true, toParam adds GIK=1.
     */
    public boolean gik = false;

    public PropertyListDetailRequestDto() {
    }

    /**
     * Must read in the same order writeToParcel writes: type, propertyCd, projectCd, then gik as a
     * one-element boolean array.
     */
    public PropertyListDetailRequestDto(Parcel parcel) {
        parcel.readStringList(type);
        propertyCd = parcel.readString();
        projectCd = parcel.readString();
        gik = parcel.createBooleanArray()[0];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeStringList(type);
        out.writeString(propertyCd);
        out.writeString(projectCd);
        out.writeBooleanArray(new boolean[]{gik});
    }

    public static final Creator<PropertyListDetailRequestDto> CREATOR
            = new Creator<PropertyListDetailRequestDto>() {

        @Override
        public PropertyListDetailRequestDto createFromParcel(Parcel in) {
            return new PropertyListDetailRequestDto(in);
        }

        @Override
        public PropertyListDetailRequestDto[] newArray(int size) {
            return new PropertyListDetailRequestDto[size];
        }
    };

    @Override
    public List<Param> toParam() {
        List<Param> param = new ArrayList<ApiTask.Param>();
        // These two fixed parameters always come first, whatever else is set.
        param.add(new Param("UPD", "2"));
        param.add(new Param("GAZO", "2"));
        if (ArrayUtil.isNotEmpty(type)) {
            for (String t : type) {
                if (StringUtil.isNotBlank(t)) {
                    SharedHelpers.addRequestParam("SE", t, param);
                }
            }
        }
        if (StringUtil.isNotBlank(propertyCd)) {
            param.add(new Param("BC", propertyCd));
        }
        if (StringUtil.isNotBlank(projectCd)) {
            param.add(new Param("NC", projectCd));
        }
        if (gik) {
            SharedHelpers.addRequestParam("GIK", "1", param);
        }
        // GSK 00, 01 and 02 are added whenever no type is "040", including when type is empty.
        if (!type.contains("040")) {

            param.add(new Param("GSK", "00"));
            param.add(new Param("GSK", "01"));
            SharedHelpers.addRequestParam("GSK", "02", param);
        }
        return param;
    }
}
