package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.zx.traveler.R;
import com.zx.traveler.ui.fragment.AppriseListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.service.Store;

/** Ratings: the shipper rates the driver after a finished order; the driver reads his ratings and credit. */
public class OrdersRatingTest extends OrdersTestBase {

	private JsonObject finishedOrder() throws Exception {
		JsonObject order = orderTruck();
		step(order, shipper, "1");
		step(order, shipper, "2");
		step(order, driver, "arrive");
		step(order, shipper, "3");
		return order;
	}

	private OrderCommentActivity rating(JsonObject order) {
		signInAs(shipper);
		Intent in = intent(OrderCommentActivity.class);
		in.putExtra("areCommentsUser", driver.get("id").getAsString());
		in.putExtra("cmtOrderId", order.get("id").getAsString());
		in.putExtra("userType", 1);
		OrderCommentActivity a = start(OrderCommentActivity.class, in);
		waitFor(() -> rows(a, R.id.comment_listView) == 3);
		return a;
	}

	private static void rate(OrderCommentActivity a, int row, float stars) {
		ListView list = (ListView) a.findViewById(R.id.comment_listView);
		View v = list.getAdapter().getView(row, null, list);
		((RatingBar) v.findViewById(R.id.rb_comment_itemgrade)).setRating(stars);
	}

	/** Rates every item (5, 4, 4), writes a comment and sends it. */
	private static void rateTheDriver(OrderCommentActivity a) {
		rate(a, 0, 5);
		rate(a, 1, 4);
		rate(a, 2, 4);
		type(a, R.id.et_ordercomment_content, "准时送达，服务好");
		click(a, R.id.commentComfirmBtn);
		waitFor(a::isFinishing);
	}

	@Test
	public void theShipperRatesTheDriverWhoThenReadsItWithHisCredit() throws Exception {
		JsonObject order = finishedOrder();
		OrderCommentActivity a = rating(order);
		rateTheDriver(a);
		JsonObject given = Store.table("comments").all().get(0);
		assertEquals(4, given.get("cmtGrade").getAsInt());
		assertEquals(driver.get("id").getAsLong(), given.get("areCommentsUser").getAsLong());

		// the driver's rating screen (from his home screen) lists it as a rating of him as car owner
		signInAs(driver);
		AppraiseAllInfoManagerActivity ratings = start(AppraiseAllInfoManagerActivity.class,
				intent(AppraiseAllInfoManagerActivity.class));
		waitFor(() -> listed(ratings) == 1);
		// and his credit (from his personal centre) counts the finished order and the good rating
		MyAppraiseManagerActivity credit = start(MyAppraiseManagerActivity.class, intent(MyAppraiseManagerActivity.class));
		waitFor(() -> !"0".equals(textIn(credit, R.id.totalMarkTV)));
	}

	@Test
	public void theRatingsIGaveAreListedWithTheirComments() throws Exception {
		OrderCommentActivity a = rating(finishedOrder());
		rateTheDriver(a);
		AppraiseManagerActivity given = start(AppraiseManagerActivity.class, intent(AppraiseManagerActivity.class));
		waitFor(() -> rows(given, R.id.myXlistview) == 1);
		assertEquals("准时送达，服务好", text(row(given, R.id.myXlistview, 0), R.id.appriseTV));
	}

	@Test
	public void theDriversRatingsStayHisWhenTheScreenIsRecreated() throws Exception {
		rateTheDriver(rating(finishedOrder()));
		Intent in = intent(AppraiseListManagerActivity.class);
		in.putExtra("areCommentsUser", driver.get("id").getAsString());
		in.putExtra("commentClass", 1);
		// as after a rotation: the system restores the pages, the screen does not build them
		AppraiseListManagerActivity a = Robolectric.buildActivity(AppraiseListManagerActivity.class, in).setup().recreate().get();
		waitFor(() -> listed(a) == 1);
		// and the credit page counts his finished order and good rating
		waitFor(() -> !"0".equals(textIn(a, R.id.totalMarkTV)));
	}

	private static int listed(android.app.Activity a) {
		ListView list = (ListView) a.getWindow().getDecorView().findViewById(R.id.noSrcollView);
		return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	@Test
	public void everyItemMustBeRatedAndAnOrderOnlyOnce() throws Exception {
		JsonObject order = finishedOrder();
		OrderCommentActivity a = rating(order);
		rate(a, 0, 5);
		click(a, R.id.commentComfirmBtn);
		assertEquals("还有未评分项", toast());
		assertEquals(0, Store.table("comments").size());

		rate(a, 1, 3);
		rate(a, 2, 3);
		click(a, R.id.commentComfirmBtn);
		waitFor(() -> Store.table("comments").size() == 1);
		OrderCommentActivity again = start(OrderCommentActivity.class, a.getIntent());
		waitFor(() -> "N".equals(again.commentStatus) && rows(again, R.id.comment_listView) == 3);
		click(again, R.id.commentComfirmBtn);
		assertEquals("您已经评论,不能再评论", toast());
	}

	/** A view anywhere in the screen, fragments included. */
	private static String textIn(android.app.Activity a, int id) {
		android.widget.TextView v = (android.widget.TextView) a.getWindow().getDecorView().findViewById(id);
		return v == null ? "0" : v.getText().toString();
	}

	@Test
	public void pullingTheRatingsHeaderReloadsThem() throws Exception {
		rateTheDriver(rating(finishedOrder()));
		signInAs(driver);
		AppraiseAllInfoManagerActivity ratings = start(AppraiseAllInfoManagerActivity.class,
				intent(AppraiseAllInfoManagerActivity.class));
		waitFor(() -> listed(ratings) == 1);
		JsonObject another = Store.table("comments").all().get(0).deepCopy();
		another.remove("id");
		Store.table("comments").insert(another);

		AppriseListFragment tab = (AppriseListFragment) ratings.viewPager.getAdapter().instantiateItem(ratings.viewPager, 1);
		tab.onPullChanged(null);
		waitFor(100, () -> listed(ratings) >= 2);
		settle();
		assertEquals(2, listed(ratings));
	}
}
