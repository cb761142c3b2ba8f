// Stand-in for the NetEase IM SDK (chat service): observers of received messages and of the
// recent contacts, told on the main looper. A recent-contact observer gets the whole list
// (newest first) after every change: a message in or out, unread cleared, a contact deleted.
package com.netease.nimlib.sdk.msg;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MsgServiceObserve {
    private final List<Observer<List<IMMessage>>> receivers = new ArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new ArrayList<>();

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        register(receivers, observer, register);
    }

    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        register(recentObservers, observer, register);
    }

    void notifyReceived(IMMessage message) {
        tell(receivers, Collections.singletonList(message));
    }

    void notifyRecentContacts(List<RecentContact> recents) {
        tell(recentObservers, recents);
    }

    private static <T> void register(List<Observer<T>> list, Observer<T> observer, boolean register) {
        if (register) {
            list.add(observer);
        } else {
            list.remove(observer);
        }
    }

    private static <T> void tell(List<Observer<T>> list, T event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Observer<T> observer : new ArrayList<>(list)) {
                observer.onEvent(event);
            }
        });
    }
}
