// Stand-in for the host permission library's pending request handle.
package com.calbedor.business.permission;

public interface RequestExecutor {
    void execute();

    void cancel();
}
