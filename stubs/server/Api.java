/*
 * Stand-in for the charging backend (see StubServer): the Retrofit paths of EvChargeApi and
 * ApiService under /evcharge-as2.0/api/. Each path is a small handler over Store; the JSON names are
 * the ones the app's response classes and their callers read.
 */
package server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static java.util.stream.Collectors.toList;

import static server.Store.CHARGING;
import static server.Store.DONE;
import static server.Store.failIf;
import static server.Store.find;
import static server.Store.RESERVED;
import static server.Store.money;
import static server.Store.num;
import static server.Store.str;
import static server.Store.time;
import static server.StubServer.M;
import static server.StubServer.err;
import static server.StubServer.ok;

@SuppressWarnings("unchecked")
final class Api {
    private Api() {
    }

    static <T> List<T> page(List<T> all, StubServer.Req r) {
        int size = Math.max(1, r.i("pageSize", 20));
        int p = Math.max(1, r.i("packageCurrent", r.i("pageCurrent", r.i("currentPage", r.i("page", 1)))));
        return all.subList(Math.min(all.size(), (p - 1) * size), Math.min(all.size(), p * size));
    }

    static Map<String, Object> paged(String key, List<?> all, StubServer.Req r) {
        int size = Math.max(1, r.i("pageSize", 20));
        return M(key, page(all, r), "packageCount", (all.size() + size - 1) / size, "pageCount", (all.size() + size - 1) / size,
                "packageCurrent", Math.max(1, r.i("packageCurrent", r.i("pageCurrent", 1))), "total", all.size(), "size", all.size());
    }

    static List<Map<String, Object>> mine(List<Map<String, Object>> l, Map<String, Object> u) {
        List<Map<String, Object>> out = l.stream().filter(m -> u.get("userId").equals(m.get("userId"))).collect(toList());
        java.util.Collections.reverse(out);
        return out;
    }

    /** The business customer named by the request's customerId (empty when none). */
    static Map<String, Object> customer(Store st, StubServer.Req r) {
        return st.users.values().stream().map(u -> (Map<String, Object>) u.get("customer"))
                .filter(c -> c != null && c.get("id").equals(r.s("customerId"))).findFirst().orElse(M());
    }

    static void register(StubServer s) {
        Store st = s.store;
        Map<String, StubServer.Handler> a = s.api;

        // ------------------------------------------------------------ config
        a.put("config/getAppUrlSetting", r -> ok(M("appUrlSetting", M("apiUrl", st.host + StubServer.API,
                "chargeStatePushUrl", "wss://127.0.0.1:" + st.wsPort + "/", "domain", st.host + "/files/",
                "publicUrl", st.host + "/static/", "shareApplicationUrl", st.host + "/static/",
                "trafficViolationUrl", st.host + "/static/help.html", "version", "1", "status", 1),
                "appUrlDetails", new ArrayList<>())));
        a.put("config/getNewVersion", r -> ok(M("info", M("aosCode", "1", "aosVersion", "1.0.0", "aosUpdate", 0,
                "aosContent", st.seed.get("releaseNote"), "aosUrl", st.host + "/files/app.apk"))));
        a.put("chargeStick/getNewVersion", r -> ok(M("version", "1.0.0", "url", st.host + "/files/app.apk")));
        a.put("joinpush/addUserRegisterId", r -> { r.need().put("registerId", r.s("registerId")); return ok(null); });
        a.put("joinpush/removeUserRegisterId", r -> { r.need().remove("registerId"); return ok(null); });

        // ------------------------------------------------------------ account
        a.put("register/getVerificationCode", r -> {
            String phone = r.s("phoneNumber", "phoneNum", "phone");
            failIf("1".equals(r.s("style")) && st.byPhone(phone) != null, "-3", "该手机号已注册");
            failIf("2".equals(r.s("style")) && st.byPhone(phone) == null, "1", "用户名不存在");
            st.sendSms(phone);
            return ok("验证码已发送", null);
        });
        a.put("card/sendVaildCode", r -> { st.sendSms(r.s("phoneNum", "phoneNumber")); return ok("验证码已发送", null); });
        a.put("register/userRegister", r -> {
            Map<String, Object> u = st.register(r.s("userName", "phoneNum", "phoneNumber"), r.s("password"), r.s("verificationCode"));
            st.login(str(u, "username"), str(u, "password"));
            return ok("注册成功", M("userInfo", st.userInfo(u), "userId", u.get("userId"), "token", st.token(u)));
        });
        a.put("user/userLogin", r -> {
            Map<String, Object> u = st.login(r.s("userName", "phoneNum"), r.s("password"));
            u.put("registerId", r.s("registId"));
            return ok("登录成功", M("token", st.token(u), "userInfo", st.userInfo(u)));
        });
        a.put("register/updatePwd", r -> {
            st.resetPassword(r.s("phoneNum", "userName", "phoneNumber"), r.s("newPassword", "password"), r.s("verificationCode"));
            return ok("密码已修改", null);
        });
        a.put("user/getUserInfo", r -> ok(M("userInfo", st.userInfo(r.need()))));
        a.put("user/modifyUserInfo", r -> {
            Map<String, Object> u = r.copy(r.need(), "nickname", "sex", "headPicUrl", "birthdate>birthday", "userName>realName");
            return ok("修改成功", M("userInfo", st.userInfo(u)));
        });
        a.put("user/setAppChargeMode", r -> { r.need().put("appChargeMode", r.i("appChargeMode", 1)); return ok(null); });
        a.put("user/getCurrentStatus", r -> ok(M("userStateInfo", st.userState(r.need()))));
        a.put("integral/getIntegralDetail", r -> {
            return ok(paged("integralList", st.ordersOf(str(r.need(), "userId")).stream().filter(o -> o.paid && o.amount > 0)
                    .map(o -> M("integral", String.valueOf((int) o.amount), "style", 3, "time", time(o.chargeEnd))).collect(toList()), r));
        });
        a.put("authentication/getUserAuthentication", r -> {
            Map<String, Object> auth = (Map<String, Object>) r.need().get("auth");
            return auth == null ? err("1", "未实名认证") : ok(M("authUserInfo", auth));
        });
        a.put("authentication/saveUserAuthentication", r -> {
            Map<String, Object> u = r.need();
            String name = r.s("realName", "name"), id = r.s("idCardNum", "idCard");
            boolean good = name != null && id != null && id.matches("\\d{17}[0-9Xx]");
            u.put("auth", M("realName", name, "idCardNum", id, "img", r.s0("img", ""), "status", good ? 3 : 4,
                    "reviewedReason", good ? "" : "姓名或身份证号不正确"));
            return good ? ok("认证成功", null) : err("-1", "姓名或身份证号不正确");
        });

        // ------------------------------------------------------------ cars
        a.put("vehicle/getVehicleBrands", r -> ok(M("brands", st.brands, "vehicleBrands", st.brands)));
        a.put("vehicleModel/getVehicles", r -> {
            Map<String, Object> b = find(st.brands, "brandId", r.s("brandid", "brandId"));
            failIf(b == null, "-1", "未知品牌");
            return ok(M("models", b.get("models"), "vehicles", b.get("models")));
        });
        a.put("vehicleModel/getAllVehicles", r -> ok(M("vehicles", st.brands.stream().map(b -> M("brandId", b.get("brandId"),
                "brandName", b.get("brandName"), "letters", b.get("letters"), "modelList", ((List<Map<String, Object>>) b.get("models"))
                        .stream().map(m -> M("modelId", m.get("modelId"), "id", m.get("modelId"), "modelName", m.get("modelName"),
                                "brandName", b.get("brandName"))).collect(toList()))).collect(toList()))));
        a.put("userVehicle/getUserVehicles", r -> {
            List<Map<String, Object>> cars = new ArrayList<>((List<Map<String, Object>>) r.need().get("cars"));
            cars.sort((x, y) -> Double.compare(num(y, "defaultCar"), num(x, "defaultCar"))); // the default car first: 我的 shows the first
            return cars.isEmpty() ? err("1", "暂无车辆") : ok(M("vehicles", cars));
        });
        StubServer.Handler saveCar = r -> {
            Map<String, Object> u = r.need();
            List<Map<String, Object>> cars = (List<Map<String, Object>>) u.get("cars");
            Map<String, Object> car = find(cars, "id", r.s("id", "carId"));
            if (car == null) {
                failIf(r.s("plateNumber") == null, "-1", "车牌号不能为空");
                car = M("id", String.valueOf(st.seq()), "defaultCar", cars.isEmpty() ? 1 : 0, "authStatusValue", 0);
                cars.add(car);
            }
            String def = r.s("defaultCar"); // the edit form's 默认车辆 switch: "1" makes this car the only default, "0" drops it
            for (Map<String, Object> c : cars) {
                if (def != null && (c == car || "1".equals(def))) {
                    c.put("defaultCar", c == car && "1".equals(def) ? 1 : 0);
                }
            }
            for (Map<String, Object> b : st.brands) {
                Map<String, Object> m = find((List<Map<String, Object>>) b.get("models"), "modelId", r.s("modelId"));
                if (m != null) {
                    car.putAll(M("brandName", b.get("brandName"), "modelName", m.get("modelName"), "vehicleModeId", m.get("modelId")));
                }
            }
            return ok("保存成功", M("vehicle", r.copy(car, "carName", "plateNumber", "frameNumber", "engineNumber", "imgUrl")));
        };
        a.put("userVehicle/addVehicle", saveCar);
        a.put("userVehicle/editVehicle", saveCar);
        a.put("userVehicle/setDefaultVehicle", r -> {
            for (Map<String, Object> c : (List<Map<String, Object>>) r.need().get("cars")) {
                c.put("defaultCar", c.get("id").equals(r.s("carId")) ? 1 : 0);
            }
            return ok(null);
        });
        a.put("userVehicle/removeVehicle", r -> {
            List<Map<String, Object>> cars = (List<Map<String, Object>>) r.need().get("cars");
            return cars.removeIf(c -> c.get("id").equals(r.s("carId"))) ? ok("已删除", null) : err("-1", "车辆不存在");
        });

        // ------------------------------------------------------------ stations
        StubServer.Handler stations = r -> {
            List<Map<String, Object>> l = st.findStations(r.s("searchKey"), r.s("area_code", "areaCode"), r.s("stationId"),
                    r.d("lat", 0), r.d("lon", 0), r.d("distanceSearch", 0), r.user());
            l.removeIf(x -> r.s("chargeTypes") != null && Store.piles(st.station(str(x, "stationId"))).stream()
                    .noneMatch(p -> java.util.Arrays.asList(r.s("chargeTypes").split(",")).contains(str(p, "chargeType"))));
            l.removeIf(x -> r.s("chargeVelocitys") != null && Store.piles(st.station(str(x, "stationId"))).stream()
                    .noneMatch(p -> java.util.Arrays.asList(r.s("chargeVelocitys").split(",")).contains(str(p, "power"))));
            l.removeIf(x -> r.s("pileInfoStatus") != null && !r.s("pileInfoStatus").equals(str(x, "pileInfoStatus")));
            // Parking values as the station rows show them: 0 停车免费, 1 停车收费, 2 限时免费, 3 凭小票减免, 4 线上减免.
            List<String> parking = r.s("isParkingFree") == null ? null : java.util.Arrays.asList(r.s("isParkingFree").split(","));
            l.removeIf(x -> parking != null && !parking.contains(str(x, "parkingType"))
                    && !(parking.contains("3") && num(x, "isPrint") == 1) && !(parking.contains("4") && num(x, "isParkingRelief") == 1));
            // 运营中 1 / 未运营 0: a station runs while one of its piles is online.
            l.removeIf(x -> r.s("isOperateBuf") != null && !java.util.Arrays.asList(r.s("isOperateBuf").split(",")).contains(
                    Store.piles(st.station(str(x, "stationId"))).stream().anyMatch(p -> !"1".equals(str(p, "offline"))) ? "1" : "0"));
            // 公共 1 / 专用 0 in isPublicBuf; isThirdParty "1" when 第三方 is chosen too, "2" when not.
            List<String> open = r.s("isPublicBuf") == null ? null : java.util.Arrays.asList(r.s("isPublicBuf").split(","));
            l.removeIf(x -> "1".equals(str(x, "isThirdParty")) ? "2".equals(r.s("isThirdParty"))
                    : open == null ? "1".equals(r.s("isThirdParty")) : !open.contains(str(x, "isPublic")));
            // 220V, 750V: a pile's voltage range ends at its top voltage.
            l.removeIf(x -> r.s("maxVoltages") != null && Store.piles(st.station(str(x, "stationId"))).stream()
                    .noneMatch(p -> java.util.Arrays.asList(r.s("maxVoltages").split(",")).contains(str(p, "volRang").replaceAll(".*?(\\d+)V$", "$1"))));
            Map<String, Object> d = paged("stations", l, r);
            d.put("stationsList", d.get("stations"));
            return ok(d);
        };
        a.put("chargeStation/getStations", stations);
        a.put("chargeStation/getStationInfo", r -> {
            Map<String, Object> x = st.station(r.s("stationId"));
            failIf(x == null, "-1", "站点不存在");
            return ok(M("infoItem", st.stationInfoItem(x, r.d("lat", 0), r.d("lon", 0), r.user()), "stationPics", Store.pics(x),
                    "stationActs", st.activities.stream().filter(act -> x.get("stationId").equals(act.get("stationId")))
                            .map(act -> promotion(act, st)).collect(toList())));
        });
        a.put("chargeStation/getAddress", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            String key = r.s("searchKey");
            Map<String, Object> city = st.city(r.s("area_code", "areaCode"));
            for (Map<String, Object> x : st.stations) {
                if ((key == null || (str(x, "address") + str(x, "stationName")).contains(key))
                        && (city == null || city.get("areaCode").equals(x.get("areaCode")))) {
                    double dist = r.d("lat", 0) == 0 ? 0 : Store.distance(r.d("lat", 0), r.d("lon", 0), num(x, "lat"), num(x, "lon"));
                    l.add(M("name", x.get("shortName"), "address", x.get("address"), "lat", str(x, "lat"), "lon", str(x, "lon"),
                            "distance", (long) dist));
                }
            }
            return ok(M("addressList", l));
        });
        a.put("chargeStation/getStationStatusToUser", r -> {
            Map<String, Object> x = st.station(r.s("stationId"));
            return x == null ? err("-1", "站点不存在") : ok(M("isOpen", 0, "stationStatus", 1));
        });
        StubServer.Handler labels = r -> ok(M("labels", M0(
                M("id", "1", "name", "空闲", "col", "pileInfoStatus", "value", "1"),
                M("id", "2", "name", "直流快充", "col", "chargeTypes", "value", "1"),
                M("id", "3", "name", "停车优惠", "col", "isParkingFree", "value", "0,2,3,4"))));
        a.put("chargeStation/getStationSelectLabels", labels);
        a.put("chargeStation/v2/getStationSelectLabels", labels);
        a.put("chargeStationMark/getUserCollections", r -> {
            Map<String, Object> u = r.need();
            List<Map<String, Object>> l = ((List<String>) u.get("favs")).stream()
                    .map(id -> st.stationItem(st.station(id), r.d("lat", 0), r.d("lon", 0), u)).collect(toList());
            return ok(M("stations", l, "size", l.size()));
        });
        a.put("chargeStationMark/saveCollection", r -> {
            List<Object> favs = (List<Object>) r.need().get("favs");
            failIf(st.station(r.s("stationId")) == null, "-1", "站点不存在");
            if (!favs.contains(r.s("stationId"))) {
                favs.add(r.s("stationId"));
            }
            return ok("收藏成功", null);
        });
        a.put("chargeStationMark/deleteCollection", r -> ((List<Object>) r.need().get("favs")).remove(r.s("stationId"))
                ? ok("已取消收藏", null) : err("-1", "未收藏该站点"));
        a.put("areaInfo/getCitysInfo", r -> ok(M("areaList", st.cities.stream().filter(c -> r.s("area_name", "areaName") == null
                || str(c, "areaName").contains(r.s("area_name", "areaName"))).map(Api::city).collect(toList()))));
        a.put("areaInfo/getCityList", a.get("areaInfo/getCitysInfo"));
        a.put("chargeType/getChargeTypes", r -> ok(M("chargeTypes", M0(
                M("id", "0", "chargeType", "0", "desc", "交流慢充", "maxDuration", 480),
                M("id", "1", "chargeType", "1", "desc", "直流快充", "maxDuration", 240),
                M("id", "2", "chargeType", "2", "desc", "比亚迪专用", "maxDuration", 480)))));
        a.put("chargeVelocity/getChargeVelocitys", r -> ok(M("chargeVelocitys", M0(
                M("id", "1", "velocity", "7", "desc", "7kW"), M("id", "2", "velocity", "60", "desc", "60kW"),
                M("id", "3", "velocity", "120", "desc", "120kW")))));
        a.put("pile/getVoltages", r -> ok(M("voltages", java.util.Arrays.asList("220", "750"))));
        a.put("pileOsgy/v2/getPileOsgy", r -> {
            Map<String, Object> x = stationOf(st, r.s("stationId", "platNum"));
            return x == null ? err("-1", "站点不存在") : ok(M("eleSerRateInfoList", st.rates(x), "stayStrategys", stay(st, x)));
        });
        a.put("pileOsgy/getPileOsgy", r -> {
            Map<String, Object> x = stationOf(st, r.s("stationId", "platNum"));
            failIf(x == null, "-1", "站点不存在");
            Map<String, Object> ele = new LinkedHashMap<>(), ser = new LinkedHashMap<>();
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            for (int i = 0; i < 48; i++) {
                String from = String.format("%02d%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
                Map<String, Object> seg = st.segment(x, c.getTimeInMillis());
                c.add(Calendar.MINUTE, 30);
                String key = "p" + from + String.format("%02d%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
                ele.put(key, money(num(seg, "ele")));
                ser.put(key, money(num(seg, "ser")));
            }
            return ok(M("eleStrategy", ele, "serStrategy", ser, "stayStrategys", stay(st, x)));
        });
        a.put("appointment/getStationAppointmentInfo", r -> {
            Map<String, Object> x = st.station(r.s("stationId"));
            failIf(x == null, "-1", "站点不存在");
            return ok(M("piles", Store.piles(x).stream().flatMap(p -> st.gunsOf(p).stream()).map(st::stationPile).collect(toList()),
                    "minDuration", 10, "defaultDuration", 60, "isOpen", 0));
        });
        a.put("gun/getGuns", r -> {
            Map<String, Object> p = st.pileByCode(r.s("platNumStr", "platNum", "qrCode"));
            failIf(p == null, "-2", "电桩编号不存在：" + r.s("platNumStr"));
            return ok(M("guns", st.gunsOf(p).stream().map(g -> M("gunNum", g.get("gunNo"), "gunName", g.get("gunName"),
                    "gunStr", g.get("gunNum"), "status", st.gunStatus(g))).collect(toList()), "platNum", p.get("code")));
        });
        a.put("pile/getPileDetailInfo", r -> {
            Map<String, Object> g = st.gun(r.s("gunNum"));
            failIf(g == null, "-2", "电桩编号不存在：" + r.s("gunNum"));
            Map<String, Object> sp = st.stationPile(g), x = (Map<String, Object>) g.get("station");
            sp.putAll(M("stationName", x.get("stationName"), "stationId", x.get("stationId"), "pileStatus", st.gunStatus(g) == 2 ? 1 : st.gunStatus(g) == 1 ? 2 : st.gunStatus(g),
                    "pileTypeName", str((Map<String, Object>) g.get("pile"), "power") + "kW " + sp.get("chargeTypeName")));
            return ok(M("pileInfo", sp));
        });
        StubServer.Handler gunStatus = r -> {
            Map<String, Object> g = st.gun(r.s("gunNum", "pileId"));
            failIf(g == null, "-2", "电桩编号不存在");
            Store.Order o = st.activeOnGun(str(g, "gunNum"));
            return ok(M("gunStatus", st.gunStatus(g), "status", st.gunStatus(g), "physState", o == null ? 1 : o.state == CHARGING ? 2 : 3,
                    "connectState", o == null ? 1 : 2, "gunNum", g.get("gunNum")));
        };
        a.put("pile/getGunStatus", gunStatus);
        a.put("pile/getPileStatusData", gunStatus);

        // ------------------------------------------------------------ reservations and charging
        a.put("appointment/submitAppointment", r -> {
            Map<String, Object> pile = st.gun(r.s("gunNum")) == null ? null : (Map<String, Object>) st.gun(r.s("gunNum")).get("pile");
            failIf(pile != null && r.i("durationAppointment", 60) > ("1".equals(str(pile, "chargeType")) ? 240 : 480), "-3",
                    "预约时长超过该桩的最长充电时长");
            Store.Order o = st.reserve(r.need(), r.s("gunNum"), r.s("stationId"), r.i("durationAppointment", 60),
                    r.s("startTimeAppointment"));
            return ok("预约成功", M("serialNumber", o.no, "orderNo", o.no, "appointmentInfo", st.appointmentInfo(o)));
        });
        a.put("appointment/getUserAppointment", r -> {
            Map<String, Object> u = r.need();
            Store.Order o = st.find(u, r.s("orderNo", "serialNumber"), null);
            failIf(o == null || o.state > CHARGING, "-6", "没有进行中的预约或充电", M("isRelief", 0));
            return ok(M("appointmentInfo", st.appointmentInfo(o), "isRelief", 0));
        });
        a.put("appointment/cancelAppointment", r -> { st.cancel(r.need(), r.s("serialNumber", "orderNo")); return ok("预约已取消", null); });
        a.put("booking/getBookingRecords", r -> {
            return ok(paged("bookRecords", st.ordersOf(str(r.need(), "userId")).stream().map(o -> M("serialNumber", o.no,
                    "stationName", st.stationName(o), "address", st.station(o.stationId).get("address"), "gunName",
                    st.guns.get(o.gunNum).get("gunName"), "serialInStation", str(st.pileOf(o), "serial"), "createTime", time(o.created),
                    "orderStartTime", time(o.apptStart), "orderMins", String.valueOf(o.duration), "statusName",
                    o.state == RESERVED ? "预约中" : o.state == CHARGING ? "充电中" : o.state == DONE ? "已完成" : "已取消")).collect(toList()), r));
        });
        a.put("chargingProcess/verifyOperation", r -> {
            Map<String, Object> u = r.need();
            try {
                Map<String, Object> v = st.verify(u, r.s("gunNum", "qrCode"));
                int adv = (int) num(v, "advance");
                return ok(adv == 0 ? "请降下车位锁后开始充电" : adv == 2 ? "正在充电中" : "请输入充电时长", v);
            } catch (StubServer.Fail f) {
                return err(f.code, f.getMessage(), M("gunNum", r.s("gunNum"), "isRelief", 0, "advance", -1));
            }
        });
        a.put("chargingProcess/modifyReservation", r -> {
            Map<String, Object> u = r.need();
            try {
                Store.Order o = st.modify(u, r.s("gunNum", "qrCode"), r.s("orderNo"), r.i("durationAppointment", 0));
                return ok(o.state == CHARGING ? "充电已启动" : "预约已修改", M("orderNo", o.no, "gunNum", o.gunNum, "isRelief", 0));
            } catch (StubServer.Fail f) {
                return err(f.code, f.getMessage(), M("gunNum", r.s("gunNum"), "isRelief", 0));
            }
        });
        a.put("chargingProcess/directStartCharge", r -> {
            try {
                Store.Order o = st.directStart(r.need(), r.s("orderNo", "serialNumber"), r.s("gunNum", "qrCode"));
                return ok("充电已启动", M("orderNo", o.no, "gunNum", o.gunNum, "isRelief", 0));
            } catch (StubServer.Fail f) {
                return err(f.code, f.getMessage(), M("isRelief", 0));
            }
        });
        StubServer.Handler stop = r -> {
            // the one-card list stops several orders at once: "no1|no2" with "gun1|gun2"
            String no = r.s("orderNo", "serialNumber"), gun = r.s("gunNum");
            String[] nos = no == null ? new String[] {null} : no.split("\\|"), guns = gun == null ? new String[0] : gun.split("\\|");
            Store.Order o = null;
            for (int i = 0; i < nos.length; i++) {
                o = st.stop(r.need(), nos[i], i < guns.length ? guns[i] : null);
            }
            return ok("充电已停止", M("thirdParty", "0", "orderNo", o.no, "serialNumber", o.no, "totalAmount", money(o.amount)));
        };
        a.put("chargeStick/stopCharge", stop);
        a.put("chargingProcess/forceEnd", stop);
        a.put("lock/lockOperation", r -> {
            Store.Order o = st.find(r.need(), r.s("orderNo"), r.s("gunNum"));
            failIf(o == null, "-6", "没有进行中的预约");
            o.lock = r.i("operation", 1) == 1 ? 1 : 0;
            return ok(o.lock == 1 ? "车位锁已降下" : "车位锁已升起", M("lockState", o.lock));
        });
        a.put("chargeStick/getChargePower", r -> {
            Store.Order o = st.find(r.need(), r.s("orderNo"), r.s("gunNum"));
            return ok(M("power", o == null ? 0 : st.power(o), "kwh", o == null ? "0.00" : String.format("%.2f", o.kwh)));
        });
        a.put("chargeStick/getChargeList", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            String key = r.s0("searchKey", "3"); // "1" charging, "2" waiting for the gun, else all
            for (Store.Order o : st.ordersOf(str(r.need(), "userId"))) {
                if (o.state == CHARGING && !key.equals("2") || o.state == RESERVED && !key.equals("1")) {
                    Map<String, Object> m = st.appointmentInfo(o);
                    m.putAll(M("physState", o.state == CHARGING ? "2" : "3", "gunStr", o.gunNum, "chargeType",
                            m.get("chargeTypeName"), "chargeMins", st.elapsedMin(o), "orderMins", o.duration, "numIndex", l.size(),
                            "serialInStation", str(st.pileOf(o), "serial"), "soc", st.soc(o)));
                    l.add(m);
                }
            }
            return ok(M("chargeList", l));
        });
        Map<String, String> reliefPlates = new java.util.HashMap<>(); // order number -> the plate its free parking was filed for
        a.put("parking/getParkingInfo", r -> {
            Store.Order o = st.find(r.need(), r.s("orderNum", "orderNo"), null);
            failIf(o == null, "-1", "订单不存在");
            Map<String, Object> rf = st.relief(o);
            String plate = reliefPlates.get(o.no);
            // status 1 待申请 (one upload may be filed), 2 上传成功; 0 where the station offers no relief
            return ok(M("parkingInfo", M("plateNum", plate == null ? "" : plate, "status", rf == null ? 0 : plate == null ? 1 : 2,
                    "canUpload", rf != null && plate == null ? 1 : 0, "canPrint", 0, "printCount", 0, "printCountRemain", 0,
                    "reliefDesc", rf == null ? "本站充电期间免费停车" : rf.get("desc"), "reliefTerm", rf == null ? "" : rf.get("term"),
                    "applyEffectiveTime", rf == null ? 0 : (int) num(rf, "hours"))));
        });
        a.put("parking/relief", r -> {
            Store.Order o = st.find(r.need(), r.s("orderNo", "orderNum"), null);
            failIf(o == null || st.relief(o) == null, "-5", "本站无需申请停车减免");
            failIf(reliefPlates.containsKey(o.no), "5", "该订单已申请停车减免");
            failIf(!o.paid, "-1", "账单结算后方可申请停车减免");
            failIf(st.elapsedMin(o) < num(st.relief(o), "minutes"), "-1", st.relief(o).get("term") + "方可申请停车减免");
            failIf(r.s("plateNum") == null, "-1", "请输入车牌号");
            reliefPlates.put(o.no, r.s("plateNum"));
            return ok("停车减免申请成功", null);
        });

        // ------------------------------------------------------------ bills and payment
        a.put("chargeLog/getUnpaidChargeLog", r -> {
            Store.Order o = st.unpaid(str(r.need(), "userId"));
            return o == null ? ok("没有未支付的账单", null) : M("result", "1", "message", "您有未支付的充电账单",
                    "data", M("serialNumber", o.no, "totalAmount", money(o.amount)));
        });
        StubServer.Handler diff = r -> {
            Map<String, Object> u = r.need();
            double sum = 0;
            int n = 0;
            for (Store.Order o : st.ordersOf(str(u, "userId"))) {
                if (o.state == DONE && !o.paid && (r.s("orderNo") == null || o.no.equals(r.s("orderNo")))) {
                    sum += o.amount;
                    n++;
                }
            }
            return ok(M("userBillMessage", M("accountWay", "1", "balance", money(st.balance(u)), "count", String.valueOf(n),
                    "billDifference", money(sum))));
        };
        a.put("chargeLog/billDifference", diff);
        a.put("chargeLog/getBillDifferenceByOrderNo", diff);
        a.put("cash/billDifferenceSettle", r -> {
            Map<String, Object> u = r.need();
            for (Store.Order o : st.ordersOf(str(u, "userId"))) {
                if (o.state == DONE && !o.paid) {
                    st.payFromBalance(u, o);
                }
            }
            return ok("结算成功", M("balance", money(st.balance(u))));
        });
        a.put("chargeLog/getChargeLogDetail", r -> {
            Store.Order o = st.order(r.s("serialNumber", "orderNo"));
            failIf(o == null || !o.userId.equals(r.need().get("userId")), "-1", "订单不存在", M("bookIngStatus", 0));
            int booking = o.state == RESERVED ? 1 : o.state == CHARGING ? 4 : o.state == DONE ? 2 : 3;
            Map<String, Object> d = M("bookIngStatus", booking, "chargeRecordDetail", st.recordDetail(o));
            return o.state == DONE ? ok(d) : err("1", o.state == Store.CANCELLED ? "订单已取消" : "充电进行中", d);
        });
        a.put("chargeLog/sendEvaluation", r -> {
            Store.Order o = st.order(r.s("serialNumber"));
            failIf(o == null || !o.userId.equals(r.need().get("userId")) || o.state != DONE, "-1", "订单不存在");
            failIf(r.i("star", 0) <= 0, "-1", "请选择评分");
            o.star = r.i("star", 0);
            o.evaluation = r.s0("evaluation", "");
            o.pictures = r.s0("pictures", "");
            return ok("评价成功", null);
        });
        StubServer.Handler trading = r -> {
            Map<String, Object> u = r.need(), c = (Map<String, Object>) u.get("customer");
            if (c != null && find((List<Map<String, Object>>) c.get("accounts"), "accountId", r.s("userId")) != null) {
                u = st.users.get(r.s("userId")); // the company admin asks for one of its sub accounts
            }
            List<Map<String, Object>> l = st.chargeRecords(u, (long) r.d("startTime", 0), (long) r.d("endTime", 0));
            for (Map<String, Object> t : Api.mine(st.trades, u)) {
                if (t.get("order") == null) {
                    l.add(M("style", 2, "serialnum", "", "createTime", t.get("createTime"), "balanceChangeAmount",
                            t.get("balanceChangeAmount"), "balanceChangeType", t.get("balanceChangeType"), "changeCause", t.get("changeCause"),
                            "actualAmount", t.get("balanceChangeAmount"), "username", u.get("username")));
                }
            }
            Map<String, Object> d = paged("records", l, r);
            d.put("chargeCount", l.size());
            d.put("tradingRecordCount", l.size());
            return ok(d);
        };
        a.put("chargeLog/v2/getUserTradingRecords", trading);
        a.put("corporateCustomer/v2/getChildAccountTradingRecords", trading);
        a.put("chargeLog/monthRecoedList", r -> {
            Map<String, Object> u = r.need();
            List<Map<String, Object>> l = new ArrayList<>();
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MONTH, -5);
            for (int i = 0; i < 6; i++, c.add(Calendar.MONTH, 1)) {
                String m = String.format("%d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
                l.add(M("date", m, "amount", monthSum(st, u, m)));
            }
            return ok(M("list", l));
        });
        a.put("chargeLog/monthRecoedDayList", r -> {
            Map<String, Object> u = r.need();
            String month = r.s0("month", new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date()));
            List<Map<String, Object>> l = new ArrayList<>();
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(Store.parseTime(month.length() == 7 ? month + "-01 00:00:00" : month));
            int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int d = 1; d <= days; d++) {
                String day = month.substring(0, 7) + String.format("-%02d", d);
                l.add(M("date", day, "amount", monthSum(st, u, day)));
            }
            return ok(M("list", l));
        });
        a.put("chargeLog/monthRecordStatistics", r -> {
            Map<String, Object> u = r.need();
            String month = r.s0("month", new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date()));
            double amount = 0, kwh = 0;
            int n = 0, min = 0;
            for (Store.Order o : st.ordersOf(str(u, "userId"))) {
                if (o.state == DONE && time(o.chargeEnd).startsWith(month.substring(0, Math.min(7, month.length())))) {
                    amount += o.amount;
                    kwh += o.kwh;
                    n++;
                    min += st.elapsedMin(o);
                }
            }
            return ok(M("monthCharge", M("actualAmount", money(amount), "chargeCount", n, "chargeElctricity", String.format("%.2f", kwh),
                    "discountAmount", "0.00", "discountCount", 0, "duration", String.valueOf(min))));
        });
        a.put("cash/balance", r -> {
            Map<String, Object> u = r.need();
            st.payFromBalance(u, st.order(r.s("serialNumber")));
            return ok("支付成功", M("balance", money(st.balance(u))));
        });
        for (String p : new String[]{"pay/aliPay", "cash/aliPay", "pay/wxPay", "cash/wxPay", "pay/orderSubmitByUnionPay",
                "cash/orderSubmitByUnionPay", "rechargeElink/commitRechargeData"}) {
            a.put(p, r -> {
                Map<String, Object> u = r.need();
                String ch = p.contains("wx") ? "wx" : p.contains("Union") ? "upacp" : r.s0("channel", "alipay");
                double amount = r.d("total_amount", r.d("amount", 0) / (ch.equals("alipay") ? 1 : 100));
                failIf(amount <= 0 && r.s("serialNumber") == null, "-1", "金额不正确");
                Map<String, Object> l = st.payLog(u, ch, amount, r.s("serialNumber"));
                String id = str(l, "orderId");
                return ok("订单已创建", M("pay", ch.equals("wx") ? M("nonceStr", id, "partnerId", "stub", "prepayId", id,
                        "paySign", Store.md5(id), "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "packageValue", "Sign=WXPay")
                        : "stub-order&out_trade_no=" + id + "&total_amount=" + money(amount), "orderId", id, "tn", id,
                        "txnTime", new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date())));
            });
        }
        a.put("payLog/getPayRecords", r -> {
            Map<String, Object> d = paged("payLogs", mine(st.payLogs, r.need()).stream().filter(l -> num(l, "status") == 1).collect(toList()), r);
            d.put("invoiceList", new ArrayList<>());
            return ok(d);
        });
        a.put("pay/getPaySetting", r -> ok(M("isAlipay", 1, "isWx", 1, "isYl", 1, "wxAppid", "stub-wx-appid")));

        // ------------------------------------------------------------ cards, customers, activities
        a.put("card/getUserEntityCard", r -> {
            Map<String, Object> c = (Map<String, Object>) r.need().get("card");
            return ok(M("cardInfo", c == null ? M("status", 4, "cardNumber", "", "reviewedReason", "") : c));
        });
        a.put("card/applyCardToUser", r -> {
            Map<String, Object> u = r.need();
            String no = r.s("cardNumber");
            failIf(no != null && !no.matches("\\d{8,20}"), "-1", "卡号格式不正确");
            failIf(r.s("vaildCode") != null && !r.s("vaildCode").equals(st.smsCode(str(u, "username"))), "-2", "验证码错误");
            u.put("card", M("cardNumber", no == null ? "" : no, "status", no == null ? 0 : 1, "reviewedReason", "",
                    "address", r.s("address"), "sendMan", r.s("sendMan"), "phone", r.s("phone")));
            return ok(no == null ? "申请已提交" : "绑定成功", null);
        });
        a.put("card/cannelBindCard", r -> {
            Map<String, Object> u = r.need();
            failIf(u.get("card") == null, "-1", "未绑定实体卡");
            String phone = str(u, "username");
            failIf(r.s("vaildCode") == null || !r.s("vaildCode").equals(st.smsCode(phone)), "-2", "验证码错误");
            st.sms.remove(phone);
            u.remove("card");
            return ok("已解绑", null);
        });
        a.put("corporateCustomer/getCustomerAccountInfo", r -> {
            Map<String, Object> c = (Map<String, Object>) r.need().get("customer");
            return c == null ? err("1", "您不是企业用户", M("yhzdCount", 0)) : ok(M("info", c, "yhzdCount", c.get("yhzdCount")));
        });
        a.put("corporateCustomer/getChildAccounts", r -> ok(M("accounts", customer(st, r).getOrDefault("accounts", new ArrayList<>()))));
        a.put("corporateCustomer/getcustomerDiscounts", r -> ok(M("list", customer(st, r).getOrDefault("discounts", new ArrayList<>()))));
        a.put("activity/v2/getActivityPromoTionList", r -> ok(M("activityPromotions",
                st.activities.stream().map(act -> promotion(act, st)).collect(toList()))));
        a.put("activity/getMriDetail", r -> {
            Map<String, Object> act = find(st.activities, "id", r.s("id", "activityId"));
            failIf(act == null, "-1", "活动不存在");
            Map<String, Object> p = promotion(act, st);
            return ok(M("mriInfo", M("title", act.get("title"), "content", act.get("content"), "promotionMerchant", "本平台",
                    "promotionUrl", p.get("promotionUrl")), "activityList", M0(M("activityTitle", act.get("title"),
                    "activityContent", act.get("content"), "activityType", 1, "activityStatus", true, "rType", 1,
                    "rInfo", act.get("stationName"), "sTime", time(System.currentTimeMillis()), "eTime", p.get("endTime")))));
        });
        a.put("activityUser/getActivityUserList", r -> {
            Map<String, Object> u = r.need();
            return ok(M("activityUsers", st.activities.stream().map(act -> coupon(act, u)).collect(toList())));
        });
        a.put("activityUser/activityInfo", r -> {
            Map<String, Object> act = find(st.activities, "id", r.s("activityId", "id"));
            failIf(act == null, "-1", "活动不存在");
            Map<String, Object> c = coupon(act, r.user());
            return ok(M("activityInfoDate", M("title", act.get("title"), "content", act.get("content"), "activityType", 1,
                    "activityTypeName", "优惠券", "couponTypeName", "满减券", "rangeInfoBuf", act.get("stationName"),
                    "useStartTime", c.get("startTime"), "useEndTime", c.get("endTime"), "list", M0(M("dct", str(act, "val"),
                            "total", 1, "totalAvailable", 1, "useAchieveFee", str(act, "useAchieveFee"), "useFee", str(act, "val"))))));
        });
        a.put("activityUser/getRedEnvelopes", r -> M("result", "1", "message", "暂无红包"));
        a.put("news/getNewsList", r -> ok(M("news", new ArrayList<>(), "newsList", new ArrayList<>())));
        a.put("news/getNewsTopList", a.get("news/getNewsList"));
        StubServer.Handler notices = r -> {
            List<Map<String, Object>> l = mine(st.messages, r.need());
            return ok(paged("appNoticeList", l, r));
        };
        a.put("appNotice/getAppNoticeList", notices);
        a.put("appNotice/getActiveAppNoticeList", notices);

        // ------------------------------------------------------------ feedback
        a.put("feedBack/getFeedbackType", r -> ok(M("feedbackTypes", st.feedbackTypes)));
        a.put("feedBack/sendFeedback", r -> {
            Map<String, Object> u = r.need();
            failIf(r.s("content") == null, "-1", "反馈内容不能为空");
            String type = r.s0("feedbackType", "4");
            Map<String, Object> t = find(st.feedbackTypes, "type", type);
            String typeName = t == null ? "其他" : str(t, "name");
            st.feedbacks.add(M("feedBackId", String.valueOf(st.seq()), "userId", u.get("userId"), "content", r.s("content"),
                    "feedBackType", typeName, "feedbackTypeName", typeName, "stationName", r.s0("chargeStation", ""),
                    "chargeStation", r.s0("chargeStation", ""), "status", 0, "createTime", time(System.currentTimeMillis()),
                    "feedBackTime", time(System.currentTimeMillis()), "imgUrls", r.s("imgUrls"), "handle", "", "handleTime", ""));
            return ok("感谢您的反馈", null);
        });
        a.put("feedBack/feedbackLists", r -> {
            Map<String, Object> d = paged("feedBackList", mine(st.feedbacks, r.need()), r);
            d.put("feedbackList", d.get("feedBackList"));
            return ok(d);
        });
        a.put("feedBack/getFeedBcakDetail", r -> {
            Map<String, Object> f = find(st.feedbacks, "feedBackId", r.s("feedBackId"));
            failIf(f == null, "-1", "反馈不存在");
            return ok(M("feedback", f, "feedbackDetailInfo", f));
        });
        a.put("feedBack/sendFeedBackTime", r -> {
            Map<String, Object> f = find(st.feedbacks, "feedBackId", r.s("feedBackId"));
            failIf(f == null, "-1", "反馈不存在");
            f.put("feedBackTime", time(System.currentTimeMillis()));
            return ok(null);
        });

        // ------------------------------------------------------------ invoices
        a.put("invoice/getInvoiceSetting", r -> ok(M("invoiceSetting", M0(M("id", "1", "orgName", "本平台",
                "eleInvoice", 1, "paperGeneralInvoice", 1, "paperSpecialInvoice", 1, "isPostFree", 1, "isPostBalance", 1,
                "isPostForward", 1, "postFreeAmount", 200, "minCount", 1, "maxCount", 99, "billTimeLimit", time(System.currentTimeMillis() - 365L * 86400000).substring(0, 10),
                "serialnumList", unInvoiced(st, r.need()))))));
        a.put("invoice/getInvoiceBooks", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            long from = r.s("startDate") == null ? 0 : Store.parseTime(r.s("startDate"));
            long to = r.s("endDate") == null ? Long.MAX_VALUE : Store.parseTime(r.s("endDate"));
            for (Store.Order o : st.ordersOf(str(r.need(), "userId"))) {
                long end = o.chargeEnd - o.chargeEnd % 1000; // the app sends whole seconds
                if (o.state == DONE && o.paid && o.invoiceId == null && o.amount > 0 && end >= from && end <= to) {
                    l.add(st.tradingRecord(o, r.user()));
                }
            }
            return ok(M("invoiceBooks", l)); // an empty range clears the list the screen shows
        });
        StubServer.Handler newInvoice = r -> {
            Map<String, Object> u = r.need();
            String nums = r.s0("serialnums", "");
            double amount = 0;
            List<Store.Order> picked = new ArrayList<>();
            for (String n : nums.split(",")) {
                Store.Order o = st.order(n.trim());
                if (o != null && o.userId.equals(u.get("userId")) && o.paid && o.invoiceId == null) {
                    picked.add(o);
                    amount += o.amount;
                }
            }
            failIf(picked.isEmpty(), "-1", "请选择可开票的记录");
            boolean postFromBalance = r.i("postage", 0) == 1; // 1 paid from the balance, 2 on delivery, 3 free
            failIf(postFromBalance && st.balance(u) < 20, "-1", "账户余额不足20元");
            Object booked = u.remove("invoiceBook"); // the id the form booked (submitInvoiceBook)
            String id = booked != null && booked.equals(r.s("invoiceId")) ? (String) booked : String.valueOf(st.seq());
            if (postFromBalance) {
                u.put("balance", Store.r2(st.balance(u) - 20));
                st.addTrade(u, 3, -20, "发票邮费", null);
            }
            for (Store.Order o : picked) {
                o.invoiceId = id;
            }
            Map<String, Object> inv = M("invoiceId", id, "userId", u.get("userId"), "invoiceAmount", money(amount),
                    "invoiceStatus", 1, "invoiceType", r.s0("invoiceType", "1"), "applyTime", time(System.currentTimeMillis()),
                    "id", id, "userInfoId", u.get("userId"), "updateFlag", false, "invoiceAccount", money(amount), "isPost", 0,
                    "expressName", "", "expressNum", "");
            r.copy(inv, "invoiceTitle", "ratepayerNum", "invoiceContent", "bankName", "bankAccount", "remark", "address", "name",
                    "email", "phone");
            inv.putAll(M("titleType", r.i("titleType", 1), "postage", r.i("postage", 0), "registerAddress", r.s0("registAddr", ""),
                    "registerCall", r.s0("registPhone", ""), "registAddr", r.s0("registAddr", ""), "registPhone", r.s0("registPhone", ""), "serialnums", java.util.Arrays.asList(nums.split(","))));
            st.invoices.add(inv);
            return ok("提交成功", M("invoiceId", id));
        };
        a.put("invoice/createNewInvoice", newInvoice);
        a.put("invoice/submitInvoiceBook", r -> {
            String id = String.valueOf(st.seq());
            r.need().put("invoiceBook", id); // a booking only: the invoice is made by createNewInvoice
            return ok(M("invoiceId", id));
        });
        a.put("invoice/getInvoiceList", r -> {
            return ok(paged("invoiceList", mine(st.invoices, r.need()).stream()
                    .filter(i -> r.i("status", 0) == 0 || r.i("status", 0) == num(i, "invoiceStatus")).collect(toList()), r));
        });
        a.put("invoice/getInvoiceDetail", r -> {
            Map<String, Object> i = find(st.invoices, "invoiceId", r.s("invoiceId"));
            failIf(i == null, "-1", "发票不存在");
            // 开票主体 is the invoicing organisation of getInvoiceSetting: the app sends no pick of it with the invoice
            return ok(M("invoiceDetail", M("invoice", i, "invoiceMain", "本平台", "invoiceAmount", i.get("invoiceAmount"),
                    "userInfo", i, "invoiceBooks", st.orders.stream().filter(o -> i.get("invoiceId").equals(o.invoiceId))
                            .map(o -> st.tradingRecord(o, st.users.get(o.userId))).collect(toList()))));
        });
        a.put("invoice/getLastSuccessInvoiceInfo", r -> {
            List<Map<String, Object>> l = mine(st.invoices, r.need());
            return l.isEmpty() ? err("1", "暂无开票记录") : ok(M("invoice", l.get(0), "userInfo", l.get(0)));
        });

        // ------------------------------------------------------------ refunds
        a.put("appRefund/getRefundMoney", r -> {
            Map<String, Object> u = r.need();
            double frozen = 0;
            for (Map<String, Object> f : mine(st.refunds, u)) {
                frozen += num(f, "refundAmount");
            }
            return ok(M("refundInfo", M("refundAmount", money(st.balance(u)), "balanceAmount", money(st.balance(u) + frozen),
                    "frozenAmount", money(frozen), "reasons", st.seed.get("refundReasons"))));
        });
        a.put("appRefund/checkRefund", r -> r.d("refundAmount", 0) <= 0 || r.d("refundAmount", 0) > st.balance(r.need())
                ? err("-1", "退款金额超过可退余额") : ok("可以退款", null));
        a.put("appRefund/applyRefund", r -> {
            Map<String, Object> u = r.need();
            double amount = r.d("refundAmount", 0);
            failIf(amount <= 0 || amount > st.balance(u), "-1", "退款金额超过可退余额");
            u.put("balance", st.balance(u) - amount);
            st.addTrade(u, 3, -amount, "余额退款", null);
            st.refunds.add(M("userId", u.get("userId"), "refundAmount", money(amount), "reason", r.s("reason"),
                    "alipayNumber", r.s("alipayNumber"), "realName", r.s("realName"), "applyTime", time(System.currentTimeMillis()),
                    "status", "审核中"));
            return ok("退款申请已提交", M("refundAmount", money(amount)));
        });
        a.put("appRefund/queryRefundInformation", r -> {
            Map<String, List<Object>> byDay = new LinkedHashMap<>();
            for (Map<String, Object> f : mine(st.refunds, r.need())) {
                byDay.computeIfAbsent(str(f, "applyTime").substring(0, 10), k -> new ArrayList<>()).add(M("refundAmount",
                        f.get("refundAmount"), "refundTime", f.get("applyTime"), "type", f.get("alipayNumber") == null ? "原路退回" : "退至支付宝",
                        "checkStatus", f.get("status"), "checkResult", f.get("status"), "check_reason", ""));
            }
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : byDay.entrySet()) {
                l.add(M("applicationTime", e.getKey(), "refunDetailList", e.getValue()));
            }
            return ok(M("map", l));
        });

        // ------------------------------------------------------------ pile owners, alliance, blacklist
        a.put("alliance/getAllianceInfo", r -> {
            Map<String, Object> al = (Map<String, Object>) r.need().get("alliance");
            return al == null ? M("result", "0", "message", "尚未申请加盟") : ok(M("allianceInfo", al)); // never applied: success without data
        });
        a.put("alliance/applyAlliance", r -> {
            Map<String, Object> u = r.need();
            failIf(r.s("contactPhone") == null || r.s("name") == null, "-1", "请填写名称和联系电话");
            u.put("alliance", r.copy(M("id", String.valueOf(st.seq()), "status", 0, "reviewedReason", ""), "allianceNature",
                    "contactPhone", "contacts", "name", "email", "parkingSpaceType", "pileInstall", "stationAddress", "imgs"));
            return ok("申请已提交", null);
        });
        a.put("alliance/cancelAlliance", r -> r.need().remove("alliance") == null ? err("-1", "没有加盟申请") : ok("已取消", null));
        a.put("black/getBlackList", r -> ok(M("blackList", blackRows(r.need()))));
        a.put("black/addBlackList", r -> {
            List<Object> b = (List<Object>) r.need().get("black");
            String phone = r.s("blackPhone", "blackListItem");
            failIf(phone == null || !phone.matches("1\\d{10}"), "-1", "手机号码格式不正确");
            failIf(b.contains(phone), "-1", "已在黑名单中");
            b.add(phone);
            return ok("已加入黑名单", null);
        });
        a.put("black/deleteBlackList", r -> ((List<Object>) r.need().get("black")).remove(r.s("blackPhone", "blackListItem"))
                ? ok("已移出黑名单", null) : err("-1", "不在黑名单中"));
        a.put("PersonalPiles/getMyPilesList", r -> ok(Legacy.myPiles(st, r.need())));
        a.put("PersonalPiles/getMyPilesStatistics", r -> ok(Legacy.pileStatistics(st, r.need())));
        a.put("PersonalPiles/getMyPilesChargeLog", r -> ok(Legacy.pilesChargeLog(st, r.need(), r)));
        a.put("ChargeStick/getAccumulatedIncome", r -> ok(Legacy.income(st, r.need())));
        a.put("ChargeStick/getIncomeStatement", r -> ok(Legacy.incomeStatement(st, r.need())));

        // ------------------------------------------------------------ battery
        StubServer.Handler battery = r -> {
            Map<String, Object> u = r.need();
            String plate = r.s("licensePlate");
            failIf(plate == null, "-1", "请先添加车辆");
            int h = Math.abs(plate.hashCode());
            int safe = 80 + h % 20, life = 70 + (h / 20) % 30, comp = (safe + life) / 2;
            Map<String, Object> info = M("safeability", safe >= 90 ? "优" : "良", "safeabilityValue", String.valueOf(safe),
                    "batterylife", life >= 90 ? "优" : "良", "batterylifeValue", String.valueOf(life),
                    "compositebility", comp >= 90 ? "优" : "良", "compositebilityValue", String.valueOf(comp),
                    "finalResult", comp >= 90 ? "A" : comp >= 85 ? "B" : comp >= 80 ? "C" : "D", "definition", comp >= 85 ? "电池状态良好" : "电池状态一般",
                    "healthLevel", String.valueOf(comp >= 90 ? 0 : comp >= 80 ? 1 : 2), "advise", "避免长时间满电存放",
                    "coldAdvise", "低温下请预热后充电", "rainAdvise", "雨天注意充电口防水", "hotAdvise", "高温下避免快充至满电",
                    "calculateTime", time(System.currentTimeMillis()), "currentTime", time(System.currentTimeMillis()));
            u.put("battery", info);
            return ok(M("batteryResult", info, "resultInfo", info));
        };
        a.put("battery/getBatteryDiagnosis", battery);
        a.put("battery/generateBatteryLog", battery);
    }

    static List<Map<String, Object>> M0(Map<String, Object>... items) {
        List<Map<String, Object>> l = new ArrayList<>();
        java.util.Collections.addAll(l, items);
        return l;
    }

    static Map<String, Object> city(Map<String, Object> c) {
        return M("areaCode", c.get("areaCode"), "areaName", c.get("areaName"), "letters", c.get("letters"),
                "cityName", c.get("areaName"), "lat", str(c, "lat"), "lon", str(c, "lon"), "id", c.get("areaCode"));
    }

    static Map<String, Object> stationOf(Store st, String id) {
        Map<String, Object> x = st.station(id);
        if (x == null && st.pileByCode(id) != null) {
            for (Map<String, Object> s : st.stations) {
                if (Store.piles(s).contains(st.pileByCode(id))) {
                    x = s;
                }
            }
        }
        return x;
    }

    static List<Map<String, Object>> stay(Store st, Map<String, Object> x) {
        double rate = num(st.price(x), "stay");
        return M0(M("begin", "00:00", "end", "24:00", "rate", rate, "realRate", rate, "ele", 0, "service", 0, "endTime", "24:00"));
    }

    static Map<String, Object> promotion(Map<String, Object> act, Store st) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, (int) num(act, "days"));
        return M("id", act.get("id"), "itemId", act.get("id"), "title", act.get("title"), "name", act.get("title"),
                "content", act.get("content"), "stationId", act.get("stationId"), "stationName", act.get("stationName"),
                "endTime", c.getTimeInMillis(), "promotionUrl", act.get("pic"),
                "distance", 0, "umengActionName", "activity_" + act.get("id"));
    }

    static Map<String, Object> coupon(Map<String, Object> act, Map<String, Object> u) {
        Calendar c = Calendar.getInstance();
        String start = time(c.getTimeInMillis());
        c.add(Calendar.DAY_OF_MONTH, (int) num(act, "days"));
        return M("activityId", act.get("id"), "title", act.get("title"), "type", 1, "total", 1,
                "isUse", 0, "unUse", 0, "startTime", start, "endTime", time(c.getTimeInMillis()));
    }

    static double monthSum(Store st, Map<String, Object> u, String prefix) {
        double s = 0;
        for (Store.Order o : st.ordersOf(str(u, "userId"))) {
            if (o.state == DONE && time(o.chargeEnd).startsWith(prefix)) {
                s += o.amount;
            }
        }
        return Math.round(s * 100) / 100.0;
    }

    static List<String> unInvoiced(Store st, Map<String, Object> u) {
        List<String> l = new ArrayList<>();
        for (Store.Order o : st.ordersOf(str(u, "userId"))) {
            if (o.state == DONE && o.paid && o.invoiceId == null && o.amount > 0) {
                l.add(o.no);
            }
        }
        return l;
    }

    static List<Map<String, Object>> blackRows(Map<String, Object> u) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Object p : (List<Object>) u.get("black")) {
            l.add(M("blackUser", p, "blackPhone", p, "phone", p));
        }
        return l;
    }
}
