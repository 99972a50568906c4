/*
 * Creates a KrPersonalizeTopInputBukkenRepository from an application Context and a
 * PropertyListApi. get() resolves both concrete factories, context first, and constructs a new
 * repository each time.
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

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class KrPersonalizeTopInputBukkenRepository_Factory implements Factory<KrPersonalizeTopInputBukkenRepository> {
  public final AppModule_ProvideContextFactory contextProvider;

  public final PropertyListApi_Factory apiProvider;

  public KrPersonalizeTopInputBukkenRepository_Factory(AppModule_ProvideContextFactory contextProvider,
      PropertyListApi_Factory apiProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public KrPersonalizeTopInputBukkenRepository get() {
    // The values are passed to the constructor by position, so the order here must stay context
    // then API.
    Context context = contextProvider.get();
    PropertyListApi api = apiProvider.get();
    return new KrPersonalizeTopInputBukkenRepository(context, api);
  }
}
