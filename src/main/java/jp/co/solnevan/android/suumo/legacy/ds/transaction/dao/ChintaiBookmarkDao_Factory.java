/*
 * Dagger factory that builds a ChintaiBookmarkDao from the Context given by AppModule's context
 * provider.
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
public final class ChintaiBookmarkDao_Factory implements Factory<ChintaiBookmarkDao> {
  public final AppModule_ProvideContextFactory contextProvider;

  public ChintaiBookmarkDao_Factory(AppModule_ProvideContextFactory contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final ChintaiBookmarkDao get() {
    // Each get() call returns a new DAO wrapping the provided Context.
    return new ChintaiBookmarkDao(contextProvider.get());
  }
}
