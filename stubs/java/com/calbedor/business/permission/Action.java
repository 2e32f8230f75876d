// Stand-in for the host permission library's result callback.
package com.calbedor.business.permission;

public interface Action<T> {
    void onAction(T data);
}
