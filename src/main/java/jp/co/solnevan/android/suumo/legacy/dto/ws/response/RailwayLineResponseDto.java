/*
 * Declares an empty response type with no fields or methods.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response;

public class RailwayLineResponseDto {
}
