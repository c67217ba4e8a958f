// Stand-in for the rental team server that plugin.PglTeamReader posts to, for this machine only.
// It answers POST /frontendApi/battleTeam/getBattleTeamDetail: reads battleTeamCd from the form body and
// answers with the team file teams/<battleTeamCd>.json (the shape plugin.BattleTeamBean decodes), or 404
// for an unknown code. Start from the repository root: java stubs/pgl/TeamServer.java [port] [teams folder]
// (port 8089 and stubs/pgl/teams by default; port 0 takes a free one). It prints the address it serves.

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class TeamServer {

    static final String PATH = "/frontendApi/battleTeam/getBattleTeamDetail";

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path teams = Paths.get(args.length > 1 ? args[1] : "stubs/pgl/teams");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, exchange -> answer(exchange, teams));
        server.start();
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + PATH);
        System.out.flush();
    }

    static void answer(HttpExchange exchange, Path teams) throws IOException {
        try (exchange) {
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            String code = param(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "battleTeamCd");
            Path file = code == null || !code.matches("[A-Za-z0-9-]+") ? null : teams.resolve(code + ".json");
            if (file == null || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** The decoded value of that name in an application/x-www-form-urlencoded body, or null. */
    static String param(String body, String name) {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
