// Stand-in for the game server (stubs/: a game's server is not rebuilt here): a small HTTP server
// on this machine, JDK com.sun.net.httpserver, answering what RetrofitUtil sends from what the
// request carries. A request is the form field "data", JSON signed with TransformUtil; the answer
// is {"code", "msg", "data"}, code 0 on success.
package gameserver;

import com.EldaLio.remote.retrofit.util.TransformUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class GameServer {
    private final HttpServer server;
    private final String key;
    private final Gson gson = new Gson();
    private volatile Map<String, String> lastRole;

    /** Starts on the loopback address; port 0 takes a free one. key is what requests are signed with. */
    public GameServer(int port, String key) throws IOException {
        this.key = key;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/fuse/login", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> request = read(exchange);
                if (request == null) {
                    answer(exchange, 2, "sign error", null);
                } else if (isEmpty(request.get("uid")) || isEmpty(request.get("token"))) {
                    answer(exchange, 1, "uid or token is empty", null);
                } else {
                    Map<String, String> account = new HashMap<>();
                    for (String name : new String[]{"uid", "userName", "token", "channelCode"}) {
                        account.put(name, request.get(name));
                    }
                    answer(exchange, 0, "ok", account);
                }
            }
        });
        server.createContext("/role", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> request = read(exchange);
                if (request == null) {
                    answer(exchange, 2, "sign error", null);
                } else {
                    lastRole = request;
                    answer(exchange, 0, "ok", request);
                }
            }
        });
        server.start();
    }

    /** The address to set as AppConfig.BASE_URL. */
    public String getUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    /** The last role reported, with its fields under their request names, or null. */
    public Map<String, String> getLastRole() {
        return lastRole;
    }

    public void stop() {
        server.stop(0);
    }

    /** The request's parameters, or null when the sign does not match them. */
    private Map<String, String> read(HttpExchange exchange) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String data = URLDecoder.decode(form.substring(form.indexOf("data=") + 5), "UTF-8");
        Map<String, String> params = gson.fromJson(data, new TypeToken<HashMap<String, String>>() {
        }.getType());
        return TransformUtil.sign(params, key).equals(params.get("sign")) ? params : null;
    }

    private void answer(HttpExchange exchange, int code, String msg, Object data) throws IOException {
        Map<String, Object> answer = new HashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("data", data);
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
