/*
 * Shows a paged list of video items from the wrapper's now endpoint, ten per request, and drops
 * items whose headline was already shown. loadInitialVideos asks for offset 0, and the scroll
 * listener calls loadMoreContent, which advances offset by ten while a full page remains and then
 * requests the final offset once. Each VideosLoadTask reply is appended to the videos list that
 * backs the adapter, and the first reply sets totalResults from resultsCount. offset,
 * totalResults, allLoaded and seenHeadlines together form the paging state that onRefresh resets
 * before starting over.
 */
package espn.caliente.com.calienteespn.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import espn.caliente.com.calienteespn.BaseActivity;
import espn.caliente.com.calienteespn.R;
import espn.caliente.com.calienteespn.adapters.VideosAdapter;
import espn.caliente.com.calienteespn.interfaces.InfiniteScrollInterface;
import espn.caliente.com.calienteespn.listeners.ListViewScrollListener;
import espn.caliente.com.calienteespn.utilities.HttpReader;
import espn.caliente.com.calienteespn.utilities.JsonParser;

import java.util.ArrayList;

import org.json.JSONObject;

public class VideosFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        InfiniteScrollInterface{


    View rootView;
    SwipeRefreshLayout swipeRefreshLayout;

    ListView listView;
    VideosAdapter adapter;
    /**
     * Shared with the adapter; processResponse appends items here and then notifies the adapter.
     */
    ArrayList<JSONObject> videos;
    ProgressBar loadingMoreBar;
    String currentUrl;
    /**
     * Headlines already shown, used to skip repeats across pages; only onRefresh clears it.
     */
    ArrayList<String> seenHeadlines = new ArrayList<>();

    int offset = 0;
    int totalResults = 0;
    /**
     * Set once the final request is sent, so later scroll triggers make no request.
     */
    boolean allLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_videos, container, false);
        listView = (ListView) rootView.findViewById(R.id.videosScrollView);

        loadingMoreBar = (ProgressBar)rootView.findViewById(R.id.progressLoadingMoreVideos);

        swipeRefreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.videosSwipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Each time the listener calls onLoadMore, paging goes through loadMoreContent.
        listView.setOnScrollListener(new ListViewScrollListener(5) {
            @Override
            public boolean onLoadMore(int page, int totalItemsCount) {
                loadMoreContent();
                return true;
            }});

        videos = new ArrayList<>();
        adapter = new VideosAdapter(this.getContext(), videos);

        listView.setAdapter(adapter);

        loadInitialVideos();

        return rootView;
    }

    @Override
    public void onRefresh() {
        // All paging state returns to its starting values, so the next first reply sets
        // totalResults again.
        seenHeadlines.clear();
        offset = 0;
        totalResults = 0;
        allLoaded = false;
        // Clears the shown rows before the offset-0 request is sent.
        adapter.clear();

        loadInitialVideos();
        swipeRefreshLayout.setRefreshing(false);
        rootView.findViewById(R.id.videosScrollView).scrollTo(0,0);
    }


    private void loadInitialVideos(){
        currentUrl = getString(R.string.wrapper_url,
                "espn",
                "now",
                "",
                "",
                "content:video;lang:es;region:mx;disable:ad;limit:" + String.valueOf(10) + ';' + "offset:0;",
                "",
                "");

        new VideosLoadTask().execute(new String[]{currentUrl});
    }

    @Override
    public void loadMoreContent() {

        // Worked trace with totalResults 35: this branch moves offset to 10, then 20, then 30. At
        // 30, 30 + 10 = 40 is not below 35, so the next branch runs.
        if(offset + 10 < totalResults){
            offset = offset + 10;
            currentUrl = getString(R.string.wrapper_url,
                    "espn",
                    "now",
                    "",
                    "",
                    "content:video;lang:es;region:mx;disable:ad;limit:" + String.valueOf(10) + ';' + "offset:" + String.valueOf(offset),
                    "",
                    "");

            new VideosLoadTask().execute(new String[]{currentUrl});
            Log.i("videosFragment", currentUrl);

        }else if(!allLoaded){
            // Last page: request the remaining items once
            offset = offset + (totalResults - offset);
            // The progress bar is shown only for this final request and is hidden again in
            // processResponse.
            loadingMoreBar.setVisibility(View.VISIBLE);

            currentUrl = getString(R.string.wrapper_url,
                    "espn",
                    "now",
                    "",
                    "",
                    "content:video;lang:es;region:mx;disable:ad;limit:" + String.valueOf(10) + ';' + "offset:" + String.valueOf(offset),
                    "",
                    "");

            new VideosLoadTask().execute(new String[]{currentUrl});
            allLoaded = true;
            Log.i("videosFragment", "no more " + totalResults);
        }

    }


    private class  VideosLoadTask extends AsyncTask<String, Void, String> {

        protected String download(String... urls){
            return HttpReader.executeWS(urls[0]);
        }

        protected void processResponse(String result){

            if(!isAdded())
                return;

            try {
                final JSONObject json = new JSONObject(result);

                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        BaseActivity.promotion.checkForPromoInJson(json);
                    }
                }).start();

                // Only the feed array of the reply is read as items.
                ArrayList<JSONObject> videosJson = JsonParser.toArrayList(json.getJSONArray("feed"));

                for(int i = 0; i <= videosJson.size() - 1; i++){

                    // Items whose headline is missing or JSON null are always kept, since there is
                    // nothing to compare.
                    if(!videosJson.get(i).isNull("headline")){
                        // An item whose headline appeared on this page or an earlier one is
                        // skipped.
                        if(!seenHeadlines.contains(videosJson.get(i).getString("headline"))){
                            videos.add(videosJson.get(i));
                        }else{
                            Log.i("Prueba","Repetido");
                        }

                        // Every headline is recorded, repeats included, so the list can hold the
                        // same text more than once.
                        seenHeadlines.add(videosJson.get(i).getString("headline"));
                    }else {
                        videos.add(videosJson.get(i));
                    }
                }

                adapter.notifyDataSetChanged();

                loadingMoreBar.setVisibility(View.GONE);

                // Only the first successful reply sets the total, and later pages keep it, so
                // loadMoreContent pages against that first count.
                if(totalResults == 0){
                    totalResults = json.getInt("resultsCount");
                }

                // If no rows exist after the reply, for example because the first feed was empty,
                // the cannot-load message replaces the loading text.
                if(listView.getCount() == 0) {
                    ((TextView) rootView.findViewById(R.id.txtLoadingVideos))
                            .setText(getContext().getString(R.string.cannot_load_videos));
                }
            } catch (Exception e) {
                // Any failure, such as a reply without a feed array, hides the bar and shows the
                // cannot-load message, while rows already shown stay.
                e.printStackTrace();
                loadingMoreBar.setVisibility(View.GONE);
                ((TextView) rootView.findViewById(R.id.txtLoadingVideos))
                        .setText(getContext().getString(R.string.cannot_load_videos));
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
