/*
 * Shows fixtures or standings for a favorite, using the URL passed in the fragment arguments under
 * FAV_FIXTURES_URL. loadFixtures builds a FixturesProcessor over the layout's container and league
 * spinner, then starts FixturesLoadTask, which downloads the URL off the main thread and parses
 * the reply back on it. A standings reply goes straight to the processor. Any other reply is read
 * as one sport with several leagues, and a standings URL is built for each league. Pull-to-refresh
 * repeats the load and is enabled only while the scroll view is at the top.
 */
package espn.caliente.com.calienteespn.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import espn.caliente.com.calienteespn.BaseActivity;
import espn.caliente.com.calienteespn.FavoriteActivity;
import espn.caliente.com.calienteespn.R;
import espn.caliente.com.calienteespn.utilities.FixturesProcessor;
import espn.caliente.com.calienteespn.utilities.HttpReader;

import org.json.JSONArray;
import org.json.JSONObject;

public class FixturesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {


    View rootView;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Replaced on every load, so each response is drawn by a processor created for that load.
     */
    FixturesProcessor fixturesProcessor;

    // True when the URL already points to a standings request for a single league
    boolean standingsMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fixtures, container, false);

        swipeRefreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.fixturesSwipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        ScrollView scrollDetector = rootView.findViewById(R.id.scroll);
        // Scroll changes decide whether the swipe gesture may start, so pulling down in the middle
        // of the list scrolls it instead of refreshing.
        scrollDetector.setOnScrollChangeListener(this::updateRefreshEnabled);

        loadFixtures();
        return rootView;
    }

    @Override
    public void onRefresh() {
        loadFixtures();
        // The spinner stops at once rather than when the task finishes; the new content arrives
        // later through processResponse.
        swipeRefreshLayout.setRefreshing(false);
        ((ScrollView)rootView.findViewById(R.id.fixturesScrollView).
                getParent()).scrollTo(0,0);
    }

    private void updateRefreshEnabled(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY){
        // Only the very top position (scrollY 0) allows a refresh; any other offset, for example
        // 120, disables it.
        if(scrollY == 0){
            swipeRefreshLayout.setEnabled(true);
        }else{
            swipeRefreshLayout.setEnabled(false);
        }
    }

    private void loadFixtures(){
        // Without the URL argument nothing is requested and the layout keeps its initial loading
        // text.
        if(getArguments() != null && getArguments().getString(FavoriteActivity.FAV_FIXTURES_URL) != null){
            String urlFixtures = getArguments().getString(FavoriteActivity.FAV_FIXTURES_URL);
            LinearLayout fixturesScrollView = rootView.findViewById(R.id.fixturesScrollView);
            Spinner spinner = rootView.findViewById(R.id.spinnerLeagueSelector);

            fixturesProcessor = new FixturesProcessor(getActivity(), fixturesScrollView, spinner);

            // For example, a URL containing method=standings sets the flag, and processResponse
            // then hands the reply to setupFixtures without building per-league URLs.
            standingsMode = urlFixtures.contains("method=standings");

            new FixturesLoadTask().execute(new String[]{urlFixtures});
        }
    }

    private class  FixturesLoadTask extends AsyncTask<String, Void, String> {

        protected String download(String... urls){
            return HttpReader.executeWS(urls[0]);
        }

        protected void processResponse(String result){

            // The reply can arrive after the fragment is detached, and getString and the view
            // lookups below need an attached fragment.
            if(!isAdded())
                return;

            try {
                final JSONObject json = new JSONObject(result);

                // The promotion check runs on its own thread so it does not hold up drawing the
                // fixtures.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        BaseActivity.promotion.checkForPromoInJson(json);
                    }
                }).start();

                if(standingsMode){
                    fixturesProcessor.setupFixtures(json);
                }else{

                    // Only the first sport in the reply is used; any further entries in sports are
                    // ignored.
                    JSONObject sport = json.getJSONArray("sports")
                            .getJSONObject(0);
                    JSONArray leagues = sport.getJSONArray("leagues");
                    String[] names = new String[leagues.length()];
                    String[] urlsStandings = new String[leagues.length()];

                    for(int i = 0; i < leagues.length(); i++){
                        JSONObject leagueObj = leagues.getJSONObject(i);
                        names[i] = leagueObj.getString("name");
                        // Each league gets a standings URL from the wrapper_url format, with index
                        // i kept aligned with names[i]. The sport slug comes from the reply when
                        // present and otherwise from the stored favorite's sport field.
                        urlsStandings[i] = getString(R.string.wrapper_url,
                                "espn",
                                "standings",
                                sport.has("slug") ? sport.getString("slug") : FavoriteActivity.favJSON.getString("sport"),
                                leagueObj.getString("slug"),
                                "lang:es;enable:flags;enable:logos;",
                                "",
                                ""
                                );
                    }

                    fixturesProcessor.setupFixturesForMultiplesLeagues(urlsStandings, names);

                }

            } catch (Exception e) {
                // Any failure while parsing or drawing, such as a missing sports or leagues array,
                // replaces the loading text with the no-tables message.
                e.printStackTrace();
                ((TextView)rootView.findViewById(R.id.txtLoadingFixtures))
                        .setText(getString(R.string.no_tables_found));
            }
        }

        @Override
        protected String doInBackground(String... urls) {
            return download(urls);
        }

        @Override
        protected void onPostExecute(String result) {
            processResponse(result);
        }


    }

}
