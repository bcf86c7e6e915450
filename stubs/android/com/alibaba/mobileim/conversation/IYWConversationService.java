/* Stand-in for Alibaba's IM SDK (not served by any registry): called members only, no network. */
package com.alibaba.mobileim.conversation;

import java.util.ArrayList;
import java.util.List;

public class IYWConversationService {
    private final List<IYWConversationUnreadChangeListener> listeners = new ArrayList<>();
    private int unread;

    public int getAllUnreadCount() {
        return unread;
    }

    public void addTotalUnreadChangeListener(IYWConversationUnreadChangeListener listener) {
        listeners.add(listener);
    }

    public void removeTotalUnreadChangeListener(IYWConversationUnreadChangeListener listener) {
        listeners.remove(listener);
    }

    /** Sets the unread total and tells the listeners, as an arriving message would. */
    public void setAllUnreadCount(int count) {
        unread = count;
        for (IYWConversationUnreadChangeListener listener : new ArrayList<>(listeners)) {
            listener.onUnreadChange();
        }
    }
}
