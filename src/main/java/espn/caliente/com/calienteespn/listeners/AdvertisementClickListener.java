package espn.caliente.com.calienteespn.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import espn.caliente.com.calienteespn.R;

public class AdvertisementClickListener implements View.OnClickListener {

    private String url;
    private Context context;
    private String destination;

    public AdvertisementClickListener(Context context, String url, String destination) {
        this.url = url;
        this.context = context;
        this.destination = destination;
    }

    /**
     * Fills each [KEY] placeholder in the URL from the saved conversion data, a key=value pairs
     * string joined by '&'. Keys are upper-cased before matching; a key without a value, and any
     * placeholder left unfilled (all of them when nothing is stored), is blanked. For example,
     * stored "src=ads&cmp" turns "x?s=[SRC]&c=[CMP]&m=[MED]" into "x?s=ads&c=&m=".
     */
    private String applyConversionData(String finalUrl) {
        SharedPreferences conversionDataPreferences = context.getSharedPreferences(context.getString(R.string.conversion_data_key), Context.MODE_PRIVATE);
        String conversionData = conversionDataPreferences.getString(context.getString(R.string.conversion_data_pref), "");
        String[] conversionDataItems = conversionData.split("&");

        for(String item : conversionDataItems) {
            String[] itemSplit = item.split("=");

            if(itemSplit.length > 1) {
                // With "a=b=c" only "b" is used and anything after a second '=' is dropped.
                finalUrl = finalUrl.replace("[" + itemSplit[0].toUpperCase() + "]", itemSplit[1]);
            } else {
                finalUrl = finalUrl.replace("[" + itemSplit[0].toUpperCase() + "]", "");
            }
        }

        return finalUrl.replaceAll("\\[[^\\]]*\\]", "");
    }

    @Override
    public void onClick(View v) {
        String finalUrl = applyConversionData(url);
        Intent launchIntent = null;

        // An installed partner app opens first. The URL opens only when destination names neither
        // app or that app is missing.
        if (destination.contains("calientesports")) {
            launchIntent = context.getPackageManager().getLaunchIntentForPackage("sports.caliente.mx.calientedeportes");
        } else if (destination.contains("calientecasino")) {
            launchIntent = context.getPackageManager().getLaunchIntentForPackage("casino.caliente.com.calientecasino");
        }

        if (launchIntent != null) {
            context.startActivity(launchIntent);
        } else {
            Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl));
            context.startActivity(urlIntent);
        }
    }
}
