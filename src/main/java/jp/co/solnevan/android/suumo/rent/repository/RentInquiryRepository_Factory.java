/*
 * Supplies RentInquiryRepository objects with no injected inputs. Each get() call creates a new
 * InquiryExecuter directly and wraps it in a new repository, bypassing the executer's own factory.
 */
package jp.co.solnevan.android.suumo.rent.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentInquiryRepository_Factory implements Factory<RentInquiryRepository> {
  @Override
  public final RentInquiryRepository get() {
    return new RentInquiryRepository(new RentInquiryRepository.InquiryExecuter());
  }
}
