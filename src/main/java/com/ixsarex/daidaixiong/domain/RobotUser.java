/*
 * A chat user whose name is lower-cased when constructed; a null name throws.
 */
package com.ixsarex.daidaixiong.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {
    public RobotUser(String username) {
        super(username.toLowerCase());
    }
}
