/*
 * Dagger factory that builds a RentPropertyRepository from four API dependencies: property list,
 * property detail, company and initial-cost visibility. The constructor takes the concrete API
 * factory classes and keeps them as Provider fields. Each get() calls all four providers and
 * constructs a new repository.
 */
package jp.co.solnevan.android.suumo.legacy.repository.rent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.api.service.CompanyApi;
import jp.co.solnevan.android.suumo.legacy.api.service.CompanyApi_Factory;
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi;
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi_Factory;
import jp.co.solnevan.android.suumo.legacy.api.service.rent.PropertyDetailApi;
import jp.co.solnevan.android.suumo.legacy.api.service.rent.PropertyDetailApi_Factory;
import jp.co.solnevan.android.suumo.legacy.api.service.rent.RentInitialCostVisibleApi;
import jp.co.solnevan.android.suumo.legacy.api.service.rent.RentInitialCostVisibleApi_Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RentPropertyRepository_Factory implements Factory<RentPropertyRepository> {
  public final Provider<PropertyListApi> propertyListApiProvider;

  public final Provider<PropertyDetailApi> propertyDetailApiProvider;

  public final Provider<CompanyApi> companyApiProvider;

  public final Provider<RentInitialCostVisibleApi> initialCostVisibleApiProvider;

  /**
   * The providers are only stored here, and none is resolved until get(). Their parameter order
   * must stay aligned with the constructor call in get().
   */
  public RentPropertyRepository_Factory(PropertyListApi_Factory propertyListApiProvider,
      PropertyDetailApi_Factory propertyDetailApiProvider,
      CompanyApi_Factory companyApiProvider,
      RentInitialCostVisibleApi_Factory initialCostVisibleApiProvider) {
    this.propertyListApiProvider = propertyListApiProvider;
    this.propertyDetailApiProvider = propertyDetailApiProvider;
    this.companyApiProvider = companyApiProvider;
    this.initialCostVisibleApiProvider = initialCostVisibleApiProvider;
  }

  @Override
  public final RentPropertyRepository get() {
    // The four arguments are list API, detail API, company API and initial-cost API, in the order
    // the RentPropertyRepository constructor takes them. Reordering them is only safe if that
    // constructor changes too.
    return new RentPropertyRepository(propertyListApiProvider.get(), propertyDetailApiProvider.get(), companyApiProvider.get(), initialCostVisibleApiProvider.get());
  }
}
