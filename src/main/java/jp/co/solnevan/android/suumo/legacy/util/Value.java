/*
 * Pairs fixed text with an enabled flag that can be changed later and defaults to true when the
 * one-argument constructor is used.
 */
package jp.co.solnevan.android.suumo.legacy.util;

public class Value {
    public final String text;
    public boolean enabled = true;

    public Value(String text) {
        this.text = text;
    }

    public Value(String text, boolean enabled) {
        this.text = text;
        this.enabled = enabled;
    }
}
