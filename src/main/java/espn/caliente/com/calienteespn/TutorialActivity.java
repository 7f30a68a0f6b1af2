/*
 * Decides, from a flag kept in private SharedPreferences, whether to run the onboarding slides. On
 * a first run the flag is cleared, four slides are added with the skip button hidden, and pressing
 * Done opens LoadingActivity. On later runs one slide is added and LoadingActivity is started at
 * once. Either way, this activity finishes after handing off to LoadingActivity.
 */
package espn.caliente.com.calienteespn;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro2;
import com.github.paolorotolo.appintro.AppIntro2Fragment;

public class TutorialActivity extends AppIntro2 {

    private final String sharedPrefsName = "4554654FDFD4HGFN56SEDFD8";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences versionPreferences = getSharedPreferences(sharedPrefsName, MODE_PRIVATE);
        // A missing key defaults to true, so a fresh install takes this branch. Here the stored
        // true means "not yet shown".
        if(versionPreferences.getBoolean("tutorialShowed", true)) {

            // False is stored before any slide appears, so the full tutorial runs once even if the
            // user leaves before Done.
            versionPreferences.edit().putBoolean("tutorialShowed", false).apply();

            addSlide(AppIntro2Fragment.newInstance(getString(R.string.tutorial_title_1), getString(R.string.tutorial_desc_1), R.drawable.tutorial_1,
                    ContextCompat.getColor(getBaseContext(), R.color.black)));
            addSlide(AppIntro2Fragment.newInstance(getString(R.string.tutorial_title_2), getString(R.string.tutorial_desc_2), R.drawable.tutorial_2,
                    ContextCompat.getColor(getBaseContext(), R.color.black)));
            addSlide(AppIntro2Fragment.newInstance(getString(R.string.tutorial_title_3), getString(R.string.tutorial_desc_3), R.drawable.tutorial_3,
                    ContextCompat.getColor(getBaseContext(), R.color.black)));
            addSlide(AppIntro2Fragment.newInstance(getString(R.string.tutorial_title_5), getString(R.string.tutorial_desc_5), R.drawable.tutorial_5,
                    ContextCompat.getColor(getBaseContext(), R.color.black)));

            // With skip hidden and the progress button on, the user pages through all four slides
            // and leaves through Done, which calls onDonePressed.
            showSkipButton(false);
            setProgressButtonEnabled(true);

        }else{
            // A single slide is added, LoadingActivity is started at once and this activity
            // finishes.
            addSlide(AppIntro2Fragment.newInstance(getString(R.string.tutorial_title_1), getString(R.string.tutorial_desc_1), R.drawable.tutorial_1,
                    ContextCompat.getColor(getBaseContext(), R.color.black)));

            Intent intent = new Intent(getBaseContext(), LoadingActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Lets AppIntro2 handle Done first, then opens LoadingActivity. Calling finish keeps Back from
     * returning to the tutorial.
     */
    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        Intent intent = new Intent(this, LoadingActivity.class);
        startActivity(intent);
        finish();
    }
}
