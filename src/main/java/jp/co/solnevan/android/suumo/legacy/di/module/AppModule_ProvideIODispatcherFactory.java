/*
 * Dagger factory for the coroutine dispatcher used for I/O work. Each get call returns Kotlin's
 * shared Dispatchers.IO, reached from Java through its getIO accessor, and does not use the
 * module.
 */
package jp.co.solnevan.android.suumo.legacy.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideIODispatcherFactory implements Factory<CoroutineDispatcher> {
  public final AppModule module;

  public AppModule_ProvideIODispatcherFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    // IOディスパッチャを返す
    CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
    // Dagger's null check runs on every provided value; it throws a NullPointerException if the
    // value is null.
    Preconditions.checkNotNullFromProvides(ioDispatcher);
    return ioDispatcher;
  }
}
