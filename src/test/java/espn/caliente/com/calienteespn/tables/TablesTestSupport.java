package espn.caliente.com.calienteespn.tables;

import static espn.caliente.com.calienteespn.AppTestSupport.context;
import static espn.caliente.com.calienteespn.AppTestSupport.named;
import static espn.caliente.com.calienteespn.AppTestSupport.store;

import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

import espn.caliente.com.calienteespn.R;
import espn.caliente.com.calienteespn.utilities.HttpReader;

/** Shared by the tables-tab and event-detail tests: leagues stored as a user does, reading views. */
final class TablesTestSupport {
    private TablesTestSupport() {
    }

    /** Stores one favorite league as AddFavoriteActivity does: the stand-in's supported-leagues entry. */
    static void storeLeague(String name) throws Exception {
        store(false, named(new JSONObject(HttpReader.executeWS(context().getString(R.string.supported_leagues_url))).getJSONArray("leagues"), name));
    }

    /** The texts of views ids under root, joined by spaces. */
    static String texts(View root, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            out.append(out.length() > 0 ? " " : "").append(((TextView) root.findViewById(id)).getText());
        }
        return out.toString();
    }
}
