/*
 * Shows a grid of nearby-service icons and opens the matching screen for each tap. onCreate loads
 * the names array before onComplete binds the grid, because IconGridAdapter pairs names with
 * iconResIds by position. onItemClick reads the same names. Positions 0 to 7 open the nearby map
 * searching by that entry's name, 8 opens weather search, and 9 and 10 run their click tasks
 * through an AuthGate check.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zx.traveler.R;
import com.zx.traveler.adapter.IconGridAdapter;
import com.zx.traveler.action.AuthGate;
import com.zx.traveler.ui.map.MyNearbyMapActivity;
import com.zx.traveler.util.AppUtil2;

import java.util.Objects;

/**
 * 我的周边
 * 
 */
public class NeiBerHuActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Order must match the neighbouring_names array and the cases in onItemClick. The 11 entries
	 * cover positions 0 to 10.
	 */
	private static final int[] iconResIds = new int[] { R.drawable.my_vicinity_road,
			R.drawable.my_vicinity_gas, R.drawable.my_vicinity_repair,
			R.drawable.my_vicinity_hotel, R.drawable.my_vicinity_wuliu,
			R.drawable.my_vicinity_bank, R.drawable.my_vicinity_mall,
			R.drawable.my_vicinity_stop,R.drawable.my_vicinity_tq,
			R.drawable.my_vicinity_phz,R.drawable.my_vicinity_name};
	String[] names;
	private GridView gridView;
	private IconGridAdapter adapter;

	private void onComplete() {
		this.gridView = ((GridView) findViewById(R.id.neighbouringGV));
		this.adapter = new IconGridAdapter(this, this.names,
				iconResIds, false);
		this.gridView.setAdapter(this.adapter);
		this.gridView.setOnItemClickListener(this);
		this.gridView.setOnTouchListener(new NeiBerHuTouchListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_neiberh);
		// Must run before onComplete, since the adapter and onItemClick both read names.
		this.names = AppUtil2.getStringArray2(R.array.neighbouring_names);
		setHeader(Integer.valueOf(0), this, getString(R.string.neighbouring),
				Integer.valueOf(0), null);
		onComplete();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (position) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
			Intent intent = new Intent(this, MyNearbyMapActivity.class);
			// For example, tapping position 3 sends names[3] as the map search key, with
			// isDisStation false.
			intent.putExtra("key", this.names[position]);
			intent.putExtra("isDisStation", false);
			startActivity(intent);
			break;
		case 8:
			startActivity(new Intent(this, SeachWeatherActivity.class));
			break;
		case 9:
			// The same gate is given to the task and then runs the check with the tapped position,
			// so the task only starts through checkAndRun.
			AuthGate gate = new AuthGate();
			gate.checkAndRun(new DisStationClickTask(this,
					Objects.requireNonNull(gate), position), position, this);
			break;
		case 10:
            AuthGate gate2 = new AuthGate();
            gate2.checkAndRun(new BlackListClickTask(this, Objects
                    .requireNonNull(gate2)), position, this);
            break;
        // Positions past 10 do nothing.
        default:
			break;
		}
	}
}
