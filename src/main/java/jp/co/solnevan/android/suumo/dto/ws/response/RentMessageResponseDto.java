/*
 * Holds a list of messages, each with a code, an enabled flag, target strings, start and end dates
 * kept as text, and a phrase bound from the key phrase_A.
 */
package jp.co.solnevan.android.suumo.dto.ws.response;

import java.util.List;

import json.JsonName;

public class RentMessageResponseDto {

	@JsonName("messages")
	public List<Message> messages;

	public static class Message {
		@JsonName("message_cd")
		public String messageCd;
		@JsonName("enable")
		public boolean isEnable;
		/**
		 * Has no JsonName annotation, unlike the other Message fields.
		 */
		public List<String> target;
		@JsonName("start_date")
		public String startDate;
		@JsonName("end_date")
		public String endDate;
		@JsonName("phrase_A")
		public String phrase;

		/**
		 * Copies each field from the given message, which must be non-null. target is the same
		 * List reference, so changes to that list show in both objects.
		 */
		public Message(final Message message) {
			this.messageCd = message.messageCd;
			this.isEnable = message.isEnable;
			this.target = message.target;
			this.startDate = message.startDate;
			this.endDate = message.endDate;
			this.phrase = message.phrase;
		}
	}
}
