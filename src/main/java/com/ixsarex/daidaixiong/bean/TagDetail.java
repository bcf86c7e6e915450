/*
 * Outer class with no fields of its own; the nested Explain carries a tag's name and content.
 */
package com.ixsarex.daidaixiong.bean;

/**
 * 标签详情
 */
public class TagDetail {

    /**
     * 标签解释
     */
    public static class Explain {
        private String name;
        private String content;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }
    }
}
