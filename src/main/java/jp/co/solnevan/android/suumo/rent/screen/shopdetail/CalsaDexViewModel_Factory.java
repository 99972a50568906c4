/*
 * Builds CalsaDexViewModel on demand from four held factories: the application, the BkRepository,
 * the rent-property repository and the CalsaDex analytics factory. Each get() requests one value
 * from every factory, in constructor order, and passes them to a newly created view model, keeping
 * nothing between calls.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopdetail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.rent.repository.RentPropertyRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CalsaDexViewModel_Factory implements Factory<CalsaDexViewModel> {
    public final AppModule_ProvideApplicationFactory applicationProvider;

    public final BkRepository_Factory bkRepositoryProvider;

    public final RentPropertyRepository_Factory rentPropertyRepositoryProvider;

    /**
     * The analytics factory draws on a BkRepository factory of its own, so one view model may
     * receive repositories from two separate BkRepository get() calls.
     */
    public final CalsaDexAnalytics_Factory analyticsProvider;

    public CalsaDexViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
            BkRepository_Factory bkRepositoryProvider,
            RentPropertyRepository_Factory rentPropertyRepositoryProvider,
            CalsaDexAnalytics_Factory analyticsProvider) {
        this.applicationProvider = applicationProvider;
        this.bkRepositoryProvider = bkRepositoryProvider;
        this.rentPropertyRepositoryProvider = rentPropertyRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final CalsaDexViewModel get() {
        return new CalsaDexViewModel(applicationProvider.get(), bkRepositoryProvider.get(), rentPropertyRepositoryProvider.get(), analyticsProvider.get());
    }
}
