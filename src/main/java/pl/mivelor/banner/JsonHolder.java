package pl.mivelor.banner;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonHolder {
	private Object data;
	JSONObject json;
	public final boolean parseJson(String packagesJson) {

	    try {
	        this.json = new JSONObject(packagesJson);

	        return true;
	    } catch (JSONException je) {
	        return false;
	    }
	}

	public final Object getData() {
	    return data;
	}

	public final void setData(Object thing) {
	    this.data = thing;
	}
}
