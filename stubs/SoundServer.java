/*
 * Stand-in for the app's own API server, which can't be had here. Run: java stubs/SoundServer.java <folder> [port]
 * POST /allSounds answers {"code":"200","sound_list":[...]}, built at each request from the audio files
 * in <folder>, one entry per file; GET /sounds/<file> serves that file back.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class SoundServer {

    public static void main(String[] args) throws IOException {
        File folder = new File(args[0]);
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/allSounds", exchange -> {
            exchange.getRequestBody().readAllBytes();
            StringBuilder list = new StringBuilder();
            File[] files = folder.listFiles((dir, name) -> name.matches("(?i).+\\.(wav|mp3|ogg|m4a|aac)"));
            Arrays.sort(files);
            for (int i = 0; i < files.length; i++) {
                String name = files[i].getName();
                list.append(i == 0 ? "" : ",").append(String.format(
                        "{\"id\":\"%d\",\"sound_name\":%s,\"description\":%s,\"thum\":\"\",\"sound_file\":%s,\"section\":\"\"}",
                        i + 1, quote(name.substring(0, name.lastIndexOf('.'))),
                        quote(name.substring(name.lastIndexOf('.') + 1).toUpperCase() + ", " + files[i].length() / 1024 + " KB"),
                        quote("sounds/" + name)));
            }
            send(exchange, 200, "application/json", ("{\"code\":\"200\",\"sound_list\":[" + list + "]}").getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/sounds/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath().substring("/sounds/".length()));
            if (file.getParentFile().equals(folder) && file.isFile()) {
                send(exchange, 200, "audio/" + file.getName().substring(file.getName().lastIndexOf('.') + 1), Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        System.out.println("Serving " + folder + " at http://localhost:" + port + "/");
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
