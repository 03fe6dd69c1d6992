// Stand-in for the app's server (not the real one): a small working replacement that keeps its
// data in memory, starts from stubs/seed.json and answers the actions the app posts with JSON
// built from the project's own talverio.youni.action.result classes.
package talverio.youni.standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import talverio.youni.action.result.BaseResult;
import talverio.youni.action.result.ParcelListResult;
import talverio.youni.action.result.SchoolListResult;
import talverio.youni.action.result.UserListResult;
import talverio.youni.action.result.UserOrdersResult;
import talverio.youni.action.result.view.ParcelView;
import talverio.youni.action.result.view.SchoolView;
import talverio.youni.action.result.view.UserOrders;
import talverio.youni.action.result.view.UserView;
import talverio.youni.utils.DateTimeConvertHelper;

/**
 * Each request goes through one synchronized handle(). The action is the last path segment and the
 * form-encoded body becomes a parameter map. answer() dispatches on the action, and any exception,
 * such as a missing number to parse, becomes a BaseResult of fail. Replies are sent as JSON with
 * status 200. Schools and users come from the seed, while parcels and orders live in lists. Both
 * are listed newest first, in pages of PAGE rows whose counter is start plus the rows returned.
 * Each start() call builds its own state.
 */
public class StandInServer {

    private static final int PAGE = 10;

    /** The shape of seed.json. */
    static class Seed {
        List<SchoolView> schools;
        List<User> users;
    }

    /** A user as the server keeps him (the seed's field names). */
    static class User {
        long id;
        String phone, pwd, nickname = "", realName = "", auth = "", inviteCode = "", headImg = "";
        long school;
        int points, publishNumber, acceptNumber;
        boolean invited;
    }

    static class Parcel {
        ParcelView view;
        User poster;
        long school;
    }

    static class Order {
        long id;
        User employee;
        Parcel parcel;
        String topic;
        long time;
        int status;
    }

    private final Gson gson = new Gson();
    private final List<SchoolView> schools;
    private final List<User> users;
    private final List<Parcel> parcels = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();

    private StandInServer() throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) {
                throw new IOException("seed.json is not on the class path");
            }
            Seed seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
            schools = seed.schools;
            users = seed.users;
        }
    }

    /** Starts a server with a fresh copy of the seed data on 127.0.0.1 (port 0: any free port). */
    public static HttpServer start(int port) throws IOException {
        StandInServer state = new StandInServer();
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", state::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server listening on http://127.0.0.1:"
                + server.getAddress().getPort() + "/");
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String action = path.substring(path.lastIndexOf('/') + 1);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> p = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        Object result;
        try {
            result = answer(action, p);
        } catch (Exception e) {
            result = new BaseResult("fail");
        }
        byte[] out = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object answer(String action, Map<String, String> p) throws Exception {
        switch (action) {
            case "login.user": return login(p.get("phone"), p.get("pwd"));
            case "regist.user": return regist(p.get("phone"), p.get("pwd"), Long.parseLong(p.get("school")));
            case "resetpwd.user": return resetPwd(p.get("phone"), p.get("pwd"));
            case "getlist.school": {
                SchoolListResult r = new SchoolListResult();
                r.setResult("success");
                r.setSchoolList(schools);
                return r;
            }
            case "getuserlist.user": return userList(userById(p.get("uid")));
            case "invite.user": return invite(p.get("inviterCode"), userById(p.get("invitedId")));
            case "new.parcel": return newParcel(p);
            case "getlist.parcel": return parcelList(Long.parseLong(p.get("school")), Integer.parseInt(p.get("start")));
            case "new.order": return newOrder(userById(p.get("uid")), p.get("pid"), p.get("topic"));
            case "getlistbyuser.order":
                return orderList(userById(p.get("uid")), Integer.parseInt(p.get("start")), p.get("status"));
            default: return new BaseResult("unknown action");
        }
    }

    private User userById(String id) {
        for (User u : users) {
            if (String.valueOf(u.id).equals(id)) return u;
        }
        return null;
    }

    private User userByPhone(String phone) {
        for (User u : users) {
            if (u.phone.equals(phone)) return u;
        }
        return null;
    }

    private String schoolName(long code) {
        for (SchoolView s : schools) {
            if (s.getSchoolCode() == code) return s.getSchoolName();
        }
        return "";
    }

    private UserRow row(User u) {
        UserRow r = new UserRow();
        r.setUserId(u.id);
        r.setPhoneNumber(u.phone);
        r.setUserPoints(u.points);
        r.setUserSchool(schoolName(u.school));
        r.setUserSchoolCode(u.school);
        r.setUserRealName(u.realName);
        r.setUserNickname(u.nickname);
        r.setUserHeadImg(u.headImg);
        r.setUserAuth(u.auth);
        r.setUserInviteCode(u.inviteCode);
        r.setMissionPublishNumber(u.publishNumber);
        r.setMissionAcceptNumber(u.acceptNumber);
        r.setUserSex(0);
        r.setUserPublishedPoints(0);
        Set<String> places = new LinkedHashSet<>();
        for (Parcel parcel : parcels) {
            if (parcel.poster == u) places.add(parcel.view.getParcelTakePlace());
        }
        r.commonTakePlaces = String.join(",", places);
        return r;
    }

    private UserListResult userList(User u) {
        UserListResult r = new UserListResult();
        List<UserView> list = new ArrayList<>();
        if (u != null) list.add(row(u));
        r.setResult(u != null ? "success" : "fail");
        r.setUserList(list);
        return r;
    }

    private UserListResult login(String phone, String pwd) {
        User u = userByPhone(phone);
        return userList(u != null && u.pwd.equals(pwd) ? u : null);
    }

    private BaseResult regist(String phone, String pwd, long school) {
        if (userByPhone(phone) != null) return new BaseResult("user exist");
        User u = new User();
        u.id = users.size() + 1;
        for (User other : users) u.id = Math.max(u.id, other.id + 1);
        u.phone = phone;
        u.pwd = pwd;
        u.school = school;
        u.inviteCode = String.format("YN%04d", u.id);
        users.add(u);
        return new BaseResult("success");
    }

    private BaseResult resetPwd(String phone, String pwd) {
        User u = userByPhone(phone);
        if (u == null) return new BaseResult("user not exist");
        u.pwd = pwd;
        return new BaseResult("success");
    }

    private BaseResult invite(String inviterCode, User invited) {
        User inviter = null;
        for (User u : users) {
            if (u.inviteCode.equals(inviterCode)) inviter = u;
        }
        if (inviter == null || invited == null || inviter == invited) return new BaseResult("fail");
        if (invited.invited) return new BaseResult("invited");
        inviter.points += 5;
        invited.points += 5;
        invited.invited = true;
        return new BaseResult("success");
    }

    private BaseResult newParcel(Map<String, String> p) throws Exception {
        User u = userById(p.get("uid"));
        if (u == null) return new BaseResult("fail");
        int point = Integer.parseInt(p.get("point"));
        long takeTime = DateTimeConvertHelper.StringToLong(p.get("time"), DateTimeConvertHelper.YYMMDDHHMMSS);
        if (point < 5) return new BaseResult("points too few");
        if (point > u.points) return new BaseResult("points not enough");
        ParcelView v = new ParcelView();
        v.setParcelId((long) parcels.size() + 1);
        v.setUserId(u.id);
        v.setUserNickName(u.nickname);
        v.setUserAuth(u.auth);
        v.setUserRealName(u.realName);
        v.setUserPhoneNumber(u.phone);
        v.setParcelName(p.getOrDefault("title", ""));
        v.setParcelTakeTime(new Timestamp(takeTime));
        v.setParcelGenerateTime(new Timestamp(System.currentTimeMillis()));
        v.setParcelTakePlace(p.getOrDefault("place", ""));
        v.setParcelDeliveryPlace(p.getOrDefault("dPlace", ""));
        v.setParcelDesc(p.getOrDefault("detail", ""));
        v.setParcelRewordPoints(point);
        v.setParcelCompany(p.getOrDefault("comp", ""));
        Parcel parcel = new Parcel();
        parcel.view = v;
        parcel.poster = u;
        parcel.school = u.school;
        parcels.add(parcel);
        u.points -= point;
        u.publishNumber++;
        return new BaseResult("success");
    }

    /** The page of at most PAGE rows from start. */
    private static <T> List<T> page(List<T> all, int start) {
        return new ArrayList<>(all.subList(Math.min(start, all.size()), Math.min(start + PAGE, all.size())));
    }

    private ParcelListResult parcelList(long school, int start) {
        List<ParcelView> all = new ArrayList<>();
        for (int i = parcels.size() - 1; i >= 0; i--) {
            if (parcels.get(i).school == school) all.add(parcels.get(i).view);
        }
        List<ParcelView> page = page(all, start);
        ParcelListResult r = new ParcelListResult();
        r.setResult("success");
        r.setParcelList(page);
        r.setCounter(start + page.size());
        return r;
    }

    private BaseResult newOrder(User u, String pid, String topic) {
        Parcel parcel = null;
        for (Parcel x : parcels) {
            if (String.valueOf(x.view.getParcelId()).equals(pid)) parcel = x;
        }
        if (u == null || parcel == null) return new BaseResult("fail");
        for (Order o : orders) {
            if (o.employee == u && o.parcel == parcel) return new BaseResult("order exist");
        }
        Order o = new Order();
        o.id = orders.size() + 1;
        o.employee = u;
        o.parcel = parcel;
        o.topic = topic == null ? "" : topic;
        o.time = System.currentTimeMillis();
        orders.add(o);
        u.acceptNumber++;
        return new BaseResult("success");
    }

    private OrderRow orderRow(Order o) {
        ParcelView v = o.parcel.view;
        User employer = o.parcel.poster;
        OrderRow r = new OrderRow();
        r.setOrderId(o.id);
        r.setOrderTopic(o.topic);
        r.setParcelName(v.getParcelName());
        r.setOrderGenerateTime(DateTimeConvertHelper.MillisecondTOString(o.time, DateTimeConvertHelper.YYMMDDHHMMSS));
        r.setOrderCompleteTime("");
        r.setOrderStatus(o.status);
        r.setEmployerId(employer.id);
        r.setEmployerNickName(employer.nickname);
        r.setEmployeeId(o.employee.id);
        r.setEmployeeNickName(o.employee.nickname);
        r.setEmployeePhoneNumber(o.employee.phone);
        r.setEmployeeRealName(o.employee.realName);
        r.setParcelDeliveyPlace(v.getParcelDeliveryPlace());
        r.setParcelTakePlace(v.getParcelTakePlace());
        r.setParcelCompany(v.getParcelCompany());
        r.setParcelRewardPoints(v.getParcelRewordPoints());
        r.parcelTakeTime = v.getParcelTakeTime();
        r.parcelDesc = v.getParcelDesc();
        r.employerRealName = employer.realName;
        r.employerPhoneNumber = employer.phone;
        r.employerHeadImg = employer.headImg;
        r.employerAuth = employer.auth;
        return r;
    }

    private BaseResult orderList(User u, int start, String status) {
        List<UserOrders> all = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.employee == u && ("3".equals(status) || String.valueOf(o.status).equals(status))) {
                all.add(orderRow(o));
            }
        }
        List<UserOrders> page = page(all, start);
        UserOrdersResult r = new UserOrdersResult();
        r.setResult("success");
        r.setList(page);
        r.setCounter(start + page.size());
        return r;
    }
}
