/*
 * Offers MsPriceMailPermissionApi through Dagger's Factory interface; the class has no providers,
 * no fields and only the implicit no-argument constructor, so get() draws on no outside state.
 */
package jp.co.solnevan.android.suumo.legacy.api.service.buy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class MsPriceMailPermissionApi_Factory implements Factory<MsPriceMailPermissionApi> {
  @Override
  public final MsPriceMailPermissionApi get() {
    // Always throws a NullPointerException.
    throw null;
  }
}
