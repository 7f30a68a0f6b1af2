/*
 * Shows a list of JSON video items as rows of the preview_video layout, reusing recycled rows
 * through a holder kept in the view tag. bindItem first unwraps an item that nests its data in a
 * "video" array. It then treats "newsAd" items as advertisements, with the play icon hidden and an
 * advertisement listener. Every other item is treated as a playable video whose source link goes
 * to a VideoClickListener. Any exception in binding is printed and ends binding for that row.
 */
package espn.caliente.com.calienteespn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso;

import espn.caliente.com.calienteespn.R;
import espn.caliente.com.calienteespn.listeners.AdvertisementClickListener;
import espn.caliente.com.calienteespn.listeners.VideoClickListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class VideosAdapter extends ArrayAdapter<JSONObject> {

    private Context context;

    public VideosAdapter(@NonNull Context context, ArrayList<JSONObject> list) {
        super(context, 0, list);
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        JSONObject content = getItem(position);
        VideoPreviewHolder holder;
        if (convertView == null) {
            holder = new VideoPreviewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.preview_video, parent, false);
            holder.detailView = convertView.findViewById(R.id.txtVideoPreviewDetail);
            holder.headerView = convertView.findViewById(R.id.txtVideoPreviewHeader);
            holder.posterView = convertView.findViewById(R.id.imgNewsPreview);
            holder.playIconView = convertView.findViewById(R.id.imgVideoPreviewPlayIcon);
            convertView.setTag(holder);
        } else {
            holder = (VideoPreviewHolder) convertView.getTag();
        }

        bindItem(content, holder, convertView);
        return convertView;
    }

    private void bindItem(JSONObject content, final VideoPreviewHolder holder, View convertView) {
        try {
            // Only the first element of the "video" array is used; an empty array throws and skips
            // the whole binding.
            if (content.has("video")) {
                content = content.getJSONArray("video").getJSONObject(0);
            }

            // The isNull guard sends items without a type to the video branch instead of throwing.
            if (!content.isNull("type") && content.getString("type").equals("newsAd")) {
                holder.detailView.setText(content.getString("shortHeadline"));
                // The play icon is hidden here and set visible again in the other branch, because
                // a recycled row may have been used for the other kind.
                holder.playIconView.setVisibility(View.GONE);

                convertView.setOnClickListener(new AdvertisementClickListener(context, content.getString("url"), content.getString("scheme")));
            } else {
                holder.detailView.setText(content.has("description") ? content.getString("description") : context.getString(R.string.text_watch_now));
                // A video item without links.source.href throws here, so its header and poster are
                // left as they were.
                convertView.setOnClickListener(new VideoClickListener(context, content.getJSONObject("links").getJSONObject("source").getString("href")));
                holder.playIconView.setVisibility(View.VISIBLE);
            }
            holder.headerView.setText(content.has("headline") ? content.getString("headline") : "");

            // The poster is loaded last, so any earlier failure leaves a reused row showing the
            // previous item's poster.
            Picasso.get().load(content.getJSONObject("posterImages").getJSONObject("full").getString("href")).into(holder.posterView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class VideoPreviewHolder {
        TextView headerView;
        TextView detailView;
        ImageView posterView;
        ImageView playIconView;
    }
}
