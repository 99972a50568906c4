/*
 * Builds a RentInquiryInputAnalytics from a BkRepository obtained from the stored
 * BkRepository_Factory.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryinput;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RentInquiryInputAnalytics_Factory implements Factory<RentInquiryInputAnalytics> {
    public final BkRepository_Factory bkRepositoryProvider;

    public RentInquiryInputAnalytics_Factory(BkRepository_Factory bkRepositoryProvider) {
        this.bkRepositoryProvider = bkRepositoryProvider;
    }

    @Override
    public final RentInquiryInputAnalytics get() {
        // No instance is kept: every get() asks the repository factory again and returns a new
        // analytics object, so each caller holds its own.
        return new RentInquiryInputAnalytics(bkRepositoryProvider.get());
    }
}
