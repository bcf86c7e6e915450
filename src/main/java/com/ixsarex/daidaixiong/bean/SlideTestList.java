package com.ixsarex.daidaixiong.bean;

/**
 * 首页数据中的一类条目（目前没有页面读取其内容）
 */
public class SlideTestList {
}
