// Stand-in for the host's permission rationale: no explanation dialog.
package com.calbedor.mainlib.common.permission.rationales;

public class RuntimeRationale {
}
