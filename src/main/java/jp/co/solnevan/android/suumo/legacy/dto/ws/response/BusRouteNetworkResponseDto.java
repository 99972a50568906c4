/*
 * Gson target for the bus route network response, reached as resultSet.information.line, a list of
 * Line objects that each carry a name. Both wrapper objects and the list default to empty values,
 * so the chain is non-null when keys are missing.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response;

import java.lang.reflect.Type;
import java.util.ArrayList;

import com.google.gson.InstanceCreator;
import com.google.gson.annotations.SerializedName;

/**
 *
 * バス経路ネットワーク取得APIのレスポンスDTO
 *
 */
public class BusRouteNetworkResponseDto {

    /** 必須;;検索結果内容 */
    @SerializedName("ResultSet")
    public ResultSet resultSet = new ResultSet();

    /**
     * When registered with a GsonBuilder, Gson calls createInstance for this DTO, which builds a
     * new object through the constructor so the field defaults apply.
     */
    public static class BusStopResponseInstanceCreator implements InstanceCreator<BusRouteNetworkResponseDto>{

        @Override
        public BusRouteNetworkResponseDto createInstance(Type type) {
            return new BusRouteNetworkResponseDto();
        }
    }

    /** 検索結果内容 */
    public static class ResultSet {

        /** バス路線情報 */
        @SerializedName("Information")
        public Information information = new Information();

    }

    /** バス路線 */
    public static class Information {

        /** 路線一覧 */
        @SerializedName("Line")
        public ArrayList<Line> line = new ArrayList<Line>();

    }

    public static class Line {

        @SerializedName("Name")
        public String name;

    }
}
