/*
 * Builds a RentListRecommendRepository from a context and a recommend-list API object, each
 * fetched from its own provider factory only when get() runs. Nothing is cached here, so each
 * get() call constructs a new repository.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylist.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.api.service.rent.RentRecommendListApi_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentListRecommendRepository_Factory implements Factory<RentListRecommendRepository> {
  public final AppModule_ProvideContextFactory contextProvider;

  public final RentRecommendListApi_Factory apiProvider;

  public RentListRecommendRepository_Factory(AppModule_ProvideContextFactory contextProvider,
      RentRecommendListApi_Factory apiProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public RentListRecommendRepository get() {
    // Java evaluates the arguments left to right, so the context is requested first, matching the
    // constructor's parameter order.
    return new RentListRecommendRepository(contextProvider.get(), apiProvider.get());
  }
}
