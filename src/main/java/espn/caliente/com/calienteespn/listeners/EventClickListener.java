/*
 * Opens EventActivity for one event when the view is tapped. It passes the event's JSON, sport and
 * league slugs, event id and American-sport flag as extras under EventActivity's keys.
 */
package espn.caliente.com.calienteespn.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import espn.caliente.com.calienteespn.EventActivity;

public class EventClickListener implements View.OnClickListener {

    private Context context;
    private String sportSlug;
    private String espnJson;
    private boolean isAmericanSport;
    private String eventId;
    private String leagueSlug;

    /**
     * The JSON string comes second, before the slugs. Because the five middle arguments are all
     * Strings, passing them in the wrong order still compiles and puts values under the wrong
     * extras.
     */
    public EventClickListener(Context context, String espnJson, String sportSlug, String leagueSlug, String eventId, boolean isAmericanSport) {
        this.context = context;
        this.sportSlug = sportSlug;
        this.espnJson = espnJson;
        this.isAmericanSport = isAmericanSport;
        this.eventId = eventId;
        this.leagueSlug = leagueSlug;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, EventActivity.class);
        intent.putExtra(EventActivity.ESPN_JSON, espnJson);
        intent.putExtra(EventActivity.SPORT_SLUG, sportSlug);
        intent.putExtra(EventActivity.LEAGUE_SLUG, leagueSlug);
        intent.putExtra(EventActivity.IS_AMERICAN_SPORT, isAmericanSport);
        intent.putExtra(EventActivity.EVENT_ID, eventId);
        context.startActivity(intent);
    }
}
