/*
 * Binds each BeltabexUser in the caller's list to a row that shows the name and an add icon,
 * alternating the background colour between even and odd positions. Tapping the icon passes the
 * row's position to the AdapterClickListener given at construction. The adapter reads the caller's
 * list directly, so changes to that list appear once the caller notifies the adapter.
 */
package com.beltabex.mobicomkit.uiwidgets.conversation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltabex.mobicomkit.uiwidgets.R;
import com.beltabex.mobicomkit.uiwidgets.conversation.interfaces.AdapterClickListener;
import com.beltabex.mobicomkit.uiwidgets.conversation.model.BeltabexUser;

import java.util.List;

public class AddUserInGroupAdapter extends RecyclerView.Adapter<AddUserInGroupAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * This is the caller's list, not a copy. Both getItemCount and binding read it live.
     */
    private List<BeltabexUser> removedUsersList;
    private AdapterClickListener adapterClickListener;


    public AddUserInGroupAdapter(Context context, List<BeltabexUser> removedUsersList, AdapterClickListener adapterClickListener) {
        this.mContext = context;
        this.adapterClickListener = adapterClickListener;
        this.removedUsersList = removedUsersList;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.add_participant_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Rows alternate colours: position 0 is white, 1 uses colorAlternate, 2 is white again,
        // and so on.
        if (position % 2 == 0) {
            holder.llParent.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
        } else {
            holder.llParent.setBackgroundColor(mContext.getResources().getColor(R.color.colorAlternate));
        }
        // A null name shows as empty text, not as the name the recycled holder last displayed.
        if (removedUsersList.get(position).getName() != null) {
            holder.tvUserName.setText(removedUsersList.get(position).getName());
        } else {
            holder.tvUserName.setText("");
        }
        holder.addMember.setImageResource(R.drawable.ic_add_participant);
        // The listener is replaced on every bind and captures the position being bound now, so a
        // recycled holder reports its new row rather than an old one.
        holder.addMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return removedUsersList.size();
    }

    /**
     * Looks up the row's views once per inflated row, so binding does not search the layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvUserName;
        private ImageView addMember;
        private LinearLayout llParent;

        MyViewHolder(View view) {
            super(view);
            llParent = view.findViewById(R.id.llParent);
            tvUserName = view.findViewById(R.id.tvUserName);
            addMember = view.findViewById(R.id.addMember);
        }
    }
}
