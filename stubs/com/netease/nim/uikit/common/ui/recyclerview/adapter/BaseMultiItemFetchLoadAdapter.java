// Stand-in for the NetEase IM UIKit (chat screens): the chat list's adapter. A text message is
// drawn as text; a message whose attachment class has a registered view holder is drawn by a new
// instance of that holder. Incoming messages sit on the left, outgoing ones on the right.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class BaseMultiItemFetchLoadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static class Holder extends RecyclerView.ViewHolder {
        final LinearLayout row;
        final View bubble;
        final MsgViewHolderBase item;

        Holder(LinearLayout row, MsgViewHolderBase item) {
            super(row);
            this.row = row;
            this.item = item;
            bubble = item == null ? new TextView(row.getContext()) : item.createView(row);
            row.addView(bubble);
        }
    }

    private final List<IMMessage> data = new ArrayList<>();
    private final List<Class<? extends MsgViewHolderBase>> itemTypes = new ArrayList<>();

    public void setNewData(List<IMMessage> messages) {
        data.clear();
        data.addAll(messages);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MsgViewHolderBase> type = NimUIKit.getMsgItemViewHolder(data.get(position).getAttachment());
        if (type == null) {
            return 0;
        }
        if (!itemTypes.contains(type)) {
            itemTypes.add(type);
        }
        return itemTypes.indexOf(type) + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        MsgViewHolderBase item = null;
        if (viewType > 0) {
            try {
                item = itemTypes.get(viewType - 1).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        Holder holder = new Holder(row, item);
        if (item == null) {
            holder.bubble.setPadding(pad, pad, pad, pad);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        IMMessage message = data.get(position);
        boolean incoming = message.getSessionId().equals(message.getFromAccount());
        holder.row.setGravity(incoming ? Gravity.START : Gravity.END);
        if (holder.item == null) {
            holder.bubble.setBackgroundColor(incoming ? 0xFFFFFFFF : 0xFFC8E6C9);
            ((TextView) holder.bubble).setText(message.getContent());
        } else {
            holder.item.bind(message);
        }
    }
}
