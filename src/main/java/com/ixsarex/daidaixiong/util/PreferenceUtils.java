/*
 * Persists user profile, session, location, payment-account and first-visit flags in one private
 * SharedPreferences file named by PREFERENCE_NAME, through a lazily created singleton. getInstance
 * opens the file once and fetches a fresh editor on every call. Every setter writes through that
 * shared editor and commits at once, while each getter reads the file with a fixed default.
 * Callers must therefore get the instance through getInstance before any get or set. The
 * pending-plan count is kept as a string, and its increment and decrement helpers read, adjust and
 * write it back through the plain getter and setter.
 */
package com.ixsarex.daidaixiong.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixsarex.daidaixiong.base.MyApp;

public class PreferenceUtils {
	/**
	 * Key names under which each value is stored; changing one of these strings leaves data
	 * already saved under the old key unreachable.
	 */
	public static final String SHARED_KEY_SETTING_USER_NICKNAME = "shared_key_setting_user_nickname";
	public static final String SHARED_KEY_SETTING_USER_PIC = "shared_key_setting_user_pic";
	public static final String SHARED_KEY_SETTING_USER_SEX = "shared_key_setting_user_sex";
	public static final String SHARED_KEY_SETTING_USER_TOKEN = "shared_key_setting_user_token";
	public static final String SHARED_KEY_SETTING_USER_ACCOUNT = "shared_key_setting_user_account";
	public static final String SHARED_KEY_SETTING_USER_PHONE = "shared_key_setting_user_phone";
	public static final String SHARED_KEY_SETTING_USER_PASSWORD = "shared_key_setting_user_password";
	public static final String SHARED_KEY_SETTING_USER_DATA = "shared_key_setting_user_data";
	public static final String SHARED_KEY_SETTING_USER_TRANSID = "shared_key_setting_user_transid";
	public static final String SHARED_KEY_SETTING_USER_APPAGENT = "shared_key_setting_user_appagent";
	public static final String SHARED_KEY_SETTING_USER_OSVER = "shared_key_setting_user_osver";
	public static final String SHARED_KEY_SETTING_USER_COMPANYADDR = "shared_key_setting_user_companyaddr";
	public static final String SHARED_KEY_SETTING_USER_COMPANYLONGITUDE = "shared_key_setting_user_companylongitude";
	public static final String SHARED_KEY_SETTING_USER_COMPANYLATITUDE = "shared_key_setting_user_companylatitude";
	public static final String SHARED_KEY_SETTING_USER_HOMEADDR = "shared_key_setting_user_homeaddr";
	public static final String SHARED_KEY_SETTING_USER_HOMELONGITUDE = "shared_key_setting_user_homelongitude";
	public static final String SHARED_KEY_SETTING_USER_HOMELATITUDE = "shared_key_setting_user_homelatitude";
	public static final String SHARED_KEY_SETTING_USER_ALIPAYACOUNTNAME = "shared_key_setting_user_alipayacountName";
	public static final String SHARED_KEY_SETTING_USER_ALIPAYACOUNTID = "shared_key_setting_user_alipayAcountId";
	public static final String SHARED_KEY_SETTING_USER_UNAPPOINTPLANCOUNT = "shared_key_setting_user_unappointPlanCount";
	public String SHARED_KEY_SETTING_WLANMACADDRESS = "shared_key_setting_wlanmacaddress";
	
	/**
	 * Keys for first-visit and red-bag flags; the three list-page flags are stored as strings and
	 * the two red-bag flags as booleans.
	 */
	public static final String IS_FIRST_JIHUA_IS_DATA = "is_first_jihua_is_data";
	
	public static final String IS_FIRST_LOUPAN_IS_DATA = "is_first_loupan_is_data";
	
	public static final String IS_FIRST_ZHAOFANG_LOUPAN_IS_DATA = "is_first_zhaofang_loupan_is_data";
	
	public static final String IS_FIRST_SHOW_RED_BAG = "is_first_show_red_bag";
	
	public static final String IS_FIRST_NOT_SHOW_RED_BAG = "is_first_not_show_red_bag";
	

	/**
	 * Name of the single backing file that holds every key in this class.
	 */
	public static final String PREFERENCE_NAME = "saveInfo";

	/**
	 * Set once, by the constructor during the first getInstance call, and then read by all
	 * getters.
	 */
	private static SharedPreferences mSharedPreferences;

	/**
	 * Replaced on every getInstance call; all setters and removers write through whichever editor
	 * was fetched last.
	 */
	private static SharedPreferences.Editor editor;

	private static PreferenceUtils mPreferenceUtils;

	@SuppressWarnings("static-access")
	private PreferenceUtils(Context cxt) {
		// MODE_PRIVATE limits the file to this app; the Context itself is not stored, only the
		// SharedPreferences it returns.
		mSharedPreferences = cxt.getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_PRIVATE);
	}

	public static PreferenceUtils getInstance(Context cxt) {
		// Only the first call creates the instance, so a Context passed on a later call has no
		// effect on which file is used.
		if (mPreferenceUtils == null) {
			mPreferenceUtils = new PreferenceUtils(cxt);
		}
		// Runs on every call, after the instance exists, so mSharedPreferences is already set when
		// edit() is called.
		editor = mSharedPreferences.edit();
		return mPreferenceUtils;
	}
	
	public static PreferenceUtils getInstance() {
        // Uses the application object from MyApp as the Context, so callers need no Context of
        // their own.
        return getInstance(MyApp.getInstance());
    }

	/*------------------------------设备的mac地址-----------------------*/
	public void setSettingWlanMacAddress(String wlanmacaddress) {
		editor.putString(SHARED_KEY_SETTING_WLANMACADDRESS, wlanmacaddress);
		// commit writes to disk synchronously and its boolean result is ignored; every setter
		// below follows this same put-then-commit pattern.
		editor.commit();
	}

	public String getSettingWlanMacAddress() {
		return mSharedPreferences.getString(SHARED_KEY_SETTING_WLANMACADDRESS,
				"");
	}

	/*------------------------------用户昵称-----------------------*/
	public void setSettingUserNickName(String UserNickName) {
		editor.putString(SHARED_KEY_SETTING_USER_NICKNAME, UserNickName);
		editor.commit();
	}

	public String getSettingUserNickName() {
		// Falls back to a fixed placeholder nickname rather than an empty string when none is
		// stored.
		return mSharedPreferences.getString(SHARED_KEY_SETTING_USER_NICKNAME,
				"看房星人");
	}

	/*------------------------------用户图片-----------------------*/
	public void setSettingUserPic(String UserPic) {
		editor.putString(SHARED_KEY_SETTING_USER_PIC, UserPic);
		editor.commit();
	}

	public String getSettingUserPic() {
		return mSharedPreferences.getString(SHARED_KEY_SETTING_USER_PIC,
				"");
	}

	/*------------------------------用户性别-----------------------*/

	public void setSettingUserSex(String UserSex) {
		editor.putString(SHARED_KEY_SETTING_USER_SEX, UserSex);
		editor.commit();
	}

	public String getSettingUserSex() {
		// Defaults to "0" when no sex has been saved.
		return mSharedPreferences.getString(SHARED_KEY_SETTING_USER_SEX, "0");
	}

	/*------------------------------用户Token-----------------------*/
	public void setSettingUserToken(String token) {
		editor.putString(SHARED_KEY_SETTING_USER_TOKEN, token);
		editor.commit();
	}

	public String getSettingUserToken() {
		return mSharedPreferences
				.getString(SHARED_KEY_SETTING_USER_TOKEN, "");
	}

	public void removeToken() {
		// Removing the key makes getSettingUserToken return "" again, the same as before any token
		// was set.
		editor.remove(SHARED_KEY_SETTING_USER_TOKEN);
		editor.commit();
	}

	/*------------------------------用户Account-----------------------*/

	public void setSettingUserAccount(String account) {
		editor.putString(SHARED_KEY_SETTING_USER_ACCOUNT, account);
		editor.commit();
	}

	public String getSettingUserAccount() {
		return mSharedPreferences.getString(SHARED_KEY_SETTING_USER_ACCOUNT,
				"");
	}

	/*------------------------------用户Phone-----------------------*/
	public void setSettingUserPhone(String phone) {
		editor.putString(SHARED_KEY_SETTING_USER_PHONE, phone);
		editor.commit();
	}

	public String getSettingUserPhone() {
		return mSharedPreferences
				.getString(SHARED_KEY_SETTING_USER_PHONE, "");
	}

	/*------------------------------用户PassWord-----------------------*/
	/**
	 * Only the password's SHA-256 digest is written, so the preference file never holds the
	 * password itself.
	 */
	public void setSettingUserPassWord(String passWord) {
		// A null password skips hashing and is passed as null, which the editor treats as removing
		// the key, so the getter then returns "".
		editor.putString(SHARED_KEY_SETTING_USER_PASSWORD, passWord == null ? null : MD5Util.encryptToSHA256(passWord));
		editor.commit();
	}

	/** The digest that setSettingUserPassWord stored, "" when none. */
	public String getSettingUserPassWord() {
		return mSharedPreferences.getString(SHARED_KEY_SETTING_USER_PASSWORD,
				"");
	}
	
	/*------------------------------用户TransId-----------------------*/
	public void setSettingUserTransId(String transId) {
		editor.putString(SHARED_KEY_SETTING_USER_TRANSID, transId);
		editor.commit();
	}

	public String getSettingUserTransId() {
		return mSharedPreferences.getString(SHARED_KEY_SETTING_USER_TRANSID,
				"");
	}
	
	public void clearSettingUserTransId() {
        // After removal the getter falls back to its default "".
        editor.remove(SHARED_KEY_SETTING_USER_TRANSID);
        editor.commit();
    }
	
	/*------------------------------用户Data-----------------------*/
	public void setSettingData(Long data) {
		// data is unboxed for putLong, so it must not be null.
		editor.putLong(SHARED_KEY_SETTING_USER_DATA, data);
		editor.commit();
	}

	public Long getSettingData() {
		// Returns 0L when nothing is stored; the primitive result is boxed to Long.
		return mSharedPreferences.getLong(SHARED_KEY_SETTING_USER_DATA,
				0L);
	}
	
	public void clearSettingData() {
        editor.remove(SHARED_KEY_SETTING_USER_DATA);
        editor.commit();
    }
	
	/*------------------------------用户AppAgent-----------------------*/
	public void setSettingUserAppAgent(String appAgent) {
		editor.putString(SHARED_KEY_SETTING_USER_APPAGENT, appAgent);
		editor.commit();
	}

	public String getSettingUserAppAgent() {
		return mSharedPreferences.getString(SHARED_KEY_SETTING_USER_APPAGENT,
				"");
	}
	
	/*------------------------------用户OSVer-----------------------*/
	public void setSettingUserOSVer(String OSVer) {
		editor.putString(SHARED_KEY_SETTING_USER_OSVER, OSVer);
		editor.commit();
	}

	public String getSettingUserOSVer() {
		return mSharedPreferences.getString(SHARED_KEY_SETTING_USER_OSVER,
				"");
	}
	
	/*------------------------------用户公司地址-----------------------*/
	public void setSettingUserCompanyAddr(String companyAddr) {
		editor.putString(SHARED_KEY_SETTING_USER_COMPANYADDR, companyAddr);
		editor.commit();
	}

	public String getSettingUserCompanyAddr() {
		return mSharedPreferences.getString(SHARED_KEY_SETTING_USER_COMPANYADDR,
				"");
	}

	/*------------------------------用户公司Longitude-----------------------*/
	public void setSettingUserCompanyLongitude(String companyLongitude) {
		// Coordinates are kept as strings exactly as given, with no parsing or range check; the
		// getters return "" when unset.
		editor.putString(SHARED_KEY_SETTING_USER_COMPANYLONGITUDE, companyLongitude);
		editor.commit();
	}

	public String getSettingUserCompanyLongitude() {
		return mSharedPreferences.getString(SHARED_KEY_SETTING_USER_COMPANYLONGITUDE,
				"");
	}
	
	/*------------------------------用户公司Latitude-----------------------*/
	public void setSettingUserCompanyLatitude(String companyLatitude) {
		editor.putString(SHARED_KEY_SETTING_USER_COMPANYLATITUDE, companyLatitude);
		editor.commit();
	}

	public String getSettingUserCompanyLatitude() {
		return mSharedPreferences.getString(SHARED_KEY_SETTING_USER_COMPANYLATITUDE,
				"");
	}
	
	/*------------------------------用户家庭地址-----------------------*/
	public void setSettingUserHomeAddr(String homeAddr) {
		editor.putString(SHARED_KEY_SETTING_USER_HOMEADDR, homeAddr);
		editor.commit();
	}

	public String getSettingUserHomeAddr() {
		return mSharedPreferences.getString(SHARED_KEY_SETTING_USER_HOMEADDR,
				"");
	}
	
	/*------------------------------用户家庭Longitude-----------------------*/
	public void setSettingUserHomeLongitude(String homeLongitude) {
		editor.putString(SHARED_KEY_SETTING_USER_HOMELONGITUDE, homeLongitude);
		editor.commit();
	}

	public String getSettingUserHomeLongitude() {
		return mSharedPreferences.getString(SHARED_KEY_SETTING_USER_HOMELONGITUDE,
				"");
	}
	
	/*------------------------------用户家庭Latitude-----------------------*/
	public void setSettingUserHomeLatitude(String homeLatitude) {
		editor.putString(SHARED_KEY_SETTING_USER_HOMELATITUDE, homeLatitude);
		editor.commit();
	}

	public String getSettingUserHomeLatitude() {
		return mSharedPreferences.getString(SHARED_KEY_SETTING_USER_HOMELATITUDE,
				"");
	}
	
	/*------------------------------用户AlipayAcountName-----------------------*/
	public void setSettingUserAlipayAcountName(String alipayAcountName) {
		editor.putString(SHARED_KEY_SETTING_USER_ALIPAYACOUNTNAME, alipayAcountName);
		editor.commit();
	}

	public String getSettingUserAlipayAcountName() {
		return mSharedPreferences.getString(SHARED_KEY_SETTING_USER_ALIPAYACOUNTNAME,
				"");
	}
	
	/*------------------------------用户AlipayAcountId-----------------------*/
	public void setSettingUserAlipayAcountId(String alipayAcountId) {
		editor.putString(SHARED_KEY_SETTING_USER_ALIPAYACOUNTID, alipayAcountId);
		editor.commit();
	}

	public String getSettingUserAlipayAcountId() {
		return mSharedPreferences.getString(SHARED_KEY_SETTING_USER_ALIPAYACOUNTID,
				"");
	}
	
	/*------------------------------用户未预约计划数-----------------------*/
	public void setSettingUserUnappointplancount(String unPlanNum) {
		// The count is stored as a string; addUnappointplancount and minusUnappointplancount both
		// write through this setter.
		editor.putString(SHARED_KEY_SETTING_USER_UNAPPOINTPLANCOUNT, unPlanNum);
		editor.commit();
	}

	public void clearUserUnappointplancount() {
        editor.remove(SHARED_KEY_SETTING_USER_UNAPPOINTPLANCOUNT);
        editor.commit();
    }
	
	/**
	 * Reads the stored count, adds one and writes it back, so "3" becomes "4". A value that
	 * ValidatorUtil.isValidString rejects, or one Integer.parseInt cannot read such as "abc",
	 * restarts the count at "1".
	 */
	public void addUnappointplancount(){
		String num = getSettingUserUnappointplancount();
		int count = 0;
		if(ValidatorUtil.isValidString(num)){
			try{
				count = Integer.parseInt(num);
				// At Integer.MAX_VALUE this addition wraps to a negative number.
				count = count + 1;
				num = String.valueOf(count);
			}catch(Exception e){
				num = "1";
			}
		}else{
			num = "1";
		}
		setSettingUserUnappointplancount(num);
	}
	
	/**
	 * Subtracts one from the stored count, so "3" becomes "2". A result of zero or less, as from
	 * "1" or "0", is stored as "" rather than a number, so an unset count and a zero count read
	 * the same. Unreadable values also become "".
	 */
	public void minusUnappointplancount(){
        String num = getSettingUserUnappointplancount();
        int count = 0;
        if(ValidatorUtil.isValidString(num)){
            try{
                count = Integer.parseInt(num);
                count = count - 1;
                if(count > 0){
                    num = String.valueOf(count);
                }else{
                    num = "";
                }
            }catch(Exception e){
                num = "";
            }
        }else{
            num = "";
        }
        setSettingUserUnappointplancount(num);
    }
	
	/**
	 * Returns "" both when unset and after minusUnappointplancount takes the count to zero.
	 */
	public String getSettingUserUnappointplancount() {
		return mSharedPreferences.getString(SHARED_KEY_SETTING_USER_UNAPPOINTPLANCOUNT,
				"");
	}
	
	/*------------------------------是否是首次进入计划列表页面-----------------------*/
    public void setIsFirstJihuaIsData(String isFirst) {
        // The flag is a free-form string; only its default "0" is fixed here.
        editor.putString(IS_FIRST_JIHUA_IS_DATA, isFirst);
        editor.commit();
    }

    public String getIsFirstJihuaIsData() {
        return mSharedPreferences.getString(IS_FIRST_JIHUA_IS_DATA,
                "0");
    }
    
    /*------------------------------是否是首次进入楼盘列表页面-----------------------*/
    public void setIsFirstLouPanIsData(String isFirst) {
        editor.putString(IS_FIRST_LOUPAN_IS_DATA, isFirst);
        editor.commit();
    }

    public String getIsFirstLouPanIsData() {
        return mSharedPreferences.getString(IS_FIRST_LOUPAN_IS_DATA,
                "0");
    }
    
    /*------------------------------是否是首次进入找房楼盘列表页面-----------------------*/
    public void setIsFirstZhaoFangLouPanIsData(String isFirst) {
        editor.putString(IS_FIRST_ZHAOFANG_LOUPAN_IS_DATA, isFirst);
        editor.commit();
    }

    public String getIsFirstZhaoFangLouPanIsData() {
        return mSharedPreferences.getString(IS_FIRST_ZHAOFANG_LOUPAN_IS_DATA,
                "0");
    }
    
    /*------------------------------是否首次显示红包-----------------------*/
    public void setIsFirstShowRedBag(boolean isFirst) {
        // The two red-bag flags use separate keys, and both read as false until written.
        editor.putBoolean(IS_FIRST_SHOW_RED_BAG, isFirst);
        editor.commit();
    }

    public boolean getIsFirstShowRedBag() {
        return mSharedPreferences.getBoolean(IS_FIRST_SHOW_RED_BAG,
                false);
    }
    
    /*------------------------------是否不再显示红包-----------------------*/
    public void setIsNotFirstShowed(boolean isFirst) {
        editor.putBoolean(IS_FIRST_NOT_SHOW_RED_BAG, isFirst);
        editor.commit();
    }

    public boolean getIsNotFirstShowed() {
        return mSharedPreferences.getBoolean(IS_FIRST_NOT_SHOW_RED_BAG,
                false);
    }
}
