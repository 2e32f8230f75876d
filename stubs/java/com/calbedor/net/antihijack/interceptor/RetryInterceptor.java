// Stand-in for the host network library's retry interceptor: the stand-in engine never retries.
package com.calbedor.net.antihijack.interceptor;

public class RetryInterceptor {
}
