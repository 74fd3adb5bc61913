/*
 * Runs a scouting exchange between two players over push messages. getPlayerCharactersByPush sends
 * the target user a request holding the local user name and the target's UserGeo. On the receiving
 * device handleScoutReqPush decodes it and replies to the requester with its guardians and
 * commander level. displayGuardians draws received results and a radar circle on the map, then
 * schedules their removal. The click and update hooks from CharacterController do nothing here.
 */
package com.talnevel.realworld.controller;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.talnevel.realworld.MapRenderer;
import com.talnevel.realworld.MyApplication;
import com.talnevel.realworld.SatchelActivity;
import com.talnevel.realworld.model.ButtonInfo;
import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.model.Scout;
import com.talnevel.realworld.model.UserGeo;
import com.talnevel.realworld.push.ScoutReqPushJson;
import com.talnevel.realworld.push.ScoutResPushJson;
import com.talnevel.realworld.shephertz.PushServiceHelper;
import com.talnevel.realworld.shephertz.Services;
import com.talnevel.realworld.util.Constants;
import com.talnevel.realworld.util.Util;

import java.util.ArrayList;

public class ScoutController extends CharacterController {
    

    Scout mScout;
    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that creates
     * the controller.
     */
    Handler mHandler;
    
    
    
    public ScoutController(Scout character) {
        mScout = character;
        mHandler = new Handler();
    }

    @Override
    public CharacterDetail getCharacter() {
        return mScout;
    }

    @Override
    public boolean handleSingleClick(SatchelActivity act, ArrayList<ButtonInfo> buttons) {
        // Always reports the click as unhandled and leaves the buttons list untouched.
        return false;
    }

    @Override
    public void performUpdate(SatchelActivity act) {

    }
    
    
    public void getPlayerCharactersByPush(Context con, UserGeo userGeo) {
    		pushJsonReq(con, userGeo);
    }
 
    private void pushJsonReq(Context con, UserGeo userGeo) {
    		ScoutReqPushJson jsonReq = new ScoutReqPushJson();
        jsonReq.setSrcUserId(Services.getUserName());
        jsonReq.setDestUserGeo(userGeo);
        String msg = jsonReq.encodeJson().toString();
        PushServiceHelper pushServiceHelper = new PushServiceHelper(con);
        // The message goes to the user id inside the same UserGeo that is embedded as the
        // destination, so the receiver can echo that geo back.
        pushServiceHelper.sendMessageToUser(userGeo.getUserId(), msg);
    }
    
    
    public static void displayGuardians(final MapRenderer renderer, final UserGeo geo, ArrayList<CharacterDetail> scoutResults, 
    																int radarMeters) {
    		renderer.drawScoutedCharacters(scoutResults, geo, radarMeters);
    		renderer.drawScoutedRadarCircle(geo, radarMeters);
    		
        // A new Handler on the calling thread, so this must run on a thread with a Looper; after
        // UPD_INTERVALS[0] ms every scouted drawing keyed by this geo's user id is cleared.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
       		public void run() {
       			renderer.removeScoutedInformation(geo.getUserId());
       		}
        }, Constants.LOCATION_TIMES.UPD_INTERVALS[0]);
        
    		
    }
    
    
    public static void handleScoutReqPush(Context con, String message) {
    		Util.logToast(con, "ScoutController", "Message Recieved  : " + message, Toast.LENGTH_SHORT);
        ScoutReqPushJson reqJson = new ScoutReqPushJson();
        reqJson.decodeJson(message);

        ArrayList<CharacterDetail> guardians = MyApplication.profProc.getGuardiansOnly();
        ScoutResPushJson resJson = new ScoutResPushJson();
        resJson.setAllGuardians(guardians);
        int commanderLevel = MyApplication.profProc.getCommanderLevel();
        // An INVALID level is sent as 0, so the reply always carries a usable number.
        if (commanderLevel == Constants.INVALID) {
        		commanderLevel = 0;
        }
        resJson.setCommanderLevel(commanderLevel);
        
        // The geo the requester asked about comes back as the source, and the reply is addressed
        // to the requester's user id taken from the request.
        resJson.setSrcUserGeo(reqJson.getDestUserGeo());
        PushServiceHelper pushServiceHelper = new PushServiceHelper(con);
        String msg = resJson.encodeJson().toString();
        pushServiceHelper.sendMessageToUser(reqJson.getSrcUserId(), msg);
    }
    
    
}
