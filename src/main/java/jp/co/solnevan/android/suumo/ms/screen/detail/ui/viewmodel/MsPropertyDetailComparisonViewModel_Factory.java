/*
 * Dagger factory that builds a comparison view model on each get call. It draws the application
 * and a balloon repository from the two generated provider factories it holds.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.viewmodel;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository_Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MsPropertyDetailComparisonViewModel_Factory implements Factory<MsPropertyDetailComparisonViewModel> {
    public final AppModule_ProvideApplicationFactory applicationProvider;
    public final MsBalloonRepository_Factory repositoryProvider;

    public MsPropertyDetailComparisonViewModel_Factory(AppModule_ProvideApplicationFactory appModule_ProvideApplicationFactory, MsBalloonRepository_Factory msBalloonRepository_Factory) {
        this.applicationProvider = appModule_ProvideApplicationFactory;
        this.repositoryProvider = msBalloonRepository_Factory;
    }

    @Override
    public MsPropertyDetailComparisonViewModel get() {
        // Each call constructs a new view model and queries both providers again. Nothing is
        // cached here, so any sharing of the arguments comes from the providers.
        return new MsPropertyDetailComparisonViewModel(this.applicationProvider.get(), this.repositoryProvider.get());
    }
}
