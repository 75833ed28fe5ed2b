// Stand-in for the app's remote service (not the real one): the start path's codes.
package standin.service;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * System config (table "config": cfgName, cfgValue, cfgRemark, cfgSystem), system dictionaries (table
 * "sysStaticData": codeType, codeName, codeValue, codeDesc, codeTypeAlias, sortId), the user's order
 * counts (from table "orders", records with OrderItemBean's fields), the home list (tables "goods" and
 * "carSources" of the goods and truck areas) and photo uploads.
 */
public final class StartCodes {
	private StartCodes() {
	}

	static void register() {
		// The splash reads two pictures (small and large screens); none published yet: empty URLs.
		Store.onReset(() -> {
			for (int i = 0; i < 2; i++) {
				Store.table("sysStaticData").insert(Store.rec("codeType", "ANDROID_LOAD_PICTURE", "codeName",
						i == 0 ? "720x1080" : "1080x1920", "codeValue", "", "codeDesc", "启动页图片", "codeTypeAlias",
						"ANDROID_LOAD_PICTURE", "sortId", i));
			}
		});
		// system config: all of it (SystemConfigTask)
		Codes.register("50040", r -> {
			List<JsonObject> items = configs(null);
			return Codes.ok(Store.rec("numRows", items.size(), "items", items));
		});
		// one config entry by cfgName (version check: APP_VERSION_ANDROID)
		Codes.register("10005", r -> Codes.ok(Store.rec("SysCfg", configs(r.str("cfgName")))));
		// a dictionary by codeType (splash pictures, user types, car types, ...)
		Codes.register("10003", r -> {
			List<JsonObject> rows = Store.table("sysStaticData").where("codeType", r.str("codeType"));
			rows.sort(Comparator.comparingInt(o -> o.has("sortId") ? o.get("sortId").getAsInt() : 0));
			return Codes.ok(Store.rec("SysStaticDatas", rows));
		});
		// the caller's order counts as the order lists (60069) sort them: all, waiting for the caller, in process, history
		Codes.register("50086", r -> {
			JsonObject me = r.user();
			List<JsonObject> mine = Store.table("orders").filter(o -> Store.same(o.get("carOwnerId"), me.get("id"))
					|| Store.same(o.get("goodOwnerId"), me.get("id")));
			int process = 0;
			int pend = 0;
			for (JsonObject o : mine) {
				process += OrderCodes.inList(o, me, "2") ? 1 : 0;
				pend += OrderCodes.inList(o, me, "1") ? 1 : 0;
			}
			return Codes.ok(Store.rec("count", String.valueOf(mine.size()), "processCount", String.valueOf(process),
					"pendCount", String.valueOf(pend), "hisCount", String.valueOf(mine.size() - process)));
		});
		// the home list (IndexListTask): the newest open goods for truck owners (version 1), the newest open
		// truck space for goods owners (version 2), a page of pageSize from pageNo
		Codes.register("50001", r -> {
			boolean goods = !"2".equals(r.str("version"));
			List<JsonObject> all = goods ? Store.table("goods").filter(GoodsCodes::isOpen)
					: Store.table("carSources").filter(s -> "求货中".equals(Request.text(s, "pubSts")));
			Collections.reverse(all);
			int size = Math.max(Request.num(r.str("pageSize")), 1);
			int from = Math.min((Math.max(Request.num(r.str("pageNo")), 1) - 1) * size, all.size());
			List<JsonObject> items = new ArrayList<>();
			for (JsonObject o : all.subList(from, Math.min(from + size, all.size()))) {
				items.add(goods ? GoodsCodes.item(o) : TruckCodes.searchItem(o, null));
			}
			return Codes.ok(Store.rec("numRows", all.size(), "hasNext", from + size < all.size(), "items", items));
		});
		// photo upload (postFile): the stored file's id and the URL it is served at
		Codes.register("60008", r -> {
			if (r.file() == null || r.file().get("size").getAsInt() == 0) {
				return Codes.fail(501, "没有文件");
			}
			JsonObject me = r.userOrNull();
			r.file().add("userId", me == null ? null : me.get("id"));
			String url = Request.text(r.file(), "url");
			return Codes.ok(Store.rec("flowId", r.file().get("id").getAsString(), "picUrl", url, "pictureUrl", url));
		});
	}

	/** Config entries as UpdateVersionConfigBean reads them, all or those named cfgName. */
	private static List<JsonObject> configs(String cfgName) {
		List<JsonObject> rows = Store.table("config").filter(c -> cfgName == null || Store.same(c.get("cfgName"), cfgName));
		rows.replaceAll(c -> {
			JsonObject o = c.deepCopy();
			o.add("cfgId", c.get("id"));
			return o;
		});
		return rows;
	}
}
