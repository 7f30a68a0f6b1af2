/*
 * Keeps a JSON list of favorites as one string under a single key in a private SharedPreferences
 * file, and shows or hides empty-state views based on a favorites count. The constructor chooses
 * the file and the key. getFavorites and editFavorites read and overwrite that whole string, and
 * checkDefaultLeagues uses both of them to seed defaults when nothing is stored.
 */
package espn.caliente.com.calienteespn.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

public class FavoritesHandler {
    private String prefsKey;
    private Context context;
    private SharedPreferences preferences;
    private int placeholderViewId;
    /**
     * 0 means there is no extra header; only the six-argument constructor sets it.
     */
    private int extraViewId = 0;
    private int contentViewId;

    public FavoritesHandler(Context context, String prefsType, String prefsKey, int contentId, int recyclerViewHeaderId) {
        this.context = context;
        this.prefsKey = prefsKey;
        this.placeholderViewId = recyclerViewHeaderId;
        this.contentViewId = contentId;

        this.preferences = this.context.getSharedPreferences(prefsType, Context.MODE_PRIVATE);
    }

    public FavoritesHandler(Context context, String prefsType, String prefsKey, int contentId, int recyclerViewHeaderId, int recyclerViewExtraHeaderId) {
        this.context = context;
        this.prefsKey = prefsKey;
        this.placeholderViewId = recyclerViewHeaderId;
        this.extraViewId = recyclerViewExtraHeaderId;
        this.contentViewId = contentId;

        this.preferences = this.context.getSharedPreferences(prefsType, Context.MODE_PRIVATE);
    }

    public void checkDefaultLeagues() {
        String favoriteLeagues = getFavorites();

        // getFavorites falls back to "[]", so a missing key and a stored empty list both count as
        // empty. Only then are four default league entries written, in single-quoted JSON,
        // replacing the stored value.
        if (favoriteLeagues.length() == 0 || favoriteLeagues.equals("[]")) {
            editFavorites("[" +
                            "{'teams':1,'sport':'soccer','name':'Liga MX','league':'mex.1','sport_code':'foot','sb_type_id':'19329','other_leagues':['19329','21475']}," +
                            "{'teams':1,'sport':'football','name':'NFL','league':'nfl','sport_code':'amfo','sb_type_id':'1611','other_leagues':['1611','20537']}," +
                            "{'teams':1,'sport':'baseball','name':'MLB','league':'mlb','sport_code':'base','sb_type_id':'19248','other_leagues':['19248','19249']}," +
                            "{'teams':1,'sport':'basketball','name':'NBA','league':'nba','sport_code':'bask','sb_type_id':'19172','other_leagues':['19172','30761']}" +
                            "]");
        }
    }

    /**
     * A positive count hides the content, placeholder and optional extra views, while zero or a
     * negative count shows all of them.
     */
    public void checkForEmptyLayout(int totalFavorites, View view) {
        if (totalFavorites > 0) {
            view.findViewById(contentViewId).setVisibility(View.GONE);
            view.findViewById(placeholderViewId).setVisibility(View.GONE);
            if (extraViewId != 0) {
                view.findViewById(extraViewId).setVisibility(View.GONE);
            }
        } else {
            view.findViewById(contentViewId).setVisibility(View.VISIBLE);
            view.findViewById(placeholderViewId).setVisibility(View.VISIBLE);
            if (extraViewId != 0) {
                view.findViewById(extraViewId).setVisibility(View.VISIBLE);
            }
        }
    }

    public boolean editFavorites(String json) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(prefsKey, json);

        // commit writes synchronously and reports whether the write succeeded. The whole stored
        // list is replaced, not merged.
        return editor.commit();
    }

    public String getFavorites() {
        // Returns "[]" when nothing is stored under the key.
        return this.preferences.getString(this.prefsKey, "[]");
    }
}
