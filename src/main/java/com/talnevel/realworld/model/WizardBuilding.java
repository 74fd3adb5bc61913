/*
 * Describes the building that trains guardians. It picks the training time and the training
 * animation by switching on the id of the character being trained, and it indexes each table with
 * the building's own level. Its controller is made once and cached, and the level and count limits
 * are fixed at zero.
 */
package com.talnevel.realworld.model;

import com.talnevel.realworld.controller.BuildingController;
import com.talnevel.realworld.controller.WizardTreeBuildingController;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.Constants;

public class WizardBuilding extends GuardianBuilding {

	public WizardBuilding() {
		// Marks this building as belonging to the guardian character class.
		type = CharactersConstants.characterClass.GUARDIAN;
		
	}
	
	@Override
	public BuildingController getBuildingController() {
		if(controller == null) {
			controller = new WizardTreeBuildingController(this);
		}
		return controller;
	}
	
	@Override
	protected int getLevelAvailable() {
		// Returns 0 for every level, as do the two limit methods below.
		return 0;
	}
	
	@Override
	protected int getMaxNumberByLevel(int level) {
		return 0;
	}
	
	@Override
	protected int getMaxLevelUpgradeByLevel(int level) {
		return 0;
	}
	
	@Override
	public int getTotalTrainingTime() {
		// The value stays Constants.INVALID when idBeingTrained matches none of the three guardian
		// ids.
		int trainingTime = Constants.INVALID;
		switch(idBeingTrained) {
		case CharactersConstants.GUARDIAN.BODYGUARD_DETAILS.BODYGUARD:
			trainingTime = CharactersConstants.GUARDIAN.BODYGUARD_DETAILS.CHAR_COMMON.TRAIN_TIME[level];
			break;
			
		case CharactersConstants.GUARDIAN.DEFENDER_DETAILS.DEFENDER:
			trainingTime = CharactersConstants.GUARDIAN.DEFENDER_DETAILS.CHAR_COMMON.TRAIN_TIME[level];
			break;
			
		case CharactersConstants.GUARDIAN.WIZARD_DETAILS.WIZARD:
			// Unlike the other two cases, the wizard time comes from WIZARD_DETAILS.TRAIN_TIME
			// rather than from CHAR_COMMON.TRAIN_TIME.
			trainingTime = CharactersConstants.GUARDIAN.WIZARD_DETAILS.TRAIN_TIME[level];
			break;
			
		}
		
		return trainingTime;
	}
	
	@Override
	public int getTrainingAnimResId() {
		int animResId = Constants.INVALID;
		switch(idBeingTrained) {
		case CharactersConstants.GUARDIAN.BODYGUARD_DETAILS.BODYGUARD:
			// The index is the building's level, not the trainee's; for example, training a
			// bodyguard at level 2 yields BUILD_BODYGUARD_ANIM[2].
			animResId = CharactersConstants.GUARDIAN.WIZARD_BUILD_DETAILS.BUILD_BODYGUARD_ANIM[level];
			break;
			
		case CharactersConstants.GUARDIAN.DEFENDER_DETAILS.DEFENDER:
			animResId = CharactersConstants.GUARDIAN.WIZARD_BUILD_DETAILS.BUILD_DEFENDER_ANIM[level];
			break;
			
		case CharactersConstants.GUARDIAN.WIZARD_DETAILS.WIZARD:
			animResId = CharactersConstants.GUARDIAN.WIZARD_BUILD_DETAILS.BUILD_WIZARD_ANIM[level];
			break;
			
		}
		return animResId;
	}
	
	@Override
	public String getBuildingTitle() {
		return "Wizard Tree";
	}
}
