/*
 * Builds one of three API clients bound to the recommendation list activity when invoked as a
 * Kotlin Function0. Type 0 gives KrPropertyDetailApi, 1 gives MsPropertyDetailApi and any other
 * value gives QuickVisitInfoApi.
 */
package jp.co.solnevan.android.suumo.legacy.activity.recommend;

import jp.co.solnevan.android.suumo.legacy.api.service.QuickVisitInfoApi;
import jp.co.solnevan.android.suumo.legacy.api.service.buy.KrPropertyDetailApi;
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsPropertyDetailApi;

import kotlin.jvm.functions.Function0;

public final class RecommendDetailApiFactory implements Function0 {
    public final RecommendListActivity activity;
    public final int type;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Each invoke creates a new instance, so any reuse depends on the caller keeping
                // the result.
                return new KrPropertyDetailApi(this.activity);
            case 1:
                return new MsPropertyDetailApi(this.activity);
            default:
                return new QuickVisitInfoApi(this.activity);
        }
    }

    public RecommendDetailApiFactory(RecommendListActivity recommendListActivity, int i) {
        this.type = i;
        this.activity = recommendListActivity;
    }
}
