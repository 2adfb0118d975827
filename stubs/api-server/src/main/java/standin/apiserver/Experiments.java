// Stand-in API server (stubs/api-server): the experiments service. Experiment states (/ex/states) from the
// catalogue's "experiments", changed while the server runs (PUT / DELETE /ex/experiments/{id}); event batches
// (/ev/batch, read back with GET); and the websocket stream (/ws/stream?k=<apiKey>, on the connection Front hands over) that
// answers the client's pings and pushes {"op":"sync","body":{"mv":<version>}} to every open stream when the
// states change.
package standin.apiserver;

import static standin.apiserver.ApiServer.obj;
import static standin.apiserver.ApiServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.*;
import java.net.Socket;
import java.net.SocketException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import standin.apiserver.ApiServer.ApiError;
import standin.apiserver.ApiServer.Req;

final class Experiments {
  private final ApiServer s;
  /** id -> {on, data, v}: v is the states version at which the experiment last changed. */
  private final Map<String, JsonObject> states = new LinkedHashMap<>();
  /** id -> the states version at which the experiment was removed. */
  private final Map<String, Integer> removed = new HashMap<>();
  /** The states version: goes up by one with each change. */
  private int version = 1;

  Experiments(ApiServer s) { this.s = s; }

  void load(JsonObject experiments) {
    states.clear();
    removed.clear();
    version = 1;
    experiments.entrySet().forEach(e -> states.put(e.getKey(), obj("on", e.getValue().getAsJsonObject().get("on"),
        "data", e.getValue().getAsJsonObject().get("data"), "v", 1)));
  }

  void routes() {
    s.on("POST", "/ex/states", r -> {
      key(r);
      JsonObject header = r.json().getAsJsonObject("header"), user = r.json().getAsJsonObject("user");
      String known = str(header, "v");
      Integer since = known == null ? null : Integer.valueOf(known);
      boolean member = user != null && user.has("anonymous") && !user.get("anonymous").getAsBoolean();
      List<String> tribes = List.of(member ? "members" : "guests");
      // The client's states are current: nothing changed since its version.
      if (since != null && since == version) return obj("header", obj("v", version, "changes", 0), "tribes", tribes);
      JsonObject out = new JsonObject();
      states.forEach((id, st) -> out.add(id, obj("on", st.get("on"), "sid", "s-" + id, "data", st.get("data"), "v", st.get("v"))));
      Integer changes = since == null || since > version ? null
          : (int) (states.values().stream().filter(st -> st.get("v").getAsInt() > since).count() + removed.values().stream().filter(v -> v > since).count());
      return obj("header", obj("v", version, "changes", changes), "states", out, "tribes", tribes);
    });
    s.on("POST", "/ev/batch", r -> {
      key(r);
      r.json().getAsJsonArray("ev").forEach(e -> s.experimentEvents.add(e.getAsJsonObject()));
      return null;
    });
    s.on("GET", "/ev/batch", r -> {
      key(r);
      return s.experimentEvents;
    });
    // The service's console: the experiments, the states version and how many streams are open.
    s.on("GET", "/ex/experiments", r -> {
      key(r);
      JsonObject out = new JsonObject();
      states.forEach((id, st) -> out.add(id, st.deepCopy()));
      return obj("v", version, "streams", streams.size(), "experiments", out);
    });
    // A change made on the service (its console): body {on, data}; an unchanged experiment keeps its version.
    s.on("PUT", "/ex/experiments/{id}", r -> {
      key(r);
      JsonObject st = states.get(r.p(1));
      JsonElement on = r.json().has("on") ? r.json().get("on") : st == null ? new JsonPrimitive(false) : st.get("on");
      JsonElement data = r.json().has("data") ? r.json().get("data") : st == null ? null : st.get("data");
      if (st != null && st.get("on").equals(on) && Objects.equals(st.get("data"), data)) return obj("v", version);
      version++;
      removed.remove(r.p(1));
      states.put(r.p(1), obj("on", on, "data", data, "v", version));
      sync();
      return obj("v", version);
    });
    s.on("DELETE", "/ex/experiments/{id}", r -> {
      key(r);
      if (states.remove(r.p(1)) == null) throw new ApiError(404, 404, "No experiment " + r.p(1));
      removed.put(r.p(1), ++version);
      sync();
      return obj("v", version);
    });
  }

  private static void key(Req r) {
    if (r.q("k") == null) throw new ApiError(401, 401, "API key (k) is needed");
  }

  // ---- the stream: RFC 6455 on the connection Front hands over. The client's frames are masked; the server's are
  // not. Text messages are the stream's JSON; a ping frame gets its pong; a close frame is answered and ends it.

  private static final String WS_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
  private static final Pattern WS_KEY = Pattern.compile("(?im)^sec-websocket-key:\\s*(\\S+)\\s*$");
  private final Set<Stream> streams = ConcurrentHashMap.newKeySet();

  /** Serves one websocket request (head: its request line and headers; in: what follows) until the stream ends. */
  void stream(Socket socket, String head, InputStream in) throws IOException {
    URI uri = URI.create(head.substring(0, head.indexOf("\r\n")).split(" ")[1]);
    List<String> k = Req.params(uri.getRawQuery()).get("k");
    Matcher key = WS_KEY.matcher(head);
    OutputStream out = socket.getOutputStream();
    String refused = !"/ws/stream".equals(uri.getPath()) || !key.find() ? "404 Not Found" : k == null || k.get(0).isEmpty() ? "401 Unauthorized" : null;
    if (refused != null) {
      out.write(("HTTP/1.1 " + refused + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
      return;
    }
    byte[] accept;
    try {
      accept = MessageDigest.getInstance("SHA-1").digest((key.group(1) + WS_GUID).getBytes(StandardCharsets.US_ASCII));
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
    out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
        + Base64.getEncoder().encodeToString(accept) + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
    out.flush();
    Stream stream = new Stream(socket, out);
    streams.add(stream);
    try {
      DataInputStream frames = new DataInputStream(in);
      ByteArrayOutputStream message = new ByteArrayOutputStream();
      int messageOp = 0;
      while (true) {
        int b0 = frames.readUnsignedByte(), b1 = frames.readUnsignedByte(), op = b0 & 0x0f;
        long length = b1 & 0x7f;
        if (length == 126) length = frames.readUnsignedShort();
        else if (length == 127) length = frames.readLong();
        if ((b1 & 0x80) == 0 || length > 1 << 20) { stream.send(8, new byte[] {0x03, (byte) 0xea}); return; } // 1002: protocol error
        byte[] mask = frames.readNBytes(4), payload = frames.readNBytes((int) length);
        if (payload.length < length) return;
        for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
        if (op == 8) { stream.send(8, Arrays.copyOf(payload, Math.min(2, payload.length))); return; }
        if (op == 9) stream.send(10, payload);
        if (op > 2) continue;
        if (op != 0) messageOp = op;
        message.write(payload);
        if ((b0 & 0x80) != 0) {
          if (messageOp == 1) onMessage(stream, message.toString(StandardCharsets.UTF_8));
          message.reset();
        }
      }
    } catch (EOFException | SocketException e) {
      // the client went away
    } finally {
      streams.remove(stream);
    }
  }

  /** A ping ({"op":"p"}) is answered with the current states version; other messages are not part of the stream. */
  private void onMessage(Stream stream, String text) throws IOException {
    JsonObject msg;
    try {
      msg = JsonParser.parseString(text).getAsJsonObject();
    } catch (RuntimeException e) {
      stream.send(8, new byte[] {0x03, (byte) 0xf0}); // 1008: not the stream's JSON
      return;
    }
    if ("p".equals(str(msg, "op"))) synchronized (s) { stream.text(obj("op", "p", "body", obj("mv", version)).toString()); }
  }

  /** Tells every open stream that the states changed. */
  private void sync() {
    String msg = obj("op", "sync", "body", obj("mv", version)).toString();
    for (Stream stream : streams) {
      try {
        stream.text(msg);
      } catch (IOException e) {
        streams.remove(stream);
      }
    }
  }

  void stopStreams() {
    streams.forEach(Stream::close);
    streams.clear();
  }

  private record Stream(Socket socket, OutputStream out) {
    void text(String text) throws IOException { send(1, text.getBytes(StandardCharsets.UTF_8)); }

    /** One unmasked final frame. */
    synchronized void send(int op, byte[] payload) throws IOException {
      ByteArrayOutputStream frame = new ByteArrayOutputStream();
      frame.write(0x80 | op);
      if (payload.length < 126) frame.write(payload.length);
      else if (payload.length <= 0xffff) frame.writeBytes(new byte[] {126, (byte) (payload.length >> 8), (byte) payload.length});
      else frame.writeBytes(java.nio.ByteBuffer.allocate(9).put((byte) 127).putLong(payload.length).array());
      frame.write(payload, 0, payload.length);
      out.write(frame.toByteArray());
      out.flush();
    }

    void close() {
      try {
        socket.close();
      } catch (IOException ignored) {
        // closed already
      }
    }
  }
}
