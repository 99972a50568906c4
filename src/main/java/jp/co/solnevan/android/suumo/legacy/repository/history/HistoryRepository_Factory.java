/*
 * Supplies HistoryRepository instances for dependency injection by drawing a context, a
 * ChintaiHistoryDao and a PropertyListApi from three held factories and passing them to the
 * repository constructor in that order.
 */
package jp.co.solnevan.android.suumo.legacy.repository.history;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiHistoryDao_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HistoryRepository_Factory implements Factory<HistoryRepository> {
  public final AppModule_ProvideContextFactory contextProvider;

  public final ChintaiHistoryDao_Factory chintaiHistoryDaoProvider;

  public final PropertyListApi_Factory propertyListApiProvider;

  /**
   * The three factories are stored unchecked, in the same order the repository constructor
   * receives their values.
   */
  public HistoryRepository_Factory(AppModule_ProvideContextFactory contextProvider,
      ChintaiHistoryDao_Factory chintaiHistoryDaoProvider,
      PropertyListApi_Factory propertyListApiProvider) {
    this.contextProvider = contextProvider;
    this.chintaiHistoryDaoProvider = chintaiHistoryDaoProvider;
    this.propertyListApiProvider = propertyListApiProvider;
  }

  @Override
  public final HistoryRepository get() {
    // Arguments are evaluated left to right, so the context, DAO and API factories are queried in
    // that sequence, and a new repository is built on each call.
    return new HistoryRepository(contextProvider.get(), chintaiHistoryDaoProvider.get(), propertyListApiProvider.get());
  }
}
