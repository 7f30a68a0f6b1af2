/*
 * Renders sports standings JSON as tables inside the given LinearLayout. The input is either one
 * response passed to setupFixtures, or several league URLs fetched in parallel and switched
 * through a spinner. setupFixtures clears the container, creates the inflater, optionally adds a
 * league-name separator, then hands each league to the tennis, American sports or soccer builder.
 * Each builder inflates a header row plus one row per competitor and marks the favorite
 * competitor's row. In the multi-league path each LeagueFetcher stores a usable response in
 * fixtures and draws the first one; the last fetcher to finish builds the spinner. Tennis rows get
 * their flags later, each from its own AthleteFlagLoader request.
 */
package espn.caliente.com.calienteespn.utilities;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;

import espn.caliente.com.calienteespn.BaseActivity;
import espn.caliente.com.calienteespn.FavoriteActivity;
import espn.caliente.com.calienteespn.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class FixturesProcessor
{
    /**
     * setupFixtures also casts this to Activity to find the loading text, so it must be an
     * Activity.
     */
    private Context context;
    private LinearLayout container;
    private Spinner spinner;

    /**
     * Created at the start of setupFixtures; the table builders read it and are only called from
     * there, so they never run before it exists.
     */
    private LayoutInflater inflater;

    //Used to know when every league request has finished, so the spinner can be set up.
    private int completedCount;
    /**
     * Set to the number of URLs; each LeagueFetcher raises completedCount once, whether its
     * response was usable or not.
     */
    private int totalCount;

    /**
     * Spinner entries; starts as a resizable copy of the given names and loses each league whose
     * request fails or returns no results.
     */
    private ArrayList<String> leagueNames;
    /**
     * Usable responses in the order their requests finished; the spinner listener reads this list
     * by position.
     */
    private ArrayList<JSONObject> fixtures = new ArrayList<>();
    /**
     * Turned on by setupFixturesForMultiplesLeagues before any response arrives, so every later
     * setupFixtures call skips the league separator.
     */
    private boolean multipleLeagues = false;

    /**
     * Class constructor used to initialize class' context, container and spinner instances.
     * @param context the activity's context.
     * @param container the activity's container where we put the tables.
     * @param spinner the leagues spinner used for those sports that have multiple leagues.
     */
    public FixturesProcessor(Context context, LinearLayout container, Spinner spinner)
    {
        this.context = context;
        this.container = container;
        this.spinner = spinner;
    }

    /**
     * Gives the row the selected background when the competitor's numeric id equals the id in the
     * shared FavoriteActivity.favJSON; with no id there nothing is compared. A missing or
     * non-numeric competitor id throws and is only printed, so the row keeps its normal look.
     */
    private void highlightFavoriteRow(JSONObject competitor, TableRow row) {
        try {
            if (FavoriteActivity.favJSON.has("id"))
            {
                int favCompetitorID = FavoriteActivity.favJSON.getInt("id");
                int tempID = competitor.getInt("id");

                if(tempID == favCompetitorID)
                    row.setBackground(ContextCompat.getDrawable(context,R.drawable.selected_row_shape));
            }
        } catch (Exception ex) { ex.printStackTrace(); }
    }
    /**
     * Builds one table from a node holding a competitors array: a header with the node's name,
     * then a row per competitor in array order, so the rank shown is the position plus one. A
     * missing record, stats or stat key aborts the whole table and returns null instead of a
     * partial table.
     */
    private TableLayout buildAmericanSportsTable(JSONObject league) {
        TableLayout tempTable = null;
        try {
            JSONArray competitors = league.getJSONArray("competitors");
            TableRow tempRow = null;

            tempTable = (TableLayout)inflater.inflate(R.layout.fixtures_main_table, container, false);

            //We get the header row (only one is created per table).
            tempRow = (TableRow)inflater.inflate(R.layout.fixtures_american_sports_header, tempTable, false);
            //We set the league name in the table (which is a row).
            TextView txtLeagueName = tempRow.findViewById(R.id.txtFixturesAmericanSportTitle);
            txtLeagueName.setText(league.getString("name"));
            //We add the values we set up to the table.
            tempTable.addView(tempRow);

            for (int i = 0; i < competitors.length(); i++)
            {
                JSONObject temp = competitors.getJSONObject(i);
                JSONObject record = temp.getJSONObject("record");
                JSONObject stats = temp.getJSONObject("stats");
                String imgUrl = "";

                tempRow = (TableRow)inflater.inflate(R.layout.fixtures_american_sports_row, tempTable, false);

                //We set table values. Each row by row
                TextView txtRank = tempRow.findViewById(R.id.txtFixturesAmericanSportRank);
                txtRank.setText(String.valueOf(i + 1));

                TextView txtTeam = tempRow.findViewById(R.id.txtFixturesAmericanSportTeamName);
                txtTeam.setText(temp.getString("name"));

                TextView txtWon = tempRow.findViewById(R.id.txtFixturesAmericanSportWon);
                txtWon.setText(record.getString("wins"));

                TextView txtLost = tempRow.findViewById(R.id.txtFixturesAmericanSportLost);
                txtLost.setText(record.getString("losses"));

                TextView txtAverage = tempRow.findViewById(R.id.txtFixturesAmericanSportAverage);
                txtAverage.setText(record.getString("winPercentage"));

                TextView txtJD = tempRow.findViewById(R.id.txtFixturesAmericanSportJD);
                // Only the exact string "0" becomes a dash; for example "0" shows "-" while "2.5"
                // is shown as given.
                txtJD.setText(stats.getString("gamesBehind").equals("0") ? "-" : stats.getString("gamesBehind"));

                TextView txtPlayed = tempRow.findViewById(R.id.txtFixturesAmericanSportPlayed);
                txtPlayed.setText(stats.getString("gamesPlayed"));

                // The logo URL comes from logos.large.href; without logos the URL stays empty,
                // Picasso is never called and the image stays as inflated.
                if(temp.has("logos"))
                {
                    JSONObject logo = temp.getJSONObject("logos");
                    logo = logo.getJSONObject("large");
                    imgUrl = logo.getString("href");
                }

                if (imgUrl.length() > 0) {
                    ImageView imgLogo = tempRow.findViewById(R.id.imgFixturesAmericanSportLogo);
                    Picasso.get().load(imgUrl).into(imgLogo);
                }
                highlightFavoriteRow(temp, tempRow);
                tempTable.addView(tempRow);
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
            return null;
        }

        return tempTable;
    }
    /**
     * Walks a league tree: a node with competitors becomes one table, otherwise each of its groups
     * is visited recursively, so nested divisions each become their own table in document order. A
     * node with neither key adds nothing.
     */
    private void addLeagueTables(JSONObject league) {
        try {
            if (league.has("competitors")) {
                TableLayout tempTable = buildAmericanSportsTable(league);
                container.addView(tempTable);
            }
            else if (league.has("groups")) {
                JSONArray leagueGroups = league.getJSONArray("groups");
                for (int j = 0; j < leagueGroups.length(); j++) {
                    JSONObject leagueItem = leagueGroups.getJSONObject(j);
                    addLeagueTables(leagueItem);
                }
            }
        }
        catch (Exception ex) { ex.printStackTrace(); }
    }
    /**
     * With no top-level groups the league itself goes to the tree walk; otherwise only its groups
     * do, so a league's own competitors are ignored when groups exist.
     */
    private void addAmericanSportsTables(JSONArray groups, JSONObject league) {
        try
        {
            if (groups == null) {
                addLeagueTables(league);
            } else {
                for (int j = 0; j < groups.length(); j++) {
                    JSONObject leagueGroups = groups.getJSONObject(j);
                    addLeagueTables(leagueGroups);
                }
            }
        }
        catch (Exception ex) { ex.printStackTrace(); }
    }
    /**
     * Expects each group to hold competitors directly and builds one table per group, reading
     * stats from record.stats rather than a sibling stats object. A null groups array draws
     * nothing, and any exception ends the loop, so groups after a bad one are not shown.
     */
    private void addSoccerTables(JSONArray groups) {
        if (groups != null) {
            try {
                for (int j = 0; j < groups.length(); j++) {
                    JSONObject league = groups.getJSONObject(j);
                    JSONArray competitors = league.getJSONArray("competitors");
                    TableRow tempRow = null;
                    TableLayout tempTable = (TableLayout) inflater.inflate(R.layout.fixtures_main_table, container, false);

                    tempRow = (TableRow) inflater.inflate(R.layout.fixtures_soccer_header, tempTable, false);
                    TextView txtLeagueTitle = tempRow.findViewById(R.id.txtFixturesSoccerTitle);
                    txtLeagueTitle.setText(league.getString("name"));
                    tempTable.addView(tempRow);

                    for (int i = 0; i < competitors.length(); i++) {
                        JSONObject temp = competitors.getJSONObject(i);
                        JSONObject record = temp.getJSONObject("record");
                        JSONObject stats = record.getJSONObject("stats");
                        String imgUrl = "";

                        tempRow = (TableRow) inflater.inflate(R.layout.fixtures_soccer_row, tempTable, false);

                        TextView txtRank = tempRow.findViewById(R.id.txtFixturesSoccerRank);
                        txtRank.setText(String.valueOf(i + 1));

                        TextView txtTeamName = tempRow.findViewById(R.id.txtFixturesSoccerTeamName);
                        txtTeamName.setText(temp.getString("name"));

                        TextView txtRecord = tempRow.findViewById(R.id.txtFixturesSoccerRecord);
                        txtRecord.setText(record.getString("summary"));

                        TextView txtGoals = tempRow.findViewById(R.id.txtFixturesSoccerGoals);
                        txtGoals.setText(stats.getString("pointsForTotal"));

                        TextView txtDifference = tempRow.findViewById(R.id.txtFixturesSoccerDifference);
                        txtDifference.setText(stats.getString("pointDifferential"));

                        TextView txtPoints = tempRow.findViewById(R.id.txtFixturesSoccerPoints);
                        txtPoints.setText(stats.getString("points"));

                        if(temp.has("logos"))
                        {
                            JSONObject logo = temp.getJSONObject("logos");
                            logo = logo.getJSONObject("large");
                            imgUrl = logo.getString("href");
                        }

                        if (imgUrl.length() > 0) {
                            ImageView imgTeamLogo = tempRow.findViewById(R.id.imgFixturesSoccerLogo);
                            Picasso.get().load(imgUrl).into(imgTeamLogo);
                        }

                        highlightFavoriteRow(temp, tempRow);
                        tempTable.addView(tempRow);
                    }

                    // The table is attached only after all its rows are built, so a group that
                    // fails partway adds no partial table while earlier groups stay.
                    container.addView(tempTable);
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * One table per league, whose header carries no league title. Each athlete row is attached
     * immediately, and its flag is filled in later when that row's own AthleteFlagLoader answers.
     */
    private void addTennisTable(JSONObject league) {
        try {
            JSONArray competitors = league.getJSONArray("competitors");
            TableRow tempRow;
            TableLayout tempTable = (TableLayout) inflater.inflate(R.layout.fixtures_main_table, container, false);
            tempRow = (TableRow) inflater.inflate(R.layout.fixtures_tennis_header, tempTable, false);
            tempTable.addView(tempRow);

            for (int i = 0; i < competitors.length(); i++) {
                JSONObject temp = competitors.getJSONObject(i);
                JSONObject stats = temp.getJSONObject("stats");
                tempRow = (TableRow) inflater.inflate(R.layout.fixtures_tennis_row, tempTable, false);

                TextView txtRank = tempRow.findViewById(R.id.txtFixturesTennisRank);
                txtRank.setText(String.valueOf(i + 1));

                TextView txtAthlete = tempRow.findViewById(R.id.txtFixturesTennisAthlete);
                txtAthlete.setText(temp.getString("displayName"));

                TextView txtPoints = tempRow.findViewById(R.id.txtFixturesTennisPoints);
                txtPoints.setText(stats.getString("points"));

                AthleteFlagLoader athleteFlagLoader = new AthleteFlagLoader(tempRow);
                // One request per athlete, built from the wrapper_url string resource with the
                // league slug and the athlete id.
                athleteFlagLoader.execute(new String[]{context.getString(R.string.wrapper_url, "espn", "leaguesPerCompetitor", "tennis",league.getString("slug"), "lang:es;enable:flags;disable:headshots;", temp.getString("id"), "&competitorType=athletes")});

                tempTable.addView(tempRow);
            }
            container.addView(tempTable);
        }
        catch (Exception ex) { ex.printStackTrace(); }
    }

    /**
     * Fetches one athlete's data in doInBackground and, back on the main thread in onPostExecute,
     * sets the flag image in the row it was given.
     */
    private class AthleteFlagLoader extends AsyncTask<String, Void, String> {
        View rowView;

        AthleteFlagLoader(View rowView) {
            this.rowView = rowView;
        }

        /**
         * Returns null when HttpReader fails; handleResponse then cannot parse it and only prints
         * the error.
         */
        protected String executeRequest(String... params) {
            String urlString = params[0]; // URL to call
            return HttpReader.executeWS(urlString);
        }

        protected void handleResponse(final String s) {
            try {
                final JSONObject object = new JSONObject(s);
                // Only the first sport, first league and first athlete of the answer are used; a
                // missing level throws and leaves the row without a flag.
                JSONObject competitor = object.getJSONArray("sports").getJSONObject(0).getJSONArray("leagues").getJSONObject(0).getJSONArray("athletes").getJSONObject(0);
                String imgUrl = "";

                // The promotion check runs on a new thread, apart from the main thread that goes
                // on to load the flag.
                new Thread(new Runnable() {
                    public void run() {
                        BaseActivity.promotion.checkForPromoInJson(object);
                    }
                }).start();

                // A flag is loaded only when country.flags exists; its large.href is the image
                // URL.
                if(competitor.has("country") && competitor.getJSONObject("country").has("flags")) {
                    JSONObject logo = competitor.getJSONObject("country").getJSONObject("flags");
                    logo = logo.getJSONObject("large");
                    imgUrl = logo.getString("href");
                }

                if (imgUrl.length() > 0) {
                    ImageView imgFlag = rowView.findViewById(R.id.imgFixturesTennisFlag);
                    Picasso.get().load(imgUrl).into(imgFlag);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        protected String doInBackground(String... params) {
            return executeRequest(params);
        }

        protected void onPostExecute(String result) {
            handleResponse(result);
        }
    }

    /**
     * Shows the fixtures of the given response in the provided container.
     */
    public void setupFixtures(JSONObject response) {
        try {
            // Only the first sport of the response is read; each of its leagues is rendered in
            // order into the emptied container.
            JSONObject sport = response.getJSONArray("sports").getJSONObject(0);
            JSONArray leagues = sport.getJSONArray("leagues");
            // The inflater must exist before any builder below runs.
            inflater =  LayoutInflater.from(context);
            container.removeAllViews();

            for (int i = 0; i < leagues.length(); i++)
            {
                JSONArray groups = null;
                JSONObject league = leagues.getJSONObject(i);
                if(league.has("groups"))
                    groups = league.getJSONArray("groups");

                if(!multipleLeagues) {
                    //Only single-league fixtures (without a spinner) get a league name separator.
                    TextView txtLeagueName = (TextView)inflater.inflate(R.layout.separator_league, container, false);
                    txtLeagueName.setText(league.getString("name"));
                    container.addView(txtLeagueName);
                }

                // Tennis is picked by the sport slug; any other sport uses the static
                // FavoriteActivity.isAmericanSport flag to choose between the group-tree builder
                // and the soccer builder.
                if(sport.has("slug") && sport.getString("slug").equals("tennis"))
                    addTennisTable(league);
                else
                {
                    if (FavoriteActivity.isAmericanSport)
                        addAmericanSportsTables(groups, league);
                    else
                        addSoccerTables(groups);
                }
            }

            //We make the "Loading..." text disappear or appear with an error message.
            TextView txtLoadingFixtures = ((Activity)context).findViewById(R.id.txtLoadingFixtures);

            // Any child counts, league separators included; when the container stays empty the
            // loading text changes to the no-tables message and the container's visibility is left
            // as it was.
            if(container.getChildCount() > 0) {
                txtLoadingFixtures.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
            }
            else
                txtLoadingFixtures.setText(context.getString(R.string.no_tables_found));
        }
        catch (Exception ex) { ex.printStackTrace(); }
    }

    /**
     * One per league URL. Responses are handled in onPostExecute on the main thread, so fixtures,
     * leagueNames and completedCount are only changed there, one response at a time.
     */
    private class LeagueFetcher extends AsyncTask<String, Void, String> {
        private String leagueName;

        LeagueFetcher(String leagueName) {
            this.leagueName = leagueName;
        }

        protected String executeRequest(String... params) {
            String urlString = params[0]; // URL to call
            return HttpReader.executeWS(urlString);
        }

        protected void handleResponse(String s) {
            try {
                final JSONObject object = new JSONObject(s);
                new Thread(new Runnable() {
                    public void run() {
                        BaseActivity.promotion.checkForPromoInJson(object);
                    }
                }).start();

                // A response is usable only with a positive resultsCount; for example a
                // resultsCount of 0 or a missing key removes the league name from the spinner
                // list.
                if (object.has("resultsCount") && object.getInt("resultsCount") > 0) {
                    fixtures.add(object);

                    // The first usable response is drawn at once, so tables appear before the
                    // other leagues answer.
                    if (fixtures.size() == 1)
                        setupFixtures(object);
                }
                else
                {
                    leagueNames.remove(leagueName);
                }

                completedCount = completedCount + 1;

                // The spinner is built once all requests have answered. A response that fails to
                // parse drops its league and counts too.
                if(completedCount == totalCount)
                    setupSpinner();
            } catch (Exception e) {
                e.printStackTrace();
                leagueNames.remove(leagueName);
                completedCount = completedCount + 1;
                if(completedCount == totalCount)
                    setupSpinner();
            }
        }

        protected String doInBackground(String... params) {
            return executeRequest(params);
        }

        protected void onPostExecute(String result) {
            handleResponse(result);
        }
    }

    /**
     * Sets up and handles the leagues spinner.
     */
    private void setupSpinner()
    {
        // Backed by leagueNames after all removals, so only leagues with usable responses are
        // listed.
        ArrayAdapter<String> leaguesAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item , leagueNames);
        leaguesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(leaguesAdapter);

        spinner.setOnItemSelectedListener(null);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Choosing position i clears the container and redraws from fixtures.get(i), the
                // i-th usable response to arrive.
                container.removeAllViews();
                setupFixtures(fixtures.get(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Calls a webservice per league and, based on the responses, shows results in the provided container.
     */
    public void setupFixturesForMultiplesLeagues(String[] urls, String[] leagueNames)
    {
        try
        {
            spinner.setVisibility(View.VISIBLE);
            // Set before any fetch starts, so the first drawn response already skips the
            // separator.
            multipleLeagues = true;

            // With zero URLs no fetcher starts, completedCount never reaches a count and
            // setupSpinner is not called.
            totalCount = urls.length;

            // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and the
            // remove calls in LeagueFetcher would throw on it.
            this.leagueNames = new ArrayList<>(Arrays.asList(leagueNames));
            for(int i = 0; i < totalCount; i++)
            {
                // urls and leagueNames are read as parallel arrays, so leagueNames needs at least
                // as many entries as urls.
                LeagueFetcher leagueFetcher = new LeagueFetcher(leagueNames[i]);
                leagueFetcher.execute(new String[]{urls[i]});
            }
        }
        catch (Exception ex) { ex.printStackTrace(); }
    }
}
