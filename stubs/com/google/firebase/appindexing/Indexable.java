/*
 * Stand-in for Firebase App Indexing's Indexable (the library is not served): a page's name and
 * URL.
 */
package com.google.firebase.appindexing;

public class Indexable {

    final String name;
    final String url;

    private Indexable(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public static class Builder {
        private String name;
        private String url;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Indexable build() {
            return new Indexable(name, url);
        }
    }
}
