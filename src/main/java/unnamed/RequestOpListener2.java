/*
 * Relays network request events from the AJX inspector to DebugLogger, keyed by request id. The
 * three steps are request about to be sent, response received, and loading finished. Headers,
 * cookie, status and timing are passed through unchanged.
 */
package unnamed;

import com.autonavi.minimap.ajx3.inspect.OnRequestOpListener;

import org.json.JSONObject;

final class RequestOpListener2 implements OnRequestOpListener {
    final DebugPanel panel;

    RequestOpListener2(DebugPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onRequestWillBeSend(String requestId, String requestUrl, String requestMethod, JSONObject requestHeaders, String requestCookie, String requestType) {
        DebugLogger.logRequestWillBeSend(requestId, requestUrl, requestMethod, requestHeaders, requestCookie, requestType);
    }

    @Override
    public void onResponseReceived(String requestId, String requestUrl, int httpStatus, String httpStatusText, JSONObject responseHeaders, JSONObject timing, String mimeType, String responseBody) {
        DebugLogger.logResponseReceived(requestId, requestUrl, httpStatus, httpStatusText, responseHeaders, timing, mimeType);
        // The body is logged only when non-null and is attached to the record that
        // getRequestRecord returns for this request id.
        if (responseBody != null) {
            DebugLogger.logResponseBody(DebugLogger.getRequestRecord(requestId), responseBody);
        }
    }

    @Override
    public void onLoadingFinished(String requestId, String binaryData) {
        DebugLogger.logLoadingFinished(requestId);
    }
}
