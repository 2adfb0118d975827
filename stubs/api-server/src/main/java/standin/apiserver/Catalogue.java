// Stand-in API server (stubs/api-server): content from catalogue.json (config, pages, items, lists, schedules,
// search, media files, next item to play), legal texts, app version config, the player SDK's settings /
// dictionary / video metadata / entitlement, the experiments service and the stats collector.
package standin.apiserver;

import static standin.apiserver.ApiServer.err;
import static standin.apiserver.ApiServer.iso;
import static standin.apiserver.ApiServer.obj;
import static standin.apiserver.ApiServer.str;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.*;
import standin.apiserver.Accounts.Account;
import standin.apiserver.Accounts.Profile;
import standin.apiserver.Accounts.Watched;
import standin.apiserver.ApiServer.ApiError;
import standin.apiserver.ApiServer.Req;

final class Catalogue {
  private static final Set<String> PLAYABLE = Set.of("movie", "episode", "program", "channel", "event", "trailer"), LIVE = Set.of("channel", "program", "event");
  private static final Set<String> TV = Set.of("show", "season", "episode", "program", "channel");
  private static final Set<String> DETAIL_ONLY = Set.of("description", "credits", "ownership", "competitionId", "trailers");
  /** A profile's own lists, by the ids the app's list types name (ListItemType): pages carry them for a signed-in profile only. */
  private static final Set<String> USER_LISTS = Set.of("ContinueWatching", "Bookmarks", "Watched", "Rated");
  private static final List<String> RESOLUTIONS = List.of("SD", "HD-720", "HD-1080", "HD-4K");
  /** delivery, format, file, resolution */
  private static final String[][] FILES = {{"Stream", "application/dash+xml", "stream.mpd", "HD-1080"}, {"Stream", "video/hls", "stream.m3u8", "HD-1080"},
    {"Stream", "application/dash+xml", "stream-sd.mpd", "SD"}, {"Download", "video/mp4", "download-720.mp4", "HD-720"}, {"Download", "video/mp4", "download-sd.mp4", "SD"}};
  private static final long DAY = 86_400_000L;
  private static final Pattern RELATIVE_START = Pattern.compile("\\+(\\d+)d (\\d\\d):(\\d\\d)");
  /** The player SDK's entitlement secret: the app's configured value (EntitlementProvider's default) unless -Dapi.entitlementSecret says otherwise. */
  private static final String ENTITLEMENT_SECRET = System.getProperty("api.entitlementSecret", "YOUR_SECRET_TXT");

  private final ApiServer s;
  private JsonObject data, config;
  private final Map<String, JsonObject> items = new LinkedHashMap<>(), lists = new LinkedHashMap<>(), pages = new LinkedHashMap<>();
  private long day0;

  Catalogue(ApiServer s) { this.s = s; }

  /** Reads catalogue.json (or the file -Dapi.catalogue names), with {base} set to the server's base URL and {site} to it without the '/'. */
  void load() throws IOException {
    String file = System.getProperty("api.catalogue");
    try (InputStream in = file != null ? Files.newInputStream(Path.of(file)) : Catalogue.class.getResourceAsStream("/catalogue.json")) {
      data = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", s.base)
          .replace("{site}", s.base.substring(0, s.base.length() - 1))).getAsJsonObject();
    }
    config = data.getAsJsonObject("config");
    for (String[] k : new String[][] {{"items", "id"}, {"lists", "id"}, {"pages", "path"}}) {
      Map<String, JsonObject> m = k[0].equals("items") ? items : k[0].equals("lists") ? lists : pages;
      m.clear();
      data.getAsJsonArray(k[0]).forEach(e -> m.put(str(e.getAsJsonObject(), k[1]), e.getAsJsonObject()));
    }
    day0 = s.now() - s.now() % DAY;
    s.experiments.load(data.getAsJsonObject("experiments"));
  }

  JsonObject item(String id) {
    JsonObject it = id == null ? null : items.get(id);
    if (it == null) throw err(404, "No item " + id);
    return it;
  }

  /** The classification's level (0: for everyone), -1 for an unknown code. */
  int level(String code) {
    JsonObject c = code == null ? null : config.getAsJsonObject("classification").getAsJsonObject(code);
    return c == null ? -1 : c.get("level").getAsInt();
  }

  JsonObject legal(String kind) { return data.getAsJsonObject("legal").getAsJsonObject(kind); }
  /** A preferences bucket of the identity service (its metadata: properties), as every account starts with it; null for none. */
  JsonObject preferences(String bucket) { return data.getAsJsonObject("preferences").getAsJsonObject(bucket); }

  // ---- items

  JsonObject summary(JsonObject it) {
    JsonObject o = new JsonObject();
    it.entrySet().stream().filter(e -> !DETAIL_ONLY.contains(e.getKey())).forEach(e -> o.add(e.getKey(), e.getValue().deepCopy()));
    String id = str(it, "id"), type = str(it, "type"), code = str(it, "classification");
    o.addProperty("path", "/" + type + "/" + id);
    if (PLAYABLE.contains(type)) {
      o.addProperty("watchPath", "/watch/" + id);
      o.addProperty("customId", id); // the player SDK's video id: its metadata is served at diva5/videodata/v2/{id}
      o.add("offers", ApiServer.GSON.toJsonTree(List.of(obj("deliveryType", LIVE.contains(type) ? "Stream" : "StreamOrDownload",
          "ownership", it.has("ownership") ? str(it, "ownership") : "Free", "resolution", "HD-1080", "price", 0))));
    }
    if (code != null) o.add("classification", obj("code", code, "name", str(config.getAsJsonObject("classification").getAsJsonObject(code), "name")));
    JsonObject images = new JsonObject();
    for (String t : List.of("poster", "tile", "wallpaper", "hero3x1", "hero4x3", "square", "tall", "logo"))
      if (!t.equals("logo") || type.equals("channel")) images.addProperty(t, s.base + "images/" + id + "/" + t + ".png");
    o.add("images", images);
    List<Integer> ratings = s.accounts.ratingsOf(id);
    if (!ratings.isEmpty()) o.addProperty("averageUserRating", Math.round(ratings.stream().mapToInt(i -> i).average().orElse(0) * 10) / 10.0);
    if (type.equals("show")) o.addProperty("availableSeasonCount", children(id, "season").size());
    if (type.equals("show") || type.equals("season")) o.addProperty("episodeCount", episodes(it).size());
    if (type.equals("season") || type.equals("episode")) o.addProperty("showTitle", str(item(str(it, "showId")), "title"));
    Matcher m = RELATIVE_START.matcher(String.valueOf(str(it, "eventStartDate")));
    if (m.matches()) { // an event's start, relative to the day the server started
      long start = day0 + Long.parseLong(m.group(1)) * DAY + Long.parseLong(m.group(2)) * 3_600_000 + Long.parseLong(m.group(3)) * 60_000;
      o.addProperty("eventStartDate", iso(start));
      o.addProperty("eventEndDate", iso(start + it.get("duration").getAsLong() * 1000));
    }
    return o;
  }

  /** Summary plus description, credits, trailers and the relations: a show's seasons, a season's episodes and show, an episode's season. */
  JsonObject detail(JsonObject it) {
    JsonObject o = summary(it);
    String id = str(it, "id");
    if (it.has("description")) o.add("description", it.get("description"));
    JsonArray credits = new JsonArray();
    if (it.has("credits")) for (JsonElement c : it.getAsJsonArray("credits")) {
      JsonObject credit = c.getAsJsonObject().deepCopy();
      credit.addProperty("path", "/person/" + slug(str(credit, "name")));
      credits.add(credit);
    }
    o.add("credits", credits);
    JsonArray trailers = new JsonArray(); // the item's trailers: items of their own, with their own media files
    if (it.has("trailers")) for (JsonElement t : it.getAsJsonArray("trailers")) trailers.add(summary(item(t.getAsString())));
    o.add("trailers", trailers);
    o.addProperty("totalUserRatings", s.accounts.ratingsOf(id).size());
    switch (str(it, "type")) {
      case "show" -> o.add("seasons", childList(it, 1, 100, null));
      case "season" -> {
        o.add("episodes", childList(it, 1, 100, null));
        o.add("show", detail(item(str(it, "showId"))));
      }
      case "episode" -> o.add("season", detail(item(str(it, "seasonId"))));
      default -> { }
    }
    return o;
  }

  /** A show's seasons or a season's episodes, as a list. */
  private JsonObject childList(JsonObject it, int page, int size, Req r) {
    String id = str(it, "id"), type = str(it, "type"), kind = type.equals("show") ? "season" : "episode";
    if (!type.equals("show") && !type.equals("season")) throw err(404, "A " + type + " has no children");
    return itemList(kind + "s-" + id, type.equals("show") ? "Seasons" : "Episodes", "/" + type + "/" + id, filter(children(id, kind), r, null), page, size, null);
  }

  private List<JsonObject> children(String parentId, String type) {
    String link = type.equals("season") ? "showId" : "seasonId";
    List<JsonObject> out = new ArrayList<>(items.values().stream().filter(it -> type.equals(str(it, "type")) && parentId.equals(str(it, link))).toList());
    out.sort(Comparator.comparingInt((JsonObject it) -> num(it, "seasonNumber")).thenComparingInt(it -> num(it, "episodeNumber")));
    return out;
  }

  /** The episodes of a show, of a season, or of an episode's show, in viewing order. */
  private List<JsonObject> episodes(JsonObject it) {
    return switch (str(it, "type")) {
      case "show" -> children(str(it, "id"), "season").stream().flatMap(season -> children(str(season, "id"), "episode").stream()).toList();
      case "season" -> children(str(it, "id"), "episode");
      case "episode" -> episodes(item(str(it, "showId")));
      default -> List.of();
    };
  }

  private static String slug(String name) { return name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-"); }

  private static int num(JsonObject it, String key) { return it.has(key) ? it.get(key).getAsInt() : 0; }

  // ---- lists: filtered (item_type(s), max_rating), ordered (order_by a-z | release-year, order asc | desc), paged (page from 1, page_size)

  private List<JsonObject> filter(List<JsonObject> all, Req r, String defaultOrderBy) {
    List<String> types = r == null ? List.of() : r.qs(r.q("item_types") != null ? "item_types" : "item_type");
    int max = r == null || r.q("max_rating") == null ? Integer.MAX_VALUE : level(r.q("max_rating"));
    List<JsonObject> out = new ArrayList<>(all.stream().filter(it -> types.isEmpty() || types.contains(str(it, "type")))
        .filter(it -> level(str(it, "classification")) <= max).toList());
    String orderBy = r != null && r.q("order_by") != null ? r.q("order_by") : defaultOrderBy, order = r == null ? null : r.q("order");
    if ("a-z".equals(orderBy)) out.sort(Comparator.comparing((JsonObject it) -> str(it, "title")));
    if ("release-year".equals(orderBy)) out.sort(Comparator.comparingInt((JsonObject it) -> num(it, "releaseYear")).reversed());
    // release-year runs newest first, the others from the start: order turns that round where it differs
    if (order != null && order.equals("desc") != "release-year".equals(orderBy)) Collections.reverse(out);
    return out;
  }

  /** ItemList: size is the number of items, paging.total the number of pages, next/previous the neighbouring pages. */
  private JsonObject itemList(String id, String title, String path, List<JsonObject> all, int page, int size, String param) {
    int pages = Math.max(1, (all.size() + size - 1) / size);
    JsonArray list = new JsonArray();
    all.stream().skip((long) (page - 1) * size).limit(size).forEach(it -> list.add(summary(it)));
    String self = "/lists/" + id + "?page_size=" + size + (param == null ? "" : "&param=" + ApiServer.enc(param)) + "&page=";
    return obj("id", id, "title", title, "path", path, "parameter", param, "items", list, "size", all.size(), "paging", obj("page", page, "size", size,
        "total", pages, "next", page < pages ? self + (page + 1) : null, "previous", page > 1 ? self + (page - 1) : null));
  }

  private static int pageNo(Req r) { return Math.max(1, r.qi("page", 1)); }
  private static int size(Req r, int def) { return Math.min(100, Math.max(1, r.qi("page_size", def))); }

  JsonObject list(String id, String param, int page, int size, Req r) {
    JsonObject def = lists.get(id);
    if (def == null) throw err(404, "No list " + id);
    List<JsonObject> all = new ArrayList<>();
    if (def.has("items")) def.getAsJsonArray("items").forEach(e -> all.add(item(e.getAsString())));
    else items.values().stream().filter(it -> str(def, "itemType").equals(str(it, "type"))).forEach(all::add);
    String title = str(def, "title");
    if (def.has("byGenre")) {
      if (param == null) throw err(400, "List " + id + " needs param (a genre)");
      all.removeIf(it -> !it.has("genres") || !it.getAsJsonArray("genres").contains(new JsonPrimitive(param)));
      title = param.substring(0, 1).toUpperCase(Locale.ROOT) + param.substring(1);
    }
    return itemList(id, title, "/list/" + id + (param == null ? "" : "?param=" + ApiServer.enc(param)), filter(all, r, str(def, "orderBy")), page, size, param);
  }

  /** A profile's list (bookmarks, watched, ratings, continue watching) from item ids, paged like the others. */
  JsonObject idList(String id, List<String> ids, Req r) {
    List<JsonObject> all = ids.stream().filter(items::containsKey).map(items::get).toList();
    return itemList(id, id, "/list/" + id, filter(all, r, null), r == null ? 1 : pageNo(r), r == null ? 24 : size(r, 24), null);
  }

  private JsonObject related(JsonObject it, int page, int size, Req r) {
    JsonArray genres = it.has("genres") ? it.getAsJsonArray("genres") : new JsonArray();
    List<JsonObject> all = items.values().stream().filter(o -> o != it && o.has("genres") && Set.of("movie", "show").contains(str(o, "type")))
        .filter(o -> o.getAsJsonArray("genres").asList().stream().anyMatch(genres::contains)).toList();
    return itemList("related-" + str(it, "id"), "More like this", "/" + str(it, "type") + "/" + str(it, "id"), filter(all, r, null), page, size, null);
  }

  // ---- pages: the sitemap gives the page (exact path, or /x/{id} for items and lists), catalogue.json its entries

  JsonObject page(Req r) {
    String full = r.q("path");
    if (full == null) throw err(400, "path is needed");
    // a path may carry its own query: a search page's term (/enhanced-search?q=harbour, the rest of the path as typed),
    // whose search rows list the matches, or a list's parameter (/list/genre?param=drama)
    int cut = full.indexOf('?');
    String path = cut < 0 ? full : full.substring(0, cut), term = full.startsWith("?q=", cut) ? full.substring(cut + 3) : null;
    String ownParam = full.startsWith("?param=", cut) ? java.net.URLDecoder.decode(full.substring(cut + 7), StandardCharsets.UTF_8) : null;
    int size = Math.max(1, r.qi("list_page_size", 12)), prefetch = r.qi("max_list_prefetch", Integer.MAX_VALUE);
    // the app sends its profile's segments (the profile type) only while signed in: a request without them is anonymous
    boolean signedIn = r.q("segments") != null && !r.q("segments").isBlank();
    JsonObject summary = null;
    String param = null;
    for (JsonElement e : config.getAsJsonArray("sitemap")) {
      String p = str(e.getAsJsonObject(), "path");
      int brace = p.indexOf('{');
      if (p.equals(path) || brace > 0 && path.startsWith(p.substring(0, brace)) && path.length() > brace && path.indexOf('/', brace) < 0) {
        summary = e.getAsJsonObject();
        param = p.equals(path) ? null : path.substring(brace);
        break;
      }
    }
    if (summary == null) throw err(404, "No page at " + path);
    String pageId = str(summary, "id") + (param == null ? "" : "-" + param);
    JsonObject page = obj("id", pageId, "path", full, "title", str(summary, "title"), "template", str(summary, "template"), "key", str(summary, "key"),
        "isStatic", summary.has("isStatic"), "isSystemPage", summary.has("isSystemPage"), "metadata", obj("keywords", List.of()));
    JsonArray entries = new JsonArray();
    if (param == null && pages.containsKey(path)) {
      for (JsonElement e : pages.get(path).getAsJsonArray("entries")) {
        JsonObject d = e.getAsJsonObject();
        if (d.has("search") && term == null || d.has("list") && USER_LISTS.contains(str(d, "list")) && !signedIn) continue;
        JsonObject entry = entry(pageId + "-" + entries.size(), str(d, "type"), str(d, "template"), str(d, "title"));
        if (d.has("customFields")) entry.add("customFields", d.get("customFields"));
        // a search row: the term's matches of its item types ("search": "show season episode")
        if (d.has("search")) entry.add("list", itemList(pageId + "-" + entries.size(), str(d, "title"), full, filter(matches(term).stream()
            .filter(it -> List.of(str(d, "search").split(" ")).contains(str(it, "type"))).toList(), r, null), 1, size, null));
        String listId = str(d, "list");
        // a user entry's list is the profile's own: the app loads it with its profile token
        if (listId != null) entry.add("list", "UserEntry".equals(str(d, "type")) ? notLoaded(idList(listId, List.of(), null))
            : entries.size() >= prefetch ? notLoaded(list(listId, str(d, "param"), 1, size, r)) : list(listId, str(d, "param"), 1, size, r));
        entries.add(entry);
      }
    } else if (path.startsWith("/list/")) {
      // a profile's own list (/list/Bookmarks), a page for everyone: a user row that the app loads by the list's id for a signed-in profile
      boolean user = USER_LISTS.contains(param);
      JsonObject list = user ? notLoaded(idList(param, List.of(), null)) : list(param, ownParam != null ? ownParam : r.q("param"), 1, size, r),
          entry = entry(pageId + "-0", user ? "UserEntry" : "ListEntry", user ? "U1" : "P1", str(list, "title"));
      page.add("list", list);
      page.add("title", list.get("title"));
      entry.add("list", list);
      entries.add(entry);
    } else if (param != null) {
      JsonObject it = item(param);
      if (!path.startsWith("/" + str(it, "type") + "/")) throw err(404, "No page at " + path);
      // a channel's page opens on the channel detail hero (CHD1), which plays the channel in the page; sports on their heroes
      JsonObject hero = entry(pageId + "-0", "ItemDetailEntry", Map.of("channel", "CHD1", "event", "SHE1", "competition", "SHC1", "team", "SHT1").getOrDefault(str(it, "type"), "DH1"), str(it, "title")), more = entry(pageId + "-1", "ListEntry", "P1", "More like this");
      page.add("item", detail(it));
      page.add("title", it.get("title"));
      hero.add("item", summary(it));
      more.add("list", related(it, 1, size, r));
      entries.add(hero);
      // a show's, season's or episode's page lists the seasons' episodes
      if (Set.of("show", "season", "episode").contains(str(it, "type"))) {
        JsonObject episodes = entry(pageId + "-episodes", "ItemDetailEntry", "D1", "Episodes");
        episodes.add("customFields", obj("episodeDescription", true)); // the episodes show their descriptions
        entries.add(episodes);
      }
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
    return obj("id", id, "type", type, "template", template, "title", title, "customFields", new JsonObject());
  }

  // ---- next item to play

  /**
  * {next (the item's detail, with its season and show), suggestionType, watched dates}, or {} when nothing follows. A show or season: the episode in progress
  * (ContinueWatching), else the one after the last watched (Sequential, from the first). Anything begun and not
  * finished: itself (ContinueWatching). An episode: the next one (Sequential); previous: the one before.
  */
  JsonObject next(String itemId, Profile p, boolean forward) {
    JsonObject it = item(itemId);
    String type = str(it, "type");
    List<JsonObject> eps = episodes(it);
    if (type.equals("show") || type.equals("season")) {
      if (eps.isEmpty() || !forward) return new JsonObject();
      Watched last = p == null ? null : eps.stream().map(ep -> p.watched.get(str(ep, "id"))).filter(w -> w != null)
          .max(Comparator.comparingLong(w -> w.last)).orElse(null);
      if (last != null && !last.full && last.position > 0) return nextItem(item(last.itemId), "ContinueWatching", p);
      return nextItem(last == null ? eps.get(0) : eps.get((eps.indexOf(item(last.itemId)) + 1) % eps.size()), "Sequential", p);
    }
    Watched w = p == null ? null : p.watched.get(itemId);
    if (forward && w != null && !w.full && w.position > 0) return nextItem(it, "ContinueWatching", p);
    int i = eps.indexOf(it) + (forward ? 1 : -1);
    return type.equals("episode") && i >= 0 && i < eps.size() ? nextItem(eps.get(i), "Sequential", p) : new JsonObject();
  }

  private JsonObject nextItem(JsonObject it, String kind, Profile p) {
    Watched w = p == null ? null : p.watched.get(str(it, "id"));
    return obj("next", detail(it), "suggestionType", kind, "firstWatchedDate", w == null ? null : iso(w.first));
  }

  // ---- media files: who may play what, and the files that match the request (delivery, formats, resolution)

  /** 403 code 8009 nothing to play or nothing matches, 8001 not entitled (signed out), 8012 rated at or above the account's PIN guard. */
  JsonArray videos(String itemId, Account a, boolean guarded, Req r) {
    JsonObject it = item(itemId);
    String type = str(it, "type");
    if (!PLAYABLE.contains(type)) throw new ApiError(403, 8009, "No media files for a " + type);
    if (a == null && it.has("ownership")) throw new ApiError(403, 8001, "Sign in to watch this");
    if (a != null && !guarded && a.ratingGuard != null && level(str(it, "classification")) >= level(a.ratingGuard)) throw new ApiError(403, 8012, "This needs the account PIN");
    List<String> delivery = r.qs("delivery"), formats = r.qs("formats");
    int maxRes = r.q("resolution") == null ? RESOLUTIONS.size() : RESOLUTIONS.indexOf(r.q("resolution"));
    JsonArray out = new JsonArray();
    for (String[] f : FILES) {
      if (LIVE.contains(type) && f[0].equals("Download") || !delivery.isEmpty() && !delivery.contains(f[0].toLowerCase(Locale.ROOT))
          || !formats.isEmpty() && !formats.contains(f[1]) || maxRes >= 0 && RESOLUTIONS.indexOf(f[3]) > maxRes) continue;
      out.add(obj("url", s.base + "media/" + itemId + "/" + f[2], "deliveryType", f[0], "format", f[1], "resolution", f[3]));
    }
    if (out.isEmpty()) throw new ApiError(403, 8009, "No media files match the request");
    return out;
  }

  /** The bytes of an item's download file (GET and HEAD): a small generated file, no real video; other media answer 404. */
  private ApiServer.Reply media(Req r) {
    JsonObject it = item(r.p(1));
    if (!PLAYABLE.contains(str(it, "type")) || LIVE.contains(str(it, "type")) || Arrays.stream(FILES).noneMatch(f -> f[0].equals("Download") && f[2].equals(r.p(2))))
      throw err(404, "No media file " + r.path);
    byte[] bytes = new byte[64 * 1024];
    new Random((r.p(1) + "/" + r.p(2)).hashCode()).nextBytes(bytes);
    return new ApiServer.Reply(200, "video/mp4", bytes, null);
  }

  // ---- schedules: each channel's day plan from catalogue.json, the same every day (UTC)

  private JsonArray slots(String channelId, long from, long to, boolean intersect, int limit) {
    JsonArray out = new JsonArray(), plan = data.getAsJsonObject("schedules").getAsJsonArray(channelId);
    for (long day = from - from % DAY - DAY; plan != null && day < to; day += DAY) {
      for (JsonElement e : plan) {
        JsonArray slot = e.getAsJsonArray();
        String[] hm = slot.get(0).getAsString().split(":");
        long start = day + Long.parseLong(hm[0]) * 3_600_000 + Long.parseLong(hm[1]) * 60_000, end = start + slot.get(1).getAsLong() * 60_000;
        if ((intersect ? end > from : start >= from) && start < to && out.size() < limit)
          out.add(obj("id", channelId + "_" + start / 60_000, "channelId", channelId, "startDate", iso(start), "endDate", iso(end),
              "item", summary(item(slot.get(2).getAsString()))));
      }
    }
    return out;
  }

  // ---- search: every word of the term in the title, description, genres, credits or tagline

  private List<JsonObject> matches(String term) {
    if (term == null || term.isBlank()) throw err(400, "term is needed");
    String[] words = term.toLowerCase(Locale.ROOT).split("\\s+");
    return items.values().stream().filter(it -> {
      String hay = (it.get("title") + " " + it.get("shortDescription") + " " + it.get("genres") + " " + it.get("credits") + " " + it.get("tagline")).toLowerCase(Locale.ROOT);
      return java.util.Arrays.stream(words).allMatch(hay::contains);
    }).toList();
  }

  private JsonObject search(Req r) {
    String term = r.q("term");
    List<JsonObject> hits = filter(matches(term), r, null);
    List<String> include = r.qs("include").isEmpty() ? List.of("movies", "tv", "people") : r.qs("include");
    int max = Math.max(1, r.qi("max_results", 20));
    JsonObject o = obj("term", term, "total", hits.size(), "items", itemList("search", "Results", "/search", hits, 1, max, null));
    if ("true".equals(r.q("group"))) {
      if (include.contains("movies")) o.add("movies", itemList("search-movies", "Movies", "/search", hits.stream().filter(it -> str(it, "type").equals("movie")).toList(), 1, max, null));
      if (include.contains("tv")) o.add("tv", itemList("search-tv", "TV", "/search", hits.stream().filter(it -> TV.contains(str(it, "type"))).toList(), 1, max, null));
    }
    if (include.contains("people")) {
      JsonArray people = new JsonArray();
      items.values().stream().filter(it -> it.has("credits")).flatMap(it -> it.getAsJsonArray("credits").asList().stream())
          .map(c -> str(c.getAsJsonObject(), "name")).distinct().filter(n -> n.toLowerCase(Locale.ROOT).contains(term.toLowerCase(Locale.ROOT))).limit(max)
          .forEach(n -> people.add(obj("name", n, "path", "/person/" + slug(n))));
      o.add("people", people);
    }
    return o;
  }

  // ---- player SDK documents

  /** Video metadata (the feed publisher's shape) for a catalogue item: a DASH and an HLS source without DRM. */
  private JsonObject videoMetadata(JsonObject it) {
    String id = str(it, "id");
    boolean live = LIVE.contains(str(it, "type"));
    JsonArray sources = new JsonArray();
    for (String[] f : new String[][] {{"DASH", "Mobile-DASH", "stream.mpd"}, {"HLS", "Mobile-HLS", "stream.m3u8"}})
      sources.add(obj("uri", s.base + "media/" + id + "/" + f[2], "format", f[0], "name", f[1], "origin", "standin", "drm", obj("widevine", obj("enabled", false)),
          "daiType", "none", "hdrType", "none", "dvrType", live ? "full" : "none", "offset", 0));
    JsonObject caps = new JsonObject();
    // the commentary and the timeline for an item with key moments, the data panels for one with panels; the rest off
    for (String c : new String[] {"score", "commentary", "timeline", "multicam", "multicam360", "dataPanels", "cc", "xRay"})
      caps.addProperty(c, c.equals("dataPanels") ? it.has("panels") : Set.of("commentary", "timeline").contains(c) && it.has("moments"));
    return obj("videoId", id, "title", str(it, "title"), "description", str(it, "shortDescription"), "image", s.base + "images/" + id + "/wallpaper.png",
        "programDateTime", live ? s.now() : day0, "trimIn", 0, "trimOut", 0, "expectedDuration", num(it, "duration") * 1000L,
        "assetState", live ? "live" : "vod", "isMultistream", false, "is360", false, "mode360", "NONE", "isPrivate", false,
        "audioTracks", List.of(Map.of("id", "en", "displayName", "English")), "customAttributes", Map.of("videoType", str(it, "type")),
        "tags", Map.of(), "translations", Map.of(), "capabilities", caps, "sources", sources,
        "event", Map.of("id", id), "categories", Map.of(), "livelike", Map.of());
  }

  /**
   * A push engine collection of an item (the scope is its event id), sentinel or full. PlayByPlay: its chapters (CHP) and
   * key moments (PBP) at their seconds from the video's start. OverlayLiteData (the data panels): the menu track's
   * overlay, whose list names the item's panels, and each panel's overlay on its own track, from the panel's second. The
   * sentinel's version changes with the items; a video on demand's is closed (s 0), as its items no longer change.
   */
  private JsonObject push(Req r) {
    JsonObject it = item(r.p(2));
    boolean full = r.p(1).equals("full"), live = LIVE.contains(str(it, "type"));
    String collection = r.p(3).replaceFirst("_(Full|Sentinel)\\.json$", "");
    if (!r.p(3).equals(collection + "_" + (full ? "Full" : "Sentinel") + ".json") || !Set.of("PlayByPlay", "OverlayLiteData").contains(collection))
      throw err(404, "No collection " + r.p(3));
    long start = live ? s.now() : day0;
    JsonArray c = new JsonArray();
    if (collection.equals("PlayByPlay")) {
      for (String list : new String[] {"chapters", "moments"}) if (it.has(list)) for (JsonElement e : it.getAsJsonArray(list)) {
        JsonObject m = e.getAsJsonObject();
        JsonObject body = list.equals("chapters") ? obj("Title", str(m, "title"), "Subtitle", "")
            : obj("Type", str(m, "type"), "Text", str(m, "text"), "SeekOffset", "+00:00:00", "Mode", "auto");
        c.add(obj("t", iso(start), "i", obj("Id", str(it, "id") + "-" + c.size(), "Type", list.equals("chapters") ? "CHP" : "PBP",
            "TimeCode", ApiServer.isoMillis(start + num(m, "at") * 1000L), "Body", body)));
      }
    } else if (it.has("panels")) {
      List<JsonObject> panels = it.getAsJsonArray("panels").asList().stream().map(JsonElement::getAsJsonObject).toList();
      c.add(obj("t", iso(start), "i", obj("Id", str(it, "id") + ".menu", "TrackID", "menu",
          "TimeCode", ApiServer.isoMillis(start + panels.stream().mapToLong(p -> num(p, "at")).min().orElse(0) * 1000L))));
      for (JsonObject p : panels) c.add(obj("t", iso(start), "i", obj("Id", str(it, "id") + "." + str(p, "track"), "TrackID", str(p, "track"),
          "TimeCode", ApiServer.isoMillis(start + num(p, "at") * 1000L))));
    }
    String version = Integer.toHexString(c.toString().hashCode());
    return full ? obj("c", c) : obj("p", c.toString().hashCode(), "s", live ? 1 : 0, "g", version);
  }

  /** A data panel overlay ({item id}.{track}): its item and its panel (null for the menu track); 404 for an unknown one. */
  private JsonObject[] overlay(String id) {
    int dot = id.lastIndexOf('.');
    JsonObject it = item(dot < 0 ? null : id.substring(0, dot));
    String track = id.substring(dot + 1);
    if (track.equals("menu") && it.has("panels")) return new JsonObject[] {it, null};
    for (JsonElement p : it.has("panels") ? it.getAsJsonArray("panels") : new JsonArray())
      if (track.equals(str(p.getAsJsonObject(), "track"))) return new JsonObject[] {it, p.getAsJsonObject()};
    throw err(404, "No overlay " + id);
  }

  /** A data panel overlay's rendering file: the menu track's HAR list (.xml), a panel's page (.html). */
  private String renderingOf(String overlayId) { return renderingOf(overlayId, overlay(overlayId)); }

  private static String renderingOf(String overlayId, JsonObject[] overlay) { return overlayId + (overlay[1] == null ? ".xml" : ".html"); }

  /** A data panel overlay's rendering: the menu track's HAR list (a tab per panel, opening the panel's track), or a panel's page. */
  private Object rendering(Req r) {
    String id = r.p(1).replaceFirst("\\.(xml|html)$", "");
    JsonObject[] o = overlay(id);
    if (!r.p(1).equals(renderingOf(id, o))) throw err(404, "No rendering " + r.p(1));
    if (o[1] == null) {
      StringBuilder list = new StringBuilder("<HARList>");
      for (JsonElement e : o[0].getAsJsonArray("panels")) {
        JsonObject p = e.getAsJsonObject();
        list.append("<HAR id=\"").append(str(o[0], "id")).append('.').append(str(p, "track")).append("\" trackingId=\"").append(str(p, "track"))
            .append("\" title=\"").append(Accounts.esc(str(p, "title"))).append("\" navigation_link=\"go('").append(str(p, "track")).append("')\"/>");
      }
      return ApiServer.Reply.xml(list.append("</HARList>").toString());
    }
    return ApiServer.Reply.html("<!doctype html><title>" + Accounts.esc(str(o[1], "title")) + "</title><h1>" + Accounts.esc(str(o[1], "title"))
        + "</h1><p>" + Accounts.esc(str(o[1], "text")));
  }

  /** HMAC-SHA1 (upper-case hex) of the fields' values in order, keyed by key: the player SDK's entitlement signature. */
  private static String sign(String key, JsonObject body, String... fields) throws Exception {
    StringBuilder text = new StringBuilder(), hex = new StringBuilder();
    for (String f : fields) if (str(body, f) != null) text.append(str(body, f));
    Mac mac = Mac.getInstance("HmacSHA1");
    mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
    for (byte b : mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02X", b));
    return hex.toString();
  }

  /** Entitlement (Type 1) or heartbeat (Type 2): a signed request, OK for a signed-in user's valid token and a known video. */
  private JsonObject entitlement(Req r) throws Exception {
    JsonObject b = r.json();
    String challenge = String.valueOf(str(b, "Challenge")), status = "OK", message = "";
    int code = 0;
    if (!sign(ENTITLEMENT_SECRET + challenge, b, "Type", "User", "VideoId", "VideoSource", "VideoKind", "AssetState", "PlayerType",
        "VideoSourceFormat", "VideoSourceName", "DRMType", "AuthType", "ContentKeyData", "Other", "Challenge").equals(str(b, "Signature"))) {
      status = "KO"; code = 400; message = "Bad request signature";
    } else try {
      s.accounts.auth(str(b, "User"), false, "Catalog");
      if (!items.containsKey(str(b, "VideoId"))) { status = "KO"; code = 404; message = "Unknown video"; }
    } catch (ApiError e) {
      status = "KO"; code = 401; message = "Sign in to watch: " + e.getMessage();
    }
    boolean ok = status.equals("OK");
    JsonObject o = obj("Response", status, "ResponseCode", code, "Message", message, "Action", 0, "ContentUrl", ok ? str(b, "VideoSource") : "",
        "HeartBeatTime", 0, "ActionParameters", "", "AuthToken", ok ? s.id("drm") : "", "LicenseURL", "");
    o.addProperty("Signature", sign(challenge + ENTITLEMENT_SECRET, o, "Response", "ResponseCode", "Message", "Action", "ContentUrl",
        "HeartBeatTime", "ActionParameters", "AuthToken", "LicenseURL"));
    return o;
  }

  // ---- routes

  void routes() {
    s.on("GET", "/config", r -> {
      JsonObject c = config.deepCopy();
      if (!r.qs("include").isEmpty()) c.keySet().removeIf(k -> !r.qs("include").contains(k));
      return c;
    });
    s.on("GET", "/page", this::page);
    s.on("GET", "/items/{id}", r -> detail(item(r.p(1))));
    s.on("GET", "/items/{id}/related", r -> related(item(r.p(1)), pageNo(r), size(r, 24), r));
    s.on("GET", "/items/{id}/children", r -> childList(item(r.p(1)), pageNo(r), size(r, 24), r));
    s.on("GET", "/items/{id}/videos", r -> videos(r.p(1), null, false, r));
    s.on("GET", "/items/{id}/next", r -> next(r.p(1), null, true));
    s.on("GET", "/items/{id}/previous", r -> next(r.p(1), null, false));
    s.on("GET", "/lists", r -> r.qs("ids").stream().map(id -> list(id, null, 1, size(r, 24), r)).toList());
    s.on("GET", "/lists/{id}", r -> list(r.p(1), r.q("param"), pageNo(r), size(r, 24), r));
    s.on("GET", "/schedules", r -> {
      long from = (r.q("date") == null ? day0 : LocalDate.parse(r.q("date")).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()) + r.qi("hour", 0) * 3_600_000L;
      long to = from + r.qi("duration", 24) * 3_600_000L;
      return r.qs("channels").stream().map(ch -> obj("channelId", ch, "schedules", slots(ch, from, to, !"false".equals(r.q("intersect")), r.qi("limit", Integer.MAX_VALUE)))).toList();
    });
    s.on("GET", "/schedules/{id}", r -> {
      int cut = r.p(1).lastIndexOf('_');
      long start = cut < 0 ? 0 : Long.parseLong(r.p(1).substring(cut + 1)) * 60_000;
      for (JsonElement e : slots(cut < 0 ? "" : r.p(1).substring(0, cut), start, start + 1, false, 1))
        return obj("item", detail(item(str(e.getAsJsonObject().getAsJsonObject("item"), "id"))));
      throw err(404, "No schedule " + r.p(1));
    });
    s.on("GET", "/search", this::search);
    s.on("GET", "/search/lists", r -> obj("data", List.of(obj("list", itemList("search", "Results", "/search", filter(matches(r.q("term")), r, null), pageNo(r), size(r, 24), null)))));
    s.on("GET", "/app/config/{tenant}/config.json", r -> obj("versions", data.get("appVersion")));
    s.on("GET", "/media/{id}/{file}", this::media);
    s.on("HEAD", "/media/{id}/{file}", this::media);
    for (String kind : new String[] {"terms", "policies"}) {
      s.on("GET", "/v2/content/{language}/" + kind, r -> {
        JsonObject doc = legal(kind);
        boolean terms = kind.equals("terms");
        JsonObject item = obj("type", terms ? "terms" : "policy", "_entityId", str(doc, "entityId"), "slug", str(doc, "slug"), "title", str(doc, "title"),
            "fields", obj("terms", terms ? str(doc, "text") : "", "policy", terms ? "" : str(doc, "text")));
        return obj("meta", obj("apiVersion", "2", "generatedAt", iso(s.now())), "items", r.qi("$limit", 1) > 0 ? List.of(item) : List.of());
      });
    }
    s.on("GET", "/diva5/settings/{videoType}/{platform}", r -> {
      JsonObject o = data.getAsJsonObject("player").deepCopy();
      if (r.p(1).toLowerCase(Locale.ROOT).contains("live")) o.getAsJsonObject("videoData").addProperty("videoDataPollingInterval", 20000);
      return o;
    });
    s.on("GET", "/diva5/dictionaries/{file}", r -> obj("messages", data.get("dictionary")));
    s.on("GET", "/diva5/videodata/v2/{id}", r -> videoMetadata(item(r.p(1))));
    s.on("POST", "/diva5/entitlement/{kind}", this::entitlement);
    s.on("GET", "/diva5/push/config.json", r -> obj("root", "", "scopeSplitPattern", "", "cache", false, "timeouts", obj("PlayByPlay", 30000), "paths", new JsonObject()));
    s.on("GET", "/diva5/push/{kind}/{scope}/{file}", this::push);
    // the data panels' overlay documents: the overlay list names the overlay's rendering (the menu's HAR list, a panel's page)
    s.on("GET", "/diva5/datapanels/data/{id}", r ->
        ApiServer.Reply.xml("<od><PNGOverlayList><PNGOverlay><HTMLUri>" + renderingOf(r.p(1)) + "</HTMLUri></PNGOverlay></PNGOverlayList></od>"));
    s.on("GET", "/diva5/datapanels/rendering/{file}", this::rendering);
    // the e-commerce companion's feed: a plain shop page for the video
    s.on("GET", "/diva5/shop/{id}", r -> ApiServer.Reply.html("<!doctype html><title>Shop</title><h1>Shop: " + Accounts.esc(str(item(r.p(1)), "title")) + "</h1>"));
    ApiServer.Handler capture = r -> {
      JsonObject event = r.json();
      event.addProperty("partitionKey", r.groups.groupCount() > 0 ? r.p(1) : r.q("partitionKey"));
      s.analyticsEvents.add(event);
      return null;
    };
    s.on("POST", "/capture-request/{key}", capture);
    s.on("POST", "/capture-request", capture);
    // The collector's console: the events recorded for a partition key (all with none).
    s.on("GET", "/capture-request", r -> s.analyticsEvents.stream().filter(e -> r.q("partitionKey") == null || r.q("partitionKey").equals(str(e, "partitionKey"))).toList());
  }
}
