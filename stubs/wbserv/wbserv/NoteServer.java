/*
 * Stand-in for the sticky-note generator's services, not the real ones: the note page
 * (res.vendor.example/note.html?guid=, the board's QR code) and its messaging server
 * (apis.vendor.example, a Messenger). The page takes a note's text (POST note.html?guid=, field
 * text) and the messaging server pushes it to the board that shows that guid as the socket event
 * airdisk-note/<guid> {data: MemoBean JSON}. Start step wb:note=TEXT does what the phone does on
 * the newest note page: it sends a note with that text.
 */
package wbserv;

import java.nio.charset.StandardCharsets;
import java.util.List;

class NoteServer {

    private final Messenger push = new Messenger("apis.vendor.example");

    NoteServer(Servers servers) {
        servers.route("res.vendor.example", this::page);
        servers.routes.put("apis.vendor.example", push::answer);
        servers.messengers.put("apis.vendor.example", push);
    }

    private Object page(Servers.Call call) {
        if (call.is("GET", "/note.html")) {
            return new Servers.Reply(200, "text/html;charset=utf-8", ("<form method=post><textarea name=text></textarea>"
                    + "<button>Send</button></form>").getBytes(StandardCharsets.UTF_8));
        }
        if (call.is("POST", "/note.html")) {
            send(call.query.getOrDefault("guid", ""), call.form.getOrDefault("text", ""));
            return Servers.map("code", 0, "message", "sent");
        }
        return null;
    }

    /** The phone sends a note from the page of the newest note QR code. */
    void send(String text) {
        List<String> shown = push.topics("airdisk-note/");
        // the board listens for its code's notes a moment after it shows the code
        for (long until = System.currentTimeMillis() + 5000; shown.isEmpty() && System.currentTimeMillis() < until; ) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            shown = push.topics("airdisk-note/");
        }
        if (shown.isEmpty()) {
            throw new IllegalStateException("no note QR code is shown");
        }
        send(shown.get(shown.size() - 1).substring("airdisk-note/".length()), text);
    }

    private void send(String guid, String text) {
        Object memo = Servers.map("background-color", "#FFF59D", "width", 400, "height", 400, "ink", List.of(),
                "label", Servers.map("color", "#000000", "text", text, "text-font", Servers.map("font-size", 24)),
                "user", Servers.map("user-id", "phone", "user-name", "Phone"), "version", "1.0");
        push.publish("airdisk-note/" + guid, Servers.map("data", Servers.GSON.toJson(memo)));
    }
}
