package espn.caliente.com.calienteespn.utilities;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class JsonParser {

    /**
     * The objects of a JSON array, in order. An entry that is not an object throws.
     */
    public static ArrayList<JSONObject> toArrayList(JSONArray array) throws JSONException {
        ArrayList<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }
}
