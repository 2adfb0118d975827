// Tests of the stand-in experiments service's rules (stubs/api-server): states versions and the websocket stream.
package standin.apiserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.WebSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ExperimentsStreamTest {
  private final ApiServer server = new ApiServer();
  private final HttpClient http = HttpClient.newHttpClient();
  private final BlockingQueue<String> received = new LinkedBlockingQueue<>();
  private String base;

  @Before public void start() throws Exception { base = server.start(); }
  @After public void stop() { server.stop(); }

  private JsonObject call(String method, String path, String json) throws Exception {
    HttpResponse<String> res = http.send(HttpRequest.newBuilder(URI.create(base + path)).method(method, HttpRequest.BodyPublishers.ofString(json))
        .header("Content-Type", "application/json").build(), HttpResponse.BodyHandlers.ofString());
    assertEquals(res.body(), 200, res.statusCode());
    return JsonParser.parseString(res.body()).getAsJsonObject();
  }

  private JsonObject statesSince(int v) throws Exception {
    return call("POST", "ex/states?k=key1", "{\"user\":{\"anonymous\":true},\"header\":{\"op\":\"rf\",\"v\":" + v + "}}");
  }

  private WebSocket open(String path) {
    return http.newWebSocketBuilder().buildAsync(URI.create(base.replace("http", "ws") + path), new WebSocket.Listener() {
      @Override public CompletionStage<?> onText(WebSocket ws, CharSequence data, boolean last) {
        received.add(data.toString());
        ws.request(1);
        return null;
      }
    }).join();
  }

  @Test
  public void streamAnswersPingsAndPushesSyncWhenAnExperimentChanges() throws Exception {
    assertThrows(Exception.class, () -> open("ws/stream"));
    WebSocket ws = open("ws/stream?k=key1");
    ws.sendText("{\"op\":\"p\",\"body\":{}}", true).join();
    assertEquals("{\"op\":\"p\",\"body\":{\"mv\":1}}", received.poll(5, TimeUnit.SECONDS));

    call("PUT", "ex/experiments/home-hero?k=key1", "{\"on\":false}");
    assertEquals("{\"op\":\"sync\",\"body\":{\"mv\":2}}", received.poll(5, TimeUnit.SECONDS));
    call("PUT", "ex/experiments/home-hero?k=key1", "{\"on\":false}");
    ws.sendText("{\"op\":\"p\"}", true).join();
    assertEquals("an unchanged experiment pushes nothing", "{\"op\":\"p\",\"body\":{\"mv\":2}}", received.poll(5, TimeUnit.SECONDS));
  }

  @Test
  public void statesTellHowManyExperimentsChangedSinceTheClientsVersion() throws Exception {
    JsonObject first = statesSince(1);
    assertEquals(0, first.getAsJsonObject("header").get("changes").getAsInt());
    assertTrue(!first.has("states"));

    call("PUT", "ex/experiments/new-player?k=key1", "{\"on\":true}");
    call("DELETE", "ex/experiments/home-hero?k=key1", "");
    JsonObject later = statesSince(1);
    assertEquals(3, later.getAsJsonObject("header").get("v").getAsInt());
    assertEquals(2, later.getAsJsonObject("header").get("changes").getAsInt());
    JsonObject player = later.getAsJsonObject("states").getAsJsonObject("new-player");
    assertEquals(true, player.get("on").getAsBoolean());
    assertEquals(2, player.get("v").getAsInt());
    assertTrue(!later.getAsJsonObject("states").has("home-hero"));
    assertEquals(1, statesSince(2).getAsJsonObject("header").get("changes").getAsInt());
  }
}
