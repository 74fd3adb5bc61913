/*
 * Runs a placement mode over the map in which the player drags guardian figures onto a segmented
 * ring drawn around their location. enablePlacement zooms the camera to the placement zoom, locks
 * map gestures, and shows the character list and close button. When the camera reaches that zoom,
 * setupDrawingArea builds the ring once from the guardians already placed in the profile and puts
 * the avatar at its center. During a drag the ring highlights under the figure; a drop either
 * snaps the figure to a segment middle and records the segments it covers, or clears its segment
 * when it lands off the ring. disablePlacement removes these views and restores the normal zoom
 * and gestures.
 */
package com.talnevel.realworld;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.talnevel.realworld.model.AvatarCommons;
import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.model.Guardian;
import com.talnevel.realworld.model.MovableView;
import com.talnevel.realworld.model.SegmentedCircleView;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.Constants;
import com.talnevel.realworld.util.Util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CharacterPlacementDrawer extends AreaDrawer{
	
	
	private static String TAG = CharacterPlacementDrawer.class.getSimpleName(); 
	CharacterPlacementExpList lvExp;
	int numSegments = Constants.NUM_SEGMENTS;
	/**
	 * Screen pixel of the ring center, set in setupDrawingArea; drawCharacter reads it, so figures
	 * can only be snapped after the ring exists.
	 */
	Point centerPoint = null;
	/**
	 * Stays null until the ring is built; setupDrawingArea checks it so repeated camera-change
	 * events at the placement zoom build the ring only once.
	 */
	SegmentedCircleView mSegCircleView = null;
	ImageView ivMyAvatar = null;  
	GoogleMap mMap ;
	RelativeLayout rlMain ; 
    ImageButton backButton ; 
    /**
     * Outer ring radius in pixels (150dp); the ring's inner radius is a fifth of this, and figures
     * snap onto this outer arc.
     */
    float radius ;
    

	
	public CharacterPlacementDrawer(BaseActivity act, GoogleMap map) {
		super(act, (RelativeLayout)act.findViewById(R.id.rlMain));
		mMap = map;
		rlMain = (RelativeLayout)act.findViewById(R.id.rlMain);
		backButton = new ImageButton(mAct); 
        backButton.setImageResource(R.drawable.close);
        backButton.setBackgroundResource(android.R.color.transparent);
        backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Saves first, so the segment numbers set while dragging are stored before the
				// activity goes back.
				mAct.getProfileProcessor().saveCharactersProfile(mAct);
				mAct.onBackPressed(); 
			}
		});
        
        radius = Util.convertDpToPixel(150, mAct);
	}	
	
	/**
	 * Wraps the guardian's front image, read from the expansion file, in a one-shot animation with
	 * a single 50 ms frame, and places it by left/top margins at (posX, posY). The cast means
	 * every character passed in must be a Guardian.
	 */
	protected MovableView createUninitializedView(CharacterDetail chrter, int posX, int posY){
		AnimationDrawable ad = new AnimationDrawable();
	    ad.setOneShot(true);
	    MyApplication myApplication = (MyApplication)mAct.getApplication();
	    Bitmap bmp = myApplication.
				getBitmapStreamOfExpansionFile(((Guardian)chrter).getGuardianFrontNoGrass()); 
	    Drawable d1 = new BitmapDrawable(mAct.getResources(), bmp);
	    ad.addFrame(d1, 50);
	    
		MovableView ivNew = new MovableView(mAct, ad);
		RelativeLayout.LayoutParams imageparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
	                RelativeLayout.LayoutParams.WRAP_CONTENT);
	    imageparams.leftMargin = posX;
	    imageparams.topMargin = posY;
	    ivNew.setLayoutParams(imageparams);
	    return ivNew;
	}
	
	/**
	 * Adds a draggable view for the first profile character whose unique identifier equals id; if
	 * none matches, nothing is added.
	 */
	public void addCharacterFromtTheList(int id, int posX, int posY){
		for(CharacterDetail chrctr: mAct.getProfileProcessor().getProfile().getCharacters()){
			if(chrctr.getUniqueIdentifier() == id){
				addExistingCharacter(chrctr, posX, posY); 
				break; 
			}
		}
	}
	
	@Override
	protected void handleDragInProgress(MovableView movView, MotionEvent event){
		double viewToCenterDist = mSegCircleView.getViewCenterToCircleDist(movView);
		// The ring reports Constants.INVALID when the dragged view is off it, and the highlight is
		// then cleared.
		if(viewToCenterDist != Constants.INVALID){
			mSegCircleView.highlightCircle(movView, viewToCenterDist);
		} else {
			mSegCircleView.resetDraw(false);
		}
	}
	
	@Override
	protected void handleDragIsOver(MovableView movView, MotionEvent event){

		double viewToCenterDist = mSegCircleView.getViewCenterToCircleDist(movView);
		int segmentNum = mSegCircleView.getSegmentFromLastPlacedChar();
		Guardian chrctr = (Guardian)movView.getTag();
		// A drop is accepted only on the ring and in a segment combination the ring allows. On the
		// ring but in a disallowed combination, neither branch runs and the guardian's stored
		// segment stays as it was.
		if(viewToCenterDist != Constants.INVALID && !mSegCircleView.isInValidCombination(movView, segmentNum)){
			chrctr.setSegmentNum(segmentNum);
			drawCharacter(movView);
			updateSegChrctrMap(chrctr);
			mSegCircleView.resetDraw(false);
		} else if (viewToCenterDist == Constants.INVALID && 
				chrctr.getSegmentNum() != Constants.INVALID){ // dragged off the circle
			chrctr.setSegmentNum(Constants.INVALID);
			updateSegChrctrMap(chrctr);
			mSegCircleView.resetDraw(true);
		}
		// Keeps the released figure drawn above the ring and the other figures.
		movView.bringToFront();
	}
	
	/**
	 * Removes every entry that points at this guardian, comparing by identity and using the
	 * iterator so removal during iteration is allowed. It then adds one entry for each segment the
	 * guardian now covers. For example, a guardian moved from segments 2 and 3 to 5 and 6 loses
	 * keys 2 and 3 and gains 5 and 6. With null segments it ends with no entries. An overlapping
	 * segment is overwritten by put.
	 */
	private void updateSegChrctrMap(Guardian chrctr){
		HashMap<Integer, Guardian> segChrct_hm = mSegCircleView.getChrctrSegmentMap();
		for (Iterator<Map.Entry<Integer, Guardian>> iter = segChrct_hm.entrySet().iterator(); iter.hasNext();) {
		    Map.Entry<Integer, Guardian> entry = iter.next();
		    if (entry.getValue() == chrctr) {
		        iter.remove();
		    }
		}
		int [] curvesToPlace = chrctr.getOccupiedSegments(numSegments);
		if(curvesToPlace != null){
			for(int i = 0 ; i < curvesToPlace.length ; i++){
				segChrct_hm.put(curvesToPlace[i], chrctr); 
			}
		}	
		mSegCircleView.setChrctrSegmentMap(segChrct_hm);
	}
	
	@Override
    public boolean onTouch(View v, MotionEvent event){
    	boolean ret = true;
		
        int eAction = event.getAction();
       
        // ACTION_DOWN makes the touched view the active one. Later events are handled only when
        // they come from a view with that same id; events from any other view return false and are
        // not consumed.
        if(eAction == MotionEvent.ACTION_DOWN){
        	ivInMotion = (MovableView)v; 
        	super.handleTouchEvent(event);
        } else if(ivInMotion != null && ivInMotion.getId() == v.getId()){
        	handleTouchEvent(event);
        } else {
        	ret = false; 
        }
        return ret;
    }

	@Override
	protected void updateViewTag(){
		// Do nothing.... not needed 
	}

	/**
	 * A dropped guardian snaps to the middle of its segment, so where it was let go may cover
	 * another; the segment rules in handleDragIsOver decide instead.
	 */
	@Override
	protected boolean checkIfOverlapWithOtherView(MovableView view){
		return false;
	}
	
	/**
	 * Removes the ring, every figure, the close button, the avatar and the list. lvExp is created
	 * in enablePlacement, so this must run after it. With a null location only a toast is shown,
	 * and the camera and the disabled gestures are left unchanged.
	 */
	public void disablePlacement(Location loc){
		Log.i(TAG, "disablePlacement");
		rlMain.removeView(mSegCircleView);
    	mSegCircleView = null; 
    	for (MovableView view: allImages_arr){
    		rlMain.removeView(view);
    	}
    	allImages_arr.clear();
    	rlMain.removeView(backButton);
    	removeMyAvatar(); 
    	lvExp.remove();
    	if(loc == null){
    		Toast.makeText(mAct, "Please enable your GPS. There is an error getting you location.", Toast.LENGTH_LONG).show();
    	} else {
	    	LatLng latlong = new LatLng(loc.getLatitude(), loc.getLongitude()); 
			CameraUpdate upd = CameraUpdateFactory.newLatLngZoom(latlong, Constants.MAP_DEFAULT_ZOOM);
			mMap.animateCamera(upd);
			mMap.getUiSettings().setAllGesturesEnabled(true); 
    	}
	}
	
	public void enablePlacement(Location loc){
		// The listener is registered before the camera animates, so arriving at the placement zoom
		// triggers setupDrawingArea. The zoom must equal MAP_PLACEMENT_ZOOM exactly as a float.
		mMap.setOnCameraChangeListener( new GoogleMap.OnCameraChangeListener(){

			@Override
			public void onCameraChange(CameraPosition position) {
				if(position.zoom == Constants.MAP_PLACEMENT_ZOOM) {
					setupDrawingArea(position.target); 
				} 
			}
		});
		
		// loc is dereferenced without a check, so callers must pass a non-null location.
		LatLng latlong = new LatLng(loc.getLatitude(), loc.getLongitude()); 
		CameraUpdate upd = CameraUpdateFactory.newLatLngZoom(latlong, Constants.MAP_PLACEMENT_ZOOM);
		mMap.animateCamera(upd);
		mMap.getUiSettings().setAllGesturesEnabled(false); 
		
		lvExp = new CharacterPlacementExpList(mAct, this, rlMain); 
		lvExp.setBackButtonParam(backButton);
		
		rlMain.addView(backButton);
	}
	
	private void setupDrawingArea(LatLng latlong){
		if(mSegCircleView == null ){
			Log.i(TAG, "setupDrawingArea"); 
			Projection proj = mMap.getProjection(); 
			// The ring is centered on the camera target projected to screen pixels, which after
			// the zoom animation is the player's location.
			centerPoint = proj.toScreenLocation(latlong); 
			// Also adds and snaps the views of guardians that are already placed, before the ring
			// view is added.
			HashMap<Integer, Guardian> segChrct_hm = getAndCreateExistingsSegmentsChrctrDetailMap();
			mSegCircleView = new SegmentedCircleView(mAct, centerPoint , radius / 5, radius , numSegments, segChrct_hm); 
			mSegCircleView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
			rlMain.addView(mSegCircleView);
			setupAvatar(); 
			// Posted so it runs after the newly added views are laid out
			Handler handler = new Handler();
    		handler.post(new Runnable(){
				@Override
				public void run() {
					drawAllExistingCharacters(); 
		    		// Runs after the existing figures so the avatar sits on top, with its
		    		// bottom-center on the ring center.
		    		addMyAvatar(centerPoint);
				}
    			
    		});
		} 
	}
	
	private void setupAvatar(){
		AvatarCommons avtrCmn = 
				MyApplication.avatarCommons_m.get(MyApplication.profProc.getProfile().getAvatarLook());
		MyApplication myApplication = (MyApplication)mAct.getApplication();
		Bitmap bmp = myApplication.
				getBitmapStreamOfExpansionFile(avtrCmn.steady_frame_file); 
		ivMyAvatar = new ImageView(mAct); 
	    ivMyAvatar.setImageBitmap(bmp);
	    rlMain.addView(ivMyAvatar);
	}
	
	private void addMyAvatar(Point pointOnScreen){
	    RelativeLayout.LayoutParams imageparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
	    
	    // For example, with center (500, 800) and a 60×90 avatar, the margins are left 470 and top
	    // 710, so the image's bottom-center lands on the point.
	    imageparams.leftMargin = pointOnScreen.x - (ivMyAvatar.getWidth() / 2);
	    imageparams.topMargin = pointOnScreen.y - ivMyAvatar.getHeight();
	    ivMyAvatar.setLayoutParams(imageparams);
	    ivMyAvatar.bringToFront(); 
	}
	
	private void removeMyAvatar(){
		rlMain.removeView(ivMyAvatar);
		ivMyAvatar = null; 
	}
	
	/**
	 * Only guardians whose occupied segments are non-null get a view. Each such guardian adds one
	 * map entry per segment and is snapped to its segment; non-guardian characters are skipped.
	 */
	private HashMap<Integer, Guardian> getAndCreateExistingsSegmentsChrctrDetailMap(){
		HashMap<Integer, Guardian> segChrct_hm = new HashMap<Integer, Guardian>();
		
		for(CharacterDetail chrctr: mAct.getProfileProcessor().getProfile().getCharacters()){
			if(chrctr.getType() == CharactersConstants.characterClass.GUARDIAN){
				Guardian guardian = (Guardian)chrctr;
				int [] curvesToPlace = guardian.getOccupiedSegments(numSegments);
				if(curvesToPlace != null){
					// Starts at (0, 0); drawCharacter moves it right away, and
					// drawAllExistingCharacters snaps it again after layout.
					MovableView mvView = addExistingCharacter(chrctr, 0,0);
					for(int i = 0 ; i < curvesToPlace.length ; i++){
						segChrct_hm.put(curvesToPlace[i], guardian); 
					}
					drawCharacter(mvView);
				}	
			}	
		}
		return segChrct_hm;
	}
	
	/**
	 * The tag carries the character for the drag handlers, and adding to allImages_arr lets
	 * disablePlacement and drawAllExistingCharacters reach every figure.
	 */
	protected MovableView addExistingCharacter(CharacterDetail chrter, int x, int y){
		MovableView ivImage = createUninitializedView(chrter, x, y);
		allImages_arr.add(ivImage);
		
		mRootLayout.addView(ivImage);	// add to canvas 
		ivImage.setTag(chrter);
		ivImage.setClickable(true);
		ivImage.setOnTouchListener(this);
		ivImage.finalize();
		return ivImage;
	}
	
	/**
	 * Runs after layout to re-snap every figure with measured sizes, raising each one above the
	 * ring.
	 */
	private void drawAllExistingCharacters(){
		for (MovableView view: allImages_arr){
			drawCharacter(view); 
			view.bringToFront(); 
		}
	}
	
	private void drawCharacter(MovableView view){
		CharacterDetail chrctr = (CharacterDetail)view.getTag();
		if(chrctr.getSegmentNum() != Constants.INVALID){
			// 360 / numSegments is integer division. With 8 segments the sweep is 45, so segment 2
			// gets 22.5 + 2 × 45 = 112.5 degrees, the middle of its arc.
			double sweepAngle = (360 / numSegments);
			double chrctrAngle = (sweepAngle / 2) + (chrctr.getSegmentNum() *sweepAngle);
			Point arcMiddlePoint = Util.findPointOnArc(radius, chrctrAngle, centerPoint.x, centerPoint.y);
			moveImageToTouch(view, arcMiddlePoint.x, arcMiddlePoint.y, true); 
		}	
	}
	
}
