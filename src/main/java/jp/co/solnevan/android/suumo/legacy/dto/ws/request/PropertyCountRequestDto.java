/*
 * Holds property-count search conditions and turns them into an ordered list of ApiTask.Param in
 * toParam. The conditions can be set field by field, copied from a PropertyListRequestDto, or
 * rebuilt from a Parcel. writeToParcel and the Parcel constructor must keep the same field order,
 * because values are read back by position. toParam sends simple keys directly and sends two-entry
 * lists as MIN/MAX pairs. It folds most condition codes (sjoken, ownership, housing and building
 * options, land status, station convenience, stories) into one sorted SJOKEN value per property
 * type, and the first type entry drives the code conversions inside it.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.salesforce.marketingcloud.SharedHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants;
import jp.co.solnevan.android.suumo.legacy.dto.RequestDto;
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Param;

import calvizo.core.util.StringUtil;

public class PropertyCountRequestDto implements
        RequestDto,
        Parcelable {

    /**
     * Each non-blank entry becomes an SE parameter and one SJOKEN value is built per entry; the
     * first entry also selects the SJOKEN code conversions.
     */
    public List<String> type = new ArrayList<String>();
    public List<String> area = new ArrayList<String>();
    public List<String> prefecture = new ArrayList<String>();
    public List<String> city = new ArrayList<String>();
    /**
     * Only the first entry is ever sent, as S.
     */
    public List<String> line = new ArrayList<String>();
    public List<String> station = new ArrayList<String>();
    /**
     * Sent as SORT unless it is empty or "0".
     */
    public String sort;

    /**
     * Sent as ET when non-empty; it also has to be present before includeBus can add BF.
     */
    public String walkTime;
    public String buildingAge;
    public List<String> buildingType = new ArrayList<String>();
    /**
     * Range list: index 0 is sent as CHINRYOMIN and index 1 as CHINRYOMAX, and any later entries
     * are ignored.
     */
    public List<String> rent = new ArrayList<String>();
    public List<String> rentRoomLayout = new ArrayList<String>();
    public List<String> orientation = new ArrayList<String>();
    public List<String> rentConditions = new ArrayList<String>();
    public List<String> structure = new ArrayList<String>();
    public List<String> rentArea = new ArrayList<String>();
    // 価格（最低価格、最高価格の順で指定してください。） + 価格（相談・応談）を選択
    public List<String> price = new ArrayList<String>();
    /**
     * Gates the KM parameter; when it is set, priceUndecided picks which key of
     * priceUndecidedOptions is sent.
     */
    public boolean hasPriceUndecided = false;
    public boolean priceUndecided = true;
    /**
     * Range list sent as MENMIN and MENMAX; the copy constructor fills it from the source's area
     * list.
     */
    public List<String> exclusiveArea = new ArrayList<String>();
    public List<String> roomLayout = new ArrayList<String>();
    public boolean includeBus;
    public List<String> propertyStatus = new ArrayList<String>();
    public String occupancyDate;

    /** 条件・その他 start **/
    public List<String> sjoken = new ArrayList<String>();
    public List<String> ownership = new ArrayList<String>();

    public List<String> housingOption = new ArrayList<String>();
    public List<String> buildingOption = new ArrayList<String>();
    /**
     * Single code appended to the SJOKEN codes unless it equals "003"; the copy constructor keeps
     * only the first element of the source list.
     */
    public String landStatus;

    public String buildingRestriction;
    public String scale;
    /**
     * Range list sent as TMENMIN and TMENMAX by position, like the other range lists.
     */
    public List<String> landArea = new ArrayList<String>();

    public String pet;
    public List<String> stationConvenience = new ArrayList<String>();
    public List<String> stories = new ArrayList<String>();

    /**
     * When set, converted new-only and used-only SJOKEN codes are written back as the A01/A02 or
     * B01/B02 codes that were selected.
     */
    public boolean isReinsNoConvert;
    /**
     * Sent as JUKO_NAYOSE_KBN when not blank; the copy constructor sets "1" when the source type
     * list contains "040".
     */
    public String nayoseKbn;
    /** 条件・その他 end **/

    public List<String> countAxis = new ArrayList<String>();

    public boolean includeLand;

    public PropertyCountRequestDto() {
    }
    
    /**
     * Copies conditions into fresh ArrayLists, so later edits to either object do not reach the
     * other. type, area, prefecture, city, line, station, sort and countAxis are not copied and
     * stay at their defaults. The caller therefore has to set type before toParam, which reads
     * type.get(0).
     */
    public PropertyCountRequestDto(PropertyListRequestDto dto) {

        this.rent               = new ArrayList<String>(dto.rent);
        this.rentConditions     = new ArrayList<String>(dto.rentConditions);
        this.rentRoomLayout     = new ArrayList<String>(dto.rentRoomLayout);

        this.buildingType       = new ArrayList<String>(dto.buildingType);
        this.structure          = new ArrayList<String>(dto.structure);

        this.walkTime           = dto.walkTime;
        this.rentArea           = new ArrayList<String>(dto.rentArea);
        this.buildingAge        = dto.buildingAge;
        this.orientation        = new ArrayList<String>(dto.orientation);

        if (dto.type.contains("040")) {
            this.nayoseKbn = "1";
        }
        
        this.price              = new ArrayList<String>(dto.price);
        this.hasPriceUndecided    = dto.hasPriceUndecided;
        this.priceUndecided     = dto.priceUndecided;
        // The source's area list maps to exclusiveArea here, not to area.
        this.exclusiveArea      = new ArrayList<String>(dto.area);
        this.roomLayout         = new ArrayList<String>(dto.roomLayout);
        this.includeBus         = dto.includeBus;
        this.propertyStatus     = new ArrayList<String>(dto.propertyStatus);
        this.occupancyDate      = dto.occupancyDate;
        this.isReinsNoConvert   = dto.isReinsNoConvert;
        this.ownership          = new ArrayList<String>(dto.ownership);
        this.housingOption      = new ArrayList<String>(dto.housingOption);
        this.buildingOption     = new ArrayList<String>(dto.buildingOption);
        // landStatus is single-valued here, so only the first source entry is kept; otherwise it
        // stays null.
        if (ArrayUtil.isNotEmpty(dto.landStatus)) {
            this.landStatus         = dto.landStatus.get(0);
        }
        this.buildingRestriction= dto.buildingRestriction;
        this.scale              = dto.scale;
        this.landArea           = new ArrayList<String>(dto.landArea);
        this.stationConvenience = new ArrayList<String>(dto.stationConvenience);
        this.stories            = new ArrayList<String>(dto.stories);
        this.includeLand        = dto.includeLand;

        this.pet                = dto.pet;

        // The source's others list becomes sjoken.
        this.sjoken             = new ArrayList<String>(dto.others);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later value. Lists are read into the already-created instances, and each
     * boolean comes back as the single element of an array.
     */
    public PropertyCountRequestDto(Parcel parcel) {
        parcel.readStringList(type);
        parcel.readStringList(area);
        parcel.readStringList(prefecture);

        parcel.readStringList(countAxis);

        parcel.readStringList(sjoken);
        nayoseKbn = parcel.readString();

        parcel.readStringList(city);
        parcel.readStringList(line);
        parcel.readStringList(station);
        sort = parcel.readString();

        parcel.readStringList(buildingType);
        walkTime = parcel.readString();
        buildingAge = parcel.readString();

        parcel.readStringList(rent);
        parcel.readStringList(rentRoomLayout);


        parcel.readStringList(orientation);

        parcel.readStringList(rentConditions);

        parcel.readStringList(structure);

        parcel.readStringList(rentArea);
        parcel.readStringList(price);
        hasPriceUndecided = parcel.createBooleanArray()[0];

        priceUndecided = parcel.createBooleanArray()[0];
        parcel.readStringList(exclusiveArea);
        parcel.readStringList(roomLayout);

        includeBus = parcel.createBooleanArray()[0];

        parcel.readStringList(propertyStatus);
        occupancyDate = parcel.readString();
        isReinsNoConvert = parcel.createBooleanArray()[0];


        parcel.readStringList(ownership);

        parcel.readStringList(housingOption);
        parcel.readStringList(buildingOption);
        landStatus = parcel.readString();
        buildingRestriction = parcel.readString();
        scale = parcel.readString();
        parcel.readStringList(landArea);


        pet = parcel.readString();
        parcel.readStringList(stationConvenience);
        parcel.readStringList(stories);
        includeLand = parcel.createBooleanArray()[0];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

        out.writeStringList(type);
        out.writeStringList(area);
        out.writeStringList(prefecture);
        out.writeStringList(countAxis);

        out.writeStringList(sjoken);
        out.writeString(nayoseKbn);

        out.writeStringList(city);
        out.writeStringList(line);
        out.writeStringList(station);
        out.writeString(sort);

        out.writeStringList(buildingType);
        out.writeString(walkTime);
        out.writeString(buildingAge);

        out.writeStringList(rent);
        out.writeStringList(rentRoomLayout);
        out.writeStringList(orientation);
        out.writeStringList(rentConditions);
        out.writeStringList(structure);
        out.writeStringList(rentArea);
        out.writeStringList(price);
        // Each boolean goes out as a one-element array to match createBooleanArray()[0] on the
        // read side.
        out.writeBooleanArray(new boolean[] { hasPriceUndecided });
        out.writeBooleanArray(new boolean[] { priceUndecided });

        out.writeStringList(exclusiveArea);
        out.writeStringList(roomLayout);
        out.writeBooleanArray(new boolean[] { includeBus });
        out.writeStringList(propertyStatus);
        out.writeString(occupancyDate);
        out.writeBooleanArray(new boolean[] { isReinsNoConvert });
        out.writeStringList(ownership);
        out.writeStringList(housingOption);
        out.writeStringList(buildingOption);
        out.writeString(landStatus);
        out.writeString(buildingRestriction);
        out.writeString(scale);
        out.writeStringList(landArea);
        out.writeString(pet);
        out.writeStringList(stationConvenience);
        out.writeStringList(stories);
        out.writeBooleanArray(new boolean[] { includeLand });
    }

    /**
     * Lets Android rebuild the DTO from a Parcel through the Parcel constructor.
     */
    public static final Creator<PropertyCountRequestDto> CREATOR
            = new Creator<PropertyCountRequestDto>() {

        @Override
        public PropertyCountRequestDto createFromParcel(Parcel in) {
            return new PropertyCountRequestDto(in);
        }

        @Override
        public PropertyCountRequestDto[] newArray(int size) {
            return new PropertyCountRequestDto[size];
        }
    };

    /**
     * Builds parameters in a fixed order, and a key repeats once per selected code. Empty lists
     * add nothing, and most loops skip blank or empty entries.
     */
    @Override
    public List<Param> toParam() {
        List<Param> param = new ArrayList<ApiTask.Param>();
        if (ArrayUtil.isNotEmpty(type)) {
            for (String t : type) {
                if (StringUtil.isNotBlank(t)) {
                    SharedHelpers.addRequestParam("SE", t, param);
                }
            }
        }

        if (ArrayUtil.isNotEmpty(area)) {
            for (String rangeCode : area) {
                if (StringUtil.isNotBlank(rangeCode)) {
                    SharedHelpers.addRequestParam("AR", rangeCode, param);
                }
            }
        }

        if (ArrayUtil.isNotEmpty(prefecture)) {
            for (String rangeCode : prefecture) {
                if (StringUtil.isNotBlank(rangeCode)) {
                    SharedHelpers.addRequestParam("TF", rangeCode, param);
                }
            }
        }
        if (ArrayUtil.isNotEmpty(countAxis)) {
            for (String code : countAxis) {
                if (StringUtil.isNotBlank(code)) {
                    SharedHelpers.addRequestParam("COUNT_AXIS", code, param);
                }
            }
        }
        if (StringUtil.isNotBlank(nayoseKbn)) {
            param.add(new Param("JUKO_NAYOSE_KBN", nayoseKbn));
        }
        if (ArrayUtil.isNotEmpty(city)) {
            for (String cityCode : city) {
                if (StringUtil.isNotBlank(cityCode)) {
                    SharedHelpers.addRequestParam("SC", cityCode, param);
                }
            }
        }

        // 先頭の路線のみ指定
        if (ArrayUtil.isNotEmpty(line)) {
            String row = line.get(0);
            if (StringUtil.isNotBlank(row)) {
                SharedHelpers.addRequestParam("S", row, param);
            }
        }

        if (ArrayUtil.isNotEmpty(station)) {
            for (String stationCode : station) {
                if (StringUtil.isNotBlank(stationCode)) {
                    SharedHelpers.addRequestParam("E", stationCode, param);
                }
            }
        }

        // Unless the type list contains "040", the three GSK values 00, 01 and 02 are added; the
        // last one goes through the helper.
        if (!type.contains("040")) {
            param.add(new Param("GSK", "00"));
            param.add(new Param("GSK", "01"));
            SharedHelpers.addRequestParam("GSK", "02", param);
        }

        if (ArrayUtil.isNotEmpty(rent)) {
            // Position decides the key: rent = ["", "10"] yields only CHINRYOMAX=10, and a third
            // entry is ignored.
            for(int i=0; i<rent.size(); i++) {
                if (!TextUtils.isEmpty(rent.get(i))) {
                    if (i==0) {
                        param.add(new Param("CHINRYOMIN", rent.get(i)));
                    } else if (i==1) {
                        param.add(new Param("CHINRYOMAX", rent.get(i)));
                    }
                }
            }
        }

        for (String code : rentConditions) {
            SharedHelpers.addRequestParam("CJOKEN", code, param);
        }

        for (String code : rentRoomLayout) {
            if (!TextUtils.isEmpty(code)) {
                SharedHelpers.addRequestParam("CINM", code, param);
            }
        }

        for (String code : buildingType) {
            if (!TextUtils.isEmpty(code)) {
                SharedHelpers.addRequestParam("TSHURUI", code, param);
            }
        }

        for (String code : structure) {
            SharedHelpers.addRequestParam("KOZO", code, param);
        }

        if (!TextUtils.isEmpty(walkTime)) {
            param.add(new Param("ET", walkTime));
        }

        if (ArrayUtil.isNotEmpty(rentArea)) {
            for(int i=0; i<rentArea.size(); i++) {
                if (!TextUtils.isEmpty(rentArea.get(i))) {
                    if (i==0) {
                        param.add(new Param("FR_SENYUMENMIN", rentArea.get(i)));
                    } else if (i==1) {
                        param.add(new Param("FR_SENYUMENMAX", rentArea.get(i)));
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(buildingAge)) {
            param.add(new Param("CN", buildingAge));
        }

        for (String code : orientation) {
            if (!TextUtils.isEmpty(code)) {
                SharedHelpers.addRequestParam("HOUI", code, param);
            }
        }

        if (ArrayUtil.isNotEmpty(price)) {
            for (int i=0; i<price.size(); i++) {
                if (!TextUtils.isEmpty(price.get(i))) {
                    if (i==0) {
                        param.add(new Param("KAMIN", price.get(i)));
                    } else if (i==1) {
                        param.add(new Param("KAMAX", price.get(i)));
                    }
                }
            }
        }
        // 相談･応談
        if(hasPriceUndecided) {
        	if(priceUndecided) {
        		// Picks the key by position: the second key of priceUndecidedOptions when
        		// priceUndecided is true and the first otherwise, so the result depends on that
        		// map's key iteration order.
        		param.add(new Param("KM", PropertyListConditionConstants.priceUndecidedOptions.keySet().toArray(new String[] {})[1]));
        	} else {
        		param.add(new Param("KM", PropertyListConditionConstants.priceUndecidedOptions.keySet().toArray(new String[] {})[0]));
        	}
        }

        if (ArrayUtil.isNotEmpty(exclusiveArea)) {
            for(int i=0; i<exclusiveArea.size(); i++) {
                if (!TextUtils.isEmpty(exclusiveArea.get(i))) {
                    if (i==0) {
                        param.add(new Param("MENMIN", exclusiveArea.get(i)));
                    } else if (i==1) {
                        param.add(new Param("MENMAX", exclusiveArea.get(i)));
                    }
                }
            }
        }

        for (String code : roomLayout) {
            if (!TextUtils.isEmpty(code)) {
                SharedHelpers.addRequestParam("M", code, param);
            }
        }

        // BF is sent only together with a walk time, so includeBus alone adds nothing.
        if (!TextUtils.isEmpty(walkTime) && includeBus) {
            // バスパラメータ処理
            param.add(new Param("BF", PropertyListConditionConstants.busIncludedOptions.keySet().toArray(new String[]{})[0]));
        }

        for (String code : propertyStatus) {
            if (!TextUtils.isEmpty(code)) {
                SharedHelpers.addRequestParam("JOKYO", code, param);
            }
        }


        // A value of "0" is treated like empty and omitted; KJOKEN and KIBO below follow the same
        // rule.
        if(!TextUtils.isEmpty(occupancyDate) && !"0".equals(occupancyDate)) {
            param.add(new Param("NYUKYO", occupancyDate));
        }

        if(!TextUtils.isEmpty(buildingRestriction) && !"0".equals(buildingRestriction)) {
            param.add(new Param("KJOKEN", buildingRestriction));
        }
        if(!TextUtils.isEmpty(scale) && !"0".equals(scale)) {
            param.add(new Param("KIBO", scale));
        }
        if (ArrayUtil.isNotEmpty(landArea)) {
            for(int i=0; i<landArea.size(); i++) {
                if (!TextUtils.isEmpty(landArea.get(i))) {
                    if (i==0) {
                        param.add(new Param("TMENMIN", landArea.get(i)));
                    } else if (i==1) {
                        param.add(new Param("TMENMAX", landArea.get(i)));
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(pet)) {
            param.add(new Param("PET", pet));
        }

        // Only the first type decides the SJOKEN code conversions below, even when several types
        // are listed.
        String srch = type.get(0);

        // Collects the condition codes that every SJOKEN value shares; A01, A02, B01 and B02 are
        // held back here and re-added below as type-specific codes.
        List<String> sJokens = new ArrayList<String>();
        for (String sj : sjoken) {
            if ("040".equals(srch) && "061".equals(sj)) {
                // SJOKEN=003 を合わせて追加
                sJokens.add("003");
                sJokens.add(sj);
            } else if (SuumoStringUtil.equalsAny(sj,
                    "A01", "A02", "B01", "B02")) {
                // 「新築のみ」「中古のみ」用の値はここでは含めず、
                // 後で物件種別ごとのコードに変換して追加する
                continue;
            } else {
                sJokens.add(sj);
            }
        }

        // Example: srch "011" with A01 selected adds "073". For a first type other than 011, 020
        // or 021, nothing is added and the selection is dropped.
        if (sjoken.contains("A01") || sjoken.contains("A02")) {
            // 新築のみ
            if ("011".equals(srch)) {
                sJokens.add("073");
            } else if ("020".equals(srch)) {
                sJokens.add("020");
            } else if ("021".equals(srch)) {
                sJokens.add("023");
            }
        }

        if (sjoken.contains("B01") || sjoken.contains("B02")) {
            // 中古のみ
            if ("011".equals(srch)) {
                sJokens.add("074");
            } else if ("020".equals(srch)) {
                sJokens.add("055");
            } else if ("021".equals(srch)) {
                sJokens.add("059");
            }
        }

        for (String code : ownership) {
            if (StringUtil.isNotBlank(code)) {
                sJokens.add(code);
            }
        }

        for (String code : housingOption) {
            if (StringUtil.isNotBlank(code)) {
                sJokens.add(code);
            }
        }

        for (String code : buildingOption) {
            if (StringUtil.isNotBlank(code)) {
                sJokens.add(code);
            }
        }

        // Code "003" is never forwarded, even when set.
        if (!TextUtils.isEmpty(landStatus)) {
            if (!"003".equals(landStatus))
                sJokens.add(landStatus);
        }

        for (String code : stationConvenience) {
            if (StringUtil.isNotBlank(code)) {
                sJokens.add(code);
            }
        }
        for (String code : stories) {
            if (StringUtil.isNotBlank(code)) {
                sJokens.add(code);
            }
        }

        // Each type gets its own SJOKEN: the type code followed by the sorted shared codes.
        // Example: type ["011"] with sjoken ["A01","061"] gives sJokens ["061","073"] and SJOKEN
        // "011061073".
        for (String st : type) {
            List<String> jokens = new ArrayList<String>();
            jokens.addAll(sJokens);
            if (jokens.size() == 0) {
                // 絞込み条件が0の場合は付与しない
                continue;
            }
            // Sorting happens before the reverse mapping, so restored A01/B01 codes sit where
            // their converted code sorted.
            Collections.sort(jokens);

            StringBuilder sJ = new StringBuilder();
            sJ.append(st);

            for (String s : jokens) {
                // With isReinsNoConvert, the same example gives "011061A01": 073 maps back to the
                // selected A01/A02 codes, and both are appended if both were selected.
                if (isReinsNoConvert) {
                    boolean isNewHouse = false;
                    boolean isOldHouse = false;
                    if ("011".equals(srch) && "073".equals(s) ||
                        "020".equals(srch) && "020".equals(s) ||
                        "021".equals(srch) && "023".equals(s)) {
                        // 「新築のみ」
                        isNewHouse = true;
                    } else if ("011".equals(srch) && "074".equals(s) ||
                            "020".equals(srch) && "055".equals(s) ||
                            "021".equals(srch) && "059".equals(s)) {
                        // 「中古のみ」
                        isOldHouse = true;
                    }

                    // 変換せず元の値を付与する
                    if (isNewHouse) {
                        sJ.append(sjoken.contains("A01") ? "A01" : "");
                        sJ.append(sjoken.contains("A02") ? "A02" : "");
                    } else if (isOldHouse) {
                        sJ.append(sjoken.contains("B01") ? "B01" : "");
                        sJ.append(sjoken.contains("B02") ? "B02" : "");
                    } else {
                        sJ.append(s);
                    }
                } else {
                    sJ.append(s);
                }
            }
            param.add(new Param("SJOKEN", sJ.toString()));
        }

        // SORT is appended last, after all SJOKEN values.
        if(!TextUtils.isEmpty(sort) && !"0".equals(sort)) {
            param.add(new Param("SORT", sort));
        }

        return param;
    }
}
