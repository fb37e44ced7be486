/*
 * Reads contacts from the device contact store or from the SIM card through a ContentResolver and
 * returns them as "name_number" strings. At the same time it fills the instance list cmaps with
 * one map per contact. Each read clears cmaps first, so the list holds only the results of the
 * latest call. getPhoneContactsUtilInstance returns a new instance on every call, giving each
 * caller its own list.
 */
package com.sydetor.huijubao.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** 
 * 获取通讯录联系人的工具类
 *
 */
public class PhoneContactsUtil {
	
    public static final String[] PHONES_PROJECTION = new String[] {
        Phone.DISPLAY_NAME, Phone.NUMBER, Phone.SORT_KEY_PRIMARY};
    public static final String[] PHONE2S_PROJECTION = new String[] {ContactsContract.CommonDataKinds.Phone.CONTACT_ID, 
        ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.NUMBER, 
        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.PHOTO_ID };
    
    /**
     * Column positions in PHONES_PROJECTION: 0 is the display name and 1 the number.
     */
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;
    private static final int PHONES_NUMBER_INDEX = 1;

    /**
     * Holds maps keyed contactName, phoneNumber and free, plus alpha for device contacts. Rows
     * skipped for an empty number get no entry.
     */
    public ArrayList<Map<String, String>> cmaps = new ArrayList<Map<String, String>>();
    
	public static PhoneContactsUtil getPhoneContactsUtilInstance(){
		return new PhoneContactsUtil();
	}
    
    /**得到手机通讯录联系人信息**/
    public String[] getPhoneContacts(Context mContext) {
        
    	cmaps.clear();
    	
        ContentResolver resolver = mContext.getContentResolver();
        
        // 获取手机联系人
        Cursor phoneCursor = resolver.query(Phone.CONTENT_URI,PHONES_PROJECTION,null,null,Phone.SORT_KEY_PRIMARY);
        
        // Sized to all cursor rows and filled by row position, so a skipped row leaves null in its
        // slot. For example, with three rows whose second has no number, the result is [a, null,
        // c] while cmaps has two entries, and the indices of the two do not line up. A null cursor
        // yields an empty array.
        String[] arrays = new String[phoneCursor == null ? 0 : phoneCursor.getCount()];
        
        if(phoneCursor != null){
            while(phoneCursor.moveToNext()){
            	Map<String, String> cmap = new HashMap<String, String>();
                //得到手机号码
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                //跳过空号码
                if(TextUtils.isEmpty(phoneNumber))
                    continue;
                //得到联系人名称
                String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);
                arrays[phoneCursor.getPosition()] = contactName+"_"+CommonUtils.replaceBlank(phoneNumber);
                // alpha holds the value of the column named sort_key, looked up by name.
                String alpha = phoneCursor.getString(phoneCursor.getColumnIndex("sort_key"));
           
                cmap.put("contactName", contactName);
                cmap.put("phoneNumber", CommonUtils.replaceBlank(phoneNumber));
                cmap.put("alpha", alpha);
                cmap.put("free", "false");
                
                cmaps.add(cmap);
            }
            phoneCursor.close();
        }
        return arrays;
    }
    
    /**得到手机SIM卡联系人信息**/
    public String[] getSIMContacts(Context mContext) {
    	
    	cmaps.clear();
    	
        ContentResolver resolver = mContext.getContentResolver();
        // 获取Sims卡联系人
        Uri uri = Uri.parse("content://icc/adn");
        Cursor phoneCursor = resolver.query(uri, PHONES_PROJECTION, null, null, Phone.SORT_KEY_PRIMARY);
        
        String[] arrays = new String[phoneCursor == null ? 0 : phoneCursor.getCount()];
        
        if(phoneCursor != null){
            while(phoneCursor.moveToNext()){
            	Map<String, String> cmap = new HashMap<String, String>();
            	
                //得到手机号码
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                //跳过空号码
                if(TextUtils.isEmpty(phoneNumber))
                    continue;
                //得到联系人名称
                String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);
                
                // Unlike device contacts, the array entry keeps the raw number, while cmaps stores
                // it passed through CommonUtils.replaceBlank, so the two can differ.
                arrays[phoneCursor.getPosition()] = contactName+"_"+phoneNumber;
            
                cmap.put("contactName", contactName);
                cmap.put("phoneNumber", CommonUtils.replaceBlank(phoneNumber));
                cmap.put("free", "false");

                cmaps.add(cmap);
            }
            phoneCursor.close();
        }
        return arrays;
    }
}
