/*
 * Assembles a RentPersonalizeRecommendRepository from three stored factories that supply a
 * Context, a PropertyListApi and a RentRecommendPersonalizeApi. The constructor only keeps the
 * factories and resolves nothing. Each get() pulls one value from every factory and constructs a
 * fresh repository, so two calls give two distinct repository objects.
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
import jp.co.solnevan.android.suumo.rent.api.rentrecommendpersonalize.RentRecommendPersonalizeApi;
import jp.co.solnevan.android.suumo.rent.api.rentrecommendpersonalize.RentRecommendPersonalizeApi_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentPersonalizeRecommendRepository_Factory implements Factory<RentPersonalizeRecommendRepository> {
  /**
   * Supplies the Context that get() passes as the first repository constructor argument.
   */
  public final AppModule_ProvideContextFactory contextProvider;

  public final PropertyListApi_Factory propertyListApiProvider;

  public final RentRecommendPersonalizeApi_Factory recommendApiProvider;

  public RentPersonalizeRecommendRepository_Factory(AppModule_ProvideContextFactory contextProvider,
      PropertyListApi_Factory propertyListApiProvider,
      RentRecommendPersonalizeApi_Factory recommendApiProvider) {
    this.contextProvider = contextProvider;
    this.propertyListApiProvider = propertyListApiProvider;
    this.recommendApiProvider = recommendApiProvider;
  }

  @Override
  public final RentPersonalizeRecommendRepository get() {
    // Providers are read in constructor-parameter order.
    Context context = contextProvider.get();
    PropertyListApi propertyListApi = propertyListApiProvider.get();
    RentRecommendPersonalizeApi recommendApi = recommendApiProvider.get();
    // The three locals are passed by position, so they must stay in the repository constructor's
    // parameter order even if the fields above are reordered.
    return new RentPersonalizeRecommendRepository(context, propertyListApi, recommendApi);
  }
}
