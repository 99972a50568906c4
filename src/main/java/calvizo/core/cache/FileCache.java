package calvizo.core.cache;

import android.content.Context;

import java.io.File;

/**
 * Files kept in one directory, the app's cache directory unless the owner points it elsewhere.
 *
 * @param <T> what the cached files hold
 */
public class FileCache<T> {

    public File directory;

    public FileCache(Context context, OnFileCacheListener listener) {
        this.directory = context.getCacheDir();
    }

    /**
     * Deletes the files in the directory.
     */
    public void clean() {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * Told of the cache's events; the plain listener does nothing with them.
     */
    public static class OnFileCacheListener {
    }
}
