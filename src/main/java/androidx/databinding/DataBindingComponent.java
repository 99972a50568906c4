package androidx.databinding;

import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl;

/**
 * The component that the data binding build step generates: one getter for each class whose
 * binding adapters are instance methods.
 */
public interface DataBindingComponent {
    SuumoBindingAdapterImpl getSuumoBindingAdapterImpl();
}
