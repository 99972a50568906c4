/*
 * Stand-in for Firebase App Indexing's Action (the library is not served): a user action on a
 * named page.
 */
package com.google.firebase.appindexing;

import java.util.Objects;

public class Action {

    final String type;
    final String name;
    final String url;

    public Action(String type, String name, String url) {
        this.type = type;
        this.name = name;
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Action)) {
            return false;
        }
        Action other = (Action) o;
        return Objects.equals(type, other.type) && Objects.equals(name, other.name) && Objects.equals(url, other.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, name, url);
    }
}
