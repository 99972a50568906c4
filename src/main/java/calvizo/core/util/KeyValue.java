package calvizo.core.util;

/**
 * A key with its value.
 */
public class KeyValue {

    public final String a;
    public final Object b;

    public KeyValue(final String key, final Object value) {
        this.a = key;
        this.b = value;
    }
}
