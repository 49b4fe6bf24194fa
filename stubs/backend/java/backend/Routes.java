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

    Routes(Backend b) { this.b = b; this.st = b.st; }

    private void on(String key, H h) { b.routes.put(key, h); }

    void install() {
        // ---- accounts and login ----
        on("GET cauth/code", c -> b.captcha());
        on("GET auth/getLock", c -> {
            int rand = Backend.RND.nextInt(900000) + 100000;
            st.lockRands.add(rand);
            return obj("uuid", UUID.randomUUID().toString(), "rand", rand);
        });
        on("GET cauth/smscode", c -> {
            String phone = phone(c.q("phone"));
            boolean known = st.find("members", "phone", phone) != null;
            if ("true".equals(c.q("flag")) && !known) throw new Err(400, "该手机号未注册");
            if ("false".equals(c.q("flag")) && known) throw new Err(400, "该手机号已注册");
            st.smsCodes.put(phone, digits(6));
            return b.captcha();
        });
        on("GET cauth/sendsmscheckcode", c -> {
            b.checkCaptcha(c.q("uuid"), c.q("ck"));
            st.smsCodes.computeIfAbsent(phone(c.q("phone")), k -> digits(6));
            return obj("status", 200, "message", "短信已发送");
        });
        on("POST cauth/clogin", c -> {
            JsonObject q = c.body();
            String phone = S(q, "phone"), sms = phone == null ? null : st.smsCodes.get(phone);
            if (sms != null && sms.equals(S(q, "code"))) st.smsCodes.remove(phone);
            else { b.checkCaptcha(S(q, "uuid"), S(q, "code")); password(q, "password"); }
            JsonObject m = st.find("members", "phone", phone);
            if (m == null) throw new Err(400, "账号不存在");
            return session(m, null);
        });
        on("POST cauth/cplatelogin", c -> {
            JsonObject q = c.body();
            b.checkCaptcha(S(q, "uuid"), S(q, "code"));
            password(q, "password");
            JsonObject car = st.find("cars", "licensePlate", S(q, "licensePlate"));
            if (car == null) throw new Err(400, "该车牌未注册");
            return session(st.find("members", "id", L(car, "_memberId")), car);
        });
        on("POST auth/loginKey", c -> {
            JsonObject q = c.body();
            b.checkCaptcha(S(q, "uuid"), S(q, "code"));
            if (!st.lockRands.remove(I(q, "rand"))) throw new Err(400, "加密锁校验失败");
            password(q, "password");
            JsonObject u = st.find("users", "username", S(q, "username"));
            if (u == null) u = st.find("users", "phone", S(q, "username"));
            if (u == null) throw new Err(400, "账号不存在");
            if (!B(u, "enabled")) throw new Err(400, "账号已停用");
            JsonArray roles = new JsonArray();
            u.getAsJsonArray("roles").forEach(r -> roles.add(S(r.getAsJsonObject(), "name")));
            return obj("token", b.token(u), "user", obj("user", user(u), "roles", roles));
        });
        on("GET cauth/threelogin", c -> {
            String id = c.need("unionid");
            for (JsonObject m : st.list("members")) if (has(m, "_unions", id)) return session(m, null);
            throw new Err(601, "该账号未绑定手机号");
        });
        on("GET cauth/threebind", c -> {
            String phone = phone(c.q("phone")), id = c.need("unionid");
            sms(phone, c.q("checkCode"));
            JsonObject m = st.find("members", "phone", phone);
            if (m == null) throw new Err(400, "该手机号未注册");
            if (!has(m, "_unions", id)) m.getAsJsonArray("_unions").add(id);
            return session(m, null);
        });
        on("GET cauth/aliAuthV2Info", c -> "apiname=com.alipay.account.auth&app_id=carclub&method=alipay.open.auth.sdk.code.get&target_id=" + UUID.randomUUID());
        on("GET cauth/aliUserInfo", c -> obj("userId", "ali-" + c.need("code")));
        on("GET cauth/wxUserInfo", c -> obj("unionId", "wx-" + c.need("code")));
        on("GET cauth/passwordReset", c -> {
            String phone = phone(c.q("phone"));
            JsonObject m = st.find("members", "phone", phone);
            if (m == null) throw new Err(400, "该手机号未注册");
            sms(phone, c.q("checkCode"));
            m.addProperty("_password", c.need("newPassword"));
            return obj("status", 200, "message", "密码重置成功");
        });
        on("POST cauth/cregister", c -> {
            JsonObject q = c.body(), carIn = O(q, "qlMemeberCar"), by = O(q, "user");
            String phone = phone(S(q, "phone"));
            sms(phone, S(q, "checkCode"));
            if (st.find("members", "phone", phone) != null) throw new Err(400, "该手机号已注册");
            JsonObject staff = by == null ? null : st.find("users", "id", L(by, "id"));
            long store = staff != null ? L(staff, "_allianceId") : L(O(carIn, "qlAlliance"), "allianceId");
            JsonObject m = obj("id", st.nextId("members", "id"), "phone", phone, "membername", S(q, "membername"), "nick", S(q, "membername"),
                    "level", 0, "sex", S(q, "sex"), "age", S(q, "age"), "address", S(q, "address"), "idcard", S(q, "idcard"),
                    "createBy", staff != null ? S(staff, "username") : phone, "createTime", now(),
                    "storage", obj("type", "avatar", "realName", "default.png", "path", "avatar/default.png"),
                    "_allianceId", store, "_password", S(q, "password"), "_unions", new JsonArray());
            JsonObject car = carIn == null ? null : newCar(carIn, m, store);
            st.list("members").add(m);
            return car == null ? obj("qlMember", m) : car(car, true);
        });
        on("DELETE cauth/logout", this::logout);
        on("DELETE auth/logout", this::logout);

        // ---- member profile ----
        on("GET capi/member/getMemberInfo", c -> profile(c.member()));
        on("PUT capi/member/updateMemberInfo", c -> {
            JsonObject m = c.member(), q = c.body();
            int n = 0;
            for (String k : new String[]{"nick", "address", "work", "email"}) if (q.has(k)) { m.add(k, q.get(k)); n++; }
            if (n == 0) throw new Err(400, "没有可修改的资料");
            return member(m);
        });
        on("POST capi/member/updateAvatar", c -> {
            JsonObject m = c.member();
            String name = upload("avatar/m" + L(m, "id") + "-", ".jpg", c.part("avatar"));
            m.add("storage", obj("type", "avatar", "realName", name, "path", "avatar/" + name));
            return obj("avatar", name);
        });
        on("POST capi/member/joinMemberInfo", c -> {
            JsonObject a = c.account(), q = c.body(), m = L(q, "id") > 0 ? st.find("members", "id", L(q, "id")) : c.member();
            if (m != a && !State.isStaff(a)) throw new Err(403, "只能完善自己的资料");
            if (m == null) throw new Err(404, "会员不存在");
            for (String k : new String[]{"membername", "age", "sex", "idcard"}) if (q.has(k)) m.add(k, q.get(k));
            return "资料已完善";
        });
        on("PUT capi/member/updateMemberPassword", c -> {
            JsonObject m = c.member();
            if (!String.valueOf(S(m, "_password")).equals(c.q("oldpassword"))) throw new Err(400, "原密码错误");
            m.addProperty("_password", c.need("newpassword"));
            return "密码修改成功";
        });
        on("PUT api/users/center", c -> {
            JsonObject a = c.account();
            String phone = phone(S(c.body(), "phone")), old = State.chatName(a);
            if (st.find("members", "phone", phone) != null || st.find("users", "phone", phone) != null) throw new Err(400, "该手机号已被使用");
            a.addProperty("phone", phone);
            if (!State.isStaff(a)) for (JsonObject x : st.list("messages"))
                for (String k : new String[]{"sendUsername", "accepterUsername"}) if (old.equals(S(x, k))) x.addProperty(k, phone);
            return obj("id", L(a, "id"), "phone", phone);
        });

        // ---- member cars ----
        on("GET capi/membercar/getMemberCarList", c -> {
            JsonObject a = c.account();
            long id = State.isStaff(a) ? c.ql("memberId", 0) : L(a, "id");
            return map(carsOf(id), x -> car(x, false));
        });
        on("POST capi/membercar/create", c -> {
            JsonObject a = c.account(), q = c.body();
            JsonObject m = State.isStaff(a) ? st.find("members", "id", L(O(q, "qlMember"), "id")) : a;
            if (m == null) throw new Err(404, "会员不存在");
            long store = q.has("qlAlliance") ? L(O(q, "qlAlliance"), "allianceId") : L(a, "_allianceId");
            if (st.find("stores", "allianceId", store) == null) throw new Err(404, "请选择门店");
            return car(newCar(q, m, store), true);
        });
        on("POST capi/membercar/joinDrivingLicense", c -> {
            JsonObject q = c.body(), car = visibleCar(c, L(q, "id"));
            for (String k : new String[]{"carType", "model", "vin", "engineNumber", "issueDate", "regDate"}) if (S(q, k) != null) car.add(k, q.get(k));
            if (S(q, "licensePlate") != null && !S(q, "licensePlate").equals(S(car, "licensePlate"))) {
                if (st.find("cars", "licensePlate", S(q, "licensePlate")) != null) throw new Err(400, "该车牌已注册");
                car.add("licensePlate", q.get("licensePlate"));
            }
            return "补录成功";
        });
        on("GET capi/membercar/updateMemberCar", c -> {
            JsonObject car = visibleCar(c, c.ql("memberCarId", 0));
            for (JsonObject x : carsOf(L(car, "_memberId"))) x.addProperty("isdefault", x == car);
            return "默认车辆已更新";
        });
        on("PUT capi/membercar/updateMemberCarPassword", c -> {
            JsonObject m = c.member(), car = st.find("cars", "licensePlate", c.q("licensePlate"));
            if (car == null || L(car, "_memberId") != L(m, "id")) throw new Err(404, "车辆不存在");
            if (!String.valueOf(S(car, "_password")).equals(c.q("oldpassword"))) throw new Err(400, "原密码错误");
            car.addProperty("_password", c.need("newpassword"));
            return "密码修改成功";
        });
        on("GET capi/membercar/systemCanVipMemberCar", c -> {
            c.account();
            JsonObject car = st.find("cars", "licensePlate", c.need("licensePlate"));
            if (car == null) throw new Err(404, "未查询到该车辆");
            return car(car, true);
        });
        on("GET capi/cqrcode/createQrcode", c -> {
            JsonObject car = visibleCar(c, c.ql("memberCarId", 0));
            car.addProperty("carCard", "CARD-" + L(car, "id") + "-" + digits(8));
            return S(car, "carCard");
        });
        on("GET capi/cqrcode/scanQrcode", c -> {
            c.account();
            JsonObject car = st.find("cars", "carCard", c.need("carCard"));
            if (car == null) throw new Err(404, "无效的会员卡");
            return car(car, true);
        });
        on("POST api/qlMemeberCar/scan", c -> {
            JsonObject u = c.staff(), q = c.body();
            List<JsonObject> l = st.where("cars", x -> L(x, "_allianceId") == L(u, "_allianceId")
                    && (S(q, "licensePlate") == null || S(q, "licensePlate").equals(S(x, "licensePlate"))));
            if (l.isEmpty()) throw new Err(404, "未识别到本店会员车辆");
            return car(l.get(0), true);
        });
        on("POST capi/ocr/ocrDrivingLicense", c -> {
            image(c);
            return obj("frontInfo", st.singles.get("ocr").get("license"));
        });
        on("POST capi/ocr/ocrIdcard", this::idCard);
        on("POST api/users/ocrIdcard", this::idCard);
        on("GET capi/membercar/userServiceGreement", c -> {
            JsonObject car = st.find("cars", "id", c.ql("memberCarId", 0));
            if (car == null) throw new Err(404, "车辆不存在");
            JsonObject m = st.find("members", "id", L(car, "_memberId")), s = st.find("stores", "allianceId", L(car, "_allianceId"));
            return new MockResponse().setHeader("Content-Type", "application/pdf").setBody(new Buffer().write(Backend.pdf("Membership Service Agreement",
                    "Member car id: " + L(car, "id"), "Plate: " + S(car, "licensePlate"), "Member phone: " + S(m, "phone"),
                    "Store: " + S(s, "allianceSn"), "Valid: " + S(car, "startTime") + " - " + S(car, "endTime"))));
        });

        // ---- payment ----
        on("GET capi/pay/alipayCreateOrder", c -> {
            JsonObject o = order(c, "alipayConfig", "alipayConfigId");
            return obj("body", "app_id=carclub&method=alipay.trade.app.pay&out_trade_no=" + S(o, "outTradeNo") + "&total_amount=" + S(o, "qmcPrice"));
        });
        on("GET capi/pay/wxCreateOrder", c -> {
            JsonObject o = order(c, "qlWeixinConfig", "weixinConfigId");
            return obj("appId", "wxcarclub", "partnerId", "1900000001", "prepayId", "wx" + S(o, "outTradeNo"), "nonceStr", digits(16),
                    "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "packageValue", "Sign=WXPay", "sign", Integer.toHexString(o.hashCode()));
        });
        on("GET api/qlAlipayConfig/alipayCreateOrderQrcode", c -> obj("aliqrcode", b.url() + "pay/" + S(order(c, "alipayConfig", "alipayConfigId"), "outTradeNo")));
        on("GET api/qlWeixinConfig/wxCreateOrderQrcode", c -> obj("wxqrcode", b.url() + "pay/" + S(order(c, "qlWeixinConfig", "weixinConfigId"), "outTradeNo")));
        on("GET capi/carOrder", c -> {
            JsonObject car = visibleCar(c, c.ql("memberCarId", 0));
            int pay = c.qi("payState", -1);
            List<JsonObject> l = st.where("orders", o -> L(o, "_carId") == L(car, "id") && (pay < 0 || I(o, "payState") == pay));
            sort(l, Arrays.asList("createTime,desc", "id,desc"));
            return pageOf(map(l, o -> { JsonObject x = o.deepCopy(); x.add("qlMemeberCar", car(car, true)); return x; }), c);
        });

        // ---- stores, regions, catalogue ----
        on("GET capi/city/getHotCity", c -> cities(r -> B(r, "_hot")));
        on("GET capi/city/getCity", c -> {
            String n = c.q("cityName") == null ? "" : c.q("cityName");
            return cities(r -> L(r, "pid") > 0 && L(st.find("regions", "id", L(r, "pid")), "pid") == 0 && S(r, "name").contains(n));
        });
        on("GET capi/city/getChildCityByPId", c -> cities(r -> L(r, "pid") == c.ql("cityPid", 0)));
        on("GET capi/city/getCityById", c -> map(st.where("regions", r -> L(r, "pid") == c.ql("cityId", -1)), r -> obj("id", L(r, "id"), "name", S(r, "name"))));
        on("GET capi/alliance/getDistrictCity", c -> stores(c.ql("cityid", -1), ""));
        on("GET capi/alliance/getAlliancesByDeptId", c -> stores(c.ql("deptId", -1), ""));
        on("GET capi/alliance/getAlliancesQuery", c -> stores(c.ql("deptPid", -1), c.q("name") == null ? "" : c.q("name")));
        on("GET api/qlAlliance/getAllianceInfo", c -> store(L(c.staff(), "_allianceId")));
        on("GET capi/brand", c -> {
            String n = c.q("name") == null ? "" : c.q("name");
            String img = "data:image/png;base64," + Base64.getEncoder().encodeToString(Backend.png("", 32, 32));
            return pageOf(map(st.where("brands", x -> S(x, "name").contains(n)), x -> { JsonObject o = x.deepCopy(); o.addProperty("img", img); return o; }), c);
        });
        on("GET capi/service/getServiceTypeDic", c -> {
            String t = c.q("type") == null ? "" : c.q("type"), n = c.q("searchName") == null ? "" : c.q("searchName");
            return map(st.where("serviceTypes", x -> S(x, "label").contains(n)
                    && (t.isEmpty() || (t.equals("-1") ? I(x, "value") >= 0 : t.equals(S(x, "value"))))), this::dict);
        });
        on("GET api/qlService/getServiceTypeDic", c -> { c.staff(); return map(st.where("serviceTypes", x -> I(x, "value") >= 0), this::dict); });
        on("GET api/qlService/getUserAppDic", c -> { c.staff(); return map(st.list("staffMenu"), this::dict); });
        on("GET capi/carticle/list", c -> {
            List<JsonObject> l = st.where("articles", a -> I(a, "_recommend") == c.qi("recommend", 1));
            sort(l, Arrays.asList("createTime,desc"));
            return arr(l);
        });
        on("GET capi/carticle/listPage", c -> {
            List<JsonObject> l = new ArrayList<>(st.list("articles"));
            sort(l, Arrays.asList("createTime,desc"));
            return pageOf(l, c);
        });
        on("GET capi/cadv/list", c -> arr(st.where("adverts", a -> I(a, "_location") == c.qi("location", 0) && I(a, "_type") == c.qi("type", 0))));
        on("GET capi/cadv/homeAdv", c -> {
            List<JsonObject> l = st.where("adverts", a -> B(a, "_home"));
            if (l.isEmpty()) throw new Err(404, "暂无广告");
            return l.get(0);
        });
        on("GET capi/qlAppVersion/getAppVersion", c -> {
            JsonObject v = st.singles.get("version");
            if (c.qi("versionCode", 0) >= I(v, "vercode")) throw new Err(404, "当前已是最新版本");
            return v;
        });
        on("GET capi/qlAppVersion/getPhoneAppVersionUpdateJson", c -> {
            JsonObject u = st.find("uniapps", "uniappName", c.need("name"));
            if (u == null) throw new Err(404, "应用不存在");
            return obj("uniappName", S(u, "uniappName"), "wgtUrl", "files/" + S(u, "uniappName") + ".wgt", "update", !S(u, "version").equals(c.q("version")),
                    "content", S(u, "content"), "forced", I(u, "forced"), "md5", "", "updateTime", System.currentTimeMillis());
        });
        on("POST capi/qlAppVersion/addAppFeedback", this::appFeedback);
        on("POST api/qlAppFeedback", this::appFeedback);

        // ---- vehicle conditions ----
        on("GET capi/vehiclecondition", c -> {
            JsonObject car = visibleCar(c, c.ql("id", 0));
            String t = c.q("type");
            List<JsonObject> l = st.where("conditions", x -> L(x, "_carId") == L(car, "id") && (t == null || t.equals("-1") || t.equals(S(x, "_type"))));
            sort(l, c.qs("sort"));
            return pageOf(map(l, x -> obj("id", L(x, "id"), "time", S(x, "time"), "mileage", S(x, "mileage"))), c);
        });
        on("GET capi/vehiclecondition/getVehicleConditionInfo", c -> {
            JsonObject x = st.find("conditions", "id", c.ql("vehicleConditionId", -1));
            if (x == null) throw new Err(404, "车况记录不存在");
            visibleCar(c, L(x, "_carId"));
            JsonObject o = x.deepCopy(), s = st.find("services", "id", L(x, "_serviceId"));
            if (s != null) o.add("qlService", svc(s));
            return o;
        });
        on("GET capi/vehiclecondition/getVehicleConditionTypesLastList", c -> {
            JsonObject car = visibleCar(c, c.ql("qlMemberCarId", 0));
            JsonArray r = new JsonArray();
            for (JsonObject t : st.list("conditionTypes")) {
                List<JsonObject> l = st.where("conditions", x -> L(x, "_carId") == L(car, "id") && S(t, "value").equals(S(x, "_type")));
                sort(l, Arrays.asList("time,desc"));
                r.add(obj("dictDetailDto", t, "qlVehicleConditionDto", l.isEmpty() ? obj("id", 0) : obj("id", L(l.get(0), "id"), "time", S(l.get(0), "time"), "mileage", S(l.get(0), "mileage"))));
            }
            return r;
        });

        // ---- member services (bookings and on-site services) ----
        on("GET capi/service/getReserveDays", c -> {
            JsonObject s = needStore(c.ql("allianceId", -1));
            JsonArray r = new JsonArray();
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, 0); cal.set(Calendar.MINUTE, 0); cal.set(Calendar.SECOND, 0); cal.set(Calendar.MILLISECOND, 0);
            for (int i = 0; i < 7; i++, cal.add(Calendar.DATE, 1))
                r.add(obj("amCarNum", left(s, day(cal.getTime()), 1), "pmCarNum", left(s, day(cal.getTime()), 2), "timestamp", cal.getTimeInMillis()));
            return r;
        });
        on("POST capi/service/allianceRescue", this::book);
        on("GET capi/service/getMyReserve", c -> mine(c, true));
        on("GET capi/service/getMyService", c -> mine(c, false));
        on("GET capi/service/getOneService", c -> svc(visibleService(c, c.ql("serviceId", -1))));
        on("GET capi/service/getServiceCount", c -> {
            JsonObject m = c.member();
            expire();
            List<JsonObject> l = st.where("services", s -> L(s, "_memberId") == L(m, "id") && OPEN.contains(S(s, "state")));
            long reserves = l.stream().filter(s -> B(s, "_reserve")).count();
            return obj("serviceNum", l.size() - reserves, "subscribeNum", reserves);
        });
        on("PUT capi/service/cancelService", c -> {
            JsonObject s = visibleService(c, c.ql("serviceId", -1));
            if (I(s, "state") != 0) throw new Err(400, "服务已受理或已结束，无法取消");
            finish(s, 1, "会员已取消服务：" + S(s, "serviceOrderNo"));
            return "取消成功";
        });
        on("POST capi/service/affirmService", c -> {
            JsonObject s = visibleService(c, c.ql("serviceId", -1));
            if (I(s, "state") != 2) throw new Err(400, "服务尚未受理，无法确认");
            s.addProperty("_signImg", upload("files/sign-" + L(s, "id") + "-", ".png", c.part("file")));
            finish(s, 3, "会员已确认完成：" + S(s, "serviceOrderNo"));
            return "确认成功";
        });
        on("GET capi/feedback/getFeedBack", c -> {
            JsonObject fb = O(visibleService(c, c.ql("serviceId", -1)), "_feedback");
            return fb == null ? obj("fstarts", 0, "ftext", "") : fb;
        });
        on("PUT capi/feedback/addFeedBack", c -> {
            JsonObject s = visibleService(c, c.ql("serviceId", -1));
            int stars = c.qi("stars", 0);
            if (I(s, "state") != 3) throw new Err(400, "服务完成后才能评价");
            if (s.has("_feedback")) throw new Err(400, "已评价过该服务");
            if (stars < 1 || stars > 5) throw new Err(400, "评分应为1到5星");
            s.add("_feedback", obj("fstarts", stars, "ftext", c.q("text") == null ? "" : c.q("text")));
            return s.get("_feedback");
        });

        // ---- staff services ----
        on("GET api/qlService/queryReserveService", c -> {
            JsonObject u = c.staff();
            List<String> d = c.qs("appointmentDate");
            String from = d.size() > 0 ? d.get(0) : null, to = d.size() > 1 ? d.get(1) : null;
            String state = c.q("state");
            return staffPage(c, u, s -> B(s, "_reserve") && (state == null || state.equals(S(s, "state")))
                    && (from == null || S(s, "appointmentDate").compareTo(from) >= 0) && (to == null || S(s, "appointmentDate").compareTo(to) <= 0));
        });
        on("GET api/qlService/queryService", c -> {
            int state = c.qi("state", -1);
            return staffPage(c, c.staff(), s -> !B(s, "_reserve") && (state < 0 || I(s, "state") == state));
        });
        on("GET api/qlService", c -> {
            String plate = c.q("licensePlate");
            int type = c.qi("type", -1);
            return staffPage(c, c.staff(), s -> (plate == null || plate.isEmpty() || plate.equals(S(st.find("cars", "id", L(s, "_carId")), "licensePlate")))
                    && (type < 0 || I(s, "type") == type));
        });
        on("GET api/qlService/queryServiceNum", c -> {
            JsonObject u = c.staff();
            Map<String, Integer> n = new LinkedHashMap<>();
            String from = c.need("startDate"), to = c.need("endDate");
            for (JsonObject s : st.where("services", s -> L(s, "_allianceId") == L(u, "_allianceId"))) {
                String d = B(s, "_reserve") ? S(s, "appointmentDate") : S(s, "createTime").substring(0, 10);
                if (d.compareTo(from) >= 0 && d.compareTo(to) <= 0) n.merge(d, 1, Integer::sum);
            }
            JsonArray r = new JsonArray();
            n.keySet().stream().sorted().forEach(d -> r.add(obj("day_", d, "num", n.get(d))));
            return r;
        });
        on("PUT api/qlService/apply", c -> {
            JsonObject u = c.staff(), s = storeService(u, L(c.body(), "id"));
            if (I(s, "state") != 0) throw new Err(400, "该服务已被受理或已结束");
            s.addProperty("state", 2);
            s.addProperty("startTime", now());
            s.addProperty("_userId", L(u, "id"));
            JsonObject g = O(s, "qlGpsLog");
            if (g != null) {
                List<JsonObject> free = st.where("allianceCars", x -> L(x, "_allianceId") == L(u, "_allianceId") && I(x, "isbusy") == 0);
                if (!free.isEmpty()) {
                    JsonObject car = free.get(0);
                    car.addProperty("isbusy", 1);
                    s.addProperty("_allianceCarId", L(car, "qacId"));
                    g.addProperty("startLat", D(car, "_lat"));
                    g.addProperty("startLon", D(car, "_lon"));
                    g.addProperty("startAddress", S(st.find("stores", "allianceId", L(u, "_allianceId")), "address"));
                }
            }
            b.notice(S(u, "username"), st.find("members", "id", L(s, "_memberId")), "SERVICE", "您的服务已受理：" + S(s, "serviceOrderNo"), store(L(s, "_allianceId")));
            return obj("id", L(s, "id"), "state", 2);
        });
        on("PUT api/qlService/cancelService", c -> {
            JsonObject s = storeService(c.staff(), c.ql("serviceId", -1));
            if (!OPEN.contains(S(s, "state"))) throw new Err(400, "该服务已结束，无法取消");
            finish(s, 1, "门店已取消服务：" + S(s, "serviceOrderNo"));
            return obj("id", L(s, "id"), "state", 1);
        });
        on("GET api/qlFollowUp", c -> {
            JsonObject s = storeService(c.staff(), c.ql("serviceId", -1));
            List<JsonObject> l = st.where("followUps", f -> L(f, "serviceId") == L(s, "id"));
            sort(l, Arrays.asList("createTime,desc", "id,desc"));
            return pageOf(l, c);
        });
        on("POST api/qlFollowUp", c -> {
            JsonObject u = c.staff(), q = c.body(), s = storeService(u, L(q, "serviceId"));
            if (I(s, "state") != 2) throw new Err(400, "服务受理后才能跟进");
            if (S(q, "note") == null || S(q, "note").isEmpty()) throw new Err(400, "请填写跟进内容");
            long id = st.nextId("followUps", "id");
            String img = S(q, "followImg") == null || S(q, "followImg").isEmpty() ? null : "files/" + upload("files/follow-" + id + "-", ".jpg", base64(S(q, "followImg")));
            st.list("followUps").add(obj("id", id, "serviceId", L(s, "id"), "followType", I(q, "followType"), "note", S(q, "note"),
                    "followImg", img, "createTime", now(), "createBy", S(u, "nickName")));
            return obj("id", id);
        });

        // ---- staff: members, cars, employees ----
        on("GET api/qlMemeberCar", c -> staffCars(c, x -> true));
        on("GET api/qlMemeberCar/sansearch", c -> {
            String p = c.q("licensePlate") == null ? "" : c.q("licensePlate");
            return staffCars(c, x -> S(x, "licensePlate").contains(p));
        });
        on("GET api/qlMember", c -> {
            JsonObject u = c.staff();
            List<JsonObject> l = st.where("members", m -> L(m, "_allianceId") == L(u, "_allianceId")
                    || carsOf(L(m, "id")).stream().anyMatch(x -> L(x, "_allianceId") == L(u, "_allianceId")));
            sort(l, c.qs("sort"));
            return pageOf(map(l, this::member), c);
        });
        on("GET api/users", c -> {
            JsonObject u = c.staff();
            return pageOf(map(st.where("users", x -> L(x, "_allianceId") == L(u, "_allianceId")), this::user), c);
        });
        on("POST api/users", c -> {
            JsonObject u = c.staff(), q = c.body();
            String name = S(q, "username");
            if (name == null || name.isEmpty()) throw new Err(400, "请填写用户名");
            if (st.find("users", "username", name) != null) throw new Err(400, "用户名已存在");
            if (S(q, "phone") != null) phone(S(q, "phone"));
            JsonObject n = q.deepCopy();
            n.addProperty("id", st.nextId("users", "id"));
            n.add("roles", refs(q.get("roles"), "roles", false));
            n.add("jobs", refs(q.get("jobs"), "jobs", true));
            n.addProperty("enabled", !q.has("enabled") || B(q, "enabled"));
            n.addProperty("isBusy", 0);
            n.addProperty("deptId", L(u, "deptId"));
            n.addProperty("_allianceId", L(u, "_allianceId"));
            st.list("users").add(n);
            return obj("id", L(n, "id"));
        });
        on("POST api/users/updatePass", c -> {
            c.staff();
            password(c.body(), "oldPass");
            password(c.body(), "newPass");
            return obj("status", 200, "message", "密码修改成功");
        });
        on("POST api/users/updateAvatar", c -> {
            JsonObject u = c.staff();
            u.addProperty("avatarName", upload("avatar/u" + L(u, "id") + "-", ".jpg", c.part("avatar")));
            return obj("avatar", S(u, "avatarName"));
        });
        on("GET api/roles", c -> { c.staff(); return pageOf(selectItems("roles"), c); });
        on("GET api/job", c -> { c.staff(); return pageOf(selectItems("jobs"), c); });

        // ---- messages ----
        on("GET capi/messages/getMemberMessage", c -> conversations(c.member()));
        on("GET api/qlMessage/getMangerMessage", c -> conversations(c.staff()));
        on("GET capi/messages/getMemberHistoryMessage", c -> history(c, c.member()));
        on("GET api/qlMessage/getUserHistoryMessage", c -> history(c, c.staff()));
        on("GET capi/messages/readListMessage", this::read);
        on("GET api/qlMessage/readListMessage", this::read);
        on("GET capi/messages/deleteListMessage", c -> {
            String me = State.chatName(c.account()), other = c.need("sendUsername");
            int n = 0;
            for (JsonObject m : talk(me, other)) {
                if (!m.has("_hidden")) m.add("_hidden", new JsonArray());
                m.getAsJsonArray("_hidden").add(me);
                n++;
            }
            return "已删除" + n + "条消息";
        });
        on("GET capi/messages/topMessage", c -> {
            JsonObject a = c.account();
            String me = State.chatName(a);
            JsonObject m = st.find("messages", "messageId", c.ql("messageId", -1));
            if (m == null || !(me.equals(S(m, "sendUsername")) || me.equals(S(m, "accepterUsername")))) throw new Err(404, "消息不存在");
            String other = me.equals(S(m, "sendUsername")) ? S(m, "accepterUsername") : S(m, "sendUsername");
            JsonArray top = a.has("_top") ? a.getAsJsonArray("_top") : new JsonArray();
            top.remove(new JsonPrimitive(other));
            if ("true".equals(c.q("isTop"))) top.add(other);
            a.add("_top", top);
            return "true".equals(c.q("isTop")) ? "已置顶" : "已取消置顶";
        });
    }

    // ---- handlers shared by several paths ----

    private Object logout(Call c) {
        c.account();
        st.tokens.remove(c.r.getHeader("Authorization"));
        return obj("status", 200, "message", "退出成功");
    }

    private Object idCard(Call c) {
        long id = image(c);
        JsonObject o = st.singles.get("ocr").getAsJsonObject("idCard").deepCopy();
        o.addProperty("localStorageId", id);
        return o;
    }

    private Object appFeedback(Call c) {
        JsonObject a = c.account(), q = c.body();
        if (S(q, "content") == null || S(q, "content").trim().isEmpty()) throw new Err(400, "请填写反馈内容");
        long id = st.nextId("feedbacks", "id");
        st.list("feedbacks").add(obj("id", id, "content", S(q, "content"), "version", S(q, "version"), "createBy", State.chatName(a), "createTime", now()));
        return obj("id", id);
    }

    private Object book(Call c) {
        JsonObject m = c.member(), q = c.body();
        JsonObject car = st.find("cars", "id", L(O(q, "qlMemeberCar"), "id"));
        if (car == null || L(car, "_memberId") != L(m, "id")) throw new Err(404, "请选择您的车辆");
        JsonObject store = needStore(q.has("qlAlliance") ? L(O(q, "qlAlliance"), "allianceId") : L(car, "_allianceId"));
        int type = I(q, "type");
        JsonObject g = O(q, "qlGpsLog");
        String date = S(q, "appointmentDate");
        expire();
        if (store.getAsJsonArray("unopenedServiceTypes").contains(new JsonPrimitive(type)))
            throw new Err(604, "该门店暂未开通此服务");
        if (!B(car, "active")) throw new Err(603, "该车辆尚未开通会员，请先开通");
        if (!st.where("services", s -> L(s, "_carId") == L(car, "id") && I(s, "type") == type && OPEN.contains(S(s, "state"))).isEmpty())
            throw new Err(602, "该车辆已有未完成的同类服务");
        if (g == null) {
            if (date == null || date.compareTo(Backend.today()) < 0) throw new Err(400, "请选择预约日期");
            if (left(store, date, I(q, "isAM")) <= 0) throw new Err(601, "该时段预约已满，请选择其他时段");
        }
        long id = st.nextId("services", "id");
        JsonObject s = obj("id", id, "serviceOrderNo", "S" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", id),
                "type", type, "state", 0, "isAM", I(q, "isAM"), "appointmentDate", g == null ? date : Backend.today(),
                "name", S(q, "name") != null ? S(q, "name") : S(m, "membername"), "phone", S(q, "phone") != null ? S(q, "phone") : S(m, "phone"),
                "sex", S(q, "sex") != null ? S(q, "sex") : S(m, "sex"), "description", S(q, "description"), "createTime", now(),
                "qlGpsLog", g, "_carId", L(car, "id"), "_memberId", L(m, "id"), "_allianceId", L(store, "allianceId"), "_reserve", g == null);
        st.list("services").add(s);
        for (JsonObject u : st.where("users", u -> L(u, "_allianceId") == L(store, "allianceId")))
            b.notice(S(m, "phone"), u, "SERVICE", (g == null ? "新的预约：" : "新的服务请求：") + S(car, "licensePlate"), store);
        return obj("id", id);
    }

    private Object mine(Call c, boolean reserve) {
        JsonObject m = c.member();
        long car = c.ql("memberCarId", 0);
        int state = c.qi("state", -1);
        expire();
        List<JsonObject> l = st.where("services", s -> L(s, "_memberId") == L(m, "id") && B(s, "_reserve") == reserve
                && (car <= 0 || L(s, "_carId") == car) && (state < 0 || I(s, "state") == state));
        sort(l, Arrays.asList("createTime,desc", "id,desc"));
        return map(l, this::svc);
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

    private JsonArray conversations(JsonObject me) {
        String n = State.chatName(me);
        Map<String, List<JsonObject>> by = new LinkedHashMap<>();
        for (JsonObject m : st.list("messages")) {
            if (has(m, "_hidden", n)) continue;
            String other = n.equals(S(m, "sendUsername")) ? S(m, "accepterUsername") : n.equals(S(m, "accepterUsername")) ? S(m, "sendUsername") : null;
            if (other != null) by.computeIfAbsent(other, k -> new ArrayList<>()).add(m);
        }
        List<JsonObject> r = new ArrayList<>();
        by.forEach((other, l) -> {
            JsonObject last = l.get(l.size() - 1), o = last.deepCopy();
            o.addProperty("sendUsername", other);
            o.addProperty("accepterUsername", n);
            o.addProperty("header", avatar(other));
            o.addProperty("top", has(me, "_top", other) ? 1 : 0);
            for (JsonObject x : l) if (o.get("allianceName") == null && x.has("allianceName")) { o.add("allianceId", x.get("allianceId")); o.add("allianceName", x.get("allianceName")); }
            JsonArray unread = new JsonArray();
            for (JsonObject x : l) if (n.equals(S(x, "accepterUsername")) && I(x, "state") == 0) unread.add(x);
            o.add("messageList", unread);
            r.add(o);
        });
        sort(r, Arrays.asList("top,desc", "createTime,desc"));
        return arr(r);
    }

    private JsonObject history(Call c, JsonObject me) {
        List<JsonObject> l = talk(State.chatName(me), c.need("sendUsername"));
        sort(l, Arrays.asList("messageId,desc"));
        return pageOf(l, c);
    }

    private List<JsonObject> talk(String me, String other) {
        return st.where("messages", m -> !has(m, "_hidden", me) && (me.equals(S(m, "sendUsername")) && other.equals(S(m, "accepterUsername"))
                || other.equals(S(m, "sendUsername")) && me.equals(S(m, "accepterUsername"))));
    }

    private String avatar(String chatName) {
        JsonObject m = st.find("members", "phone", chatName), u = st.find("users", "username", chatName);
        return m != null ? b.url() + S(O(m, "storage"), "path") : u != null ? b.url() + "avatar/" + S(u, "avatarName") : "";
    }

    // ---- state helpers ----

    private static String phone(String p) {
        if (p == null || !p.matches("1\\d{10}")) throw new Err(400, "手机号格式不正确");
        return p;
    }

    private static void password(JsonObject q, String k) {
        if (S(q, k) == null || S(q, k).isEmpty()) throw new Err(400, "请输入密码");
    }

    private void sms(String phone, String code) {
        if (code == null || !code.equals(st.smsCodes.get(phone))) throw new Err(400, "短信验证码错误");
        st.smsCodes.remove(phone);
    }

    private static byte[] base64(String s) {
        try { return Base64.getMimeDecoder().decode(s.substring(s.indexOf(',') + 1)); } catch (IllegalArgumentException e) { throw new Err(400, "图片数据无效"); }
    }

    private String upload(String prefix, String ext, byte[] data) {
        int n = 1;
        while (st.files.containsKey(prefix + n + ext)) n++;
        st.files.put(prefix + n + ext, data);
        return (prefix + n + ext).substring(prefix.indexOf('/') + 1);
    }

    private long image(Call c) {
        c.account();
        String img = S(c.body(), "base64Img");
        if (img == null || img.isEmpty()) throw new Err(400, "请上传图片");
        String name = upload("files/ocr-", ".jpg", base64(img));
        return Long.parseLong(name.replaceAll("\\D", ""));
    }

    private JsonObject order(Call c, String config, String param) {
        JsonObject car = visibleCar(c, c.ql("membercarid", 0)), s = st.find("stores", "allianceId", L(car, "_allianceId"));
        if (c.ql(param, -1) != L(O(s, config), "configId")) throw new Err(400, "支付配置与门店不符");
        long id = st.nextId("orders", "id");
        double price = D(s, "_price");
        JsonObject o = obj("id", id, "outTradeNo", "Q" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id, "tradeNo", null, "payState", 0,
                "createTime", now(), "payTime", null, "settleTime", null, "qmcPrice", price, "qmcFee", Math.round(price * 0.6) / 100.0, "_carId", L(car, "id"), "_channel", config);
        st.list("orders").add(o);
        return o;
    }

    private JsonObject newCar(JsonObject in, JsonObject m, long store) {
        String plate = S(in, "licensePlate");
        if (plate == null || plate.length() < 7) throw new Err(400, "车牌号不正确");
        if (st.find("cars", "licensePlate", plate) != null) throw new Err(400, "该车牌已注册");
        JsonObject car = obj("id", st.nextId("cars", "id"), "mileage", 0, "active", false, "salesman", false, "startTime", null, "endTime", null);
        for (String k : new String[]{"licensePlate", "model", "carType", "vin", "engineNumber", "issueDate", "regDate", "usualAddress", "fuelType", "brand"})
            if (in.has(k)) car.add(k, in.get(k));
        List<JsonObject> mine = carsOf(L(m, "id"));
        boolean def = mine.isEmpty() || B(in, "isdefault");
        if (def) mine.forEach(x -> x.addProperty("isdefault", false));
        car.addProperty("isdefault", def);
        car.addProperty("_memberId", L(m, "id"));
        car.addProperty("_allianceId", store);
        st.list("cars").add(car);
        return car;
    }

    private List<JsonObject> carsOf(long memberId) {
        return st.where("cars", x -> L(x, "_memberId") == memberId);
    }

    /** A car the caller may see: the member's own, or one of the staff user's store. */
    private JsonObject visibleCar(Call c, long id) {
        JsonObject a = c.account(), car = st.find("cars", "id", id);
        if (car == null || (State.isStaff(a) ? L(car, "_allianceId") != L(a, "_allianceId") : L(car, "_memberId") != L(a, "id")))
            throw new Err(404, "车辆不存在");
        return car;
    }

    private JsonObject visibleService(Call c, long id) {
        JsonObject a = c.account(), s = st.find("services", "id", id);
        if (s == null || (State.isStaff(a) ? L(s, "_allianceId") != L(a, "_allianceId") : L(s, "_memberId") != L(a, "id")))
            throw new Err(404, "服务不存在");
        return s;
    }

    private JsonObject storeService(JsonObject u, long id) {
        JsonObject s = st.find("services", "id", id);
        if (s == null || L(s, "_allianceId") != L(u, "_allianceId")) throw new Err(404, "服务不存在");
        return s;
    }

    private JsonObject needStore(long id) {
        JsonObject s = store(id);
        if (s == null) throw new Err(404, "门店不存在");
        return s;
    }

    /** Ends a service (1 cancelled, 3 done), frees its car and tells the other side. */
    private void finish(JsonObject s, int state, String text) {
        s.addProperty("state", state);
        if (state == 3) s.addProperty("endTime", now());
        JsonObject car = st.find("allianceCars", "qacId", L(s, "_allianceCarId"));
        if (car != null) car.addProperty("isbusy", 0);
        JsonObject m = st.find("members", "id", L(s, "_memberId")), store = store(L(s, "_allianceId"));
        if (text.startsWith("门店")) b.notice(S(store, "name"), m, "SERVICE", text, store);
        else for (JsonObject u : st.where("users", u -> L(u, "_allianceId") == L(s, "_allianceId"))) b.notice(S(m, "phone"), u, "SERVICE", text, store);
    }

    /** Bookings whose day has passed unaccepted become expired (4). */
    private void expire() {
        for (JsonObject s : st.list("services"))
            if (B(s, "_reserve") && I(s, "state") == 0 && S(s, "appointmentDate").compareTo(Backend.today()) < 0) s.addProperty("state", 4);
    }

    private int left(JsonObject store, String date, int half) {
        long used = st.list("services").stream().filter(s -> B(s, "_reserve") && L(s, "_allianceId") == L(store, "allianceId")
                && date.equals(S(s, "appointmentDate")) && I(s, "isAM") == half && !"1".equals(S(s, "state"))).count();
        return (int) Math.max(0, L(store, half == 1 ? "_am" : "_pm") - used);
    }

    private static String day(Date d) { return new SimpleDateFormat("yyyy-MM-dd").format(d); }

    private JsonObject staffPage(Call c, JsonObject u, Predicate<JsonObject> p) {
        expire();
        List<JsonObject> l = st.where("services", s -> L(s, "_allianceId") == L(u, "_allianceId") && p.test(s));
        List<String> sorts = new ArrayList<>(c.qs("sort"));
        sorts.add("id,desc");
        sort(l, sorts);
        return pageOf(map(l, this::svc), c);
    }

    private JsonObject staffCars(Call c, Predicate<JsonObject> p) {
        JsonObject u = c.staff();
        List<JsonObject> l = st.where("cars", x -> L(x, "_allianceId") == L(u, "_allianceId") && p.test(x));
        sort(l, c.qs("sort"));
        return pageOf(map(l, x -> car(x, true)), c);
    }

    private JsonArray selectItems(String table) {
        return map(st.list(table), x -> obj("id", L(x, "id"), "name", S(x, "name"), "select", false));
    }

    /** Role or job references sent as [{id}] (or ids) turned into the records the app reads. */
    private JsonArray refs(JsonElement in, String table, boolean job) {
        JsonArray r = new JsonArray();
        if (in != null && in.isJsonArray()) for (JsonElement e : in.getAsJsonArray()) {
            JsonObject x = st.find(table, "id", e.isJsonObject() ? L(e.getAsJsonObject(), "id") : e.getAsLong());
            if (x != null) r.add(job ? obj("keyId", L(x, "id"), "label", S(x, "name")) : obj("id", L(x, "id"), "name", S(x, "name")));
        }
        return r;
    }

    // ---- rendering records into the app's models ----

    private JsonObject session(JsonObject m, JsonObject car) {
        JsonObject p = profile(m);
        if (car != null) p.add("car", car(car, false));
        return obj("token", b.token(m), "user", p);
    }

    private JsonObject profile(JsonObject m) {
        List<JsonObject> cars = carsOf(L(m, "id"));
        JsonObject def = cars.stream().filter(x -> B(x, "isdefault")).findFirst().orElse(cars.isEmpty() ? null : cars.get(0));
        return obj("member", member(m), "car", def == null ? null : car(def, false));
    }

    private JsonObject member(JsonObject m) {
        JsonObject o = m.deepCopy();
        o.add("qlMemeberCarList", map(carsOf(L(m, "id")), x -> car(x, false)));
        return o;
    }

    private JsonObject car(JsonObject c, boolean withMember) {
        JsonObject o = c.deepCopy();
        o.add("qlAlliance", store(L(c, "_allianceId")));
        if (withMember) o.add("qlMember", st.find("members", "id", L(c, "_memberId")));
        return o;
    }

    private JsonObject user(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.add("alliance", store(L(u, "_allianceId")));
        return o;
    }

    private JsonObject store(long id) {
        JsonObject s = st.find("stores", "allianceId", id);
        if (s == null) return null;
        JsonObject o = s.deepCopy(), d = st.find("regions", "id", L(s, "_dept"));
        o.add("dept", obj("id", L(d, "id"), "name", S(d, "name")));
        o.addProperty("serviceCount", st.where("services", x -> L(x, "_allianceId") == id).size());
        return o;
    }

    private JsonArray stores(long region, String name) {
        return map(st.where("stores", s -> S(s, "name").contains(name) && (L(s, "_dept") == region
                || L(st.find("regions", "id", L(s, "_dept")), "pid") == region)), s -> store(L(s, "allianceId")));
    }

    private JsonArray cities(Predicate<JsonObject> p) {
        return map(st.where("regions", p), r -> obj("id", L(r, "id"), "name", S(r, "name"), "sortLetters", S(r, "sortLetters"),
                "subCount", st.where("regions", x -> L(x, "pid") == L(r, "id")).size()));
    }

    private JsonObject dict(JsonObject d) {
        JsonObject o = d.deepCopy();
        o.addProperty("dictSmallImg", "files/service-" + S(d, "value") + ".png");
        o.addProperty("dictBigImg", "files/service-" + S(d, "value") + "-big.png");
        return o;
    }

    private JsonObject svc(JsonObject s) {
        JsonObject o = s.deepCopy(), car = st.find("cars", "id", L(s, "_carId"));
        o.add("qlAlliance", store(L(s, "_allianceId")));
        if (car != null) o.add("qlMemeberCar", car(car, true));
        JsonObject u = st.find("users", "id", L(s, "_userId"));
        if (u != null) o.add("user", user(u));
        JsonObject ac = st.find("allianceCars", "qacId", L(s, "_allianceCarId"));
        if (ac != null) o.add("qlAllianceCar", ac);
        JsonArray fb = new JsonArray();
        if (s.has("_feedback")) fb.add(s.get("_feedback"));
        o.add("feedbacks", fb);
        return o;
    }
}
