// Stand-in for the tag web service that http.GetAllUpdatedTagCat posts to: the real one can't be had here.
// JDK alone. Start: java stubs/tagservice/TagService.java [port, 8089] [data file, stubs/tagservice/tags.tsv]
// A POST with tag=get_all_updated_tag_cat and updated_time=T ("yyyy-MM-dd HH:mm:ss") is answered with the
// records of the data file updated after T; img_path values point at tag.png, which it serves too.
package tagservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TagService {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().endsWith("/tag.png")) {
                send(exchange, 200, "image/png", Files.readAllBytes(data.resolveSibling("tag.png")));
                return;
            }
            Map<String, String> form = new HashMap<>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                String[] nameValue = pair.split("=", 2);
                if (nameValue.length == 2)
                    form.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                            URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
            }
            if (!"POST".equals(exchange.getRequestMethod()) || !"get_all_updated_tag_cat".equals(form.get("tag"))) {
                send(exchange, 400, "text/plain", "unknown request".getBytes(StandardCharsets.UTF_8));
                return;
            }
            LocalDateTime since;
            try {
                since = LocalDateTime.parse(String.valueOf(form.get("updated_time")), TIME);
            } catch (DateTimeParseException e) {
                send(exchange, 400, "text/plain", "bad updated_time".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String imageBase = "http://" + exchange.getRequestHeaders().getFirst("Host");
            String json = answer(Files.readAllLines(data, StandardCharsets.UTF_8), since, imageBase);
            send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        return server;
    }

    /** Each kind's first line names its columns; a record's last column is its updated_time. */
    static String answer(List<String> lines, LocalDateTime since, String imageBase) {
        Map<String, String[]> headers = new HashMap<>();
        Map<String, List<String>> records = new HashMap<>();
        records.put("tag", new ArrayList<>());
        records.put("cat", new ArrayList<>());
        for (String line : lines) {
            String[] columns = line.split("\t");
            String[] header = headers.putIfAbsent(columns[0], columns);
            if (header == null || !LocalDateTime.parse(columns[columns.length - 1], TIME).isAfter(since))
                continue;
            StringBuilder record = new StringBuilder("{");
            for (int i = 1; i < columns.length; i++) {
                String value = header[i].equals("img_path") ? imageBase + columns[i] : columns[i];
                boolean number = header[i].equals("id") || header[i].equals("cat_id") || header[i].equals("cat_order");
                record.append(i > 1 ? "," : "").append(quote(header[i])).append(':')
                        .append(number ? value : quote(value));
            }
            records.get(columns[0]).add(record.append('}').toString());
        }
        List<String> tags = records.get("tag"), cats = records.get("cat");
        return "{\"valid_tag\":" + (tags.isEmpty() ? 0 : 1) + ",\"tag\":[" + String.join(",", tags)
                + "],\"valid_cat\":" + (cats.isEmpty() ? 0 : 1) + ",\"cat\":[" + String.join(",", cats) + "]}";
    }

    private static String quote(String value) {
        return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/tagservice/tags.tsv");
        start(port, data);
        System.out.println("Tag service stub at http://127.0.0.1:" + port + "/");
    }
}
