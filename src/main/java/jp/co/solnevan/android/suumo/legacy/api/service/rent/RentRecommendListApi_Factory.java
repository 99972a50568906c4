/*
 * Builds a RentRecommendListApi whenever Dagger's Factory get is called, passing it the context
 * returned by the app module's context factory; nothing is cached, so each call creates a separate
 * object.
 */
package jp.co.solnevan.android.suumo.legacy.api.service.rent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RentRecommendListApi_Factory implements Factory<RentRecommendListApi> {
  public final AppModule_ProvideContextFactory contextProvider;

  public RentRecommendListApi_Factory(AppModule_ProvideContextFactory contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final RentRecommendListApi get() {
    // Asks the context factory again on every call; a null provider fails here with
    // NullPointerException.
    return new RentRecommendListApi(contextProvider.get());
  }
}
