/*
 * A class with no fields or methods, so it holds no data.
 */
package com.ixsarex.daidaixiong.bean;

public class TypeContent {
}
