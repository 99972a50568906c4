/*
 * Builds MsPersonalizeSearchHistoryRepository for Dagger. On every get() call it combines an
 * Android Context from the app module, a MyconditionDao and a PropertyListApi into a new
 * repository.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.repository;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi;
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.MyconditionDao;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.MyconditionDao_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsPersonalizeSearchHistoryRepository_Factory implements Factory<MsPersonalizeSearchHistoryRepository> {
  /**
   * The context comes from the app module's context factory, so the repository gets whichever
   * Context that factory supplies rather than one passed in by a caller.
   */
  public final AppModule_ProvideContextFactory contextProvider;

  public final MyconditionDao_Factory myconditionDaoProvider;

  public final PropertyListApi_Factory propertyListApiProvider;

  public MsPersonalizeSearchHistoryRepository_Factory(AppModule_ProvideContextFactory contextProvider,
      MyconditionDao_Factory myconditionDaoProvider,
      PropertyListApi_Factory propertyListApiProvider) {
    this.contextProvider = contextProvider;
    this.myconditionDaoProvider = myconditionDaoProvider;
    this.propertyListApiProvider = propertyListApiProvider;
  }

  @Override
  public MsPersonalizeSearchHistoryRepository get() {
    // Dependencies are fetched in constructor order: context first, then the DAO, then the API.
    // This factory caches none of them between calls.
    Context context = contextProvider.get();
    MyconditionDao myconditionDao = myconditionDaoProvider.get();
    PropertyListApi propertyListApi = propertyListApiProvider.get();
    return new MsPersonalizeSearchHistoryRepository(context, myconditionDao, propertyListApi);
  }
}
