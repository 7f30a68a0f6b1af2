/*
 * Shows one sports event's details. The launching screen passes the event JSON, the sport and
 * league slugs, an event id and a flag for American sports as Intent extras. onCreate binds the
 * views, fills the status line and team header from that JSON at once, and starts an
 * EventFetchTask that fetches fuller event data over HTTP. When the fetch completes,
 * renderEventDetails picks the competition and branches by sport: tennis draws per-set rows,
 * soccer draws goal rows, and any other sport draws period line scores. The shared fields
 * (eventJson, sportSlug, isAmericanSport, inflater and the containers) must be set in onCreate
 * before any renderer runs.
 */
package espn.caliente.com.calienteespn;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import espn.caliente.com.calienteespn.utilities.DateParser;
import espn.caliente.com.calienteespn.utilities.HttpReader;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventActivity extends AppCompatActivity {


    /**
     * Keys for the Intent extras that onCreate reads; the launching screen must put its values
     * under these same keys.
     */
    public static String ESPN_JSON = "54f4ytju54utyt454regtjuef";
    public static String EVENT_ID = "EWJHE5454WFUJGWEYHUG15454";
    public static String SPORT_SLUG = "454i54f5WFE54665regtjuef";
    public static String LEAGUE_SLUG = "EWJHEWF44UJGWdf7EYHUG15454";
    public static String IS_AMERICAN_SPORT = "454i4GT5R44665regtjuef";

    String sportSlug;
    boolean isAmericanSport;
    /**
     * Event object passed in by the caller; it supplies the date, status, competitors and the id
     * matched against the fetched competitions, and is separate from the fetched response.
     */
    JSONObject eventJson;
    LinearLayout setsContainer;
    LinearLayout goalsContainer;
    TextView homeSetsTeamName;
    TextView awaySetsTeamName;
    LayoutInflater inflater;
    LinearLayout setsTable;
    /**
     * Assigned in updateStatus rather than bindViews, yet showGoals and showTeamSets write the
     * score into it, so updateStatus must run before the fetched data is rendered.
     */
    TextView timeOrStatusView;

    /**
     * Fetches the event JSON off the main thread, then parses and renders it in onPostExecute on
     * the main thread. onCreate calls execute before updateStatus, but onPostExecute is queued to
     * the main thread and cannot run until onCreate returns, so updateStatus always runs first.
     */
    private class EventFetchTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            return fetchEventJson(params);
        }

        protected String fetchEventJson(String... params) {
            // params[0] is the complete request URL built in onCreate from the wrapper_url string
            // resource.
            return HttpReader.executeWS(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            onEventLoaded(result);
        }

        protected void onEventLoaded(final String result) {
            final JSONObject res;
            try {
                res = new JSONObject(result);

                // The promotion check runs on its own thread with the same parsed object, while
                // rendering continues on the main thread without waiting for it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        BaseActivity.promotion.checkForPromoInJson(res);
                    }
                }).start();


                EventActivity.this.renderEventDetails(res);
            } catch (Exception e) {
                // A malformed or null response makes the JSONObject constructor throw, so nothing
                // is rendered and the screen keeps the values that updateStatus set.
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the competition whose id equals the id of the passed-in event. If none matches or a
     * lookup throws, it returns an empty object, and the later status lookup on that object throws
     * inside renderEventDetails, which then stops.
     */
    private JSONObject findSelectedCompetitor(JSONArray competitions) {

        JSONObject s = new JSONObject();
        try {
            for (int i = 0; i < competitions.length(); ++i) {
                JSONObject competition = competitions.getJSONObject(i);
                if (competition.getString("id").equals(this.eventJson.getString("id"))) {
                    return competition;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return s;

    }

    /**
     * Builds three parallel arrays of names, logo URLs and scores, returned in that order. Team
     * names and logos are placed by the homeAway flag, with home at index 0, while athlete entries
     * and every score keep their array position. Slots that are never filled stay null, which
     * showTeams turns into the generic logo. On any exception the partly filled arrays are
     * returned.
     */
    private String[][] parseCompetitors(JSONArray cs) {
        String teams[] = new String[cs.length()];
        String logos[] = new String[cs.length()];
        String scores[] = new String[cs.length()];

        try {
            for (int i = 0; i < cs.length(); ++i) {
                JSONObject competitor = cs.getJSONObject(i);

                if (competitor.has("team")) {
                    JSONObject t = competitor.getJSONObject("team");
                    int ind = competitor.getString("homeAway").equals("home") ? 0 : 1;
                    // A location equal to the name is shown once. Otherwise both are joined, so
                    // location Boston and name Celtics become "Boston Celtics".
                    teams[ind] = t.getString("location").equals(t.getString("name")) ? t.getString("name") : t.getString("location") + " " + t.getString("name");
                    if (t.has("logos")) {
                        logos[ind] = t.getJSONObject("logos").getJSONObject("large").getString("href");
                    }
                } else if (competitor.has("athlete")) {
                    JSONObject a = competitor.getJSONObject("athlete");
                    teams[i] = a.getString("displayName");
                    if (a.has("country") && a.getJSONObject("country").has("flags")) {
                        logos[i] = a.getJSONObject("country").getJSONObject("flags").getJSONObject("large").getString("href");
                    }

                }
                // A competitor without a score gets an empty string rather than null.
                scores[i] = competitor.has("score") ? competitor.getString("score") : "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[][]{teams, logos, scores};
    }


    /**
     * Fills the header from the passed-in event before the network data arrives. A "pre" (not yet
     * started) event shows Today or a day name plus the start hour and hides both score
     * containers. Any other state hides the goals container for American sports and the sets
     * container otherwise, then shows the tennis note, or Live with a Loading placeholder that the
     * fetched score later replaces.
     */
    private void updateStatus() {

        try {
            TextView statusView = (TextView) findViewById(R.id.txtEventStatus);
            TextView tennisStatusView = (TextView) findViewById(R.id.txtEventTennisStatus);
            LinearLayout goalsView = (LinearLayout) findViewById(R.id.eventGoalsContainer);
            LinearLayout setsView = (LinearLayout) findViewById(R.id.eventSetsContainer);
            timeOrStatusView = (TextView) findViewById(R.id.txtEventTime);


            if (eventJson.getJSONObject("status").getString("state").equals("pre")) {
                statusView.setText(DateParser.isToday(eventJson.getString("date")) ? getString(R.string.today) : DateParser.getDateDay(eventJson.getString("date")));
                timeOrStatusView.setText(DateParser.getDateHour(eventJson.getString("date"), true));
                goalsView.setVisibility(View.GONE);
                setsView.setVisibility(View.GONE);

                if (sportSlug.equals("tennis")) {
                    tennisStatusView.setText(DateParser.getDateFormated(eventJson.getString("date")));
                }
            } else {

                if (isAmericanSport) {
                    goalsView.setVisibility(View.GONE);
                } else setsView.setVisibility(View.GONE);

                if (sportSlug.equals("tennis")) {
                    tennisStatusView.setText(eventJson.getString("note"));
                } else {
                    statusView.setText(getString(R.string.live));
                    timeOrStatusView.setText(getString(R.string.loading));
                }
            }

            // Team names and logos come from the same passed-in event, so they appear even if the
            // fetch fails.
            showTeams();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after setContentView, because every findViewById here returns null without the
     * inflated layout. The goals container starts hidden, and showGoals makes it visible again.
     */
    private void bindViews() {
        inflater = LayoutInflater.from(this);
        homeSetsTeamName = (TextView) findViewById(R.id.txt_sets_home_team_name);
        awaySetsTeamName = (TextView) findViewById(R.id.txt_sets_away_team_name);
        setsTable = (LinearLayout) findViewById(R.id.eventSetsContainer);
        setsContainer = (LinearLayout) findViewById(R.id.scroller_sets);

        goalsContainer = (LinearLayout) findViewById(R.id.eventGoalsContainer);
        goalsContainer.setVisibility(View.GONE);

    }

    /**
     * Tennis and team sports use separate header views, so each name and logo view is chosen by
     * the sport slug.
     */
    private void showTeams() {
        try {
            if (this.eventJson.has("competitors")) {
                JSONArray competitors = this.eventJson.getJSONArray("competitors");
                TextView homeName = sportSlug.equals("tennis") ? (TextView) findViewById(R.id.txtEventTennisHomeName) : (TextView) findViewById(R.id.txtEventHomeName);
                TextView awayName = sportSlug.equals("tennis") ? (TextView) findViewById(R.id.txtEventTennisAwayName) : (TextView) findViewById(R.id.txtEventAwayName);
                ImageView homeLogo = sportSlug.equals("tennis") ? (ImageView) findViewById(R.id.imgEventTennisHome) : (ImageView) findViewById(R.id.imgEventHome);
                ImageView awayLogo = sportSlug.equals("tennis") ? (ImageView) findViewById(R.id.imgEventTennisAway) : (ImageView) findViewById(R.id.imgEventAway);

                String[][] d = parseCompetitors(competitors);

                String teams[] = d[0];
                String logos[] = d[1];
                String scores[] = d[2];
                // American sports list the away team first
                if (isAmericanSport) {
                    // After this swap, index 0 holds the team whose homeAway was not "home", and
                    // it fills the left (home) name and logo slot.
                    String ht = teams[1];
                    String hl = logos[1];
                    String hs = scores[1];

                    teams[1] = teams[0];
                    logos[1] = logos[0];
                    scores[1] = scores[0];

                    teams[0] = ht;
                    logos[0] = hl;
                    scores[0] = hs;

                }

                homeName.setText(teams[0]);
                awayName.setText(teams[1]);
                if (logos[0] == null) {
                    Picasso.get().load(R.drawable.generic_logo).into(homeLogo);
                } else {
                    Picasso.get().load(logos[0].replace("http:", "https:")).
                            error(R.drawable.generic_logo).into(homeLogo);
                }
                if (logos[1] == null) {
                    Picasso.get().load(R.drawable.generic_logo).into(awayLogo);
                } else {
                    Picasso.get().load(logos[1].replace("http:", "https:")).
                            error(R.drawable.generic_logo).into(awayLogo);
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes "home - away" into the time view, then adds one row per detail entry that has a
     * scoreType. Each row is credited to the home team when its teamId matches the home team id,
     * and to the away team otherwise.
     */
    private void showGoals(JSONObject competition, JSONObject home, JSONObject away) {
        try {
            JSONArray jsonArray = competition.getJSONArray("details");
            JSONObject goaljsonObject = null;

            timeOrStatusView.setText(home.getString("score") + " - " + away.getString("score"));

            for (int i = 0; i < jsonArray.length(); i++) {
                goaljsonObject = (JSONObject) jsonArray.get(i);
                if (!goaljsonObject.isNull("scoreType")) {
                    RelativeLayout goalView = (RelativeLayout) inflater.inflate(R.layout.event_goal, goalsContainer, false);
                    TextView goalMinTxt = (TextView) goalView.findViewById(R.id.txt_goal_min);
                    TextView goalTeamName = (TextView) goalView.findViewById(R.id.txt_goal_team_name);
                    TextView goalPlayerName = (TextView) goalView.findViewById(R.id.txt_goal_player_name);
                    ImageView goalTeamLogo = (ImageView) goalView.findViewById(R.id.img_goal_logo);

                    boolean isHomeGoal = (home.getJSONObject("team").getString("id").equals(goaljsonObject.getString("teamId")));

                    JSONObject t;

                    if (isHomeGoal) t = home.getJSONObject("team");
                    else {
                        t = away.getJSONObject("team");
                    }

                    goalMinTxt.setText(formatClock(goaljsonObject.getString("clock")));
                    // A null abbreviation falls back to the full team name.
                    goalTeamName.setText(t.isNull("abbreviation") ? t.getString("name") : t.getString("abbreviation"));


                    if (t.has("logos")) {
                        Picasso.get().load(t.getJSONObject("logos").getJSONObject("large").getString("href")).error(R.drawable.generic_logo).into(goalTeamLogo);
                    } else {
                        Picasso.get().load(R.drawable.generic_logo).into(goalTeamLogo);
                    }

                    // The scorer is shown only when the team has a non-empty athletes list and the
                    // goal lists at least one involved athlete. Otherwise the name is cleared.
                    if (!t.isNull("athletes") && !goaljsonObject.isNull("athletesInvolved") && t.getJSONArray("athletes").length() > 0 && goaljsonObject.getJSONArray("athletesInvolved").length() > 0) {
                        JSONArray athletes = t.getJSONArray("athletes");

                        boolean found = false;
                        JSONObject athlete;
                        for (int k = 0; !found && k < athletes.length(); k++) {
                            athlete = (JSONObject) athletes.get(k);
                            // The first id in athletesInvolved is taken as the scorer. The search
                            // stops at the first athlete whose id matches, and own goals get an "
                            // (AG)" suffix.
                            int scorerId = (Integer) goaljsonObject.getJSONArray("athletesInvolved").get(0);
                            if (athlete.getInt("id") == scorerId) {
                                goalPlayerName.setText(athlete.getString("shortName") + (goaljsonObject.getBoolean("isOwnGoal") ? " (AG)" : ""));
                                found = true;
                            }
                        }
                    } else goalPlayerName.setText("");

                    // Away goals are mirrored to the right side of the row
                    if (!isHomeGoal && !goaljsonObject.getBoolean("isOwnGoal")) {
                        // Own goals are not mirrored even when credited to the away team. Mirrored
                        // rows put the minute at the right edge and the logo to its left, each
                        // with a default_padding right margin.
                        RelativeLayout.LayoutParams goalMinLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        goalMinLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        goalMinLP.addRule(RelativeLayout.CENTER_VERTICAL);
                        goalMinLP.setMargins(0, 0, (int) getResources().getDimension(R.dimen.default_padding), 0);

                        RelativeLayout.LayoutParams goalLogoLP = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.goal_team_logo_measure), (int) getResources().getDimension(R.dimen.goal_team_logo_measure));
                        goalLogoLP.addRule(RelativeLayout.LEFT_OF, goalMinTxt.getId());
                        goalLogoLP.addRule(RelativeLayout.CENTER_VERTICAL);
                        goalLogoLP.setMargins(0, 0, (int) getResources().getDimension(R.dimen.default_padding), 0);
                        goalMinTxt.setLayoutParams(goalMinLP);
                        goalTeamLogo.setLayoutParams(goalLogoLP);
                    }
                    goalsContainer.addView(goalView);
                }
            }

            if (goalsContainer.getChildCount() > 1) goalsContainer.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // Any failure stops adding rows, so goals processed before it stay on screen.
            Log.i("Excep setting goals", e.getMessage());
        }

    }

    /**
     * Walks sports[0].leagues[0].events[0] of the fetched response. Any missing level throws, and
     * the catch skips all rendering, weather included.
     */
    private void renderEventDetails(JSONObject res) {
        try {
            JSONObject mainEvent = res.getJSONArray("sports").getJSONObject(0).getJSONArray("leagues").getJSONObject(0).getJSONArray("events").getJSONObject(0);
            JSONArray competitions = mainEvent.getJSONArray("competitions");
            JSONObject mainCompetition = null;

            // A single competition is used directly. With more than one, the competition is
            // matched by the passed-in event id.
            if (competitions.length() > 1) {
                mainCompetition = findSelectedCompetitor(competitions);
            } else {
                mainCompetition = mainEvent.getJSONArray("competitions").getJSONObject(0);
            }
            TextView eventType = (TextView) findViewById(R.id.txt_game_info_season);
            TextView eventLocation = (TextView) findViewById(R.id.txt_game_info_stadium);

            // The type field is preferred, and the event name is shown when it is absent.
            eventType.setText(mainEvent.has("type") ? mainEvent.getString("type") : mainEvent.getString("name"));

            if (mainEvent.has("venues") && mainEvent.getJSONArray("venues").length() > 0) {
                JSONObject venue = mainEvent.getJSONArray("venues").getJSONObject(0);
                if (venue.has("city") && venue.has("state")) {
                    // City and state are appended only when both exist, for example "Stadium, City
                    // ST".
                    eventLocation.setText(venue.getString("name") + ", " + venue.getString("city") + " " + venue.getString("state"));
                } else {
                    eventLocation.setText(venue.getString("name"));
                }
            }

            // Only started or finished events draw scores. Only the first two competitors are
            // passed on, and fewer than two throws here.
            if (!mainCompetition.getJSONObject("status").getString("state").equals("pre")) {
                JSONArray competitors = mainCompetition.getJSONArray("competitors");

                switch (sportSlug) {
                    case "tennis":
                        showAthleteSets(competitors.getJSONObject(0), competitors.getJSONObject(1));
                        break;
                    case "soccer":
                        showGoals(mainCompetition, competitors.getJSONObject(0), competitors.getJSONObject(1));
                        break;
                    default:
                        showTeamSets(competitors.getJSONObject(0), competitors.getJSONObject(1));
                        break;
                }
            }

            showWeather(mainEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * For American sports the away team fills the left column and the score reads away first. With
     * away 21 and home 14 it shows "21 - 14", the same order showTeams uses.
     */
    private void showTeamSets(JSONObject home, JSONObject away) {
        try {
            if (isAmericanSport) {
                homeSetsTeamName.setText(away.getJSONObject("team").getString("abbreviation"));
                awaySetsTeamName.setText(home.getJSONObject("team").getString("abbreviation"));
                timeOrStatusView.setText(away.getString("score") + " - " + home.getString("score"));
            } else {
                homeSetsTeamName.setText(home.getJSONObject("team").getString("abbreviation"));
                awaySetsTeamName.setText(away.getJSONObject("team").getString("abbreviation"));
                timeOrStatusView.setText(home.getString("score") + " - " + away.getString("score"));
            }

            if (home.has("linescores") && away.has("linescores")) {
                JSONArray homeSets = home.getJSONArray("linescores");
                JSONArray awaySets = away.getJSONArray("linescores");

                // One row is added per home line score, and the away entry is read at the same
                // index. If the away list is shorter, the lookup throws, and rows already added
                // stay in place.
                for (int i = 0; i < homeSets.length(); i++) {
                    JSONObject homeSet = homeSets.getJSONObject(i);
                    JSONObject awaySet = awaySets.getJSONObject(i);
                    LinearLayout setLayout = (LinearLayout) inflater.inflate(R.layout.event_set, setsContainer, false);
                    TextView setNumber = (TextView) setLayout.findViewById(R.id.txt_set_number);
                    TextView homeScore = (TextView) setLayout.findViewById(R.id.txt_sets_home_value);
                    TextView awayScore = (TextView) setLayout.findViewById(R.id.txt_sets_away_value);

                    setNumber.setText(homeSet.getString("label"));
                    if (!isAmericanSport) {
                        homeScore.setText(homeSet.getString("score"));
                        awayScore.setText(awaySet.getString("score"));
                    } else {
                        // Columns are swapped for American sports so each column matches the names
                        // set above.
                        homeScore.setText(awaySet.getString("score"));
                        awayScore.setText(homeSet.getString("score"));
                    }
                    setsContainer.addView(setLayout);
                }

                setsContainer.setVisibility(View.VISIBLE);
            }
            Log.i("count", String.valueOf(setsContainer.getChildCount()));
        } catch (Exception e) {
            Log.i("Excep", e.getMessage());
        }
    }

    /**
     * Tennis rows take the player short names and the per-set setScore. Unlike the team path, a
     * missing linescores array throws before any row is added.
     */
    private void showAthleteSets(JSONObject home, JSONObject away) {
        try {
            JSONArray homeSets = home.getJSONArray("linescores");
            JSONArray awaySets = away.getJSONArray("linescores");
            homeSetsTeamName.setText(home.getJSONObject("athlete").getString("shortName"));
            awaySetsTeamName.setText(away.getJSONObject("athlete").getString("shortName"));

            for (int i = 0; i < homeSets.length(); i++) {
                JSONObject homeSet = homeSets.getJSONObject(i);
                JSONObject awaySet = awaySets.getJSONObject(i);
                // Tennis reads the "period" and "setScore" fields. Team sports read "label" and
                // "score".
                LinearLayout setLayout = (LinearLayout) inflater.inflate(R.layout.event_set, setsContainer, false);
                TextView setNumber = (TextView) setLayout.findViewById(R.id.txt_set_number);
                TextView homeScore = (TextView) setLayout.findViewById(R.id.txt_sets_home_value);
                TextView awayScore = (TextView) setLayout.findViewById(R.id.txt_sets_away_value);

                setNumber.setText(homeSet.getString("period"));
                homeScore.setText(homeSet.getString("setScore"));
                awayScore.setText(awaySet.getString("setScore"));
                setsContainer.addView(setLayout);
            }

            // Shows the outer sets table, whereas showTeamSets shows the inner scroller.
            setsTable.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The weather field may be a JSON array or a single object. It is told apart by its text form
     * starting with "[", and for an array only the first element is used.
     */
    private void showWeather(JSONObject mainEvent) {
        try {
            TextView eventWeather = (TextView) findViewById(R.id.txt_game_info_weather);

            JSONObject weather = new JSONObject();

            if (mainEvent.has("weather")) {
                if (mainEvent.getString("weather").startsWith("[")) {
                    JSONArray js = mainEvent.getJSONArray("weather");
                    if (js.length() > 0) weather = js.getJSONObject(0);
                } else {
                    weather = mainEvent.getJSONObject("weather");
                }
                // Text is set only when both fields exist, so temperature 72 and conditions Sunny
                // show "72, Sunny". Otherwise the view keeps its layout default.
                if (weather.has("temperature") && weather.has("conditions")) {
                    eventWeather.setText(weather.getString("temperature") + ", " + weather.getString("conditions"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Turns a clock like "45:30" into "45.30", truncates it to the whole minute 45 and appends a
     * prime to give 45'. A clock without a colon is returned unchanged.
     */
    private String formatClock(String clock) {
        return clock.contains(":") ? String.valueOf((int) Float.parseFloat(clock.replace(":", "."))) + "'" : clock;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extras nothing is inflated and the activity stays blank.
        if (getIntent().getExtras() != null) {
            try {

                setContentView(R.layout.activity_event);
                bindViews();

                // A missing or malformed event string throws here, so the fetch and updateStatus
                // are both skipped and only a log line is written.
                eventJson = new JSONObject(getIntent().getExtras().getString(ESPN_JSON));
                sportSlug = getIntent().getExtras().getString(SPORT_SLUG);
                isAmericanSport = getIntent().getExtras().getBoolean(IS_AMERICAN_SPORT);
                String eventId = getIntent().getExtras().getString(EVENT_ID);
                String leagueSlug = getIntent().getExtras().getString(LEAGUE_SLUG);


                if (sportSlug.equals("tennis")) {
                    this.findViewById(R.id.eventHeader).setVisibility(View.GONE);
                    // Tennis requests by league slug and the event id extra, with weather enabled.
                    new EventFetchTask().execute(getString(R.string.wrapper_url, "espn", "eventById", sportSlug, leagueSlug, "enable:weather;lang:es;", "", "&eventId=" + eventId));
                } else {
                    this.findViewById(R.id.eventTennisHeader).setVisibility(View.GONE);
                    this.findViewById(isAmericanSport ? R.id.eventGoalsContainer : R.id.eventSetsContainer).setVisibility(View.GONE);

                    // Other sports leave the league empty, request logos and weather, and take the
                    // id from the passed-in event JSON instead of the event id extra.
                    new EventFetchTask().execute(getString(R.string.wrapper_url, "espn", "eventById", sportSlug, "", "enable:logos,weather;lang:es;", "", "&eventId=" + eventJson.getString("id")));

                }


                this.updateStatus();

            } catch (Exception e) {
                Log.i("favorite activity", e.getMessage());
            }
        }

    }
}
