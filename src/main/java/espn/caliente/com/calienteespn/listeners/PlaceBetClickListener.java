/*
 * Sends a view intent for the bet-slip address built from the place_bet_url resource and one
 * bet_ref.
 */
package espn.caliente.com.calienteespn.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import espn.caliente.com.calienteespn.R;

/**
 * Opens the sportsbook's bet slip for one selection, given by its bet_ref.
 */
public class PlaceBetClickListener implements View.OnClickListener {

    private Context context;
    private String betRef;

    public PlaceBetClickListener(Context context, String betRef) {
        this.context = context;
        this.betRef = betRef;
    }

    @Override
    public void onClick(View v) {
        // The ref is percent-encoded before formatting, so "a b" becomes "a%20b"; with no app for
        // the address, startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(context.getString(R.string.place_bet_url, Uri.encode(betRef)))));
    }
}
