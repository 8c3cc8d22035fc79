/*
 * Splits a response body into code, message and raw data. The data stays a JsonElement until
 * getData names the class to convert it to, so one envelope can carry either a single object or a
 * list.
 */
package response;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.util.ArrayList;

import max.main.BaseContext;

/** The server's envelope {"code":0,"msg":"","data":...}; code 0 is success. */
public class JsonResponse {

    private static final Gson GSON = new Gson();

    int code;
    String msg;
    JsonElement data;

    public static JsonResponse parse(BaseContext context, String content) {
        // Malformed JSON is not thrown to the caller; it becomes code -1 with a format-error
        // message, which isSuccess then reports as a failure.
        try {
            return GSON.fromJson(content, JsonResponse.class);
        } catch (JsonParseException e) {
            JsonResponse response = new JsonResponse();
            response.code = -1;
            response.msg = "数据格式错误";
            return response;
        }
    }

    public boolean isSuccess() {
        // A body without a code field leaves code at 0 and so counts as success.
        return code == 0;
    }

    /** The data as the given model class; a JSON array becomes an ArrayList of it. */
    @SuppressWarnings("unchecked")
    public <T> T getData(Class<T> dataClass) {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        if (data.isJsonArray()) {
            ArrayList<Object> list = new ArrayList<>();
            // Each element is converted on its own: [{…},{…}] with CommentModel.class gives an
            // ArrayList of two CommentModel objects. The cast to T is unchecked, so the caller's
            // declared type must be a list.
            for (JsonElement item : (JsonArray) data) {
                list.add(GSON.fromJson(item, dataClass));
            }
            return (T) list;
        }
        return GSON.fromJson(data, dataClass);
    }

    public String getMessage() {
        return msg;
    }
}
