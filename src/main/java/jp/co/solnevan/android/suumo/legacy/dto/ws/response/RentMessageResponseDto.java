/*
 * Maps a list of rent messages, each with a code, an enable flag, target strings, start and end
 * dates kept as raw strings, and a phrase.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RentMessageResponseDto {

    @SerializedName("messages")
    public List<Message> messages;

    public static class Message {

        @SerializedName("message_cd")
        public String messageCd;

        @SerializedName("enable")
        public boolean isEnable;

        public List<String> target;

        @SerializedName("start_date")
        public String startDate;

        @SerializedName("end_date")
        public String endDate;

        @SerializedName("phrase_A")
        public String phrase;

        /**
         * Copies the fields one by one; target is assigned by reference, so the copy and the
         * source share the same list.
         */
        public Message(Message item) {
            messageCd = item.messageCd;
            isEnable = item.isEnable;
            target = item.target;
            startDate = item.startDate;
            endDate = item.endDate;
            phrase = item.phrase;
        }
    }

}
