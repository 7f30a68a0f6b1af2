/*
 * Builds preview rows for sporting events into a LinearLayout from a nested JSON feed, then fills
 * in each row's odds in the background. setupEvents walks Sport → SBClass → SBType → Ev, where
 * each level may be a single object or an array, and hands each league to addLeagueSection.
 * addLeagueSection adds a header and calls loopEvents, which inflates one row per event. Each row
 * starts an EventDetailTask that fetches that event's detail and, on the UI thread, writes prices,
 * tennis scores and stream visibility into the row. The isTennis flag set per setupEvents call and
 * the reversed flag fixed at construction shape every step and swap home and away data.
 */
package espn.caliente.com.calienteespn.utilities;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.ReadContext;
import com.squareup.picasso.Picasso;

import espn.caliente.com.calienteespn.R;
import espn.caliente.com.calienteespn.classes.EventsProcesor;
import espn.caliente.com.calienteespn.listeners.GeneityEventClickListener;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class EventsProcessorGeneity extends EventsProcesor {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Set at the start of each setupEvents call from sport_code, and read again by detail tasks
     * when they finish, so a later setupEvents call for another sport changes how still-pending
     * tasks format their rows.
     */
    private boolean isTennis = false;
    /**
     * Read once at construction and passed back into every competitor lookup made by getTeamLogo
     * and getTeamLogoForTeam.
     */
    private JSONObject matchedCompetitors;
    private MatchedCompetitors competitors;
    /**
     * When true, index 0 and index 1 of names, logos, scores and odds are swapped, so the second
     * listed side is shown in the home slot.
     */
    private boolean reversed = false;

    public EventsProcessorGeneity(Context context, boolean reversed) {
        this.context = context;
        this.reversed = reversed;
        this.inflater = LayoutInflater.from(context);
        this.competitors = new MatchedCompetitors(this.context);
        this.matchedCompetitors = competitors.getMatchedCompetitors();
    }

    /**
     * LogoUrl holds pieces joined by the literal "|:|", and Pattern.quote keeps "|" from acting as
     * regex alternation; "a|:|b" gives "b". A missing competitor, a missing key or a value without
     * the separator lands in the catch and returns null, which loopEvents replaces with the
     * generic logo.
     */
    private String getTeamLogo(String name) {
        JSONObject competitor = competitors.getMatchedCompetitor(name, matchedCompetitors);

        try {
            return competitor.getString("LogoUrl").split(Pattern.quote("|:|"))[1];
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    private String getTeamLogoForTeam(String teamId, String shortName) {
        String result = "";

        JSONObject competitor = competitors.getMatchedCompetitor(teamId, shortName, matchedCompetitors);

        String url1 = "";

        try {
            String logos = competitor.getString("LogoUrl");
            String[] logoArray = logos.split(Pattern.quote("|:|"));

            url1 = logoArray[0];

            return logoArray[1];
        } catch (Exception ex) {
            ex.printStackTrace();

            try {
                result = url1.replace("\\", "");
            } catch (Exception ex2) {
                result = "";
            }
        }

        return result;
    }

    /**
     * Starts the row's detail task before reading the teams, so odds arrive later by writing
     * straight into the row's views. The returned odds array is never filled here. Names and logos
     * follow Team order, and an exception partway leaves the later entries null.
     */
    private String[][] loadTeamsForEvent(JSONArray array, String eventID, View view) {
        String[] names = new String[array.length()];
        String[] logos = new String[array.length()];
        String[] odds = new String[array.length()];

        EventDetailTask task = new EventDetailTask(view);
        String[] callPrices = new String[1];
        // The arguments fill the wrapper_url resource's format placeholders in order, with the
        // event passed as "event_id:<id>" after the language parameter.
        callPrices[0] = context.getString(R.string.wrapper_url,
                "geneity", "getInplayEventDetail", "", "",
                "lang:es;event_id:" + eventID, "", "");
        // execute returns immediately, so the task's onPostExecute can run after this row has been
        // added to the container.
        task.execute(callPrices);

        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject team = array.getJSONObject(i);
                JSONObject teamInfo = team.getJSONObject("@attributes");
                names[i] = teamInfo.getString("short_name");
                logos[i] = getTeamLogoForTeam(teamInfo.getString("team_id"), teamInfo.getString("short_name"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return new String[][]{names, logos, odds};
    }

    /**
     * Splits the event name on the literal " v ", so "A v B" gives ["A", "B"]. A name without that
     * separator yields one entry, and loopEvents then fails reading index 1, which ends the whole
     * event loop in its catch.
     */
    private String[][] loadTennisPlayers(String playerNames, String eventID, View view) {
        String[] names = playerNames.split(Pattern.quote(" v "));
        String[] logos = new String[names.length];
        String[] odds = new String[names.length];

        EventDetailTask task = new EventDetailTask(view);
        String[] callPrices = new String[1];
        callPrices[0] = context.getString(R.string.wrapper_url,
                "geneity", "getInplayEventDetail", "", "",
                "lang:es;event_id:" + eventID, "", "");
        task.execute(callPrices);

        for (int i = 0; i < names.length; i++) {
            logos[i] = getTeamLogo(names[i]);
        }

        return new String[][]{names, logos, odds};
    }

    @Override
    public int setupEvents(JSONObject data, LinearLayout container) {
        try {
            container.removeAllViews();

            if (data.has("Sport")) {
                JSONObject sport = data.getJSONObject("Sport");
                this.isTennis = sport.getJSONObject("@attributes").getString("sport_code").equalsIgnoreCase("tenn");
                // getString returns the JSON text of a nested value, and JSONTokener re-parses it
                // only to tell whether SBClass is one object or an array; the real value is then
                // fetched with the matching getter.
                Object regionContainer = new JSONTokener(sport.getString("SBClass")).nextValue();
                if (regionContainer instanceof JSONObject) {
                    JSONObject obj = sport.getJSONObject("SBClass");
                    // In the single-class branch SBType must also be a single object; an SBType
                    // array there throws and ends setup in the catch below.
                    addLeagueSection(obj.getJSONObject("SBType"), sport, container, obj);
                } else if (regionContainer instanceof JSONArray) {
                    JSONArray regions = sport.getJSONArray("SBClass");
                    for (int i = 0; i < regions.length(); i++) {
                        JSONObject region = regions.getJSONObject(i);
                        Object leagueContainer = new JSONTokener(region.getString("SBType")).nextValue();

                        if (leagueContainer instanceof JSONArray) {
                            JSONArray leagues = region.getJSONArray("SBType");
                            for (int j = 0; j < leagues.length(); j++) {
                                JSONObject league = leagues.getJSONObject(j);
                                addLeagueSection(league, sport, container, region);
                            }
                        } else if (leagueContainer instanceof JSONObject) {
                            JSONObject league = region.getJSONObject("SBType");
                            addLeagueSection(league, sport, container, region);
                        }
                    }
                }
            }

        } catch (Exception ex) {
            // An exception stops the walk over the remaining classes, but headers and rows already
            // added stay and are counted.
            ex.printStackTrace();
        }

        if (container.getChildCount() == 0) {
            container.addView(inflater.inflate(R.layout.separator_no_events, container, false));
            return 0;
        } else {
            return container.getChildCount();
        }
    }

    private void addLeagueSection(JSONObject league, JSONObject sport, LinearLayout container, JSONObject parentSection) {
        try {
            // Leagues need events. Tennis leagues are also filtered on the parent SBClass
            // attributes, and that class name also becomes the header.
            if (league.has("Ev") && (!isTennis || isSupportedLeague(parentSection.getJSONObject("@attributes").getString("name"), parentSection.getJSONObject("@attributes").getString("sb_class_id")))) {
                // A single Ev object is wrapped into a one-element array, so loopEvents always
                // receives an array.
                Object eventsContainer = new JSONTokener(league.getString("Ev")).nextValue();

                JSONArray events = new JSONArray();

                if (eventsContainer instanceof JSONObject) {
                    events.put(league.getJSONObject("Ev"));
                } else if (eventsContainer instanceof JSONArray) {
                    events = league.getJSONArray("Ev");
                }

                // The header is added before its rows so they follow it, then removed again below
                // if loopEvents added no rows.
                TextView currentSeparator = (TextView) inflater.inflate(R.layout.separator_league, container, false);

                if (isTennis) {
                    currentSeparator.setText(parentSection.getJSONObject("@attributes").getString("name"));
                } else {
                    currentSeparator.setText(league.getJSONObject("@attributes").getString("name"));
                }

                container.addView(currentSeparator);

                // loopEvents always gets the SBType name as the league, even for tennis, where the
                // header shows the class name.
                int displayedEvents = loopEvents(events, container, sport.getJSONObject("@attributes").getString("sport_code"), league.getJSONObject("@attributes").getString("name"));
                if (displayedEvents == 0) {
                    container.removeView(currentSeparator);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Matches on case-sensitive substrings of the class name, or on the class id being one of a
     * fixed list of ids.
     */
    private boolean isSupportedLeague(String name, String classId) {
        List<String> tennisLeagues = Arrays.asList("25173", "12702", "12877", "12732");

        return name.contains("WTA") || name.contains("ATP") || name.contains("pen") || name.contains("opa")
                || tennisLeagues.contains(classId);

    }

    @Override
    public int loopEvents(JSONArray array, LinearLayout container, String sportCode, String league) {
        int displayedEvents = 0;
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject row = array.getJSONObject(i);
                JSONObject eventInfo = row.getJSONObject("@attributes");

                // An event is kept when it has Teams, or when the sport is tennis and the event is
                // neither virtual nor outright; non-tennis events without Teams are always
                // skipped.
                if (!row.has("Teams") && !(isTennis && isRegularEvent(eventInfo))) {
                    continue;
                }

                View eventRow;

                if (isTennis) {
                    eventRow = inflater.inflate(R.layout.preview_event_tennis_geneity, container, false);
                } else {
                    eventRow = inflater.inflate(R.layout.preview_event_geneity, container, false);
                }

                String[] teamLines;
                String[] logos;
                String[][] content;
                if (isTennis) {
                    content = loadTennisPlayers(eventInfo.getString("name"), eventInfo.getString("ev_id"), eventRow);
                    teamLines = content[0];
                    logos = content[1];
                } else {
                    content = loadTeamsForEvent(row.getJSONObject("Teams").getJSONArray("Team"), eventInfo.getString("ev_id"), eventRow);
                    teamLines = content[0];
                    logos = content[1];
                }

                // Needs at least two entries, and swaps them so the second side fills the home
                // views.
                if (reversed) {
                    String awayName = teamLines[1];
                    String awayLogo = logos[1];

                    teamLines[1] = teamLines[0];
                    logos[1] = logos[0];

                    teamLines[0] = awayName;
                    logos[0] = awayLogo;
                }

                ((TextView) eventRow.findViewById(R.id.txtEventHomeName)).setText(teamLines[0]);
                ((TextView) eventRow.findViewById(R.id.txtEventAwayName)).setText(teamLines[1]);

                if (logos[0] == null) {
                    Picasso.get()
                            .load(R.drawable.generic_logo)
                            .into(((ImageView) eventRow.findViewById(R.id.imgEventHome)));
                } else {
                    Picasso.get()
                            .load(logos[0].replace("http:", "https:"))
                            .error(R.drawable.generic_logo)
                            .into(((ImageView) eventRow.findViewById(R.id.imgEventHome)));
                }

                if (logos[1] == null) {
                    Picasso.get()
                            .load(R.drawable.generic_logo)
                            .into(((ImageView) eventRow.findViewById(R.id.imgEventAway)));
                } else {
                    Picasso.get()
                            .load(logos[1].replace("http:", "https:"))
                            .error(R.drawable.generic_logo)
                            .into(((ImageView) eventRow.findViewById(R.id.imgEventAway)));
                }

                // For a live event, non-tennis rows show score_string here, while tennis scores
                // are left for the detail task's showTennisScores. Events not in play show
                // start_time, with "Z" appended, as an hour and as a day-named date.
                if (eventInfo.getString("inplay_now").equals("Y")) {
                    JSONObject inplayNow = row.getJSONObject("Inplay").getJSONObject("@attributes");
                    ((TextView) eventRow.findViewById(R.id.txtLongDate)).setText(context.getString(R.string.live));

                    if (!isTennis) {
                        String score = inplayNow.getString("score_string");
                        if (reversed) {
                            // Only the first two pieces around "-" are swapped, so "2-1" becomes
                            // "1-2".
                            String[] parts = score.split("-");

                            score = parts[1] + "-" + parts[0];
                        }

                        ((TextView) eventRow.findViewById(R.id.txtEventTime)).setText(score);
                    }
                } else {
                    ((TextView) eventRow.findViewById(R.id.txtEventTime)).setText(DateParser.getDateHour(eventInfo.getString("start_time") + "Z", true));
                    ((TextView) eventRow.findViewById(R.id.txtLongDate)).setText(DateParser.getDateFormatedWithDayName(eventInfo.getString("start_time") + "Z", true));
                }

                View streamAvailable = eventRow.findViewById(R.id.imgStreamAvailablePreview);
                // getString gives the Streams value as JSON text, so an empty "[]" or "{}" (two
                // characters) counts as no stream.
                if (row.has("Streams") && row.getString("Streams").length() > 2) {
                    streamAvailable.setVisibility(View.VISIBLE);
                } else {
                    streamAvailable.setVisibility(View.GONE);
                }

                // The click listener receives the whole event JSON as text together with the sport
                // code, league name, event id and the reversed flag.
                eventRow.setOnClickListener(new GeneityEventClickListener(context, row.toString(), sportCode, league, eventInfo.getString("ev_id"), reversed));
                container.addView(eventRow);
                displayedEvents++;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return displayedEvents;
    }

    /**
     * Verify if event is not an outright or virtual. only for tennis
     */
    private boolean isRegularEvent(JSONObject eventInfo) throws JSONException {
        // A missing flag counts as not virtual or not outright; only the exact value "Y" excludes
        // the event.
        boolean virtualCondition = !eventInfo.has("virtual") || (eventInfo.has("virtual") && !eventInfo.getString("virtual").equals("Y"));
        boolean outrightCondition = !eventInfo.has("outright") || (eventInfo.has("outright") && !eventInfo.getString("outright").equals("Y"));

        return virtualCondition && outrightCondition;
    }

    /**
     * As an inner class it reads reversed and isTennis at completion time.
     */
    private class EventDetailTask extends AsyncTask<String, Void, String> {
        /**
         * The row this task's result is written into.
         */
        View rowView;

        private EventDetailTask(View rowView) {
            this.rowView = rowView;
        }

        protected String fetchDetails(String... wrapperUrl) {
            // Runs on the background thread through doInBackground; its return value becomes the
            // results argument of onPostExecute.
            return HttpReader.executeWS(wrapperUrl[0]);
        }

        @Override
        protected void onPostExecute(String results) {
            try {
                // Any exception while parsing or reading leaves the row with its odds views
                // unchanged.
                ReadContext ctx = JsonPath.parse(results);


                String[] odds = new String[2];

                // reversed is checked before isTennis, so a reversed tennis row also takes this
                // handicap path. The FHOT market is tried only when HCOT gives neither prices nor
                // handicaps.
                if (reversed) {
                    String[] prices = ctx.read("$..Mkt[?(@.@attributes.mkt_sort == 'HCOT')]..us_prc", String[].class);
                    String[] handicaps = ctx.read("$..Mkt[?(@.@attributes.mkt_sort == 'HCOT')]..handicap", String[].class);

                    if (prices.length == 0 && handicaps.length == 0) {
                        prices = ctx.read("$..Mkt[?(@.@attributes.mkt_sort == 'FHOT')]..us_prc", String[].class);
                        handicaps = ctx.read("$..Mkt[?(@.@attributes.mkt_sort == 'FHOT')]..handicap", String[].class);
                    }

                    // Pairs each price with its own side's handicap, reversed like the names.
                    // Handicaps ["-1.5", "+1.5"] and prices ["-110", "+120"] give "(+1.5) +120"
                    // and "(-1.5) -110". With fewer than two of either, both entries stay null and
                    // show as empty text.
                    if (prices.length > 1 && handicaps.length > 1) {
                        odds[0] = "(" + handicaps[1] + ") " + prices[1];
                        odds[1] = "(" + handicaps[0] + ") " + prices[0];

                    }
                } else if (isTennis) {
                    // Tennis reads HTOH selection prices in selection order. Non-tennis reads HHTT
                    // prices and falls back to MRES when there are none.
                    odds = ctx.read("$..Mkt[?(@.@attributes.mkt_sort == 'HTOH')].Seln[*].Price[*].us_prc", String[].class);
                } else {
                    odds = ctx.read("$..Mkt[?(@.@attributes.mkt_sort == 'HHTT')].Seln[*].Price[*].us_prc", String[].class);

                    if (odds.length == 0) {
                        odds = ctx.read("$..Mkt[?(@.@attributes.mkt_sort == 'MRES')].Seln[*].Price[*].us_prc", String[].class);
                    }
                }

                //live now?
                boolean live = ctx.read("$..Ev.@attributes.inplay_now") != null
                        && ctx.read("$.Sport.SBClass.SBType.Ev.@attributes.inplay_now").equals("Y");

                //score update for tennis
                if (isTennis && live) {
                    showTennisScores(rowView, ctx);
                }

                // The number of prices chooses the layout: two fill home and away, three fill
                // home, draw and away, and any other count leaves the odds views as they are.
                if (odds.length == 2) {
                    ((TextView) rowView.findViewById(R.id.txtEventHomeOdds)).setText(odds[0]);
                    ((TextView) rowView.findViewById(R.id.txtEventAwayOdds)).setText(odds[1]);
                    rowView.findViewById(R.id.txtEventHomeOdds).setVisibility(View.VISIBLE);
                    rowView.findViewById(R.id.txtEventAwayOdds).setVisibility(View.VISIBLE);
                } else if (odds.length == 3) {
                    ((TextView) rowView.findViewById(R.id.txtEventHomeOdds)).setText(odds[0]);

                    ((TextView) rowView.findViewById(R.id.txtEventDrawOdds)).setText(odds[1]);


                    ((TextView) rowView.findViewById(R.id.txtEventAwayOdds)).setText(odds[2]);
                    rowView.findViewById(R.id.txtEventHomeOdds).setVisibility(View.VISIBLE);
                    rowView.findViewById(R.id.txtEventDrawOdds).setVisibility(View.VISIBLE);
                    rowView.findViewById(R.id.txtEventAwayOdds).setVisibility(View.VISIBLE);
                }

                // This can only show the stream icon and never hides it, so it adds to what
                // loopEvents decided from the list data. The first Stream entry has to be a
                // non-empty list.
                List<List> streams = ctx.read("$..Streams.Stream");
                if (streams != null && streams.size() > 0 && streams.get(0).size() > 0) {
                    rowView.findViewById(R.id.imgStreamAvailablePreview).setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            return fetchDetails(params);
        }
    }

    /**
     * Each read takes the first match. An empty result makes get(0) throw and skips the remaining
     * updates, but views already set keep their new text. The set line is formatted with the
     * current period number first, then the period count.
     */
    private void showTennisScores(View rowView, ReadContext ctx) {
        try {
            List<String> setNumber = ctx.read("$..Ev.Inplay.@attributes.num_periods");
            List<String> currentSet = ctx.read("$..Ev.Inplay.@attributes.inplay_period_num");
            List<String> homeScore = ctx.read("$..Inplay.Scores.Score[?(@.@attributes.name == 'current_game_score')]..score_a");
            List<String> awayScore = ctx.read("$..Inplay.Scores.Score[?(@.@attributes.name == 'current_game_score')]..score_b");

            ((TextView) rowView.findViewById(R.id.txtEventHomeScore)).setText(homeScore.get(0));
            ((TextView) rowView.findViewById(R.id.txtEventAwayScore)).setText(awayScore.get(0));

            ((TextView) rowView.findViewById(R.id.txtEventTime)).setText(context.getString(R.string.tennis_current_set, currentSet.get(0), setNumber.get(0)));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
