/*
 * Base for URI request handlers; unless a subclass overrides them, both execute overloads return
 * an empty string.
 */
package com.calbedor.plugin.koubei.storage.disposer;

import android.net.Uri;

public abstract class AbsDisposer {
	public String execute(Uri uri) {
		return "";
	}

	public String execute(int UserId, Uri uri) {
		return "";
	}
}
