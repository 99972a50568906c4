/*
 * Dagger factory that creates a new MsPersonalizeSearchHistoryViewModel on every get() call from
 * four stored provider factories. The constructor only keeps the providers. get() resolves each
 * one and passes application, search history repository, BkRepository and PreferenceConfig in that
 * order.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.repository.MsPersonalizeSearchHistoryRepository_Factory;

/**
 * 検索履歴のViewModel Factory
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsPersonalizeSearchHistoryViewModel_Factory implements Factory<MsPersonalizeSearchHistoryViewModel> {

    /**
     * Holding providers rather than resolved values defers each dependency lookup to get(), so
     * every call asks the providers again.
     */
    public final AppModule_ProvideApplicationFactory applicationProvider;
    public final MsPersonalizeSearchHistoryRepository_Factory searchHistoryRepositoryProvider;
    public final BkRepository_Factory bkRepositoryProvider;
    public final PreferenceConfig_Factory preferenceConfigProvider;

    public MsPersonalizeSearchHistoryViewModel_Factory(
            AppModule_ProvideApplicationFactory application,
            MsPersonalizeSearchHistoryRepository_Factory searchHistoryRepository,
            BkRepository_Factory bkRepository,
            PreferenceConfig_Factory preferenceConfig
    ) {
        applicationProvider = application;
        searchHistoryRepositoryProvider = searchHistoryRepository;
        bkRepositoryProvider = bkRepository;
        preferenceConfigProvider = preferenceConfig;
    }

    @Override
    public final MsPersonalizeSearchHistoryViewModel get() {
        // Providers are queried left to right, so if one throws, the later ones are not called and
        // no view model is returned.
        return new MsPersonalizeSearchHistoryViewModel(applicationProvider.get(), searchHistoryRepositoryProvider.get(), bkRepositoryProvider.get(), preferenceConfigProvider.get());
    }
}
