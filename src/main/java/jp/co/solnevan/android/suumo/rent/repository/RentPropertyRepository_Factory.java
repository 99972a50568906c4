/*
 * Assembles a RentPropertyRepository from four API objects, covering property lists, property
 * details, companies and initial-cost visibility. Each API is held as its concrete factory. get()
 * takes one value from each factory and builds a new repository on every call, with no caching
 * between calls.
 */
package jp.co.solnevan.android.suumo.rent.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.api.service.CompanyApi_Factory;
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi_Factory;
import jp.co.solnevan.android.suumo.legacy.api.service.rent.PropertyDetailApi_Factory;
import jp.co.solnevan.android.suumo.rent.api.rentinitialcostvisible.RentInitialCostVisibleApi_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentPropertyRepository_Factory implements Factory<RentPropertyRepository> {
  public final PropertyListApi_Factory propertyListApiProvider;

  public final PropertyDetailApi_Factory propertyDetailApiProvider;

  public final CompanyApi_Factory companyApiProvider;

  public final RentInitialCostVisibleApi_Factory initialCostVisibleApiProvider;

  /**
   * The constructor performs no null checks, so a null factory is accepted here and fails only
   * when get() dereferences it.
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
    // The four arguments follow the order of RentPropertyRepository's constructor. Because each
    // has its own type, a mismatch after a constructor change shows up at compile time.
    return new RentPropertyRepository(propertyListApiProvider.get(), propertyDetailApiProvider.get(), companyApiProvider.get(), initialCostVisibleApiProvider.get());
  }
}
