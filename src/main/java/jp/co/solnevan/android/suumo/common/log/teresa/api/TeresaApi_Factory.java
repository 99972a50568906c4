/*
 * Dagger factory for TeresaApi whose get never returns a value; throw null raises
 * NullPointerException on every call.
 */
package jp.co.solnevan.android.suumo.common.log.teresa.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TeresaApi_Factory implements Factory<TeresaApi> {
  @Override
  public final TeresaApi get() {
    throw null;
  }
}
