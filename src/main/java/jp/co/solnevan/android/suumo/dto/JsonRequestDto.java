/*
 * Its single method returns the object rendered as a JSON string.
 */
package jp.co.solnevan.android.suumo.dto;

/**
 * APIリクエスト用JSONを発行できるDTO.
 */
public interface JsonRequestDto {

    String toJson();

}
