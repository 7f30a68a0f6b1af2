/*
 * Opens stories from the dashboard's news list and checks the NewsActivity screen each one starts.
 * The helper open() clicks the row for a headline and follows the started activity to a live
 * NewsActivity. The first test then reads the header, league label, formatted date, HTML body with
 * its inline image, image carousel and tag views. It also checks that two different views each
 * start a share chooser for the story link. The second test uses a story whose body does not
 * repeat its subtitle and finds the subtitle still shown.
 */
package espn.caliente.com.calienteespn.feeds;

import static espn.caliente.com.calienteespn.AppTestSupport.text;
import static espn.caliente.com.calienteespn.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.synnapps.carouselview.CarouselView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import espn.caliente.com.calienteespn.AppTestSupport;
import espn.caliente.com.calienteespn.BaseActivity;
import espn.caliente.com.calienteespn.NewsActivity;
import espn.caliente.com.calienteespn.R;
import espn.caliente.com.calienteespn.fragments.NewsFragment;
import espn.caliente.com.calienteespn.utilities.DateParser;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

    @Test
    public void tappedStoryShowsItsPartsAndSharesItsLink() throws Exception {
        BaseActivity dashboard = FeedScreens.dashboard();
        ListView list = FeedScreens.page(dashboard, 0, NewsFragment.class, R.id.newsScrollView).requireView().findViewById(R.id.newsScrollView);
        // Takes the first item's raw lastModified before opening it, so the expected date goes
        // through the same DateParser call instead of being written as a literal.
        String lastModified = ((org.json.JSONObject) list.getItemAtPosition(0)).getString("lastModified");
        NewsActivity story = open(dashboard, list, "Monterrey y Tigres empatan en un clásico regio intenso");
        View root = story.getWindow().getDecorView();

        assertEquals("Monterrey y Tigres empatan en un clásico regio intenso", text(root, R.id.txtNewsHeader));
        // The story repeats the description, so the subtitle is hidden.
        assertEquals(View.GONE, story.findViewById(R.id.txtNewsSubtitle).getVisibility());
        assertEquals("Liga MX", text(root, R.id.txtNewsCountry));
        assertEquals(DateParser.getDateFormated(lastModified), text(root, R.id.txtNewsDate));
        TextView body = story.findViewById(R.id.txtNewsDescription);
        assertTrue(body.getText().toString().contains("Todos los datos son ficticios."));
        // The inline image arrives from the stand-in and takes the text's width.
        waitFor(() -> {
            ImageSpan[] images = ((Spanned) body.getText()).getSpans(0, body.length(), ImageSpan.class);
            return images.length == 1 && images[0].getDrawable().getBounds().width() > 0;
        });
        assertEquals(2, ((CarouselView) story.findViewById(R.id.imgNewsMain)).getPageCount());
        ViewGroup tags = story.findViewById(R.id.tagsContainer);
        // Three tag views; the league label is the third one, at index 2.
        assertEquals(3, tags.getChildCount());
        assertEquals("Liga MX", ((TextView) tags.getChildAt(2)).getText().toString());

        // The share icon and the league label must both start the same chooser.
        // getNextStartedActivity removes the intent it returns, so each pass of the loop sees only
        // the intent from its own click.
        for (int id : new int[]{R.id.imgNewsShare, R.id.txtNewsCountry}) {
            story.findViewById(id).performClick();
            Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser wraps the real SEND intent as its EXTRA_INTENT, and that intent carries
            // the story URL as plain text.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("https://example.com/noticias/n01", send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void subtitleStaysWhenTheStoryDoesNotHoldIt() throws Exception {
        BaseActivity dashboard = FeedScreens.dashboard();
        ListView list = FeedScreens.page(dashboard, 0, NewsFragment.class, R.id.newsScrollView).requireView().findViewById(R.id.newsScrollView);
        NewsActivity story = open(dashboard, list, "Chivas confirma su once para recibir a Monterrey");
        assertEquals(View.VISIBLE, story.findViewById(R.id.txtNewsSubtitle).getVisibility());
        assertEquals("El Rebaño mantiene la base del último triunfo.", text(story.getWindow().getDecorView(), R.id.txtNewsSubtitle));
        assertTrue(text(story.getWindow().getDecorView(), R.id.txtNewsDescription).contains("Sin lesionados en la convocatoria."));
    }

    /**
     * Clicks the row for the headline. followStarted gives a controller for the activity that
     * click started, and get() returns that NewsActivity.
     */
    private static NewsActivity open(Activity dashboard, ListView list, String headline) {
        FeedScreens.row(list, headline).performClick();
        return AppTestSupport.followStarted(dashboard, NewsActivity.class).get();
    }
}
