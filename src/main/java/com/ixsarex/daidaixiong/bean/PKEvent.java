/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.ixsarex.daidaixiong.bean;

public class PKEvent {
}
