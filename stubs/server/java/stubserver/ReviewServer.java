// Stand-in for the review servers: answers the module's endpoints from a seed store (seed.json) and keeps what is posted in memory.
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.IntStream;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import javax.imageio.ImageIO;

import static java.util.Comparator.*;
import static java.util.stream.Collectors.*;

public class ReviewServer {
	/** Routes in the seed are written APP://...; replies carry the module's own scheme. */
	static final String SCHEME = "autohome://", IMG = "https://img.carportal.example/", M = "https://k.m.carportal.example/";
	static final String RELOGIN = "请重新登录", GONE = "该口碑已被删除", PHONE = "请先绑定手机号";
	static HttpServer server;
	static JsonObject db;
	static File upDir;
	static String base;

	/** Starts on 127.0.0.1 (0 = any free port) with a fresh copy of the seed; returns the port. */
	public static synchronized int start(int port) {
		stop();
		try {
			db = JsonParser.parseReader(new InputStreamReader(ReviewServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
			// "generated": n copies of a row ("like" its id) into a table, ids from "from"; each "%" text of "item" is formatted with 1..n
			for (JsonObject g : L(A(db, "generated")))
				for (int i = 1; i <= I(g, "n"); i++) {
					JsonObject row = find(S(g, "into"), S(g, "key"), I(g, "like")).deepCopy();
					row.addProperty(S(g, "key"), I(g, "from") + i - 1);
					for (Map.Entry<String, JsonElement> e : O(g, "item").entrySet())
						row.add(e.getKey(), e.getValue().isJsonPrimitive() && e.getValue().getAsString().contains("%") ? new JsonPrimitive(String.format(e.getValue().getAsString(), i)) : e.getValue());
					db.getAsJsonArray(S(g, "into")).add(row);
				}
			upDir = Files.createTempDirectory("koubei-upload").toFile();
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			server.createContext("/", ReviewServer::handle);
			server.start();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		int p = server.getAddress().getPort();
		base = "http://127.0.0.1:" + p;
		System.setProperty("koubei.server", base);
		return p;
	}

	public static synchronized void stop() {
		if (server != null) server.stop(0);
		server = null;
	}

	public static void main(String[] args) { System.out.println("review server on " + start(Integer.getInteger("koubei.server.port", 18480))); }

	// HTTP

	/** Paths are /<host><path>; the last two path segments name the endpoint. */
	static void handle(HttpExchange x) throws IOException {
		byte[] out;
		int status = 200;
		String type = "application/json; charset=utf-8";
		try {
			String[] seg = Arrays.stream(x.getRequestURI().getRawPath().split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
			File up = seg.length == 2 && seg[0].equals("upload") ? new File(upDir, seg[1]) : null;
			if (up != null && up.isFile()) {
				out = Files.readAllBytes(up.toPath());
				type = "image/jpeg";
			} else {
				Req q = new Req(x);
				JsonObject r;
				synchronized (ReviewServer.class) {
					r = seg.length < 2 ? null : route((seg[seg.length - 2] + "/" + seg[seg.length - 1]).toLowerCase(), q);
				}
				if (r == null) {
					status = 404;
					r = err(404, "no such endpoint");
				}
				out = r.toString().replace("APP://", SCHEME).getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			out = err(500, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
		}
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(status, out.length);
		x.getResponseBody().write(out);
		x.close();
	}

	/** Query, urlencoded form (charset from Content-Type) and multipart fields in one map; multipart files apart. */
	static class Req {
		final Map<String, String> p = new HashMap<>();
		final Map<String, byte[]> files = new HashMap<>();
		final Map<String, String> fileNames = new HashMap<>();

		Req(HttpExchange x) throws IOException {
			form(x.getRequestURI().getRawQuery(), "utf-8");
			String ct = Optional.ofNullable(x.getRequestHeaders().getFirst("Content-Type")).orElse("");
			byte[] body = x.getRequestBody().readAllBytes();
			if (ct.startsWith("multipart/")) multipart(body, attr(ct, "boundary"));
			else if (body.length > 0) {
				String cs = ct.contains("charset=") ? attr(ct, "charset") : "utf-8";
				form(new String(body, cs), cs);
			}
		}

		void form(String s, String cs) throws IOException {
			if (s == null) return;
			for (String kv : s.split("&")) {
				int e = kv.indexOf('=');
				if (!kv.isEmpty()) p.put(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), cs), e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), cs));
			}
		}

		void multipart(byte[] body, String boundary) {
			for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
				int h = part.indexOf("\r\n\r\n");
				if (h < 0) continue;
				String head = part.substring(0, h), data = part.substring(h + 4);
				if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
				byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
				String name = attr(head, "name"), fn = attr(head, "filename");
				if (fn != null) {
					files.put(name, bytes);
					fileNames.put(name, fn);
				} else p.put(name, new String(bytes, StandardCharsets.UTF_8));
			}
		}

		String s(String k) { return p.getOrDefault(k, ""); }

		int i(String k) {
			try {
				return Integer.parseInt(s(k).trim());
			} catch (NumberFormatException e) {
				return 0;
			}
		}

		/** The signed-in user, found by the token the request carries ("token-<userid>"). */
		JsonObject user() {
			for (String k : new String[]{"auth", "au", "authorization", "pcpopclub"}) {
				String t = s(k);
				if (t.startsWith("token-")) try {
					JsonObject u = ReviewServer.user(Integer.parseInt(t.substring(6)));
					if (u != null) return u;
				} catch (NumberFormatException ignored) {
				}
			}
			return null;
		}
	}

	static String attr(String head, String key) {
		Matcher m = Pattern.compile("\\b" + key + "=\"?([^\";]*)\"?").matcher(head);
		return m.find() ? m.group(1).trim() : null;
	}

	// JSON and store helpers

	static JsonElement j(Object v) {
		if (v == null) return JsonNull.INSTANCE;
		if (v instanceof JsonElement) return (JsonElement) v;
		if (v instanceof Number) return new JsonPrimitive((Number) v);
		if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
		if (v instanceof Collection) {
			JsonArray a = new JsonArray();
			for (Object e : (Collection<?>) v) a.add(j(e));
			return a;
		}
		return new JsonPrimitive(v.toString());
	}

	static JsonObject o(Object... kv) {
		JsonObject r = new JsonObject();
		for (int n = 0; n < kv.length; n += 2) r.add((String) kv[n], j(kv[n + 1]));
		return r;
	}

	static JsonArray arr(Object... v) { return (JsonArray) j(Arrays.asList(v)); }

	static JsonArray ja(Stream<?> s) { return (JsonArray) j(s.toList()); }

	static JsonObject ok(Object result) { return o("returncode", 0, "message", "", "result", result); }

	static JsonObject err(int code, String msg) { return o("returncode", code, "message", msg, "result", o()); }

	static int I(JsonObject o, String k) {
		try {
			return o.get(k).getAsInt();
		} catch (Exception e) {
			try {
				return (int) o.get(k).getAsDouble();
			} catch (Exception e2) {
				return 0;
			}
		}
	}

	static String S(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	static JsonArray A(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
	}

	static JsonObject O(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
	}

	static List<JsonObject> L(JsonArray a) { return StreamSupport.stream(a.spliterator(), false).map(JsonElement::getAsJsonObject).toList(); }

	static Stream<JsonObject> all(String table) { return L(db.getAsJsonArray(table)).stream(); }

	static JsonObject find(String table, String key, int id) { return all(table).filter(e -> I(e, key) == id).findFirst().orElse(null); }

	static int next(String table, String key) { return all(table).mapToInt(e -> I(e, key)).max().orElse(0) + 1; }

	static <T> List<T> page(List<T> l, int p, int s) {
		s = s <= 0 ? 10 : s;
		p = Math.max(p, 1);
		return l.subList(Math.min(l.size(), (p - 1) * s), Math.min(l.size(), p * s));
	}

	static int pages(int n, int s) { return Math.max(1, (n + Math.max(s, 1) - 1) / Math.max(s, 1)); }

	static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

	static String date(String t) { return t.length() > 10 ? t.substring(0, 10) : t; }

	static String enc(String s) {
		try {
			return URLEncoder.encode(s, "utf-8");
		} catch (IOException e) {
			return s;
		}
	}

	static JsonObject user(int id) { return find("users", "id", id); }

	static JsonObject spec(int id) { return find("specs", "id", id); }

	static JsonObject series(int id) { return find("series", "id", id); }

	static JsonObject review(int id) { return find("reviews", "eid", id); }

	static JsonObject specOf(JsonObject r) { return spec(I(r, "specid")); }

	static JsonObject seriesOf(JsonObject r) { return series(I(specOf(r), "seriesid")); }

	static Stream<JsonObject> reviewsOf(int seriesId) { return all("reviews").filter(r -> I(specOf(r), "seriesid") == seriesId); }

	static String img(String key) { return key.startsWith("http") ? key : key.startsWith("upload/") ? base + "/" + key : IMG + key; }

	static String seriesImg(JsonObject s) { return IMG + "s/" + I(s, "id") + ".png"; }

	static String priceRange(JsonObject s) { return String.format("%.2f-%.2f万", I(s, "minprice") / 10000.0, I(s, "maxprice") / 10000.0); }

	static String cityName(int id) { return S(find("cities", "id", id), "name"); }

	static String carName(JsonObject u) {
		JsonArray cars = A(u, "cars");
		return cars.size() == 0 ? "" : S(series(I(spec(cars.get(0).getAsInt()), "seriesid")), "name");
	}

	static List<JsonObject> peers(JsonObject se) { return all("series").filter(s -> I(s, "levelid") == I(se, "levelid") && I(s, "id") != I(se, "id")).toList(); }

	// reviews: feelings, scenes, photos, videos

	static final String[] FK = {"space", "power", "maneuverability", "oil", "comfortableness", "apperance", "internal", "costefficient"};
	static final String[] FN = {"空间", "动力", "操控", "", "舒适性", "外观", "内饰", "性价比"};
	static final int[] FI = {3, 4, 5, 0, 7, 8, 9, 15};
	static final String[] AK = {"oil", "maintainence", "fault", "tucao"};

	static int power(JsonObject series) {
		int p = I(series, "power");
		return p == 0 ? 6 : p;
	}

	static String oilName(int pw) { return pw == 12 ? "电耗" : pw == 17 || pw == 18 ? "能耗" : "油耗"; }

	static int fid(int k, int pw) { return k == 3 ? pw : FI[k]; }

	static String fname(int k, int pw) { return k == 3 ? oilName(pw) : FN[k]; }

	static int appendPower(int pw) { return pw == 12 ? 21 : pw == 16 ? 25 : pw == 17 ? 26 : pw == 18 ? 27 : 20; }

	static String akey(int k, int ap) { return k == 0 && ap == 21 ? "battery" : AK[k]; }

	static int afid(int k, int ap) { return k == 0 ? ap : 21 + k; }

	static String aname(int k, int ap) { return k == 0 ? (ap == 21 ? "电耗" : ap > 25 ? "能耗" : "油耗") : new String[]{"", "保养", "故障", "吐槽"}[k]; }

	/** Scenes as posted (index 0 = the feeling's own text); a record without them gets that one scene from its text. */
	static JsonArray scenes(JsonObject r, String key, int fid, String name, String text) {
		JsonArray a = A(r, key);
		return a.size() > 0 ? a : arr(o("scenestructid", 0, "feelingid", fid, "sceneid", 0, "scenename", name, "scenecontent", text, "sort", 0,
				"photos", new JsonArray(), "videos", new JsonArray()));
	}

	static JsonArray rs(JsonObject r, int k, int pw) { return scenes(r, FK[k] + "scenes", fid(k, pw), fname(k, pw), S(r, FK[k] + "feeling")); }

	static JsonArray as(JsonObject a, int k, int ap) {
		String b = akey(k, ap);
		return scenes(a, b + "scenes", afid(k, ap), aname(k, ap), S(a, b + (k == 0 ? "consumptioncontent" : "content")));
	}

	static JsonObject photo(JsonObject ph) {
		String u = img(S(ph, "key"));
		return o("key", S(ph, "key"), "source", u, "url", u, "width", I(ph, "width"), "height", I(ph, "height"), "description", S(ph, "description"));
	}

	static JsonObject video(JsonObject v, int eid, int fid, int n) {
		int d = I(v, "during");
		return o("id", I(v, "videoid") > 0 ? I(v, "videoid") : eid * 100 + n, "koubeiid", eid, "videourl", S(v, "videourl"), "coverurl", S(v, "coverurl"),
				"title", S(v, "title"), "during", d, "size", I(v, "size"), "feelingid", fid, "scenestructid", I(v, "scenestructid"),
				"description", S(v, "description"), "width", I(v, "width"), "height", I(v, "height"), "mediaid", S(v, "mediaid"),
				"videoid", I(v, "videoid"), "duringstr", String.format("%d:%02d", d / 60, d % 60));
	}

	static JsonObject scene(JsonObject s, int eid, int fid) {
		JsonArray vs = A(s, "videos");
		return o("feelingid", fid, "scenestructid", I(s, "scenestructid"), "sceneid", I(s, "sceneid"), "scenename", S(s, "scenename"),
				"scenecontent", S(s, "scenecontent"), "sort", I(s, "sort"), "photos", ja(L(A(s, "photos")).stream().map(ReviewServer::photo)),
				"videos", ja(IntStream.range(0, vs.size()).mapToObj(n -> video(vs.get(n).getAsJsonObject(), eid, fid, n))));
	}

	static JsonArray sceneList(JsonArray sc, int eid, int fid) { return ja(L(sc).stream().map(s -> scene(s, eid, fid))); }

	/** Feeling object of the detail: scene 0 gives text, photos and videos; the others are its scenes. */
	static JsonObject feel(JsonArray sc, int eid, int fid, String name, int score) {
		JsonArray out = sceneList(sc, eid, fid), rest = new JsonArray();
		JsonObject s0 = out.get(0).getAsJsonObject();
		for (int n = 1; n < out.size(); n++) rest.add(out.get(n));
		return o("score", score, "feelingname", name, "feeling", S(s0, "scenecontent"), "feelingid", fid, "photos", s0.get("photos"),
				"videos", s0.get("videos"), "scenes", rest);
	}

	static JsonObject text(String name, int fid, String text) { return feel(scenes(new JsonObject(), "", fid, name, text), 0, fid, name, 0); }

	static List<JsonObject> comments(int eid) { return all("comments").filter(c -> I(c, "koubeiid") == eid).sorted(comparingInt(c -> I(c, "id"))).toList(); }

	static JsonObject[] findAppend(int id) {
		for (JsonObject r : all("reviews").toList())
			for (JsonObject a : L(A(r, "appends"))) if (I(a, "id") == id) return new JsonObject[]{r, a};
		return null;
	}

	static String lastTime(JsonObject r) {
		JsonArray a = A(r, "appends");
		return a.size() == 0 ? S(r, "posttime") : S(a.get(a.size() - 1).getAsJsonObject(), "posttime");
	}

	static boolean hasLabel(JsonObject r, int key) { return StreamSupport.stream(A(r, "labels").spliterator(), false).anyMatch(e -> e.getAsInt() == key); }

	static double avg(List<JsonObject> rv, int k) {
		return rv.stream().mapToDouble(r -> k < 0 ? IntStream.range(0, 8).map(n -> I(r, FK[n] + "score")).average().orElse(0) : I(r, FK[k] + "score")).average().orElse(0);
	}

	static JsonArray summaries(List<JsonObject> rv, int feel) {
		return ja(all("labels").filter(l -> feel == 0 || I(l, "feelingid") == feel).map(l -> {
			long n = rv.stream().filter(r -> hasLabel(r, I(l, "key"))).count();
			return n == 0 ? null : o("SummaryKey", S(l, "key"), "Combination", S(l, "name"), "SentimentKey", I(l, "sentiment"), "Volume", n, "IsElectronic", false);
		}).filter(Objects::nonNull));
	}

	// routes

	static JsonObject route(String key, Req q) throws IOException {
		return switch (key) {
			case "apphome/apphome.ashx" -> homeFrame();
			case "apphome/appnewsmarthandler.ashx" -> recommend(q);
			case "apphome/appbigvpgcvideo.ashx" -> pgc(q, true);
			case "apphome/apppgcvideo.ashx" -> pgc(q, false);
			case "liveroom/liveroom.ashx" -> lives(q, "lives");
			case "liveroom/yearvideo.ashx" -> lives(q, "yearvideos");
			case "apphome/autosmallvideo.ashx" -> autoVideos(q);
			case "apphome/appkoubeivideojson.ashx" -> videoList(q);
			case "alibi/loadvideoinfo.ashx" -> ownerVideos(q);
			case "alibi/loadguidevideo.ashx" -> ok(o("videolist", ja(videos().filter(v -> I(v, "tagid") == 1).map(ReviewServer::card))));
			case "alibi/loadvideoinfobyvideoid.ashx" -> videoById(q);
			case "alibi/seriesalibiinfos", "alibi/specsalibiinfos" -> koubeiList(q);
			case "alibi/newevaluationinfo.ashx" -> detail(q);
			case "dealer/getseriesrecommendhandler.ashx" -> consultPrice(q);
			case "alibi/alibievaluationstatusinfo" -> editStatus(q);
			case "alibi/alibievaluationinfo" -> editContent(q);
			case "alibi/alibiappendinfo" -> appendContent(q);
			case "alibi/alibiscenelist" -> sceneChoices(q, false);
			case "alibi/alibiappendscenelist" -> sceneChoices(q, true);
			case "alibi/alibiaim" -> ok(o("purpose", db.get("purposes")));
			case "alibi/alibidealerlist" -> dealers(q);
			case "alibi/alibiuserlist" -> userReviews(q);
			case "alibi/alibisuccessinfo.ashx" -> successInfo(q);
			case "picture/publishicon.ashx" -> ok(o("NewSmallVideoIcon", S(O(db, "config"), "smallvideoicon")));
			case "user/getuserlevels.ashx" -> userLevels(q);
			case "user/getcarlevels.ashx" -> carLevels(q);
			case "alibi/getqualitycategorys.ashx" -> ok(db.get("qualitycats"));
			case "alibi/alibiqualityvideosuccessinfo.ashx" -> ok(db.getAsJsonArray("promotions").get(0));
			case "alibi/loadvideotopic.ashx" -> ok(db.get("topics"));
			case "alibi/alibiseriesrank.ashx" -> ranking(q);
			case "dealer/getcluesask.ashx" -> cluesAsk(q);
			case "alibi/configset.ashx" -> configSet();
			case "alibi/getevaluationwxqrcode.ashx" -> review(q.i("eid")) == null ? err(2060001, "口碑不存在") : ok(M + "qr/" + q.i("eid") + ".png");
			case "news/koubeicomments.ashx" -> commentList(q);
			case "news/chatdetail.ashx" -> chatDetail(q);
			case "user/getuserbaseinfo.ashx" -> userInfo(q);
			case "user/getcollectlist.ashx" -> favorites(q);
			case "apphome/search.ashx" -> search(q);
			case "cars/brands" -> brands();
			case "cars/seriesprice" -> seriesPrice(q);
			case "cars/specslist" -> specsList(q);
			case "evaluation/add" -> publish(q, false);
			case "evaluation/update" -> publish(q, true);
			case "append/addnew" -> append(q, false);
			case "append/editnew" -> append(q, true);
			case "photograph/upload" -> upload(q);
			case "quality/addqualityvideo" -> qualityVideo(q);
			case "collection/appsynccollection" -> syncFavorites(q);
			case "api/createapp.json" -> createComment(q);
			case "comments/upcommentapp.json" -> upComment(q);
			case "alibi/addhelpfulcount.ashx" -> helpful(q);
			case "video/publish" -> publishVideo(q);
			default -> null;
		};
	}

	// home, feeds, videos, live

	static JsonObject homeFrame() {
		JsonObject h = O(db, "home").deepCopy();
		h.add("appbanners", ja(all("promotions").map(p -> o("ID", I(p, "id"), "Title", "活动" + I(p, "id"), "ImgUrl", S(p, "imgurl"),
				"Url_scheme", S(p, "jumpurl"), "Url", S(p, "jumpurl"), "ImgWidthHeightProportion", "3.5"))));
		return ok(h);
	}

	/** Home feeds page by a cursor "offset,newest" in bsdata: operation 0 from the top, 1 only newer items, 2 the next page. */
	static JsonArray cursor(Req q, List<JsonObject> items, String timeKey, int n, String[] next) {
		String[] bs = (q.s("bsdata") + ",,").split(",", -1);
		int op = bs[0].isEmpty() ? 0 : q.i("operation"), off = op == 2 ? Integer.parseInt(bs[0]) : 0;
		String newest = items.isEmpty() ? "" : S(items.get(0), timeKey);
		List<JsonObject> pg = op == 1 ? items.stream().filter(x -> S(x, timeKey).compareTo(bs[1]) > 0).toList()
				: items.subList(Math.min(off, items.size()), Math.min(off + n, items.size()));
		next[0] = (op == 1 ? bs[0] : String.valueOf(off + pg.size())) + "," + newest;
		return (JsonArray) j(pg);
	}

	static Stream<JsonObject> videos() { return all("videos").sorted(comparing((JsonObject v) -> S(v, "time")).reversed()); }

	static int videoSeries(JsonObject v) { return I(v, "seriesid") > 0 ? I(v, "seriesid") : I(spec(I(v, "specid")), "seriesid"); }

	static String vimg(JsonObject v) { return v.has("img") ? S(v, "img") : IMG + "sv/" + I(v, "id") + ".jpg"; }

	static JsonObject recommend(Req q) {
		List<JsonObject> items = Stream.concat(all("reviews").map(r -> {
			JsonObject sp = specOf(r), se = seriesOf(r);
			return o("Objid", I(r, "eid"), "Datatype", 8, "SpecId", I(sp, "id"), "SpecName", S(sp, "name"), "SeriesId", I(se, "id"), "SeriesName", S(se, "name"),
					"Publishtime", S(r, "posttime"), "Title", S(se, "name") + "：" + S(r, "best"), "ImgUrl", img(S(O(r, "coverphoto"), "key")),
					"VisitCount", I(r, "viewcount"), "VisitCountString", S(r, "viewcount"),
					"UrlScheme", "APP://reputation/reputationdetail?koubeiid=" + I(r, "eid") + "&seriesid=" + I(se, "id") + "&specid=" + I(sp, "id"));
		}), all("videos").map(v -> {
			JsonObject sp = spec(I(v, "specid")), se = series(videoSeries(v));
			return o("Objid", I(v, "id"), "Datatype", 68, "SpecId", I(sp, "id"), "SpecName", S(sp, "name"), "SeriesId", I(se, "id"), "SeriesName", S(se, "name"),
					"Publishtime", S(v, "time"), "Title", S(v, "title"), "ImgUrl", vimg(v), "VisitCount", I(v, "playcount"),
					"VisitCountString", S(v, "playcount"), "UrlScheme", "", "VedioDuration", S(v, "during"), "MediaID", "m" + I(v, "id"));
		})).sorted(comparing((JsonObject x) -> S(x, "Publishtime")).reversed()).toList();
		String[] next = new String[1];
		JsonArray pg = cursor(q, items, "Publishtime", 4, next);
		return ok(o("bsdata", next[0], "pvid", "pv" + items.size(), "number", pg.size(), "AppHomeSmartItems", pg));
	}

	static JsonObject autoVideos(Req q) {
		String[] next = new String[1];
		JsonArray pg = cursor(q, videos().toList(), "time", 4, next);
		return ok(o("bsdata", next[0], "videolist", ja(L(pg).stream().map(ReviewServer::card))));
	}

	static JsonObject card(JsonObject v) {
		JsonObject se = series(videoSeries(v)), u = user(I(v, "userid")), cat = find("videocats", "id", I(v, "tagid"));
		String im = vimg(v), id = S(v, "id");
		return o("cardtype", "video", "scheme", "", "data", o("id", I(v, "id"), "title", S(v, "title"), "mediatype", 3, "medianame", S(u, "name"),
				"thirdsource", "", "content", S(v, "title"), "time", S(v, "time"), "imgurl", im, "imgurl4x3", im, "replycount", "0", "isheadline", 0,
				"cardsize", "1", "cardimg", im, "cardimg4x3", im, "notallowcomment", 0, "subjectid", I(v, "topicid"), "playcount", S(v, "playcount"),
				"videoid", id, "session_id", "m" + id, "url", v.has("url") ? S(v, "url") : "https://v.carportal.example/sv/" + id + ".mp4",
				"likecount", S(v, "likecount"), "type", I(v, "type"), "tagid", I(v, "tagid"), "tagname", S(cat, "name"), "sharetitle", S(v, "title"),
				"shareimg", im, "shareurl", M + "video/" + id, "width", I(v, "width"), "height", I(v, "height"), "businessname", "口碑",
				"seriesids", S(se, "id"), "seriesname", S(se, "name"), "seriesid", I(se, "id"),
				"author", o("userid", I(u, "id"), "username", S(u, "name"), "headimg", S(u, "head"), "levelid", I(u, "levels"),
						"seriesid", I(se, "id"), "seriesname", S(se, "name"))));
	}

	static JsonObject videoList(Req q) {
		int sid = q.i("seriesId"), spid = q.i("specId"), not = q.i("notSpecId"), tag = q.i("tagid"), s = q.i("pagesize"), p = q.i("pageindex");
		List<JsonObject> base = videos().filter(v -> (sid == 0 || videoSeries(v) == sid) && (spid == 0 || I(v, "specid") == spid)
				&& (not == 0 || I(v, "specid") != not)).toList();
		List<JsonObject> l = base.stream().filter(v -> tag == 0 || I(v, "tagid") == tag)
				.sorted(q.i("orderby") == 1 ? comparingInt((JsonObject v) -> -I(v, "playcount")) : (a, b) -> 0).toList();
		JsonObject res = o("rowcount", l.size(), "pagesize", s, "pageindex", p, "videolist", ja(page(l, p, s).stream().map(ReviewServer::card)));
		if (q.i("returnNavigator") == 1) {
			JsonArray nav = arr(o("id", 0, "name", "全部", "videoCount", base.size(), "urlParameter", ""));
			all("videocats").forEach(c -> nav.add(o("id", I(c, "id"), "name", S(c, "name"),
					"videoCount", base.stream().filter(v -> I(v, "tagid") == I(c, "id")).count(), "urlParameter", "tagid=" + I(c, "id"))));
			res.add("videoNavigator", nav);
		}
		return ok(res);
	}

	/** Videos for a review's detail: the series' videos, its spec's first. */
	static JsonObject ownerVideos(Req q) {
		int sid = q.i("seriesid"), spid = q.i("specid");
		return ok(o("videolist", ja(videos().filter(v -> videoSeries(v) == sid)
				.sorted(comparingInt((JsonObject v) -> I(v, "specid") == spid ? 0 : 1)).map(ReviewServer::card))));
	}

	static JsonObject videoById(Req q) {
		JsonObject v = find("videos", "id", q.i("id"));
		if (v == null) return err(1, "视频不存在");
		return ok(o("videolist", ja(Stream.concat(Stream.of(v), videos().filter(x -> x != v && videoSeries(x) == videoSeries(v))).map(ReviewServer::card))));
	}

	/** VIP videos of the viewer's province come first. */
	static JsonObject pgc(Req q, boolean vip) {
		String prov = q.s("provinceid");
		int s = q.i("pagesize");
		List<JsonObject> l = all("pgcvideos").filter(v -> I(v, "vip") == (vip ? 1 : 0))
				.sorted(comparingInt((JsonObject v) -> S(v, "provinceid").equals(prov) ? 0 : 1)).toList();
		return ok(o("totalCount", l.size(), "totalPageCount", pages(l.size(), s), "lists", page(l, q.i("pageindex"), s)));
	}

	static JsonObject lives(Req q, String table) {
		List<JsonObject> l = all(table).toList();
		int s = q.i("pagesize");
		return ok(o("totalcount", l.size(), "pagecount", pages(l.size(), s), "items", page(l, q.i("pageindex"), s)));
	}

	// series / spec reviews, ranking, dealers

	static Comparator<JsonObject> order(int o) {
		Comparator<JsonObject> c = o == 1 ? comparing((JsonObject r) -> S(r, "posttime"))
				: o == 2 ? comparing((JsonObject r) -> A(r, "appends").size() > 0).thenComparing(ReviewServer::lastTime)
				: comparingInt((JsonObject r) -> I(r, "recommend")).thenComparingInt(r -> I(r, "helpfulcount"));
		return c.reversed();
	}

	static JsonObject listItem(JsonObject r) {
		JsonObject sp = specOf(r), se = seriesOf(r), u = user(I(r, "userid"));
		int pw = power(se), eid = I(r, "eid");
		JsonArray contents = arr(o("structuredid", 1, "structuredname", "最满意", "content", S(r, "best")),
				o("structuredid", 2, "structuredname", "最不满意", "content", S(r, "worst")));
		List<String> pics = new ArrayList<>(), vids = new ArrayList<>();
		for (int k = 0; k < 8; k++) {
			JsonArray sc = rs(r, k, pw);
			String c = S(sc.get(0).getAsJsonObject(), "scenecontent");
			if (!c.isEmpty()) contents.add(o("structuredid", fid(k, pw), "structuredname", fname(k, pw), "content", c));
			for (JsonObject s : L(sc)) {
				L(A(s, "photos")).forEach(ph -> pics.add(img(S(ph, "key"))));
				L(A(s, "videos")).forEach(v -> vids.add(S(v, "coverurl")));
			}
		}
		L(A(r, "koubeiphotos")).forEach(ph -> pics.add(img(S(ph, "key"))));
		return o("Koubeiid", eid, "userid", I(u, "id"), "username", S(u, "name"), "userimage", S(u, "head"), "carownerlevels", I(u, "levels"),
				"isauth", I(u, "carowner"), "specid", I(sp, "id"), "specname", S(sp, "name"), "posttime", date(S(r, "posttime")),
				"viewcount", I(r, "viewcount"), "helpfulcount", I(r, "helpfulcount"), "commentcount", comments(eid).size(), "ishasphoto", pics.isEmpty() ? 0 : 1,
				"buyprice", S(r, "price") + "万", "buyplace", cityName(I(r, "boughtcity")), "distance", I(r, "drivekilometer") + "公里",
				"actual_oil_consumption", S(r, "oil"), "actual_battery_consumption", S(r, "electricity"), "isbattery", pw == 12 ? 1 : 0,
				"powertypefeelingid", pw, "lastappend", A(r, "appends").size() == 0 ? "" : date(lastTime(r)) + " 追加", "recommend", I(r, "recommend"),
				"medals", new JsonArray(), "contents", contents, "videolist", vids, "piclist", pics);
	}

	/** Reviews of a series (ss) or spec (sp), filtered by year (sy), category (st = feeling id), label (sk), ordered by o. */
	static JsonObject koubeiList(Req q) {
		JsonObject sp = spec(q.i("sp")), se = sp != null ? series(I(sp, "seriesid")) : series(q.i("ss"));
		if (se == null) return err(1, "车系不存在");
		int sid = I(se, "id"), pw = power(se), st = q.i("st"), sk = q.i("sk"), sy = q.i("sy"), p = Math.max(1, q.i("p")), s = q.i("s");
		List<JsonObject> base = reviewsOf(sid).filter(r -> sp == null || I(r, "specid") == I(sp, "id")).toList();
		List<JsonObject> rv = base.stream().filter(r -> sy <= 0 || I(specOf(r), "year") == sy)
				.filter(r -> st <= 0 || all("labels").anyMatch(l -> I(l, "feelingid") == st && hasLabel(r, I(l, "key"))))
				.filter(r -> sk <= 0 || hasLabel(r, sk)).sorted(order(q.i("o"))).toList();
		JsonArray struct = arr(o("id", 0, "name", "全部", "IsHide", 0, "Summary", summaries(base, 0)));
		for (int k = 0; k < 8; k++) {
			JsonArray sm = summaries(base, fid(k, pw));
			if (sm.size() > 0) struct.add(o("id", fid(k, pw), "name", fname(k, pw), "IsHide", 0, "Summary", sm));
		}
		Map<String, List<JsonObject>> groups = all("specs").filter(x -> I(x, "seriesid") == sid).sorted(comparingInt(x -> -I(x, "year")))
				.collect(groupingBy(x -> I(x, "year") + "款 " + (I(x, "onsell") == 1 ? "在售" : "停售"), LinkedHashMap::new, toList()));
		Function<JsonObject, Long> count = x -> all("reviews").filter(r -> I(r, "specid") == I(x, "id")).count();
		JsonArray specgroup = ja(groups.entrySet().stream().map(e -> o("groupname", e.getKey(), "onsell", I(e.getValue().get(0), "onsell"),
				"year", I(e.getValue().get(0), "year"), "count", e.getValue().stream().mapToLong(count::apply).sum(),
				"speclist", ja(e.getValue().stream().map(x -> o("specid", I(x, "id"), "specname", S(x, "name"), "koubeicount", count.apply(x)))))));
		List<JsonObject> level = Stream.concat(Stream.of(se), peers(se).stream()).toList();
		JsonArray cmp = ja(level.stream().map(x -> o("seriesId", I(x, "id"), "seriesName", S(x, "name"),
				"score", String.format("%.2f", avg(reviewsOf(I(x, "id")).toList(), -1)))));
		double mine = avg(reviewsOf(sid).toList(), -1);
		List<JsonObject> oil = base.stream().filter(r -> !S(r, "oil").isEmpty()).toList();
		List<JsonObject> elec = base.stream().filter(r -> !S(r, "electricity").isEmpty()).toList();
		JsonObject level0 = find("levels", "categoryid", I(se, "levelid"));
		return ok(o("brandId", I(se, "brandid"), "seriesid", sid, "seriesname", S(se, "name"), "specid", I(sp, "id"), "specname", S(sp, "name"),
				"average", String.format("%.2f", avg(base, -1)), "averagenum", base.size(),
				"levelrank", 1 + level.stream().filter(x -> avg(reviewsOf(I(x, "id")).toList(), -1) > mine).count(),
				"levelseriescount", level.size(), "levelid", I(se, "levelid"), "levelname", S(level0, "categoryname"),
				"consumption", oil.isEmpty() ? "0" : String.format("%.1f", oil.stream().mapToDouble(r -> Double.parseDouble(S(r, "oil"))).average().orElse(0)),
				"consumption_battery", elec.isEmpty() ? "0" : String.format("%.1f", elec.stream().mapToDouble(r -> Double.parseDouble(S(r, "electricity"))).average().orElse(0)),
				"powertypefeelingid", pw, "consumptionnum", pw == 12 ? elec.size() : oil.size(), "isbattery", pw == 12 ? 1 : 0,
				"isloadmore", p * (s <= 0 ? 10 : s) < rv.size() ? 1 : 0, "isinquiry", 1, "rowcount", rv.size(), "rowcountString", rv.size() + "篇口碑",
				"specgroup", specgroup, "structuredlist", struct, "list", ja(page(rv, p, s).stream().map(ReviewServer::listItem)),
				"shareresult", o("title", S(se, "name") + "口碑", "description", base.size() + "位车主的真实评价", "url", M + "series/" + sid, "logo", seriesImg(se)),
				"aKIndexInt", 0, "akIndexTitle", "", "cmpSeriesTitle", "同级车口碑评分", "cmpSeriesScore", cmp));
	}

	/** Series of a level (1 = all) in a price range, scored from the reviews bought in a region, ordered by a feeling (0 = overall). */
	static JsonObject ranking(Req q) {
		int cat = q.i("categoryid"), ord = q.i("order"), reg = q.i("regionid"), k = -1;
		for (int n = 0; n < 8; n++) if (FI[n] == ord && ord > 0) k = n;
		JsonObject pr = find("prices", "priceId", q.i("price"));
		JsonArray prices = ja(all("prices").map(x -> o("priceId", I(x, "priceId"), "text", S(x, "text"))));
		int[] idx = {0};
		JsonArray cats = ja(all("levels").map(l -> o("categoryid", I(l, "categoryid"), "categoryname", S(l, "categoryname"), "index", idx[0]++, "priceList", prices)));
		Map<JsonObject, List<JsonObject>> rv = new HashMap<>();
		all("series").filter(s -> cat <= 1 || I(s, "levelid") == cat)
				.filter(s -> q.i("price") == 0 || pr == null || I(s, "minprice") >= I(pr, "min") && I(s, "minprice") < I(pr, "max"))
				.forEach(s -> rv.put(s, reviewsOf(I(s, "id")).filter(r -> reg == 0 || I(r, "boughtprovince") == reg).toList()));
		int kk = k;
		List<JsonObject> ss = rv.keySet().stream().filter(s -> !rv.get(s).isEmpty())
				.sorted(comparingDouble((JsonObject s) -> -avg(rv.get(s), kk)).thenComparingInt(s -> I(s, "id"))).toList();
		return ok(o("categorylist", cats, "regionlist", db.get("regions"), "orderlist", db.get("rankorders"),
				"serieslist", ja(IntStream.range(0, ss.size()).mapToObj(n -> o("seriesid", I(ss.get(n), "id"), "seriesname", S(ss.get(n), "name"),
						"serieslogo", seriesImg(ss.get(n)), "rank", n + 1, "pricerange", priceRange(ss.get(n)).replace("万", ""),
						"score", String.format("%.2f", avg(rv.get(ss.get(n)), kk)), "evaluationcount", rv.get(ss.get(n)).size())))));
	}

	static JsonObject consultPrice(Req q) {
		JsonObject se = series(q.i("seriesid"));
		if (se == null) return err(1, "车系不存在");
		String city = q.s("cityid");
		// three competitors (the card's three slots): the same level first, then the others
		JsonArray comp = ja(all("series").filter(s -> I(s, "id") != I(se, "id")).sorted(comparingInt((JsonObject s) -> I(s, "levelid") == I(se, "levelid") ? 0 : 1)).limit(3).map(s -> o("id", I(s, "id"), "name", S(s, "name"), "imgurl", seriesImg(s),
				"jumpurl", "APP://car/seriesmain?seriesid=" + I(s, "id"), "saleprice", priceRange(s), "cutprice", "0", "pricetendency", 0,
				"specid", I(all("specs").filter(x -> I(x, "seriesid") == I(s, "id")).findFirst().orElse(null), "id"))));
		JsonArray list = ja(all("dealers").filter(d -> I(d, "brandid") == I(se, "brandid") && (city.isEmpty() || S(d, "cityid").equals(city)))
				.map(d -> o("businessid", I(d, "id"), "businessname", S(d, "name"), "seriescityinurl", M + "dealer/" + I(d, "id"), "rosettaneturl", "",
						"pricetendency", 0, "seriesprice", priceRange(se), "saleprice", String.format("%.2f万", I(se, "minprice") / 10000.0), "cutprice", "0",
						"enquirytext", "询底价", "cstitle", S(se, "name"), "pricetag", "", "weight", 1, "competeseries", comp)));
		return ok(o("seriesid", I(se, "id"), "seriesname", S(se, "name"), "seriesimgurl", seriesImg(se), "seriesprice", priceRange(se),
				"seriesinurl", "APP://car/seriesmain?seriesid=" + I(se, "id"), "specid", I(all("specs").filter(x -> I(x, "seriesid") == I(se, "id")).findFirst().orElse(null), "id"),
				"seriesweight", 1, "list", list));
	}

	static JsonObject cluesAsk(Req q) {
		JsonObject se = series(q.i("seriesId"));
		if (se == null) return ok(new JsonArray());
		// a dealer of the brand in the city answers on its own page (matchRes 0); else no match (1)
		JsonObject d = all("dealers").filter(x -> I(x, "brandid") == I(se, "brandid") && S(x, "cityid").equals(q.s("cityid"))).findFirst().orElse(null);
		return ok(arr(o("posCode", q.s("poscode"), "title", d == null ? "" : "向" + S(d, "name") + "询底价", "seriesId", I(se, "id"), "specId", q.i("specId"),
				"matchRes", d == null ? 1 : 0, "eid", "0", "url", d == null ? "" : M + "dealer/" + I(d, "id") + "/ask?seriesid=" + I(se, "id"))));
	}

	static JsonObject dealers(Req q) {
		JsonObject se = series(I(spec(q.i("sp")), "seriesid"));
		return ok(o("list", ja(all("dealers").filter(d -> (se == null || I(d, "brandid") == I(se, "brandid")) && (q.s("c").isEmpty() || S(d, "cityid").equals(q.s("c"))))
				.map(d -> o("id", I(d, "id"), "name", S(d, "name"))))));
	}

	static JsonObject configSet() {
		JsonObject c = O(db, "config");
		return ok(o("newenergyapplyimg", S(c, "newenergyapplyimg"), "newenergyappurl", S(c, "newenergyappurl"), "configversion", I(c, "configversion")));
	}

	// review detail, edit status and contents

	static JsonObject detail(Req q) {
		JsonObject r = review(q.i("eid"));
		if (r == null) return err(2060001, GONE);
		JsonObject sp = specOf(r), se = seriesOf(r), u = user(I(r, "userid"));
		int eid = I(r, "eid"), pw = power(se), ap = appendPower(pw);
		String cover = img(S(O(r, "coverphoto"), "key"));
		JsonObject d = o("eid", eid, "brandid", I(se, "brandid"), "seriesid", I(se, "id"), "seriesname", S(se, "name"), "specid", I(sp, "id"), "specname", S(sp, "name"),
				"userId", I(u, "id"), "userName", S(u, "name"), "headImage", S(u, "head"), "carownerlevels", I(u, "levels"),
				"LastAppendString", A(r, "appends").size() > 0 ? "最近追加 " + date(lastTime(r)) : date(S(r, "posttime")) + " 发表",
				"commentcount", comments(eid).size(), "helpfulcount", I(r, "helpfulcount"), "visitcount", S(r, "viewcount"), "medal", 0,
				"recommend", I(r, "recommend"), "summary", S(r, "best"), "coverphoto", cover, "hasexcellentappend", 0,
				"ShareInfo", o("Title", S(se, "name") + "口碑：" + S(r, "best"), "Desc", S(r, "worst"), "Url", M + "detail/" + eid, "Icon", cover,
						"MiniProgramUrl", "", "BoughtMonths", "", "DrivedKilometres", S(r, "drivekilometer")),
				"boughtPrice", S(r, "price"), "boughtdate", date(S(r, "boughtdate")), "boughtAddress", cityName(I(r, "boughtcity")),
				"drivekilometer", I(r, "drivekilometer"), "isbattery", pw == 12 ? 1 : 0, "actualBatteryConsumption", S(r, "electricity"),
				"actualOilConsumption", S(r, "oil"), "bigV", 0, "userBigVLevel", 0, "activestart", 0, "newEnergyEval", 0, "newEnergyUser", 0, "showhot", 1,
				"koubeiphotos", ja(L(A(r, "koubeiphotos")).stream().map(ReviewServer::photo)), "powertypefeelingid", pw,
				"routineCruisingRange", I(r, "routinecruisingrange"), "winterCruisingRange", I(r, "wintercruisingrange"), "lastEdit", date(S(r, "posttime")),
				"bestScene", text("最满意", 1, S(r, "best")), "worstScene", text("最不满意", 2, S(r, "worst")), "reasonScene", text("购车理由", 0, S(r, "reason")),
				"qualitylist", A(r, "quality"));
		for (int k = 0; k < 8; k++)
			d.add(k == 3 ? (pw == 12 ? "batteryScene" : "oilScene") : FK[k] + "Scene", feel(rs(r, k, pw), eid, fid(k, pw), fname(k, pw), I(r, FK[k] + "score")));
		d.add("appends", ja(L(A(r, "appends")).stream().map(a -> {
			JsonObject x = o("PowerTypeFeelingId", ap, "EvaluationAppendingID", I(a, "id"), "DrivenKilometers", I(a, "drivenkilometers"),
					"FreeMaintainCount", I(a, "freemaintaincount"), "PayedMaintainCount", I(a, "payedmaintaincount"), "TotalCost", S(a, "totalcost"),
					"score", S(a, "score"), "cruisingrange", I(a, "cruisingRange"), "BatteryConsumption", S(a, "batteryconsumption"),
					"OilConsumption", S(a, "oilconsumption"), "Title", date(S(a, "posttime")) + " 追加口碑");
			for (int k = 0; k < 4; k++) {
				String b = akey(k, ap);
				x.add(Character.toUpperCase(b.charAt(0)) + b.substring(1) + "Scenes", feel(as(a, k, ap), eid, afid(k, ap), aname(k, ap), 0));
			}
			return x;
		})));
		d.add("CompareList", ja(peers(se).stream().map(s -> o("SeriesId", I(s, "id"), "SeriesName", S(s, "name"), "MinPrice", I(s, "minprice"),
				"MaxPrice", I(s, "maxprice"), "SeriesImg", seriesImg(s), "BrandId", I(s, "brandid"), "BrandName", S(find("brands", "id", I(s, "brandid")), "name"),
				"SummaryList", summaries(reviewsOf(I(s, "id")).toList(), 0)))));
		d.add("SeriesRecommend", ja(reviewsOf(I(se, "id")).filter(x -> I(x, "eid") != eid).limit(3).map(x -> o("EvaluationID", I(x, "eid"),
				"FeelingSummary", S(x, "best"), "VisitCount", S(x, "viewcount"), "PhotoKey", img(S(O(x, "coverphoto"), "key")), "SeriesId", I(se, "id"),
				"SpecId", I(x, "specid"), "SeriesName", S(se, "name"), "SpecName", S(specOf(x), "name")))));
		return ok(d);
	}

	/** 1 modify, 2 append, 3 modify the last append; a review or append may be modified once. Others' reviews: 0. */
	static JsonObject editStatus(Req q) {
		JsonObject r = review(q.i("e"));
		if (r == null) return o("returncode", 2060001, "message", GONE, "result", o("koubeistatus", 0, "objid", 0));
		int st = 0, obj = I(r, "eid");
		JsonArray ap = A(r, "appends");
		JsonObject last = ap.size() == 0 ? null : ap.get(ap.size() - 1).getAsJsonObject();
		if (I(r, "userid") == q.i("u") && q.i("u") != 0) {
			if (last == null) st = I(r, "modified") == 1 ? 2 : 1;
			else if (I(last, "modified") == 1) st = 2;
			else {
				st = 3;
				obj = I(last, "id");
			}
		}
		return ok(o("koubeistatus", st, "objid", obj));
	}

	static JsonObject editContent(Req q) {
		JsonObject u = q.user(), r = review(q.i("e"));
		if (u == null) return err(122, RELOGIN);
		if (r == null || I(r, "userid") != I(u, "id")) return err(2060001, GONE);
		JsonObject sp = specOf(r), se = seriesOf(r);
		int eid = I(r, "eid"), pw = power(se);
		JsonObject d = o("eid", eid, "specid", I(sp, "id"), "specname", S(sp, "name"), "seriesid", I(se, "id"), "seriesname", S(se, "name"),
				"brandid", I(se, "brandid"), "price", S(r, "price"), "drivekilometer", I(r, "drivekilometer"), "boughtdate", date(S(r, "boughtdate")) + " 00:00:00",
				"boughtprovince", I(r, "boughtprovince"), "boughtcity", I(r, "boughtcity"), "boughtcityname", cityName(I(r, "boughtcity")),
				"dealer", I(r, "dealer"), "dealername", S(find("dealers", "id", I(r, "dealer")), "name"), "satisfaction", I(r, "satisfaction"),
				"oil", S(r, "oil"), "electricity", S(r, "electricity"), "routinecruisingrange", S(r, "routinecruisingrange"),
				"wintercruisingrange", S(r, "wintercruisingrange"), "feeling", S(r, "feeling"), "best", S(r, "best"), "worst", S(r, "worst"),
				"reason", S(r, "reason"), "powertypefeelingid", pw, "coverphoto", photo(O(r, "coverphoto")),
				"koubeiphotos", ja(L(A(r, "koubeiphotos")).stream().map(ReviewServer::photo)),
				"purpose", ja(Arrays.stream(S(r, "purpose").split(",")).filter(s -> !s.trim().isEmpty())
						.map(s -> o("purposeid", s.trim(), "purposename", S(find("purposes", "id", Integer.parseInt(s.trim())), "name")))));
		for (int k = 0; k < 8; k++) {
			d.addProperty(FK[k] + "score", I(r, FK[k] + "score"));
			d.add(FK[k] + "scenes", sceneList(rs(r, k, pw), eid, fid(k, pw)));
		}
		return ok(d);
	}

	static JsonObject appendContent(Req q) {
		JsonObject[] ra = findAppend(q.i("ap"));
		if (ra == null) return err(2060001, "该追加已被删除");
		JsonObject r = ra[0], a = ra[1];
		int eid = I(r, "eid"), ap = appendPower(power(seriesOf(r)));
		JsonObject d = o("specname", S(specOf(r), "name"), "evaluationid", eid, "evaluationappendingid", I(a, "id"), "drivenkilometers", I(a, "drivenkilometers"),
				"oilconsumption", S(a, "oilconsumption"), "batteryconsumption", S(a, "batteryconsumption"), "freemaintaincount", I(a, "freemaintaincount"),
				"payedmaintaincount", I(a, "payedmaintaincount"), "totalcost", S(a, "totalcost"), "powertypefeelingid", ap, "score", S(a, "score"),
				"cruisingRange", S(a, "cruisingRange"), "oilscenes", new JsonArray(), "batteryscenes", new JsonArray());
		for (int k = 0; k < 4; k++) d.add(akey(k, ap) + "scenes", sceneList(as(a, k, ap), eid, afid(k, ap)));
		return ok(d);
	}

	/** The scenes a writer may pick; the fuel feeling follows the series' power type. */
	static JsonObject sceneChoices(Req q, boolean append) {
		JsonObject sp = spec(q.i("sp")), se = sp != null ? series(I(sp, "seriesid")) : series(q.i("ss"));
		if (se == null) return err(1, "车系不存在");
		int pw = power(se), fuel = append ? appendPower(pw) : pw;
		JsonArray l = ja(all(append ? "appendscenes" : "scenes").map(f -> {
			JsonObject c = f.deepCopy();
			if (I(c, "FeelingId") == (append ? 20 : 6)) {
				c.addProperty("FeelingId", fuel);
				c.addProperty("FeelingName", append ? aname(0, fuel) : oilName(pw));
			}
			return c;
		}));
		JsonObject res = o("IsUseScene", true, "powerTypeFeelingId", fuel, "List", l);
		if (!append) res.addProperty("powerName", oilName(pw));
		return ok(res);
	}

	static JsonObject userReviews(Req q) {
		return ok(o("list", ja(all("reviews").filter(r -> I(r, "userid") == q.i("u")).sorted(order(1)).map(r -> {
			JsonObject sp = specOf(r), se = seriesOf(r);
			return o("Koubeiid", I(r, "eid"), "seriesid", I(se, "id"), "specId", I(sp, "id"), "seriesname", S(se, "name"), "specname", S(sp, "name"),
					"posttime", date(S(r, "posttime")), "helpfulcount", I(r, "helpfulcount"), "commentcount", comments(I(r, "eid")).size(), "rowstatus", 0,
					"exBtnTitle", "追加口碑", "exUrlScheme", "APP://reputation/append?repid=" + I(r, "eid") + "&seriesid=" + I(se, "id") + "&specid=" + I(sp, "id"),
					"activityDesc", "");
		}))));
	}

	static JsonObject successInfo(Req q) {
		String[] t = {"口碑发表成功", "口碑修改成功", "追加发表成功", "追加修改成功"};
		return ok(o("title", t[Math.max(0, Math.min(3, q.i("status") - 1))], "message1", "感谢分享你的用车感受", "message2", "审核通过后将展示在口碑列表",
				"message3", "", "promotions", db.get("promotions")));
	}

	// users, comments, favourites, search, car picker

	static JsonObject userLevels(Req q) {
		JsonObject u = q.user();
		return u == null ? err(122, RELOGIN) : ok(o("userid", I(u, "id"), "levels", I(u, "levels")));
	}

	static JsonObject carLevels(Req q) {
		JsonObject u = q.user();
		if (u == null) return err(122, RELOGIN);
		return ok(o("list", ja(StreamSupport.stream(A(u, "cars").spliterator(), false).map(e -> {
			JsonObject sp = spec(e.getAsInt()), se = series(I(sp, "seriesid"));
			return o("brandId", I(se, "brandid"), "seriesId", I(se, "id"), "specId", I(sp, "id"), "brandName", S(find("brands", "id", I(se, "brandid")), "name"),
					"seriesName", S(se, "name"), "specName", S(sp, "name"));
		}))));
	}

	static JsonObject userInfo(Req q) {
		JsonObject u = user(q.i("userid"));
		return u == null ? err(1, "用户不存在") : ok(o("UserId", I(u, "id"), "NickName", S(u, "name"), "IsCarOwner", I(u, "carowner"), "HeadImage", S(u, "head"),
				"SeriesName", carName(u), "CarownerLevels", I(u, "levels")));
	}

	/** Comments between two users on one review: each written by one of them and answering, or answered by, the other. */
	static List<JsonObject> chat(int eid, int a, int b) {
		List<JsonObject> cs = comments(eid);
		Predicate<JsonObject> in = c -> c != null && (I(c, "userid") == a || I(c, "userid") == b);
		return cs.stream().filter(in).filter(c -> {
			JsonObject t = find("comments", "id", I(c, "target"));
			return in.test(t) && I(t, "userid") != I(c, "userid")
					|| cs.stream().anyMatch(d -> I(d, "target") == I(c, "id") && in.test(d) && I(d, "userid") != I(c, "userid"));
		}).toList();
	}

	static JsonObject comment(JsonObject c) {
		JsonObject u = user(I(c, "userid")), t = find("comments", "id", I(c, "target")), tu = t == null ? null : user(I(t, "userid"));
		int eid = I(c, "koubeiid");
		return o("id", I(c, "id"), "floor", comments(eid).stream().filter(x -> I(x, "id") <= I(c, "id")).count(), "name", S(u, "name"),
				"time", S(c, "time"), "content", S(c, "content"), "isadd", false, "sourcenameid", I(tu, "id"), "sourcename", S(tu, "name"),
				"sourcecontent", S(t, "content"), "nameid", I(u, "id"), "namepic", S(u, "head"), "issocialize", 0, "iscarowner", I(u, "carowner"),
				"isbusinessauth", 0, "carname", carName(u), "smallimageurl", S(c, "img"), "bigimageurl", S(c, "img"), "upcount", I(c, "upcount"),
				"sourceupcount", I(t, "upcount"), "chatcount", tu == null ? 0 : chat(eid, I(u, "id"), I(tu, "id")).size(), "showchat", t != null,
				"carownerlevelsimg", "", "carownerlevels", I(u, "levels"));
	}

	/** Newest first, pages by the last id shown ("0" = first page); hot=1 adds the most upvoted on the first page. */
	static JsonObject commentList(Req q) {
		int eid = q.i("koubeiid"), last = q.i("lastid"), s = q.i("pagesize") <= 0 ? 20 : q.i("pagesize");
		if (review(eid) == null) return o("returncode", "2060001", "message", GONE, "result", o());
		List<JsonObject> cs = comments(eid);
		List<JsonObject> rest = cs.stream().sorted(comparingInt(c -> -I(c, "id"))).filter(c -> last == 0 || I(c, "id") < last).toList();
		List<JsonObject> pg = rest.subList(0, Math.min(s, rest.size()));
		JsonObject res = o("pageid", pg.isEmpty() ? String.valueOf(last) : S(pg.get(pg.size() - 1), "id"), "isloadmore", pg.size() < rest.size(),
				"totalcount", cs.size(), "rowcount", cs.size(), "pagecount", pages(cs.size(), s), "list", ja(pg.stream().map(ReviewServer::comment)));
		if (last == 0 && q.i("hot") == 1) res.add("hotlist", ja(cs.stream().filter(c -> I(c, "upcount") >= 5)
				.sorted(comparingInt(c -> -I(c, "upcount"))).limit(3).map(ReviewServer::comment)));
		return o("returncode", "0", "message", "", "result", res);
	}

	/** The conversation oldest first, paged by the last id shown. */
	static JsonObject chatDetail(Req q) {
		int last = q.i("lastid"), s = q.i("pagesize") <= 0 ? 20 : q.i("pagesize");
		List<JsonObject> rest = chat(q.i("objid"), q.i("usera"), q.i("userb")).stream().filter(c -> I(c, "id") > last).toList();
		List<JsonObject> pg = rest.subList(0, Math.min(s, rest.size()));
		return ok(o("isloadmore", pg.size() < rest.size(), "lastid", pg.isEmpty() ? String.valueOf(last) : S(pg.get(pg.size() - 1), "id"),
				"commentlist", ja(pg.stream().map(c -> {
					JsonObject u = user(I(c, "userid"));
					return o("nameid", I(u, "id"), "id", I(c, "id"), "name", S(u, "name"), "namepic", S(u, "head"), "iscarowner", I(u, "carowner"),
							"isbusinessauth", 0, "carownerlevels", I(u, "levels"), "time", S(c, "time"), "content", S(c, "content"), "isdel", false);
				}))));
	}

	static JsonObject favorites(Req q) {
		JsonObject u = q.user();
		if (u == null) return err(122, RELOGIN);
		List<JsonObject> f = all("favorites").filter(x -> I(x, "userid") == I(u, "id"))
				.sorted(comparing((JsonObject x) -> S(x, "time")).reversed()).toList();
		int p = Math.max(1, q.i("p")), s = q.i("s");
		return ok(o("alibilist", o("pageindex", p, "rowcount", f.size(), "pagecount", pages(f.size(), s), "list", ja(page(f, p, s).stream().map(x -> {
			JsonObject r = review(I(x, "id")), sp = specOf(r), se = seriesOf(r);
			return o("id", I(x, "id"), "username", S(user(I(r, "userid")), "name"), "seriesid", I(se, "id"), "seriesname", S(se, "name"),
					"specid", I(sp, "id"), "time", S(x, "time"), "specname", S(sp, "name"), "publishtime", date(S(r, "posttime")));
		})))));
	}

	/** Series whose name or brand matches the keyword (sent URL-encoded inside the query). */
	static JsonObject search(Req q) throws IOException {
		String k = q.s("keyword");
		if (k.contains("%")) k = URLDecoder.decode(k, "utf-8");
		String kw = k.trim().toLowerCase();
		JsonArray data = ja(all("series").filter(s -> !kw.isEmpty() && (S(s, "name").toLowerCase().contains(kw)
				|| S(find("brands", "id", I(s, "brandid")), "name").contains(kw))).map(s -> o("key", S(s, "name"),
				"jumpurl", "APP://reputation/reputationlist?seriesid=" + I(s, "id") + "&seriesname=" + enc(S(s, "name")))));
		return o("returncode", 0, "message", "", "data", data);
	}

	static JsonObject brands() {
		Map<String, List<JsonObject>> g = all("brands").collect(groupingBy(b -> S(b, "letter"), TreeMap::new, toList()));
		return ok(o("timestamp", 1700000000L, "brandlist", ja(g.entrySet().stream().map(e -> o("letter", e.getKey(),
				"list", ja(e.getValue().stream().map(b -> o("id", I(b, "id"), "name", S(b, "name"), "imgurl", S(b, "imgurl")))))))));
	}

	static JsonObject seriesPrice(Req q) {
		Map<String, List<JsonObject>> g = all("series").filter(s -> I(s, "brandid") == q.i("b") && (q.i("t") != 1 || I(s, "onsell") == 1))
				.collect(groupingBy(s -> S(s, "fct"), LinkedHashMap::new, toList()));
		return o("returncode", "0", "message", "", "result", o("fctlist", ja(g.entrySet().stream().map(e -> o("name", e.getKey(),
				"serieslist", ja(e.getValue().stream().map(s -> o("id", I(s, "id"), "name", S(s, "name"), "imgurl", seriesImg(s),
						"levelname", S(find("levels", "categoryid", I(s, "levelid")), "categoryname"), "price", priceRange(s)))))))));
	}

	/** t 0x000c on sale, 0x0010 stopped, 0x001c all. */
	static JsonObject specsList(Req q) {
		String t = q.s("t");
		JsonObject se = series(q.i("ss"));
		Map<String, List<JsonObject>> g = all("specs").filter(x -> I(x, "seriesid") == q.i("ss"))
				.filter(x -> I(x, "onsell") == 1 ? !t.equals("0x0010") : !t.equals("0x000c")).sorted(comparingInt(x -> -I(x, "year")))
				.collect(groupingBy(x -> (I(x, "onsell") == 1 ? "0x000c" : "0x0010") + "|" + I(x, "year") + "款", LinkedHashMap::new, toList()));
		return ok(o("list", ja(g.entrySet().stream().map(e -> o("type", e.getKey().split("\\|")[0], "name", e.getKey().split("\\|")[1],
				"speclist", ja(e.getValue().stream().map(x -> o("id", I(x, "id"), "name", S(x, "name"), "price", S(x, "price"), "description", "",
						"structure", S(x, "structure"), "paramisshow", 1, "iselectric", power(se) == 12 ? 1 : 0, "ishot", 0))))))));
	}

	// writes

	static final Set<String> SKIP = new HashSet<>(Arrays.asList("auth", "IP", "device_id", "eid", "evaluationid", "evaluationappendingId"));

	/** Copies posted fields; JSON-valued ones (scenes, photos) are kept parsed. */
	static void form(JsonObject r, Req q) {
		q.p.forEach((k, v) -> {
			if (SKIP.contains(k) || k.startsWith("_")) return;
			if (k.endsWith("scenes") || k.equals("coverphoto") || k.equals("koubeiphotos")) {
				try {
					r.add(k, JsonParser.parseString(v));
				} catch (RuntimeException ignored) {
				}
			} else r.addProperty(k, v);
		});
	}

	static JsonObject publish(Req q, boolean modify) {
		JsonObject u = q.user();
		if (u == null) return err(122, RELOGIN);
		if (I(u, "phone") == 0) return err(124, PHONE);
		JsonObject r = modify ? review(q.i("eid")) : new JsonObject();
		if (r == null || modify && I(r, "userid") != I(u, "id")) return err(2060001, GONE);
		if (spec(q.i("specid")) == null) return err(1, "请选择车型");
		form(r, q);
		if (modify) r.addProperty("modified", 1);
		else {
			r.addProperty("eid", next("reviews", "eid"));
			r.addProperty("userid", I(u, "id"));
			r.addProperty("posttime", now());
			db.getAsJsonArray("reviews").add(r);
		}
		return o("returncode", 0, "message", modify ? "修改成功" : "发表成功", "result", o("koubeiid", I(r, "eid")));
	}

	static JsonObject append(Req q, boolean modify) {
		JsonObject u = q.user();
		if (u == null) return err(122, RELOGIN);
		if (I(u, "phone") == 0) return err(124, PHONE);
		JsonObject[] ra = modify ? findAppend(q.i("evaluationappendingId")) : new JsonObject[]{review(q.i("evaluationid")), new JsonObject()};
		if (ra == null || ra[0] == null || I(ra[0], "userid") != I(u, "id")) return err(2060001, GONE);
		JsonObject a = ra[1];
		form(a, q);
		if (modify) a.addProperty("modified", 1);
		else {
			a.addProperty("id", 1 + all("reviews").flatMap(r -> L(A(r, "appends")).stream()).mapToInt(x -> I(x, "id")).max().orElse(7000));
			a.addProperty("posttime", now());
			if (!ra[0].has("appends")) ra[0].add("appends", new JsonArray());
			ra[0].getAsJsonArray("appends").add(a);
		}
		return o("returncode", 0, "message", modify ? "修改成功" : "追加成功", "result", o("EvaluationAppendingId", I(a, "id")));
	}

	/** Keeps the file under the temp dir and serves it at /upload/<name>. */
	static JsonObject upload(Req q) throws IOException {
		if (q.user() == null) return err(122, RELOGIN);
		byte[] f = q.files.get("upimg");
		if (f == null) return err(1, "没有图片");
		String name = System.nanoTime() + "_" + q.fileNames.get("upimg").replaceAll("[^\\w.]", "");
		Files.write(new File(upDir, name).toPath(), f);
		int w = 0, h = 0;
		try {
			BufferedImage b = ImageIO.read(new ByteArrayInputStream(f));
			w = b.getWidth();
			h = b.getHeight();
		} catch (Exception ignored) {
		}
		String key = "upload/" + name;
		return o("returncode", 0, "message", "上传成功", "result", o("ImageName", key, "OriginalWidth", w, "OriginalHeight", h, "Size", f.length,
				"Thumbnails", arr(o("ImgUrl", img(key)))));
	}

	/** A quality video becomes a small video of the spec (type 112). */
	static JsonObject qualityVideo(Req q) {
		JsonObject u = q.user();
		if (u == null) return err(122, RELOGIN);
		if (spec(q.i("specId")) == null) return err(1, "请选择车型");
		int id = next("videos", "id");
		db.getAsJsonArray("videos").add(o("id", id, "title", q.s("title"), "userid", I(u, "id"), "specid", q.i("specId"), "img", q.s("coverUrl"),
				"url", q.s("videoUrl"), "during", q.i("during"), "width", q.i("width"), "height", q.i("height"), "playcount", 0, "likecount", 0,
				"time", now(), "tagid", 3, "topicid", 0, "type", 112, "categoryid", q.i("categoryId"), "description", q.s("description")));
		return o("returncode", 0, "message", "发布成功", "result", o("videoid", id));
	}

	static JsonObject publishVideo(Req q) {
		JsonObject u = q.user();
		if (u == null) return err(122, RELOGIN);
		int id = next("videos", "id");
		db.getAsJsonArray("videos").add(o("id", id, "title", q.s("title"), "userid", I(u, "id"), "specid", q.i("spec_ids"), "seriesid", q.i("series_ids"),
				"img", q.s("logo"), "url", q.s("videourl"), "during", q.i("duration"), "width", q.i("width"), "height", q.i("height"), "playcount", 0,
				"likecount", 0, "time", now(), "tagid", 0, "topicid", q.i("topic_id"), "type", q.i("source_from")));
		return o("returncode", 0, "message", "发布成功", "result", String.valueOf(id));
	}

	/** koubei = [{id,time,action}], action 0 adds, 1 removes. */
	static JsonObject syncFavorites(Req q) {
		JsonObject u = q.user();
		if (u == null) return err(122, RELOGIN);
		JsonArray fav = db.getAsJsonArray("favorites");
		for (JsonObject k : L(JsonParser.parseString(q.s("koubei").isEmpty() ? "[]" : q.s("koubei")).getAsJsonArray())) {
			for (Iterator<JsonElement> it = fav.iterator(); it.hasNext(); ) {
				JsonObject x = it.next().getAsJsonObject();
				if (I(x, "userid") == I(u, "id") && I(x, "id") == I(k, "id")) it.remove();
			}
			if (I(k, "action") == 0) fav.add(o("userid", I(u, "id"), "id", I(k, "id"), "time", S(k, "time").isEmpty() ? now() : S(k, "time")));
		}
		return ok(o());
	}

	/** A comment on a review, or a reply to one of its comments (TargetReplyId). */
	static JsonObject createComment(Req q) {
		JsonObject u = q.user();
		if (u == null) return err(2030101, RELOGIN);
		if (I(u, "phone") == 0) return err(124, PHONE);
		JsonObject r = review(q.i("objid"));
		if (r == null) return err(2060001, GONE);
		if (q.s("txtcontent").trim().isEmpty() && q.s("imgurl").isEmpty()) return err(1, "评论内容不能为空");
		JsonObject t = find("comments", "id", q.i("TargetReplyId"));
		JsonObject c = o("id", next("comments", "id"), "koubeiid", I(r, "eid"), "userid", I(u, "id"), "content", q.s("txtcontent"), "time", now(),
				"target", t == null ? 0 : I(t, "id"), "upcount", 0, "img", q.s("imgurl"));
		db.getAsJsonArray("comments").add(c);
		JsonObject res = o("RFloor", comments(I(r, "eid")).size(), "ReplyId", I(c, "id"), "replydate", S(c, "time"), "RContent", S(c, "content"),
				"RMemberId", I(u, "id"), "RMemberName", S(u, "name"));
		if (t != null) res.add("Quote", o("RContent", S(t, "content"), "ImageUrl", S(t, "img"), "HttpsImageUrl", S(t, "img"),
				"RMemberName", S(user(I(t, "userid")), "name")));
		return ok(res);
	}

	/** One more helpful vote for the review; the new count. */
	static JsonObject helpful(Req q) {
		JsonObject r = review(q.i("kid"));
		if (r == null) return err(2060001, "口碑不存在");
		r.addProperty("helpfulcount", I(r, "helpfulcount") + 1);
		return ok(o("helpful_count", I(r, "helpfulcount")));
	}

	static JsonObject upComment(Req q) {
		JsonObject c = find("comments", "id", q.i("replyid"));
		if (c == null) return o("returncode", "1", "message", "评论不存在");
		c.addProperty("upcount", I(c, "upcount") + 1);
		return o("returncode", "0", "message", "", "result", o("upcount", I(c, "upcount")));
	}
}
