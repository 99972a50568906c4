/*
 * Holds four public fields with no JsonName annotations and no methods: a suppress flag, two int
 * thresholds and a message.
 */
package jp.co.solnevan.android.suumo.dto.ws.response;

public class ReviewPopupResponseDto {

	public boolean suppressFlag;
	public int startThreshold;
	public int declineThreshold;
	public String message;
}
