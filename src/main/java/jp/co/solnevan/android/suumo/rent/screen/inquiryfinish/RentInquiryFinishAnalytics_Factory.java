/*
 * Builds a RentInquiryFinishAnalytics from a BkRepository taken from the stored
 * BkRepository_Factory.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryfinish;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RentInquiryFinishAnalytics_Factory implements Factory<RentInquiryFinishAnalytics> {
    public final BkRepository_Factory bkRepositoryProvider;

    public RentInquiryFinishAnalytics_Factory(BkRepository_Factory bkRepositoryProvider) {
        this.bkRepositoryProvider = bkRepositoryProvider;
    }

    @Override
    public final RentInquiryFinishAnalytics get() {
        // Nothing is cached here: each get() asks the repository factory again and returns a new
        // analytics object, so every caller gets its own instance.
        return new RentInquiryFinishAnalytics(bkRepositoryProvider.get());
    }
}
