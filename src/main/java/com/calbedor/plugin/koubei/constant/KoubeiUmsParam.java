/*
 * Analytics parameters whose constructor pre-fills the plugin name and version entries, passing 9
 * and 10 to put.
 */
package com.calbedor.plugin.koubei.constant;

import com.calbedor.mainlib.business.analysis.UmsParams;

public class KoubeiUmsParam extends UmsParams {

    public KoubeiUmsParam() {
        super();
        put("pluginname", "com.calbedor.plugin.koubei", 9);
        put("pluginversion", "3.2.5", 10);
    }
}
