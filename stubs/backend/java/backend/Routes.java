// Part of the stand-in of the app's server (see Backend.java): one handler per endpoint, each answer computed from the request and the state.
package backend;

import static backend.Backend.*;

import backend.Backend.*;

import com.google.gson.*;

import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/** The endpoint table: "METHOD path" -> handler computing the answer from the request and the state. */
final class Routes {
    private final Backend b;
    private final State st;
    private static final List<String> OPEN = Arrays.asList("0", "2");
    private static final String[] CAR = {"licensePlate", "model", "carType", "vin", "engineNumber", "issueDate", "regDate", "usualAddress", "fuelType", "brand"};

    Routes(Backend b) { this.b = b; this.st = b.st; }

    private void on(String key, H h) { b.routes.put(key, h); }

    void install() {
        // accounts and login
        on("GET cauth/code", c -> b.captcha());
        on("GET auth/getLock", c -> {
            int rand = RND.nextInt(900000) + 100000;
            st.lockRands.add(rand);
            return obj("uuid", UUID.randomUUID().toString(), "rand", rand);
        });
        on("GET cauth/smscode", c -> {
            String phone = phone(c.q("phone"));
            if (c.str("flag").equals(String.valueOf(mem(phone) == null))) throw bad(mem(phone) == null ? "该手机号未注册" : "该手机号已注册");
            st.smsCodes.put(phone, digits(6));
            return b.captcha();
        });
        on("GET cauth/sendsmscheckcode", c -> {
            b.checkCaptcha(c.q("uuid"), c.q("ck"));
            st.smsCodes.computeIfAbsent(phone(c.q("phone")), k -> digits(6));
            return ok("短信已发送");
        });
        on("POST cauth/clogin", c -> {
            JsonObject q = c.body();
            String phone = T(q, "phone");
            if (T(q, "code").equals(st.smsCodes.get(phone))) st.smsCodes.remove(phone);
            else { b.checkCaptcha(S(q, "uuid"), S(q, "code")); req(q, "password", "请输入密码"); }
            return session(found(mem(phone), "账号不存在"), null);
        });
        on("POST cauth/cplatelogin", c -> {
            JsonObject q = c.body();
            b.checkCaptcha(S(q, "uuid"), S(q, "code"));
            req(q, "password", "请输入密码");
            JsonObject car = found(st.find("cars", "licensePlate", S(q, "licensePlate")), "该车牌未注册");
            return session(st.find("members", "id", L(car, "_memberId")), car);
        });
        on("POST auth/loginKey", c -> {
            JsonObject q = c.body(), u = st.find("users", "username", S(q, "username"));
            b.checkCaptcha(S(q, "uuid"), S(q, "code"));
            if (!st.lockRands.remove(I(q, "rand"))) throw bad("加密锁校验失败");
            req(q, "password", "请输入密码");
            u = found(u != null ? u : st.find("users", "phone", S(q, "username")), "账号不存在");
            if (!B(u, "enabled")) throw bad("账号已停用");
            JsonArray roles = new JsonArray();
            for (JsonElement r : u.getAsJsonArray("roles")) roles.addAll(found(st.find("roles", "id", L(r.getAsJsonObject(), "id")), "角色不存在").getAsJsonArray("_permissions"));
            return obj("token", b.token(u), "user", obj("user", user(u), "roles", roles));
        });
        on("GET cauth/threelogin", c -> {
            for (JsonObject m : st.list("members")) if (has(m, "_unions", c.need("unionid"))) return session(m, null);
            throw new Err(601, "该账号未绑定手机号");
        });
        on("GET cauth/threebind", c -> {
            String phone = phone(c.q("phone")), id = c.need("unionid");
            sms(phone, c.q("checkCode"));
            JsonObject m = found(mem(phone), "该手机号未注册");
            if (!has(m, "_unions", id)) m.getAsJsonArray("_unions").add(id);
            return session(m, null);
        });
        on("GET cauth/aliAuthV2Info", c -> "apiname=com.alipay.account.auth&app_id=carclub&method=alipay.open.auth.sdk.code.get&target_id=" + UUID.randomUUID());
        on("GET cauth/aliUserInfo", c -> obj("userId", "ali-" + c.need("code")));
        on("GET cauth/wxUserInfo", c -> obj("unionId", "wx-" + c.need("code")));
        on("POST cauth/passwordReset", c -> {
            JsonObject m = found(mem(phone(c.q("phone"))), "该手机号未注册");
            sms(c.q("phone"), c.q("checkCode"));
            m.addProperty("_password", c.need("newPassword"));
            return ok("密码重置成功");
        });
        on("POST cauth/cregister", c -> {
            JsonObject q = c.body(), carIn = O(q, "qlMemeberCar"), staff = st.find("users", "id", L(O(q, "user"), "id"));
            String phone = phone(S(q, "phone"));
            sms(phone, S(q, "checkCode"));
            if (mem(phone) != null) throw bad("该手机号已注册");
            JsonObject m = obj("id", st.nextId("members", "id"), "phone", phone, "nick", S(q, "membername"), "level", 0, "createTime", now(),
                    "createBy", staff != null ? S(staff, "username") : phone, "storage", obj("type", "avatar", "realName", "default.png", "path", "avatar/default.png"),
                    "_allianceId", staff != null ? L(staff, "_allianceId") : L(O(carIn, "qlAlliance"), "allianceId"), "_password", S(q, "password"), "_unions", new JsonArray());
            for (String k : new String[]{"membername", "sex", "age", "address", "idcard"}) if (q.has(k)) m.add(k, q.get(k));
            JsonObject car = carIn == null ? null : newCar(carIn, m, L(m, "_allianceId"));
            st.list("members").add(m);
            return car == null ? obj("qlMember", m) : car(car, true);
        });
        on("DELETE cauth/logout", this::logout);
        on("DELETE auth/logout", this::logout);

        // member profile
        on("GET capi/member/getMemberInfo", c -> profile(c.member()));
        on("PUT capi/member/updateMemberInfo", c -> {
            JsonObject m = c.member(), q = c.body();
            if (!copy(q, m, "nick", "address", "work", "email")) throw bad("没有可修改的资料");
            return member(m);
        });
        on("POST capi/member/updateAvatar", c -> {
            JsonObject m = c.member();
            String name = upload("avatar/m" + L(m, "id") + "-", ".jpg", c.part("avatar"));
            m.add("storage", obj("type", "avatar", "realName", name, "path", "avatar/" + name));
            return obj("avatar", name);
        });
        on("POST capi/member/joinMemberInfo", c -> {
            JsonObject a = c.account(), q = c.body(), m = L(q, "id") > 0 ? found(st.find("members", "id", L(q, "id")), "会员不存在") : c.member();
            if (m != a && !State.isStaff(a)) throw new Err(403, "只能完善自己的资料");
            copy(q, m, "membername", "age", "sex", "idcard");
            return "资料已完善";
        });
        on("PUT capi/member/updateMemberPassword", c -> password(c.member(), c));
        on("PUT api/users/center", c -> {
            JsonObject a = c.account();
            String phone = phone(S(c.body(), "phone"));
            if (mem(phone) != null || st.find("users", "phone", phone) != null) throw bad("该手机号已被使用");
            a.addProperty("phone", phone);
            return obj("id", L(a, "id"), "phone", phone);
        });

        // member cars
        on("GET capi/membercar/getMemberCarList", c -> {
            JsonObject a = c.account();
            return map(carsOf(State.isStaff(a) ? c.ql("memberId", 0) : L(a, "id")), x -> car(x, false));
        });
        on("POST capi/membercar/create", c -> {
            JsonObject a = c.account(), q = c.body();
            JsonObject m = found(State.isStaff(a) ? st.find("members", "id", L(O(q, "qlMember"), "id")) : a, "会员不存在");
            long store = q.has("qlAlliance") ? L(O(q, "qlAlliance"), "allianceId") : L(a, "_allianceId");
            found(st.find("stores", "allianceId", store), "请选择门店");
            return car(newCar(q, m, store), true);
        });
        on("POST capi/membercar/joinDrivingLicense", c -> {
            JsonObject q = c.body(), car = visible(c, "cars", L(q, "id")), other = st.find("cars", "licensePlate", S(q, "licensePlate"));
            if (other != null && other != car) throw bad("该车牌已注册");
            copy(q, car, CAR);
            return "补录成功";
        });
        on("GET capi/membercar/updateMemberCar", c -> {
            JsonObject car = visible(c, "cars", c.ql("memberCarId", 0));
            for (JsonObject x : carsOf(L(car, "_memberId"))) x.addProperty("isdefault", x == car);
            return "默认车辆已更新";
        });
        on("PUT capi/membercar/updateMemberCarPassword", c -> {
            JsonObject m = c.member(), car = st.find("cars", "licensePlate", c.q("licensePlate"));
            if (car == null || L(car, "_memberId") != L(m, "id")) throw none("车辆不存在");
            return password(car, c);
        });
        on("GET capi/membercar/systemCanVipMemberCar", c -> {
            return seen(c.account(), found(st.find("cars", "licensePlate", c.need("licensePlate")), "未查询到该车辆"));
        });
        on("GET capi/cqrcode/createQrcode", c -> {
            JsonObject car = visible(c, "cars", c.ql("memberCarId", 0));
            return "data:image/png;base64," + Base64.getEncoder().encodeToString(qrCode(S(car, "carCard"), 300));
        });
        on("GET capi/cqrcode/scanQrcode", c -> {
            return seen(c.account(), found(st.find("cars", "carCard", c.need("carCard")), "无效的会员卡"));
        });
        on("POST api/qlMemeberCar/scan", c -> {
            JsonObject u = c.staff();
            String plate = figures(base64(req(c.body(), "base64Img", "请上传图片")));
            List<JsonObject> l = st.where("cars", x -> at(u, x) && !plate.isEmpty() && S(x, "licensePlate").replaceAll("\\D", "").equals(plate));
            if (l.isEmpty()) throw none("未识别到本店会员车辆");
            return seen(u, l.get(0));
        });
        on("POST capi/ocr/ocrDrivingLicense", c -> {
            image(c);
            JsonObject l = fields(base64(S(c.body(), "base64Img")));
            if (l == null) throw bad("未识别到行驶证");
            return obj("frontInfo", l);
        });
        on("POST capi/ocr/ocrIdcard", this::idCard);
        on("POST api/users/ocrIdcard", this::idCard);
        on("GET capi/membercar/userServiceGreement", c -> {
            JsonObject car = found(st.find("cars", "id", c.ql("memberCarId", 0)), "车辆不存在"), s = store(L(car, "_allianceId"));
            return new MockResponse().setHeader("Content-Type", "application/pdf").setBody(new Buffer().write(pdf("Membership Service Agreement",
                    "Car " + L(car, "id") + ", plate " + S(car, "licensePlate"), "Store " + S(s, "allianceSn"), "Valid " + S(car, "startTime") + " - " + S(car, "endTime"))));
        });

        // payment
        on("GET capi/pay/alipayCreateOrder", c -> obj("body", "app_id=carclub&method=alipay.trade.app.pay&out_trade_no="
                + S(order(c, "alipayConfig", "alipayConfigId"), "outTradeNo")));
        on("GET capi/pay/wxCreateOrder", c -> {
            String no = S(order(c, "qlWeixinConfig", "weixinConfigId"), "outTradeNo");
            return obj("appId", "wxcarclub", "partnerId", "1900000001", "prepayId", "wx" + no, "nonceStr", digits(16),
                    "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "packageValue", "Sign=WXPay", "sign", Integer.toHexString(no.hashCode()));
        });
        on("GET api/qlAlipayConfig/alipayCreateOrderQrcode", c -> obj("aliqrcode", qr(order(c, "alipayConfig", "alipayConfigId"))));
        on("GET api/qlWeixinConfig/wxCreateOrderQrcode", c -> obj("wxqrcode", qr(order(c, "qlWeixinConfig", "weixinConfigId"))));
        on("GET capi/carOrder", c -> {
            long id = c.ql("memberCarId", -1), me = L(c.account(), "id");
            if (id >= 0) visible(c, "cars", id);
            int pay = c.qi("payState", -1);
            List<JsonObject> l = st.where("orders", o -> (id < 0 ? L(st.find("cars", "id", L(o, "_carId")), "_memberId") == me : L(o, "_carId") == id) && (pay < 0 || I(o, "payState") == pay));
            sort(l, Arrays.asList("id,desc"));
            return pageOf(map(l, o -> with(o, "qlMemeberCar", car(st.find("cars", "id", L(o, "_carId")), true))), c);
        });

        // stores, regions, catalogue
        on("GET capi/city/getHotCity", c -> cities(r -> B(r, "_hot")));
        on("GET capi/city/getCity", c -> cities(r -> L(st.find("regions", "id", L(r, "pid")), "pid") == 1 && S(r, "name").contains(c.str("cityName"))));
        on("GET capi/city/getChildCityByPId", c -> cities(r -> L(r, "pid") == c.ql("cityPid", 0)));
        on("GET capi/city/getCityById", c -> map(st.where("regions", r -> L(r, "pid") == c.ql("cityId", -1)), r -> obj("id", L(r, "id"), "name", S(r, "name"))));
        on("GET capi/alliance/getDistrictCity", c -> stores(c.ql("cityid", -1), ""));
        on("GET capi/alliance/getAlliancesByDeptId", c -> stores(c.ql("deptId", -1), ""));
        on("GET capi/alliance/getAlliancesQuery", c -> stores(c.ql("deptPid", -1), c.str("name")));
        on("GET api/qlAlliance/getAllianceInfo", c -> store(L(c.staff(), "_allianceId")));
        on("GET capi/brand", c -> {
            JsonPrimitive img = new JsonPrimitive("data:image/png;base64," + Base64.getEncoder().encodeToString(png("", 32, 32)));
            return pageOf(map(st.where("brands", x -> S(x, "name").contains(c.str("name"))), x -> with(x, "img", img)), c);
        });
        on("GET capi/service/getServiceTypeDic", c -> {
            String t = c.str("type");
            return arr(st.where("serviceTypes", x -> S(x, "label").contains(c.str("searchName"))
                    && (t.isEmpty() || t.equals("-1") || t.equals(S(x, "value")))));
        });
        on("GET api/qlService/getServiceTypeDic", c -> { c.staff(); return arr(st.where("serviceTypes", x -> I(x, "value") >= 0)); });
        on("GET api/qlService/getUserAppDic", c -> { c.staff(); return arr(st.list("staffMenu")); });
        on("GET capi/carticle/list", c -> arr(sort(st.where("articles", a -> I(a, "_recommend") == c.qi("recommend", 1)), "createTime,desc")));
        on("GET capi/carticle/listPage", c -> pageOf(sort(st.where("articles", a -> true), "createTime,desc"), c));
        on("GET capi/cadv/list", c -> arr(st.where("adverts", a -> I(a, "_location") == c.qi("location", 0) && I(a, "_type") == c.qi("type", 0))));
        on("GET capi/cadv/homeAdv", c -> found(st.find("adverts", "_home", true), "暂无广告"));
        on("GET capi/qlAppVersion/getAppVersion", c -> {
            JsonObject v = st.singles.get("version");
            if (c.qi("versionCode", 0) >= I(v, "vercode")) throw none("当前已是最新版本");
            return v;
        });
        on("GET capi/qlAppVersion/getPhoneAppVersionUpdateJson", c -> {
            JsonObject u = found(st.find("uniapps", "uniappName", c.need("name")), "应用不存在");
            return with(u, "update", !S(u, "_version").equals(c.q("version")));
        });
        on("POST capi/qlAppVersion/addAppFeedback", c -> appFeedback(c, c.member()));
        on("POST api/qlAppFeedback", c -> appFeedback(c, c.staff()));

        // vehicle conditions
        on("GET capi/vehiclecondition", c -> {
            JsonObject car = visible(c, "cars", c.ql("id", 0));
            String t = c.str("type");
            List<JsonObject> l = st.where("conditions", x -> L(x, "_carId") == L(car, "id") && (t.isEmpty() || t.equals("-1") || t.equals(S(x, "_type"))));
            sort(l, c.qs("sort"));
            return pageOf(map(l, this::condition), c);
        });
        on("GET capi/vehiclecondition/getVehicleConditionInfo", c -> {
            JsonObject x = found(st.find("conditions", "id", c.ql("vehicleConditionId", -1)), "车况记录不存在"), s = st.find("services", "id", L(x, "_serviceId"));
            visible(c, "cars", L(x, "_carId"));
            return s == null ? x : with(x, "qlService", svc(s));
        });
        on("GET capi/vehiclecondition/getVehicleConditionTypesLastList", c -> {
            JsonObject car = visible(c, "cars", c.ql("qlMemberCarId", 0));
            return map(st.list("conditionTypes"), t -> {
                List<JsonObject> l = sort(st.where("conditions", x -> L(x, "_carId") == L(car, "id") && S(t, "value").equals(S(x, "_type"))), "time,desc");
                return obj("dictDetailDto", t, "qlVehicleConditionDto", l.isEmpty() ? obj("id", 0) : condition(l.get(0)));
            });
        });

        // member services (bookings and on-site services)
        on("GET capi/service/getReserveDays", c -> {
            JsonObject s = found(store(c.ql("allianceId", -1)), "门店不存在");
            JsonArray r = new JsonArray();
            Calendar cal = Calendar.getInstance();
            for (int f : new int[]{Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND}) cal.set(f, 0);
            for (int i = 0; i < 7; i++, cal.add(Calendar.DATE, 1)) {
                String d = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
                r.add(obj("amCarNum", left(s, d, 1), "pmCarNum", left(s, d, 2), "timestamp", cal.getTimeInMillis()));
            }
            return r;
        });
        on("POST capi/service/allianceRescue", this::book);
        on("GET capi/service/getMyReserve", c -> mine(c, true));
        on("GET capi/service/getMyService", c -> mine(c, false));
        on("GET capi/service/getOneService", c -> svc(visible(c, "services", c.ql("serviceId", -1))));
        on("GET capi/service/getServiceCount", c -> {
            JsonObject m = c.member();
            expire();
            List<JsonObject> l = st.where("services", s -> L(s, "_memberId") == L(m, "id") && OPEN.contains(S(s, "state")));
            long reserves = l.stream().filter(s -> B(s, "_reserve")).count();
            return obj("serviceNum", l.size() - reserves, "subscribeNum", reserves);
        });
        on("PUT capi/service/cancelService", c -> {
            JsonObject s = visible(c, "services", c.ql("serviceId", -1));
            if (I(s, "state") != 0) throw bad("服务已受理或已结束，无法取消");
            finish(s, 1, "会员已取消服务：");
            return "服务已取消";
        });
        on("POST capi/service/affirmService", c -> {
            JsonObject s = visible(c, "services", c.ql("serviceId", -1));
            if (I(s, "state") != 2) throw bad("服务尚未受理，无法确认");
            s.addProperty("_signImg", upload("files/sign-" + L(s, "id") + "-", ".png", c.part("file")));
            finish(s, 3, "会员已确认完成：");
            return "服务已确认完成";
        });
        on("GET capi/feedback/getFeedBack", c -> {
            JsonObject fb = O(visible(c, "services", c.ql("serviceId", -1)), "_feedback");
            return fb == null ? obj("fstarts", 0, "ftext", "") : fb;
        });
        on("PUT capi/feedback/addFeedBack", c -> {
            JsonObject s = visible(c, "services", c.ql("serviceId", -1));
            int stars = c.qi("stars", 0);
            if (I(s, "state") != 3 || s.has("_feedback")) throw bad("服务完成后可评价一次");
            if (stars < 1 || stars > 5) throw bad("评分应为1到5星");
            s.add("_feedback", obj("fstarts", stars, "ftext", c.str("text")));
            return s.get("_feedback");
        });

        // staff services
        on("GET api/qlService/queryReserveService", c -> {
            List<String> d = c.qs("appointmentDate");
            String state = c.q("state"), from = d.size() > 0 ? d.get(0) : "", to = d.size() > 1 ? d.get(1) : "9";
            return staffPage(c, s -> B(s, "_reserve") && (c.qi("state", -1) < 0 || state.equals(S(s, "state")))
                    && S(s, "appointmentDate").compareTo(from) >= 0 && S(s, "appointmentDate").compareTo(to) <= 0);
        });
        on("GET api/qlService/queryService", c -> staffPage(c, s -> !B(s, "_reserve") && (c.qi("state", -1) < 0 || I(s, "state") == c.qi("state", -1))));
        on("GET api/qlService", c -> staffPage(c, s -> (c.str("licensePlate").isEmpty() || c.q("licensePlate").equals(S(st.find("cars", "id", L(s, "_carId")), "licensePlate")))
                && (c.qi("type", -1) < 0 || I(s, "type") == c.qi("type", -1))));
        on("GET api/qlService/queryServiceNum", c -> {
            JsonObject u = c.staff();
            Map<String, Integer> n = new TreeMap<>();
            for (JsonObject s : st.where("services", s -> at(u, s))) {
                String d = B(s, "_reserve") ? S(s, "appointmentDate") : S(s, "createTime").substring(0, 10);
                if (d.compareTo(c.need("startDate")) >= 0 && d.compareTo(c.need("endDate")) <= 0) n.merge(d, 1, Integer::sum);
            }
            JsonArray r = new JsonArray();
            n.forEach((d, k) -> r.add(obj("day_", d, "num", k)));
            return r;
        });
        on("PUT api/qlService/apply", c -> {
            JsonObject u = c.staff(), s = visible(c, "services", L(c.body(), "id")), g = O(s, "qlGpsLog");
            if (I(s, "state") != 0) throw bad("该服务已被受理或已结束");
            s.addProperty("state", 2);
            s.addProperty("startTime", now());
            s.addProperty("_userId", L(u, "id"));
            List<JsonObject> free = st.where("allianceCars", x -> at(u, x) && I(x, "isbusy") == 0);
            if (g != null && !free.isEmpty()) {
                JsonObject car = free.get(0), store = store(L(u, "_allianceId"));
                car.addProperty("isbusy", 1);
                s.addProperty("_allianceCarId", L(car, "qacId"));
                copy(obj("startLat", car.get("_lat"), "startLon", car.get("_lon"), "startAddress", store.get("address")), g, "startLat", "startLon", "startAddress");
            }
            b.notice(S(u, "username"), st.find("members", "id", L(s, "_memberId")), "SERVICE", "您的服务已受理：" + S(s, "serviceOrderNo"), store(L(u, "_allianceId")));
            return svc(s);
        });
        on("PUT api/qlService/cancelService", c -> {
            c.staff();
            JsonObject s = visible(c, "services", c.ql("serviceId", -1));
            if (!OPEN.contains(S(s, "state"))) throw bad("该服务已结束，无法取消");
            return finish(s, 1, "门店已取消服务：");
        });
        on("GET api/qlFollowUp", c -> {
            c.staff();
            long id = L(visible(c, "services", c.ql("serviceId", -1)), "id");
            return pageOf(sort(st.where("followUps", f -> L(f, "serviceId") == id), "id,desc"), c);
        });
        on("POST api/qlFollowUp", c -> {
            JsonObject u = c.staff(), q = c.body(), s = visible(c, "services", L(q, "serviceId"));
            if (I(s, "state") != 2) throw bad("服务受理后才能跟进");
            long id = st.nextId("followUps", "id");
            st.list("followUps").add(obj("id", id, "serviceId", L(s, "id"), "followType", I(q, "followType"), "note", req(q, "note", "请填写跟进内容"),
                    "followImg", T(q, "followImg").isEmpty() ? null : "files/" + upload("files/follow-" + id + "-", ".jpg", base64(S(q, "followImg"))),
                    "createTime", now(), "createBy", S(u, "nickName")));
            return obj("id", id);
        });

        // staff: members, cars, employees
        on("GET api/qlMemeberCar", c -> staffCars(c, x -> true));
        on("GET api/qlMemeberCar/sansearch", c -> staffCars(c, x -> S(x, "licensePlate").contains(c.str("licensePlate"))));
        on("GET api/qlMember", c -> {
            JsonObject u = c.staff();
            List<JsonObject> l = st.where("members", m -> at(u, m) || carsOf(L(m, "id")).stream().anyMatch(x -> at(u, x)));
            return pageOf(map(sort(l, c.qs("sort")), this::member), c);
        });
        on("GET api/users", c -> {
            JsonObject u = c.staff();
            return pageOf(map(st.where("users", x -> at(u, x)), this::user), c);
        });
        on("POST api/users", c -> {
            JsonObject u = c.staff(), q = c.body(), n = q.deepCopy();
            if (st.find("users", "username", req(q, "username", "请填写用户名")) != null) throw bad("用户名已存在");
            if (q.has("phone")) phone(S(q, "phone"));
            copy(obj("id", st.nextId("users", "id"), "roles", refs(q, "roles"), "jobs", refs(q, "jobs"), "enabled", !q.has("enabled") || B(q, "enabled"),
                    "isBusy", 0, "deptId", L(u, "deptId"), "_allianceId", L(u, "_allianceId")), n, "id", "roles", "jobs", "enabled", "isBusy", "deptId", "_allianceId");
            st.list("users").add(n);
            return obj("id", L(n, "id"));
        });
        on("POST api/users/updatePass", c -> {
            c.staff();
            req(c.body(), "oldPass", "请输入原密码");
            req(c.body(), "newPass", "请输入新密码");
            return ok("密码修改成功");
        });
        on("POST api/users/updateAvatar", c -> {
            JsonObject u = c.staff();
            u.addProperty("avatarName", upload("avatar/u" + L(u, "id") + "-", ".jpg", c.part("avatar")));
            return obj("avatar", S(u, "avatarName"));
        });
        on("GET api/roles", c -> { c.staff(); return pageOf(map(st.list("roles"), x -> with(x, "select", false)), c); });
        on("GET api/job", c -> { c.staff(); return pageOf(map(st.list("jobs"), x -> with(x, "select", false)), c); });

        // messages
        on("GET capi/messages/getMemberMessage", c -> conversations(c.member()));
        on("GET api/qlMessage/getMangerMessage", c -> conversations(c.staff()));
        on("GET capi/messages/getMemberHistoryMessage", c -> pageOf(sort(talk(State.chatName(c.member()), c.need("sendUsername")), "messageId,desc"), c));
        on("GET api/qlMessage/getUserHistoryMessage", c -> pageOf(sort(talk(State.chatName(c.staff()), c.need("sendUsername")), "messageId,desc"), c));
        on("GET capi/messages/readListMessage", this::read);
        on("GET api/qlMessage/readListMessage", this::read);
        on("GET capi/messages/deleteListMessage", c -> {
            String me = State.chatName(c.account());
            List<JsonObject> l = talk(me, c.need("sendUsername"));
            for (JsonObject m : l) {
                if (!m.has("_hidden")) m.add("_hidden", new JsonArray());
                m.getAsJsonArray("_hidden").add(me);
            }
            return "已删除" + l.size() + "条消息";
        });
        on("GET capi/messages/topMessage", c -> {
            JsonObject a = c.account(), m = found(st.find("messages", "messageId", c.ql("messageId", -1)), "消息不存在");
            String me = State.chatName(a), other = me.equals(S(m, "sendUsername")) ? S(m, "accepterUsername") : S(m, "sendUsername");
            if (!talk(me, other).contains(m)) throw none("消息不存在");
            if (!a.has("_top")) a.add("_top", new JsonArray());
            a.getAsJsonArray("_top").remove(new JsonPrimitive(other));
            if (c.str("isTop").equals("true")) a.getAsJsonArray("_top").add(other);
            return c.str("isTop").equals("true") ? "已置顶" : "已取消置顶";
        });
    }

    // handlers shared by several paths

    private Object logout(Call c) {
        c.account();
        st.tokens.remove(c.r.getHeader("Authorization"));
        return ok("退出成功");
    }

    private Object idCard(Call c) {
        long id = image(c);
        JsonObject p = fields(base64(S(c.body(), "base64Img")));
        if (p == null) throw bad("未识别到身份证");
        return with(p, "localStorageId", id);
    }

    private Object appFeedback(Call c, JsonObject a) {
        JsonObject q = c.body();
        long id = st.nextId("feedbacks", "id");
        st.list("feedbacks").add(obj("id", id, "content", req(q, "content", "请填写反馈内容"), "version", S(q, "version"), "createBy", State.chatName(a), "createTime", now()));
        return obj("id", id);
    }

    private Object password(JsonObject owner, Call c) {
        if (!String.valueOf(S(owner, "_password")).equals(c.q("oldpassword"))) throw bad("原密码错误");
        owner.addProperty("_password", c.need("newpassword"));
        return "密码修改成功";
    }

    private Object book(Call c) {
        JsonObject m = c.member(), q = c.body(), car = st.find("cars", "id", L(O(q, "qlMemeberCar"), "id")), g = O(q, "qlGpsLog");
        if (car == null || L(car, "_memberId") != L(m, "id")) throw none("请选择您的车辆");
        JsonObject store = found(store(q.has("qlAlliance") ? L(O(q, "qlAlliance"), "allianceId") : L(car, "_allianceId")), "门店不存在");
        int type = I(q, "type");
        String date = g != null ? today() : T(q, "appointmentDate");
        expire();
        if (store.getAsJsonArray("unopenedServiceTypes").contains(new JsonPrimitive(type))) throw new Err(604, "该门店暂未开通此服务");
        if (!B(car, "active")) throw new Err(603, "该车辆尚未开通会员，请先开通");
        if (!st.where("services", s -> L(s, "_carId") == L(car, "id") && I(s, "type") == type && OPEN.contains(S(s, "state"))).isEmpty())
            throw new Err(602, "该车辆已有未完成的同类服务");
        if (date.compareTo(today()) < 0) throw bad("请选择预约日期");
        if (g == null && left(store, date, I(q, "isAM")) <= 0) throw new Err(601, "该时段预约已满，请选择其他时段");
        long id = st.nextId("services", "id");
        JsonObject s = obj("id", id, "serviceOrderNo", "S" + today().replace("-", "") + String.format("%04d", id), "type", type, "state", 0,
                "isAM", I(q, "isAM"), "appointmentDate", date, "name", S(m, "membername"), "phone", S(m, "phone"), "sex", S(m, "sex"), "createTime", now(),
                "_carId", L(car, "id"), "_memberId", L(m, "id"), "_allianceId", L(store, "allianceId"), "_reserve", g == null);
        copy(q, s, "name", "phone", "sex", "description", "qlGpsLog");
        st.list("services").add(s);
        for (JsonObject u : st.where("users", u -> at(store, u)))
            b.notice(S(m, "phone"), u, "SERVICE", (g == null ? "新的预约：" : "新的服务请求：") + S(car, "licensePlate"), store);
        return obj("id", id);
    }

    private Object mine(Call c, boolean reserve) {
        JsonObject m = c.member();
        long car = c.ql("memberCarId", 0), state = c.ql("state", -1);
        expire();
        return map(sort(st.where("services", s -> L(s, "_memberId") == L(m, "id") && B(s, "_reserve") == reserve
                && (car <= 0 || L(s, "_carId") == car) && (state < 0 || L(s, "state") == state)), "id,desc"), this::svc);
    }

    private Object read(Call c) {
        String me = State.chatName(c.account());
        int n = 0;
        for (String id : c.qs("messageIds")) {
            JsonObject m = st.find("messages", "messageId", id);
            if (m != null && me.equals(S(m, "accepterUsername")) && I(m, "state") == 0) { m.addProperty("state", 1); n++; }
        }
        return "已读" + n + "条";
    }

    /** One entry per other party: the last message, seen from this side, with the unread ones in messageList. */
    private JsonArray conversations(JsonObject me) {
        String n = State.chatName(me);
        Map<String, List<JsonObject>> by = new LinkedHashMap<>();
        for (JsonObject m : st.list("messages")) {
            String other = n.equals(S(m, "sendUsername")) ? S(m, "accepterUsername") : S(m, "sendUsername");
            if (talk(n, other).contains(m)) by.computeIfAbsent(other, k -> new ArrayList<>()).add(m);
        }
        List<JsonObject> r = new ArrayList<>();
        by.forEach((other, l) -> {
            JsonObject o = l.get(l.size() - 1).deepCopy();
            copy(obj("sendUsername", other, "accepterUsername", n, "header", avatar(other), "top", has(me, "_top", other) ? 1 : 0,
                    "messageList", arr(sort(st.where("messages", x -> l.contains(x) && n.equals(S(x, "accepterUsername")) && I(x, "state") == 0), "messageId,desc"))),
                    o, "sendUsername", "accepterUsername", "header", "top", "messageList");
            for (JsonObject x : l) if (!o.has("allianceName") && x.has("allianceName")) copy(x, o, "allianceId", "allianceName");
            r.add(o);
        });
        return arr(sort(r, "top,desc", "createTime,desc"));
    }

    private List<JsonObject> talk(String me, String other) {
        return st.where("messages", m -> !has(m, "_hidden", me) && (me.equals(S(m, "sendUsername")) && other.equals(S(m, "accepterUsername"))
                || other.equals(S(m, "sendUsername")) && me.equals(S(m, "accepterUsername"))));
    }

    private String avatar(String chatName) {
        JsonObject m = mem(chatName), u = st.find("users", "username", chatName);
        return m != null ? b.url() + S(O(m, "storage"), "path") : u != null ? b.url() + "avatar/" + S(u, "avatarName") : "";
    }

    // state helpers

    private JsonObject mem(String phone) { return st.find("members", "phone", phone); }

    private static boolean at(JsonObject store, JsonObject x) { return L(x, "_allianceId") == L(store, store.has("allianceId") ? "allianceId" : "_allianceId"); }

    private static String phone(String p) {
        if (p == null || !p.matches("1\\d{10}")) throw bad("手机号格式不正确");
        return p;
    }

    private static String req(JsonObject q, String k, String msg) {
        if (T(q, k).trim().isEmpty()) throw bad(msg);
        return S(q, k);
    }

    /** Copies the keys present in from; true if any was. */
    private static boolean copy(JsonObject from, JsonObject to, String... keys) {
        boolean any = false;
        for (String k : keys) if (from.has(k) && !from.get(k).isJsonNull()) { to.add(k, from.get(k)); any = true; }
        return any;
    }

    private static JsonObject with(JsonObject o, String k, Object v) {
        JsonObject x = o.deepCopy();
        x.add(k, obj(k, v).get(k));
        return x;
    }

    private static JsonObject ok(String msg) { return obj("status", 200, "message", msg); }

    private static List<JsonObject> sort(List<JsonObject> l, String... by) {
        Backend.sort(l, Arrays.asList(by));
        return l;
    }

    private static List<JsonObject> sort(List<JsonObject> l, List<String> by) {
        Backend.sort(l, by);
        return l;
    }

    private void sms(String phone, String code) {
        if (code == null || !code.equals(st.smsCodes.get(phone))) throw bad("短信验证码错误");
        st.smsCodes.remove(phone);
    }

    private static byte[] base64(String s) {
        try { return Base64.getMimeDecoder().decode(s.substring(s.indexOf(',') + 1)); } catch (IllegalArgumentException e) { throw bad("图片数据无效"); }
    }

    /** Stores an upload as prefix + n + ext; returns its name after the first folder. */
    private String upload(String prefix, String ext, byte[] data) {
        int n = 1;
        while (st.files.containsKey(prefix + n + ext)) n++;
        st.files.put(prefix + n + ext, data);
        return (prefix + n + ext).substring(prefix.indexOf('/') + 1);
    }

    private long image(Call c) {
        return Long.parseLong(upload("files/ocr-", ".jpg", base64(req(c.body(), "base64Img", "请上传图片"))).replaceAll("\\D", ""));
    }

    private JsonObject order(Call c, String config, String param) {
        JsonObject car = visible(c, "cars", c.ql("membercarid", 0)), s = store(L(car, "_allianceId"));
        if (c.ql(param, -1) != L(O(s, config), "configId")) throw bad("支付配置与门店不符");
        long id = st.nextId("orders", "id");
        double price = D(s, "_price");
        JsonObject o = obj("id", id, "outTradeNo", "Q" + System.currentTimeMillis() + id, "payState", 0, "createTime", now(),
                "qmcPrice", price, "qmcFee", Math.round(price * 0.6) / 100.0, "_carId", L(car, "id"), "_channel", config);
        st.list("orders").add(o);
        return o;
    }

    /** The order's pay code as the app shows it: a base64 PNG (bearing the order id). */
    private static String qr(JsonObject o) {
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(png(String.valueOf(L(o, "id")), 120, 60));
    }

    private JsonObject newCar(JsonObject in, JsonObject m, long store) {
        if (T(in, "licensePlate").length() < 7) throw bad("车牌号不正确");
        if (st.find("cars", "licensePlate", S(in, "licensePlate")) != null) throw bad("该车牌已注册");
        List<JsonObject> mine = carsOf(L(m, "id"));
        boolean def = mine.isEmpty() || B(in, "isdefault");
        if (def) mine.forEach(x -> x.addProperty("isdefault", false));
        JsonObject car = obj("id", st.nextId("cars", "id"), "mileage", 0, "active", false, "salesman", false, "isdefault", def, "_memberId", L(m, "id"), "_allianceId", store, "_password", S(m, "_password"));
        copy(in, car, CAR);
        car.addProperty("carCard", "CARD-" + L(car, "id") + "-" + digits(8));
        st.list("cars").add(car);
        return car;
    }

    private List<JsonObject> carsOf(long memberId) { return st.where("cars", x -> L(x, "_memberId") == memberId); }

    /** A car or service the caller may see: the member's own, or one of the staff user's store. */
    private JsonObject visible(Call c, String table, long id) {
        JsonObject a = c.account(), x = st.find(table, "id", id);
        if (x == null || (State.isStaff(a) ? !at(a, x) : L(x, "_memberId") != L(a, "id"))) throw none("记录不存在");
        return x;
    }

    /** Ends a service (1 cancelled, 3 done), frees its car and tells the other side. */
    private Object finish(JsonObject s, int state, String text) {
        s.addProperty("state", state);
        if (state == 3) s.addProperty("endTime", now());
        JsonObject car = st.find("allianceCars", "qacId", L(s, "_allianceCarId")), m = st.find("members", "id", L(s, "_memberId")), store = store(L(s, "_allianceId"));
        if (car != null) car.addProperty("isbusy", 0);
        if (text.startsWith("门店")) b.notice(b.staffName(store), m, "SERVICE", text + S(s, "serviceOrderNo"), store);
        else for (JsonObject u : st.where("users", u -> at(store, u))) b.notice(S(m, "phone"), u, "SERVICE", text + S(s, "serviceOrderNo"), store);
        return svc(s);
    }

    /** Bookings whose day has passed unaccepted become expired (4). */
    private void expire() {
        for (JsonObject s : st.list("services"))
            if (B(s, "_reserve") && I(s, "state") == 0 && S(s, "appointmentDate").compareTo(today()) < 0) s.addProperty("state", 4);
    }

    /** Free booking places of a store on a day, half 1 = morning, 2 = afternoon. */
    private int left(JsonObject store, String date, int half) {
        return Math.max(0, I(store, half == 1 ? "_am" : "_pm") - st.where("services", s -> B(s, "_reserve") && at(store, s)
                && date.equals(S(s, "appointmentDate")) && I(s, "isAM") == half && !"1".equals(S(s, "state"))).size());
    }

    private JsonObject staffPage(Call c, Predicate<JsonObject> p) {
        JsonObject u = c.staff();
        expire();
        List<String> by = new ArrayList<>(c.qs("sort"));
        by.add("id,desc");
        return pageOf(map(sort(st.where("services", s -> at(u, s) && p.test(s)), by), this::svc), c);
    }

    private JsonObject staffCars(Call c, Predicate<JsonObject> p) {
        JsonObject u = c.staff();
        return pageOf(map(sort(st.where("cars", x -> at(u, x) && p.test(x)), c.qs("sort")), x -> car(x, true)), c);
    }

    /** Role or job ids sent as [{id}] turned into the records the app reads. */
    private JsonArray refs(JsonObject q, String table) {
        JsonArray r = new JsonArray();
        if (q.get(table) instanceof JsonArray) for (JsonElement e : q.getAsJsonArray(table)) {
            JsonObject x = st.find(table, "id", e.isJsonObject() ? L(e.getAsJsonObject(), "id") : e.getAsLong());
            if (x != null) r.add(table.equals("jobs") ? obj("keyId", L(x, "id"), "label", S(x, "name")) : x);
        }
        return r;
    }

    // rendering records into the app's models

    private JsonObject session(JsonObject m, JsonObject car) {
        JsonObject p = profile(m);
        if (car != null) p.add("car", car(car, false));
        return obj("token", b.token(m), "user", p);
    }

    private JsonObject profile(JsonObject m) {
        List<JsonObject> cars = sort(carsOf(L(m, "id")), "isdefault,desc");
        return obj("member", member(m), "car", cars.isEmpty() ? null : car(cars.get(0), false));
    }

    private JsonObject member(JsonObject m) { return with(m, "qlMemeberCarList", map(carsOf(L(m, "id")), x -> car(x, false))); }

    private JsonObject car(JsonObject c, boolean withMember) {
        JsonObject o = with(c, "qlAlliance", store(L(c, "_allianceId")));
        return withMember ? with(o, "qlMember", st.find("members", "id", L(c, "_memberId"))) : o;
    }

    /** A car as a plate or card check shows it: in full (salesman) to the staff of its store. */
    private JsonObject seen(JsonObject a, JsonObject x) { return with(car(x, true), "salesman", State.isStaff(a) && at(a, x)); }

    private JsonObject user(JsonObject u) { return with(u, "alliance", store(L(u, "_allianceId"))); }

    private JsonObject condition(JsonObject x) { return obj("id", L(x, "id"), "time", S(x, "time"), "mileage", S(x, "mileage")); }

    private JsonObject store(long id) {
        JsonObject s = st.find("stores", "allianceId", id);
        if (s == null) return null;
        JsonObject d = st.find("regions", "id", L(s, "_dept"));
        return with(with(s, "dept", obj("id", L(d, "id"), "name", S(d, "name"))), "serviceCount", st.where("services", x -> at(s, x)).size());
    }

    private JsonArray stores(long region, String name) {
        return map(st.where("stores", s -> S(s, "name").contains(name) && (L(s, "_dept") == region
                || L(st.find("regions", "id", L(s, "_dept")), "pid") == region)), s -> store(L(s, "allianceId")));
    }

    private JsonArray cities(Predicate<JsonObject> p) {
        return map(st.where("regions", p), r -> obj("id", L(r, "id"), "name", S(r, "name"), "sortLetters", S(r, "sortLetters"),
                "subCount", st.where("regions", x -> L(x, "pid") == L(r, "id")).size()));
    }

    private JsonObject svc(JsonObject s) {
        JsonObject o = with(s, "qlAlliance", store(L(s, "_allianceId"))), car = st.find("cars", "id", L(s, "_carId"));
        JsonObject u = st.find("users", "id", L(s, "_userId")), ac = st.find("allianceCars", "qacId", L(s, "_allianceCarId"));
        copy(obj("qlMemeberCar", car == null ? null : car(car, true), "user", u == null ? null : user(u), "qlAllianceCar", ac,
                "feedbacks", s.has("_feedback") ? arr(Collections.singletonList(O(s, "_feedback"))) : new JsonArray()), o, "qlMemeberCar", "user", "qlAllianceCar", "feedbacks");
        return o;
    }
}
