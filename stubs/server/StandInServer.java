// Stand-in for the app's backend: the wrapper service (sports data, news, videos, betting feed), the
// matched-competitors service and the supported-leagues service. NOT the real server: it answers from
// its own small, made-up data set in stubs/server/data, computed from each request. Times are relative
// to the request, so live and upcoming games stay so. Uses only the JDK and org.json.
//   Run:   java -cp json.jar stubs/server/StandInServer.java [port [dataDir]]   (8765, stubs/server/data)
//   Tests: HttpServer server = StandInServer.start(8765, "stubs/server/data"); ... server.stop(0);
// Also serves /img/<name>.png (a solid square; a name ending in -RRGGBB takes that colour); /video/* is 404.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

public class StandInServer {
    static final long HOUR = 3_600_000L;
    /** Dates as DateParser reads them; betting start_time has no zone (the app appends "Z"). */
    static final DateTimeFormatter ZONED = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC),
            PLAIN = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(ZoneOffset.UTC);
    static final Comparator<JSONObject> BY_HOURS = Comparator.comparingDouble(g -> g.optDouble("hours")),
            BY_AGE = Comparator.comparingDouble(n -> n.optDouble("hoursAgo"));
    static boolean log;
    /** The betting service's answer to a type or sport it does not know: this text, not JSON. */
    static final JSONObject UNPROCESSABLE = new JSONObject();

    final List<JSONObject> sports, leagues, teams, athletes, games, tournaments, betSports, bets, news, videos, ads;
    final JSONObject marketNames, promotion;
    final String storyText;
    String base = "http://127.0.0.1:8765";

    StandInServer(String dir) throws Exception {
        JSONObject l = read(dir, "leagues.json"), t = read(dir, "teams.json"), g = read(dir, "games.json"),
                b = read(dir, "betting.json"), n = read(dir, "news.json"), p = read(dir, "promo.json");
        sports = list(l, "sports");
        leagues = list(l, "leagues");
        teams = list(t, "teams");
        athletes = list(t, "athletes");
        games = list(g, "games");
        tournaments = list(g, "tournaments");
        betSports = list(b, "sports");
        bets = list(b, "events");
        marketNames = b.optJSONObject("marketNames");
        news = list(n, "news");
        storyText = n.optString("storyText");
        videos = list(read(dir, "videos.json"), "videos");
        ads = list(p, "ads");
        promotion = p.optJSONObject("promotion");
    }

    /**
     * Starts on 127.0.0.1:port (0 picks a free port) and returns the running HTTP server, which listens
     * on a port of its own behind a front on the given one. The front passes each connection on, except
     * one that opens with a TLS handshake: the app asks for event logos over https (it rewrites "http:"
     * to "https:"), which this server does not speak, so such a connection is closed at once and the
     * image fails at once, instead of after the client's timeout while it holds up the image loader.
     */
    public static HttpServer start(int port, String dataDir) throws Exception {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        StandInServer s = new StandInServer(dataDir);
        ServerSocket front = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.base = "http://127.0.0.1:" + front.getLocalPort();
        server.createContext("/", s::handle);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread th = new Thread(r, "stand-in-server");
            th.setDaemon(true);
            return th;
        });
        server.setExecutor(executor);
        server.start();
        executor.execute(() -> {
            while (!front.isClosed()) {
                try {
                    Socket client = front.accept();
                    executor.execute(() -> relay(client, server.getAddress().getPort()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        return server;
    }

    /** Copies both ways between a client and the HTTP server, unless the client starts a TLS handshake (0x16). */
    static void relay(Socket client, int serverPort) {
        try (client; Socket inner = new Socket("127.0.0.1", serverPort)) {
            InputStream in = client.getInputStream();
            int first = in.read();
            if (first < 0 || first == 0x16) return;
            OutputStream toServer = inner.getOutputStream();
            toServer.write(first);
            Thread up = new Thread(() -> {
                try {
                    in.transferTo(toServer);
                    inner.shutdownOutput();
                } catch (IOException ignored) {
                }
            }, "stand-in-relay");
            up.setDaemon(true);
            up.start();
            inner.getInputStream().transferTo(client.getOutputStream());
        } catch (IOException ignored) {
        }
    }

    public static void main(String[] args) throws Exception {
        log = true;
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port, args.length > 1 ? args[1] : "stubs/server/data");
        System.out.println("Stand-in backend on http://127.0.0.1:" + port);
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (log) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());
            JSONObject answer = null;
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path));
                return;
            } else if (path.equals("/wrapper")) {
                answer = wrapper(query(ex.getRequestURI().getRawQuery()));
            } else if (path.equals("/matchedCompetitors")) {
                answer = matchedCompetitors();
            } else if (path.equals("/supportedLeagues")) {
                answer = withPromo(supportedLeagues());
            }
            String body = answer == null ? "{\"error\":\"not found\"}" : answer == UNPROCESSABLE ? "Error: can'not process your request." : answer.toString();
            send(ex, answer == null ? 404 : 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, 500, "application/json", "{\"error\":\"stand-in failure\"}".getBytes(StandardCharsets.UTF_8));
            } catch (Throwable ignored) {
            }
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** The app does not encode its values: split the raw query on '&' and each part on its first '='. */
    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String part : raw == null ? new String[0] : raw.split("&")) {
            int eq = part.indexOf('=');
            if (!part.isEmpty()) q.putIfAbsent(decode(eq < 0 ? part : part.substring(0, eq)), eq < 0 ? "" : decode(part.substring(eq + 1)));
        }
        return q;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8").trim();
        } catch (Exception e) {
            return s.trim();
        }
    }

    /** params "lang:es;offset:0;limit:10;enable:logos" as a map; repeated keys are joined with ','. */
    static Map<String, String> params(String raw) {
        Map<String, String> p = new HashMap<>();
        for (String part : raw == null ? new String[0] : raw.split(";")) {
            int c = part.indexOf(':');
            if (c > 0) p.merge(part.substring(0, c).trim(), part.substring(c + 1).trim(), (a, b) -> a + "," + b);
        }
        return p;
    }

    static int num(Map<String, String> p, String key, int def) {
        try {
            return Integer.parseInt(p.get(key).trim());
        } catch (Exception e) {
            return def;
        }
    }

    // ---------------------------------------------------------------- wrapper

    JSONObject wrapper(Map<String, String> q) {
        String method = q.getOrDefault("method", ""), sport = q.getOrDefault("sport", ""),
                league = q.getOrDefault("league", ""), id = q.getOrDefault("id", "");
        Map<String, String> p = params(q.get("params"));
        JSONObject answer;
        if ("geneity".equalsIgnoreCase(q.get("source"))) {
            answer = switch (method) {
                case "getEventsForType" -> betSport(obj("type", p.getOrDefault("type_id", ""))).optString("code").isEmpty() ? UNPROCESSABLE
                        : bettingFeed(offered(b -> b.optString("type").equals(p.get("type_id"))), 99);
                case "getEventsForSport" -> find(betSports, "code", p.getOrDefault("code", "")) == null ? UNPROCESSABLE
                        : bettingFeed(offered(b -> betSport(b).optString("code").equalsIgnoreCase(p.getOrDefault("code", ""))), 99);
                case "teamEvents" -> bettingFeed(offered(b -> !id.isEmpty() && (id.equals(side(b, "home")) || id.equals(side(b, "away")))),
                        num(p, "eventsforward", 3));
                case "getInplayEventDetail" -> bettingDetail(p.getOrDefault("event_id", id));
                default -> null;
            };
        } else {
            answer = switch (method) {
                case "newsNow" -> feed(select(news, n -> true, BY_AGE), p, "news", n -> newsItem(n, p));
                case "leagueNewsNow" -> feed(select(news, n -> inLeagueOrSport(n.optString("league"), sport, league), BY_AGE), p, null, n -> newsItem(n, p));
                case "now" -> feed(select(videos, v -> true, BY_AGE), p, "videos", this::videoItem);
                case "teamEvents" -> teamEvents(id, p);
                case "leagueEvents" -> leagueEvents(sport, league, p);
                case "sportEvents" -> sportEvents(sport.isEmpty() ? league : sport, p);
                case "standings" -> standings(sport, league);
                case "infoPerSport" -> infoPerSport(sport.isEmpty() ? league : sport);
                case "leaguesPerCompetitor" -> leaguesPerCompetitor(id, q.get("competitorType"));
                case "teamsInfo" -> teamsInfo(sport, league);
                case "eventById" -> eventById(q.getOrDefault("eventId", id), p);
                default -> null;
            };
        }
        return answer == null || answer == UNPROCESSABLE ? answer : withPromo(answer);
    }

    /** The data's promotion as bigAds (read by Promotion.checkForPromoInJson). */
    JSONObject withPromo(JSONObject answer) {
        if (promotion == null) return answer;
        return put(answer, "bigAds", arr(obj("id", promotion.optString("id"), "text", promotion.optString("text"),
                "src", url(promotion.optString("src")), "url", promotion.optString("url"),
                "hours", promotion.optInt("hours"), "repeat", promotion.optBoolean("repeat"))));
    }

    // ---------------------------------------------------------------- news and videos

    /** One page by offset and limit. The feed's ads go on the first page only and are not counted. */
    JSONObject feed(List<JSONObject> items, Map<String, String> p, String adFeed, Function<JSONObject, JSONObject> render) {
        int offset = Math.max(0, num(p, "offset", 0)), limit = Math.max(0, Math.min(100, num(p, "limit", 10)));
        List<JSONObject> page = new ArrayList<>();
        for (int i = offset; i < Math.min(items.size(), offset + limit); i++) page.add(render.apply(items.get(i)));
        for (JSONObject ad : ads) {
            if (offset == 0 && ad.optString("feed").equals(adFeed)) page.add(Math.min(page.size(), ad.optInt("position")), adItem(ad));
        }
        return obj("resultsCount", items.size(), "resultsOffset", offset, "resultsLimit", limit, "feed", new JSONArray(page));
    }

    JSONObject newsItem(JSONObject n, Map<String, String> p) {
        String id = n.optString("id"), img = url("/img/news-" + id + ".png"), img2 = url("/img/news-" + id + "-b.png");
        String when = zoned(-n.optDouble("hoursAgo"));
        JSONObject lg = league("", n.optString("league"));
        JSONObject item = obj("id", id, "dataSourceIdentifier", "ds-" + id, "type", "Story", "headline", n.optString("headline"),
                "description", n.optString("description"), "lastModified", when, "published", when,
                "images", arr(obj("url", img), obj("url", img2)),
                "categories", arr(obj("type", "league", "description", lg == null ? "" : lg.optString("name"))),
                "keywords", n.optJSONArray("keywords"), "links", obj("web", obj("href", "https://example.com/noticias/" + id)));
        if (p.getOrDefault("enable", "").contains("story")) {
            put(item, "story", n.optString("story", "<p>" + n.optString("description") + "</p><p><img src=\"" + img2 + "\"/></p><p>" + storyText + "</p>"));
        }
        return item;
    }

    JSONObject videoItem(JSONObject v) {
        String id = v.optString("id");
        JSONObject video = obj("id", id, "headline", v.optString("headline"), "description", v.optString("description"),
                "duration", v.optInt("seconds"), "links", obj("source", obj("href", url("/video/" + id + ".mp4"))),
                "posterImages", obj("full", obj("href", url("/img/video-" + id + ".png"))));
        return obj("type", "video", "headline", v.optString("headline"), "video", arr(video));
    }

    JSONObject adItem(JSONObject ad) {
        String img = url(ad.optString("image"));
        return obj("type", "newsAd", "id", ad.optString("id"), "headline", ad.optString("headline"), "shortHeadline", ad.optString("shortHeadline"),
                "description", ad.optString("description"), "images", obj("url", img), "posterImages", obj("full", obj("href", img)),
                "url", ad.optString("url"), "scheme", ad.optString("scheme"));
    }

    /** leagueNewsNow gets a league slug, or a sport slug in the league slot when there is no league. */
    boolean inLeagueOrSport(String itemLeague, String sport, String league) {
        JSONObject lg = league("", itemLeague);
        if (league.isEmpty()) return lg != null && lg.optString("sport").equalsIgnoreCase(sport) && !sport.isEmpty();
        return itemLeague.equalsIgnoreCase(league) || (league("", league) == null && lg != null && lg.optString("sport").equalsIgnoreCase(league));
    }

    // ---------------------------------------------------------------- events

    /** The last "eventsback" finished games (default none) and the next "eventsforward" ones (default 3). */
    JSONObject teamEvents(String teamId, Map<String, String> p) {
        JSONObject team = team(teamId);
        List<JSONObject> past = new ArrayList<>(), next = new ArrayList<>();
        for (JSONObject g : select(games, g -> team != null && (teamId.equals(g.optString("home")) || teamId.equals(g.optString("away"))), BY_HOURS)) {
            (state(g).equals("post") ? past : next).add(g);
        }
        List<JSONObject> chosen = new ArrayList<>(past.subList(Math.max(0, past.size() - Math.max(0, num(p, "eventsback", 0))), past.size()));
        chosen.addAll(next.subList(0, Math.min(next.size(), Math.max(0, num(p, "eventsforward", 3)))));
        JSONArray events = new JSONArray();
        for (JSONObject g : chosen) events.put(gameEvent(g, p));
        return sportAnswer(team == null ? "" : league("", team.optString("league")).optString("sport"), "events", events);
    }

    JSONObject leagueEvents(String sport, String slug, Map<String, String> p) {
        JSONObject lg = league(sport, slug);
        if (lg == null) return sportAnswer(sport, "leagues", new JSONArray());
        return sportAnswer(lg.optString("sport"), "leagues", arr(put(leagueJson(lg), "events", eventsOf(lg, p))));
    }

    JSONObject sportEvents(String sport, Map<String, String> p) {
        if (find(sports, "slug", sport) == null) return null;
        JSONArray out = new JSONArray();
        for (JSONObject lg : select(leagues, lg -> lg.optString("sport").equals(sport), null)) out.put(put(leagueJson(lg), "events", eventsOf(lg, p)));
        return sportAnswer(sport, "leagues", out);
    }

    /** A league's games within the "dates" range; in tennis a tournament is one event holding its matches. */
    JSONArray eventsOf(JSONObject lg, Map<String, String> p) {
        long[] range = dateRange(p);
        List<JSONObject> found = select(games, g -> g.optString("league").equals(lg.optString("slug"))
                && at(g.optDouble("hours")) >= range[0] && at(g.optDouble("hours")) < range[1], BY_HOURS);
        JSONArray events = new JSONArray();
        if (!lg.optString("sport").equals("tennis")) {
            for (JSONObject g : found) events.put(gameEvent(g, p));
        } else for (JSONObject t : tournaments) {
            List<JSONObject> matches = select(found, g -> g.optString("tournament").equals(t.optString("id")), null);
            if (!matches.isEmpty()) events.put(tournamentEvent(t, matches, p));
        }
        return events;
    }

    /** "dates:yyyyMM" is a month, "dates:yyyyMMdd" a day plus "daysforward"; a day of slack each side for time zones. */
    static long[] dateRange(Map<String, String> p) {
        String d = p.getOrDefault("dates", "");
        try {
            LocalDate from = d.length() == 6 ? LocalDate.parse(d + "01", DateTimeFormatter.BASIC_ISO_DATE) : LocalDate.parse(d, DateTimeFormatter.BASIC_ISO_DATE);
            LocalDate to = d.length() == 6 ? from.plusMonths(1) : from.plusDays(1 + Math.max(0, num(p, "daysforward", 0)));
            return new long[]{from.minusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(),
                    to.plusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()};
        } catch (Exception e) {
            return new long[]{Long.MIN_VALUE, Long.MAX_VALUE};
        }
    }

    /** A game id gives its game; a tournament id all its matches; a match id its tournament with that match only. */
    JSONObject eventById(String eventId, Map<String, String> p) {
        JSONObject g = find(games, "id", eventId), event, lg;
        if (g != null && !g.has("tournament")) {
            event = gameEvent(g, p);
            lg = league("", g.optString("league"));
        } else {
            JSONObject t = find(tournaments, "id", g != null ? g.optString("tournament") : eventId);
            if (t == null) return null;
            event = tournamentEvent(t, g != null ? List.of(g) : select(games, m -> m.optString("tournament").equals(t.optString("id")), BY_HOURS), p);
            lg = league("", t.optString("league"));
        }
        return sportAnswer(lg.optString("sport"), "leagues", arr(put(leagueJson(lg), "events", arr(event))));
    }

    JSONObject gameEvent(JSONObject g, Map<String, String> p) {
        JSONObject lg = league("", g.optString("league")), home = team(g.optString("home")), away = team(g.optString("away"));
        boolean soccer = lg.optString("sport").equals("soccer");
        JSONObject e = obj("id", g.optString("id"), "date", zoned(g.optDouble("hours")), "type", lg.optString("season"),
                "name", soccer ? display(home) + " vs " + display(away) : display(away) + " en " + display(home),
                "venues", arr(home.optJSONObject("venue")), "competitions", arr(competition(g)));
        return weather(e, p, soccer);
    }

    JSONObject tournamentEvent(JSONObject t, List<JSONObject> matches, Map<String, String> p) {
        JSONArray comps = new JSONArray();
        for (JSONObject m : matches) comps.put(competition(m));
        return weather(obj("id", t.optString("id"), "name", t.optString("name"), "type", league("", t.optString("league")).optString("season"),
                "date", zoned(matches.isEmpty() ? 0 : matches.get(0).optDouble("hours")), "venues", arr(t.optJSONObject("venue")),
                "competitions", comps), p, false);
    }

    /** Weather only when the request enables it: an object for soccer, a one-item array otherwise (both are read). */
    static JSONObject weather(JSONObject e, Map<String, String> p, boolean asObject) {
        if (!p.getOrDefault("enable", "").contains("weather")) return e;
        int h = Math.abs(e.optString("id").hashCode());
        // This weather is not from any forecast: temperature and conditions both come from the
        // event id's hash, so one id always gets the same made-up values.
        JSONObject w = obj("temperature", (14 + h % 16) + "°C", "conditions", new String[]{"Despejado", "Nublado", "Lluvia ligera"}[h % 3]);
        return put(e, "weather", asObject ? w : arr(w));
    }

    JSONObject competition(JSONObject g) {
        String st = state(g), detail = st.equals("pre") ? "Programado" : st.equals("in") ? g.optString("detail", "En juego") : "Final";
        boolean tennis = g.has("tournament"), pre = st.equals("pre");
        int[] score = pre ? new int[2] : score(g);
        JSONArray rows = pre ? null : g.optJSONArray(tennis ? "sets" : "periods"), competitors = new JSONArray();
        for (int side = 0; side < 2; side++) {
            String id = g.optString(side == 0 ? "home" : "away");
            JSONObject c = obj("id", id, "homeAway", side == 0 ? "home" : "away", "score", String.valueOf(score[side]),
                    tennis ? "athlete" : "team", tennis ? athleteJson(athlete(id)) : put(teamJson(team(id)), "athletes", scorers(id)));
            if (rows != null) {
                JSONArray lines = new JSONArray();
                for (int i = 0; i < rows.length(); i++) {
                    String n = String.valueOf(i + 1), v = String.valueOf(rows.optJSONArray(i).optInt(side));
                    lines.put(tennis ? obj("period", n, "setScore", v) : obj("label", n, "score", v));
                }
                put(c, "linescores", lines);
            }
            competitors.put(c);
        }
        return obj("id", g.optString("id"), "date", zoned(g.optDouble("hours")), "status", obj("state", st, "detail", detail, "shortDetail", detail),
                "competitors", competitors, "details", pre ? new JSONArray() : goalDetails(g),
                "note", tennis ? g.optString("round") + (st.equals("in") ? " - " + detail : "") : null);
    }

    JSONArray goalDetails(JSONObject g) {
        JSONArray out = new JSONArray();
        for (JSONObject goal : list(g, "goals")) {
            out.put(obj("scoreType", obj("name", "Gol"), "clock", goal.optString("clock"), "teamId", goal.optString("team"),
                    "athletesInvolved", arr(playerId(goal.optString("player"))), "isOwnGoal", goal.optBoolean("ownGoal")));
        }
        return out;
    }

    /** A team's goal scorers over all its games (an own goal's scorer plays for the other side), for EventActivity's goal rows. */
    JSONArray scorers(String teamId) {
        JSONArray out = new JSONArray();
        Set<String> seen = new HashSet<>();
        for (JSONObject g : games) {
            for (JSONObject goal : list(g, "goals")) {
                String credited = goal.optString("team"), name = goal.optString("player");
                String side = !goal.optBoolean("ownGoal") ? credited : credited.equals(g.optString("home")) ? g.optString("away") : g.optString("home");
                if (side.equals(teamId) && seen.add(name)) out.put(obj("id", playerId(name), "shortName", name));
            }
        }
        return out;
    }

    static int playerId(String name) {
        // Player ids are made from the name's hash (10000 plus its low 15 bits) rather than taken
        // from a roster, so the same name always gets the same id in every game.
        return 10000 + (name.hashCode() & 0x7fff);
    }

    /** Goals per side, summed periods, or sets won (a set counts once complete: 6 with a 2-game lead, or 7). */
    static int[] score(JSONObject g) {
        int[] s = new int[2];
        for (JSONObject goal : list(g, "goals")) s[goal.optString("team").equals(g.optString("home")) ? 0 : 1]++;
        JSONArray periods = g.optJSONArray("periods"), sets = g.optJSONArray("sets");
        for (int i = 0; periods != null && i < periods.length(); i++) {
            for (int k = 0; k < 2; k++) s[k] += periods.optJSONArray(i).optInt(k);
        }
        for (int i = 0; sets != null && i < sets.length(); i++) {
            int a = sets.optJSONArray(i).optInt(0), b = sets.optJSONArray(i).optInt(1), hi = Math.max(a, b);
            if (hi == 7 || (hi >= 6 && Math.abs(a - b) >= 2)) s[a > b ? 0 : 1]++;
        }
        return s;
    }

    // ---------------------------------------------------------------- standings, leagues, teams

    JSONObject standings(String sport, String slug) {
        JSONObject lg = league(sport, slug);
        if (lg == null) return put(sportAnswer(sport, "leagues", new JSONArray()), "resultsCount", 0);
        JSONObject lj = leagueJson(lg);
        int count;
        if (lg.optString("sport").equals("tennis")) {
            JSONArray rows = new JSONArray();
            for (JSONObject a : select(athletes, a -> a.optString("league").equals(lg.optString("slug")), Comparator.comparingInt(a -> -a.optInt("points")))) {
                rows.put(put(athleteJson(a), "stats", obj("points", String.valueOf(a.optInt("points")), "rank", String.valueOf(rows.length() + 1))));
            }
            put(lj, "competitors", rows);
            count = rows.length();
        } else {
            List<JSONObject> list = select(teams, t -> t.optString("league").equals(lg.optString("slug")), null);
            put(lj, "groups", groups(list, 0, lg.optString("sport").equals("soccer")));
            count = list.size();
        }
        return put(sportAnswer(lg.optString("sport"), "leagues", arr(lj)), "resultsCount", count);
    }

    /** Nests teams by their "group" path: the last level holds competitors, a higher one holds groups. */
    JSONArray groups(List<JSONObject> teams, int level, boolean soccer) {
        Map<String, List<JSONObject>> byName = new LinkedHashMap<>();
        for (JSONObject t : teams) byName.computeIfAbsent(t.optJSONArray("group").optString(level), k -> new ArrayList<>()).add(t);
        JSONArray out = new JSONArray();
        byName.forEach((name, list) -> out.put(list.get(0).optJSONArray("group").length() == level + 1
                ? obj("name", name, "competitors", standingRows(list, soccer)) : obj("name", name, "groups", groups(list, level + 1, soccer))));
        return out;
    }

    /** Soccer rows by points, then goal difference; the others by win percentage, with games behind the leader. */
    JSONArray standingRows(List<JSONObject> teams, boolean soccer) {
        List<JSONObject> rows = select(teams, t -> true, Comparator.comparingDouble(t -> soccer ? -points(t) * 1000.0 - diff(t) : -pct(t)));
        JSONObject lead = rows.isEmpty() ? null : rows.get(0).optJSONObject("record");
        JSONArray out = new JSONArray();
        for (JSONObject t : rows) {
            JSONObject r = t.optJSONObject("record"), row = obj("id", t.optString("id"), "name", display(t), "abbreviation", t.optString("abbreviation"), "logos", logos(t));
            int w = r.optInt("w"), d = r.optInt("d"), l = r.optInt("l");
            if (soccer) {
                put(row, "record", obj("summary", w + "-" + d + "-" + l, "stats", obj("pointsForTotal", String.valueOf(r.optInt("gf")),
                        "pointDifferential", (diff(t) > 0 ? "+" : "") + diff(t), "points", String.valueOf(points(t)))));
            } else {
                double behind = (lead.optInt("w") - w + l - lead.optInt("l")) / 2.0;
                put(row, "record", obj("summary", w + "-" + l, "wins", String.valueOf(w), "losses", String.valueOf(l),
                                "winPercentage", String.format(Locale.US, "%.3f", pct(t)).replaceFirst("^0", "")),
                        "stats", obj("gamesBehind", behind % 1 == 0 ? String.valueOf((int) behind) : String.valueOf(behind), "gamesPlayed", String.valueOf(w + l)));
            }
            out.put(row);
        }
        return out;
    }

    static int points(JSONObject t) {
        return 3 * t.optJSONObject("record").optInt("w") + t.optJSONObject("record").optInt("d");
    }

    static int diff(JSONObject t) {
        return t.optJSONObject("record").optInt("gf") - t.optJSONObject("record").optInt("ga");
    }

    static double pct(JSONObject t) {
        JSONObject r = t.optJSONObject("record");
        return r.optInt("w") + r.optInt("l") == 0 ? 0 : r.optInt("w") / (double) (r.optInt("w") + r.optInt("l"));
    }

    JSONObject infoPerSport(String sport) {
        if (find(sports, "slug", sport) == null) return null;
        JSONArray out = new JSONArray();
        for (JSONObject lg : select(leagues, lg -> lg.optString("sport").equals(sport), null)) out.put(leagueJson(lg));
        return sportAnswer(sport, "leagues", out);
    }

    /** The leagues a team or an athlete (competitorType=athletes, with its flag) plays in. */
    JSONObject leaguesPerCompetitor(String id, String type) {
        JSONObject t = "athletes".equals(type) ? null : team(id), a = athlete(id);
        if (t == null && a == null) return null;
        JSONObject lg = league("", (t != null ? t : a).optString("league"));
        return sportAnswer(lg.optString("sport"), "leagues", arr(put(leagueJson(lg), t != null ? "teams" : "athletes", arr(t != null ? teamJson(t) : athleteJson(a)))));
    }

    JSONObject teamsInfo(String sport, String slug) {
        JSONObject lg = league(sport, slug);
        JSONArray out = new JSONArray();
        if (lg != null) {
            for (JSONObject t : select(teams, t -> t.optString("league").equals(lg.optString("slug")), Comparator.comparing(StandInServer::display))) {
                out.put(teamJson(t));
            }
        }
        JSONObject lj = lg != null ? leagueJson(lg) : obj("slug", slug, "name", slug);
        return sportAnswer(lg != null ? lg.optString("sport") : sport, "leagues", arr(put(lj, "teams", out)));
    }

    /** Every league (teams 1 when it has teams), then the sports marked "supported" (no league, no sb_type_id). */
    JSONObject supportedLeagues() {
        JSONArray out = new JSONArray();
        for (JSONObject lg : leagues) {
            boolean hasTeams = find(teams, "league", lg.optString("slug")) != null;
            out.put(obj("name", lg.optString("name"), "sport", lg.optString("sport"), "league", lg.optString("slug"),
                    "sport_code", find(sports, "slug", lg.optString("sport")).optString("sport_code"), "sb_type_id", lg.opt("sb_type_id"),
                    "other_leagues", lg.opt("other_leagues"), "teams", hasTeams ? 1 : 0));
        }
        for (JSONObject sp : sports) {
            if (sp.optBoolean("supported")) out.put(obj("name", sp.optString("name"), "sport", sp.optString("slug"), "sport_code", sp.optString("sport_code"), "teams", 0));
        }
        return obj("leagues", out);
    }

    /** Betting competitors (id "7" + sports-data id; short name, or player name) with LogoUrl "url|:|url". */
    JSONObject matchedCompetitors() {
        JSONArray out = new JSONArray();
        for (JSONObject c : teams) {
            // Each betting logo is the same generated solid square that the sports-data answers
            // use for that team, given twice around the "|:|" separator.
            String logo = logos(c).optJSONObject("large").optString("href");
            out.put(obj("GeneityCompetitorID", "7" + c.optString("id"), "GeneityCompetitor", c.optString("bettingName"),
                    "EspnCompetitor", c.optString("id"), "LogoUrl", logo + "|:|" + logo));
        }
        for (JSONObject a : athletes) {
            out.put(obj("GeneityCompetitorID", "7" + a.optString("id"), "GeneityCompetitor", a.optString("displayName"),
                    "EspnCompetitor", a.optString("id"), "LogoUrl", flag(a) + "|:|" + flag(a)));
        }
        return obj("competitors", out);
    }

    // ---------------------------------------------------------------- betting feed

    /** Betting events still on offer (their game has not finished), earliest first. */
    List<JSONObject> offered(Predicate<JSONObject> filter) {
        return select(bets, b -> !state(hours(b)).equals("post") && filter.test(b), Comparator.comparingDouble(this::hours));
    }

    /**
     * Sport > SBClass > SBType > Ev. SBClass is a single object only for one class holding one type,
     * else an array whose SBType is an object or an array; Ev is an object when there is one event.
     */
    JSONObject bettingFeed(List<JSONObject> events, int limit) {
        events = events.subList(0, Math.max(0, Math.min(limit, events.size())));
        if (events.isEmpty()) return new JSONObject();
        JSONObject sport = betSport(events.get(0));
        JSONArray classes = new JSONArray();
        for (JSONObject cls : list(sport, "classes")) {
            JSONArray types = new JSONArray();
            for (JSONObject type : list(cls, "types")) {
                JSONArray evs = new JSONArray();
                for (JSONObject b : events) if (b.optString("type").equals(type.optString("id"))) evs.put(ev(b, false));
                if (evs.length() > 0) types.put(obj("@attributes", attrs(type, "sb_type_id"), "Ev", evs.length() == 1 ? evs.opt(0) : evs));
            }
            if (types.length() > 0) classes.put(obj("@attributes", attrs(cls, "sb_class_id"), "SBType", types.length() == 1 ? types.opt(0) : types));
        }
        boolean single = classes.length() == 1 && classes.optJSONObject(0).opt("SBType") instanceof JSONObject;
        return obj("Sport", obj("@attributes", sportAttrs(sport), "SBClass", single ? classes.opt(0) : classes));
    }

    /** One event with its markets, single objects all the way down (Sport.SBClass.SBType.Ev). */
    JSONObject bettingDetail(String evId) {
        JSONObject b = find(bets, "ev_id", evId), sport = b == null ? null : betSport(b);
        for (JSONObject cls : sport == null ? List.<JSONObject>of() : list(sport, "classes")) {
            JSONObject type = find(list(cls, "types"), "id", b.optString("type"));
            if (type != null) {
                return obj("Sport", obj("@attributes", sportAttrs(sport), "SBClass", obj("@attributes", attrs(cls, "sb_class_id"),
                        "SBType", obj("@attributes", attrs(type, "sb_type_id"), "Ev", ev(b, true)))));
            }
        }
        return null;
    }

    static JSONObject sportAttrs(JSONObject sport) {
        return obj("sport_code", sport.optString("code"), "name", sport.optString("name"));
    }

    static JSONObject attrs(JSONObject item, String idKey) {
        return obj(idKey, item.optString("id"), "name", item.optString("name"));
    }

    JSONObject ev(JSONObject b, boolean withMarkets) {
        JSONObject g = find(games, "id", b.optString("game"));
        String code = betSport(b).optString("code"), evId = b.optString("ev_id"), home = side(b, "home"), away = side(b, "away");
        boolean tennis = code.equals("tenn"), outright = b.optBoolean("outright"), live = g != null && state(g).equals("in");
        JSONObject e = obj("@attributes", obj("ev_id", evId, "name", b.optString("name", name(home, tennis) + " v " + name(away, tennis)),
                "start_time", PLAIN.format(Instant.ofEpochMilli(at(hours(b)))), "inplay_now", live ? "Y" : "N",
                "sb_type_id", b.optString("type"), "outright", outright ? "Y" : "N", "virtual", "N"));
        if (!tennis && !outright) put(e, "Teams", obj("Team", arr(teamNode(home), teamNode(away))));
        if (live) put(e, "Inplay", inplay(g, code), "Incidents", code.equals("foot") ? obj("Incident", incidents(g)) : null);
        // The feed lists a stream while it runs; an event's detail also lists one still to come.
        if (b.optBoolean("stream") && (live || withMarkets)) put(e, "Streams", obj("Stream", arr(obj("@attributes", obj("stream_id", "s" + evId, "provider", "video")))));
        if (withMarkets) put(e, "Mkt", markets(b, name(home, tennis), name(away, tennis)));
        return e;
    }

    JSONObject teamNode(String teamId) {
        JSONObject t = team(teamId);
        return obj("@attributes", obj("team_id", "7" + teamId, "name", display(t), "short_name", t.optString("bettingName")));
    }

    String name(String id, boolean tennis) {
        if (id.isEmpty()) return "";
        return tennis ? athlete(id).optString("displayName") : display(team(id));
    }

    JSONObject inplay(JSONObject g, String code) {
        int[] sc = score(g);
        JSONObject at = obj("score_string", sc[0] + "-" + sc[1]), in = obj("@attributes", at);
        if (code.equals("foot")) {
            int minute = Integer.parseInt(("0" + g.optString("detail")).replaceAll("\\D", ""));
            put(at, "inplay_period_num", minute > 45 ? "2" : "1", "num_periods", "2", "inplay_total_mins", String.valueOf(minute));
        } else if (code.equals("tenn")) {
            JSONArray sets = g.optJSONArray("sets"), game = g.has("game") ? g.optJSONArray("game") : arr("0", "0");
            JSONArray scores = arr(scoreNode("name", "current_game_score", game.optString(0), game.optString(1)));
            for (int i = 0; i < sets.length(); i++) {
                scores.put(scoreNode("name", "set_" + (i + 1), sets.optJSONArray(i).optString(0), sets.optJSONArray(i).optString(1)));
            }
            put(at, "inplay_period_num", String.valueOf(sets.length()), "num_periods", "3");
            put(in, "Scores", obj("Score", scores));
        } else {
            JSONArray periods = g.optJSONArray("periods"), rows = new JSONArray();
            for (int i = 0; i < periods.length(); i++) {
                rows.put(scoreNode("period_num", String.valueOf(i + 1), periods.optJSONArray(i).optString(0), periods.optJSONArray(i).optString(1)));
            }
            put(at, "inplay_period_num", String.valueOf(periods.length()), "num_periods", code.equals("base") ? "9" : "4");
            put(in, "PeriodScores", obj("PeriodScore", rows));
        }
        return in;
    }

    static JSONObject scoreNode(String key, String value, String a, String b) {
        return obj("@attributes", obj(key, value, "score_a", a, "score_b", b));
    }

    /** Goals as incidents; team_id and inplay_total_mins also sit beside @attributes, where showGoals reads them. */
    JSONArray incidents(JSONObject g) {
        JSONArray out = new JSONArray();
        for (JSONObject goal : list(g, "goals")) {
            String teamId = "7" + goal.optString("team"), mins = goal.optString("clock").split(":")[0];
            out.put(obj("@attributes", obj("type", "GOAL", "team_id", teamId, "inplay_total_mins", mins, "player", goal.optString("player")),
                    "team_id", teamId, "inplay_total_mins", mins));
        }
        return out;
    }

    /** Three prices are home/draw/away, two are home/away; a line makes a handicap (home gets it) or, for T* sorts, a total. */
    JSONArray markets(JSONObject b, String home, String away) {
        JSONArray out = new JSONArray();
        for (JSONObject m : list(b, "markets")) {
            String sort = m.optString("sort"), line = m.optString("line"), ref = b.optString("ev_id") + "-" + sort + "-";
            JSONArray prices = m.optJSONArray("prices"), selns = new JSONArray();
            boolean total = sort.startsWith("T") && !line.isEmpty();
            for (int i = 0; i < prices.length(); i++) {
                String name = total ? (i == 0 ? "Más de " : "Menos de ") + line : prices.length() == 3 && i == 1 ? "Empate" : i == 0 ? home : away;
                String handicap = total || line.isEmpty() ? null : i == 0 ? line : (line.startsWith("-") ? "+" : "-") + line.substring(1);
                selns.put(obj("@attributes", obj("name", name, "handicap", handicap),
                        "Price", obj("@attributes", obj("us_prc", prices.optString(i), "bet_ref", ref + i))));
            }
            out.put(obj("@attributes", obj("mkt_sort", sort, "name", marketNames.optString(sort, sort)), "Seln", selns));
        }
        return out;
    }

    /** Home or away competitor of a betting event: from its game, or from the event itself. */
    String side(JSONObject b, String key) {
        JSONObject g = find(games, "id", b.optString("game"));
        return g != null ? g.optString(key) : b.optString(key);
    }

    double hours(JSONObject b) {
        JSONObject g = find(games, "id", b.optString("game"));
        return (g != null ? g : b).optDouble("hours");
    }

    JSONObject betSport(JSONObject b) {
        for (JSONObject sp : betSports) {
            for (JSONObject cls : list(sp, "classes")) if (find(list(cls, "types"), "id", b.optString("type")) != null) return sp;
        }
        return obj("code", "", "name", "");
    }

    // ---------------------------------------------------------------- lookups and JSON pieces

    JSONObject league(String sport, String slugOrId) {
        for (JSONObject lg : leagues) {
            if ((lg.optString("slug").equalsIgnoreCase(slugOrId) || lg.optString("id").equals(slugOrId))
                    && (sport.isEmpty() || lg.optString("sport").equalsIgnoreCase(sport))) return lg;
        }
        return null;
    }

    JSONObject team(String id) {
        return find(teams, "id", id);
    }

    JSONObject athlete(String id) {
        return find(athletes, "id", id);
    }

    static JSONObject sportAnswer(String sport, String key, Object value) {
        return obj("sports", arr(obj("slug", sport, key, value)));
    }

    static JSONObject leagueJson(JSONObject lg) {
        return obj("id", lg.optString("id"), "name", lg.optString("name"), "abbreviation", lg.optString("abbreviation"), "slug", lg.optString("slug"));
    }

    JSONObject teamJson(JSONObject t) {
        return obj("id", t.optString("id"), "uid", "t:" + t.optString("id"), "location", t.optString("location"), "name", t.optString("name"),
                "abbreviation", t.optString("abbreviation"), "displayName", display(t), "color", t.optString("color"), "logos", logos(t));
    }

    JSONObject athleteJson(JSONObject a) {
        return obj("id", a.optString("id"), "displayName", a.optString("displayName"), "shortName", a.optString("shortName"),
                "country", obj("abbreviation", a.optString("country"), "flags", obj("large", obj("href", flag(a)))));
    }

    JSONObject logos(JSONObject t) {
        String href = url("/img/team" + t.optString("id") + "-" + t.optString("color") + ".png");
        return obj("large", obj("href", href), "full", obj("href", href));
    }

    String flag(JSONObject a) {
        return url("/img/flag-" + a.optString("country") + "-" + a.optString("color") + ".png");
    }

    static String display(JSONObject t) {
        String location = t.optString("location"), name = t.optString("name");
        return location.equals(name) ? name : location + " " + name;
    }

    String url(String path) {
        return path.startsWith("/") ? base + path : path;
    }

    // ---------------------------------------------------------------- time: hours from the current hour

    static long at(double hours) {
        // Each time is the current hour, rounded down on the epoch clock, plus the data's offset
        // in hours, so hours -1.5 read at 10:20 gives 08:30; real events keep fixed times instead.
        return System.currentTimeMillis() / HOUR * HOUR + (long) (hours * HOUR);
    }

    static String zoned(double hours) {
        return ZONED.format(Instant.ofEpochMilli(at(hours)));
    }

    static String state(JSONObject g) {
        return state(g.optDouble("hours"));
    }

    /** Ahead is upcoming ("pre"), up to 3 hours ago is live ("in"), earlier is finished ("post"). */
    static String state(double hours) {
        // The state comes from the clock alone, never from a reported status: a game stays "in"
        // for three hours after its start whatever its score shows, then turns "post".
        return hours > 0 ? "pre" : hours > -3 ? "in" : "post";
    }

    /** A solid 64x64 PNG; a name ending in -RRGGBB takes that colour, any other name a colour from its hash. */
    static byte[] png(String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1).replaceFirst("\\.\\w+$", ""), last = name.substring(name.lastIndexOf('-') + 1);
        int rgb = last.matches("[0-9A-Fa-f]{6}") ? Integer.parseInt(last, 16) : Color.HSBtoRGB((name.hashCode() & 0xfff) / 4096f, 0.55f, 0.8f);
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- helpers (opt* readers: Android's org.json throws checked exceptions)

    static JSONObject read(String dir, String file) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(Paths.get(dir, file)), StandardCharsets.UTF_8));
    }

    /** Adds keys and values in turn to o, leaving out null values, and returns o. */
    static JSONObject put(JSONObject o, Object... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) {
            try {
                if (kv[i + 1] != null) o.put((String) kv[i], kv[i + 1]);
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
        }
        return o;
    }

    static JSONObject obj(Object... kv) {
        return put(new JSONObject(), kv);
    }

    static JSONArray arr(Object... items) {
        JSONArray a = new JSONArray();
        for (Object item : items) a.put(item);
        return a;
    }

    static List<JSONObject> list(JSONObject src, String key) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = src == null ? null : src.optJSONArray(key);
        for (int i = 0; a != null && i < a.length(); i++) if (a.optJSONObject(i) != null) out.add(a.optJSONObject(i));
        return out;
    }

    static List<JSONObject> select(List<JSONObject> items, Predicate<JSONObject> filter, Comparator<JSONObject> order) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : items) if (filter.test(o)) out.add(o);
        if (order != null) out.sort(order);
        return out;
    }

    static JSONObject find(List<JSONObject> items, String key, String value) {
        for (JSONObject o : items) if (!value.isEmpty() && o.optString(key).equals(value)) return o;
        return null;
    }
}
