package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import server.BackendServer.Request;
import server.BackendServer.Upload;

/**
 * State and answers of the stand-in backend (see {@link BackendServer}). Users, following,
 * packages with their pictures and voice clips, likes, comments, downloads and the files it stores
 * live in memory while it runs; categories, brands, keywords, labels, ads, the version and the APK
 * come from backend-data.json. Every answer is computed from that state and the request.
 * BackendServer runs one request at a time, so nothing here is synchronised.
 */
final class Backend {

    /** Host of every URL handed out; stubs/hosts points it at this server. */
    static final String BASE = "http://server.example";
    static final int PAGE_SIZE = 20;
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static final class User {
        long id;
        String loginName, password, name, phone = "", qq = "", head = "";
        /** Third-party channel of a user made by third-party login; null for registered users. */
        String channel;
        final Set<Long> follows = new LinkedHashSet<>();
    }

    static final class Picture {
        long code;
        String name, url;
        int width, height;
    }

    /** A package: one post of up to nine pictures. */
    static final class Pack {
        long id, owner;
        String name, price, description, category, createDate, saleType;
        LocalDateTime created = LocalDateTime.now();
        boolean onShelf = true;
        final List<Picture> pictures = new ArrayList<>();
        String toneUrl = "", toneTime = "";
        final Set<Long> downloadedBy = new HashSet<>();
        int downloads;
    }

    static final class Like {
        long user, pack;
        LocalDateTime time = LocalDateTime.now();
    }

    static final class Comment {
        long id, pack, author;
        String content;
        LocalDateTime time = LocalDateTime.now();
        Comment answer;
    }

    private final JsonObject data;
    private final Map<String, String> categories = new LinkedHashMap<>();
    private final Map<String, String> brands = new LinkedHashMap<>();
    private long nextId = 10001;
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<Long, Pack> packs = new LinkedHashMap<>();
    private final List<Like> likes = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    /** Stored files (pictures, voice clips, ad images) by URL path. */
    final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();

    Backend(Path dataFile) throws IOException {
        data = new Gson().fromJson(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8), JsonObject.class);
        for (JsonElement e : data.getAsJsonArray("categories")) {
            categories.put(e.getAsJsonObject().get("ID").getAsString(), e.getAsJsonObject().get("NAME").getAsString());
        }
        for (JsonElement e : data.getAsJsonArray("brands")) {
            brands.put(e.getAsJsonObject().get("ID").getAsString(), e.getAsJsonObject().get("NAME").getAsString());
        }
        for (JsonElement e : data.getAsJsonArray("ads")) {
            JsonObject ad = e.getAsJsonObject();
            files.put("/files/ad-" + ad.get("category").getAsString() + ".png", solidPng(ad.get("color").getAsString()));
        }
    }

    /** One handler per URL path of the app. */
    Map<String, Function<Request, Object>> routes() {
        Map<String, Function<Request, Object>> routes = new LinkedHashMap<>();
        routes.put("/app/Interface/Login", this::login);
        routes.put("/app/Interface/Register", this::register);
        routes.put("/app/Interface/ChgPassword", this::changePassword);
        routes.put("/app/verification-code", this::verificationCode);
        routes.put("/app/third-party-login", this::thirdPartyLogin);
        routes.put("/app/Interface/User", this::user);
        routes.put("/app/Interface/Package", this::pack);
        routes.put("/app/Interface/Product", this::product);
        routes.put("/app/Interface/Comment", this::comment);
        routes.put("/app/upload-user-pic", this::uploadHead);
        routes.put("/app/client-upload-pic", this::uploadPicture);
        routes.put("/app/upload-product-tone", this::uploadTone);
        routes.put("/app/getVersionInfo", r -> obj("code", "0000", "version", data.get("version").getAsString(),
                "MESSAGE_INFO", info(true, "")));
        routes.put("/app/guanggaowei", this::ads);
        return routes;
    }

    /** The APK served at /app/client, or null when the file named in the data file is missing. */
    byte[] apk() throws IOException {
        Path apk = Paths.get(data.get("apk").getAsString());
        return Files.exists(apk) ? Files.readAllBytes(apk) : null;
    }

    // ---- accounts

    private Object login(Request r) {
        User u = account(r.get("USER_NAME"), r.get("USER_PASSWORD"));
        if (u == null) {
            return reply(false, "用户名或密码错误");
        }
        return reply(true, "登录成功", "LOGIN_USER_RSP", obj("ID", String.valueOf(u.id), "USER_NAME", u.loginName,
                "HEAD_URL", u.head, "UPLOAD_URL", uploadUrl(u), "UPDATE_URL", "", "UPLOAD_FLAG", "1"));
    }

    private Object register(Request r) {
        String phone = r.get("PHONE");
        if (phone.isEmpty() || r.get("PASS_WORD").isEmpty()) {
            return reply(false, "请填写手机号和密码");
        }
        for (User u : users.values()) {
            if (phone.equals(u.loginName) || phone.equals(u.phone)) {
                return reply(false, "该手机号已注册");
            }
        }
        User u = newUser(phone, r.get("PASS_WORD"), r.get("NAME"));
        u.phone = phone;
        return reply(true, "注册成功");
    }

    private Object changePassword(Request r) {
        User u = account(r.get("LOGIN_NAME"), r.get("OLD_PASSWORD"));
        if (u == null || r.get("NEW_PASSWORD").isEmpty()) {
            return reply(false, "原密码错误");
        }
        u.password = r.get("NEW_PASSWORD");
        return reply(true, "密码修改成功，请重新登录");
    }

    /**
     * A new code for the phone, in the answer (the app checks it itself: no request sends it back)
     * and "sent" by SMS as a line on the output.
     */
    private Object verificationCode(Request r) {
        if (r.get("phone").isEmpty()) {
            return obj("code", "1", "verifCode", "");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        System.out.println("SMS to " + r.get("phone") + ": verification code " + code);
        return obj("code", "0", "verifCode", code);
    }

    /** Finds or makes the user of a third-party account (channel and name from the query). */
    private Object thirdPartyLogin(Request r) {
        String name = r.get("loginName"), channel = r.get("channel");
        if (name.isEmpty()) {
            return obj("code", "1");
        }
        User found = null;
        for (User u : users.values()) {
            if (channel.equals(u.channel) && name.equals(u.loginName)) {
                found = u;
            }
        }
        if (found == null) {
            found = newUser(name, Long.toHexString(random.nextLong()), name);
            found.channel = channel;
        }
        return obj("code", "0", "userId", found.id, "UPDATE_URL", found.head, "UPLOAD_URL", uploadUrl(found),
                "password", found.password);
    }

    // ---- users

    private Object user(Request r) {
        User u = users.get(id(r.get("userId")));
        switch (r.get("type")) {
            case "9001": {
                User shown = users.get(id(r.get("id")));
                return reply(shown != null, shown != null ? "" : "用户不存在",
                        "USER_INFO_RSP", obj("USER_INFO", shown != null ? userJson(shown) : obj()));
            }
            case "9002":
            case "9003": {
                User followed = users.get(id(r.get("followId")));
                if (u == null || followed == null || u == followed) {
                    return reply(false, "用户不存在");
                }
                if (r.get("type").equals("9002")) {
                    u.follows.add(followed.id);
                } else {
                    u.follows.remove(followed.id);
                }
                return reply(true, "");
            }
            case "9004":
                if (u == null) {
                    return reply(false, "用户不存在");
                }
                u.name = r.get("name");
                u.phone = r.get("phone");
                u.qq = r.get("signature");
                return reply(true, "");
            case "9005":
            case "9006": {
                List<User> list = new ArrayList<>();
                for (User other : users.values()) {
                    boolean listed = r.get("type").equals("9005") ? other.follows.contains(id(r.get("userId")))
                            : u != null && u.follows.contains(other.id);
                    if (listed) {
                        list.add(other);
                    }
                }
                return page(r, "USER_INFO_RSP", "USER_INFOS", list, this::userJson);
            }
            case "9008": {
                List<User> list = new ArrayList<>();
                for (String id : r.all("ids")) {
                    if (users.containsKey(id(id))) {
                        list.add(users.get(id(id)));
                    }
                }
                return page(r, "USER_INFO_RSP", "USER_INFOS", list, this::userJson);
            }
            default:
                return reply(false, "未知的请求类型");
        }
    }

    // ---- packages

    private Object pack(Request r) {
        long viewer = id(r.get("userId"));
        String type = r.get("type");
        switch (type) {
            case "1002":
            case "1012":
            case "1013": {
                // no request of the app counts a share: every package has none
                ToIntFunction<Pack> count = type.equals("1002") ? p -> p.downloads
                        : type.equals("1012") ? this::likeCount : p -> 0;
                List<Pack> list = listed(saleTypeOf(r));
                list.sort(Comparator.comparingInt(count).reversed());
                return page(r, "PACKAGE_RSP", "PACKAGE", list, p -> {
                    Map<String, Object> item = item(p, viewer);
                    item.put("COUNT", count.applyAsInt(p));
                    return item;
                });
            }
            case "1003": {
                List<Pack> list = new ArrayList<>();
                for (Like like : reversed(likes)) {
                    Pack p = packs.get(like.pack);
                    if (like.user == viewer && p.onShelf) {
                        list.add(p);
                    }
                }
                return page(r, "PACKAGE_RSP", "PACKAGE", list, p -> item(p, viewer));
            }
            case "1004":
            case "1005": {
                List<Pack> chosen = new ArrayList<>();
                for (String id : r.all("ID")) {
                    if (packs.containsKey(id(id))) {
                        chosen.add(packs.get(id(id)));
                    }
                }
                if (!users.containsKey(viewer) || chosen.isEmpty()) {
                    return reply(false, "收藏失败");
                }
                for (Pack p : chosen) {
                    likes.removeIf(like -> like.user == viewer && like.pack == p.id);
                    if (type.equals("1004")) {
                        Like like = new Like();
                        like.user = viewer;
                        like.pack = p.id;
                        likes.add(like);
                    }
                }
                return reply(true, type.equals("1004") ? "收藏成功" : "取消收藏成功");
            }
            case "1009": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map.Entry<String, String> brand : brands.entrySet()) {
                    list.add(obj("ID", Long.parseLong(brand.getKey()), "NAME", brand.getValue()));
                }
                return reply(true, "", "PACKAGE_RSP", obj("PACKAGE", list));
            }
            case "1010": {
                String filter = r.get("ID"), brand = r.get("BRANDID"), label = r.get("BID"), name = r.get("NAME");
                // CATEGORY "0" men's, "1" women's: uploads carry no gender, so it is the word 男 / 女 in the text
                String gender = r.get("CATEGORY").equals("0") ? "男" : r.get("CATEGORY").equals("1") ? "女" : "";
                List<Pack> list = new ArrayList<>();
                for (Pack p : listed(saleTypeOf(r))) {
                    if ((filter.isEmpty() || filter.equals(p.category) || filter.equals(brandId(p)))
                            && (brand.isEmpty() || brand.equals(brandId(p)))
                            && mentions(p, label) && mentions(p, name) && mentions(p, gender)) {
                        list.add(p);
                    }
                }
                return page(r, "PACKAGE_RSP", "PACKAGE", list, p -> item(p, viewer));
            }
            case "1016": {
                List<Pack> list = new ArrayList<>();
                for (Pack p : reversed(packs.values())) {
                    if (p.owner == viewer) {
                        list.add(p);
                    }
                }
                return page(r, "PACKAGE_RSP", "PACKAGE", list, p -> item(p, viewer));
            }
            case "1020":
            case "1024": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (JsonElement word : data.getAsJsonArray(type.equals("1020") ? "keywords" : "labels")) {
                    list.add(obj("NAME", word.getAsString()));
                }
                return reply(true, "", "PACKAGE_RSP", obj("PACKAGE", list));
            }
            case "1021": {
                List<Map<String, Object>> groups = new ArrayList<>();
                for (Map.Entry<String, String> category : categories.entrySet()) {
                    List<Map<String, Object>> items = new ArrayList<>();
                    for (Pack p : listed(saleTypeOf(r))) {
                        if (category.getKey().equals(p.category) && inDates(p, r) && mentions(p, r.get("BID"))) {
                            items.add(item(p, viewer));
                        }
                    }
                    if (!items.isEmpty()) {
                        groups.add(obj("ID", category.getKey(), "NAME", category.getValue(), "PACKAGE", items));
                    }
                }
                return reply(true, "", "PACKAGE_RSP", obj("PACKAGE_TYPE", groups));
            }
            case "1022":
            case "1023": {
                User u = users.get(viewer);
                List<Pack> list = new ArrayList<>();
                for (Pack p : reversed(packs.values())) {
                    boolean shown = type.equals("1022") ? u != null && u.follows.contains(p.owner) : inDates(p, r);
                    if (p.onShelf && shown) {
                        list.add(p);
                    }
                }
                return page(r, "PACKAGE_RSP", "PACKAGE", list, p -> item(p, viewer));
            }
            case "1026": {
                long packId = id(r.get("ID"));
                List<Like> list = new ArrayList<>();
                for (Like like : reversed(likes)) {
                    Pack p = packs.get(like.pack);
                    if (r.get("ID").isEmpty() ? p.owner == viewer && like.user != viewer : like.pack == packId) {
                        list.add(like);
                    }
                }
                return page(r, "PACKAGE_RSP", "PACKAGE", list, like -> {
                    Map<String, Object> item = item(packs.get(like.pack), viewer);
                    Map<String, Object> liker = userJson(users.get(like.user));
                    liker.put("CREATE_DATE", SHOWN.format(like.time));
                    item.put("LIKER", liker);
                    return item;
                });
            }
            case "2009": {
                Pack p = packs.get(id(r.get("ID")));
                if (p == null || p.owner != viewer) {
                    return reply(false, "只能下架自己的商品");
                }
                p.onShelf = false;
                return reply(true, "下架成功");
            }
            default:
                return reply(false, "未知的请求类型");
        }
    }

    private Object product(Request r) {
        switch (r.get("type")) {
            case "2001": {
                Pack p = packs.get(id(r.get("ID")));
                if (p == null) {
                    return reply(false, "商品不存在");
                }
                Map<String, Object> item = item(p, -1);
                User owner = users.get(p.owner);
                return reply(true, "", "PRODUCT_RSP", obj(
                        "PRODUCT_INFO", obj("ID", p.id, "NAME", p.name, "PRICE", p.price, "DESCRIPTION", p.description,
                                "SHARE_URL", item.get("SHARE_URL"), "CATEGORY", p.category,
                                "CREATE_DATE", item.get("CREATE_DATE")),
                        "BUSINESS_TAG", item.get("BUSINESS_TAG"),
                        "USER_INFO", userJson(owner),
                        "PRODUCT", pictures(p)));
            }
            case "2005": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (String id : r.all("ID")) {
                    Pack p = packs.get(id(id));
                    if (p != null) {
                        list.addAll(pictures(p));
                        p.downloads++;
                        p.downloadedBy.add(id(r.get("userId")));
                    }
                }
                return reply(true, "", "PRODUCT_RSP", obj("PRODUCT", list));
            }
            default:
                return reply(false, "未知的请求类型");
        }
    }

    // ---- comments

    private Object comment(Request r) {
        long viewer = id(r.get("userId"));
        switch (r.get("type")) {
            case "10002": {
                long packId = id(r.get("productId"));
                List<Comment> list = new ArrayList<>();
                for (Comment c : reversed(comments)) {
                    if (c.pack == packId) {
                        list.add(c);
                    }
                }
                return page(r, "COMMENT_RSP", "COMMENTS", list, this::commentJson);
            }
            case "10003": {
                Comment answer = null;
                for (Comment c : comments) {
                    if (String.valueOf(c.id).equals(r.get("commentId"))) {
                        answer = c;
                    }
                }
                Pack p = packs.get(id(r.get("productId")));
                if (!users.containsKey(viewer) || p == null || (answer == null && !r.get("commentId").isEmpty())) {
                    return reply(false, "评论失败");
                }
                Comment c = new Comment();
                c.id = nextId++;
                c.pack = p.id;
                c.author = viewer;
                c.content = r.get("content");
                c.answer = answer;
                comments.add(c);
                return reply(true, "评论成功");
            }
            case "10004": {
                List<Comment> list = new ArrayList<>();
                for (Comment c : reversed(comments)) {
                    boolean toMe = packs.get(c.pack).owner == viewer || c.answer != null && c.answer.author == viewer;
                    if (toMe && c.author != viewer) {
                        list.add(c);
                    }
                }
                return page(r, "COMMENT_RSP", "COMMENTS", list, this::commentJson);
            }
            default:
                return reply(false, "未知的请求类型");
        }
    }

    // ---- uploads (multipart, file part "file.file") and ads

    private Object uploadHead(Request r) {
        User u = users.get(id(r.get("userId")));
        Upload file = r.files.get("file.file");
        if (u == null || file == null) {
            return codeReply(false, "上传失败");
        }
        u.head = store(file);
        return codeReply(true, "上传成功");
    }

    /** One picture of a post: the first one of (user, productName, createDate) makes the package. */
    private Object uploadPicture(Request r) {
        User u = users.get(id(r.get("userId")));
        Upload file = r.files.get("file.file");
        if (u == null || file == null) {
            return codeReply(false, "上传失败");
        }
        Pack p = null;
        for (Pack each : packs.values()) {
            if (each.owner == u.id && each.name.equals(r.get("productName")) && each.createDate.equals(r.get("createDate"))) {
                p = each;
            }
        }
        if (p == null) {
            p = new Pack();
            p.id = nextId++;
            p.owner = u.id;
            p.name = r.get("productName");
            p.price = r.get("price");
            p.description = r.get("description");
            p.category = r.get("pkgId").isEmpty() ? "2211" : r.get("pkgId");
            p.createDate = r.get("createDate");
            p.saleType = r.get("saleType").isEmpty() ? "0" : r.get("saleType");
            packs.put(p.id, p);
        } else if (p.pictures.size() >= 9) {
            return codeReply(false, "最多上传9张图片");
        }
        Picture picture = new Picture();
        picture.code = nextId++;
        picture.name = safe(file.filename.replaceFirst("\\.[^.]*$", ""));
        picture.url = store(file);
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(file.bytes));
            if (image != null) {
                picture.width = image.getWidth();
                picture.height = image.getHeight();
            }
        } catch (IOException notAnImage) {
            // stored all the same, with no size
        }
        p.pictures.add(picture);
        return codeReply(true, "上传成功");
    }

    /** The voice clip of the post last uploaded under (user, productName). */
    private Object uploadTone(Request r) {
        Upload file = r.files.get("file.file");
        Pack p = null;
        for (Pack each : packs.values()) {
            if (each.owner == id(r.get("userId")) && each.name.equals(r.get("productName"))) {
                p = each;
            }
        }
        if (p == null || file == null) {
            return codeReply(false, "上传失败");
        }
        p.toneUrl = store(file);
        p.toneTime = r.get("tLong");
        return codeReply(true, "上传成功");
    }

    private Object ads(Request r) {
        List<Map<String, Object>> contents = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("ads")) {
            JsonObject ad = e.getAsJsonObject();
            contents.add(obj("advertisementPic", BASE + "/files/ad-" + ad.get("category").getAsString() + ".png",
                    "url", ad.get("url").getAsString(), "productId", "", "userId", "", "width", 360, "height", 150));
        }
        return obj("code", "0", "contents", contents);
    }

    // ---- state helpers

    private User newUser(String loginName, String password, String name) {
        User u = new User();
        u.id = nextId++;
        u.loginName = loginName;
        u.password = password;
        u.name = name;
        users.put(u.id, u);
        return u;
    }

    /** The user whose login name, phone or nickname is {@code name} and whose password matches. */
    private User account(String name, String password) {
        for (User u : users.values()) {
            if (!name.isEmpty() && (name.equals(u.loginName) || name.equals(u.phone) || name.equals(u.name))
                    && u.password.equals(password)) {
                return u;
            }
        }
        return null;
    }

    private String uploadUrl(User u) {
        return BASE + "/app/client-upload-pic?userId=" + u.id;
    }

    private String store(Upload file) {
        String ext = file.filename.matches(".*\\.[A-Za-z0-9]+") ? file.filename.replaceFirst(".*(\\.[A-Za-z0-9]+)$", "$1") : "";
        String path = "/files/" + nextId++ + ext.toLowerCase(Locale.ROOT);
        files.put(path, file.bytes);
        return BASE + path;
    }

    /** On-shelf packages of one sale type ("0" sale, "1" purchase request), newest first. */
    private List<Pack> listed(String saleType) {
        List<Pack> list = new ArrayList<>();
        for (Pack p : reversed(packs.values())) {
            if (p.onShelf && p.saleType.equals(saleType)) {
                list.add(p);
            }
        }
        return list;
    }

    private static String saleTypeOf(Request r) {
        return r.get("saleType").isEmpty() ? "0" : r.get("saleType");
    }

    /** The brand a package names in its name or description (uploads carry no brand field). */
    private String brandId(Pack p) {
        for (Map.Entry<String, String> brand : brands.entrySet()) {
            if (contains(p.name + " " + p.description, brand.getValue())) {
                return brand.getKey();
            }
        }
        return "";
    }

    /** Whether a search word or label is in the package's name, description or brand ("" matches all). */
    private boolean mentions(Pack p, String word) {
        return contains(p.name + " " + p.description + " " + brands.getOrDefault(brandId(p), ""), word);
    }

    private static boolean contains(String text, String word) {
        return text.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT));
    }

    /** BEGIN_DATE / END_DATE (yyyyMMddHHmmss, either may be absent) around the creation time. */
    private static boolean inDates(Pack p, Request r) {
        String created = STAMP.format(p.created), begin = r.get("BEGIN_DATE"), end = r.get("END_DATE");
        return (!begin.matches("\\d{14}") || created.compareTo(begin) >= 0)
                && (!end.matches("\\d{14}") || created.compareTo(end) <= 0);
    }

    private int likeCount(Pack p) {
        int n = 0;
        for (Like like : likes) {
            if (like.pack == p.id) {
                n++;
            }
        }
        return n;
    }

    // ---- JSON of the app's replies

    /** Every field any list of the app reads from a package, with the flags for {@code viewer}. */
    private Map<String, Object> item(Pack p, long viewer) {
        User owner = users.get(p.owner);
        Picture cover = p.pictures.get(0);
        boolean liked = false;
        for (Like like : likes) {
            liked |= like.user == viewer && like.pack == p.id;
        }
        int commentCount = 0;
        for (Comment c : comments) {
            commentCount += c.pack == p.id ? 1 : 0;
        }
        String brandId = brandId(p);
        return obj("ID", p.id, "NAME", p.name, "THUMBNAIL_URL", cover.url, "WIDTH", cover.width, "HEIGHT", cover.height,
                "DESCRIPTION", p.description, "BRAND_NAME", brands.getOrDefault(brandId, ""), "PRICE", p.price,
                // F_HIGHLIGHT: "0" when the viewer has not liked it, else the like count (shown by the feed)
                "F_HIGHLIGHT", liked ? String.valueOf(likeCount(p)) : "0", "S_HIGHLIGHT", "0",
                "D_HIGHLIGHT", p.downloadedBy.contains(viewer) ? "1" : "0", "COUNT", likeCount(p),
                "TYPE", p.onShelf ? "在售" : "已下架", "CREATE_DATE", STAMP.format(p.created),
                "USER_ID", owner.id, "USER_NAME", owner.name, "HEAD_PIC_URL", owner.head,
                "SHARE_URL", "http://www.appsite.example/share/" + p.id, "COMMENT_NUM", commentCount,
                "TONE_URL", p.toneUrl, "TONE_TIME", p.toneTime,
                "BUSINESS_TAG", obj("ID", brandId, "NAME", brands.getOrDefault(brandId, ""),
                        "TYPE_ID", p.category, "TYPE_NAME", categories.getOrDefault(p.category, "")),
                "USER_INFO", userJson(owner));
    }

    private List<Map<String, Object>> pictures(Pack p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Picture picture : p.pictures) {
            list.add(obj("CODE", picture.code, "NAME", picture.name, "PIC_URL", picture.url, "GOODS_NAME", safe(p.name)));
        }
        return list;
    }

    private Map<String, Object> userJson(User u) {
        int fans = 0, uploads = 0;
        for (User other : users.values()) {
            fans += other.follows.contains(u.id) ? 1 : 0;
        }
        for (Pack p : packs.values()) {
            uploads += p.owner == u.id ? 1 : 0;
        }
        return obj("ID", u.id, "LOGIN_NAME", u.loginName, "NAME", u.name, "HEAD_PIC_URL", u.head, "PHONE", u.phone,
                "UPDATE_COUNT", uploads, "FANS_TOTAL", fans, "FOLLOWED_TOTAL", u.follows.size(), "SHARED_TOTAL", 0,
                "NOTICE_NUM", 0, "SHARE_URL", "http://www.appsite.example/shop/" + u.id, "SIGNATURE", u.qq);
    }

    private Map<String, Object> commentJson(Comment c) {
        User author = users.get(c.author);
        Comment a = c.answer;
        return obj("ID", c.id, "AUTHOR_ID", author.id, "AUTHOR_HEAD_PIC", author.head, "AUTHOR_NAME", author.name,
                "CREATE_DATE", SHOWN.format(c.time), "CONTENT", c.content, "PRODUCT_ID", c.pack,
                "PRODUCT_DESC", packs.get(c.pack).description,
                "ANSWER_ID", a == null ? "" : String.valueOf(a.id),
                "ANSWER_USERNAME", a == null ? "" : users.get(a.author).name,
                "ANSWER_CONTENT", a == null ? "" : a.content, "FLAG", "0");
    }

    /**
     * One page (PAGE_NUM or pageNum; 0 and 1 are the first) of 20, in the wrapper the app reads,
     * with PAGE_INFO: NUMBER this page, NEXT the next one (the last one on the last), COUNT all
     * records, PAGES the page count (at least 1).
     */
    private <T> Map<String, Object> page(Request r, String wrapper, String key, List<T> all,
            Function<T, Map<String, Object>> json) {
        String asked = r.get("PAGE_NUM").isEmpty() ? r.get("pageNum") : r.get("PAGE_NUM");
        int pages = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int number = (int) Math.max(1, id(asked));
        List<Map<String, Object>> items = all.stream().skip((long) (number - 1) * PAGE_SIZE).limit(PAGE_SIZE)
                .map(json).collect(Collectors.toList());
        return reply(true, "", wrapper, obj(key, items),
                "PAGE_INFO", obj("NUMBER", number, "NEXT", Math.min(number + 1, pages), "COUNT", all.size(), "PAGES", pages));
    }

    private static Map<String, Object> info(boolean ok, String message) {
        return obj("CODE", ok ? "0000" : "0001", "MESSAGE", message);
    }

    /** The envelope of /app/Interface/*: MESSAGE_INFO and the given wrappers. */
    private static Map<String, Object> reply(boolean ok, String message, Object... more) {
        Map<String, Object> reply = obj(more);
        reply.put("MESSAGE_INFO", info(ok, message));
        return reply;
    }

    /** The envelope of the uploads: top-level "code" (also as MESSAGE_INFO). */
    private static Map<String, Object> codeReply(boolean ok, String message) {
        return obj("code", ok ? "0000" : "0001", "MESSAGE_INFO", info(ok, message));
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static <T> List<T> reversed(java.util.Collection<T> items) {
        List<T> list = new ArrayList<>(items);
        Collections.reverse(list);
        return list;
    }

    /** A numeric id, or -1. */
    private static long id(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A name that stays inside the download folder it is used in. */
    private static String safe(String name) {
        return name.replaceAll("[\\\\/:*?\"<>|]", "_").replace("..", "_");
    }

    /** A plain placeholder picture: one solid colour. */
    private static byte[] solidPng(String color) throws IOException {
        BufferedImage image = new BufferedImage(360, 150, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, 360, 150);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
