package jp.co.solnevan.android.suumo.legacy.ws;

/***
 * ReformUrl
 * リフォーム連携Web API
 */
public class ReformUrl {
}
