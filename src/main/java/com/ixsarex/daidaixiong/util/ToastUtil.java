/*
 * Shows short or long toasts through the application context, keeping one static Toast so each new
 * message cancels the previous one.
 */
package com.ixsarex.daidaixiong.util;

import android.widget.Toast;

import com.ixsarex.daidaixiong.base.MyApp;

public class ToastUtil {
    private static Toast toast;

    public static void show(String content) {
        // The last toast is cancelled even when the new content is then rejected.
        if (toast != null) {
            toast.cancel();
        }
        // show skips text that ValidatorUtil.isValidString rejects, while showLong skips only
        // null.
        if (ValidatorUtil.isValidString(content)) {
        	// Any exception from creating or showing the toast is caught and dropped.
        	try {
        		toast = Toast.makeText(MyApp.getInstance().getApplicationContext(), content,
	    					Toast.LENGTH_SHORT);
    			toast.show();
        	} catch (Exception e) {
			}
        }
    }
    
    public static void showLong(String content) {
        if (toast != null) {
            toast.cancel();
        }
        if (content != null) {
        	try {
        		toast = Toast.makeText(MyApp.getInstance().getApplicationContext(), content,
	    					Toast.LENGTH_LONG);
    			toast.show();
        	} catch (Exception e) {
			}
        }
    }
}
