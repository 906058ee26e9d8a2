// Stand-in for utilcode's CacheUtils, absent from every served version: its disk cache, which the
// served CacheDiskUtils keeps in the app's cache dir ("cacheUtils").
package com.blankj.utilcode.util;

public final class CacheUtils {

    private CacheUtils() {
    }

    public static CacheDiskUtils getInstance() {
        return CacheDiskUtils.getInstance();
    }
}
