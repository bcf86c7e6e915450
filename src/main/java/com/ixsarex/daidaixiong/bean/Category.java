package com.ixsarex.daidaixiong.bean;

/**
 * 问答分类标签（问答页只声明了该类型的列表，未读取任何成员）
 */
public class Category {
}
