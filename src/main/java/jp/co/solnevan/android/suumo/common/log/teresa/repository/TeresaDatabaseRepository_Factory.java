/*
 * Dagger factory that builds a TeresaDatabaseRepository from two AppModule provider factories, one
 * for the context and one for the Teresa DAO. Both providers are fixed at construction and are
 * read again on each get().
 */
package jp.co.solnevan.android.suumo.common.log.teresa.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideTeresaDaoFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TeresaDatabaseRepository_Factory implements Factory<TeresaDatabaseRepository> {
  public final AppModule_ProvideContextFactory contextProvider;

  public final AppModule_ProvideTeresaDaoFactory teresaDaoProvider;

  public TeresaDatabaseRepository_Factory(AppModule_ProvideContextFactory contextProvider,
      AppModule_ProvideTeresaDaoFactory teresaDaoProvider) {
    this.contextProvider = contextProvider;
    this.teresaDaoProvider = teresaDaoProvider;
  }

  @Override
  public TeresaDatabaseRepository get() {
    // Every call makes a new repository and calls contextProvider.get() before
    // teresaDaoProvider.get(), in the order of the repository constructor's parameters.
    return new TeresaDatabaseRepository(contextProvider.get(), teresaDaoProvider.get());
  }
}
