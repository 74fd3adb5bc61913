/*
 * Runs a collapsible team panel: a toggle image shows or hides it, one button asks for a new team
 * name in a dialog, and another reloads the user's teams. Creating and listing teams run in
 * background AsyncTasks through the buddy service helper, and each task shows a progress dialog
 * while it works. A successful create starts a reload, which fills or refreshes the teams list
 * adapter. The constructor looks up its views by id, so the activity's content view must already
 * contain them.
 */
package com.talnevel.realworld;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.talnevel.realworld.model.BaseAdapterTeamList;
import com.talnevel.realworld.shephertz.BuddyServiceHelper;

import java.util.ArrayList;

public class SliderMain implements View.OnClickListener
{	
	ImageView ivSlider;
	LinearLayout llSlider;
	ListView lvTeams, lvFriends;

	BuddyServiceHelper buddyService;
	
	Activity mAct;

	public SliderMain(Activity act)
	{		
		// Set the values
		mAct = act;
		
		initVar();
		
		buddyService = new BuddyServiceHelper(act);
	}

	/**
	 * Each lookup must find its view, or the setOnClickListener or setVisibility call that follows
	 * it throws.
	 */
	private void initVar()
	{
		ivSlider = (ImageView) mAct.findViewById(R.id.ivSlider);
		ivSlider.setOnClickListener(this);
		llSlider = (LinearLayout) mAct.findViewById(R.id.llSlider);
		lvTeams = (ListView) mAct.findViewById(R.id.lvTeams);
		lvFriends = (ListView) mAct.findViewById(R.id.lvFriends);

		Button bCreateTeam = (Button) mAct.findViewById(R.id.bCreateTeam);
		bCreateTeam.setOnClickListener(this);
		
		Button bRefreshTeam = (Button) mAct.findViewById(R.id.bRefreshTeam);
		bRefreshTeam.setOnClickListener(this);
		
		
		// Start with the slider hidden
		disableSlider();
	}

	@Override
	public void onClick(View v)
	{
		// Clicks from views with any other id fall through and are ignored.
		switch(v.getId())
		{
			case R.id.ivSlider:
				setSliderMode();
				break;
			case R.id.bCreateTeam:
				createTeam();
				break;
			case R.id.bRefreshTeam:
				// Each tap starts a new task, even while an earlier one is still running.
				new GetTeamsByUserTask().execute();
				break;
		}
	}

	private void createTeam()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
		
		final EditText edTeamName = new EditText(mAct);
		edTeamName.setHint("Team Name");

		builder.setTitle(R.string.create_team_dialog).setCancelable(true).setView(edTeamName).setPositiveButton("Ok", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int whichButton)
			{				
				String teamName = edTeamName.getText().toString();
				// Only an empty name is rejected, so a name made only of spaces is sent as typed.
				if(teamName.length() == 0)
				{
					Toast.makeText(mAct, "Please enter the group name", Toast.LENGTH_SHORT).show();
				}
				else
				{
					new CreateTeamTask(teamName).execute();
					
					// Close the screen
					dialog.dismiss();					
				}
			}
		}).setNegativeButton("Cancel", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int whichButton)
			{
				/* User clicked Cancel */
				dialog.dismiss();				
			}
		}).show();
	}

	/**
	 * Any state other than VISIBLE, including INVISIBLE, is treated as hidden and becomes VISIBLE.
	 */
	private void setSliderMode()
	{
		// Toggle view
		if(llSlider.getVisibility() == View.VISIBLE)
		{
			llSlider.setVisibility(View.GONE);
		}
		else
		{
			llSlider.setVisibility(View.VISIBLE);
		}
	}
	

	/**
	 * Hides all aspects of the sliding mechanism from view. Also unsets the "enabled"
	 * mode for this slider - for example this "DISABLES" the slider (its views) from
	 * being visible to the user.
	 * 
	 */
	public void disableSlider()
	{
		llSlider.setVisibility(View.GONE);
		// The toggle arrow is made INVISIBLE, so it keeps its layout space, while the panel is
		// GONE and frees its space.
		ivSlider.setVisibility(View.INVISIBLE);
	}
	

	/**
	 * Enables the sliding mechanism - the arrow will show the user that there is a slider
	 * to show and slide the character out
	 * 
	 */
	public void enableSlider()
	{
		ivSlider.setVisibility(View.VISIBLE);
		
		// Slider not expanded at this point - always start from this state
		llSlider.setVisibility(View.GONE);
	}	


	/**
	 * errMsg is written on the worker thread and read in onPostExecute on the UI thread, and
	 * AsyncTask makes that write visible; errMsg still null means success.
	 */
	private class CreateTeamTask extends AsyncTask<Void, Void, Void>
	{
		String groupName;
		String errMsg = null;
		
		ProgressDialog pDialog = null;
		
		public CreateTeamTask(String groupName)
		{
			this.groupName = groupName;
		}

		@Override
		protected void onPreExecute()
		{
			// Wait dialog...
			pDialog = ProgressDialog.show(mAct, "Please wait..", "working..", true);

		}

		@Override
		protected Void doInBackground(Void... params)
		{
			try
			{
				buddyService.createTeam(groupName, false);
			}
			catch(Exception e)
			{
				// Falling back to toString keeps errMsg non-null even for exceptions with no
				// message, so a failure is never mistaken for success.
				errMsg = e.getMessage() != null ? e.getMessage() : e.toString();
				e.printStackTrace();
			}
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			// The progress dialog is closed first, on both success and failure.
			pDialog.dismiss();
			
			if(errMsg == null)
			{
				// Get all the teams
				new GetTeamsByUserTask().execute();
			}
			else
			{
				Toast.makeText(mAct, errMsg, Toast.LENGTH_LONG).show();
			}

		}

	}
	
	
	/**
	 * Follows the same errMsg convention as CreateTeamTask, and also carries the fetched team
	 * names back to the UI thread in myTeams.
	 */
	private class GetTeamsByUserTask extends AsyncTask<Void, Void, Void>
	{

		String errMsg = null;
		
		ProgressDialog pDialog = null;
		ArrayList<String> myTeams;
		

		@Override
		protected void onPreExecute()
		{
			// Wait dialog...
			pDialog = ProgressDialog.show(mAct, "Please wait..", "working..", true);
			// Clearing the previous result keeps a failed fetch from reusing an old list.
			myTeams = null;

		}

		@Override
		protected Void doInBackground(Void... params)
		{
			try
			{
				myTeams = buddyService.getTeamsByMe(false);
			}
			catch(Exception e)
			{
				errMsg = e.getMessage() != null ? e.getMessage() : e.toString();
				e.printStackTrace();
			}
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			BaseAdapterTeamList myAdapter;
			
			pDialog.dismiss();
			
			if(errMsg == null)
			{
				// If the user HAS teams (as opposed to nada)
				if(myTeams != null)
				{
					// The cast assumes lvTeams only ever holds a BaseAdapterTeamList. The first
					// successful load creates that adapter, and later loads reuse it.
					myAdapter = (BaseAdapterTeamList) lvTeams.getAdapter();
					
					if(myAdapter == null)
					{
						// Attach to list
						lvTeams.setAdapter(new BaseAdapterTeamList(mAct, myTeams));
					}
					else
					{
						// The adapter gets the new list, and notifyDataSetChanged then makes the
						// ListView redraw its rows.
						myAdapter.setTeamList(myTeams);
						myAdapter.notifyDataSetChanged();
					}
				}
			}
			else
			{
				Toast.makeText(mAct, errMsg, Toast.LENGTH_LONG).show();
			}

		}

	}
	

	
}
