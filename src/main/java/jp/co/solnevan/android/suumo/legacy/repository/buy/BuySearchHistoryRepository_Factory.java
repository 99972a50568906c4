/*
 * Supplies BuySearchHistoryRepository instances for dependency injection by taking a context from
 * one held factory and a BaibaiJokenHistoryDao from the other and passing both to the repository
 * constructor.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiJokenHistoryDao_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BuySearchHistoryRepository_Factory implements Factory<BuySearchHistoryRepository> {
  public final AppModule_ProvideContextFactory contextProvider;

  public final BaibaiJokenHistoryDao_Factory jokenHistoryDaoProvider;

  /**
   * Keeps the two factories as given with no null check, so a missing one fails only when get()
   * runs.
   */
  public BuySearchHistoryRepository_Factory(AppModule_ProvideContextFactory contextProvider,
      BaibaiJokenHistoryDao_Factory jokenHistoryDaoProvider) {
    this.contextProvider = contextProvider;
    this.jokenHistoryDaoProvider = jokenHistoryDaoProvider;
  }

  @Override
  public final BuySearchHistoryRepository get() {
    // Each call constructs a new repository, and no instance is cached in this class.
    return new BuySearchHistoryRepository(contextProvider.get(), jokenHistoryDaoProvider.get());
  }
}
