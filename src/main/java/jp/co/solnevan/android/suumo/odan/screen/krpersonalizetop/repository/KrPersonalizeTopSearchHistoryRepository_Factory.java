/*
 * Creates a KrPersonalizeTopSearchHistoryRepository from an application Context, a MyconditionDao
 * and a PropertyListApi. get() resolves the three stored factories in constructor order and
 * returns a new repository on each call, with no caching in this class.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.repository;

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
public final class KrPersonalizeTopSearchHistoryRepository_Factory implements Factory<KrPersonalizeTopSearchHistoryRepository> {
  public final AppModule_ProvideContextFactory contextProvider;

  public final MyconditionDao_Factory daoProvider;

  public final PropertyListApi_Factory apiProvider;

  public KrPersonalizeTopSearchHistoryRepository_Factory(AppModule_ProvideContextFactory contextProvider,
      MyconditionDao_Factory daoProvider, PropertyListApi_Factory apiProvider) {
    this.contextProvider = contextProvider;
    this.daoProvider = daoProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public KrPersonalizeTopSearchHistoryRepository get() {
    // Each factory is asked once per get(). The dao and API instances are therefore only as shared
    // as those factories make them.
    Context context = contextProvider.get();
    MyconditionDao dao = daoProvider.get();
    PropertyListApi api = apiProvider.get();
    return new KrPersonalizeTopSearchHistoryRepository(context, dao, api);
  }
}
