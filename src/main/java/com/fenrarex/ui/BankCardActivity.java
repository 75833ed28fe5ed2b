/*
 * Lists the user's bound bank cards. It keeps a map from bank code strings to icon drawables and a
 * bank-type map read from ConfigStore under "BANK_TYPE". Every onResume, including the first one
 * after onCreate, shows the loading frame, empties boundCards and starts BankCardTask. pageState
 * picks the visible frame as in the other list screens, and tapping the error frame retries.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.zx.traveler.R;
import com.zx.traveler.bean.BoundBankCardContentBean;
import com.zx.traveler.data.ConfigStore;
import com.zx.traveler.util.AppUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BankCardActivity extends BaseActivity{
	private ListView listView;
	private FrameLayout errorPage;
	private FrameLayout loadingPage;
	private FrameLayout emptyPage;
	private ConfigStore prefs;
	BankCardAdapter adapter;
	HashMap<String, String> bankTypes;
	List<BoundBankCardContentBean> boundCards;
	
	int pageState = 0;
	/**
	 * Keys are compared as strings, so leading zeros matter: "04012900" matches but "4012900" does
	 * not, and HashMap.get returns null for codes that are not mapped.
	 */
	HashMap<String, Integer> bankIcons = null;
	/**
	 * Fills 16 code-to-icon entries; it runs in onCreate before the views are bound.
	 */
	private void onComplete() {
		bankIcons = new HashMap<String, Integer>();
		bankIcons.put("102", R.drawable.bank_102);
		bankIcons.put("103", R.drawable.bank_103);
		bankIcons.put("104", R.drawable.bank_104);
		bankIcons.put("105", R.drawable.bank_105);
		
		bankIcons.put("301", R.drawable.bank_301);
		bankIcons.put("302", R.drawable.bank_302);
		bankIcons.put("303", R.drawable.bank_303);
		bankIcons.put("304", R.drawable.bank_304);
		
		bankIcons.put("305", R.drawable.bank_305);
		bankIcons.put("306", R.drawable.bank_306);
		bankIcons.put("307", R.drawable.bank_307);
		bankIcons.put("308", R.drawable.bank_308);
		
		bankIcons.put("310", R.drawable.bank_310);
		bankIcons.put("403", R.drawable.bank_403);
		bankIcons.put("04012900", R.drawable.bank_04012900);
		bankIcons.put("04031000", R.drawable.bank_04031000);
	}
	/**
	 * pageState 0 or 1 shows loading, 3 shows error, 4 shows empty and 5 shows the list; other
	 * values hide all four.
	 */
	final void updatePageState(){
		loadingPage.setVisibility(pageState == 0 || pageState == 1 ? View.VISIBLE : View.INVISIBLE);
		errorPage.setVisibility(pageState == 3 ? View.VISIBLE : View.INVISIBLE);
		emptyPage.setVisibility(pageState == 4 ? View.VISIBLE : View.INVISIBLE); 
		listView.setVisibility(pageState == 5 ? View.VISIBLE : View.INVISIBLE); 
	}
	private void loadCards() {
		
		new BankCardTask(this, this).start3();

	}
	private void initViews() {
		errorPage = (FrameLayout)findViewById(R.id.pageError); 
		loadingPage = (FrameLayout)findViewById(R.id.pageLoading); 
		emptyPage = (FrameLayout)findViewById(R.id.pageEmpty);
		listView = (ListView)findViewById(R.id.listview);
		adapter = new BankCardAdapter(this);
		listView.setAdapter(adapter);
		
		errorPage.setOnClickListener(this);
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pageError:
			pageState = 1;
			updatePageState();
			loadCards();
			break;
		case R.id.btn_left_ll:	
		case R.id.btn_left:		
			this.finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_card);
		setHeader(0, this, AppUtil2.getString2(R.string.bank_card), 0, null);	 
		 onComplete(); 
		 	// Created in onCreate so the onResume that follows can clear it.
		 	boundCards = new ArrayList<BoundBankCardContentBean>();
		 	prefs = ConfigStore.getInstance(this);
			bankTypes = prefs.getMap("BANK_TYPE");
			// onResume runs after onCreate, so the adapter exists by the time onResume notifies
			// it.
			initViews();
	}
	@Override
	protected void onResume() {
			// Each return to this screen reloads from scratch: the list is emptied and redrawn
			// before the new request starts.
			pageState = 1;
			updatePageState();
			boundCards.clear();
			adapter.notifyDataSetChanged();
			loadCards(); 
		
	        super.onResume();
		}
}
