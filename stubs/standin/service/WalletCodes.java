// Stand-in for the app's remote service (not the real one): the wallet area's codes.
package standin.service;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * The inCodes the wallet screens send; see ServiceStub for how to add one.
 *
 * Tables: "wallets" (userId, payPwd (plain, "" when not set), accountBalance, goldBalance,
 * integralBalance, marginBalance (cents), payErr/modifyErr/modifyOk counters with the day they count),
 * "bankCards" (one per user while bound), "walletRecords" (the bill: userId, subjectName, amount (cents,
 * signed), costType, adbType, createTime), "withdrawals" (state applied/cancelled), "payments" (every
 * recharge, order, deposit or insurance payment asked for: state "unpaid" unless a test sets it paid),
 * "premiums" (insurance applications), "guarantees" (guaranteed transfers) and "deals" (the terms of a
 * guaranteed order). Nothing here moves money: payments, recharges, withdrawals, deposits and
 * insurance purchases answer unpaid; a test sets a balance with setBalance or a paid state with markPaid.
 */
public final class WalletCodes {
	/** Wrong pay passwords allowed per day; the app sends the user to SMS checks from 2 and stops at 5. */
	static final int PAY_ERR_LIMIT = 5;
	/** Recharges and withdrawals allowed per day, and their single amount limits (cents). */
	static final int RECHARGE_TIMES = 5, WITHDRAW_TIMES = 3;
	static final long RECHARGE_MAX = 3000000, RECHARGE_MIN = 100, WITHDRAW_MAX = 5000000, WITHDRAW_MIN = 100;

	private WalletCodes() {
	}

	/** For tests: the user's balances in cents (the service never changes them itself). */
	public static void setBalance(String billId, long account, long gold, long integral, long margin) {
		JsonObject w = wallet(Store.table("users").findBy("billId", billId));
		w.addProperty("accountBalance", account);
		w.addProperty("goldBalance", gold);
		w.addProperty("integralBalance", integral);
		w.addProperty("marginBalance", margin);
	}

	/** For tests: marks a payment paid, as the payment channel would report it. */
	public static void markPaid(long flowId) {
		Store.table("payments").find(flowId).addProperty("state", "paid");
	}

	static void register() {
		// the wallet's switches and limits in the system config (SystemConfigTask keeps them on the phone)
		Store.onReset(() -> {
			String[][] config = { { "APP_IS_PAY", "1", "是否开通支付" }, { "IS_OPEN_SHOP", "0", "积分商城是否开放" },
					{ "MODIFY_PASS_ERROR_TIMES", "5", "每天原支付密码输错次数上限" },
					{ "MODIFY_PASS_SUCCESS_TIMES", "3", "每天修改支付密码次数上限" },
					{ "TRANSACTION_CONTRACT", "about:blank", "担保交易协议" }, { "APP_PREMIUM_FLAG", "1", "是否开通保险" },
					{ "PREMIUM_RATE", "0.400", "综合险费率(千分之)" }, { "PREMIUM_RATE_J", "0.350", "基本险费率(千分之)" },
					{ "IS_ARREEMENT_URL", "about:blank", "国内货运险条款" } };
			for (String[] c : config) {
				if (Store.table("config").findBy("cfgName", c[0]) == null) {
					Store.table("config").insert(Store.rec("cfgName", c[0], "cfgValue", c[1], "cfgRemark", c[2],
							"cfgSystem", 1));
				}
			}
		});
		// --- wallet, balance and bill ---
		// balances (cents)
		Codes.register("60095", r -> {
			JsonObject w = wallet(r.user());
			return Codes.ok(Store.rec("accountBalance", num(w, "accountBalance"), "goldBalance", num(w, "goldBalance"),
					"integralBalance", num(w, "integralBalance"), "marginBalance", num(w, "marginBalance")));
		});
		// does the wallet have a pay password: valid 1 / 0
		Codes.register("50041", r -> Codes.ok(Store.rec("valid",
				Request.text(wallet(r.user()), "payPwd").isEmpty() ? 0 : 1, "info", "")));
		// today's recharge and withdrawal counts left and the amount limits
		Codes.register("50300", r -> {
			JsonObject me = r.user();
			return Codes.ok(Store.rec("toPayNum", RECHARGE_TIMES - today("payments", me, "recharge"),
					"toPayMaxAccount", RECHARGE_MAX, "toPayMinAccount", RECHARGE_MIN,
					"widNum", WITHDRAW_TIMES - today("withdrawals", me, null),
					"widMaxAccount", WITHDRAW_MAX, "widMinAccount", WITHDRAW_MIN));
		});
		// the bill of one month (date yyyyMM), filtered by money type and business type, paged
		Codes.register("160016", r -> {
			JsonObject me = r.user();
			String month = r.str("date");
			String costType = r.str("costType");
			String adbType = r.str("adbType");
			List<JsonObject> rows = Store.table("walletRecords").filter(x -> same(x, "userId", me)
					&& Request.text(x, "createTime").replace("-", "").startsWith(month)
					&& (costType.isEmpty() || costType.equals(Request.text(x, "costType")))
					&& (adbType.isEmpty() || adbType.equals(Request.text(x, "adbType"))));
			rows.sort((a, b) -> Request.text(b, "createTime").compareTo(Request.text(a, "createTime")));
			JsonObject page = page(rows, r, "page", "count");
			String ym = month.length() == 6 ? month.substring(0, 4) + "年" + month.substring(4) + "月" : month;
			page.addProperty("info", rows.isEmpty() ? "没有找到" + ym + "的账单" : "");
			return Codes.ok(page);
		});

		// --- pay password ---
		// wrong pay passwords today (pwdType 1)
		Codes.register("50054", r -> Codes.ok(Store.rec("errPwdNum", count(wallet(r.user()), "payErr"))));
		// set or change the pay password: oldPwd when one is set, firstPwd and secondPwd alike
		Codes.register("50042", r -> {
			JsonObject w = wallet(r.user());
			String first = Codes.plainPassword(r.str("firstPwd"));
			String second = Codes.plainPassword(r.str("secondPwd"));
			if (!first.matches("\\d{6}")) {
				return Codes.fail(501, "支付密码须为6位数字");
			}
			if (!first.equals(second)) {
				return Codes.fail(501, "两次输入的支付密码不一致");
			}
			String current = Request.text(w, "payPwd");
			if (!current.isEmpty()) {
				if (!current.equals(Codes.plainPassword(r.str("oldPwd")))) {
					return Codes.fail(501, "原支付密码错误");
				}
				bump(w, "modifyOk");
			}
			w.addProperty("payPwd", first);
			w.addProperty("payErr", 0);
			return Codes.ok(Store.rec("info", "支付密码设置成功"));
		});
		// check the old pay password before changing it: flag 1 right, 0 wrong (counted)
		Codes.register("50043", r -> {
			JsonObject w = wallet(r.user());
			if (count(w, "modifyErr") >= PAY_ERR_LIMIT) {
				return Codes.fail(501, "今天原密码输入错误次数过多，请明天再来");
			}
			boolean right = !Request.text(w, "payPwd").isEmpty()
					&& Request.text(w, "payPwd").equals(Codes.plainPassword(r.str("oldPwd")));
			if (!right) {
				bump(w, "modifyErr");
			}
			return Codes.ok(Store.rec("flag", right ? 1 : 0, "info", right ? "验证成功" : "原支付密码错误"));
		});
		// today's counts for changing the pay password: 2 wrong old passwords, 3 changes made; "2,3" both
		Codes.register("50056", r -> {
			JsonObject w = wallet(r.user());
			String type = r.str("pwdType");
			String number = "2,3".equals(type) ? count(w, "modifyErr") + "," + count(w, "modifyOk")
					: "3".equals(type) ? String.valueOf(count(w, "modifyOk")) : String.valueOf(count(w, "modifyErr"));
			return Codes.ok(Store.rec("number", number));
		});

		// --- bank cards ---
		// bind a card
		Codes.register("60005", r -> {
			JsonObject me = r.user();
			if (Store.table("bankCards").findBy("userId", me.get("id")) != null) {
				return Codes.fail(501, "您已绑定银行卡，请先解除绑定");
			}
			String acctNo = r.str("acctNo");
			if (!acctNo.matches("\\d{16}|\\d{19}")) {
				return Codes.fail(501, "银行卡号格式不正确");
			}
			if (r.str("bankId").isEmpty() || r.str("acctName").isEmpty() || r.str("cityName").isEmpty()) {
				return Codes.fail(501, "请填写完整的银行卡信息");
			}
			JsonObject card = Store.table("bankCards").insert(Store.rec("userId", me.get("id"), "bankId", r.str("bankId"),
					"bankName", r.str("bankName"), "acctName", r.str("acctName"), "acctNo", acctNo,
					"provinceName", r.str("provinceName"), "cityName", r.str("cityName"), "billId", r.str("billId"),
					"identification", r.str("identification"), "sts", 1, "stsName", "已绑定", "stsDate", Store.now()));
			card.add("relSeq", card.get("id"));
			card.add("acctId", card.get("id"));
			return Codes.ok(Store.rec("info", "银行卡绑定成功"));
		});
		// the bound card (content null when none)
		Codes.register("60006", r -> Codes.ok(Store.table("bankCards").findBy("userId", r.user().get("id"))));
		// unbind the card relSeq
		Codes.register("60007", r -> {
			JsonObject card = Store.table("bankCards").find(r.str("relSeq"));
			if (card == null || !same(card, "userId", r.user())) {
				return Codes.fail(501, "银行卡不存在");
			}
			Store.table("bankCards").delete(card.get("id"));
			return Codes.ok(Store.rec("info", "银行卡已解除绑定"));
		});

		// --- recharge (WeChat, UnionPay) and the payment result ---
		// a WeChat order for money (cents): kept unpaid, the app pay request comes back
		Codes.register("60096", r -> {
			JsonObject pay = payment(r.user(), "wechat", r.str("objType").isEmpty() ? "recharge" : "deposit",
					Long.parseLong(num(r.content(), "money")), "");
			String nonce = UUID.randomUUID().toString().replace("-", "");
			return Codes.ok(Store.rec("AppPayReqData", Store.rec("appid", "wx-stand-in", "partnerid", "stand-in",
					"prepayid", "prepay-" + pay.get("id").getAsLong(), "packageValue", "Sign=WXPay", "noncestr", nonce,
					"timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", nonce.substring(0, 16),
					"flowId", pay.get("id"))));
		});
		// a UnionPay order: kept unpaid, the transaction number comes back
		Codes.register("60091", r -> {
			JsonObject pay = payment(r.user(), "unionpay", r.str("objType").isEmpty() ? "recharge" : "deposit",
					Long.parseLong(num(r.content(), "money")), "");
			String tn = "tn" + pay.get("id").getAsLong() + System.currentTimeMillis();
			pay.addProperty("tn", tn);
			return Codes.ok(Store.rec("flowId", pay.get("id"), "tn", tn, "paymentIntf", Store.rec("flowId", pay.get("id"),
					"tn", tn, "txnAmt", pay.get("money"), "payChannel", "unionpay", "createDate", Store.now())));
		});
		// has the payment flowId been paid
		Codes.register("60090", r -> {
			JsonObject pay = Store.table("payments").find(r.str("flowId"));
			if (pay == null) {
				return Codes.fail(501, "支付记录不存在");
			}
			return Codes.ok(Store.rec("isPay", "paid".equals(Request.text(pay, "state")), "info",
					"paid".equals(Request.text(pay, "state")) ? "支付成功" : "支付未完成"));
		});

		// --- withdrawals ---
		// the withdrawal fee: none
		Codes.register("50069", r -> {
			r.user();
			JsonArray items = new JsonArray();
			items.add(Store.rec("type", "fee", "feeOrRate", "0", "lowestFee", "0", "highestFee", "0", "payChannel", "unionpay"));
			return Codes.ok(Store.rec("items", items, "count", 1, "numRows", 1, "page", 1, "totalNum", 1));
		});
		// apply for a withdrawal of txnAmt (cents) to the bound card: kept as applied, nothing is paid out
		Codes.register("50066", r -> {
			JsonObject me = r.user();
			JsonObject w = wallet(me);
			String refused = checkPayPassword(w, r.str("accPwd"));
			if (refused != null) {
				return Codes.ok(Store.rec("flag", "N", "err", refused));
			}
			long amount = Long.parseLong(num(r.content(), "txnAmt"));
			JsonObject card = Store.table("bankCards").findBy("userId", me.get("id"));
			if (card == null) {
				return Codes.ok(Store.rec("flag", "N", "err", "请先绑定银行卡"));
			}
			if (amount < WITHDRAW_MIN || amount > WITHDRAW_MAX) {
				return Codes.ok(Store.rec("flag", "N", "err", "提现金额超出限额"));
			}
			if (amount > Long.parseLong(num(w, "accountBalance"))) {
				return Codes.ok(Store.rec("flag", "N", "err", "余额不足"));
			}
			if (today("withdrawals", me, null) >= WITHDRAW_TIMES) {
				return Codes.ok(Store.rec("flag", "N", "err", "今天提现次数已用完"));
			}
			JsonObject wd = Store.table("withdrawals").insert(Store.rec("userId", me.get("id"), "txnAmt",
					String.valueOf(amount), "acctNo", Request.text(card, "acctNo"), "state", "applied", "createDate",
					Store.now()));
			wd.add("flowId", wd.get("id"));
			return Codes.ok(Store.rec("flag", "Y", "err", ""));
		});
		// the withdrawals still applied for
		Codes.register("50067", r -> {
			JsonObject me = r.user();
			List<JsonObject> rows = Store.table("withdrawals").filter(x -> same(x, "userId", me)
					&& "applied".equals(Request.text(x, "state")));
			List<JsonObject> items = new ArrayList<>();
			for (JsonObject x : rows) {
				items.add(Store.rec("flowId", x.get("flowId"), "txnAmt",
						String.format("%.2f", Long.parseLong(Request.text(x, "txnAmt")) / 100.0), "createDate",
						x.get("createDate")));
			}
			return Codes.ok(Store.rec("items", items, "count", items.size(), "numRows", items.size(), "page", 1,
					"totalNum", items.size()));
		});
		// cancel the withdrawal flowId
		Codes.register("50068", r -> {
			JsonObject wd = Store.table("withdrawals").findBy("flowId", r.str("flowId"));
			if (wd == null || !same(wd, "userId", r.user()) || !"applied".equals(Request.text(wd, "state"))) {
				return Codes.fail(501, "该提现申请不能取消");
			}
			wd.addProperty("state", "cancelled");
			return Codes.ok(Store.rec("info", "提现已取消"));
		});

		// --- paying an order or a person from the wallet ---
		// what an order asks to be paid: the car owner and the freight (cents), or the dealt freight
		Codes.register("50039", r -> {
			JsonObject order = Store.table("orders").findBy("orderId", r.str("orderId"));
			if (order == null) {
				order = Store.table("orders").find(r.str("orderId"));
			}
			if (order == null) {
				return Codes.fail(501, "订单不存在");
			}
			JsonObject payee = Store.table("users").find(order.get("carOwnerId"));
			JsonObject deal = Store.table("deals").findBy("orderId", r.str("orderId"));
			long fee = Math.round(Double.parseDouble(num(deal != null ? deal : order,
					deal != null ? "freightAccount" : "orderAccount")) * 100);
			JsonArray subjects = new JsonArray();
			subjects.add(Store.rec("subjects_id", "1", "subjects_name", "运费", "amountFee", fee));
			return Codes.ok(Store.rec("userName", payee == null ? "" : Request.text(payee, "linkMan"),
					"userPicture", payee == null ? "" : Request.text(payee, "userPicture"), "subjectIds", subjects));
		});
		// pay an order from the wallet (payMoney in cents, password)
		Codes.register("50038", r -> payFromWallet(r, "order", Math.round(Double.parseDouble(num(r.content(), "payMoney"))),
				r.str("orderId"), r.str("password"), r.str("payCode")));
		// pay a person (toBillId) from the wallet
		Codes.register("50053", r -> payFromWallet(r, "transfer", Math.round(Double.parseDouble(num(r.content(), "payMoney"))),
				r.str("toBillId"), r.str("password"), r.str("payCode")));
		// pay an order offline: kept unpaid
		Codes.register("60071", r -> {
			JsonObject me = r.user();
			long amount = Math.round(Double.parseDouble(num(r.content(), "balance")));
			if (amount <= 0) {
				return Codes.fail(501, "金额不能小于1分钱");
			}
			payment(me, "offline", "order", amount, num(r.content(), "orderId"));
			return Codes.ok(Store.rec("info", "线下支付申请已提交，等待对方确认"));
		});
		// the payee's name for a phone number
		Codes.register("110005", r -> {
			r.user();
			JsonObject u = Store.table("users").findBy("billId", r.str("billId"));
			if (u == null) {
				return Codes.fail(501, "该手机号未注册");
			}
			String name = Request.text(u, "linkMan");
			return Codes.ok(Store.rec("userName", name.isEmpty() ? Request.text(u, "billId") : name));
		});
		// the terms of a guaranteed deal on an order (information fee in cents, freight in yuan as typed)
		Codes.register("140013", r -> {
			JsonObject me = r.user();
			JsonObject deal = Store.table("deals").findBy("orderId", r.str("orderId"));
			JsonObject terms = Store.rec("orderId", r.str("orderId"), "userId", me.get("id"),
					"infoAccount", num(r.content(), "infoAccount"), "freightAccount", num(r.content(), "freightAccount"),
					"payWay", r.str("payWay"), "time", Store.now());
			if (deal == null) {
				Store.table("deals").insert(terms);
			} else {
				Store.table("deals").update(deal.get("id"), terms);
			}
			return Codes.ok(Store.rec("isOk", "Y", "content", "交易条款已确认"));
		});
		// pay the information (payInfoType 1) or empty-run fee of a deal from the wallet
		Codes.register("140014", r -> {
			JsonObject deal = Store.table("deals").findBy("orderId", r.str("orderId"));
			JsonObject order = Store.table("orders").findBy("orderId", r.str("orderId"));
			String field = "1".equals(r.str("payInfoType")) ? "infoAccount" : "emptyAccount";
			long amount = Long.parseLong(num(deal != null && deal.has(field) ? deal : order, field));
			JsonObject answer = payFromWallet(r, "dealFee", amount, r.str("orderId"), r.str("password"), r.str("payCode"));
			return answer;
		});
		// the empty-run fee of an order (cents)
		Codes.register("160023", r -> {
			JsonObject order = Store.table("orders").findBy("orderId", r.str("orderId"));
			return Codes.ok(Store.rec("emptyAccount", num(order, "emptyAccount")));
		});

		// --- guaranteed transfers ---
		// start one: the money would stay with the platform until the payer confirms; unpaid here
		Codes.register("160019", r -> {
			JsonObject me = r.user();
			JsonObject w = wallet(me);
			String refused = r.str("code").isEmpty() ? checkPayPassword(w, r.str("password")) : smsCode(me, Codes.plainPassword(r.str("code")));
			if (refused != null) {
				return Codes.fail(501, refused);
			}
			JsonObject payee = Store.table("users").findBy("billId", r.str("receivePhone"));
			if (payee == null) {
				return Codes.fail(501, "收款人未注册");
			}
			double yuan = Double.parseDouble(num(r.content(), "account")) / 100;
			JsonObject g = Store.table("guarantees").insert(Store.rec("payUserId", me.get("id"),
					"payName", Request.text(me, "linkMan"), "payPhone", Request.text(me, "billId"),
					"receiveUserId", payee.get("id"), "receiveName", Request.text(payee, "linkMan"),
					"receivePhone", r.str("receivePhone"), "accountDouble", yuan, "status", 0, "statusName", "待支付",
					"payInfoType", 1, "payOrReceive", 1, "channelType", "wallet", "createDate", Store.now(),
					"createTime", Store.now()));
			g.add("payInfoId", g.get("id"));
			payment(me, "wallet", "guarantee", Math.round(yuan * 100), String.valueOf(g.get("id").getAsLong()));
			return Codes.ok(Store.rec("isOk", "N", "info", "支付未完成"));
		});
		// my guaranteed transfers (feeType: empty all, else payInfoType), paged
		Codes.register("160020", r -> {
			JsonObject me = r.user();
			String feeType = r.str("feeType");
			List<JsonObject> rows = Store.table("guarantees").filter(x -> (same(x, "payUserId", me.get("id"))
					|| same(x, "receiveUserId", me.get("id")))
					&& (feeType.isEmpty() || feeType.equals(Request.text(x, "payInfoType"))));
			JsonObject page = page(rows, r, "page", "count");
			page.addProperty("totalNum", rows.size());
			return Codes.ok(page);
		});
		// the payer confirms (status 1), or asks for a refund (2) or the payee for the money (3)
		Codes.register("160021", r -> {
			JsonObject me = r.user();
			JsonObject g = Store.table("guarantees").find(r.str("payInfoId"));
			if (g == null) {
				return Codes.fail(501, "交易不存在");
			}
			boolean payer = same(g, "payUserId", me.get("id"));
			String status = r.str("status");
			if (!payer && !same(g, "receiveUserId", me.get("id")) || "1".equals(status) && !payer) {
				return Codes.ok(Store.rec("isOk", "N", "info", "无权操作"));
			}
			g.addProperty("status", Integer.parseInt(status));
			g.addProperty("statusName", "1".equals(status) ? "已确认付款" : "2".equals(status) ? "申请退款中" : "申请收款中");
			return Codes.ok(Store.rec("isOk", "Y", "info", "操作成功"));
		});

		// --- deposit ---
		// what a deposit tier (marginLevel 1 copper, 2 silver, 3 gold) still asks for (cents)
		Codes.register("160017", r -> {
			JsonObject me = r.user();
			String level = r.str("marginLevel");
			long tier = "1".equals(level) ? 50000 : "2".equals(level) ? 100000 : "3".equals(level) ? 200000 : -1;
			if (tier < 0) {
				return Codes.fail(501, "请选择保证金等级");
			}
			long due = tier - Long.parseLong(num(wallet(me), "marginBalance"));
			if (due <= 0) {
				return Codes.fail(501, "您已缴纳该等级保证金");
			}
			return Codes.ok(Store.rec("amount", String.valueOf(due)));
		});

		// --- insurance ---
		// apply for cargo insurance: kept waiting for the premium to be paid
		Codes.register("50047", r -> {
			JsonObject me = r.user();
			if (r.str("recognizeeName").isEmpty() || r.str("goodsName").isEmpty()) {
				return Codes.fail(501, "请填写完整的投保信息");
			}
			JsonObject c = r.content().deepCopy();
			JsonObject p = r.str("premiumId").isEmpty() ? null : Store.table("premiums").find(r.str("premiumId"));
			if (p != null && same(p, "userId", me.get("id")) && "2".equals(Request.text(p, "premiumSts"))) {
				Store.table("premiums").update(p.get("id"), c);
			} else {
				c.remove("premiumId");
				c.add("userId", me.get("id"));
				p = Store.table("premiums").insert(c);
				p.add("premiumId", p.get("id"));
				p.addProperty("applyDate", Store.now());
				p.addProperty("premiumNo", "");
			}
			p.addProperty("premiumSts", 2);
			p.addProperty("premiumStsName", "待支付");
			p.addProperty("pPayWay", 1);
			p.addProperty("pPayWayName", "钱包支付");
			p.addProperty("isAgainTrue", "N");
			return Codes.ok(Store.rec("premiumId", p.get("id"), "premium", num(p, "premium"), "info", "保单申请已提交"));
		});
		// my insurance applications of a type (2 waiting for payment, 1 insured, 3 failed), paged
		Codes.register("50046", r -> {
			JsonObject me = r.user();
			String type = r.str("type");
			List<JsonObject> rows = Store.table("premiums").filter(x -> same(x, "userId", me.get("id"))
					&& (type.isEmpty() || type.equals(Request.text(x, "premiumSts"))));
			List<JsonObject> items = new ArrayList<>();
			for (JsonObject p : rows) {
				items.add(Store.rec("premiumId", p.get("premiumId"), "applyDate", p.get("applyDate"),
						"goodsMoney", num(p, "insuredAmount"), "premiumMoney", num(p, "premium"), "goodsNumber",
						p.get("goodsNumber"), "recognizeeName", p.get("recognizeeName"), "isAgainTrue",
						p.get("isAgainTrue"), "premiumNo", p.get("premiumNo"), "premiumSts", p.get("premiumSts"),
						"premiumStsName", p.get("premiumStsName"), "pPayWay", p.get("pPayWay"), "pPayWayName",
						p.get("pPayWayName")));
			}
			return Codes.ok(page(items, r, "page", "count"));
		});
		// one application, the policy as it stands
		Codes.register("50048", r -> {
			JsonObject p = Store.table("premiums").find(r.str("premiumId"));
			if (p == null || !same(p, "userId", r.user())) {
				return Codes.fail(501, "保单不存在");
			}
			return Codes.ok(Store.rec("premiumId", p.get("premiumId"), "premiumNo", p.get("premiumNo"),
					"premiumStsName", p.get("premiumStsName"), "pPayWay", p.get("pPayWay"), "pPayWayName",
					p.get("pPayWayName"), "isAgainTrue", p.get("isAgainTrue"), "holderName", p.get("holderName"),
					"holderAddr", p.get("holderAdder"), "recognizeeName", p.get("recognizeeName"), "recognizeeAddr",
					p.get("recognizeeAddr"), "goodsMoney", num(p, "insuredAmount"), "premiumMoney", num(p, "premium"),
					"goodsName", p.get("goodsName"), "goodsWeight", p.get("goodsWeight"), "goodsNumber",
					p.get("goodsNumber"), "goodsType", p.get("goodsTypeNo"), "sourcePlace", p.get("sourcePlace"),
					"desPlace", p.get("desPlace"), "transportNo", Codes.name("TRANSPORT_TYPE", Request.text(p, "transportType")), "plateNumber",
					p.get("plateNumber"), "orderId", p.get("orderId"), "deliveryBegin", p.get("deliveryBegin"),
					"ratio", "0.400"));
		});
		// pay the premium (cents) of application premiumId from the wallet
		Codes.register("50049", r -> {
			JsonObject p = Store.table("premiums").find(r.str("premiumId"));
			if (p == null || !same(p, "userId", r.user())) {
				return Codes.fail(501, "保单不存在");
			}
			return payFromWallet(r, "insurance", Long.parseLong(num(r.content(), "premium")), r.str("premiumId"),
					r.str("password"), r.str("payCode"));
		});
	}

	// --- helpers ---

	/** The user's wallet, made empty (no pay password, nothing in it) on first use. */
	static JsonObject wallet(JsonObject user) {
		JsonObject w = Store.table("wallets").findBy("userId", user.get("id"));
		if (w == null) {
			w = Store.table("wallets").insert(Store.rec("userId", user.get("id"), "payPwd", "", "accountBalance", 0,
					"goldBalance", 0, "integralBalance", 0, "marginBalance", 0));
		}
		return w;
	}

	/**
	 * A wallet payment: the pay password (or an SMS code) is checked and wrong ones are counted; the
	 * payment is kept unpaid and answered unpaid (501), with the reason when it could not even start.
	 */
	private static JsonObject payFromWallet(Request r, String kind, long amount, String objId, String password,
			String payCode) {
		JsonObject me = r.user();
		JsonObject w = wallet(me);
		String refused = payCode.isEmpty() ? checkPayPassword(w, password) : smsCode(me, Codes.plainPassword(payCode));
		if (refused != null) {
			return Codes.fail(501, refused);
		}
		if (amount <= 0) {
			return Codes.fail(501, "支付金额不正确");
		}
		payment(me, "wallet", kind, amount, objId);
		if (amount > Long.parseLong(num(w, "accountBalance")) + Long.parseLong(num(w, "goldBalance"))) {
			return Codes.fail(501, "余额不足，支付未完成");
		}
		return Codes.fail(501, "支付未完成，请稍后查看支付结果");
	}

	/** null when the password is right; else why not (wrong ones count, five a day lock the wallet). */
	static String checkPayPassword(JsonObject w, String sent) {
		if (Request.text(w, "payPwd").isEmpty()) {
			return "请先设置支付密码";
		}
		if (count(w, "payErr") >= PAY_ERR_LIMIT) {
			return "支付密码输入错误次数超过5次，请明天再来";
		}
		if (!Request.text(w, "payPwd").equals(Codes.plainPassword(sent))) {
			int n = bump(w, "payErr");
			return n >= PAY_ERR_LIMIT ? "支付密码输入错误次数超过5次，请明天再来"
					: "支付密码错误，还可以输入" + (PAY_ERR_LIMIT - n) + "次";
		}
		w.addProperty("payErr", 0);
		return null;
	}

	/** null when the code is the last SMS code sent to the user; else why not. */
	private static String smsCode(JsonObject me, String code) {
		try {
			AccountCodes.checkSmsCode(Request.text(me, "billId"), code);
			return null;
		} catch (Codes.Failure e) {
			return e.getMessage();
		}
	}

	/** A payment asked for, kept unpaid. */
	private static JsonObject payment(JsonObject me, String channel, String kind, long money, String objId) {
		JsonObject pay = Store.table("payments").insert(Store.rec("userId", me.get("id"), "channel", channel, "kind",
				kind, "money", money, "objId", objId, "state", "unpaid", "time", Store.now()));
		pay.add("flowId", pay.get("id"));
		return pay;
	}

	/** A daily counter of the wallet: today's value, 0 on another day. */
	private static int count(JsonObject w, String name) {
		return today().equals(Request.text(w, name + "Day")) && w.has(name) ? w.get(name).getAsInt() : 0;
	}

	private static int bump(JsonObject w, String name) {
		int n = count(w, name) + 1;
		w.addProperty(name, n);
		w.addProperty(name + "Day", today());
		return n;
	}

	/** How many of the user's rows (of a kind, when given) were made today. */
	private static int today(String table, JsonObject me, String kind) {
		String day = today();
		return Store.table(table).filter(x -> same(x, "userId", me.get("id"))
				&& (Request.text(x, "time") + Request.text(x, "createDate")).startsWith(day)
				&& (kind == null || kind.equals(Request.text(x, "kind")))).size();
	}

	private static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	private static boolean same(JsonObject row, String field, JsonObject user) {
		return Store.same(row.get(field), user.get("id"));
	}

	private static boolean same(JsonObject row, String field, Object value) {
		return Store.same(row.get(field), value instanceof com.google.gson.JsonElement
				? ((com.google.gson.JsonElement) value).getAsString() : value);
	}

	/** A number field as text ("0" when missing), integral values without ".0". */
	private static String num(JsonObject o, String field) {
		String t = Request.text(o, field);
		if (t.isEmpty()) {
			return "0";
		}
		double d = Double.parseDouble(t);
		return d == Math.rint(d) ? String.valueOf((long) d) : t;
	}

	/** One page of rows: {items, numRows, count, page, totalNum, hasNext}. */
	private static JsonObject page(List<JsonObject> rows, Request r, String pageField, String countField) {
		int page = Math.max(1, (int) Double.parseDouble(num(r.content(), pageField)));
		int count = (int) Double.parseDouble(num(r.content(), countField));
		if (count <= 0) {
			count = rows.size();
		}
		int from = Math.min(rows.size(), (page - 1) * count);
		int to = Math.min(rows.size(), from + count);
		List<JsonObject> items = new ArrayList<>(rows.subList(from, to));
		return Store.rec("items", items, "numRows", items.size(), "count", items.size(), "page", page, "totalNum",
				rows.size(), "hasNext", to < rows.size());
	}
}
