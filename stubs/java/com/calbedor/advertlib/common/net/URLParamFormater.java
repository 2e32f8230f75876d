// Stand-in for the host ad library's URL formatter: the URL followed by the map's pairs as an encoded query.
package com.calbedor.advertlib.common.net;

import java.net.URLEncoder;
import java.util.Map;

public class URLParamFormater {
    private String mUrl;
    private Map<String, String> mParams;

    public URLParamFormater(String url, Map<String, String> params) {
        mUrl = url;
        mParams = params;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(mUrl);
        char sep = mUrl.indexOf('?') < 0 ? '?' : '&';
        try {
            for (Map.Entry<String, String> e : mParams.entrySet()) {
                sb.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
                sep = '&';
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        return sb.toString();
    }
}
