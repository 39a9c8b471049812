/*
 * Part of the stand-in for the app's backend (which can't be had): the work-order service
 * (app/api/staff/srs/*). Each action checks the caller and the order's state through the same
 * rule that computes the detail's `buttons`, moves the state, appends a flow entry (newest first,
 * as WorkFlowAdapter shows them) and changes what later calls return.
 *
 * woStatus: 10 待处理, 20 已派单/已抢单(待签到), 30 处理中, 35 暂停, 40 已处理, 50 已评价, 60 已关闭, 70 已取消.
 * Roles (per project): 2 工程组长, 6 工程师, 3 客服组长, 7 物业/客服.
 */
package com.peldalia.employee.server;

import static com.peldalia.employee.server.BackendServer.fail;
import static com.peldalia.employee.server.Store.each;
import static com.peldalia.employee.server.Store.empty;
import static com.peldalia.employee.server.Store.like;
import static com.peldalia.employee.server.Store.n;
import static com.peldalia.employee.server.Store.now;
import static com.peldalia.employee.server.Store.obj;
import static com.peldalia.employee.server.Store.page;
import static com.peldalia.employee.server.Store.roles;
import static com.peldalia.employee.server.Store.s;
import static com.peldalia.employee.server.Store.uid;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.peldalia.employee.server.BackendServer.Handler;
import com.peldalia.employee.server.BackendServer.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class Orders {
    private final Store store;

    Orders(Store store) {
        this.store = store;
    }

    // ---------------------------------------------------------------- state helpers

    private JsonObject order(int id) {
        return each(store.orders).stream().filter(o -> n(o, "id") == id).findFirst().orElseThrow(() -> fail("工单不存在"));
    }

    private static List<Integer> helpers(JsonObject o) {
        List<Integer> l = new ArrayList<>();
        if (o.has("_helpers")) {
            o.getAsJsonArray("_helpers").forEach(e -> l.add(e.getAsInt()));
        }
        return l;
    }

    private static boolean involved(JsonObject o, int me) {
        return n(o, "_handler") == me || n(o, "_creator") == me || helpers(o).contains(me);
    }

    private static List<JsonObject> comms(JsonObject o) {
        return each(o.getAsJsonArray("flows")).stream().filter(f -> "170".equals(s(f, "logType")))
                .map(f -> f.getAsJsonObject("descJo")).collect(Collectors.toList());
    }

    private static boolean toMe(JsonObject o, JsonObject c, int me) {
        return n(c, "_from") != me && (n(c, "_to") == me || n(c, "_to") == 0 && involved(o, me));
    }

    /** The newest communication addressed to the caller that the caller has not answered yet. */
    private static JsonObject pendingComm(JsonObject o, int me) {
        return comms(o).stream().filter(c -> toMe(o, c, me)
                && each(c.getAsJsonArray("replyUser")).stream().noneMatch(x -> n(x, "_userId") == me)).findFirst().orElse(null);
    }

    /** Action codes 1..17 that the caller may press on this order (WorkDetailActivity's buttonMap). */
    static List<Integer> buttons(JsonObject o, JsonObject u) {
        Set<Integer> b = new TreeSet<>();
        Set<Integer> r = roles(u, s(o, "projectId"));
        if (r.isEmpty()) {
            return new ArrayList<>(b);
        }
        int me = uid(u);
        boolean eng = r.contains(2) || r.contains(6), cust = r.contains(3) || r.contains(7);
        boolean assigner = r.contains(2) || r.contains(3), handler = n(o, "_handler") == me;
        boolean grabbing = "1".equals(s(o, "isGrabbing"));
        String state = s(o, "woStatus");
        switch (state) {
            case "10":
                if (grabbing && eng) b.add(3);
                if (assigner) b.add(1);
                if (!grabbing && (cust || r.contains(2))) b.add(2);
                if (cust) b.add(14);
                break;
            case "20":
                if (handler) {
                    b.addAll(List.of(5, 6, 12));
                    if ("1".equals(s(o, "_grabbed"))) b.add(4);
                }
                if (assigner) b.add(1);
                if (cust) b.add(14);
                break;
            case "30":
                if (handler) b.addAll(List.of(6, 7, 9));
                break;
            case "35":
                if (handler) b.add(8);
                break;
            case "40":
            case "50":
                if (cust && empty(s(o, "returnVisit"))) b.add(10);
                if (cust && "40".equals(state)) b.add(17);
                if (r.contains(3)) b.add(11);
                if ("2".equals(s(o, "eventType")) && o.getAsJsonArray("moneys").size() == 0
                        && fee(s(o, "copeFee")) > 0 && (handler || r.contains(2))) b.add(13);
                break;
            default:
                break;
        }
        if (!"60".equals(state) && !"70".equals(state)) {
            b.add(15);
            if (pendingComm(o, me) != null) b.add(16);
        }
        return new ArrayList<>(b);
    }

    private static double fee(String v) {
        try {
            return empty(v) ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw fail("金额格式错误");
        }
    }

    private static String sourceName(String souce) {
        switch (String.valueOf(souce)) {
            case "1": return "客户报事";
            case "2": return "员工报事";
            case "3": return "代客报事";
            case "4": return "回访";
            case "5": return "巡查";
            case "6": return "质检";
            case "7": return "400";
            default: return "";
        }
    }

    private static JsonElement view(JsonObject o, JsonObject u) {
        JsonObject v = Store.pub(o).getAsJsonObject();
        v.addProperty("souceName", sourceName(s(o, "souce")));
        JsonArray b = new JsonArray();
        buttons(o, u).forEach(b::add);
        v.add("buttons", b);
        return v;
    }

    /** The order named by the request, if the caller may press one of the given buttons on it. */
    private JsonObject act(Req r, String key, int... codes) {
        JsonObject o = order(r.num(key, 0));
        List<Integer> b = buttons(o, r.user);
        for (int c : codes) {
            if (b.contains(c)) {
                return o;
            }
        }
        throw fail("当前工单状态或您的角色不能进行此操作");
    }

    /** Appends a flow entry (newest first); the caller is the acting user. */
    private static JsonObject flow(JsonObject o, String logType, JsonObject u, Object... kv) {
        JsonObject d = obj("userId", String.valueOf(uid(u)), "userName", s(u, "userName"), "userPhone", s(u, "phonenumber"));
        obj(kv).entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
        JsonArray flows = new JsonArray();
        flows.add(obj("processTime", now(), "logType", logType, "descJo", d));
        flows.addAll(o.getAsJsonArray("flows"));
        o.add("flows", flows);
        return d;
    }

    private static boolean status(JsonObject o, String code) {
        String st = s(o, "woStatus");
        boolean back = "1".equals(s(o, "hadReback")), visited = !empty(s(o, "returnVisit"));
        switch (empty(code) ? "" : code) {
            case "": return true;
            case "1": return st.equals("10") && !back;
            case "2": return st.equals("10") && back;
            case "3": return st.equals("20") || st.equals("30");
            case "4": return st.equals("35");
            case "6": return st.equals("40");
            case "7": return st.equals("50");
            case "8": return visited;
            case "9": return (st.equals("40") || st.equals("50")) && !visited;
            default: return st.equals(code);
        }
    }

    private static boolean inDates(String time, Req r) {
        String day = time == null ? "" : time.substring(0, Math.min(10, time.length()));
        String start = r.str("startDate"), end = r.str("endDate");
        return (empty(start) || day.compareTo(start) >= 0) && (empty(end) || day.compareTo(end) <= 0);
    }

    private List<JsonElement> rows(JsonObject u, Predicate<JsonObject> p) {
        List<String> mine = Store.projectIds(u);
        return each(store.orders).stream().filter(o -> mine.contains(s(o, "projectId")) && p.test(o))
                .sorted(Comparator.comparing((JsonObject o) -> s(o, "createTime")).thenComparing(o -> n(o, "id")).reversed())
                .map(o -> view(o, u)).collect(Collectors.toList());
    }

    private JsonObject staff(String id, String projectId, String msg) {
        JsonObject u = empty(id) || !id.trim().matches("\\d+") ? null : store.user(Integer.parseInt(id.trim()));
        if (u == null || roles(u, projectId).isEmpty()) {
            throw fail(msg);
        }
        return u;
    }

    private int unfinished(int userId) {
        return (int) each(store.orders).stream().filter(o -> n(o, "_handler") == userId
                && List.of("20", "30", "35").contains(s(o, "woStatus"))).count();
    }

    // ---------------------------------------------------------------- endpoints

    void register(Map<String, Handler> routes) {
        String p = "app/api/staff/srs/";

        // ---- lists
        routes.put(p + "getRepairType", r -> Store.pub(store.serviceTypes));
        routes.put(p + "repairList", r -> {
            String project = r.str("projectId"), eventType = r.str("eventType"), souce = r.str("souce");
            int deal = r.num("dealType", 0);
            return page(rows(r.user, o -> (empty(project) || project.equals(s(o, "projectId")))
                    && (empty(eventType) || eventType.equals(s(o, "eventType")))
                    && (deal != 1 || status(o, "10")) && (deal != 2 || List.of("20", "30", "35").contains(s(o, "woStatus")))
                    && status(o, r.str("tempStatus")) && (empty(souce) || souce.equals(s(o, "souce")))
                    && like(r.str("sw"), s(o, "woCode"), s(o, "description"), s(o, "addr"), s(o, "contactName"))), r);
        });
        routes.put(p + "recRepairList", r -> {
            String project = r.str("projectId");
            return page(rows(r.user, o -> (empty(project) || project.equals(s(o, "projectId")))
                    && "1".equals(s(o, "isGrabbing")) && "10".equals(s(o, "woStatus"))
                    && like(r.str("sw"), s(o, "woCode"), s(o, "description"), s(o, "addr"), s(o, "businessName"))), r);
        });
        routes.put(p + "recRepairNum", r -> {
            String project = r.str("projectId");
            return rows(r.user, o -> (empty(project) || project.equals(s(o, "projectId")))
                    && "1".equals(s(o, "isGrabbing")) && "10".equals(s(o, "woStatus"))).size();
        });
        routes.put(p + "repairDetail", r -> {
            JsonObject o = order(r.num("repairId", 0));
            if (!Store.projectIds(r.user).contains(s(o, "projectId"))) {
                throw fail("您没有查看该工单的权限");
            }
            return view(o, r.user);
        });
        routes.put(p + "myRepairList", r -> {
            int me = uid(r.user), eventType = r.num("eventType", 0);
            Predicate<JsonObject> base = o -> (eventType == 0 || eventType == n(o, "eventType")) && inDates(s(o, "createTime"), r);
            return obj("myDealList", records(rows(r.user, base.and(o -> n(o, "_handler") == me)), r),
                    "myHelpList", records(rows(r.user, base.and(o -> helpers(o).contains(me))), r));
        });
        routes.put(p + "myCreateRecRepairList", r -> {
            String souce = r.str("souce");
            return page(rows(r.user, o -> n(o, "_creator") == uid(r.user) && status(o, r.str("woStatus"))
                    && (empty(souce) || souce.equals(s(o, "souce"))) && inDates(s(o, "createTime"), r)), r);
        });
        routes.put(p + "getRepliedCommunicationList", r -> {
            int me = uid(r.user), mine = r.num("isCommunicate", 0);
            return page(rows(r.user, o -> each(o.getAsJsonArray("flows")).stream().anyMatch(f -> "170".equals(s(f, "logType"))
                    && inDates(s(f, "processTime"), r) && (mine == 1 ? n(f.getAsJsonObject("descJo"), "_from") == me
                    : toMe(o, f.getAsJsonObject("descJo"), me)))), r);
        });

        // ---- staff
        routes.put(p + "getStaffToRepair", r -> {
            JsonObject o = order(r.num("repairId", 0));
            String project = s(o, "projectId");
            JsonArray a = new JsonArray();
            each(store.users).stream().filter(u -> !roles(u, project).isEmpty())
                    .filter(u -> !"2".equals(s(o, "eventType")) || roles(u, project).contains(2) || roles(u, project).contains(6))
                    .forEach(u -> a.add(obj("userId", String.valueOf(uid(u)), "name", s(u, "userName"), "phone", s(u, "phonenumber"),
                            "noFinishCount", unfinished(uid(u)), "workStatus", s(u, "workStatus"))));
            return a;
        });
        routes.put(p + "getStaffDealByRepairId", r -> {
            JsonObject o = order(r.num("repairId", 0));
            List<Integer> ids = new ArrayList<>();
            if (n(o, "_handler") != 0) ids.add(n(o, "_handler"));
            ids.addAll(helpers(o));
            JsonArray a = new JsonArray();
            for (int id : ids) {
                JsonObject u = store.user(id);
                double fee = each(o.getAsJsonArray("moneys")).stream().filter(m -> s(u, "userName").equals(s(m, "name")))
                        .mapToDouble(m -> fee(s(m, "money"))).sum();
                a.add(obj("userId", String.valueOf(id), "userName", s(u, "userName"), "phone", s(u, "phonenumber"),
                        "dealType", id == n(o, "_handler") ? "1" : "2", "fee", fee));
            }
            return a;
        });
        routes.put(p + "getCommunicationUserList", r -> {
            List<String> mine = Store.projectIds(r.user);
            JsonArray a = new JsonArray();
            each(store.users).stream().filter(u -> uid(u) != uid(r.user) && Store.projectIds(u).stream().anyMatch(mine::contains))
                    .forEach(u -> a.add(obj("id", String.valueOf(uid(u)), "userName", s(u, "userName"), "phoneNumber", s(u, "phonenumber"))));
            return a;
        });
        routes.put(p + "getCommunicationContentById", r -> {
            JsonObject o = order(r.num("repairId", 0));
            int me = uid(r.user);
            JsonObject c = pendingComm(o, me);
            if (c == null) {
                c = comms(o).stream().filter(x -> toMe(o, x, me)).findFirst().orElse(comms(o).stream().findFirst().orElse(null));
            }
            if (c == null) {
                throw fail("暂无沟通内容");
            }
            return obj("userName", s(c, "userName"), "createTime", s(c, "_time"), "communicationContent", s(c, "communicationContent"));
        });

        // ---- new order
        routes.put(p + "subMatter", r -> {
            String project = r.need("projectId", "请选择项目");
            if (roles(r.user, project).isEmpty()) {
                throw fail("您不属于该项目");
            }
            String serviceId = r.need("serviceId", "请选择服务类型"), desc = r.need("description", "请输入报事内容");
            JsonObject type = each(store.serviceTypes).stream().filter(t -> serviceId.equals(s(t, "serviceId"))).findFirst()
                    .orElseThrow(() -> fail("服务类型不存在"));
            int id = each(store.orders).stream().mapToInt(o -> n(o, "id")).max().orElse(0) + 1;
            String addr = r.str("addr");
            if (empty(addr)) {
                addr = s(store.project(project), "projectName") + roomName(project, r.str("roomId"));
            }
            JsonObject o = obj("id", id, "woCode", "WO" + now().substring(0, 10).replace("-", "") + String.format("%04d", id),
                    "projectId", project, "eventType", "1", "souce", "2", "serviceId", serviceId, "businessName", s(type, "serviceName"),
                    "description", desc, "addr", addr, "contactName", empty(r.str("contactName")) ? s(r.user, "userName") : r.str("contactName"),
                    "contactTel", empty(r.str("contactTel")) ? s(r.user, "phonenumber") : r.str("contactTel"),
                    "createTime", now(), "woStatus", "10", "hadReback", "0", "isGrabbing", "0", "imgs", r.arr("imgs"),
                    "moneys", new JsonArray(), "flows", new JsonArray(), "_creator", uid(r.user));
            flow(o, "10", r.user);
            store.orders.add(o);
            return null;
        });

        // ---- actions
        routes.put(p + "orderRepair", r -> {
            JsonObject o = act(r, "repairId", 1);
            String project = s(o, "projectId");
            JsonObject to = staff(r.str("toUserId"), project, "请选择处理人");
            JsonArray helperIds = new JsonArray(), helpUsers = new JsonArray();
            for (JsonElement e : r.arr("helpUserIds")) {
                JsonObject h = staff(e.getAsString(), project, "协办人不属于该项目");
                if (uid(h) != uid(to) && !helperIds.contains(new JsonPrimitive(uid(h)))) {
                    helperIds.add(uid(h));
                    helpUsers.add(obj("userName", s(h, "userName"), "userPhone", s(h, "phonenumber")));
                }
            }
            o.addProperty("_handler", uid(to));
            o.add("_helpers", helperIds);
            o.addProperty("_grabbed", "0");
            o.addProperty("isGrabbing", "0");
            o.addProperty("woStatus", "20");
            flow(o, "40", r.user, "recType", "2", "toUserName", s(to, "userName"), "toUserPhone", s(to, "phonenumber"),
                    "helpUsers", helpUsers, "rebackCount", n(o, "_rebackCount"));
            store.notify(uid(to), project, "1", "工单指派提醒", "您有新的工单待处理：" + s(o, "woCode"), s(o, "id"));
            return null;
        });
        routes.put(p + "updateRepairType", r -> {
            JsonObject o = act(r, "repairId", 2);
            String typeId = r.need("repairTypeId", "请选择服务类型");
            JsonObject type = each(store.serviceTypes).stream().filter(t -> typeId.equals(s(t, "serviceId"))).findFirst()
                    .orElseThrow(() -> fail("服务类型不存在"));
            o.addProperty("serviceId", typeId);
            o.addProperty("businessName", s(type, "serviceName"));
            return null;
        });
        routes.put(p + "recRepair", r -> {
            JsonObject o = act(r, "repairId", 3);
            o.addProperty("_handler", uid(r.user));
            o.add("_helpers", new JsonArray());
            o.addProperty("_grabbed", "1");
            o.addProperty("isGrabbing", "0");
            o.addProperty("woStatus", "20");
            flow(o, "50", r.user);
            return null;
        });
        routes.put(p + "refuseToDealRepair", r -> {
            JsonObject o = act(r, "repairId", 4);
            o.remove("_handler");
            o.addProperty("_grabbed", "0");
            o.addProperty("isGrabbing", "1");
            o.addProperty("woStatus", "10");
            flow(o, "60", r.user);
            return null;
        });
        routes.put(p + "signRepair", r -> {
            JsonArray imgs = r.arr("imgs");
            JsonObject o = act(r, "repairId", imgs.size() == 0 ? 12 : 5);
            o.addProperty("woStatus", "30");
            if (imgs.size() == 0) {
                flow(o, "100", r.user);
            } else {
                flow(o, "70", r.user, "content", r.need("content", "请填写签到内容"), "imgs", imgs);
            }
            return null;
        });
        routes.put(p + "backRepair", r -> {
            JsonObject o = act(r, "repairId", 6);
            String content = r.need("content", "请输入回退原因");
            o.remove("_handler");
            o.add("_helpers", new JsonArray());
            o.addProperty("_rebackCount", n(o, "_rebackCount") + 1);
            o.addProperty("hadReback", "1");
            o.addProperty("woStatus", "10");
            flow(o, "80", r.user, "content", content);
            return null;
        });
        routes.put(p + "stopRepair", r -> {
            JsonObject o = act(r, "repairId", 7);
            String content = r.need("content", "请输入暂停原因");
            o.addProperty("woStatus", "35");
            flow(o, "90", r.user, "content", content);
            return null;
        });
        routes.put(p + "continueRepair", r -> {
            JsonObject o = act(r, "repairId", 8);
            o.addProperty("woStatus", "30");
            flow(o, "100", r.user);
            return null;
        });
        routes.put(p + "finishRepair", r -> {
            JsonObject o = act(r, "repairId", 9);
            String remark = r.need("repairRemark", "请输入完成情况");
            double fee = fee(r.str("copeFee"));
            JsonArray cost = new JsonArray();
            if (!empty(r.str("costInfo"))) {
                try {
                    JsonParser.parseString(r.str("costInfo")).getAsJsonArray()
                            .forEach(e -> cost.add(Store.pick(e.getAsJsonObject(), "name", "count")));
                } catch (RuntimeException e) {
                    throw fail("材料信息格式错误");
                }
            }
            String copeFee = String.format("%.2f", fee);
            o.addProperty("copeFee", copeFee);
            o.addProperty("isFee", fee > 0 ? "1" : "0");
            o.addProperty("woStatus", "40");
            o.addProperty("canReVisit", "1");
            flow(o, "120", r.user, "repairRemark", remark, "copeFee", copeFee, "costInfo", cost, "imgs", r.arr("imgs"));
            return null;
        });
        routes.put(p + "returnVisit", r -> {
            JsonObject o = act(r, "repairId", 10);
            o.addProperty("returnVisit", r.need("content", "请输入回访结果"));
            o.addProperty("returnVisitByName", s(r.user, "userName"));
            o.addProperty("returnVisitByPhone", s(r.user, "phonenumber"));
            o.addProperty("canReVisit", "0");
            return null;
        });
        routes.put(p + "rebutRepair", r -> {
            JsonObject o = act(r, "repairId", 17);
            String content = r.need("content", "请输入驳回原因");
            o.addProperty("woStatus", "30");
            flow(o, "180", r.user, "content", content);
            store.notify(n(o, "_handler"), s(o, "projectId"), "1", "工单驳回提醒", "工单 " + s(o, "woCode") + " 被驳回：" + content, s(o, "id"));
            return null;
        });
        routes.put(p + "disRepair", r -> {
            JsonObject o = act(r, "repairId", 14);
            o.addProperty("woStatus", "70");
            o.addProperty("isGrabbing", "0");
            flow(o, "150", r.user, "cancelType", "2");
            return null;
        });
        routes.put(p + "closeRepair", r -> {
            JsonObject o = act(r, "repairId", 11);
            o.addProperty("woStatus", "60");
            flow(o, "140", r.user, "closeType", "2");
            return null;
        });
        routes.put(p + "repairAllotMoney", r -> {
            JsonObject o = act(r, "repairId", 13);
            JsonArray moneys = new JsonArray();
            double sum = 0;
            for (JsonObject f : each(r.arr("fees"))) {
                int id = n(f, "userId");
                if (id != n(o, "_handler") && !helpers(o).contains(id)) {
                    throw fail("分配人员不属于该工单");
                }
                double v = fee(s(f, "fee"));
                sum += v;
                JsonObject u = store.user(id);
                moneys.add(obj("dwType", id == n(o, "_handler") ? "1" : "2", "name", s(u, "userName"),
                        "phone", s(u, "phonenumber"), "money", String.format("%.2f", v)));
            }
            if (moneys.size() == 0 || sum == 0) {
                throw fail("请输入金额");
            }
            if (Math.abs(sum - fee(s(o, "copeFee"))) >= 0.005) {
                throw fail("各工作人员金额之和应等于总金额");
            }
            o.add("moneys", moneys);
            o.addProperty("allotMoney", "1");
            return null;
        });
        routes.put(p + "orderRepairCommunicate", r -> {
            JsonObject o = act(r, "woId", 15);
            String content = r.need("communicationContent", "请输入沟通内容");
            JsonObject to = empty(r.str("toUserId")) ? null : staff(r.str("toUserId"), s(o, "projectId"), "沟通人员不存在");
            flow(o, "170", r.user, "communicationContent", content, "replyUser", new JsonArray(),
                    "_from", uid(r.user), "_to", to == null ? 0 : uid(to), "_time", now());
            if (to != null) {
                store.notify(uid(to), s(o, "projectId"), "1", "工单沟通提醒", s(r.user, "userName") + "：" + content, s(o, "id"));
            }
            return null;
        });
        routes.put(p + "communicateReply", r -> {
            JsonObject o = act(r, "woId", 16);
            String content = r.need("content", "请输入回复内容");
            pendingComm(o, uid(r.user)).getAsJsonArray("replyUser").add(obj("userName", s(r.user, "userName"),
                    "userPhone", s(r.user, "phonenumber"), "content", content, "_userId", uid(r.user)));
            return null;
        });
    }

    private static JsonObject records(List<JsonElement> rows, Req r) {
        JsonObject pg = page(rows, r);
        return obj("records", pg.get("list"), "current", pg.get("pageIndex"), "size", pg.get("pageSize"), "total", pg.get("total"));
    }

    private String roomName(String project, String roomId) {
        if (empty(roomId)) {
            return "";
        }
        for (JsonObject b : each(store.project(project).getAsJsonArray("buildings"))) {
            for (JsonObject room : each(b.getAsJsonArray("rooms"))) {
                if (roomId.equals(s(room, "roomId"))) {
                    return s(b, "buildingName") + s(room, "roomName");
                }
            }
        }
        return "";
    }
}
