/*
 * Bridges Unity to TalkingData analytics. onCreate initialises it, callSDKLogin registers the
 * device ID as the account and stores it in OPEN_ID, and postEvent forwards one key/value event.
 * Login and exit report back to the Unity object NativeConnect.
 */
package com.SeltaLix.HighstreetInland;

import android.widget.Toast;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class UnityConnect
{
  public static String OPEN_ID = "";
  
  public static void onCreate()
  {
    TalkingDataGA.init(UnityPlayer.currentActivity, "YOUR_TALKINGDATA_APP_ID", "XiaoMi");
  }
  
  public static void callSDKLogin(String info)
  {
    String openId = TalkingDataGA.getDeviceId(UnityPlayer.currentActivity);
    OPEN_ID = openId;
    TDGAAccount account = TDGAAccount.setAccount(openId);
    account.setAccountType(TDGAAccount.AccountType.TYPE2);
    UnityPlayer.UnitySendMessage("NativeConnect", "nativeCallBack_Login", "");
  }
  
  public static void callSDKExit(String info)
  {
    UnityPlayer.UnitySendMessage("NativeConnect", "nativeCallBack_Exit", "");
    // The exit callback is sent first because nothing runs after System.exit.
    System.exit(0);
  }

  public static void callSDKPay(String payInfo)
  {}

  // eventInfo format: eventId#key#value
  public static void postEvent(String eventInfo)
  {
    // For example, "level#stage#3" posts event "level" with {stage: "3"}. Fewer than three parts
    // throws ArrayIndexOutOfBoundsException, and extra parts are ignored.
    String[] eventStr = eventInfo.split("#");
    Map<String,Object> map=new HashMap<String,Object>();
    map.put(eventStr[1],eventStr[2]);
    TalkingDataGA.onEvent(eventStr[0],map);
  }
  
  public static void showToast(final String message) {
      UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
          public void run() {
              Toast.makeText(UnityPlayer.currentActivity, message, Toast.LENGTH_SHORT ).show();
          }
      });
  }

}
