/*
 * Cached JSON response that expires a given number of milliseconds after its timestamp; the JSON
 * is kept as text and parsed again on each read.
 */
package tellebex.common.api_client_lib.cache;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import thirdparty.http.lib.core.cache.store.RespCache;

public class TimeRespCache implements RespCache {

    private long timestamp;
    private String jsonStr;
    /**
     * The five-minute default is always overwritten, because the only constructor assigns limit.
     */
    private long limit = 5 * 60 * 1000;

    public TimeRespCache(long limit) {
        this.limit = limit;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setJsonObject(JSONObject jsonObject) {
        // A null object becomes the text "null", which getJSONResponse cannot parse, so it reports
        // no response.
        this.jsonStr = String.valueOf(jsonObject);
    }

    public void setLimit(long limit) {
        this.limit = limit;
    }

    @Override
    public JSONObject getJSONResponse() {
        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                jsonObject = new JSONObject(jsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return jsonObject;
    }

    @Override
    public boolean isValid() {
        // Valid only when the JSON parses and either limit is zero or negative (never expires) or
        // fewer than limit ms have passed; e.g. limit 300000, timestamp 1000, now 250000 gives
        // 249000 < 300000, so it is valid; a timestamp left at 0 makes a positive limit expire.
        boolean isValid = getJSONResponse() != null
                && ((limit <= 0) || (System.currentTimeMillis() - timestamp < limit));
        return isValid;
    }

    @Override
    public String toString() {
        return "TimeRespCache{" +
                "timestamp=" + timestamp +
                ", jsonStr='" + jsonStr + '\'' +
                ", limit=" + limit +
                '}';
    }
}
