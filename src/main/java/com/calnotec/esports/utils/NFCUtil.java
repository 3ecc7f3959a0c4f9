/*
 * Generates short random card IDs and pulls a card ID out of an NFC intent. IDs are the first 8
 * hex digits of an uppercased random UUID. Reading walks every NDEF record in the intent and
 * returns the last 8 characters of the first URI-type record whose payload has at least 8
 * characters.
 */
package com.calnotec.esports.utils;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;
import java.util.UUID;

public class NFCUtil {

    /**
     * 生成卡ID
     */
    public static String generalCardId() {
        return getUUID(1)[0];
    }

    /**
     * Returns null rather than an empty array when number is below 1.
     */
    public static String[] getUUID(int number) {
        if (number < 1) {
            return null;
        }
        String[] ss = new String[number];
        for (int i = 0; i < number; i++) {
            ss[i] = getUUID();
        }
        return ss;
    }

    public static String getUUID() {
        String uuid = UUID.randomUUID().toString().toUpperCase();
        // Keeps 8 of the 32 hex digits, giving 32 bits of randomness per ID.
        uuid = uuid.replaceAll("-", "").substring(0, 8);
        return uuid;
    }

    public static String readNFCFromTag(Intent intent) {
        try {
            Parcelable[] rawArray = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
            if (rawArray != null) {
                Log.i("NFCUtil", "rawArray size = "+rawArray.length);
                for (int i = 0; i < rawArray.length; i++) {
                    NdefMessage mNdefMsg = (NdefMessage) rawArray[i];
                    NdefRecord[] mNdefRecords = mNdefMsg.getRecords();
                    Log.i("NFCUtil", "mNdefRecords size = "+mNdefRecords.length);
                    for (int j = 0; j < mNdefRecords.length; j++) {
                        NdefRecord mNdefRecord = mNdefRecords[j];
                        // Record type bytes are decoded with the platform default charset; "U" is
                        // the NDEF well-known type for a URI record.
                        String type = new String(mNdefRecord.getType());
                        Log.i("NFCUtil", "mNdefRecords type = "+type);
                        if (mNdefRecord != null) {
                            String result = new String(mNdefRecord.getPayload(), "UTF-8");
                            if("U".equals(type)){
                                // Only the trailing 8 characters are kept, dropping the URI prefix
                                // and anything else ahead of the card ID; a shorter URI payload is
                                // just logged and the loop moves on.
                                if(!TextUtils.isEmpty(result)&&result.length()>=8){//去除类目以及多余数据，只有卡片的uid信息
                                    result = result.substring(result.length() - 8);
                                    Log.i("NFCUtil", "read uid = "+result);
                                    return result;
                                }
                            }
                            Log.i("NFCUtil", "read result = "+result);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
