/*
 * Shows one news article passed in as a JSON string under the NewsFragment.NEWS_ID extra. onCreate
 * parses that string once, then fills the header, subtitle, category, HTML story, date, share
 * actions, image carousel and keyword tags in that order, all inside one try block. A missing
 * required field or a parse error stops the filling at that point and is only logged, so views set
 * earlier keep their values.
 */
package espn.caliente.com.calienteespn

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.flexbox.FlexboxLayout
import com.squareup.picasso.Picasso
import com.synnapps.carouselview.CarouselView
import com.synnapps.carouselview.ImageListener
import espn.caliente.com.calienteespn.common.PicassoImageGetter
import espn.caliente.com.calienteespn.databinding.ActivityNewsBinding
import espn.caliente.com.calienteespn.fragments.NewsFragment
import espn.caliente.com.calienteespn.listeners.NewsShareListener
import espn.caliente.com.calienteespn.utilities.DateParser
import org.json.JSONObject

class NewsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityNewsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pads the root by the system bar insets at top and bottom and keeps its own side padding;
        // the insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Apply the insets paddings to the view.
            view.setPadding(view.paddingLeft, insets.top, view.paddingRight, insets.bottom)

            windowInsets
        }

        if(intent.extras != null){
            try {
                // A missing extra becomes the text "null" through toString, which does not parse
                // as an object, so it ends in the catch block.
                val bundle = intent.extras?.getString(NewsFragment.NEWS_ID).toString()
                val news = JSONObject(bundle)
                val carouselView = findViewById<CarouselView>(R.id.imgNewsMain)

                var title = ""
                if(news.has("headline")){
                    title = news.getString("headline")
                }
                findViewById<TextView>(R.id.txtNewsHeader).text = title

                var description = ""
                if(news.has("description")){
                    description = news.getString("description")
                }
                findViewById<TextView>(R.id.txtNewsSubtitle).text = description

                var category = ""
                if(news.has("categories")){
                    val categoryObject = news.getJSONArray("categories")
                    // Only the first category is used; an empty array throws here and skips
                    // everything after it.
                    val categoryElement = categoryObject.getJSONObject(0)
                    if(!categoryElement.isNull("description")){
                        category = categoryElement.getString("description")
                    }
                }

                findViewById<TextView>(R.id.txtNewsCountry).text = category
                // The mobile story is preferred, with the full story as the fallback and empty
                // text when both are null. The first h2 open and close tags and every b and strong
                // tag are removed before parsing, and the image getter loads pictures for img
                // tags.
                binding.txtNewsDescription.text = if(news.isNull("mobileStory")) {
                    if (!news.isNull("story")) HtmlCompat.fromHtml(
                        news.getString("story").replaceFirst(Regex("<h2>"),"").replaceFirst(Regex("</h2>"),"").replace(Regex("<b>"),"").replace(Regex("</b>"),"").replace(Regex("<strong>"),"").replace(Regex("</strong>"),""),
                        HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST,
                        PicassoImageGetter(binding.txtNewsDescription, this),
                        null
                    ) else ""
                } else HtmlCompat.fromHtml(
                    news.getString("mobileStory").replaceFirst(Regex("<h2>"),"").replaceFirst(Regex("</h2>"),"").replace(Regex("<b>"),"").replace(Regex("</b>"),"").replace(Regex("<strong>"),"").replace(Regex("</strong>"),""),
                HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST,
                PicassoImageGetter(binding.txtNewsDescription, this),
                null
            )

                // Hide the subtitle when the story text already contains it
                if(binding.txtNewsDescription.text.toString().replace(Regex("[^A-Za-z0-9 ]"),"").replace(" ","").contains(binding.txtNewsSubtitle.text.toString().replace(" ","").replace(Regex("[^A-Za-z0-9 ]"),""))) binding.txtNewsSubtitle.visibility = View.GONE
                // Unlike the fields above, lastModified and the links.web.href path are required;
                // a missing key throws and skips the carousel and tags.
                findViewById<TextView>(R.id.txtNewsDate).text = DateParser.getDateFormated(news.getString("lastModified"))
                findViewById<View>(R.id.imgNewsShare).setOnClickListener(NewsShareListener(this.baseContext,news.getJSONObject("links").getJSONObject("web").getString("href")))
                // The category label opens the same share listener as the share icon, with the
                // same web link.
                findViewById<View>(R.id.txtNewsCountry).setOnClickListener(NewsShareListener(this.baseContext,news.getJSONObject("links").getJSONObject("web").getString("href")))

                // The images array is required too; when it is empty the carousel gets no pages.
                if(news.getJSONArray("images").length() > 0){
                    val imageArray = news.getJSONArray("images")
                    // The carousel asks for each page by position, and the listener loads the url
                    // at that index, so three images give positions 0 to 2.
                    val listener = ImageListener { position, imageView ->
                        run {
                            Picasso.get()
                                .load(imageArray.getJSONObject(position).getString("url"))
                                .into(imageView)
                        }
                    }
                    carouselView.pageCount = imageArray.length()
                    carouselView.setImageListener(listener)
                }

                if(!news.isNull("keywords")){

                    val keywordsArray = news.getJSONArray("keywords")
                    val inflater = LayoutInflater.from(this.baseContext)

                    for (i in 0 until keywordsArray.length()) {
                        // Each tag takes its layout params from the flexbox without being
                        // attached, then is added explicitly; two keywords add two tags in array
                        // order.
                        val tag: TextView = inflater.inflate(R.layout.textview_tag, findViewById<FlexboxLayout>(R.id.tagsContainer),false) as TextView
                        tag.text = keywordsArray[i].toString()
                        findViewById<FlexboxLayout>(R.id.tagsContainer).addView(tag)
                    }

                }

            }catch (ex: Exception){
                // Failures are only logged at info level and the activity stays open.
                Log.i("News activity", ex.toString())
            }

        }
    }
}
