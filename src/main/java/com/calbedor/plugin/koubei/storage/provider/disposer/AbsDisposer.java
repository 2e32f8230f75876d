/*
 * Base for disposers. Both execute overloads return an empty string unless a subclass overrides
 * the one it uses.
 */
package com.calbedor.plugin.koubei.storage.provider.disposer;

import android.net.Uri;

public abstract class AbsDisposer {
	public String execute(Uri uri) {
	    return "";
	}

	public String execute(int method, Uri uri) {
	    return "";
	}
}
