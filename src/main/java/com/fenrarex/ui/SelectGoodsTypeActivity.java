/*
 * Shows the common goods-type list. onCreate inflates the layout, sets the header, finds the
 * expandable list and starts a GoodsTypeTask bound to this activity to load it. Both back buttons
 * open ApplyInsuranceNewActivity with the stored position and close this screen.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.zx.traveler.R;
import com.zx.traveler.bean.GoodsTypeContentTotalBean;

import java.util.List;

/**
 * 常用品名类型页面
 */
public class SelectGoodsTypeActivity extends BaseActivity {

	private final int requestCode = 104;
	ExpandableListView expandableListView;  //常用品名类型
	List<GoodsTypeContentTotalBean> goodsTypes;  //所有数据
	/**
	 * Sent under the "position" extra whenever either back button is pressed; it stays 2 unless
	 * something assigns it.
	 */
	int position=2;   //返回上一界面传回的位置
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_type);
		setHeader(0,this, getString(R.string.select_goods_type), 0, null);
		expandableListView = (ExpandableListView) findViewById(R.id.elv_common_num);
		//加载数据
		onComplete();	
	}

	@Override
	public void onClick(View widget){
		switch (widget.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:
			Intent i=new Intent(SelectGoodsTypeActivity.this,ApplyInsuranceNewActivity.class);
			i.putExtra("position",position);
			startActivity(i);
			finish();
			break;
		default:
			break;
		}
	}
	private void onComplete(){
		new GoodsTypeTask(this,this).start();
	}
	
	
}
