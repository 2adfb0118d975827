// Stand-in API server (stubs/api-server): content from catalogue.json (config, pages, items, lists,
// schedules, search, media files, next item), legal texts, app version config, the player SDK's
// settings / dictionary / video metadata / entitlement, the experiments service and the stats collector.
package standin.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import standin.apiserver.Accounts.Account;
import standin.apiserver.Accounts.Profile;
import standin.apiserver.Accounts.Watched;
import standin.apiserver.ApiServer.ApiError;
import standin.apiserver.ApiServer.Req;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static standin.apiserver.ApiServer.iso;
import static standin.apiserver.ApiServer.str;

final class Catalogue {
    private static final Set<String> PLAYABLE = Set.of("movie", "episode", "program", "channel", "event");
    private static final Set<String> LIVE = Set.of("channel", "program", "event");
    private static final Set<String> TV = Set.of("show", "season", "episode", "program", "channel");
    private static final Set<String> DETAIL_ONLY = Set.of("description", "credits", "ownership", "competitionId");
    private static final List<String> RESOLUTIONS = List.of("SD", "HD-720", "HD-1080", "HD-4K");
    private static final String[] IMAGE_TYPES = {"poster", "tile", "wallpaper", "hero3x1", "square", "tall"};
    private static final long DAY = 86_400_000L;
    /** The player SDK's entitlement secret: the app's configured value (EntitlementProvider's default), unless set. */
    private static final String ENTITLEMENT_SECRET = System.getProperty("api.entitlementSecret", "YOUR_SECRET_TXT");

    private final ApiServer s;
    private JsonObject data;
    private final Map<String, JsonObject> items = new LinkedHashMap<>(), lists = new LinkedHashMap<>(), pages = new LinkedHashMap<>();
    private long day0;
    private int statesVersion;

    Catalogue(ApiServer s) { this.s = s; }

    /** Reads catalogue.json (or the file named by -Dapi.catalogue) with {base} set to this server's base URL. */
    void load() throws IOException {
        String file = System.getProperty("api.catalogue");
        String text;
        try (InputStream in = file != null ? Files.newInputStream(Path.of(file)) : Catalogue.class.getResourceAsStream("/catalogue.json")) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        data = JsonParser.parseString(text.replace("{base}", s.base)).getAsJsonObject();
        items.clear();
        lists.clear();
        pages.clear();
        for (JsonElement e : data.getAsJsonArray("items")) items.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("lists")) lists.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("pages")) pages.put(str(e.getAsJsonObject(), "path"), e.getAsJsonObject());
        day0 = s.now() - s.now() % DAY;
    }

    JsonObject item(String id) {
        JsonObject it = id == null ? null : items.get(id);
        if (it == null) throw new ApiError(404, 0, "No item " + id);
        return it;
    }

    /** The classification's level (0 = for everyone), -1 if the code is unknown. */
    int level(String code) {
        JsonObject c = code == null ? null : data.getAsJsonObject("config").getAsJsonObject("classification").getAsJsonObject(code);
        return c == null ? -1 : c.get("level").getAsInt();
    }

    JsonObject legal(String kind) { return data.getAsJsonObject("legal").getAsJsonObject(kind); }

    // ---- item shapes

    JsonObject summary(JsonObject it) {
        JsonObject o = new JsonObject();
        it.entrySet().stream().filter(e -> !DETAIL_ONLY.contains(e.getKey())).forEach(e -> o.add(e.getKey(), e.getValue().deepCopy()));
        String id = str(it, "id"), type = str(it, "type");
        o.addProperty("path", "/" + type + "/" + id);
        if (PLAYABLE.contains(type)) {
            o.addProperty("watchPath", "/watch/" + id);
            JsonObject offer = new JsonObject();
            offer.addProperty("deliveryType", LIVE.contains(type) ? "Stream" : "StreamOrDownload");
            offer.addProperty("ownership", it.has("ownership") ? str(it, "ownership") : "Free");
            offer.addProperty("resolution", "HD-1080");
            offer.addProperty("price", 0);
            JsonArray offers = new JsonArray();
            offers.add(offer);
            o.add("offers", offers);
        }
        String code = str(it, "classification");
        if (code != null) {
            JsonObject c = new JsonObject();
            c.addProperty("code", code);
            c.addProperty("name", str(data.getAsJsonObject("config").getAsJsonObject("classification").getAsJsonObject(code), "name"));
            o.add("classification", c);
        }
        JsonObject images = new JsonObject();
        for (String t : IMAGE_TYPES) images.addProperty(t, s.base + "images/" + id + "/" + t + ".png");
        if (type.equals("channel")) images.addProperty("logo", s.base + "images/" + id + "/logo.png");
        o.add("images", images);
        List<Integer> ratings = s.accounts.ratingsOf(id);
        if (!ratings.isEmpty()) o.addProperty("averageUserRating", Math.round(ratings.stream().mapToInt(i -> i).average().orElse(0) * 10) / 10.0);
        switch (type) {
            case "show" -> {
                o.addProperty("availableSeasonCount", children(id, "season").size());
                o.addProperty("episodeCount", episodes(it).size());
            }
            case "season", "episode" -> {
                o.addProperty("showTitle", str(item(str(it, "showId")), "title"));
                if (type.equals("season")) o.addProperty("episodeCount", children(id, "episode").size());
            }
            case "event" -> {
                Matcher m = Pattern.compile("\\+(\\d+)d (\\d\\d):(\\d\\d)").matcher(String.valueOf(str(it, "eventStartDate")));
                if (m.matches()) {
                    long start = day0 + Long.parseLong(m.group(1)) * DAY + Long.parseLong(m.group(2)) * 3_600_000 + Long.parseLong(m.group(3)) * 60_000;
                    o.addProperty("eventStartDate", iso(start));
                    o.addProperty("eventEndDate", iso(start + it.get("duration").getAsLong() * 1000));
                }
            }
            default -> { }
        }
        return o;
    }

    JsonObject detail(JsonObject it) {
        JsonObject o = summary(it);
        String id = str(it, "id");
        if (it.has("description")) o.add("description", it.get("description"));
        JsonArray credits = new JsonArray();
        if (it.has("credits")) for (JsonElement c : it.getAsJsonArray("credits")) {
            JsonObject credit = c.getAsJsonObject().deepCopy();
            credit.addProperty("personId", slug(str(credit, "name")));
            credit.addProperty("path", "/person/" + slug(str(credit, "name")));
            credits.add(credit);
        }
        o.add("credits", credits);
        o.add("trailers", new JsonArray());
        o.addProperty("totalUserRatings", s.accounts.ratingsOf(id).size());
        switch (str(it, "type")) {
            case "show" -> o.add("seasons", itemList("seasons-" + id, "Seasons", "/show/" + id, children(id, "season"), 1, 100, null));
            case "season" -> {
                o.add("episodes", itemList("episodes-" + id, "Episodes", "/season/" + id, children(id, "episode"), 1, 100, null));
                o.add("show", detail(item(str(it, "showId"))));
            }
            case "episode" -> o.add("season", detail(item(str(it, "seasonId"))));
            default -> { }
        }
        return o;
    }

    private static String slug(String name) { return name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-"); }

    private List<JsonObject> children(String parentId, String type) {
        String link = type.equals("season") ? "showId" : "seasonId";
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject it : items.values()) if (type.equals(str(it, "type")) && parentId.equals(str(it, link))) out.add(it);
        out.sort(Comparator.comparingInt((JsonObject it) -> num(it, "seasonNumber")).thenComparingInt(it -> num(it, "episodeNumber")));
        return out;
    }

    /** The show's (or season's, or the episode's show's) episodes in viewing order. */
    private List<JsonObject> episodes(JsonObject it) {
        List<JsonObject> out = new ArrayList<>();
        switch (str(it, "type")) {
            case "show" -> children(str(it, "id"), "season").forEach(season -> out.addAll(children(str(season, "id"), "episode")));
            case "season" -> out.addAll(children(str(it, "id"), "episode"));
            case "episode" -> out.addAll(episodes(item(str(it, "showId"))));
            default -> { }
        }
        return out;
    }

    private static int num(JsonObject it, String key) { return it.has(key) ? it.get(key).getAsInt() : 0; }

    // ---- lists: filtered (item_type, max_rating), ordered (order_by, order) and paged (page from 1, page_size)

    private List<JsonObject> filter(List<JsonObject> all, Req r, String defaultOrderBy) {
        List<String> types = r == null ? List.of() : r.qs(r.q("item_types") != null ? "item_types" : "item_type");
        int max = r == null || r.q("max_rating") == null ? Integer.MAX_VALUE : level(r.q("max_rating"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject it : all) if ((types.isEmpty() || types.contains(str(it, "type"))) && level(str(it, "classification")) <= max) out.add(it);
        String orderBy = r != null && r.q("order_by") != null ? r.q("order_by") : defaultOrderBy;
        if ("a-z".equals(orderBy)) out.sort(Comparator.comparing((JsonObject it) -> str(it, "title")));
        if ("release-year".equals(orderBy)) out.sort(Comparator.comparingInt((JsonObject it) -> num(it, "releaseYear")).reversed());
        // release-year runs newest first, the others from the start; order=asc|desc turns that round where it differs
        String order = r == null ? null : r.q("order");
        boolean descending = "release-year".equals(orderBy);
        if (order != null && order.equals("desc") != descending) Collections.reverse(out);
        return out;
    }

    private JsonObject itemList(String id, String title, String path, List<JsonObject> all, int page, int size, String param) {
        int pages = Math.max(1, (all.size() + size - 1) / size);
        JsonArray list = new JsonArray();
        all.stream().skip((long) (page - 1) * size).limit(size).forEach(it -> list.add(summary(it)));
        JsonObject o = new JsonObject(), paging = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", title);
        o.addProperty("path", path);
        if (param != null) o.addProperty("parameter", param);
        o.add("items", list);
        o.addProperty("size", all.size());
        paging.addProperty("page", page);
        paging.addProperty("size", size);
        paging.addProperty("total", pages);
        String self = "/lists/" + id + "?page_size=" + size + (param == null ? "" : "&param=" + ApiServer.enc(param)) + "&page=";
        if (page < pages) paging.addProperty("next", self + (page + 1));
        if (page > 1) paging.addProperty("previous", self + (page - 1));
        o.add("paging", paging);
        return o;
    }

    private static int pageNo(Req r) { return Math.max(1, r.qi("page", 1)); }
    private static int size(Req r, int def) { return Math.min(100, Math.max(1, r.qi("page_size", def))); }

    JsonObject list(String id, String param, int page, int size, Req r) {
        JsonObject def = lists.get(id);
        if (def == null) throw new ApiError(404, 0, "No list " + id);
        List<JsonObject> all = new ArrayList<>();
        if (def.has("items")) def.getAsJsonArray("items").forEach(e -> all.add(item(e.getAsString())));
        else for (JsonObject it : items.values()) if (str(def, "itemType").equals(str(it, "type"))) all.add(it);
        String title = str(def, "title");
        if (def.has("byGenre")) {
            if (param == null) throw new ApiError(400, 0, "List " + id + " needs param (a genre)");
            all.removeIf(it -> !it.has("genres") || !it.getAsJsonArray("genres").contains(new JsonPrimitive(param)));
            title = param.substring(0, 1).toUpperCase(Locale.ROOT) + param.substring(1);
        }
        return itemList(id, title, "/list/" + id + (param == null ? "" : "?param=" + ApiServer.enc(param)), filter(all, r, str(def, "orderBy")), page, size, param);
    }

    /** A profile list (bookmarks, watched, ratings, continue watching) from item ids, paged like the others. */
    JsonObject idList(String id, List<String> ids, Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (String i : ids) if (items.containsKey(i)) all.add(items.get(i));
        JsonObject o = itemList(id, id, "/list/" + id, filter(all, r, null), r == null ? 1 : pageNo(r), r == null ? 24 : size(r, 24), null);
        JsonObject meta = new JsonObject();
        meta.addProperty("isProfileList", true);
        o.add("listMeta", meta);
        return o;
    }

    private JsonObject related(JsonObject it, int page, int size, Req r) {
        JsonArray genres = it.has("genres") ? it.getAsJsonArray("genres") : new JsonArray();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject other : items.values()) {
            if (other == it || !other.has("genres") || !Set.of("movie", "show").contains(str(other, "type"))) continue;
            for (JsonElement g : other.getAsJsonArray("genres")) if (genres.contains(g)) { all.add(other); break; }
        }
        return itemList("related-" + str(it, "id"), "More like this", "/" + str(it, "type") + "/" + str(it, "id"), filter(all, r, null), page, size, null);
    }

    // ---- pages

    JsonObject page(Req r) {
        String path = r.q("path");
        if (path == null) throw new ApiError(400, 0, "path is needed");
        int size = Math.max(1, r.qi("list_page_size", 12)), prefetch = r.qi("max_list_prefetch", Integer.MAX_VALUE);
        JsonObject summary = null;
        String param = null;
        for (JsonElement e : data.getAsJsonObject("config").getAsJsonArray("sitemap")) {
            String p = str(e.getAsJsonObject(), "path");
            int brace = p.indexOf('{');
            if (p.equals(path)) { summary = e.getAsJsonObject(); break; }
            if (brace > 0 && path.startsWith(p.substring(0, brace)) && path.length() > brace && path.indexOf('/', brace) < 0) {
                summary = e.getAsJsonObject();
                param = path.substring(brace);
                break;
            }
        }
        if (summary == null) throw new ApiError(404, 0, "No page at " + path);
        JsonObject page = new JsonObject();
        for (String k : new String[] {"id", "title", "template", "key"}) if (summary.has(k)) page.add(k, summary.get(k));
        page.addProperty("path", path);
        page.addProperty("isStatic", summary.has("isStatic"));
        page.addProperty("isSystemPage", summary.has("isSystemPage"));
        JsonArray entries = new JsonArray();
        String pageId = str(summary, "id") + (param == null ? "" : "-" + param);
        page.addProperty("id", pageId);
        if (param == null) {
            JsonObject def = pages.get(path);
            int i = 0;
            if (def != null) for (JsonElement e : def.getAsJsonArray("entries")) {
                JsonObject d = e.getAsJsonObject(), entry = entry(pageId + "-" + i, str(d, "type"), str(d, "template"), str(d, "title"));
                String listId = str(d, "list");
                if ("UserEntry".equals(str(d, "type")) && listId != null) {
                    // the profile's own list: the app loads it with its profile token
                    entry.add("list", notLoaded(idList(listId, List.of(), null)));
                } else if (listId != null) {
                    JsonObject list = list(listId, str(d, "param"), 1, size, r);
                    if (i >= prefetch) notLoaded(list);
                    entry.add("list", list);
                }
                entries.add(entry);
                i++;
            }
        } else if (path.startsWith("/list/")) {
            JsonObject list = list(param, r.q("param"), 1, size, r);
            page.add("list", list);
            page.addProperty("title", str(list, "title"));
            entries.add(entry(pageId + "-0", "ListEntry", "P1", str(list, "title")));
            entries.get(0).getAsJsonObject().add("list", list);
        } else {
            JsonObject it = item(param);
            if (!path.startsWith("/" + str(it, "type") + "/")) throw new ApiError(404, 0, "No page at " + path);
            JsonObject detail = detail(it);
            page.add("item", detail);
            page.addProperty("title", str(it, "title"));
            JsonObject hero = entry(pageId + "-0", "ItemDetailEntry", "DH1", str(it, "title"));
            hero.add("item", detail);
            entries.add(hero);
            JsonObject more = entry(pageId + "-1", "ListEntry", "P1", "More like this");
            more.add("list", related(it, 1, size, r));
            entries.add(more);
        }
        page.add("entries", entries);
        return page;
    }

    /** A page's list left for the app to load: no items, page 0. */
    private static JsonObject notLoaded(JsonObject list) {
        JsonObject paging = list.getAsJsonObject("paging");
        list.add("items", new JsonArray());
        paging.addProperty("page", 0);
        paging.remove("next");
        paging.remove("previous");
        return list;
    }

    private static JsonObject entry(String id, String type, String template, String title) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("type", type);
        o.addProperty("template", template);
        o.addProperty("title", title);
        o.add("customFields", new JsonObject());
        return o;
    }

    // ---- next item to play (continue watching, next episode)

    /** {next, suggestionType: continueWatching|sequential, watched dates}; {} when nothing follows. */
    JsonObject next(String itemId, Profile p, boolean forward) {
        JsonObject it = item(itemId);
        String type = str(it, "type");
        List<JsonObject> eps = episodes(it);
        if (type.equals("show") || type.equals("season")) {
            if (eps.isEmpty() || !forward) return new JsonObject();
            JsonObject pick = eps.get(0);
            String kind = "sequential";
            Watched last = null;
            if (p != null) for (JsonObject ep : eps) {
                Watched w = p.watched.get(str(ep, "id"));
                if (w != null && (last == null || w.last > last.last)) last = w;
            }
            if (last != null) {
                JsonObject lastEp = item(last.itemId);
                if (!last.full && last.position > 0) { pick = lastEp; kind = "continueWatching"; }
                else pick = eps.get((eps.indexOf(lastEp) + 1) % eps.size());
            }
            return nextItem(pick, kind, p);
        }
        Watched w = p == null ? null : p.watched.get(itemId);
        if (forward && w != null && !w.full && w.position > 0) return nextItem(it, "continueWatching", p);
        int i = eps.indexOf(it) + (forward ? 1 : -1);
        return type.equals("episode") && i >= 0 && i < eps.size() ? nextItem(eps.get(i), "sequential", p) : new JsonObject();
    }

    private JsonObject nextItem(JsonObject it, String kind, Profile p) {
        JsonObject o = new JsonObject();
        o.add("next", summary(it));
        o.addProperty("suggestionType", kind);
        Watched w = p == null ? null : p.watched.get(str(it, "id"));
        if (w != null) {
            o.addProperty("firstWatchedDate", iso(w.first));
            o.addProperty("lastWatchedDate", iso(w.last));
            o.addProperty("resumePosition", w.position);
        }
        return o;
    }

    // ---- media files: who may play what, and the files that match the request

    /** Media files of an item: 403 8001 not entitled, 8012 rated at or above the account's PIN guard (unless guarded), 8009 nothing matches. */
    JsonArray videos(String itemId, Account a, boolean guarded, Req r) {
        JsonObject it = item(itemId);
        String type = str(it, "type");
        if (!PLAYABLE.contains(type)) throw new ApiError(403, 8009, "No media files for a " + type);
        if (a == null && it.has("ownership")) throw new ApiError(403, 8001, "Sign in to watch this");
        if (a != null && !guarded && a.ratingGuard != null && level(str(it, "classification")) >= level(a.ratingGuard)) throw new ApiError(403, 8012, "This needs the account PIN");
        List<String> delivery = r.qs("delivery"), formats = r.qs("formats");
        int maxRes = r.q("resolution") == null ? RESOLUTIONS.size() : RESOLUTIONS.indexOf(r.q("resolution"));
        JsonArray out = new JsonArray();
        String[][] files = {
            {"Stream", "application/dash+xml", "stream.mpd", "HD-1080", "1920", "1080"},
            {"Stream", "video/hls", "stream.m3u8", "HD-1080", "1920", "1080"},
            {"Stream", "application/dash+xml", "stream-sd.mpd", "SD", "640", "360"},
            {"Download", "video/mp4", "download-720.mp4", "HD-720", "1280", "720"},
            {"Download", "video/mp4", "download-sd.mp4", "SD", "640", "360"}};
        for (String[] f : files) {
            if (LIVE.contains(type) && f[0].equals("Download")) continue;
            if (!delivery.isEmpty() && !delivery.contains(f[0].toLowerCase(Locale.ROOT))) continue;
            if (!formats.isEmpty() && !formats.contains(f[1])) continue;
            if (maxRes >= 0 && RESOLUTIONS.indexOf(f[3]) > maxRes) continue;
            JsonObject m = new JsonObject();
            m.addProperty("name", f[2]);
            m.addProperty("url", s.base + "media/" + itemId + "/" + f[2]);
            m.addProperty("deliveryType", f[0]);
            m.addProperty("format", f[1]);
            m.addProperty("resolution", f[3]);
            m.addProperty("width", Integer.parseInt(f[4]));
            m.addProperty("height", Integer.parseInt(f[5]));
            m.addProperty("language", "en");
            out.add(m);
        }
        if (out.isEmpty()) throw new ApiError(403, 8009, "No media files match the request");
        return out;
    }

    // ---- schedules: each channel's day plan in the catalogue, repeated every day (UTC)

    private JsonArray slots(String channelId, long from, long to, boolean intersect, int limit) {
        JsonArray out = new JsonArray();
        JsonArray plan = data.getAsJsonObject("schedules").getAsJsonArray(channelId);
        if (plan == null) return out;
        for (long day = from - from % DAY - DAY; day < to && out.size() < limit; day += DAY) {
            for (JsonElement e : plan) {
                JsonArray slot = e.getAsJsonArray();
                String[] hm = slot.get(0).getAsString().split(":");
                long start = day + Long.parseLong(hm[0]) * 3_600_000 + Long.parseLong(hm[1]) * 60_000, end = start + slot.get(1).getAsLong() * 60_000;
                if ((intersect ? end > from : start >= from) && start < to && out.size() < limit) out.add(schedule(channelId, start, end, item(slot.get(2).getAsString())));
            }
        }
        return out;
    }

    private JsonObject schedule(String channelId, long start, long end, JsonObject program) {
        JsonObject o = new JsonObject();
        o.addProperty("id", channelId + "_" + start / 60_000);
        o.addProperty("channelId", channelId);
        o.addProperty("startDate", iso(start));
        o.addProperty("endDate", iso(end));
        o.addProperty("live", start <= s.now() && s.now() < end);
        o.addProperty("repeat", false);
        o.add("item", summary(program));
        return o;
    }

    // ---- search

    private List<JsonObject> matches(String term) {
        if (term == null || term.isBlank()) throw new ApiError(400, 0, "term is needed");
        String[] words = term.toLowerCase(Locale.ROOT).split("\\s+");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject it : items.values()) {
            String hay = (str(it, "title") + " " + str(it, "shortDescription") + " " + it.get("genres") + " " + it.get("credits") + " " + str(it, "tagline")).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : words) all &= hay.contains(w);
            if (all) out.add(it);
        }
        return out;
    }

    private JsonObject search(Req r) {
        String term = r.q("term");
        List<JsonObject> hits = filter(matches(term), r, null);
        List<String> include = r.qs("include").isEmpty() ? List.of("movies", "tv", "people") : r.qs("include");
        int max = Math.max(1, r.qi("max_results", 20));
        JsonObject o = new JsonObject();
        o.addProperty("term", term);
        o.addProperty("total", hits.size());
        o.add("items", itemList("search", "Results", "/search?term=" + ApiServer.enc(term), hits, 1, max, null));
        if ("true".equals(r.q("group"))) {
            List<JsonObject> movies = new ArrayList<>(), tv = new ArrayList<>(), other = new ArrayList<>();
            for (JsonObject it : hits) (str(it, "type").equals("movie") ? movies : TV.contains(str(it, "type")) ? tv : other).add(it);
            if (include.contains("movies")) o.add("movies", itemList("search-movies", "Movies", "/search", movies, 1, max, null));
            if (include.contains("tv")) o.add("tv", itemList("search-tv", "TV", "/search", tv, 1, max, null));
            o.add("other", itemList("search-other", "Other", "/search", other, 1, max, null));
        }
        if (include.contains("people")) {
            JsonArray people = new JsonArray();
            Set<String> seen = new java.util.HashSet<>();
            for (JsonObject it : items.values()) if (it.has("credits")) for (JsonElement c : it.getAsJsonArray("credits")) {
                String name = str(c.getAsJsonObject(), "name");
                if (name.toLowerCase(Locale.ROOT).contains(term.toLowerCase(Locale.ROOT)) && seen.add(name) && people.size() < max) {
                    JsonObject person = new JsonObject();
                    person.addProperty("id", slug(name));
                    person.addProperty("name", name);
                    person.addProperty("path", "/person/" + slug(name));
                    people.add(person);
                }
            }
            o.add("people", people);
        }
        return o;
    }

    // ---- player SDK documents

    private JsonObject videoMetadata(JsonObject it) {
        String id = str(it, "id");
        boolean live = LIVE.contains(str(it, "type"));
        JsonObject o = new JsonObject(), attrs = new JsonObject(), caps = new JsonObject(), track = new JsonObject();
        o.addProperty("videoId", id);
        o.addProperty("title", str(it, "title"));
        o.addProperty("description", str(it, "shortDescription"));
        o.addProperty("image", s.base + "images/" + id + "/wallpaper.png");
        o.addProperty("programDateTime", live ? s.now() : day0);
        o.addProperty("trimIn", 0);
        o.addProperty("trimOut", 0);
        o.addProperty("expectedDuration", it.has("duration") ? it.get("duration").getAsLong() * 1000 : 0);
        o.addProperty("assetState", live ? "live" : "vod");
        o.addProperty("isMultistream", false);
        o.addProperty("is360", false);
        o.addProperty("mode360", "NONE");
        o.addProperty("isPrivate", false);
        track.addProperty("id", "en");
        track.addProperty("displayName", "English");
        JsonArray tracks = new JsonArray();
        tracks.add(track);
        o.add("audioTracks", tracks);
        attrs.addProperty("videoType", str(it, "type"));
        o.add("customAttributes", attrs);
        o.add("tags", new JsonObject());
        o.add("translations", new JsonObject());
        for (String c : new String[] {"score", "commentary", "timeline", "multicam", "multicam360", "dataPanels", "cc", "xRay"}) caps.addProperty(c, false);
        o.add("capabilities", caps);
        JsonArray sources = new JsonArray();
        for (String[] f : new String[][] {{"DASH", "Mobile-DASH", "stream.mpd"}, {"HLS", "Mobile-HLS", "stream.m3u8"}}) {
            JsonObject src = new JsonObject(), drm = new JsonObject(), widevine = new JsonObject();
            src.addProperty("uri", s.base + "media/" + id + "/" + f[2]);
            src.addProperty("format", f[0]);
            src.addProperty("name", f[1]);
            src.addProperty("origin", "standin");
            widevine.addProperty("enabled", false);
            drm.add("widevine", widevine);
            src.add("drm", drm);
            src.addProperty("daiType", "none");
            src.addProperty("hdrType", "none");
            src.addProperty("dvrType", live ? "full" : "none");
            src.addProperty("offset", 0);
            sources.add(src);
        }
        o.add("sources", sources);
        return o;
    }

    /** HMAC-SHA1 (upper-case hex) of the listed fields' values in order, keyed by the given key: the player SDK's signature. */
    private static String sign(String key, JsonObject body, String... fields) throws Exception {
        StringBuilder text = new StringBuilder();
        for (String f : fields) { String v = str(body, f); if (v != null) text.append(v); }
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02X", b));
        return hex.toString();
    }

    /** The player's entitlement (Type 1) or heartbeat (Type 2): OK for a signed-in account's valid token and a known video. */
    private JsonObject entitlement(Req r) throws Exception {
        JsonObject b = r.json(), o = new JsonObject();
        String challenge = String.valueOf(str(b, "Challenge"));
        String status = "OK", message = "";
        int code = 0;
        if (!sign(ENTITLEMENT_SECRET + challenge, b, "Type", "User", "VideoId", "VideoSource", "VideoKind", "AssetState", "PlayerType",
                "VideoSourceFormat", "VideoSourceName", "DRMType", "AuthType", "ContentKeyData", "Other", "Challenge").equals(str(b, "Signature"))) {
            status = "KO"; code = 400; message = "Bad request signature";
        } else {
            try {
                s.accounts.auth(str(b, "User"), false, "Catalog");
                if (!items.containsKey(str(b, "VideoId"))) { status = "KO"; code = 404; message = "Unknown video"; }
            } catch (ApiError e) {
                status = "KO"; code = 401; message = "Sign in to watch: " + e.getMessage();
            }
        }
        o.addProperty("Response", status);
        o.addProperty("ResponseCode", code);
        o.addProperty("Message", message);
        o.addProperty("Action", 0);
        o.addProperty("ContentUrl", status.equals("OK") ? str(b, "VideoSource") : "");
        o.addProperty("HeartBeatTime", 0);
        o.addProperty("ActionParameters", "");
        o.addProperty("AuthToken", status.equals("OK") ? s.id("drm") : "");
        o.addProperty("LicenseURL", "");
        o.addProperty("Signature", sign(challenge + ENTITLEMENT_SECRET, o, "Response", "ResponseCode", "Message", "Action", "ContentUrl",
                "HeartBeatTime", "ActionParameters", "AuthToken", "LicenseURL"));
        return o;
    }

    // ---- routes

    void routes() {
        s.on("GET", "/config", r -> {
            JsonObject config = data.getAsJsonObject("config").deepCopy();
            List<String> include = r.qs("include");
            if (!include.isEmpty()) config.keySet().removeIf(k -> !include.contains(k));
            return config;
        });
        s.on("GET", "/page", this::page);
        s.on("GET", "/items/{id}", r -> detail(item(r.p(1))));
        s.on("GET", "/items/{id}/children", r -> {
            JsonObject it = item(r.p(1));
            String kind = str(it, "type").equals("show") ? "season" : "episode";
            return itemList("children-" + r.p(1), str(it, "title"), "/" + str(it, "type") + "/" + r.p(1), filter(children(r.p(1), kind), r, null), pageNo(r), size(r, 24), null);
        });
        s.on("GET", "/items/{id}/related", r -> related(item(r.p(1)), pageNo(r), size(r, 24), r));
        s.on("GET", "/items/{id}/videos", r -> videos(r.p(1), null, false, r));
        s.on("GET", "/items/{id}/next", r -> next(r.p(1), null, true));
        s.on("GET", "/items/{id}/previous", r -> next(r.p(1), null, false));
        s.on("GET", "/lists/{id}", r -> list(r.p(1), r.q("param"), pageNo(r), size(r, 24), r));
        s.on("GET", "/lists", r -> {
            JsonArray out = new JsonArray();
            for (String id : r.qs("ids")) out.add(list(id, null, 1, size(r, 24), r));
            return out;
        });
        s.on("GET", "/plans/{id}", r -> { throw new ApiError(404, 0, "No plans here"); });
        s.on("GET", "/schedules", r -> {
            long from = (r.q("date") == null ? day0 : LocalDate.parse(r.q("date")).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()) + r.qi("hour", 0) * 3_600_000L;
            long to = from + r.qi("duration", 24) * 3_600_000L;
            JsonArray out = new JsonArray();
            for (String channel : r.qs("channels")) {
                JsonObject o = new JsonObject();
                o.addProperty("channelId", channel);
                o.addProperty("startDate", iso(from));
                o.addProperty("endDate", iso(to));
                o.add("schedules", slots(channel, from, to, !"false".equals(r.q("intersect")), r.qi("limit", Integer.MAX_VALUE)));
                out.add(o);
            }
            return out;
        });
        s.on("GET", "/schedules/{id}", r -> {
            int cut = r.p(1).lastIndexOf('_');
            long start = cut < 0 ? -1 : Long.parseLong(r.p(1).substring(cut + 1)) * 60_000;
            String channel = cut < 0 ? "" : r.p(1).substring(0, cut);
            for (JsonElement e : slots(channel, start, start + 1, false, 1)) {
                JsonObject slot = e.getAsJsonObject();
                slot.add("item", detail(item(str(slot.getAsJsonObject("item"), "id"))));
                return slot;
            }
            throw new ApiError(404, 0, "No schedule " + r.p(1));
        });
        s.on("GET", "/search", this::search);
        s.on("GET", "/search/lists", r -> {
            List<JsonObject> hits = filter(matches(r.q("term")), r, null);
            JsonObject o = new JsonObject(), result = new JsonObject();
            result.addProperty("id", "search");
            result.add("list", itemList("search", "Results", "/search?term=" + ApiServer.enc(r.q("term")), hits, pageNo(r), size(r, 24), null));
            JsonArray results = new JsonArray();
            results.add(result);
            o.addProperty("term", r.q("term"));
            o.add("data", results);
            return o;
        });
        s.on("GET", "/app/config/{tenant}/config.json", r -> {
            JsonObject o = new JsonObject();
            o.add("versions", data.get("appVersion"));
            return o;
        });
        for (String kind : new String[] {"terms", "policies"}) {
            s.on("GET", "/v2/content/{language}/" + kind, r -> {
                JsonObject doc = legal(kind), o = new JsonObject(), meta = new JsonObject(), item = new JsonObject(), fields = new JsonObject();
                meta.addProperty("apiVersion", "2");
                meta.addProperty("generatedAt", iso(s.now()));
                item.addProperty("type", kind.equals("terms") ? "terms" : "policy");
                item.addProperty("_entityId", str(doc, "entityId"));
                item.addProperty("slug", str(doc, "slug"));
                item.addProperty("title", str(doc, "title"));
                fields.addProperty("terms", kind.equals("terms") ? str(doc, "text") : "");
                fields.addProperty("policy", kind.equals("terms") ? "" : str(doc, "text"));
                item.add("fields", fields);
                JsonArray list = new JsonArray();
                if (r.qi("$limit", 1) > 0) list.add(item);
                o.add("meta", meta);
                o.add("items", list);
                return o;
            });
        }
        s.on("GET", "/diva5/settings/{videoType}/{platform}", r -> {
            JsonObject o = data.getAsJsonObject("player").deepCopy();
            if (r.p(1).toLowerCase(Locale.ROOT).contains("live")) o.getAsJsonObject("videoData").addProperty("videoDataPollingInterval", 20000);
            return o;
        });
        s.on("GET", "/diva5/dictionaries/{file}", r -> {
            JsonObject o = new JsonObject();
            o.add("messages", data.get("dictionary"));
            return o;
        });
        s.on("GET", "/diva5/videodata/v2/{id}", r -> videoMetadata(item(r.p(1))));
        s.on("POST", "/diva5/entitlement/{kind}", this::entitlement);
        s.on("POST", "/ex/states", r -> {
            if (r.q("k") == null) throw new ApiError(401, 401, "API key (k) is needed");
            JsonObject user = r.json().getAsJsonObject("user"), o = new JsonObject(), header = new JsonObject(), states = new JsonObject();
            header.addProperty("v", ++statesVersion);
            o.add("header", header);
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("experiments").entrySet()) {
                JsonObject def = e.getValue().getAsJsonObject(), st = new JsonObject();
                st.addProperty("on", def.get("on").getAsBoolean());
                st.addProperty("sid", "s-" + e.getKey());
                if (def.has("data")) st.add("data", def.get("data"));
                st.addProperty("v", 1);
                states.add(e.getKey(), st);
            }
            o.add("states", states);
            JsonArray tribes = new JsonArray();
            tribes.add(user != null && user.has("anonymous") && !user.get("anonymous").getAsBoolean() ? "members" : "guests");
            o.add("tribes", tribes);
            return o;
        });
        s.on("POST", "/ev/batch", r -> {
            if (r.q("k") == null) throw new ApiError(401, 401, "API key (k) is needed");
            for (JsonElement e : r.json().getAsJsonArray("ev")) s.experimentEvents.add(e.getAsJsonObject());
            return null;
        });
        ApiServer.Handler capture = r -> {
            JsonObject event = r.json();
            event.addProperty("partitionKey", r.groups.groupCount() > 0 ? r.p(1) : r.q("partitionKey"));
            s.analyticsEvents.add(event);
            return null;
        };
        s.on("POST", "/capture-request/{key}", capture);
        s.on("POST", "/capture-request", capture);
    }
}
