/*
 * Shows a pull-to-refresh list of news items loaded as JSON pages of 10. loadNews picks the feed
 * URL and starts a NewsLoadTask, which fetches in the background and then, on the main thread,
 * appends feed items to newsList, the list the adapter reads. Scrolling calls loadMoreContent,
 * which rewrites the offset in baseUrl until resultsCount is reached. onRefresh resets the paging
 * state and the duplicate filter before loading again. Each parsed response is also passed to the
 * shared promotion checker on its own thread.
 */
package espn.caliente.com.calienteespn.fragments

import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import espn.caliente.com.calienteespn.BaseActivity
import espn.caliente.com.calienteespn.FavoriteActivity
import espn.caliente.com.calienteespn.R
import espn.caliente.com.calienteespn.adapters.NewsAdapter
import espn.caliente.com.calienteespn.interfaces.InfiniteScrollInterface
import espn.caliente.com.calienteespn.listeners.ListViewScrollListener
import espn.caliente.com.calienteespn.utilities.HttpReader
import espn.caliente.com.calienteespn.utilities.JsonParser

import org.json.JSONObject

class NewsFragment:Fragment(),SwipeRefreshLayout.OnRefreshListener,InfiniteScrollInterface {

    companion object{
        const val NEWS_ID = "456"
    }

    var newsView:View? = null

    /**
     * Offset of the latest page requested, advanced by loadMoreContent.
     */
    var offset = 0
    /**
     * Total count taken from the first response's resultsCount; zero means not yet known.
     */
    var maxNewsCount = 0
    /**
     * Paging replaces the literal text "offset:0" in this URL.
     */
    var baseUrl:String? = null

    var newsContainer: ListView? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    var progressLoadingMoreContent:ProgressBar? = null

    /**
     * Same list instance the adapter is built with, so appending here plus notifyDataSetChanged
     * updates the screen.
     */
    var newsList = mutableListOf<JSONObject>()
    /**
     * Every dataSourceIdentifier seen since the last refresh; items whose ID is already here are
     * not added again.
     */
    var newsIDs = mutableListOf<String>()
    var adapter:NewsAdapter? = null
    var isMainSection = false
    /**
     * Set once the final partial page has been requested, so later scrolls request nothing.
     */
    var didLastNewsCall = false;

    private fun loadNews(){
        // A favorites URL passed in the arguments wins; otherwise this is the main section,
        // starting at offset 0 with limit 10.
        baseUrl = if(arguments != null && requireArguments().getString(FavoriteActivity.FAV_NEWS_URL) != null){
            requireArguments().getString(FavoriteActivity.FAV_NEWS_URL)
        } else {
            isMainSection = true
            getString(
                R.string.wrapper_url,
                "espn",
                "newsNow",
                "",
                "",
                "lang:es;region:mx;disable:breakingnews;enable:story;offset:0;limit:10;",
                "",
                ""
            )
        }
        NewsLoadTask().execute(baseUrl)
    }

    /* InfiniteScrollInterface */
    override fun loadMoreContent() {
        // Example with maxNewsCount 35: scrolls request offsets 10, 20 and 30, then the else
        // branch adds the remaining 5 and requests offset 35 once.
        if(offset + 10 < maxNewsCount) {
            offset += 10
            NewsLoadTask().execute(
                baseUrl!!.replace(
                    "offset:0",
                    "offset:$offset",
                    false
                )
            )
        }else if( !didLastNewsCall ){
            val last = maxNewsCount - offset
            offset += last
            progressLoadingMoreContent!!.visibility = View.VISIBLE
            NewsLoadTask().execute(
                baseUrl!!.replace(
                    "offset:0",
                    "offset:$offset",
                    false
                )
            )

            didLastNewsCall = true;
            // In the main section only, the last page is followed by a single league news request
            // whose items go through the same duplicate filter.
            if( isMainSection ){
                NewsLoadTask().execute(
                    getString(R.string.wrapper_url, "espn", "leagueNewsNow", "", "mex.1", "lang:es;region:mx;disable:breakingnews;enable:story;limit:10;", "", "")
                )
            }
        }
        Log.i("newsFragment", "offset:$offset")
    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View? {
        newsView = inflater.inflate(R.layout.fragment_news, container, false)
        newsContainer = newsView!!.findViewById<View>(R.id.newsScrollView) as ListView
        progressLoadingMoreContent = newsView!!.findViewById<View>(R.id.progressLoadingMoreNews) as ProgressBar
        swipeRefreshLayout = newsView!!.findViewById<View>(R.id.newsSwipeRefreshLayout) as SwipeRefreshLayout
        swipeRefreshLayout!!.setOnRefreshListener(this)
        // Each time the scroll listener asks for more, the next page is requested through
        // loadMoreContent.
        newsContainer!!.setOnScrollListener(object: ListViewScrollListener(5) {
            override fun onLoadMore(page: Int, totalItemsCount: Int): Boolean {
                loadMoreContent()
                return true
            }
        })

        // A fresh list for each new view, shared with the new adapter.
        newsList = mutableListOf<JSONObject>()
        adapter = NewsAdapter(requireContext(), newsList)
        newsContainer!!.adapter = adapter

        loadNews();
        return newsView
    }

    /**
     * Paging state is zeroed so the reload starts again from offset 0.
     */
    override fun onRefresh() {
        newsIDs.clear()
        offset = 0
        maxNewsCount = 0
        didLastNewsCall = false
        adapter!!.clear()
        swipeRefreshLayout!!.isRefreshing = false
        newsView!!.findViewById<View>(R.id.newsScrollView).scrollTo(0,0)
        loadNews()
    }

    /**
     * Inner class, so it reads and updates the fragment's fields; doInBackground runs on a worker
     * thread and onPostExecute on the main thread.
     */
    private inner class NewsLoadTask : AsyncTask<String, Void, String>(){
        private fun fetchNews(vararg newsParam:String?): String {
            var response: String
            try {
                // Any fetch failure becomes an empty string, which JSONObject then rejects, so the
                // catch in handleResponse shows the cannot-load text.
                response = HttpReader.executeWS(newsParam[0])
            } catch (e: Exception) {
                response = ""
            }
            return response
        }

        private fun handleResponse(result:String) {
            // Responses that arrive after the fragment is detached are dropped.
            if (isAdded) {
                try {
                    val json = JSONObject(result)
                    // The promotion check runs on a separate thread so it does not hold up the
                    // main thread.
                    Thread{ checkPromo(json) }.start()
                    JsonParser.toArrayList(json.getJSONArray("feed")).forEach{
                        // Items without an identifier are always added; the ID is recorded even
                        // for a repeat.
                        if( !it.isNull("dataSourceIdentifier") ) {
                            if (!newsIDs.contains(it.getString("dataSourceIdentifier"))) {
                                newsList.add(it)
                            } else {
                                Log.i("Prueba", "Repetido")
                            }
                            newsIDs.add(it.getString("dataSourceIdentifier"))
                        }else{
                            newsList.add(it)
                        }
                    }
                    if(adapter != null) {
                        adapter!!.notifyDataSetChanged()
                    }
                    if(progressLoadingMoreContent != null) {
                        progressLoadingMoreContent!!.visibility = View.GONE
                    }
                    // Only the first response after a reset sets the total; later pages and the
                    // league feed leave it unchanged.
                    if( maxNewsCount == 0 ) {
                        maxNewsCount = json.getInt("resultsCount")
                    }
                    // An empty list after a load replaces the loading text with the cannot-load
                    // message.
                    if (newsContainer!!.count == 0) {
                        val textLoadingNews = newsView!!.findViewById<View>(R.id.txtLoadingNews) as TextView
                        textLoadingNews.text = context!!.getString(R.string.cannot_load_news)
                    }
                } catch (jerror: Exception) {
                    // Reached for bad JSON or a missing "feed" or "resultsCount".
                    progressLoadingMoreContent?.visibility = View.GONE
                    val textLoadingNews = newsView!!.findViewById<View>(R.id.txtLoadingNews) as TextView
                    textLoadingNews.text = context!!.getString(R.string.cannot_load_news)
                    jerror.printStackTrace()
                }
            }
        }

        override fun doInBackground(vararg newsParam: String?): String? = fetchNews(*newsParam)

        override fun onPostExecute(result: String) = handleResponse(result)

        private fun checkPromo(newsObj: JSONObject){
            // Requires BaseActivity.promotion to be set before any response arrives.
            BaseActivity.promotion!!.checkForPromoInJson(newsObj)
        }
    }
}
