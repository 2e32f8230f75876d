/*
 * Cancels a servant's pending request, and does nothing when given null.
 */
package com.calbedor.plugin.koubei.util;

import com.calbedor.mainlib.common.net.BaseServant;

public class RequestUtil {


    public static void releaseRequest(BaseServant servant) {
        if (servant != null) {
            servant.cancel();
        }
    }

}
