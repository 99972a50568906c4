/*
 * Offers KarteApi through Dagger's Factory interface; the class has no fields, no providers and
 * only the implicit no-argument constructor.
 */
package jp.co.solnevan.android.suumo.legacy.api.service.rent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class KarteApi_Factory implements Factory<KarteApi> {
  @Override
  public final KarteApi get() {
    // Always throws a NullPointerException.
    throw null;
  }
}
