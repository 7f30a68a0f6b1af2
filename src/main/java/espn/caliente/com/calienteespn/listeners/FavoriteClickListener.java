/*
 * Opens FavoriteActivity for one favorite when the view is tapped, passing its JSON string and
 * whether it is a team.
 */
package espn.caliente.com.calienteespn.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import espn.caliente.com.calienteespn.FavoriteActivity;

public class FavoriteClickListener implements View.OnClickListener {

    private Context context;
    private String favoriteJson;
    private boolean isTeam;

    public FavoriteClickListener(Context context, String favoriteJson, boolean isTeam) {
        this.context = context;
        this.favoriteJson = favoriteJson;
        this.isTeam = isTeam;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, FavoriteActivity.class);
        intent.putExtra(FavoriteActivity.IS_TEAM, isTeam);
        intent.putExtra(FavoriteActivity.FAV_JSON, favoriteJson);
        // Unlike AddFavoriteClickListener, no FLAG_ACTIVITY_NEW_TASK is set before the activity is
        // started.
        context.startActivity(intent);
    }
}
