/*
 * Stand-in for the handwriting recognition service (res.predict-service.example, IPredictService),
 * not a recogniser: POST /api/pub/ocr takes the strokes of SingleTextParam, checks the client's
 * code (URL-safe Base64 of time stamp and app id) and that strokes with points were sent, and reads
 * them as the word it was given to recognise (start step wb:ocr=WORD), one text over all strokes.
 * With no word given it recognises nothing.
 */
package wbserv;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

class OcrServer {

    private volatile String word = "";

    OcrServer(Servers servers) {
        servers.routes.put("res.predict-service.example", this::answer);
    }

    void expect(String word) {
        this.word = word;
    }

    private Object answer(Servers.Call call) {
        if (!call.is("POST", "/api/pub/ocr")) {
            return null;
        }
        JsonObject param = call.json();
        String expected = Base64.getUrlEncoder().withoutPadding().encodeToString(
                (Servers.string(param, "time_stamp") + Servers.string(param, "app_id")).getBytes(StandardCharsets.UTF_8));
        if (!expected.equals(Servers.string(param, "code"))) {
            throw new Servers.Refusal(401, 401000010, "client code does not match");
        }
        List<Object> strokes = new ArrayList<>();
        for (JsonElement entry : param.getAsJsonArray("im_list")) {
            for (JsonElement stroke : entry.getAsJsonObject().getAsJsonArray("strokes")) {
                if (stroke.getAsJsonObject().getAsJsonArray("points").size() > 0) {
                    strokes.add(Servers.map("stroke_id", stroke.getAsJsonObject().get("stroke_id").getAsInt()));
                }
            }
        }
        if (strokes.isEmpty()) {
            return Servers.map("statusCode", 400, "message", "no strokes to read", "data", null);
        }
        List<Object> texts = word.isEmpty() ? List.of() : List.of(Servers.map("content", word, "strokes_text", strokes, "type", 1));
        return Servers.map("statusCode", 200, "message", "ok", "data", Servers.map("taskid", Servers.id(),
                "result", List.of(Servers.map("diagram", List.of(Servers.map("id", 0, "name", "text",
                        "strokes", strokes, "texts", texts))))));
    }
}
