/*
 * Shows a loading layout and, when MatchedCompetitors reports that an update is due, starts a
 * background download from the matched_competitors_url string. It then opens BaseActivity right
 * away. The downloaded text is handed to editMatchedCompetitors on the main thread once the task
 * ends.
 */
package espn.caliente.com.calienteespn;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import espn.caliente.com.calienteespn.utilities.HttpReader;
import espn.caliente.com.calienteespn.utilities.MatchedCompetitors;

public class LoadingActivity extends AppCompatActivity {

    private MatchedCompetitors matchedCompetitors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        matchedCompetitors = new MatchedCompetitors(this);

        if(matchedCompetitors.isTimeToUpdate()){
            new CompetitorsDownloadTask().execute(getString(R.string.matched_competitors_url));
        }

        // Called right after the task starts, not from onPostExecute, so startup never waits for
        // the network.
        openBaseActivity();

    }

    private void openBaseActivity(){
        Intent intentToBaseActivity = new Intent(this, BaseActivity.class);
        startActivity(intentToBaseActivity);
        finish();
    }

    /**
     * The inner class keeps an implicit reference to the activity, which is what this suppression
     * covers.
     */
    @SuppressLint("StaticFieldLeak")
    private class CompetitorsDownloadTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... urls) {
            // urls comes from the execute() call: urls[0] is the url.
            return HttpReader.executeWS(urls[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            matchedCompetitors.editMatchedCompetitors(result);
        }
    }
}
