/*
 * Supplies BuyHistoryRepository instances for dependency injection by passing a context and a
 * BaibaiHistoryDao, each taken from its own held factory, to the repository constructor.
 */
package jp.co.solnevan.android.suumo.legacy.repository.history;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiHistoryDao_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BuyHistoryRepository_Factory implements Factory<BuyHistoryRepository> {
  public final AppModule_ProvideContextFactory contextProvider;

  public final BaibaiHistoryDao_Factory historyDaoProvider;

  public BuyHistoryRepository_Factory(AppModule_ProvideContextFactory contextProvider,
      BaibaiHistoryDao_Factory historyDaoProvider) {
    this.contextProvider = contextProvider;
    this.historyDaoProvider = historyDaoProvider;
  }

  @Override
  public final BuyHistoryRepository get() {
    // No instance is kept between calls, so each call asks both factories again and returns a new
    // repository.
    return new BuyHistoryRepository(contextProvider.get(), historyDaoProvider.get());
  }
}
