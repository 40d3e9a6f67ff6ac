/*
 * Stand-in for the charging backend (see StubServer): the older Volley screens' GET paths under
 * /titan1/api/{User,ChargeStick,PersonalPiles,RealNameAuth,CommitRechargeData}/. Those screens read
 * the payload at the top level of the JSON (StubServer copies the data keys up); a station is a
 * "group" there and a pile has one gun.
 */
package server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static java.util.stream.Collectors.toList;

import static server.Store.CHARGING;
import static server.Store.DONE;
import static server.Store.failIf;
import static server.Store.RESERVED;
import static server.Store.money;
import static server.Store.num;
import static server.Store.str;
import static server.Store.time;
import static server.StubServer.M;
import static server.StubServer.err;
import static server.StubServer.ok;

@SuppressWarnings("unchecked")
final class Legacy {
    private Legacy() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        Map<String, StubServer.Handler> t = s.titan;
        Map<String, StubServer.Handler> a = s.api;
        Set<String> older = new HashSet<>(); // charges the older screens started or ended: they have no pay step (see settle)

        // ------------------------------------------------------------ User
        t.put("User/getVerificationCode", a.get("register/getVerificationCode"));
        t.put("User/userRegistration", r -> {
            Map<String, Object> u = st.register(r.s("userName"), r.s("password"), r.s("verificationCode"));
            return ok("注册成功", M("userId", u.get("userId")));
        });
        t.put("User/userLogin", r -> {
            Map<String, Object> u = st.login(r.s("userName"), r.s("password"));
            return ok("登录成功", M("token", st.token(u), "userInfo", st.userInfo(u)));
        });
        t.put("User/getBackPassword", r -> {
            st.resetPassword(r.s("userName"), r.s("password"), r.s("verificationCode"));
            return ok("密码已重置", null);
        });
        t.put("User/changePassword", r -> {
            Map<String, Object> u = r.need();
            st.resetPassword(str(u, "username"), r.s("newPassword"), r.s("verificationCode"));
            return ok("密码已修改", null);
        });
        t.put("User/getUserInfo", a.get("user/getUserInfo"));
        t.put("User/getCurrentStatus", r -> {
            Map<String, Object> u = r.need();
            Map<String, Object> us = st.userState(u);
            Store.Order o = st.active(str(u, "userId"));
            Map<String, Object> d = M("userStatus", us.get("userStatus"), "serialNumber", o == null ? "" : o.no, "userStateInfo", us);
            if (o != null) {
                Map<String, Object> x = st.station(o.stationId);
                d.putAll(appointment(st, o));
                d.putAll(M("power", String.format("%.2f", o.kwh), "durationCharge", st.elapsedMin(o),
                        "durationRemain", String.valueOf(st.remaining(o)), "startTime", time(o.chargeStart), "lastTime", 30,
                        "durationOcuupy", "0", "serviceCharge", o.state == RESERVED ? num(st.segment(x, System.currentTimeMillis()), "ser") : o.ser,
                        "stayCharge", num(st.price(x), "stay"), "discountRate", 10, "section", section(st, x))); // discountRate in tenths: 10 = full price
                Map<String, Object> info = st.stationInfoItem(x, 0, 0, u);
                d.putAll(M("minServiceCharge", info.get("ser_min"), "maxServiceCharge", info.get("ser_max")));
            }
            return ok(d);
        });
        t.put("User/getMyAppointment", r -> {
            Store.Order o = st.active(str(r.need(), "userId"));
            return o == null ? err("1", "暂无预约") : ok(M("appointmentInfo", appointment(st, o)));
        });
        t.put("User/getQRCodeAuthentication", r -> {
            Map<String, Object> u = r.need();
            Map<String, Object> p = st.pileByCode(r.s("deviceId", "pileId"));
            failIf(p == null, "-1", "无效的二维码：" + r.s("deviceId"));
            Map<String, Object> g = st.gunsOf(p).get(0), x = (Map<String, Object>) g.get("station");
            Store.Order o = st.activeOnGun(str(g, "gunNum"));
            // result as the app reads it: 0 = pile fault, 1 = taken by another user, 2 = insert the gun, 3 = free to start
            // (no cable sensor here: the gun counts as plugged in, as in ChargeStick/getGunStatus).
            Map<String, Object> m = ok(M("groupId", x.get("stationId"), "groupName", x.get("stationName"), "address", x.get("address"),
                    "pileId", str(p, "id"), "pileNumber", p.get("code"), "maxDuration", "480"));
            m.put("result", st.gunStatus(g) == 4 ? "0" : o != null && !o.userId.equals(u.get("userId")) ? "1" : "3");
            Store.Order mine = r.s("serialNumber") == null ? null : st.find(u, r.s("serialNumber"), null); // the older order screen's scan
            if (mine != null && mine.state == RESERVED) { // a reservation starts on its own pile only
                failIf(!mine.gunNum.equals(g.get("gunNum")), "-1", "请扫描您预约的电桩：" + st.pileOf(mine).get("code") + "#");
                if ("3".equals(m.get("result"))) {
                    st.directStart(u, mine.no, null);
                    older.add(mine.no);
                }
            }
            return m;
        });
        t.put("User/getShakeOne", r -> {
            for (Map<String, Object> item : st.findStations(null, null, null, r.d("latitude", 0), r.d("longitude", r.d("longtitude", 0)), 0, null)) {
                Map<String, Object> g = st.freeGun(str(item, "stationId")), grp = group(st, st.station(str(item, "stationId")), r);
                if (g != null) {
                    grp.putAll(M("pileId", str((Map<String, Object>) g.get("pile"), "id"), "maxDuration", 480));
                    return ok(M("chargePointInfo", grp, "groups", Api.M0(grp)));
                }
            }
            return err("1", "附近没有空闲的电桩");
        });
        t.put("User/getTradingRecordsMain", r -> {
            return ok(Api.paged("chargeLog", st.ordersOf(str(r.need(), "userId")).stream().filter(o -> o.state == DONE).map(o -> M(
                    "time", time(o.chargeStart), "serialNumber", o.no, "style", style(st.pileOf(o)), "groupId", (int) num(st.station(o.stationId), "stationId"),
                    "groupName", st.stationName(o), "serialInGroup", (int) num(st.pileOf(o), "serial"), "chargeDuration", minutes(st, o),
                    "chargeMoney", o.kwh * o.ele, "accupyDuration", 0, "accupyMoney", 0, "serviceCharge", o.kwh * o.ser,
                    "rechargeResult", o.paid ? 1 : 0, "integral", (int) o.amount)).collect(toList()), r));
        });
        t.put("User/getFeedbackList", r -> {
            List<Map<String, Object>> l = Api.mine(st.feedbacks, r.need()).stream()
                    .map(f -> M("content", f.get("content"), "style", "1", "time", f.get("createTime"))).collect(toList());
            failIf(l.isEmpty(), "1", "暂无反馈数据");
            Map<String, Object> d = Api.paged("feedbackInfos", l, r);
            d.putAll(M("feedbackCount", l.size(), "countCurrent", String.valueOf(Api.page(l, r).size()), "pageCurrent", "" + d.get("packageCurrent")));
            return ok(d);
        });
        t.put("User/sendFeedback", a.get("feedBack/sendFeedback"));

        // ------------------------------------------------------------ ChargeStick
        t.put("ChargeStick/getNewVersion", r -> ok("1.0.0 版本说明：\n1. 优化充电流程\n2. 修复已知问题", M("version", "1.0.0", "url", st.host + "/files/app.apk")));
        t.put("ChargeStick/getCities", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : st.cities) {
                l.add(M("cityCode", c.get("areaCode"), "cityName", c.get("areaName"), "latitude", str(c, "lat"),
                        "longitude", str(c, "lon"), "nameSort", c.get("letters")));
            }
            return ok(M("cities", l));
        });
        StubServer.Handler groups = r -> {
            String city = r.s("cityId", "city");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> item : st.findStations(r.s("address"), city, null, r.d("latitude", 0), r.d("longitude", 0), 0, r.user())) {
                l.add(group(st, st.station(str(item, "stationId")), r));
            }
            return ok(M("groups", l));
        };
        t.put("ChargeStick/getGroupsDistribution", groups);
        t.put("ChargeStick/getCityGroupsDistribution", groups);
        t.put("ChargeStick/getGroupInfo", r -> {
            Map<String, Object> x = st.station(r.s("groupId"));
            failIf(x == null, "-1", "站点不存在");
            Map<String, Object> g = group(st, x, r);
            Map<String, Object> seg = st.segment(x, System.currentTimeMillis());
            double min = 99, max = 0;
            for (Map<String, Object> sg : (List<Map<String, Object>>) st.price(x).get("segments")) {
                min = Math.min(min, num(sg, "ser"));
                max = Math.max(max, num(sg, "ser"));
            }
            g.putAll(M("maxDuration", 480, "level", 5, "serviceCharge", num(seg, "ser"), "discountRate", 10, "minServiceCharge", min,
                    "maxServiceCharge", max, "stayCharge", num(st.price(x), "stay"), "section", section(st, x)));
            return ok(M("group", g, "groupInfo", g));
        });
        t.put("ChargeStick/getGroupAppointmentInfo", r -> {
            Map<String, Object> x = st.station(r.s("groupId"));
            failIf(x == null, "-1", "站点不存在");
            List<Map<String, Object>> l = new ArrayList<>();
            long from = Store.parseTime(r.s("startTime"));
            for (Map<String, Object> p : Store.piles(x)) {
                Map<String, Object> g = st.gunsOf(p).get(0);
                // The pile's booking or charge, and what can be booked from the asked start: nothing offline or within it, else up to it, 8 hours at most
                Store.Order o = st.activeOnGun(str(g, "gunNum"));
                long start = o == null ? Long.MAX_VALUE : o.state == RESERVED ? o.apptStart : o.chargeStart;
                long end = o == null ? 0 : o.state == RESERVED ? o.apptStart + o.duration * 60000L : System.currentTimeMillis() + st.remaining(o) * 60000L;
                int max = st.gunStatus(g) == 4 || from >= start && from < end ? 0 : from < start ? (int) Math.min(480, (start - from) / 60000) : 480;
                l.add(M("status", st.gunStatus(g), "serialInGroup", (int) num(p, "serial"), "maxToAppointment", max,
                        "appointments", o == null ? new ArrayList<>() : Api.M0(M("startTime", time(start), "endTime", time(end))), "style", style(p), "pileId", str(p, "id")));
            }
            return ok(M("piles", l));
        });
        t.put("ChargeStick/getMyCollections", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Object id : (List<Object>) r.need().get("favs")) {
                Map<String, Object> x = st.station((String) id);
                Map<String, Object> item = st.stationItem(x, 0, 0, null);
                l.add(M("groupId", id, "groupName", x.get("stationName"), "address", x.get("address"), "latitude", str(x, "lat"),
                        "longitude", str(x, "lon"), "count", String.valueOf(item.get("pileCount"))));
            }
            return ok(M("collectionInfos", l));
        });
        t.put("ChargeStick/saveMyCollection", r -> {
            List<Object> favs = (List<Object>) r.need().get("favs");
            String id = r.s("id", "groupId");
            failIf(st.station(id) == null, "-1", "站点不存在");
            if (!favs.contains(id)) {
                favs.add(id);
            }
            return ok("收藏成功", null);
        });
        t.put("ChargeStick/deleteMyCollection", r -> ((List<Object>) r.need().get("favs")).remove(r.s("groupId", "id"))
                ? ok("已取消收藏", null) : err("-1", "未收藏该站点"));
        t.put("ChargeStick/submitAppointment", r -> {
            Map<String, Object> u = r.need();
            Map<String, Object> x = st.station(r.s("groupId"));
            failIf(x == null, "-1", "站点不存在");
            Map<String, Object> gun = null, other = null;
            Map<String, Object> p = st.pileByCode(r.s("pileId"));
            boolean anyStyle = r.s("style") == null || "0".equals(r.s("isStyleJudge")); // isStyleJudge=0: the user agreed to another type
            for (Map<String, Object> pl : Store.piles(x)) {
                for (Map<String, Object> g : st.gunsOf(pl)) {
                    if (st.gunStatus(g) == 2 && (p == null || pl == p)) {
                        if (gun == null && (p != null || anyStyle || String.valueOf(style(pl)).equals(r.s("style")))) {
                            gun = g;
                        }
                        other = g;
                    }
                }
            }
            failIf(other == null, "-1", "该站点暂无可预约的电桩");
            failIf(gun == null, "3", "该站点暂无空闲的所选类型电桩，可预约其他类型的电桩"); // the app asks, then sends isStyleJudge=0
            Store.Order o = st.reserve(u, str(gun, "gunNum"), null, r.i("durationAppointment", 60), r.s("startTimeAppointment"));
            return ok("预约成功", M("appoinmetInfo", appointment(st, o), "appointmentInfo", appointment(st, o), "serialNumber", o.no));
        });
        t.put("ChargeStick/cancelAppointment", r -> { st.cancel(r.need(), r.s("serialNumber")); return ok("预约已取消", null); });
        t.put("ChargeStick/startCharge", r -> {
            Map<String, Object> u = r.need();
            Store.Order o = st.find(u, r.s("serialNumber"), null);
            if (o == null) {
                Map<String, Object> p = st.pileByCode(r.s("pileId"));
                failIf(p == null, "-1", "电桩不存在");
                o = st.modify(u, str(st.gunsOf(p).get(0), "gunNum"), null, r.i("durationAppointment", 480));
            }
            st.directStart(u, o.no, null);
            older.add(o.no);
            return ok("指令已下发", M("serialNum", o.no, "serialNumber", o.no));
        });
        t.put("ChargeStick/getResultStartCharge", r -> {
            Store.Order o = st.find(r.need(), r.s("serialNumber"), null);
            return o == null ? err("-1", "订单不存在") : o.state == RESERVED ? err("1", "等待电桩响应")
                    : ok("充电已开始", M("serialNum", o.no, "userStatus", "2"));
        });
        t.put("ChargeStick/stopCharge", r -> {
            Store.Order o = st.stop(r.need(), r.s("serialNumber"), null);
            older.add(o.no);
            settle(st, older, r.need());
            return ok("指令已下发", M("serialNumber", o.no));
        });
        t.put("ChargeStick/getResultEndCharge", r -> {
            Store.Order o = st.order(r.s0("serialNumber", ""));
            return o == null ? err("-1", "订单不存在") : o.state == CHARGING ? err("1", "正在结束充电") : ok("充电已结束", null);
        });
        t.put("ChargeStick/getChargePower", r -> {
            Store.Order o = st.active(str(r.need(), "userId"));
            return ok(M("power", o == null ? 0 : String.format("%.2f", o.kwh)));
        });
        t.put("ChargeStick/getGunStatus", r -> {
            Map<String, Object> p = st.pileByCode(r.s("pileId", "gunNum"));
            failIf(p == null, "-1", "电桩不存在");
            // As the app reads it: 1 = gun plugged into a car, 0 = gun back in its holster. No cable sensor here:
            // a gun counts as plugged in but for the minute after the last charge on it ended (hung back).
            String gun = str(st.gunsOf(p).get(0), "gunNum");
            Store.Order last = st.orders.stream().filter(o -> o.gunNum.equals(gun)).reduce((x, y) -> y).orElse(null);
            return ok(M("gunStatus", last != null && last.state == DONE && System.currentTimeMillis() - last.chargeEnd < 60000 ? 0 : 1));
        });
        t.put("ChargeStick/getChargeTradingRecordDetail", r -> {
            Map<String, Object> u = r.need();
            Store.Order o = st.order(r.s0("serialNumber", r.s0("recodeId", "")));
            if (o == null || !o.userId.equals(u.get("userId"))) { // the pile owner's account list asks with a record id
                return r.s("serialNumber") == null ? ok(M("accList", ownOrders(st, u).stream().map(x -> M("accUser", st.users.get(x.userId).get("username"),
                        "accTime", time(x.chargeEnd), "accAddress", st.stationName(x), "accMode", "充电", "accMoney", money(x.amount))).collect(toList())))
                        : err("-1", "订单不存在");
            }
            Map<String, Object> x = st.station(o.stationId), p = st.pileOf(o);
            return ok(M("tradingRecordDetail", M("serialNumber", o.no, "groupName", x.get("stationName"), "address", x.get("address"),
                    "latitude", str(x, "lat"), "longitude", str(x, "lon"), "number", p.get("code"), "chargeNumber", String.format("%.2f", o.kwh),
                    "startTime", time(o.chargeStart), "leaveTime", time(o.chargeEnd), "time", time(o.chargeStart),
                    "chargeDuration", minutes(st, o), "serviceCharge", money(o.kwh * o.ser),
                    // the older charge detail (asked by recodeId) has no service fee row: its 充电费用 holds it
                    "chargeMoney", money(r.s("serialNumber") == null ? o.amount : o.kwh * o.ele),
                    "occupyDuration", "0", "occupyMoney", "0.00", "money", money(o.amount), "level", o.star,
                    "remianingPower", String.valueOf((int) st.soc(o)), "style", String.valueOf(style(p))), "accList", new ArrayList<>()));
        });
        t.put("ChargeStick/sendEvaluation", r -> {
            if (r.s("star") == null) {
                r.p.put("star", "5");
            }
            return a.get("chargeLog/sendEvaluation").on(r);
        });
        t.put("ChargeStick/getIntegralDetail", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.Order o : st.ordersOf(str(r.need(), "userId"))) {
                if (o.paid && o.amount > 0) {
                    l.add(M("code", o.no, "groupName", st.stationName(o), "integral", String.valueOf((int) o.amount),
                            "integralValidity", "", "money", money(o.amount), "name", "充电消费", "style", 1, "time", time(o.chargeEnd)));
                }
            }
            return ok(M("integralDetail", l));
        });
        t.put("ChargeStick/getIncomeStatement", r -> ok(incomeStatement(st, r.need())));
        t.put("ChargeStick/getAccumulatedIncome", r -> ok(income(st, r.need())));
        t.put("ChargeStick/getNoticeSetting", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (String id : str(r.need(), "notice").split(",")) {
                if (!id.isEmpty()) {
                    l.add(M("noticeId", id));
                }
            }
            return ok(M("noticeInfos", l));
        });
        t.put("ChargeStick/sendNoticeSetting", r -> { r.need().put("notice", r.s0("noticeIds", "")); return ok("设置成功", null); });

        // ------------------------------------------------------------ PersonalPiles
        t.put("PersonalPiles/getMyPilesList", r -> ok(myPiles(st, r.need())));
        t.put("PersonalPiles/getMyPilesStatistics", r -> ok(pileStatistics(st, r.need())));
        t.put("PersonalPiles/getMyPilesChargeLog", r -> ok(pilesChargeLog(st, r.need(), r)));
        t.put("PersonalPiles/getBlackList", r -> ok(M("blackList", String.join(",", (List<String>) r.need().get("black")))));
        t.put("PersonalPiles/addBlackList", r -> !r.s0("blackListItem", "1").matches("\\D.*") ? a.get("black/addBlackList").on(r)
                : ((List<Object>) r.need().get("black")).add(r.s("blackListItem")) ? ok("添加成功", null) : null); // older "my cars": a car name
        t.put("PersonalPiles/deleteBlackList", a.get("black/deleteBlackList"));
        t.put("PersonalPiles/getJoinInInfo", r -> {
            Map<String, Object> j = (Map<String, Object>) r.need().get("joinIn");
            return ok(j == null ? M("isJoinIn", 1, "serialNumber", "") : j); // as the app reads it: 0 = has applied
        });
        t.put("PersonalPiles/pilesJoinIn", r -> {
            Map<String, Object> u = r.need();
            failIf(r.s("phoneNumber") == null || r.s("name") == null, "-1", "请填写姓名和电话");
            String no = "J" + st.seq();
            Map<String, Object> j = M("isJoinIn", 0, "serialNumber", no, "status", 1, "failReason", "", "pics", new ArrayList<>());
            for (String k : new String[]{"name", "phoneNumber", "position", "latitude", "longitude", "styleParking", "styleUser", "isHave"}) {
                j.put(k, r.s0(k, ""));
            }
            j.put("phone", r.s("phoneNumber"));
            u.put("joinIn", j);
            return ok("申请已提交", M("serialNumber", no, "isJoinIn", 0));
        });
        t.put("PersonalPiles/cancelPilesJoinIn", r -> r.need().remove("joinIn") == null ? err("-1", "没有加盟申请") : ok("已取消", null));

        // ------------------------------------------------------------ RealNameAuth, CommitRechargeData
        t.put("RealNameAuth/getRealNameAuthenticationStatus", r -> {
            Map<String, Object> u = r.need(), auth = (Map<String, Object>) u.get("auth");
            return ok(auth == null ? M("status", 1) : M("status", (int) num(auth, "status"), "name", auth.get("realName"),
                    "id", auth.get("idCardNum"), "phone", u.get("username"), "picUrl", auth.get("img"),
                    "failReason", auth.get("reviewedReason"), "vehicleStyle", auth.get("vehicleStyle")));
        });
        t.put("RealNameAuth/realNameAuthentication", r -> {
            r.p.put("realName", r.s("name"));
            r.p.put("idCardNum", r.s("id"));
            Object res = a.get("authentication/saveUserAuthentication").on(r);
            Map<String, Object> auth = (Map<String, Object>) r.need().get("auth");
            auth.put("vehicleStyle", r.s("vehicleStyle"));
            return "0".equals(((Map<String, Object>) res).get("result")) ? res : err("2", "姓名或身份证号不正确");
        });
        t.put("CommitRechargeData/getCharge", r -> {
            Map<String, Object> l = st.payLog(r.need(), r.s0("channel", "alipay"), r.d("amount", 0) / 100, null); // the app sends fen
            return M("id", "ch_" + l.get("orderId"), "object", "charge", "channel", l.get("channel"), "amount", r.i("amount", 0),
                    "currency", "cny", "paid", false, "order_no", l.get("orderId"));
        });
        t.replaceAll((path, h) -> r -> {
            settle(st, older, r.user());
            return h.on(r);
        });
    }

    /** Pays the user's ended bills of older-screen charges from the balance, when it covers them (a bill it can't stays owed). */
    static void settle(Store st, Set<String> older, Map<String, Object> u) {
        for (Store.Order o : u == null ? new ArrayList<Store.Order>() : st.ordersOf(str(u, "userId"))) {
            if (older.contains(o.no) && o.state == DONE && !o.paid && st.balance(u) >= o.amount) {
                st.payFromBalance(u, o);
            }
        }
    }

    /** An ended charge's whole minutes: the older bill shows startTime plus these as its 结束时间, which so falls from its start to its leave time. */
    static int minutes(Store st, Store.Order o) {
        return (int) (Math.max(0, o.chargeEnd - o.chargeStart) * st.timeScale / 60000);
    }

    /** 1 slow (AC), 2 fast (DC), 3 BYD, as the older screens count them. */
    static int style(Map<String, Object> pile) {
        String ct = str(pile, "chargeType");
        return "1".equals(ct) ? 2 : "2".equals(ct) ? 3 : 1;
    }

    /** The station's price periods as the older price page reads them. */
    static List<Map<String, Object>> section(Store st, Map<String, Object> x) {
        return ((List<Map<String, Object>>) st.price(x).get("segments")).stream().map(sg -> M("startTime", sg.get("begin"),
                "endTime", sg.get("end"), "sectionServiceCharge", money(num(sg, "ser")))).collect(toList());
    }

    static Map<String, Object> group(Store st, Map<String, Object> x, StubServer.Req r) {
        int[] c = new int[7];
        for (Map<String, Object> p : Store.piles(x)) {
            for (Map<String, Object> g : st.gunsOf(p)) {
                boolean free = st.gunStatus(g) == 2;
                int k = style(p);
                c[k]++;
                c[0]++;
                if (free) {
                    c[k + 3]++;
                    c[6]++;
                }
            }
        }
        double lat = r.d("latitude", 0), lon = r.d("longitude", r.d("longtitude", 0)); // MapShakeActivity sends longtitude
        return M("groupId", (int) num(x, "stationId"), "groupName", x.get("stationName"), "address", x.get("address"),
                "latitude", num(x, "lat"), "longitude", num(x, "lon"), "count", c[0], "countToUse", c[6], "slowCharge", c[1],
                "fastCharge", c[2], "byd", c[3], "slowChargeFree", c[4], "fastChargeFree", c[5], "bydFree", c[6] - c[4] - c[5],
                "distance", lat == 0 ? 0 : Math.round(Store.distance(lat, lon, num(x, "lat"), num(x, "lon")) / 10) / 100.0,
                "style", 1, "collectionStatus", r.user() != null && ((List<?>) r.user().get("favs")).contains(x.get("stationId")) ? 1 : 0);
    }

    static Map<String, Object> appointment(Store st, Store.Order o) {
        Map<String, Object> x = st.station(o.stationId), p = st.pileOf(o);
        return M("serialNumber", o.no, "groupId", str(x, "stationId"), "groupName", x.get("stationName"), "address", x.get("address"),
                "latitude", str(x, "lat"), "longitude", str(x, "lon"), "pileId", str(p, "id"), "pileNumber", p.get("code"),
                "startTimeAppointment", time(o.apptStart), "durationAppointment", String.valueOf(o.duration),
                "durationAppointmen", String.valueOf(o.duration), "collectionStatus", "0", "pileStyle", String.valueOf(style(p)));
    }

    static List<Map<String, Object>> ownPiles(Store st, Map<String, Object> u) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> x : st.stations) {
            for (Map<String, Object> p : Store.piles(x)) {
                if (u.get("userId").equals(p.get("owner"))) {
                    l.add(p);
                }
            }
        }
        return l;
    }

    static List<Store.Order> ownOrders(Store st, Map<String, Object> u) {
        List<Store.Order> l = new ArrayList<>();
        List<Map<String, Object>> piles = ownPiles(st, u);
        for (Store.Order o : st.orders) {
            st.progress(o);
            if (piles.contains(st.guns.get(o.gunNum).get("pile")) && o.state == DONE) {
                l.add(0, o);
            }
        }
        return l;
    }

    static Map<String, Object> myPiles(Store st, Map<String, Object> u) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> p : ownPiles(st, u)) {
            Map<String, Object> g = st.gunsOf(p).get(0);
            int s = st.gunStatus(g);
            l.add(M("groupName", str(st.station(str((Map<String, Object>) g.get("station"), "stationId")), "stationName"),
                    "numberInGroup", p.get("serial"), "style", String.valueOf(style(p)), "status", s == 2 ? "1" : s == 1 ? "2" : "3",
                    "startTimeWorkingDay", "00:00", "endTimeWorkingDay", "24:00", "startTimeHoliday", "00:00", "endTimeHoliday", "24:00",
                    "appointments", new ArrayList<>(), "pileNumber", p.get("code")));
        }
        return M("plies", l, "piles", l);
    }

    static Map<String, Object> pileStatistics(Store st, Map<String, Object> u) {
        int free = 0, charging = 0;
        for (Map<String, Object> p : ownPiles(st, u)) {
            if (st.gunStatus(st.gunsOf(p).get(0)) == 2) {
                free++;
            } else {
                charging++;
            }
        }
        double total = 0;
        for (Store.Order o : ownOrders(st, u)) {
            total += o.amount;
        }
        return M("commission", Math.round(total * 0.8 * 100) / 100.0, "countPilesFree", free, "countPilesCharging", charging,
                "countPilesFault", 0, "serialNumber", "");
    }

    static Map<String, Object> pilesChargeLog(Store st, Map<String, Object> u, StubServer.Req r) {
        List<Map<String, Object>> l = new ArrayList<>();
        String style = r.s0("chargeStyle", "1"); // 1 all, 2 the owner's own charges, 3 other users'
        for (Store.Order o : ownOrders(st, u)) {
            Map<String, Object> p = st.pileOf(o);
            if (!style.equals("1") && style.equals("2") != o.userId.equals(u.get("userId"))) {
                continue;
            }
            l.add(M("groupName", st.stationName(o), "numberInGroup", p.get("serial"), "userName", st.users.get(o.userId).get("username"),
                    "startTime", time(o.chargeStart), "duration", st.elapsedMin(o), "money", money(o.amount),
                    "profit", money(o.amount * 0.8), "remainder", 0, "status", "6", // ended charges (交易完成): no time remains
                    "style", String.valueOf(style(p))));
        }
        return Api.paged("chargeLogs", l, r);
    }

    static Map<String, Object> income(Store st, Map<String, Object> u) {
        Calendar c = Calendar.getInstance();
        String today = time(c.getTimeInMillis()).substring(0, 10);
        double all = 0, yesterday = 0, week = 0, month = 0;
        List<Map<String, Object>> days = new ArrayList<>();
        c.add(Calendar.DAY_OF_MONTH, -6);
        for (int i = 0; i < 7; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
            days.add(M("time", time(c.getTimeInMillis()).substring(0, 10), "money", 0.0));
        }
        c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        String yday = time(c.getTimeInMillis()).substring(0, 10);
        for (Store.Order o : ownOrders(st, u)) {
            double v = o.amount * 0.8;
            String d = time(o.chargeEnd).substring(0, 10);
            all += v;
            yesterday += d.equals(yday) ? v : 0;
            month += d.substring(0, 7).equals(today.substring(0, 7)) ? v : 0;
            for (Map<String, Object> day : days) {
                if (day.get("time").equals(d)) {
                    day.put("money", num(day, "money") + v);
                    week += v;
                }
            }
        }
        return M("accumulatedIncome", all, "yestodayIncome", yesterday, "weekIncome", week, "monthIncome", month,
                "weekIncomeDetail", days);
    }

    /** The user's money movements (paid top-ups and bills); the Retrofit copy reads payLogs. */
    static Map<String, Object> incomeStatement(Store st, Map<String, Object> u) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Store.Order o : st.ordersOf(str(u, "userId"))) {
            if (o.state == DONE) {
                l.add(M("groupName", st.stationName(o), "money", money(-o.amount), "style", "1",
                        "styleDescription", o.paid ? "充电消费" : "待支付", "time", time(o.chargeEnd)));
            }
        }
        List<Map<String, Object>> logs = Api.mine(st.payLogs, u);
        for (Map<String, Object> p : logs) {
            if (num(p, "status") == 1 && num(p, "media") != 3) { // paid top-ups only: a balance payment is its charge's row above
                l.add(M("groupName", p.get("channel"), "money", p.get("amount"), "style", "2", "styleDescription", "充值" + p.get("statusName"),
                        "time", p.get("time")));
            }
        }
        return M("incomeStatement", l, "payLogs", logs);
    }
}
