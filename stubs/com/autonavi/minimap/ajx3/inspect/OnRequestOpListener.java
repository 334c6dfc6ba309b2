package com.autonavi.minimap.ajx3.inspect;

import org.json.JSONObject;

/**
 * Stand-in for the script engine's network inspector callback; the engine calls the one kept in
 * Ajx.requestOpListener.
 */
public interface OnRequestOpListener {
    void onRequestWillBeSend(String requestId, String requestUrl, String requestMethod, JSONObject requestHeaders, String requestCookie, String requestType);

    void onResponseReceived(String requestId, String requestUrl, int httpStatus, String httpStatusText, JSONObject responseHeaders, JSONObject timing, String mimeType, String responseBody);

    void onLoadingFinished(String requestId, String binaryData);
}
