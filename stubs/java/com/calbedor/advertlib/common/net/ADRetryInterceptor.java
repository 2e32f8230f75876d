// Stand-in for the host ad library's retry interceptor: the plain network retry interceptor.
package com.calbedor.advertlib.common.net;

import com.calbedor.net.antihijack.interceptor.RetryInterceptor;

public class ADRetryInterceptor extends RetryInterceptor {
}
