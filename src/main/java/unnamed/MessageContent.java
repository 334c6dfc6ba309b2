/*
 * toJson puts contentType first, then lets the subclass add its own fields through fillJson.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message's content, written to JSON with its type.
 */
public abstract class MessageContent {
    public ContentType contentType;

    public final JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        // A null contentType leaves the key out, since JSONObject.put with null removes it.
        object.put("contentType", contentType);
        fillJson(object);
        return object;
    }

    protected abstract void fillJson(JSONObject object) throws JSONException;
}
