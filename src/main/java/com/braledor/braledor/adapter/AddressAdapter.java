/*
 * Lists shipping addresses from AddressBean rows and puts section titles above the first rows. Row
 * taps and edit-button taps go to an AddressActionListener. showDefaultLabel decides whether the
 * first row is titled as the default address.
 */
package com.braledor.braledor.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braledor.braledor.R;
import com.braledor.braledor.mode.AddressBean;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressBean,BaseViewHolder>  {

    AddressActionListener listener;

    /**
     * Read on every bind, so a change only affects rows bound afterward; visible rows keep their
     * titles until the list is refreshed.
     */
    boolean showDefaultLabel=false;

    public AddressAdapter(List<AddressBean> list, AddressActionListener listener) {
        super(R.layout.item_address, list);
        this.listener=listener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final AddressBean item) {
        // Titles depend on the row's adapter position. With the flag set, row 0 gets the
        // default-address title and row 1 the other-addresses title; without it, only row 0 is
        // titled. Every other row hides the title because a recycled view may still show one.
        int position=holder.getAdapterPosition();
        TextView tv= holder.getView(R.id.tv_title);
        if(position==0){
                 if(showDefaultLabel){
                     tv.setText("默认收货地址");
                     tv.setVisibility(View.VISIBLE);
                 }else {
                     tv.setText("其他收货地址");
                     tv.setVisibility(View.VISIBLE);
                 }
        }else if(position==1){
            if(showDefaultLabel){
                tv.setText("其他收货地址");
                tv.setVisibility(View.VISIBLE);
            }else {
                tv.setVisibility(View.GONE);
            }
        }else {
            tv.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_phone,item.getMobile())
                .setText(R.id.tv_name,item.getConsignee())
                .setText(R.id.tv_address,item.getProvince() + item.getCity() + item.getDistrict() + item.getAddress());
             // The selection callback gets the id and the same concatenated address text that the
             // row displays.
             holder.getView(R.id.ll_address_border).setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     if(listener!=null) listener.onSelected(item.getAddress_id(),item.getProvince() + item.getCity() + item.getDistrict() + item.getAddress());
                 }
             });
        holder.getView(R.id.bt_editor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position is read at click time, so it reflects the row's current place after
                // insertions or removals.
                if(listener!=null) listener.onEditClick(item,holder.getAdapterPosition());
            }
        });
    }

    public void setShowDefaultLabel(boolean b){
        showDefaultLabel=b;
    }



    public  interface AddressActionListener{
        void onEditClick(AddressBean address,int poistion);
        void onSelected(String id,String address);
    }
}
