/*
 * Declares an empty class with no fields or methods, so it carries no response data.
 */
package jp.co.solnevan.android.suumo.dto.ws.response;

public class RailwayLineResponseDto {
	
}
