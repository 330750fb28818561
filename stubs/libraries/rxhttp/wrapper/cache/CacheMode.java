// Part of the RxHttp replacement (not served here): how a request uses the on-disk cache.
package rxhttp.wrapper.cache;

public enum CacheMode {
    /** Read the cache only; no cached copy is an error. */
    ONLY_CACHE,
    /** Ask the network; on failure read the cache. A success is written to the cache. */
    REQUEST_NETWORK_FAILED_READ_CACHE,
    /** Read the cache; without a cached copy ask the network and write its answer to the cache. */
    READ_CACHE_FAILED_REQUEST_NETWORK,
    /** Ask the network only, and write a success to the cache. */
    NETWORK_SUCCESS_WRITE_CACHE
}
