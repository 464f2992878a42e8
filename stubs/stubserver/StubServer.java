// Stand-in for the app's REST server, its SQS queue and its S3 bucket (not the real service): a small HTTPS server on the JDK's HttpsServer.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves https://backend.example:8443/service/ (OAuth tokens, account, sync zips, patients, consent
 * OTPs, reports), the SQS queue and the S3 bucket named in seed/01-webConfiguration.json. Master
 * data, users and patients come from the seed folder; tokens, OTPs, zips, messages and objects are
 * kept in memory. OTPs go to the log in place of an e-mail or SMS.
 */
public class StubServer {

    public static final int PORT = 8443;
    static final String CLIENT_ID = "YOUR_CLIENT_ID";
    static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    static final char[] STORE_PASSWORD = "changeit".toCharArray();
    static final int PAGE_SIZE = 20;

    private final Path seed;
    private final long accessTokenMillis;
    private final HttpsServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis());

    /** Users by lower-case e-mail: {password, mustChangePassword, user}. */
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** Access token to {e-mail, expiry millis}. */
    private final Map<String, String[]> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, String> syncTokens = new ConcurrentHashMap<>();
    private final Map<String, String> resetOtps = new ConcurrentHashMap<>();
    /** Consent OTP id to {mobile number, OTP}. */
    private final Map<Long, String[]> consentOtps = new ConcurrentHashMap<>();
    /** Zips and reports made here, by file name. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, String> objectTypes = new ConcurrentHashMap<>();
    /** SQS messages as received: {message id, body, syncToken attribute, requestToken attribute, millis}. */
    private final List<String[]> messages = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> config = new TreeMap<>();
    private final JsonArray patients;
    private final JsonArray visits;

    public StubServer(Path seed, long accessTokenSeconds) throws Exception {
        this.seed = seed;
        this.accessTokenMillis = accessTokenSeconds * 1000L;
        for (JsonElement user : readArray("users.json")) {
            JsonObject entry = user.getAsJsonObject();
            users.put(entry.getAsJsonObject("user").get("email").getAsString().toLowerCase(), entry);
        }
        for (JsonElement row : readArray("01-webConfiguration.json")) {
            config.put(row.getAsJsonObject().get("key").getAsString(), row.getAsJsonObject().get("value").getAsString());
        }
        patients = readArray("patients.json");
        visits = readArray("patientVisits.json");
        Path objectDir = seed.resolve("objects");
        try (Stream<Path> walk = Files.walk(objectDir)) {
            for (Path file : walk.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String key = objectDir.relativize(file).toString().replace('\\', '/');
                objects.put(key, Files.readAllBytes(file));
                objectTypes.put(key, contentType(key));
            }
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(seed.resolveSibling("backend.p12"))) {
            keyStore.load(in, STORE_PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, STORE_PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    /** Arguments: [seed folder] [access token lifetime in seconds]. */
    public static void main(String[] args) throws Exception {
        Path seed = Paths.get(args.length > 0 ? args[0] : "stubs/stubserver/seed");
        new StubServer(seed, args.length > 1 ? Long.parseLong(args[1]) : 3600L).start();
    }

    public void start() {
        server.start();
        log("listening on https://backend.example:" + PORT + "/service/ with the seed in " + seed);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The SQS messages received so far: {message id, body, syncToken attribute, requestToken attribute, millis}. */
    public List<String[]> sqsMessages() {
        synchronized (messages) {
            return new ArrayList<>(messages);
        }
    }

    /** The keys of the S3 objects held so far. */
    public Set<String> objectKeys() {
        return new HashSet<>(objects.keySet());
    }

    private void handle(HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).split(":")[0];
        String path = ex.getRequestURI().getPath();
        try {
            // Only virtual-hosted bucket names reach s3. A path-style request, which S3 also
            // accepts, falls through to the other routes.
            if (host.equals(config.get("S3BucketName") + ".backend.example")) {
                s3(ex, path.substring(1));
            } else if (path.equals(pathOf(config.get("SQSQueueURL")))) {
                sqs(ex);
            } else if (path.startsWith("/service/")) {
                service(ex, path.substring("/service/".length()));
            } else {
                send(ex, 404, "text/plain", "Not found");
            }
        } catch (RuntimeException e) {
            log("failed " + ex.getRequestMethod() + " " + path + ": " + e);
            send(ex, 500, "text/plain", "Server error");
        } finally {
            ex.close();
        }
    }

    private void service(HttpExchange ex, String path) throws IOException {
        switch (path) {
            case "oauth/token":
                token(ex);
                return;
            case "api/account/login-fail":
                log("failed login for " + body(ex).trim());
                send(ex, 401, "text/plain", "Invalid username or password");
                return;
            case "api/account/reset-password/init":
                initReset(ex);
                return;
            case "api/account/reset-password/finish":
                finishReset(ex);
                return;
            case "patient_consent.html":
                send(ex, 200, contentType(path), "<!DOCTYPE html><title>Consent</title><h1>Consent</h1>"
                        + "<p>I agree that the health educator records my details and answers for this programme.</p>");
                return;
            case "privacy_policy.html":
                send(ex, 200, contentType(path), "<!DOCTYPE html><title>Privacy Policy</title><h1>Privacy Policy</h1>"
                        + "<p>Patient details are used only for this programme and are not shared outside it.</p>");
                return;
            default:
                break;
        }
        if (path.startsWith("files/")) {
            byte[] file = files.get(path.substring("files/".length()));
            if (file == null) {
                send(ex, 404, "text/plain", "Not found");
            } else {
                send(ex, 200, contentType(path), file);
            }
            return;
        }
        String email = authorise(ex);
        if (email == null) {
            send(ex, 401, "application/json", "{\"error\":\"invalid_token\",\"error_description\":\"Access token expired or unknown\"}");
            return;
        }
        switch (path) {
            case "api/v1/sync-data":
                syncData(ex, email);
                break;
            case "api/v1/diff-data":
                diffData(ex, email, false);
                break;
            case "api/v2/update-data":
                diffData(ex, email, true);
                break;
            case "api/v1/ack-data":
                ackData(ex);
                break;
            case "api/account/change-password":
                changePassword(ex, email);
                break;
            case "api/v1/search-patient":
                searchPatients(ex);
                break;
            case "api/v1/get-patient-visit":
                patientVisits(ex);
                break;
            case "api/v1/patient-consent-otp":
                consentOtp(ex);
                break;
            case "api/v1/patient-consent-verify-otp":
                verifyConsentOtp(ex);
                break;
            case "api/report/v1/educator-monthly-report":
                monthlyReport(ex, email);
                break;
            default:
                send(ex, 404, "text/plain", "Not found");
        }
    }

    // OAuth: password and refresh_token grants for this app's client only.
    private void token(HttpExchange ex) throws IOException {
        Map<String, String> form = form(body(ex));
        if (!CLIENT_ID.equals(form.get("client_id")) || !CLIENT_SECRET.equals(form.get("client_secret"))) {
            send(ex, 401, "application/json", "{\"error\":\"invalid_client\",\"error_description\":\"Bad client credentials\"}");
            return;
        }
        String email;
        String refreshToken;
        if ("password".equals(form.get("grant_type"))) {
            email = String.valueOf(form.get("username")).toLowerCase();
            JsonObject user = users.get(email);
            if (user == null || !user.get("password").getAsString().equals(form.get("password"))) {
                send(ex, 400, "application/json", "{\"error\":\"invalid_grant\",\"error_description\":\"Bad credentials\"}");
                return;
            }
            refreshToken = newToken();
            refreshTokens.put(refreshToken, email);
        } else if ("refresh_token".equals(form.get("grant_type"))) {
            refreshToken = String.valueOf(form.get("refresh_token"));
            email = refreshTokens.get(refreshToken);
            if (email == null) {
                send(ex, 400, "application/json", "{\"error\":\"invalid_grant\",\"error_description\":\"Invalid refresh token\"}");
                return;
            }
        } else {
            send(ex, 400, "application/json", "{\"error\":\"unsupported_grant_type\"}");
            return;
        }
        String accessToken = newToken();
        accessTokens.put(accessToken, new String[]{email, String.valueOf(System.currentTimeMillis() + accessTokenMillis)});
        JsonObject reply = new JsonObject();
        reply.addProperty("access_token", accessToken);
        reply.addProperty("token_type", "bearer");
        reply.addProperty("refresh_token", refreshToken);
        reply.addProperty("expires_in", accessTokenMillis / 1000L);
        reply.addProperty("scope", "read write");
        log("token (" + form.get("grant_type") + ") for " + email);
        send(ex, 200, "application/json", reply.toString());
    }

    /** The e-mail of a live access token in "Authorization: <type> <token>", else null. */
    private String authorise(HttpExchange ex) {
        String[] header = String.valueOf(ex.getRequestHeaders().getFirst("Authorization")).trim().split(" ");
        String[] session = accessTokens.get(header[header.length - 1]);
        if (session == null) {
            return null;
        }
        if (Long.parseLong(session[1]) < System.currentTimeMillis()) {
            accessTokens.remove(header[header.length - 1]);
            return null;
        }
        return session[0];
    }

    private void initReset(HttpExchange ex) throws IOException {
        String email = body(ex).trim().toLowerCase();
        if (!users.containsKey(email)) {
            send(ex, 400, "text/plain", "\"E-mail not registered\"");
            return;
        }
        String otp = otp();
        resetOtps.put(otp, email);
        log("reset-password OTP for " + email + ": " + otp);
        send(ex, 200, "text/plain", "\"OTP sent\"");
    }

    private void finishReset(HttpExchange ex) throws IOException {
        JsonObject request = JsonParser.parseString(body(ex)).getAsJsonObject();
        String key = request.has("key") ? request.get("key").getAsString() : "";
        String newPassword = chars(request.get("newPassword"));
        String email = resetOtps.get(key);
        if (email == null) {
            send(ex, 400, "application/json", "{\"errorCode\":3201,\"errorMessage\":\"The OTP is wrong\"}");
        } else if (newPassword.length() < 8) {
            send(ex, 400, "application/json", "{\"errorCode\":3202,\"errorMessage\":\"The password needs at least 8 characters\"}");
        } else {
            resetOtps.remove(key);
            users.get(email).addProperty("password", newPassword);
            log("password reset for " + email);
            send(ex, 200, "application/json", new byte[0]);
        }
    }

    private void changePassword(HttpExchange ex, String email) throws IOException {
        JsonObject request = JsonParser.parseString(body(ex)).getAsJsonObject();
        JsonObject user = users.get(email);
        String newPassword = chars(request.get("newPassword"));
        if (!user.get("password").getAsString().equals(chars(request.get("oldPassword"))) || newPassword.length() < 8) {
            send(ex, 400, "application/json", "{\"errorCode\":400,\"errorMessage\":\"Wrong old password or too short a new one\"}");
            return;
        }
        user.addProperty("password", newPassword);
        user.addProperty("mustChangePassword", false);
        log("password changed for " + email);
        send(ex, 200, "application/json", new byte[0]);
    }

    // Sync: 303 with the URL of a zip of <n>.json entries {"type": ..., "data": [...]}.
    private void syncData(HttpExchange ex, String email) throws IOException {
        body(ex);
        if (users.get(email).get("mustChangePassword").getAsBoolean()) {
            send(ex, 403, "text/plain", "Password change required");
            return;
        }
        String syncToken = newToken();
        syncTokens.put(email, syncToken);
        sendZip(ex, email, 0L, syncToken);
    }

    /**
     * Differential download (and data update, which sends everything): what changed in the seed
     * since lastDifferentialTime. A device whose sync token is not the user's current one is told
     * to provision again (403).
     */
    private void diffData(HttpExchange ex, String email, boolean everything) throws IOException {
        JsonObject request = JsonParser.parseString(body(ex)).getAsJsonObject();
        String syncToken = syncTokens.get(email);
        if (syncToken == null || !request.has("syncToken") || !syncToken.equals(request.get("syncToken").getAsString())) {
            send(ex, 403, "text/plain", "Device not provisioned");
            return;
        }
        long since = everything || !request.has("lastDifferentialTime") ? 0L : request.get("lastDifferentialTime").getAsLong();
        sendZip(ex, email, since, syncToken);
    }

    /** Acknowledgements: SQS bodies cannot be read here, so no element is acknowledged. */
    private void ackData(HttpExchange ex) throws IOException {
        body(ex);
        List<JsonObject> entries = new ArrayList<>();
        entries.add(entry("syncPacket", new JsonArray()));
        entries.add(entry("serverTime", single(System.currentTimeMillis())));
        redirectToZip(ex, entries);
    }

    private void sendZip(HttpExchange ex, String email, long since, String syncToken) throws IOException {
        List<JsonObject> entries = new ArrayList<>();
        if (Files.getLastModifiedTime(seed.resolve("users.json")).toMillis() > since) {
            JsonArray user = new JsonArray();
            user.add(users.get(email).get("user"));
            entries.add(entry("userDetail", user));
        }
        entries.add(entry("syncToken", single(syncToken)));
        try (Stream<Path> list = Files.list(seed)) {
            for (Path file : list.sorted().collect(Collectors.toList())) {
                String name = file.getFileName().toString();
                if (name.matches("\\d+-\\w+\\.json") && Files.getLastModifiedTime(file).toMillis() > since) {
                    entries.add(entry(name.substring(name.indexOf('-') + 1, name.length() - 5), readArray(name)));
                }
            }
        }
        entries.add(entry("serverTime", single(System.currentTimeMillis())));
        redirectToZip(ex, entries);
    }

    private void redirectToZip(HttpExchange ex, List<JsonObject> entries) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < entries.size(); i++) {
                zip.putNextEntry(new ZipEntry(i + ".json"));
                zip.write(entries.get(i).toString().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        String name = UUID.randomUUID() + ".zip";
        files.put(name, bytes.toByteArray());
        log("zip " + name + " with " + entries.size() + " entries");
        send(ex, 303, "text/plain", fileUrl(ex, name));
    }

    private void searchPatients(HttpExchange ex) throws IOException {
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        String text = String.valueOf(query.get("phoneNumber")).trim();
        JsonArray found = new JsonArray();
        for (JsonElement patient : patients) {
            JsonObject row = patient.getAsJsonObject();
            if (text.equals(row.get("mobileNumber").getAsString()) || text.equalsIgnoreCase(row.get("code").getAsString())) {
                found.add(row);
            }
        }
        send(ex, 200, "application/json", page(found, query.get("offset")).toString());
    }

    private void patientVisits(HttpExchange ex) throws IOException {
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        JsonArray found = new JsonArray();
        for (JsonElement visit : visits) {
            if (visit.getAsJsonObject().getAsJsonObject("patient").get("serverId").getAsString().equals(query.get("id"))) {
                found.add(visit);
            }
        }
        send(ex, 200, "application/json", page(found, query.get("offset")).toString());
    }

    private void consentOtp(HttpExchange ex) throws IOException {
        JsonObject request = JsonParser.parseString(body(ex)).getAsJsonObject();
        String mobile = request.has("phoneNumber") ? request.get("phoneNumber").getAsString() : "";
        if (!mobile.matches("\\d{10}")) {
            send(ex, 400, "application/json", "{\"otpStatus\":\"failed\"}");
            return;
        }
        long id = ids.incrementAndGet();
        // the consent dialog has four OTP digit fields
        String otp = String.format("%04d", random.nextInt(10_000));
        consentOtps.put(id, new String[]{mobile, otp});
        log("consent OTP for " + mobile + ": " + otp);
        JsonObject reply = new JsonObject();
        reply.addProperty("id", id);
        reply.addProperty("mobileNumber", mobile);
        reply.addProperty("registrationTime", System.currentTimeMillis());
        reply.addProperty("otpStatus", "sent");
        send(ex, 200, "application/json", reply.toString());
    }

    private void verifyConsentOtp(HttpExchange ex) throws IOException {
        JsonObject request = JsonParser.parseString(body(ex)).getAsJsonObject();
        String[] sent = request.has("id") ? consentOtps.get(request.get("id").getAsLong()) : null;
        if (sent != null && request.has("otp") && sent[1].equals(request.get("otp").getAsString())) {
            consentOtps.remove(request.get("id").getAsLong());
            send(ex, 200, "application/json", "{\"otpStatus\":\"verified\"}");
        } else {
            send(ex, 400, "application/json", "{\"otpStatus\":\"wrong\"}");
        }
    }

    /** This month for the educator: the patients linked to them, their visits and the packets received from the user. */
    private void monthlyReport(HttpExchange ex, String email) throws IOException {
        JsonObject user = users.get(email).getAsJsonObject("user");
        long educatorId = user.get("serverId").getAsLong();
        YearMonth month = YearMonth.now();
        long from = month.atDay(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        StringBuilder rows = new StringBuilder();
        int visitCount = 0;
        for (JsonElement element : patients) {
            JsonObject patient = element.getAsJsonObject();
            boolean linked = false;
            for (JsonElement educator : patient.getAsJsonArray("associatedEducatorList")) {
                linked |= educator.getAsJsonObject().get("serverId").getAsLong() == educatorId;
            }
            if (!linked) {
                continue;
            }
            int count = 0;
            for (JsonElement visit : visits) {
                JsonObject row = visit.getAsJsonObject();
                if (row.getAsJsonObject("patient").get("serverId").equals(patient.get("serverId"))
                        && row.get("dateOfVisit").getAsLong() >= from) {
                    count++;
                }
            }
            visitCount += count;
            rows.append("<tr><td>").append(patient.get("code").getAsString()).append("</td><td>")
                    .append(patient.get("firstName").getAsString()).append(' ').append(patient.get("lastName").getAsString())
                    .append("</td><td>").append(count).append("</td></tr>");
        }
        String syncToken = syncTokens.get(email);
        long packets;
        synchronized (messages) {
            packets = messages.stream().filter(m -> m[2].equals(syncToken) && Long.parseLong(m[4]) >= from).count();
        }
        String html = "<html><body><h1>Monthly report " + month + "</h1><p>" + user.get("firstName").getAsString() + " "
                + user.get("lastName").getAsString() + " (" + user.get("code").getAsString() + ")</p>"
                + "<table><tr><th>Patient</th><th>Name</th><th>Visits</th></tr>" + rows + "</table>"
                + "<p>Visits: " + visitCount + "</p><p>Packets received: " + packets + "</p></body></html>";
        String name = "report-" + UUID.randomUUID() + ".html";
        files.put(name, html.getBytes(StandardCharsets.UTF_8));
        send(ex, 200, "application/json", gson.toJson(fileUrl(ex, name)));
    }

    // SQS SendMessage (query protocol): keeps the message, answers with its id and the MD5s.
    private void sqs(HttpExchange ex) throws IOException {
        Map<String, String> form = form(body(ex));
        // Only the access key id is compared and the request signature is not checked, where SQS
        // rejects a request whose signature does not match.
        if (!config.get("AWSAccessKey").equals(accessKeyOf(ex))) {
            send(ex, 403, "text/xml", awsError("Sender", "InvalidClientTokenId", "The security token included in the request is invalid."));
            return;
        }
        // Any action but SendMessage is refused here, where SQS also serves receiving, deleting
        // and queue management.
        if (!"SendMessage".equals(form.get("Action"))) {
            send(ex, 400, "text/xml", awsError("Sender", "InvalidAction", "Only SendMessage is served here."));
            return;
        }
        Map<String, String[]> attributes = new TreeMap<>();
        for (int i = 1; form.containsKey("MessageAttribute." + i + ".Name"); i++) {
            String prefix = "MessageAttribute." + i + ".Value.";
            attributes.put(form.get("MessageAttribute." + i + ".Name"), new String[]{form.get(prefix + "DataType"),
                    form.get(prefix + "StringValue"), form.get(prefix + "BinaryValue")});
        }
        // A missing MessageBody is stored as the text "null", where SQS refuses a SendMessage
        // without a body.
        String body = String.valueOf(form.get("MessageBody"));
        String id = UUID.randomUUID().toString();
        String syncToken = attributes.containsKey("syncToken") ? attributes.get("syncToken")[1] : "";
        String requestToken = attributes.containsKey("requestToken") ? attributes.get("requestToken")[1] : "";
        // The message is only kept in this list for sqsMessages and the monthly report. It is
        // never delivered or expired, unlike a queue message, which SQS drops after its retention
        // period.
        messages.add(new String[]{id, body, String.valueOf(syncToken), String.valueOf(requestToken),
                String.valueOf(System.currentTimeMillis())});
        log("SQS message " + id + " (requestToken " + requestToken + ", " + body.length() + " characters)");
        String xml = "<SendMessageResponse xmlns=\"http://queue.amazonaws.com/doc/2012-11-05/\"><SendMessageResult>"
                + "<MD5OfMessageBody>" + md5(body.getBytes(StandardCharsets.UTF_8)) + "</MD5OfMessageBody>"
                + (attributes.isEmpty() ? "" : "<MD5OfMessageAttributes>" + attributesMd5(attributes) + "</MD5OfMessageAttributes>")
                + "<MessageId>" + id + "</MessageId></SendMessageResult><ResponseMetadata><RequestId>"
                + UUID.randomUUID() + "</RequestId></ResponseMetadata></SendMessageResponse>";
        send(ex, 200, "text/xml", xml);
    }

    /** MD5 over the attributes sorted by name, each as length-prefixed name, type, transport flag and value. */
    private static String attributesMd5(Map<String, String[]> attributes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, String[]> attribute : attributes.entrySet()) {
            String[] value = attribute.getValue();
            lengthPrefixed(out, attribute.getKey().getBytes(StandardCharsets.UTF_8));
            lengthPrefixed(out, value[0].getBytes(StandardCharsets.UTF_8));
            boolean binary = value[0].startsWith("Binary");
            out.write(binary ? 2 : 1);
            lengthPrefixed(out, binary ? Base64.getDecoder().decode(value[2]) : value[1].getBytes(StandardCharsets.UTF_8));
        }
        return md5(out.toByteArray());
    }

    private static void lengthPrefixed(ByteArrayOutputStream out, byte[] bytes) {
        out.write(ByteBuffer.allocate(4).putInt(bytes.length).array(), 0, 4);
        out.write(bytes, 0, bytes.length);
    }

    // S3 PutObject / GetObject on the bucket's virtual host; the ETag is the MD5 of the object.
    private void s3(HttpExchange ex, String key) throws IOException {
        String authorization = ex.getRequestHeaders().getFirst("Authorization");
        // A request with no Authorization header passes, and for one that has it only the key id
        // is compared. S3 checks the signature and refuses anonymous access unless the bucket
        // allows it.
        if (authorization != null && !config.get("AWSAccessKey").equals(accessKeyOf(ex))) {
            send(ex, 403, "application/xml", s3Error("InvalidAccessKeyId", "The AWS access key Id you provided does not exist.", key));
            return;
        }
        if ("PUT".equals(ex.getRequestMethod())) {
            byte[] data = ex.getRequestBody().readAllBytes();
            String sha = ex.getRequestHeaders().getFirst("x-amz-content-sha256");
            // Chunk signatures are dropped unchecked, where S3 verifies each one.
            if (sha != null && sha.startsWith("STREAMING-")) {
                data = unchunk(data);
            }
            objects.put(key, data);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            // Without a Content-Type the type is guessed from the key's ending, where S3 stores
            // binary/octet-stream.
            objectTypes.put(key, type != null ? type : contentType(key));
            log("S3 put " + key + " (" + data.length + " bytes)");
            ex.getResponseHeaders().set("ETag", "\"" + md5(data) + "\"");
            ex.sendResponseHeaders(200, -1);
            return;
        }
        // Every method other than PUT reads the object, so a DELETE or POST returns it and removes
        // nothing, unlike S3.
        byte[] data = objects.get(key);
        if (data == null) {
            send(ex, 404, "application/xml", s3Error("NoSuchKey", "The specified key does not exist.", key));
            return;
        }
        ex.getResponseHeaders().set("ETag", "\"" + md5(data) + "\"");
        // The whole object is sent whatever Range header came with the request, where S3 answers a
        // range with 206 and just those bytes.
        send(ex, 200, objectTypes.get(key), "HEAD".equals(ex.getRequestMethod()) ? new byte[0] : data);
    }

    /** Body of an aws-chunked upload: "<hex size>;chunk-signature=...\r\n<data>\r\n" until a chunk of 0. */
    private static byte[] unchunk(byte[] chunked) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int at = 0;
        while (at < chunked.length) {
            int lineEnd = at;
            while (chunked[lineEnd] != '\r') {
                lineEnd++;
            }
            int size = Integer.parseInt(new String(chunked, at, lineEnd - at, StandardCharsets.US_ASCII).split(";")[0], 16);
            if (size == 0) {
                break;
            }
            out.write(chunked, lineEnd + 2, size);
            at = lineEnd + 2 + size + 2;
        }
        return out.toByteArray();
    }

    /** The access key id in "AWS4-HMAC-SHA256 Credential=<key>/<date>/..." (or "AWS <key>:..."). */
    private static String accessKeyOf(HttpExchange ex) {
        String authorization = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
        int credential = authorization.indexOf("Credential=");
        if (credential >= 0) {
            return authorization.substring(credential + "Credential=".length()).split("/")[0];
        }
        return authorization.startsWith("AWS ") ? authorization.substring(4).split(":")[0] : "";
    }

    private static String awsError(String type, String code, String message) {
        return "<ErrorResponse><Error><Type>" + type + "</Type><Code>" + code + "</Code><Message>" + message
                + "</Message></Error><RequestId>" + UUID.randomUUID() + "</RequestId></ErrorResponse>";
    }

    private static String s3Error(String code, String message, String key) {
        return "<Error><Code>" + code + "</Code><Message>" + message + "</Message><Key>" + key + "</Key><RequestId>"
                + UUID.randomUUID() + "</RequestId></Error>";
    }

    private JsonArray readArray(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(seed.resolve(name)), StandardCharsets.UTF_8)).getAsJsonArray();
    }

    private static JsonObject entry(String type, JsonArray data) {
        JsonObject entry = new JsonObject();
        entry.addProperty("type", type);
        entry.add("data", data);
        return entry;
    }

    private static JsonArray single(Object value) {
        JsonArray array = new JsonArray();
        if (value instanceof Number) {
            array.add((Number) value);
        } else {
            array.add(String.valueOf(value));
        }
        return array;
    }

    private static JsonArray page(JsonArray rows, String offset) {
        int from = offset != null && offset.matches("\\d+") ? Integer.parseInt(offset) : 0;
        JsonArray page = new JsonArray();
        for (int i = from; i < rows.size() && i < from + PAGE_SIZE; i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    /** A char[] as Gson writes it: an array of one-character strings. */
    private static String chars(JsonElement element) {
        StringBuilder text = new StringBuilder();
        if (element != null && element.isJsonArray()) {
            for (JsonElement c : element.getAsJsonArray()) {
                text.append(c.getAsString());
            }
        }
        return text.toString();
    }

    private static String fileUrl(HttpExchange ex, String name) {
        return "https://" + ex.getRequestHeaders().getFirst("Host") + "/service/files/" + name;
    }

    private static String pathOf(String url) {
        return url.replaceFirst("^https?://[^/]+", "");
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new TreeMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                fields.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static String contentType(String name) {
        if (name.endsWith(".zip")) {
            return "application/zip";
        }
        if (name.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        return name.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        send(ex, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private String otp() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void log(String message) {
        System.out.println("[stub-server] " + message);
    }
}
