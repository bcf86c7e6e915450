package com.ixsarex.daidaixiong.bean;

/**
 * Reply of addTesting: {action:{type, value}}; type "report" names the new report by its id.
 */
public class PingCe {

    private Action action;

    public Action getAction() {
        return action;
    }

    public static class Action {
        private String type;
        private String value;

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}
