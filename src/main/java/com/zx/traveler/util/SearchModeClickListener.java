/*
 * Click handler that, when openSearch is true, finishes existing search-mode index activities,
 * starts a new SearchMode_IndexActivity in a new task and finishes the login activities. In either
 * case it dismisses DialogUtil.boundPhoneDialog.
 */
package com.zx.traveler.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenrarex.ui.BaseActivity;
import com.fenrarex.ui.SearchMode_IndexActivity;

class SearchModeClickListener implements View.OnClickListener {
	private final boolean openSearch;

	private final Context context;

	SearchModeClickListener(boolean openSearch, Context context) {
		this.openSearch = openSearch;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		if (openSearch) {
			// 以搜索模式进入系统
			BaseActivity.finishSearchModeIndexActivities();

			Intent intent = new Intent(context, SearchMode_IndexActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);

			BaseActivity.finishLoginActivities();

		}

		DialogUtil.boundPhoneDialog.dismiss();
	}
}
