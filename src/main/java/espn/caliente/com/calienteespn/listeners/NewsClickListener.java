/*
 * Opens NewsActivity when the view is tapped, handing it the story's JSON string.
 */
package espn.caliente.com.calienteespn.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import espn.caliente.com.calienteespn.NewsActivity;
import espn.caliente.com.calienteespn.fragments.NewsFragment;

public class NewsClickListener implements View.OnClickListener {

    private Context context;
    private String newsJson;

    /**
     * newsJson is stored and forwarded as it is, without being parsed or checked here.
     */
    public NewsClickListener(Context context, String newsJson) {
        this.context = context;
        this.newsJson = newsJson;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, NewsActivity.class);
        // NewsActivity reads the story back with the same NEWS_ID key.
        intent.putExtra(NewsFragment.NEWS_ID, newsJson);
        context.startActivity(intent);
    }
}
