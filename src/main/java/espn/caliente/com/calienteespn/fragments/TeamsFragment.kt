package espn.caliente.com.calienteespn.fragments

import android.app.Activity
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.jmedeisis.draglinearlayout.DragLinearLayout
import com.squareup.picasso.Picasso

import espn.caliente.com.calienteespn.BaseActivity
import espn.caliente.com.calienteespn.R
import espn.caliente.com.calienteespn.listeners.AddFavoriteClickListener
import espn.caliente.com.calienteespn.listeners.DeleteFavoriteClickListener
import espn.caliente.com.calienteespn.listeners.FavoriteClickListener
import espn.caliente.com.calienteespn.listeners.FavoriteOnSwapListener
import espn.caliente.com.calienteespn.utilities.DateParser
import espn.caliente.com.calienteespn.utilities.FavoritesHandler
import espn.caliente.com.calienteespn.utilities.HttpReader

import org.json.JSONArray
import org.json.JSONObject

/**
 * El fragment correspondiente a los equipos.
 * En este fragment se muestran los últimos partidos y los próximos partidos
 * para los equipos favoritos del usuario
 */
class TeamsFragment : Fragment() {
    var favsHandler: FavoritesHandler? = null
    var inflater: LayoutInflater? = null

    /**
     * Inner class so the task can reach the fragment's isAdded, getString and checkPromotionJson.
     * Each task keeps its own teamLayout, so results land in the right row whatever order the
     * requests finish in.
     */
    private inner class TeamEventsTask(private val teamLayout: RelativeLayout) : AsyncTask<String, Void, String?>() {

        override fun doInBackground(vararg params: String): String? {
            return executeRequest(*params)
        }

        override fun onPostExecute(result: String?) {
            displayEvents(result)
        }

        /**
         * Realiza la consulta http al wrapper para obtener los eventos del equipo
         *
         * @param params Los parámetros para la consulta
         * @return El JSON con los eventos del equipo, o null si la consulta falla
         */
        private fun executeRequest(vararg params: String): String? {
            // Only the first parameter, the full wrapper URL, is used.
            return HttpReader.executeWS(params[0])
        }

        /**
         * Muestra el último y siguiente partido para el equipo
         *
         * @param teamEventsJson El JSON con los eventos del equipo
         */
        private fun displayEvents(teamEventsJson: String?) {
            // onPostExecute can run after the fragment has been detached. getString would then
            // throw, so the result is dropped.
            if (!isAdded)
                return
            try {
                val eventsObject = JSONObject(teamEventsJson)
                var event: JSONObject?
                val sport = eventsObject.getJSONArray("sports").getJSONObject(0)
                val events = sport.getJSONArray("events")
                // The promotion check runs on its own thread so it does not hold up the main
                // thread, where onPostExecute runs.
                Thread(Runnable { checkPromotionJson(eventsObject) }).start()
                var homeTeamString: String
                var awayTeamString: String
                var homeTeamScore: String
                var awayTeamScore: String
                var status: String
                // Both texts start as "not available". If no competition matches a status below,
                // that text is what gets shown.
                var lastEvent: String? = getString(R.string.not_available)
                var nextEvent: String? = lastEvent
                var hasLast = false
                var hasNext = false

                // Recorrer los eventos para encontrar el último y próximo partido
                // Como por cada evento pueden existir más de un juego, también se recorre
                // el arreglo de competiciones correspondiente al evento
                for (i in 0 until events.length()) {
                    event = events.getJSONObject(i)
                    val competitions = event.getJSONArray("competitions")
                    for (j in 0 until competitions.length()) {
                        // Reset for each competition so a game with a missing home or away
                        // competitor does not reuse names or scores from the previous game.
                        homeTeamString = ""
                        awayTeamString = ""
                        homeTeamScore = ""
                        awayTeamScore = ""
                        //Se obtiene el juego y sus competidores (equipos)
                        val competition = competitions.getJSONObject(j)
                        val competitors = competition.getJSONArray("competitors")

                        //Para cada competidor se verifica si es el local o visitante, se obtiene el nombre del equipo,
                        //ciudad y el marcador.
                        //Como son dos equipos se asignan los datos correspondientes.
                        for (k in 0 until competitors.length()) {
                            val competitor = competitors.getJSONObject(k)
                            val team = competitor.getJSONObject("team")
                            if (competitor.getString("homeAway") == "home") {
                                // Avoids repeating the name when location and name are equal.
                                // "Chivas"/"Chivas" gives "Chivas", while "Los Angeles"/"Lakers"
                                // gives "Los Angeles Lakers".
                                homeTeamString = if (team.getString("location") == team.getString("name"))
                                    team.getString("name")
                                else
                                    team.getString("location") + " " + team.getString("name")
                                // The parenthesised score later replaces the (SC1) marker, so
                                // "Away (SC2) @ Home (SC1)" becomes "Away (3) @ Home (5)".
                                homeTeamScore = "(" + competitor.getString("score") + ")"
                            } else {
                                awayTeamString = if (team.getString("location") == team.getString("name"))
                                    team.getString("name")
                                else
                                    team.getString("location") + " " + team.getString("name")
                                awayTeamScore = "(" + competitor.getString("score") + ")"
                            }
                        }

                        // A continución se genera la String que indica quién vs quién dependiendo el deporte
                        // En los deportes americanos se muestra primero el visitante con @, en los demás
                        // deportes se muestra primero el local con vs
                        var game = ""
                        if (BaseActivity.AMERICAN_SPORTS.contains(sport.getString("slug")))
                            game = "$awayTeamString (SC2) @ $homeTeamString (SC1)"
                        else
                            game = "$homeTeamString (SC1) vs $awayTeamString (SC2)"

                        status = competition.getJSONObject("status").getString("state")

                        // Se analiza el estatus del partido
                        // Si ya finalizó (post), se asignan los marcadores
                        // Si se encuentra en progreso (status "in"), se muestra R.string.live en el campo del siguiente evento
                        // Si no había comenzado (pre) se muestra su fecha.
                        // Solo se muestra una vez el evento siguiente y último
                        // la variables hasNext y hasLast nos sirven como flags para saber si ya está seteado el evento o no
                        if (status == "post" && !hasLast) {
                            lastEvent = game.replace("(SC1)", homeTeamScore).replace("(SC2)", awayTeamScore)
                            hasLast = true
                        } else {
                            // Games that have not finished show no score, so the markers are
                            // removed rather than replaced.
                            game = game.replace("(SC1)", "").replace("(SC2)", "")
                            // A live game and a scheduled game compete for the same slot.
                            // Whichever appears first in the array wins.
                            if (status == "in" && !hasNext) {
                                        nextEvent = game + " - " + context!!.getString(R.string.live)
                                hasNext = true
                            } else if (status == "pre" && !hasNext) {
                                nextEvent = game + " - " + DateParser
                                        .getDateFormated(competition.getString("date"))
                                hasNext = true
                            }
                        }
                    }
                }
                //Se establecen los valores del último y siguiente partido en el layout
                (teamLayout.findViewById<View>(R.id.txtFavoriteTeamLastEvent)
                        as TextView).setText(lastEvent)
                (teamLayout.findViewById<View>(R.id.txtFavoriteTeamNextEvent)
                        as TextView).setText(nextEvent)
            } catch (e: Exception) {
                // Any missing key, non-JSON response or failed request (null) ends up here. Both
                // fields show "not available" rather than a partial result.
                e.printStackTrace()
                // Si existe algún error al obtener los marcadores se setea NA en los valores
                (teamLayout.findViewById<View>(R.id.txtFavoriteTeamLastEvent)
                        as TextView).text = getString(R.string.not_available)
                (teamLayout.findViewById<View>(R.id.txtFavoriteTeamNextEvent)
                        as TextView).text = getString(R.string.not_available)
            }

        }
    }

    /**
     * Se verifica si existe una promoción en el wrapper
     *
     * @param gamesJson El JSON con la información de los partidos de los equipos favoritos
     */
    private fun checkPromotionJson(gamesJson: JSONObject) {
        val promotion = BaseActivity.promotion
        promotion!!.checkForPromoInJson(gamesJson)
    }

    /**
     * Crea los layouts correspondientes a los equipos favoritos
     * para cada equipo se solicita el JSON correspondiente y con éstos se muestra la imagen,
     * nombre del equipo, botones para editar favoritos y una sección para los próximos y últimos partidos
     *
     * @param favTeams El JSON con los equipos favoritos
     * @param view La vista principal donde se crearán los layouts con los favoritos
     */
    private fun populateFavoriteTeams(favTeams: String, view: View?) {
        try {
            val teams = JSONArray(favTeams)
            val layout = view!!
                    .findViewById<View>(R.id.favoriteTeamsContainer) as DragLinearLayout
            // onStart rebuilds the list every time the fragment becomes visible. Without clearing
            // it first, rows would be duplicated.
            layout.removeAllViews()

            // Newest first, as the leagues: FavoriteOnSwapListener reads the rows in reverse.
            for (i in teams.length() - 1 downTo 0) {
                val teamLayout = inflater!!
                        .inflate(R.layout.favorite_team, layout, false) as RelativeLayout
                val team = teams.getJSONObject(i)
                // Without a "logos" entry the layout's default image stays. A failed download
                // shows the generic logo.
                if (team.has("logos")) {
                    val logoCreator = Picasso.get()
                            .load(team.getJSONObject("logos").getJSONObject("large")
                                    .getString("href"))
                            .error(R.drawable.generic_logo)
                    logoCreator.into(teamLayout.findViewById<View>(R.id.imgFavoriteTeam)
                            as ImageView)
                }
                (teamLayout.findViewById<View>(R.id.txtFavoriteTeamName)
                        as TextView).text = team.getString("name")
                teamLayout.setOnClickListener(FavoriteClickListener(view.context, team.toString(), true))
                teamLayout.findViewById<View>(R.id.imgDeleteFavorite).setOnClickListener(
                        DeleteFavoriteClickListener(context, team.toString(), favsHandler, view, true))
                // One request per team. The options ask for one past and one upcoming event.
                TeamEventsTask(teamLayout).execute(getString(R.string.wrapper_url, "espn", "teamEvents",
                        team.getString("sport"), team.getString("league"),
                        "lang:es;eventsback:1;eventsforward:1;disable:links,notes,leagues",
                        team.getString("id"), ""))
                // The row is added to the container before it is registered as draggable by its
                // reorder button.
                layout.addView(teamLayout)
                layout.setViewDraggable(teamLayout,
                        teamLayout.findViewById(R.id.btnReorderFavorite))
            }
            // The swap listener receives the favorites handler so reordering can be stored.
            layout.setOnViewSwapListener(FavoriteOnSwapListener(favsHandler))
            favsHandler!!.checkForEmptyLayout(layout.childCount, view)
            // The container's direct parent must be a ScrollView. Otherwise the cast throws and
            // the catch below handles it.
            layout.setContainerScrollView(layout.parent as ScrollView)
        } catch (e: Exception) {
            // A failure stops the loop, and rows already added for earlier teams stay on screen.
            Log.i("Favorite Teams", e.message!!)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Kept for populateFavoriteTeams, which inflates one row per favorite team.
        this.inflater = inflater
        val view = inflater.inflate(R.layout.fragment_teams, container, false)
        favsHandler = FavoritesHandler(context, getString(R.string.favorite_teams_key),
                getString(R.string.favorite_teams_pref), R.id.btnAddTeams, R.id.txtFavTeamsLabel, R.id.textView)
        val btnAdd = view.findViewById<View>(R.id.btnAddTeams) as Button
        btnAdd.setOnClickListener(AddFavoriteClickListener(context, true))
        return view
    }

    override fun onStart() {
        super.onStart()
        // Favorites are read again on every start, so changes made elsewhere appear when the user
        // returns.
        val favsTeamsString = favsHandler!!.favorites
        populateFavoriteTeams(favsTeamsString, view)
        ((context as Activity?)!!
                .findViewById<View>(R.id.txtEditFavoriteTeam) as TextView).text = getString(R.string.edit)
    }
}
