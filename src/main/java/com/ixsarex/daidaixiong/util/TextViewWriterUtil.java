/*
 * Static helpers that put a string into a TextView, each choosing what to do when
 * ValidatorUtil.isValidString rejects the value: hide the view, blank its space, or write a
 * default. A null TextView makes each helper do nothing.
 */
package com.ixsarex.daidaixiong.util;

import android.widget.TextView;

/**
 * txtview相关操作的帮助类
 */
public class TextViewWriterUtil {
	/**
	 * <b>描述：为textview设置值</b>
	 *  <p>如果文字不可用，则将textview设置为消失</p>
	 */
	public static void writeValue(TextView txtView, String value){
		if(txtView != null){
			if(ValidatorUtil.isValidString(value)){
				txtView.setText(value);
				txtView.setVisibility(TextView.VISIBLE);
			}else{
				// GONE frees the layout space; the old text stays set.
				txtView.setVisibility(TextView.GONE);
			}
		}
	}
	
	/**
     * <b>描述：为textview设置值</b>
     *  <p>如果文字不可用，则将textview设置为不可见</p>
     */
    public static void writeValueWithInvisible(TextView txtView, String value){
        if(txtView != null){
            if(ValidatorUtil.isValidString(value)){
                txtView.setText(value);
                txtView.setVisibility(TextView.VISIBLE);
            }else{
                // INVISIBLE keeps the space, so neighbouring views do not shift.
                txtView.setVisibility(TextView.INVISIBLE);
            }
        }
    }
	
	/**
	 * <b>描述：为textview设置值</b>
	 *  <p>如果文字不可用，则为textview设置默认值</p>
	 */
	public static void writeValue(TextView txtView, String value, String defaultValue){
		if(txtView != null){
			// Made visible first, so a view hidden by the other helpers shows again.
			txtView.setVisibility(TextView.VISIBLE);
			txtView.setText(ValidatorUtil.isValidString(value) ? value : defaultValue);
		}
	}
	
	
}
