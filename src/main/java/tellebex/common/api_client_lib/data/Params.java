/*
 * Collects request parameters in a map and turns them into either an OkHttp POST body or a
 * URL-encoded query string. buildPostBody picks a multipart body when a file is registered, a JSON
 * body when the content type equals JSON, and a form body otherwise. Every builder first runs
 * checkFormMap, which converts org.json arrays, objects and Lists in place through ObjectUtils,
 * and then drops entries that paramsEntrySafe rejects. The put overloads and setContentType return
 * this, so calls can be chained before a build.
 */
package tellebex.common.api_client_lib.data;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import thirdparty.http.lib.params.IParams;

import tellebex.common.api_client_lib.utils.ObjectUtils;

/**
 * @describe oOkHttp post方法参数封装
 */
public class Params implements IParams {
    /**
     * buildPostBody compares mediaType to this value with equals, so only a MediaType equal to it
     * selects the JSON body.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Key to raw value, shared by all builders; a later put with the same key replaces the earlier
     * value, and checkFormMap may overwrite values with converted ones.
     */
    private HashMap<String, Object> formMap = new HashMap<>();

    /**
     * A null map counts as having no files, the same as an empty one.
     */
    public boolean hasFile() {
        return fileMap != null && !fileMap.isEmpty();
    }

    private HashMap<String, File> fileMap;
    /**
     * Null by default, which makes buildPostBody fall back to the form body.
     */
    private MediaType mediaType;

    /**
     * 根据优先级选择post请求一种方式
     *
     * @return 返回请求的封装成功的Request.Builder 对象 (包含method、body)
     */
    @Override
    public Request.Builder buildPostBody() {
        // Files take precedence, so a JSON content type combined with files still produces
        // multipart form-data.
        if (hasFile()) {
            return buildMultipartBody();
        } else {
            if (JSON.equals(mediaType)) {
                return buildJsonBody();
            }
            return buildFormBody();
        }
    }

    /**
     * a=b&c=d
     *
     * @return Request.Builder 对象 (包含method、body)
     */
    protected Request.Builder buildFormBody() {
        FormBody.Builder form = new FormBody.Builder();
        checkFormMap(formMap);
        for (Map.Entry<String, Object> entry : formMap.entrySet()) {
            if (paramsEntrySafe(entry)) {
                // Values are sent as their toString text, so a JsonObject value is sent as its
                // JSON text.
                form.add(entry.getKey(), entry.getValue().toString());
            }
        }
        Request.Builder builder = new Request.Builder();
        builder.post(form.build());
        return builder;
    }

    /**
     * json格式
     *
     * @return Request.Builder 对象 (包含method、body)
     */
    protected Request.Builder buildJsonBody() {
        JsonObject json = new JsonObject();
        checkFormMap(formMap);
        for (Map.Entry<String, Object> entry : formMap.entrySet()) {
            if (paramsEntrySafe(entry)) {
                String key = entry.getKey();
                Object obj = entry.getValue();
                // JsonElement values are nested as they are, and numbers and booleans keep their
                // JSON type, so put("n", 3) gives {"n":3} while put("n", "3") gives {"n":"3"}; any
                // other value becomes its String.valueOf text.
                if (obj instanceof JsonElement) {
                    json.add(key, (JsonElement) obj);
                } else if (obj instanceof Number) {
                    json.addProperty(key, (Number) obj);
                } else if (obj instanceof Boolean) {
                    json.addProperty(key, (Boolean) obj);
                } else if (obj instanceof Character) {
                    json.addProperty(key, (Character) obj);
                } else {
                    json.addProperty(key, String.valueOf(obj));
                }
            }
        }
        RequestBody body = RequestBody.create(JSON, json.toString());
        Request.Builder builder = new Request.Builder();
        builder.post(body);
        return builder;
    }

    /**
     * form-data格式
     *
     * @return Request.Builder 对象 (包含method、body)
     */
    protected Request.Builder buildMultipartBody() {
        // A random boundary per body, so no part's content can contain it and break the framing.
        String bou = UUID.randomUUID().toString(); // 自己规定的分隔符
        MultipartBody.Builder body = new MultipartBody.Builder(bou).setType(MultipartBody.FORM);
        checkFormMap(formMap);
        // 添加post表单提交内容
        for (Map.Entry<String, Object> entry : formMap.entrySet()) {
            if (paramsEntrySafe(entry)) {
                body.addFormDataPart(entry.getKey(), entry.getValue().toString());
            }
        }
        // 添加文件
        if (fileMap != null && fileMap.size() > 0) {
            for (Map.Entry<String, File> entry : fileMap.entrySet()) {
                if (entry != null) {
                    String key = entry.getKey();
                    File file = entry.getValue();
                    if (!TextUtils.isEmpty(key) && file != null) {
                        body.addFormDataPart(key, file.getName(),
                                RequestBody.create(MediaType.parse("application/octet-stream"), file));
                    }
                }
            }
        }
        Request.Builder builder = new Request.Builder();
        builder.post(body.build());
        return builder;
    }

    /**
     * 遍历map，判空和格式化数据
     */
    @SuppressWarnings("unchecked")
    private void checkFormMap(Map<String, Object> map) {
        // Replacing the value of a key already in a HashMap is not a structural change, so putting
        // during this entrySet loop is allowed; the converted values stay in the map for later
        // builds and getFormValue.
        if (map == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry.getValue() instanceof JSONArray) {
                map.put(entry.getKey(), ObjectUtils.toJsonArray((JSONArray) entry.getValue()));
            } else if (entry.getValue() instanceof JSONObject) {
                map.put(entry.getKey(), ObjectUtils.toJsonObject((JSONObject) entry.getValue()));
            } else if (entry.getValue() instanceof List) {
                map.put(entry.getKey(), ObjectUtils.toJsonArray((List<Object>) entry.getValue()));
            }
        }
    }

    /**
     * get方式 拼接参数，key=value&key=value
     *
     * @return key=value&key=value 集合
     */
    @Override
    public String buildGetUrl() {
        StringBuilder builder = new StringBuilder();
        checkFormMap(formMap);
        // Pairs follow HashMap iteration order, not put order; for example {"a b":"x&y"} gives
        // a+b=x%26y. If encoding fails, the text built up to that point is returned.
        try {
            for (Map.Entry<String, Object> entry : formMap.entrySet()) {
                if (paramsEntrySafe(entry)) {
                    // The separator goes only before the second and later pairs, so the result has
                    // no leading or trailing ampersand.
                    builder.append(builder.length() == 0 ? "" : "&");
                    builder.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                    builder.append("=");
                    builder.append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * 字符串提交格式(会把put的参数合并)
     */
    public Params setContentType(MediaType mediaType) {
        // Any type not equal to JSON leaves the form body in use.
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public Object getFormValue(String form) {
        // Returns the stored value, which may already have been converted by an earlier build
        // call.
        return formMap.get(form);
    }

    /**
     * 判断key和value是否有效
     */
    protected boolean paramsEntrySafe(Map.Entry<String, Object> entry) {
        // Rejects a null entry, an empty key, a null value, or a value whose text is empty; "0"
        // and "{}" pass.
        return entry != null &&
                !TextUtils.isEmpty(entry.getKey()) &&
                entry.getValue() != null &&
                !TextUtils.isEmpty(entry.getValue().toString());
    }

    /**
     * An empty key or value is ignored, so any earlier value for that key is kept.
     */
    public Params put(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            formMap.put(key, value);
        }
        return this;
    }

    /**
     * The key is not checked here; an empty key is stored but paramsEntrySafe drops it at build
     * time, while 0 is kept because "0" is not empty.
     */
    public Params put(String key, int value) {
        formMap.put(key, value);
        return this;
    }

    public Params put(String key, JsonObject value) {
        // Null becomes an empty object, which still passes paramsEntrySafe and is sent as {}.
        formMap.put(key, value == null ? new JsonObject() : value);
        return this;
    }

    public Params put(String key, JsonArray value) {
        // Null becomes an empty array, which is sent as [].
        formMap.put(key, value == null ? new JsonArray() : value);
        return this;
    }
}
