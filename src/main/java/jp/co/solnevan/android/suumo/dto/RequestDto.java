package jp.co.solnevan.android.suumo.dto;

import api.ApiRequest;

import java.util.List;

/**
 * APIへリクエストするためのパラメータ用DTO.
 */
public interface RequestDto {

    /**
     * リクエストパラメータを生成する。
     *
     * @return パラメータのリスト
     */
    List<ApiRequest.Param2> toParam();

}
