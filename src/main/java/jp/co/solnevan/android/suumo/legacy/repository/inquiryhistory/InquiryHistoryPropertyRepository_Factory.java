/*
 * Supplies InquiryHistoryPropertyRepository instances for dependency injection; its only input is
 * a value from the held PropertyListApi factory.
 */
package jp.co.solnevan.android.suumo.legacy.repository.inquiryhistory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InquiryHistoryPropertyRepository_Factory implements Factory<InquiryHistoryPropertyRepository> {
  public final PropertyListApi_Factory propertyListApiProvider;

  public InquiryHistoryPropertyRepository_Factory(PropertyListApi_Factory propertyListApiProvider) {
    this.propertyListApiProvider = propertyListApiProvider;
  }

  @Override
  public final InquiryHistoryPropertyRepository get() {
    // Each call queries the factory once and builds a new repository, with nothing cached here.
    return new InquiryHistoryPropertyRepository(propertyListApiProvider.get());
  }
}
