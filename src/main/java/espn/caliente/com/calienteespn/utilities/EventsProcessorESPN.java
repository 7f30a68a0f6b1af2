/*
 * Turns an ESPN scoreboard JSON response into event preview rows inside a LinearLayout.
 * setupEvents clears the container and the seen-id list, then for each league adds a header,
 * delegates to loopEvents, and adds a no-events placeholder when nothing was drawn. loopEvents
 * drops repeated and finished competitions, inflates a tennis or standard row, fills it from
 * parseCompetitors, and attaches a click listener. seenEventIds persists across loopEvents calls,
 * so duplicates are dropped across all leagues in one pass.
 */
package espn.caliente.com.calienteespn.utilities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import espn.caliente.com.calienteespn.R;
import espn.caliente.com.calienteespn.classes.EventsProcesor;
import espn.caliente.com.calienteespn.listeners.EventClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Helper class to parse & show events from espn API
 */
public class EventsProcessorESPN extends EventsProcesor {

    private Context context;
    /**
     * When true, competitor slots 0 and 1 are swapped before display, and the flag is passed on to
     * the click listener.
     */
    private boolean flipSides;

    LayoutInflater inflater;

    /**
     * Competition ids already seen in the current setupEvents pass. It is scanned linearly and
     * cleared only by setupEvents.
     */
    List<String> seenEventIds = new ArrayList<>();

    public EventsProcessorESPN(Context context, boolean flipSides) {
        this.context = context;
        this.flipSides = flipSides;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns parallel arrays of names, logos and scores, each sized to the competitor count. Team
     * names and logos are placed by homeAway (home at 0, anything else at 1). Athlete entries and
     * all scores use the array index. A missing score becomes an empty string, and a missing logo
     * stays null. A JSON error stops the loop and returns what was filled so far.
     */
    private String[][] parseCompetitors(JSONArray competitors) {
        String[] names = new String[competitors.length()];
        String[] logos = new String[competitors.length()];
        String[] scores = new String[competitors.length()];
        try {
            for (int i = 0; i < competitors.length(); i++) {

                JSONObject competidor = competitors.getJSONObject(i);

                if (competidor.has("team")) {
                    JSONObject team = competidor.getJSONObject("team");
                    int current = competidor.getString("homeAway").equals("home") ? 0 : 1;
                    // When location equals name, only one is shown. For example, location "City"
                    // and name "Club" give "City Club".
                    names[current] = team.getString("location").equals(team.getString("name")) ?
                            team.getString("name") : team.getString("location") + " " + team.getString("name");


                    if (team.has("logos")) {
                        logos[current] = team.getJSONObject("logos").getJSONObject("large").getString("href");
                    }
                } else if (competidor.has("athlete")) {
                    JSONObject athlete = competidor.getJSONObject("athlete");
                    names[i] = athlete.getString("displayName");
                    if (athlete.has("country") && athlete.getJSONObject("country").has("flags")) {
                        logos[i] = athlete.getJSONObject("country").getJSONObject("flags").getJSONObject("large").getString("href");
                    }
                }
                scores[i] = competidor.has("score") ? competidor.getString("score") : "";

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return new String[][]{names, logos, scores};
    }

    @Override
    public int loopEvents(JSONArray eventsArr, LinearLayout eventsContainer, String sport, String league) {
        LayoutInflater inflater = LayoutInflater.from(context);
        int eventCount = 0;
        try {

            for (int i = 0; i < eventsArr.length(); i++) {
                JSONObject eventObj = eventsArr.getJSONObject(i);
                JSONArray competitions = eventObj.getJSONArray("competitions");

                for (int j = 0; j < competitions.length(); j++) {
                    JSONObject eventInfo = competitions.getJSONObject(j);
                    String eventId = eventInfo.getString("id");
                    // A repeated id skips all view work. An id is recorded even if the event is
                    // then dropped as finished.
                    if (!seenEventIds.contains(eventId)) {
                        seenEventIds.add(eventId);
                    }else continue;

                    String status = eventInfo.getJSONObject("status").getString("state");
                    // Events in state "post" are not shown. Of the remaining states, only "in"
                    // gets the live treatment below.
                    if (status.equals("post")) continue;

                    View event;
                    boolean isTennis = sport.equals("tennis");
                    if (isTennis) {
                        event = inflater.inflate(R.layout.preview_event_tennis, eventsContainer, false);
                    } else {
                        event = inflater.inflate(R.layout.preview_event, eventsContainer, false);
                    }

                    String[][] namesLogosScores = parseCompetitors(eventInfo.getJSONArray("competitors"));
                    String[] names = namesLogosScores[0];
                    String[] logos = namesLogosScores[1];
                    String[] scores = namesLogosScores[2];

                    // Swaps slots 0 and 1 in all three arrays. With fewer than two competitors the
                    // index-1 read throws, and the outer catch ends the whole loop.
                    if (flipSides) {
                        String tempName, tempLogo, tempScore;
                        tempName = names[1];
                        tempLogo = logos[1];
                        tempScore = scores[1];
                        names[1] = names[0];
                        logos[1] = logos[0];
                        scores[1] = scores[0];
                        names[0] = tempName;
                        logos[0] = tempLogo;
                        scores[0] =tempScore;
                    }

                    TextView txtTeam1 = event.findViewById(R.id.txtEventHomeName);
                    txtTeam1.setText(names[0]);

                    TextView txtTeam2 = event.findViewById(R.id.txtEventAwayName);
                    txtTeam2.setText(names[1]);

                    ImageView imgTeam1 = event.findViewById(R.id.imgEventHome);
                    // A null logo loads the bundled generic image. A URL is switched from http to
                    // https and falls back to the same image on error.
                    if (logos[0] == null)
                        Picasso.get().load(R.drawable.generic_logo).into(imgTeam1);
                    else
                        Picasso.get().load(logos[0].replace("http:", "https:"))
                                .error(R.drawable.generic_logo).into(imgTeam1);

                    ImageView imgTeam2 = event.findViewById(R.id.imgEventAway);
                    if (logos[1] == null)
                        Picasso.get().load(R.drawable.generic_logo).into(imgTeam2);
                    else
                        Picasso.get().load(logos[1].replace("http:", "https:"))
                                .error(R.drawable.generic_logo).into(imgTeam2);

                    // Live tennis rows show each side's score plus the status short detail. Other
                    // sports put the slot-0 score, a dash and the slot-1 score in the time field,
                    // for example "2 - 1".
                    if (eventInfo.getJSONObject("status").getString("state").equals("in")) {
                        ((TextView) event.findViewById(R.id.txtLongDate)).setText(context.getString(R.string.live));
                        if (isTennis) {
                            TextView txtScoreTeam1 =  event.findViewById(R.id.txtEventHomeScore);
                            txtScoreTeam1.setText(scores[0]);
                            TextView txtScoreTeam2 =  event.findViewById(R.id.txtEventAwayScore);
                            txtScoreTeam2.setText(scores[1]);
                            TextView txtShortDetail =  event.findViewById(R.id.txtEventTime);
                            txtShortDetail.setText(eventInfo.getJSONObject("status").getString("shortDetail"));

                        }else{
                            TextView txtTime =  event.findViewById(R.id.txtEventTime);
                            txtTime.setText(scores[0] + " - " + scores[1]);
                        }
                    } else
                    {
                        // Scheduled events show the hour and a weekday date, both parsed in offset
                        // mode.
                        TextView txtTime =  event.findViewById(R.id.txtEventTime);
                        txtTime.setText(DateParser.getDateHour(eventInfo.getString("date"), true));

                        TextView txtDate =  event.findViewById(R.id.txtLongDate);
                        txtDate.setText(DateParser.getDateFormatedWithDayName(eventInfo.getString("date"), true));
                    }
                    // The listener gets the competition JSON as a string and the parent event's
                    // id, not the competition id.
                    event.setOnClickListener(new EventClickListener(context,
                            eventInfo.toString(), sport, league, eventObj.getString("id"), flipSides));

                    eventsContainer.addView(event);
                    // Only rows actually added are counted. setupEvents uses this count to decide
                    // on the no-events placeholder.
                    eventCount++;

                }
            }
        } catch (Exception ex) {
            // A parse error skips all remaining events but leaves rows already added in place.
            ex.printStackTrace();
        }
        return eventCount;

    }

    @Override
    public int setupEvents(JSONObject jsonObject, LinearLayout eventsContainer) {
        try {
            // Only the first sport in the response is rendered.
            JSONObject sportObject = jsonObject.getJSONArray("sports").getJSONObject(0);

            eventsContainer.removeAllViews();
            // Clearing here resets de-duplication on each full refresh, since loopEvents never
            // clears the list.
            seenEventIds.clear();


            if (sportObject.has("leagues")) {
                JSONArray leagues = sportObject.getJSONArray("leagues");

                for (int i = 0; i < leagues.length(); i++) {

                    JSONObject league = leagues.getJSONObject(i);
                    JSONArray events = league.getJSONArray("events");
                    TextView divisionText = (TextView) inflater.inflate(R.layout.separator_league, eventsContainer, false);
                    divisionText.setText(league.getString("name"));
                    eventsContainer.addView(divisionText);
                    // The sport slug selects the tennis layout in loopEvents, and the league id is
                    // passed through to the click listeners.
                    int eventCount = loopEvents(events, eventsContainer, sportObject.getString("slug"), league.getString("id"));

                    if (eventCount == 0) {
                        eventsContainer.addView(inflater.inflate(R.layout.separator_no_events, eventsContainer, false));
                    }
                }
            } else if (sportObject.has("events")) {
                // A response without leagues is treated as one flat event list with an empty
                // league id and no header.
                int eventCount = loopEvents(sportObject.getJSONArray("events"), eventsContainer, sportObject.getString("slug"), "");

                if (eventCount == 0) {
                    eventsContainer.addView(inflater.inflate(R.layout.separator_no_events, eventsContainer, false));
                }
            }

        } catch (
                Exception e)

        {
            e.printStackTrace();
        }
        // Returns every child, including league headers and placeholders, not just event rows.
        // After an error it counts whatever was added before the failure.
        return eventsContainer.getChildCount();
    }
}
