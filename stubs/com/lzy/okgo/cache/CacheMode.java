/*
 * Stand-in for OkGo 2.x's CacheMode (com.lzy.okgo.cache): the cache modes the app uses.
 */
package com.lzy.okgo.cache;

/**
 * Only three of OkGo's cache modes are here; its DEFAULT and IF_NONE_CACHE_REQUEST are absent.
 */
public enum CacheMode {
    /** Network only. */
    NO_CACHE,
    /** Network; when it fails, the cached reply (onCacheSuccess) or onCacheError. */
    REQUEST_FAILED_READ_CACHE,
    /** The cached reply first (onCacheSuccess, or onCacheError when there is none), then the network. */
    FIRST_CACHE_THEN_REQUEST
}
