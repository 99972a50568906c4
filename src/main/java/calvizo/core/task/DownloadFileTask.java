package calvizo.core.task;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import calvizo.core.cache.FileCache;
import calvizo.core.exception.R2IOException;
import calvizo.core.util.FileUtil;

/**
 * Downloads one URL into a new file in the cache's directory and hands that file on.
 */
public class DownloadFileTask extends DownloadTask<File> {

    private final FileCache<File> cache;

    public DownloadFileTask(FileCache<File> cache, OnLoadListener<File> listener,
            OnLoadErrorListener errorListener) {
        super(listener, errorListener);
        this.cache = cache;
    }

    @Override
    protected File read(InputStream body) throws IOException {
        File file = File.createTempFile("download", ".tmp", cache.directory);
        try {
            FileUtil.writeStreamToFile(body, file);
        } catch (R2IOException e) {
            file.delete();
            throw new IOException(e);
        }
        return file;
    }
}
