// Stand-in API server (stubs/api-server): accounts, profiles, devices and sign-in. Answers the content API's
// authorization / account / profile paths, the identity and account service (/identity/v1, /account/v1,
// /profile/v1, /devices/v1, /webhooks/v1) and stands in for the identity
// provider's web sign-in page (/tfp/.../oAuth2/v2.0/authorize, then .../token checks the code).
package standin.apiserver;

import static standin.apiserver.ApiServer.GSON;
import static standin.apiserver.ApiServer.err;
import static standin.apiserver.ApiServer.iso;
import static standin.apiserver.ApiServer.obj;
import static standin.apiserver.ApiServer.str;

import com.google.gson.*;
import java.util.*;
import standin.apiserver.ApiServer.ApiError;
import standin.apiserver.ApiServer.Reply;
import standin.apiserver.ApiServer.Req;
import standin.apiserver.ApiServer.Tok;

final class Accounts {
  static final long CONTENT_TTL = 3600, SHORT_TTL = 600, REFRESH_TTL = 30L * 24 * 3600, CODE_TTL = 300, MONTH_MS = REFRESH_TTL * 1000;
  static final int MAX_PROFILES = 5, MAX_DEVICES = 5, DEREGISTRATIONS_PER_MONTH = 3, MAX_FOLLOWS = 50;

  static final class Account {
    String id, email, salt, pwHash, firstName, lastName, country = "GB", pin, ratingGuard, primaryProfileId;
    boolean marketing, tracking = true;
    long created;
    final Map<String, Profile> profiles = new LinkedHashMap<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    final Map<String, String> accepted = new HashMap<>();
    final List<Long> deregistrations = new ArrayList<>();
    /** Preference buckets: their metadata (x-bucketId, properties) and the values saved. */
    final Map<String, JsonObject> buckets = new HashMap<>(), bucketValues = new HashMap<>();
  }

  static final class Profile {
    String id, name, color, languageCode = "en-US", type = "STANDARD", contentRating, image, pin;
    boolean pinEnabled, purchaseEnabled, marketing;
    long created;
    List<String> segments = new ArrayList<>();
    final Map<String, Long> bookmarks = new LinkedHashMap<>(), follows = new LinkedHashMap<>();
    final Map<String, Integer> ratings = new LinkedHashMap<>();
    final Map<String, Watched> watched = new LinkedHashMap<>();
  }

  static final class Watched { String itemId; int position; long first, last; boolean full; }
  static final class Device { String id, name, type; long registered; }
  private record Code(String accountId, String clientId, String redirectUri, String challenge, String method, long exp) { }
  /** Who a request is from: the account, its profile (null for an account token on an account path) and the token. */
  record Ctx(Account a, Profile p, Tok t) { }

  private final ApiServer s;
  private final Map<String, Account> byId = new HashMap<>(), byEmail = new HashMap<>();
  private final Map<String, Code> codes = new HashMap<>();
  final List<String> resetRequests = new ArrayList<>();

  Accounts(ApiServer s) { this.s = s; }

  // ---- rules

  Account create(String email, String password, String first, String last) {
    if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw err(400, "A valid e-mail address is needed");
    checkPassword(password);
    if (byEmail.containsKey(email.toLowerCase())) throw err(409, "An account with this e-mail address exists already");
    Account a = new Account();
    a.id = s.id("a");
    a.email = email;
    a.firstName = first;
    a.lastName = last;
    a.created = s.now();
    setPassword(a, password);
    a.primaryProfileId = addProfile(a, first != null && !first.isBlank() ? first : email.substring(0, email.indexOf('@'))).id;
    byId.put(a.id, a);
    byEmail.put(email.toLowerCase(), a);
    return a;
  }

  private static String checkPassword(String password) {
    if (password == null || password.length() < 6) throw err(400, "The password needs at least 6 characters");
    return password;
  }

  private void setPassword(Account a, String password) {
    a.salt = s.id("");
    a.pwHash = ApiServer.sha256(a.salt + password);
  }

  /** The account with this address and password; 401 otherwise (the same answer for an unknown address). */
  Account signIn(String email, String password) {
    Account a = email == null ? null : byEmail.get(email.toLowerCase());
    if (a == null || password == null || !a.pwHash.equals(ApiServer.sha256(a.salt + password))) throw new ApiError(401, 4, "invalid_grant", "Incorrect e-mail address or password");
    return a;
  }

  private Profile addProfile(Account a, String name) {
    if (name == null || name.isBlank()) throw err(400, "A profile needs a name");
    if (a.profiles.size() >= MAX_PROFILES) throw err(400, "An account has at most " + MAX_PROFILES + " profiles");
    Profile p = new Profile();
    p.id = s.id("p");
    p.name = name.trim();
    p.created = s.now();
    a.profiles.put(p.id, p);
    return p;
  }

  private void deleteProfile(Account a, String profileId) {
    if (profileId.equals(a.primaryProfileId)) throw new ApiError(403, 6, "The primary profile can't be deleted");
    if (a.profiles.remove(profileId) == null) throw err(404, "No such profile");
    s.revoke(t -> profileId.equals(t.profileId));
  }

  private static String checkPin(String pin) {
    if (pin == null || !pin.matches("\\d{4,5}")) throw err(400, "A PIN is 4 digits (5 with the identity service)");
    return pin;
  }

  private Device registerDevice(Account a, String id, String name, String type) {
    if (id == null || id.isBlank()) throw err(400, "A device needs an id");
    Device d = a.devices.get(id);
    if (d == null) {
      if (a.devices.size() >= MAX_DEVICES) throw new ApiError(403, 6, "Device limit reached: deregister a device first");
      d = new Device();
      d.id = id;
      d.registered = s.now();
      a.devices.put(id, d);
    }
    if (type != null) d.type = type;
    if (name != null || d.name == null) d.name = name != null ? name : d.type != null ? d.type : "Device";
    return d;
  }

  private int deregistrationsLeft(Account a) {
    a.deregistrations.removeIf(t -> t < s.now() - MONTH_MS);
    return DEREGISTRATIONS_PER_MONTH - a.deregistrations.size();
  }

  /** The date on which a deregistration is free again: a period after the oldest one counted (after now when none is). */
  private long deregistrationFreeAgain(Account a) {
    return a.deregistrations.stream().mapToLong(Long::longValue).min().orElse(s.now()) + MONTH_MS;
  }

  private static Device deviceOf(Account a, String id) {
    Device d = a.devices.get(id);
    if (d == null) throw err(404, "No such device");
    return d;
  }

  private Object deregisterDevice(Account a, String id) {
    deviceOf(a, id);
    if (deregistrationsLeft(a) <= 0) throw new ApiError(403, 6, "Deregistration limit reached");
    a.devices.remove(id);
    a.deregistrations.add(s.now());
    return null;
  }

  private static Profile profileOf(Account a, String id) {
    Profile p = a.profiles.get(id);
    if (p == null) throw err(404, "No such profile");
    return p;
  }

  private Object watch(Profile p, String itemId, int position) {
    JsonObject item = s.catalogue.item(itemId);
    Watched w = p.watched.computeIfAbsent(itemId, k -> { Watched n = new Watched(); n.itemId = k; n.first = s.now(); return n; });
    int duration = item.has("duration") ? item.get("duration").getAsInt() : 0;
    w.position = Math.max(0, position);
    w.last = s.now();
    w.full = duration > 0 && position >= duration * 0.95;
    return watched(w);
  }

  /** Every rating given to the item, across all profiles. */
  List<Integer> ratingsOf(String itemId) {
    List<Integer> out = new ArrayList<>();
    for (Account a : byId.values()) for (Profile p : a.profiles.values()) if (p.ratings.containsKey(itemId)) out.add(p.ratings.get(itemId));
    return out;
  }

  // ---- tokens

  static String normScope(String scope) {
    return "catalogue.read".equals(scope) ? "Catalog" : "settings.write".equals(scope) ? "Settings" : scope;
  }

  /** A content-API AccessToken: Catalog tokens are refreshable and live an hour, the others (Settings, Playback) ten minutes. */
  private JsonObject contentToken(Account a, Profile p, String scope, boolean created) {
    Tok t = new Tok("content", p == null ? "UserAccount" : "UserProfile", scope, a.id, p == null ? null : p.id, "Catalog".equals(scope), 0);
    return accessToken(t, s.issue(t, t.refreshable ? CONTENT_TTL : SHORT_TTL, null), created ? true : null);
  }

  private static JsonObject accessToken(Tok t, String value, Boolean created) {
    return obj("value", value, "refreshable", t.refreshable, "expirationDate", iso(t.exp * 1000), "type", t.type, "accountCreated", created);
  }

  /** Account tokens for the scopes asked (Catalog when none), and the primary profile's Catalog token with a Catalog one. */
  private JsonArray signInTokens(Account a, JsonObject req, boolean created) {
    List<String> scopes = new ArrayList<>();
    if (req.has("scopes")) req.getAsJsonArray("scopes").forEach(e -> scopes.add(e.getAsString()));
    if (scopes.isEmpty()) scopes.add("Catalog");
    JsonArray out = new JsonArray();
    for (String scope : scopes) out.add(contentToken(a, null, scope, created));
    if (scopes.contains("Catalog")) out.add(contentToken(a, a.profiles.get(a.primaryProfileId), "Catalog", created));
    return out;
  }

  Ctx auth(Req r, boolean profile, String scope) { return auth(r.bearer(), profile, scope); }
  private Account acct(Req r) { return auth(r, false, "Catalog").a; }
  private Profile prof(Req r) { return auth(r, true, "Catalog").p; }

  /**
  * Content-API auth: 401 unknown or revoked token, 403 code 1 expired, code 5 another scope, code 4 an account token on a
  * profile path. Identity-service tokens count as the profile's (or the primary profile's) Catalog token.
  */
  Ctx auth(String bearer, boolean profile, String scope) {
    Tok t = s.verify(bearer);
    if (t == null || !Set.of("content", "access", "refresh").contains(t.kind)) throw err(401, "Missing or invalid access token");
    if (s.expired(t)) throw new ApiError(403, 1, "Access token expired");
    if (!scope.equals(normScope(t.scope))) throw new ApiError(403, 5, "This token's scope is " + normScope(t.scope) + ", not " + scope);
    Account a = byId.get(t.accountId);
    if (a == null) throw new ApiError(401, 11, "The account doesn't exist");
    Profile p = t.profileId == null ? null : a.profiles.get(t.profileId);
    if (p == null && !t.kind.equals("content")) p = a.profiles.get(a.primaryProfileId);
    if (profile && p == null) throw new ApiError(403, 4, "A profile token is needed");
    return new Ctx(a, p, t);
  }

  /** Identity-service auth: its access (or refresh) token; 401 when missing, revoked or expired. */
  private Ctx idAuth(Req r) {
    Tok t = s.verify(r.bearer());
    Account a = t == null ? null : byId.get(t.accountId);
    if (a == null || !(t.kind.equals("access") || t.kind.equals("refresh")) || s.expired(t)) throw err(401, "Missing, invalid or expired token");
    return new Ctx(a, a.profiles.getOrDefault(t.profileId, a.profiles.get(a.primaryProfileId)), t);
  }

  /** An identity-service token pair: access (an hour) and refresh (30 days); scope catalogue.read, or settings.write when signed in for that. */
  private JsonObject identityTokens(Account a, String profileId, long sessionStart, String scope) {
    JsonObject o = obj("token_type", "Bearer");
    for (String kind : new String[] {"access", "refresh"})
      o.addProperty(kind + "_token", s.issue(new Tok(kind, "UserAccount", scope, a.id, profileId, true, sessionStart), kind.equals("access") ? CONTENT_TTL : REFRESH_TTL, null));
    return o;
  }

  /** A valid token of the kind (invalid_grant with the status otherwise); a refresh token used up is revoked. */
  private Tok token(String value, String kind, int status, boolean useUp) {
    Tok t = s.verify(value);
    if (t == null || !t.kind.equals(kind) || s.expired(t)) throw err(status, "invalid_grant", "Unknown, revoked or expired " + kind + " token");
    if (useUp) s.revoke(x -> x == t);
    return t;
  }

  /** Identity-service sign-in (password, registration or token exchange): registers the device, issues the token pair. */
  private JsonObject identitySignIn(Account a, Req r, String scope) {
    if (r.f("device_id") != null) registerDevice(a, r.f("device_id"), r.f("device_name"), r.f("device_type"));
    return identityTokens(a, a.primaryProfileId, s.now(), String.valueOf(scope).contains("settings.write") ? "settings.write" : "catalogue.read");
  }

  /** The sign-in page's token response; the access token carries the "emails" claim the client reads. */
  private JsonObject b2cTokens(Account a, String clientId, String scope, long sessionStart) {
    JsonArray emails = new JsonArray();
    emails.add(a.email);
    JsonObject claims = obj("emails", emails, "aud", clientId, "given_name", a.firstName);
    Tok access = new Tok("b2c", null, scope, a.id, null, false, sessionStart), refresh = new Tok("b2cRefresh", null, scope, a.id, null, true, sessionStart);
    access.clientId = refresh.clientId = clientId;
    String value = s.issue(access, CONTENT_TTL, claims);
    // The same issued value serves as both access_token and id_token, so the two carry the same
    // claims; an OpenID Connect provider issues the ID token as a separate token meant for the
    // client.
    return obj("access_token", value, "id_token", value, "refresh_token", s.issue(refresh, REFRESH_TTL, claims), "token_type", "Bearer",
        "not_before", s.now() / 1000, "expires_in", CONTENT_TTL, "expires_on", access.exp, "resource", clientId, "scope", scope,
        "refresh_token_expires_in", REFRESH_TTL);
  }

  // ---- JSON shapes

  private JsonObject account(Account a) {
    JsonArray profiles = new JsonArray();
    a.profiles.values().forEach(p -> profiles.add(profile(p, null)));
    return obj("id", a.id, "email", a.email, "emailVerified", true, "firstName", a.firstName, "lastName", a.lastName, "pinEnabled", a.pin != null,
        "primaryProfileId", a.primaryProfileId, "minRatingPlaybackGuard", a.ratingGuard, "marketingEnabled", a.marketing,
        "trackingEnabled", a.tracking, "usedFreeTrial", false, "subscriptions", List.of(), "entitlements", List.of(), "segments", List.of(),
        "profiles", profiles);
  }

  private static JsonObject profile(Profile p, Profile active) {
    return obj("id", p.id, "name", p.name, "pinEnabled", p.pinEnabled, "purchaseEnabled", p.purchaseEnabled, "color", p.color,
        "segments", p.segments, "isActive", p == active, "marketingEnabled", p.marketing, "languageCode", p.languageCode);
  }

  private static JsonObject profileDetail(Profile p) {
    JsonObject o = profile(p, p), watched = new JsonObject();
    p.watched.values().forEach(w -> watched.add(w.itemId, watched(w)));
    o.add("watched", watched);
    o.add("rated", GSON.toJsonTree(p.ratings));
    o.add("bookmarked", dates(p.bookmarks));
    o.add("followed", dates(p.follows));
    return o;
  }

  static JsonObject watched(Watched w) {
    return obj("itemId", w.itemId, "position", w.position, "firstWatchedDate", iso(w.first), "lastWatchedDate", iso(w.last), "isFullyWatched", w.full);
  }

  private static JsonObject dates(Map<String, Long> m) {
    JsonObject o = new JsonObject();
    m.forEach((k, v) -> o.addProperty(k, iso(v)));
    return o;
  }

  private static JsonObject device(Device d) {
    return obj("id", d.id, "name", d.name, "type", d.type, "registrationDate", iso(d.registered));
  }

  private JsonObject devices(Account a) {
    JsonArray list = new JsonArray();
    a.devices.values().forEach(d -> list.add(device(d)));
    return obj("devices", list, "maxRegistered", MAX_DEVICES,
        "registrationWindow", obj("periodDays", 30, "limit", MAX_DEVICES, "remaining", MAX_DEVICES - a.devices.size()),
        "deregistrationWindow", obj("periodDays", 30, "limit", DEREGISTRATIONS_PER_MONTH, "remaining", deregistrationsLeft(a), "endDate", iso(deregistrationFreeAgain(a))));
  }

  private static JsonObject identityProfile(Account a, Profile p) {
    return obj("profileId", p.id, "profileName", p.name, "dateCreated", ApiServer.isoMillis(p.created), "isPrimary", p.id.equals(a.primaryProfileId),
        "accountId", a.id, "tenantId", "default", "profileType", p.type, "contentRating", p.contentRating, "profileColor", p.color,
        "profileImage", p.image, "pinProtected", p.pin != null);
  }

  /** Applies the fields of a profile update from either service (name or profileName, color or profileColor, ...). */
  private Object update(Account a, Profile p, JsonObject b) {
    String name = str(b, b.has("profileName") ? "profileName" : "name");
    if (name != null && name.isBlank()) throw err(400, "A profile needs a name");
    if (name != null) p.name = name.trim();
    if (b.has("pinEnabled") && b.get("pinEnabled").getAsBoolean() && a.pin == null) throw err(400, "Set an account PIN first");
    if (b.has("pinEnabled")) p.pinEnabled = b.get("pinEnabled").getAsBoolean();
    if (b.has("purchaseEnabled")) p.purchaseEnabled = b.get("purchaseEnabled").getAsBoolean();
    if (b.has("marketingEnabled")) p.marketing = b.get("marketingEnabled").getAsBoolean();
    if (b.has("segments")) { p.segments = new ArrayList<>(); b.getAsJsonArray("segments").forEach(e -> p.segments.add(e.getAsString())); }
    if (b.has("languageCode")) p.languageCode = str(b, "languageCode");
    if (b.has("color") || b.has("profileColor")) p.color = str(b, b.has("color") ? "color" : "profileColor");
    if (b.has("profileType")) p.type = str(b, "profileType");
    if (b.has("profileImage")) p.image = str(b, "profileImage");
    if (b.has("contentRating")) p.contentRating = rating(str(b, "contentRating"));
    return null;
  }

  /** A known classification code, or null; 400 for an unknown one. */
  private String rating(String code) {
    if (code != null && s.catalogue.level(code) < 0) throw err(400, "Unknown rating " + code);
    return code;
  }

  private static List<String> newestFirst(Collection<String> ids) {
    List<String> out = new ArrayList<>(ids);
    java.util.Collections.reverse(out);
    return out;
  }

  /** Watched positions, latest first; onlyStarted keeps those begun and not finished (continue watching). */
  private static List<String> watchedIds(Profile p, boolean onlyStarted, String completed) {
    return p.watched.values().stream().filter(w -> !onlyStarted || !w.full && w.position > 0)
        .filter(w -> completed == null || w.full == Boolean.parseBoolean(completed))
        .sorted((x, y) -> Long.compare(y.last, x.last)).map(w -> w.itemId).toList();
  }

  // ---- routes

  void routes() {
    contentRoutes();
    profileRoutes();
    identityRoutes();
    signInPage();
  }

  private void contentRoutes() {
    s.on("POST", "/register", r -> signInTokens(create(r.f("email"), r.f("password"), r.f("firstName"), r.f("lastName")), r.json(), true));
    s.on("POST", "/authorization", r -> {
      if (r.f("pin") != null && r.f("password") == null) {
        Account a = byEmail.get(String.valueOf(r.f("email")).toLowerCase());
        if (a == null || a.pin == null || !a.pin.equals(r.f("pin"))) throw err(401, "Incorrect PIN");
        JsonArray out = new JsonArray();
        out.add(contentToken(a, null, "Playback", false));
        return out;
      }
      return signInTokens(signIn(r.f("email"), r.f("password")), r.json(), false);
    });
    s.on("POST", "/authorization/profile", r -> {
      Ctx c = auth(r, false, "Catalog");
      Profile p = profileOf(c.a, String.valueOf(r.f("profileId")));
      if (p.pinEnabled && (c.a.pin == null || !c.a.pin.equals(r.f("pin")))) throw err(401, "Incorrect PIN");
      JsonArray out = new JsonArray();
      out.add(contentToken(c.a, p, "Catalog", false));
      return out;
    });
    s.on("POST", "/authorization/refresh", r -> {
      Tok old = s.verify(r.f("token"));
      if (old == null || old.kind.startsWith("b2c") || byId.get(old.accountId) == null) throw err(401, "Unknown or revoked token");
      if (!old.refreshable) throw new ApiError(403, 4, "This token can't be refreshed");
      if (s.now() - old.sessionStart > MONTH_MS) throw new ApiError(403, 1, "The session has ended: sign in again");
      s.revoke(t -> t == old);
      Tok t = old.copy();
      return accessToken(t, s.issue(t, CONTENT_TTL, null), null);
    });
    s.on("DELETE", "/authorization", r -> {
      Tok t = s.verify(r.bearer());
      if (t != null) s.revoke(x -> x.accountId.equals(t.accountId));
      return null;
    });
    s.on("POST", "/authorization/sso", r -> { throw new ApiError(403, 6001, "No account is linked to this " + r.f("provider") + " sign-in here"); });
    s.on("POST", "/request-password-reset", r -> {
      resetRequests.add(r.f("email"));
      return null;
    });
    s.on("GET", "/account", r -> account(acct(r)));
    s.on("PATCH", "/account", r -> {
      Account a = auth(r, false, "Settings").a;
      JsonObject b = r.json();
      if (b.has("firstName")) a.firstName = str(b, "firstName");
      if (b.has("lastName")) a.lastName = str(b, "lastName");
      if (b.has("marketingEnabled")) a.marketing = b.get("marketingEnabled").getAsBoolean();
      if (b.has("trackingEnabled")) a.tracking = b.get("trackingEnabled").getAsBoolean();
      if (b.has("minRatingPlaybackGuard")) a.ratingGuard = rating(str(b, "minRatingPlaybackGuard"));
      return null;
    });
    s.on("PUT", "/account/password", r -> { setPassword(auth(r, false, "Settings").a, checkPassword(r.f("password"))); return null; });
    s.on("PUT", "/account/pin", r -> { auth(r, false, "Settings").a.pin = checkPin(r.f("pin")); return null; });
    s.on("POST", "/account/profiles", r -> {
      Account a = acct(r);
      Profile p = addProfile(a, r.f("name"));
      try {
        update(a, p, r.json());
      } catch (ApiError e) {
        a.profiles.remove(p.id);
        throw e;
      }
      return profileDetail(p);
    });
    s.on("GET", "/account/profiles/{id}", r -> profile(profileOf(acct(r), r.p(1)), null));
    s.on("PATCH", "/account/profiles/{id}", r -> { Ctx c = auth(r, false, "Catalog"); return update(c.a, profileOf(c.a, r.p(1)), r.json()); });
    s.on("DELETE", "/account/profiles/{id}", r -> { deleteProfile(acct(r), r.p(1)); return null; });
    s.on("GET", "/account/devices", r -> devices(acct(r)));
    s.on("GET", "/account/devices/{id}", r -> device(deviceOf(acct(r), r.p(1))));
    s.on("POST", "/account/devices", r -> device(registerDevice(acct(r), r.f("id"), r.f("name"), r.f("type"))));
    s.on("DELETE", "/account/devices/{id}", r -> deregisterDevice(acct(r), r.p(1)));
    s.on("PUT", "/account/devices/{id}/name", r -> { deviceOf(acct(r), r.p(1)).name = r.q("name"); return null; });
    s.on("GET", "/account/items/{id}/videos", r -> s.catalogue.videos(r.p(1), acct(r), false, r));
    s.on("GET", "/account/items/{id}/videos-guarded", r -> s.catalogue.videos(r.p(1), auth(r, false, "Playback").a, true, r));
  }

  /** /account/profile/...: the profile's bookmarks, follows, ratings and watched positions (content API and continue-watching service). */
  private void profileRoutes() {
    String base = "/account/profile";
    s.on("GET", base, r -> profileDetail(prof(r)));
    for (String kind : new String[] {"bookmarks", "follows"}) {
      String path = base + "/" + kind, list = kind.equals("bookmarks") ? "Bookmarks" : "Follows";
      s.on("GET", path, r -> dates(stamps(prof(r), kind)));
      s.on("GET", path + "/list", r -> s.catalogue.idList(list, newestFirst(stamps(prof(r), kind).keySet()), r));
      s.on("GET", path + "/{id}", r -> {
        Long at = stamps(prof(r), kind).get(r.p(1));
        if (at == null) throw err(404, "Not in " + kind);
        return obj("itemId", r.p(1), "creationDate", iso(at));
      });
      s.on("PUT", path + "/{id}", r -> {
        Map<String, Long> m = stamps(prof(r), kind);
        s.catalogue.item(r.p(1));
        if (kind.equals("follows") && !m.containsKey(r.p(1)) && m.size() >= MAX_FOLLOWS) throw err(400, "Follow limit reached");
        m.putIfAbsent(r.p(1), s.now());
        return obj("itemId", r.p(1), "creationDate", iso(m.get(r.p(1))));
      });
      s.on("DELETE", path + "/{id}", r -> { stamps(prof(r), kind).remove(r.p(1)); return null; });
    }
    s.on("GET", base + "/ratings", r -> prof(r).ratings);
    s.on("GET", base + "/ratings/list", r -> s.catalogue.idList("Rated", newestFirst(prof(r).ratings.keySet()), r));
    s.on("GET", base + "/ratings/{id}", r -> {
      Integer v = prof(r).ratings.get(r.p(1));
      if (v == null) throw err(404, "Not rated");
      return obj("itemId", r.p(1), "rating", v);
    });
    s.on("PUT", base + "/ratings/{id}", r -> {
      Profile p = prof(r);
      s.catalogue.item(r.p(1));
      int v = r.qi("rating", -1);
      if (v < 0 || v > 10) throw err(400, "A rating is 0 to 10 (the app sends its stars doubled)");
      p.ratings.remove(r.p(1));
      p.ratings.put(r.p(1), v);
      return obj("itemId", r.p(1), "rating", v);
    });
    s.on("GET", base + "/watched", r -> {
      JsonObject o = new JsonObject();
      prof(r).watched.values().forEach(w -> o.add(w.itemId, watched(w)));
      return o;
    });
    s.on("GET", base + "/watched/list", r -> s.catalogue.idList("Watched", watchedIds(prof(r), false, r.q("completed")), r));
    s.on("GET", base + "/watched/{id}", r -> {
      Watched w = prof(r).watched.get(r.p(1));
      if (w == null) throw err(404, "Not watched");
      return watched(w);
    });
    s.on("PUT", base + "/watched/{id}", r -> watch(prof(r), r.p(1), r.qi("position", 0)));
    s.on("DELETE", base + "/watched", r -> { prof(r).watched.keySet().removeAll(r.qs("item_ids")); return null; });
    s.on("GET", base + "/continue-watching/list", r -> s.catalogue.idList("ContinueWatching", watchedIds(prof(r), true, null), r));
    s.on("GET", base + "/continue-watching/{id}", r -> s.catalogue.next(r.p(1), prof(r), true));
    s.on("GET", base + "/items/{id}/next", r -> s.catalogue.next(r.p(1), prof(r), true));
    s.on("GET", base + "/items/{id}/previous", r -> s.catalogue.next(r.p(1), prof(r), false));
    for (String lists : new String[] {"/lists", "/list"}) {
      s.on("GET", base + lists, r -> {
        Profile p = prof(r);
        JsonArray out = new JsonArray();
        for (String id : r.qs("ids")) out.add(s.catalogue.idList(id, switch (id) {
          case "Bookmarks" -> newestFirst(p.bookmarks.keySet());
          case "Follows" -> newestFirst(p.follows.keySet());
          case "Rated" -> newestFirst(p.ratings.keySet());
          case "ContinueWatching" -> watchedIds(p, true, null);
          case "Watched" -> watchedIds(p, false, r.q("completed"));
          default -> throw err(404, "No profile list " + id);
        }, r));
        return out;
      });
    }
  }

  private static Map<String, Long> stamps(Profile p, String kind) { return kind.equals("bookmarks") ? p.bookmarks : p.follows; }

  private void identityRoutes() {
    String id = "/identity/v1/{t}";
    s.on("POST", id + "/auth/token", r -> {
      String grant = String.valueOf(r.f("grant_type"));
      if (grant.equals("refresh_token")) {
        Tok old = token(r.f("refresh_token"), "refresh", 400, true);
        return identityTokens(byId.get(old.accountId), old.profileId, old.sessionStart, old.scope);
      }
      if (!grant.endsWith("token-exchange")) throw err(400, "unsupported_grant_type", "Unsupported grant_type " + grant);
      Tok old = token(r.f("subject_token"), "b2c", 400, false);
      return identitySignIn(byId.get(old.accountId), r, old.scope);
    });
    s.on("POST", id + "/auth/login", r -> identitySignIn(signIn(r.f("username"), r.f("password")), r, r.f("scope")));
    s.on("POST", id + "/auth/register", r -> {
      JsonObject info = r.json().has("userinfo") ? r.json().getAsJsonObject("userinfo") : null;
      Account a = create(r.f("username"), r.f("password"), str(info, "givenName"), str(info, "surname"));
      if (str(info, "country") != null) a.country = str(info, "country");
      return identitySignIn(a, r, r.f("scope"));
    });
    // The refresh token rides in the body: a refusal is no 401, which tells the client to refresh its session and
    // retry, using up the very refresh token the retry still carries.
    s.on("POST", id + "/auth/profile", r -> {
      Tok rt = token(r.f("refreshToken"), "refresh", 400, false);
      Account a = byId.get(rt.accountId);
      Profile p = profileOf(a, String.valueOf(r.f("profileId")));
      if (p.pin != null && !p.pin.equals(r.f("pin"))) throw err(403, "invalid_pin", "Incorrect PIN");
      return identityTokens(a, p.id, rt.sessionStart, rt.scope);
    });
    s.on("POST", id + "/auth/logout", r -> {
      Ctx c = idAuth(r);
      s.revoke(t -> t.accountId.equals(c.a.id) && t.sessionStart == c.t.sessionStart);
      return new JsonObject();
    });
    s.on("GET", id + "/userinfo", r -> {
      Account a = idAuth(r).a;
      return obj("id", a.id, "accountId", a.id, "email", a.email, "createdDateTime", ApiServer.isoMillis(a.created),
          "properties", obj("givenName", a.firstName, "surname", a.lastName, "country", a.country),
          "identities", List.of(Map.of("signInType", "emailAddress", "issuer", s.base)));
    });

    String acc = "/account/v1/{t}";
    s.on("GET", acc + "/settings", r -> settings(idAuth(r).a));
    s.on("PUT", acc + "/settings/pin", r -> {
      Account a = idAuth(r).a;
      if (r.f("pin") != null) a.pin = checkPin(r.f("pin"));
      if (r.json().has("rating")) a.ratingGuard = rating(r.f("rating"));
      return null;
    });
    s.on("DELETE", acc + "/settings/pin", r -> { Account a = idAuth(r).a; a.pin = a.ratingGuard = null; return null; });
    for (String kind : new String[] {"terms-of-use", "privacy-policy"}) {
      s.on("POST", acc + "/" + kind, r -> {
        Account a = idAuth(r).a;
        String current = str(s.catalogue.legal(kind.equals("terms-of-use") ? "terms" : "policies"), "entityId");
        if (!current.equals(r.f("version_id"))) throw err(400, "invalid_version", "Not the current version");
        a.accepted.put(kind, current);
        return null;
      });
    }

    s.on("GET", acc + "/preferences/{b}/metadata", r -> bucket(idAuth(r).a, r.p(2)));
    s.on("PUT", acc + "/preferences/{b}/metadata", r -> {
      Account a = idAuth(r).a;
      JsonObject m = r.json();
      if (!m.has("properties") || !m.get("properties").isJsonObject()) throw err(400, "invalid_request", "A bucket's metadata has properties");
      m.addProperty("x-bucketId", r.p(2));
      a.buckets.put(r.p(2), m);
      if (a.bucketValues.containsKey(r.p(2))) a.bucketValues.get(r.p(2)).entrySet().removeIf(e -> !m.getAsJsonObject("properties").has(e.getKey()));
      return null;
    });
    s.on("GET", acc + "/preferences/{b}", r -> bucketValues(idAuth(r).a, r.p(2)));
    s.on("PUT", acc + "/preferences/{b}", r -> {
      Account a = idAuth(r).a;
      JsonObject properties = bucket(a, r.p(2)).getAsJsonObject("properties"), values = r.json();
      for (Map.Entry<String, JsonElement> e : values.entrySet()) {
        JsonObject p = properties.getAsJsonObject(e.getKey());
        if (p == null) throw err(400, "invalid_preference", "No preference " + e.getKey() + " in " + r.p(2));
        if ("boolean".equals(str(p, "type")) && !(e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isBoolean())) throw err(400, "invalid_preference", e.getKey() + " is true or false");
      }
      a.bucketValues.put(r.p(2), values);
      return null;
    });

    String pro = "/profile/v1/{t}";
    s.on("GET", pro + "/list", r -> {
      Account a = idAuth(r).a;
      return a.profiles.values().stream().map(p -> identityProfile(a, p)).toList();
    });
    s.on("GET", pro + "/settings", r -> { Ctx c = idAuth(r); return identityProfile(c.a, c.p); });
    s.on("PATCH", pro + "/settings", r -> { Ctx c = idAuth(r); return update(c.a, c.p, r.json()); });
    s.on("POST", pro + "/secondary", r -> {
      Account a = idAuth(r).a;
      Profile p = addProfile(a, r.f("profileName"));
      update(a, p, r.json());
      return obj("profileId", p.id);
    });
    s.on("DELETE", pro + "/secondary/{id}", r -> { deleteProfile(idAuth(r).a, r.p(2)); return null; });
    s.on("PUT", pro + "/{pid}/settings-guarded/pin", r -> setProfilePin(guarded(r), r));
    s.on("DELETE", pro + "/{pid}/settings-guarded/pin", r -> { guarded(r).pin = null; return null; });

    s.on("GET", "/devices/v1/{t}/list", r -> {
      Account a = idAuth(r).a;
      return a.devices.values().stream().map(d -> obj("tenantId", r.p(1), "accountId", a.id, "deviceId", d.id, "deviceType", d.type,
          "deviceName", d.name, "createdDateTime", ApiServer.isoMillis(d.registered))).toList();
    });
    s.on("PUT", "/devices/v1/{t}/{id}/name", r -> { registerDevice(idAuth(r).a, r.p(2), r.f("custom_device_name"), null); return null; });
    s.on("DELETE", "/devices/v1/{t}/device/{id}", r -> deregisterDevice(idAuth(r).a, r.p(2)));

    s.on("POST", "/webhooks/v1/{t}/remove-resources", r -> {
      Account a = idAuth(r).a;
      byId.remove(a.id);
      byEmail.remove(a.email.toLowerCase());
      s.revoke(t -> t.accountId.equals(a.id));
      return new JsonObject();
    });
  }

  /** The account's preference bucket (x-bucketId, properties): the catalogue's until the tenant sets the account's own; 404 for none. */
  private JsonObject bucket(Account a, String name) {
    JsonObject m = a.buckets.computeIfAbsent(name, k -> s.catalogue.preferences(k) == null ? null : s.catalogue.preferences(k).deepCopy());
    if (m == null) throw err(404, "invalid_bucket", "No preferences bucket " + name);
    m.addProperty("x-bucketId", name);
    return m;
  }

  /** The bucket's values: each property's default until the account saves the bucket. */
  private JsonObject bucketValues(Account a, String name) {
    JsonObject properties = bucket(a, name).getAsJsonObject("properties");
    return a.bucketValues.computeIfAbsent(name, k -> {
      JsonObject v = new JsonObject();
      properties.entrySet().forEach(e -> { JsonElement d = e.getValue().getAsJsonObject().get("default"); if (d != null) v.add(e.getKey(), d); });
      return v;
    });
  }

  /** The profile named in the path, when the caller is the account's primary profile. */
  private Profile guarded(Req r) {
    Ctx c = idAuth(r);
    if (!c.p.id.equals(c.a.primaryProfileId)) throw new ApiError(403, 6, "forbidden", "Only the primary profile manages other profiles");
    return profileOf(c.a, r.p(2));
  }

  /** Sets a profile PIN: {pin} when it has none, {pin: current, newPin} to change it. */
  private static Object setProfilePin(Profile p, Req r) {
    if (p.pin != null && !p.pin.equals(r.f("pin"))) throw err(401, "invalid_pin", "Incorrect PIN");
    p.pin = checkPin(p.pin != null ? r.f("newPin") : r.f("pin"));
    return null;
  }


  /** Account settings, with the legal versions accepted: latest tells whether that is the current one. */
  private JsonObject settings(Account a) {
    JsonObject o = obj("accountId", a.id, "primaryProfileId", a.primaryProfileId, "externalId", a.id, "tenantId", "default",
        "countryCode", a.country, "rating", a.ratingGuard, "pinProtected", a.pin != null);
    for (String[] k : new String[][] {{"terms-of-use", "terms", "termsOfUseConfirmation"}, {"privacy-policy", "policies", "privacyPolicyConfirmation"}}) {
      String accepted = a.accepted.get(k[0]);
      JsonObject doc = s.catalogue.legal(k[1]);
      boolean latest = str(doc, "entityId").equals(accepted);
      if (accepted != null) o.add(k[2], obj("version", latest ? str(doc, "slug") : accepted, "versionId", accepted, "latest", latest));
    }
    return o;
  }

  // ---- the identity provider's web sign-in page (a sign-in service: plain stand-in)

  private void signInPage() {
    String tfp = "/tfp/{dir}/{policy}/oAuth2/v2.0";
    // The sign-in form is shown without checking client_id, redirect_uri or response_type, which
    // are checked only when the form is posted; an OAuth 2.0 authorization endpoint checks these
    // before showing any sign-in page.
    s.on("GET", tfp + "/authorize", r -> Reply.html(form("", r.q("login_hint"))));
    s.on("POST", tfp + "/authorize", r -> {
      String redirect = r.q("redirect_uri"), client = r.q("client_id"), state = r.q("state");
      if (redirect == null || client == null || !"code".equals(r.q("response_type"))) throw err(400, "response_type=code, client_id and redirect_uri are needed");
      Account a;
      try {
        a = "on".equals(r.f("create")) ? create(r.f("email"), r.f("password"), null, null) : signIn(r.f("email"), r.f("password"));
      } catch (ApiError e) {
        return Reply.html(form(e.getMessage(), r.f("email")));
      }
      String code = s.id("c");
      codes.put(code, new Code(a.id, client, redirect, r.q("code_challenge"), String.valueOf(r.q("code_challenge_method")), s.now() + CODE_TTL * 1000));
      return new Reply(302, null, null, redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code + (state == null ? "" : "&state=" + ApiServer.enc(state)));
    });
    s.on("POST", tfp + "/token", r -> {
      if ("refresh_token".equals(r.f("grant_type"))) {
        Tok old = token(r.f("refresh_token"), "b2cRefresh", 400, true);
        return b2cTokens(byId.get(old.accountId), old.clientId, old.scope, old.sessionStart);
      }
      // Any grant_type other than refresh_token is handled here as an authorization-code exchange
      // without being checked; an OAuth 2.0 token endpoint answers a grant_type it doesn't support
      // with an unsupported_grant_type error.
      Code c = codes.remove(String.valueOf(r.f("code")));
      String verifier = String.valueOf(r.f("code_verifier"));
      String why = c == null ? "Unknown or used code" : c.exp < s.now() ? "The code has expired"
          : !c.clientId.equals(r.f("client_id")) || !c.redirectUri.equals(r.f("redirect_uri")) ? "client_id or redirect_uri differ from the authorize request"
          : c.challenge != null && !c.challenge.equals(c.method.equals("S256") ? ApiServer.sha256(verifier) : verifier) ? "The code verifier doesn't match" : null;
      if (why != null) throw err(400, "invalid_grant", why);
      // The scope in the answer is the one this token request names, since the Code record keeps
      // no scope from the authorize request; under OAuth 2.0 the scope granted is set at
      // authorization, not by the code exchange.
      return b2cTokens(byId.get(c.accountId), c.clientId, String.valueOf(r.f("scope")), s.now());
    });
    // Any post_logout_redirect_uri given is followed as it is; an OpenID Connect provider
    // redirects only to a post-logout URI registered for the client.
    s.on("GET", tfp + "/logout", r -> r.q("post_logout_redirect_uri") == null ? Reply.html("<!doctype html><title>Signed out</title><p>Signed out.")
        : new Reply(302, null, null, r.q("post_logout_redirect_uri")));
  }

  /** The page: e-mail, password, "create a new account"; it posts back to its own URL (with the authorize query). */
  private static String form(String error, String email) {
    return "<!doctype html><html><head><meta name=viewport content=\"width=device-width\"><title>Sign in</title></head><body><h1>Sign in</h1>"
        + "<p id=error style=\"color:#b00\">" + esc(error) + "</p><form method=post>"
        + "<p><label>E-mail <input id=email name=email type=email value=\"" + esc(email) + "\"></label>"
        + "<p><label>Password <input id=password name=password type=password></label>"
        + "<p><label><input id=create name=create type=checkbox> Create a new account</label>"
        + "<p><button id=submit type=submit>Sign in</button></form></body></html>";
  }

  static String esc(String text) {
    return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
}
