/*
 * Dagger factory for SearchHistoryRepository: each get() takes the application context from the
 * app module's context factory and a ChintaiJokenHistoryDao from its own factory, then passes both
 * to a new repository.
 */
package jp.co.solnevan.android.suumo.legacy.repository.searchhistory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiJokenHistoryDao_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchHistoryRepository_Factory implements Factory<SearchHistoryRepository> {
  public final AppModule_ProvideContextFactory contextProvider;

  public final ChintaiJokenHistoryDao_Factory chintaiJokenHistoryDaoProvider;

  public SearchHistoryRepository_Factory(AppModule_ProvideContextFactory contextProvider,
      ChintaiJokenHistoryDao_Factory chintaiJokenHistoryDaoProvider) {
    this.contextProvider = contextProvider;
    this.chintaiJokenHistoryDaoProvider = chintaiJokenHistoryDaoProvider;
  }

  @Override
  public SearchHistoryRepository get() {
    // The arguments are resolved in order, context first, and nothing is cached, so every call
    // returns a distinct repository.
    return new SearchHistoryRepository(contextProvider.get(), chintaiJokenHistoryDaoProvider.get());
  }
}
