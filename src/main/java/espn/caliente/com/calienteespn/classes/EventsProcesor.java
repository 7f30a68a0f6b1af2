/*
 * Declares two abstract operations that render event JSON into a LinearLayout container, each
 * returning an int.
 */
package espn.caliente.com.calienteespn.classes;

import android.widget.LinearLayout;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class EventsProcesor {

    public abstract int setupEvents(JSONObject data, LinearLayout llContainer);

    public abstract int loopEvents(JSONArray sportPointEvents, LinearLayout llContainer, String sportbookCode, String region);

}
