/*
 * Supplies BuyMylistRepository instances for dependency injection by asking a context factory and
 * a BaibaiBookmarkDao factory for values and passing both to the repository constructor.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiBookmarkDao_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BuyMylistRepository_Factory implements Factory<BuyMylistRepository> {
  public final AppModule_ProvideContextFactory contextProvider;

  public final BaibaiBookmarkDao_Factory bookmarkDaoProvider;

  public BuyMylistRepository_Factory(AppModule_ProvideContextFactory contextProvider,
      BaibaiBookmarkDao_Factory bookmarkDaoProvider) {
    this.contextProvider = contextProvider;
    this.bookmarkDaoProvider = bookmarkDaoProvider;
  }

  @Override
  public final BuyMylistRepository get() {
    // Builds a new repository on every call; Java evaluates arguments left to right, so the
    // context is obtained before the DAO.
    return new BuyMylistRepository(contextProvider.get(), bookmarkDaoProvider.get());
  }
}
