/*
 * Declares an empty class with no fields or methods.
 */
package com.ixsarex.daidaixiong.bean;

public class AreaCondition {
}
