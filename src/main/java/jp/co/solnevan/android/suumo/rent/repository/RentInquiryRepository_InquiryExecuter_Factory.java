/*
 * Supplies RentInquiryRepository.InquiryExecuter objects, constructing a new one on every get()
 * call since the executer takes no inputs.
 */
package jp.co.solnevan.android.suumo.rent.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentInquiryRepository_InquiryExecuter_Factory implements Factory<RentInquiryRepository.InquiryExecuter> {
  @Override
  public final RentInquiryRepository.InquiryExecuter get() {
    return new RentInquiryRepository.InquiryExecuter();
  }

  /**
   * The JVM creates INSTANCE only when InstanceHolder is first accessed. The factory is then
   * shared, but each executer it returns is still new.
   */
  public static final class InstanceHolder {
    public static final RentInquiryRepository_InquiryExecuter_Factory INSTANCE = new RentInquiryRepository_InquiryExecuter_Factory();
  }
}
