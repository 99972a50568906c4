/*
 * Dagger factory that builds a new MsPersonalizeCounterViewModel on each get() call from five
 * provider factories held in fields. The constructor only stores the providers, and nothing is
 * resolved until get(). get() asks each provider for its instance and passes them in the order
 * application, history repository, mycondition repository, search history repository,
 * BkRepository.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository_Factory;

/**
 * カウンター誘導のViewModel Factory
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsPersonalizeCounterViewModel_Factory implements Factory<MsPersonalizeCounterViewModel> {

    /**
     * Providers are kept instead of their values, so each get() call asks them again rather than
     * reusing anything taken at construction.
     */
    public final AppModule_ProvideApplicationFactory applicationProvider;
    public final HistoryRepository_Factory historyRepositoryProvider;
    public final MyconditionRepository_Factory myconditionRepositoryProvider;
    public final SearchHistoryRepository_Factory searchHistoryRepositoryProvider;
    public final BkRepository_Factory bkRepositoryProvider;

    public MsPersonalizeCounterViewModel_Factory(
            AppModule_ProvideApplicationFactory application,
            HistoryRepository_Factory historyRepository,
            MyconditionRepository_Factory myconditionRepository,
            SearchHistoryRepository_Factory searchHistoryRepository,
            BkRepository_Factory bkRepository
    ) {
        applicationProvider = application;
        historyRepositoryProvider = historyRepository;
        myconditionRepositoryProvider = myconditionRepository;
        searchHistoryRepositoryProvider = searchHistoryRepository;
        bkRepositoryProvider = bkRepository;
    }

    @Override
    public final MsPersonalizeCounterViewModel get() {
        // The argument order must follow the view model constructor. Providers are called left to
        // right, so one that throws stops the build before the later ones run.
        return new MsPersonalizeCounterViewModel(applicationProvider.get(), historyRepositoryProvider.get(), myconditionRepositoryProvider.get(), searchHistoryRepositoryProvider.get(), bkRepositoryProvider.get());
    }
}
