package jp.co.solnevan.android.suumo.dto.ws.response;

public class ZipSearchResponseDto {
    /** 郵便番号1 */
    public String zipCd1;
    /** 郵便番号2 */
    public String zipCd2;
    /** 都道府県 */
    public String todofuken;
    /** 都道府県(コード) */
    public String todofukenCd;
    /** 市区郡 */
    public String shigunku;
    /** 市区郡(コード) */
    public String shigunkuCd;
    /** 大字 */
    public String ooaza;
    /** 丁目 */
    public String chome;
    /** エラーメッセージ */
    public String errMsg;
}
