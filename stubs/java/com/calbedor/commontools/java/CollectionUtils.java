// Stand-in for the host app's collection helper.
package com.calbedor.commontools.java;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }
}
