/*
 * Starts the video player screen for one video's address.
 */
package espn.caliente.com.calienteespn.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import espn.caliente.com.calienteespn.VideoActivity;

/**
 * Each click starts a new VideoActivity carrying the url given at construction; the url is passed
 * on unchecked.
 */
public class VideoClickListener implements View.OnClickListener {

    private Context context;
    private String url;

    public VideoClickListener(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, VideoActivity.class);
        // VideoActivity reads the address back with this same "URL" key.
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }
}
