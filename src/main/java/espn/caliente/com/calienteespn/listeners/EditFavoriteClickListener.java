/*
 * Switches the favorite teams or leagues section between normal and edit mode on each tap. The
 * isTeam flag picks which label and container to look up in the Activity, and the label's text is
 * the only mode state. Entering edit mode shows each row's delete and reorder controls, hides its
 * arrow and makes the row unclickable; exiting reverses this.
 */
package espn.caliente.com.calienteespn.listeners;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import espn.caliente.com.calienteespn.R;

public class EditFavoriteClickListener implements View.OnClickListener {

    private boolean isTeam;
    private Context context;

    public EditFavoriteClickListener(Context context, boolean isTeam) {
        this.context = context;
        this.isTeam = isTeam;
    }

    private void exitEditMode(LinearLayout favoritesContainer) {
        for (int i = 0; i < favoritesContainer.getChildCount(); i++) {
            // Each child of the container must be a RelativeLayout that holds the delete, reorder
            // and arrow views, or the cast or the findViewById call fails.
            RelativeLayout currentFavorite = (RelativeLayout) favoritesContainer.getChildAt(i);
            currentFavorite.setClickable(true);
            currentFavorite.findViewById(R.id.imgDeleteFavorite).setVisibility(View.GONE);
            currentFavorite.findViewById(R.id.btnReorderFavorite).setVisibility(View.GONE);
            currentFavorite.findViewById(R.id.imgFavoriteArrow).setVisibility(View.VISIBLE);
        }
    }

    private void enterEditMode(LinearLayout favoritesContainer) {
        for (int i = 0; i < favoritesContainer.getChildCount(); i++) {
            RelativeLayout currentFavorite = (RelativeLayout) favoritesContainer.getChildAt(i);
            currentFavorite.setClickable(false);
            currentFavorite.findViewById(R.id.imgDeleteFavorite).setVisibility(View.VISIBLE);
            currentFavorite.findViewById(R.id.btnReorderFavorite).setVisibility(View.VISIBLE);
            currentFavorite.findViewById(R.id.imgFavoriteArrow).setVisibility(View.GONE);
        }
    }

    /**
     * The context must be the Activity whose layout holds these ids. If the label reads the edit
     * string, edit mode is entered and the label changes to the finish string; any other text
     * exits edit mode.
     */
    private void toggleEditMode(Context context, boolean isTeam) {
        TextView editSwitcher;
        LinearLayout favoritesContainer;

        if (isTeam) {
            editSwitcher = ((Activity) context).findViewById(R.id.txtEditFavoriteTeam);
            favoritesContainer = ((Activity) context).findViewById(R.id.favoriteTeamsContainer);
        } else {
            editSwitcher = ((Activity) context).findViewById(R.id.txtEditFavoriteLeague);
            favoritesContainer = ((Activity) context).findViewById(R.id.favoriteLeaguesContainer);
        }

        if (editSwitcher.getText().equals(context.getString(R.string.edit))) {
            editSwitcher.setText(context.getString(R.string.finish));
            enterEditMode(favoritesContainer);
        } else {
            editSwitcher.setText(context.getString(R.string.edit));
            exitEditMode(favoritesContainer);
        }
    }

    @Override
    public void onClick(View v) {
        toggleEditMode(context, isTeam);
    }
}
