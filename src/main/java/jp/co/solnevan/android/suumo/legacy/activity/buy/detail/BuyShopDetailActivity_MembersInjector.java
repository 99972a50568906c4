package jp.co.solnevan.android.suumo.legacy.activity.buy.detail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Injects nothing; injectMembers leaves the instance unchanged.
 */
@QualifierMetadata
@DaggerGenerated
public final class BuyShopDetailActivity_MembersInjector implements MembersInjector<BuyShopDetailActivity> {
    @Override
    public void injectMembers(BuyShopDetailActivity instance) {}
}
