/*
 * A Serializable type with no fields or methods, so it holds no data.
 */
package com.ixsarex.daidaixiong.bean;

import java.io.Serializable;

public class CompositeScore implements Serializable {
}
