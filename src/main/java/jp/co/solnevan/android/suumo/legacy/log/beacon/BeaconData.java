/*
 * Holds one beacon record: a page id and page name looked up from a screen class, plus an ordered
 * list of parameters. Callers build it from a screen class, add parameters, and may swap the page
 * id's category segment afterwards.
 */
package jp.co.solnevan.android.suumo.legacy.log.beacon;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jp.co.solnevan.android.suumo.legacy.log.beacon.param.IParam;

/**
 * Beaconで使うデータの基本
 * 
 */
public class BeaconData {

    /** pageId */
    public String pageId;
    /** pageName */
    public String pageName;
    /** Beaconのparam群 */
    public final ArrayList<IParam> params = new ArrayList<IParam>();

    public BeaconData() {
    }

    /**
     * @param clazz 画面クラス
     */
    public BeaconData(Class<?> clazz) {
        String canonicalName = clazz.getCanonicalName();
        // Looks the class up by its canonical name. When there is no entry, pageId and pageName
        // stay null, the same as with the no-arg constructor.
        BeaconStatic.StaticInfo staticInfo = BeaconStatic.infoByClassName.get(canonicalName);
        if (staticInfo == null) {
            // pageIdが見つからない
            return;
        }
        pageId = staticInfo.pageCode;
        pageName = staticInfo.screenName;
    }

    /**
     * パラメータを追加する
     * 
     * @param param Beaconのparamの具象クラス
     */
    public final void addParam(IParam param) {
        params.add(param);
    }

    /**
     * パラメータを複数追加する
     * 
     * @param params 複数BeaconのparamインスタンスのList
     */
    public final void addParams(List<? extends IParam> params) {
        this.params.addAll(params);
    }

    /**
     * pageIdの7〜10文字目を指定のセグメントに付け替える
     * 
     * @param newSegment 付け替えるセグメント
     */
    public final void replacePageIdSegment(String newSegment) {
        // pageId must be non-null and at least 7 characters long, or StringBuilder throws.
        // replace(7, 10, s) swaps indices 7 to 9, so "ABCDEFGHIJKLMN" with "xyz" becomes
        // "ABCDEFGxyzKLMN". A segment of another length changes the id's length.
        StringBuilder pageIdBuilder = new StringBuilder(pageId);
        pageIdBuilder.replace(7, 10, newSegment);
        pageId = pageIdBuilder.toString();
    }

    /**
     * セグメントを正規化してからpageIdに付け替える
     * 
     * @param segment 付け替えるセグメント
     */
    public final void setPageIdSegment(String segment) {
        String normalized = BeaconUtil.normalizeCategoryCode(segment);
        replacePageIdSegment(normalized);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if ((obj == null) || (getClass() != obj.getClass())) return false;
        BeaconData that = (BeaconData) obj;
        // params is compared as an ordered list, so the same parameters added in a different order
        // make two objects unequal.
        return Objects.equals(this.pageId, that.pageId) &&
                Objects.equals(this.pageName, that.pageName) &&
                Objects.equals(this.params, that.params);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(pageId, pageName, params);
    }

}
