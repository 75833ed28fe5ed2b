// Stand-in for the app's remote service (not the real one): the orders area's codes.
package standin.service;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static standin.service.Request.text;

/**
 * The inCodes the orders, bids, ratings and complaints screens send; see ServiceStub for how to add one.
 *
 * Tables:
 * <ul>
 * <li>"orders": one record per order with OrderItemBean's and OrderDetailContentItemBean's fields (the
 * record id is the orderId). The goods side is goodOwnerId, the car side carOwnerId; orderState is the
 * label ("洽谈中", "装货中", "运输中", "取消中", "已完成", "已取消"); carOwnerConfirm/goodsOwnerConfirm (and the
 * same as text in carOwnerCon/goodsOwnerCon) are 0 unconfirmed, 1 confirmed, 2 loaded, 3 arrived/signed,
 * 6 cancelled by that side. orderAccount is the freight in yuan, as the deal screen sends it and the order
 * detail shows it. signCode is the receiver's 6-digit signing code.</li>
 * <li>"orderLines": what happened to an order: orderId, operDate, operName.</li>
 * <li>"bids": offers on a bidding goods source: biddGoodsId, biddUserId, biddCarId (the truck's
 * vehicleCode), biddPrice (yuan), biddTime.</li>
 * <li>"commentItems": the rating items (itemId, itemName, useType 1 rates a car owner, 2 a goods owner).</li>
 * <li>"comments": cmtOrderId, commentClass (1 the rated user was the car side, 2 the goods side),
 * areCommentsUser, cmtOpId, cmtDesc, cmtDate, cmtGrade, cmtDtlItems, agreeCount; "praises": cmtId, userId.</li>
 * <li>"complaints": cUserId, cName, cPhone, objectType (1 about an order, 2 other), relateOrder, bcLeader,
 * bcBillId, complaintType (codes, comma separated), complaintContent, pictureId, pictureAddress, state
 * (0 new), createDate.</li>
 * </ul>
 * Goods come from table "goods" (GoodsCodes), trucks from "cars" and "carSources" (TruckCodes). An order sets its
 * goods' pubSts: "洽谈中" (1) when placed, "已完成" (4) when signed (its truck space "已完成" too), "求车中" (0)
 * again when the goods' last order is cancelled. Nothing here moves money: an order's payState stays as it
 * is ("0" unpaid) unless a test sets it.
 */
public final class OrderCodes {
	static final String NEGOTIATING = "洽谈中", LOADING = "装货中", TRANSPORT = "运输中", CANCELLING = "取消中",
			DONE = "已完成", CANCELLED = "已取消";
	/** The submit tasks check this exact message on success. */
	private static final String SUCESS = "SUCESS";
	private static Map<String, String> complaintTypes;

	private OrderCodes() {
	}

	static void register() {
		Store.onReset(OrderCodes::seedCommentItems);

		// ---- placing an order ----
		// a truck owner orders a goods source for his published truck space, or a goods owner orders a
		// truck space for his goods (goodsId, carSourceId; the caller owns one of them)
		Codes.register("30005", r -> {
			JsonObject me = r.user();
			JsonObject goods = goods(r.str("goodsId"));
			JsonObject source = Store.table("carSources").find(r.str("carSourceId"));
			if (source == null) {
				return Codes.fail(501, "车源不存在");
			}
			boolean carSide = same(source.get("userId"), me.get("id"));
			if (!carSide && !same(goodsOwner(goods), me.get("id"))) {
				return Codes.fail(501, "只能为自己的货源或车源下单");
			}
			JsonObject car = Store.table("cars").find(source.get("carId"));
			JsonObject order = create(goods, car, source, Store.table("users").find(source.get("userId")), carSide);
			line(order, (carSide ? "车主" : "货主") + "提交订单");
			JsonObject answer = Codes.ok(Store.rec("content", "订单已提交"));
			answer.addProperty("message", SUCESS);
			return answer;
		});
		// a truck owner orders goods for one of his trucks (vehicleCode, goodsId; the driver's linkMan and billId)
		Codes.register("140011", r -> {
			JsonObject me = r.user();
			JsonObject goods = goods(r.str("goodsId"));
			JsonObject car = Store.table("cars").find(r.str("vehicleCode"));
			if (car == null) {
				return Codes.fail(501, "车辆不存在");
			}
			if (!same(car.get("userId"), me.get("id"))) {
				return Codes.fail(501, "只能为自己的车辆下单");
			}
			if (!r.str("billId").matches("1\\d{10}")) {
				return Codes.fail(501, "请输入正确的手机号");
			}
			JsonObject order = create(goods, car, null, Store.table("users").find(car.get("userId")), true);
			order.addProperty("carsLinkName", r.str("linkMan"));
			order.addProperty("carsLinkBillId", r.str("billId"));
			order.addProperty("carsPhone", r.str("billId"));
			line(order, "车主提交订单");
			return Codes.ok(Store.rec("isOK", "Y", "orderId", order.get("orderId").getAsString()));
		});

		// ---- reading orders ----
		// the caller's orders: orderState "1" waiting for the caller, "2" in process, "3" finished,
		// "4" completed, "5" cancelled, anything else all; orderType "1" as goods side, "2" as car side
		Codes.register("60069", r -> {
			JsonObject me = r.user();
			String type = r.str("orderType");
			String state = r.str("orderState");
			List<JsonObject> found = Store.table("orders").filter(o -> ("1".equals(type) ? goodsSide(o, me)
					: "2".equals(type) ? carSide(o, me) : goodsSide(o, me) || carSide(o, me)) && inList(o, me, state));
			found.sort(Comparator.comparingLong((JsonObject o) -> o.get("id").getAsLong()).reversed());
			return Codes.ok(page(found, r, OrderCodes::listItem));
		});
		// one order
		Codes.register("30006", r -> {
			JsonObject order = order(r);
			JsonArray items = new JsonArray();
			items.add(detail(order));
			return Codes.ok(Store.rec("numRows", 1, "items", items));
		});
		// what happened to an order, oldest first
		Codes.register("30010", r -> {
			JsonObject order = order(r);
			List<JsonObject> lines = Store.table("orderLines").where("orderId", order.get("id"));
			return Codes.ok(Store.rec("numRows", lines.size(), "items", lines));
		});

		// ---- moving an order along ----
		// type 1 accept the deal (freightAccount, payWay), 2 loaded, 3 signed, 5 cancel (isAgree 0 asks,
		// 1 agrees to the other side's cancel, 2 refuses it; liabilityType who bears the fees)
		Codes.register("30002", r -> {
			JsonObject me = r.user();
			JsonObject o = order(r);
			boolean car = carSide(o, me);
			if (!car && !goodsSide(o, me)) {
				return Codes.fail(501, "这不是您的订单");
			}
			String type = r.str("type");
			String done;
			if ("1".equals(type)) {
				done = accept(o, r, car);
			} else if ("2".equals(type)) {
				if (!LOADING.equals(text(o, "orderState"))) {
					return Codes.fail(501, "订单不在装货中，不能确认装货");
				}
				state(o, TRANSPORT);
				confirm(o, true, 2);
				confirm(o, false, 2);
				line(o, "货物已装车，运输中");
				done = "已确认装货";
			} else if ("3".equals(type)) {
				done = sign(o, "货主已签收");
			} else if ("5".equals(type)) {
				done = cancel(o, r, car);
			} else {
				return Codes.fail(501, "不支持的订单操作");
			}
			return Codes.ok(Store.rec("content", done, "isOk", "Y"));
		});
		// the driver reports the truck arrived, with the amount to collect (balance, cents) and its pay way
		Codes.register("90009", r -> {
			JsonObject me = r.user();
			JsonObject o = order(r);
			if (!carSide(o, me)) {
				return Codes.fail(501, "只有车主可以确认到达");
			}
			if (!TRANSPORT.equals(text(o, "orderState")) || !"2".equals(text(o, "carOwnerCon"))) {
				return Codes.fail(501, "订单不在运输中");
			}
			long balance = Math.round(Double.parseDouble(number(r.str("balance"))));
			if (balance > 0) {
				o.addProperty("orderAccount", BigDecimal.valueOf(balance, 2).stripTrailingZeros().toPlainString());
				payWay(o, r.str("payWay"));
			}
			confirm(o, true, 3);
			line(o, "车辆已到达目的地");
			return Codes.ok(Store.rec("info", "已确认到达，请等待收货人签收"));
		});
		// the receiver signs after scanning the driver's code: the goods side as it is, anyone else with
		// the order's signing code (password, as Base64Util.encrypt sends it)
		Codes.register("50035", r -> {
			JsonObject me = r.user();
			JsonObject o = order(r);
			if (!goodsSide(o, me) && !text(o, "signCode").equals(Codes.plainPassword(r.str("password")))) {
				return Codes.fail(501, "验证码不正确");
			}
			return Codes.ok(Store.rec("info", sign(o, "收货人扫码签收")));
		});
		// the payee confirms the order's money was received (cash or online); the pay state is not changed
		Codes.register("60070", r -> {
			JsonObject me = r.user();
			JsonObject o = order(r);
			if (!carSide(o, me) && !goodsSide(o, me)) {
				return Codes.fail(501, "这不是您的订单");
			}
			if (!DONE.equals(text(o, "orderState"))) {
				return Codes.fail(501, "订单未完成");
			}
			o.addProperty("payConfirm", "Y");
			line(o, "车主已确认收款");
			return Codes.ok(Store.rec("info", "已确认收款"));
		});
		// the car owner puts another of his trucks on the order while it is being negotiated
		Codes.register("30007", r -> {
			JsonObject me = r.user();
			JsonObject o = order(r);
			JsonObject car = Store.table("cars").find(r.str("vehicleCode"));
			if (!carSide(o, me) || car == null || !same(car.get("userId"), me.get("id"))) {
				return Codes.fail(501, "只能更换为自己的车辆");
			}
			if (!NEGOTIATING.equals(text(o, "orderState"))) {
				return Codes.fail(501, "订单已确认，不能更换车辆");
			}
			truck(o, car);
			line(o, "车主更换车辆为" + text(car, "plateNumber"));
			JsonObject answer = Codes.ok(new JsonObject());
			answer.addProperty("message", SUCESS);
			return answer;
		});
		// where the order's truck last was
		Codes.register("40002", r -> {
			JsonObject o = order(r);
			JsonObject car = Store.table("cars").find(o.get("vehicleCode"));
			return Codes.ok(Store.rec("eandw", car == null ? "" : text(car, "eandw"), "nands",
					car == null ? "" : text(car, "nands"), "plateNumber", text(o, "plateNumber"), "billId",
					text(o, "carsLinkBillId"), "vehiclePricture", car == null ? "" : firstOf(car, "vehiclepictureUrl",
							"vehicpictureUrl")));
		});
		// the driver's receipt photo (uploaded first with 60008)
		Codes.register("50400", r -> {
			JsonObject me = r.user();
			JsonObject o = order(r);
			if (!carSide(o, me)) {
				return Codes.fail(501, "只有车主可以上传回单");
			}
			if (!text(o, "receiptPicUrl").isEmpty()) {
				return Codes.fail(501, "您已经上传了回单照片，不能修改！");
			}
			o.addProperty("receiptPicId", r.str("receiptPicId"));
			o.addProperty("receiptPicUrl", r.str("receiptPicUrl"));
			line(o, "车主上传回单");
			return Codes.ok(Store.rec("info", "回单上传成功"));
		});

		// ---- bids on goods ----
		// offer a price (yuan) for a bidding goods source with one of the caller's trucks
		Codes.register("50009", r -> {
			JsonObject me = r.user();
			JsonObject goods = goods(r.str("biddGoodsId"));
			if (!"1".equals(text(goods, "isBidd"))) {
				return Codes.fail(501, "该货源不是竞价货源");
			}
			Date end = bidEnd(goods);
			if (end != null && end.before(new Date())) {
				return Codes.fail(501, "竞价已结束");
			}
			if (!number(r.str("price")).matches("\\d+(\\.\\d+)?") || Double.parseDouble(r.str("price")) <= 0) {
				return Codes.fail(501, "请输入正确的报价");
			}
			JsonObject car = Store.table("cars").find(r.str("vehicleCode"));
			if (car == null || !same(car.get("userId"), me.get("id"))) {
				return Codes.fail(501, "请选择您的车辆");
			}
			Store.table("bids").insert(Store.rec("biddGoodsId", goods.get("id").getAsString(), "biddUserId",
					me.get("id").getAsString(), "biddCarId", car.get("id").getAsString(), "biddPrice", r.str("price"),
					"biddTime", Store.now()));
			return Codes.ok(Store.rec("info", "竞价成功"));
		});
		// the offers on a goods source, lowest first
		Codes.register("50012", r -> {
			List<JsonObject> bids = Store.table("bids").where("biddGoodsId", r.str("goodsId"));
			bids.sort(Comparator.comparingDouble(b -> Double.parseDouble(text(b, "biddPrice"))));
			return Codes.ok(page(bids, r, OrderCodes::bidItem));
		});
		// the lowest offer, the number of offers and when bidding ends ("yy-MM-dd HH:mm:ss")
		Codes.register("50006", r -> {
			JsonObject goods = goods(r.str("biddGoodsId"));
			List<JsonObject> bids = Store.table("bids").where("biddGoodsId", goods.get("id").getAsString());
			String lowest = "0";
			for (JsonObject b : bids) {
				if ("0".equals(lowest) || Double.parseDouble(text(b, "biddPrice")) < Double.parseDouble(lowest)) {
					lowest = text(b, "biddPrice");
				}
			}
			Date end = bidEnd(goods);
			JsonArray items = new JsonArray();
			items.add(Store.rec("biddLowestPrice", lowest, "count", bids.size(), "endTime",
					end == null ? "" : new SimpleDateFormat("yy-MM-dd HH:mm:ss").format(end)));
			return Codes.ok(Store.rec("numRows", 1, "items", items));
		});

		// ---- ratings ----
		// the items a user rates: classType 1, userType 1 rates a car owner, 2 a goods owner
		Codes.register("50030", r -> {
			List<JsonObject> items = Store.table("commentItems").where("useType", r.str("userType"));
			return Codes.ok(Store.rec("numRows", items.size(), "items", items));
		});
		// whether the caller rated this order: info "N" with the ratings given, "Y" while it is still open
		Codes.register("50403", r -> {
			JsonObject me = r.user();
			JsonObject c = Store.table("comments").filter(x -> same(x.get("cmtOrderId"), r.str("orderId"))
					&& same(x.get("cmtOpId"), me.get("id"))).stream().findFirst().orElse(null);
			if (c == null) {
				return Codes.ok(Store.rec("info", "Y", "cmtValue", "", "cmtDtlItems", new JsonArray()));
			}
			return Codes.ok(Store.rec("info", "N", "cmtValue", text(c, "cmtGrade"), "cmtDtlItems", c.get("cmtDtlItems")));
		});
		// rate the other side of a finished order (cmtDtlItems: cmtItemId and cmtItemValue 1-5)
		Codes.register("50031", r -> {
			JsonObject me = r.user();
			JsonObject o = Store.table("orders").find(r.str("cmtOrderId"));
			if (o == null) {
				return Codes.fail(501, "订单不存在");
			}
			if (!DONE.equals(text(o, "orderState"))) {
				return Codes.fail(501, "订单完成后才能评价");
			}
			boolean car = carSide(o, me);
			if (!car && !goodsSide(o, me)) {
				return Codes.fail(501, "这不是您的订单");
			}
			if (!Store.table("comments").filter(x -> same(x.get("cmtOrderId"), o.get("id"))
					&& same(x.get("cmtOpId"), me.get("id"))).isEmpty()) {
				return Codes.fail(501, "您已经评论,不能再评论");
			}
			JsonElement sent = r.content().get("cmtDtlItems");
			JsonArray given = sent != null && sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray();
			JsonArray details = new JsonArray();
			int sum = 0;
			for (JsonElement e : given) {
				JsonObject g = e.getAsJsonObject();
				int score = (int) Double.parseDouble(number(Request.text(g, "cmtItemValue")));
				if (score < 1 || score > 5) {
					return Codes.fail(501, "评分须在1到5之间");
				}
				JsonObject item = Store.table("commentItems").findBy("itemId", Request.text(g, "cmtItemId"));
				details.add(Store.rec("cmtItemId", Request.text(g, "cmtItemId"), "cmtItemName",
						item == null ? "" : text(item, "itemName"), "cmtItemScore", score));
				sum += score;
			}
			if (details.size() == 0) {
				return Codes.fail(501, "请为每一项评分");
			}
			if (r.str("cmtDesc").length() > 100) {
				return Codes.fail(501, "点评内容过长，请简写");
			}
			JsonElement rated = car ? o.get("goodOwnerId") : o.get("carOwnerId");
			Store.table("comments").insert(Store.rec("cmtOrderId", o.get("id"), "commentClass", car ? 2 : 1,
					"areCommentsUser", rated, "cmtOpId", me.get("id"), "cmtDesc", r.str("cmtDesc"), "cmtDate", Store.now(),
					"cmtGrade", Math.round((float) sum / details.size()), "cmtDtlItems", details, "agreeCount", 0));
			line(o, (car ? "车主" : "货主") + "已评价");
			return Codes.ok(Store.rec("info", "评价成功", "isOk", "Y"));
		});
		// the ratings a user received, as car side (commentClass 1) or goods side (2), newest first
		Codes.register("50033", r -> {
			List<JsonObject> found = Store.table("comments").filter(c -> same(c.get("areCommentsUser"),
					r.str("areCommentsUser")) && (r.str("commentClass").isEmpty()
							|| same(c.get("commentClass"), r.str("commentClass"))));
			return Codes.ok(page(newest(found), r, OrderCodes::commentItem));
		});
		// the ratings the caller received, both sides
		Codes.register("50003", r -> {
			List<JsonObject> found = Store.table("comments").where("areCommentsUser", r.str("areCommentsUser"));
			return Codes.ok(page(newest(found), r, OrderCodes::commentItem));
		});
		// the ratings the caller gave (cmtOpId), and the same for the rating manager (userId)
		CodeHandler given = r -> {
			String op = r.str("cmtOpId").isEmpty() ? r.str("userId") : r.str("cmtOpId");
			List<JsonObject> found = Store.table("comments").where("cmtOpId", op);
			return Codes.ok(page(newest(found), r, OrderCodes::givenItem));
		};
		Codes.register("50032", given);
		Codes.register("50014", given);
		// a user's average per rating item
		Codes.register("50034", r -> {
			List<JsonObject> found = Store.table("comments").filter(c -> same(c.get("areCommentsUser"),
					r.str("areCommentsUser")) && same(c.get("commentClass"), r.str("commentClass")));
			Map<String, int[]> sums = new LinkedHashMap<>();
			for (JsonObject item : Store.table("commentItems").where("useType", r.str("commentClass"))) {
				sums.put(text(item, "itemName"), new int[2]);
			}
			for (JsonObject c : found) {
				for (JsonElement e : c.getAsJsonArray("cmtDtlItems")) {
					int[] s = sums.computeIfAbsent(Request.text(e.getAsJsonObject(), "cmtItemName"), k -> new int[2]);
					s[0] += e.getAsJsonObject().get("cmtItemScore").getAsInt();
					s[1]++;
				}
			}
			JsonArray items = new JsonArray();
			for (Map.Entry<String, int[]> e : sums.entrySet()) {
				float avg = e.getValue()[1] == 0 ? 0 : Math.round(2f * e.getValue()[0] / e.getValue()[1]) / 2f;
				items.add(Store.rec("classItemName", e.getKey(), "roundValue", avg));
			}
			return Codes.ok(Store.rec("numRows", items.size(), "items", items));
		});
		// the rating screen's tab titles: credit, as car owner, as goods owner, with their counts
		Codes.register("50050", r -> {
			JsonObject me = r.user();
			List<JsonObject> mine = Store.table("comments").where("areCommentsUser", me.get("id"));
			long asCar = mine.stream().filter(c -> same(c.get("commentClass"), 1)).count();
			JsonArray items = new JsonArray();
			items.add(Store.rec("titleName", "信用", "titleValue", "0"));
			items.add(Store.rec("titleName", "车主评价(" + asCar + ")", "titleValue", "1"));
			items.add(Store.rec("titleName", "货主评价(" + (mine.size() - asCar) + ")", "titleValue", "2"));
			return Codes.ok(Store.rec("items", items));
		});
		// praise someone's rating once
		Codes.register("50005", r -> {
			JsonObject me = r.user();
			JsonObject c = Store.table("comments").find(r.str("cmtId"));
			if (c == null) {
				return Codes.fail(501, "评价不存在");
			}
			if (!Store.table("praises").filter(p -> same(p.get("cmtId"), c.get("id")) && same(p.get("userId"),
					me.get("id"))).isEmpty()) {
				return Codes.fail(501, "您已经赞过了");
			}
			Store.table("praises").insert(Store.rec("cmtId", c.get("id"), "userId", me.get("id")));
			c.addProperty("agreeCount", c.get("agreeCount").getAsInt() + 1);
			return Codes.ok(new JsonObject());
		});
		// a user's credit (userType 1 as car side, 2 as goods side): counts from his orders and ratings
		Codes.register("110006", r -> {
			JsonObject user = Store.table("users").find(r.str("userId"));
			if (user == null) {
				return Codes.fail(501, "用户不存在");
			}
			return Codes.ok(credit(user, r.str("userType")));
		});

		// ---- complaints ----
		// file a complaint about an order (objectType 1) or anything else (2)
		Codes.register("190010", r -> {
			JsonObject me = r.user();
			if (r.str("complaintContent").trim().isEmpty()) {
				return Codes.fail(501, "请输入投诉内容");
			}
			if (r.str("complaintType").isEmpty()) {
				return Codes.fail(501, "请选择投诉类型");
			}
			if (!r.str("relateOrder").isEmpty() && Store.table("orders").find(r.str("relateOrder")) == null) {
				return Codes.fail(501, "订单不存在");
			}
			Store.table("complaints").insert(Store.rec("cUserId", me.get("id"), "cName", r.str("cName"), "cPhone",
					r.str("cPhone"), "objectType", r.str("objectType"), "relateOrder", r.str("relateOrder"), "bcLeader",
					r.str("bcLeader"), "bcBillId", r.str("bcBillId"), "complaintType", r.str("complaintType"),
					"complaintContent", r.str("complaintContent"), "pictureId", r.str("pictureId"), "pictureAddress",
					r.str("pictureAddress"), "complaintUserType", r.str("complaintUserType"), "state", 0, "createDate",
					Store.now(), "cReply", ""));
			return Codes.ok(Store.rec("successFlag", "Y"));
		});
		// the caller's complaints, newest first
		Codes.register("190011", r -> {
			JsonObject me = r.user();
			List<JsonObject> found = newest(Store.table("complaints").where("cUserId", me.get("id")));
			return Codes.ok(page(found, r, c -> Store.rec("cId", c.get("id"), "objectType", text(c, "objectType"),
					"state", c.get("state"), "stateName", stateName(c), "bcLeader", text(c, "bcLeader"), "bcBillId",
					text(c, "bcBillId"), "createDate", text(c, "createDate"))));
		});
		// one complaint
		Codes.register("190013", r -> {
			JsonObject me = r.user();
			JsonObject c = Store.table("complaints").find(r.str("cId"));
			if (c == null || !same(c.get("cUserId"), me.get("id"))) {
				return Codes.fail(501, "投诉不存在");
			}
			String order = text(c, "relateOrder");
			return Codes.ok(Store.rec("bcBillId", text(c, "bcBillId"), "state", c.get("state"), "stateName", stateName(c),
					"bcLeader", text(c, "bcLeader"), "dealPhone", "", "complaintType", text(c, "complaintType"),
					"complaintTypeName", typeNames(text(c, "complaintType")), "complaintContent",
					text(c, "complaintContent"), "pictureAddress", text(c, "pictureAddress"), "relateOrder",
					order.isEmpty() ? 0 : Long.parseLong(order), "opId", c.get("cUserId"), "cReply", text(c, "cReply")));
		});
	}

	// ---- orders ----

	private static JsonObject create(JsonObject goods, JsonObject car, JsonObject source, JsonObject carOwner,
			boolean carSide) {
		if (carOwner == null) {
			throw new Codes.Failure(501, "车主不存在");
		}
		JsonObject goodsUser = Store.table("users").find(goodsOwner(goods));
		if (goodsUser == null) {
			throw new Codes.Failure(501, "货主不存在");
		}
		String sourceId = source == null ? "" : source.get("id").getAsString();
		if (!Store.table("orders").filter(o -> same(o.get("goodsId"), goods.get("id")) && (source == null
				? same(o.get("vehicleCode"), car == null ? null : car.get("id")) : same(o.get("carSourceId"), sourceId))
				&& !CANCELLED.equals(text(o, "orderState"))).isEmpty()) {
			throw new Codes.Failure(501, "该订单已提交，请勿重复下单");
		}
		JsonObject o = new JsonObject();
		o.add("goodOwnerId", goodsUser.get("id"));
		o.addProperty("goodsOwnerId", goodsUser.get("id").getAsString());
		o.addProperty("goodsPubId", goodsUser.get("id").getAsString());
		o.addProperty("receiveUserId", "");
		o.add("carOwnerId", carOwner.get("id"));
		o.addProperty("carsOwerId", carOwner.get("id").getAsString());
		o.addProperty("carsPubId", carOwner.get("id").getAsString());
		o.addProperty("carLinkId", carOwner.get("id").getAsString());
		o.addProperty("carsLinkId", carOwner.get("id").getAsString());
		o.add("goodsId", goods.get("id"));
		o.addProperty("carSourceId", sourceId);
		o.addProperty("sourceId", source == null ? 0 : source.get("id").getAsLong());
		o.addProperty("orderTime", Store.now());
		o.addProperty("orderTradeType", "1");
		for (String f : new String[] { "infoAccount", "emptyAccount", "infoStatus", "emptyStatus", "infoStatusName",
				"emptyStatusName", "liability", "orderAccount", "payWay", "payWayName", "receiptPicUrl", "receiptPicId",
				"price", "returnType" }) {
			o.addProperty(f, "");
		}
		o.addProperty("payState", "0");
		o.addProperty("payStateName", "未支付");
		o.addProperty("signCode", String.format("%06d", ThreadLocalRandom.current().nextInt(1000000)));
		// the goods
		o.addProperty("goodsName", firstOf(goods, "goodsName"));
		o.addProperty("goodsTypeName", firstOf(goods, "goodsTypeName", "goodsType"));
		o.addProperty("goodsWeight", firstOf(goods, "goodsWeight", "weight"));
		o.addProperty("volume", firstOf(goods, "volume"));
		o.addProperty("goodsSource", place(goods, "source"));
		o.addProperty("goodsDes", place(goods, "des"));
		o.addProperty("source", place(goods, "source"));
		o.addProperty("des", place(goods, "des"));
		o.addProperty("goodsDesDet", firstOf(goods, "desPlaceDtl", "goodsDesDet"));
		o.addProperty("nandDes", firstOf(goods, "nandDes"));
		o.addProperty("eandDes", firstOf(goods, "eandDes"));
		o.addProperty("nandSource", firstOf(goods, "nands", "nandSource"));
		o.addProperty("eandSource", firstOf(goods, "eandw", "eandSource"));
		String begin = firstOf(goods, "deliveryBegin", "pubDate");
		o.addProperty("deliveryBegin", begin.isEmpty() ? Store.now() : begin);
		o.addProperty("note", firstOf(goods, "remark", "note"));
		String goodsMan = firstOf(goods, "blinkMan", "hlinkMan", "linkMan");
		String goodsPhone = firstOf(goods, "blinkPhone", "hmobilPhone", "mobilePhone");
		o.addProperty("goodsPubMan", goodsMan.isEmpty() ? name(goodsUser) : goodsMan);
		o.addProperty("goodslinkMan", goodsMan.isEmpty() ? name(goodsUser) : goodsMan);
		o.addProperty("goodsLinkName", goodsMan.isEmpty() ? name(goodsUser) : goodsMan);
		o.addProperty("goodsOwnerName", name(goodsUser));
		o.addProperty("goodsPhone", goodsPhone.isEmpty() ? text(goodsUser, "billId") : goodsPhone);
		o.addProperty("goodsPubPhone", text(goodsUser, "billId"));
		o.addProperty("goodsStorePath", text(goodsUser, "userPicture"));
		o.addProperty("goodsUserType", text(goodsUser, "userType"));
		o.addProperty("isGoodAudit", firstOf(goods, "isGoodAudit"));
		String receiver = firstOf(goods, "hReceiveMan", "receiveMan");
		String receiverPhone = firstOf(goods, "hReceivePhone", "receivePhone");
		o.addProperty("receiveMan", receiver);
		o.addProperty("receivePhone", receiverPhone);
		// the truck
		o.addProperty("carsPubMan", name(carOwner));
		o.addProperty("carsOwerName", name(carOwner));
		o.addProperty("carsPubPhone", text(carOwner, "billId"));
		o.addProperty("carsStorePath", text(carOwner, "userPicture"));
		o.addProperty("cyUserType", text(carOwner, "userType"));
		o.addProperty("carSource", source == null ? "" : place(source, "csource"));
		o.addProperty("carDes", source == null ? "" : place(source, "cdes"));
		o.addProperty("carsLinkName", source == null ? name(carOwner) : firstOf(source, "linkname", "addedMan"));
		o.addProperty("carsLinkBillId", source == null ? text(carOwner, "billId") : firstOf(source, "linkbillId", "addedTel"));
		o.addProperty("carsPhone", text(o, "carsLinkBillId"));
		if (car != null) {
			truck(o, car);
		} else {
			o.addProperty("vehicleCode", "");
			o.addProperty("plateNumber", source == null ? "" : firstOf(source, "plateNumber"));
		}
		o.addProperty("orderState", NEGOTIATING);
		o.addProperty("orderStateId", 0);
		confirm(o, carSide, 1);
		confirm(o, !carSide, 0);
		Store.table("orders").insert(o);
		o.addProperty("orderId", o.get("id").getAsLong());
		published(goods, "洽谈中", 1);
		return o;
	}

	private static void truck(JsonObject o, JsonObject car) {
		o.addProperty("vehicleCode", car.get("id").getAsString());
		o.addProperty("plateNumber", firstOf(car, "plateNumber"));
		o.addProperty("vehicleLength", firstOf(car, "vehicleLengthName", "vehicleLength"));
		o.addProperty("vehicleLoad", firstOf(car, "vehicleloadName", "vehicleLoadName", "vehicleLoad"));
		o.addProperty("vehicleStatus", firstOf(car, "vehicleStatusName", "vehicleStatus"));
		o.addProperty("vehicleType", firstOf(car, "vehicleTypeName", "vehicleType"));
		o.addProperty("isCertification", firstOf(car, "isCertification"));
		o.addProperty("isCarAudit", "5".equals(text(car, "veritySts")) ? "Y" : "N");
	}

	/** Accepting the deal (CommonDealActivity): this side confirms; both confirmed starts the loading. */
	private static String accept(JsonObject o, Request r, boolean car) {
		if (!NEGOTIATING.equals(text(o, "orderState"))) {
			throw new Codes.Failure(501, "订单已确认");
		}
		// the freight agreed on the deal screen, in yuan as it was typed
		if (!r.str("freightAccount").isEmpty()) {
			o.addProperty("orderAccount", r.str("freightAccount"));
		}
		payWay(o, r.str("payWay"));
		confirm(o, car, 1);
		if ("1".equals(text(o, "carOwnerCon")) && "1".equals(text(o, "goodsOwnerCon"))) {
			state(o, LOADING);
			line(o, (car ? "车主" : "货主") + "确认订单，等待装货");
		} else {
			line(o, (car ? "车主" : "货主") + "确认订单");
		}
		return "订单已确认";
	}

	private static String sign(JsonObject o, String what) {
		if (!TRANSPORT.equals(text(o, "orderState")) || !"3".equals(text(o, "carOwnerCon"))) {
			throw new Codes.Failure(501, "车主未送达，不能签收！");
		}
		state(o, DONE);
		confirm(o, false, 3);
		line(o, what);
		return "签收成功";
	}

	/**
	 * Cancelling: while negotiating, or on an order without fees (trade type 1), it is cancelled at once;
	 * else the other side agrees (isAgree 1) or refuses (isAgree 2) and the order goes back.
	 */
	private static String cancel(JsonObject o, Request r, boolean car) {
		String state = text(o, "orderState");
		String agree = r.str("isAgree");
		String side = car ? "车主" : "货主";
		if ("1".equals(agree) || "2".equals(agree)) {
			if (!CANCELLING.equals(state) || "6".equals(text(o, car ? "carOwnerCon" : "goodsOwnerCon"))) {
				throw new Codes.Failure(501, "对方没有申请取消订单");
			}
			if ("1".equals(agree)) {
				state(o, CANCELLED);
				line(o, side + "同意取消，订单已取消");
				return "订单已取消";
			}
			String before = text(o, "stateBefore");
			state(o, before);
			confirm(o, !car, Integer.parseInt(text(o, car ? "goodsConBefore" : "carConBefore")));
			line(o, side + "不同意取消，订单继续");
			return "已拒绝取消，订单继续";
		}
		if (DONE.equals(state) || CANCELLED.equals(state) || CANCELLING.equals(state)) {
			throw new Codes.Failure(501, "订单" + state + "，不能取消");
		}
		if (NEGOTIATING.equals(state) || !"2".equals(text(o, "orderTradeType"))) {
			state(o, CANCELLED);
			confirm(o, car, 6);
			line(o, side + "取消订单");
			return "订单已取消";
		}
		if (r.str("liabilityType").isEmpty() || "0".equals(r.str("liabilityType"))) {
			throw new Codes.Failure(501, "请选择担责方！");
		}
		o.addProperty("stateBefore", state);
		o.addProperty("carConBefore", text(o, "carOwnerCon"));
		o.addProperty("goodsConBefore", text(o, "goodsOwnerCon"));
		o.addProperty("liability", r.str("liabilityType"));
		state(o, CANCELLING);
		confirm(o, car, 6);
		line(o, side + "申请取消订单");
		return "已申请取消，等待对方确认";
	}

	private static void state(JsonObject o, String label) {
		o.addProperty("orderState", label);
		o.addProperty("orderStateId", DONE.equals(label) ? 4 : CANCELLED.equals(label) ? 5 : 0);
		// the goods (and the truck space) the order was made for follow it
		JsonObject goods = Store.table("goods").find(o.get("goodsId"));
		JsonObject source = Store.table("carSources").find(o.get("carSourceId"));
		if (DONE.equals(label)) {
			published(goods, "已完成", 4);
			if (source != null) {
				source.addProperty("pubSts", "已完成");
			}
		} else if (CANCELLED.equals(label) && Store.table("orders").filter(x -> same(x.get("goodsId"), o.get("goodsId"))
				&& !CANCELLED.equals(text(x, "orderState"))).isEmpty()) {
			published(goods, "求车中", 0);
		}
	}

	private static void published(JsonObject goods, String pubSts, int pubStsInt) {
		if (goods != null) {
			goods.addProperty("pubSts", pubSts);
			goods.addProperty("pubStsInt", pubStsInt);
		}
	}

	private static void confirm(JsonObject o, boolean carSide, int value) {
		o.addProperty(carSide ? "carOwnerConfirm" : "goodsOwnerConfirm", value);
		o.addProperty(carSide ? "carOwnerCon" : "goodsOwnerCon", String.valueOf(value));
	}

	private static void payWay(JsonObject o, String payWay) {
		String name = "1".equals(payWay) ? "钱包支付" : "2".equals(payWay) ? "货到付现金" : "3".equals(payWay) ? "面议" : "";
		if (!name.isEmpty()) {
			o.addProperty("payWay", payWay);
			o.addProperty("payWayName", name);
		}
	}

	private static void line(JsonObject o, String what) {
		Store.table("orderLines").insert(Store.rec("orderId", o.get("id"), "operDate", Store.now(), "operName", what));
	}

	private static JsonObject order(Request r) {
		r.user();
		JsonObject o = Store.table("orders").find(r.str("orderId"));
		if (o == null) {
			throw new Codes.Failure(501, "订单不存在");
		}
		return o;
	}

	/** Which list an order belongs in: "1" it waits for this user, "2" in process, "3" finished, ... */
	static boolean inList(JsonObject o, JsonObject me, String list) {
		String state = text(o, "orderState");
		boolean finished = DONE.equals(state) || CANCELLED.equals(state);
		boolean car = carSide(o, me);
		switch (list) {
		case "1":
			return NEGOTIATING.equals(state) && "0".equals(text(o, car ? "carOwnerCon" : "goodsOwnerCon"))
					|| LOADING.equals(state) && goodsSide(o, me)
					|| TRANSPORT.equals(state) && (car && "2".equals(text(o, "carOwnerCon"))
							|| goodsSide(o, me) && "3".equals(text(o, "carOwnerCon")))
					|| CANCELLING.equals(state) && !"6".equals(text(o, car ? "carOwnerCon" : "goodsOwnerCon"));
		case "2":
			return !finished;
		case "3":
			return finished;
		case "4":
			return DONE.equals(state);
		case "5":
			return CANCELLED.equals(state);
		default:
			return true;
		}
	}

	private static JsonObject listItem(JsonObject o) {
		JsonObject item = o.deepCopy();
		item.remove("signCode");
		return item;
	}

	private static JsonObject detail(JsonObject o) {
		JsonObject d = listItem(o);
		d.addProperty("orderId", o.get("id").getAsString());
		d.addProperty("goodsId", o.get("goodsId").getAsString());
		d.addProperty("goodsCreditLevel", level(o.get("goodOwnerId"), 2));
		d.addProperty("carCreditLevel", level(o.get("carOwnerId"), 1));
		d.addProperty("goodsComNum", String.valueOf(Store.table("comments").filter(c -> same(c.get("areCommentsUser"),
				o.get("goodOwnerId")) && same(c.get("commentClass"), 2)).size()));
		d.addProperty("carsComNum", String.valueOf(Store.table("comments").filter(c -> same(c.get("areCommentsUser"),
				o.get("carOwnerId")) && same(c.get("commentClass"), 1)).size()));
		return d;
	}

	private static boolean carSide(JsonObject o, JsonObject me) {
		return same(o.get("carOwnerId"), me.get("id"));
	}

	private static boolean goodsSide(JsonObject o, JsonObject me) {
		return same(o.get("goodOwnerId"), me.get("id"));
	}

	// ---- goods and bids ----

	private static JsonObject goods(String goodsId) {
		JsonObject goods = Store.table("goods").find(goodsId);
		if (goods == null) {
			goods = Store.table("goods").findBy("goodsId", goodsId);
		}
		if (goods == null) {
			throw new Codes.Failure(501, "货源不存在");
		}
		return goods;
	}

	private static JsonElement goodsOwner(JsonObject goods) {
		for (String f : new String[] { "userId", "opId", "pubPersonId" }) {
			if (!text(goods, f).isEmpty()) {
				return goods.get(f);
			}
		}
		return null;
	}

	/** "province city county" of a goods or truck source, e.g. place(goods, "source"). */
	private static String place(JsonObject o, String prefix) {
		StringBuilder b = new StringBuilder();
		for (String part : new String[] { "Province", "Region", "County", "Country" }) {
			String v = firstOf(o, "h" + prefix + part, prefix + part, prefix + part + "Name");
			if (!v.isEmpty() && !v.matches("\\d+")) {
				b.append(b.length() == 0 ? "" : " ").append(v);
			}
		}
		return b.toString();
	}

	private static Date bidEnd(JsonObject goods) {
		String end = firstOf(goods, "biddEndTime");
		for (String pattern : new String[] { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yy-MM-dd HH:mm:ss" }) {
			try {
				return new SimpleDateFormat(pattern).parse(end);
			} catch (ParseException e) {
				// the next form
			}
		}
		return null;
	}

	private static JsonObject bidItem(JsonObject b) {
		JsonObject user = Store.table("users").find(b.get("biddUserId"));
		List<JsonObject> sources = Store.table("carSources").where("carId", b.get("biddCarId"));
		String carSourceId = sources.isEmpty() ? text(b, "biddCarId") : sources.get(sources.size() - 1).get("id").getAsString();
		return Store.rec("biddId", b.get("id").getAsString(), "biddGoodsId", text(b, "biddGoodsId"), "biddCarId",
				carSourceId, "biddUserId", text(b, "biddUserId"), "biddPrice", text(b, "biddPrice"), "biddTime",
				text(b, "biddTime"), "linkMan", user == null ? "" : name(user), "userPic",
				user == null ? "" : text(user, "userPicture"));
	}

	// ---- ratings ----

	private static void seedCommentItems() {
		String[][] items = { { "1", "服务态度", "1" }, { "2", "运输时效", "1" }, { "3", "货物完好", "1" },
				{ "4", "服务态度", "2" }, { "5", "付款及时", "2" }, { "6", "货物描述", "2" } };
		for (String[] i : items) {
			Store.table("commentItems").insert(Store.rec("itemId", Integer.parseInt(i[0]), "itemName", i[1],
					"classType", 1, "useType", Integer.parseInt(i[2]), "defSeqId", Integer.parseInt(i[0]), "height", 0));
		}
	}

	private static JsonObject commentItem(JsonObject c) {
		JsonObject op = Store.table("users").find(c.get("cmtOpId"));
		JsonObject rated = Store.table("users").find(c.get("areCommentsUser"));
		return Store.rec("cmtId", c.get("id"), "cmtOrderId", c.get("cmtOrderId"), "commentClass", c.get("commentClass"),
				"areCommentsUser", c.get("areCommentsUser"), "areName", rated == null ? "" : name(rated), "cmtOpId",
				c.get("cmtOpId"), "cmtOpName", op == null ? "" : name(op), "cmtOpLinkMan", op == null ? "" : name(op),
				"cmtDesc", text(c, "cmtDesc"), "cmtDate", text(c, "cmtDate"), "cmtDateStr", text(c, "cmtDate"),
				"cmtGrade", c.get("cmtGrade"), "cmtDtlItems", c.get("cmtDtlItems"), "agreeCount", c.get("agreeCount"),
				"replyFlag", 0, "carCreditLevel", level(c.get("areCommentsUser"), 1), "goodsCreditLevel",
				level(c.get("areCommentsUser"), 2));
	}

	private static JsonObject givenItem(JsonObject c) {
		JsonObject item = commentItem(c);
		JsonObject rated = Store.table("users").find(c.get("areCommentsUser"));
		item.addProperty("areCommentsUserName", rated == null ? "" : name(rated));
		String[] names = { "serviceAttitude", "qualityService", "integrity" };
		JsonArray details = c.getAsJsonArray("cmtDtlItems");
		for (int i = 0; i < names.length; i++) {
			int score = i < details.size() ? details.get(i).getAsJsonObject().get("cmtItemScore").getAsInt() : 0;
			item.addProperty(names[i], score);
			item.addProperty(names[i] + "Name", i < details.size() ? Request.text(details.get(i).getAsJsonObject(),
					"cmtItemName") : "");
		}
		item.addProperty("compsEvaluation", c.get("cmtGrade").getAsInt());
		return item;
	}

	/** Credit stars (0-5) of a user as car side (1) or goods side (2): the rounded average grade he got. */
	private static int level(JsonElement userId, int side) {
		List<JsonObject> got = Store.table("comments").filter(c -> same(c.get("areCommentsUser"), userId)
				&& same(c.get("commentClass"), side));
		if (got.isEmpty()) {
			return 0;
		}
		int sum = 0;
		for (JsonObject c : got) {
			sum += c.get("cmtGrade").getAsInt();
		}
		return Math.round((float) sum / got.size());
	}

	private static JsonObject credit(JsonObject user, String side) {
		JsonElement id = user.get("id");
		boolean car = !"2".equals(side);
		List<JsonObject> orders = Store.table("orders").filter(o -> same(o.get(car ? "carOwnerId" : "goodOwnerId"), id)
				&& DONE.equals(text(o, "orderState")));
		List<JsonObject> got = Store.table("comments").filter(c -> same(c.get("areCommentsUser"), id)
				&& same(c.get("commentClass"), car ? 1 : 2));
		int good = 0;
		int bad = 0;
		for (JsonObject c : got) {
			int grade = c.get("cmtGrade").getAsInt();
			good += grade >= 4 ? 1 : 0;
			bad += grade <= 2 ? 1 : 0;
		}
		long online = orders.stream().filter(o -> "1".equals(text(o, "payWay"))).count();
		boolean complete = !text(user, "linkMan").isEmpty();
		boolean verified = "Y".equals(text(user, "identification")) || "5".equals(text(user, "checkFlag"));
		int orderScore = Math.min(orders.size(), 20);
		int goodScore = Math.min(good * 2, 20);
		int badScore = -Math.min(bad * 5, 20);
		int infoScore = complete ? 10 : 0;
		int authScore = verified ? 20 : 0;
		int onlineScore = (int) Math.min(online * 2, 10);
		int score = Math.max(0, orderScore + goodScore + badScore + infoScore + authScore + onlineScore);
		JsonObject c = Store.rec("orderNumber", orders.size(), "goodEvaluateNumber", good, "badEvaluateNumber", bad,
				"payOnline", online, "completeUserInfo", complete ? 1 : 0, "authentication", verified ? 1 : 0,
				"margin", 0, "score", score, "level", Math.min(5, score / 20), "orderNumberScore", orderScore,
				"orderDealScore", orderScore, "goodEvaluateNumberScore", goodScore, "badEvaluateNumberScore", badScore,
				"evaluateScore", goodScore + badScore, "userInfomationScore", infoScore, "completeUserInfoScore",
				infoScore, "authenticationScore", authScore, "payOnlineScore", onlineScore, "marginScore", 0);
		return c;
	}

	// ---- complaints ----

	private static String stateName(JsonObject c) {
		int state = c.get("state").getAsInt();
		return state == 0 ? "待处理" : state == 1 ? "处理中" : "已处理";
	}

	/** The complaint types' names, from the app's own dictionary (src/main/assets/SysStaticData.sql). */
	private static synchronized String typeNames(String codes) {
		if (complaintTypes == null) {
			complaintTypes = new HashMap<>();
			try {
				Matcher m = Pattern.compile("\\('\\w+', '([^']*)', '(COMPLAINT_\\w+)', '([^']*)'").matcher(new String(
						Files.readAllBytes(Paths.get("src/main/assets/SysStaticData.sql")), StandardCharsets.UTF_8));
				while (m.find()) {
					complaintTypes.put(m.group(3), m.group(1));
				}
			} catch (IOException e) {
				// the app's lists are not at hand: the codes are shown
			}
		}
		StringBuilder b = new StringBuilder();
		for (String code : codes.split(",")) {
			String name = complaintTypes.getOrDefault(code.trim(), code.trim());
			if (!name.isEmpty()) {
				b.append(b.length() == 0 ? "" : "，").append(name);
			}
		}
		return b.toString();
	}

	// ---- helpers ----

	private static List<JsonObject> newest(List<JsonObject> rows) {
		rows.sort(Comparator.comparingLong((JsonObject o) -> o.get("id").getAsLong()).reversed());
		return rows;
	}

	/** One page (page from 1, count rows, 10 by default) in the list form the beans read. */
	private static JsonObject page(List<JsonObject> all, Request r, java.util.function.Function<JsonObject, JsonObject> item) {
		int page = Math.max(1, (int) Double.parseDouble(number(r.str("page").isEmpty() ? "1" : r.str("page"))));
		int count = r.str("count").isEmpty() ? 10 : Math.max(1, (int) Double.parseDouble(number(r.str("count"))));
		List<JsonObject> items = new ArrayList<>();
		for (int i = (page - 1) * count; i < all.size() && i < page * count; i++) {
			items.add(item.apply(all.get(i)));
		}
		return Store.rec("count", items.size(), "numRows", items.size(), "page", page, "totalNum", all.size(),
				"hasNext", page * count < all.size(), "items", items);
	}

	private static String name(JsonObject user) {
		String name = text(user, "linkMan");
		return name.isEmpty() ? text(user, "billId") : name;
	}

	private static String firstOf(JsonObject o, String... fields) {
		for (String f : fields) {
			String v = text(o, f);
			if (!v.isEmpty()) {
				return v;
			}
		}
		return "";
	}

	private static String number(String s) {
		return s == null || s.trim().isEmpty() ? "0" : s.trim();
	}

	private static boolean same(JsonElement e, Object value) {
		return Store.same(e, value);
	}
}
