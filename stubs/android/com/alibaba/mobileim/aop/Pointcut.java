/* Stand-in for Alibaba's IM SDK (not served by any registry): called members only, no network. */
package com.alibaba.mobileim.aop;

public class Pointcut {
}
