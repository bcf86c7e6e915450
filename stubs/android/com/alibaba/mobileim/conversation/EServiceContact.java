/* Stand-in for Alibaba's IM SDK (not served by any registry): called members only, no network. */
package com.alibaba.mobileim.conversation;

public class EServiceContact {
    private final String id;
    private final int groupId;

    public EServiceContact(String id, int groupId) {
        this.id = id;
        this.groupId = groupId;
    }

    public String getId() {
        return id;
    }
}
