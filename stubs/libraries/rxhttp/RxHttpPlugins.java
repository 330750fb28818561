// Part of the RxHttp replacement (not served here): the OkHttp client, the cache folder and size, and
// the default domain that relative urls get, all handed in by the app at start.
package rxhttp;

import java.io.File;
import java.util.function.Supplier;

import okhttp3.OkHttpClient;

public final class RxHttpPlugins {
    private static final RxHttpPlugins INSTANCE = new RxHttpPlugins();
    private OkHttpClient client = new OkHttpClient();
    private File cacheDir;
    private long cacheMaxSize;
    private Supplier<String> domain = () -> "";

    public static RxHttpPlugins init(OkHttpClient client) {
        INSTANCE.client = client;
        return INSTANCE;
    }

    public RxHttpPlugins setCache(File cacheDir, long maxSize) {
        this.cacheDir = cacheDir;
        this.cacheMaxSize = maxSize;
        return this;
    }

    /** Read at request time, so a domain set after init still applies. */
    public RxHttpPlugins setDefaultDomain(Supplier<String> domain) {
        this.domain = domain;
        return this;
    }

    public static OkHttpClient getOkHttpClient() {
        return INSTANCE.client;
    }

    public static File getCacheDir() {
        return INSTANCE.cacheDir;
    }

    public static long getCacheMaxSize() {
        return INSTANCE.cacheMaxSize;
    }

    public static String getDefaultDomain() {
        return INSTANCE.domain.get();
    }
}
