package jp.co.solnevan.android.suumo.dto;

import android.content.Context;

import api.ApiRequest;

import java.util.List;

/**
 * APIへリクエストするためのパラメータ用DTO.
 *
 */
public interface RequestDtoX {

    /**
     * リクエストパラメータを生成する。
     *
     * @param context Context
     * @return パラメータのリスト
     */
    List<ApiRequest.Param2> toParam(Context context);

}
