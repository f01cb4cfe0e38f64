/*
 * Replacement for the app's backend server: a small HTTP server on 127.0.0.1 built on the JDK's
 * com.sun.net.httpserver and Gson. Every app call is a POST with the route in "?_r=" and a JSON
 * body; the answer has the GenericApiResponse shape (ErrorYN, Message, status, Data, ...). The
 * accounts and content come from a data file (stubs/backend-data.json); every change is kept in
 * memory while the server runs. GET /quiz, /error, /session-expired and /update serve tiny pages.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** Routes answered without a sign-in token. */
    private static final Set<String> PUBLIC_ROUTES = new HashSet<>(Arrays.asList(
            "f_login", "forgotpassword", "latest_version", "global_resource", "exception_log"));
    /** Routes that need the "token" header of a signed-in faculty. */
    private static final Set<String> SIGNED_IN_ROUTES = new HashSet<>(Arrays.asList(
            "logout", "mobile_configuration", "fct_batch", "discuss_with_batch", "fct_group", "bgs",
            "usrRegst", "discuss_with_student", "click_strm", "fct_schedule_activities",
            "close_schedule_session", "faculty_quiz", "fct_notifications", "fct_update_notification",
            "fct_notification_count", "fct_save_notification_id", "fct_get_removed_user_details",
            "fct_add_user_to_group", "fct_remove_user_group"));
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH);
    private static final DateTimeFormatter EXPIRY = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject data;
    private final Map<String, JsonObject> sessions = new HashMap<>();  // sign-in token -> user
    private final Map<String, JsonObject> quizzes = new HashMap<>();   // quiz token -> {batch, expires}
    private final Map<String, List<JsonElement>> received = new HashMap<>();
    private HttpServer http;
    private ExecutorService executor;
    private int nextGroupId = 6001;

    private BackendServer(JsonObject data) {
        this.data = data;
        normalize();
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free port) with the given data file. */
    public static BackendServer start(int port, String dataFile) throws IOException {
        JsonObject data;
        try (Reader in = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        }
        BackendServer server = new BackendServer(data);
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.executor);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer server = start(port, args.length > 1 ? args[1] : "stubs/backend-data.json");
        System.out.println("Backend listening on " + server.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address to give the app, ending with "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Bodies accepted on a route, in order; a JSON array body adds each of its elements. */
    public synchronized List<JsonElement> received(String route) {
        List<JsonElement> list = received.get(route);
        return list == null ? new ArrayList<JsonElement>() : new ArrayList<>(list);
    }

    /** Changes the version that latest_version reports. */
    public synchronized void setLatestVersion(String version) {
        data.addProperty("latestVersion", version);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String base = "http://" + (ex.getRequestHeaders().getFirst("Host") != null
                    ? ex.getRequestHeaders().getFirst("Host") : "127.0.0.1:" + port()) + "/";
            if ("GET".equals(ex.getRequestMethod())) {
                page(ex, base);
                return;
            }
            String route = query(ex, "_r");
            JsonElement body;
            try (Reader in = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
                body = new JsonParser().parse(in);
            }
            String answer;
            synchronized (this) {
                JsonObject out = "POST".equals(ex.getRequestMethod()) && route != null
                        ? dispatch(route, body, ex.getRequestHeaders().getFirst("token"), base) : null;
                answer = out == null ? null : gson.toJson(out);
            }
            if (answer == null) {
                send(ex, 404, "text/plain", "Unknown route");
            } else {
                send(ex, 200, "application/json; charset=utf-8", answer);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", "Server error: " + e);
        } finally {
            ex.close();
        }
    }

    private void page(HttpExchange ex, String base) throws IOException {
        String path = ex.getRequestURI().getPath();
        String title;
        if ("/quiz".equals(path)) {
            String token = ex.getRequestHeaders().getFirst("token") != null
                    ? ex.getRequestHeaders().getFirst("token") : query(ex, "token");
            JsonObject quiz;
            synchronized (this) {
                quiz = token == null ? null : quizzes.get(token);
            }
            if (quiz == null || quiz.get("expires").getAsLong() <= System.currentTimeMillis()) {
                ex.getResponseHeaders().set("Location", base + "session-expired");
                send(ex, 302, "text/plain", "");
                return;
            }
            title = "Faculty quiz for batch " + quiz.get("batch").getAsString();
        } else if ("/error".equals(path)) {
            title = "Something went wrong";
        } else if ("/session-expired".equals(path)) {
            title = "Your quiz session has expired";
        } else if ("/update".equals(path)) {
            title = "App update, version " + data.get("latestVersion").getAsString();
        } else {
            send(ex, 404, "text/plain", "Not found");
            return;
        }
        send(ex, 200, "text/html; charset=utf-8",
                "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>");
    }

    private static String query(HttpExchange ex, String name) throws IOException {
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                }
            }
        }
        return null;
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    // ---------------------------------------------------------------- routes

    /** Returns the answer, or null for an unknown route (HTTP 404). */
    private JsonObject dispatch(String route, JsonElement body, String token, String base) throws IOException {
        JsonObject in = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        JsonObject user = token == null ? null : sessions.get(token);
        if (PUBLIC_ROUTES.contains(route)) {
            record(route, body);
        } else if (!SIGNED_IN_ROUTES.contains(route)) {
            return null;
        } else if (user == null) {
            return answer("Y", 4, "Your session has expired. Please sign in again.");
        } else {
            record(route, body);
        }
        switch (route) {
            case "f_login": return login(in);
            case "forgotpassword": return forgotPassword(in);
            case "latest_version": return latestVersion(base);
            case "global_resource": return globalResource(in);
            case "logout": sessions.remove(token); return ok();
            case "mobile_configuration": return mobileConfiguration(base);
            case "fct_batch": return batches(user, in);
            case "discuss_with_batch": return batchGroup(user, in, false);
            case "fct_group": return batchGroup(user, in, true);
            case "bgs": return students(user, in);
            case "usrRegst": return chatRegistration(user, in);
            case "fct_schedule_activities": return schedule(user, in);
            case "close_schedule_session": return closeSession(user, in);
            case "faculty_quiz": return quiz(user, in, base);
            case "fct_notifications": return notifications(user, in);
            case "fct_update_notification": return markRead(user, in);
            case "fct_notification_count": return notificationCount(user, in);
            case "fct_get_removed_user_details": return removedMembers(user, in);
            case "fct_add_user_to_group": return addMembers(user, body);
            case "fct_remove_user_group": return removeMember(user, in);
            default: return ok(); // exception_log, click_strm, discuss_with_student, fct_save_notification_id: recorded
        }
    }

    private JsonObject login(JsonObject in) {
        JsonObject user = findUser(str(in, "UserName"), str(in, "CenterCode"));
        if (user == null || !str(user, "password").equals(str(in, "Password"))) {
            return answer("Y", 0, "Incorrect faculty ID or password.");
        }
        JsonObject d = new JsonObject();
        d.addProperty("login_id", str(user, "loginId"));
        d.addProperty("usr_empl_nm", str(user, "name"));
        d.addProperty("email_id", str(user, "email"));
        d.addProperty("usr_empl_cd", str(user, "employeeCode"));
        d.addProperty("src_icd", str(user, "centerCode"));
        d.addProperty("psswrd", str(user, "password"));
        d.addProperty("w_rgncd", str(user, "region"));
        if (user.has("chat")) {
            d.add("ApplogicData", user.get("chat"));
        }
        if (!str(user, "brandingImageUrl").isEmpty()) {
            d.addProperty("BrandingImageURL", str(user, "brandingImageUrl"));
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        JsonObject out = ok();
        out.add("Data", d);
        out.addProperty("token", token);
        return out;
    }

    private JsonObject forgotPassword(JsonObject in) {
        JsonObject user = findUser(str(in, "UserName"), str(in, "CenterCode"));
        if (user == null) {
            return answer("Y", 0, "No faculty account matches this faculty ID and center code.");
        }
        String email = str(user, "email");
        return answer("N", 1, "Password reset instructions have been sent to "
                + email.replaceAll("(?<=^.).*(?=@)", "***") + ".");
    }

    private JsonObject latestVersion(String base) {
        JsonObject v = new JsonObject();
        v.addProperty("Version", str(data, "latestVersion"));
        v.addProperty("AppUpdateURL", str(data, "appUpdateUrl").replace("{base}", base));
        JsonObject out = ok();
        out.add("appVersion", v);
        return out;
    }

    private JsonObject globalResource(JsonObject in) {
        JsonElement list = data.getAsJsonObject("resources").get(str(in, "ApplicationType"));
        return withData(list == null ? new JsonArray() : list);
    }

    private JsonObject mobileConfiguration(String base) {
        return withData(new JsonParser().parse(
                gson.toJson(data.get("mobileConfiguration")).replace("{base}", base)));
    }

    private JsonObject batches(JsonObject user, JsonObject in) {
        if (!str(in, "FacultyCode").isEmpty() && !str(in, "FacultyCode").equals(str(user, "employeeCode"))
                || !str(in, "centercode").isEmpty() && !str(in, "centercode").equalsIgnoreCase(str(user, "centerCode"))) {
            return answer("Y", 0, "The faculty or center code does not belong to the signed-in faculty.");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : user.getAsJsonArray("batches")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            for (String key : new String[]{"BatchCode", "SemesterCode", "Semesterversion",
                    "SemesterDescription", "StartDate", "EndDate", "StartTime", "EndTime"}) {
                o.add(key, b.get(key));
            }
            o.addProperty("WeekScheduleDays", weekDays(str(b, "WeekScheduleDays")));
            list.add(o);
        }
        JsonObject out = ok();
        out.add("batchcode", list);
        return out;
    }

    /** Answers the batch's chat group; with create, a batch without a group gets a new one. */
    private JsonObject batchGroup(JsonObject user, JsonObject in, boolean create) {
        JsonObject batch = findBatch(user, in);
        if (batch == null) {
            return answer("Y", 0, "Batch not found.");
        }
        if (!batch.has("group")) {
            if (!create) {
                return answer("Y", 0, "No discussion group exists for this batch yet.");
            }
            JsonObject group = new JsonObject();
            group.addProperty("GroupID", String.valueOf(nextGroupId++));
            group.addProperty("GroupName", str(batch, "BatchCode") + " Discussion");
            JsonArray members = new JsonArray();
            for (JsonElement s : batch.getAsJsonArray("students")) {
                JsonObject m = new JsonObject();
                m.add("CustomerID", s.getAsJsonObject().get("UserId"));
                m.add("Name", s.getAsJsonObject().get("Name"));
                members.add(m);
            }
            group.add("members", members);
            group.add("removed", new JsonArray());
            batch.add("group", group);
        }
        JsonObject groupData = new JsonObject();
        groupData.add("GroupID", batch.getAsJsonObject("group").get("GroupID"));
        groupData.add("GroupName", batch.getAsJsonObject("group").get("GroupName"));
        JsonObject out = ok();
        out.add("GroupData", groupData);
        return out;
    }

    private JsonObject students(JsonObject user, JsonObject in) {
        JsonObject batch = findBatch(user, in);
        return batch == null ? answer("Y", 0, "Batch not found.") : withData(batch.get("students"));
    }

    private JsonObject chatRegistration(JsonObject user, JsonObject in) {
        if (!str(in, "customerId").isEmpty() && !str(in, "customerId").equals(str(user, "employeeCode"))) {
            return answer("Y", 0, "The customer id does not belong to the signed-in faculty.");
        }
        if (!user.has("chat")) {
            String code = str(user, "employeeCode").toLowerCase(Locale.ENGLISH);
            JsonObject chat = new JsonObject();
            chat.addProperty("UserId", code);
            chat.addProperty("Password", UUID.randomUUID().toString().substring(0, 12));
            chat.addProperty("DeviceKey", UUID.randomUUID().toString());
            chat.addProperty("UserKey", UUID.randomUUID().toString());
            user.add("chat", chat);
        }
        return withData(user.get("chat"));
    }

    /** Sessions within scheduleDays of today, each Completed (closed or past), Current or Upcoming. */
    private JsonObject schedule(JsonObject user, JsonObject in) {
        JsonObject batch = findBatch(user, in);
        if (batch == null) {
            return answer("Y", 0, "Batch not found.");
        }
        int window = str(in, "scheduleDays").matches("\\d+") ? Integer.parseInt(str(in, "scheduleDays")) : 7;
        LocalDate today = LocalDate.now();
        JsonArray list = new JsonArray();
        for (JsonElement e : batch.getAsJsonArray("sessions")) {
            JsonObject s = e.getAsJsonObject();
            LocalDate day = sessionDay(s);
            if (Math.abs(day.toEpochDay() - today.toEpochDay()) > window) {
                continue;
            }
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> field : s.entrySet()) {
                if (!field.getKey().matches("(planned|revised|completed)Date")) {
                    o.add(field.getKey(), field.getValue());
                }
            }
            o.addProperty("btch_cd", str(batch, "BatchCode"));
            o.addProperty("smstr_cd", str(batch, "SemesterCode"));
            o.addProperty("CourseName", str(batch, "SemesterDescription"));
            o.addProperty("plnnd_sssn_dt", str(s, "plannedDate") + "T00:00:00");
            if (s.has("revisedDate")) {
                o.addProperty("rvisd_sssn_dt", str(s, "revisedDate") + "T00:00:00");
            }
            o.addProperty("sssn_activity_dt", day.format(DAY));
            boolean closed = s.has("completedDate");
            if (closed) {
                o.addProperty("actul_sssn_dt", str(s, "completedDate") + "T00:00:00");
                o.addProperty("CompletedOn", str(s, "completedDate"));
            }
            o.addProperty("ActivityStatus", closed || day.isBefore(today) ? "Completed"
                    : day.isEqual(today) ? "Current" : "Upcoming");
            list.add(o);
        }
        return withData(list);
    }

    private JsonObject closeSession(JsonObject user, JsonObject in) {
        JsonObject batch = findBatch(user, in);
        if (batch == null) {
            return answer("Y", 0, "Batch not found.");
        }
        for (JsonElement e : batch.getAsJsonArray("sessions")) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "cntct_nmbr").equals(str(in, "contactnumber"))) {
                if (sessionDay(s).isAfter(LocalDate.now())) {
                    return answer("Y", 0, "This session is scheduled for a later date and cannot be closed yet.");
                }
                if (!s.has("completedDate")) {
                    s.addProperty("completedDate", LocalDate.now().toString());
                }
                return answer("N", 1, "The session has been marked as completed.");
            }
        }
        return answer("Y", 0, "Session not found.");
    }

    private JsonObject quiz(JsonObject user, JsonObject in, String base) throws IOException {
        JsonObject batch = findBatch(user, in);
        if (batch == null) {
            return answer("Y", 0, "Batch not found.");
        }
        long expires = System.currentTimeMillis() + 60_000L * data.get("quizValidityMinutes").getAsLong();
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject quiz = new JsonObject();
        quiz.add("batch", batch.get("BatchCode"));
        quiz.addProperty("expires", expires);
        quizzes.put(token, quiz);
        JsonObject out = ok();
        out.addProperty("SSOUrl", base + "quiz?batch=" + URLEncoder.encode(str(batch, "BatchCode"), "UTF-8"));
        out.addProperty("token", token);
        out.addProperty("ExpiryDate", Instant.ofEpochMilli(expires).atZone(ZoneOffset.UTC).format(EXPIRY));
        return out;
    }

    /** One page (page numbers from 1) of the user's notifications, newest first. */
    private JsonObject notifications(JsonObject user, JsonObject in) {
        JsonArray all = user.getAsJsonArray("notifications");
        int size = data.get("notificationPageSize").getAsInt();
        int page = str(in, "page").matches("\\d+") ? Math.max(1, Integer.parseInt(str(in, "page"))) : 1;
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            items.add(all.get(i));
        }
        JsonObject out = items.size() == 0 ? answer("N", 0, "No notifications found.") : ok();
        out.add("output", items);
        out.addProperty("next_page", page * size < all.size() ? page + 1 : 0);
        return out;
    }

    private JsonObject markRead(JsonObject user, JsonObject in) {
        for (JsonElement e : user.getAsJsonArray("notifications")) {
            if (str(e.getAsJsonObject(), "NotificationId").equals(str(in, "notificationId"))) {
                e.getAsJsonObject().addProperty("IsRead", "read");
                return ok();
            }
        }
        return answer("Y", 0, "Notification not found.");
    }

    private JsonObject notificationCount(JsonObject user, JsonObject in) {
        boolean all = "all".equalsIgnoreCase(str(in, "notificationType"));
        int count = 0;
        for (JsonElement e : user.getAsJsonArray("notifications")) {
            if (all || "unread".equalsIgnoreCase(str(e.getAsJsonObject(), "IsRead"))) {
                count++;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("NotificationCount", String.valueOf(count));
        return withData(d);
    }

    private JsonObject removedMembers(JsonObject user, JsonObject in) {
        JsonObject batch = findBatch(user, in);
        if (batch == null) {
            return answer("Y", 0, "Batch not found.");
        }
        JsonArray list = new JsonArray();
        if (batch.has("group")) {
            for (JsonElement m : batch.getAsJsonObject("group").getAsJsonArray("removed")) {
                list.add(member(user, batch, m.getAsJsonObject(), "N"));
            }
        }
        return withData(list);
    }

    /** Moves every listed user from the group's removed list back into the group, or none. */
    private JsonObject addMembers(JsonObject user, JsonElement body) {
        JsonArray requests = body != null && body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
        List<JsonObject[]> moves = new ArrayList<>();
        for (JsonElement r : requests) {
            JsonObject in = r.getAsJsonObject();
            JsonObject batch = findBatch(user, in);
            JsonObject m = batch == null || !batch.has("group") ? null
                    : findMember(batch.getAsJsonObject("group").getAsJsonArray("removed"), str(in, "customerId"));
            if (m == null) {
                return answer("Y", 0, "User " + str(in, "customerId") + " is not on the removed list of this batch.");
            }
            moves.add(new JsonObject[]{batch, m});
        }
        if (moves.isEmpty()) {
            return answer("Y", 0, "No users to add.");
        }
        JsonArray added = new JsonArray();
        for (JsonObject[] move : moves) {
            JsonObject group = move[0].getAsJsonObject("group");
            group.getAsJsonArray("removed").remove(move[1]);
            group.getAsJsonArray("members").add(move[1]);
            added.add(member(user, move[0], move[1], "Y"));
        }
        return withData(added);
    }

    private JsonObject removeMember(JsonObject user, JsonObject in) {
        JsonObject batch = findBatch(user, in);
        JsonObject m = batch == null || !batch.has("group") ? null
                : findMember(batch.getAsJsonObject("group").getAsJsonArray("members"), str(in, "customerId"));
        if (m == null) {
            return answer("Y", 0, "User " + str(in, "customerId") + " is not a member of this batch group.");
        }
        batch.getAsJsonObject("group").getAsJsonArray("members").remove(m);
        batch.getAsJsonObject("group").getAsJsonArray("removed").add(m);
        JsonArray list = new JsonArray();
        list.add(member(user, batch, m, "N"));
        return withData(list);
    }

    // ---------------------------------------------------------------- helpers

    /** Turns the data file's day and hour offsets into dates, relative to the load time. */
    private void normalize() {
        LocalDate today = LocalDate.now();
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement u : data.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            for (JsonElement b : user.getAsJsonArray("batches")) {
                JsonObject batch = b.getAsJsonObject();
                batch.addProperty("StartDate", today.plusDays(batch.remove("startDayOffset").getAsLong()).format(DAY));
                batch.addProperty("EndDate", today.plusDays(batch.remove("endDayOffset").getAsLong()).format(DAY));
                for (JsonElement s : batch.getAsJsonArray("sessions")) {
                    JsonObject session = s.getAsJsonObject();
                    for (String key : new String[]{"planned", "revised", "completed"}) {
                        if (session.has(key + "DayOffset")) {
                            long offset = session.remove(key + "DayOffset").getAsLong();
                            session.addProperty(key + "Date", today.plusDays(offset).toString());
                        }
                    }
                }
                if (batch.has("group")) {
                    nextGroupId = Math.max(nextGroupId,
                            batch.getAsJsonObject("group").get("GroupID").getAsInt() + 1);
                }
            }
            List<JsonElement> notes = new ArrayList<>();
            for (JsonElement n : user.getAsJsonArray("notifications")) {
                long hoursAgo = n.getAsJsonObject().remove("hoursAgo").getAsLong();
                n.getAsJsonObject().addProperty("NotificationDateTime", String.valueOf(now - hoursAgo * 3600));
                notes.add(n);
            }
            notes.sort((a, b) -> Long.compare(Long.parseLong(str(b.getAsJsonObject(), "NotificationDateTime")),
                    Long.parseLong(str(a.getAsJsonObject(), "NotificationDateTime"))));
            JsonArray sorted = new JsonArray();
            notes.forEach(sorted::add);
            user.add("notifications", sorted);
        }
    }

    /** "+N" tokens name the week day N days after today; other tokens are kept as they are. */
    private static String weekDays(String days) {
        StringBuilder out = new StringBuilder();
        for (String day : days.split(",")) {
            String d = day.trim();
            if (d.startsWith("+")) {
                d = LocalDate.now().plusDays(Long.parseLong(d.substring(1))).getDayOfWeek().name().substring(0, 3);
            }
            out.append(out.length() > 0 ? "," : "").append(d);
        }
        return out.toString();
    }

    private static LocalDate sessionDay(JsonObject session) {
        return LocalDate.parse(session.has("revisedDate") ? str(session, "revisedDate") : str(session, "plannedDate"));
    }

    private JsonObject findUser(String loginId, String centerCode) {
        for (JsonElement u : data.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            if (str(user, "loginId").equalsIgnoreCase(loginId.trim())
                    && str(user, "centerCode").equalsIgnoreCase(centerCode.trim())) {
                return user;
            }
        }
        return null;
    }

    /** The user's batch named by BatchCode/batchcode, if any center code sent is the user's. */
    private static JsonObject findBatch(JsonObject user, JsonObject in) {
        String code = in.has("BatchCode") ? str(in, "BatchCode") : str(in, "batchcode");
        String center = in.has("CenterCode") ? str(in, "CenterCode") : str(in, "centercode");
        if (!center.isEmpty() && !center.equalsIgnoreCase(str(user, "centerCode"))) {
            return null;
        }
        for (JsonElement b : user.getAsJsonArray("batches")) {
            if (str(b.getAsJsonObject(), "BatchCode").equals(code)) {
                return b.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject findMember(JsonArray list, String customerId) {
        for (JsonElement m : list) {
            if (str(m.getAsJsonObject(), "CustomerID").equals(customerId)) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    /** A group member in the chat user shape (BeltabexUser). */
    private static JsonObject member(JsonObject user, JsonObject batch, JsonObject m, String added) {
        JsonObject o = new JsonObject();
        o.addProperty("CenterCode", str(user, "centerCode"));
        o.addProperty("BatchCode", str(batch, "BatchCode"));
        o.add("CustomerID", m.get("CustomerID"));
        o.add("GroupID", batch.getAsJsonObject("group").get("GroupID"));
        o.addProperty("CourseCode", str(batch, "SemesterCode"));
        o.addProperty("CourseName", str(batch, "SemesterDescription"));
        o.addProperty("IsAdded", added);
        o.add("Name", m.get("Name"));
        o.add("Email_id", m.get("Email_id"));
        return o;
    }

    private void record(String route, JsonElement body) {
        List<JsonElement> list = received.get(route);
        if (list == null) {
            list = new ArrayList<>();
            received.put(route, list);
        }
        if (body != null && body.isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray()) {
                list.add(e);
            }
        } else {
            list.add(body == null ? JsonNull.INSTANCE : body);
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject answer(String error, int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("ErrorYN", error);
        o.addProperty("status", status);
        o.addProperty("Message", message);
        return o;
    }

    private static JsonObject ok() {
        return answer("N", 1, "Success");
    }

    private static JsonObject withData(JsonElement payload) {
        JsonObject o = ok();
        o.add("Data", payload);
        return o;
    }
}
