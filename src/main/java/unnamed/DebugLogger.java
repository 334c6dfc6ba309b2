/*
 * Every logging method that touches the records is synchronized on the class, so the records and
 * the started flag change together. logRequestWillBeSend opens a record only while started.
 * Response, body and finish events fill in that record by requestId. write drops their lines while
 * stopped. stop clears every record, so events for requests that began before it find no record.
 */
package unnamed;

import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Writes the script engine's inspector events to the Android log, one line each, while started;
 * each request keeps one record that its later events fill in.
 */
final class DebugLogger {
    static final String TAG = "AjxDebug";

    private static boolean started;
    /**
     * Records by requestId. Entries leave the map only when stop clears them all.
     */
    private static final HashMap<String, RequestRecord> records = new HashMap<String, RequestRecord>();

    private DebugLogger() {
    }

    /**
     * The fields after method are filled by later events: status and mime type on the response,
     * then the body, then finished.
     */
    static final class RequestRecord {
        final String requestId;
        final String url;
        final String method;
        int httpStatus;
        String mimeType;
        String body;
        boolean finished;

        RequestRecord(String requestId, String url, String method) {
            this.requestId = requestId;
            this.url = url;
            this.method = method;
        }
    }

    static synchronized void start() {
        started = true;
    }

    static synchronized void stop() {
        started = false;
        // Clearing here means a restarted log begins with no records, so late events of older
        // requests update nothing.
        records.clear();
    }

    static synchronized void onDatabaseOpened(String dbName) {
        write("database opened: " + dbName);
    }

    static synchronized void onNamespaceAdded(String namespace) {
        write("storage namespace added: " + namespace);
    }

    static synchronized void onDomStorageItemUpdated(String namespace, String key, String oldValue, String newValue) {
        write("storage updated: " + namespace + "/" + key + " " + oldValue + " -> " + newValue);
    }

    static synchronized void onDomStorageItemAdded(String namespace, String key, String newValue) {
        write("storage added: " + namespace + "/" + key + " = " + newValue);
    }

    static synchronized void onDomStorageItemRemoved(String namespace, String key) {
        write("storage removed: " + namespace + "/" + key);
    }

    static synchronized void logRequestWillBeSend(String requestId, String requestUrl, String requestMethod, JSONObject requestHeaders, String requestCookie, String requestType) {
        if (started) {
            // A repeated requestId replaces the earlier record and drops what its events had
            // filled in.
            records.put(requestId, new RequestRecord(requestId, requestUrl, requestMethod));
            write("request " + requestId + ": " + requestMethod + " " + requestUrl + " type=" + requestType
                    + " headers=" + requestHeaders + " cookie=" + requestCookie);
        }
    }

    static synchronized void logResponseReceived(String requestId, String requestUrl, int httpStatus, String httpStatusText, JSONObject responseHeaders, JSONObject timing, String mimeType) {
        // The record is null for a request that began while stopped; the line is still written if
        // the log is started.
        RequestRecord record = records.get(requestId);
        if (record != null) {
            record.httpStatus = httpStatus;
            record.mimeType = mimeType;
        }
        write("response " + requestId + ": " + httpStatus + " " + httpStatusText + " " + requestUrl + " " + mimeType
                + " headers=" + responseHeaders + " timing=" + timing);
    }

    /**
     * Callers fetch the record here and hand it to logResponseBody, which writes nothing for a
     * null record.
     */
    static synchronized RequestRecord getRequestRecord(String requestId) {
        return records.get(requestId);
    }

    static synchronized void logResponseBody(RequestRecord record, String body) {
        if (record != null) {
            record.body = body;
            write("response body " + record.requestId + ": " + body);
        }
    }

    static synchronized void logLoadingFinished(String requestId) {
        RequestRecord record = records.get(requestId);
        if (record != null) {
            record.finished = true;
        }
        write("loading finished " + requestId);
    }

    /**
     * Notes are written whether or not the logger is started.
     */
    static void logNote(String key, String note) {
        Log.i(TAG, key + ": " + note);
    }

    private static void write(String line) {
        // Every event line except notes passes through here, so nothing is logged while stopped.
        if (started) {
            Log.i(TAG, line);
        }
    }
}
