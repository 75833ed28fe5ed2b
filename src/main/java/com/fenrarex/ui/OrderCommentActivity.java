/*
 * Lets a user rate each comment item of an order and add an optional note. initViews reads the
 * order id and user details from the extras, starts CommentCheckTask for that order and binds the
 * item list to CommentItemAdapter. The confirm button checks commentStatus and that every item has
 * a score. It then copies ratingScores into ratingItems, limits the text to 100 characters, shows
 * a progress dialog and starts CommentSubmitTask. Most state fields are package-visible, and the
 * adapter and tasks are each given the activity.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zx.traveler.R;
import com.zx.traveler.bean.CommentBean;
import com.zx.traveler.bean.CommentRatingItemBean;
import com.zx.traveler.bean.IsCommentBean;
import com.zx.traveler.bean.IsCommentItemBean;
import com.zx.traveler.bean.ListCommentInfoItemBean;
import com.zx.traveler.util.AppUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 填写评论
 */
public class OrderCommentActivity extends BaseActivity {
	String commentUser;
	private Button confirmButton;
	private ImageView backImage;
	private ListView commentList;
	String orderId;
	IsCommentBean isCommentBean;
	int userType;
	/**
	 * 评论列表项数据
	 */
List<ListCommentInfoItemBean> commentItems = new LinkedList<>();

	/**
	 * 评论项列表适配器
	 */
	CommentItemAdapter commentAdapter;
	/**
	 * 已点评项id和分数
	 */
	Map<String, Integer> ratingScores = new HashMap<String, Integer>();
	/**
	 * 点评项id和分数列表对象
	 */
	LinkedList<CommentRatingItemBean> ratingItems = new LinkedList<CommentRatingItemBean>();
	CommentBean commentBean;

	/**
	 * Starts as "N", which makes confirm refuse to submit until another value is set.
	 */
	String commentStatus = "N";
	EditText contentEdit;
	TextView contentText;
	final void onComplete() {
		new CommentListTask(this, this).execute();

	}

	private void loadOrderDetail(String orderId) {
		new CommentCheckTask(this, this, orderId).execute();
	}
	List<IsCommentItemBean> isCommentItems = new ArrayList<IsCommentItemBean>();
	private void initViews() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			commentUser = bundle.get("areCommentsUser").toString();
			orderId = bundle.getString("cmtOrderId");
			userType = bundle.getInt("userType", 0);
		}
		// Runs even when there are no extras, in which case orderId is still null.
		loadOrderDetail(orderId);
		backImage = (ImageView) findViewById(R.id.btn_left);
		confirmButton = (Button) findViewById(R.id.commentComfirmBtn);
		backImage.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		contentEdit = (EditText) findViewById(R.id.et_ordercomment_content);
		contentText = (TextView) findViewById(R.id.txt_ordercomment_content);
		commentList = (ListView) findViewById(R.id.comment_listView);
		commentAdapter =new CommentItemAdapter(this);
		commentList.setAdapter(commentAdapter);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:
			finish();
			break;
		case R.id.commentComfirmBtn:
			if ("N".equals(commentStatus)) {
				Toast.makeText(this, "您已经评论,不能再评论", Toast.LENGTH_SHORT).show();
				return;
			}
			// Each item must be scored. For example, 5 items with 4 scores show the unscored toast
			// and nothing is sent.
			if (ratingScores.size() < commentItems.size()) {
				AppUtil2.showToast("还有未评分项", AppUtil2.getContext());
				return;
			}
			// Cleared first so that repeated taps do not add the same items twice.
			ratingItems.clear();
			Iterator<String> keys = ratingScores.keySet().iterator();
			while (keys.hasNext()) {
				String key = keys.next();
				CommentRatingItemBean ratingItem = new CommentRatingItemBean();
				ratingItem.setCmtItemId(key);
				ratingItem.setCmtItemValue(ratingScores.get(key));
				ratingItems.add(ratingItem);
			}

			String content = contentEdit.getText().toString();
			// Up to 100 characters pass, and 101 or more are refused before any dialog is shown.
			if (content.length() > 100) {
				AppUtil2.showToast("点评内容过长，请简写", AppUtil2.getContext());
				return;
			}
			progressDialog = ProgressDialog.show(this, null, "正在提交评论...");
			// The user can cancel the dialog while the submit task runs.
			progressDialog.setCancelable(true);
			new CommentSubmitTask(this, this, content).execute();

			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_comment_activity);
		setHeader(Integer.valueOf(0), this, "发表评论", Integer.valueOf(0), null);
		initViews();
	}

	ProgressDialog progressDialog;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared lists once the screen is gone.
		commentItems.clear();
		ratingItems.clear();
	}

}
