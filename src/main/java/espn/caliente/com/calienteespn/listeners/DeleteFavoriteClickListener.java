/*
 * Deletes one favorite team or league after a yes/no confirmation dialog. A tap builds the dialog,
 * and its positive button calls deleteFavorite with the tapped view's parent row. That removes the
 * matching entry from the JSON array kept by FavoritesHandler, removes the row from its container,
 * saves the array back and asks the handler to check whether the section is now empty.
 */
package espn.caliente.com.calienteespn.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import espn.caliente.com.calienteespn.R;
import espn.caliente.com.calienteespn.utilities.FavoritesHandler;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeleteFavoriteClickListener implements View.OnClickListener {

    private Context context;
    private String favoriteJson;
    private FavoritesHandler favoritesHandler;
    private View itemView;
    private boolean isTeam;

    public DeleteFavoriteClickListener(Context context, String favoriteJson, FavoritesHandler favoritesHandler, View itemView, boolean isTeam) {
        this.context = context;
        this.favoriteJson = favoriteJson;
        this.favoritesHandler = favoritesHandler;
        this.itemView = itemView;
        this.isTeam = isTeam;
    }

    /**
     * Teams match on uid and leagues on name, and only the first match is removed. The count given
     * to checkForEmptyLayout is the container's child count before removal, minus one if a match
     * is found; for example, three rows with a match give 2. If nothing matches, the array is
     * saved unchanged and the row stays.
     */
    private void deleteFavorite(String favoriteJson, View parent, FavoritesHandler favoritesHandler) {
        try {
            JSONObject newFavorite = new JSONObject(favoriteJson);
            JSONArray favorites = new JSONArray(favoritesHandler.getFavorites());
            int totalFavorites = ((LinearLayout) parent.getParent()).getChildCount();

            for (int i = 0; i < favorites.length(); i++) {
                JSONObject favorite = favorites.getJSONObject(i);
                boolean checkUid = isTeam && favorite.getString("uid").equals(newFavorite.getString("uid"));
                boolean checkName = !isTeam && favorite.getString("name").equals(newFavorite.getString("name"));

                if (checkUid || checkName) {
                    favorites.remove(i);
                    ((ViewManager) parent.getParent()).removeView(parent);
                    totalFavorites--;
                    break;
                }
            }

            favoritesHandler.editFavorites(favorites.toString());
            favoritesHandler.checkForEmptyLayout(totalFavorites, itemView);
        } catch (Exception e) {
            // A JSON error ends the method here, skipping the save and the empty check. Such an
            // error comes from a bad favoriteJson, an unreadable stored list, or a missing uid or
            // name key.
            Log.i("Delete favorite", e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        final View parent = (View) v.getParent();
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.confirm_delete_favorite))
                .setPositiveButton(context.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteFavorite(favoriteJson, parent, favoritesHandler);
                    }
                })
                .setNegativeButton(context.getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
