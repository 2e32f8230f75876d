/*
 * Subclass of AutoHomeProvider that declares no members of its own.
 */
package com.calbedor.plugin.koubei.storage.provider;

import com.calbedor.mainlib.common.provider.AutoHomeProvider;

public class KoubeiADProvider extends AutoHomeProvider {

}
