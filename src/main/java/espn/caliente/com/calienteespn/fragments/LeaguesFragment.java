/*
 * Lists the user's favorite leagues as reorderable rows, read from preferences through a
 * FavoritesHandler built with the league keys and view ids. onCreateView keeps the inflater and
 * sets up the handler and the add button. onStart rebuilds every row, so the list shows changes
 * made while the fragment was stopped. Each row gets an icon, a name, an open listener, a delete
 * listener and a drag handle, and reordering is reported to the handler through
 * FavoriteOnSwapListener.
 */
package espn.caliente.com.calienteespn.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jmedeisis.draglinearlayout.DragLinearLayout;
import com.squareup.picasso.Picasso;

import espn.caliente.com.calienteespn.BaseActivity;
import espn.caliente.com.calienteespn.R;
import espn.caliente.com.calienteespn.listeners.AddFavoriteClickListener;
import espn.caliente.com.calienteespn.listeners.DeleteFavoriteClickListener;
import espn.caliente.com.calienteespn.listeners.FavoriteClickListener;
import espn.caliente.com.calienteespn.listeners.FavoriteOnSwapListener;
import espn.caliente.com.calienteespn.utilities.FavoritesHandler;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeaguesFragment extends Fragment{

    LayoutInflater inflater;
    FavoritesHandler favoritesHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept for showFavorites, which inflates one row layout per favorite outside onCreateView.
        this.inflater = inflater;

        View rootView = inflater.inflate(R.layout.fragment_leagues, container, false);

        favoritesHandler = new FavoritesHandler(getContext(),
                getString(R.string.favorite_leagues_key),
                getString(R.string.favorite_leagues_pref),
                R.id.btnAddLeagues,
                R.id.txtFavLeaguesLabel);

        Button btnAdd = (Button)rootView.findViewById(R.id.btnAddLeagues);
        btnAdd.setOnClickListener(new AddFavoriteClickListener(getContext(),false));

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the stored favorites are read fresh each time.
        showFavorites(favoritesHandler.getFavorites(), getView());

        // The edit label is part of the activity's layout, so it is looked up through the activity
        // rather than the fragment view.
        TextView txtEdit = (TextView)((Activity)getContext()).
                findViewById(R.id.txtEditFavoriteLeague);

        txtEdit.setText(getString(R.string.edit));
    }


    private void  showFavorites(String favorites, View rootView){
        try{
            JSONArray jsonFavorites = new JSONArray(favorites);
            DragLinearLayout favLeaguesContainer = (DragLinearLayout) rootView.findViewById(R.id.favoriteLeaguesContainer);
            // Clearing first keeps rows from doubling when onStart runs again.
            favLeaguesContainer.removeAllViews();

            // Walking from the last index to the first puts the last stored entry at the top; with
            // three favorites the rows appear in the order 2, 1, 0.
            for(int i = jsonFavorites.length() - 1; i >= 0; i--){
                RelativeLayout favLayout = (RelativeLayout) inflater.inflate(R.layout.favorite_league,
                        favLeaguesContainer, false);
                JSONObject favorite = jsonFavorites.getJSONObject(i);

                // The icon is the drawable named after the lowercased sport_code, and error()
                // makes Picasso show the generic logo when loading fails.
                int resID = getResources().getIdentifier(favorite.getString("sport_code").toLowerCase() ,
                        "drawable",
                        BaseActivity.PACKAGE_NAME);

                Picasso.get().load(resID).
                        error(R.drawable.generic_logo).
                        into((ImageView) favLayout.findViewById(R.id.imgFavoriteLeague));

                ((TextView)favLayout.findViewById(R.id.txtFavoriteLeague)).
                        setText(favorite.getString("name"));

                favLayout.setOnClickListener(new FavoriteClickListener(rootView.getContext(),
                        favorite.toString(),
                        false));

                View btnDelete = favLayout.findViewById(R.id.imgDeleteFavorite);

                btnDelete.setOnClickListener(new DeleteFavoriteClickListener(rootView.getContext(),
                        favorite.toString(),
                        favoritesHandler,
                        rootView,
                        false));

                favLeaguesContainer.addView(favLayout);
                // Only the reorder handle starts a drag, while a tap elsewhere on the row goes to
                // the open listener.
                favLeaguesContainer.setViewDraggable(favLayout, favLayout.findViewById(R.id.btnReorderFavorite));
            }

            // Set once, after all rows exist, so that every swap is passed to the handler.
            favLeaguesContainer.setOnViewSwapListener(new FavoriteOnSwapListener(favoritesHandler));
            // The child count tells the handler whether the empty-state layout applies; with no
            // favorites it is 0.
            favoritesHandler.checkForEmptyLayout(favLeaguesContainer.getChildCount(), rootView);

            ScrollView prefsContainer = (ScrollView) favLeaguesContainer.getParent();
            // The enclosing ScrollView lets the drag layout scroll while a row is dragged toward
            // an edge.
            favLeaguesContainer.setContainerScrollView(prefsContainer);

        }catch(Exception ie){
            // A malformed favorites string or a missing field stops the rebuild and is only
            // logged, so the rows added before it stay.
            Log.i("Favorite Leagues", ie.getMessage());
        }
    }
}
