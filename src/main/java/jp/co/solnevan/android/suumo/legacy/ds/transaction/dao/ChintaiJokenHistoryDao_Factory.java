/*
 * Dagger factory that builds a ChintaiJokenHistoryDao from the Context given by AppModule's
 * context provider.
 */
package jp.co.solnevan.android.suumo.legacy.ds.transaction.dao;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChintaiJokenHistoryDao_Factory implements Factory<ChintaiJokenHistoryDao> {
  public final AppModule_ProvideContextFactory contextProvider;

  public ChintaiJokenHistoryDao_Factory(AppModule_ProvideContextFactory contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final ChintaiJokenHistoryDao get() {
    // Each get() call constructs a new DAO wrapping the provided Context.
    return new ChintaiJokenHistoryDao(contextProvider.get());
  }
}
