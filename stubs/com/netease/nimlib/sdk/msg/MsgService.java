// Stand-in for the NetEase IM SDK (chat service): the conversations of the logged-in account,
// kept in memory (messages per session, recent contacts with their unread counts).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgService {
    private static class Mailbox {
        final Map<String, RecentContact> recents = new HashMap<>();
        final Map<String, List<IMMessage>> messages = new HashMap<>();
    }

    private final Map<String, Mailbox> mailboxes = new HashMap<>();
    private MsgAttachmentParser parser;

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    /** The registered parser's attachment for a custom message's JSON; null without a parser. */
    public MsgAttachment parseAttachment(String json) {
        return parser == null ? null : parser.parse(json);
    }

    public int getTotalUnreadCount() {
        int total = 0;
        for (RecentContact recent : mailbox().recents.values()) {
            total += recent.getUnreadCount();
        }
        return total;
    }

    /** Newest conversation first. */
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return new InvocationFuture<>(recentContacts(), 200);
    }

    public void deleteRecentContact2(String account, SessionTypeEnum type) {
        if (mailbox().recents.remove(account) != null) {
            recentsChanged();
        }
    }

    public void clearUnreadCount(String account, SessionTypeEnum type) {
        RecentContact recent = mailbox().recents.get(account);
        if (recent != null && recent.getUnreadCount() > 0) {
            recent.setUnreadCount(0);
            recentsChanged();
        }
    }

    /** The messages of the session with account, oldest first. */
    public List<IMMessage> queryMessages(String account) {
        List<IMMessage> list = mailbox().messages.get(account);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public IMMessage sendText(String account, String text) {
        IMMessage message = new IMMessage(account, NIMClient.getService(AuthService.class).getAccount(), text, null);
        add(message, false);
        return message;
    }

    /** A message that the IM server delivers: it counts as unread in its session. */
    public void receive(IMMessage message) {
        add(message, true);
        NIMClient.getService(MsgServiceObserve.class).notifyReceived(message);
    }

    private void add(IMMessage message, boolean incoming) {
        Mailbox box = mailbox();
        String account = message.getSessionId();
        List<IMMessage> list = box.messages.get(account);
        if (list == null) {
            list = new ArrayList<>();
            box.messages.put(account, list);
        }
        list.add(message);
        RecentContact recent = box.recents.get(account);
        if (recent == null) {
            recent = new RecentContact(account);
            box.recents.put(account, recent);
        }
        recent.setLastMessage(message);
        if (incoming) {
            recent.setUnreadCount(recent.getUnreadCount() + 1);
        }
        recentsChanged();
    }

    private List<RecentContact> recentContacts() {
        List<RecentContact> list = new ArrayList<>(mailbox().recents.values());
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return list;
    }

    private void recentsChanged() {
        NIMClient.getService(MsgServiceObserve.class).notifyRecentContacts(recentContacts());
    }

    private Mailbox mailbox() {
        String me = String.valueOf(NIMClient.getService(AuthService.class).getAccount());
        Mailbox box = mailboxes.get(me);
        if (box == null) {
            box = new Mailbox();
            mailboxes.put(me, box);
        }
        return box;
    }
}
