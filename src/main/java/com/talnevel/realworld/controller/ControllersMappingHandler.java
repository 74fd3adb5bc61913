package com.talnevel.realworld.controller;

import android.app.Activity;

import com.talnevel.realworld.model.Builder;
import com.talnevel.realworld.model.BuildingDetails;
import com.talnevel.realworld.util.CharactersConstants;

import java.util.HashMap;

/**
 * 
 * Handles the mapping of model objects to presentation object and performs
 * specific actions on the presentation object
 * 
 * 
 */
public class ControllersMappingHandler {
	Activity mAct;
	HashMap<Integer, BuildingController> buildingContr_m;

	public ControllersMappingHandler(Activity act) {
		mAct = act;
		buildingContr_m = new HashMap<Integer, BuildingController>();
	}

	/**
	 * Add the model and its controller to the list of active object
	 * 
	 * @param building
	 * @param addCharacterControllers
	 *            not used
	 */
	public BuildingController addControllerFromBuilding(BuildingDetails building,
			boolean addCharacterControllers) {

		// A null controller fails the instanceof test, so it is not stored but is still returned.
		BuildingController building_cntrl = building.getBuildingController();
		if (building_cntrl instanceof BuildingController) {
			// Keyed by unique identifier; a second building with the same id replaces the earlier
			// entry.
			buildingContr_m.put(building.getUniqueIdentifier(), building_cntrl);
		}
		return building_cntrl;
	}

	/**
	 * Returns the live map, so caller changes affect this handler.
	 */
	public HashMap<Integer, BuildingController> getAllBuildingControllers() {
		return buildingContr_m;
	}

	/**
	 * Returns null for a building that was never registered.
	 */
	public BuildingController getBuildingController(BuildingDetails buildDet) {
		return buildingContr_m.get(buildDet.getUniqueIdentifier());
	}

	/*
	 * Method to find idle builder.
	 */
	public BuilderController findBuilderCharController() {
		BuilderController chrctrController = null;
		for (BuildingController cntrler : buildingContr_m.values()) {
			if (cntrler.getBuilding().getBuildId() == CharactersConstants.GNOME.BUILDER_DETAILS.BUILD_COMMON.BUILD_ID) {
				Builder builder = (Builder) cntrler.getBuilding()
						.getFirstCharacter();
				if (builder != null && builder.isBusy() == false) {
					chrctrController = (BuilderController) builder
							.getChrctrController();
					break;
				}
			}
		}
		return chrctrController;
	}
}
