/*
 * Keeps a JSON document of competitor matches in a private file, records the time of each write in
 * shared preferences, and searches its competitors array. editMatchedCompetitors stores the text
 * and the timestamp together. isTimeToUpdate reads that timestamp, and getMatchedCompetitors
 * parses the file back into the object the lookups take.
 */
package espn.caliente.com.calienteespn.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchedCompetitors
{
    private Context context;
    private SharedPreferences preferences;

    private String lastUpdateKey = "matchedCompetitorsLastUpdate";
    private String fileName = "matchedCompetitors";

    /**
     * Returns the first entry whose GeneityCompetitorID, GeneityCompetitor or EspnCompetitor
     * equals the given value. A key that is reached but missing throws and ends the whole search
     * with null, even if a later entry would match.
     */
    public JSONObject getMatchedCompetitor(String competitorID, JSONObject matchedCompetitors)
    {
        try
        {
            JSONArray competitors = matchedCompetitors.getJSONArray("competitors");

            for(int i = 0; i < competitors.length(); i++)
            {
                JSONObject temp = competitors.getJSONObject(i);
                if (temp.getString("GeneityCompetitorID").equals(competitorID) ||
                        temp.getString("GeneityCompetitor").equals(competitorID) ||
                        temp.getString("EspnCompetitor").equals(competitorID))
                    return temp;
            }
        }
        catch (JSONException e) { e.printStackTrace(); }
        return null;
    }


    /**
     * Both name and id must match on the same entry; returns null when none does or the
     * competitors array is missing.
     */
    public JSONObject getMatchedCompetitor(String competitorID, String competitor, JSONObject matchedCompetitors)
    {
        try
        {
            JSONArray competitors = matchedCompetitors.getJSONArray("competitors");

            for(int i = 0; i < competitors.length(); i++)
            {
                JSONObject temp = competitors.getJSONObject(i);
                if (temp.getString("GeneityCompetitor").equals(competitor) && temp.getString("GeneityCompetitorID").equals(competitorID))
                    return temp;
            }
        }
        catch (JSONException e) { e.printStackTrace(); }
        return null;
    }

    public MatchedCompetitors(Context context)
    {
        this.context = context;
        preferences = context.getSharedPreferences("matchedCompetitorsKey", Context.MODE_PRIVATE);
    }

    /**
     * Writes the matched competitors to a private file.
     */
    private void saveToFile(String matchedCompetitors) {
        try (FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            fos.write(matchedCompetitors.getBytes());
        }
        catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * The file is written before the timestamp; the return value reflects only the preference
     * commit, since a failed file write is just printed.
     */
    public boolean editMatchedCompetitors(String matchedCompetitors) {
        saveToFile(matchedCompetitors);

        SharedPreferences.Editor editor = preferences.edit();
        long today = System.currentTimeMillis();

        editor.putLong(lastUpdateKey, today);
        return editor.commit();
    }

    public JSONObject getMatchedCompetitors() {
        JSONObject matchedCompetitors = new JSONObject();

        try
        {
            File f = new File(context.getFilesDir(), fileName);
            FileInputStream is = new FileInputStream(f);
            // The whole file is read into a buffer sized from its length; a missing file throws
            // and an empty one gives an empty string, and both leave the empty JSONObject as the
            // result.
            int size = (int)f.length();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            String stringResult = new String(buffer, "UTF-8");
            if(stringResult.length() > 0)
                matchedCompetitors = new JSONObject(stringResult);
        }
        catch (Exception ex) { ex.printStackTrace(); }

        return matchedCompetitors;
    }

    public boolean isTimeToUpdate() {
        long lastUpdate = preferences.getLong(lastUpdateKey, 0);
        long today = System.currentTimeMillis();

        // A day is 86,400,000 ms and the division truncates: 7.9 days gives 7 and returns false,
        // while 8 days gives 8 and returns true.
        int diffDays = (int) ((today - lastUpdate) / (60 * 60 * 24 * 1000));
        // Zero is the default when no timestamp was ever saved, so the first check always asks for
        // an update.
        return diffDays > 7 || lastUpdate == 0;
    }
}
