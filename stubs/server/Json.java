package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in API server ({@link ApiServer}): writes its JSON responses (objects, arrays,
 * strings, numbers), so that the server needs nothing beyond the JDK.
 */
final class Json {

    private final Map<String, Object> fields;
    private final List<Object> elements;

    private Json(Map<String, Object> fields, List<Object> elements) {
        this.fields = fields;
        this.elements = elements;
    }

    static Json object() {
        return new Json(new LinkedHashMap<>(), null);
    }

    static Json array() {
        return new Json(null, new ArrayList<>());
    }

    Json put(String name, Object value) {
        fields.put(name, value);
        return this;
    }

    Json add(Object value) {
        elements.add(value);
        return this;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        write(this, out);
        return out.toString();
    }

    private static void write(Object value, StringBuilder out) {
        if (value instanceof Json) {
            Json json = (Json) value;
            boolean first = true;
            if (json.fields != null) {
                out.append('{');
                for (Map.Entry<String, Object> e : json.fields.entrySet()) {
                    out.append(first ? "" : ",");
                    first = false;
                    write(e.getKey(), out);
                    out.append(':');
                    write(e.getValue(), out);
                }
                out.append('}');
            } else {
                out.append('[');
                for (Object e : json.elements) {
                    out.append(first ? "" : ",");
                    first = false;
                    write(e, out);
                }
                out.append(']');
            }
        } else if (value == null) {
            out.append("null");
        } else if (value instanceof Number || value instanceof Boolean) {
            out.append(value);
        } else {
            out.append('"');
            for (char c : value.toString().toCharArray()) {
                if (c == '"' || c == '\\') {
                    out.append('\\').append(c);
                } else if (c < 0x20) {
                    out.append(String.format("\\u%04x", (int) c));
                } else {
                    out.append(c);
                }
            }
            out.append('"');
        }
    }
}
