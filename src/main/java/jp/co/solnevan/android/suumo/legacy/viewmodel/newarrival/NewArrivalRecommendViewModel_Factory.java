/*
 * Dagger factory that assembles a NewArrivalRecommendViewModel from the application and four
 * repository factories: mylist, buy mylist, history and buy history. The constructor only stores
 * the five providers in final fields, and get() does the work by pulling one value from each and
 * handing them to the view model constructor. The fields are typed as the concrete generated
 * factory classes rather than generic providers, so only those factories can be wired in.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.newarrival;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.BuyHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository_Factory;

// Daggerが生成したコード
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NewArrivalRecommendViewModel_Factory implements Factory<NewArrivalRecommendViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final MylistRepository_Factory mylistRepositoryProvider;

  public final BuyMylistRepository_Factory buyMylistRepositoryProvider;

  public final HistoryRepository_Factory historyRepositoryProvider;

  public final BuyHistoryRepository_Factory buyHistoryRepositoryProvider;

  /**
   * No argument is null-checked here, so a null provider shows up only later, as a
   * NullPointerException on the first get().
   */
  public NewArrivalRecommendViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      MylistRepository_Factory mylistRepositoryProvider,
      BuyMylistRepository_Factory buyMylistRepositoryProvider,
      HistoryRepository_Factory historyRepositoryProvider,
      BuyHistoryRepository_Factory buyHistoryRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.mylistRepositoryProvider = mylistRepositoryProvider;
    this.buyMylistRepositoryProvider = buyMylistRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.buyHistoryRepositoryProvider = buyHistoryRepositoryProvider;
  }

  /**
   * Creates a new view model on every call, with no caching. Java evaluates arguments left to
   * right, so the five providers are queried in constructor parameter order.
   */
  @Override
  public NewArrivalRecommendViewModel get() {
    // This factory adds no scoping of its own, so whether repository instances are shared across
    // view models depends on each provider's get.
    return new NewArrivalRecommendViewModel(applicationProvider.get(), mylistRepositoryProvider.get(), buyMylistRepositoryProvider.get(), historyRepositoryProvider.get(), buyHistoryRepositoryProvider.get());
  }
}
