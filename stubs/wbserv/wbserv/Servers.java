/*
 * Stand-in front for the whiteboard's servers (login, cloud drive, conference, note, OCR, QR share,
 * third-party sign-in), not the real services. Their base addresses are names written in the code
 * (login.example, cloud-drive.example, ...); the JVM's hosts file stubs/wbserv/hosts
 * (-Djdk.net.hosts.file) resolves them to this machine, where this server answers on port 443 over
 * TLS and hands each request to the stand-in of its host name. The key pair and certificate are
 * made once per process when it starts; they are written to a trust store that the JVM's trust
 * store property (javax.net.ssl.trustStore) names, so the app's HTTP clients trust them as a
 * device's clients trust its system store. socket.io connections go to the host's Messenger.
 * The launcher (AppHost's Host runner) starts and stops it around each test class.
 */
package wbserv;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import fi.iki.elonen.NanoWSD;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.x509.X509V3CertificateGenerator;

public class Servers extends NanoWSD {

    /** A host's stand-in: the answer to one request, a JSON-able object, a Reply or bytes. */
    interface Route {
        Object answer(Call call) throws IOException;
    }

    static final Gson GSON = new Gson();
    private static final char[] PASSWORD = "wbserv".toCharArray();
    private static KeyStore keys;
    private static Servers running;

    final Map<String, Route> routes = new HashMap<>();
    final Map<String, Messenger> messengers = new HashMap<>();
    /** The users the login stand-in signed in, by their access token; the other stand-ins check them. */
    final Map<String, LoginServer.Account> accounts = new ConcurrentHashMap<>();
    final LoginServer login = new LoginServer(this);
    final DriveServer drive = new DriveServer(this);
    final ConferenceServer conference = new ConferenceServer(this);
    final NoteServer note = new NoteServer(this);
    final OcrServer ocr = new OcrServer(this);
    final ShareServer share = new ShareServer(this);
    final ThirdSignIn third = new ThirdSignIn(this);

    Servers() throws Exception {
        super("127.0.0.1", 443);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys(), PASSWORD);
        makeSecure(makeSSLSocketFactory(keys(), kmf), null);
    }

    /** Starts the servers of this process, unless they run already. */
    public static synchronized void startRunning() {
        if (running == null) {
            if (System.getProperty("jdk.net.hosts.file") == null) {
                System.out.println("[wbserv] no hosts file (-Djdk.net.hosts.file=stubs/wbserv/hosts): stand-ins not started");
                return;
            }
            try {
                running = new Servers();
                running.start(0, true);
            } catch (Exception e) {
                throw new IllegalStateException("the whiteboard's server stand-ins could not start", e);
            }
            System.out.println("[wbserv] stand-ins listening on 127.0.0.1:443 for " + running.routes.keySet());
        }
    }

    public static synchronized void stopRunning() {
        if (running != null) {
            running.stop();
            running = null;
            System.out.println("[wbserv] stand-ins stopped");
        }
    }

    static Servers running() {
        if (running == null) {
            throw new IllegalStateException("the whiteboard's server stand-ins are not running");
        }
        return running;
    }

    /**
     * A start step: what a person does elsewhere (wb:scan=NAME confirms the shown login QR on a
     * phone, wb:note=TEXT sends a sticky note from the note page, wb:ocr=WORD is the word the OCR
     * service reads, wb:room=CODE/MEMBERS holds a shared board elsewhere, wb:drive=NAME:FILE puts the
 * file into NAME's cloud drive, as NAME's other device uploads it).
     */
    public static void step(String step) {
        String what = step.contains("=") ? step.substring(0, step.indexOf('=')) : step;
        String value = step.contains("=") ? step.substring(step.indexOf('=') + 1) : "";
        switch (what) {
            case "scan": running().login.confirm(value); break;
            case "note": running().note.send(value); break;
            case "ocr": running().ocr.expect(value); break;
            case "room": running().conference.hold(value.split("/")[0], Integer.parseInt(value.split("/")[1])); break;
            case "drive": try {
                    running().drive.put(value.substring(0, value.indexOf(':')), new File(value.substring(value.indexOf(':') + 1)));
                } catch (IOException e) {
                    throw new IllegalArgumentException("wb:" + step, e);
                }
                break;
            default: throw new IllegalArgumentException("unknown step wb:" + step);
        }
    }

    /** The key pair and self-signed certificate of every host name the stand-ins answer, made once. */
    private static synchronized KeyStore keys() throws Exception {
        if (keys != null) {
            return keys;
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        KeyPair pair = generator.generateKeyPair();
        X509V3CertificateGenerator cert = new X509V3CertificateGenerator();
        cert.setSerialNumber(BigInteger.valueOf(System.currentTimeMillis()));
        cert.setIssuerDN(new X500Principal("CN=whiteboard server stand-ins"));
        cert.setSubjectDN(new X500Principal("CN=whiteboard server stand-ins"));
        cert.setNotBefore(new Date(System.currentTimeMillis() - 3600_000L));
        cert.setNotAfter(new Date(System.currentTimeMillis() + 30 * 86400_000L));
        cert.setPublicKey(pair.getPublic());
        cert.setSignatureAlgorithm("SHA256withECDSA");
        // Every name of the hosts file but localhost.
        GeneralName[] names = Files.readAllLines(Paths.get(System.getProperty("jdk.net.hosts.file"))).stream()
                .filter(line -> !line.startsWith("#") && !line.isBlank())
                .flatMap(line -> java.util.Arrays.stream(line.trim().split("\\s+")).skip(1))
                .filter(name -> !name.equals("localhost"))
                .map(name -> new GeneralName(GeneralName.dNSName, name)).toArray(GeneralName[]::new);
        cert.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(names));
        X509Certificate certificate = cert.generate(pair.getPrivate());
        keys = KeyStore.getInstance("PKCS12");
        keys.load(null, null);
        keys.setKeyEntry("wbserv", pair.getPrivate(), PASSWORD, new X509Certificate[]{certificate});
        // The trust store: this certificate alone, named by the JVM's trust store property.
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("wbserv", certificate);
        File file = File.createTempFile("wbserv-trust", ".p12");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            trust.store(out, PASSWORD);
        }
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
        return keys;
    }

    /** Adds a stand-in for the host; the stand-ins of one host answer in turn (null: not its call). */
    void route(String host, Route route) {
        routes.merge(host, route, (first, next) -> call -> {
            Object answer = first.answer(call);
            return answer != null ? answer : next.answer(call);
        });
    }

    // region requests

    /** One request, as the stand-ins read it. */
    static final class Call {
        final String method;
        final String host;
        final String path;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> headers;
        /** Form fields (multipart or url-encoded, with the query's), and the files of a multipart body. */
        final Map<String, String> form = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        byte[] body = new byte[0];

        Call(IHTTPSession session) throws IOException {
            method = session.getMethod().name();
            headers = session.getHeaders();
            host = host(session);
            path = session.getUri();
            session.getParameters().forEach((k, v) -> query.put(k, v.isEmpty() ? "" : v.get(0)));
            String type = headers.getOrDefault("content-type", "");
            if (type.startsWith("multipart/") || type.startsWith("application/x-www-form-urlencoded")) {
                Map<String, String> temp = new HashMap<>();
                try {
                    session.parseBody(temp);
                } catch (ResponseException e) {
                    throw new IOException(e);
                }
                session.getParameters().forEach((k, v) -> form.put(k, v.isEmpty() ? "" : v.get(0)));
                for (Map.Entry<String, String> file : temp.entrySet()) {
                    files.put(file.getKey(), Files.readAllBytes(Paths.get(file.getValue())));
                }
            } else if (headers.containsKey("content-length")) {
                body = session.getInputStream().readNBytes(Integer.parseInt(headers.get("content-length")));
            }
        }

        JsonObject json() {
            try {
                JsonObject o = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
                return o == null ? new JsonObject() : o;
            } catch (RuntimeException e) {
                throw new Refusal(400, 400000000, "request body is not JSON");
            }
        }

        /** The bearer token of the Authorization header. */
        String bearer() {
            String auth = headers.getOrDefault("authorization", "");
            if (!auth.startsWith("Bearer ")) {
                throw new Refusal(401, 401000002, "bearer token missing");
            }
            return auth.substring(7).trim();
        }

        boolean is(String method, String pathPattern) {
            return this.method.equals(method) && path.matches(pathPattern);
        }

        /** The path's segment at this index (0 is the first after the leading slash). */
        String segment(int index) {
            return path.substring(1).split("/")[index];
        }
    }

    /** An answer with its own status and type, or raw bytes. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] bytes;

        Reply(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** A refusal the stand-in answers with its status and the ApiError JSON {"code", "message"}. */
    static final class Refusal extends RuntimeException {
        final int status;
        final int code;

        Refusal(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    @Override
    protected Response serveHttp(IHTTPSession session) {
        Object answer;
        int status = 200;
        String host = session.getHeaders().getOrDefault("host", "?");
        try {
            Call call = new Call(session);
            Route route = routes.get(call.host);
            if (route == null) {
                throw new Refusal(404, 404000000, "no stand-in for host " + call.host);
            }
            answer = route.answer(call);
            if (answer == null) {
                throw new Refusal(404, 404000000, "no such endpoint: " + call.method + " " + call.path);
            }
        } catch (Refusal r) {
            status = r.status;
            answer = map("code", r.code, "message", r.getMessage());
        } catch (Exception e) {
            status = 500;
            answer = map("code", 500000000, "message", String.valueOf(e));
        }
        Reply reply = answer instanceof Reply ? (Reply) answer
                : answer instanceof byte[] ? new Reply(status, "application/octet-stream", (byte[]) answer)
                : new Reply(status, "application/json;charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        System.out.println("[wbserv] " + session.getMethod() + " " + host + session.getUri() + " -> " + reply.status);
        return newFixedLengthResponse(Response.Status.lookup(reply.status), reply.type,
                new java.io.ByteArrayInputStream(reply.bytes), reply.bytes.length);
    }

    @Override
    public Response serve(IHTTPSession session) {
        // A web socket only where a messenger is; elsewhere the upgrade is an unknown endpoint.
        return isWebsocketRequested(session) && !messengers.containsKey(host(session)) ? serveHttp(session) : super.serve(session);
    }

    @Override
    protected WebSocket openWebSocket(IHTTPSession session) {
        return messengers.get(host(session)).connect(session);
    }

    private static String host(IHTTPSession session) {
        return session.getHeaders().getOrDefault("host", "").replaceFirst(":\\d+$", "");
    }

    // endregion

    static String id() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    static String string(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }
}
