/*
 * Dagger factory that builds a MyconditionDao from the Context supplied by the app module's
 * context provider. It caches nothing, so each get() call asks the provider for the Context and
 * returns a new DAO.
 */
package jp.co.solnevan.android.suumo.legacy.ds.transaction.dao;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyconditionDao_Factory implements Factory<MyconditionDao> {
  public final AppModule_ProvideContextFactory contextProvider;

  public MyconditionDao_Factory(AppModule_ProvideContextFactory contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MyconditionDao get() {
    // The Context is fetched at build time rather than in the constructor.
    Context context = contextProvider.get();
    return new MyconditionDao(context);
  }
}
