/*
 * Creates RentOtherConditionsViewModel instances for Dagger from three other generated factories:
 * the application, the conditions count repository and the analytics factory. Each get call pulls
 * a fresh value from every one of them and passes them to a new view model, so no instance is
 * reused across calls.
 */
package jp.co.solnevan.android.suumo.rent.screen.otherconditions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.rent.screen.conditions.repository.RentConditionsCountRepository_Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RentOtherConditionsViewModel_Factory implements Factory<RentOtherConditionsViewModel> {
    public final AppModule_ProvideApplicationFactory applicationFactory;
    public final RentOtherConditionsAnalytics_Factory analyticsFactory;
    public final RentConditionsCountRepository_Factory repositoryFactory;

    /**
     * The parameter order here differs from the field declaration order; each argument is assigned
     * to its field by name, so reordering the fields is harmless.
     */
    public RentOtherConditionsViewModel_Factory(AppModule_ProvideApplicationFactory provideApplicationProvider, RentConditionsCountRepository_Factory rentConditionsCountRepositoryProvider, RentOtherConditionsAnalytics_Factory rentOtherConditionsAnalyticsProvider) {
        this.applicationFactory        = provideApplicationProvider;
        this.repositoryFactory         = rentConditionsCountRepositoryProvider;
        this.analyticsFactory          = rentOtherConditionsAnalyticsProvider;
    }

    @Override
    public final RentOtherConditionsViewModel get() {
        // Arguments must stay in the constructor's order: application, repository, analytics.
        return new RentOtherConditionsViewModel(this.applicationFactory.get(), this.repositoryFactory.get(), this.analyticsFactory.get());
    }
}
