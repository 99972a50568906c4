/*
 * Dagger factory that builds a NoticeClient from the context supplied by the app module's context
 * provider.
 */
package jp.co.solnevan.android.suumo.legacy.util;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NoticeClient_Factory implements Factory<NoticeClient> {
  public final AppModule_ProvideContextFactory contextProvider;

  public NoticeClient_Factory(AppModule_ProvideContextFactory contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final NoticeClient get() {
    // Each call constructs a separate client, with its own task fields and pending state.
    return new NoticeClient(contextProvider.get());
  }
}
