// Stand-in API server (stubs/api-server): its one public port. The experiments client opens its websocket
// stream on the same host and port as its HTTP calls, and the JDK HttpServer cannot take over a connection for a
// websocket, so this reads each connection's first request head and hands the connection on: to
// the experiments stream (Experiments.stream) when the request asks to upgrade to a websocket, else, byte for
// byte, to the HTTP server.
package standin.apiserver;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

final class Front {
  private static final Pattern UPGRADE = Pattern.compile("(?im)^upgrade:\\s*websocket\\s*$");
  private final ServerSocket socket = new ServerSocket();
  private final ExecutorService pool = Executors.newCachedThreadPool(task -> { Thread t = new Thread(task, "api-server-front"); t.setDaemon(true); return t; });
  private final int httpPort;
  private final Experiments experiments;

  Front(int port, int httpPort, Experiments experiments) throws IOException {
    this.httpPort = httpPort;
    this.experiments = experiments;
    socket.setReuseAddress(true);
    socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
    pool.execute(this::accept);
  }

  int port() { return socket.getLocalPort(); }

  void close() {
    try {
      socket.close();
    } catch (IOException ignored) {
      // closing anyway
    }
    pool.shutdownNow();
  }

  private void accept() {
    while (!socket.isClosed()) {
      try {
        Socket client = socket.accept();
        pool.execute(() -> route(client));
      } catch (IOException e) {
        // the socket closed: the server stops
      }
    }
  }

  private void route(Socket client) {
    try (client) {
      InputStream in = client.getInputStream();
      ByteArrayOutputStream head = new ByteArrayOutputStream();
      byte[] buf = new byte[8192];
      for (int n; !head.toString(StandardCharsets.ISO_8859_1).contains("\r\n\r\n") && head.size() < 65536 && (n = in.read(buf)) > 0; ) head.write(buf, 0, n);
      if (head.size() == 0) return;
      String text = head.toString(StandardCharsets.ISO_8859_1);
      int end = text.indexOf("\r\n\r\n");
      if (end > 0 && UPGRADE.matcher(text.substring(0, end)).find()) {
        byte[] rest = Arrays.copyOfRange(head.toByteArray(), end + 4, head.size());
        experiments.stream(client, text.substring(0, end + 2), new SequenceInputStream(new ByteArrayInputStream(rest), in));
        return;
      }
      try (Socket back = new Socket(InetAddress.getLoopbackAddress(), httpPort)) {
        client.setTcpNoDelay(true);
        back.setTcpNoDelay(true);
        OutputStream toBack = back.getOutputStream();
        toBack.write(head.toByteArray());
        toBack.flush();
        pool.execute(() -> {
          copy(in, toBack);
          try {
            back.shutdownOutput();
          } catch (IOException ignored) {
            // already closed by the other direction
          }
        });
        copy(back.getInputStream(), client.getOutputStream());
      }
    } catch (IOException ignored) {
      // the connection ended
    }
  }

  private static void copy(InputStream in, OutputStream out) {
    byte[] buf = new byte[16384];
    try {
      for (int n; (n = in.read(buf)) >= 0; ) {
        out.write(buf, 0, n);
        out.flush();
      }
    } catch (IOException ignored) {
      // one side closed
    }
  }
}
