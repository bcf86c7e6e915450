/* Stand-in for EaseUI's user class (not served): the superclass the app's RobotUser extends. */
package com.hyphenate.easeui.domain;

public class EaseUser {
    public EaseUser(String username) {
    }
}
