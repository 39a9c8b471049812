/*
 * Part of the stand-in for the app's backend (which can't be had): the in-memory state loaded from
 * seed.json, shared helpers, and the account, project, message, guest-book, door, version,
 * feedback and upload endpoints. JSON names are those of the app's model classes.
 */
package com.peldalia.employee.server;

import static com.peldalia.employee.server.BackendServer.GSON;
import static com.peldalia.employee.server.BackendServer.fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.peldalia.employee.server.BackendServer.Fail;
import com.peldalia.employee.server.BackendServer.Handler;
import com.peldalia.employee.server.BackendServer.Req;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

class Store {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final JsonArray users, cities, projects, serviceTypes, orders, messages, guestBook, versions, devices;
    final JsonArray feedback = new JsonArray(), acsLogs = new JsonArray(), openLogs = new JsonArray(), qrCodes = new JsonArray();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();

    Store() {
        JsonObject seed;
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        resolveTimes(seed);
        users = seed.getAsJsonArray("users");
        cities = seed.getAsJsonArray("cities");
        projects = seed.getAsJsonArray("projects");
        serviceTypes = seed.getAsJsonArray("serviceTypes");
        orders = seed.getAsJsonArray("orders");
        messages = seed.getAsJsonArray("messages");
        guestBook = seed.getAsJsonArray("guestBook");
        versions = seed.getAsJsonArray("versions");
        devices = seed.getAsJsonArray("devices");
        // the release files of the versions: small placeholder bytes stand in for the apks
        each(versions).forEach(v -> files.put(s(v, "appUrl").replaceFirst("^/files/", ""),
                ("placeholder apk " + s(v, "newVersion")).getBytes(StandardCharsets.UTF_8)));
    }

    // ---------------------------------------------------------------- helpers

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** Seed times are written "@-N": N minutes before the server started. */
    private static void resolveTimes(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                if (v.isJsonPrimitive() && v.getAsString().startsWith("@-")) {
                    long min = Long.parseLong(v.getAsString().substring(2));
                    en.setValue(new JsonPrimitive(LocalDateTime.now().minusMinutes(min).format(TIME)));
                } else {
                    resolveTimes(v);
                }
            }
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(Store::resolveTimes);
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
            }
        }
        return o;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int n(JsonObject o, String k) {
        String v = s(o, k);
        return v == null || v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    static List<JsonObject> each(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) {
            a.forEach(e -> l.add(e.getAsJsonObject()));
        }
        return l;
    }

    /** A deep copy without the server-only keys (those starting with "_"). */
    static JsonElement pub(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().stream().filter(en -> !en.getKey().startsWith("_"))
                    .forEach(en -> o.add(en.getKey(), pub(en.getValue())));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(pub(x)));
            return a;
        }
        return e.deepCopy();
    }

    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (src.has(k)) {
                o.add(k, src.get(k).deepCopy());
            }
        }
        return o;
    }

    /** BaseListModel: {list, pageIndex, pageSize, total}; pageIndex starts at 1. */
    static JsonObject page(List<? extends JsonElement> all, Req r) {
        int index = Math.max(1, r.num("pageIndex", 1));
        int size = Math.max(1, r.num("pageSize", 10));
        JsonArray list = new JsonArray();
        all.stream().skip((long) (index - 1) * size).limit(size).forEach(list::add);
        return obj("list", list, "pageIndex", index, "pageSize", size, "total", all.size());
    }

    static boolean like(String keyword, String... values) {
        if (empty(keyword)) {
            return true;
        }
        for (String v : values) {
            if (v != null && v.contains(keyword.trim())) {
                return true;
            }
        }
        return false;
    }

    static int uid(JsonObject user) {
        return n(user, "userId");
    }

    JsonObject user(int id) {
        return each(users).stream().filter(u -> uid(u) == id).findFirst().orElse(null);
    }

    JsonObject userByToken(String header) {
        if (header == null || !header.startsWith("Bearer ")) {
            return null;
        }
        Integer id = tokens.get(header.substring(7).trim());
        return id == null ? null : user(id);
    }

    /** The caller's role ids in a project. */
    static Set<Integer> roles(JsonObject user, String proId) {
        return each(user.getAsJsonArray("roles")).stream().filter(r -> s(r, "proId").equals(proId))
                .map(r -> n(r, "roleId")).collect(Collectors.toSet());
    }

    static List<String> projectIds(JsonObject user) {
        Set<String> ids = new LinkedHashSet<>();
        each(user.getAsJsonArray("roles")).forEach(r -> ids.add(s(r, "proId")));
        return new ArrayList<>(ids);
    }

    /** The project ids a list asks for: the one sent, or all of the caller's. */
    static List<String> scope(JsonObject user, String projectId) {
        List<String> mine = projectIds(user);
        return empty(projectId) ? mine : mine.contains(projectId) ? List.of(projectId) : List.of();
    }

    JsonObject project(String id) {
        return each(projects).stream().filter(p -> s(p, "projectId").equals(id)).findFirst().orElse(null);
    }

    void notify(int userId, String projectId, String msgType, String title, String content, String businessId) {
        int id = each(messages).stream().mapToInt(m -> n(m, "id")).max().orElse(0) + 1;
        messages.add(obj("id", String.valueOf(id), "_userId", userId, "_projectId", projectId, "msgType", msgType,
                "msgTitle", title, "msgContent", content, "createTimeString", now(), "readStatus", "1",
                "businessId", businessId));
    }

    private List<String> saveFiles(Req r) {
        if (r.files.isEmpty()) {
            throw fail("请选择要上传的文件");
        }
        List<String> urls = new ArrayList<>();
        r.files.forEach((name, data) -> {
            String key = UUID.randomUUID().toString().substring(0, 8) + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
            files.put(key, data);
            urls.add(r.base + "/files/" + key);
        });
        return urls;
    }

    private JsonObject resident(String id) {
        for (JsonObject p : each(projects)) {
            for (JsonObject b : each(p.getAsJsonArray("buildings"))) {
                for (JsonObject room : each(b.getAsJsonArray("rooms"))) {
                    for (JsonObject c : each(room.getAsJsonArray("residents"))) {
                        if (s(c, "id").equals(id)) {
                            return c;
                        }
                    }
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- endpoints

    void register(Map<String, Handler> routes) {
        String sys = "app/api/public/system/", pro = "app/api/pub/pro/", user = "app/api/staff/sysuser/",
                msg = "app/api/staff/message/", book = "app/api/staff/guestbook/", acs = "app/api/staff/accessControl/";

        // ---- account
        routes.put("auth-admin/oauth/token", r -> {
            String name = r.str("username"), pwd = r.str("password");
            if (empty(name) || empty(pwd)) {
                throw new Fail(400, "用户名和密码不能为空");
            }
            JsonObject u = each(users).stream().filter(x -> name.equals(s(x, "_account"))).findFirst().orElse(null);
            if (u == null || !pwd.equals(s(u, "_password"))) {
                throw new Fail(400, "用户名或密码错误");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, uid(u));
            return obj("accessToken", token, "refreshToken", UUID.randomUUID().toString().replace("-", ""),
                    "tokenType", "bearer", "expiresIn", 43200, "userId", uid(u),
                    "encryptionUserName", Base64.getUrlEncoder().withoutPadding().encodeToString(name.getBytes(StandardCharsets.UTF_8)));
        });
        routes.put(user + "getCurrUserProAndRole", r -> {
            JsonArray a = new JsonArray();
            each(r.user.getAsJsonArray("roles")).forEach(x -> {
                JsonObject role = pick(x, "proId", "roleId", "jobName", "jobType");
                role.addProperty("proName", s(project(s(x, "proId")), "projectName"));
                a.add(role);
            });
            return a;
        });
        routes.put(user + "getAllAuthProject", r -> {
            JsonArray a = new JsonArray();
            projectIds(r.user).forEach(id -> a.add(obj("id", id, "projectName", s(project(id), "projectName"))));
            return a;
        });
        routes.put(user + "selectAppUserInfo", r -> pick(r.user, "userId", "userName", "phonenumber", "sex", "avatar", "orgName", "department"));
        routes.put(user + "updateSysUser", r -> {
            String avatar = r.str("avatar"), sex = r.str("sex");
            if (empty(avatar) && empty(sex)) {
                throw fail("没有要修改的内容");
            }
            if (!empty(sex) && !List.of("1", "2", "3").contains(sex)) {
                throw fail("性别参数错误");
            }
            if (!empty(avatar)) {
                r.user.addProperty("avatar", avatar);
            }
            if (!empty(sex)) {
                r.user.addProperty("sex", sex);
            }
            return null;
        });

        // ---- cities, projects, buildings, rooms, residents
        routes.put(pro + "getCity", r -> {
            JsonArray hot = new JsonArray(), all = new JsonArray();
            each(cities).forEach(c -> {
                JsonObject city = pick(c, "cityId", "cityName");
                all.add(city);
                if (each(projects).stream().anyMatch(p -> s(p, "cityId").equals(s(c, "cityId")))) {
                    hot.add(city);
                }
            });
            return obj("1", hot, "2", all);
        });
        routes.put(pro + "getPro", r -> {
            String city = r.str("cityId");
            JsonArray a = new JsonArray();
            each(projects).stream().filter(p -> empty(city) || city.equals(s(p, "cityId")))
                    .forEach(p -> a.add(pick(p, "projectId", "projectName")));
            return a;
        });
        routes.put(pro + "getBuilding", r -> {
            JsonObject p = project(r.need("projectId", "请选择项目"));
            List<JsonObject> l = p == null ? List.of() : each(p.getAsJsonArray("buildings")).stream()
                    .map(b -> pick(b, "buildingId", "buildingName")).collect(Collectors.toList());
            return page(l, r);
        });
        routes.put(pro + "getRoom", r -> {
            String id = r.need("buildingId", "请选择楼栋");
            List<JsonObject> l = new ArrayList<>();
            each(projects).forEach(p -> each(p.getAsJsonArray("buildings")).stream().filter(b -> s(b, "buildingId").equals(id))
                    .forEach(b -> each(b.getAsJsonArray("rooms")).forEach(x -> l.add(pick(x, "roomId", "roomName")))));
            return page(l, r);
        });
        routes.put(acs + "getAllCustAuthByUserightunitId", r -> {
            String roomId = r.need("userightunitId", "请选择房间");
            JsonArray a = new JsonArray();
            each(projects).forEach(p -> each(p.getAsJsonArray("buildings")).forEach(b -> each(b.getAsJsonArray("rooms")).stream()
                    .filter(x -> s(x, "roomId").equals(roomId)).forEach(x -> each(x.getAsJsonArray("residents")).forEach(c -> {
                        JsonObject m = pick(c, "id", "userName", "phoneNumber", "certificateNo", "imgUrls");
                        m.addProperty("objectId", roomId);
                        a.add(m);
                    }))));
            return a;
        });

        // ---- uploads, version, feedback
        routes.put(sys + "uploadPicList", this::saveFiles);
        routes.put(sys + "faceImageUpload", r -> saveFiles(r).get(0));
        routes.put(sys + "versionUpdateCheck", r -> {
            int current = r.num("versionNum", 0);
            List<JsonObject> all = each(versions);
            all.sort(Comparator.comparingInt(v -> n(v, "versionNum")));
            JsonObject latest = all.get(all.size() - 1);
            List<JsonObject> newer = all.stream().filter(v -> n(v, "versionNum") > current).collect(Collectors.toList());
            // 0 不需要更新，1 强制更新，2 可选更新
            String dwType = current == 0 || newer.isEmpty() ? "0" : newer.stream().anyMatch(v -> "1".equals(s(v, "_force"))) ? "1" : "2";
            JsonObject cur = all.stream().filter(v -> n(v, "versionNum") == current).findFirst().orElse(null);
            return obj("dwType", dwType, "newVersion", s(latest, "newVersion"), "currVersion", cur == null ? null : s(cur, "newVersion"),
                    "remark", s(latest, "remark"), "apkSize", s(latest, "apkSize"), "appUrl", r.base + s(latest, "appUrl"));
        });
        routes.put(sys + "insertFeedback", r -> {
            String content = r.need("content", "反馈内容不能为空");
            JsonObject u = r.user;
            feedback.add(obj("content", content, "source", r.str("source"), "userType", r.str("userType"),
                    "imgs", r.arr("imgs"), "userId", u == null ? null : uid(u), "createTime", now()));
            return null;
        });

        // ---- messages
        routes.put(msg + "getMsgInfoList", r -> {
            List<String> scope = scope(r.user, r.str("projectId"));
            int type = r.num("msgType", 0);
            List<JsonElement> l = each(messages).stream()
                    .filter(m -> n(m, "_userId") == uid(r.user) && scope.contains(s(m, "_projectId")))
                    .filter(m -> type <= 0 || type == n(m, "msgType"))
                    .sorted(Comparator.comparing((JsonObject m) -> s(m, "createTimeString")).reversed())
                    .map(Store::pub).collect(Collectors.toList());
            return page(l, r);
        });
        routes.put(msg + "getNotReadCount", r -> {
            List<String> scope = scope(r.user, r.str("projectId"));
            return each(messages).stream().filter(m -> n(m, "_userId") == uid(r.user) && scope.contains(s(m, "_projectId"))
                    && "1".equals(s(m, "readStatus"))).count();
        });
        routes.put(msg + "updateReadStatus", r -> {
            Set<String> ids = new LinkedHashSet<>();
            r.arr(null).forEach(e -> ids.add(e.getAsString()));
            if (ids.isEmpty()) {
                throw fail("请选择消息");
            }
            each(messages).stream().filter(m -> n(m, "_userId") == uid(r.user) && ids.contains(s(m, "id")))
                    .forEach(m -> m.addProperty("readStatus", "2"));
            return null;
        });

        // ---- guest book (replyStatus 0 = 待回复, 1 = 已回复, other = all)
        routes.put(book + "guestBookList", r -> {
            List<String> scope = scope(r.user, r.str("projectId"));
            int status = r.num("replyStatus", -1);
            List<JsonElement> l = each(guestBook).stream().filter(g -> scope.contains(s(g, "_projectId")))
                    .filter(g -> status != 0 && status != 1 || (status == 1) == g.has("reply"))
                    .sorted(Comparator.comparing((JsonObject g) -> s(g, "time")).reversed())
                    .map(this::book).collect(Collectors.toList());
            return page(l, r);
        });
        routes.put(book + "getBoardById", r -> book(board(r.need("id", "留言id不能为空"), r.user)));
        routes.put(book + "getBoardNotCount", r -> each(guestBook).stream()
                .filter(g -> projectIds(r.user).contains(s(g, "_projectId")) && !g.has("reply")).count());
        routes.put(book + "addReply", r -> {
            JsonObject g = board(r.need("boardId", "留言id不能为空"), r.user);
            String content = r.need("content", "请输入回复内容");
            if (g.has("reply")) {
                throw fail("该留言已回复");
            }
            g.add("reply", obj("content", content, "userName", s(r.user, "userName"), "time", now()));
            return null;
        });

        // ---- door access
        routes.put(acs + "getEquipmentListByCondition", r -> {
            List<String> scope = scope(r.user, r.str("projectId"));
            String type = r.str("controlType"), sns = r.str("devSns");
            Set<String> snSet = empty(sns) ? null : Set.of(sns.split(","));
            List<JsonElement> l = each(devices).stream().filter(d -> scope.contains(s(d, "projectId")))
                    .filter(d -> empty(type) || type.equals(s(d, "controlType")))
                    .filter(d -> snSet == null || snSet.contains(s(d, "devSn")))
                    .map(Store::pub).collect(Collectors.toList());
            return page(l, r);
        });
        routes.put(acs + "getErCodeByDevSn", r -> {
            String sn = r.need("devSn", "设备编号不能为空");
            JsonObject d = each(devices).stream().filter(x -> sn.equals(s(x, "devSn"))
                    && projectIds(r.user).contains(s(x, "projectId"))).findFirst().orElseThrow(() -> fail("门禁设备不存在"));
            if (!"7".equals(s(d, "controlType"))) {
                throw fail("该设备不支持二维码开门");
            }
            String code = UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase();
            qrCodes.add(obj("devSn", sn, "firmId", r.str("firmId"), "tempCode", code, "userId", uid(r.user), "createTime", now()));
            return obj("tempCode", code);
        });
        routes.put(acs + "insertACLog", r -> {
            acsLogs.add(obj("logType", r.num("logType", 0), "devSn", r.need("devSn", "设备编号不能为空"),
                    "userType", r.num("userType", 0), "userId", uid(r.user), "createTime", now()));
            return null;
        });
        routes.put(acs + "insertOpenLog", r -> {
            JsonArray list = r.arr(null);
            if (list.size() == 0) {
                throw fail("没有需要上传的开门记录");
            }
            each(list).forEach(x -> {
                x.addProperty("uploadUserId", uid(r.user));
                openLogs.add(x);
            });
            return null;
        });
        routes.put(acs + "uploadFace", r -> {
            JsonObject c = resident(r.need("uuid", "请选择用户"));
            if (c == null) {
                throw fail("用户不存在");
            }
            c.addProperty("imgUrls", r.need("imgUrls", "请上传人脸照片"));
            return null;
        });
    }

    private JsonObject board(String id, JsonObject user) {
        return each(guestBook).stream().filter(g -> id.equals(s(g, "bookId")) && projectIds(user).contains(s(g, "_projectId")))
                .findFirst().orElseThrow(() -> fail("留言不存在"));
    }

    private JsonElement book(JsonObject g) {
        JsonObject o = pub(g).getAsJsonObject();
        o.addProperty("projectName", s(project(s(g, "_projectId")), "projectName"));
        return o;
    }
}
