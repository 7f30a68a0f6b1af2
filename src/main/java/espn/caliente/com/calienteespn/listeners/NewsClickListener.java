package espn.caliente.com.calienteespn.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import espn.caliente.com.calienteespn.NewsActivity;

public class NewsClickListener implements View.OnClickListener {

    private Context context;
    private String newsJson;

    public NewsClickListener(Context context, String newsJson) {
        this.context = context;
        this.newsJson = newsJson;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, NewsActivity.class);
        // NewsActivity must read the id back with this same "456" key.
        intent.putExtra("456", newsJson);
        context.startActivity(intent);
    }
}
