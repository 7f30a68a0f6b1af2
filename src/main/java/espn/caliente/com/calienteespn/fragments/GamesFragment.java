/*
 * Loads the event list for a favorite from two feeds, trying the Geneity URL first and falling
 * back to the ESPN URL; both URLs come from the fragment arguments. onCreateView starts the first
 * EventsLoadTask only when both URLs are present, and firstLoad tells processResponse which
 * processor parses each reply. loadEvents clears firstLoad before requesting the ESPN feed.
 * Because of that, a Geneity reply that is too short, is the error text or yields no events leads
 * to one ESPN request. notifyEventCount then shows the container, or the no-events text once the
 * ESPN feed also gives none.
 */
package espn.caliente.com.calienteespn.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import espn.caliente.com.calienteespn.BaseActivity;
import espn.caliente.com.calienteespn.FavoriteActivity;
import espn.caliente.com.calienteespn.R;
import espn.caliente.com.calienteespn.utilities.EventsProcessorESPN;
import espn.caliente.com.calienteespn.utilities.EventsProcessorGeneity;
import espn.caliente.com.calienteespn.utilities.HttpReader;

import org.json.JSONObject;

public class GamesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {


    View rootView;
    SwipeRefreshLayout swipeRefreshLayout;
    EventsProcessorESPN espnProcessor;
    EventsProcessorGeneity geneityProcessor;
    LinearLayout eventsContainer;
    // While true the response is handled by the Geneity processor; afterwards by the ESPN one
    boolean firstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_games, container, false);

        if(getArguments() != null &&
                getArguments().getString(FavoriteActivity.FAV_EVENTS_ESPN_URL) != null &&
                getArguments().getString(FavoriteActivity.FAV_EVENTS_GENEITY_URL) != null) {
            swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.gamesSwipeRefreshLayout);
            swipeRefreshLayout.setOnRefreshListener(this);

            eventsContainer = (LinearLayout) rootView.findViewById(R.id.eventsScrollView);

            // Both processors are created up front; the value of firstLoad when a reply arrives
            // decides which one runs.
            espnProcessor = new EventsProcessorESPN(this.getContext(), FavoriteActivity.isAmericanSport);
            geneityProcessor = new EventsProcessorGeneity(this.getContext(), FavoriteActivity.isAmericanSport);

            // The first request always targets the Geneity feed.
            new EventsLoadTask().execute(new String[]{getArguments().getString(FavoriteActivity.FAV_EVENTS_GENEITY_URL)});
        }
        return rootView;
    }


    @Override
    public void onRefresh() {
        // A refresh asks for the ESPN feed, so the flag is cleared and the ESPN processor reads it.
        loadEvents();
        swipeRefreshLayout.setRefreshing(false);
        ((ScrollView)eventsContainer.getParent()).scrollTo(0,0);
    }


    private class  EventsLoadTask extends AsyncTask<String, Void, String> {

        protected String download(String... urls){
            return HttpReader.executeWS(urls[0]);
        }

        protected void processResponse(String result){
            if(!isAdded())
                return;

            try {

                if(firstLoad){
                    // A reply of two characters or fewer, such as "{}" or "[]", is not parsed, and
                    // neither is the service's error text; in both cases the ESPN feed is
                    // requested instead.
                    if(result.length() > 2 && !result.trim().equals("Error: can'not process your request.")){
                        // A Geneity reply that fails to parse or throws inside setupEvents goes to
                        // the catch and shows the no-events text without trying ESPN.
                        JSONObject json = new JSONObject(result);
                        int eventCount = geneityProcessor.setupEvents(json, eventsContainer);
                        notifyEventCount(eventCount);
                    }else{
                        loadEvents();
                    }
                }else{
                    final JSONObject json = new JSONObject(result);
                    // Only ESPN replies go to the promotion check, on a separate thread so drawing
                    // is not delayed.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            BaseActivity.promotion.checkForPromoInJson(json);
                        }
                    }).start();

                    int eventCount = espnProcessor.setupEvents(json, eventsContainer);
                    notifyEventCount(eventCount);
                }
                
            }catch (Exception e){
                ((TextView)rootView.findViewById(R.id.txtLoadingEvents))
                        .setText(getString(R.string.no_events_found));
                e.printStackTrace();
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

    private void notifyEventCount(int eventCount){
        // Any positive count swaps the loading text for the event container.
        if(eventCount > 0){
            rootView.findViewById(R.id.txtLoadingEvents).setVisibility(View.GONE);
            eventsContainer.setVisibility(View.VISIBLE);
        }else if(firstLoad){
            // Removes any views left by the Geneity pass before the ESPN events are drawn into the
            // same container.
            eventsContainer.removeAllViews();
            loadEvents();
        }else{
            ((TextView)rootView.findViewById(R.id.txtLoadingEvents))
                    .setText(getContext().getString(R.string.no_events_found));
        }
    }



    /**
     * firstLoad must be cleared before execute so the reply takes the ESPN branch. This is called
     * from onRefresh, from the short-reply fallback and from notifyEventCount.
     */
    private void loadEvents(){
        firstLoad = false;
        new EventsLoadTask().execute(new String[]{getArguments().getString(FavoriteActivity.FAV_EVENTS_ESPN_URL)});
    }

}
