/*
 * Dagger factory that builds a RentDetailRecommendRepository from a context and a
 * RentRecommendDetailApi, each supplied by its own factory.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;
import jp.co.solnevan.android.suumo.rent.api.rentrecommenddetail.RentRecommendDetailApi_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentDetailRecommendRepository_Factory implements Factory<RentDetailRecommendRepository> {
  /**
   * Supplies the context, which is the first repository constructor argument.
   */
  public final AppModule_ProvideContextFactory contextProvider;

  /**
   * Supplies the recommend detail API, which is the second constructor argument.
   */
  public final RentRecommendDetailApi_Factory rentRecommendDetailApiProvider;

  public RentDetailRecommendRepository_Factory(AppModule_ProvideContextFactory contextProvider,
      RentRecommendDetailApi_Factory rentRecommendDetailApiProvider) {
    this.contextProvider = contextProvider;
    this.rentRecommendDetailApiProvider = rentRecommendDetailApiProvider;
  }

  @Override
  public final RentDetailRecommendRepository get() {
    // Each call builds a new repository. The context is resolved before the API because Java
    // evaluates arguments left to right, so swapping them would break the positional match with
    // the constructor.
    return new RentDetailRecommendRepository(contextProvider.get(), rentRecommendDetailApiProvider.get());
  }
}
