/*
 * Dagger factory that builds a recommend view model on each get call. The application and a
 * context each come from their own generated provider factory, and both are held for the factory's
 * lifetime.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.viewmodel;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MsPropertyDetailRecommendViewModel_Factory implements Factory<MsPropertyDetailRecommendViewModel> {
    public final AppModule_ProvideApplicationFactory applicationProvider;
    public final AppModule_ProvideContextFactory contextProvider;

    public MsPropertyDetailRecommendViewModel_Factory(AppModule_ProvideApplicationFactory appModule_ProvideApplicationFactory, AppModule_ProvideContextFactory appModule_ProvideContextFactory) {
        this.applicationProvider = appModule_ProvideApplicationFactory;
        this.contextProvider = appModule_ProvideContextFactory;
    }

    @Override
    public MsPropertyDetailRecommendViewModel get() {
        // Both providers are asked again on each call and the result is not cached, so every
        // caller gets a distinct view model instance.
        return new MsPropertyDetailRecommendViewModel(this.applicationProvider.get(), this.contextProvider.get());
    }
}
