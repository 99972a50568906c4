/*
 * Dagger factory that builds MsZipSearchApi objects. get() takes a Context from the held provider
 * and hands it to newInstance, so each call yields a fresh instance. create wires a factory to a
 * provider without building anything yet.
 */
package jp.co.solnevan.android.suumo.ms.data.api.zipsearch;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsZipSearchApi_Factory implements Factory<MsZipSearchApi> {
  private final Provider<Context> contextProvider;

  public MsZipSearchApi_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MsZipSearchApi get() {
    return newInstance(contextProvider.get());
  }

  public static MsZipSearchApi_Factory create(Provider<Context> contextProvider) {
    return new MsZipSearchApi_Factory(contextProvider);
  }

  public static MsZipSearchApi newInstance(Context context) {
    return new MsZipSearchApi(context);
  }
}
