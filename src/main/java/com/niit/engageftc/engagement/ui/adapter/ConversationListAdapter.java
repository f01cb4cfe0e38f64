package com.niit.engageftc.engagement.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.niit.engageftc.engagement.R;
import com.niit.engageftc.engagement.ui.interfaces.ConversationAdapterClickListener;
import com.niit.engageftc.engagement.ui.model.StudentResponseData;

import java.util.List;

/**
 * Adapter with logic to load the list of conversations data.
 **/
public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.MyViewHolder> {
    /**
     * The list is held by reference, so changes made to it by the caller show here after a notify
     * call.
     */
    private Context mContext;
    private List<StudentResponseData> mList;
    private ConversationAdapterClickListener mListener;

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView header, count;
        RelativeLayout parentLayout;

        MyViewHolder(View view) {
            super(view);
            header = view.findViewById(R.id.header);
            count = view.findViewById(R.id.count);
            parentLayout = view.findViewById(R.id.cardLayout);
        }
    }

    /**
     * Constructor to save all the values.
     *
     * @param mContext  - Activity context for binding.
     * @param mList     - List of items to show in list.
     * @param mListener - Clicklistener to get the item clicked.
     */
    public ConversationListAdapter(Context mContext, List<StudentResponseData> mList, ConversationAdapterClickListener mListener) {
        this.mContext = mContext;
        this.mList = mList;
        this.mListener = mListener;
    }

    /**
     * Logic to set the inflater for viewholder.
     * @param parent ViewGroup
     * @param viewType int
     * @return MyViewHolder
     */
    @Override
    @NonNull
    public ConversationListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_list_item, parent, false);
        return new ConversationListAdapter.MyViewHolder(view);
    }

    /**
     * Logic to set the data for rows.
     * @param holder MyViewHolder
     * @param position int
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // A null entry is allowed. It shows an empty header and no badge, and the row is still
        // clickable and passes null to the listener.
        final StudentResponseData student = mList.get(position);
        if (student != null) {
            holder.header.setText(student.getName());
            int count = student.getStudentChatCount();
            // The badge shows only for a positive count. INVISIBLE keeps the badge's space, so the
            // header does not shift between rows.
            if (count > 0) {
                holder.count.setVisibility(View.VISIBLE);
                // Concatenating with "" makes a String. setText(int) would treat the number as a
                // string resource id.
                holder.count.setText("" + count);
            } else {
                holder.count.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.header.setText("");
            holder.count.setVisibility(View.INVISIBLE);
        }
        // The listener is set again on every bind so that it captures this position's item after
        // the view is recycled.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, clicks are ignored.
                if (mListener != null) {
                    mListener.onItemClick(student);
                }
            }
        });
    }

    /**
     * To get the size of the list.
     * @return int
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }
}
