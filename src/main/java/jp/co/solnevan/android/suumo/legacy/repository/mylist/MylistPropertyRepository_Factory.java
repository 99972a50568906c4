/*
 * Builds a MylistPropertyRepository from six providers: one for a context, plus the property list,
 * quick-visit info and three property detail APIs from the rent, buy and ms packages. The
 * constructor only stores the providers. Each get() asks every provider again and builds a new
 * repository, so this factory keeps no instance between calls.
 */
package jp.co.solnevan.android.suumo.legacy.repository.mylist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi_Factory;
import jp.co.solnevan.android.suumo.legacy.api.service.QuickVisitInfoApi_Factory;
import jp.co.solnevan.android.suumo.legacy.api.service.buy.KrPropertyDetailApi_Factory;
import jp.co.solnevan.android.suumo.legacy.api.service.rent.PropertyDetailApi_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsPropertyDetailApi_Factory;

/**
 * Provides a MylistPropertyRepository with a context and the list, quick-visit and detail APIs.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MylistPropertyRepository_Factory implements Factory<MylistPropertyRepository> {
  /**
   * Each field holds a provider, not a value; the value is taken only when get() runs.
   */
  public final AppModule_ProvideContextFactory contextProvider;

  public final PropertyListApi_Factory propertyListApiProvider;

  public final QuickVisitInfoApi_Factory quickVisitInfoApiProvider;

  public final PropertyDetailApi_Factory propertyDetailApiProvider;

  public final KrPropertyDetailApi_Factory krPropertyDetailApiProvider;

  public final MsPropertyDetailApi_Factory msPropertyDetailApiProvider;

  public MylistPropertyRepository_Factory(AppModule_ProvideContextFactory contextProvider,
      PropertyListApi_Factory propertyListApiProvider,
      QuickVisitInfoApi_Factory quickVisitInfoApiProvider,
      PropertyDetailApi_Factory propertyDetailApiProvider,
      KrPropertyDetailApi_Factory krPropertyDetailApiProvider,
      MsPropertyDetailApi_Factory msPropertyDetailApiProvider) {
    this.contextProvider = contextProvider;
    this.propertyListApiProvider = propertyListApiProvider;
    this.quickVisitInfoApiProvider = quickVisitInfoApiProvider;
    this.propertyDetailApiProvider = propertyDetailApiProvider;
    this.krPropertyDetailApiProvider = krPropertyDetailApiProvider;
    this.msPropertyDetailApiProvider = msPropertyDetailApiProvider;
  }

  @Override
  public MylistPropertyRepository get() {
    // The argument order must match MylistPropertyRepository's constructor: context, list API,
    // quick-visit API, then the rent, Kr and Ms detail APIs.
    return new MylistPropertyRepository(contextProvider.get(), propertyListApiProvider.get(),
        quickVisitInfoApiProvider.get(), propertyDetailApiProvider.get(),
        krPropertyDetailApiProvider.get(), msPropertyDetailApiProvider.get());
  }
}
