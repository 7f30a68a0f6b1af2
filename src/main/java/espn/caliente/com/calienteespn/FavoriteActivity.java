package espn.caliente.com.calienteespn;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import espn.caliente.com.calienteespn.pagerAdapters.PagerAdapterFavorites;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for one favorite team or league, with three tabs fed by service URLs built from the JSON
 * passed in the intent extras.
 */
public class FavoriteActivity extends AppCompatActivity {

    /**
     * Extras key for the favorite's JSON text. Callers must use this constant and IS_TEAM as keys,
     * or nothing is shown.
     */
    public static String FAV_JSON = "54f5WFE54665regtjuef";
    public static String IS_TEAM = "54f4DF124fyr5regtjuef";
    /**
     * Static, so every new FavoriteActivity overwrites it and code that reads it statically sees
     * the latest favorite.
     */
    public static JSONObject favJSON;
    private boolean isTeam;
    /**
     * True when the favorite's "sport" is listed in BaseActivity.AMERICAN_SPORTS. It is reset on
     * every onCreate that has extras.
     */
    public static boolean isAmericanSport;
    public static String FAV_EVENTS_ESPN_URL = "WE5RF4ERF544RE54RT5E64ER";
    public static String FAV_EVENTS_GENEITY_URL = "WE5RF4ERDDF544RE54RT5E64ER";
    public static String FAV_NEWS_URL = "WE5RF4ERF54ER";
    public static String FAV_FIXTURES_URL = "WE5RDG456F4ERF54ER";
    private TabLayout tabLayout;
    private Toolbar toolbar;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Any failure here (missing extra, bad JSON, missing "sport") is only logged. The activity
        // then stays open without its layout.
        try {
            //Se van a recibir 2 parámetros, un objeto JSON y un boolean que indica si es equipo o liga
            if(getIntent().getExtras()!=null) {
                isTeam = getIntent().getExtras().getBoolean(IS_TEAM);
                // The FAV_JSON extra must hold the text of a JSON object. Keys read later are
                // sport, league, id, name, color, logos, sb_type_id and sport_code.
                favJSON = new JSONObject(getIntent().getExtras().getString(FAV_JSON));

                // Throws if "sport" is missing, which skips the whole setup below.
                isAmericanSport = Arrays.asList(BaseActivity.AMERICAN_SPORTS).contains(favJSON.getString("sport"));

                //se construyen todas las url
                String generalUrls[] = buildAllUrls();

                setContentView(R.layout.activity_favorite);

                toolbar = findViewById(R.id.toolbarFavorite);
                setSupportActionBar(toolbar);
                // Shows only the custom header view, so the default title is hidden.
                getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                getSupportActionBar().setCustomView(R.layout.header_favorite_layout);


                //Se inicializan las pestañas
                tabLayout = findViewById(R.id.tab_layout_favorite);
                tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.favorites_tab_1)));
                tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.favorites_tab_2)));
                tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.favorites_tab_3)));

                // Spreads the three tabs across the full width.
                tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

                final RelativeLayout rootLayout = findViewById(R.id.root_relative_layout);
                // Black is the default. applyHeaderStyle replaces it with the team color when one
                // is given.
                rootLayout.setBackgroundColor(ContextCompat.getColor(getBaseContext(), R.color.black));
                //acomodo los botones para devices que tienen botones en la barra de sistema (on screen buttons)
                ViewCompat.setOnApplyWindowInsetsListener(rootLayout, new OnApplyWindowInsetsListener() {
                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                        Insets systemBar = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                        // Only top and bottom padding follow the system bars, and left and right
                        // keep their current padding. Returning the insets unchanged lets children
                        // still see them.
                        v.setPadding(v.getPaddingLeft(), systemBar.top, v.getPaddingRight(), systemBar.bottom);
                        return insets;
                    }
                });

                //Se definen los interfaces para el pager
                final ViewPager viewPager = findViewById(R.id.pagerFavorite);
                // Gets tab count 3 and the four URLs built above.
                final PagerAdapterFavorites pagerAdapter = new PagerAdapterFavorites(getSupportFragmentManager(), tabLayout.getTabCount(), generalUrls);

                viewPager.setAdapter(pagerAdapter);
                // Together with the tab listener below, this keeps the pager and tabs in sync both
                // ways: a swipe moves the tab and a tap moves the page.
                viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        viewPager.setCurrentItem(tab.getPosition());
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });

                // Runs last because it recolors toolbar and tabLayout, which must already be
                // assigned.
                applyHeaderStyle(favJSON, rootLayout);
            }
        }catch(Exception e){
            Log.i("favorite activity", e.getMessage());
        }
    }

    /** construye todas las urls de los servicios (geneity y espn) que usan las pestañas
     *
     * @return string[] todas las urls generadas
     */
    private String[] buildAllUrls(){
        // Always four slots. If one builder throws, that slot and every later one stay null, while
        // the earlier ones are kept.
        String urls[] = new String[4];
        try{
            //generaljson 0 contendrá las url de los eventos de la geneity api
            urls[0] = getGeneityEventsUrl();

            //generaljson 1 contendrá las url de los fixtures /  events de la espn api
            urls[1] = getEventsUrl();

            //generaljson 2 contendrá las url de standings/laderos de la espn api
            urls[2] = getStandingsUrl();

            //generaljson 3 contendrá las url de las noticias  de la espn api
            urls[3] = getLeagueNewsUrl();
        }catch(Exception e){
            e.printStackTrace();
        }
        return urls;
    }

    /** genera las urls para que la pantalla de eventos acceda directamente al servicio y nos regrese los eventos
     *
     * @return url de eventos de geneity
     * @throws JSONException
     */
    private String getGeneityEventsUrl() throws JSONException {
        // wrapper_url takes seven args: source, service, sport, league, params, id, extra.
        String urlAPI = "";
        if(isTeam){
            urlAPI = getString(R.string.wrapper_url,"geneity","teamEvents", favJSON.getString("sport"), favJSON.getString("league"),"eventsforward:3;lang:es;enable:logos;disable:links,notes", favJSON.getString("id"), "");
        }else{
            //ahora puede o SportType o LeagueType (type_id y code)
            if(favJSON.has("sb_type_id")){ urlAPI = getString(R.string.wrapper_url, "geneity", "getEventsForType", "", "","lang:es;type_id:"+favJSON.getString("sb_type_id"), "", "");
            }else{
                urlAPI = getString(R.string.wrapper_url, "geneity", "getEventsForSport", "", "", "lang:es;code:"+favJSON.getString("sport_code"),"", "");
            }
        }
        return urlAPI;
    }


    /** genera la url del standings default para el equipo o liga
     *
     * @return url de standings
     * @throws JSONException
     */
    private String getStandingsUrl() throws JSONException {
        // Team standings use the league table only for sports in AMERICAN_SPORTS. Other teams get
        // the list of leagues they play in.
        String urlAPI = "";
        if(isTeam){
            if(isAmericanSport){
                // college-football alone adds flat:true to the parameters.
                urlAPI = getString(R.string.wrapper_url,"espn","standings", favJSON.getString("sport"), favJSON.getString("league"),favJSON.getString("league").equals("college-football")?"lang:es;enable:logos;flat:true;":"lang:es;enable:logos", favJSON.getString("id"), "");
            }else{
                urlAPI = getString(R.string.wrapper_url,"espn","leaguesPerCompetitor", favJSON.getString("sport"),"","lang:es;enable:logos", favJSON.getString("id"), "");
            }
        }else{
            if(favJSON.has("league")){
                //standings tiene el problema de college football:
                urlAPI = getString(R.string.wrapper_url,"espn","standings", favJSON.getString("sport"), favJSON.getString("league"),favJSON.getString("league").equals("college-football")?"lang:es;enable:logos;flat:true":"lang:es;enable:logos", "", "");
            }else{
                //sin liga se pide la información del deporte
                urlAPI = getString(R.string.wrapper_url,"espn","infoPerSport", favJSON.getString("sport"),  "","lang:es;enable:flags;", "", "");
            }
        }
        return urlAPI;
    }

    /** aplica la configuracion de estilo de los headers, colores, iconos
     *
     * @param favJSON  json con info del contenido
     * @param rootLayout  layout raíz que toma el color del equipo
     */
    private void applyHeaderStyle(JSONObject favJSON, RelativeLayout rootLayout){
        try{
            //si es un equipo descargar la imagen de su logo y poner su color en header,ocultar nombre de liga
            if(isTeam){
                // Teams hide the league name and show color and logo. Leagues show the name and
                // hide the logo.
                findViewById(R.id.txtFavoriteLeagueName).setVisibility(View.GONE);
                if(favJSON.has("color")){
                    // "color" is hex without '#', for example "1A2B3C" becomes "#1A2B3C". An
                    // invalid value throws, and the rest of the styling is skipped.
                    findViewById(R.id.favoriteHeaderLayout).setBackgroundColor(Color.parseColor("#"+favJSON.getString("color")));
                    toolbar.setBackgroundColor(Color.parseColor("#"+favJSON.getString("color")));
                    tabLayout.setBackgroundColor(Color.parseColor("#"+favJSON.getString("color")));
                    rootLayout.setBackgroundColor(Color.parseColor("#"+favJSON.getString("color")));
                    //calculo si es un color obscuro o claro
                    if(isDarkColor("#"+favJSON.getString("color"))){
                        tabLayout.setTabTextColors(ContextCompat.getColor(getBaseContext(), R.color.light_gray_pager),
                                ContextCompat.getColor(getBaseContext(), R.color.white));
                        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getBaseContext(), R.color.white));
                    }else{
                        tabLayout.setTabTextColors(ContextCompat.getColor(getBaseContext(), R.color.light_gray),
                                ContextCompat.getColor(getBaseContext(), R.color.black));
                        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getBaseContext(), R.color.black));
                    }
                }
                //ahora un icono del logo
                if(favJSON.has("logos")){
                    // Requires logos.full.href. A missing key throws and stops the styling here.
                    Picasso.get().load(favJSON.getJSONObject("logos").getJSONObject("full").getString("href"))
                            .into((ImageView) findViewById(R.id.imgFavoriteTeamLogo));
                }else{
                    findViewById(R.id.imgFavoriteTeamLogo).setVisibility(View.GONE);
                }
            }else{
                ((TextView)findViewById(R.id.txtFavoriteLeagueName)).setText(favJSON.getString("name"));
                findViewById(R.id.imgFavoriteTeamLogo).setVisibility(View.GONE);
            }


        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private boolean isDarkColor(String _color){
        // Luminance runs from 0 to 1. "#000000" gives 0 and counts as dark, "#FFFFFF" gives 1 and
        // counts as light.
        return ColorUtils.calculateLuminance(Color.parseColor(_color))<0.5;
    }

    /** genera la url del fixture default para el equipo o liga
     *
     * @return url de eventos de espn
     * @throws JSONException
     */
    private String getEventsUrl() throws JSONException {
        String urlAPI = "";
        if(isTeam){
            urlAPI = getString(R.string.wrapper_url,"espn","teamEvents", favJSON.getString("sport"), favJSON.getString("league"),"eventsforward:3;lang:es;enable:logos;disable:links,notes", favJSON.getString("id"), "");
        }else{
            //si el dia en que se visita esto tiene menos de una quincena se tomarán los eventos del mes en curso,
            //si no se usarán los eventos desde ayer hasta una semana después del fin de mes
            Calendar calendar = Calendar.getInstance();
            String datesRange = "";
            // Example on day 20 of a 30-day month: start is the 19th, daysforward is 30-20+7=17.
            // Because day is over 14, stepping back one day never leaves the month.
            if(calendar.get(Calendar.DAY_OF_MONTH)>14){
                calendar.add(Calendar.DATE,-1);
                //generamos  el rango de busqueda
                DateFormat df = new SimpleDateFormat("yyyyMMdd");

                // The month length comes from the shifted calendar, but the day is read from a
                // fresh calendar, so it is today's day.
                datesRange = "daysforward:".concat(String.valueOf((calendar.getActualMaximum(Calendar.DAY_OF_MONTH)-Calendar.getInstance().get(Calendar.DAY_OF_MONTH))+7));
                datesRange = datesRange.concat(";").concat("dates:".concat(df.format(calendar.getTime())));
            }else{
                DateFormat df = new SimpleDateFormat("yyyyMM");
                // Only the year and month, formatted yyyyMM.
                datesRange = "dates:".concat(df.format(new Date()));
            }

            if(favJSON.has("league")){
                urlAPI = getString(R.string.wrapper_url,"espn","leagueEvents", favJSON.getString("sport"), favJSON.getString("league"),datesRange+";lang:es;enable:logos;disable:links,notes,leagues" ,"","");
            }else{
                // Without a league the date range is not sent.
                urlAPI = getString(R.string.wrapper_url,"espn","sportEvents", favJSON.getString("sport"), "" ,"enable:flags;lang:es;", "", "");
            }
        }
        return urlAPI;
    }

    /** genera la url para obtener las noticias relacionadas a la liga y Deporte
     *
     * @return url de noticias
     * @throws JSONException
     */
    private String getLeagueNewsUrl() throws JSONException {
        String urlAPI = "";
        // Asks for the first page of 10 stories.
        String parametros = "lang:es;region:mx;disable:audio;enable:story;limit:10;offset:0;";
        if(favJSON.has("league")){
            // The last argument is "1" for American sports and "0" otherwise.
            urlAPI = getString(R.string.wrapper_url, "espn","leagueNewsNow", favJSON.getString("sport"), favJSON.getString("league"), parametros, "", isAmericanSport?"1":"0");
        }else{
            //sin liga, el deporte se pasa en el lugar de la liga
            urlAPI = getString(R.string.wrapper_url, "espn","leagueNewsNow", "",favJSON.getString("sport"),parametros, "", isAmericanSport?"1":"0");
        }
        return urlAPI;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Nothing is inflated. Returning true still enables the options menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

}
