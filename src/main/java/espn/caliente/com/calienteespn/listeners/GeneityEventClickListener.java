/*
 * Opens GeneityEventActivity for one event when the view is tapped. It passes the event's JSON,
 * sport and league slugs, event id and American-sport flag as extras under GeneityEventActivity's
 * keys.
 */
package espn.caliente.com.calienteespn.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import espn.caliente.com.calienteespn.GeneityEventActivity;

public class GeneityEventClickListener implements View.OnClickListener {

    private Context context;
    private String sportSlug;
    private String geneityJson;
    private boolean isAmericanSport;
    private String eventId;
    private String leagueSlug;

    /**
     * Takes its arguments in the same order as EventClickListener, with the JSON string second.
     * All of them except the flag are Strings, so arguments in the wrong order still compile and
     * land under the wrong extras.
     */
    public GeneityEventClickListener(Context context, String geneityJson, String sportSlug, String leagueSlug, String eventId, boolean isAmericanSport) {
        this.context = context;
        this.sportSlug = sportSlug;
        this.geneityJson = geneityJson;
        this.isAmericanSport = isAmericanSport;
        this.eventId = eventId;
        this.leagueSlug = leagueSlug;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, GeneityEventActivity.class);
        intent.putExtra(GeneityEventActivity.GENEITY_JSON, geneityJson);
        intent.putExtra(GeneityEventActivity.SPORT_SLUG, sportSlug);
        intent.putExtra(GeneityEventActivity.LEAGUE_SLUG, leagueSlug);
        intent.putExtra(GeneityEventActivity.IS_AMERICAN_SPORT, isAmericanSport);
        intent.putExtra(GeneityEventActivity.EVENT_ID, eventId);
        context.startActivity(intent);
    }
}
