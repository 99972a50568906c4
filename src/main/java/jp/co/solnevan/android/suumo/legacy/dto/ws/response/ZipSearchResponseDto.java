package jp.co.solnevan.android.suumo.legacy.dto.ws.response;

/**
 * WebServiceモバイル版：郵便番号検索APIのレスポンスDto
 */
public class ZipSearchResponseDto {

    /**
     * 郵便番号上３桁
     */
    public String zipCd1;

    /**
     * 郵便番号下４桁
     */
    public String zipCd2;

    /**
     * 都道府県
     */
    public String todofuken;

    /**
     * 都道府県コード
     */
    public String todofukenCd;

    /**
     * 市郡区
     */
    public String shigunku;

    /**
     * 市郡区コード
     */
    public String shigunkuCd;

    /**
     * 丁目
     */
    public String chome;

    /**
     * 大字
     */
    public String ooaza;

    /**
     * 0：正常 0以外：異常
     */
    public String errMsg;
}
