/*
 * Base event parameters for this plugin, pre-filled with the plugin name and version under slots 9
 * and 10.
 */
package com.calbedor.plugin.koubei.util.pv;

import com.calbedor.mainlib.business.analysis.UmsParams;

public class KoubeiUmsParam extends UmsParams {

    public KoubeiUmsParam() {
        put("pluginname", "com.calbedor.plugin.koubei", 9);
        put("pluginversion", "5.6.0", 10);
    }
}
