/*
 * Shows the detail screen for one sporting event. onCreate reads the event JSON, the sport and
 * league slugs, a flag for American sports and the event id from intent extras, fills the header
 * and teams from that JSON, and starts an AsyncTask that downloads fuller event detail through
 * HttpReader. When the download returns on the UI thread, applyEventJson renders live goals, set
 * scores or the tennis game score, a stream icon and the market list. Two radio buttons switch
 * between the info views and the markets list. The goal, set and market renderers read team names
 * and logos back from the views that loadTeams fills, and loadTeams runs inside onCreate, before
 * any download result can be delivered.
 */
package espn.caliente.com.calienteespn;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.ReadContext;
import com.squareup.picasso.Picasso;

import espn.caliente.com.calienteespn.listeners.PlaceBetClickListener;
import espn.caliente.com.calienteespn.utilities.DateParser;
import espn.caliente.com.calienteespn.utilities.HttpReader;
import espn.caliente.com.calienteespn.utilities.MatchedCompetitors;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class GeneityEventActivity extends AppCompatActivity {

    /**
     * Keys for the intent extras read in onCreate; the caller must put the event JSON, sport slug,
     * American-sport flag, league slug and event id under these keys.
     */
    public static String GENEITY_JSON = "vftyfvduyjgfu76ghjdghd";
    public static String SPORT_SLUG = "454i54f5WFE54665regtjuef";
    public static String IS_AMERICAN_SPORT = "454i4GT5R44665regtjuef";
    public static String LEAGUE_SLUG = "EWJHEWF44UJGWdf7EYHUG15454";
    public static String EVENT_ID = "EWJHE5454WFUJGWEYHUG15454";
    LayoutInflater inflater;
    LinearLayout setsScroller;
    LinearLayout setsContainer;
    LinearLayout markets;
    LinearLayout mainOddsContainer;
    LinearLayout eventInfo;
    LinearLayout goalsContainer;
    ImageView localLogo;
    ImageView visitLogo;

    SegmentedGroup eventSegmenter;

    TextView homeNameView;
    TextView awayNameView;
    TextView time;
    TextView setsHomeNameView;
    TextView setsAwayNameView;

    RadioButton eventDetailsButton;
    RadioButton eventBetsButton;

    String sportSlug;
    String leagueSlug;
    String homeTeamId;
    String awayTeamId;
    String eventId;

    TextView tennisAwayScoreView;
    TextView tennisHomeScoreView;
    boolean isAmericanSport;
    /**
     * Set in updateEventHeader from inplay_now; it decides whether scores are read in loadTeams
     * and whether applyEventJson renders live goals or sets.
     */
    boolean isInPlay = false;
    /**
     * True only when the sport slug equals "tenn", ignoring case; it selects the tennis header
     * views, name source and stream icon.
     */
    boolean isTennis = false;

    /**
     * JSON passed in the intent, read by updateEventHeader, loadTeams and readScoreParts; the
     * downloaded detail is parsed separately in applyEventJson.
     */
    ReadContext eventContext;
    MatchedCompetitors competitorMatcher;
    /**
     * Table from MatchedCompetitors that getLogoUrl searches by team id.
     */
    JSONObject matchedCompetitors;

    /**
     * Downloads the URL given as the first parameter off the UI thread; onPostExecute then passes
     * the response body to applyEventJson on the UI thread, where views may be changed.
     */
    private class EventDetailTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            return download(params);
        }

        @Override
        protected void onPostExecute(String result) {
            deliverResult(result);
        }

        protected String download(String... params) {
            return HttpReader.executeWS(params[0]);
        }
        protected void deliverResult(String result) {
            applyEventJson(result);
        }
    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras no layout is set and nothing is loaded.
        if (getIntent().getExtras() != null) {
            try {
                // The layout must be set before bindViews, because findViewById finds nothing
                // until it is inflated.
                setContentView(R.layout.activity_event);
                bindViews();

                eventContext = JsonPath.parse(getIntent().getExtras().getString(GENEITY_JSON));
                sportSlug = getIntent().getExtras().getString(SPORT_SLUG);
                isAmericanSport = getIntent().getExtras().getBoolean(IS_AMERICAN_SPORT);
                eventId = getIntent().getExtras().getString(EVENT_ID);
                leagueSlug = getIntent().getExtras().getString(LEAGUE_SLUG);
                competitorMatcher = new MatchedCompetitors(this);
                matchedCompetitors = competitorMatcher.getMatchedCompetitors();
                // Tennis hides the general header; other sports hide the tennis header and either
                // the goals container (American sports) or the sets container.
                if(sportSlug.equalsIgnoreCase("tenn")){
                    findViewById(R.id.eventHeader).setVisibility(View.GONE);
                    isTennis = true;
                }else{
                    findViewById(R.id.eventTennisHeader).setVisibility(View.GONE);
                    findViewById(isAmericanSport ? R.id.eventGoalsContainer : R.id.eventSetsContainer).setVisibility(View.GONE);
                }
                // The URL comes from a string resource template; the event id is sent as
                // "lang:es;event_id:<id>". The task starts before updateEventHeader, but its
                // result is posted to the UI thread and so is applied only after onCreate returns.
                new EventDetailTask().execute(new String[]{getString(R.string.wrapper_url, "geneity", "getInplayEventDetail", sportSlug, "", "lang:es;event_id:" + eventId, "", "")});
                updateEventHeader();

            } catch (Exception e) {
                Log.i("favorite activity", e.getMessage());
                showErrorAndFinish();
            }
        }
    }
    private String getLogoUrl(String teamId){
        JSONObject geneityTeamMatch = competitorMatcher.getMatchedCompetitor(teamId,matchedCompetitors);
        try {
            String geneityLogo = geneityTeamMatch.getString("LogoUrl");
            String[] geneityLogoParts = geneityLogo.split(Pattern.quote("|:|"));
            return geneityLogoParts[1];
        }catch(Exception ex){
            ex.printStackTrace();
            showErrorAndFinish();
            return "";
        }
    }
    /**
     * Splits the inplay score_string on "-": "2-1" gives ["2", "1"], in the JSON's team order.
     */
    private String[] readScoreParts(){
        return eventContext.read("$.Inplay.@attributes.score_string",String.class).split("-");
    }
    private void updateEventHeader(){
        try {
            TextView statusText = (TextView) findViewById(R.id.txtEventStatus);
            TextView txtTennisStatus = (TextView) findViewById(R.id.txtEventTennisStatus);
            LinearLayout goalsContainer = (LinearLayout) findViewById(R.id.eventGoalsContainer);
            LinearLayout setsContainer = (LinearLayout) findViewById(R.id.eventSetsContainer);
            time = (TextView) findViewById(R.id.txtEventTime);
            // Converted through Object so any JSON type becomes a string; the appended "Z" gives
            // DateParser an ISO 8601 time marked as UTC.
            String dateTime = String.valueOf((Object) eventContext.read("$.@attributes.start_time"));
            String startTime = dateTime + "Z";

            String inplayNow = eventContext.read("$.@attributes.inplay_now");
            // Only the exact value "Y" counts as live; null or any other value means not started.
            isInPlay = inplayNow != null && inplayNow.equals("Y");

            // Before the start, the status shows "today" or the day and the time view shows the
            // hour; both score containers are hidden.
            if (!isInPlay) {
                statusText.setText(DateParser.isToday(startTime) ? getString(R.string.today) : DateParser.getDateDay(startTime));
                time.setText(DateParser.getDateHour(startTime, true));
                goalsContainer.setVisibility(View.GONE);
                setsContainer.setVisibility(View.GONE);
                if(isTennis){
                    txtTennisStatus.setText(DateParser.getDateFormated(startTime));
                }
            } else {
                // While live, American sports hide the goals container and the others hide the
                // sets container.
                if (isAmericanSport) {
                    goalsContainer.setVisibility(View.GONE);
                } else {
                    setsContainer.setVisibility(View.GONE);
                }
                if(isTennis){
                    // The tennis status shows the first inplay_period_num found anywhere under
                    // Inplay.
                    txtTennisStatus.setText(getString(R.string.tennis_live_set,((List) eventContext.read("$..Inplay.@attributes.inplay_period_num")).get(0)));
                }else {
                    statusText.setText(getString(R.string.live));
                }
            }
            // Stream availability is checked here with the intent JSON and again with the
            // downloaded JSON; either check can show the icon and neither hides it.
            showStreamPreview(eventContext);
            // loadTeams depends on isInPlay and the time view, both set above.
            loadTeams();
        }catch(Exception ex){
            ex.printStackTrace();
            showErrorAndFinish();
        }
    }
    private void bindViews(){
        inflater = LayoutInflater.from(this);
        setsHomeNameView = (TextView) findViewById(R.id.txt_sets_home_team_name);
        setsAwayNameView = (TextView) findViewById(R.id.txt_sets_away_team_name);
        setsContainer = (LinearLayout) findViewById(R.id.eventSetsContainer);
        setsScroller = (LinearLayout)findViewById(R.id.scroller_sets);
        eventInfo = (LinearLayout) findViewById(R.id.eventInfo);
        goalsContainer = (LinearLayout)findViewById(R.id.eventGoalsContainer);
        // Starts hidden; showGoals and the details tab make it visible.
        goalsContainer.setVisibility(View.GONE);
        mainOddsContainer = (LinearLayout) findViewById(R.id.eventMainOddsContainer);
        mainOddsContainer.setVisibility(View.VISIBLE);
        eventSegmenter = (SegmentedGroup) findViewById(R.id.eventSegmenter);
        eventSegmenter.setVisibility(View.VISIBLE);
        markets = (LinearLayout)findViewById(R.id.marketsContainer);
        eventDetailsButton = (RadioButton) findViewById(R.id.btnEventDetails);
        eventBetsButton = (RadioButton) findViewById(R.id.btnEventBets);
        tennisHomeScoreView = (TextView)findViewById(R.id.txtEventTennisHomeScore);
        tennisAwayScoreView = (TextView)findViewById(R.id.txtEventTennisAwayScore);

        // Details tab: hides the markets and shows the info sections; the last line then keeps the
        // goals container visible only for the slug "foot", overriding the line before it.
        eventDetailsButton.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    markets.setVisibility(View.GONE);
                    setsContainer.setVisibility(View.VISIBLE);
                    setsScroller.setVisibility(View.VISIBLE);
                    goalsContainer.setVisibility(View.VISIBLE);
                    mainOddsContainer.setVisibility(View.VISIBLE);
                    eventInfo.setVisibility(View.VISIBLE);
                    goalsContainer.setVisibility( sportSlug.equalsIgnoreCase("foot") ? View.VISIBLE : View.GONE );

                }
            }
        );

        // Bets tab: shows only the markets list.
        eventBetsButton.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                        markets.setVisibility(View.VISIBLE);
                        setsContainer.setVisibility(View.GONE);
                        setsScroller.setVisibility(View.GONE);
                        mainOddsContainer.setVisibility(View.GONE);
                        eventInfo.setVisibility(View.GONE);
                        goalsContainer.setVisibility(View.GONE);

                }
            }
        );
    }
    private void loadTeams(){
        try{
            localLogo = new ImageView(this);
            visitLogo = new ImageView(this);
            // Tennis splits the event name on " v ", so "A v B" gives ["A", "B"], and those names
            // also serve as ids for the logo lookup. Other sports read team_id and name under
            // Teams when Teams.Team is present; otherwise the arrays stay filled with nulls.
            String[] teamIds = new String[2];
            String[] teamNames = new String[2];
            String[] teamScores = {"", ""};

            if (isTennis) {
                homeNameView = (TextView)findViewById(R.id.txtEventTennisHomeName);
                awayNameView = (TextView)findViewById(R.id.txtEventTennisAwayName);
                localLogo = (ImageView) findViewById(R.id.imgEventTennisHome);
                visitLogo = (ImageView) findViewById(R.id.imgEventTennisAway);

                String eventName = eventContext.read("$.@attributes.name", String.class);
                teamIds = eventName.split(" v ");
                teamNames = teamIds;

            } else if(eventContext.read("$.Teams.Team") != null){
                homeNameView = (TextView) findViewById(R.id.txtEventHomeName);
                awayNameView = (TextView) findViewById(R.id.txtEventAwayName);
                localLogo = (ImageView) findViewById(R.id.imgEventHome);
                visitLogo = (ImageView) findViewById(R.id.imgEventAway);


                teamIds = eventContext.read("$.Teams..team_id", String[].class);
                teamNames = eventContext.read("$.Teams..name", String[].class);
            }

            // Logos are resolved for ids 0 and 1 before any swap, so they move along with the
            // names.
            String[] logos = { getLogoUrl(teamIds[0]) , getLogoUrl(teamIds[1]) };

            if(isInPlay) {
                teamScores = readScoreParts();
            }
            // For American sports, names, logos and scores at index 0 and 1 are swapped, so the
            // second JSON team appears in the home views; teamIds are not swapped, so homeTeamId
            // keeps the first JSON team.
            if(isAmericanSport){
                String tmpName = teamNames[1], tmpLogo = logos[1], tmpScore = teamScores[1];
                teamNames[1] = teamNames[0];
                logos[1] = logos[0];teamScores[1] = teamScores[0];
                teamNames[0] = tmpName; logos[0] = tmpLogo;
                teamScores[0] = tmpScore;
            }
            homeTeamId = teamIds[0]; awayTeamId = teamIds[1];
            homeNameView.setText(teamNames[0]);
            awayNameView.setText(teamNames[1]);

            // While live, tennis score views get "..." until showTennisGameScore fills them; other
            // sports write the score into the time view, e.g. "2-1".
            if(isInPlay){
                if (isTennis ) {
                    tennisHomeScoreView.setText("...");
					tennisAwayScoreView.setText("...");
                } else {
                    time.setText(teamScores[0] + "-" + teamScores[1]);
                }
            }
            // A null logo loads the generic drawable; otherwise "http:" becomes "https:" and the
            // generic drawable is used if loading fails.
            if(logos[0] == null)
            {
                Picasso.get().load(R.drawable.generic_logo).into(localLogo);
            }else {
                Picasso.get().load(logos[0].replace("http:", "https:")).error(R.drawable.generic_logo).into(localLogo);
            }
            if(logos[1] == null)
            {
                Picasso.get().load(R.drawable.generic_logo).into(localLogo);
            }else{
                Picasso.get().load(logos[1].replace("http:", "https:")).error(R.drawable.generic_logo).into(visitLogo);

            }

        }catch(Exception ex){
            ex.printStackTrace();
            showErrorAndFinish();
        }
    }
    private void showGoals(ReadContext context){
        try{
            // Collects incidents whose type attribute is GOAL from the downloaded JSON.
            List goals = context.read(
                    "$..Ev.Incidents[*][?(@.@attributes.type == 'GOAL')]"
            );
            // The shown score comes from the intent JSON, not the downloaded one.
            String[] scores = readScoreParts();
            time.setText(scores[0] + "-" + scores[1]);

            for (int i = 0; i < goals.size(); i++) {
                JSONObject goalInfo = new JSONObject((LinkedHashMap) goals.get(i));
                RelativeLayout goal = (RelativeLayout)inflater.inflate(R.layout.event_goal, goalsContainer,false);

                TextView goalMinView = (TextView) goal.findViewById(R.id.txt_goal_min);
                TextView goalTeamNameView = (TextView) goal.findViewById(R.id.txt_goal_team_name);
                TextView goalPlayerNameView = (TextView) goal.findViewById(R.id.txt_goal_player_name);
                ImageView goalLogo = (ImageView) goal.findViewById(R.id.img_goal_logo);

                String goalTeamId = goalInfo.getString("team_id");
                // Any team_id other than homeTeamId is shown as the away side.
                boolean isHomeGoal = goalTeamId.equals(homeTeamId);
                goalMinView.setText(goalInfo.getString("inplay_total_mins"));
                goalTeamNameView.setText(isHomeGoal?homeNameView.getText():awayNameView.getText());
                goalLogo.setImageDrawable(isHomeGoal?localLogo.getDrawable():visitLogo.getDrawable());
                goalPlayerNameView.setText("");
                goalsContainer.addView(goal);
            }
            // The container is made visible only when it holds more than one child view.
            if(goalsContainer.getChildCount() > 1){
                goalsContainer.setVisibility(View.VISIBLE);
            }
        }catch(Exception ex){
            Log.i("Excep setting goals",ex.getMessage());
            showErrorAndFinish();
        }
    }
    /**
     * Parses the downloaded detail and labels the season with the league slug. While live, the
     * slug picks the view: "foot" for goals, "tenn" or "TEEN" for tennis sets and game score,
     * anything else for period sets; the String switch is case-sensitive, unlike the check in
     * onCreate.
     */
    private void applyEventJson(String json){
        try{
            DocumentContext context = JsonPath.parse(json);
            TextView txtSeason = (TextView) findViewById(R.id.txt_game_info_season);
            TextView txtStadium = (TextView) findViewById(R.id.txt_game_info_stadium);

            txtSeason.setText(leagueSlug);

            if(isInPlay) {
                switch (sportSlug) {
                    case "foot":
                        showGoals(context);
                        break;
					case "TEEN":
					case "tenn":
						showTennisSets(context);
						showTennisGameScore(context);
						break;
				default:
					showSets(context);
			}
			}
			// Stream icon and markets are rendered whether or not the event is live.
			showStreamPreview(context);
			showMarkets(context);


		} catch (Exception ex) {
			ex.printStackTrace();
			showErrorAndFinish();
		}
	}
	/**
	 * Adds one row per period from the score_a and score_b lists, numbered from 1, only when both
	 * lists are non-null. American sports fill the columns the other way round, to match the names
	 * swapped in loadTeams. A visitScores list shorter than localScores throws, and the catch
	 * finishes the screen.
	 */
	private void showSets(ReadContext context) {
		try {
			setsHomeNameView.setText(homeNameView.getText());
			setsAwayNameView.setText(awayNameView.getText());
			List<String> localScores = context.read("$..Inplay..PeriodScore..@attributes.score_a");
            List<String> visitScores = context.read("$..Inplay..PeriodScore..@attributes.score_b");
            if(localScores != null && visitScores != null){
            for (int i = 0; i < localScores.size(); i++) {
                LinearLayout set = (LinearLayout) inflater.inflate(R.layout.event_set, setsScroller, false);

                TextView setNumber = (TextView) set.findViewById(R.id.txt_set_number);
                TextView homeSetScore = (TextView) set.findViewById(R.id.txt_sets_home_value);
                TextView awaySetScore = (TextView) set.findViewById(R.id.txt_sets_away_value);

                setNumber.setText(String.valueOf(i + 1));

                if(!isAmericanSport) {
                    homeSetScore.setText(localScores.get(i));
                    awaySetScore.setText(visitScores.get(i));
                }else{
                    homeSetScore.setText(visitScores.get(i));
                    awaySetScore.setText(localScores.get(i));
                }
                setsScroller.addView(set);
            }
                setsScroller.setVisibility(View.VISIBLE);
            }

            // Logs the number of rows now in the sets scroller.
            Log.i("count",String.valueOf(setsScroller.getChildCount()));

        }catch(Exception ex){
            Log.i("Excep",ex.getMessage());
            showErrorAndFinish();
        }
    }
    /**
     * The first match of "$..Mkt" is taken as the list of market groups. The main odds come from
     * HCOT with FHOT as fallback for American sports, HTOH for tennis, and HHTT with DNOB as
     * fallback otherwise. All groups are then listed in the markets view. Exceptions here are only
     * printed, so the screen stays open.
     */
    private void showMarkets(ReadContext context){
        try{
        List eventMarkets = context.read(
                "$..Mkt"
        );

        if(eventMarkets != null) {
            List eventMarketGroups;
            // A group node may be a JSON array or a single object; both become a list here.
            if (eventMarkets.get(0) instanceof List) {
                eventMarketGroups = (List) eventMarkets.get(0);
            } else {
                eventMarketGroups = new ArrayList();
                eventMarketGroups.add(eventMarkets.get(0));
            }
                findViewById(R.id.eventMainOddsContainer).setVisibility(View.VISIBLE);
                TextView mainHomeName = (TextView) findViewById(R.id.txtMainMarketNameHome);
                TextView mainAwayName = (TextView) findViewById(R.id.txtMainMarketNameAway);
                TextView mainHomeOdds = (TextView) findViewById(R.id.txtMainMarketOddsHome);
                TextView mainAwayOdds = (TextView) findViewById(R.id.txtMainMarketOddsAway);
                TextView mainMarketName = (TextView) findViewById(R.id.txtMainMarketName);
                TextView txtMoreMarkets = (TextView) findViewById(R.id.txtMoreMarkets);
                String[] mainOdds = new String[2];
                mainHomeName.setText(homeNameView.getText());
                mainAwayName.setText(awayNameView.getText());
                String[] betRefs;
                String marketName = "";
                if (isAmericanSport) {
                    String[] spreadOdds = context.read("$..Mkt[?(@.@attributes.mkt_sort == 'HCOT')]..us_prc", String[].class);
                    String[] spreads = context.read("$..Mkt[?(@.@attributes.mkt_sort == 'HCOT')]..handicap", String[].class);
                    betRefs = context.read("$..Mkt[?(@.@attributes.mkt_sort == 'HCOT')]..bet_ref", String[].class);
                    marketName = "Handicap (including Overtime)";
                    // FHOT is read only when HCOT gives neither prices nor handicaps.
                    if (spreadOdds.length == 0 && spreads.length == 0) {
                        spreadOdds = context.read("$..Mkt[?(@.@attributes.mkt_sort == 'FHOT')]..us_prc", String[].class);
                        spreads = context.read("$..Mkt[?(@.@attributes.mkt_sort == 'FHOT')]..handicap", String[].class);
                        betRefs = context.read("$..Mkt[?(@.@attributes.mkt_sort == 'FHOT')]..bet_ref", String[].class);
                    }
                    // Odds and handicaps are attached only when there are at least two of each;
                    // otherwise mainOdds stays {null, null}.
                    if (spreadOdds.length > 1 && spreads.length > 1) {
                        mainOdds[0] = spreadOdds[1];
                        mainOdds[1] = spreadOdds[0];
                        betRefs = new String[]{betRefs[1], betRefs[0]};
                        // Prices, bet refs and handicaps are attached in reverse index order, in
                        // line with the name reversal in loadTeams.
                        mainHomeName.append(" (" + spreads[1] + ") ");
                        mainAwayName.append(" (" + spreads[0] + ") ");
                    }
                } else if(this.isTennis) {
                    mainOdds = context.read("$..Mkt[?(@.@attributes.mkt_sort == 'HTOH')].Seln[*].Price[*].us_prc",String[].class);
                    betRefs = context.read("$..Mkt[?(@.@attributes.mkt_sort == 'HTOH')]..bet_ref", String[].class);
                    marketName = "Money Line - Action";
                }else{
                    mainOdds = context.read("$..Mkt[?(@.@attributes.mkt_sort == 'HHTT')].Seln[*].Price[*].us_prc",String[].class);
                    betRefs = context.read("$..Mkt[?(@.@attributes.mkt_sort == 'HHTT')]..bet_ref", String[].class);
                    marketName = "Money Line - Action";
                    // DNOB is used only when HHTT gives no prices, and the label changes with it.
                    if(mainOdds.length == 0) {
                        mainOdds = context.read("$..Mkt[?(@.@attributes.mkt_sort == 'DNOB')].Seln[*].Price[*].us_prc", String[].class);
                        betRefs = context.read("$..Mkt[?(@.@attributes.mkt_sort == 'DNOB')]..bet_ref", String[].class);
                        marketName = "Apuesta sin empate";
                    }
                }
                

                // Needs at least two entries in mainOdds and betRefs; with fewer, the index throws
                // and the catch below skips the market list.
                mainHomeOdds.setText(mainOdds[0]);
                mainHomeOdds.setOnClickListener(new PlaceBetClickListener(this, betRefs[0]));
                mainAwayOdds.setText(mainOdds[1]);
                mainAwayOdds.setOnClickListener(new PlaceBetClickListener(this, betRefs[1]));
                mainMarketName.setText(marketName);
                // Counts the groups after the first, e.g. 5 groups gives "+ 4 apuestas >".
                // Clicking it calls performClick on the bets tab, which runs that tab's listener.
                txtMoreMarkets.setText("+ " + (eventMarketGroups.size() - 1) + " apuestas >");
                txtMoreMarkets.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        eventBetsButton.performClick();
                    }
                });

                for (int i = 0; i < eventMarketGroups.size(); i++) { // iteriere durch die market groups

                    // Each group adds a separator with the group name and then one line per Seln
                    // entry. Seln must be a JSON array here, since getJSONArray throws on a single
                    // object.
                    JSONObject marketGroup = new JSONObject((LinkedHashMap) eventMarketGroups.get(i));
                    JSONObject marketGroupAttributes = marketGroup.getJSONObject("@attributes");
                    JSONArray markets = marketGroup.getJSONArray("Seln");

                    TextView separator = (TextView)inflater.inflate(R.layout.separator_league,this.markets,false);
                    separator.setText(marketGroupAttributes.getString("name"));
                    this.markets.addView(separator);

                    for (int m = 0; m < markets.length(); m++) { // iteriere in einem markt

                        JSONObject market = markets.getJSONObject(m);
                        JSONObject marketAttributes = market.getJSONObject("@attributes");
                        final LinearLayout eventMarket = (LinearLayout) inflater.inflate(R.layout.event_single_market_line, this.markets, false);
                        TextView txtMarketName = (TextView) eventMarket.findViewById(R.id.txtMainMarketName);
                        TextView txtMarketOdds = (TextView) eventMarket.findViewById(R.id.txtMainMarketOdds);

                        // Without a Price object the odds show "-" and the line gets no bet
                        // listener.
                        if (market.has("Price")) {
                            JSONObject marketPrice = market.getJSONObject("Price").getJSONObject("@attributes");
                            txtMarketOdds.setText(marketPrice.getString("us_prc"));
                            txtMarketOdds.setOnClickListener(new PlaceBetClickListener(this, marketPrice.getString("bet_ref")));
                        }
                        else{
                            txtMarketOdds.setText("-");
                        }

                        txtMarketName.setText(marketAttributes.getString("name"));

                        // A handicap attribute, when present, is shown after the selection name,
                        // e.g. "Team (-3.5)".
                        if (marketAttributes.has("handicap"))
                            txtMarketName.append(" (" + marketAttributes.getString("handicap") + ")");

                        this.markets.addView(eventMarket);

                }



            }
        }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Shows the first current_game_score pair. This method has no catch, so a missing score throws
     * into applyEventJson's catch, which finishes the screen.
     */
    private void showTennisGameScore(ReadContext context){
        List<String> localScores = context.read("$..Inplay.Scores.Score[?(@.@attributes.name == 'current_game_score')]..score_a");
        List<String> visitScores = context.read("$..Inplay.Scores.Score[?(@.@attributes.name == 'current_game_score')]..score_b");

        tennisHomeScoreView = (TextView)findViewById(R.id.txtEventTennisHomeScore);
        tennisAwayScoreView = (TextView)findViewById(R.id.txtEventTennisAwayScore);

        tennisHomeScoreView.setText(localScores.get(0));
        tennisAwayScoreView.setText(visitScores.get(0));
    }
    private void showTennisSets(ReadContext context){
        try {
            // Matches score entries whose name starts with "set_", ignoring case, one row per set
            // in list order.
            List<String> localScores = context.read("$..Inplay.Scores.Score[?(@.@attributes.name =~ /set_.*/i )]..score_a");
            List<String> visitScores = context.read("$..Inplay.Scores.Score[?(@.@attributes.name =~ /set_.*/i )]..score_b");

            setsHomeNameView.setText(homeNameView.getText());
            setsAwayNameView.setText(awayNameView.getText());

            for (int i = 0; i < localScores.size(); i++) {
                LinearLayout set = (LinearLayout) inflater.inflate(R.layout.event_set, setsScroller, false);

                TextView setNumber = (TextView) set.findViewById(R.id.txt_set_number);
                TextView homeSetScore = (TextView) set.findViewById(R.id.txt_sets_home_value);
                TextView awaySetScore = (TextView) set.findViewById(R.id.txt_sets_away_value);

                setNumber.setText(String.valueOf(i + 1));
                homeSetScore.setText(localScores.get(i));
                awaySetScore.setText(visitScores.get(i));
                setsScroller.addView(set);
            }
            // The sets container is shown only when at least one row exists in the scroller.
            if (setsScroller.getChildCount() > 0) {
                setsContainer.setVisibility(View.VISIBLE);
            }
        }catch(Exception ex){
            ex.printStackTrace();
            showErrorAndFinish();
        }
    }
    /**
     * Shows the error toast and closes the activity; most catch blocks call it, so one failed step
     * ends the whole screen.
     */
    private void showErrorAndFinish(){
        Toast.makeText(this,getString(R.string.error_processing_geneity_event),Toast.LENGTH_LONG).show();
        finish();
    }

    private void showStreamPreview(ReadContext context) {
        // Collects every Streams.Stream node under the given JSON.
        List availableStreams = context.read("$..Streams.Stream");

        // Shows nothing unless the first match is a non-empty list; the first element is cast to
        // List, so a single object there throws to the caller's catch.
        if(availableStreams == null || availableStreams.size() == 0 || ((List)availableStreams.get(0)).size() <= 0) return;

        // Tennis and the other sports use separate stream icons.
        findViewById(isTennis ? R.id.imgTennisStreamAvailablePreview : R.id.imgStreamAvailablePreview).setVisibility(View.VISIBLE);
    }


}
