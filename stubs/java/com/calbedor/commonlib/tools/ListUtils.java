// Stand-in for the host app's list helper.
package com.calbedor.commonlib.tools;

import java.util.List;

public class ListUtils {

    public static boolean equalsNull(List<?> list) {
        return list == null || list.isEmpty();
    }
}
