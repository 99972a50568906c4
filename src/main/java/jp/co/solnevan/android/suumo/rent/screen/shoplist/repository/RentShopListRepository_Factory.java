/*
 * Produces a RentShopListRepository by combining a property-list API and a company API, each
 * obtained from its own held factory when get() runs.
 */
package jp.co.solnevan.android.suumo.rent.screen.shoplist.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.api.service.CompanyApi_Factory;
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentShopListRepository_Factory implements Factory<RentShopListRepository> {
  public final PropertyListApi_Factory propertyListApiProvider;

  public final CompanyApi_Factory companyApiProvider;

  public RentShopListRepository_Factory(PropertyListApi_Factory propertyListApiProvider,
      CompanyApi_Factory companyApiProvider) {
    this.propertyListApiProvider = propertyListApiProvider;
    this.companyApiProvider = companyApiProvider;
  }

  @Override
  public RentShopListRepository get() {
    // The property-list API comes first and the company API second, matching the constructor. A
    // new repository is built on every call rather than reused.
    return new RentShopListRepository(propertyListApiProvider.get(), companyApiProvider.get());
  }

}
