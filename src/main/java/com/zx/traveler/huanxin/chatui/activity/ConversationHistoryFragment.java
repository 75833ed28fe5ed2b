/*
 * Shows chat conversations in a list, newest first. loadConversations reads every conversation
 * from the chat manager and keeps those that have messages and whose partner is in the local user
 * store. It sorts them by last message time. The adapter is built on the conversations list, so
 * refresh clears and refills that same list in place and then notifies the adapter. The list view,
 * adapter and listeners are set up only when the store holds at least one user.
 */
package com.zx.traveler.huanxin.chatui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.zx.traveler.R;
import com.zx.traveler.bean.HuanXinUser;
import com.zx.traveler.huanxin.chatui.adapter.ChatHistoryAdapter;
import com.zx.traveler.huanxin.chatui.db.UserDataStore;
import com.zx.traveler.util.AppUtil2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class ConversationHistoryFragment extends Fragment {
	/**
	 * Users from the local store, keyed by username. They filter conversations here and supply the
	 * nick and avatar when an item is clicked.
	 */
	Map<String, HuanXinUser> users;
	protected UserDataStore userStore;
	ChatHistoryAdapter adapter;
	InputMethodManager inputMethodManager;

	/**
	 * Backing list handed to the adapter. It is cleared and refilled but never replaced, so the
	 * adapter always sees the same list object.
	 */
	private List<EMConversation> conversations = new ArrayList<EMConversation>();
	private ListView listView;
	/**
	 * Last value passed to onHiddenChanged; onResume skips the reload while it is true.
	 */
	private boolean hidden;

	private void sortConversations(List<Pair<Long, EMConversation>> paramList) {
		ConversationTimeComparator timeComparator = new ConversationTimeComparator(this);
		Collections.sort(paramList, timeComparator);
	}

	private List<EMConversation> loadConversations() {
		Hashtable<String, EMConversation> localHashtable = EMChatManager
				.getInstance().getAllConversations();
		ArrayList<Pair<Long, EMConversation>> localArrayList = new ArrayList<Pair<Long, EMConversation>>();
		// Iterates while holding the table's lock, so other code synchronizing on the same table
		// cannot change it during the loop.
		synchronized (localHashtable) {
			for (EMConversation conversation : localHashtable.values()) {
				// Conversations with no messages are dropped, so getLastMessage below is only
				// called on conversations that have at least one message.
				if (conversation.getAllMessages().size() == 0) {
					continue;
				}
				// Only partners found in the local user store are listed.
				if (!this.users.containsKey(conversation.getUserName())) {
					continue;
				}
				// The last message time is captured here as the sort key, so the order reflects
				// the moment of loading.
				Pair<Long, EMConversation> localPair = new Pair<Long, EMConversation>(
						Long.valueOf(conversation.getLastMessage().getMsgTime()),
						conversation);
				localArrayList.add(localPair);
			}
		}
		// A sort failure is only logged, and the conversations are still returned.
		try {
			sortConversations(localArrayList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ArrayList<EMConversation> sortedConversations = new ArrayList<EMConversation>();
		for (Pair<Long, EMConversation> sortableConversation : localArrayList) {
			sortedConversations.add(sortableConversation.second);
		}
		return sortedConversations;
	}

	/**
	 * Reloads from the chat manager. The adapter is notified only once it exists, which is after
	 * onActivityCreated found stored users.
	 */
	public void refresh() {
		this.conversations.clear();
		this.conversations.addAll(loadConversations());
		if (this.adapter != null)
			this.adapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityCreated(Bundle paramBundle) {
		super.onCreate(paramBundle);
		this.inputMethodManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		userStore = new UserDataStore(AppUtil2.getContext());
		this.users = this.userStore.getAllUsers();
		// With no stored users, nothing is loaded and no adapter or listeners are attached. Later
		// refresh calls then only refill the backing list.
		if (users.size() > 0) {
			this.conversations.addAll(loadConversations());
			this.listView = ((ListView) getView().findViewById(R.id.list));
			this.adapter = new ChatHistoryAdapter(getActivity(), 1,
					this.conversations);
			this.listView.setAdapter(this.adapter);
			this.listView
					.setOnItemClickListener(new ConversationItemClickListener(
							this));
			this.listView.setOnTouchListener(new SoftInputHideTouchListener(
					this));
		}
	}

	public View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		return paramLayoutInflater.inflate(
				R.layout.fragment_conversation_history, paramViewGroup, false);
	}

	@Override
	public void onHiddenChanged(boolean paramBoolean) {
		super.onHiddenChanged(paramBoolean);
		this.hidden = paramBoolean;
		// Becoming visible reloads the list.
		if (!paramBoolean)
			refresh();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Skips the reload while hidden; onHiddenChanged reloads when the fragment is shown again.
		if (!this.hidden)
			refresh();
	}

}
