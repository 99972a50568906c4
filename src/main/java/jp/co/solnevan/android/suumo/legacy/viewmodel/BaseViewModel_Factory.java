/*
 * Dagger factory declaration for the generic base view model, typed by the Parcelable parameter
 * the model is created for.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel;

import android.os.Parcelable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseViewModel_Factory<T extends Parcelable> implements Factory<BaseViewModel<T>> {
  @Override
  public BaseViewModel<T> get() {
    throw null;
  }
}
