/*
 * Holds commute times as a tree: trainDoc.condition.stationFrom gives the origin code, and
 * trainDoc.statonListItem.stationToList gives each destination code with its costTime string.
 * Codes sit under an @attributes key; only the destination list starts allocated, and every other
 * level may be null.
 */
package jp.co.solnevan.android.suumo.dto.ws.response;

import java.util.ArrayList;

import kb.a_2;

/**
 * 通勤時間Response Dto
 */
public class CommutingTimeResponseDto {
	@a_2("trainDoc")
	public TrainDoc trainDoc;

	public static class TrainDoc {
		@a_2("condition")
		public Condition condition;

		@a_2("stationList")
		public StatonListItem statonListItem;
	}

	public static class StatonListItem {
		@a_2("stationTo")
		public ArrayList<StationTo> stationToList = new ArrayList<CommutingTimeResponseDto.StationTo>();
	}

	public static class Condition {
		@a_2("stationFrom")
		public StatonFrom stationFrom;
	}

	public static class StatonFrom {
		@a_2("@attributes")
		public AttributeFrom attribute;
	}

	public static class AttributeFrom {
		@a_2("code")
		public String code;
	}

	public static class StationTo {
		@a_2("@attributes")
		public AttributeTo attributeTo;
		@a_2("costTime")
		public String costTime;
	}

	public static class AttributeTo {
		@a_2("code")
		public String code;
	}
}
