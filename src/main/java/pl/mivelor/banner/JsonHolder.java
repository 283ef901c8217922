/*
 * Holds a parsed JSON object and a payload of any type. parseJson replaces json only when the text
 * parses; otherwise it returns false and keeps the old value.
 */
package pl.mivelor.banner;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonHolder {
	private Object data;
	JSONObject json;
	public final boolean parseJson(String content) {

	    try {
	        this.json = new JSONObject(content);

	        return true;
	    } catch (JSONException je) {
	        return false;
	    }
	}

	public final Object getData() {
	    return data;
	}

	public final void setData(Object data) {
	    this.data = data;
	}
}
