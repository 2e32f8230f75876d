// Stand-in for the host permission library's settings page types.
package com.calbedor.business.permission;

public interface Setting {

    interface Action {
        void onAction();
    }
}
