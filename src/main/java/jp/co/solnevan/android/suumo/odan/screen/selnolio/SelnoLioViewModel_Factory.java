/*
 * Builds a SelnoLioViewModel on each get() from the application and fresh analytics and use case
 * objects. The analytics and use case factories both construct new instances on every get(), so no
 * two view models built here share them.
 */
package jp.co.solnevan.android.suumo.odan.screen.selnolio;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SelnoLioViewModel_Factory implements Factory<SelnoLioViewModel> {
    public final AppModule_ProvideApplicationFactory applicationFactory;
    public final SelnoLioAnalytics_Factory analyticsFactory;
    public final SelnoLioUseCase_Factory useCaseFactory;

    public SelnoLioViewModel_Factory(AppModule_ProvideApplicationFactory appModule_ProvideApplicationFactory, SelnoLioAnalytics_Factory selnoLioAnalytics_Factory, SelnoLioUseCase_Factory selnoLioUseCase_Factory) {
        this.applicationFactory = appModule_ProvideApplicationFactory;
        this.analyticsFactory = selnoLioAnalytics_Factory;
        this.useCaseFactory = selnoLioUseCase_Factory;
    }

    @Override
    public final SelnoLioViewModel get() {
        // Analytics goes before the use case here, the reverse of MatchingConditionViewModel's
        // constructor.
        return new SelnoLioViewModel(this.applicationFactory.get(), this.analyticsFactory.get(), this.useCaseFactory.get());
    }
}
