// Stand-in API server (stubs/api-server): accounts, profiles, devices and sign-in. Serves the content
// API's authorization/account/profile endpoints, the identity and account service (/identity/v1,
// /account/v1, /profile/v1, /devices/v1, /resume-points/v1, /watchlist/v1, /webhooks/v1) and a plain
// stand-in for the identity provider's sign-in page (/tfp/.../oAuth2/v2.0/authorize and token).
package standin.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import standin.apiserver.ApiServer.ApiError;
import standin.apiserver.ApiServer.Reply;
import standin.apiserver.ApiServer.Req;
import standin.apiserver.ApiServer.Tok;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.apiserver.ApiServer.GSON;
import static standin.apiserver.ApiServer.str;

final class Accounts {
    static final long CONTENT_TTL = 3600, SHORT_TTL = 600, REFRESH_TTL = 30L * 24 * 3600, CODE_TTL = 300;
    static final int MAX_PROFILES = 5, MAX_DEVICES = 5, DEREGISTRATIONS_PER_30_DAYS = 3, MAX_FOLLOWS = 50;

    static final class Account {
        String id, email, salt, pwHash, firstName, lastName, country = "GB", pin, ratingGuard, primaryProfileId;
        boolean marketing, tracking = true;
        long created;
        final Map<String, Profile> profiles = new LinkedHashMap<>();
        final Map<String, Device> devices = new LinkedHashMap<>();
        final Map<String, String> accepted = new HashMap<>();
        final Map<String, JsonObject> prefs = new HashMap<>();
        final List<Long> deregistrations = new ArrayList<>();
    }

    static final class Profile {
        String id, name, color, languageCode = "en-GB", type = "STANDARD", contentRating, image, pin;
        boolean pinEnabled, purchaseEnabled, marketing;
        long created;
        List<String> segments = new ArrayList<>();
        final Map<String, Long> bookmarks = new LinkedHashMap<>(), follows = new LinkedHashMap<>();
        final Map<String, Integer> ratings = new LinkedHashMap<>();
        final Map<String, Watched> watched = new LinkedHashMap<>();
        final Map<String, JsonObject> prefs = new HashMap<>();
    }

    static final class Watched { String itemId, type; int position; long first, last; boolean full; }
    static final class Device { String id, name, type; long registered; }
    private record Code(String accountId, String clientId, String redirectUri, String challenge, String method, long exp) { }
    /** Who a request is from: the account, the profile (null for account tokens) and the token. */
    record Ctx(Account a, Profile p, Tok t) { }

    private final ApiServer s;
    final Map<String, Account> byId = new LinkedHashMap<>();
    private final Map<String, Account> byEmail = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, JsonObject> deviceCodes = new HashMap<>();
    final List<String> resetRequests = new ArrayList<>();

    Accounts(ApiServer s) { this.s = s; }

    // ---- rules

    Account create(String email, String password, String first, String last) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, 0, "A valid e-mail address is needed");
        checkPassword(password);
        if (byEmail.containsKey(email.toLowerCase())) throw new ApiError(409, 0, "An account with this e-mail address exists already");
        Account a = new Account();
        a.id = s.id("a");
        a.email = email;
        a.firstName = first;
        a.lastName = last;
        a.created = s.now();
        setPassword(a, password);
        Profile p = addProfile(a, first != null && !first.isBlank() ? first : email.substring(0, email.indexOf('@')));
        a.primaryProfileId = p.id;
        byId.put(a.id, a);
        byEmail.put(email.toLowerCase(), a);
        return a;
    }

    private static void checkPassword(String password) {
        if (password == null || password.length() < 6) throw new ApiError(400, 0, "The password needs at least 6 characters");
    }

    private void setPassword(Account a, String password) {
        a.salt = s.id("");
        a.pwHash = ApiServer.sha256(a.salt + password);
    }

    /** The account whose password this is; 401 otherwise (the same answer for an unknown address). */
    Account signIn(String email, String password) {
        Account a = email == null ? null : byEmail.get(email.toLowerCase());
        if (a == null || password == null || !a.pwHash.equals(ApiServer.sha256(a.salt + password))) throw new ApiError(401, 0, "invalid_grant", "Incorrect e-mail address or password");
        return a;
    }

    private Profile addProfile(Account a, String name) {
        if (name == null || name.isBlank()) throw new ApiError(400, 0, "A profile needs a name");
        if (a.profiles.size() >= MAX_PROFILES) throw new ApiError(400, 0, "An account can have at most " + MAX_PROFILES + " profiles");
        Profile p = new Profile();
        p.id = s.id("p");
        p.name = name.trim();
        p.created = s.now();
        a.profiles.put(p.id, p);
        return p;
    }

    private void deleteProfile(Account a, String profileId) {
        if (profileId.equals(a.primaryProfileId)) throw new ApiError(403, 6, "The primary profile can't be deleted");
        if (a.profiles.remove(profileId) == null) throw new ApiError(404, 0, "No such profile");
        s.revoke(t -> profileId.equals(t.profileId));
    }

    private static void checkPin(String pin) {
        if (pin == null || !pin.matches("\\d{4}")) throw new ApiError(400, 0, "A PIN is 4 digits");
    }

    private Device registerDevice(Account a, String id, String name, String type) {
        if (id == null || id.isBlank()) throw new ApiError(400, 0, "A device needs an id");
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

    private void deregisterDevice(Account a, String id) {
        a.deregistrations.removeIf(t -> t < s.now() - 30L * 24 * 3600 * 1000);
        if (!a.devices.containsKey(id)) throw new ApiError(404, 0, "No such device");
        if (a.deregistrations.size() >= DEREGISTRATIONS_PER_30_DAYS) throw new ApiError(403, 6, "Deregistration limit reached");
        a.devices.remove(id);
        a.deregistrations.add(s.now());
    }

    private Profile profileOf(Account a, String id) {
        Profile p = a.profiles.get(id);
        if (p == null) throw new ApiError(404, 0, "No such profile");
        return p;
    }

    void watch(Profile p, String itemId, int position, int duration, String type) {
        Watched w = p.watched.computeIfAbsent(itemId, k -> { Watched n = new Watched(); n.itemId = k; n.first = s.now(); return n; });
        w.position = Math.max(0, position);
        w.last = s.now();
        w.type = type;
        w.full = duration > 0 && position >= duration * 0.95;
    }

    /** Every rating given to an item, across all profiles. */
    List<Integer> ratingsOf(String itemId) {
        List<Integer> out = new ArrayList<>();
        for (Account a : byId.values()) for (Profile p : a.profiles.values()) if (p.ratings.containsKey(itemId)) out.add(p.ratings.get(itemId));
        return out;
    }

    // ---- tokens

    static String normScope(String scope) {
        return switch (String.valueOf(scope)) {
            case "catalogue.read" -> "Catalog";
            case "settings.write" -> "Settings";
            default -> scope;
        };
    }

    private JsonObject contentToken(Account a, Profile p, String scope, boolean created) {
        Tok t = new Tok();
        t.kind = "content";
        t.type = p == null ? "UserAccount" : "UserProfile";
        t.scope = scope;
        t.accountId = a.id;
        t.profileId = p == null ? null : p.id;
        t.refreshable = "Catalog".equals(scope);
        return accessToken(t, s.issue(t, t.refreshable ? CONTENT_TTL : SHORT_TTL, null), created);
    }

    private static JsonObject accessToken(Tok t, String value, boolean created) {
        JsonObject o = new JsonObject();
        o.addProperty("value", value);
        o.addProperty("refreshable", t.refreshable);
        o.addProperty("expirationDate", ApiServer.iso(t.exp * 1000));
        o.addProperty("type", t.type);
        if (created) o.addProperty("accountCreated", true);
        return o;
    }

    /** Account tokens for the scopes asked (Catalog when none), plus the primary profile's Catalog token. */
    private JsonArray signInTokens(Account a, JsonObject req, boolean created) {
        List<String> scopes = new ArrayList<>();
        if (req.has("scopes")) req.getAsJsonArray("scopes").forEach(e -> scopes.add(e.getAsString()));
        if (scopes.isEmpty()) scopes.add("Catalog");
        JsonArray out = new JsonArray();
        for (String scope : scopes) out.add(contentToken(a, null, scope, created));
        if (scopes.contains("Catalog")) out.add(contentToken(a, a.profiles.get(a.primaryProfileId), "Catalog", created));
        return out;
    }

    /** Checks a content-API bearer token: 401 unknown or revoked, 403 code 1 expired, 403 code 5 other scope, 403 code 4 account token on a profile path. */
    Ctx auth(Req r, boolean profile, String scope) { return auth(r.bearer(), profile, scope); }

    Ctx auth(String bearer, boolean profile, String scope) {
        Tok t = s.verify(bearer);
        if (t == null || t.kind.startsWith("b2c") || t.kind.equals("reset")) throw new ApiError(401, 0, "Missing or invalid access token");
        if (s.expired(t)) throw new ApiError(403, 1, "Access token expired");
        if (!scope.equals(normScope(t.scope))) throw new ApiError(403, 5, "This token's scope is " + normScope(t.scope) + ", not " + scope);
        Account a = byId.get(t.accountId);
        if (a == null) throw new ApiError(401, 11, "The account doesn't exist");
        Profile p = t.profileId == null ? null : a.profiles.get(t.profileId);
        boolean identity = !t.kind.equals("content");
        if (identity && p == null) p = a.profiles.get(a.primaryProfileId);
        if (profile && p == null) throw new ApiError(403, 4, "A profile token is needed");
        return new Ctx(a, p, t);
    }

    /** Identity-service auth: the access (or refresh) token of the identity service; 401 when missing, revoked or expired. */
    private Ctx idAuth(Req r) {
        Tok t = s.verify(r.bearer());
        if (t == null || !(t.kind.equals("access") || t.kind.equals("refresh")) || s.expired(t)) throw new ApiError(401, 0, "invalid_token", "Missing, invalid or expired token");
        Account a = byId.get(t.accountId);
        if (a == null) throw new ApiError(401, 11, "invalid_token", "The account doesn't exist");
        return new Ctx(a, a.profiles.getOrDefault(t.profileId, a.profiles.get(a.primaryProfileId)), t);
    }

    /** An identity-service token pair (access + refresh) for the account and profile. */
    private JsonObject identityTokens(Account a, String profileId, long sessionStart) {
        JsonObject o = new JsonObject();
        for (String kind : new String[] {"access", "refresh"}) {
            Tok t = new Tok();
            t.kind = kind;
            t.scope = "catalogue.read";
            t.type = "UserAccount";
            t.accountId = a.id;
            t.profileId = profileId;
            t.refreshable = true;
            t.sessionStart = sessionStart;
            o.addProperty(kind + "_token", s.issue(t, kind.equals("access") ? CONTENT_TTL : REFRESH_TTL, null));
        }
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires_in", CONTENT_TTL);
        return o;
    }

    private JsonObject b2cTokens(Account a, String clientId, String scope, long sessionStart) {
        JsonObject claims = new JsonObject();
        JsonArray emails = new JsonArray();
        emails.add(a.email);
        claims.add("emails", emails);
        claims.addProperty("aud", clientId);
        if (a.firstName != null) claims.addProperty("given_name", a.firstName);
        JsonObject o = new JsonObject();
        for (String kind : new String[] {"b2c", "b2cRefresh"}) {
            Tok t = new Tok();
            t.kind = kind;
            t.scope = scope;
            t.accountId = a.id;
            t.clientId = clientId;
            t.sessionStart = sessionStart;
            String value = s.issue(t, kind.equals("b2c") ? CONTENT_TTL : REFRESH_TTL, claims);
            if (kind.equals("b2c")) { o.addProperty("access_token", value); o.addProperty("id_token", value); }
            else o.addProperty("refresh_token", value);
        }
        o.addProperty("token_type", "Bearer");
        o.addProperty("not_before", s.now() / 1000);
        o.addProperty("expires_in", CONTENT_TTL);
        o.addProperty("expires_on", s.now() / 1000 + CONTENT_TTL);
        o.addProperty("resource", clientId);
        o.addProperty("scope", scope);
        o.addProperty("refresh_token_expires_in", REFRESH_TTL);
        return o;
    }

    // ---- JSON shapes

    JsonObject account(Account a, Profile active) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("email", a.email);
        o.addProperty("emailVerified", true);
        o.addProperty("firstName", a.firstName);
        o.addProperty("lastName", a.lastName);
        o.addProperty("pinEnabled", a.pin != null);
        o.addProperty("primaryProfileId", a.primaryProfileId);
        o.addProperty("minRatingPlaybackGuard", a.ratingGuard);
        o.addProperty("marketingEnabled", a.marketing);
        o.addProperty("trackingEnabled", a.tracking);
        o.addProperty("usedFreeTrial", false);
        o.add("subscriptions", new JsonArray());
        o.add("entitlements", new JsonArray());
        o.add("segments", new JsonArray());
        JsonArray profiles = new JsonArray();
        for (Profile p : a.profiles.values()) profiles.add(profile(p, active));
        o.add("profiles", profiles);
        return o;
    }

    JsonObject profile(Profile p, Profile active) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("name", p.name);
        o.addProperty("pinEnabled", p.pinEnabled);
        o.addProperty("purchaseEnabled", p.purchaseEnabled);
        o.addProperty("color", p.color);
        o.add("segments", GSON.toJsonTree(p.segments));
        o.addProperty("isActive", active != null && active.id.equals(p.id));
        o.addProperty("marketingEnabled", p.marketing);
        o.addProperty("languageCode", p.languageCode);
        return o;
    }

    JsonObject profileDetail(Profile p) {
        JsonObject o = profile(p, p), watched = new JsonObject(), rated = new JsonObject();
        p.watched.values().forEach(w -> watched.add(w.itemId, watched(w)));
        p.ratings.forEach(rated::addProperty);
        o.add("watched", watched);
        o.add("rated", rated);
        o.add("bookmarked", dates(p.bookmarks));
        o.add("followed", dates(p.follows));
        return o;
    }

    static JsonObject watched(Watched w) {
        JsonObject o = new JsonObject();
        o.addProperty("itemId", w.itemId);
        o.addProperty("position", w.position);
        o.addProperty("firstWatchedDate", ApiServer.iso(w.first));
        o.addProperty("lastWatchedDate", ApiServer.iso(w.last));
        o.addProperty("isFullyWatched", w.full);
        return o;
    }

    private static JsonObject dates(Map<String, Long> m) {
        JsonObject o = new JsonObject();
        m.forEach((k, v) -> o.addProperty(k, ApiServer.iso(v)));
        return o;
    }

    private static JsonObject stamp(String itemId, long at) {
        JsonObject o = new JsonObject();
        o.addProperty("itemId", itemId);
        o.addProperty("creationDate", ApiServer.iso(at));
        return o;
    }

    private JsonObject device(Device d) {
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        o.addProperty("name", d.name);
        o.addProperty("type", d.type);
        o.addProperty("registrationDate", ApiServer.iso(d.registered));
        return o;
    }

    private JsonObject devices(Account a) {
        JsonObject o = new JsonObject(), reg = new JsonObject(), dereg = new JsonObject();
        JsonArray list = new JsonArray();
        a.devices.values().forEach(d -> list.add(device(d)));
        o.add("devices", list);
        o.addProperty("maxRegistered", MAX_DEVICES);
        reg.addProperty("periodDays", 30);
        reg.addProperty("limit", MAX_DEVICES);
        reg.addProperty("remaining", MAX_DEVICES - a.devices.size());
        a.deregistrations.removeIf(t -> t < s.now() - 30L * 24 * 3600 * 1000);
        dereg.addProperty("periodDays", 30);
        dereg.addProperty("limit", DEREGISTRATIONS_PER_30_DAYS);
        dereg.addProperty("remaining", DEREGISTRATIONS_PER_30_DAYS - a.deregistrations.size());
        o.add("registrationWindow", reg);
        o.add("deregistrationWindow", dereg);
        return o;
    }

    private JsonObject identityProfile(Account a, Profile p) {
        JsonObject o = new JsonObject();
        o.addProperty("profileId", p.id);
        o.addProperty("profileName", p.name);
        o.addProperty("dateCreated", ApiServer.isoMillis(p.created));
        o.addProperty("isPrimary", p.id.equals(a.primaryProfileId));
        o.addProperty("accountId", a.id);
        o.addProperty("tenantId", "default");
        o.addProperty("profileType", p.type);
        o.addProperty("contentRating", p.contentRating);
        o.addProperty("profileColor", p.color);
        o.addProperty("profileImage", p.image);
        o.addProperty("pinProtected", p.pin != null);
        return o;
    }

    /** Applies the fields a profile update (content API or identity service) carries. */
    private void update(Account a, Profile p, JsonObject b) {
        String name = str(b, b.has("profileName") ? "profileName" : "name");
        if (name != null) { if (name.isBlank()) throw new ApiError(400, 0, "A profile needs a name"); p.name = name.trim(); }
        if (b.has("pinEnabled")) {
            boolean on = b.get("pinEnabled").getAsBoolean();
            if (on && a.pin == null) throw new ApiError(400, 0, "Set an account PIN first");
            p.pinEnabled = on;
        }
        if (b.has("purchaseEnabled")) p.purchaseEnabled = b.get("purchaseEnabled").getAsBoolean();
        if (b.has("marketingEnabled")) p.marketing = b.get("marketingEnabled").getAsBoolean();
        if (b.has("segments")) { p.segments = new ArrayList<>(); b.getAsJsonArray("segments").forEach(e -> p.segments.add(e.getAsString())); }
        for (String[] f : new String[][] {{"languageCode", "l"}, {"color", "c"}, {"profileColor", "c"}, {"profileType", "t"}, {"contentRating", "r"}, {"profileImage", "i"}}) {
            String v = str(b, f[0]);
            if (v == null) continue;
            switch (f[1]) {
                case "l" -> p.languageCode = v;
                case "c" -> p.color = v;
                case "t" -> p.type = v;
                case "r" -> p.contentRating = s.catalogue.level(v) < 0 ? bad("Unknown rating " + v) : v;
                default -> p.image = v;
            }
        }
    }

    private static String bad(String message) { throw new ApiError(400, 0, message); }

    /** The bucket store of an account or profile: GET/PUT/DELETE a bucket or one key of it. */
    private static Object prefs(Map<String, JsonObject> store, Req r, String bucket, String key) {
        JsonObject b = store.computeIfAbsent(bucket, k -> new JsonObject());
        switch (r.method) {
            case "GET":
                if (key == null) return b;
                if (!b.has(key)) throw new ApiError(404, 0, "No value for " + key);
                return b.get(key);
            case "PUT":
                if (key == null) store.put(bucket, r.json());
                else b.add(key, r.body.isBlank() ? new JsonObject() : JsonParser.parseString(r.body));
                return null;
            default:
                if (key == null) store.remove(bucket); else b.remove(key);
                return null;
        }
    }

    private static JsonObject ok() { return new JsonObject(); }

    // ---- routes

    void routes() {
        contentRoutes();
        profileRoutes();
        identityRoutes();
        signInPage();
    }

    private void contentRoutes() {
        s.on("POST", "/register", r -> {
            JsonObject b = r.json();
            Account a = create(str(b, "email"), str(b, "password"), str(b, "firstName"), str(b, "lastName"));
            return signInTokens(a, b, true);
        });
        s.on("POST", "/authorization", r -> {
            JsonObject b = r.json();
            String pin = str(b, "pin");
            if (pin != null && str(b, "password") == null) {
                Account a = byEmail.get(String.valueOf(str(b, "email")).toLowerCase());
                if (a == null || a.pin == null || !a.pin.equals(pin)) throw new ApiError(401, 0, "Incorrect PIN");
                JsonArray out = new JsonArray();
                out.add(contentToken(a, null, "Playback", false));
                return out;
            }
            return signInTokens(signIn(str(b, "email"), str(b, "password")), b, false);
        });
        s.on("POST", "/authorization/profile", r -> {
            Ctx c = auth(r, false, "Catalog");
            JsonObject b = r.json();
            Profile p = profileOf(c.a, String.valueOf(str(b, "profileId")));
            if (p.pinEnabled && (c.a.pin == null || !c.a.pin.equals(str(b, "pin")))) throw new ApiError(401, 0, "Incorrect PIN");
            JsonArray out = new JsonArray();
            out.add(contentToken(c.a, p, "Catalog", false));
            return out;
        });
        s.on("POST", "/authorization/refresh", r -> {
            Tok old = s.verify(str(r.json(), "token"));
            if (old == null || old.kind.startsWith("b2c") || byId.get(old.accountId) == null) throw new ApiError(401, 0, "Unknown or revoked token");
            if (!old.refreshable) throw new ApiError(403, 4, "This token can't be refreshed");
            if (s.now() - old.sessionStart > REFRESH_TTL * 1000) throw new ApiError(403, 1, "The session has ended: sign in again");
            s.revoke(t -> t == old);
            Tok t = old.copy();
            return accessToken(t, s.issue(t, CONTENT_TTL, null), false);
        });
        s.on("DELETE", "/authorization", r -> {
            Tok t = s.verify(r.bearer());
            if (t != null) s.revoke(x -> x.accountId.equals(t.accountId));
            return null;
        });
        s.on("POST", "/authorization/sso", r -> {
            throw new ApiError(403, 6001, "No account is linked to this " + str(r.json(), "provider") + " sign-in here");
        });
        s.on("POST", "/authorization/device/code", r -> {
            JsonObject b = r.json(), code = new JsonObject();
            String value = String.format("%06d", s.random.nextInt(1_000_000));
            b.addProperty("exp", s.now() + CODE_TTL * 1000);
            deviceCodes.put(value, b);
            code.addProperty("code", value);
            code.addProperty("expirationDate", ApiServer.iso(s.now() + CODE_TTL * 1000));
            return code;
        });
        s.on("POST", "/account/devices/authorization", r -> {
            Ctx c = auth(r, false, "Catalog");
            JsonObject pending = deviceCodes.get(str(r.json(), "code"));
            if (pending == null || pending.get("exp").getAsLong() < s.now()) throw new ApiError(404, 0, "Unknown or expired code");
            pending.addProperty("accountId", c.a.id);
            return device(registerDevice(c.a, str(pending, "id"), str(pending, "name"), str(pending, "type")));
        });
        s.on("POST", "/authorization/device", r -> {
            JsonObject pending = deviceCodes.get(str(r.json(), "code"));
            if (pending == null || !pending.has("accountId")) throw new ApiError(404, 0, "The code is not authorised yet");
            deviceCodes.remove(str(r.json(), "code"));
            return signInTokens(byId.get(str(pending, "accountId")), r.json(), false);
        });
        s.on("POST", "/request-password-reset", r -> {
            String email = str(r.json(), "email");
            resetRequests.add(email);
            Account a = email == null ? null : byEmail.get(email.toLowerCase());
            if (a != null) {
                Tok t = new Tok();
                t.kind = "reset";
                t.scope = "ResetPassword";
                t.accountId = a.id;
                s.issue(t, 3600, null);
            }
            return null;
        });
        s.on("POST", "/reset-password", r -> {
            Tok t = s.verify(r.bearer());
            if (t == null || !t.kind.equals("reset") || s.expired(t)) throw new ApiError(401, 0, "Invalid or expired reset token");
            Account a = byId.get(t.accountId);
            checkPassword(str(r.json(), "password"));
            setPassword(a, str(r.json(), "password"));
            s.revoke(x -> x.accountId.equals(a.id));
            return null;
        });
        s.on("GET", "/account", r -> { Ctx c = auth(r, false, "Catalog"); return account(c.a, null); });
        s.on("PATCH", "/account", r -> {
            Account a = auth(r, false, "Settings").a;
            JsonObject b = r.json();
            if (b.has("firstName")) a.firstName = str(b, "firstName");
            if (b.has("lastName")) a.lastName = str(b, "lastName");
            if (b.has("marketingEnabled")) a.marketing = b.get("marketingEnabled").getAsBoolean();
            if (b.has("trackingEnabled")) a.tracking = b.get("trackingEnabled").getAsBoolean();
            if (b.has("minRatingPlaybackGuard")) {
                String g = str(b, "minRatingPlaybackGuard");
                a.ratingGuard = g == null || s.catalogue.level(g) >= 0 ? g : bad("Unknown rating " + g);
            }
            return null;
        });
        s.on("PUT", "/account/password", r -> {
            Account a = auth(r, false, "Settings").a;
            checkPassword(str(r.json(), "password"));
            setPassword(a, str(r.json(), "password"));
            return null;
        });
        s.on("PUT", "/account/pin", r -> {
            Account a = auth(r, false, "Settings").a;
            checkPin(str(r.json(), "pin"));
            a.pin = str(r.json(), "pin");
            return null;
        });
        s.on("POST", "/account/profiles", r -> {
            Account a = auth(r, false, "Catalog").a;
            Profile p = addProfile(a, str(r.json(), "name"));
            try {
                update(a, p, r.json());
            } catch (ApiError e) {
                a.profiles.remove(p.id);
                throw e;
            }
            return profileDetail(p);
        });
        s.on("GET", "/account/profiles/{id}", r -> { Ctx c = auth(r, false, "Catalog"); return profile(profileOf(c.a, r.p(1)), null); });
        s.on("PATCH", "/account/profiles/{id}", r -> {
            Ctx c = auth(r, false, "Catalog");
            update(c.a, profileOf(c.a, r.p(1)), r.json());
            return null;
        });
        s.on("DELETE", "/account/profiles/{id}", r -> { deleteProfile(auth(r, false, "Catalog").a, r.p(1)); return null; });
        s.on("GET", "/account/devices", r -> devices(auth(r, false, "Catalog").a));
        s.on("POST", "/account/devices", r -> {
            JsonObject b = r.json();
            return device(registerDevice(auth(r, false, "Catalog").a, str(b, "id"), str(b, "name"), str(b, "type")));
        });
        s.on("GET", "/account/devices/{id}", r -> {
            Device d = auth(r, false, "Catalog").a.devices.get(r.p(1));
            if (d == null) throw new ApiError(404, 0, "No such device");
            return device(d);
        });
        s.on("DELETE", "/account/devices/{id}", r -> { deregisterDevice(auth(r, false, "Catalog").a, r.p(1)); return null; });
        s.on("PUT", "/account/devices/{id}/name", r -> {
            Device d = auth(r, false, "Catalog").a.devices.get(r.p(1));
            if (d == null) throw new ApiError(404, 0, "No such device");
            d.name = r.q("name");
            return null;
        });
        s.on("GET", "/account/entitlements", r -> { auth(r, false, "Catalog"); return new JsonArray(); });
    }

    private void profileRoutes() {
        s.on("GET", "/account/profile", r -> profileDetail(auth(r, true, "Catalog").p));
        // bookmarks and follows: the same rules on two maps of the profile
        for (String kind : new String[] {"bookmarks", "follows"}) {
            String base = "/account/profile/" + kind;
            s.on("GET", base, r -> dates(stamps(auth(r, true, "Catalog").p, kind)));
            s.on("GET", base + "/list", r -> s.catalogue.idList(kind.equals("bookmarks") ? "Bookmarks" : "Follows", reversed(stamps(auth(r, true, "Catalog").p, kind).keySet()), r));
            s.on("GET", base + "/{id}", r -> {
                Long at = stamps(auth(r, true, "Catalog").p, kind).get(r.p(1));
                if (at == null) throw new ApiError(404, 0, "Not in " + kind);
                return stamp(r.p(1), at);
            });
            s.on("PUT", base + "/{id}", r -> {
                Profile p = auth(r, true, "Catalog").p;
                s.catalogue.item(r.p(1));
                if (kind.equals("follows") && !p.follows.containsKey(r.p(1)) && p.follows.size() >= MAX_FOLLOWS) throw new ApiError(400, 0, "Follow limit reached");
                stamps(p, kind).putIfAbsent(r.p(1), s.now());
                return stamp(r.p(1), stamps(p, kind).get(r.p(1)));
            });
            s.on("DELETE", base + "/{id}", r -> { stamps(auth(r, true, "Catalog").p, kind).remove(r.p(1)); return null; });
        }
        s.on("GET", "/account/profile/ratings", r -> GSON.toJsonTree(auth(r, true, "Catalog").p.ratings));
        s.on("GET", "/account/profile/ratings/list", r -> s.catalogue.idList("Rated", reversed(auth(r, true, "Catalog").p.ratings.keySet()), r));
        s.on("GET", "/account/profile/ratings/{id}", r -> {
            Integer v = auth(r, true, "Catalog").p.ratings.get(r.p(1));
            if (v == null) throw new ApiError(404, 0, "Not rated");
            return rating(r.p(1), v);
        });
        s.on("PUT", "/account/profile/ratings/{id}", r -> {
            Profile p = auth(r, true, "Catalog").p;
            s.catalogue.item(r.p(1));
            int v = r.qi("rating", -1);
            if (v < 0 || v > 5) throw new ApiError(400, 0, "A rating is 0 to 5");
            p.ratings.remove(r.p(1));
            p.ratings.put(r.p(1), v);
            return rating(r.p(1), v);
        });
        s.on("GET", "/account/profile/watched", r -> {
            JsonObject o = new JsonObject();
            auth(r, true, "Catalog").p.watched.values().forEach(w -> o.add(w.itemId, watched(w)));
            return o;
        });
        s.on("GET", "/account/profile/watched/list", r -> {
            Profile p = auth(r, true, "Catalog").p;
            String completed = r.q("completed");
            List<String> ids = new ArrayList<>();
            p.watched.values().stream().filter(w -> completed == null || w.full == Boolean.parseBoolean(completed))
                    .sorted((x, y) -> Long.compare(y.last, x.last)).forEach(w -> ids.add(w.itemId));
            return s.catalogue.idList("Watched", ids, r);
        });
        s.on("DELETE", "/account/profile/watched", r -> {
            Profile p = auth(r, true, "Catalog").p;
            List<String> ids = r.qs("item_ids");
            if (ids.isEmpty()) p.watched.clear(); else ids.forEach(p.watched::remove);
            return null;
        });
        s.on("GET", "/account/profile/watched/{id}", r -> {
            Watched w = auth(r, true, "Catalog").p.watched.get(r.p(1));
            if (w == null) throw new ApiError(404, 0, "Not watched");
            return watched(w);
        });
        s.on("PUT", "/account/profile/watched/{id}", r -> {
            Profile p = auth(r, true, "Catalog").p;
            JsonObject item = s.catalogue.item(r.p(1));
            String pos = r.q("position");
            watch(p, r.p(1), pos == null ? 0 : Integer.parseInt(pos), item.has("duration") ? item.get("duration").getAsInt() : 0, str(item, "type"));
            return watched(p.watched.get(r.p(1)));
        });
        s.on("GET", "/account/profile/continue-watching/list", r -> s.catalogue.idList("ContinueWatching", continueWatching(auth(r, true, "Catalog").p), r));
        s.on("GET", "/account/profile/continue-watching/{id}", r -> s.catalogue.next(r.p(1), auth(r, true, "Catalog").p, true));
        s.on("GET", "/account/profile/items/{id}/next", r -> s.catalogue.next(r.p(1), auth(r, true, "Catalog").p, true));
        s.on("GET", "/account/profile/items/{id}/previous", r -> s.catalogue.next(r.p(1), auth(r, true, "Catalog").p, false));
        s.on("GET", "/account/profile/lists", r -> profileLists(auth(r, true, "Catalog").p, r));
        s.on("GET", "/account/profile/list", r -> profileLists(auth(r, true, "Catalog").p, r));
        s.on("GET", "/account/items/{id}/videos", r -> { Ctx c = auth(r, false, "Catalog"); return s.catalogue.videos(r.p(1), c.a, false, r); });
        s.on("GET", "/account/items/{id}/videos-guarded", r -> { Ctx c = auth(r, false, "Playback"); return s.catalogue.videos(r.p(1), c.a, true, r); });
    }

    private static Map<String, Long> stamps(Profile p, String kind) { return kind.equals("bookmarks") ? p.bookmarks : p.follows; }

    private static List<String> reversed(Set<String> ids) {
        List<String> out = new ArrayList<>(ids);
        java.util.Collections.reverse(out);
        return out;
    }

    private static JsonObject rating(String itemId, int value) {
        JsonObject o = new JsonObject();
        o.addProperty("itemId", itemId);
        o.addProperty("rating", value);
        return o;
    }

    /** Started and not finished, latest first. */
    static List<String> continueWatching(Profile p) {
        List<String> ids = new ArrayList<>();
        p.watched.values().stream().filter(w -> !w.full && w.position > 0).sorted((x, y) -> Long.compare(y.last, x.last)).forEach(w -> ids.add(w.itemId));
        return ids;
    }

    private JsonArray profileLists(Profile p, Req r) {
        JsonArray out = new JsonArray();
        for (String id : r.qs("ids")) {
            List<String> ids = switch (id) {
                case "Bookmarks" -> reversed(p.bookmarks.keySet());
                case "Follows" -> reversed(p.follows.keySet());
                case "Rated" -> reversed(p.ratings.keySet());
                case "ContinueWatching" -> continueWatching(p);
                case "Watched" -> { List<String> w = new ArrayList<>(p.watched.keySet()); java.util.Collections.reverse(w); yield w; }
                default -> throw new ApiError(404, 0, "No profile list " + id);
            };
            out.add(s.catalogue.idList(id, ids, r));
        }
        return out;
    }

    private void identityRoutes() {
        String id = "/identity/v1/{t}";
        s.on("POST", id + "/auth/token", r -> {
            String grant = String.valueOf(r.f("grant_type"));
            if (grant.equals("refresh_token")) {
                Tok old = s.verify(r.f("refresh_token"));
                if (old == null || !old.kind.equals("refresh") || s.expired(old)) throw new ApiError(400, 0, "invalid_grant", "Unknown, revoked or expired refresh token");
                s.revoke(t -> t == old);
                return identityTokens(byId.get(old.accountId), old.profileId, old.sessionStart);
            }
            if (grant.endsWith("token-exchange")) {
                Tok sub = s.verify(r.f("subject_token"));
                if (sub == null || !sub.kind.equals("b2c") || s.expired(sub)) throw new ApiError(400, 0, "invalid_grant", "The subject token is not a valid sign-in token");
                Account a = byId.get(sub.accountId);
                if (r.f("device_id") != null) registerDevice(a, r.f("device_id"), null, r.f("device_type"));
                return identityTokens(a, a.primaryProfileId, s.now());
            }
            throw new ApiError(400, 0, "unsupported_grant_type", "Unsupported grant_type " + grant);
        });
        s.on("POST", id + "/auth/login", r -> {
            Account a = signIn(r.f("username"), r.f("password"));
            if (r.f("device_id") != null) registerDevice(a, r.f("device_id"), r.f("device_name"), r.f("device_type"));
            return identityTokens(a, a.primaryProfileId, s.now());
        });
        s.on("POST", id + "/auth/register", r -> {
            JsonObject info = r.form.isEmpty() && r.json().has("userinfo") ? r.json().getAsJsonObject("userinfo") : new JsonObject();
            Account a = create(r.f("username"), r.f("password"), str(info, "givenName"), str(info, "surname"));
            if (str(info, "country") != null) a.country = str(info, "country");
            return identityTokens(a, a.primaryProfileId, s.now());
        });
        s.on("POST", id + "/auth/profile", r -> {
            JsonObject b = r.json();
            Tok rt = s.verify(str(b, "refreshToken"));
            if (rt == null || !rt.kind.equals("refresh") || s.expired(rt)) throw new ApiError(401, 0, "invalid_grant", "Unknown, revoked or expired refresh token");
            Account a = byId.get(rt.accountId);
            Profile p = profileOf(a, String.valueOf(str(b, "profileId")));
            if (p.pin != null && !p.pin.equals(str(b, "pin"))) throw new ApiError(401, 0, "invalid_pin", "Incorrect PIN");
            return identityTokens(a, p.id, rt.sessionStart);
        });
        s.on("POST", id + "/auth/logout", r -> {
            Ctx c = idAuth(r);
            s.revoke(t -> t.accountId.equals(c.a.id) && t.sessionStart == c.t.sessionStart);
            return ok();
        });
        s.on("GET", id + "/userinfo", r -> userInfo(idAuth(r).a));
        s.on("GET", id + "/userinfo/metadata", r -> {
            idAuth(r);
            return JsonParser.parseString("{\"properties\":{\"givenName\":{\"type\":\"string\"},\"surname\":{\"type\":\"string\"},\"country\":{\"type\":\"string\"}}}");
        });
        s.on("PATCH", id + "/userinfo", r -> {
            Account a = idAuth(r).a;
            JsonObject b = r.json(), props = b.has("properties") ? b.getAsJsonObject("properties") : b;
            if (props.has("givenName")) a.firstName = str(props, "givenName");
            if (props.has("surname")) a.lastName = str(props, "surname");
            if (props.has("country")) a.country = str(props, "country");
            return null;
        });
        s.on("GET", id + "/.well-known/openid-configuration", r -> openId(s.base + "identity/v1/" + r.p(1)));
        s.on("POST", id + "/auth/device/code", r -> {
            JsonObject o = new JsonObject(), pending = new JsonObject();
            String device = s.id("d"), user = String.format("%06d", s.random.nextInt(1_000_000));
            pending.addProperty("challenge", r.f("code_challenge"));
            pending.addProperty("exp", s.now() + CODE_TTL * 1000);
            deviceCodes.put(device, pending);
            deviceCodes.put("user:" + user, pending);
            o.addProperty("device_code", device);
            o.addProperty("user_code", user);
            o.addProperty("verification_uri", s.base + "activate");
            o.addProperty("verification_uri_complete", s.base + "activate?user_code=" + user);
            o.addProperty("expires_in", CODE_TTL);
            o.addProperty("interval", 5);
            return o;
        });
        s.on("POST", id + "/auth/device", r -> {
            JsonObject pending = deviceCodes.get(r.f("device_code"));
            if (pending == null || pending.get("exp").getAsLong() < s.now()) throw new ApiError(400, 0, "expired_token", "Unknown or expired device code");
            if (!pending.has("accountId")) throw new ApiError(400, 0, "authorization_pending", "Not activated yet");
            if (!ApiServer.sha256(String.valueOf(r.f("code_verifier"))).equals(str(pending, "challenge"))) throw new ApiError(400, 0, "invalid_grant", "The code verifier doesn't match");
            deviceCodes.remove(r.f("device_code"));
            Account a = byId.get(str(pending, "accountId"));
            return identityTokens(a, a.primaryProfileId, s.now());
        });

        String acc = "/account/v1/{t}";
        s.on("GET", acc + "/settings", r -> accountSettings(idAuth(r).a));
        s.on("PUT", acc + "/settings/pin", r -> {
            Account a = idAuth(r).a;
            JsonObject b = r.json();
            if (str(b, "pin") != null) { checkPin(str(b, "pin")); a.pin = str(b, "pin"); }
            if (b.has("rating")) a.ratingGuard = str(b, "rating") == null || s.catalogue.level(str(b, "rating")) >= 0 ? str(b, "rating") : bad("Unknown rating");
            return null;
        });
        s.on("DELETE", acc + "/settings/pin", r -> { Account a = idAuth(r).a; a.pin = null; a.ratingGuard = null; return null; });
        for (String kind : new String[] {"terms-of-use", "privacy-policy"}) {
            s.on("POST", acc + "/" + kind, r -> {
                Account a = idAuth(r).a;
                JsonObject doc = s.catalogue.legal(kind.equals("terms-of-use") ? "terms" : "policies");
                if (!str(doc, "entityId").equals(str(r.json(), "version_id"))) throw new ApiError(400, 0, "invalid_version", "Not the current version");
                a.accepted.put(kind, str(doc, "entityId"));
                return null;
            });
        }
        s.on("GET", acc + "/preferences/{b}/metadata", r -> { idAuth(r); return ok(); });
        for (String m : new String[] {"GET", "PUT", "DELETE"}) {
            s.on(m, acc + "/preferences/{b}", r -> prefs(idAuth(r).a.prefs, r, r.p(2), null));
            s.on(m, acc + "/preferences/{b}/{k}", r -> prefs(idAuth(r).a.prefs, r, r.p(2), r.p(3)));
            s.on(m, "/profile/v1/{t}/preferences/{b}", r -> prefs(idAuth(r).p.prefs, r, r.p(2), null));
            s.on(m, "/profile/v1/{t}/preferences/{b}/{k}", r -> prefs(idAuth(r).p.prefs, r, r.p(2), r.p(3)));
        }

        String pro = "/profile/v1/{t}";
        s.on("GET", pro + "/list", r -> {
            Account a = idAuth(r).a;
            JsonArray out = new JsonArray();
            a.profiles.values().forEach(p -> out.add(identityProfile(a, p)));
            return out;
        });
        s.on("GET", pro + "/settings", r -> { Ctx c = idAuth(r); return identityProfile(c.a, c.p); });
        s.on("PATCH", pro + "/settings", r -> { Ctx c = idAuth(r); update(c.a, c.p, r.json()); return null; });
        s.on("PUT", pro + "/settings/pin", r -> { Ctx c = idAuth(r); setProfilePin(c.p, r.json()); return null; });
        s.on("DELETE", pro + "/settings/pin", r -> {
            Profile p = idAuth(r).p;
            if (p.pin != null && !p.pin.equals(str(r.json(), "pin"))) throw new ApiError(401, 0, "invalid_pin", "Incorrect PIN");
            p.pin = null;
            return null;
        });
        s.on("POST", pro + "/secondary", r -> {
            Account a = idAuth(r).a;
            Profile p = addProfile(a, str(r.json(), "profileName"));
            update(a, p, r.json());
            JsonObject o = new JsonObject();
            o.addProperty("profileId", p.id);
            return o;
        });
        s.on("DELETE", pro + "/secondary/{id}", r -> { deleteProfile(idAuth(r).a, r.p(2)); return null; });
        s.on("PUT", pro + "/{pid}/settings-guarded/pin", r -> { setProfilePin(guarded(r), r.json()); return null; });
        s.on("DELETE", pro + "/{pid}/settings-guarded/pin", r -> { guarded(r).pin = null; return null; });
        s.on("PATCH", pro + "/{pid}/settings-guarded", r -> { Ctx c = idAuth(r); update(c.a, guarded(r), r.json()); return null; });

        s.on("GET", "/devices/v1/{t}/list", r -> {
            Account a = idAuth(r).a;
            JsonArray out = new JsonArray();
            for (Device d : a.devices.values()) {
                JsonObject o = new JsonObject();
                o.addProperty("tenantId", r.p(1));
                o.addProperty("accountId", a.id);
                o.addProperty("deviceId", d.id);
                o.addProperty("deviceType", d.type);
                o.addProperty("deviceName", d.name);
                o.addProperty("createdDateTime", ApiServer.isoMillis(d.registered));
                out.add(o);
            }
            return out;
        });
        s.on("PUT", "/devices/v1/{t}/{id}/name", r -> { registerDevice(idAuth(r).a, r.p(2), str(r.json(), "custom_device_name"), null); return null; });
        s.on("DELETE", "/devices/v1/{t}/device/{id}", r -> { deregisterDevice(idAuth(r).a, r.p(2)); return null; });

        // resume points share the profile's watched positions; the watch list is its bookmarks
        String rp = "/resume-points/v1/{t}/content";
        s.on("GET", rp + "/list", r -> {
            Profile p = idAuth(r).p;
            List<JsonObject> items = new ArrayList<>();
            p.watched.values().stream().sorted((x, y) -> Long.compare(y.last, x.last)).forEach(w -> items.add(resumePoint(w)));
            return page(items, r);
        });
        s.on("GET", rp + "/{id}", r -> {
            Watched w = idAuth(r).p.watched.get(r.p(2));
            if (w == null) throw new ApiError(404, 0, "not_found", "No resume point");
            return resumePoint(w);
        });
        s.on("PUT", rp, r -> {
            Profile p = idAuth(r).p;
            JsonObject b = r.json();
            JsonObject item = s.catalogue.item(str(b, "contentId"));
            watch(p, str(b, "contentId"), b.get("position").getAsInt(), item.has("duration") ? item.get("duration").getAsInt() : 0, str(b, "contentType"));
            return null;
        });
        s.on("DELETE", rp + "/{id}", r -> { idAuth(r).p.watched.remove(r.p(2)); return null; });
        String wl = "/watchlist/v1/{t}/content";
        s.on("GET", wl + "/list", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (String itemId : reversed(idAuth(r).p.bookmarks.keySet())) items.add(watchModel(itemId));
            return page(items, r);
        });
        s.on("GET", wl + "/{id}", r -> {
            if (!idAuth(r).p.bookmarks.containsKey(r.p(2))) throw new ApiError(404, 0, "not_found", "Not in the watch list");
            return watchModel(r.p(2));
        });
        s.on("PUT", wl, r -> {
            Profile p = idAuth(r).p;
            String itemId = str(r.json(), "id");
            s.catalogue.item(itemId);
            p.bookmarks.putIfAbsent(itemId, s.now());
            return null;
        });
        s.on("DELETE", wl + "/{id}", r -> { idAuth(r).p.bookmarks.remove(r.p(2)); return null; });
        s.on("POST", "/webhooks/v1/{t}/remove-resources", r -> {
            Account a = idAuth(r).a;
            byId.remove(a.id);
            byEmail.remove(a.email.toLowerCase());
            s.revoke(t -> t.accountId.equals(a.id));
            return ok();
        });
    }

    private Profile guarded(Req r) {
        Ctx c = idAuth(r);
        if (!c.p.id.equals(c.a.primaryProfileId)) throw new ApiError(403, 6, "forbidden", "Only the primary profile manages other profiles");
        return profileOf(c.a, r.p(2));
    }

    private static void setProfilePin(Profile p, JsonObject b) {
        String pin = str(b, "pin"), newPin = str(b, "newPin");
        if (p.pin != null && newPin == null) throw new ApiError(400, 0, "The profile has a PIN: send it with newPin");
        if (p.pin != null && !p.pin.equals(pin)) throw new ApiError(401, 0, "invalid_pin", "Incorrect PIN");
        String next = p.pin != null ? newPin : pin;
        checkPin(next);
        p.pin = next;
    }

    private JsonObject resumePoint(Watched w) {
        JsonObject o = new JsonObject();
        o.addProperty("contentId", w.itemId);
        o.addProperty("contentType", w.type);
        o.addProperty("position", w.position);
        return o;
    }

    private JsonObject watchModel(String itemId) {
        JsonObject o = new JsonObject();
        o.addProperty("id", itemId);
        o.addProperty("type", str(s.catalogue.item(itemId), "type"));
        return o;
    }

    /** {items, paging{page, pageSize, itemsTotalCount}} for the identity service's lists (page is 1-based). */
    private static JsonObject page(List<JsonObject> all, Req r) {
        int page = Math.max(1, r.qi("page", 1)), size = Math.max(1, r.qi("page_size", 20));
        JsonArray items = new JsonArray();
        all.stream().skip((long) (page - 1) * size).limit(size).forEach(items::add);
        JsonObject o = new JsonObject(), paging = new JsonObject();
        paging.addProperty("page", page);
        paging.addProperty("pageSize", size);
        paging.addProperty("itemsTotalCount", all.size());
        o.add("items", items);
        o.add("paging", paging);
        return o;
    }

    private JsonObject userInfo(Account a) {
        JsonObject o = new JsonObject(), props = new JsonObject(), identity = new JsonObject();
        JsonArray identities = new JsonArray();
        o.addProperty("id", a.id);
        o.addProperty("accountId", a.id);
        o.addProperty("email", a.email);
        o.addProperty("createdDateTime", ApiServer.isoMillis(a.created));
        props.addProperty("givenName", a.firstName);
        props.addProperty("surname", a.lastName);
        props.addProperty("country", a.country);
        o.add("properties", props);
        identity.addProperty("signInType", "emailAddress");
        identity.addProperty("issuer", s.base);
        identities.add(identity);
        o.add("identities", identities);
        return o;
    }

    private JsonObject accountSettings(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("accountId", a.id);
        o.addProperty("primaryProfileId", a.primaryProfileId);
        o.addProperty("externalId", a.id);
        o.addProperty("tenantId", "default");
        o.addProperty("countryCode", a.country);
        o.addProperty("rating", a.ratingGuard);
        o.addProperty("pinProtected", a.pin != null);
        for (String[] k : new String[][] {{"terms-of-use", "terms", "termsOfUseConfirmation"}, {"privacy-policy", "policies", "privacyPolicyConfirmation"}}) {
            String acceptedId = a.accepted.get(k[0]);
            if (acceptedId == null) continue;
            JsonObject doc = s.catalogue.legal(k[1]), c = new JsonObject();
            c.addProperty("version", acceptedId.equals(str(doc, "entityId")) ? str(doc, "slug") : acceptedId);
            c.addProperty("versionId", acceptedId);
            c.addProperty("latest", acceptedId.equals(str(doc, "entityId")));
            o.add(k[2], c);
        }
        return o;
    }

    private JsonObject openId(String issuer) {
        JsonObject o = new JsonObject();
        o.addProperty("issuer", issuer);
        o.addProperty("token_endpoint", issuer + "/auth/token");
        o.addProperty("userinfo_endpoint", issuer + "/userinfo");
        return o;
    }

    // ---- the identity provider's sign-in page (a sign-in service: plain stand-in)

    private void signInPage() {
        String tfp = "/tfp/{dir}/{policy}/oAuth2/v2.0";
        s.on("GET", tfp + "/authorize", r -> Reply.html(form(r, "", r.q("login_hint"))));
        s.on("POST", tfp + "/authorize", r -> {
            String redirect = r.q("redirect_uri"), client = r.q("client_id");
            if (redirect == null || client == null || !"code".equals(r.q("response_type"))) throw new ApiError(400, 0, "response_type=code, client_id and redirect_uri are needed");
            Account a;
            try {
                a = "on".equals(r.f("create")) ? create(r.f("email"), r.f("password"), null, null) : signIn(r.f("email"), r.f("password"));
            } catch (ApiError e) {
                return Reply.html(form(r, e.getMessage(), r.f("email")));
            }
            String code = s.id("c");
            codes.put(code, new Code(a.id, client, redirect, r.q("code_challenge"), String.valueOf(r.q("code_challenge_method")), s.now() + CODE_TTL * 1000));
            String state = r.q("state");
            return Reply.redirect(redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code + (state == null ? "" : "&state=" + ApiServer.enc(state)));
        });
        s.on("POST", tfp + "/token", r -> {
            if ("refresh_token".equals(r.f("grant_type"))) {
                Tok old = s.verify(r.f("refresh_token"));
                if (old == null || !old.kind.equals("b2cRefresh") || s.expired(old)) throw new ApiError(400, 0, "invalid_grant", "Unknown, revoked or expired refresh token");
                s.revoke(t -> t == old);
                return b2cTokens(byId.get(old.accountId), old.clientId, old.scope, old.sessionStart);
            }
            Code c = codes.remove(String.valueOf(r.f("code")));
            String verifier = String.valueOf(r.f("code_verifier"));
            String why = c == null ? "Unknown or used code" : c.exp < s.now() ? "The code has expired"
                    : !c.clientId.equals(r.f("client_id")) || !c.redirectUri.equals(r.f("redirect_uri")) ? "client_id or redirect_uri differ from the authorize request"
                    : c.challenge != null && !c.challenge.equals(c.method.equals("S256") ? ApiServer.sha256(verifier) : verifier) ? "The code verifier doesn't match" : null;
            if (why != null) throw new ApiError(400, 0, "invalid_grant", why);
            return b2cTokens(byId.get(c.accountId), c.clientId, String.valueOf(r.f("scope")), s.now());
        });
        s.on("GET", tfp + "/logout", r -> {
            String to = r.q("post_logout_redirect_uri");
            return to == null ? Reply.html("<!doctype html><title>Signed out</title><p>Signed out.</p>") : Reply.redirect(to);
        });
        s.on("GET", "/tfp/{tenant}/v2.0/.well-known/openid-configuration", r -> {
            JsonObject o = openId(s.base + "tfp/" + r.p(1));
            o.addProperty("authorization_endpoint", s.base + "tfp/" + r.p(1) + "/" + r.q("p") + "/oAuth2/v2.0/authorize");
            o.addProperty("token_endpoint", s.base + "tfp/" + r.p(1) + "/" + r.q("p") + "/oAuth2/v2.0/token");
            return o;
        });
        // device activation for the identity service's device code (a TV shows the user code)
        s.on("GET", "/activate", r -> Reply.html(form(r, "", null)));
        s.on("POST", "/activate", r -> {
            JsonObject pending = deviceCodes.get("user:" + r.f("user_code"));
            try {
                if (pending == null || pending.get("exp").getAsLong() < s.now()) throw new ApiError(400, 0, "Unknown or expired code");
                pending.addProperty("accountId", signIn(r.f("email"), r.f("password")).id);
            } catch (ApiError e) {
                return Reply.html(form(r, e.getMessage(), r.f("email")));
            }
            return Reply.html("<!doctype html><title>Done</title><p>The device is signed in.</p>");
        });
    }

    private static String form(Req r, String error, String email) {
        boolean activate = r.path.equals("/activate");
        String code = activate ? "<p><label>Code <input name=user_code value=\"" + esc(r.f("user_code") != null ? r.f("user_code") : r.q("user_code")) + "\"></label>" : "";
        return "<!doctype html><html><head><meta name=viewport content=\"width=device-width\"><title>Sign in</title></head><body>"
                + "<h1>Sign in</h1><p id=error style=\"color:#b00\">" + esc(error) + "</p><form method=post>" + code
                + "<p><label>E-mail <input id=email name=email type=email value=\"" + esc(email) + "\"></label>"
                + "<p><label>Password <input id=password name=password type=password></label>"
                + (activate ? "" : "<p><label><input id=create name=create type=checkbox> Create a new account</label>")
                + "<p><button id=submit type=submit>Sign in</button></form></body></html>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

}
