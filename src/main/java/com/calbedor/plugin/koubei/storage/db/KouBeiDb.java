/*
 * Holds one lazily created KouBeiDbOpenHelper, built with the plugin's context, which classes
 * extending KouBeiDb such as HistoryDb reach through the synchronized static getter.
 */
package com.calbedor.plugin.koubei.storage.db;

import com.calbedor.framework.core.PluginContext;

public class KouBeiDb {
    private static KouBeiDbOpenHelper sSingleton = null;

    public static synchronized KouBeiDbOpenHelper getKouBeiDbOpenHelperInstance() {
        if (sSingleton == null) {
            sSingleton = new KouBeiDbOpenHelper(PluginContext.getInstance()
                    .getContext());
        }
        return sSingleton;
    }
}
