/*
 * Builds a RentPropertyCassetteApi whenever Dagger's Factory get is called, passing it the context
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
public final class RentPropertyCassetteApi_Factory implements Factory<RentPropertyCassetteApi> {
  // Set once by the constructor and never reassigned; it is read anew on each get.
  public final AppModule_ProvideContextFactory contextProvider;

  public RentPropertyCassetteApi_Factory(AppModule_ProvideContextFactory contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final RentPropertyCassetteApi get() {
    // A fresh context is requested from the provider and a new API object is built on every call.
    return new RentPropertyCassetteApi(contextProvider.get());
  }
}
