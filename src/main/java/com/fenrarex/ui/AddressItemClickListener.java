/*
 * Handles a tap on one saved-address row by writing straight into AddDetailAddressActivity's
 * fields: it stores the row's trimmed text in idNameMap and splits it on spaces to fill the region
 * label and detail field. It then toggles the row as the only entry in idList, geocodes the text
 * and refreshes the address and POI lists. The activity owns all the state, and this listener
 * keeps only the row's id and holder.
 */
package com.fenrarex.ui;

import android.view.View;

class AddressItemClickListener implements View.OnClickListener {

    final AddDetailAddressActivity activity;
    private int position;
    private long id;
    private AddressViewHolder holder;

    public AddressItemClickListener(AddDetailAddressActivity activity, AddressViewHolder holder, int position, long id) {
        this.activity = activity;
        this.holder = holder;
        this.position = position;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        String address = holder.addressText.getText().toString().trim();
        activity.idNameMap.put(id, address);
        activity.lastText = activity.idNameMap.get(id);
        // For example, "A B C D" gives four parts, so "A B C" goes to the label and "D" to the
        // detail field; any parts after the fourth are dropped.
        String[] addressArr = activity.lastText.split(" ");
        if (addressArr.length == 3) {
            activity.selectAddressText.setText(addressArr[0] + " " + addressArr[1] + " " + addressArr[2]);
        } else if (addressArr.length < 3) {
            activity.selectAddressText.setText(addressArr[0] + " " + addressArr[1]);
        } else if (addressArr.length > 3) {
            activity.selectAddressText.setText(addressArr[0] + " " + addressArr[1] + " " + addressArr[2]);
            activity.detailAddressEdit.setText(addressArr[3]);
        }
        // A second tap on the selected row clears idList and both fields, undoing the text set
        // above; otherwise idList ends up holding only this id.
        if (activity.idList.contains(id)) {
            activity.idList.clear();
            holder.checkBox.setChecked(false);
            activity.selectAddressText.setText("");
            activity.detailAddressEdit.setText("");
        } else {
            if(addressArr.length <= 3)
                activity.detailAddressEdit.setText("");
            activity.idList.clear();
            activity.idList.add(id);
            holder.checkBox.setChecked(true);
        }
        activity.geocodeAddress(address);
        activity.addressAdapter.notifyDataSetChanged();
        activity.poiList.clear();
        activity.poiAdapter.notifyDataSetChanged();
    }
}
