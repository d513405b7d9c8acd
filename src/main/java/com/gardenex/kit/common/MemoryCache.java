/*
 * Shared static LRU cache holding at most 100 entries keyed by string, since each entry counts as
 * one by default. Both put and clear log the resulting entry count through Timber.
 */
package com.gardenex.kit.common;

import android.util.LruCache;

import timber.log.Timber;

public class MemoryCache {

    public static final LruCache<String, Object> cache = new LruCache<>(100);

    public static void clear() {
        cache.evictAll();
        Timber.d("Current MemoryCache size: %d", cache.size());
    }

    public static <T> void put(String key, T value) {
        cache.put(key, value);
        Timber.d("Current MemoryCache size: %d", cache.size());
    }
}
