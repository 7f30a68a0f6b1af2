/*
 * Opens AddFavoriteActivity when the view is tapped. It passes the isTeam flag given at
 * construction under the AddFavoriteActivity.IS_TEAM extra.
 */
package espn.caliente.com.calienteespn.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import espn.caliente.com.calienteespn.AddFavoriteActivity;

public class AddFavoriteClickListener implements View.OnClickListener {

    private Context context;
    private boolean isTeam;

    public AddFavoriteClickListener(Context context, boolean isTeam) {
        this.context = context;
        this.isTeam = isTeam;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, AddFavoriteActivity.class);
        intent.putExtra(AddFavoriteActivity.IS_TEAM, isTeam);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored context is not an
        // Activity, such as an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
