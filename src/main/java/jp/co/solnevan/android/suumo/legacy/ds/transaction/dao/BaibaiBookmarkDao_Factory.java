/*
 * Dagger factory that builds a BaibaiBookmarkDao from the context supplied by
 * AppModule_ProvideContextFactory.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaibaiBookmarkDao_Factory implements Factory<BaibaiBookmarkDao> {
  public final AppModule_ProvideContextFactory contextProvider;

  public BaibaiBookmarkDao_Factory(AppModule_ProvideContextFactory contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BaibaiBookmarkDao get() {
    // Each get call asks the provider for a context and returns a new DAO; this class keeps no
    // instance between calls.
    return new BaibaiBookmarkDao(contextProvider.get());
  }
}
