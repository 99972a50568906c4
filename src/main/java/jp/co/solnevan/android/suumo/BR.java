package jp.co.solnevan.android.suumo;

/**
 * Data binding id holder. It declares no fields, so it offers no ids.
 */
public class BR {
}
