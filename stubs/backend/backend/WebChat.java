// Stands in for the web chat page that the AI module's web chat tile opens (<server>/h6/#/?channel=
// ...&userId&time&sign&lang; the part after # stays in the browser): a plain page that names the
// chat and says the service behind it is not here.
package backend;

import java.nio.charset.StandardCharsets;

final class WebChat implements Backend.Area {
    private static final String PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Web chat</title></head>"
            + "<body><h1>Web chat</h1><p>This page stands in for the web chat service, which is not reachable here.</p></body></html>";

    @Override
    public Object call(String path, Backend.Req r) {
        return path.equals("h6/") || path.equals("h6") ? new Backend.Raw(PAGE.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8") : Backend.UNKNOWN;
    }
}
