// Tests of the stand-in API server's own rules (stubs/api-server), over HTTP.
package standin.apiserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ApiServerTest {
  private final ApiServer server = new ApiServer();
  private final HttpClient http = HttpClient.newHttpClient();
  private String base;
  private int status;

  @Before public void start() throws Exception { base = server.start(); }
  @After public void stop() { server.stop(); }

  private JsonElement call(String method, String path, String json, String token) throws Exception {
    HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(base + path))
        .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json))
        .header("Content-Type", json != null && !json.startsWith("{") ? "application/x-www-form-urlencoded" : "application/json");
    if (token != null) b.header("Authorization", "Bearer " + token);
    HttpResponse<String> res = http.send(b.build(), HttpResponse.BodyHandlers.ofString());
    status = res.statusCode();
    return res.body().isEmpty() ? null : JsonParser.parseString(res.body());
  }

  private String signIn(String password, String scope) throws Exception {
    JsonElement tokens = call("POST", "authorization", "{\"email\":\"ann@example.com\",\"password\":\"" + password + "\",\"scopes\":[\"" + scope + "\"]}", null);
    return status == 200 ? tokens.getAsJsonArray().get(0).getAsJsonObject().get("value").getAsString() : null;
  }

  @Test
  public void signUpThenSignInChecksThePassword() throws Exception {
    call("POST", "register", "{\"email\":\"ann@example.com\",\"password\":\"secret1\",\"firstName\":\"Ann\"}", null);
    assertEquals(200, status);
    call("POST", "register", "{\"email\":\"ANN@example.com\",\"password\":\"secret2\"}", null);
    assertEquals(409, status);

    assertEquals(null, signIn("wrong1", "Catalog"));
    assertEquals(401, status);
    String token = signIn("secret1", "Catalog");
    JsonObject account = call("GET", "account", null, token).getAsJsonObject();
    assertEquals("ann@example.com", account.get("email").getAsString());
    assertEquals("Ann", account.getAsJsonArray("profiles").get(0).getAsJsonObject().get("name").getAsString());
  }

  @Test
  public void tokensExpireRefreshAndKeepToTheirScope() throws Exception {
    call("POST", "register", "{\"email\":\"ann@example.com\",\"password\":\"secret1\"}", null);
    String catalog = signIn("secret1", "Catalog"), settings = signIn("secret1", "Settings");

    call("PUT", "account/password", "{\"password\":\"secret2\"}", catalog);
    assertEquals(403, status);
    server.advanceClock(Accounts.CONTENT_TTL + 1);
    JsonObject expired = call("GET", "account", null, catalog).getAsJsonObject();
    assertEquals(403, status);
    assertEquals(1, expired.get("code").getAsInt());

    call("POST", "authorization/refresh", "{\"token\":\"" + settings + "\"}", null);
    assertEquals(403, status);
    String fresh = call("POST", "authorization/refresh", "{\"token\":\"" + catalog + "\"}", null).getAsJsonObject().get("value").getAsString();
    assertNotEquals(catalog, fresh);
    // the client reads the payload with a plain (not URL-safe) base64 decoder
    JsonObject claims = JsonParser.parseString(new String(java.util.Base64.getDecoder().decode(fresh.split("\\.")[1]))).getAsJsonObject();
    assertEquals("Catalog", claims.get("scope").getAsString());
    assertTrue(claims.get("exp").getAsLong() * 1000 > System.currentTimeMillis() + Accounts.CONTENT_TTL * 1000);
    call("GET", "account", null, fresh);
    assertEquals(200, status);
    call("GET", "account", null, catalog);
    assertEquals(401, status);
  }

  @Test
  public void listsArePagedAndFiltered() throws Exception {
    JsonObject first = call("GET", "lists/movies?page=1&page_size=4", null, null).getAsJsonObject();
    assertEquals(4, first.getAsJsonArray("items").size());
    assertEquals(6, first.get("size").getAsInt());
    assertEquals(2, first.getAsJsonObject("paging").get("total").getAsInt());
    assertTrue(first.getAsJsonObject("paging").has("next"));

    JsonObject second = call("GET", "lists/movies?page=2&page_size=4", null, null).getAsJsonObject();
    assertEquals(2, second.getAsJsonArray("items").size());
    assertFalse(second.getAsJsonObject("paging").has("next"));
    assertNotEquals(first.getAsJsonArray("items").get(0), second.getAsJsonArray("items").get(0));

    JsonObject general = call("GET", "lists/movies?max_rating=G&order_by=a-z", null, null).getAsJsonObject();
    assertEquals(3, general.get("size").getAsInt());
    assertEquals("Clockwork Garden", general.getAsJsonArray("items").get(0).getAsJsonObject().get("title").getAsString());

    // a list page's path carries the list's own parameter: the genre's items, paged
    JsonObject genre = call("GET", "page?list_page_size=2&path=" + ApiServer.enc("/list/genre?param=drama"), null, null).getAsJsonObject().getAsJsonObject("list");
    assertEquals(3, genre.get("size").getAsInt());
    assertEquals(2, genre.getAsJsonArray("items").size());
    JsonObject rest = call("GET", genre.getAsJsonObject("paging").get("next").getAsString().substring(1), null, null).getAsJsonObject();
    assertEquals("Salt and Stone", rest.getAsJsonArray("items").get(0).getAsJsonObject().get("title").getAsString());
  }

  @Test
  public void signInPageCodeIsCheckedByTheTokenEndpoint() throws Exception {
    call("POST", "register", "{\"email\":\"ann@example.com\",\"password\":\"secret1\"}", null);
    String verifier = "v".repeat(43), tfp = "tfp/t.onmicrosoft.com/B2C_1_SignIn/oAuth2/v2.0/";
    String form = "grant_type=authorization_code&client_id=app&redirect_uri=app%3A%2F%2Fauth&code=";
    call("POST", tfp + "token", form + authorize(tfp, verifier) + "&code_verifier=" + "x".repeat(43), null);
    assertEquals(400, status);

    String code = authorize(tfp, verifier);
    JsonObject tokens = call("POST", tfp + "token", form + code + "&code_verifier=" + verifier, null).getAsJsonObject();
    assertEquals(200, status);
    assertTrue(tokens.has("access_token"));
    call("POST", tfp + "token", form + code + "&code_verifier=" + verifier, null);
    assertEquals(400, status);
  }

  /** Posts the sign-in page's form and returns the code of its redirect. */
  private String authorize(String tfp, String verifier) throws Exception {
    String query = "?client_id=app&redirect_uri=app%3A%2F%2Fauth&response_type=code&code_challenge_method=S256&code_challenge=" + ApiServer.sha256(verifier);
    HttpResponse<String> page = http.send(HttpRequest.newBuilder(URI.create(base + tfp + "authorize" + query))
        .POST(HttpRequest.BodyPublishers.ofString("email=ann%40example.com&password=secret1"))
        .header("Content-Type", "application/x-www-form-urlencoded").build(), HttpResponse.BodyHandlers.ofString());
    assertEquals(302, page.statusCode());
    return page.headers().firstValue("Location").orElseThrow().replaceFirst(".*code=", "");
  }
}
