/*
 * Creates a RentPersonalizeSearchHistoryRepository from a Context, a MyconditionDao and a
 * PropertyListApi, each taken from a stored factory. Construction only keeps the three factories.
 * Each get() resolves them in the order context, DAO, API and returns a newly constructed
 * repository every time it runs.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop.repository;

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
public final class RentPersonalizeSearchHistoryRepository_Factory implements Factory<RentPersonalizeSearchHistoryRepository> {
  public final AppModule_ProvideContextFactory contextProvider;

  public final MyconditionDao_Factory myconditionDaoProvider;

  public final PropertyListApi_Factory propertyListApiProvider;

  public RentPersonalizeSearchHistoryRepository_Factory(AppModule_ProvideContextFactory contextProvider,
      MyconditionDao_Factory myconditionDaoProvider,
      PropertyListApi_Factory propertyListApiProvider) {
    this.contextProvider = contextProvider;
    this.myconditionDaoProvider = myconditionDaoProvider;
    this.propertyListApiProvider = propertyListApiProvider;
  }

  @Override
  public final RentPersonalizeSearchHistoryRepository get() {
    Context context = contextProvider.get();
    MyconditionDao myconditionDao = myconditionDaoProvider.get();
    PropertyListApi propertyListApi = propertyListApiProvider.get();
    // Arguments are positional and follow the repository constructor's parameter order, which is
    // independent of the field order above. Changing that constructor means changing this call
    // too.
    return new RentPersonalizeSearchHistoryRepository(context, myconditionDao, propertyListApi);
  }
}
