/*
 * Lets the user pick favorite leagues or teams, depending on a boolean extra, and saves the choice
 * through FavoritesHandler. On create it reads the mode, builds a handler for that mode and starts
 * LeaguesLoadTask. That task fetches the league list off the main thread, then on the UI thread
 * lists the leagues not yet favorited, or in team mode lists the leagues that have teams and
 * auto-selects the first. Choosing a league starts TeamsLoadTask, whose result fills the team
 * grid. Taps edit the shared in-memory favorites array, and only the save button writes it back.
 */
package espn.caliente.com.calienteespn;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.squareup.picasso.Picasso;

import espn.caliente.com.calienteespn.utilities.FavoritesHandler;
import espn.caliente.com.calienteespn.utilities.HttpReader;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddFavoriteActivity extends AppCompatActivity {

    /**
     * Extras key under which the caller passes the boolean that selects team mode.
     */
    public static String IS_TEAM = "54f4DF124fyr5f";
    private ProgressDialog progressDialog;
    /**
     * True for team mode; also false when the extra is absent, since getBoolean defaults to false.
     */
    private boolean showTeams;
    private LinearLayout leaguesContainer;
    private FlexboxLayout teamsContainer;
    /**
     * Working copy of the stored favorites, first set when the league list arrives; every toggle
     * edits it and save serializes it.
     */
    private JSONArray favorites;
    private FavoritesHandler favoritesHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_favorite);

        // Get the root view of the layout
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.root_linear_layout);
        // Set an OnApplyWindowInsetsListener to handle the insets
        ViewCompat.setOnApplyWindowInsetsListener(mainLayout, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                // Get the insets for the status bar and navigation bar
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                // Apply the insets as padding to the root view
                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                // Insets are returned as received, so child views can still react to them.
                return insets;
            }
        });

        // Without extras none of the setup below runs: no button listeners, no handler and no data
        // load.
        if (getIntent().getExtras() != null) {
            try {
                showTeams = getIntent().getExtras().getBoolean(IS_TEAM);

                teamsContainer = (FlexboxLayout) findViewById(R.id.addFavoriteTeamsContainer);

                leaguesContainer = (LinearLayout) findViewById(R.id.addFavoriteLeaguesContainer);

                findViewById(R.id.txtAddFavoriteClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

                findViewById(R.id.txtAddFavoriteSave).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // All toggles made on this screen are persisted in one call, as the JSON
                        // text of favorites.
                        favoritesHandler.editFavorites(favorites.toString());
                        finish();
                    }
                });

                // Team mode shows the block holding the team grid, while league mode hides it and
                // uses only the league list. Each mode builds its handler from its own string
                // resources and view ids.
                if (showTeams) {
                    ((ViewGroup)teamsContainer.getParent()).setVisibility(View.VISIBLE);

                    favoritesHandler = new FavoritesHandler(
                            getBaseContext(),
                            getString(R.string.favorite_teams_key),
                            getString(R.string.favorite_teams_pref),
                            R.id.btnAddTeams,
                            R.id.txtFavTeamsLabel,
                            R.id.textView
                    );
                } else {
                    ((ViewGroup)teamsContainer.getParent()).setVisibility(View.GONE);
                    favoritesHandler = new FavoritesHandler(
                            getBaseContext(),
                            getString(R.string.favorite_leagues_key),
                            getString(R.string.favorite_leagues_pref),
                            R.id.btnAddLeagues,
                            R.id.txtFavLeaguesLabel
                    );
                }

                // Shown by each task's onPreExecute and dismissed once results are displayed or
                // parsing fails; the user cannot cancel it.
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getString(R.string.loading));
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);

                //  Load the leagues from WS to show in the screen.
                new LeaguesLoadTask().execute(getString(R.string.supported_leagues_url));

            } catch (Exception ex) {
                Log.i("Add favorite activity", ex.getMessage());
            }
        }
    }

    /**
     * Fetches the raw league JSON on a worker thread, then branches on showTeams when the result
     * arrives on the UI thread.
     */
    private class LeaguesLoadTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            return HttpReader.executeWS(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // A response that is not a JSON object throws here, and the catch dismisses the
                // dialog.
                final JSONObject leaguesObject = new JSONObject(result);

                //  [CHECK_PROMO]
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on a separate thread, in parallel with the list building below.
                        BaseActivity.promotion.checkForPromoInJson(leaguesObject);
                    }
                }).start();

                // The dialog stays up in team mode: the first league's automatic click starts
                // TeamsLoadTask, and onTeamsLoaded dismisses it.
                if (showTeams) {
                    //  If the team selection is to be shown, the team leagues are loaded first.
                    onTeamLeaguesLoaded(leaguesObject);
                } else {
                    //  Otherwise the plain leagues are shown.
                    progressDialog.dismiss();
                    onLeaguesLoaded(leaguesObject);
                }

            } catch (Exception ex) {
                progressDialog.dismiss();
                ex.printStackTrace();
            }
        }
    }

    /**
     * Fetches one league's team JSON in the background; parsing and the promo check mirror
     * LeaguesLoadTask, then onTeamsLoaded fills the grid.
     */
    private class TeamsLoadTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            return HttpReader.executeWS(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                final JSONObject teamsObject = new JSONObject(result);

                //  [CHECK_PROMO]
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        BaseActivity.promotion.checkForPromoInJson(teamsObject);
                    }
                }).start();

                onTeamsLoaded(teamsObject);
            } catch (Exception ex) {
                progressDialog.dismiss();
                ex.printStackTrace();
            }
        }
    }

    private void onLeaguesLoaded(JSONObject leaguesObject) {
        try {
            JSONArray leagues = leaguesObject.getJSONArray("leagues");

            LayoutInflater inflater = LayoutInflater.from(getBaseContext());

            // The stored favorites are parsed again each time the list loads, which replaces any
            // unsaved toggles.
            favorites = new JSONArray(favoritesHandler.getFavorites());

            //  Only the leagues that are not already favorited will be shown.
            for (int i = 0; i < leagues.length(); i++) {
                final JSONObject league = leagues.getJSONObject(i);

                // In league mode the match is by name, so a league named like an existing favorite
                // is left out.
                if (!isAlreadyFavorite(league)) {
                    TextView txtLeague = (TextView) inflater.inflate(R.layout.add_favorite_league, leaguesContainer, false);
                    txtLeague.setText(league.getString("name"));
                    txtLeague.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toggleLeagueFavorite(v, league);
                        }
                    });
                    // If any league lacks a key read above, the exception stops the loop and the
                    // leagues added so far remain.
                    leaguesContainer.addView(txtLeague);
                }
            }
        } catch (Exception ex) {
            Log.i("Favorites", ex.getMessage());
        }
    }

    private void onTeamLeaguesLoaded(JSONObject leaguesObject) {
        try {
            //  Create each league from loaded WS leagues.
            //  Each of these leagues will be used to catch the proper team information
            //  from WS.
            JSONArray leagues = leaguesObject.getJSONArray("leagues");

            LayoutInflater inflater = LayoutInflater.from(getBaseContext());

            favorites = new JSONArray(favoritesHandler.getFavorites());

            boolean isFirst = true;

            for (int i = 0; i < leagues.length(); i++) {
                final JSONObject league = leagues.getJSONObject(i);

                // Leagues without a teams field, or whose teams value reads as "0", are skipped;
                // getString also turns a numeric 0 into "0".
                if (league.has("teams") && !league.getString("teams").equals("0")) {
                    TextView txtLeague = (TextView) inflater.inflate(R.layout.add_favorite_league, leaguesContainer, false);
                    txtLeague.setText(league.getString("name"));
                    txtLeague.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    txtLeague.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Grays every league entry and then marks the tapped one black, so
                                // only one league looks selected.
                                grayOutLeagueViews(leaguesContainer);
                                ((TextView)v).setTextColor(Color.BLACK);

                                // Cleared at once, so the previous league's teams are not shown
                                // while the new ones load.
                                teamsContainer.removeAllViews();

                                // The wrapper URL format is filled with this league's sport and
                                // league slugs plus fixed arguments.
                                String[] jsonURL = new String[] {
                                        getString(R.string.wrapper_url, "espn", "teamsInfo",
                                                league.getString("sport"), league.getString("league"), "lang:es;",
                                                "", "")
                                };

                                new TeamsLoadTask().execute(jsonURL);
                            } catch (Exception ex) {
                                Log.i("league Click", ex.getMessage());
                            }
                        }
                    });

                    // The first qualifying league is clicked at once, which runs the listener
                    // above and starts loading its teams. Because this happens before addView, the
                    // gray-out pass does not reach this entry.
                    if (isFirst) {
                        txtLeague.setTextColor(Color.BLACK);
                        txtLeague.performClick();
                        isFirst = false;
                    }

                    leaguesContainer.addView(txtLeague);
                }
            }
        } catch (Exception ex) {
            Log.i("Favorites", ex.getMessage());
        }
    }

    private void onTeamsLoaded(JSONObject teamsObject) {
        try {
            // Only the first sport in the response, and that sport's first league, are read.
            final JSONObject sport = teamsObject.getJSONArray("sports").getJSONObject(0);
            final JSONObject league = sport.getJSONArray("leagues").getJSONObject(0);
            JSONArray teams = league.getJSONArray("teams");

            LayoutInflater inflater = LayoutInflater.from(getBaseContext());

            teamsContainer.removeAllViews();
            // Scrolled to the top, so a new league's teams start from the beginning.
            teamsContainer.scrollTo(0, 0);
            progressDialog.dismiss();

            for (int i = 0; i < teams.length(); i++) {
                final JSONObject team = teams.getJSONObject(i);

                LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.add_favorite_team, teamsContainer, false);

                // Teams without logos keep the layout's default image; a failed logo load shows
                // generic_logo.
                if (team.has("logos")) {
                    JSONObject image = team.getJSONObject("logos").getJSONObject("large");

                    Picasso.get()
                            .load(image.getString("href"))
                            .error(R.drawable.generic_logo)
                            .into((ImageView)linearLayout.findViewById(R.id.imgAddFavoriteTeamLogo));
                }

                // When location and name are equal, only the name is shown; otherwise both are
                // shown, so location "Springfield" and name "Lions" give "Springfield Lions".
                if (team.getString("location").equals(team.get("name"))) {
                    ((TextView)linearLayout.findViewById(R.id.txtAddFavoriteTeamName)).setText(team.getString("name"));
                } else {
                    ((TextView)linearLayout.findViewById(R.id.txtAddFavoriteTeamName)).setText(team.getString("location") + " " + team.getString("name"));
                }

                //  Now select favorite teams from loaded teams.
                for (int j = 0; j < favorites.length(); j++) {
                    // A favorite lacking a uid throws here, and the catch then ends the whole team
                    // list build.
                    if (favorites.getJSONObject(j).getString("uid").equals(team.getString("uid"))) {
                        // The selected background is also the state toggleTeamFavorite reads to
                        // decide whether a tap adds or removes.
                        linearLayout.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.fav_team_selected));
                        break;
                    }
                }

                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // team, league and sport are the final objects from this pass of the loop,
                        // so the tap edits this team's own JSON object.
                        toggleTeamFavorite(v, team, league, sport);
                    }
                });

                teamsContainer.addView(linearLayout);
            }
        } catch (Exception ex) {
            progressDialog.dismiss();
            Log.i("setTeamsLegue", ex.getMessage());
        }
    }

    private void toggleLeagueFavorite(View v, JSONObject league) {
        TextView txtView = (TextView) v;

        try {
            // Black text is read as favorited. A tap on black turns the text gray and removes the
            // match; any other color turns it black and appends the league.
            if (txtView.getCurrentTextColor() == Color.BLACK) {
                txtView.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));

                for (int i = 0; i < favorites.length(); i++) {
                    JSONObject favorite = favorites.getJSONObject(i);

                    // A league without sb_type_id matches the first favorite with the same sport and
                    // name. Otherwise it matches on sb_type_id. Only the first match is removed.
                    boolean compareSlug = !(league.has("sb_type_id")) && league.getString("sport").equals(favorite.getString("sport"))
                            && league.getString("name").equals(favorite.getString("name"));
                    boolean compareSportId = (favorite.has("sb_type_id") && league.has("sb_type_id") && favorite.getString("sb_type_id").equals(league.getString("sb_type_id")));
                    if (compareSlug || compareSportId) {

                        //  If the league's favorite was toggled off, it should be removed from the favorites array.
                        //  Removing the favorite from the array.
                        favorites.remove(i);
                        // Stopping after the first removal keeps the index shift caused by remove
                        // out of the loop.
                        break;
                    }
                }
            } else {
                txtView.setTextColor(Color.BLACK);
                // The league's JSON object itself is stored, with every field from the web service
                // response.
                favorites.put(league);
            }
        } catch (Exception ex) {
            Log.i("Toggle favorite", ex.getMessage());
        }
    }

    private void toggleTeamFavorite(View v, JSONObject team, JSONObject league, JSONObject sport) {
        try {

            // The tap counts as selecting only when the background shares its constant state with
            // the unselected drawable. Any other background, including the selected one, leads to
            // removal.
            if (v.getBackground().getConstantState() == ContextCompat.getDrawable(getBaseContext(), R.drawable.fav_team_unselected).getConstantState()) {
                v.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.fav_team_selected));

                //  Adding the favorite information, it includes the sport and league.
                team.put("sport", sport.getString("slug"));
                // Sport and league slugs are written into the team object itself, so the stored
                // favorite records where the team came from.
                team.put("league", league.getString("slug"));

                favorites.put(team);
            } else {
                v.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.fav_team_unselected));

                for (int i = 0; i < favorites.length(); i++) {
                    JSONObject favorite = favorites.getJSONObject(i);

                    // Removal matches by uid and drops only the first favorite found.
                    if (favorite.has("uid") && team.has("uid") && team.getString("uid").equals(favorite.getString("uid"))) {
                        //  If the team's favorite was toggled off, it should be removed from the favorites array.
                        favorites.remove(i);
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            Log.i("Toggle favorite", ex.getMessage());
        }
    }

    /**
     * Used only while listing leagues, where showTeams is false, so the name branch is the one in
     * play.
     */
    private boolean isAlreadyFavorite(JSONObject item) {
        try {
            //  Checking whether the league or team is already favorited.
            for (int i = 0; i < favorites.length(); i++) {
                JSONObject favorite = favorites.getJSONObject(i);

                boolean compare = false;

                if (showTeams)
                    compare = (favorite.getString("uid").equals(item.getString("uid")));
                else
                    compare = (favorite.getString("name").equals(item.getString("name")));

                if (compare)
                    return true;
            }
        } catch (Exception ex) {
            // If a favorite lacks the compared key, the exception ends the search and the item is
            // reported as not a favorite.
            Log.i("Favs Compare", ex.getMessage());
        }

        return false;
    }

    /**
     * Casts each child to TextView, so the container must hold only the league entries added
     * above.
     */
    private void grayOutLeagueViews(View v) {
        LinearLayout linearLayout = (LinearLayout)v;

        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            ((TextView) linearLayout.getChildAt(i)).setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
        }
    }

}
