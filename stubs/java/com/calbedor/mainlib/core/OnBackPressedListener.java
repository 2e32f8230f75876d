// Stand-in for the host's back-press hook: true = consumed.
package com.calbedor.mainlib.core;

public interface OnBackPressedListener {
	boolean onBackPressed();
}
