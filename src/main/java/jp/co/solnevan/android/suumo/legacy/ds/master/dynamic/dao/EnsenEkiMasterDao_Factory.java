/*
 * Dagger factory that builds an EnsenEkiMasterDao from the application context provider. It
 * declares no scope, so each get call creates a new DAO.
 */
package jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EnsenEkiMasterDao_Factory implements Factory<EnsenEkiMasterDao> {
  public final AppModule_ProvideContextFactory contextProvider;

  public EnsenEkiMasterDao_Factory(AppModule_ProvideContextFactory contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final EnsenEkiMasterDao get() {
    // The context is fetched from the provider on every call.
    return new EnsenEkiMasterDao(contextProvider.get());
  }
}
