/*
 * Extends FlowTypeParamDto with a list of type strings, which travels through a Parcel after the
 * inherited flowType.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public class BuyBulkFlowTypeParamDto extends FlowTypeParamDto {

    public List<String> type;

    public BuyBulkFlowTypeParamDto() {
        super();
        type = new ArrayList<String>();
    }

    /**
     * super(in) must run first because the parent's int sits at the front of the parcel; the
     * string list is read after it.
     */
    public BuyBulkFlowTypeParamDto(Parcel in) {
        super(in);
        type = new ArrayList<String>();
        in.readStringList(type);
    }

    /**
     * Declared here so that unparcelling yields this subclass rather than a plain
     * FlowTypeParamDto.
     */
    public static final Creator<BuyBulkFlowTypeParamDto> CREATOR = new Creator<BuyBulkFlowTypeParamDto>() {
        @Override
        public BuyBulkFlowTypeParamDto createFromParcel(Parcel in) {
            return new BuyBulkFlowTypeParamDto(in);
        }

        @Override
        public BuyBulkFlowTypeParamDto[] newArray(int size) {
            return new BuyBulkFlowTypeParamDto[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeStringList(type);
    }
}
