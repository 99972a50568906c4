/*
 * Tests whether a list element carries a given code, for use wherever a Predicate is expected. The
 * constructor's type picks what the element is cast to and which of its codes is compared with the
 * stored value.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy;

import java.util.function.Predicate;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;

/**
 * 指定したコードと一致する要素かを判定するPredicateクラス。
 */
public final class BukkenCdPredicate implements Predicate {

    public final int type;
    public final String value;

    public BukkenCdPredicate(String bukkenCd, int type) {
        this.type = type;
        this.value = bukkenCd;
    }

    @Override
    public final boolean test(Object o) {

        switch (this.type) {

        case 0:
            BuyInquiryRecommendsView.Recommend recommend  = (BuyInquiryRecommendsView.Recommend) o;
            // Type 0 compares a recommendation's projectCode and any other type compares an item's
            // bukkenCd. An element of another class throws ClassCastException, and a null code on
            // the element throws NullPointerException.
            return recommend.projectCode.equals(value);

        default:
            PropertyListResponseDto.Item item = (PropertyListResponseDto.Item) o;
            return item.bukkenCd.equals(value);
        }
    }
}
