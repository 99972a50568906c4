/*
 * Dagger factory for MsPersonalizeSearchHistoryRepository, combining an Android Context, a
 * MyconditionDao and the property-list API. get() pulls one of each from its provider and passes
 * them, in that order, to a new repository on every call.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi;
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.MyconditionDao;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.MyconditionDao_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsPersonalizeSearchHistoryRepository_Factory
    implements Factory<MsPersonalizeSearchHistoryRepository> {
  public final Provider<Context> contextProvider;

  public final Provider<MyconditionDao> myconditionDaoProvider;

  public final Provider<PropertyListApi> propertyListApiProvider;

  /**
   * The Context comes from AppModule_ProvideContextFactory, and the DAO and API from their own
   * concrete factories; all are held as Providers so get() treats them alike.
   */
  public MsPersonalizeSearchHistoryRepository_Factory(
      AppModule_ProvideContextFactory contextProvider,
      MyconditionDao_Factory myconditionDaoProvider,
      PropertyListApi_Factory propertyListApiProvider) {
    this.contextProvider = contextProvider;
    this.myconditionDaoProvider = myconditionDaoProvider;
    this.propertyListApiProvider = propertyListApiProvider;
  }

  @Override
  public final MsPersonalizeSearchHistoryRepository get() {
    // Context first, then DAO, then API, matching the repository constructor; nothing is cached
    // between calls.
    return new MsPersonalizeSearchHistoryRepository(
        contextProvider.get(), myconditionDaoProvider.get(), propertyListApiProvider.get());
  }
}
