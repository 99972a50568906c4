/*
 * Dagger factory for PermissionUtilWrapper. create() always returns the one shared factory held in
 * InstanceHolder, and each get() builds a new wrapper that takes no dependencies.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PermissionUtilWrapper_Factory implements Factory<PermissionUtilWrapper> {
  @Override
  public PermissionUtilWrapper get() {
    return new PermissionUtilWrapper();
  }

  public static PermissionUtilWrapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // The holder class is initialized only on first access, so the shared instance is built lazily.
  public static final class InstanceHolder {
    public static final PermissionUtilWrapper_Factory INSTANCE = new PermissionUtilWrapper_Factory();
  }
}
