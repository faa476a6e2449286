/*
 * Shows one row per map input tip with its name and district, and passes a click on a row to the
 * listener set through setAddressInterface, along with the tip that was clicked.
 */
package com.sx.gymlink.ui.venue.search;

import android.content.Context;
import android.view.View;

import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

public class AddressAdapter extends BaseQuickAdapter<Tip> {

    AddressInterface addressInterface;

 public void setAddressInterface(AddressInterface addressInterface){
     this.addressInterface=addressInterface;
 }
    public AddressAdapter(Context context) {
        // The list starts with no data. Rows appear only after the owner supplies a list, and each
        // row is inflated from the address item layout.
        super(context, R.layout.item_address, null);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Tip tipResult) {
         baseViewHolder.setText(R.id.tv_venue_name,tipResult.getName())
                 .setText(R.id.tv_venue_location,tipResult.getDistrict())
                 .setOnClickListener(R.id.venue_base,new NoDoubleClickListener() {
                     @Override
                     public void onNoDoubleClick(View view) {
                         // setAddressInterface must be called before any row is clicked, because
                         // this handler calls the listener without a null check.
                         addressInterface.addressClick(tipResult);
                     }
                 });


         }


    public interface AddressInterface{
        void addressClick(Tip tipResult);
    }
}
