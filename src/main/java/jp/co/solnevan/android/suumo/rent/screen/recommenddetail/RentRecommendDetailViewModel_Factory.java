/*
 * Builds RentRecommendDetailViewModel on demand from six held dependency factories: the
 * application, the recommend-detail repository, the mylist, history and browsed repositories, and
 * the analytics factory. Each get() call asks every factory for its value and passes the results
 * to a newly constructed view model. Nothing is cached here, so whether dependencies are shared is
 * left to each factory's own get().
 */
package jp.co.solnevan.android.suumo.rent.screen.recommenddetail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BrowsedRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository_Factory;
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.repository.RentRecommendDetailRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentRecommendDetailViewModel_Factory implements Factory<RentRecommendDetailViewModel> {
    public final AppModule_ProvideApplicationFactory applicationProvider;

    public final RentRecommendDetailRepository_Factory detailRepositoryProvider;

    public final MylistRepository_Factory mylistRepositoryProvider;

    public final HistoryRepository_Factory historyRepositoryProvider;

    public final BrowsedRepository_Factory browsedRepositoryProvider;

    /**
     * Another generated factory from this package; its get() builds a new analytics object around
     * a BkRepository each time.
     */
    public final RentRecommendDetailAnalytics_Factory analyticsProvider;

    public RentRecommendDetailViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
            RentRecommendDetailRepository_Factory detailRepositoryProvider,
            MylistRepository_Factory mylistRepositoryProvider,
            HistoryRepository_Factory historyRepositoryProvider,
            BrowsedRepository_Factory browsedRepositoryProvider,
            RentRecommendDetailAnalytics_Factory analyticsProvider) {
        this.applicationProvider = applicationProvider;
        this.detailRepositoryProvider = detailRepositoryProvider;
        this.mylistRepositoryProvider = mylistRepositoryProvider;
        this.historyRepositoryProvider = historyRepositoryProvider;
        this.browsedRepositoryProvider = browsedRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final RentRecommendDetailViewModel get() {
        // Arguments are resolved left to right, so the application is requested first and
        // analytics last; their positions must match the view model constructor's parameter order.
        return new RentRecommendDetailViewModel(applicationProvider.get(), detailRepositoryProvider.get(), mylistRepositoryProvider.get(), historyRepositoryProvider.get(), browsedRepositoryProvider.get(), analyticsProvider.get());
    }
}
