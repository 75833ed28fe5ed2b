/*
 * Backs a grid of address strings, showing each one as a text cell. A cell is grey by default and
 * turns orange when its text equals the selected address. In match mode the highlight also
 * requires the car content at the same index to have a source province, region and county equal to
 * the shared CityAddressBean's province, city and county text. setSelectedAddress and
 * setCarContents only change fields that the next bind reads, so the grid must be redrawn for them
 * to show. The car list is read with the same index as the address list.
 */
package com.zx.traveler.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.CityAddressBean;
import com.zx.traveler.bean.SelectCarContentItemBean;

import java.util.List;

public class AddressListAdapter extends BaseAdapter {
    private List<SelectCarContentItemBean> carContents;
    private Activity activity;
    private List<String> addresses;
    private String selectedAddress;
    private boolean matchLocation;
    private CityAddressBean cityAddress;
    private GridView gridView;

    public AddressListAdapter(Activity activity, List<String> list, String selectedAddress, GridView gridView, boolean match) {
        this.addresses = list;
        this.activity = activity;
        this.selectedAddress = selectedAddress;
        this.gridView = gridView;
        this.matchLocation = match;
        // Fields start out null inside a constructor, so this check always passes and the shared
        // instance is always fetched.
        if (this.cityAddress == null) {
            this.cityAddress = CityAddressBean.getInstance();
        }
    }

    public void setSelectedAddress(String selectedAddress) {
        this.selectedAddress = selectedAddress;
    }

    public void setCarContents(List<SelectCarContentItemBean> carContents) {
        this.carContents = carContents;
    }

    public int getCount() {
        return this.addresses.size();
    }

    /**
     * getItem and getItemId return null and 0 for every position, so a caller that needs a cell's
     * address must read it from the list it passed in.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        AddressViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new AddressViewHolder(this);
            convertView = View.inflate(this.activity, R.layout.activity_address_listview_item, null);
            viewHolder.addressView = (TextView) convertView.findViewById(R.id.addressTV);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AddressViewHolder) convertView.getTag();
        }

        // The cell is reset to grey first because a recycled cell may still be orange from the
        // position it showed before.
        viewHolder.addressView.setBackgroundResource(R.drawable.bg_grey_text);
        String address = this.addresses.get(position);
        viewHolder.addressView.setText(address);
        // Read without the negations: the selected address is non-null, non-empty and equal to
        // this cell's text. For example, with "A" selected, only the cell showing "A" can be
        // highlighted. Without match mode it turns orange at once.
        if (!(this.selectedAddress == null || "".equals(this.selectedAddress) || !this.selectedAddress.equals(address))) {
            if (!this.matchLocation) {
                viewHolder.addressView.setBackgroundResource(R.drawable.bg_orange_text);
            } else if (!(this.carContents == null || this.carContents.size() <= 0)) {
                // highlight only when the item's source matches the current city address
                SelectCarContentItemBean carContent = this.carContents.get(position);
                // All three levels must match. A cell whose province and city match but whose
                // county differs stays grey even though its text equals the selected address.
                if (carContent.getSourceProvinceName().equals(this.cityAddress.getProvinceText()) && carContent.getSourceRegionName().equals(this.cityAddress.getCityText()) && carContent.getSourceCountyName().equals(this.cityAddress.getCountyText())) {
                    viewHolder.addressView.setBackgroundResource(R.drawable.bg_orange_text);
                }
            }
        }
        return convertView;
    }
}
