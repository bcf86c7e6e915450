/* Stand-in for EaseUI's constants class (not served): the superclass the app's Constant extends. */
package com.hyphenate.easeui;

public class EaseConstant {
}
