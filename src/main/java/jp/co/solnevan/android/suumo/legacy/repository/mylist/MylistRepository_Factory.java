/*
 * Supplies MylistRepository instances for dependency injection by handing a context and a
 * ChintaiBookmarkDao, each drawn from its own held factory, to the repository constructor.
 */
package jp.co.solnevan.android.suumo.legacy.repository.mylist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiBookmarkDao_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MylistRepository_Factory implements Factory<MylistRepository> {
  public final AppModule_ProvideContextFactory contextProvider;

  public final ChintaiBookmarkDao_Factory chintaiBookmarkDaoProvider;

  /**
   * Stores both factories without null checks.
   */
  public MylistRepository_Factory(AppModule_ProvideContextFactory contextProvider,
      ChintaiBookmarkDao_Factory chintaiBookmarkDaoProvider) {
    this.contextProvider = contextProvider;
    this.chintaiBookmarkDaoProvider = chintaiBookmarkDaoProvider;
  }

  @Override
  public final MylistRepository get() {
    // Each call re-queries both factories, context first, and returns a new repository rather than
    // a shared one.
    return new MylistRepository(contextProvider.get(), chintaiBookmarkDaoProvider.get());
  }
}
