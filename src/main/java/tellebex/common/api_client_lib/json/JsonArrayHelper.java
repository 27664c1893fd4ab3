/*
 * Parses a string into a JSONArray, which stays null after a parse failure or with the no-argument
 * constructor.
 */
package tellebex.common.api_client_lib.json;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonArrayHelper {

    private JSONArray jsonArray;

    public JsonArrayHelper(String data) {
        try {
            jsonArray = new JSONArray(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public JsonArrayHelper() {

    }
}
