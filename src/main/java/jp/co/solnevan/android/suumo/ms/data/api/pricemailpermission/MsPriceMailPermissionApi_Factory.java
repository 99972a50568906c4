/*
 * Dagger factory that builds MsPriceMailPermissionApi objects from a Context supplier. get() pulls
 * a Context from the held provider on every call and passes it to newInstance, so each call yields
 * a new instance. create is the static entry that wires a factory to its provider without building
 * anything yet.
 */
package jp.co.solnevan.android.suumo.ms.data.api.pricemailpermission;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsPriceMailPermissionApi_Factory implements Factory<MsPriceMailPermissionApi> {
  private final Provider<Context> contextProvider;

  public MsPriceMailPermissionApi_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MsPriceMailPermissionApi get() {
    return newInstance(contextProvider.get());
  }

  public static MsPriceMailPermissionApi_Factory create(Provider<Context> contextProvider) {
    return new MsPriceMailPermissionApi_Factory(contextProvider);
  }

  public static MsPriceMailPermissionApi newInstance(Context context) {
    return new MsPriceMailPermissionApi(context);
  }
}
