/*
 * Shows a list of JSON news items as rows of the preview_news layout. getView reuses recycled rows
 * through a holder kept in the view tag, then bindItem fills that row according to the item's
 * kind. An item whose "type" is "newsAd" gets its image and an advertisement click listener. An
 * item with a non-empty "images" array gets a cropped image, a news click listener and a relative
 * age label. Any other item has its image and listener cleared. An exception during binding is
 * printed and stops the binding at that point, so a reused row can keep some of the previous
 * item's content.
 */
package espn.caliente.com.calienteespn.adapters;

import android.content.Context;
import android.text.Html;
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
import espn.caliente.com.calienteespn.listeners.NewsClickListener;
import espn.caliente.com.calienteespn.utilities.DateParser;

import java.util.List;

import org.json.JSONObject;

public class NewsAdapter extends ArrayAdapter<JSONObject> {

    /**
     * Kept to resolve string resources and to build the click listeners in bindItem.
     */
    private Context context;

    public NewsAdapter(@NonNull Context context, List<JSONObject> list) {
        super(context, 0, list);
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        JSONObject content = getItem(position);
        NewsPreviewHolder newsPreviewHolder;
        // Only a freshly inflated row needs its child views looked up; the holder stored in the
        // tag lets recycled rows skip findViewById.
        if (convertView == null) {
            newsPreviewHolder = new NewsPreviewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.preview_news, parent, false);
            newsPreviewHolder.headerView = convertView.findViewById(R.id.txtNewsPreviewHeader);
            newsPreviewHolder.detailView = convertView.findViewById(R.id.txtNewsPreviewDetail);
            newsPreviewHolder.dateView = convertView.findViewById(R.id.txtNewsPreviewDate);
            newsPreviewHolder.imageView = convertView.findViewById(R.id.imgNewsPreview);
            convertView.setTag(newsPreviewHolder);
        } else {
            newsPreviewHolder = (NewsPreviewHolder) convertView.getTag();
        }
        bindItem(content, convertView, newsPreviewHolder);
        return convertView;
    }


    private void bindItem(JSONObject content, View view, NewsPreviewHolder holder) {

        // The read-more text is the fallback label, and it stays in place for advertisements and
        // for items without images because only the image branch replaces it.
        String dateToShow = context.getString(R.string.text_read_more);
        try {

            // getString throws when the "type" key is absent, so such an item goes straight to the
            // catch and none of its text views are set.
            if (content.getString("type").equals("newsAd")) {
                JSONObject images = content.getJSONObject("images");
                Picasso.get().load(images.getString("url"))
                        .error(R.drawable.download)
                        .into(holder.imageView);

                view.setOnClickListener(new AdvertisementClickListener(context, content.getString("url"), content.getString("scheme")));
            } else if (content.has("images") && content.getJSONArray("images").length() > 0) {

                // Minutes elapsed since the item's lastModified timestamp, which drives the age
                // label chosen below.
                int dateDiff = DateParser.getDifferenceInMinutes(DateParser.parseDate(content.getString("lastModified"), true));
                // Only the first entry of the images array is used.
                JSONObject image = content.getJSONArray("images").getJSONObject(0);
                Picasso.get().load(image.getString("url"))
                        .error(R.drawable.download)
                        .resize(500, 500)
                        .centerCrop()
                        .into(holder.imageView);

                view.setOnClickListener(new NewsClickListener(context, content.toString()));

                // Integer division truncates at each step: 1500 minutes gives 1500/60 = 25 hours,
                // which is at least 24, so 25/24 = 1 and the label says 1 day. 90 minutes gives 1
                // hour, and 45 minutes stays 45 minutes.
                if (dateDiff / 60 >= 24) {
                    dateDiff /= 60;
                    dateDiff /= 24;
                    dateToShow = context.getString(R.string.days_ago, String.valueOf(dateDiff));
                } else if (dateDiff >= 60) {
                    dateDiff /= 60;
                    dateToShow = context.getString(R.string.hours_ago, String.valueOf(dateDiff));
                } else {
                    dateToShow = context.getString(R.string.minutes_ago, String.valueOf(dateDiff));
                }
            } else {
                // A reused row drops the previous item's image and listener.
                Picasso.get().cancelRequest(holder.imageView);
                holder.imageView.setImageDrawable(null);
                view.setOnClickListener(null);
            }

            // The headline is rendered as HTML, and an empty string is used when it is missing, so
            // a reused row never shows an old headline.
            holder.headerView.setText(content.has("headline") ? Html.fromHtml(content.getString("headline")) : "");
            // isNull is also true for a missing key, so a missing, null or newline-only
            // description falls back to the read-more text instead of throwing. Any other
            // description is rendered as HTML.
            holder.detailView.setText(content.isNull("description") || content.getString("description").replace("\n", "").length() == 0 ? context.getString(R.string.text_read_more) : Html.fromHtml(content.getString("description")));
            holder.dateView.setText(dateToShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the four child views of one preview_news row.
     */
    private static class NewsPreviewHolder {
        TextView headerView;
        TextView detailView;
        TextView dateView;
        ImageView imageView;
    }
}
