/*
 * Keeps the stored order of favorites in step with drag reordering in a DragLinearLayout. On each
 * swap it reads the JSON array from FavoritesHandler and turns it into a list of strings. It then
 * maps both layout positions to stored indices, moves the dragged entry and saves the rebuilt
 * array back through the handler.
 */
package espn.caliente.com.calienteespn.listeners;

import android.util.Log;
import android.view.View;

import com.jmedeisis.draglinearlayout.DragLinearLayout;

import espn.caliente.com.calienteespn.utilities.FavoritesHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FavoriteOnSwapListener implements DragLinearLayout.OnViewSwapListener {

    private FavoritesHandler favoritesHandler;

    public FavoriteOnSwapListener(FavoritesHandler favoritesHandler) {
        this.favoritesHandler = favoritesHandler;
    }

    /**
     * A parse failure stops the loop, so the result holds only the entries that came before the
     * bad one.
     */
    private JSONArray toJsonArray(ArrayList<String> elements) {
        JSONArray array = new JSONArray();

        if (elements != null) {
            try {
                for (int i = 0; i < elements.size(); i++) {
                    array.put(new JSONObject(elements.get(i)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return array;
    }

    private ArrayList<String> toStringList(JSONArray elements) {
        ArrayList<String> array = new ArrayList<>();

        if (elements != null) {
            try {
                for (int i = 0; i < elements.length(); i++) {
                    array.add(elements.get(i).toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return array;
    }

    @Override
    public void onSwap(View firstView, int firstPosition, View secondView, int secondPosition) {
        try {
            JSONArray favoritesArray = new JSONArray(favoritesHandler.getFavorites());
            ArrayList<String> newFavorites = toStringList(favoritesArray);

            // Layout positions run in reverse order of the stored favorites
            firstPosition = (favoritesArray.length() - 1) - firstPosition;
            // With four favorites, layout positions 0 and 1 become stored indices 3 and 2, and the
            // entry at 3 is removed and reinserted at 2. This is a move rather than a swap, and
            // the two give the same result only when the positions are adjacent.
            secondPosition = (favoritesArray.length() - 1) - secondPosition;

            String content = newFavorites.get(firstPosition);
            newFavorites.remove(firstPosition);
            newFavorites.add(secondPosition, content);

            JSONArray editedFavorites = toJsonArray(newFavorites);

            favoritesHandler.editFavorites(editedFavorites.toString());

            Log.i("pika", favoritesHandler.getFavorites());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
