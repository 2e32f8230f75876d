// Stand-in for the host's HTTP engine: real HTTP on a worker thread ("*.example" hosts -> replacement server), callbacks on the main thread.
package com.calbedor.net.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.net.antihijack.interceptor.RetryInterceptor;
import com.calbedor.net.cache.AHCache;
import com.calbedor.net.datachecker.CheckerResult;
import com.calbedor.net.datachecker.IDataChecker;
import com.calbedor.net.error.AHError;
import com.calbedor.net.error.EErrorFrom;
import com.calbedor.net.error.EErrorType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AHBaseServant<T> {

	public enum ReadCachePolicy {
		ReadNetOnly, ReadCacheOnly
	}

	public static class ParseResult {
		final Object data;
		final boolean writeCache;

		public ParseResult(AHBaseServant servant, Object data, boolean writeCache) {
			this.data = data;
			this.writeCache = writeCache;
		}
	}

	private static final Executor EXECUTOR = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "servant");
		t.setDaemon(true);
		return t;
	});

	private String mUrl;
	private Object mTag;
	private int mConnectTimeOut = 15;
	private int mSocketTimeOut = 30;
	/** Bumped by cancel(): a request delivers only while it still matches the count it started with. */
	private volatile int mCancelCount;

	public T parseData(String json) throws Exception {
		return null;
	}

	public ParseResult parseDataMakeCache(String json) throws Exception {
		return new ParseResult(this, parseData(json), false);
	}

	public ReadCachePolicy getReadPolicy() {
		return ReadCachePolicy.ReadNetOnly;
	}

	public String getCacheKey() {
		return mUrl;
	}

	/** 1 = POST, else GET. */
	public int getMethod() {
		return 0;
	}

	public Map<String, String> getPostParams() {
		return null;
	}

	/** Non-null: the POST is sent as multipart/form-data. */
	public Map<String, FilePart> getPostParts() {
		return null;
	}

	public Map<String, String> getHeaders() {
		return null;
	}

	public String getPostParamEncoding() {
		return "utf-8";
	}

	public IDataChecker getDataChecker() {
		return null;
	}

	public RetryInterceptor getRetryInterceptor() {
		return null;
	}

	/** Seconds. */
	public int getSocketTimeOut() {
		return mSocketTimeOut;
	}

	public void setSocketTimeOut(int seconds) {
		mSocketTimeOut = seconds;
	}

	public void setConnectionTimeOut(int seconds) {
		mConnectTimeOut = seconds;
	}

	public void setTag(Object tag) {
		mTag = tag;
	}

	public void cancel() {
		mCancelCount++;
	}

	@SuppressWarnings("unchecked")
	public void getData(final String url, ResponseListener<? extends T> listener) {
		mUrl = url;
		final ResponseListener<Object> l = (ResponseListener<Object>) listener;
		final Object tag = mTag;
		final int count = mCancelCount;
		final boolean cacheOnly = getReadPolicy() == ReadCachePolicy.ReadCacheOnly;
		if (l != null) {
			post(count, () -> l.onStart(tag));
		}
		EXECUTOR.execute(() -> {
			AHError error = new AHError();
			error.errorFrom = cacheOnly ? EErrorFrom.CACHE_ERROR : EErrorFrom.NET_ERROR;
			try {
				String body = cacheOnly ? AHCache.readCache(getCacheKey()) : request(url);
				if (cacheOnly && TextUtils.isEmpty(body)) {
					error.errorType = EErrorType.NET_UNKNOWN_ERROR;
					error.errorMsg = "no cache";
				} else {
					IDataChecker checker = getDataChecker();
					CheckerResult check = checker == null ? returnCodeCheck(body) : checker.checkData(body);
					if (check != null && !check.success) {
						error.errorType = EErrorType.NET_DATA_ERROR;
						error.errorcode = check.errorCode;
						error.errorMsg = check.errorMsg;
					} else {
						ParseResult result = parseDataMakeCache(body);
						if (result.writeCache && !cacheOnly) {
							AHCache.writeCache(getCacheKey(), body, 0);
						}
						if (l != null) {
							post(count, () -> l.onReceiveData(result.data, cacheOnly ? EDataFrom.FromCache : EDataFrom.FromNet, tag));
						}
						return;
					}
				}
			} catch (ApiException e) {
				error.errorType = EErrorType.NET_DATA_ERROR;
				error.errorcode = e.getCode();
				error.errorMsg = e.getMessage();
			} catch (HttpStatusException e) {
				error.errorType = EErrorType.NET_SERVER_ERROR;
				error.errorcode = e.status;
				error.errorMsg = e.getMessage();
			} catch (SocketTimeoutException e) {
				error.errorType = EErrorType.NET_NATIVE_TIMEOUT_ERROR;
				error.errorMsg = e.toString();
			} catch (IOException e) {
				error.errorType = EErrorType.NET_NATIVE_NETWORK_ERROR;
				error.errorMsg = e.toString();
			} catch (Exception e) {
				error.errorType = EErrorType.NET_UNKNOWN_ERROR;
				error.errorMsg = e.toString();
			}
			if (l != null) {
				post(count, () -> l.onFailure(error, tag));
			}
		});
	}

	/** The default check: a JSON reply whose "returncode" is not 0 fails with that code and its "message". */
	private static CheckerResult returnCodeCheck(String body) {
		try {
			JSONObject json = new JSONObject(body);
			int code = json.optInt("returncode", 0);
			return new CheckerResult(code == 0, code, json.optString("message"));
		} catch (JSONException e) {
			return null;
		}
	}

	private void post(final int count, final Runnable r) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (count == mCancelCount) {
				r.run();
			}
		});
	}

	/** "http(s)://x.example/path?q" -> koubei.server + "/x.example/path?q"; other hosts unchanged. */
	static String serverUrl(String url) {
		int start = url.indexOf("://") + 3;
		int end = start;
		while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
			end++;
		}
		String host = url.substring(start, end).replaceFirst(":\\d+$", "");
		if (!host.endsWith(".example")) {
			return url;
		}
		return System.getProperty("koubei.server", "http://127.0.0.1:18480") + "/" + host + url.substring(end);
	}

	private String request(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl(url)).openConnection();
		conn.setConnectTimeout(mConnectTimeOut * 1000);
		conn.setReadTimeout(getSocketTimeOut() * 1000);
		Map<String, String> headers = getHeaders();
		if (headers != null) {
			for (Map.Entry<String, String> e : headers.entrySet()) {
				conn.setRequestProperty(e.getKey(), e.getValue());
			}
		}
		if (getMethod() == 1) {
			String enc = getPostParamEncoding();
			Map<String, String> params = getPostParams();
			Map<String, FilePart> parts = getPostParts();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (parts == null) {
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + enc);
				StringBuilder form = new StringBuilder();
				if (params != null) {
					for (Map.Entry<String, String> e : params.entrySet()) {
						form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), enc)).append('=')
								.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), enc));
					}
				}
				body.write(form.toString().getBytes(enc));
			} else {
				String boundary = "----servant" + System.nanoTime();
				conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
				if (params != null) {
					for (Map.Entry<String, String> e : params.entrySet()) {
						body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
								+ (e.getValue() == null ? "" : e.getValue()) + "\r\n").getBytes(enc));
					}
				}
				for (Map.Entry<String, FilePart> e : parts.entrySet()) {
					FilePart part = e.getValue();
					body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\""
							+ part.fileName + "\"\r\nContent-Type: " + part.contentType + "\r\n\r\n").getBytes(enc));
					body.write(Files.readAllBytes(new File(part.filePath).toPath()));
					body.write("\r\n".getBytes(enc));
				}
				body.write(("--" + boundary + "--\r\n").getBytes(enc));
			}
			conn.setDoOutput(true);
			try (OutputStream out = conn.getOutputStream()) {
				body.writeTo(out);
			}
		}
		int status = conn.getResponseCode();
		InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		if (in != null) {
			try (InputStream is = in) {
				byte[] buf = new byte[8192];
				for (int n; (n = is.read(buf)) > 0; ) {
					reply.write(buf, 0, n);
				}
			}
		}
		conn.disconnect();
		if (status >= 400) {
			throw new HttpStatusException(status, reply.toString("UTF-8"));
		}
		return reply.toString("UTF-8");
	}

	private static class HttpStatusException extends IOException {
		final int status;

		HttpStatusException(int status, String body) {
			super("HTTP " + status + " " + body);
			this.status = status;
		}
	}
}
